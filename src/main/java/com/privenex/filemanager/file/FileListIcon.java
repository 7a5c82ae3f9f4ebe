/*
 * Supplies the bitmaps shown beside entries in a file list. Folder, parent, cloud-service, DRM and
 * shortcut bitmaps are decoded once in the constructor and handed back as they are. Icons that
 * depend on a file's extension come from the IconManager singleton for the stored context. DRM
 * icons are chosen by asking the given DRM object about the file path built from a FileListItem's
 * path, name and ext. Every lookup reads only what the constructor set.
 */
package com.privenex.filemanager.file;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.privenex.filemanager.manager.IconManager;
import com.privenex.filemanager.porting.DRM;
import com.privenex.polarisoffice.R;

public class FileListIcon
{
	/**
	 * Kept so extension lookups and later decodes can reach IconManager and the app resources.
	 */
	Context context;
	public Bitmap Google, Boxnet;
	public Bitmap Parent, Folder;
	public Bitmap ICON_DRM_N;
	public Bitmap ICON_DRM_P;
	public Bitmap ICON_SHORT_CUT;
	
	
	public FileListIcon( Context aContext )
	{
		this.context = aContext;
		Resources res = aContext.getResources( );
		this.Google = BitmapFactory.decodeResource( res, R.drawable.ico_file_google );
		this.Boxnet = BitmapFactory.decodeResource( res, R.drawable.ico_file_box );
		this.Parent = BitmapFactory.decodeResource( res, R.drawable.ico_file_folder_up );
		this.Folder = BitmapFactory.decodeResource( res, R.drawable.ico_file_folder );
		this.ICON_DRM_N = BitmapFactory.decodeResource( res, R.drawable.ico_file_drm_n );
		this.ICON_DRM_P = BitmapFactory.decodeResource( res, R.drawable.ico_file_drm_p );
		this.ICON_SHORT_CUT = BitmapFactory.decodeResource( res, R.drawable.ico_file_shortcut );
	}
	
	public int getResByFileExt( String aFileExt )
	{
		return IconManager.getInstance( context ).getResIdByExt( aFileExt );
	}
	
	public int getTypeByFileExt( String aFileExt )
	{
		return IconManager.getInstance( context ).getTypeByExt( aFileExt );
	}
	
	private Bitmap getIconByFileExt( String aFileExt )
	{
		return IconManager.getInstance( context ).getBmpByExt( aFileExt );
	}
	
	public Bitmap getDRMFileIcon( DRM aDrm, FileListItem aFileItem )
	{
		Bitmap oImage = null;
		
		// For example path "/sdcard", name "a" and ext "jpg" give "/sdcard/a.jpg".
		String strFileName = aFileItem.path+"/"+aFileItem.name+"."+aFileItem.ext;
		int nMimeType = aDrm.getContentType( strFileName );
		
		// 1: image, 2: audio, 3: video
		switch( nMimeType )
		{
			case 1:
				// Unlike the cached fields, each call here decodes a new bitmap.
				oImage = BitmapFactory.decodeResource( context.getResources( ), R.drawable.ico_file_img );
				break;
			case 2:
				oImage = BitmapFactory.decodeResource( context.getResources( ), R.drawable.ico_file_audio );
				break;
			case 3:
				oImage = BitmapFactory.decodeResource( context.getResources( ), R.drawable.ico_file_video );
				break;
			default:
				// Any other content type falls back to the same null-extension bitmap that
				// getFileIcon uses for items without an extension.
				oImage = getIconByFileExt( null );
				break;
		}
		
		return oImage;
	}
	
	public Bitmap getShortcutIcon()
	{
		return ICON_SHORT_CUT;
	}
	
	public Bitmap getDRMIcon( DRM aDrm, FileListItem aFileItem )
	{
		String strFileName = aFileItem.path+"/"+aFileItem.name+"."+aFileItem.ext;
		
		int nMimeType = aDrm.getContentType( strFileName );
		int nResult = aDrm.getDrmContentJudge( nMimeType );
		
		// Only a judge result of exactly 1 selects ICON_DRM_P; every other value gives ICON_DRM_N.
		if( nResult == 1 )
			return ICON_DRM_P;
		else
			return ICON_DRM_N;
	}
	
	public Bitmap getFileIcon( FileListItem aItem )
	{
		String strExt = aItem.ext;
		
		// A non-empty googleExt wins over ext, so web items are matched by their service
		// extension.
		if( aItem.googleExt != null && aItem.googleExt.length() != 0 )
			strExt = aItem.googleExt;
		
		// When googleExt is empty, ext must not be null, or this call throws.
		if( strExt.length() > 0 )
		{
			// Lowercasing makes "PDF" and "pdf" resolve to the same icon.
			strExt = strExt.toLowerCase();
			return getIconByFileExt( strExt );
		}
		else
			return IconManager.getInstance( context ).getBmpByExt( null );
	}
	
	public Bitmap getFileIcon( String aFileName )
	{
		Bitmap oIcon = null;
		
		// The extension is taken after the last dot, so "report.v2.DOCX" looks up "docx". A name
		// ending in a dot gets the null-extension bitmap. A name with no dot at all returns null.
		int nDivPoint = aFileName.lastIndexOf( '.' );
		if( nDivPoint >= 0 )
		{
			String strExt = aFileName.substring( nDivPoint+1 );
			if( strExt.length() > 0 )
			{
				strExt = strExt.toLowerCase();
				oIcon = getIconByFileExt( strExt ); 
				return oIcon;
			}
			else
				return IconManager.getInstance( context ).getBmpByExt( null );
		}
		
		return oIcon;
	}
	
	public Bitmap getFolderIcon( String aFolderName )
	{
		Bitmap oIcon = null;
		
		// Only the exact name ".." gets the parent icon; every other name gets the plain folder.
		if( aFolderName.compareTo( ".." ) == 0 )
		{
			oIcon = this.Parent;
		}
		else
		{
			oIcon = this.Folder;
		}
		
		return oIcon;
	}
	
	public Bitmap getRootIcon( int aWebType )
	{
		Bitmap oIcon = null;
		
		// 0: local folder, 1: Google, 2: Box
		if( aWebType == 0 )
			oIcon = this.Folder;
		else if( aWebType == 1 )
			oIcon = this.Google;
		else if( aWebType == 2 )
			oIcon = this.Boxnet;
		
		// Any type other than 0, 1 or 2 leaves the result null.
		return oIcon;
	}
}
