/*
 * Shows a save-as dialog that proposes a folder and base name taken from the current file, then
 * returns the chosen full path. The extension comes from the document type, not from the old name.
 * The folder can be changed through FileSelectActivity, and the save button follows whether the
 * typed name is usable and not already taken. The dialog closes on a close broadcast, or when the
 * SD card is unmounted and the source file is gone.
 */
package com.privenex.polarisoffice.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.baseactivity.BaseActivity;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.file.FileInputFilter;
import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.porting.FileError;
import com.privenex.polarisoffice.R;

import java.io.File;

public class SaveAsActivity extends BaseActivity implements SdCardListener
{
	/**
	 * Holds the target folder, base name and extension. Every path check and the final result are
	 * built from it.
	 */
	private FileListItem		m_oItem					= new FileListItem();
	private int					m_nMode;
	private int					m_nType;
	private String				m_strOriginFile;
	private int					m_nOrientation	= 0;
	private int					m_nOrgOrientation	= 0;
	private IntentFilter		m_oCloseFilter			= null;
	private CloseActionReceiver		m_oCloseReceiver	= null;
	private EditText			m_etFileName			= null;
	private Toast				m_ToastMsg;
	private FileInputFilter		m_oInputFilter;
	private Handler				mDelayHandler = null;
	/**
	 * Name captured in onChangeScreen so the delayed selection uses the text as it was at that
	 * moment.
	 */
	private String				m_strFilename	= null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fm_saveas_dialog);
		setTitle(R.string.fm_saveas_title);

		m_oItem.type = 1;

		Intent i = getIntent();
		int nOption = i.getIntExtra("key_content_mode", 0);
		// The extra packs two values: 65538 gives mode 65538 / 65536 = 1 and type 65538 % 65536 =
		// 2.
		m_nMode = nOption / 65536;
		m_nType = nOption % 65536;

		// key_current_file must be present, or lastIndexOf throws.
		String curFile = i.getStringExtra("key_current_file");
		int index = curFile.lastIndexOf('/');
		if (index >= 0)
		{
			// "/sdcard/docs/report.docx" splits into path "/sdcard/docs" and name "report.docx".
			m_oItem.path = curFile.substring(0, index);
			curFile = curFile.substring(index + 1);

			// The 60-character cut applies before the extension is stripped, so it may cut into
			// the extension.
			if (curFile.length() > 60)
			{
				curFile = curFile.substring(0, 60);
			}
			
			String pCacheDir = FileUtils.getCacheDir(this);
			// A trailing slash is added before the case-insensitive comparison; a file sitting
			// directly in the cache folder is offered the external storage root instead.
			if( pCacheDir.equalsIgnoreCase(m_oItem.path + '/') )
			{
				m_oItem.path = Environment.getExternalStorageDirectory().toString();
			}
		}
		else
		{
			m_oItem.path = Environment.getExternalStorageDirectory().toString();
		}

		// Strips only from the last dot: "a.b.docx" becomes "a.b".
		index = curFile.lastIndexOf('.');
		if (index >= 0)
			m_oItem.name = curFile.substring(0, index);
		else
			m_oItem.name = curFile;

		m_oItem.ext = FileUtils.getFileExtension(m_nType, false);
		// A null extension means the type is unknown, so the dialog ends cancelled before any
		// receiver is registered.
		if (m_oItem.ext == null)
		{
			setResult(RESULT_CANCELED);
			finish();
		}
		else
		{
			if (m_nMode == 0)
			{
				m_strOriginFile = m_oItem.getAbsolutePath();
			}
			else if (m_nMode == 1)
			{
				m_strOriginFile = m_oItem.getPath();
			}
			else
			{
				setResult(RESULT_CANCELED);
				finish();
				// The return keeps an unknown mode from registering the receiver or touching the
				// views.
				return;
			}

			//Handler 생성
			mDelayHandler = new Handler();	
			
			// for close action
			m_oCloseReceiver = new CloseActionReceiver();
            m_oCloseFilter = new IntentFilter();
            m_oCloseFilter.addAction("com.privenex.polarisoffice.CLOSE");
            registerReceiver(m_oCloseReceiver, m_oCloseFilter);

            // initiate view
			m_etFileName = (EditText) findViewById(R.id.saveas_editname);
			m_etFileName.setText(m_oItem.name);
			//LG ICS 단말에서는 지연 후 선택 영역을 지정한다.
			if(Utils.isLGVender(this) && Utils.isICS())
			{
				// On LG ICS devices the selection is applied 200 ms later; elsewhere it is applied
				// at once. Selecting the whole name lets typing replace it.
				mDelayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						m_etFileName.setSelection(0, m_oItem.name.length());
					}
				}, 200);
			}
			else
			{
				m_etFileName.setSelection(0, m_oItem.name.length());
			}

			m_oInputFilter = new FileInputFilter(this);
			m_etFileName.setFilters(m_oInputFilter.getFilters());

			Button btnFolder = (Button) findViewById(R.id.saveas_folder);
			btnFolder.setText(m_oItem.path);

			// The watcher is added after setText, so the initial text does not trigger it.
			// checkFile is therefore called directly to set the save button for the proposed name.
			m_etFileName.addTextChangedListener(watcherEdit);
			checkFile(m_etFileName.getText().toString());

			if (Utils.isPanasonicVender(this) == true)
			{
				TextView tvInformation = (TextView) findViewById(R.id.saveas_information);
				tvInformation.setVisibility(View.VISIBLE);
				tvInformation.setText(R.string.pn_save_information);
			}

			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			if (!Utils.isSamsungVender(this) && !Utils.isLGVender(this))
			{
				Toast toast = Toast.makeText(this, R.string.fm_saveas_title, Toast.LENGTH_SHORT);
				toast.show();
			}
		}
	}

	@Override
	public void onDestroy()
	{
		if (m_oCloseReceiver != null)
			unregisterReceiver(m_oCloseReceiver);

		super.onDestroy();
	}
	
	@Override
	public void onChangeScreen(int nType)
	{
		// The try also absorbs the case where m_etFileName was never set because onCreate ended
		// early.
		if(Utils.isLGVender(this) && Utils.isICS())
		{
			try
			{
				m_strFilename = m_etFileName.getText().toString();
				mDelayHandler = new Handler();
				mDelayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						m_etFileName.setSelection(0, m_strFilename.length());
					}
				}, 200);
			}
			catch(NullPointerException e){}
		}		
		super.onChangeScreen(nType);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only an OK result updates the folder, and data is expected to be non-null then. The save
		// button is rechecked because the same name may already exist in the new folder.
		if (resultCode == RESULT_OK)
		{
			Button btnFolder = (Button) findViewById(R.id.saveas_folder);
			btnFolder.setText(data.getStringExtra("key_new_folder"));

			m_oItem.path = (String) btnFolder.getText();

			EditText et = (EditText) findViewById(R.id.saveas_editname);
			checkFile(et.getText().toString());
		}
	}

	private boolean checkFile(String newName)
	{
		// "/sdcard/docs", "report" and ext "docx" give "/sdcard/docs/report.docx". The button is
		// enabled, and true returned, only if no such file exists.
		File file = new File(m_oItem.getPath() + "/" + newName + "." + m_oItem.ext);
		boolean res = !file.exists();

		Button btnSave = (Button) findViewById(R.id.btn_save);
		btnSave.setEnabled(res);

		return res;
	}

	public void onToastMessage(int err)
	{
		String errMsg;

		errMsg = FileError.getErrorMessage(SaveAsActivity.this, err);
		// One toast is reused, so a new message replaces the shown text instead of queueing
		// another toast.
		if (m_ToastMsg == null)
		{
			m_ToastMsg = Toast.makeText(SaveAsActivity.this, errMsg, Toast.LENGTH_SHORT);
		}
		else
		{
			m_ToastMsg.setText(errMsg);
		}
		m_ToastMsg.show();
	}

	TextWatcher	watcherEdit	= new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s)
		{
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{
			String value = s.toString();
			// Whitespace-only names disable saving. The leading-dot test reads the untrimmed text,
			// so " .x" passes it.
			int nLen = value.trim().length();

			Button btnSave = (Button) findViewById(R.id.btn_save);
			if (nLen == 0)
			{
				btnSave.setEnabled(false);
			}
			else if (value.charAt(0) == '.')
			{
				onToastMessage(-9);
				btnSave.setEnabled(false);
			}
			else if (checkFile(value) == false)
			{
				// An existing file shows error -3; a leading dot shows -9.
				onToastMessage(-3);
				btnSave.setEnabled(false);
			}
			else
			{
				btnSave.setEnabled(true);
			}
		}
	};

	@Override
	public void onLocaleChange(int nLocale)
	{
		// Reapplies every localized label, since the views keep their old text after a locale
		// change.
		setTitle(R.string.fm_saveas_title);
		
		TextView tvFileName = (TextView) findViewById(R.id.saveas_filename);
		TextView tvLocation = (TextView) findViewById(R.id.saveas_location);

		Button btnSave = (Button) findViewById(R.id.btn_save);
		Button btnCancel = (Button) findViewById(R.id.btn_cancel);

		tvFileName.setText(R.string.fm_saveas_filename);
		tvLocation.setText(R.string.fm_saveas_location);
		
		if (Utils.isPanasonicVender(this) == true)
		{
			TextView tvInformation = (TextView) findViewById(R.id.saveas_information);
			tvInformation.setVisibility(View.VISIBLE);
			tvInformation.setText(R.string.pn_save_information);
		}

		btnSave.setText(R.string.cm_btn_save);
		btnCancel.setText(R.string.cm_btn_cancel);
		
		if (m_etFileName != null)
		{
			m_etFileName.setHint(R.string.cm_hint_filename);
		}
	}

	@Override
	public void onBackPressed()
	{
        super.onBackPressed();
	}

	public void OnOk(View view)
	{
		// Rechecks existence at press time, because a file could have appeared since the last
		// check.
		if (checkFile(m_etFileName.getText().toString()))
		{
			String filepath = m_oItem.getPath() + "/" + m_etFileName.getText().toString() + "." + m_oItem.ext;

			Intent data = new Intent();
			data.putExtra("key_new_file", filepath);

			if (m_nOrientation != m_nOrgOrientation)
			{
				data.putExtra("key_change_orient", true);
			}

			setResult(RESULT_OK, data);
			finish();
		}
		else
		{
			onToastMessage(-3);
		}
	}

	public void OnCancel(View view)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	public void OnFolder(View view)
	{
		// Request code 1; onActivityResult handles the reply without checking the request code.
		Intent i = new Intent(this, FileSelectActivity.class);

		i.putExtra("key_current_file", m_strOriginFile);
		i.putExtra("key_current_folder", m_oItem.getPath());
		i.putExtra("key_interanl_mode", 5);
		i.putExtra("key_dialog_title", R.string.po_dlg_title_save_folder);
		startActivityForResult(i, 1);
	}

	@Override
	public void isSdCardAction(String nowAction)
	{
		//Extra SD Card 처리,
		if(nowAction.equals("android.intent.action.MEDIA_UNMOUNTED"))
		{
			// If the source file vanished with the card, the dialog closes. Otherwise only a
			// missing target folder is replaced with the external storage root.
			File oFile = new File(m_strOriginFile);
			
			if(!oFile.exists())
			{
				finish();
			}
			else
			{
				oFile = new File(m_oItem.getPath());
				
				if(!oFile.exists())
				{
					m_oItem.path = Environment.getExternalStorageDirectory().toString();
					//Dialog에 보이는 폴더명을 바꾼다.
					Button btnFolder = (Button) findViewById(R.id.saveas_folder);
					btnFolder.setText(m_oItem.path);
				}
			}
		}
	}
	
	public class CloseActionReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			// Broadcasts without an action are ignored.
			if (action != null)
			{
				if (action.equals("com.privenex.polarisoffice.CLOSE"))
				{
					finish();
				}
			}
		}
	}

}
