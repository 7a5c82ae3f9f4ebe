/*
 * Shows and drives a single group chat whose group id is fixed at -2. Scroll position, group name
 * and attendee list are kept in a status bundle that MessageStatus holds under code 105: onCreate
 * reads it and updateFragmentStatus writes it back. The messages come from the shared
 * PoLinkMessageManager store; updateMessageList copies and sorts them into mListData, which backs
 * the list adapter. Sending appends a pending message and an echo message locally. Server
 * responses and pushes for this group either reload the list or close the screen through the
 * container's back stack.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.TMessageInfo;
import com.privenex.filemanager.polink.message.UIGroupCacheData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingMessageData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageListData;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.adapter.FmtMessageAdapter;
import com.privenex.service.messaging.FragmentSpec;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Builds on the parent chat fragment, using its inherited views and fields (mEtMsg, mLvChat,
 * mAdapter, mListData, mGroupId) and replacing how the list is filled and how messages are sent.
 */
public class FmtMessageChatPOT extends FmtMessageChat implements TextWatcher {
	
	public static final String TAG = FmtMessageChatPOT.class.getSimpleName();

	private ArrayList<PoMessagingMessageData> mChatList = new ArrayList<PoMessagingMessageData>();
	/**
	 * Restored from and saved back to the status bundle. It becomes null if the bundle has no
	 * attendee key, because getStringArrayList returns null for a missing key.
	 */
	private ArrayList<String> mAttendeeIdList = new ArrayList<String>();
	private ArrayList<FmFileItem> mShareList;
	/**
	 * Index restored from the bundle, or -1 when the key is absent. onActivityCreated uses it only
	 * if it lies strictly between 0 and the list size.
	 */
	private int mLastScrollToPosition;
	
	@Override
	public int getStatus() {
		// Status code for this screen's entry in MessageStatus; onCreate and updateFragmentStatus
		// both look up the same entry with it.
		return 105;
	}

