/*
 * Runs printing of the current document through the core interface and reports the outcome.
 * RequestPrint (current page only) and RequestMultiPrint (a page range) choose a temp directory
 * from getDir, save the bookmark, record the orientation, call SetPrintEx with that directory and
 * show the progress dialog. The core reports back through OnPrintMode once per page and
 * OnPrintedCount at the end; with pages rendered and no cancel, control passes to
 * RequestPrintIntent. onRequestViewerPrint deletes the temp files, resets the counters and flags,
 * and sends the result to the listener or, if none is set, to the activity.
 */
package com.privenex.common.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;

import com.privenex.common.CoNotification;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;

import java.io.File;

/**
 * Implements OnCommandListener so the save-confirm dialog and the progress-cancel command both
 * report back through onCommand.
 */
public class EvPrintHelper implements UiUnitView.OnCommandListener
{
	/**
	 * 현재 사용하는 폰의 화면 Orientation 정보
	 */
	protected int m_nPrintOrientationState = Configuration.ORIENTATION_UNDEFINED;
	/**
	 * Orientation held before the last change seen while printing; both orientation fields go back
	 * to UNDEFINED in onRequestViewerPrint.
	 */
	protected int m_nBeforePrintOrientationState = Configuration.ORIENTATION_UNDEFINED;

	UxDocViewerBase	m_oActivity;
	private OnPrintListener	m_oPrintListener;
	
	protected CoCoreFunctionInterface m_oCoreInterface = null;
	private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH;
	
	static public final String	SAMSUNG_WIFI_PRINTING	= "com.sec.android.app.mobileprint.PRINT";
	
	/**
	 * Set only by the progress cancel in onCommand; while true, OnPrintedCount skips the print
	 * intent and OnPrintMode counts every callback.
	 */
	protected boolean	mbPrintCancel	= false;
	protected ProgressDialog	mPrintProgressBar;
	/**
	 * Null until a request sets it, then always ends with "/"; if it is still null, new File(null)
	 * in onRequestViewerPrint throws a NullPointerException, which is caught and shown as an
	 * error.
	 */
	private String	mPrintDir	= null;
	
	/**
	 * Count of OnPrintMode page callbacks; m_nPrintMaxPage is the size of a multi-page range and
	 * stays 0 otherwise, which turns off progress updates.
	 */
	protected int m_nPrintCount = 0;
	protected int m_nPrintMaxPage = 0;
	
	protected int m_nPrintStartPage = 0;
	protected int m_nPrintEndPage = 0;
	
	/**
	 * Zoom ratio captured by RequestMultiPrint and returned by getZoomBeforePrint.
	 */
	protected int m_nPrintZoom = 0; 
	
	protected boolean	mbPrint	= false;
	
	public EvPrintHelper(UxDocViewerBase a_oActivity, OnPrintListener a_oOnPrintListener)
	{
		m_oActivity	= a_oActivity;
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		
		m_oPrintListener = a_oOnPrintListener;

		// Created once and reused by every print request; onLocale refreshes its title.
		mPrintProgressBar = new ProgressDialog(m_oActivity);
		mPrintProgressBar.setTitle(m_oActivity.getString(R.string.string_common_mainmenu_print));
	}
	
	/**
	 * Ends a print. Deletes each temp file and then the directory, resets the state, restores the
	 * progress text that OnPrintMode replaces for document type 2, then reports the result.
	 */
	public void onRequestViewerPrint(boolean a_bResult, boolean a_bCancle)
	{
		// Temp print file delete
		try
		{
			File temp = new File(mPrintDir);
			if (temp.isDirectory())
			{
				// If listFiles returns null, the loop throws a NullPointerException that the catch
				// below handles.
				for (File file : temp.listFiles())
					file.delete();
				
				temp.delete();
			}
				
		}
		catch(NullPointerException e)
		{
			CoNotification.Error(m_oActivity, R.string.string_common_msg_dialog_message_error);
		}
		
		m_nPrintOrientationState = Configuration.ORIENTATION_UNDEFINED;
		m_nBeforePrintOrientationState = Configuration.ORIENTATION_UNDEFINED;
		m_nPrintEndPage = 0;
		m_nPrintStartPage = 0;
		m_nPrintMaxPage = 0;
		m_nPrintCount = 0;
		
		if (m_oActivity.getDocType() == 2)
		{
			mPrintProgressBar.setTitle(m_oActivity.getString(R.string.string_viewer_mainmenu_print));
			mPrintProgressBar.setMessage(m_oActivity.getString(R.string.string_viewer_print_send_data));
		}
		
		// Cleared before the callback so isPrint already returns false inside it.
		mbPrint = false;
		// print result listener
		if( m_oPrintListener != null )
			m_oPrintListener.onPrintResult(a_bResult, a_bCancle);
		else
			m_oActivity.onPrintResult(a_bResult, a_bCancle);
	}

