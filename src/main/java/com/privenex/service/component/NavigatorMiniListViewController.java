/*
 * Keeps a compact navigator strip of storage icons in step with two lists of storage entries, plus
 * a separate home icon. Setting a list resizes its HeaderLinearLayout section to one item view per
 * entry and attaches each entry to that item's tag holder, but it does not draw the icons.
 * updateStorageList draws them, and it runs whenever a listener is set or updateSelectState
 * finishes. updateSelectState clears the selected flag on every entry in both lists, marks the
 * entry that matches the given storage type, then rebinds. Icon taps and long presses go through
 * the controller's own handlers, which pass the tapped UIStorageInfo to the external listeners.
 */
package com.privenex.service.component;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.facebook.R;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIStorageInfo;
import com.privenex.filemanager.webstorage.Account;

import java.util.ArrayList;

public class NavigatorMiniListViewController {
	/**
	 * Per-item holder, kept as the tag of the item view and of its icon button, so the handlers
	 * and rebinding can get back to the entry that item shows.
	 */
	public class StorageIconHolder {
		public View mView;
		public UIStorageInfo mStorageInfo;
		public ImageButton mIbIcon;
	}
	
	/**
	 *NavigatorMiniListViewController 멤버
	 */ 
	private final Activity mActivity;
	private final ViewGroup mContainer;
	
	private View mHome;
	private HeaderLinearLayout mPrimaryStorage;
	private HeaderLinearLayout mSecondaryStorage;
	private OnStorageIconClickListener mStorageClickListener;
	private OnStorageIconLongClickListener mStorageLongClickListener;

	private ArrayList<UIStorageInfo> mPrimaryStorageData;
	private ArrayList<UIStorageInfo> mSecondaryStorageData;

	
	/**
	 * Looks up the home view and both icon sections in the given container once and reuses them
	 * for the controller's lifetime.
	 */
	public NavigatorMiniListViewController(Activity activity, ViewGroup container) {
		mActivity = activity;
		mContainer = container;
		
		mHome = mContainer.findViewById(R.id.home);
		mPrimaryStorage = (HeaderLinearLayout) mContainer.findViewById(com.privenex.office.link.R.id.llPrimaryStorage);
		mSecondaryStorage = (HeaderLinearLayout) mContainer.findViewById(com.privenex.office.link.R.id.llSecondaryStorage);
	}
	
	/**
	 * Rebinds at once, which also sets each existing icon's image and selection; the handler
	 * installed on the buttons reads this field at tap time.
	 */
	public void setStorageIconClickListener(OnStorageIconClickListener listener) {
		mStorageClickListener = listener;		
		updateStorageList();
	}
	
	public void setStorageIconLongClickListener(OnStorageIconLongClickListener listener) {
		mStorageLongClickListener = listener;
		updateStorageList();
	}
	
	/**
	 * storageData must not be null, since setupStorageLayout reads its size; the same list object
	 * is kept and its entries' flags are later changed by updateSelectState.
	 */
	public void setPrimaryStorageData(ArrayList<UIStorageInfo> storageData) {
		mPrimaryStorageData = storageData;
		setupStorageLayout(mPrimaryStorageData, mPrimaryStorage);
	}
	
	public void setSecondaryStorageData(ArrayList<UIStorageInfo> storageData) {
		mSecondaryStorageData = storageData;		
		setupStorageLayout(mSecondaryStorageData, mSecondaryStorage);
	}
	
	/**
	 * Rebinds every existing item in both sections from its holder's entry; a section is skipped
	 * until its list has been set.
	 */
	public void updateStorageList(){
		int count;
		View view;
		StorageIconHolder holder;
		if(mPrimaryStorage != null && mPrimaryStorageData != null){			
			count = mPrimaryStorage.getChildCount();
			for( int i = 0 ; i < count ; i++){
				view = mPrimaryStorage.getChildAt(i);
				// The header child carries no StorageIconHolder tag, so it is excluded before the
				// cast.
				if(!view.equals(mPrimaryStorage.getHeaderView())){
					holder = (StorageIconHolder)view.getTag();
					bindStorageIcon(holder);
				}
			}
		}
		if(mSecondaryStorage != null && mSecondaryStorageData != null){			
			count = mSecondaryStorage.getChildCount();
			for( int i = 0 ; i < count ; i++){
				view = mSecondaryStorage.getChildAt(i);
				if(!view.equals(mSecondaryStorage.getHeaderView())){
					holder = (StorageIconHolder)view.getTag();
					bindStorageIcon(holder);
				}
			}
		}
	}

