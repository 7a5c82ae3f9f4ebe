/*
 * Converts stored group, message, attendee, share, cache and cowork records into the UI model
 * objects. Each list converter maps its elements through the matching single-item converter.
 * Message conversion builds display text from string resources chosen by the message type. For
 * share-related system messages it also parses the share fields out of the generic sm_data
 * columns. After converting a group message list, it marks each share-creation message as canceled
 * when a cancellation exists for the same file. makeAttendeeDataToGroupName builds a group title
 * from attendee names, leaving out the signed-in user and capping the length.
 */
package com.privenex.filemanager.polink.message;

import android.content.Context;
import android.support.annotation.NonNull;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkConvertUtils;
import com.privenex.filemanager.polink.cowork.TFileInfo;
import com.privenex.filemanager.polink.cowork.TGetHistory;
import com.privenex.filemanager.polink.cowork.TGetUser;
import com.privenex.filemanager.polink.cowork.TGetWork;
import com.privenex.filemanager.polink.cowork.UIFileInfo;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.cowork.UIPdfConvertInfo;
import com.privenex.filemanager.polink.cowork.UIUser;
import com.privenex.filemanager.polink.cowork.UIWork;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.office.link.R;

import java.util.ArrayList;

/**
 * Poinkm UI상에 표시되기 위한 데이터를 변환 시키는 클래스.
 */
public class UIConvertUtil
{
	/*
	 * Group Title에 표시되어질 그룹명의 최대 길이 
	 */
	private static final int MAX_GROUP_NAME_LENGTH = 50;
	
	/**
	 * @param groupList Database TGroupInfo 리스트 
	 * @return UI형식에 맞춘 TGroupInfo List 데이터 리턴
	 */
	public static ArrayList<UIGroupData> convertGroupListData( ArrayList<TGroupInfo> groupList )
	{
		// A null input gives an empty list, not null. A null element becomes a null entry, because
		// convertGroupData returns null for it.
		ArrayList< UIGroupData > uiGroupList = new ArrayList< UIGroupData >();

		if( groupList != null )
		{
			int size = groupList.size();
			
			for( int i = 0; i < size; i++ )
			{
				TGroupInfo groupInfo = groupList.get( i );
				UIGroupData uiGroupData = convertGroupData( groupInfo );
				uiGroupList.add( uiGroupData );
			}
		}
		
		return uiGroupList;
	}

	/**
	 * @param groupInfo DB based Group Info
	 * @return UI형식에 맞춘 TGroupInfo
	 */
	public static UIGroupData convertGroupData( TGroupInfo groupInfo )
	{
		UIGroupData uiGroupData = null;
		
		// groupInfo가 null이면 null 리턴
		if ( groupInfo == null )	return uiGroupData;

		uiGroupData = new UIGroupData( groupInfo.id );
		uiGroupData.setGroupTitle( groupInfo.gn );
		uiGroupData.setNewMsgCount( groupInfo.nmc );
		uiGroupData.setAttendeeCount( groupInfo.ac );
		// If the group has no last message, the last-message data is null, because
		// convertMessageData returns null for null input.
		uiGroupData.setLastMessageData( convertMessageData( groupInfo.lm ) );
		
		return uiGroupData;
	}

	/**
	 * @param messageInfo DB based Message Info
	 * @return UI형식에 맞춘 TMessgeInfo
	 */
	public static UIMessageData convertMessageData( TMessageInfo messageInfo )
	{
		UIMessageData messageData = null;
		
		// messageInfo가 null이면 null 리턴
		if ( messageInfo == null )	return messageData;

		// The cast for share types further down assumes this factory returns a UISystemMessageData
		// for system types 3, 5 and 6. Any other subclass would throw ClassCastException.
		messageData = UIMessageData.createMessageData( messageInfo.id, messageInfo.t );

		messageData.setSystemMessageType( messageInfo.sm_t );
		messageData.setTime( messageInfo.ti );
		messageData.setMessageStatus( messageInfo.status );
		// If the application context is unavailable, the message text is an empty string rather
		// than null.
		messageData.setMessage( UIConvertUtil.getConvertedMessage( messageInfo ) );
		messageData.setEditorId( messageInfo.eid );
		messageData.setEditorName( messageInfo.en );

		// 3 : share created, 5 : share canceled, 6 : share updated
		if( ( messageData.getSystemMessageType() == 3 )
		  || ( messageData.getSystemMessageType() == 5 )
		  || ( messageData.getSystemMessageType() == 6 ) )
		{
			// Only these three types receive the parsed share fields. Other system types keep only
			// their formatted text.
			updateSystemMessageFromShareData( ( UISystemMessageData )messageData, messageInfo );
		}
		
		return messageData;
	}

