/*
 * A chat screen fragment base. It builds the message list, the input box and the title bar, and
 * caps a message at 1024 characters with an input filter that also updates the remaining-count
 * label and the send button. Unsent text is saved per group to the shared message cache on stop
 * and destroy. Message taps are dispatched by type. A tapped type-3 system message first fetches
 * cowork info while the list is disabled; the response then opens the team check, opens the
 * authority-request dialog, or forwards the tap. The messageData field carries that pending tap
 * between request and response.
 */
package com.privenex.service.fragment;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.TMessageInfo;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.filemanager.polink.message.UISystemMessageData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkWork;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FmtMessageAdapter;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.util.FileUtil;
import com.privenex.util.ViewUtils;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Subclasses supply isSendEnable, which decides whether the send button is enabled, and
 * updateFragmentStatus, which runs first in onDestroy. The class is both the text watcher of the
 * message box and the adapter's click listener, so its callbacks drive the send button and the
 * message actions.
 */
abstract public class FmtMessageChat extends FmtMessageBase implements TextWatcher, FmtMessageAdapter.OnMessageClickListener {

	// FINAL
	public static final int	LOAD_MESSAGE_COUNT = 100;

	// FindBar
	protected ImageButton		mIbBack;
	protected ImageButton		mIbGroupInfo;
	protected ImageButton		mIbClose;
	// Layout
	protected RelativeLayout	mRlChatTitle;
	protected RelativeLayout	mRlJoin;
	// ListView
	protected SwipeRefreshLayout	mSrlChat;
	protected ListView			mLvChat;
	// EditText, Button
	protected EditText			mEtMsg;
	protected Button			mBtnSend;
	protected Button			mBtnGroupName;
	// TextView
	protected TextView			mTvCahtMsgLength;
	protected TextView			mTvJoin;

	// Adapter
	protected FmtMessageAdapter	mAdapter;

	// Data
	protected ArrayList<UIMessageData>	mListData;
	/**
	 * Drafts are cached only for ids of zero or more, or exactly -2. The notification is cancelled
	 * for any id other than -1, so these checks decide which groups get each behaviour.
	 */
	protected long				mGroupId;
	protected String			mGroupName;

	// Temp
	private UIMessageData messageData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating with a null parent means any layout params declared on the layout's root view
		// are not applied.
		View view = inflater.inflate(R.layout.message_fragment_chat_layout, null);

		// Find
		mRlChatTitle = (RelativeLayout)view.findViewById(R.id.rlChatTitle);
		mIbBack = (ImageButton)view.findViewById(R.id.ibBack);
		mSrlChat = (SwipeRefreshLayout)view.findViewById(R.id.srlChat);
		mLvChat = (ListView)view.findViewById(R.id.lv_chat_list);
		mEtMsg = (EditText)view.findViewById(R.id.et_chat_msg);
		mBtnSend = (Button)view.findViewById(R.id.bt_chat_send);
		mBtnGroupName = (Button)view.findViewById(R.id.btnGroupName);
		mIbGroupInfo = (ImageButton)view.findViewById(R.id.IbGroupInfo);
		mTvCahtMsgLength = (TextView)view.findViewById(R.id.tv_chat_msg_length);
		mRlJoin = (RelativeLayout)view.findViewById(R.id.rlJoin);
		mTvJoin = (TextView)view.findViewById(R.id.tvJoin);
		mIbClose = (ImageButton)view.findViewById(R.id.ibClose);

		// Value
		mEtMsg.addTextChangedListener(this);

		// Set
		mTvCahtMsgLength.setText("1024");
		mBtnGroupName.setText(mGroupName);
		mBtnSend.setEnabled(isSendEnable());
		// setFilters replaces the whole filter array, so any length filter declared in the layout
		// for this box no longer applies; only MessageInputFilter limits input.
		InputFilter[] filterArray = new InputFilter[1];
		filterArray[0] = new MessageInputFilter();
		mEtMsg.setFilters(filterArray);
		mEtMsg.requestFocus();
		// Pointing every next-focus direction at the box itself keeps key and focus navigation
		// inside the message box.
		mEtMsg.setNextFocusDownId(mEtMsg.getId());
		mEtMsg.setNextFocusForwardId(mEtMsg.getId());
		mEtMsg.setNextFocusLeftId(mEtMsg.getId());
		mEtMsg.setNextFocusUpId(mEtMsg.getId());

