/*
 * Turns messaging results from the HTTP layer into local database records and reads those records
 * back as UI objects. Reads go to the database manager and then through UIConvertUtil; writes map
 * each server field onto the short-named fields of TGroupInfo, TMessageInfo, TAttendeeInfo and
 * TShareInfo before one save call. The database manager passed to the constructor is the only
 * state. System messages (type 2) are flattened into numbered sm_data slots whose meaning depends
 * on sm_t, and the same layout is built in both updateGroupList and updateGroupMessageList.
 * Locally sent messages get negative ids until updateSendMessage swaps in the server id.
 */
package com.privenex.filemanager.polink.message;

import android.text.TextUtils;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingGroupData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingMessageData;
import com.privenex.httpmodule.requestdata.messaging.PoShareData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAllListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupShareListData;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;

/**
 * Every method delegates storage to mDBManager, so its behaviour on missing rows follows that
 * manager; the only state kept here is that reference.
 */
public class PoLinkMessageData {
	
	/**
	 * Set once in the constructor and used by every method; a null manager makes each call fail.
	 */
	private PoLinkMessageDBManager mDBManager;
	
	public PoLinkMessageData(PoLinkMessageDBManager dbManager) {
		mDBManager = dbManager;
	}
	
	/**
	 * Returns null when the database has no row for groupId, rather than an empty UI object.
	 */
	public UIGroupData getGroupData(long groupId) {
		TGroupInfo groupInfo = mDBManager.getGroupInfo(groupId);
		UIGroupData uiGroupData = null;
		if (groupInfo != null) {
			uiGroupData = UIConvertUtil.convertGroupData(groupInfo);
		}
		return uiGroupData; 
	}
	
	/**
	 * Builds the group list for display: reads all groups, drops repeated entries for group id -2,
	 * converts them, then attaches each group's attendees.
	 */
	public ArrayList<UIGroupData> getGroupList() {
		
		ArrayList<TGroupInfo> groupList = mDBManager.getGroupList();
		
		//POT 중복 방지..
		if (groupList != null) {
			// Keeps the first group with id -2 and removes later ones; the i-- keeps the index on
			// the element that shifted into the removed slot. For ids [5, -2, 7, -2, -2] the
			// result is [5, -2, 7].
			boolean findPOT = false;
			for (int i=0; i<groupList.size(); i++) {
				TGroupInfo group = groupList.get(i);
				if (group.id == -2L) {
					if (findPOT) {
						groupList.remove(group);
						i--;
					} else {
						findPOT = true;
					}
				}
			}
		}
		
		ArrayList<UIGroupData> groupUiList;
		groupUiList = UIConvertUtil.convertGroupListData(groupList);
		// Runs one attendee query per group, so the cost grows with the number of groups.
		for (UIGroupData groupData : groupUiList) {
			//attendee list 도 설정함
			ArrayList<UIAttendeeData> groupUiAttendeeList = getGroupAttendeeList(groupData.getGroupId());
			groupData.setAttendeeList(groupUiAttendeeList);
		}
		return groupUiList;
	}
	
	
	/**
	 * While the initial-listing flag in PoLinkMessagePref is set, the count comes from the stored
	 * preference value; otherwise it is summed by the database manager.
	 */
	public int getGroupNewMessageCount() {
		int count = 0;
		if (PoLinkMessagePref.isGroupInitialListing()) {
			count = PoLinkMessagePref.getNewMsgCount();
		} else {
			count = mDBManager.getGroupNewMessageCount();
		}
		return count;
	}
	
	public ArrayList<UIAttendeeData> getGroupAttendeeList(long groupId) {
		ArrayList<TAttendeeInfo> groupAttendeeList = mDBManager.getGroupAttendeeList(groupId);
		ArrayList<UIAttendeeData> groupAttendeeUiList;
		groupAttendeeUiList = UIConvertUtil.convertGroupAttendeeList(groupAttendeeList);
		return groupAttendeeUiList;
	}
	