	/**
	 * @param groupAttendeeList Database Based Group Attendee List
	 * @return UI형식에 맞춘 TAttendeeInfo List 
	 */
	public static ArrayList<UIAttendeeData> convertGroupAttendeeList( ArrayList<TAttendeeInfo> groupAttendeeList )
	{
		// A null list gives an empty result. Null elements become null entries.
		ArrayList< UIAttendeeData > uiAttendeeList = new ArrayList< UIAttendeeData >();
		
		if( groupAttendeeList != null )
		{
			int size = groupAttendeeList.size();
			
			for( int i = 0; i < size; i++ )
			{
				TAttendeeInfo attendeeInfo = groupAttendeeList.get( i );
				UIAttendeeData uiAttendeeData = convertAttendeeData( attendeeInfo );
				uiAttendeeList.add( uiAttendeeData );
			}
		}
		
		return uiAttendeeList;
	}

	/**
	 * @param attendeeInfo Database based Group Attendee Info
	 * @return UI형식에 맞춘 TAttendeeInfo
	 */
	public static UIAttendeeData convertAttendeeData( TAttendeeInfo attendeeInfo )
	{
		UIAttendeeData uiAttendeeData = null;
		
		if ( attendeeInfo == null )	return uiAttendeeData;
		
		uiAttendeeData = new UIAttendeeData();
		uiAttendeeData.setId( attendeeInfo.id );
		uiAttendeeData.setGroupId( attendeeInfo.gid );
		uiAttendeeData.setAttendeeName( attendeeInfo.an );
		uiAttendeeData.setLastSendInviteTime( attendeeInfo.it );
		uiAttendeeData.setEmail( attendeeInfo.e );
		
		return uiAttendeeData;
	}
	
	/**
	 * @param groupMessageList Database based Group Message List
	 * @return UI형식에 맞춘 TMessageInfo List
	 */
	public static ArrayList<UIMessageData> convertGroupMessageList( ArrayList<TMessageInfo> groupMessageList )
	{
		// A null list gives an empty result, and the cancellation pass below is skipped.
		ArrayList< UIMessageData > uiMessageList = new ArrayList< UIMessageData >();
		
		if( groupMessageList != null )
		{
			int size = groupMessageList.size();
			
			for( int i = 0; i < size; i++ )
			{
				TMessageInfo messageinfo = groupMessageList.get( i );
				UIMessageData uimessagedata = convertMessageData( messageinfo );
				uiMessageList.add( uimessagedata );
			}
			
			// 공유 취소 메시지가 있는 파일의 공유 생성 메시지를 취소 상태로 표시
			for ( int i = 0; i < size; i++ )
			{
				// Every type-3 message is compared with every type-5 message by file id. Because
				// the inner scan covers the whole list, a cancellation placed before the creation
				// still counts. For example, [cancel f1, create f1, create f2] marks only the
				// create for f1.
				UIMessageData shareCreate = uiMessageList.get( i );
				
				if ( shareCreate.getSystemMessageType() == 3 )
				{
					String shareCreateFileId = ( ( UISystemMessageData )shareCreate ).getFileId();
					
					for ( int j = 0; j < size; j++ )
					{
						UIMessageData shareCancel = uiMessageList.get( j );
						
						if ( shareCancel.getSystemMessageType() == 5 )
						{
							String shareCancelFileId = ( ( UISystemMessageData )shareCancel ).getFileId();
						
							if ( shareCreateFileId.equals( shareCancelFileId ) )
							{
								// The flag is only ever set to true here. Several cancellations
								// for the same file simply set it again.
								shareCreate.setShareCanceled( true );
							}
						}
					}
				}
			}
		}
		return uiMessageList;
	}
	
