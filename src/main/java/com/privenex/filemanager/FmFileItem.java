/*
 * Holds one file or folder entry, local or in another FmStorageType: its folder path, base name
 * and extension kept apart, a numeric type and icon resource from the extension, and sync,
 * sharing, revision and starring fields. Items start empty, from a java.io.File, or from a Parcel.
 * The File and naming paths fill m_strName and m_strExt and then call setExtType, which reads
 * m_bIsFolder and m_strName, so those must be set first. Path getters rebuild full paths from the
 * split fields, and getSizeString and getDateString keep their formatted text in m_strSize and
 * m_strUpdateTime. writeToParcel and the Parcel constructor must keep the same field order, and
 * clone copies fields by hand onto a default item.
 */
package com.privenex.filemanager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.privenex.common.service.DocSettingData;
import com.privenex.datamining.PoDataMiningEnum;
import com.privenex.filemanager.driveapi.vmemo.format.PoVMemoStatus;
import com.privenex.office.link.R;

import java.io.File;
import java.util.Date;

public class FmFileItem implements Parcelable
{
	public boolean weblinkCreated;
	public boolean needUpdatePush;
	public int lastFileRevision;
	public String referencePath = "";
	public String referenceName = "";
	public int sharedFolderDriveResion;

	public String getFileId()
	{
		return m_strFileId;
	}

	public String getTaskId()
	{
		return taskId;
	}
	
	public void setContents(String aContents)
	{
		this.contents = aContents;
	}
	
	public String getContents()
	{
		return contents;
	}

	public FmStorageType getStorageFileType()
	{
		return mStorageType;
	}
	
	/**
	 * True only for m_nExtType values 45 to 48, as set by setExtType or read from a Parcel.
	 */
	public boolean isPOFormatFileType()
	{
		switch(m_nExtType)
		{
			case 45:
			case 46:
			case 47:
			case 48:
				return true;
		}
		return false;
	}
	
	/**
	 * An item counts as synced only when its id parses as a long of zero or more. For example
	 * "120" gives false, while "", "abc" and "-3" give true, since a parse failure falls through
	 * to the final return.
	 */
	public boolean isUnSyncFileItem() {
		if(TextUtils.isEmpty(m_strFileId) == false) {
			try {
				long fileId = Long.parseLong(m_strFileId);
				if(fileId >= 0){
					return false;
				}
			} catch (NumberFormatException e) {} 
		}
		return true;
	}
	
	public boolean isVMemoFileType() {
		switch(m_nExtType)
		{
			case 50:
			case 51:
				return true;
		}
		return false;
	}

	public boolean isShareReceivedFile()
	{
		if( shared && isMyFile == false )
			return true;

		return false;
	}