	@Override
	public String getFragmentTag() {
		return TAG;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set before anything reads state, because every store lookup, request and push comparison
		// in this class uses this id.
		mGroupId = Long.valueOf(-2);
		
		FragmentSpec fragStatus = MessageStatus.getInstance().findMessageStatus(getStatus());
		// If there is no status entry or no argument bundle, the fields keep their defaults: an
		// empty attendee list and scroll position 0.
		Bundle bundle = null;
		if(fragStatus != null) {
			bundle = fragStatus.getArgument(); 
		}
		
		if(bundle != null) {
			mGroupName = bundle.getString("KEY_GROUP_NAME");
			mLastScrollToPosition = bundle.getInt("KEY_CHAT_LAST_SELECTION", -1);
			mAttendeeIdList = bundle.getStringArrayList("KEY_GROUP_ATTENDEE");
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		mIbBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBack(v);
			}
		});
		
		mBtnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSendMessage(v);
			}
		});
		
		mIbGroupInfo.setEnabled(true);
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//리스트 갱신 
		updateMessageList();
		
		//시작 위치를 설정해준다. 
		if(mListData != null) {
			// The check is > 0, so a saved position of 0 also falls through to the newest message.
			// With 10 messages: saved 4 scrolls to index 4, while saved 0 or saved 12 scrolls to
			// index 9.
			if(mLastScrollToPosition > 0 && mLastScrollToPosition < mListData.size()) {
				updateMessageScroll(mListData.get(mLastScrollToPosition));
			} else if(mListData.size() > 0) {
				updateMessageScroll(mListData.get(mListData.size() - 1));
			}
		}
		
		//EditText에 입력되고 있던 문자열이 있을 경우 세팅 
		PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
		UIGroupCacheData cacheData = data.getGroupCacheData(mGroupId);
		// Restores a half-typed draft for this group, if one was cached, and moves the cursor to
		// the end of it.
		if(cacheData != null) {
			mEtMsg.setText(cacheData.getLastInputText());
			mEtMsg.setSelection(mEtMsg.getText().length());
		}
		
		//API 호출을 한다.
		requestMessageListForTime(mGroupId, 1, 100, System.currentTimeMillis()/1000, 0L);
	}

	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}

	@Override
	public void OnFragmentResult(int nRequestType, int resultCode, Bundle data) {
		super.OnFragmentResult(nRequestType, resultCode, data);

		if(nRequestType == 102) {
			// -100 is the same code this class passes to setResult when its own group is removed,
			// so the child screen's result closes this chat too.
			if(resultCode == -100) {
				PoMessagingContainerFragment friend = getMessageContainerFragment();
				if(friend != null) {
					friend.popBackStack();
				}
			} else {
				// Any other result refreshes the title from the store. The local list is rebuilt
				// at once and refetched from the server starting at the current time in epoch
				// seconds.
				PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
				UIGroupData groupData = messageData.getGroupData(mGroupId);
				if(groupData != null) {
					mGroupName = groupData.getGroupTitle();
					mBtnGroupName.setText(mGroupName);
				}
				
				//리스트 갱신 
				updateMessageList();
				requestMessageListForTime(mGroupId, 1, 100, System.currentTimeMillis()/1000, 0L);
				
				//시작 위치를 설정해준다. 
				if(mListData != null && mListData.size() > 0) {
					// Scrolls to the newest locally known message without waiting for the server
					// response.
					updateMessageScroll(mListData.get(mListData.size() - 1));
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// The status bundle is written before the superclass saves, so the stored entry holds the
		// current name, position and attendees.
		updateFragmentStatus();
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void updateFragmentStatus() {
		FragmentSpec status = MessageStatus.getInstance().findMessageStatus(getStatus());
		if(status != null) {
			Bundle bundle = status.getArgument();
			if(bundle == null) {
				bundle = new Bundle();
			}
			
			bundle.putString("KEY_GROUP_NAME", mGroupName);
			// Saves the first visible row, which onCreate reads back as mLastScrollToPosition; -1
			// if the list view does not exist.
			bundle.putInt("KEY_CHAT_LAST_SELECTION", (mLvChat != null)? mLvChat.getFirstVisiblePosition() : -1);
			bundle.putStringArrayList("KEY_GROUP_ATTENDEE", mAttendeeIdList);
			status.setArgument(bundle);
		}
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	//
	// Render
	//
	//////////////////////////////////////////////////////////////////////////

	public void updateMessageList() {
		PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
		ArrayList<UIMessageData> messageList = data.getMessageList(mGroupId);
		if(mListData == null) {
			mListData = new ArrayList<UIMessageData>();
		}
		// The list is cleared and refilled in place rather than replaced, so the list object given
		// to the adapter at creation is the one that changes.
		mListData.clear();
		mListData.addAll(messageList);
		
		Comparator<UIMessageData> compare = new Comparator<UIMessageData>() {
			@Override
			public int compare(UIMessageData lhs, UIMessageData rhs) {
				// Sorts older messages first, and messages with the same time by ascending id. For
				// example, (time 100, id 7) against (time 100, id 5) returns 1, so id 5 comes
				// first.
				if(lhs.getTime() == rhs.getTime()) {
					return (lhs.getId() > rhs.getId()) ? 1 : -1;
				}
				
				return (lhs.getTime() > rhs.getTime()) ? 1 : -1;
			}
		};
		Collections.sort(mListData, compare);
		
		// The adapter is created lazily on first fill and given the current user's id as owner.
		if(mAdapter == null) {
			mAdapter = new FmtMessageAdapter(getActivity(), 0, mListData);
			mAdapter.setOnMessageClickListener(this);
			mAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
			mLvChat.setAdapter(mAdapter);
		}
		
		mAdapter.notifyDataSetChanged();
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	//
	// Handler
	//
	//////////////////////////////////////////////////////////////////////////
	
	public void onClickBack(final View v) {
		getMessageContainerFragment().popBackStack();
	}
	
	
	public void onClickSendMessage(View v) {
		// Leaves silently if the service connection check fails.
		if(!PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true)) {
			return;
		}
		
		String sendString = mEtMsg.getText().toString();
		// Only fully empty text is rejected here.
		if(TextUtils.isEmpty(sendString)) {
			return;
		}

		PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
		
		// Adds the outgoing message to the group in the store. A separate echo message, built from
		// a localized guide string, is added and then marked NORMAL using its own id and time.
		UIMessageData messageData = data.addGroupSendingMessage(mGroupId, sendString);
		
		UIMessageData echoData = data.addGroupSendingEchoMessage(getActivity().getString(R.string.share_guide_message_echo));
		data.updateSendMessage(mGroupId, echoData.getId(), 0, echoData.getTime(), TMessageInfo.MESSAGE_STATUS.NORMAL);
		
		// Both messages are appended to the visible list before the input is cleared.
		addMessageList(messageData, echoData);		
		
		mEtMsg.setText("");
	}

	private void addMessageList(UIMessageData messageData, UIMessageData echoData) {
		if(mListData == null) {
			mListData = new ArrayList<UIMessageData>();
		}
		// Appends without sorting; the next updateMessageList call re-sorts everything from the
		// store.
		mListData.add(messageData);
		
		if(echoData != null) {
			mListData.add(echoData);
		}
		
		if(mAdapter == null) {
			mAdapter = new FmtMessageAdapter(getActivity(), 0, mListData);
			mAdapter.setOnMessageClickListener(this);
			mAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
			mLvChat.setAdapter(mAdapter);
		}
		
		mAdapter.notifyDataSetChanged();
		
		// Jumps to the last row so the new messages are visible.
		mLvChat.setSelection(mListData.size() - 1);
	}
	
	private UIMessageData findMessageData(int nSequenceId) {
		// Returns the item at that list index, or null for a negative index or one past the end.
		// With 3 items, index 3 returns null.
		if(mListData != null && nSequenceId >= 0 && mListData.size() > nSequenceId) {
			return mListData.get(nSequenceId);
		}
		return null;
	}
	
	@Override
	protected boolean isSendEnable() {
		// Trims first, so input made only of whitespace keeps sending disabled.
		String strText = mEtMsg.getText().toString().trim();
		if(TextUtils.isEmpty(strText)) {
			return false;
		}
		
		return true;
	}
	
	
	//////////////////////////////////////////////////////////////////////////
	//
	// Push & API
	//
	//////////////////////////////////////////////////////////////////////////

	@Override
	public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
		super.onGroupAPIRequestStart(reqData);
	}

	@Override
	public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
		// Result code 0 is handled only for group message list responses that belong to this
		// group.
		if(resData.getResult().resultCode == 0) {
			if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST) {
				
				PoResultGroupMessageListData result = resData.getGroupMessageListData();
				if(result.groupId == mGroupId) {
					
					PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
					UIMessageData last = data.getLastMessage(mGroupId);
					// If the store has no last message for the group, the screen is left as it is.
					if(last == null) {
						return ;
					}
					
					//보고 있던 화면으로 좌표 설정
					int nLastIndex = mLvChat.getLastVisiblePosition() - 1;
					//API 호출 전에 화면 맨 아래에 있는지 여부
					UIMessageData beforeInfo = null;
					// Decides whether the user had scrolled up. With 20 rows and last visible
					// position 12, nLastIndex is 11 < 19, so the first visible message is
					// remembered and kept in view. With last visible 20, nLastIndex is 19, so the
					// list jumps to the newest message.
					if(mListData != null && nLastIndex < mListData.size() - 1) {
						int nVisibleFirst = mLvChat.getFirstVisiblePosition();
						beforeInfo = mListData.get(nVisibleFirst);
					}
					
					updateMessageList();
					if(beforeInfo != null) {
						updateMessageScroll(beforeInfo);
					} else {
						updateMessageScroll(mListData.get(mListData.size() - 1));
					}					
				}
			}
		} else {
			// Code 900 shows a toast and closes the screen. Code 161 only shows a warning toast;
			// other codes are ignored.
			if(resData.getResult().resultCode == 900) {
				//그룹 정보가 없으므로 화면을 닫는다. 
				String strToast = this.getActivity().getString(R.string.group_no_exist);
				Toast.makeText(getActivity(), strToast, Toast.LENGTH_SHORT).show();

				PoMessagingContainerFragment friend = getMessageContainerFragment();
				if(friend != null) {
					friend.popBackStack();
				}
				
			} else if(resData.getResult().resultCode == 161) {
				String warning = this.getActivity().getString(R.string.string_team_share_warning);
				Toast.makeText(getActivity(), warning, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
		// A failed message list request only stops the pull-to-refresh spinner.
		if(reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST) {
			if(mLvChat != null) {
				mSrlChat.setRefreshing(false);
			}
		}
	}

	@Override
	public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
		super.onGroupAPIRequestCanceled(reqData);
	}
	
	@Override
	public void onGroupPushReceived(PoLinkHttpPushData data) {
		// A MESSAGE push for this group refetches its messages; a push for any other group
		// requests the group list instead.
		if(data.pushType.equalsIgnoreCase("MESSAGE")) {
			if(mGroupId == data.groupid) {
				//대화내용을 갱신해 준다. 
				requestMessageListForTime(mGroupId, 1, 100, System.currentTimeMillis()/1000, 0L);
			} else {
				//GroupList API 호출
				requestGroupList();
			}
		}
		
		else if(data.pushType.equalsIgnoreCase("GROUPLEAVE")) {
			PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
			// A GROUPLEAVE push updates the store first. If it is this group, the screen shows a
			// toast, sets result -100 and closes.
			messageData.updateGroupLeave(data.groupid);
			
			if(mGroupId == data.groupid) {
				//현재 화면 보고 있는 방이 지워졌다. 
				String strToast = this.getActivity().getString(R.string.group_no_exist_exit);
				Toast.makeText(getActivity(), strToast, Toast.LENGTH_SHORT).show();
				
				setResult(-100);
				getMessageContainerFragment().popBackStack();
			}
		}		
	}

	/**
	 * These account result callbacks are ignored on this screen.
	 */
	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {
	}
	
	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
	}
	
	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {
	}
}