	/**
	 * {@linkplain OnPrintListener} set.
	 * 
	 * @param a_oPrintListener
	 * 		{@linkplain OnPrintListener}
	 */
	public void setPrintResultListener( OnPrintListener a_oPrintListener )
	{
		m_oPrintListener	= a_oPrintListener;
	}
	
	/**
	 * 현재 문서를 인쇄 요청한다.
	 */
	protected void RequestPrint()
	{
		mbPrintCancel	= false;
		
		// Unsaved new, template or modified documents are not printed; a confirm dialog is shown
		// instead and its answer comes back through onCommand, leaving every print field
		// untouched.
		if (m_oActivity.isNewFile() || m_oActivity.isNewTemplateFile() || m_oCoreInterface.isModified())
		{
			CoNotification.Confirm( m_oActivity, this, R.string.string_viewer_print_notice, UiEnum.EUnitCommand.eUC_Doc_Edit_Print_Save_Confirm);
			
			return;
		}
		
		// getDir returns the app-private directory with this name and creates it if needed;
		// DEFAULT_PATH is used only if it does not exist.
		File f			= new File("polarisPrint");
		String dirName	= f.getName();

		File new_dir;
		if (Build.VERSION.SDK_INT >= 24) 
		{
			new_dir = m_oActivity.getDir(dirName, Context.MODE_PRIVATE);
		}
		else{
		new_dir			= m_oActivity.getDir(dirName, Context.MODE_PRIVATE);
		}
		if (new_dir.exists()) {
			mPrintDir	= new_dir.getPath();
		} else {
			mPrintDir	= DEFAULT_PATH;
		}
		mPrintDir	+= "/";
		
		m_oCoreInterface.saveBookMark();
		// Both orientation fields start equal to the current orientation; onConfigurationChanged
		// moves them apart later.
		m_nBeforePrintOrientationState = m_nPrintOrientationState = m_oActivity.getResources().getConfiguration().orientation;
		
		// Start and end are both the current page index, so only one page is rendered into
		// mPrintDir.
		m_oCoreInterface.SetPrintEx(2, m_oCoreInterface.getCurrentPageIndex(), m_oCoreInterface.getCurrentPageIndex(), null, 2, 0, null, mPrintDir);
		if (mPrintProgressBar != null)
		{
			mPrintProgressBar.setMessage(m_oActivity.getString(R.string.string_viewer_print_send_data));
			// Indeterminate because m_nPrintMaxPage stays 0 here, so OnPrintMode never sets
			// progress.
			mPrintProgressBar.setIndeterminate(true);
			mPrintProgressBar.show();
		}
		
		mbPrint	= true;
	}
	