	public ArrayList<UIMessageData> getMessageList(long groupId) {
		ArrayList<TMessageInfo> groupMessageList = mDBManager.getGroupMessageList(groupId);
		ArrayList<UIMessageData> groupMessageUiList;
		groupMessageUiList = UIConvertUtil.convertGroupMessageList(groupMessageList);
		
		return groupMessageUiList;
	}
	
	/**
	 * Passes both message id bounds straight to the database manager; how they bound the range is
	 * decided there.
	 */
	public ArrayList<UIMessageData> getMessageListForId(long groupId, int lastMessageId, int firstMessageId) {
		ArrayList<TMessageInfo> groupMessageList = mDBManager.getGroupMessageList(groupId, lastMessageId, firstMessageId);
		ArrayList<UIMessageData> groupMessageUiList;
		groupMessageUiList = UIConvertUtil.convertGroupMessageList(groupMessageList);
		
		return groupMessageUiList;
	}
	
	/**
	 * Same conversion as getMessageList, but over the records the database manager reports as
	 * invalid for the group.
	 */
	public ArrayList<UIMessageData> getMessageInvalidList(long groupId) {
		ArrayList<TMessageInfo> groupMessageList = mDBManager.getGroupMessageInvalidList(groupId);
		ArrayList<UIMessageData> groupMessageUiList;
		groupMessageUiList = UIConvertUtil.convertGroupMessageList(groupMessageList);
		
		return groupMessageUiList;
	}
	
	/**
	 * The database result is handed to the converter without a null check, so an empty group
	 * depends on how convertMessageData handles null.
	 */
	public UIMessageData getLastMessage(long groupId) {
		TMessageInfo olastMessage = mDBManager.getGroupLastMessage(groupId);
		return UIConvertUtil.convertMessageData(olastMessage);
	}
	
	public UIMessageData getMessage(long groupId, int msgId) {
		TMessageInfo olastMessage = mDBManager.getGroupMessage(groupId, msgId);
		return UIConvertUtil.convertMessageData(olastMessage);
	}
	
	public void removeMessageData(long groupId, int msgId) {
		mDBManager.deleteGroupMessage(groupId, msgId);
	}

	/**
	 * Looks up the group by attendee id; the overload below does the same lookup by email.
	 */
	public UIGroupData findGroupDataWithAttendee(long attendeeId) {
		TGroupInfo groupInfo = mDBManager.findGroupInfo(attendeeId);
		return UIConvertUtil.convertGroupData(groupInfo);
	}
	
	public UIGroupData findGroupDataWithAttendee(String email) {
		TGroupInfo groupInfo = mDBManager.findGroupInfo(email);
		return UIConvertUtil.convertGroupData(groupInfo);
	}
	
	public ArrayList<UIShareData> getGroupShareList(long groupId) {
		ArrayList<TShareInfo> shareList = mDBManager.getGroupShareList(groupId);
		return UIConvertUtil.convertGroupShareList(shareList);
	}
	
	public UIGroupCacheData getGroupCacheData(long groupId) {
		TGroupCacheInfo cacheInfo = mDBManager.getGroupCacheData(groupId);
		return UIConvertUtil.convertGroupCacheData(cacheInfo);
	}
	
	/**
	 * Returns the time (lm.ti) of the last message of the group the database reports as last, or 0
	 * when there is no group.
	 */
	public int getLastGroupUpdateTime() {
		TGroupInfo oGroupInfo = mDBManager.getLastGroup();
		return mDBManager.getLastGroup() != null ? oGroupInfo.lm.ti : 0;
	}
	
