/*
 * Shared files are downloaded by handing them to a file operator and reacting to its numeric
 * result codes and events. The two conversion methods build an FmFileItem from message or share
 * data. fileDownload() or coWorkFileDownload() then creates the operator if needed, calls
 * onSelect() and passes the code to handleExecuteResult(). That method starts a download step with
 * progress, shows a popup or toast, or falls back to errorResult(). Later results arrive through
 * the operator callbacks, which may call onSelect() again and so loop back into
 * handleExecuteResult(). The progress dialog is built in the constructor, and its cancel command
 * stops the operator.
 */
package com.privenex.office.communication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileProgress;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.UiListProgressDialog;
import com.privenex.filemanager.operator.FmFileOperator;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.filemanager.polink.message.UISystemMessageData;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

import java.util.ArrayList;

public class CommunicationHelper implements FmFileOperator.IEventListener, FmFileOperator.OnPoFormatResultListener, UiUnitView.OnCommandListener
{
	private Context mContext;
	/**
	 * Created by the first download call and reused after that, so its mode is fixed by whichever
	 * download method ran first.
	 */
	private FmFileOperator mPolOperator;
	
	private UiListProgressDialog m_oTransferProgressDialog;
	/**
	 * Compared by file id in onEvent to tell a finished download of this file from one of any
	 * other file.
	 */
	private FmFileItem mCurrentFileItem;
	/**
	 * Optional: only the two-argument constructor sets it, and it is closed when this file's
	 * download completes.
	 */
	private CommunicationMessage mCommunicationMessage;

	public CommunicationHelper(Context context)
	{
		mContext = context;
		// Casts the context to Activity, so the helper must be built with one; it also registers
		// as the progress command listener.
		createProgressDialog();
	}
	public CommunicationHelper(Context context, CommunicationMessage MessageFragment)
	{
		this(context);
		mCommunicationMessage = MessageFragment;
	}
	
	public void setCurrentFileItem(FmFileItem currentFileItem)
	{
		mCurrentFileItem = currentFileItem;
	}
	
	public FmFileItem convertSystemMessageDataToFileItem(UISystemMessageData messageData)
	{
		String strUserId = PoLinkUserInfo.getInstance().getUserData().userId;
		String strOwnerId = messageData.getActorId();
		
		FmFileItem fileItem = new FmFileItem();
		fileItem.shared = true;
		// The share id arrives as a string and is parsed, so a non-numeric id throws
		// NumberFormatException.
		fileItem.shareId = Long.parseLong(messageData.getShareId());
		fileItem.m_strName = messageData.getFileName() ;
		// True only when the message's actor id equals the logged-in user's id.
		fileItem.isMyFile = strUserId.equals(strOwnerId);
		fileItem.m_strFileId = messageData.getFileId();
		fileItem.m_nSize = messageData.getFileSize();
		fileItem.lastRevision = messageData.getLastRevision();
		fileItem.m_nUpdateTime = messageData.getLastModifiedTime();
		// The file type comes from the name's extension, not from the message.
		fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.m_strName);
		fileItem.m_bIsFolder = false;
		
