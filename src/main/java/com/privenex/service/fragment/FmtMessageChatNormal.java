/*
 * Shows one chat group's messages and handles sending to it, including creating the group on the
 * first send when it has no id yet (mGroupId of -1). The visible window is the message-id range
 * from mFirstMessageId up to mLastMessageId; updateMessageList rebuilds mListData from the local
 * message cache for that range, adds failed messages and sorts the result. Server calls are made
 * through inherited request methods, and their results arrive in onGroupAPIRequestSuccess or
 * onGroupAPIRequestFail, which move the id bounds, reload and scroll. Screen state is saved into
 * and restored from the FragmentSpec that MessageStatus keeps for status 101. Group pushes trigger
 * refetches, renames or leaving the screen.
 */
package com.privenex.service.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.filemanager.polink.message.UIGroupCacheData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingMessageData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupCreateData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupRenameData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupShareAddData;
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
 * Chat screen for an existing group, or for a group still to be created from the three parallel
 * create-user lists.
 */
public class FmtMessageChatNormal extends FmtMessageChat {
	public static final String TAG = FmtMessageChatNormal.class.getSimpleName();

	//Current Group
	private ArrayList<PoMessagingMessageData> mChatList = new ArrayList<>();
	/**
	 * Upper bound of the loaded message-id range; moved by message-add, message-list and share-add
	 * responses.
	 */
	private int mLastMessageId;
	/**
	 * Lower bound of the loaded range, lowered in steps of 100 and never below 0; while it is
	 * above 0, pull-to-refresh stays enabled.
	 */
	private int mFirstMessageId;
	/**
	 * Attendee ids as strings, rebuilt from the attendee response and saved with the screen state.
	 */
	private ArrayList<String> mAttendeeIdList = new ArrayList<>();
	//Create Info.
	private ArrayList<String> mCreateUserIdList;
	/**
	 * The three create-user lists are read by the same index, so they must be kept the same
	 * length.
	 */
	private ArrayList<String> mCreateUserEmailList;
	private ArrayList<String> mCreateUserNameList;
	/**
	 * True once the user has set a name; if false, createGroup sends an empty name and the
	 * edit-result path builds a name from the attendees.
	 */
	private boolean mGroupNameModified;
	/**
	 * Local id returned by requestCreateGroup; a create response is applied only when its
	 * localGroupCreateId equals this value.
	 */
	private long mLocalCreateGroupId = 0;

	/**
	 * Saved first visible row, restored once in onActivityCreated; -1 means none.
	 */
	private int mLastScrollToPosition;
	private ArrayList<FmFileItem> mShareList;

	@Override
	public int getStatus() {
		// Status key for this screen; it is used to find its FragmentSpec, and the saved arguments
		// live under it.
		return 101;
	}

	@Override
	public String getFragmentTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle data = null;
		// State comes from the spec's argument Bundle, which updateFragmentStatus writes, and not
		// from the fragment's own arguments.
		FragmentSpec spec = MessageStatus.getInstance().findMessageStatus(getStatus());
		if ( spec != null ) {
			data = spec.getArgument();
		}