	/**
	 * Returns false and saves nothing for a null or empty list; otherwise fills three lists
	 * (groups, last messages, attendees) and stores them in one saveGroupListData call.
	 */
	public boolean updateGroupList(PoResultGroupAllListData oResultGroupListData) {
		
		if ( oResultGroupListData.groupList == null || oResultGroupListData.groupList.size() == 0 ) {
			return false;
		}
		
		final ArrayList<TGroupInfo> groupInfoList = new ArrayList<TGroupInfo>();
		final ArrayList<TMessageInfo> lastMessageInfoList = new ArrayList<TMessageInfo>();
		final ArrayList<TAttendeeInfo> attendeeInfoList = new ArrayList<TAttendeeInfo>();
		PoMessagingMessageData lastMessage;
		TGroupInfo groupRec;
		TMessageInfo lastMessageRec;
		TAttendeeInfo attendeeInfo;
		for ( PoMessagingGroupData  groupData : oResultGroupListData.groupList ){
			
			//1. FIRST Last Data Save
			lastMessage = groupData.lastMassege;
			lastMessageRec = new TMessageInfo();
			lastMessageRec.id = lastMessage.id;
			lastMessageRec.t = lastMessage.type;
			lastMessageRec.eid = lastMessage.editorId;
			lastMessageRec.en = lastMessage.editorName;
			lastMessageRec.ti = lastMessage.time;
			// Type 2 messages store their content in the sm_* fields and leave d empty; every
			// other type copies data into d and sets sm_t to -1.
			if (lastMessageRec.t == 2) {
				lastMessageRec.d = "";
				lastMessageRec.sm_t = lastMessage.systemMessage.type;
				lastMessageRec.sm_aid = lastMessage.systemMessage.actorData.id;
				lastMessageRec.sm_ae = lastMessage.systemMessage.actorData.email;
				lastMessageRec.sm_an = lastMessage.systemMessage.actorData.attendeeName;
				// For sm_t 1 and 2 the target attendees are joined: sm_data1 holds display names,
				// each being the name or the email when the name is empty, joined by ", ";
				// sm_data2 holds the count; sm_data3 to sm_data5 hold ids, names and emails joined
				// by ",".
				if (lastMessageRec.sm_t == 1 || lastMessageRec.sm_t == 2) {
					// 대상 attendee 목록
					
					String targetData;
					String targetDataCount;
					String targetDataIds;
					String targetDataNames;
					String targetDataEmails;
					ArrayList<PoMessagingAttendeeData> attendeeList;
					int i;
					String msgName;
					String delimeter;
					
					
					targetDataCount = "";
					targetDataIds = "";
					targetDataNames = "";
					targetDataEmails = "";
					targetData = "";
					
					delimeter = ",";
					attendeeList = lastMessage.systemMessage.attendeeData;
					// Worked example: attendees (id 10, name Ann, email e1) and (id 11, empty
					// name, email e2) give sm_data1 "Ann, e2", sm_data2 "2", sm_data3 "10,11",
					// sm_data4 "Ann," and sm_data5 "e1,e2".
					targetDataCount = String.valueOf(attendeeList.size());
					for ( i=0 ; i<attendeeList.size() ; i++ ) {
						PoMessagingAttendeeData attendeeData = attendeeList.get(i);
						targetDataIds = targetDataIds + attendeeData.id;
						targetDataNames = targetDataNames + attendeeData.attendeeName;
						targetDataEmails = targetDataEmails + attendeeData.email;
						msgName = TextUtils.isEmpty(attendeeData.attendeeName) ? attendeeData.email:attendeeData.attendeeName;
						targetData = targetData + msgName;
						// Separators go only between items, so no string ends with a delimiter; a
						// single attendee gives plain values.
						if ( i < attendeeList.size() - 1 ) {
							targetDataIds = targetDataIds + delimeter;
							targetDataNames = targetDataNames + delimeter;
							targetDataEmails = targetDataEmails + delimeter;
							targetData = targetData + ", ";
						}
					}
					
					lastMessageRec.sm_data1 = targetData;
					lastMessageRec.sm_data2 = targetDataCount;
					lastMessageRec.sm_data3 = targetDataIds;
					lastMessageRec.sm_data4 = targetDataNames;
					lastMessageRec.sm_data5 = targetDataEmails;
					
				} else if (lastMessageRec.sm_t == 3 || lastMessageRec.sm_t == 5 || lastMessageRec.sm_t == 6){
					// 파일 정보
					
					String systemData1 = "";
					String systemData2 = "";
					String systemData3 = "";
					String systemData4 = "";
					String systemData5 = "";
					String systemData6 = "";
					
					
					systemData1 = lastMessage.systemMessage.fileInfo.fileId;
					systemData2 = lastMessage.systemMessage.fileInfo.fileName;
					systemData3 = String.valueOf(lastMessage.systemMessage.fileInfo.lastRevision);
					systemData4 = String.valueOf(lastMessage.systemMessage.fileInfo.lastModifiedTime);
					systemData5 = String.valueOf(lastMessage.systemMessage.fileInfo.fileSize);
					systemData6 = String.valueOf(lastMessage.systemMessage.fileInfo.shareId);
					
					lastMessageRec.sm_data1 = systemData1;
					lastMessageRec.sm_data2 = systemData2;
					lastMessageRec.sm_data3 = systemData3;
					lastMessageRec.sm_data4 = systemData4;
					lastMessageRec.sm_data5 = systemData5;
					lastMessageRec.sm_data6 = systemData6;
					
				} else if (lastMessageRec.sm_t == 7){
					// 파일 정보 + 이전 파일 이름
					
					String systemData1 = "";
					String systemData2 = "";
					String systemData3 = "";
					
					
					systemData1 = lastMessage.systemMessage.fileInfo.fileId;
					systemData2 = lastMessage.systemMessage.fileInfo.fileName;
					systemData3 = lastMessage.systemMessage.fileInfo.oldFileName;
					String systemData4 = String.valueOf(lastMessage.systemMessage.fileInfo.lastRevision);
					String systemData5 = String.valueOf(lastMessage.systemMessage.fileInfo.lastModifiedTime);
					String systemData6 = String.valueOf(lastMessage.systemMessage.fileInfo.fileSize);
					String systemData7 = String.valueOf(lastMessage.systemMessage.fileInfo.shareId);
					
					lastMessageRec.sm_data1 = systemData1;
					lastMessageRec.sm_data2 = systemData2;
					lastMessageRec.sm_data3 = systemData3;
					lastMessageRec.sm_data4 = systemData4;
					lastMessageRec.sm_data5 = systemData5;
					lastMessageRec.sm_data6 = systemData6;
					lastMessageRec.sm_data7 = systemData7;
					
				}
				
			} else {
				lastMessageRec.d = lastMessage.data;
				lastMessageRec.sm_t = -1;
			}
			// The (int) cast keeps only the low 32 bits of the group id; the same cast is used for
			// groupRec.id so the two records stay linked.
			lastMessageRec.gid = (int)groupData.id;
			lastMessageInfoList.add(lastMessageRec);
			
			//2. Group Infomation Save
			groupRec = new TGroupInfo();
			groupRec.id = (int)groupData.id;
			groupRec.nmc = groupData.newMessageCount;
			groupRec.gn = groupData.groupName;
			groupRec.ac = groupData.attendeeCount;
			// The group remembers its last message id so later updates can compare against it.
			groupRec.mid = lastMessage.id;

			//3. Group Name 설정
			if (TextUtils.isEmpty(groupRec.gn) && groupData.attendeeList != null) {
				groupRec.gn = UIConvertUtil.makeAttendeeDataToGroupName(groupData.attendeeList, true);
			}
			
			groupInfoList.add(groupRec);
			
			//4. Attendee Infomation Save..
			if (groupData.attendeeList != null) {
				for ( PoMessagingAttendeeData attendeeData : groupData.attendeeList ) {
					attendeeInfo = new TAttendeeInfo();
					
					// An empty attendee id is stored as -1; any other value must parse as a long,
					// or Long.parseLong throws NumberFormatException and the whole update stops
					// before saving.
					if (TextUtils.isEmpty(attendeeData.id)) {
						attendeeInfo.id = -1L;
					} else {
						attendeeInfo.id = Long.parseLong(attendeeData.id); 
					}
					
					attendeeInfo.an = attendeeData.attendeeName;
					attendeeInfo.e = attendeeData.email;
					attendeeInfo.it = attendeeData.lastSendInviteEmailTime;
					// The af flag is always written as false for attendees coming from the server.
					attendeeInfo.af = false;
					attendeeInfo.gid = (int)groupData.id;

					attendeeInfoList.add(attendeeInfo);
				}
			}
		}
		
		// The three lists are saved together, so each group, its last message and its attendees
		// are written in the same call.
		mDBManager.saveGroupListData(groupInfoList, lastMessageInfoList, attendeeInfoList);
		
		return true;
	}
	