	/**
	 * An empty item starts as a local folder with empty name parts, type 6, size 0 and the generic
	 * file icon. Callers then fill in the real values.
	 */
	public FmFileItem()
	{
		mStorageType = FmStorageType.LOCAL;
		m_bIsFolder = true;
		m_strPath = "";
		m_strName = "";
		m_strExt = "";
		m_nExtType = 6;
		m_nUpdateTime = 0;
		m_nSize = 0;
		m_nResourceID = R.drawable.ico_file_etc;
	}
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them, so any field added to one
	 * must go in the same place in the other. Fields the parcel does not carry, such as
	 * serviceType, m_strAccountId and m_bisRoot, keep their declared initial values.
	 */
	public FmFileItem(Parcel in)
	{
		// Enums travel as ordinals and come back through values(), so both ends need the same
		// constant order.
		this.mStorageType = FmStorageType.values()[in.readInt()];
		this.m_bIsFolder = (in.readInt() == 1);
		this.m_strPath = in.readString();
		this.m_strName = in.readString();
		this.m_strExt = in.readString();
		this.m_nExtType = in.readInt();
		this.m_nResourceID = in.readInt();
		this.m_nUpdateTime = in.readLong();
		this.m_strUpdateTime = in.readString();
		this.m_nSize = in.readLong();
		this.m_strSize = in.readString();
		this.m_strFileId = in.readString();
		this.m_strParentFileId = in.readString();
		this.pinUp = (in.readInt() == 1);
		this.hide = (in.readInt() == 1);
		this.weblinkCreated = (in.readInt() == 1);
		this.shared = (in.readInt() == 1);
		this.lastRevision = in.readInt();
		this.deletedTime = in.readInt();
		this.lastModifiedRevision = in.readInt();
		this.shareUpdateItem = in.readLong();
		this.shareCreateItem = in.readLong();
		this.lastAccessTime = in.readLong();
		this.taskId = in.readString();
		this.ownerName = in.readString();
		this.isDownload =  in.readInt() == 1;
		this.isSynchronized = in.readInt() == 1;
		this.isMyFile = in.readInt() == 1;
		this.shareId = in.readLong();
		this.needUpdatePush = in.readInt() == 1;
		this.inflowRoute = PoDataMiningEnum.PoInflowRoute.values()[in.readInt()];
		this.contents = in.readString();
		this.md5 = in.readString();
		this.referenceId = in.readString();
		this.lastFileRevision = in.readInt();
		this.referencePath = in.readString();
		this.referenceName = in.readString();
		this.sharedFolderDriveResion = in.readInt();
		this.originalId = in.readString();
		this.isValidatedShareFile = in.readInt() == 1;
		this.isDirectUploadFile = in.readInt() == 1;
		this.publicAuthority = in.readInt();
		this.starredTime = in.readLong();
		this.shouldSyncStarredTime = in.readInt() == 1;
		this.docSettingData = in.readParcelable(DocSettingData.class.getClassLoader());
		this.m_strPoDrivePath = in.readString();
	}
	
	/**
	 * Builds a local item from a file on disk. A folder gets no extension and type 6. A file is
	 * split at its last dot and typed by setExtType.
	 */
	public FmFileItem(File a_oFile)
	{
		m_strFileId = "";
		mStorageType = FmStorageType.LOCAL;
		// m_bIsFolder and m_strName must be set before setExtType runs, because it branches on
		// both.
		m_bIsFolder = a_oFile.isDirectory();
		m_strPath = a_oFile.getParent();
		
		if ( m_bIsFolder )
		{
			m_strName = a_oFile.getName();
			m_strExt = "";
			m_nExtType = 6;
			
			// The ".." entry gets the up-folder icon; other folders get the normal folder icon.
			if ( m_strName.compareTo("..") == 0 )
			{
				m_nResourceID = FmFileIcon.getFolderResID(true);
			}
			else
			{
				m_nResourceID = FmFileIcon.getFolderResID(false);
			}
			m_nSize = 0;
		}
		else
		{
			String	fullname = a_oFile.getName();
						
			// Splits at the last dot, so "archive.tar.gz" gives name "archive.tar" and extension
			// "gz". A name with no dot keeps an empty extension.
			int nExtPos = fullname.lastIndexOf(".");
			if ( nExtPos > -1 )
			{
				m_strName = fullname.substring ( 0 , nExtPos );
				m_strExt = fullname.substring ( nExtPos+1 );
				setExtType(m_strExt);
				
			}
			else
			{
				m_strName = fullname;
				m_strExt = "";
				setExtType(m_strExt);
			}
			m_nSize = a_oFile.length();
		}

		m_nUpdateTime = a_oFile.lastModified();
		m_strUpdateTime = "";
		m_strSize = null;
		
		m_strFileId = "";
		contentSrc = "";
		serviceType = -1;
		
		contents = "";
	}	
	
	public FmFileItem(File a_oFile, String drivePath)
	{
		this(a_oFile);
		m_strPoDrivePath = drivePath;
	}

