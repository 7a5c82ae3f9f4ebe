/*
 * Captures the current page as an image and lets the user crop and share it. requestDocumentPrint
 * posts a SetPrintEx for the current page into a getDir directory. OnPrintedCount then makes those
 * files world-readable, takes the first one as the capture and starts a crop intent writing to a
 * fixed temp path. OnCropCaptureImage opens an action mode on the cropped file; its share item
 * copies the file to the external cache and shares the copy. Both temp files are deleted when the
 * action mode finishes, or after sharing from the menu dialog.
 */
package com.privenex.common.helpers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.privenex.common.EvShareHalper;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.office.common.UiImageCaptureActionModeCallback;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.util.EditorUtil;

import java.io.File;

/**
 * Implements the action-mode listener so item clicks and the finish event come back here.
 */
public class EvScreenCaptureHelper implements UiImageCaptureActionModeCallback.OnImageCaptureActionListener
{
	protected CoCoreFunctionInterface m_oCoreInterface = null;
	protected OnScreenCaptureListener m_oScreenCaptureListener;
	protected UxDocViewerBase	m_oActivity;
	
	private Dialog		m_oShareDialog;
	private final String DEFAULT_PATH = FmFileDefine.ROOT_FILE_MANAGER_PATH;
	
	private String	mPrintDir	= null;	
	protected boolean	mbPrint	= false;
	
	/**
	 * Null until getScreenCaptureFile takes the first rendered file.
	 */
	private String mCaptureImageFilePath = null;
	/**
	 * Fixed crop output path: the crop intent writes here and OnCropCaptureImage and sharing read
	 * from here.
	 */
	private String mCropImageFilePath = FmFileDefine.ROOT_FILE_MANAGER_PATH + "/" + ".capture_crop_temp.jpeg";
	
	private UiImageCaptureActionModeCallback m_ImageCaptureActionModeCallBack = null; 
	
	public EvScreenCaptureHelper(UxDocViewerBase a_oActivity, OnScreenCaptureListener	a_oOnScreenCaptureListener)
	{
		m_oActivity	= a_oActivity;
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		m_oScreenCaptureListener = a_oOnScreenCaptureListener;
	}
	
	/**
	 * Unlike the print helper, this leaves old files in the directory in place.
	 */
	public void requestDocumentPrint()
	{
		File f = new File("polarisPrint");
		String dirName = f.getName();
		File new_dir = m_oActivity.getDir(dirName, Context.MODE_WORLD_READABLE);
		if (new_dir.exists()) 
		{
			mPrintDir = new_dir.getPath();
		} 
		else 
		{
			mPrintDir = DEFAULT_PATH;
		}
		mPrintDir += "/";
		
		new Handler().post(new Runnable() 
		{
			@Override
			public void run() 
			{
				// Start and end are both the current page index, so one page is rendered.
				m_oCoreInterface.SetPrintEx(0, m_oCoreInterface.getCurrentPageIndex(), m_oCoreInterface.getCurrentPageIndex(), null, 2, 0, null, mPrintDir);
			}
		});
	}
	
	public void OnPrintedCount(int nTotalCount) 
	{
		// Zero or negative counts do nothing.
		if( nTotalCount > 0 )
			getScreenCaptureFile();
	}
	
	public void OnPrintMode( String strPrintFile )
	{
	}
	
	public void OnCropCaptureImage()
	{	
		// existFile needs the file to exist and be readable and writable, so this only goes ahead
		// after the crop has written its output.
		if(existFile(mCropImageFilePath))
		{
			m_ImageCaptureActionModeCallBack = new UiImageCaptureActionModeCallback(m_oActivity, mCropImageFilePath);
			m_ImageCaptureActionModeCallBack.setOnImageCaptureActionListener(this);
			m_oActivity.startActionMode(m_ImageCaptureActionModeCallBack);
		}
	}
	