	/**
	 * Clears the group's attendees first, so a null attendee list leaves the group with none
	 * stored; it returns true in every case.
	 */
	public boolean updateGroupAttendeeList(PoResultGroupAttendeeListData oResultMessagingGroupData) {
		mDBManager.clearGroupAttendeeList(oResultMessagingGroupData.groupId);
		
		if (oResultMessagingGroupData.attendeeList != null) {
			ArrayList<TAttendeeInfo> attendeeList = new ArrayList<TAttendeeInfo>();
			TAttendeeInfo attendeeInfo = null;
			for(PoMessagingAttendeeData attendeeData : oResultMessagingGroupData.attendeeList ) {
				attendeeInfo = new TAttendeeInfo();
				if (TextUtils.isEmpty(attendeeData.id)) {
					attendeeInfo.id = -1L;
				} else {
					attendeeInfo.id = Long.parseLong(attendeeData.id);
				}
				
				attendeeInfo.an = attendeeData.attendeeName;
				attendeeInfo.e = attendeeData.email;
				attendeeInfo.it = attendeeData.lastSendInviteEmailTime;
				attendeeInfo.af = false;
				attendeeInfo.gid = (int)oResultMessagingGroupData.groupId;
				
				attendeeList.add(attendeeInfo);
			}
			mDBManager.saveGroupAttendeeListData(attendeeList);
			// After saving, the group's attendee count ac is set to the number just stored, so it
			// matches the new list.
			TGroupInfo groupInfo = mDBManager.getGroupInfo(oResultMessagingGroupData.groupId);
			if (groupInfo != null) {
				groupInfo.ac = attendeeList.size();
				mDBManager.saveGroupInfo(groupInfo);
			}
		}
		return true;
	}
	