	/**
	 * Two items are equal when size, folder path, base name and file id all match. Extension and
	 * storage type are not compared.
	 */
	@Override
	public boolean equals(Object a_oObject)
	{
		if ( !(a_oObject instanceof FmFileItem) )
			return false;

		FmFileItem compareItem = (FmFileItem) a_oObject;
		return m_nSize == compareItem.m_nSize
				&& m_strPath.equals(compareItem.m_strPath)
				&& m_strName.equals(compareItem.m_strName)
				&& m_strFileId.equals(compareItem.m_strFileId);
	}

	public String getAbsolutePath()
	{
        String rightPath;

        if (m_strPath.equals("/"))
            rightPath = "/";
        else
            rightPath = FmFileUtil.getRidOfLastPathSeperator(m_strPath);

        if (m_strName != null && m_strName.length() > 0
                && m_strPath.compareToIgnoreCase("/") != 0
                && m_strPath.compareToIgnoreCase("PATH://") != 0)
        {
            rightPath = FmFileUtil.addPathDelemeter(rightPath);
        }

        if (TextUtils.isEmpty(m_strExt))
            rightPath += m_strName;
        else
            rightPath += (m_strName + "." + m_strExt);

		return rightPath;
	}

	public String getReferencePath()
	{
		if (TextUtils.isEmpty(referencePath))
			return null;

        String rightPath;
        if (referencePath.equals("/"))
            rightPath = "/";
        else
            rightPath = FmFileUtil.getRidOfLastPathSeperator(referencePath);

        if (referenceName != null && referenceName.length() > 0 &&
                referencePath.compareToIgnoreCase("PATH://") != 0 )
        {
            rightPath = FmFileUtil.addPathDelemeter( rightPath );
        }

        // The extension comes from this item's m_strExt, not from the reference fields.
        if (TextUtils.isEmpty(m_strExt))
            rightPath += referenceName;
        else
            rightPath += (referenceName + "." + m_strExt);

        return rightPath;
	}

	public String getPoDrivePath()
	{
		return m_strPoDrivePath;
	}

	/**
	 * Returns null rather than "" when there is no extension, unlike getFullFileName, which then
	 * returns the bare name.
	 */
	public String  getFileExtName()
	{
		if( m_strExt == null || m_strExt.length() == 0 )
			return null;
		
		return m_strExt;
	}

	public String getFullFileName()
	{
		return m_strExt == null || m_strExt.length() == 0 ? m_strName : m_strName + "." + m_strExt;
	}
	
	public String getFullFileNameForWeb()
	{
		return m_strExt == null || m_strExt.length() == 0 ? m_strName : m_strName + "." + m_strExt;
	}

	public String getFileName()
	{
        return m_strName;
	}

	public int getFileExtType()
	{
		return m_nExtType;
	}

	public String getPath()
	{
		String convertPath = m_strPath;
		
		if( !m_strPath.contains("PATH://") )
		{
			convertPath = convertPath.replace("//", "/");
		}
		return convertPath;
	}

	/**
	 * The first call formats m_nSize and keeps the text in m_strSize, and later calls return that
	 * text. A negative size returns null and stores nothing.
	 */
	public String getSizeString()
	{
		if( m_strSize != null )
			return m_strSize;
		
		if ( m_nSize < 0 )
			return null;

		m_strSize = FmFileUtil.getSizeString(m_nSize);
		return m_strSize;
	}
 
	public long getSize()
	  
	{
		return m_nSize;
	}

	public boolean isFolder()
	{
		return m_bIsFolder;
	}

	public boolean isUpFolder()
	{
		if ( m_bIsFolder == true && m_strName.compareTo("..") == 0 )
			return true;
		
		return false;
	}