		if ( data != null ) {
			mGroupId = data.getLong("KEY_GROUP_ID");
			mGroupName = data.getString("KEY_GROUP_NAME");
			mLastMessageId = data.getInt("KEY_GROUP_LAST_MID", 0);
			// The default of -1 means the key is missing; in that case the lower bound starts at
			// the last id below.
			mFirstMessageId = data.getInt("KEY_GROUP_FIRST_MID", -1);
			mLastScrollToPosition = data.getInt("KEY_CHAT_LAST_SELECTION", -1);

			mAttendeeIdList = data.getStringArrayList("KEY_GROUP_ATTENDEE");

			//Create
			mCreateUserIdList = data.getStringArrayList("KEY_GROUP_CREATE_USER_ID");
			mCreateUserEmailList = data.getStringArrayList("KEY_GROUP_CREATE_USER_EMAIL");
			mCreateUserNameList = data.getStringArrayList("KEY_GROUP_CREATE_USER_NAME");
			mGroupNameModified = data.getBoolean("KEY_CHAT_CREATE_GROUP_RENAMED");

			// Example: last id 350 with no first id gives first 350, and onActivityCreated then
			// lowers it to 250.
			if ( mFirstMessageId == -1 ) {
				mFirstMessageId = mLastMessageId;
			}
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  super.onCreateView(inflater, container, savedInstanceState);
		// Pull-to-refresh widens the window toward older messages by 100 ids, for example 250 to
		// 150, or 60 to 0.
		mSrlChat.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				if ( mFirstMessageId > 0 ) {
					mFirstMessageId = mFirstMessageId - 100 > 0 ? mFirstMessageId - 100 : 0;
				}

				// The current top item is taken before the reload so the view can return to it
				// after older rows are added above.
				UIMessageData data  = null;
				if ( mListData != null && mListData.size() > 0 ) {
					data = mListData.get(0);
				}

				updateMessageList(mGroupId, mLastMessageId, mFirstMessageId);
				if ( data != null ) {
					updateMessageScroll(data);
				}

			}
		});

		mIbBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBack(v);
			}
		});
		mIbClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickCloseJoin(v);
			}
		});

		mBtnSend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSendMessage(v);
			}
		});

		mBtnGroupName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickGroupName(v);
			}
		});
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);


		// A group that has not been created has no history to load, so refresh is turned off.
		if ( mGroupId == -1 ) {
			mSrlChat.setEnabled(false);
		} else {
			// The first load covers up to 100 ids below the saved lower bound.
			mFirstMessageId = mFirstMessageId - 100 > 0 ? mFirstMessageId - 100 : 0;
			updateMessageList(mGroupId, mLastMessageId, mFirstMessageId);
			if ( mListData != null ) {
				// Restores the saved row, capped at the last index; for example, a saved 45 with
				// 30 rows becomes 29.
				if ( mLastScrollToPosition > 0 && mListData.size() > 0 ) {
					if ( mLastScrollToPosition >= mListData.size() ) {
						mLastScrollToPosition = mListData.size()-1;
					}
					// An empty list skips the restore, so the index is never -1 here.
					updateMessageScroll(mListData.get(mLastScrollToPosition));
				} else if (mListData.size() > 0) {
					// With no saved row, jumps to the newest message.
					updateMessageScroll(mListData.get(mListData.size()-1));
				}
			}

			PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
			// Puts back the unsent draft cached for this group and places the cursor at its end.
			UIGroupCacheData cacheData = messageData.getGroupCacheData(mGroupId);
			if ( cacheData != null ) {
				mEtMsg.setText(cacheData.getLastInputText());
				mEtMsg.setSelection(mEtMsg.getText().length());
			}

			// Asks the server for the message list as well; the message-list branch of
			// onGroupAPIRequestSuccess reloads and rescrolls when it answers.
			requestMessageListForId(mGroupId, 1, 100, 0, 0);
		}

	}

	@Override
	public boolean onBackPressed() {
		return super.onBackPressed();
	}

	@Override
	public void OnFragmentResult(int fromState, int result, Bundle data) {
		super.OnFragmentResult(fromState, result, data);

		// 102 is the status pushed by onClickGroupInfo for the group-info screen.
		if ( fromState == 102 ) {
			//Group Info Edit.
			if ( result == -100 ) {
				PoMessagingContainerFragment frg = getMessageContainerFragment();
				if ( frg != null ) {
					frg.popBackStack();
				}
			} else {
				// For a group not yet created, the edited create lists and name come back in the
				// result Bundle.
				if ( mGroupId == -1 ) {
					//Group ID 가 없으면 자동 생성되는 Group Name 이었는지 여부 판단하기 위한 작업.
					if ( data != null ) {
						mCreateUserEmailList = data.getStringArrayList("KEY_GROUP_CREATE_USER_EMAIL");
						mCreateUserIdList = data.getStringArrayList("KEY_GROUP_CREATE_USER_ID");
						mCreateUserNameList = data.getStringArrayList("KEY_GROUP_CREATE_USER_NAME");

						mGroupName = data.getString("KEY_GROUP_NAME", mGroupName);
						mGroupNameModified = data.getBoolean("KEY_CHAT_CREATE_GROUP_RENAMED", mGroupNameModified);

						if ( mGroupNameModified ) {
							mBtnGroupName.setText(mGroupName);
						} else {
							String usrName = "";
							String allUsrName = "";
							// Builds a default name by joining names, using the email when a name
							// is empty or the text "null"; for example, names Ann and Bo give
							// "Ann, Bo" once the trailing separator is removed.
							for ( int i=0; i<mCreateUserIdList.size(); ++i ) {
								usrName = mCreateUserNameList.get(i);
								String usrEmail = mCreateUserEmailList.get(i);
								if ( usrName.equals("null") || TextUtils.isEmpty(usrName) ) {
									usrName = usrEmail;
								}
								allUsrName += usrName + ", ";
							}
							if ( allUsrName.endsWith(", ") ) {
								allUsrName = allUsrName.substring(0, allUsrName.length()-2);
							}
							// Cut to 50 characters, the same limit the rename dialog enforces.
							if ( allUsrName.length() > 50 ) {
								allUsrName = allUsrName.substring(0, 50);
							}
							mGroupName = allUsrName;
							mBtnGroupName.setText(allUsrName);
						}
					}
				}
				// For an existing group, the title is taken from the cache and the list is
				// reloaded, scrolled to the newest message and fetched again.
				if ( mGroupId != -1 ) {
					PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
					UIGroupData groupData = messageData.getGroupData(mGroupId);
					if ( groupData != null ) {
						mGroupName = groupData.getGroupTitle();
						mBtnGroupName.setText(mGroupName);
					}
					updateMessageList(mGroupId, mLastMessageId, mFirstMessageId);
					if ( mListData != null && mListData.size() > 0 ) {
						updateMessageScroll(mListData.get(mListData.size()-1));
					}
					requestMessageListForId(mGroupId, 1, 100, 0, 0);
				}
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Writes the state into the spec before the base class saves, so restoring through
		// onCreate finds current values.
		updateFragmentStatus();
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void updateFragmentStatus() {
		// Reuses the spec's Bundle when there is one, so keys not written here are kept.
		FragmentSpec spec = MessageStatus.getInstance().findMessageStatus(getStatus());
		if ( spec != null ) {
			Bundle data = spec.getArgument();
			if ( data == null ) {
				data = new Bundle();
			}
			data.putLong("KEY_GROUP_ID", mGroupId);
			data.putString("KEY_GROUP_NAME", mGroupName);
			data.putInt("KEY_GROUP_LAST_MID", mLastMessageId);
			data.putInt("KEY_GROUP_FIRST_MID", mFirstMessageId);

			data.putStringArrayList("KEY_GROUP_CREATE_USER_ID", mCreateUserIdList);
			data.putStringArrayList("KEY_GROUP_CREATE_USER_EMAIL", mCreateUserEmailList);
			data.putStringArrayList("KEY_GROUP_CREATE_USER_NAME", mCreateUserNameList);

			// The first visible row is stored so onActivityCreated can scroll back to it.
			data.putInt("KEY_CHAT_LAST_SELECTION", mLvChat != null ? mLvChat.getFirstVisiblePosition() : -1);
			data.putStringArrayList("KEY_GROUP_ATTENDEE", mAttendeeIdList);

			spec.setArgument(data);
		}
	}

	/**
	 * Rebuilds mListData in place from the cache for the given id range, refreshes the adapter,
	 * turns refresh on or off, and either asks the server for missing messages or stops the
	 * refresh spinner.
	 */
	public void updateMessageList(long groupId, int lastMessageId, int firstMessageId) {
		if (  groupId != -1 ) {
			//Message List 갱신 (lastMessageId ~ firstMessageId 범위를 Data 구성한다)
			PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
			// The range runs from lastMessageId down to firstMessageId and is read from the shared
			// message cache.
			ArrayList<UIMessageData> currentMessageList = messageData.getMessageListForId(groupId, lastMessageId, firstMessageId);
			if ( mListData == null ) {
				mListData = new ArrayList<>();
			}
			mListData.clear();
			for ( UIMessageData item :  currentMessageList ) {
				// skip system messages of system type 0
				if ( item.getType() == 2 && item.getSystemMessageType() == 0 ) {
					continue;
				}
				mListData.add(item);
			}

			// 실패한 메시지를 list에 추가 한다.
			ArrayList<UIMessageData> invalidList = messageData.getMessageInvalidList(groupId);
			if ( invalidList != null && invalidList.size() > 0 ) {
				mListData.addAll(invalidList);
			}

			// Orders by time, then by id when times are equal; it never returns 0, and equal pairs
			// compare as -1.
			Comparator<UIMessageData> comparator = new Comparator<UIMessageData>() {
				public int compare(UIMessageData item1, UIMessageData item2) {
					if ( item1.getTime() == item2.getTime() ) {
						return item1.getId() <= item2.getId() ? -1 : 1;
					} else {
						return item1.getTime() <= item2.getTime() ? -1 : 1;
					}
				}
			};

			Collections.sort(mListData, comparator);

			// The adapter wraps mListData itself, which is why the list is cleared and refilled
			// rather than replaced.
			if ( mAdapter == null ) {
				mAdapter = new FmtMessageAdapter(getActivity(), 0, mListData);
				mAdapter.setOnMessageClickListener(this);
				mAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
				mLvChat.setAdapter(mAdapter);
			}

			mAdapter.notifyDataSetChanged();

			// Refresh 가능 유무
			if ( mFirstMessageId > 0 ) {
				mSrlChat.setEnabled(true);
			} else {
				mSrlChat.setEnabled(false);
			}

			Log.d("KJS", "[FmtMessageChat] updateMessageList, currentDataSize : " + currentMessageList.size() + ", lastMessageId : " + lastMessageId + ", firstMessageId : " + firstMessageId );

			ListView listView =  mLvChat;
			int firstVisiblePosition = listView.getFirstVisiblePosition();
			int lastVisiblePosition = listView.getLastVisiblePosition();
			Log.d("KJS", "[FmtMessageChat] updateMessageList, firstVisiblePosition : " + firstVisiblePosition + " , lastVisiblePosition : " + lastVisiblePosition );
			// Example: last 350 and first 250 expect 100 messages; if the cache has only 80, the
			// server is asked for the range starting at first+100 with firstMessageId, otherwise
			// the spinner stops after 200 ms.
			int unReadCount = lastMessageId - firstMessageId;

			if ( currentMessageList.size() < unReadCount ) {
				requestMessageListForId(mGroupId, 1, 100, firstMessageId+100, firstMessageId);
			} else {
				// The Handler is bound to the calling thread's looper, and the delay lets the list
				// settle before the spinner goes away.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						mSrlChat.setRefreshing(false);
					}
				}, 200);
			}
		}
	}

	public void onClickBack(View v) {
		getMessageContainerFragment().popBackStack();
	}

	public void onClickCloseJoin(View v) {
		mRlJoin.setVisibility(View.GONE);
		// Hiding the join banner is stored per group, so it stays hidden on later visits.
		PoFriendPref.setShowJoinBanner(CommonContext.getApplicationContext(), mGroupId, false);
	}

	public void onClickSendMessage(View v) {
		// Nothing is sent unless the service connection check passes.
		if ( PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true) ) {
			// With no group yet, the group is created first; the create response sets the id and
			// calls this method again to send the text.
			if ( mGroupId == -1 ) {
				createGroup();
			} else {
				//Send Message
				if ( MessageStatus.getInstance().getMessageMode() == MessageStatus.Mode.NORMAL ) {
					sendMessage();
				} else if ( MessageStatus.getInstance().getMessageMode() == MessageStatus.Mode.SHARE ) {
					sendShareMessage();
				}
			}
		}
	}

	private void createGroup() {
		// The button text is sent as the name only after a rename; otherwise the name is empty.
		String name = mBtnGroupName.getText().toString();
		if ( !mGroupNameModified ) {
			name = "";
		}

		ArrayList<PoMessagingAttendeeData> dataList = new ArrayList<>();
		// Walks the parallel create lists; empty ids and emails are sent as null.
		for ( int i=0; i<mCreateUserEmailList.size(); ++i ) {
			String id = mCreateUserIdList.get(i);

			String text = mCreateUserNameList.get(i);
			String email = mCreateUserEmailList.get(i);
			PoMessagingAttendeeData userData = new PoMessagingAttendeeData();
			if ( TextUtils.isEmpty(id) ) {
				id = null;
			}

			userData.id = id;
			userData.attendeeName = text;
			userData.email = TextUtils.isEmpty(email) ? null : email;
			dataList.add(userData);
		}

		// Input stays off until the matching create response turns it back on.
		mLocalCreateGroupId = requestCreateGroup(dataList, name, null, false, null);
		mEtMsg.setEnabled(false);
		mBtnSend.setEnabled(false);
	}

	private void sendMessage() {
		String sendString = mEtMsg.getText().toString();
		if (!TextUtils.isEmpty(sendString)) {
			// Adds a local "sending" message to the cache, sends it by its local id and shows it
			// at once, without waiting for the server.
			UIMessageData msgData = PoLinkMessageManager.getInstance().getData().addGroupSendingMessage(mGroupId, sendString);
			requestSendMessage(mGroupId, msgData.getId(), sendString);
			addMessageList(msgData, null);
			mEtMsg.setText("");
		}
	}

	private void sendShareMessage() {
		String sendString = mEtMsg.getText().toString();
		if (!TextUtils.isEmpty(sendString)) {
			UIMessageData msgData = PoLinkMessageManager.getInstance().getData().addGroupSendingMessage(mGroupId, sendString);
			int localId = msgData.getId();
			addMessageList(msgData, null);
			mEtMsg.setText("");
		}
	}

	/**
	 * Appends without sorting and scrolls to the end; the next updateMessageList puts the list
	 * back in order.
	 */
	private void addMessageList( UIMessageData data, UIMessageData share ) {
		if ( mListData == null ) {
			mListData = new ArrayList<>();
		}
		mListData.add(data);
		if ( share != null ) {
			mListData.add(share);
		}

		if ( mAdapter == null ) {
			mAdapter = new FmtMessageAdapter(getActivity(), 0, mListData);
			mAdapter.setOnMessageClickListener(this);
			mAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
			mLvChat.setAdapter(mAdapter);
		}

		mAdapter.notifyDataSetChanged();
		// Selects the last row so the new message is visible.
		mLvChat.setSelection(mListData.size() - 1);
	}

	public void onClickGroupName(View v) {
		DlgFactory.createGroupRenameDialog(getActivity(),
				getActivity().getResources().getString(R.string.string_group_rename),
				getActivity().getResources().getString(R.string.cm_btn_ok),
				getActivity().getResources().getString(R.string.cm_btn_cancel),
				mGroupName,
				new InputDialogListener() {
					@Override
					public void onInputResult(boolean bPositiveButton, boolean bNegativeButton, String values) {
						if ( bPositiveButton ) {
							// Names over 50 characters are rejected with a toast and nothing
							// changes.
							if ( values.length() > 50 ) {
								Toast.makeText(getActivity(), getActivity().getString(R.string.group_name_exceed), Toast.LENGTH_SHORT).show();
							} else {
								mGroupName = values;
								mBtnGroupName.setText(values);
								mGroupNameModified = true;

								// For a group not yet created, only the local name changes, and
								// createGroup sends it because mGroupNameModified is now true.
								if ( mGroupId != -1 ) {
									requestGroupRename(mGroupId, values);
								}
							}
						}
					}
				}).show();
	}

	/**
	 * Looks up by list position, not by message id; returns null when the position is past the
	 * end.
	 */
	private UIMessageData findMessageData( int id ) {
		if ( mListData == null || mListData.size() <= id ) {
			return null;
		}
		return mListData.get(id);
	}


	@Override
	protected boolean isSendEnable() {
		// Send is enabled for non-blank text, and always in SHARE mode.
		String text = mEtMsg.getText().toString().trim();
		boolean empty = TextUtils.isEmpty(text);

		if ( MessageStatus.getInstance().getMessageMode() == MessageStatus.Mode.SHARE ) {
			empty = false;
		}

		return !empty;
	}


	/**
	 * Refreshes the attendee ids and, when the join banner is on for a real group, shows it with
	 * the number of attendees whose id is null, the text "null" or -1.
	 */
	private void updateGroupInfoAttendee(ArrayList<UIAttendeeData> ojectList) {
		if ( mAttendeeIdList == null ) {
			mAttendeeIdList = new ArrayList<>();
		} else {
			mAttendeeIdList.clear();
		}
		for ( UIAttendeeData item : ojectList ) {
			mAttendeeIdList.add(Long.toString(item.getId()));
		}

		int fakeUserCount = 0;
		if ( mGroupId > 0 && PoFriendPref.getShowJoinBanner(CommonContext.getApplicationContext(), mGroupId) ) {

			if ( mAttendeeIdList != null && mAttendeeIdList.size() > 0 ) {
				for ( String id : mAttendeeIdList ) {
					if (id == null || id.equals("null")) {
						++fakeUserCount;
					} else if ( Long.valueOf(id) == -1 ) {
						++fakeUserCount;
					}
				}
			}

			if ( fakeUserCount > 0 ) {
				String value = getActivity().getResources().getString(R.string.string_group_join, fakeUserCount);
				// The text is split just past the first period plus one character: the first part
				// is white, the rest is underlined blue, and an arrow icon follows.
				String value1 = value.substring(0, value.indexOf(".")+2);
				value1 = "<font color='#ffffff'>" + value1 + "</font>";

				String value2 = value.substring(value.indexOf(".")+2);
				value2 = "<font color='#5ac3ff'><u>" + value2 + "</u></font>";

				Html.ImageGetter imgGetter = new Html.ImageGetter() {
					@Override
					public Drawable getDrawable(String source) {
						Drawable drawable = null;
						// Only the "icon" source gets a drawable; it is sized to its own bounds so
						// Html can lay it out.
						if ( source.equals("icon") ) {
							drawable = getResources().getDrawable(R.drawable.btn_arrow_n);
							drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
						}
						return drawable;
					}
				};

				Spanned html = Html.fromHtml(value1 + value2 + "<img src='icon'>", imgGetter, null);
				mTvJoin.setText(html);
				mRlJoin.setVisibility(View.VISIBLE);

			}
		}
	}

	@Override
	public void onClickGroupInfo(View v) {
		// A group not yet created has no server info, so the edit screen gets the local create
		// lists, and its answer comes back through OnFragmentResult with status 102.
		if ( mGroupId == -1 ) {
			//OnCreate 상태
			hideKeypad();

			Bundle data = new Bundle();
			data.putString("KEY_GROUP_NAME", mGroupName);
			data.putLong("KEY_GROUP_ID", mGroupId);
			data.putBoolean("KEY_CHAT_CREATE_GROUP_RENAMED", mGroupNameModified);

			data.putStringArrayList("KEY_GROUP_CREATE_USER_EMAIL", mCreateUserEmailList);
			data.putStringArrayList("KEY_GROUP_CREATE_USER_ID", mCreateUserIdList);
			data.putStringArrayList("KEY_GROUP_CREATE_USER_NAME", mCreateUserNameList);

			//Push.
			getMessageContainerFragment().pushBackStack(102, data);
		} else {
			super.onClickGroupInfo(v);
		}
	}

	@Override
	public void onGroupAPIRequestStart(PoLinkMessageReqData req) {
		super.onGroupAPIRequestStart(req);
	}

	@Override
	public void onGroupAPIRequestSuccess(PoLinkMessageReqData req, PoLinkMessageResData res) {
		// Code 0 is success and is dispatched on the request's sub-category; codes 900 and 161,
		// and failed message-adds, are handled after it.
		if ( res.getResult().resultCode == 0 ) {
			if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
					req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_CREATE ) {

				// The local create id ties the response to this screen's own create request.
				int localGroupCreateID = (Integer) req.getParam("localGroupCreateId");

				if ( mGroupId == -1 && mLocalCreateGroupId == localGroupCreateID ) {
					mEtMsg.setEnabled(true);
					mBtnSend.setEnabled(true);
					PoResultGroupCreateData categoryData = res.getGroupCreateData();
					ArrayList<PoMessagingAttendeeData> userList = (ArrayList<PoMessagingAttendeeData>) req.getParam("al");

					//Global
					if ( !PoLinkUserInfo.getInstance().isKTServiceUser() && categoryData.otherServiceUserList.size() > 0 ) {
						String text = getString(R.string.talk_group_add_attendee_denied_global_desc, categoryData.strOsu);
						Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
						if ( (userList.size() - categoryData.otherServiceUserList.size()) == 0 ) {
							return;
						}
					} else if ( PoLinkUserInfo.getInstance().isKTServiceUser() && (categoryData.kt_otherteamMemberList.size() > 0 || categoryData.otherServiceUserList.size() > 0) ) {
						StringBuilder text = new StringBuilder();

						if ( categoryData.kt_otherteamMemberList.size() > 0 ) {
							text.append(categoryData.strNst);
						}

						if ( categoryData.otherServiceUserList.size() > 0 ) {
							text.append(", ").append(categoryData.strOsu);
						}

						Toast.makeText(getContext(), getString(R.string.talk_group_create_denied_desc_kt_only, text.toString()), Toast.LENGTH_SHORT).show();

						if ( (userList.size() - categoryData.kt_otherteamMemberList.size()) == 0 ) {
							return;
						}
					}

					// With the id set, onClickSendMessage now takes the send path and posts the
					// typed text.
					mGroupId = categoryData.groupId;
					onClickSendMessage(mBtnSend);
					mIbGroupInfo.setEnabled(true);
					requestGroupList();
				}
			} else if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
					req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST ) {
				// A group-list response refreshes the title from the cache.
				if ( mGroupId != -1 ) {
					PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
					UIGroupData groupData = messageData.getGroupData(mGroupId);
					if ( groupData != null ) {
						mGroupName = groupData.getGroupTitle();
						mBtnGroupName.setText(mGroupName);
					}
				}

			} else if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
					req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD ) {

				PoResultGroupMessageAddData resData = res.getGroupMessageAddData();
				// Updates the upper bound; a gap means other messages arrived in between, for
				// example last 10 and new 13, so the list is fetched again.
				if ( mGroupId == resData.groupId ) {
					//If message ids were skipped, reload the message list.
					int lastId = mLastMessageId;
					//ADD MESSAGE
					mLastMessageId = resData.messageId;
					if ( lastId < (mLastMessageId-1) ) {
						requestMessageListForId(mGroupId, 1, 100, 0, 0);
					}

					updateMessageList(mGroupId, mLastMessageId, mFirstMessageId);
					if ( mListData != null && mListData.size() > 0 ) {
						updateMessageScroll(mListData.get(mListData.size()-1));
					}

				}
			} else if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
					req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST ) {
				PoResultGroupMessageListData data = res.getGroupMessageListData();

				if ( mGroupId == data.groupId ) {
					PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
					UIMessageData lastMsg = messageData.getLastMessage(mGroupId);
					if ( lastMsg != null ) {
						// The newest cached message becomes the upper bound.
						mLastMessageId = lastMsg.getId();

						// Example: 50 rows with last visible 49 gives 48 < 49, so the first
						// visible row is kept; otherwise the view jumps to the newest message.
						int visibleMsgId = mLvChat.getLastVisiblePosition() - 1;

						UIMessageData position1 = null;
					    if ( mListData != null && mLvChat.getFirstVisiblePosition() >= 0 && mLvChat.getFirstVisiblePosition() < mListData.size()) {
					    	if ( visibleMsgId < mListData.size() - 1 ) {
								position1 = mListData.get(mLvChat.getFirstVisiblePosition());
							}
						}

						updateMessageList(mGroupId, mLastMessageId, mFirstMessageId);

						if ( position1 != null ) {
							updateMessageScroll(position1);
						} else if ( mListData.size() > 0 ) {
							updateMessageScroll(mListData.get(mListData.size()-1));
						}
					}

					// While the join banner is on, attendees are fetched so it can show who has
					// not joined yet.
					boolean showBanner = PoFriendPref.getShowJoinBanner(CommonContext.getApplicationContext(), mGroupId);
					if ( showBanner ) {
						requestGroupAttendeeList(mGroupId);
					}
					requestNewMessageCount();
				}

			} else if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
					req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME ) {

				PoResultGroupRenameData data = res.getGroupRenameData();
				// Takes the name from the request's "gn" parameter; the status update is sent for
				// any group.
				if ( data.groupId == mGroupId ) {
					String groupName = (String) req.getParam("gn");
					mGroupName = groupName;
					mBtnGroupName.setText(mGroupName);
				}
				sendUpdatedStatus(getStatus());
			}
			else if( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
					req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_ADD )
			{
				PoResultGroupShareAddData data = res.getGroupShareAddData();
				// A share-add response moves the upper bound to the newest cached message and
				// reloads.
				if ( mGroupId == data.groupId ) {
					PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
					UIMessageData lastMsg = messageData.getLastMessage(mGroupId);
					mLastMessageId = lastMsg.getId();

					updateMessageList(mGroupId, mLastMessageId, mFirstMessageId);
					if ( mListData != null ) {
						updateMessageScroll(mListData.get(mListData.size()-1));
					}
				}
			}
			else if( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
					req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES )
			{
				long groupId = res.getGroupAttendeeListData().groupId;
				if ( groupId == mGroupId ) {
					PoLinkMessageData messageData = PoLinkMessageManager.getInstance().getData();
					// The group id is cast to int for the attendee lookup.
					ArrayList<UIAttendeeData> attendeeDataList = messageData.getGroupAttendeeList((int)mGroupId);
					updateGroupInfoAttendee(attendeeDataList);
				}
			}
		} else if (res.getResult().resultCode == 900 ) {
			String text = getActivity().getString(R.string.group_no_exist);
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
			PoMessagingContainerFragment frg = getMessageContainerFragment();
			if ( frg != null ) {
				frg.popBackStack();
			}
		} else if ( res.getResult().resultCode == 161 ) {
			String text = getActivity().getString(R.string.string_team_share_warning);
			Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
		} else if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
				req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD ) {

			updateMessageList(mGroupId, mLastMessageId, mFirstMessageId);
			if ( mListData != null ) {
				updateMessageScroll(mListData.get(mListData.size()-1));
			}
		}

	}

	@Override
	public void onGroupAPIRequestFail(PoLinkMessageReqData req, PoLinkMessageResData res) {
		// On a failed list request the refresh spinner stops; on a failed add the list scrolls to
		// the end.
		if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
				req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST ) {
			if ( mLvChat != null ) {
				mSrlChat.setRefreshing(false);
			}
		} else if ( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING &&
				req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD ) {
			if ( mListData != null && mListData.size() > 0 ) {
				updateMessageScroll(mListData.get(mListData.size()-1));
			}
		}

	}

	@Override
	public void onGroupAPIRequestCanceled(PoLinkMessageReqData req) {
		super.onGroupAPIRequestCanceled(req);
	}

	@Override
	public void onGroupPushReceived(PoLinkHttpPushData pushData) {
		// A message push for this group fetches its messages; for another group it refreshes the
		// group list.
		if ( pushData.pushType.equalsIgnoreCase("MESSAGE") ) {
			//Check Group Status.
			if ( mGroupId == pushData.groupid ) {
				requestMessageListForId(mGroupId, 1, 100, 0, 0);
			} else {
				requestGroupList();
			}
		} else if ( pushData.pushType.equalsIgnoreCase("GROUPRENAME") ) {
			PoLinkMessageData messageData =  PoLinkMessageManager.getInstance().getData();
			messageData.updateGroupName(pushData.groupid, pushData.GroupName);
			// The title is changed only when the group is in the cache.
			if ( mGroupId == pushData.groupid ) {
				UIGroupData gData = messageData.getGroupData(pushData.groupid);
				if ( gData != null ) {
					mBtnGroupName.setText(pushData.GroupName);
				}
			}
		} else if ( pushData.pushType.equalsIgnoreCase("GROUPLEAVE") ) {
			PoLinkMessageData messageData =  PoLinkMessageManager.getInstance().getData();
			messageData.updateGroupLeave(pushData.groupid);
			// If this group was left, -100 is set as the result so earlier screens also close, and
			// this one is popped.
			if ( mGroupId == pushData.groupid ) {

				String text = getActivity().getString(R.string.group_no_exist_exit);
				Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
				setResult(-100);
				getMessageContainerFragment().popBackStack();
			}
		}
	}

	/**
	 * Account results need nothing from this screen.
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
