/*
 * A serializable record for one file or folder entry. The name and the extension are stored
 * separately, and googleExt holds a web-service extension that is kept apart from ext. There are
 * two notions of sameness. equal() compares type plus the absolute path, ignoring case. equals()
 * compares size, path and name exactly. The icon bitmap is transient and is not copied by clone,
 * so it is never carried across serialization or cloning.
 */
package com.privenex.filemanager.file;

import android.graphics.Bitmap;

import com.privenex.common.util.FileUtils;

import java.io.Serializable;

public class FileListItem implements Serializable
{

	/**
	 * Changing this value breaks deserialization of instances that were serialized earlier.
	 */
	private static final long	serialVersionUID	= -4601406543156323623L;

	public int		type			= 1;

	public boolean	isFolder		= true;

	public String	path			= "";
	public String	name			= "";
	public String	ext				= "";
	public String	googleExt		= "";
	public long		updateTime		= 0;
	public long		size			= 0;
	/**
	 * Left out of serialization, and clone also leaves it null in the copy.
	 */
	public transient Bitmap	icon			= null;
	public String	password		= "";
	public int		serviceType		= 0;
	public boolean	isSelect		= false;
	public boolean	isSDCard		= false;
	public int		recentPkey		= 0;
	public long		accessTime		= 0;
	public int		favoritePkey	= 0;

	
	@Override
	public FileListItem clone( )
	{
		// Fields are copied one by one. The String references are shared, which is harmless
		// because strings are immutable.
		FileListItem copy = new FileListItem();
		
		copy.type 			= this.type;
		copy.isFolder 		= this.isFolder;
		copy.path 			= this.path;
		copy.name 			= this.name;	//file & folder
		copy.ext 			= this.ext;
		copy.googleExt 		= this.googleExt;
		copy.updateTime 	= this.updateTime;
		copy.size 			= this.size;
		copy.password 		= this.password;
		copy.serviceType 	= this.serviceType;
		copy.isSelect 		= this.isSelect;
		copy.isSDCard 		= this.isSDCard;
		copy.recentPkey 	= this.recentPkey;
		copy.accessTime 	= this.accessTime;
		copy.favoritePkey 	= this.favoritePkey;
		
		return copy;
	}
	
	public boolean equal( FileListItem aItem )
	{
		// A case-insensitive comparison, so "/A/B.TXT" matches "/a/b.txt" when the types are
		// equal.
		if( aItem.type == this.type && aItem.getAbsolutePath( ).compareToIgnoreCase( this.getAbsolutePath( ) ) == 0 )
			return true;
		
		return false;
	}
	
	public boolean equal( int aType, String aPath )
	{
		if( this.type == aType && this.getAbsolutePath( ).compareToIgnoreCase( aPath ) == 0 )
			return true;
		
		return false;
	}
	
	public void setName( String aName, String aGoogleExt )
	{
		// google file extension change
		if( aGoogleExt != null && aGoogleExt.length( ) != 0 )
		{
			// convert file extension
			this.name = aName;
			// ext is cleared, so getFullFileName gives the bare name while getWebFileName appends
			// googleExt.
			this.ext = "";
			this.googleExt = aGoogleExt;
		}
		else
		{
			// check file extension
			int nIndex = aName.lastIndexOf( '.' );
			// A dot is split off only if it is not the first character, so ".hidden" stays whole.
			// It must also fall within the last five characters and must not be the last one. For
			// example, "report.docx" (length 11, dot at 6, and 6 > 5) becomes "report" plus
			// "docx". "archive.backup" (dot at 7, and 7 is not > 8) keeps its whole name. In that
			// case ext and googleExt keep their previous values.
			if( nIndex > 0 && nIndex > aName.length( ) - 6 && nIndex != aName.length( ) -1 )
			{
				this.name = aName.substring( 0, nIndex );
				this.ext = aName.substring( nIndex + 1 );
			}
			else
			{
				this.name = aName;
			}
		}
	}
	
	@Override
	public boolean equals( Object object )
	{
		// The argument is cast without a type check, so passing anything other than a FileListItem
		// throws ClassCastException.
		FileListItem nComparesFileItem = (FileListItem)object;
		
		if ( size == nComparesFileItem.size && path.equals( nComparesFileItem.path ) && name.equals( nComparesFileItem.name ) )
			return true;
		else
			return false;
	}

	public String getAbsolutePath( )
	{
		// Root "/" becomes empty so the result is "/a.txt" rather than "//a.txt". A path of "/sd"
		// gives "/sd/a.txt".
		String path = this.path.equals("/") ? "" : this.path;
		return path + "/" + getFullFileName( );
	}

	public String getFullFileName( )
	{
		if ( ext == null )
			return name;

		return ext.length( ) == 0 ? name : name + "." + ext;
	}

	public String getWebFileName( )
	{
		if ( googleExt != null && googleExt.length( ) != 0 )
			return name + "." + googleExt;
		else if ( ext != null && ext.length( ) != 0 )
			return name + "." + ext;
		return name;
	}

	public String getPath( )
	{
		// Each "//" is collapsed to "/", and the root becomes empty, so callers can append "/"
		// plus a name.
		String str = path.replace( "//", "/" );
		if( str.equals( "/" ) )
			str = "";
		return str;
	}
	
	public boolean isSupported( )
	{
		String strExt = null;
		// Folders and items with no extension at all are reported unsupported. googleExt is
		// checked before ext.
		if ( isFolder )
			return false;

		if ( googleExt != null && googleExt.length( ) != 0 )
			strExt = googleExt;
		else if ( ext != null && ext.length( ) != 0 )
			strExt = ext;
		else
			return false;
		
		return FileUtils.isSupported( strExt );
	}
}
