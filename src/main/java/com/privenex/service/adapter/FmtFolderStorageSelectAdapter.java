/*
 * Builds the list of destination storages a user may pick for a file command and renders it as a
 * spinner-style list. The constructor stores the command and the selected files, then computes the
 * list once through initStorageType. initStorageType reads both of those fields, so they must be
 * assigned first. The choice depends on the current storage type, whether every selected file is
 * local, whether the command is COPY, whether the user is a guest, and which removable storages
 * exist. getView draws the closed row with a label only, while getDropDownView draws each open row
 * with an icon and, for cloud storage, the account id.
 */
package com.privenex.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceInterface.PoServiceStorageData;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class FmtFolderStorageSelectAdapter extends BaseAdapter {

	/**
	 * Files the command acts on, read only while the destination list is built.
	 */
	private ArrayList<FmFileItem> mSelectFileList;
	/**
	 * Computed once in the constructor and never recomputed here, so a change in mounted storage
	 * or in the user needs a new adapter.
	 */
	private ArrayList<PoServiceStorageData> mAvailableStorageTypes;
	
	private EFileCommand mCurrentCMD = EFileCommand.NONE;
	
	public interface OnStorageSelectListener {
		public void onStorageSelect(final PoServiceStorageData serviceStorageData);
	}
	
	/**
	 * currentStorageType must be non-null, because initStorageType calls methods on it straight
	 * away.
	 */
	public FmtFolderStorageSelectAdapter(EStorageType currentStorageType, final EFileCommand cmd, final ArrayList<FmFileItem> selectFileList) {
		mCurrentCMD = cmd;
		mSelectFileList = selectFileList;
		mAvailableStorageTypes = initStorageType(currentStorageType);
	}
	
	/**
	 * Returns the adapter's own list, so any change a caller makes to it changes what the adapter
	 * shows.
	 */
	public ArrayList<PoServiceStorageData> getAvailableStorageTypes() {
		return mAvailableStorageTypes;
	}
	
	/**
	 * No branch adds a storage type twice, and for COPY the order is PoLink, LocalStorage, SDCard,
	 * USB. For example, a signed-in user copying on a non-KitKat device with an SD card and no USB
	 * gets [PoLink, LocalStorage, SDCard]. A guest on a cloud or other storage type gets an empty
	 * list, so getCount returns 0.
	 */
	private ArrayList<PoServiceStorageData> initStorageType(EStorageType currentStorageType) {
		ArrayList<PoServiceStorageData> availableStorageTypes = new ArrayList<PoServiceStorageData>();
        
		if(currentStorageType.isPoDriveType()) {
			// 이동하려는 파일 경로선택 시 클라우드 드라이브 스토리지 타입
			boolean onlyLocalFile = true;
			// The loop stops at the first non-local file, and an empty selection leaves
			// onlyLocalFile true.
			for (FmFileItem selectFile : mSelectFileList) {
				if(selectFile.mStorageType.isLocalStorageType() == false) {
					onlyLocalFile = false;
					break;
				}
			}
			// When any selected file is not local, the else branch offers PoLink alone and does
			// not check for a guest user there.
			if(onlyLocalFile == true) {
				// 선택된 파일이 모두 로컬 파일인 경우
				if (mCurrentCMD.equals(EFileCommand.COPY)) {
					// 클라우드 드라이브 부터 선택 가능하도록..
					if(PoLinkUserInfo.getInstance().isGuestUser() == false) {
					    availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
					}
				    availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
                    // KitKat인 경우 이동/복사 시 리스트에서 제외함. 
                    if (!DeviceUtil.isKitkat() && FmFileUtil.isExistSDCard()) {
                        availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
                    }
                    if (FmFileUtil.isExistUSB() ){
                        availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.USB));
                    }
				} else  {
					// For any command other than COPY, the only destination is the storage of the
					// first selected file, so the selection must hold at least one item here.
					if ( mSelectFileList.get(0).mStorageType == FmStorageType.EXT_SDCARD_SHORTCUT){
						availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
					}else if( mSelectFileList.get(0).mStorageType == FmStorageType.USB_SHORTCUT){
					    availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.USB));
					}else{
						availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
					}
				}
			} else {
				// 클라우드 드라이브인 PoLink 스토리지타입만 선택 가능하도록.
				availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
			}
        } else if(currentStorageType.isLocalStorageType()) {
            // 로컬 스토리지 타입
            if (mCurrentCMD.equals(EFileCommand.COPY)) {
                // 클라우드 드라이브부터 선택 가능하도록..
                if(PoLinkUserInfo.getInstance().isGuestUser() == false) {
                    availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
                }
                availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
                // KitKat인 경우 이동/복사 시 리스트에서 제외함.
                if (!DeviceUtil.isKitkat() && FmFileUtil.isExistSDCard()) {
                    availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
                }
                if (FmFileUtil.isExistUSB() ){
                    availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.USB));
                }
            } else {
            	// Outside COPY the destination stays the storage the files are on, with
            	// EStorageType ExtSdcard and USB mapped to the matching service type and
            	// everything else to LocalStorage.
            	if(currentStorageType == EStorageType.ExtSdcard){
            		availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.SDCard));
            	}else if( currentStorageType == EStorageType.USB){
            		availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.USB));
            	}else{
            		availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.LocalStorage));
            	}
            }
        } else if(currentStorageType.isCloudDriveType()) {
            // 클라우드 드라이브 스토리지 타입
            if(PoLinkUserInfo.getInstance().isGuestUser() == false) {
                availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
            }
		} else {
			// 나머지 스토리지 타입
			if(PoLinkUserInfo.getInstance().isGuestUser() == false) {
				availableStorageTypes.add(new PoServiceStorageData(PoServiceStorageType.PoLink));
			}
		}
		return availableStorageTypes;
	}

	
	@Override
	public int getCount() {
		return mAvailableStorageTypes.size();
	}

	
	@Override
	public PoServiceStorageData getItem(int position) {
		return mAvailableStorageTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The enum ordinal is unique within one list because no type appears twice.
		return mAvailableStorageTypes.get(position).getServiceStorageType().ordinal();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The closed view is inflated only when none is passed in, and only its label changes per
		// position.
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater)CommonContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.storage_spinner_select_view, parent, false);
		}
		
		TextView tv = (TextView)convertView.findViewById(R.id.tvStorage);
		tv.setText(mAvailableStorageTypes.get(position).getServiceStorageType().getStrId());
		
		return convertView;
	}
	
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater)CommonContext.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.storage_spinner_item, parent, false);
        }
		
		TextView tv = (TextView) convertView.findViewById(R.id.tvTitle);
	
		PoServiceStorageType serviceStorageType = getItem(position).getServiceStorageType();
        // A cloud entry shows its account id when one is set and falls back to the storage label
        // when the id is null or empty; other types always show the label.
        if(serviceStorageType.isCloudStorage()) {
            String accountId = mAvailableStorageTypes.get(position).getStorageAccountId();
            if(!TextUtils.isEmpty(accountId)) {
                tv.setText(accountId);
            } else {
                tv.setText(serviceStorageType.getStrId());
            }
        } else {
            tv.setText(serviceStorageType.getStrId());
        }
		
        ImageView ivPremium = (ImageView) convertView.findViewById(R.id.premium);
        // The premium marker in this layout is hidden for every entry.
        ivPremium.setVisibility(View.GONE);
        
		ImageView iv = (ImageView) convertView.findViewById(R.id.ivIcon);
		iv.setImageResource(serviceStorageType.getDrawableId());
		return convertView;
	}	
	
}