	/**
	 * @param messageInfo DB Based Message Row Data
	 * @return : SystemMessage의 경우 문자열 처리를 한 메시지 문자열 
	 */
	public static String getConvertedMessage( TMessageInfo messageInfo )
	{
		// The empty string is the result when there is no context, when t is neither 1 nor 2, and
		// when sm_t matches none of the branches.
		String msg = "";
		Context context = CommonContext.getApplicationContext();
		if ( context == null )	return msg;
		// Type 1 is a user message and shows its raw text d. Type 2 is a system message whose text
		// comes from a format resource selected by sm_t.
		if ( messageInfo.t == 1 )
			msg = messageInfo.d;
		else if ( messageInfo.t == 2 )
		{
			if ( messageInfo.sm_t == 1 )
			{
				msg = context.getString( R.string.string_group_create, messageInfo.sm_an, messageInfo.sm_data1 );
			}
			else if ( messageInfo.sm_t == 2 )
			{
				msg = context.getString( R.string.string_group_add_attendee, messageInfo.sm_an, messageInfo.sm_data1 );
			}
			else if ( messageInfo.sm_t == 3 )
			{
				// For share creation and cancellation, the file name in sm_data2 has its format
				// extension removed before it goes into the text.
				msg = context.getString( R.string.string_group_create_share, messageInfo.sm_an, PoLinkConvertUtils.removePoFormatExtension( messageInfo.sm_data2 ) );
			}
			else if ( messageInfo.sm_t == 5 )
			{
				msg = context.getString( R.string.string_group_cancel_share, messageInfo.sm_an, PoLinkConvertUtils.removePoFormatExtension( messageInfo.sm_data2 ) );
			}
			else if ( messageInfo.sm_t == 4 )
			{
				msg = context.getString( R.string.string_group_attendee_exit, messageInfo.sm_an );
			}
			else if ( messageInfo.sm_t == 6 )
			{
				// For share update, sm_data2 is used unchanged.
				msg = context.getString( R.string.string_group_update_share, messageInfo.sm_data2 );
			}
			else if ( messageInfo.sm_t == 7 )
			{
				// The rename text receives sm_data3 first and sm_data2 second.
				msg = context.getString( R.string.string_group_update_share_rename, messageInfo.sm_data3, messageInfo.sm_data2 );
			}
		}
		return msg;
	}

	/**
	 * @param shareData Message Entry로 부터 추출된 Share Data를 가지는 객체
	 * @param messageInfo Shared Message 정보.
	 */
	public static void updateSystemMessageFromShareData( UISystemMessageData shareData, TMessageInfo messageInfo )
	{
		// The share fields come from fixed positions. sm_data1 is the file id, sm_data2 the file
		// name, sm_data3 the revision, sm_data4 the modified time, sm_data5 the size, and sm_data6
		// the share id.
		shareData.setActorEmail( messageInfo.sm_ae );
		shareData.setActorId( messageInfo.sm_aid );
		shareData.setActorName( messageInfo.sm_an );
		shareData.setFileId( messageInfo.sm_data1 );
		shareData.setFileName( messageInfo.sm_data2 );
		// sm_data3 and sm_data4 must be decimal strings within int range, and sm_data5 must be
		// within long range. Otherwise parseInt or parseLong throws NumberFormatException, which
		// propagates out of convertMessageData.
		shareData.setLastRevision( Integer.parseInt( messageInfo.sm_data3 ) );
		shareData.setLastModifiedTime( Integer.parseInt( messageInfo.sm_data4 ) );
		shareData.setFileSize( Long.parseLong( messageInfo.sm_data5 ) );
		shareData.setShareId( messageInfo.sm_data6 );
	}