	/**
	 * Builds one attendee record with the same field mapping as the list updates and hands it to
	 * the database manager.
	 */
	public void updateGroupAttendeeData(long groupId, PoMessagingAttendeeData attendeeData) {
		TAttendeeInfo attendeeInfo = new TAttendeeInfo();
		
		if (TextUtils.isEmpty(attendeeData.id)) {
			attendeeInfo.id = -1L;
		} else {
			attendeeInfo.id = Long.parseLong(attendeeData.id);
		}
		attendeeInfo.an = attendeeData.attendeeName;
		attendeeInfo.e = attendeeData.email;
		attendeeInfo.it = attendeeData.lastSendInviteEmailTime;
		attendeeInfo.af = false;
		attendeeInfo.gid = (int)groupId;
		
		mDBManager.updateGroupAttendeeData(attendeeInfo);
	}
	
	/**
	 * Leaving a group deletes all of its stored data through the database manager.
	 */
	public void updateGroupLeave(long groupId) {
		mDBManager.removeGroupAllData(groupId);
	}
	
	public void updateGroupName(long groupId, String groupName) {
		mDBManager.updateGroupName(groupId, groupName);
	}
	
	public void resetMessageData() {
		mDBManager.clearAllData();
	}
	
	/**
	 * Returns false for a null or empty list; otherwise saves every message of the group and
	 * tracks the highest message id seen.
	 */
	public boolean updateGroupMessageList(PoResultGroupMessageListData oResultMessagingMsgData) {
		if ( oResultMessagingMsgData.messageList == null ||
			 oResultMessagingMsgData.messageList.size() == 0 ) {
			return false;
		}
		
		// Starts at -1, so any id of 0 or more raises it; negative local ids never do.
		int lastMessageId = -1;
		
		final ArrayList<TMessageInfo> messageList = new ArrayList<TMessageInfo>();
		for ( PoMessagingMessageData  messageData : oResultMessagingMsgData.messageList ) {
			if ( messageData.id > lastMessageId ) {
				lastMessageId = messageData.id;
			}
			TMessageInfo messaginfo = new TMessageInfo();
			messaginfo.id = messageData.id;
			messaginfo.t = messageData.type;
			messaginfo.d = messageData.data;
			messaginfo.eid = messageData.editorId;
			messaginfo.en = messageData.editorName;
			messaginfo.ti = messageData.time;
			
			// Same system-message slot layout as updateGroupList, so both paths store identical
			// records for the same server message.
			if ( messaginfo.t == 2 ) {
				messaginfo.d = "";
				messaginfo.sm_t = messageData.systemMessage.type;
				messaginfo.sm_aid = messageData.systemMessage.actorData.id;
				messaginfo.sm_ae = messageData.systemMessage.actorData.email;
				messaginfo.sm_an = messageData.systemMessage.actorData.attendeeName;
				if( messaginfo.sm_t == 1 || messaginfo.sm_t == 2 ) {
					// 대상 attendee 목록
					
					String targetData;
					String targetDataCount;
					String targetDataIds;
					String targetDataNames;
					String targetDataEmails;
					ArrayList<PoMessagingAttendeeData> attendeeList;
					int i;
					String msgName;
					String delimeter;
					
					targetDataCount = "";
					targetDataIds = "";
					targetDataNames = "";
					targetDataEmails = "";
					targetData = "";
					
					delimeter = ",";
					attendeeList = messageData.systemMessage.attendeeData;
					targetDataCount = String.valueOf(attendeeList.size());
					for ( i=0 ; i<attendeeList.size() ; i++ ) {
						PoMessagingAttendeeData attendeeData = attendeeList.get(i);
						targetDataIds = targetDataIds + attendeeData.id;
						targetDataNames = targetDataNames + attendeeData.attendeeName;
						targetDataEmails = targetDataEmails + attendeeData.email;
						msgName = TextUtils.isEmpty(attendeeData.attendeeName) ? attendeeData.email:attendeeData.attendeeName;
						targetData = targetData + msgName;
						if ( i < attendeeList.size() - 1 ) {
							targetDataIds = targetDataIds + delimeter;
							targetDataNames = targetDataNames + delimeter;
							targetDataEmails = targetDataEmails + delimeter;
							targetData = targetData + ", ";
						}
					}
					
					messaginfo.sm_data1 = targetData;
					messaginfo.sm_data2 = targetDataCount;
					messaginfo.sm_data3 = targetDataIds;
					messaginfo.sm_data4 = targetDataNames;
					messaginfo.sm_data5 = targetDataEmails;
				} else if (messaginfo.sm_t == 3 || messaginfo.sm_t == 5 || messaginfo.sm_t == 6){
					// 파일 정보
					
					String systemData1 = "";
					String systemData2 = "";
					String systemData3 = "";
					String systemData4 = "";
					String systemData5 = "";
					String systemData6 = "";
					
					systemData1 = messageData.systemMessage.fileInfo.fileId;
					systemData2 = messageData.systemMessage.fileInfo.fileName;
					systemData3 = String.valueOf(messageData.systemMessage.fileInfo.lastRevision);
					systemData4 = String.valueOf(messageData.systemMessage.fileInfo.lastModifiedTime);
					systemData5 = String.valueOf(messageData.systemMessage.fileInfo.fileSize);
					systemData6 = String.valueOf(messageData.systemMessage.fileInfo.shareId);
					
					messaginfo.sm_data1 = systemData1;
					messaginfo.sm_data2 = systemData2;
					messaginfo.sm_data3 = systemData3;
					messaginfo.sm_data4 = systemData4;
					messaginfo.sm_data5 = systemData5;
					messaginfo.sm_data6 = systemData6;
					
				} else if ( messaginfo.sm_t == 7 ) {
					// 파일 정보 + 이전 파일 이름
					
					String systemData1 = "";
					String systemData2 = "";
					String systemData3 = "";
					
					systemData1 = messageData.systemMessage.fileInfo.fileId;
					systemData2 = messageData.systemMessage.fileInfo.fileName;
					systemData3 = messageData.systemMessage.fileInfo.oldFileName;
					String systemData4 = String.valueOf(messageData.systemMessage.fileInfo.lastRevision);
					String systemData5 = String.valueOf(messageData.systemMessage.fileInfo.lastModifiedTime);
					String systemData6 = String.valueOf(messageData.systemMessage.fileInfo.fileSize);
					final String systemData7 = String.valueOf(messageData.systemMessage.fileInfo.shareId);
					
					messaginfo.sm_data1 = systemData1;
					messaginfo.sm_data2 = systemData2;
					messaginfo.sm_data3 = systemData3;
					messaginfo.sm_data4 = systemData4;
					messaginfo.sm_data5 = systemData5;
					messaginfo.sm_data6 = systemData6;
					messaginfo.sm_data7 = systemData7;
				}
				
			} else {
				messaginfo.d = messageData.data;
				messaginfo.sm_t = -1;
			}
			
			// All messages take the result's group id, not a per-message one.
			messaginfo.gid = (int)oResultMessagingMsgData.groupId;
			messageList.add(messaginfo);
		}
		mDBManager.saveGroupMessageListData(messageList);
		
		TGroupInfo oGroup = mDBManager.getGroupInfo(oResultMessagingMsgData.groupId);
		// Moves the group's last message forward only. Example: stored lm.id 40 and ids 38..45
		// received give an update to 45; a page of 30..39 leaves 40 in place.
		if ( oGroup != null && oGroup.lm.id < lastMessageId ) {  // Group Last Message Update
			mDBManager.updateGroupLastMessage(oResultMessagingMsgData.groupId, lastMessageId);
		}
		
		return true;
	}
	
