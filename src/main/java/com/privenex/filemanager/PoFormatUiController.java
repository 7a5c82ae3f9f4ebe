/*
 * Opens a PO-format file by verifying it, fetching its seed file when needed, and handing the seed
 * path to an OnPoFormatListener. The constructor creates the PoFormatExecutor, registers this
 * controller as its event listener, and hands the progress dialogs and itself to the static
 * FmFileProgress. executePoFormat gets a synchronous verdict from verify(); only
 * PO_FORMAT_VALIDATING leads to later callbacks into OnPoFormatResult. Those callbacks go from
 * validation to a seed download tracked in the static FmFileOperatorStatus, and end in a launch or
 * a failure popup. With no listener set, launches and failure reports are skipped.
 */
package com.privenex.filemanager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.com.infraware.office.link.appcompat.AppCompatProgressDialog;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.filemanager.driveapi.poforamt.PoFormatExecutor;
import com.privenex.filemanager.driveapi.poforamt.PoFormatResult;
import com.privenex.filemanager.operator.FmFileOperatorStatus;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

import java.io.File;
import java.util.ArrayList;

public class PoFormatUiController implements PoFormatExecutor.PoFormatEventListener, UiUnitView.OnCommandListener {
	
	private AppCompatProgressDialog mProgressDialog = null;
	private UiListProgressDialog mTransferProgressDialog = null;
	private String mPoFormatPath;
	
	private PoFormatExecutor mPoFormatExecutor;
	/**
	 * May stay null; every call through it is guarded, so results are then dropped.
	 */
	private OnPoFormatListener mOnPoFormatListener;
	
	private Context mContext;
	
	/**
	 * The listener is registered before any verify() call can run, so asynchronous results from
	 * the executor always reach this controller.
	 */
	public PoFormatUiController(Context context){
		mContext = context;
		mPoFormatExecutor = new PoFormatExecutor(mContext);
		mPoFormatExecutor.setPoFormatEventListner(this);
		
		createProgressDialog();
	}
	
	public void setOnPoFormatListener(OnPoFormatListener listener){
		mOnPoFormatListener = listener;
	}