	/**
	 * @param attendeeList Attendee List 데이터 
	 * @param bAttendeeHasOwnUser Attendee 리스트에 본인 계정 포함 여부
	 * @return Group Title을 리턴한다.
	 */
	public static String makeAttendeeDataToGroupName( ArrayList<PoMessagingAttendeeData> attendeeList, boolean bAttendeeHasOwnUser )
	{
		String strGroupName = "";
		if( attendeeList == null )
			return strGroupName;
		
		// The signed-in user's id identifies that user's own entry, which is left out of the
		// title.
		String userId = PoLinkUserInfo.getInstance().getUserData().userId;
		int attendeeSize = attendeeList.size();
		
		// The list holds nobody but the user in two cases: size 1 when the user is included, size
		// 0 when not. Either case uses the empty-group resource string.
		if( attendeeSize == ( bAttendeeHasOwnUser ? 1 : 0 ) )
		{
			strGroupName = CommonContext.getApplicationContext().getString( R.string.group_attendee_empty_group_name );
		}
		else if( attendeeSize == ( bAttendeeHasOwnUser ? 2 : 1 ) )
		{
			// With exactly one other attendee, the title is that attendee's name, or their email
			// when the name is null or empty.
			for( int attendeeIndex = 0; attendeeIndex < attendeeSize; attendeeIndex++ )
			{
				PoMessagingAttendeeData oAttendeeData = attendeeList.get( attendeeIndex );
				
				if( !oAttendeeData.id.equals( userId ) )
				{
					if( oAttendeeData.attendeeName != null && oAttendeeData.attendeeName.length() > 0 )
						strGroupName = oAttendeeData.attendeeName;
					else
						strGroupName = oAttendeeData.email;
				}
			}
		}
		else
		{
			// With several others, their names or emails are joined with ", ". For example, [A, B,
			// me] builds "A, B, " because the separator is skipped only after the last index.
			for( int attendeeIndex = 0; attendeeIndex < attendeeSize; attendeeIndex++ )
			{
				PoMessagingAttendeeData oAttendeeData = attendeeList.get( attendeeIndex );
				
				if( !oAttendeeData.id.equals( userId ) )
				{
					strGroupName += oAttendeeData.attendeeName != null && oAttendeeData.attendeeName.length() > 0 ?
			    			oAttendeeData.attendeeName : oAttendeeData.email;
					
					if( attendeeIndex < ( attendeeSize - 1 ) )
						strGroupName += ", ";
				}
			}
		}
		
		// This removes the trailing separator that appears when the own user's entry comes last,
		// turning "A, B, " into "A, B".
		if( strGroupName.endsWith( ", " ) )
			strGroupName = strGroupName.substring( 0, strGroupName.length() - 2 );
		
		// The title is cut to the first 50 characters, which can split a name. For example, a
		// 62-character list keeps characters 0 to 49.
		if ( strGroupName.length() > MAX_GROUP_NAME_LENGTH )
		{
			strGroupName = strGroupName.substring( 0, MAX_GROUP_NAME_LENGTH );
		}
		
		return strGroupName;
	}

	/**
	 * @param shareList DB Based Share List 
	 * @return UI ArrayList<UIShareData> 변환 데이터 리턴
	 */
	public static ArrayList<UIShareData> convertGroupShareList( ArrayList< TShareInfo > shareList )
	{
		// A null list gives an empty result.
		ArrayList< UIShareData > uiShareList = new ArrayList< UIShareData >();
		
		if( shareList != null )
		{
			int size = shareList.size();
			
			for( int i = 0; i < size; i++ )
			{
				TShareInfo shareInfo = shareList.get( i );
				UIShareData uiShareData = convertGroupShareData( shareInfo );
				uiShareList.add( uiShareData );
			}
		}
		
		return uiShareList;
	}

	/**
	 * @param shareData DB based Share Info 
	 * @return UI TShareInfo 변환 데이터 리턴
	 */
	public static UIShareData convertGroupShareData( TShareInfo shareData )
	{
		UIShareData uiShareData = new UIShareData();
		
		uiShareData.setShareId( shareData.shareId );
		uiShareData.setOwnerId( shareData.ownerId );
		uiShareData.setOwnerEmail( shareData.ownerEmail );
		uiShareData.setOwnerName( shareData.ownerName );
		uiShareData.setGroupId( shareData.groupId );
		uiShareData.setShareCreateTime( shareData.shareCreateTime );
		uiShareData.setFileId( shareData.fileId );
		uiShareData.setFileName( shareData.fileName );
		uiShareData.setFileLastRevision( shareData.fileLastRevision );
		uiShareData.setFileLastModifiedTime( shareData.fileLastModifiedTime );
		uiShareData.setFileSize( shareData.fileSize );
		
		return uiShareData;
	}

	/**
	 * @param cacheInfo DB based Group Cache Info
	 * @return UI TGroupCacheInfo 변환 데이터 리턴
	 */
	public static UIGroupCacheData convertGroupCacheData( TGroupCacheInfo cacheInfo )
	{
		// A null input returns null.
		UIGroupCacheData cacheData = null;
		if( cacheInfo == null )
			return cacheData;

		cacheData = new UIGroupCacheData();
		cacheData.setGroupId( cacheInfo.groupId );
		cacheData.setLastInputText( cacheInfo.lastInputMessage );
		
		return cacheData;
	}
	
	
	@NonNull
	public static ArrayList<UIWork> convertWorkListData(ArrayList<TGetWork> workList ) {
		// The enhanced for loop needs a non-null list. The @NonNull annotation describes only the
		// returned list.
		ArrayList<UIWork> workUiList = new ArrayList<>();
		for(TGetWork info:workList) {
			UIWork work = new UIWork();
			work.setId(info.id);
			work.setCreateTime(info.createdTime);
			work.setUpdateTime(info.updateTime);
			work.setAttendeeCount(info.attendeeCount);
			work.setPublicAuthority(info.publicAuthority);
			work.setCustomMode(info.isCustomMode);
			// The owner and file details are stored flat in TGetWork, so they are regrouped here
			// into nested UIUser and UIFileInfo objects.
			UIUser owner = new UIUser();
			owner.setId(info.ownerId);
			owner.setName(info.ownerName);
			owner.setEmail(info.ownerEmail);
			work.setOwner(owner);
			UIFileInfo fileInfo = new UIFileInfo();
			fileInfo.setId(info.fileId);
			fileInfo.setName(info.fileName);
			fileInfo.setSize(info.fileSize);
			fileInfo.setLastModified(info.fileLastModified);
			fileInfo.setRevision(info.fileRevision);
			fileInfo.setRevisionFile(info.fileRevisionFile);
			fileInfo.setCountWebView(info.fileCountWebView);
			fileInfo.setCountComment(info.fileCountComments);
			fileInfo.setOriginalId(info.fileOriginalId);
			work.setFileInfo(fileInfo);
			workUiList.add(work);
		}
		return workUiList;
	}