		return fileItem;
	}
	
	public FmFileItem convertShareDataToFileItem(UIShareData shareData)
	{
		String strUserId = PoLinkUserInfo.getInstance().getUserData().userId;
		String strOwnerId = shareData.getOwnerId();
		
		FmFileItem fileItem = new FmFileItem();
		fileItem.shared = true;
		// Unlike the message path, the share id here is already numeric, and ownership is checked
		// against the owner id.
		fileItem.shareId = shareData.getShareId();
		fileItem.m_strName = shareData.getFileName() ;
		fileItem.isMyFile = strUserId.equals(strOwnerId);
		fileItem.m_strFileId = shareData.getFileId();
		fileItem.m_nSize = shareData.getFileSize();
		fileItem.lastRevision = shareData.getFileLastRevision();
		fileItem.m_nUpdateTime = shareData.getFileLastModifiedTime();
		fileItem.m_nExtType = FmFileUtil.getExtType(fileItem.m_strName);
		fileItem.m_bIsFolder = false;
		
		return fileItem;
	}
	
	/**
	 * Only this path also registers the format result listener. Format validation callbacks
	 * therefore reach this helper only when this method created the operator.
	 */
	public void fileDownload(FmFileItem a_oFileItem)
	{
		if( mPolOperator == null )
		{
			mPolOperator = FmFileDomain.instance().createOperator(mContext, FmOperationMode.NewShare);
			mPolOperator.setEventListener(this);		
			mPolOperator.setPoFormatResultListener(this);
		}
		
		int nRet = mPolOperator.onSelect(a_oFileItem);
		handleExecuteResult(a_oFileItem, nRet);
	}
	
	public void coWorkFileDownload(FmFileItem a_oFileItem)
	{
		if( mPolOperator == null )
		{
			mPolOperator = FmFileDomain.instance().createOperator(mContext, FmOperationMode.CoworkShare);
			mPolOperator.setEventListener(this);	
		}
		
		int nRet = mPolOperator.onSelect(a_oFileItem);
		handleExecuteResult(a_oFileItem, nRet);
	}
	
	protected void createProgressDialog()
	{
		m_oTransferProgressDialog = new UiListProgressDialog( (Activity)mContext );
		// The dialog is handed to FmFileProgress; the progress methods below go through
		// FmFileProgress, while hideProgress() and the cancel command use this field directly.
		m_oTransferProgressDialog.createView( "" );
		m_oTransferProgressDialog.setCanceledOnTouchOutside(true);
		FmFileProgress.setTransferProgress( m_oTransferProgressDialog );
		FmFileProgress.registerCommandListener( this );
	}
	
	protected void updateDownloadProgress(String strDownloadedFilePath, long nProgressSize)
	{	
		// Progress applies only while the pending asynchronous command is a file download. The
		// size is narrowed to int.
		if (FmFileOperatorStatus.getAsyncOperationCommand() == UiEnum.EUnitCommand.eUC_FileDownload) {
			
			FmFileProgress.setTransferProgress( (int)nProgressSize );
		}
	}
	
	private void setProgress(final FmFileItem fileItem)
	{
		// Shows the transfer dialog with the downloading title for one file and seeds it with the
		// current success and total counts and bytes from FmFileOperatorStatus.
		FmFileProgress.showTransferProgress(R.string.string_filemanager_web_downloading_files);
		FmFileProgress.addTransfer(fileItem);
		FmFileProgress.setCurrentProgressCount(FmFileOperatorStatus.getSuccessCount(), FmFileOperatorStatus.getTotalCount());
		FmFileProgress.setTransferProgress( (int)FmFileOperatorStatus.getProgressSize() );
		FmFileProgress.registerCommandListener(this);
	}
	
	private void showValidationProgress(final FmFileItem validationFile)
	{
		FmFileProgress.showTransferProgress(R.string.po_format_validation);
		FmFileProgress.addTransfer(validationFile);
		// Validation has no measurable size, so the bar is indeterminate and a touch outside
		// cannot dismiss it.
		FmFileProgress.setIndeterminateProgress(true);
		FmFileProgress.setCanceledOnTouchOutside(false);
	}
	
	private void showNotAuthorityPopup() 
	{
		String strMsg = mContext.getString(R.string.failCancelShareOrDeletedDoc) + " " + mContext.getString(R.string.requestAuthorityToOwner);

		// The listener does nothing; the popup only informs the user.
		Dialog dlg = DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.noAuthority), 0, strMsg, mContext.getString(R.string.confirm), "", "", false, new DialogListener(){@Override
		public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int pos){}
		});
		dlg.show();
	}

	public void showAlreadyDeletedPopup(){
		String strMsg = mContext.getString(R.string.string_error_already_deleted);
		Dialog dlg = DlgFactory.createDefaultDialog(mContext, mContext.getString(com.privenex.link.R.string.app_name), 0, strMsg, mContext.getString(R.string.confirm), "", "", false, new DialogListener(){@Override
			public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int pos){}
			});
			dlg.show();
	}
	
	private void hideProgress(){
		if( m_oTransferProgressDialog != null )
			m_oTransferProgressDialog.show( false );
	}
	
	// Dialog Action Command 처리 ///////////////////////////////////////////////////////////////////	
	// Override : OnCommandListener
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		switch( a_eCommand ) {
			case eUC_ProgressCancel:
				if( m_oTransferProgressDialog != null )
					m_oTransferProgressDialog.show( false );
				// mPolOperator is null until a download method has run; a cancel before that
				// has nothing to stop.
				if( mPolOperator != null )
					mPolOperator.cancelAction();
				break;
			default:
				
				break;
		}	
	}

	private void handleExecuteResult(FmFileItem fileItem, int nRet)
	{
		// Because this is a separate if, codes 13 and 18 also run the else chain below and reach
		// errorResult(), whose switch ignores them.
		if(	(nRet == 13 )
		||(nRet == 18))
		{
			setProgress(fileItem);
		}
		// Hides any dialog and downloads the single item as a one-element list, showing progress
		// only if download() returns 13.
		if( nRet == 20 )
		{
			hideProgress();
			ArrayList<FmFileItem> oFmFileItemList = new ArrayList<FmFileItem>();
			oFmFileItemList.add( fileItem );
			int downResult = mPolOperator.download( oFmFileItemList, null );
			if( downResult == 13 )
			{
				setProgress( fileItem );
			}
		}
		else if( nRet == 28 )
		{
			showValidationProgress(fileItem);
		}
		else if( nRet == 30 )
		{
			showNotAuthorityPopup();
		}
		else if( nRet == 12 ) 
		{
			hideProgress();
			Toast.makeText(mContext, mContext.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
		}
		else if( nRet == 34 )
		{
			// Codes 34 and 35 request the same seed download and differ only in the flag passed.
			if( mPolOperator.downloadPoVMemoSeedFile( fileItem, true ) == 13 )
			{
				setProgress( fileItem );
			}
		}
		else if( nRet == 35 )
		{
			if( mPolOperator.downloadPoVMemoSeedFile( fileItem, false ) == 13 )
			{
				setProgress( fileItem );
			}
		}
		else if( nRet == 36 )
		{
			// Progress is shown only if the check returns 13; any other return leaves the screen
			// unchanged.
			if( mPolOperator.checkVMemoConvertText( fileItem ) == 13 )
			{
				setProgress( fileItem );
			}
		}
		else
		{
			errorResult(nRet);
		}
	}
	
	public void errorResult( int nResult )
	{
		// Failure codes map to a toast or a warning dialog, and codes 8 and -34 share one message.
		// Unlisted codes, including those handleExecuteResult handles itself, show nothing.
		String strMsg;

		switch (nResult) 
		{
			case 12:
				strMsg = mContext.getResources().getString(R.string.err_network_connect);
				Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
				break;
			
			case 14:
				strMsg = mContext.getResources().getString(R.string.err_needs_synchronize);
				Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
				break;
				
			case 1:
				Toast.makeText(mContext, "Fail", Toast.LENGTH_SHORT).show();
				break;
			case 8:
			case -34:
				strMsg = mContext.getString(R.string.notSupportSelectFormat_noti);
				DlgFactory.createCustomDialog(mContext, mContext.getString(R.string.notSupportFormat), R.drawable.popup_ico_warning, strMsg ,mContext.getString(R.string.cm_btn_ok), null, null, true,null).show();
				break;
				
			case -18:
				strMsg = mContext.getResources().getString(R.string.filemanager_file_name_max_error);
				Toast.makeText(mContext, strMsg, Toast.LENGTH_SHORT).show();
				break;
						
			case -37:
				strMsg = mContext.getString(R.string.notSupportSelectPoFormat);
				DlgFactory.createCustomDialog(mContext, mContext.getString(R.string.notSupportFormat), R.drawable.popup_ico_warning, strMsg ,mContext.getString(R.string.cm_btn_ok), null, null, true,null).show();
				break;
			default:
				break;
		}
	}

	@Override
	public void onPoFormatValidateResult(int nResultCode, FmFileItem targetFileItem)
	{
		// -39 continues by downloading the seed file with progress. 30, -9 and -38 hide the dialog
		// and end with a message. Other codes leave the dialog as it is.
		if (nResultCode == -39) {

			if( mPolOperator.downloadPoFormatSeedFile(targetFileItem) == 13 ) {
				setProgress(targetFileItem);
			}
		} else if (nResultCode == 30) {
			hideProgress();
			showNotAuthorityPopup();
		} else if( nResultCode == -9 ) {
			hideProgress();
			Toast.makeText(mContext, mContext.getResources().getString(R.string.cm_err_network_fail), Toast.LENGTH_SHORT).show();
		} else if( nResultCode == -38 ) {
			hideProgress();
			Toast.makeText(mContext, mContext.getResources().getString(R.string.failRequestAuthority), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onPoFormatSeedDownloadResult(int nResultCode, FmFileItem targetFileItem, String strResultMsg) 
	{
		// Only -41 hides progress and hands the item to the operator to execute; other results are
		// ignored here.
		if (nResultCode == -41) {
			hideProgress();
			mPolOperator.executePoFormatSeedFile(targetFileItem);
		}
	}

	@Override
	public void onPoFormatSeedDownloadProgress(FmFileItem targetFileItem, String strDownloadedFilePath, long nProgressSize) {
		updateDownloadProgress(strDownloadedFilePath, nProgressSize);
	}

	@Override
	public void onEvent(FmOperationMode mode, int nEvent,  int a_nIndex, Object a_oFmFileItem) 
	{
		// The index and object arguments change meaning per event: a byte count and a file path
		// for 2097186, and a file item for the others that read it.
		switch (nEvent) 
		{
		case 2097186:
			updateDownloadProgress((String)a_oFmFileItem, a_nIndex);
			break;
		// Re-runs onSelect() on the item, so the next step passes through handleExecuteResult()
		// again.
		case 2097193:
			hideProgress();
			FmFileItem fileItem = (FmFileItem) a_oFmFileItem;
			int nRet = mPolOperator.onSelect(fileItem);
			handleExecuteResult(fileItem, nRet);
			break;
		case 8:
		case 10:
			hideProgress();
			DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.noAuthority), 0, mContext.getString(R.string.failCancelShareOrDeletedDoc), mContext.getString(android.R.string.ok), null, null, false, null).show();
			break;
		case 2228224:
			FmFileItem downloadFileItem = (FmFileItem)a_oFmFileItem;
			// When the finished item is the file this helper is tracking, the message fragment
			// closes. Any other item goes back through onSelect() if an operator exists.
			if(mCurrentFileItem!=null&&mCurrentFileItem.getFileId()!=null&&mCurrentFileItem.getFileId().equals(downloadFileItem.getFileId()))
			{
				if(mCommunicationMessage!=null){
					mCommunicationMessage.closeMessageFragment();
				}
				hideProgress();
			}
			else
			{
				if(mPolOperator!=null)
				{
					int nResult = mPolOperator.onSelect(downloadFileItem);
					handleExecuteResult(downloadFileItem, nResult);	
				}
			}
			// Items for which isPOFormatFileType() is false always end with the dialog hidden. For
			// the others, a step started above may keep it open.
			if(!downloadFileItem.isPOFormatFileType())hideProgress();
			break;
		case 17:
			hideProgress();
			DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.noAuthority), 0, mContext.getString(R.string.failCancelShareOrDeletedDoc), mContext.getString(android.R.string.ok), null, null, false, null).show();
			// Unlike events 8 and 10, this also stops the transfer progress in FmFileProgress.
			FmFileProgress.stopTransferProgress();
			break;
		}
	}
}
