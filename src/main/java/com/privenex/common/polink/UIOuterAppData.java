/*
 * Carries one outside request into the app as an Android Parcelable: an action code that picks
 * what to open, plus the fields that action needs, such as file and share ids, message, landing or
 * announce ids, a download URL, announce entries and cast data. Callers set the action and its
 * fields, then pass the object in a Parcel. writeToParcel writes every field in a fixed order, and
 * the Parcel constructor reads them back in that same order. CREATOR rebuilds instances on the
 * receiving side.
 */
package com.privenex.common.polink;

import android.os.Parcel;
import android.os.Parcelable;

import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.googleservice.chromecast.PoChromeCastData;

import java.util.ArrayList;

public class UIOuterAppData implements Parcelable
{
	// Action Type
	public static final int ACTION_NONE					=  0;

	// external + File
	public static final int ACTION_DOCUMENT_VIEW 		=  1;
	public static final int ACTION_SHARE_DOCUMENT_VIEW 	=  2;
	public static final int ACTION_WEBLINK_DOCUMENT_VIEW 	=  3;
	// message
	public static final int ACTION_MESSAGE_VIEW 		=  4;
	// group
	public static final int ACTION_SHARE_GROUP_DOCUMENT_VIEW =  5;

	// Push Landing Page
	public static final int ACTION_PUSH_NOTICE_LANDING_VIEW	= 6;
	public static final int ACTION_WEB_LANDING_VIEW	=  7;

	// Notice
	public static final int ACTION_COWORK_NOTICE_VIEW 	=  8;
	// External URL download
	public static final int ACTION_EXTERNAL_URL_DOWNLOAD_VIEW	= 9;
	
	
	// 자동 업로드 완료
	public static final int ACTION_AUTOUPLOAD_COMPLETE_VIEW	= 10;
	
	// COWORK 공유 문서
	public static final int ACTION_COWORK_SHARE_DOCUMENT_VIEW	= 11;
	
	// Chrome cast
	public static final int ACTION_LAUNCH_CHOMRE_CAST  = 12;

	public static final String EXTERNAL_TYPE_DEEP_LINK = "DEEP_LINK";
	public static final String EXTERNAL_TYPE_WEB_APP_VIEW = "view";
	
	public static final int ACTION_DEEP_LINK_VIEW_HOME = 13;
	public static final int ACTION_DEEP_LINK_VIEW_PAYMENT = 14;
	public static final int ACTION_DEEP_LINK_VIEW_PC_INDUCE = 15;
	
	public static final int ACTION_WEB_APP_VIEW_DRIVE = 16;
	public static final int ACTION_WEB_APP_VIEW_HOME = 17;
	
	public static final String	EXTERNAL_DEEP_LINK_HOME = "drive";
	public static final String	EXTERNAL_DEEP_LINK_PAYMENT = "pricing";
	public static final String	EXTERNAL_DEEP_LINK_PC_INDUCE = "pc";
	
	public static final String  EXTERNAL_WEB_APP_VIEW_MYDRIVE = "mypolarisdrive";
	public static final String  EXTERNAL_WEB_APP_VIEW_HOME = "home";

	/**
	 * Starts as ACTION_NONE (0), so an object that never had setAction called reports no action.
	 */
	private int 		mAction 	= ACTION_NONE;
	private String 		mFileId;
	private String 		mSharedId;
	private String	 	mOwnerId;
	private String	 	mWebLinkId;
	private String	 	mFileName;
	private String 		mRevision;
	/**
	 * Unlike the other strings, this one starts non-null, but a Parcel can still restore it as
	 * null if null was written.
	 */
	private String 		mDomain 	= "";
	private String 		mAID;
	private String 		mSID;
	private String      mDocDownloadUrl;
	private int			mMsgId;
	private int			mLandingId;
	private int			mAnnounceId;
	private long 		mGroupId;
	private int			mUploadCompleteCount;
	private PoChromeCastData mCastInfo;

	/**
	 * Created here so that readList in the Parcel constructor has a list to append into;
	 * getAnnounceList returns this same list object.
	 */
	private ArrayList<UIAnnounceData> mAnnounceList = new ArrayList<UIAnnounceData>();

	private String 		mTypeID;
	
	private boolean  	mIsShowAppDownload = false;
	