	/**
	 * Unlike RequestPrint, this has no unsaved-document check, and it empties the temp directory
	 * but keeps it. SetPrintEx is posted, so it runs after this method returns, once the dialog is
	 * shown and the zoom recorded.
	 */
	public void RequestMultiPrint(int startpage,int endpage)
	{
		m_nPrintEndPage = 0;
		m_nPrintStartPage = 0;
		
		mbPrintCancel	= false;
		
		m_nPrintStartPage = startpage;
		m_nPrintEndPage = endpage;
		
		File f			= new File("polarisPrint");
		String dirName	= f.getName();
		File new_dir;
		if (Build.VERSION.SDK_INT >= 24) 
		{
			new_dir = m_oActivity.getDir(dirName, Context.MODE_PRIVATE);
		}
		else{
		new_dir			= m_oActivity.getDir(dirName, Context.MODE_PRIVATE);
		}
		if (new_dir.exists()) {
			mPrintDir	= new_dir.getPath();
		} else {
			mPrintDir	= DEFAULT_PATH;
		}
		mPrintDir	+= "/";
		
		// Temp print file delete
		try
		{
			File temp = new File(mPrintDir);
			if (temp.isDirectory())
			{
				for (File file : temp.listFiles())
					file.delete();
			}
		}
		catch(NullPointerException e)
		{
			CoNotification.Error(m_oActivity, R.string.string_common_msg_dialog_message_error);
			
			// On failure, returns before the print starts and before mbPrint is set.
			return;
		}
		
		m_oCoreInterface.saveBookMark();
		m_nBeforePrintOrientationState = m_nPrintOrientationState = m_oActivity.getResources().getConfiguration().orientation;
		
		// new Handler() binds to the calling thread's looper, so the runnable runs on that thread
		// later.
		new Handler().post(new Runnable()
		{
			@Override
			public void run()
			{
	    		int printoptions = 0;
	    		printoptions	|= 2;
	    		// extra print option for sheet documents
	    		if( m_oActivity instanceof UxSheetEditorActivity )
	    			printoptions	|= 0x100;
	    		
				m_oCoreInterface.SetPrintEx(1, m_nPrintStartPage, m_nPrintEndPage, null, printoptions, 0, null, mPrintDir);
			}
		});
		
		if (mPrintProgressBar != null)
		{
			// Example: pages 3 to 7 give 7 - 3 + 1 = 5 as m_nPrintMaxPage and a determinate bar
			// that OnPrintMode advances; start equal to end keeps max at 0 and the bar
			// indeterminate.
			if (endpage - startpage > 0)
			{
				mPrintProgressBar.setMessage(m_oActivity.getString(R.string.string_viewer_print_send_data));
				mPrintProgressBar.setIndeterminate(false);
				m_nPrintMaxPage = endpage - startpage + 1;
				mPrintProgressBar.setProgress(0);
				mPrintProgressBar.show();
			}
			else
			{
				mPrintProgressBar.setMessage(m_oActivity.getString(R.string.string_viewer_print_send_data));
				mPrintProgressBar.setIndeterminate(true);
				mPrintProgressBar.show();
				
			}
		}
		
		m_nPrintZoom = m_oCoreInterface.getCurrentZoomRatio();
		
		mbPrint	= true;
	}
	
	/**
	 * Called when rendering finishes. Hides the progress dialog and clears the print flag and
	 * counters first. Unless cancelled, zero pages posts a failed result; otherwise the rendered
	 * files are opened up and the print intent is requested.
	 */
	public void OnPrintedCount( int nTotalCount )
	{
		if (mPrintProgressBar != null && mPrintProgressBar.isShowing())
			mPrintProgressBar.hide();
		mbPrint = false;
		m_nPrintCount = 0;
		m_nPrintMaxPage = 0;
		
		if (mbPrintCancel == false)
		{
			if( nTotalCount < 1 )
			{
				// no print data.
				new Handler().post(new Runnable()
				{
					@Override
					public void run()
					{
						// print end.
						onRequestViewerPrint(false, false);
					}
				});
			}
			else
			{
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
				{
					File f			= new File("polarisPrint");
					String dirName	= f.getName();
					File new_dir;
					if (Build.VERSION.SDK_INT >= 24) 
					{
						new_dir = m_oActivity.getDir(dirName, Context.MODE_PRIVATE);
					}
					else{
					new_dir			= m_oActivity.getDir(dirName, Context.MODE_PRIVATE);
					}
					// The second argument true limits read and execute permission to the owner.
					new_dir.setReadable(true, true);
					new_dir.setExecutable(true, true);
					
					File[] oPrintFiles	= new_dir.listFiles();
					for( File file : oPrintFiles )
					{
						file.setReadable(true, true);
					}
				}
				
				// event - create tempprint file
				new Handler().post(new Runnable()
				{
					@Override
					public void run()
					{
						// Posted to run after RequestPrintIntent below has been called.
						m_oCoreInterface.sendDummyPressEvent();
					}
				});
				
				// print - intent & print app in.
				if( m_oPrintListener != null)
					m_oPrintListener.RequestPrintIntent();
				else
					m_oActivity.RequestPrintIntent();
				
			}
		}
	}