	/**
	 * Takes the image from the entry's type and the selected state from the entry's flag; the
	 * button is tagged with the holder so the shared handlers can find the entry.
	 */
	private void bindStorageIcon(StorageIconHolder holder){
		
		UIStorageInfo storageInfo = holder.mStorageInfo;
		holder.mIbIcon.setImageResource(getStorageIcon(storageInfo.getType()));
		holder.mIbIcon.setSelected(storageInfo.isSelected());				
				
		holder.mIbIcon.setTag(holder);
		holder.mIbIcon.setOnClickListener(mClickListener);
		holder.mIbIcon.setOnLongClickListener(mLongClickListener);		
	}
	
	/**
	 * Both lists must already be set, because they are iterated without null checks. Example: a
	 * local storage type that appears in both lists marks the first matching entry in each, so two
	 * icons can end up selected.
	 */
	public void updateSelectState(EStorageType storageType) {
		
		for (UIStorageInfo storageInfo : mPrimaryStorageData) 
			storageInfo.setSelected(false);
		
		for (UIStorageInfo cloudInfo : mSecondaryStorageData) 
			cloudInfo.setSelected(false);
		
		// For any type other than Home, the home view is deselected; its button image is reset to
		// the home icon in both branches.
		if (!storageType.equals(EStorageType.Home)) {

			ImageButton home = (ImageButton)mHome.findViewById(com.privenex.office.link.R.id.ibIcon);
			home.setImageResource(getStorageIcon(EStorageType.Home));
			mHome.setSelected(false);
			
			// Cloud drives are matched by account, not by type: only the secondary list is
			// searched, entries with no account or an empty account id are skipped, and the first
			// entry whose account id and account type both match is selected. If the requested
			// type carries no account, nothing is selected.
			if(storageType.isCloudDriveType()) {
				// Cloud Icon Selected
				Account accountInfo = storageType.getCloudAccount();
				
				Account cloudAccountInfo = null;				
				for (UIStorageInfo cloudInfo : mSecondaryStorageData) {
					cloudAccountInfo = cloudInfo.getAccount();
					if(cloudAccountInfo != null && accountInfo != null){				
						if(TextUtils.isEmpty(cloudAccountInfo.getId()) )
							continue;
						else if( cloudAccountInfo.getId().equals(accountInfo.getId()) && (cloudAccountInfo.getType() == accountInfo.getType())){
							cloudInfo.setSelected(true);
							break;
						}
					}
				}
				
			} else if(storageType.isLocalStorageType()){
				 
				// For local storage types, the first entry of that type in each list is selected.
				for (UIStorageInfo storageInfo : mPrimaryStorageData) {
					if(storageInfo.getType().equals(storageType)){
						storageInfo.setSelected(true);
						break;
					}
				}
				
				for (UIStorageInfo storageInfo : mSecondaryStorageData) {
					if(storageInfo.getType().equals(storageType)){
						storageInfo.setSelected(true);
						break;
					}				
				}
				
			} else {
				
				// Every other type is matched the same way, by equal type in each list.
				for (UIStorageInfo storageInfo : mPrimaryStorageData) {
					if(storageInfo.getType().equals(storageType)){
						storageInfo.setSelected(true);
						break;
					}
				}
				
				for (UIStorageInfo storageInfo : mSecondaryStorageData) {
					if(storageInfo.getType().equals(storageType)){
						storageInfo.setSelected(true);
						break;
					}				
				}
			}
		}else{
			ImageButton home = (ImageButton)mHome.findViewById(com.privenex.office.link.R.id.ibIcon);
			home.setImageResource(getStorageIcon(EStorageType.Home));			
			mHome.setSelected(true);
		}	
		// Rebind so the new flags show as the icons' selected state.
		updateStorageList();
	}
		