	/**
	 * The SUCCESS and SEEDFILE_CACHED branches launch at once but read different paths:
	 * getSeedFilePath() versus getLastSeedCachedFilePath(). Results not listed here produce no
	 * action.
	 */
	public void executePoFormat(String poFormatPath) {
		mPoFormatPath = poFormatPath;
		File poFile = new File(poFormatPath);
		FmFileItem fileItem = FmFileUtil.makeFileItem(poFile);
		PoFormatResult poFormatResult = mPoFormatExecutor.verify(fileItem, poFormatPath);
		if(poFormatResult == PoFormatResult.PO_FORMAT_VALIDATING){
			showValidationProgress(fileItem);
		}else if(poFormatResult == PoFormatResult.PO_FORMAT_SUCCESS){
			if(mOnPoFormatListener != null){
				mOnPoFormatListener.doLaunchPoFormat(mPoFormatExecutor.getSeedFilePath());
			}
		}else if(poFormatResult == PoFormatResult.PO_FORMAT_WRONG_PO_FORMAT_TYPE){
			// The warning dialog has only an OK button and no listener, so OnPoFormatListener is
			// not told about this failure.
			DlgFactory.createCustomDialog(mContext, null, R.drawable.popup_ico_warning,
										  mContext.getString(R.string.po_fromat_invalidation_file),
										  mContext.getString(R.string.cm_btn_ok), null, null, true, null).show();
		}else if(poFormatResult == PoFormatResult.PO_FORMAT_NOT_AUTHORITY){
			showNotAuthorityPopup();
		}else if(poFormatResult == PoFormatResult.PO_FORMAT_SEEDFILE_CACHED){
			if(mOnPoFormatListener != null){
				mOnPoFormatListener.doLaunchPoFormat(mPoFormatExecutor.getLastSeedCachedFilePath());
			}
		}else if(poFormatResult == PoFormatResult.PO_FORMAT_NETWORK_NOT_AVAILABLE){
			// A missing network only shows a toast; the listener is not notified.
			Toast.makeText(mContext, mContext.getResources().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Progress를 생성해 놓는다.
	 */
	protected void createProgressDialog()
	{
		// Standard Progress
		if (null == mProgressDialog)
			mProgressDialog = new AppCompatProgressDialog(mContext, DlgFactory.getDefaultAlertDialogStyle(mContext));
		
		// The null checks reuse existing dialogs when called again, but the title and message are
		// reset each time.
		mProgressDialog.setTitle(mContext.getText(R.string.string_progress_app_name_version));
		mProgressDialog.setMessage( mContext.getText( R.string.string_progress_loading ));
		
		// Transfer Progress : List Type
		if (null == mTransferProgressDialog)
		{
			mTransferProgressDialog = new UiListProgressDialog(mContext);
			mTransferProgressDialog.createView("");
			mTransferProgressDialog.setCanceledOnTouchOutside( true );
		}
		
		// FmFileProgress is static, so these calls make this controller's dialogs and command
		// listener the ones it uses.
		FmFileProgress.setProgress( mProgressDialog );
		FmFileProgress.setTransferProgress( mTransferProgressDialog );
		FmFileProgress.registerCommandListener( this );
	}
	
	/**
	 * Validation reports no size, so the bar is indeterminate and cannot be dismissed by touching
	 * outside.
	 */
	private void showValidationProgress(FmFileItem validationFile){
		FmFileProgress.showTransferProgress( R.string.po_format_validation );
		FmFileProgress.addTransfer( validationFile );
		FmFileProgress.setCanceledOnTouchOutside(false);
		FmFileProgress.setIndeterminateProgress(true);
	}
	
	/**
	 * Both dialogs are stopped, so this works whichever of them is showing.
	 */
	private void HideProgress( )
	{
		FmFileProgress.stopTransferProgress();
		FmFileProgress.stopProgress();
	}
	
	/**
	 * Acts only when the shared command is eUC_FileDownload, which the PO_FORMAT_DOWNLOAD_START
	 * case sets just before calling this. The current count and size are read back from
	 * FmFileOperatorStatus so the dialog starts from the stored state.
	 */
	private void showDownloadProgress(){
		if(FmFileOperatorStatus.getAsyncOperationCommand() == UiEnum.EUnitCommand.eUC_FileDownload){
			// Progress를 Transfer Progress를 위해 설정해 준다.
			FmFileProgress.showTransferProgress( R.string.string_filemanager_web_downloading_files );
			
			// 현재 진행 중인 파일 정보를 설정해 준다.
			FmFileItem fileItem = FmFileOperatorStatus.getAsyncOperationFileItem();
			
			FmFileProgress.addTransfer( fileItem );
			
			// 현재 진행개수/전체 개수를 넣음
			FmFileProgress.setCurrentProgressCount( FmFileOperatorStatus.getSuccessCount(), FmFileOperatorStatus.getTotalCount() );
			// 현재 진행 size 넣어줌
			FmFileProgress.setTransferProgress( (int) FmFileOperatorStatus.getProgressSize() );
			// Hander등록 재등록
			FmFileProgress.registerCommandListener(this);
			// A new handler is installed on each call; the no-argument Handler constructor binds
			// it to the calling thread's Looper.
			FmFileOperatorStatus.setHandler( new ProgressHandler() );
		}
	}
	
	/**
	 * 내부 함수 : Progress Handler
	 */
	private class ProgressHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			// msg.what selects the operation and msg.arg1 carries the progress value.
			int nOperation = msg.what;
			int nProgress = msg.arg1;
			
			switch( nOperation )
			{
			// Only code 18 is handled; any other message is ignored.
			case 18:
				String obj = (String) msg.obj;
				// Progress is applied only while getAsyncOperation() is true. The size is also
				// stored, so showDownloadProgress can restore it when the dialog is rebuilt.
				if(FmFileOperatorStatus.getAsyncOperation()){
					FmFileProgress.setTransferProgress( nProgress );
					FmFileOperatorStatus.setProgressSize( nProgress );
				}
				break;
			}			
		}	
	}
	
	/**
	 * Only the positive button reports PO_FORMAT_NOT_AUTHORITY to the listener; other buttons
	 * report nothing.
	 */
	private void showNotAuthorityPopup(){
		String message = mContext.getString(R.string.failCancelShareOrDeletedDoc) + " " + mContext.getString(R.string.requestAuthorityToOwner);
		Dialog dialog = DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.noAuthority)
				, 0
				, message
				, mContext.getString(R.string.confirm)
				, ""
				, ""
				, false
				, new DialogListener() {
					
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if(bPositive){
							if(mOnPoFormatListener != null){
								mOnPoFormatListener.onPoFormatFailResult(PoFormatResult.PO_FORMAT_NOT_AUTHORITY);
							}
						}
					}
				});
		dialog.show();
	}
	
	/**
	 * On confirm, the listener gets onPoFormatFailResult with PO_FORMAT_NOT_AUTHORITY as its
	 * argument.
	 */
	private void showWrongForamtPopup(){
		String message = mContext.getString(R.string.po_format_not_validate_file);
		Dialog dialog = DlgFactory.createDefaultDialog(mContext, mContext.getString(R.string.fm_property_type_unknown)
				, 0
				, message
				, mContext.getString(R.string.confirm)
				, ""
				, ""
				, false
				, new DialogListener() {
					
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if(bPositive){
							if(mOnPoFormatListener != null){
								mOnPoFormatListener.onPoFormatFailResult(PoFormatResult.PO_FORMAT_NOT_AUTHORITY);
							}
						}
					}
				});
		dialog.show();
	}
	
	/**
	 * doLaunchPoFormat receives a seed file path to open. onPoFormatFailResult is called only
	 * after the user confirms a failure popup.
	 */
	public interface OnPoFormatListener{
		public void doLaunchPoFormat(String seedFilePath);
		public void onPoFormatFailResult(PoFormatResult poFormatResult);
	}

	/**
	 * For PO_FORMAT_SUCCESS, args[0] must be the seed path as a String. The progress dialog stays
	 * up from validation through the download and is hidden only on completion or failure.
	 */
	@Override
	public void OnPoFormatResult(PoFormatResult result, FmFileItem poFormatItem, Object... args) {
		
		switch(result){
		case PO_FORMAT_SUCCESS:
			if(mOnPoFormatListener != null){
				mOnPoFormatListener.doLaunchPoFormat((String)args[0]);
			}
			break;
		case PO_FORMAT_VALIDATION_COMPLETE:
			// When the seed is not cached, a download starts and later events arrive as
			// DOWNLOAD_START and DOWNLOAD_COMPLETE. When it is cached, the seed is launched
			// immediately.
			if(!mPoFormatExecutor.isCachedPoFormatSeedFile()){
				mPoFormatExecutor.downloadSeedFile(poFormatItem);
			}else{
				HideProgress();
				if(mOnPoFormatListener != null){
					mOnPoFormatListener.doLaunchPoFormat(mPoFormatExecutor.getSeedFilePath());
				}
			}
			break;
		case PO_FORMAT_VALIDATION_FAIL:
			HideProgress();
			showWrongForamtPopup();
			break;
		case PO_FORMAT_DOWNLOAD_START:
			// The seed download is recorded as a one-item download list in the shared status, with
			// "/" as the target, before showDownloadProgress checks that command.
			ArrayList<FmFileItem> oDownloadList = new ArrayList<FmFileItem>();
			oDownloadList.add(poFormatItem);
			FmFileOperatorStatus.setAsyncOperation( null, null, UiEnum.EUnitCommand.eUC_FileDownload, null, oDownloadList );
			FmFileOperatorStatus.setTargetPathName( "/" );
			FmFileOperatorStatus.setAsyncOperationFileItem(poFormatItem);
			showDownloadProgress();
			break;
		case PO_FORMAT_DOWNLOAD_COMPLETE:
			// The shared download state and its iterator are cleared before the progress is hidden
			// and the seed is launched.
			FmFileOperatorStatus.clearAsyncOperation();
    		FmFileOperatorStatus.DestroyListIterator();
    		HideProgress();
			if(mOnPoFormatListener != null){
				mOnPoFormatListener.doLaunchPoFormat(mPoFormatExecutor.getSeedFilePath());
			}
			break;
		case PO_FORMAT_NOT_AUTHORITY:
			HideProgress();
			showNotAuthorityPopup();
			break;
		case PO_FORMAT_NETWORK_FAIL:
			HideProgress();
			Toast.makeText(mContext, mContext.getResources().getString(R.string.cm_err_network_fail), Toast.LENGTH_SHORT).show();
			break;
		}
	}

	/**
	 * Registered with FmFileProgress as its command listener; it takes no action for any command.
	 */
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		
	}
}
