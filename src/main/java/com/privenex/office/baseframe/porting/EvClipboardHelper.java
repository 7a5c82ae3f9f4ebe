/*
 * Wraps the system text clipboard for the editor engine and keeps the last type-1 copy payload in
 * mBackupHtml. Copy/cut notifications go through OnEditCopyCut, which records the backup and
 * writes plain text to the clipboard for type 0. Pasting is handed back to the engine through
 * doPaste. Two static helpers write bitmaps to files as JPEG and read them back, and the
 * constructor prepares a clipboard directory on external storage.
 */
package com.privenex.office.baseframe.porting;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.ClipboardManager;

import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class EvClipboardHelper 
{
	@SuppressWarnings("deprecation")
	private ClipboardManager mClipboardManager = null;
	private EvInterface      mEvInterface      = null;
	private Activity         mActivity         = null;
	/**
	 * Reset to empty on every copy/cut notification and filled only when the type is 1.
	 */
	private String           mBackupHtml       = new String();
	
	@SuppressWarnings("deprecation")
	public EvClipboardHelper(Activity activity)
	{
		mActivity = activity;
		mClipboardManager = (ClipboardManager)activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		
		// 클립보드 디렉토리에 대한 에러 처리가 필요함.
		createClipboardDirectoty();
	}
	
	@SuppressWarnings("deprecation")
	public void ClipBoardfinalize()
	{
		// With the manager cleared, hasText returns false, getText returns null and doPaste
		// returns false.
		mClipboardManager = null;
		mActivity         = null;
		mClipboardManager = null;
	}
	@SuppressWarnings("deprecation")
	public boolean hasText()
	{
		return (null == mClipboardManager ? false : mClipboardManager.hasText());
	}
	
	@SuppressWarnings("deprecation")
	public String getText()
	{
		if (null == mClipboardManager)
			return null;
		CharSequence text = mClipboardManager.getText();
		return (null == text ? null : text.toString());
	}
	
	@SuppressWarnings("deprecation")
	public void setText(CharSequence text)
	{
		if (null != mClipboardManager)
			mClipboardManager.setText(text);
	}
	
	@SuppressWarnings("deprecation")
	public void setData(int type, String data)
	{
		if (null != mClipboardManager)
		{
			if (0 == type)
				mClipboardManager.setText(data);
		}
	}

	public boolean doPaste(EvInterface evi)
	{
		boolean bRet = false;
		if (null != mClipboardManager)
		{
			mEvInterface = evi;
			
			// The flag stays 0 in editor mode 2. Otherwise it is 1 only when the engine reports no
			// native clipboard data.
			int bNative = 0;
			if (mEvInterface.IGetEditorMode_Editor() != 2)
			{
				EV.BWP_OP_INFO opInfo = mEvInterface.IGetBWPOpInfo_Editor();
				if(null != opInfo)
					bNative = ( opInfo.bHasNativeClipboardData ==0) ? 1 : 0 ;
			}
			
			mEvInterface.IEditDocument(2, bNative, 0, null);
			
			bRet = true;
		}
		return bRet;
	}
	 
	/**
	 * Writes the bitmap as JPEG at quality 85. Returns false if the file cannot be opened for
	 * writing, or if flush or close fails.
	 */
	public static boolean bitmap2File(Bitmap bm, String fName)
	{
		boolean bRet = true;
		File file = new File(fName);
		FileOutputStream fOut;
		try
		{
			fOut = new FileOutputStream(file);
		}
		catch (FileNotFoundException e)
		{
			return false; 
		}
		bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);		
		try
		{
			fOut.flush();
			fOut.close();
		}
		catch (IOException e)
		{
			bRet = false;
		}
		
		return bRet;
	}
	
	/**
	 * decodeFile returns null for a missing or undecodable file, and the catch also turns any
	 * thrown exception into null.
	 */
	public static Bitmap file2Bitmap(String fName)
	{
		Bitmap bmp = null;
		try
		{
		    bmp = BitmapFactory.decodeFile(fName);
		}
		catch (Exception e)
		{
			bmp = null;
		}
        return bmp;
	}
	/**
	 * render된 값을 mode에 따라 캐시모드에 저장함.
	 */
	public void OnEditCopyCut(int type, String data)
	{
		// Clearing first means a null or empty payload leaves no stale backup from an earlier
		// copy.
		mBackupHtml = "";
		if (data == null || 0 == data.length()) return; // data가 null일때 or data값이 빈값일 때 return
		
		if(type == 1)
		{
			mBackupHtml = data;
		}

		// setData writes only type 0, so type-1 data is kept in the backup and never placed on the
		// clipboard.
		setData(type, data);
	}
	
	/**
	 * Returns true when the directory already exists or was created. A plain file at that path is
	 * deleted and replaced by a directory. mkdir creates no missing parent directories, and the
	 * constructor ignores the result.
	 */
	protected boolean createClipboardDirectoty()
	{
		boolean bRet = true;
		
		File clipboardDirectory = new File("/sdcard/.clipboard");
		if(clipboardDirectory.exists())
		{
			if(!clipboardDirectory.isDirectory())
			{
				if(clipboardDirectory.delete())
				{
					if(!clipboardDirectory.mkdir())
						bRet = false;
				}
				else
					bRet = false;
			}
		}
		else
		{
			if(!clipboardDirectory.mkdir())
				bRet = false;
		}
		
		return bRet;
	}
}