	public UIOuterAppData()
	{
		// nothing to do.
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Moving or dropping one read
	 * shifts every later field onto the wrong data.
	 */
	public UIOuterAppData(Parcel in)
	{
		this();
		mAction 		= in.readInt();
		mFileId 		= in.readString();
		mSharedId 		= in.readString();
		mOwnerId 		= in.readString();
		mWebLinkId 		= in.readString();
		mFileName 		= in.readString();
		mRevision 		= in.readString();
		mAID 			= in.readString();
		mSID 			= in.readString();
		mDocDownloadUrl	= in.readString();
		mGroupId 		= in.readLong();
		mMsgId 			= in.readInt();
		mLandingId 		= in.readInt();
		mAnnounceId 	= in.readInt();
		mTypeID			= in.readString();
		// readList appends into the existing, initially empty list rather than replacing it.
		in.readList(mAnnounceList, UIAnnounceData.class.getClassLoader());
		mUploadCompleteCount = in.readInt();
		mCastInfo 		= in.readParcelable(UIAnnounceData.class.getClassLoader());
		mDomain 		= in.readString();
		
		// The flag travels as an int. 1 reads as true; 0, or any other value, reads as false.
		mIsShowAppDownload = (1 == in.readInt() ? true : false);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// Keep this order identical to the Parcel constructor. A new field must be written and
		// read at the same position in both, for example appended after the flag at the end.
		dest.writeInt(mAction );
		dest.writeString(mFileId);
		dest.writeString(mSharedId);
		dest.writeString(mOwnerId);
		dest.writeString(mWebLinkId);
		dest.writeString(mFileName);
		dest.writeString(mRevision);
		dest.writeString(mAID);
		dest.writeString(mSID);
		dest.writeString(mDocDownloadUrl);
		dest.writeLong(mGroupId);
		dest.writeInt(mMsgId);
		dest.writeInt(mLandingId);
		dest.writeInt(mAnnounceId);
		dest.writeString(mTypeID);
		// Each entry is written with the Parcel's generic value encoding, which is why the reader
		// needs a class loader to rebuild UIAnnounceData items.
		dest.writeList(mAnnounceList);
		dest.writeInt(mUploadCompleteCount);
		// A null cast object is written as null and comes back as null.
		dest.writeParcelable(mCastInfo, flags);
		dest.writeString(mDomain);
		
		dest.writeInt((mIsShowAppDownload ? 1 : 0));
	}


	/*---------------------------------------------------------------------------
		Action Type
	 ---------------------------------------------------------------------------*/
	public void setAction(int action)
	{
		mAction = action;
	}

	public int getAction()
	{
		return mAction;
	}

	/*---------------------------------------------------------------------------
		Document Data
	 ---------------------------------------------------------------------------*/

	public void setFileId(String fileId)
	{
		mFileId = fileId;
	}

	public String getFileId()
	{
		return mFileId;
	}

	public void setSharedId(String sharedId)
	{
		mSharedId = sharedId;
	}

	public String getSharedId()
	{
		return mSharedId;
	}
	
	public void setOwnerId( String ownerId )
	{
		mOwnerId = ownerId;
	}
	
	public String getOwnerId()
	{
		return mOwnerId;
	}
	
	public void setWeblinkId( String weblinkId )
	{
		mWebLinkId = weblinkId;
	}
	
	public String getWeblinkId()
	{
		return mWebLinkId;
	}

	public void setFileName(String fileNmae)
	{
		mFileName = fileNmae;
	}

	public String getFileName()
	{
		return mFileName;
	}

	public void setRevision(String revision)
	{
		mRevision = revision;
	}

	public String getRevision()
	{
		return mRevision;
	}
	
	public void setAID( String AID )
	{
		mAID = AID;
	}
	
	public String getAID()
	{
		return mAID;
	}
	
	public void setSID( String SID )
	{
		mSID = SID;
	}
	
	public String getSID()
	{
		return mSID;
	}
	
	public void setGroupId( long GroupId )
	{
		mGroupId = GroupId;
	}
	
	public long getGroupId()
	{
		return mGroupId;
	}
	
	public void setMessageId( int MSgId )
	{
		mMsgId = MSgId;
	}
	
	public int getMessageId()
	{
		return mMsgId;
	}
	
	public void setLandingId( int landingId )
	{
		mLandingId = landingId;
	}
	
	public int getLandingId()
	{
		return mLandingId;
	}
	
	public void setAnnounceId( int announceId )
	{
		mAnnounceId = announceId;
	}
	
	public int getAnnounceId()
	{
		return mAnnounceId;
	}
	
	public void setDocDownloadUrl( String downloadUrl )
	{
		mDocDownloadUrl = downloadUrl;
	}
	
	public String getDocDownloadUrl()
	{
		return mDocDownloadUrl;
	}
	/**
	 * Appends without any check, so repeated or null entries are kept as given.
	 */
	public void addAnnounceData( UIAnnounceData uiData )
	{
		mAnnounceList.add( uiData );
	}
	
	public ArrayList<UIAnnounceData> getAnnounceList()
	{
		return mAnnounceList;
	}
	
	/**
	 * True only when the list exists and holds at least one entry; the null check guards against
	 * the list being null.
	 */
	public boolean hasAnnounceData()
	{
		
		if( mAnnounceList != null && mAnnounceList.size() > 0 )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void setUploadCompleteCount( int uploadCompleteCount )
	{
		mUploadCompleteCount = uploadCompleteCount;
	}
	
	public void setTypeID( String typeID )
	{
		mTypeID = typeID;
	}

	public String getTypeID()
	{
		return mTypeID;
	}

	
	public int getUploadCompleteCount()
	{
		return mUploadCompleteCount;
	}

	public void setCastData( PoChromeCastData castData )
	{
		mCastInfo = castData;
	}
	
	public PoChromeCastData getCastData()
	{
		return mCastInfo;
	}
	
	public void setDomain(String domain)
	{
		mDomain = domain;
	}
	
	public String getDomain()
	{
		return mDomain;
	}
	
	public void setShowDlgAppDownload( boolean isShow )
	{
		mIsShowAppDownload = isShow;
	}
	
	public boolean getShowDlgAppDownload()
	{
		return mIsShowAppDownload;
	}
	
	/**
	 * Android finds this static field by reflection to rebuild the object; createFromParcel defers
	 * to the Parcel constructor, so the field order there decides the result.
	 */
	public static final Parcelable.Creator<UIOuterAppData> CREATOR = new Parcelable.Creator<UIOuterAppData>() {
		public UIOuterAppData[] newArray(int size) {
			return new UIOuterAppData[size];
		}
		
		public UIOuterAppData createFromParcel(Parcel source) {
			return new UIOuterAppData( source );
		}
	};
}