	/**
	 * print mode check.
	 * @param a_strPrintPath	print path.
	 */
	public void OnPrintMode(String a_strPrintPath)
	{
		//Document Print(multi page)
		if (a_strPrintPath != null || mbPrintCancel)
		{
			// A non-null path, or any callback after a cancel, counts as one page; a null path
			// without a cancel ends the print.
			m_nPrintCount++;
			if( mPrintProgressBar != null && mPrintProgressBar.isShowing() && m_nPrintMaxPage > 0)
			{
				// For document type 2 the message becomes the print menu title;
				// onRequestViewerPrint restores it later.
				if (m_oActivity.getDocType() == 2)
				{
					mPrintProgressBar.setMessage(m_oActivity.getString(R.string.string_viewer_mainmenu_print));
				}
				else
				{
					mPrintProgressBar.setMessage(m_oActivity.getString(R.string.string_viewer_print_send_data));
				}
				mPrintProgressBar.setProgress(m_nPrintCount);
			}
		}
		else
		{
			if (mPrintProgressBar != null && mPrintProgressBar.isShowing())
				mPrintProgressBar.hide();
			
			// Cancel and the failure result are posted so they run after this callback returns.
			new Handler().post(new Runnable()
			{
				@Override
				public void run()
				{
					// print stop.
					m_oCoreInterface.cancel();
					
					// print end.
					onRequestViewerPrint(false, false);
				}
			});
		}
	}
	
	/**
	 * 인쇄중인지 여부
	 * @return true - 인쇄중, false - 인쇄 
	 */
	public boolean isPrint()
	{
		return mbPrint;
	}
	
	/**
	 * 인쇄 임시폴더 경로
	 * @return
	 */
	public String getPrintdir()
	{
		return	mPrintDir;
	}
	
	/**
	 * 인쇄 상태 설정
	 * @param a_bPrint true - 인쇄중, false - 인쇄
	 */
	public void setPrint(boolean a_bPrint)
	{
		// Lets callers override the flag that the request and end methods normally manage.
		mbPrint	= a_bPrint;
	}
	
	public int getZoomBeforePrint()
	{
		return m_nPrintZoom;
	}
	
	public int getPrintBeforeOrientationState()
	{
		return m_nBeforePrintOrientationState;
	}
	
	/**
	 * locale changed
	 */
	public void onLocale()
	{
		// Rereads the title string so it matches the new locale.
		if( mPrintProgressBar != null )
			mPrintProgressBar.setTitle(m_oActivity.getString(R.string.string_common_mainmenu_print));
	}

	/**
	 * Print Listener
	 * @see EvPrintHelper
	 */
	public interface OnPrintListener
	{
		/**
		 * a_bCancle is true only when the user cancelled through onCommand.
		 */
		public void onPrintResult(boolean a_bResult, boolean a_bCancle);
		public void RequestPrintIntent();
	}
	
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
	{
		// print progressbar cancel
		if( a_eCommand == UiEnum.EUnitCommand.eUC_ProgressCancel )
		{
			mbPrintCancel	= true;
			// The cancel flag is set before the core cancel so that later OnPrintedCount or
			// OnPrintMode callbacks treat the print as cancelled.
			m_oCoreInterface.cancel();
			
			onRequestViewerPrint(false, true);
		}
		else if(a_eCommand == UiEnum.EUnitCommand.eUC_Doc_Edit_Print_Save_Confirm)
		{
			// Forwards the save-confirm answer to the activity; this helper does not save anything
			// itself.
			m_oActivity.onCommand(a_oView, UiEnum.EUnitCommand.eUC_Doc_Edit_Print_Save_Confirm);
		}
	}
	
	public void onConfigurationChanged(Configuration newConfig)
	{
		// Tracked only while printing. Example: portrait to landscape sets the before value to
		// portrait and the current value to landscape.
		if( mbPrint && newConfig.orientation != m_nPrintOrientationState )
		{
			m_nBeforePrintOrientationState = m_nPrintOrientationState;
			m_nPrintOrientationState = newConfig.orientation;
		}
	}
}