	public boolean isInBoxFolder()
	{
		if( mStorageType.equals(FmStorageType.POLINK) && m_bIsFolder == true )
		{
			if( m_strName != null && m_strName.toLowerCase().equals("Inbox".toLowerCase()))
			{
				String parentPath = FmFileUtil.addPathDelemeter(m_strPath);

                return parentPath.toLowerCase().equals("PATH://drive/".toLowerCase());
			}
		}
		return false;
	}
	public boolean isSharedFolder()
	{
		return TextUtils.isEmpty(referenceId) ? false : true;
	}
	public boolean isSharedFolderChildItem()
	{
		return TextUtils.isEmpty(referencePath) && !m_strPath.contains("PATH://team/") ? false : true;
	}

	public String getDateString(Context a_context)
	{
		return getDateString(a_context, false);
	}

	/**
	 * Chooses lastAccessTime or m_nUpdateTime. A value of 0 gives the fixed placeholder. Any other
	 * value is formatted with the context's date and time formats joined by a space.
	 */
	public String getDateString(Context a_context, boolean isAccessTime)
	{
		long time = 0;

		if(isAccessTime)
			time = lastAccessTime;
		else
			time = m_nUpdateTime;

		if ( time == 0 )
			return "----/--/--";

		java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(a_context);
		java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(a_context);
		Date time_Date = new Date (time);
		// The result is stored in m_strUpdateTime even when the access time was formatted.
		m_strUpdateTime = dateFormat.format(time_Date) + " " + timeFormat.format(time_Date);
		return m_strUpdateTime;
	}
	
	/**
	 * Formats the given time the same way but stores nothing on the item.
	 */
	public String getDateString(Context a_context, long time)
	{
		if ( time == 0 )
			return "----/--/--";

		java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(a_context);
		java.text.DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(a_context);
		Date time_Date = new Date (time);
		return dateFormat.format(time_Date) + " " + timeFormat.format(time_Date);
	}

	/**
	 * A null extension changes nothing. Otherwise the lowercased extension sets the icon, and the
	 * type comes from FmFileTypeMap for files, or is 8 for ".." and 7 for other folders.
	 */
	public void setExtType(String a_strFileExtName)
	{
		String	file_ext = a_strFileExtName;
		if (file_ext == null)
			return;
		
		file_ext = file_ext.toLowerCase();
		
		// The icon is set here for folders too, but getFileResID works out folder icons again and
		// ignores this value for them.
		m_nResourceID = FmFileIcon.getFileResID(file_ext);

		if ( m_bIsFolder )
		{
			if ( m_strName.compareTo("..") == 0 )
				m_nExtType = 8;
			else
				m_nExtType = 7;
		}
		else 
		{
			m_nExtType = FmFileTypeMap.getFileType(file_ext);
		}
		
		// NONE 파일 특수케이스 처리 
		if( m_nExtType == 6 )
		{
			// When the type comes out as 6 but an extension was given, the extension goes back
			// into the name. For example, name "foo" with m_strExt "xyz" becomes name "foo.xyz"
			// with no extension. The text appended is m_strExt, not the lowercased argument.
			if( file_ext.length() > 0 )
			{
				m_strName += "." + m_strExt;
				m_strExt = "";				
			}
		}		
	}
	
	/**
	 * The inbox icon wins first. Folders get their icon from the name, and files return the icon
	 * stored by setExtType or the constructors.
	 */
	public int getFileResID()
	{
		if ( isInBoxFolder() )
			return R.drawable.cmd_list_ico_file_inbox;

		if ( m_bIsFolder )
		{
			if ( m_strName.compareTo("..") == 0 )
				return FmFileIcon.getFolderResID(true);
			else
				return FmFileIcon.getFolderResID(false);
		}
		else
		{
			return m_nResourceID;			
		}
	}

	/**
	 * Points the item at another file: its folder and its name with extension; the file type is
	 * kept.
	 */
	public void setAbsolutePath(String a_strAbsolutePath)
	{
		// m_strExt is cleared first because setName leaves it untouched when the new name has no
		// extension it will split off.
		m_strPath = FmFileUtil.getPath(a_strAbsolutePath);
		m_strExt = "";
		setName(FmFileUtil.getFileName(a_strAbsolutePath));
	}