	/**
	 * Stores a text message (type 1) from the current user under a negative local id and returns
	 * its UI form.
	 */
	public UIMessageData addGroupSendingMessage(long groupId, String msg) {
		int groupMsgCount = mDBManager.getGroupMessageCount(groupId);
		
		TMessageInfo messaginfo = new TMessageInfo();
		//local ID의 음수 처리는 로컬에서 Request 시 해당 ID 음수값의 데이타를 삭제처리 및 아이디 정렬을 위함;
		messaginfo.id = -(groupMsgCount + 1);
		messaginfo.gid = groupId;
		messaginfo.t = 1;
		messaginfo.d = msg;
		messaginfo.eid = PoLinkUserInfo.getInstance().getUserData().userId;
		// Time is stored in whole seconds since the epoch, as an int.
		messaginfo.ti = (int)(System.currentTimeMillis()/1000);
		
		// Messages in group -2 are stored as NORMAL at once; any other group starts in REQUEST
		// state until updateSendMessage changes it.
		if (groupId == -2L) {
			messaginfo.status = TMessageInfo.MESSAGE_STATUS.NORMAL;
		} else {
			messaginfo.status = TMessageInfo.MESSAGE_STATUS.REQUEST;
		}
		mDBManager.addGroupMessageData(messaginfo);
		
		UIMessageData uiMessageData = UIConvertUtil.convertMessageData(messaginfo);
		
		return uiMessageData;
	}
	