	@NonNull
	public static ArrayList<UIUser> convertUserListData(ArrayList<TGetUser> userList) {
		ArrayList<UIUser> userUiList = new ArrayList<>();
		for(TGetUser info:userList) {
			UIUser user = new UIUser();
			user.setId(info.id);
			user.setName(info.name);
			user.setEmail(info.email);
			user.setAuthority(info.authority);
			userUiList.add(user);
		}
		return userUiList;
	}

	@NonNull
	public static ArrayList<UIFileInfo> convertFileListData(ArrayList<TFileInfo> fileList){
		ArrayList<UIFileInfo> fileUiList = new ArrayList<>();
		for(TFileInfo info:fileList) {
			UIFileInfo file = new UIFileInfo();
			file.setId(info.id);
			file.setName(info.name);
			file.setSize(info.size);
			file.setLastModified(info.lastModified);
			file.setRevision(info.revision);
			file.setCountWebView(info.countWebView);
			file.setCountComment(info.countComment);
			file.setOriginalId(info.originalId);
			file.setOwnerId(info.ownerId);
			fileUiList.add(file);
		}
		return fileUiList;
	}

	@NonNull
	public static ArrayList<UIHistory> convertHistoryData(ArrayList<TGetHistory> historyList) {
		ArrayList<UIHistory> historyUiList = new ArrayList<>();
		for (TGetHistory info:historyList) {
			// Entries whose type equals this literal are left out. All others go through the
			// single-entry overload below.
			if (!(info.type.equals("ENDVMEMOCONVERT")))
				historyUiList.add(convertHistoryData(info));
		}
		return historyUiList;
	}

	@NonNull
	public static UIHistory convertHistoryData(TGetHistory info){
		// The flat history record is split into a UIHistory with nested user, file and
		// PDF-conversion objects.
		UIHistory history = new UIHistory();
		history.setIdNotice(info.idNotice);
		history.setType(info.type);
		history.setTime(info.time);
		history.setReadNotice(info.readNotice);
		history.setIdComment(info.idComment);
		history.setComment(info.comment);
		history.setCountWebview(info.countWebview);
		history.setWorkId(info.workId);
		UIUser user = new UIUser();
		user.setId(info.userId);
		user.setName(info.userName);
		user.setEmail(info.userEmail);
		history.setUser(user);
		UIFileInfo fileInfo = new UIFileInfo();
		fileInfo.setId(info.fileId);
		fileInfo.setName(info.fileName);
		fileInfo.setSize(info.fileSize);
		fileInfo.setLastModified(info.fileLastModified);
		fileInfo.setRevision(info.fileRevision);
		fileInfo.setCountWebView(info.fileCountWebView);
		fileInfo.setCountComment(info.fileCountComment);
		fileInfo.setOriginalId(info.fileOriginalId);
		fileInfo.setOwnerId(info.fileOwnerId);
		history.setFileInfo(fileInfo);
		UIPdfConvertInfo pdfConvertInfo = new UIPdfConvertInfo();
		pdfConvertInfo.setConvertId(info.pdfConvertId);
		pdfConvertInfo.setFileId(info.pdfFileId);
		pdfConvertInfo.setPdfName(info.pdfName);
		pdfConvertInfo.setExt(info.pdfExt);
		pdfConvertInfo.setResult(info.pdfResult);
		pdfConvertInfo.setConvertedTime(info.pdfConvertedTime);
		history.setPdfConvertInfo(pdfConvertInfo);
		return history;
	}
}