	/**
	 * Passes a tap to the external listener with the holder's entry; does nothing when no listener
	 * is set.
	 */
	public View.OnClickListener mClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if(mStorageClickListener != null){
				StorageIconHolder holder = (StorageIconHolder)v.getTag();
				UIStorageInfo storageInfo = holder.mStorageInfo;
				mStorageClickListener.onStorageIconClick(storageInfo);
			}
		}
	};
	
	/**
	 * Returns the listener's answer, or false when none is set, which leaves the long press
	 * unconsumed.
	 */
	private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {

		@Override
		public boolean onLongClick(View v) {
			boolean bRet = false;
			if(mStorageLongClickListener != null){
				StorageIconHolder holder = (StorageIconHolder)v.getTag();
				UIStorageInfo storageInfo = holder.mStorageInfo;
				bRet = mStorageLongClickListener.onStorageIconLongClick(storageInfo);
			}
			return bRet;
		}
	};
	
	/**
	 * Example: a section with a header and 2 items that is given 4 entries gets 2 new items. The
	 * walk then covers 5 children, skips the header, and assigns entries 0 to 3 in child order. An
	 * empty list removes every item and leaves only the header.
	 */
	private void setupStorageLayout(ArrayList<UIStorageInfo> storageData, HeaderLinearLayout headerLinearLayout){
			
		int childViewCount = headerLinearLayout.getChildCountWithoutHeader();
		int dataCount =  storageData.size();
		
		if(childViewCount != dataCount ){
			
			if(childViewCount < dataCount){	// add child
				for( int i = 0; i < dataCount - childViewCount ; i++){
					// New items start without an entry; the assignment loop below fills it in.
					StorageIconHolder holder = makeStorage(null);
					holder.mView.setTag(holder);
					headerLinearLayout.addView(holder.mView);
				}
			}else{	// remove child
				int removeViewCount = childViewCount - dataCount;
				headerLinearLayout.removeViewsWithoutHeader(removeViewCount);
			}	
		}
		
		// Counts again with the header included, because the loop walks raw child indexes.
		childViewCount = headerLinearLayout.getChildCount();  // reset (add header view count)
		
		View view;
		StorageIconHolder holder;
		UIStorageInfo storageInfo;
		int index = 0;
		for( int i=0; i < childViewCount ; i++){
			view = headerLinearLayout.getChildAt(i);
			if(!view.equals(headerLinearLayout.getHeaderView())){
				storageInfo = storageData.get(index++);
				holder = (StorageIconHolder) view.getTag();
				holder.mStorageInfo = storageInfo;
			}
		}
	}
		
	/**
	 * Inflates one icon item with no parent; the caller adds it to the section.
	 */
	private StorageIconHolder makeStorage(UIStorageInfo storageInfo){
		StorageIconHolder holder = new StorageIconHolder();		
		View view = LayoutInflater.from(mActivity).inflate(com.privenex.office.link.R.layout.list_item_navigator_icon, null);		
			
		holder.mView = view;
		holder.mStorageInfo = storageInfo;		
		holder.mIbIcon = (ImageButton) view.findViewById(com.privenex.office.link.R.id.ibIcon);
		return holder;
	}
	
	/**
	 * Any type not listed falls to the default case and keeps the initial drawable. The
	 * FileBrowser icon depends on a flag of the current PoLinkUserInfo instance, and NewShare and
	 * CoworkShare share one icon.
	 */
	private int getStorageIcon(EStorageType type) {
		
		int resIcon = com.privenex.office.link.R.drawable.navi_ico_onedrive;
		switch (type) {
			case Home:						resIcon = com.privenex.office.link.R.drawable.navi_ico_home;					break;
			case Recent:					resIcon = com.privenex.office.link.R.drawable.navi_ico_recent;				break;
			case FileBrowser:		
				if (PoLinkUserInfo.getInstance().isOrangeUser())	
																	resIcon = com.privenex.office.link.R.drawable.navi_ico_document;				
				else 												resIcon = com.privenex.office.link.R.drawable.navi_ico_polaris;				
				break;
			case NewShare:					
			case CoworkShare:				resIcon = com.privenex.office.link.R.drawable.navi_ico_shared;				break;
			case Favorite:					resIcon = com.privenex.office.link.R.drawable.navi_ico_starred;				break;
			case SDCard:					resIcon = com.privenex.office.link.R.drawable.navi_ico_local;					break;
			case ExtSdcard:					resIcon = com.privenex.office.link.R.drawable.navi_ico_sdcard;				break;
			case USB:						resIcon = com.privenex.office.link.R.drawable.navi_ico_usb;					break;
			case DropBox:					resIcon = com.privenex.office.link.R.drawable.navi_ico_dropbox;				break;
			case Box:						resIcon = com.privenex.office.link.R.drawable.navi_ico_boxnet;				break;
			case GoogleDrive:				resIcon = com.privenex.office.link.R.drawable.navi_ico_google;				break;
			case ucloud:					resIcon = com.privenex.office.link.R.drawable.navi_ico_ucloud;				break;
			case WebDAV:					resIcon = com.privenex.office.link.R.drawable.navi_ico_webdav;				break;
			case SugarSync:					resIcon = com.privenex.office.link.R.drawable.navi_ico_sugarsync;			break;
			case Frontia:					resIcon = com.privenex.office.link.R.drawable.sidnavi_ico_frontia;			break;
			case Vdisk :					resIcon = com.privenex.office.link.R.drawable.sidnavi_ico_vdisk; 			break;
			case AmazonCloud:				resIcon = com.privenex.office.link.R.drawable.navi_ico_amazon;				break;		
			default:
		}

		return resIcon;
	}
	
	public interface OnStorageIconClickListener {
		
		public void onStorageIconClick(UIStorageInfo storageInfo);
	}
	
	public interface OnStorageIconLongClickListener {
		
		public boolean onStorageIconLongClick(UIStorageInfo storageInfo);
	}
}