	/**
	 * Adds a message in group -2 under a fixed editor id and name, always NORMAL, using the same
	 * negative local id rule as addGroupSendingMessage.
	 */
	public UIMessageData addGroupSendingEchoMessage(String message) {
		int groupMsgCount = mDBManager.getGroupMessageCount(-2L);
		
		TMessageInfo messaginfo = new TMessageInfo();
		//local ID의 음수 처리는 로컬에서 Request 시 해당 ID 음수값의 데이타를 삭제처리 및 아이디 정렬을 위함;
		messaginfo.id = -(groupMsgCount + 1);
		messaginfo.gid = -2L;
		messaginfo.t = 1;
		messaginfo.d = message;
		messaginfo.eid = Long.toString(-2L);
		messaginfo.en = "Polaris Office Team";
		// Stamped one second after the current time.
		messaginfo.ti = (int)((System.currentTimeMillis()/1000) + 1);
		//Echo 는 상태값이 항상 NORMAL
		messaginfo.status = TMessageInfo.MESSAGE_STATUS.NORMAL;
		
		mDBManager.addGroupMessageData(messaginfo);
		
		UIMessageData uiMessageData = UIConvertUtil.convertMessageData(messaginfo);
		
		return uiMessageData;
		
	}

	public void updateGroupLastMessage(long groupId, int lastMessageId) {
		mDBManager.updateGroupLastMessage(groupId, lastMessageId);
	}
	