		// SwipeRefreshLayout
		mSrlChat.setColorSchemeColors(getActivity().getResources().getColor(R.color.actionbar_bg_blue));
		// Back button
		MaterialMenuDrawable backDrawable = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
		backDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
		mIbBack.setImageDrawable(backDrawable);

		// Resize
		resizeTitle(mRlChatTitle);

		// Set
		ViewUtils.setBackgroundColor(mRlChatTitle, getBackgroundColor(getActivity()));
		ViewUtils.setBackgroundColor(mBtnGroupName, getBackgroundAccentColor(getActivity()));

		// Event
		mIbGroupInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickGroupInfo(v);
			}
		});
		mTvJoin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickGroupInfo(v);
			}
		});

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// log
		if (!mRecreate) {
			updatePageCreateLog("Cowork", "GroupMsg");
			recordPageEvent();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// Resize
		resizeTitle(mRlChatTitle);
	}

	@Override
	public void onStop() {
		// Saves the current draft text into the message cache under this group id. The mEtMsg null
		// check covers a fragment whose view was never created, since the field is only set in
		// onCreateView.
		if ((mGroupId >= 0L || mGroupId == -2L) && mEtMsg != null) {
			PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
			data.updateGroupCacheData(mGroupId, mEtMsg.getText().toString());
		}

		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The group id is cast to int to form the notification id, so only its low 32 bits are
		// used; a group id of 4294967301 cancels notification 5.
		if (mGroupId != -1) {
			NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel((int) mGroupId);
		}
	}

	@Override
	public void onDestroy() {
		updateFragmentStatus();
		// Repeats the draft save from onStop after updateFragmentStatus has run.
		if ((mGroupId >= 0L || mGroupId == -2L) && mEtMsg != null) {
			PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
			data.updateGroupCacheData(mGroupId, mEtMsg.getText().toString());
		}

		super.onDestroy();
	}

	@Override
	public void OnFragmentResult(int requestStatus, int resultCode, Bundle data) {
		super.OnFragmentResult(requestStatus, resultCode, data);

		recordPageEvent();
	}

	/** 키패드를 감춘다. */
	public void hideKeypad() {
		// Returns without an activity; any exception while hiding the keyboard is caught and
		// ignored, so callers never see a failure here.
		if( getActivity() == null ){ return; }
		try {
			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if( imm != null && getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null ) {
				imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Hides the keyboard, then passes the group name and id in a Bundle under KEY_GROUP_NAME and
	 * KEY_GROUP_ID to the container's back stack with code 102.
	 */
	public void onClickGroupInfo(View v) {
		hideKeypad();
		// GoTo
		Bundle data = new Bundle();
		data.putString("KEY_GROUP_NAME", mGroupName);
		data.putLong("KEY_GROUP_ID", mGroupId);
		getMessageContainerFragment().pushBackStack(102, data);
	}

	@Override
	public void afterTextChanged(Editable s) {}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The send button state is re-evaluated on every text change, not only when the filter
		// trims input.
		mBtnSend.setEnabled(isSendEnable());
	}



	/**
	 * Limits the box to 1024 characters. Returning null from filter keeps the incoming text as
	 * typed, while returning a shorter sequence replaces it.
	 */
	public class MessageInputFilter implements InputFilter { // 기본 메시지 길이 : 1024
	    private int MAX_MESSAGE_LENGTH = 1024;
		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			CharSequence changeMsg = null;
			// calcRest
			int nRest =MAX_MESSAGE_LENGTH - (dest.length() - (dend - dstart));
			// When the text outside the replaced range already exceeds 1024, the source is kept
			// unchanged and the count label is not updated.
			if (nRest < 0 ) {
			    //disable  button
				mBtnSend.setEnabled(isSendEnable());
			} else if (source.length() > nRest) {
				mBtnSend.setEnabled(isSendEnable());
				mTvCahtMsgLength.setText("0");
				changeMsg = source.subSequence(0, nRest);
			} else {
				mTvCahtMsgLength.setText(""+(nRest - source.length()));
			}

			return changeMsg;
		}
	}

	@Override
	public void onMessageClick(UIMessageData messageData) {
		// Only a system message whose system type is 3 waits for a cowork request; every other
		// message goes straight to sendMessageItemClicked.
		if (messageData.getType() == 2) { // 시스템메시지이면
			if (messageData.getSystemMessageType() == 3) {
				UISystemMessageData systemMessageData = (UISystemMessageData) messageData;
				FmFileItem fileItem = FileUtil.convertSystemMessageDataToFileItem(systemMessageData);
				requestCoworkGet(fileItem.getFileId(), null); 	// cowork pop-up을 띄우기 위해 requestGet -> onCoworkAPIRequestSuccess()
				// Stored for onCoworkAPIRequestSuccess to complete the tap. Disabling the list
				// blocks further taps until a success or fail callback re-enables it.
				this.messageData = messageData;
				mLvChat.setEnabled(false);
			} else {
				sendMessageItemClicked(messageData);
			}
		} else {
			sendMessageItemClicked(messageData);
		}
	}

	@Override
	public void onMessageLongClick(final UIMessageData messageData) {

		// Only type-1 messages get the long-press menu.
		if (messageData.getType() != 1) {
			return;
		}

		// item setting: 1 = my message, 0 = other's message
		int chatmenutype;
		String chatMessageEditor = messageData.getEditorId();
		// Compares the editor id with the signed-in user id; a null editor is treated as another
		// user's message. Both menu types open the same factory menu, and only selection 0, copy,
		// is acted on.
		if (chatMessageEditor != null && chatMessageEditor.equals(PoLinkUserInfo.getInstance().getUserData().userId)) {
			chatmenutype = 1;
		} else {
			chatmenutype = 0;
		}

		switch (chatmenutype) {
		case 1:
		case 0:
			Dialog dialog = DlgFactory.createChatMenu(getActivity(), chatmenutype, new DialogListener() {
				@Override
				public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nSelect) {
					switch (nSelect) {
					case 0:
						chatItemCopyToClipboard(messageData);
						break;
					}
				}
			});
			dialog.show();
			break;
		case -1:
		default:
			break;
		}

	}

	@Override
	public void onMessageResendClick(final UIMessageData messageData) {
		Dialog dialog = DlgFactory.createDefaultDialog(getActivity(), null, 0, getActivity().getString(R.string.chat_resend_msg), getActivity().getString(R.string.chat_resend_resend), getActivity().getString(R.string.chat_resend_cancel), getActivity().getString(R.string.chat_resend_delete), true, new DialogListener() {

			@Override
			public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int nSelect) {
				// The message id is cast to int for updateSendMessage, so ids above the int range
				// are truncated there, while requestSendMessage receives the full id.
				long tempId = messageData.getId();
				// Positive means resend: the cached entry is set to REQUEST with the current time
				// in whole seconds, the send is requested again, and the on-screen item is
				// updated. Neutral removes the message from both the cache and the list. Negative
				// does nothing.
				if (bPositive) {
					PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
					// update message status to TMessageInfo.MESSAGE_STATUS.REQUEST
					data.updateSendMessage(mGroupId, (int) tempId, (int) tempId,(int) (System.currentTimeMillis() / 1000), TMessageInfo.MESSAGE_STATUS.REQUEST);
					requestSendMessage(mGroupId, messageData.getId(), messageData.getMessage());
					messageData.setMessageStatus(TMessageInfo.MESSAGE_STATUS.REQUEST);
					mAdapter.notifyDataSetChanged();
				} else if (bNeutral) {
					PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
					data.removeMessageData(mGroupId, messageData.getId());
					mListData.remove(messageData);
					mAdapter.notifyDataSetChanged();
				}
			}
		});

		dialog.show();
	}

	/**
	 * @brief chat item message clipboard copy
	 */
	@SuppressWarnings("deprecation")
	private void chatItemCopyToClipboard(final UIMessageData messageItem) {
		// Uses the older setText clipboard call, which the SuppressWarnings annotation covers, and
		// then shows a confirmation toast.
		android.content.ClipboardManager clip = (android.content.ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clip.setText(messageItem.getMessage());
		Toast.makeText(getActivity(), getString(R.string.paste_has_done), Toast.LENGTH_SHORT).show();
	}

	//false-> disable button
	abstract protected boolean isSendEnable();
	abstract protected void updateFragmentStatus();

	/**
	 * @brief Scroll
	 */
	protected void updateMessageScroll(final UIMessageData messageToScroll) {
		// Nothing scrolls when no message is given or when no list entry matches it.
		if (null == messageToScroll) {
			return;
		}
		
		int position = -1;

		// A linear search using isEqual; the first matching position wins.
		for (int i = 0; i < mListData.size(); ++i) {
			UIMessageData messageItem = mListData.get(i);
			if (messageItem.isEqual(messageToScroll)) {
				position = i;
				break;
			}
		}

		if (position > -1) {
			final int scrollToPosition = position;
			// Posted so the selection runs after the list has laid out its current data.
			mLvChat.post(new Runnable() {
				@Override
				public void run() {
					// bottom position일때는 마지막줄 아래에 공백을 없애기 위해 setSelectionFromTop을 이용
					if (scrollToPosition == mListData.size() - 1) {
						// The last item is measured by building a fresh view from the adapter with
						// unspecified measure specs. With a list 800 high and an item 300 high,
						// the gap is 500, so setSelection is used. With an item 1000 high, the gap
						// is -200, and setSelectionFromTop(position + 1, -200) is called instead.
						View listViewItem = mAdapter.getView(scrollToPosition, null, mLvChat);
						listViewItem.measure(0, 0);
						int viewSizeGap = mLvChat.getHeight() - listViewItem.getMeasuredHeight();

						// 마지막 채팅 아이템의 높이가 ListView보다 작을 때에는 setSelection()을 호출
						if (viewSizeGap > 0) {
							mLvChat.setSelection(scrollToPosition);
						} else {
							mLvChat.setSelectionFromTop(scrollToPosition + 1, viewSizeGap);
						}
					} else {
						mLvChat.setSelection(scrollToPosition);
					}
				}
			});
		}
	}


	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// The search-add-friend preference is cleared whenever a page is selected.
		PoFriendPref.removeSearchAddFriend(CommonContext.getApplicationContext());
	}

	/**
	 * Scans the attendance list for the signed-in user id; attendees with a null id are skipped,
	 * and an empty list gives false.
	 */
	private boolean amIAttended(PoResultCoworkGet data) {
		for (PoCoworkAttendee attendee : data.attendanceList) {
			if (attendee.userId != null && attendee.userId.equals(PoLinkUserInfo.getInstance().getUserData().userId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks the file up in the local drive database first. A found item is marked shared and gets
	 * owner and share fields from the cowork work. Otherwise a new item is built from the
	 * response's file info.
	 */
	private FmFileItem convertCoworkGetToFmFileItem(PoResultCoworkGet res) {
		FmFileItem item;
		PoCoworkWork data = res.work;

		// db 조회
		PoLinkDBManager webManager = PoLinkDBManager.getInstance(getActivity());
		item = webManager.getPoDriveFile(res.work.fileInfo.id);
		if (item != null) {
			// 공유파일일 것이므로.
			item.shared = true;
			item.isMyFile = data.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
			item.shareId = Long.parseLong(data.id);
			item.ownerName = data.owner.name;
		} else {
			item = new FmFileItem();
			item.m_bIsFolder = false;
			item.shared = true;
			item.m_strFileId = data.fileInfo.id;
			item.m_strName = FmFileUtil.getFilenameWithoutExt(data.fileInfo.name);
			item.m_strExt = FmFileUtil.getFileExtString(data.fileInfo.name);
			item.m_nSize = data.fileInfo.size;
			item.lastRevision = data.fileInfo.revision;
			// The file info's lastModified is multiplied by 1000, so a value of 1500 is stored as
			// 1500000.
			item.m_nUpdateTime	= data.fileInfo.lastModified * 1000l;
			item.setExtType(item.m_strExt);
			// Without a non-empty id, shareId keeps the value of a new FmFileItem.
			if( data.id!= null && !TextUtils.isEmpty(data.id) )
				item.shareId = Long.parseLong(data.id);
			if (data.owner != null) {
				item.isMyFile = data.owner.email.equals(PoLinkUserInfo.getInstance().getUserEmail());
				item.m_strAccountId = data.owner.id;
				item.ownerName = data.owner.name;
			} else {
				item.isMyFile = false;
				item.ownerName = "";
				item.m_strAccountId = "";
			}
		}
		return item;
	}

	@Override
	public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData requestData, PoLinkCoworkResData resultData) {
		// Any non-zero result for a cowork get re-enables the list and drops the pending message
		// before the result checks below.
		if (resultData.getResult().resultCode != 0 && requestData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK
				&& requestData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
			mLvChat.setEnabled(true);
			messageData = null;
		}
		if (resultData.getResult().resultCode == 0) {
			if (requestData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK
					&& requestData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET) {
				mLvChat.setEnabled(true);
				if (messageData != null) {
					PoResultCoworkGet result = resultData.getCoworkGet();
					// With valid cowork info and a non-zero deny reason, the team's external info
					// is requested and the result is stored with the listener for
					// teamPlanResultListener. Invalid info, or a user not in the attendance list,
					// opens the authority-request dialog. Otherwise the file name is copied into a
					// system message and the tap is forwarded.
					if (POShareMgr.getInstance().isValidCoworkInfo(result) && result.work.setShareDeniedReason != 0) {
						PoLinkTeamOperator.getInstance().setTeamPlanResultListener(teamPlanResultListener, result);
						PoLinkTeamOperator.getInstance().requestGetTeamExternalInfo(result.work.fileInfo.id, false);
					}
					else if (!POShareMgr.getInstance().isValidCoworkInfo(result) || !amIAttended(result)) {
						DialogFragment fragment = DlgFactory.createRequestShareAuthorityDialog(getActivity(),
								convertCoworkGetToFmFileItem(result), new DlgReqAuthority.ReqAtuhorListener() {
									@Override
									public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isShow) {
										redordReqAuthorityDlgShow(state, isShow);
									}
									@Override
									public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean askFree, boolean deleteMessage, boolean cancel) {
										redordReqAuthorityDlgClick(state, askFree, deleteMessage, cancel);
									}
								});
						fragment.show(getFragmentManager(), null);
					}
					else {
						if (messageData instanceof UISystemMessageData) {
							((UISystemMessageData) messageData).setFileName(resultData.getCoworkGet().work.fileInfo.name);
						}
						sendMessageItemClicked(messageData);
						messageData = null;
					}
				}
			}
		} else if (resultData.getResult().resultCode == 209){
			//파일이 없는 경우
			Dialog dlg = DlgFactory.createDefaultDialog(getActivity(),
					getActivity().getString(R.string.noAuthority), 0,
					getActivity().getString(R.string.failCancelShareOrDeletedDoc),
					getActivity().getString(android.R.string.ok),null, null ,
					false, null
					);
			dlg.show();
			return;
		}
	}

	@Override
	public void onCoworkAPIRequestFail(PoLinkCoworkReqData requestData, PoLinkCoworkResData resultData) {
		// A failed cowork get re-enables the list and drops the pending tap, mirroring the
		// non-zero success path.
		if(requestData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK
                && requestData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET){
			mLvChat.setEnabled(true);
			messageData = null;
		}
	}
	/**
	 * Only OnTeamPlanGetExternalInfo acts; every other callback is empty.
	 */
	private ITeamPlanResultListener teamPlanResultListener = new ITeamPlanResultListener() {

		@Override
		public void OnTeamPlanHttpFail(PoHttpRequestData reqData, int httpType){

		}
		public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData resultData) {
		}
		public void OnTeamPlanGetMyAuthInfoResult(int authLevel) {
		}
		public void OnTeamPlanGetFileShareLevel(int result) {
		}
		public void OnTeamPlanSSOConnectionID(String connectionID) {
		}
		public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData externalInfo) {
			PoResultTeamInfoVo myTeam = externalInfo.externalInfo.mMyTeam;
			PoResultTeamInfoVo fileOwnerTeam = externalInfo.externalInfo.mFileOwnerTeam;
			// A missing own or owner team, or a team other than the owner's, gets a plain
			// no-authority dialog.
			if(myTeam == null || fileOwnerTeam == null || myTeam.teamId != fileOwnerTeam.teamId) {
				DlgFactory.createDefaultDialog(getActivity(), getActivity().getString(R.string.noAuthority), 0,
						getActivity().getString(R.string.requestAuthorityB2B),
						getActivity().getString(R.string.confirm), null, null,
						true, null).show();
			}
			// OwnerTeam과 같은 팀 소속일 때
			else if (PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet) {
					// The cowork result stored by setTeamPlanResultListener in
					// onCoworkAPIRequestSuccess is read back here to build the dialog's file item.
					PoResultCoworkGet result = (PoResultCoworkGet) PoLinkTeamOperator.getInstance().object;
					DialogFragment fragment = DlgFactory.createRequestShareAuthorityDialog(getActivity(),
							convertCoworkGetToFmFileItem(result), new DlgReqAuthority.ReqAtuhorListener() {
								@Override
								public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isShow) {
									redordReqAuthorityDlgShow(state, isShow);
								}
								@Override
								public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean askFree, boolean deleteMessage, boolean cancel) {
									redordReqAuthorityDlgClick(state, askFree, deleteMessage, cancel);
								}
							});
					fragment.show(getActivity().getSupportFragmentManager(), null);
			}
			// The stored result and the listener are cleared after any external-info response, so
			// a later team response does not reuse this cowork result.
			PoLinkTeamOperator.getInstance().object = null;
			PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
		}
	};

	/**
	 * A shown dialog records a pop-up event, while a hidden one records a page event, both under
	 * the same state title.
	 */
	public void redordReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isShow) {
		if (isShow) {
			recordDlgPopUpEvent("Cowork", getReqAuthorityEventTitle(state));
		} else {
			recordPageEvent(getReqAuthorityEventTitle(state));
		}
	}

	/**
	 * The label is the first true flag among request, delete and cancel, or null when none is set.
	 * The listener passes askFree and deleteMessage into these parameters.
	 */
	public void redordReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean request, boolean delete, boolean cancel) {
		String label = null;
		if (request)
			label = "Request";
		else if (delete)
			label = "Delete";
		else if (cancel)
			label = "Cancel";

		recordClickEvent("Cowork", getReqAuthorityEventTitle(state), label);
	}

	/**
	 * Maps the four listed states to event titles; any other state yields null, which is then
	 * passed on to the recording calls.
	 */
	public String getReqAuthorityEventTitle(DlgReqAuthority.ReqAtuhorState state) {
		String eventTitle = null;
		switch (state) {
			case NOTICE_REQUEST:
				eventTitle = "NoticeRequestRole1";
				break;
			case NOTICE_REQUEST_TALK_PLUS:
				eventTitle = "NoticeRequestRole2";
				break;
			case NOTICE_REQUEST_REDEMAND:
				eventTitle = "NoticeRequestRole4";
				break;
			case NOTICE_DELETE:
				eventTitle = "NoticeDeleteDoc";
				break;
		}

		return eventTitle;
	}
}
