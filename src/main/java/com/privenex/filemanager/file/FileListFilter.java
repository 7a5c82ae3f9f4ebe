/*
 * Filters directory listings by name. Names starting with a dot are rejected, and the filter type
 * keeps files, directories, image extensions or supported extensions. The directory check builds
 * the file from the path given to setPath, not from dir, so setPath must come first.
 */
package com.privenex.filemanager.file;

import android.content.Context;

import com.privenex.common.util.FileUtils;
import com.privenex.filemanager.manager.IconManager;

import java.io.File;
import java.io.FilenameFilter;

public class FileListFilter implements FilenameFilter
{
	private String	m_strPath		= "";
	private int		m_nFilterType;
	private Context m_oContext;

	public FileListFilter( Context context, int nFilterType )
	{
		m_oContext		= context;
		m_nFilterType	= nFilterType;
	}

	@Override
	public boolean accept( File dir, String filename )
	{
		if( filename.charAt( 0 ) == '.' )
			return false;
		
		String strPathFileName	= m_strPath + "/" + filename;
		File file	= new File( strPathFileName );
		boolean ret = false;
		
		// The extension is the text after the last dot, so "a.b.jpg" gives "jpg"; a name with no
		// dot or a trailing dot gives null.
		int	index = filename.lastIndexOf( "." );
		switch( m_nFilterType )
		{
		default:
			ret = false;
			break;
		case 1:
			ret = file.isDirectory();
			break;
		case 0:
			if( !file.isDirectory() )
				ret = true;
			break;
		case 2:
		{
			String ext = null;
			if( index != -1 &&
				( filename.length() != index + 1 ) )
				ext = filename.substring(index+1);
			ret = IconManager.getInstance(m_oContext).isImageExt(ext);
		}
			break;
		case 3:
		{
			String ext = null;
			if( index != -1 &&
				( filename.length() != index + 1 ) )
				ext = filename.substring(index+1);
			if(ext!=null)
				ret = FileUtils.isSupported(ext);
		}
			break;
		}
		
		return ret;
	}

	public void setPath( String strPath )
	{
		m_strPath = strPath;
	}
}