	/**
	 * After updating the group count, the launcher badge is set to the new total plus the unread
	 * count from PoLinkCoworkManager, so both sources are always summed.
	 */
	public void updateGroupNewMessageCount(long groupId, int newMessageCount) {
		mDBManager.updateGroupNewMessageCount(groupId, newMessageCount);
		
		//AppIcon Noti Sync..
		int nmc = getGroupNewMessageCount();
		int urc = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
		
		PoLinkServiceUtil.setLauncherBadgeUpdate(nmc + urc);
	}
	
	/**
	 * Stores the last input text of a group so it can be read back through getGroupCacheData.
	 */
	public void updateGroupCacheData(long groupId, String lastInputMessage) {
		TGroupCacheInfo cacheInfo = new TGroupCacheInfo();
		cacheInfo.groupId = groupId;
		cacheInfo.lastInputMessage = lastInputMessage;
		
		mDBManager.updateGroupCacheData(cacheInfo);
	}

	
	/**
	 * Replaces a local message with its server version: the stored record keeps its content but
	 * takes the new status, id and time. Nothing happens when no message has localid. It always
	 * returns true.
	 */
	public boolean updateSendMessage(long groupId, int localid, int msgid, int time, TMessageInfo.MESSAGE_STATUS a_oMessageStatus) {
		
		// 로컬 메시지를 서버 msgId로 교체
		TMessageInfo localMessage = mDBManager.getGroupMessage(groupId, localid);
		if ( localMessage != null ) {
			localMessage.status = a_oMessageStatus;
			localMessage.id = msgid;
			localMessage.ti = time;
			
			// The group's last message is moved only for a positive server id; a zero or negative
			// msgid leaves it unchanged.
			if (msgid > 0) {
				mDBManager.updateGroupLastMessage(groupId, msgid);
			}
			// The old row is deleted by localid before the updated record is added under msgid, so
			// the message is not stored twice.
			mDBManager.deleteGroupMessage(groupId, localid);
			mDBManager.addGroupMessageData(localMessage);
		}
		
		return true;
	}
	
	/**
	 * @param groupId
	 * @param result
	 * @return true : data update, false : no data
	 */
	public boolean updateGroupShareList(long groupId, PoResultGroupShareListData result) {
		// Clears the group's shares before checking the result, so an empty or null list leaves
		// the group with no shares and returns false.
		mDBManager.clearGroupShareList(groupId);
		
		ArrayList<PoShareData> resultShareList = result.shareList;
		
		if (resultShareList == null || resultShareList.size() == 0) { // 데이터가 없음!!
			return false; 
		}
		
		ArrayList<TShareInfo> shareList = new ArrayList<TShareInfo>();
		PoShareData shareInfo = null;
		int size = resultShareList.size();
		for (int i=0; i<size; i++) {
			shareInfo = resultShareList.get(i);
			TShareInfo shareItem = new TShareInfo();
			shareItem.shareId = shareInfo.shareId;
			// Owner fields are copied only when an owner is present; fileData is read without a
			// check.
			if (shareInfo.owner != null) {
				shareItem.ownerId = shareInfo.owner.id;
				shareItem.ownerName = shareInfo.owner.attendeeName;
				shareItem.ownerEmail = shareInfo.owner.email;
			}
			shareItem.shareCreateTime = shareInfo.shareTime;
			shareItem.groupId = groupId;
			shareItem.fileId = shareInfo.fileData.fileId;
			shareItem.fileName = shareInfo.fileData.fileName;
			shareItem.fileLastRevision = shareInfo.fileData.lastRevision;
			shareItem.fileLastModifiedTime = shareInfo.fileData.lastModifiedTime;
			shareItem.fileSize = shareInfo.fileData.fileSize;
			
			shareList.add(shareItem);
		}
		
		// All share rows are saved in one call after the loop.
		mDBManager.saveGroupShareList(shareList);
		
		return true;
	}
}
