/*
 * Handles the broadcast replies that a storage service sends back for file requests. The reply's
 * request and response codes are logged, then the reply is matched to the WebStorageData of the
 * account that is current at that moment. Depending on the request, any returned data is stored on
 * that object, and the requester waiting on it is woken by setting wsListener.result and calling
 * resumeWebStorageData. Byte-progress replies (4010) do not wake the requester: download progress
 * goes to webData.onDownloadProgress, and upload progress goes to the FmFileOperatorStatus
 * handler. WebStorageRegister creates this receiver and registers it with getIntentFilter.
 */
package com.privenex.filemanager.webstorage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.privenex.common.CoLog;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.filemanager.webstorage.parcel.FileInfoParcel;
import com.privenex.filemanager.webstorage.service.WebStorage;

import java.util.ArrayList;

public class WebStorageDataReceiver extends BroadcastReceiver
{
	/**
	 * The filter matches only FM_FILE_ACTION, the same action onReceive checks for, so this
	 * receiver gets only these replies.
	 */
	public IntentFilter getIntentFilter()
	{
		return new IntentFilter("com.privenex.filemanager.webstorage.FM_FILE_ACTION");
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{  
		String action = intent.getAction();
		CoLog.d("webstorage debug", "onReceive action : " + action);
		// Broadcasts with any other action are ignored.
		if (action.equalsIgnoreCase("com.privenex.filemanager.webstorage.FM_FILE_ACTION"))
        {
			// A missing extra gives -1, which falls into the default branch of both logging
			// switches below.
			int requestMsg = intent.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", -1);
			int responseMsg = intent.getIntExtra("com.privenex.filemanager.webstorage.RESPONSE", -1);
			int serviceTypeFromApk = intent.getIntExtra("com.privenex.filemanager.webstorage.SERVICE", -1);
			String loginIdFromApk = intent.getStringExtra("com.privenex.filemanager.webstorage.LOGINID");
			CoLog.d("webstorage debug", "onReceive serviceTypeFromApk : " + serviceTypeFromApk + " loginIdFromApk : " + loginIdFromApk);
			
			// The account comes from the static current-account fields, not from the service and
			// login extras, which are only logged. A reply is therefore applied to whichever
			// account is current when it arrives.
			int serviceType = FmWebStorageAccount.m_nCurrentServiceType;
			String userId = FmWebStorageAccount.m_strCurrentID;
			CoLog.d("webstorage debug", "onReceive serviceType : " + serviceType + " userId : " + userId);
			
			// This switch and the next one only log the code names; the reply is handled in the
			// switch further down.
			switch(requestMsg)
			{
			case 1001:
				CoLog.i("webstorage debug", "onReceive LOGOUT");
				break;
			case 1002:
				CoLog.i("webstorage debug", "onReceive GET_FILE_LIST");
				break;
			case 1003:
				CoLog.i("webstorage debug", "onReceive CREATE_FOLDER");
				break;		
			case 1004:
				CoLog.i("webstorage debug", "onReceive DELETE");
				break;
			case 1005:
				CoLog.i("webstorage debug", "onReceive DOWNLOAD");
				break;	
			case 1006:
				CoLog.i("webstorage debug", "onReceive UPLOAD");
				break;
			case 1007:
				CoLog.i("webstorage debug", "onReceive RENAME");
				break;	
			case 1008:
				CoLog.i("webstorage debug", "onReceive SEARCH");
				break;		
			case 1009:
				CoLog.i("webstorage debug", "onReceive IS_EMPTY");
				break;
			case 1010:
				CoLog.i("webstorage debug", "onReceive GET_PROPERTY");
				break;
			case 1011:
				CoLog.i("webstorage debug", "onReceive IS_ALIVE");
				break;
			case 1012:
				CoLog.i("webstorage debug", "onReceive CANCEL_ACTION");
				break;
			case 1013:
				CoLog.i("webstorage debug", "onReceive GET_FILE_PATH_ID");
				break;
			case 1016:
				CoLog.i("webstorage debug", "onReceive UPDATE");
				break;
			default:
				CoLog.i("webstorage debug", "onReceive default?");
				break;
			}
			
			CoLog.d("webstorage debuge" ,"onReceive responseMsg : " + responseMsg );
			switch ( responseMsg )
			{
			case 4000:
				CoLog.i("webstorage debug", "onReceive response SUCCESS");
				break;
			case 4001:
				CoLog.i("webstorage debug", "onReceive response FAILURE");
				break;
			case 4002:
				CoLog.i("webstorage debug", "onReceive response UPLOADING");
				break;			
			case 4003:
				CoLog.i("webstorage debug", "onReceive response AUTHORIZATION_EXPIRE");
				break;	
			case 4004:	
				CoLog.i("webstorage debug", "onReceive response TIMEOUT");
				break;	
			case 4005:	
				CoLog.i("webstorage debug", "onReceive response BAD_REQUEST");
				break;		
			case 4006:		
				CoLog.i("webstorage debug", "onReceive response UPLOAD_LIMIT");
				break;	
			case 4007:	
				CoLog.i("webstorage debug", "onReceive response METHOD_NOT_ALLOWED");
				break;					
			case 4008:	
				CoLog.i("webstorage debug", "onReceive response UNAUTHORIZED");
				break;
			case 4009:
				CoLog.i("webstorage debug", "onReceive response NOT_FOUND");
				break;
			case 4010:	
				CoLog.i("webstorage debug", "onReceive response BYTE_PROGRESS");
				break;					
			default: // unknown
				CoLog.i("webstorage debug", "onReceive response unkonwn");
				break;
			}
			WebStorage webStorage = WebStorage.getInstance();
			WebStorageData webData = webStorage.getData(serviceType, userId);

			// Without data for the current account there is no listener to wake, so the reply is
			// dropped.
			if ( webData == null )
				return;

			try{
				// Most branches end by copying responseMsg into wsListener.result and calling
				// resumeWebStorageData, which is how the waiting requester gets its outcome.
				switch(requestMsg)
				{
				case 1002: // GET_FILE_LIST
				case 1008: // SEARCH
				{
					// On success the page of results is appended to fileInfoList, which is created
					// on first use, so paged replies add up rather than replace each other.
					if ( responseMsg == 4000 )
					{
						try
						{
							if( webData.fileInfoList == null )
								webData.fileInfoList = new ArrayList<FileInfoParcel>();

							boolean hasmore = intent.getBooleanExtra("com.privenex.filemanager.webstorage.HASMORE", false);
							ArrayList<FileInfoParcel> fileList = intent.getParcelableArrayListExtra("com.privenex.filemanager.webstorage.FILE_LIST");
							for( FileInfoParcel file : fileList)
								webData.fileInfoList.add(file);
							
							// When HASMORE is true, break leaves the switch without waking the
							// requester, so it keeps waiting for the next page. For example, a
							// reply with hasmore true and then one with hasmore false append both
							// lists and wake the requester once with 4000.
							if( hasmore )
								break;
						}
						catch (Exception e1)
						{
							webData.wsListener.result = 4001;
							webData.wsListener.resumeWebStorageData();
							e1.printStackTrace();
						}
					}
					// 별도 처리를 하지 않는 경우.. CANCEL, AUTHORIZATION_EXPIRE 등에 해당한다.
					webData.wsListener.result = responseMsg;
					webData.wsListener.resumeWebStorageData();
					break;
				}
				case 1003: // CREATE_FOLDER
				case 1007: // RENAME
				case 1004: // DELETE
				case 1009: // IS_EMPTY
					// These requests carry no data back; only the response code reaches the
					// requester.
					webData.wsListener.result = responseMsg;
					webData.wsListener.resumeWebStorageData();
					break;
				case 1010: // GET_PROPERTY
					try
					{
						// Counts and size are copied only on success, and only if the requester
						// supplied a property object to receive them. Missing extras give 0.
						if(responseMsg 	== 4000 && webData.property != null)
						{
							webData.property.folderCount = intent.getIntExtra("com.privenex.filemanager.webstorage.FOLDER_COUNT", 0);
							webData.property.fileCount = intent.getIntExtra("com.privenex.filemanager.webstorage.FILE_COUNT", 0);
							webData.property.size = intent.getLongExtra("com.privenex.filemanager.webstorage.SIZE", 0L);
						}
					}
					catch (Exception e1)
					{
						// the failure code is then replaced by responseMsg
						webData.wsListener.result = 4001;
					}
					webData.wsListener.result = responseMsg;
					webData.wsListener.resumeWebStorageData();
					break;
				case 1005: // DOWNLOAD
				{
					// Progress is passed on and the method returns without waking the requester,
					// because the download is still running.
					if ( responseMsg == 4010 )
					{
						int currentBytes = intent.getIntExtra("com.privenex.filemanager.webstorage.SIZE", 0);
						webData.onDownloadProgress( currentBytes );
						return ;
					}
					
					// A 4020 reply leaves the switch without setting a result or waking the
					// requester.
					if ( responseMsg == 4020 )
					{
						break;
					}
					
					webData.wsListener.result = responseMsg;
					webData.wsListener.resumeWebStorageData();
					break;
				}
				case 1006: // UPLOAD
				case 1016: // UPDATE
				{					
					// Upload progress is sent to the file operator handler as message 18, with the
					// byte count in arg1. Nothing is sent if no handler is set, and the requester
					// stays waiting.
					if ( responseMsg == 4010)
					{
						int currentBytes = intent.getIntExtra("com.privenex.filemanager.webstorage.SIZE", 0);
						Handler oHandler = FmFileOperatorStatus.getHandler();
						
						if(oHandler != null){
							Message oMessage = Message.obtain();
							oMessage.what = 18; // update progress bar
							oMessage.arg1 = currentBytes;
							oHandler.sendMessage(oMessage);
						}
						return;
					}
					
					// On success the uploaded file's info from the reply is stored before the
					// requester is woken.
					if(responseMsg == 4000)
					{
						if(webData != null)
						{
							webData.uploadFileInfo = intent.getParcelableExtra("com.privenex.filemanager.webstroage.FILE_INFO");
						}
					}
					webData.wsListener.result = responseMsg;
					webData.wsListener.resumeWebStorageData();
					break;
				}
				case 1014: // COPY
				{
					// On success the copied file's info from the reply is stored before the
					// requester is woken.
					if(responseMsg == 4000)
					{
						if(webData != null)
							webData.copyFileInfo = intent.getParcelableExtra("com.privenex.filemanager.webstroage.FILE_INFO");
					}
					webData.wsListener.result = responseMsg;
					webData.wsListener.resumeWebStorageData();
					break;
				}
				// The reply acts only when WebStorageData.m_bCancel is set. It then clears the
				// pending async operation and list iterator, stops the progress display, and wakes
				// the requester with 4001 so it stops waiting.
				case 1012: // CANCEL_ACTION
				{
					// cancel action의 response가 왔을때 전송한다.
					
					if(WebStorageData.m_bCancel)
					{
						 FmFileOperatorStatus.clearAsyncOperation();
						 FmFileOperatorStatus.DestroyListIterator();
						 FmFileProgress.stopProgress();
						 webData.wsListener.result = 4001;
						 webData.wsListener.resumeWebStorageData();
					}
					break;
				}
				// IS_ALIVE replies cause no action here.
				case 1011: // IS_ALIVE
				{
					break;
				}
				default: // 정의되지 않은 case
				{
					// Request codes not listed above still wake the requester with the raw
					// response code.
					webData.wsListener.result = responseMsg;
					webData.wsListener.resumeWebStorageData();
					break;
				}
				}
			}catch (Exception e)
			{
				// An exception is logged with the account and swallowed. On this path the
				// requester is not woken.
				CoLog.e("webstorage debug", "exception serviceType : " + serviceType + " userId : " + userId);
				if( webData == null)
					CoLog.e("webstorage debug", "exception webData is null");
				else if(webData.wsListener == null)
					CoLog.e("webstorage debug", "exception wsListener is null");
				e.printStackTrace();
			}           
			CoLog.d("webstorage debug", "onReceive end");
		}
	}
}