	private void showScreenImageMenuDialog()
	{		
		// Menu dialog: share copies the crop, deletes both temp files and then shares the copy;
		// save only dismisses.
		View oView = LayoutInflater.from(m_oActivity).inflate(R.layout.screen_menu_layout, null);
		
		LinearLayout sahreLayout = (LinearLayout)oView.findViewById(R.id.share_via);
		sahreLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(m_oShareDialog != null && m_oShareDialog.isShowing())
					m_oShareDialog.dismiss();
				
				if(m_oActivity.m_strFilePath != null)
				{
					String	szImageName 	= EditorUtil.getFileNameWithoutExtension(m_oActivity.m_strFilePath);
					// Example: a document path ending "Report.docx" gives "<external
					// cache>/Report.JPEG", since CompressFormat.JPEG.toString() returns the enum
					// name.
					String 	szRealImagePath = m_oActivity.getExternalCacheDir().getAbsolutePath() + "/" + szImageName + "." + Bitmap.CompressFormat.JPEG.toString();
		  			EditorUtil.copyFile(mCropImageFilePath, szRealImagePath);
		  			
		  			// Deleted after the copy, so sharing uses only the cache copy.
		  			removeScreenTempFile();

					EvShareHalper.shareImage(m_oActivity, szRealImagePath);
				}
			}
		});
		
		LinearLayout imageSaveLayout = (LinearLayout)oView.findViewById(R.id.image_save);
		imageSaveLayout.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				if(m_oShareDialog != null && m_oShareDialog.isShowing())
					m_oShareDialog.dismiss();
			}
		});
		
		m_oShareDialog	= new Dialog(m_oActivity);
		m_oShareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_oShareDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		m_oShareDialog.setContentView(oView);
		// Width comes from a dimension resource; FLAG_DIM_BEHIND was cleared above so the screen
		// behind stays undimmed.
		m_oShareDialog.getWindow().getAttributes().width = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_create_slide_popup_width);
		m_oShareDialog.show();
	}
	
	private void removeScreenTempFile() 
	{
		if(existFile(mCaptureImageFilePath))
			new File(mCaptureImageFilePath).delete();
		
		if(existFile(mCropImageFilePath))
			new File(mCropImageFilePath).delete();
	}
	
	private boolean existFile(String a_oPath)
	{
		// A null path gives false; otherwise the file must exist and be readable and writable.
		boolean bExist = false;
		
		if(a_oPath != null)
		{
			File oFile = new File(a_oPath);
			if(oFile != null && oFile.exists() && oFile.canRead() && oFile.canWrite())
				bExist = true;
		}
		return bExist;
	}
	
	public boolean isPrint()
	{
		return mbPrint;
	}
	
	private boolean getScreenCaptureFile() 
	{
		boolean bReturn = false;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) 
		{
			File f			= new File("polarisPrint");
			String dirName	= f.getName();
			File new_dir	= m_oActivity.getDir(dirName, Context.MODE_WORLD_READABLE);
			
			// Passing false as the second argument makes the directory and files readable by all
			// users, not just the owner.
			new_dir.setReadable(true, false);
			new_dir.setExecutable(true, false);
			
			File[] oPrintFiles	= new_dir.listFiles();
			if (oPrintFiles.length > 0)
			{
				for( File file : oPrintFiles )
				{
					file.setReadable(true, false);
				}
					
				// Takes the first entry of listFiles, whose order is not defined, as the capture.
				mCaptureImageFilePath = oPrintFiles[0].getAbsolutePath();
				RequestScreenCropIntent();
				bReturn = true;
			}
		}
		// False below ICE_CREAM_SANDWICH or when the directory is empty.
		return bReturn;
	}
	
	public void RequestScreenCropIntent()
	{
		Intent oIntent = EditorUtil.createCropIntent(mCaptureImageFilePath, mCropImageFilePath);
		// A null intent or a missing crop activity leaves nothing started; the exception is only
		// printed.
		if(oIntent != null)
		{
			try 
			{
				m_oActivity.startActivityForResult(oIntent, UiEnum.ACTIVITY_REQUEST.REQ_SCREEN_CAPTURE_FILE);
			} 
			catch (ActivityNotFoundException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onActionModeFinished() 
	{
		// Deletes both temp files, so the crop cannot be reopened after the action mode ends.
		removeScreenTempFile();
	}
	
	@Override
	public void onActionItemClick( int nId) 
	{
		// Here the temp files are kept; they are deleted when onActionModeFinished runs.
		if(nId == R.id.image_share_mode)
		{
			if(m_oShareDialog != null && m_oShareDialog.isShowing())
				m_oShareDialog.dismiss();
			
			if(m_oActivity.m_strFilePath != null)
			{
				String szImageName = EditorUtil.getFileNameWithoutExtension(m_oActivity.m_strFilePath);
				String szRealImagePath = m_oActivity.getExternalCacheDir().getAbsolutePath() + "/" + szImageName + "." + Bitmap.CompressFormat.JPEG.toString();
				
				EditorUtil.copyFile(mCropImageFilePath, szRealImagePath);
				EvShareHalper.shareImage(m_oActivity, szRealImagePath);
			}
			
		}
		else if(nId == R.id.image_save_mode)
		{
			if(m_oShareDialog != null && m_oShareDialog.isShowing())
				m_oShareDialog.dismiss();
		}
	}
	
	/**
	 * Screen capture listener
	 */
	public interface OnScreenCaptureListener
	{
		/**
		 * a_bCancle reports whether the capture was cancelled.
		 */
		public void onScreenCaptureResult(boolean a_bResult, boolean a_bCancle);
	}
}
