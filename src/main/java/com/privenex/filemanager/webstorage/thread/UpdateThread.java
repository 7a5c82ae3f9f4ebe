/*
 * Sends each entry of sourceList to the web storage as an update of targetItem, one after another,
 * and stops at the first failing result. For each item it tells the FmFileOperatorStatus handler
 * about progress, calls WebStorageAPI.update, and rewrites the local WebFileManager record from
 * WebStorageAPI.uploadFileItem. It then sleeps 100 ms before the next item. The last result code
 * goes to FmFileOperatorStatus and one callback is posted. A null or empty list posts the failure
 * callback and sets no error code.
 */
package com.privenex.filemanager.webstorage.thread;

import android.os.Handler;
import android.os.Message;

import com.privenex.common.CoLog;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.database.WebFileManager;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.objects.WebStorageData;
import com.privenex.office.uxcontrol.uiunit.UiEnum;

public class UpdateThread extends AbstractThread
{
	public UpdateThread(int aServiceType, String aUserId)
	{
		super("UPDATE"); //$NON-NLS-1$
		
		// Sets threadType in addition to the thread name passed to super.
		threadType = "UPDATE";
		
		this.serviceType = aServiceType;
		this.userId = aUserId;
	}
	
	
	public void run()
	{
		CoLog.d("webstorage debug", "update thread start");
		
		if( sourceList != null && sourceList.size() > 0 )
		{
			WebStorageAPI webManager = WebStorageAPI.getInstance();
			int bResult = 1;
			
			// When this is null, the progress messages and success counting are skipped, but each
			// update still runs.
			Handler oHandler = FmFileOperatorStatus.getHandler();
			Message oMessage = null;
			
			CoLog.i("webstorage debug", "update thread update file count : " + sourceList.size()); //$NON-NLS-1$ //$NON-NLS-2$
			
			for( int i = 0; i < sourceList.size(); ++i )
			{
				FmFileItem item = sourceList.get(i);
				
				// message 처리.
				if( oHandler != null )
				{
					// A message with what 19 and the item's absolute path is sent before each
					// update starts.
					oMessage = Message.obtain();
					oMessage.what = 19;
					oMessage.obj = item.getAbsolutePath();
					CoLog.i("webstorage debug", "uplaod thread update complete file  : " + item.getAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$
					oHandler.sendMessage( oMessage );
				}
				
				CoLog.i("webstorage debug", "uplaod thread update file  : " + item.getAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$
				
				bResult = webManager.update(context, serviceType, userId, targetItem, item, this);
				CoLog.d("webstorage debug", "uplaod thread update bResult  : " + bResult );
				
				// The first result other than 1 ends the loop; later items are not attempted, and
				// bResult keeps that code for the outcome below.
				if( bResult != 1 )
					break;
				
				if( WebStorageAPI.uploadFileItem != null ) // db 처리
				{
					// A size of 0 in the uploaded item record is replaced with the local item's
					// size before it is stored.
					if( WebStorageAPI.uploadFileItem.m_nSize == 0 )
						WebStorageAPI.uploadFileItem.m_nSize = item.getSize();
					
					// 기존 file 의 db 제거.
					if( item.serviceType != WSDefine.ServiceType.WS_UCLOUD )
						WebFileManager.getInstance(context).deleteFileById( item, FmWebStorageAccount.m_strCurrentID );
					
					// file item 의 정보로 db 에 저장.
					WebFileManager.getInstance(context).insertWebFile( WebStorageAPI.uploadFileItem, FmWebStorageAccount.m_strCurrentID );
				}
				
				if( oHandler != null )
				{
					FmFileOperatorStatus.increaseSuccessCount();
					
					// The status iterator is advanced for every command except eUC_FileCloudCopy,
					// and only while it has a next entry.
					if(FmFileOperatorStatus.getAsyncOperationCommand() != UiEnum.EUnitCommand.eUC_FileCloudCopy &&
							FmFileOperatorStatus.hasListIteratorNext())
					{
						FmFileOperatorStatus.advanceIterator();
					}
					
					// A message with what 18 and arg1 -3 is sent once per successfully updated
					// item.
					oMessage = Message.obtain();
					oMessage.what = 18;
					oMessage.arg1 = -3;
					oHandler.sendMessage( oMessage );
				}
				
				try {
					// An interrupt during the pause is only printed, and the loop goes on with the
					// next item.
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			FmFileOperatorStatus.setErrorCode( bResult );
			
			if( bResult == 1 )
			{
				if( postSuccess != null )
					handler.post(postSuccess);
			}
			else if( isCancel() == true )
			{
				if( postCancel != null )
					handler.post(postCancel);
				
				WebStorageData.m_bCancel = false;
			}
			else
			{
				if( postFailure != null )
					handler.post(postFailure);
			}
			
			super.done();
			
			CoLog.d("webstorage debug", "uplaod thread");
		}
		else
		{
			// An empty or null list counts as failure, and FmFileOperatorStatus keeps whatever
			// error code it held before.
			if( postFailure != null )
				handler.post(postFailure);
			
			super.done();
			
			CoLog.e("webstorage debug", "update thread end no item");
		}
	}
}
