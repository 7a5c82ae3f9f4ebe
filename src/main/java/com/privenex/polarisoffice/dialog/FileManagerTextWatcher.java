/*
 * Checks a file name as it is typed in a dialog and enables the dialog's positive button only for
 * an acceptable name. Each change checks for a blank name, a leading dot, and a name that the
 * parent activity reports as already existing. An error toast is shown for these unless the vendor
 * check says Samsung. setTargetFilename supplies the current name, so that on LG devices a change
 * of letter case alone stays allowed.
 */
package com.privenex.polarisoffice.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.FileError;
import com.privenex.polarisoffice.OfficeFileManager;
import com.privenex.polarisoffice.common.FileSelectActivity;

public class FileManagerTextWatcher implements TextWatcher{

	private AlertDialog m_oDialog = null;
	private Activity	m_oParent = null;
	private FileListItem mrItem = null;
	private Toast		m_oToastMsg = null;
	private String		m_oFileName = null;
	/**
	 * Holds the text after the previous change. afterTextChanged runs after onTextChanged, so here
	 * it still holds the old text, and the duplicate toast fires only when the text really
	 * changed.
	 */
	private String		m_oPreText = "";
	
	public FileManagerTextWatcher( AlertDialog oDialog, Activity oParent, FileListItem rItem )
	{
		m_oDialog = oDialog;
		m_oParent = oParent;
		mrItem = rItem;
	}
	
	/**
	 * Reuses one Toast, so repeated errors replace the shown text instead of queuing new toasts.
	 */
	public void onToastMessage( int nError )
	{	
		final String strMsg = FileError.getErrorMessage(m_oParent, nError);
		if( m_oToastMsg == null ) {
			m_oToastMsg = Toast.makeText( m_oParent, strMsg, Toast.LENGTH_SHORT );}
		else {
			m_oToastMsg.setText( strMsg );}
		m_oToastMsg.show();
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
		m_oPreText = s.toString();
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) 
	{
		String strText = s.toString();
		
		boolean bEnable = true;
		if( strText.trim().length() == 0 )					//Text를 입력하지 않으 경우 Disable
		{
			bEnable = false;
		}																					
		else if ( strText.trim().charAt(0) == '.'  )		//. 로 시작하는 이름은 Disable
		{
			bEnable = false;
			if(!Utils.isSamsungVender(m_oParent)){
				onToastMessage( -9 );
			}
		}
		
		else		
		{	
			// Parents of other types are not asked, so the name counts as new and the button is
			// enabled.
			boolean isExist = false;
			
			if(m_oParent instanceof OfficeFileManager){
				isExist = ((OfficeFileManager)m_oParent).isAlreadyExist(strText.trim(), mrItem);
			}
			else if(m_oParent instanceof FileSelectActivity){
				isExist = ((FileSelectActivity)m_oParent).isAlreadyExist(strText.trim());
			}
			if(isExist)	{
				
				// Example: with target Report, typing report differs exactly but matches when case
				// is ignored, so the button is enabled and the method returns before the final
				// setEnabled.
				if(Utils.isLGVender(m_oParent) && m_oFileName != null
						&& !strText.trim().equals(m_oFileName)
						&& strText.trim().toLowerCase().equals(m_oFileName.toLowerCase())) {									//LG: 대소문자만 바뀐 같은 이름은 Enable
					m_oDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
					return;
				}else{
					if( m_oPreText.compareTo(strText) != 0 && !Utils.isSamsungVender(m_oParent)) {	//EditText에 새로 입력 되었을경우
						onToastMessage( -3 );
					}
				}
				bEnable = false;				
			}
		}
		m_oDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(bEnable);
	
	}
	
	/**
	 * Null is ignored, which keeps any earlier name; the stored name is trimmed to match the
	 * trimmed text it is compared with.
	 */
	public void setTargetFilename(String oFileName){
		
		if(oFileName == null)
			return;

		m_oFileName = oFileName.trim();
	}
}
