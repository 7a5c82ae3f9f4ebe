/*
 * Decides whether a selected file should be cast, asks the user to confirm, and starts the cast
 * viewer activity with a PoChromeCastData extra. It keeps a synchronized set of
 * PoChromeCastChannel listeners. While channels are registered, one OfficeDataCastConsumer
 * subclass added to PoChromeCastManager passes connection, availability and click events on to
 * every channel. Receiver-info replies are parsed into this class's mCastdata, so a later
 * disconnect can report the file id and name that were being cast. Register channels to get
 * callbacks, and unregister them so the consumer is removed once the set is empty.
 */
package com.privenex.googleservice.chromecast;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.cast.ApplicationMetadata;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.external.External;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileTypeMap;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmStorageType;
import com.privenex.googleservice.chromecast.util.PoChromeCastUtils;
import com.privenex.link.R;
import com.privenex.statistics.chromecast.PoChromeCastChannel;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PoChromecastLauncher {
	private Activity mActivity;
	
	/* 임시로 만들어둔 Item 저장 변수 */
	private FmFileItem mWillLaunchCastItem;
	private FmFileItem m_oSelectFileItem;
	
	/**
	 * Wrapped with Collections.synchronizedSet, and iteration still needs a lock on the set
	 * itself, which add, remove and the dialog's No path take.
	 */
	protected Set<PoChromeCastChannel> mChannels;	
	private OfficeDataCastConsumer mOfficeConsumer;
	/**
	 * Created on the constructing thread, so postDelayed tasks run on that thread's Looper.
	 */
	private Handler mHandler;
	
	/**
	 * Assigned only by the registered consumer's onCurrentReceiverInfo override, and null until
	 * the receiver has replied with current document info.
	 */
	private PoChromeCastData mCastdata;
	
	public PoChromecastLauncher(Activity activity) {
		mActivity = activity;
		mChannels = Collections.synchronizedSet(new HashSet<PoChromeCastChannel>());
		mHandler = new Handler();
	}
	
	
	/**
	 * Asks for confirmation before casting when the selected file can be played on the connected Chromecast.
	 */
	public boolean checkChromeCast(final FmFileItem oSelectFileItem){
		boolean bResult = false;
		
		// Casting is offered only when all three checks pass: a file rather than a folder, an
		// extension type that Chromecast can play, and a connected session.
		if(oSelectFileItem.isFolder() == false &&FmFileUtil.isAviableChromecast(oSelectFileItem.m_nExtType) == true &&		//Chromecast 재생 가능 파일 검사 
				PoChromeCastManager.getInstance().isConnected()){												//Chromecast 연결 상태 검사
			
			// Only files from these four storage types are offered for casting.
			if(oSelectFileItem.mStorageType == FmStorageType.POLINK || oSelectFileItem.mStorageType == FmStorageType.RECENT 
				|| oSelectFileItem.mStorageType == FmStorageType.SHARE || oSelectFileItem.mStorageType == FmStorageType.NEW_SHARE) {	// Chromecast 폴더 검사  (폴라링크 파일만 가능하도록)

				// The file id must be non-empty, and Long.valueOf must parse it to a value of zero
				// or more.
				if (TextUtils.isEmpty(oSelectFileItem.m_strFileId) == false && (Long.valueOf(oSelectFileItem.m_strFileId)>= 0)) {	//FileId 검사 
					// The dialog does not block, so the item stored on the next line is already
					// set before any button click reads it.
					showConfirmDialog();
					m_oSelectFileItem = oSelectFileItem;
					bResult = true;
				}
			}

		}
		
		return bResult;
	}
	
	private void showConfirmDialog() {
    	String strDeviceName = PoChromeCastManager.getInstance().getDeviceName();
    	StringBuilder oBuider = new StringBuilder();
    	// The device name is passed twice, filling both format arguments of the confirm string.
    	oBuider.append(mActivity.getString(com.privenex.office.link.R.string.string_chrome_cast_confirm, strDeviceName, strDeviceName));
    	DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.app_name),
    		0, oBuider.toString(), mActivity.getString(com.privenex.office.link.R.string.string_common_msg_dialog_title_confirm),
    		mActivity.getString(com.privenex.office.link.R.string.string_common_button_no), null , true, 
    		new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
					if (bPositive) {
						launchChromeCast(m_oSelectFileItem);
					}
					
					// On No, each registered channel gets excuteFileItem with a null first
					// argument and the selected item, while the set's lock is held.
					if (bNegative) {
						synchronized (mChannels) {
							for (PoChromeCastChannel chanel : mChannels) {
								chanel.excuteFileItem(null, m_oSelectFileItem);
							}
						}
					}
				}
			}).show();
	}
	
	
	/* 선택된 파일을 Chromecast 뷰어로 실행한다. */
	public void launchChromeCast(FmFileItem selectFileItem){
		m_oSelectFileItem = selectFileItem;
		// If no intent exists for the file, nothing is launched and no analytics event is sent.
		Intent oIntent = FmFileUtil.getIntentForExcuteFile( mActivity, m_oSelectFileItem.getAbsolutePath(), m_oSelectFileItem.m_nExtType, false );
		if( oIntent != null )
		{			
			PoChromeCastData oData = new PoChromeCastData();
			oData.fileId = m_oSelectFileItem.m_strFileId;
			oData.fileName = m_oSelectFileItem.getAbsolutePath();
			// The document type is read back from the intent's file_type extra and defaults to 0
			// when that extra is absent.
			oData.doctype = oIntent.getIntExtra("file_type", 0); 
			oData.isInTeamFolderDocument = m_oSelectFileItem.isSharedFolderChildItem();
			
			oIntent.putExtra("castdata", oData);
			
			try {
				oIntent.setClass(mActivity, External.getChromeCastActivtyClass());
			} catch (ClassNotFoundException e) {
				// If the viewer activity class cannot be found, the method returns without
				// starting anything or tracking an event.
				return;
			}
			// Request code 234 marks this launch when the result comes back to the activity's
			// onActivityResult.
			mActivity.startActivityForResult(oIntent, 234);
			PoLinkGoogleAnalytics.trackUiActionCategoryEvent( "LAUNCH_CHROMECAST", m_oSelectFileItem.m_strExt, null );
		}
	}
	
	/* 전달받은 Chromecast 데이터로 Chromecast 뷰어를 실행한다. */
	public void launchChromeCast(PoChromeCastData castData){
		String ext = FmFileUtil.getFileExtString(castData.fileName);

		// The path is null here, so only the type derived from the extension of castData.fileName
		// shapes the intent.
		Intent oIntent = FmFileUtil.getIntentForExcuteFile( mActivity, null, FmFileTypeMap.getFileType(ext), false );
		if( oIntent != null )
		{			
			oIntent.putExtra("castdata", castData);
			
			try {
				oIntent.setClass(mActivity, External.getChromeCastActivtyClass());
			} catch (ClassNotFoundException e) {
				return;
			}
			mActivity.startActivityForResult(oIntent, 234);
			PoLinkGoogleAnalytics.trackUiActionCategoryEvent( "LAUNCH_CHROMECAST", ext, null );
		}
	}
	
	public FmFileItem getWillLaunchCastItem(){
		return mWillLaunchCastItem;
	}
	
	public void setWillLaunchCastItem(FmFileItem fileItem){
		mWillLaunchCastItem = fileItem;
	}
	
	/**
	 * ChromeCast 연결, 해제 시 callback 받기 위헤 사용
	 * Chromecast 연결버튼 클릭 시 callback 받음 
	 */
	public void registChromeCastChannel(Activity activity, PoChromeCastChannel channel) {
		if(activity != null){
			// A non-null activity replaces the one used later for dialogs and launches.
			mActivity = activity;
		}
		
		if(channel != null){
			synchronized (mChannels) {
				mChannels.add(channel);
			}
		}
		
		// Each launcher creates only one consumer however many channels register, so only the
		// first registration's channel goes to its constructor.
		if(mOfficeConsumer == null){
			mOfficeConsumer = new OfficeDataCastConsumer(channel) {
				@Override
				public void onConnected() {
				}

				@Override
				public void onApplicationConnected(ApplicationMetadata appMetadata, String applicationStatus, String sessionId, boolean wasLaunched) {
					 // Channels learn of the connection two seconds after this callback, on
					 // mHandler's thread.
					 mHandler.postDelayed(new Runnable() {
				            @Override
				            public void run() {
				                for (PoChromeCastChannel chanel : mChannels) {
				                    chanel.onCastDeviceConnected();
				                }
				            }
				        }, 2000);
				}
				

			    @Override
			    public void onDisconnected() {
			         for (PoChromeCastChannel chanel : mChannels) {
			        	 // If no receiver info has arrived, channels are given a null id and a
			        	 // null name.
			        	 if(mCastdata == null){
			        		 chanel.onCastDeviceDisConnected(null, null);
			        	 }else{
			        		 chanel.onCastDeviceDisConnected(mCastdata.fileId , mCastdata.fileName);
			        	 }
					 }
			    }
			    
			    @Override
			    public void onCastAvailabilityChanged(boolean castPresent) {
			         for (PoChromeCastChannel chanel : mChannels) {
			        	 chanel.onCastAvailabilityChanged(castPresent);
					 }
			    }
				@Override
				public void onClickChromeCast() {
					for (PoChromeCastChannel chanel : mChannels) {
						chanel.onClickChromCast();
					}
				}
				
				@Override
				protected void onCurrentReceiverInfo(String datas) {
					// Stores the result in the launcher's mCastdata rather than the consumer's own
					// field, so onDisconnected above can read it.
					mCastdata = PoChromeCastUtils.parseCurrentReceiverInfo(datas);
				}
			};
			PoChromeCastManager.getInstance().addDataCastConsumer(mOfficeConsumer);
		}
		
	}

	/**
	 * ChromeCast 연결, 해제시 callback 제거할 때 사용.
	 * Chromecast 연결버튼 클릭 제거
	 */
	public void unregistChromeCastChannel(PoChromeCastChannel channel) {
		if(channel != null){
			synchronized (mChannels) {
				mChannels.remove(channel);
			}
		}
		
		// Once no channels remain, the consumer is detached from the manager, and the next
		// registration creates a new one.
		if(mChannels.size() == 0 && mOfficeConsumer != null){
			PoChromeCastManager.getInstance().removeDataCastConsumer(mOfficeConsumer);
			mOfficeConsumer = null;
		}
	}
}
