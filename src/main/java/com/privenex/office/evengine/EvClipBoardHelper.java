/*
 * Abstract base for clipboard helpers. Building one makes sure the /sdcard/.clipboard directory
 * exists, subclasses supply copy, cut, paste and text access, and two static helpers move a Bitmap
 * to and from a file.
 */
package com.privenex.office.evengine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class EvClipBoardHelper 
{
	
	protected EvInterface	mEvInterface		= null;
	protected Activity		mActivity			= null;
	
	protected EvClipBoardHelper(Activity activity)
	{
		mActivity = activity;
		// Runs in every constructor, and its boolean result is dropped, so the helper is built
		// even when the directory could not be made.
		createClipboardDirectoty();
	}

	public void ClipBoardfinalize()
	{
		mActivity = null;
	}
	
	abstract public void OnEditCopyCut(int type, String path);
	abstract public boolean doPaste(EvInterface evInterface);
	abstract public void setData( int nEditMode, String strHtml );

	abstract public void setText(CharSequence text);
	abstract public String getText();	
	abstract public boolean hasText();

	static public boolean bitmap2File(Bitmap bm, String filePath)
	{
		boolean result = false;
		
		File checkfile = new  File(filePath);
		
		FileOutputStream fOut;
		try 
		{
			fOut = new FileOutputStream(checkfile);
		} 
		catch (FileNotFoundException e) 
		{
			return result;
		}
		
		// Always writes JPEG at quality 85, whatever extension filePath has; an IOException on
		// flush or close makes the result false.
		bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut);
		try 
		{
			fOut.flush();
			fOut.close();
			
			result = true;
		} 
		catch (IOException e) 
		{
		}
		
		return result;
	}
	
	static public Bitmap file2Bitmap(String filePath)
	{
		Bitmap bmp = null;
		 
		try
		{
			// BitmapFactory.decodeFile returns null for a missing or undecodable file, so callers
			// must expect null.
			bmp = BitmapFactory.decodeFile(filePath);
		}
		catch( Exception e )
		{
		}
		
		return bmp;
	}
	
	// 클립보드 디렉토리가 없는 경우 생성한다.
	protected boolean createClipboardDirectoty()
	{
		boolean result = true;
		
		File dir_file = new File("/sdcard/.clipboard");
		
		if(dir_file.exists())
		{
			if(dir_file.isDirectory())
				return true;
			else
			{
				// A plain file sitting at the path is deleted and replaced by a directory; failing
				// either step returns false.
				if(dir_file.delete())
				{
					if(!dir_file.mkdir())
						result = false;
				}
				else 
					result = false;
			}
		}
		else
		{
			if(!dir_file.mkdir())
				result = false;
		}
		
		return result;
	}
}