	/**
	 * Splits only when the dot is not the first character and at most four characters follow it.
	 * "report.ppsx" (dot at 6, length 11, 6 > 5) splits into "report" and "ppsx". "data.backup"
	 * (dot at 4, 4 > 5 fails) stays whole, as does ".profile". This method does not call
	 * setExtType.
	 */
	public void setName(String a_strFileName)
	{
		int nExtPos = a_strFileName.lastIndexOf('.');
		if ( nExtPos > 0 &&  nExtPos > a_strFileName.length() - 6 )	// .ppsx
		{
			if( nExtPos == a_strFileName.length()-1)	// "."으로 끝나 있는 경우 
			{
				m_strName = a_strFileName;
				return;
			}
			
			m_strName = a_strFileName.substring ( 0 , nExtPos );
			m_strExt  = a_strFileName.substring ( nExtPos+1 );
		}
		else
		{
			m_strName = a_strFileName;
		}
	}
	
	/**
	 * 확장자가 포함된 파일명을 인자로 넘겨줬을 경우 파일명과 확장자를 분리 처리하는 method
	 */
	public void setName(String a_strFileName, String a_strFileExt)
	{
		// Splits the name only when its own suffix matches the given extension, then types the
		// item from the given extension.
		int nIndex = a_strFileName.lastIndexOf('.');
		
		// With no extension given, the name is split at its last dot unless the dot is first or
		// last. For example "memo.txt" gives "memo" and "txt", and setExtType then runs on "txt".
		if(a_strFileExt == null || a_strFileExt.length() == 0) {
			
			// 확장자가 없는 파일.
			if(nIndex > 0 && nIndex != a_strFileName.length()-1) {
				m_strName = a_strFileName.substring ( 0 , nIndex );
				m_strExt  = a_strFileName.substring ( nIndex+1 );
				
				setExtType(m_strExt);
				return;
			} 
			
			m_strName = a_strFileName;
			return;
		}
		
		if(nIndex > -1) {
			// 정상 케이스. 
			String file_name = a_strFileName.substring ( 0 , nIndex );
			String file_ext  = a_strFileName.substring ( nIndex+1 );
			
			// The suffix must match the given extension ignoring case. "Data.PDF" with "pdf"
			// splits into "Data" and "PDF", while "notes.bak" with "txt" keeps the whole name.
			if(file_ext.length() == 0 || !file_ext.equalsIgnoreCase(a_strFileExt) ) {
				m_strName = a_strFileName;
			} else {
				m_strName = file_name;
				m_strExt  = file_ext;			
			}
		} else {
			m_strName = a_strFileName;
		}
		
		// If the item still has an empty extension, the given one is stored. So "notes" with "txt"
		// ends as name "notes", extension "txt". A null m_strExt is left null.
		if(m_strExt != null && m_strExt.length() == 0)	// 리스트에서 확장자를 빼냈는데 없을 경우에는 리스트 변수값을 설정.
			m_strExt = a_strFileExt;
		
		// Types the item from the given extension, not from the stored one.
		setExtType(a_strFileExt);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * The write order here is the read order of the Parcel constructor. Booleans go as 1 or 0,
	 * enums as ordinals, and docSettingData as a nested Parcelable.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.mStorageType.ordinal());
		dest.writeInt(m_bIsFolder ? 1 : 0);
		dest.writeString(this.m_strPath);
		dest.writeString(this.m_strName);
		dest.writeString(this.m_strExt);
		dest.writeInt(this.m_nExtType);
		dest.writeInt(this.m_nResourceID);
		dest.writeLong(this.m_nUpdateTime);
		dest.writeString(m_strUpdateTime);
		dest.writeLong(this.m_nSize);
		dest.writeString(m_strSize);
		dest.writeString(this.m_strFileId);
		dest.writeString(this.m_strParentFileId);
		dest.writeInt(this.pinUp ? 1 : 0);
		dest.writeInt(this.hide ? 1 : 0);
		dest.writeInt(this.weblinkCreated ? 1 : 0);
		dest.writeInt(this.shared ? 1 : 0);
		dest.writeInt(this.lastRevision);
		dest.writeInt(this.deletedTime);
		dest.writeInt(this.lastModifiedRevision);
		dest.writeLong(this.shareUpdateItem);
		dest.writeLong(this.shareCreateItem);
		dest.writeLong(this.lastAccessTime);
		dest.writeString(this.taskId);
		dest.writeString(this.ownerName);
		dest.writeInt(this.isDownload ? 1 : 0 );
		dest.writeInt(this.isSynchronized ? 1 : 0 );
		dest.writeInt(this.isMyFile ? 1:0);
		dest.writeLong(this.shareId);
		dest.writeInt(this.needUpdatePush ? 1:0);
		dest.writeInt(this.inflowRoute.ordinal());
		dest.writeString(this.contents);
		dest.writeString(this.md5);
		dest.writeString(this.referenceId);
		dest.writeInt(this.lastFileRevision);
		dest.writeString(this.referencePath);
		dest.writeString(this.referenceName);
		dest.writeInt(this.sharedFolderDriveResion);
		dest.writeString(this.originalId);
		dest.writeInt(this.isValidatedShareFile ? 1:0);
		dest.writeInt(this.isDirectUploadFile ? 1:0);
		dest.writeInt(this.publicAuthority);
		dest.writeLong(this.starredTime);
		dest.writeInt(this.shouldSyncStarredTime ? 1:0);
		dest.writeParcelable(this.docSettingData, flags);
		dest.writeString(this.m_strPoDrivePath);
	}

	/**
	 * Android uses this to rebuild items, and arrays of them, from a Parcel.
	 */
	public static final Parcelable.Creator<FmFileItem> CREATOR
			= new Parcelable.Creator<FmFileItem>() 
	{
		public FmFileItem createFromParcel(Parcel source) 
		{
			return new FmFileItem(source);
		}

		public FmFileItem[] newArray(int size) 
		{
			return new FmFileItem[size];
		}
	};
	
	/**
	 * Starts from a default item and copies fields one by one. Fields not assigned here, such as
	 * noticeId, poVMemoStatus and the restore fields, keep their initial values in the copy.
	 */
	@Override
	public FmFileItem clone() 
	{
		FmFileItem clone = new FmFileItem();

		clone.mStorageType = this.mStorageType;
		clone.m_bIsFolder = this.m_bIsFolder;
		clone.m_strPath = this.m_strPath ;
	    clone.m_strName = this.m_strName ;
	    clone.m_strExt = this.m_strExt ;
	    clone.m_nExtType = this.m_nExtType ;
	    clone.m_nResourceID = this.m_nResourceID ;
	    clone.m_nUpdateTime = this.m_nUpdateTime ;
	    clone.m_strUpdateTime = this.m_strUpdateTime ;
	    clone.m_nSize = this.m_nSize ;
	    clone.m_strSize = this.m_strSize ;
	    clone.m_strFileId = this.m_strFileId ;
	    clone.m_strParentFileId = this.m_strParentFileId ;
	    clone.contentSrc = this.contentSrc ;
	    clone.serviceType = this.serviceType ;
	    clone.m_isAutoRestoreFile = this.m_isAutoRestoreFile ;
	    clone.m_strAccountId  = this.m_strAccountId ;
	    clone.lastAccessTime = this.lastAccessTime ;
	    clone.lastRevision = this.lastRevision ;
		clone.pinUp = this.pinUp;
		clone.hide = this.hide;
		clone.weblinkCreated = this.weblinkCreated;
		clone.shared = this.shared;
		clone.isDownload = this.isDownload;
		clone.deletedTime = this.deletedTime;
		clone.lastModifiedRevision = this.lastModifiedRevision;
		clone.taskId = this.taskId;
		clone.isSynchronized = this.isSynchronized;
		clone.isMyFile = this.isMyFile;
		clone.ownerName = this.ownerName;
	    clone.m_bisRoot = this.m_bisRoot ;
		clone.shareUpdateItem = this.shareUpdateItem;
		clone.shareCreateItem = this.shareCreateItem;
		clone.m_strPoDrivePath = this.m_strPoDrivePath;
		clone.needUpdatePush = this.needUpdatePush;
		clone.inflowRoute = this.inflowRoute;
		clone.contents = this.contents;
		clone.md5 = this.md5;
		clone.referenceId = this.referenceId;
		clone.lastFileRevision = this.lastFileRevision;
		clone.referencePath = this.referencePath;
		clone.referenceName = this.referenceName;
		clone.sharedFolderDriveResion = this.sharedFolderDriveResion;
		clone.originalId = this.originalId;
		clone.isValidatedShareFile = this.isValidatedShareFile;
		clone.isDirectUploadFile = this.isDirectUploadFile;
		clone.shareId = this.shareId;
		clone.publicAuthority = this.publicAuthority;
		clone.starredTime = this.starredTime;
		clone.shouldSyncStarredTime = this.shouldSyncStarredTime;
		// Only the reference is copied, so the clone and the original share one DocSettingData
		// object.
		clone.docSettingData = this.docSettingData;
		
		return clone;
	}
	
	public FmStorageType mStorageType;
	public boolean m_bIsFolder;
	public String m_strPath;
	public String m_strName;
	public String m_strExt;
	public int m_nExtType;
	/**
	 * Icon resource from setExtType or the constructors, returned by getFileResID for files.
	 */
	public int m_nResourceID;
	public long m_nUpdateTime;
	/**
	 * Last text produced by getDateString with a Context and a flag, or the empty string set by
	 * the File constructor.
	 */
	public String m_strUpdateTime;
	public long m_nSize;
	/**
	 * Cached text for getSizeString. Null means it has not been worked out yet.
	 */
	public String m_strSize;

	/**
	 * Sync id. isUnSyncFileItem treats only a non-negative number as synced.
	 */
	public String m_strFileId = "";
	public String m_strParentFileId  = "";
	public String contentSrc  = "";
	public int serviceType = -1;
	public boolean m_isAutoRestoreFile = false;
	public String m_strRestoreFileId = "";
	public String m_strRestoreOriginalFilePath = "";
	public boolean m_isRestoreNewFile = false;
	public String m_strAccountId = "";
	public long lastAccessTime;
  	public int lastRevision = 0;
	public boolean pinUp;
	public boolean hide;
	public boolean shared;
	public boolean isDownload = true;
	public int deletedTime;
	public int lastModifiedRevision;
	public boolean m_bisRoot = false;
	public String taskId = "";
	public boolean isSynchronized = true;
	public boolean isMyFile = true;
	public String ownerName = "";
	public long shareUpdateItem;
	public long shareCreateItem;
	public String m_strPoDrivePath;
	public PoDataMiningEnum.PoInflowRoute inflowRoute = PoDataMiningEnum.PoInflowRoute.NONE;
	public String contents = "";
	public String md5 = "";
	public long shareId;
	public String referenceId = "";
	public String originalId = "" ;
	public boolean ignoreUpdatingViewCount = true;
	public boolean isValidatedShareFile = false;
	public String noticeId;
	/**
	 * Starts at -1. The value is carried through Parcel and clone with shouldSyncStarredTime.
	 */
	public long starredTime = -1;
	public boolean shouldSyncStarredTime;
	public PoVMemoStatus poVMemoStatus = PoVMemoStatus.UnChecked;
	public DocSettingData docSettingData = new DocSettingData();
	public boolean isDirectUploadFile;
	public int publicAuthority;
}
