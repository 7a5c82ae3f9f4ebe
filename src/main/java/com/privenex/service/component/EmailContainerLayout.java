/*
 * Lays out e-mail recipient buttons in a row, followed by a single input field that is kept as the
 * last child. New buttons are therefore inserted just before the field, and every scan over the
 * children skips the view whose id is INPUT_FIELD_ID. Typing in the field starts an asynchronous
 * search over recent invites and contacts, and the results are passed back through
 * EmailContainerListener. Pressing done or leaving the field turns the text into a button once
 * addEmailButton has validated it. Backspace with the cursor at the start selects the last button,
 * and a second backspace removes it.
 */
package com.privenex.service.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.database.PoLinkContactDBManager;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkInvite;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.office.link.R;
import com.privenex.service.data.UIRecentData;
import com.privenex.service.data.UIShareSearchData;
import com.privenex.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

/**
 *
 * E-mail 컨테이너가 모여 있는 layout을 정의합니다.
 *
 */

public class EmailContainerLayout extends LineLayout {

	// 이메일 입력 필드 view의 id
	private static final int INPUT_FIELD_ID = 1;

	public EmailEditText mEtEmail;
	private EmailContainerListener mListener;

	/**
	 * When true, addEmailButton accepts only addresses found in the team data. It checks
	 * mMyTeamMemberData for a B2B user and mOwnerTeamMemberData otherwise, and a null team object
	 * skips the check.
	 */
	public boolean isLimited = false;

	public PoResultTeamInfoVo mOwnerTeamMemberData;
	public PoResultTeamInfoVo mMyTeamMemberData;

	// addEmailButton 결과 EventType
	public static final int ADD_EVENT_SUCCESS						= 0;
	/**
	 * The codes are distinct bits, but addEmailButton returns only one of them: the first failed
	 * check in the order listed, or ADD_EVENT_SUCCESS (0).
	 */
	public static final int ADD_EVENT_INVALID_FORMAT				= 0x1;
	public static final int ADD_EVENT_ALREADY_EXIST					= 0x1 << 1;
	public static final int ADD_EVENT_CURRENT_USER					= 0x1 << 2;
	public static final int ADD_EVENT_NON_TEAM_MEMBER				= 0x1 << 3;

	/**
	 * 검색 중에는 다시 검색하지 않음
	 */
	private String mSearchKey;
	/**
	 * Set by startSearch and cleared when the task finishes or is cancelled. While it is true,
	 * startSearch ignores new input, so text typed during a running search starts no second
	 * search.
	 */
	private boolean mIsSearching;

	/**
	 * recent 초대 목록 (초대 id별)
	 */
	private HashMap<String, UIRecentData> mRecentInviteMap;

	/**
	 * Ties a button view to its recipient data. bindButtonHolder sets it as the tag of both the
	 * root view and the button, which is how the child scans and the click listener find the item.
	 */
	public class EmailButtonHolder {
		public View mView;

		public Button mBtnEmail;

		public EmailButtonItem mItem;
	}

	public class EmailButtonItem {

		public String email;

		public String name;

		public String userId;
	}

	/**
	 * onButtonSetChanged follows a successful add or a confirmed tap removal. onSearchStarted and
	 * onSearchFinish bracket each search task, and isValidUser gates adding on the done key.
	 */
	public interface EmailContainerListener {
		void onButtonSetChanged(EmailContainerLayout containerLayout);

		void onSearchStarted(String searchKey);

		void onSearchFinish(String searchKey, ArrayList<UIShareSearchData> listResult);

		boolean isValidUser(String searchKey);
	}

	public EmailContainerLayout(Context context) {
		super(context);

		initLayout();
	}

	public EmailContainerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		initLayout();
	}

	public EmailContainerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initLayout();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public EmailContainerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initLayout();
	}

	/**
	 * Adds the input field as the first child, so buttons added later go before it. The field
	 * searches on every text change, adds a button on done and on focus loss, and handles
	 * backspace for button deletion.
	 */
	private void initLayout() {
		{	// 이메일 입력 layout 설정
			View emailInpuitLayout = LayoutInflater.from(getContext()).inflate(R.layout.edittext_email_search, null);
			this.addView(emailInpuitLayout);
			emailInpuitLayout.setId(INPUT_FIELD_ID);	// 버튼과 구분하기 위해 입력 필드에 id 설정
			mEtEmail = (EmailEditText) emailInpuitLayout.findViewById(R.id.etSearch);
			mEtEmail.addTextChangedListener(new TextWatcher(){
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
				@Override
				public void afterTextChanged(Editable s) {
					// 입력이 변경될 때마다 검색
					startSearch();
				}
			});
			// KeyEvent
			mEtEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Stays false when isValidUser rejects the text, so the event is not consumed
					// and the field's default handling runs.
					boolean ret = false;
					if( actionId == EditorInfo.IME_ACTION_DONE ) {
						// keboard에서 done 입력시 처리
						if( mListener == null ||
							(mListener != null && mListener.isValidUser(getSearchText())) ) {

							// A toast is shown on failure, and the text is cleared only when a
							// button was actually added, so an invalid entry remains for editing.
							int eventType = addEmailButton("", mEtEmail.getText().toString(), "");

							if(eventType == ADD_EVENT_SUCCESS) {
								mEtEmail.setText("");
							}

							ret = true;
						}
					} else if (actionId == KeyEvent.KEYCODE_DEL) {
						// backspace key event 처리
						int start = mEtEmail.getSelectionStart();
						int end = mEtEmail.getSelectionEnd();
						// Only a collapsed cursor can delete a button; with a range selected the
						// event is still consumed, but no button changes.
						if( start == end ) {
							// cursor가 맨 앞에 있을 경우
							if( start == 0 ) {
								// 버튼 지움 및 선택 처리
								boolean ret2 = removeLastEmailButton();
								// The first backspace only selects the last button and returns
								// false. Selections are cleared and the hint refreshed only after
								// a second backspace has removed it.
								if( ret2 ) {
									// 버튼이 지워진 경우만 발생하도록
									clearEmailButtonSelection();
									updateHintText();
								}
							}
						}
						ret = true;
					}
					return ret;
				}
			});
			mEtEmail.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(!hasFocus) {
						// Leaving the field commits any pending text without a toast; for example,
						// typing a valid address and tapping elsewhere turns it into a button.
						String input = getSearchText();
						if(!TextUtils.isEmpty(input)) {
							int eventType = addEmailButton("", input, "", false);
							if( eventType == ADD_EVENT_SUCCESS)
								mEtEmail.setText("");
						}
					}
				}
			});
		}
	}

	public void setEmailContainerListener(EmailContainerListener listener) {
		mListener = listener;
	}

	/**
	 * Rebuilds the map from the stored recent invites, grouping every invite with the same
	 * idInvite into one UIRecentData. A search run before this call finds no recent results,
	 * because makeRecentSearch returns early on a null or empty map.
	 */
	public void loadRecentInviteList() {

		if( mRecentInviteMap == null )
			mRecentInviteMap = new HashMap<String, UIRecentData>();
		mRecentInviteMap.clear();

		ArrayList<PoCoworkInvite> loadInviteList = PoLinkCoworkManager.getInstance().getData().loadRecentInviteList();
		for( PoCoworkInvite coworkInvite : loadInviteList ) {
			UIRecentData recentData = null;
			if( mRecentInviteMap.containsKey(coworkInvite.idInvite) ) {
				recentData = mRecentInviteMap.get(coworkInvite.idInvite);
			}
			if( recentData == null ) {
				recentData = new UIRecentData();
			}
			recentData.addInvite(coworkInvite);
			mRecentInviteMap.put(coworkInvite.idInvite, recentData);
		}
	}

	/**
	 * Starts a search only when a listener is set and none is running. The thread-pool executor
	 * lets the task run without queuing behind other AsyncTasks on the default serial executor.
	 */
	public void startSearch() {
		String curInput = mEtEmail.getText().toString();

		if( !mIsSearching && mListener != null ) {
			mListener.onSearchStarted(curInput);
			mSearchKey = curInput;
			mIsSearching = true;
			new EmailSearchAsyncTask(mSearchKey).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	public class EmailSearchAsyncTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Puts a RecentHeader entry before every other item and orders the rest by update time,
		 * newest first: times 30 and 10 sort as 30, 10. Non-header items must carry mRecentData,
		 * which holds because the sort runs before contact results are appended.
		 */
		private Comparator<UIShareSearchData> mRecentComparator = new Comparator<UIShareSearchData>() {
			@Override
			public int compare(UIShareSearchData lhs, UIShareSearchData rhs) {
				if( lhs.mType.equals(UIShareSearchData.TYPE.RecentHeader) )
					return -1;
				else if( rhs.mType.equals(UIShareSearchData.TYPE.RecentHeader) )
					return 1;

				Integer rhsUpdateTime = rhs.mRecentData.getUpdateTime();
				return rhsUpdateTime.compareTo(lhs.mRecentData.getUpdateTime());
			}
		};

		private final String searchKey;

		private ArrayList<UIShareSearchData> searchResult;

		public EmailSearchAsyncTask(String key) {
			searchKey = key;
			searchResult = new ArrayList<UIShareSearchData>();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Recent matches come first and are sorted, and contact results are appended
			// afterwards under their own header in database order. An empty key still lists the
			// recent invites that findSearch accepts but skips the contact query.
			makeRecentSearch(searchResult, searchKey);
			if(!TextUtils.isEmpty(searchKey)) {
				makeContactSearch(searchResult, searchKey);
			}

			return null;
		}

		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			// Clearing the flag here lets the next text change start a new search.
			mIsSearching = false;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if( mListener != null ) {
				mListener.onSearchFinish(searchKey, searchResult);
				mIsSearching = false;
			}
		}

		/**
		 * Adds a search header, then one entry per friend returned for the text. A null or empty
		 * result adds nothing, not even the header.
		 */
		public void makeContactSearch(ArrayList<UIShareSearchData> searchResult, String searchText) {

			Log.i("EmailSearch", "[Search] contact search start");

			ArrayList<PoFriendData> friendDb = PoLinkContactDBManager.getInstance(getContext()).searchFriendList(searchText);

			if( friendDb != null ) {
				int listSize = friendDb.size();
				if(listSize > 0) {
					searchResult.add(UIShareSearchData.createSearchHeaderData());
					for( int i =0 ;i<listSize; i++) {
						PoFriendData friendData = friendDb.get(i);
						UIShareSearchData resultItem = UIShareSearchData.createSearchData(friendData);
						searchResult.add(resultItem);
					}
				}
			}
			Log.i("EmailSearch", "[Search] contact search finish");
		}

		public void makeRecentSearch(ArrayList<UIShareSearchData> searchResult, String searchText) {

			// recent data만듬
			if( mRecentInviteMap == null || mRecentInviteMap.isEmpty() ) return;

			Log.i("EmailSearch", "[Search] recent search start");

			boolean bAddHeader = false;
			Object[] keys = mRecentInviteMap.keySet().toArray();
			for (Object key : keys) {

				UIRecentData recentData = mRecentInviteMap.get(key);
				if( recentData.findSearch(searchText) ) {
					if( !bAddHeader ) {
						// 검색달성시만 recent header 추가
						searchResult.add(UIShareSearchData.createRecentHeaderData());
						bAddHeader = true;
					}

					UIShareSearchData searchData = UIShareSearchData.createRecentData(recentData);
					searchResult.add(searchData);
				}
			}
			Log.i("EmailSearch", "[Search] recent search finish");

			// Sorting the whole list is correct only because it holds recent entries alone at this
			// point.
			Collections.sort(searchResult, mRecentComparator);

			Log.i("EmailSearch", "[Search] recent search sort finish");
		}
	}

	public int addEmailButton(String name, String email, String userId) {
		return addEmailButton(name, email, userId, true);
	}

	/**
	 * Runs the checks in order and stops at the first failure: format, duplicate
	 * (case-insensitive), the signed-in user's own address, then team membership when isLimited is
	 * set. For example, with isLimited set, a non-B2B user and owner team data that does not list
	 * the address, a well-formed new address yields ADD_EVENT_NON_TEAM_MEMBER (8). bToast only
	 * controls whether a failure shows a toast.
	 */
	public int addEmailButton(String name, String email, String userId, boolean bToast) {
		int eventType = ADD_EVENT_SUCCESS;
		// email 유효성 확인
		if( !StringUtil.isValidEmail(email)) {
			if(bToast)
				Toast.makeText(getContext(), getResources().getString(R.string.invalid_email_format), Toast.LENGTH_SHORT).show();
			eventType = ADD_EVENT_INVALID_FORMAT;
		}else if(isExistEmail(email)) {
			// 이미 존재할 경우
			if(bToast)
				Toast.makeText(getContext(), getResources().getString(R.string.input_email_already_exist), Toast.LENGTH_SHORT).show();
			eventType = ADD_EVENT_ALREADY_EXIST;
		}else if(PoLinkUserInfo.getInstance().getUserData().getEmail().equalsIgnoreCase(email)) {
			if(bToast)
				Toast.makeText(getContext(), getResources().getString(R.string.input_email_invalid_ownser), Toast.LENGTH_SHORT).show();
			eventType = ADD_EVENT_CURRENT_USER;
		}else if(isLimited
				&& ((PoLinkUserInfo.getInstance().isB2BUser() && mMyTeamMemberData != null && !mMyTeamMemberData.strMemberEmailInfo.contains(email))
				|| (!PoLinkUserInfo.getInstance().isB2BUser() && mOwnerTeamMemberData != null && !mOwnerTeamMemberData.strMemberEmailInfo.contains(email)))
		) {
			if(bToast)
				Toast.makeText(getContext(), getResources().getString(R.string.shareInvitationTeamMemberInvalidate), Toast.LENGTH_SHORT).show();
			eventType = ADD_EVENT_NON_TEAM_MEMBER;
		}else {
			EmailButtonItem item = new EmailButtonItem();
			item.name = name;
			item.email = email;
			item.userId = userId;

			EmailButtonHolder holder = createButtonHolder(item);
			bindButtonHolder(holder);

			// Inserting at childCount - 1 keeps the field last: with two buttons plus the field (3
			// children), the new button goes to index 2.
			addView(holder.mView, this.getChildCount() - 1);	// edittext는 제외해야 함.
			updateHintText();

			if( mListener != null )
				mListener.onButtonSetChanged(this);
		}
		return eventType;
	}

	/**
	 * Returns the items in display order, which is insertion order, skipping the input field by
	 * its id.
	 */
	public ArrayList<EmailButtonItem> getEmailButtonList() {
		ArrayList<EmailButtonItem> listItem = new ArrayList<EmailContainerLayout.EmailButtonItem>();
		int count = getChildCount();
		for( int i =0 ;i<count ; i++) {
			View child = getChildAt(i);
			if( child.getId() == INPUT_FIELD_ID ) continue;	// input field는 제외
			EmailButtonHolder holder = (EmailButtonHolder) child.getTag();
			listItem.add(holder.mItem);
		}
		return listItem;
	}

	/**
	 * 등록된 이메일 버튼 갯수 반환
	 *
	 * @return
	 */
	public int getEmailButtonCount() {
		// Counts every child except one, assuming the input field is the only non-button child;
		// three children mean two buttons.
		int count = 0;
		count = this.getChildCount();
		return count - 1;	// edittext나머지 button
	}

	public boolean isExistEmail(String email) {
		boolean ret = false;
		int count = getChildCount();
		for( int i =0 ;i<count ; i++) {
			View child = getChildAt(i);
			if( child.getId() == INPUT_FIELD_ID ) continue;	// input field는 제외
			EmailButtonHolder holder = (EmailButtonHolder) child.getTag();
			if(email.equalsIgnoreCase(holder.mItem.email)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	public void setSearchText(String text) {
		mEtEmail.setText(text);
	}

	public String getSearchText() {
		return mEtEmail.getText().toString();
	}

	private EmailButtonHolder createButtonHolder(EmailButtonItem item) {
		EmailButtonHolder holder = null;
		View view = LayoutInflater.from(getContext()).inflate(R.layout.button_email_item, null);
		holder = new EmailButtonHolder();
		holder.mView = view;
		holder.mBtnEmail = (Button) view.findViewById(R.id.btnEmail);
		holder.mItem = item;
		return holder;
	}

	private void bindButtonHolder(EmailButtonHolder holder) {
		EmailButtonItem item = holder.mItem;
		// Shows the name when one is given, otherwise the address; buttons created from the input
		// field pass an empty name and so show the address.
		String buttonText = TextUtils.isEmpty(item.name) ? item.email : item.name;
		holder.mBtnEmail.setText(buttonText);
		// The button tag serves the click listener, while the root view tag serves the child
		// scans.
		holder.mBtnEmail.setTag(holder);
		holder.mBtnEmail.setOnClickListener(mBtnClickListener);
		holder.mView.setTag(holder);
	}

	/**
	 * The hint appears only while no button exists.
	 */
	private void updateHintText() {
		int allSize = getEmailButtonCount();
		if(allSize > 0) {
			mEtEmail.setHint("");
		}else {
			mEtEmail.setHint(R.string.addUserHint);
		}
	}

	/**
	 * Two-step delete: an unselected last button becomes selected and false is returned, while a
	 * selected one is removed and true is returned. It also returns false when there is no button.
	 */
	private boolean removeLastEmailButton() {
		EmailButtonHolder holder = getLastEmailButtonHolder();
		if( holder == null ) return false;

		if( holder != null ) {
			if( holder.mBtnEmail.isSelected() ) {
				removeView(holder.mView);
				return true;
			}else {
				holder.mBtnEmail.setSelected(true);
			}
		}
		return false;
	}

	private EmailButtonHolder getLastEmailButtonHolder() {
		EmailButtonHolder holder = null;
		int  count = getChildCount();
		// With the field last, index count - 2 is the newest button; with no buttons it is -1, for
		// which getChildAt returns null.
		View child = getChildAt(count - 2);	// 제일 나중에 추가된 view를 선택(edittext 제외)
		if( child != null && child.getId() != INPUT_FIELD_ID ) {	// 마지막 view는 input view
			holder = (EmailButtonHolder) child.getTag();
		}
		return holder;
	}

	private void clearEmailButtonSelection() {
		int  count = getChildCount();
		for( int i =0 ;i<count ; i++) {
			View child = getChildAt(i);
			if( child.getId() == INPUT_FIELD_ID ) continue;	// input field는 제외
			EmailButtonHolder holder = (EmailButtonHolder) child.getTag();
			holder.mBtnEmail.setSelected(false);
		}
	}

	/**
	 * Asks for confirmation first; only the OK result removes the view, refreshes the hint and
	 * notifies the listener.
	 */
	private View.OnClickListener mBtnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			final EmailButtonHolder holder = (EmailButtonHolder) v.getTag();

			DlgFactory.createDefaultDialog(
					getContext(),
					getContext().getString(R.string.delete),
					0,
					getContext().getString(R.string.deletemessage),
					getContext().getString(R.string.confirm),
					getContext().getString(R.string.cancel),
					null,
					true, new DialogListener() {

						@Override
						public void onClickDialogItem(boolean sOK, boolean bBackup, boolean bPassword, int cloudStrageID) {
							if (sOK) {
								removeView(holder.mView);
								updateHintText();
								if( mListener != null )
									mListener.onButtonSetChanged(EmailContainerLayout.this);
							}
						}
					}
					).show();
		}
	};

	/**
	 * Collects the holders first and removes them afterwards, because removing inside the index
	 * loop would shift later children and skip some.
	 */
	public void clearAllButton() {
		ArrayList<EmailButtonHolder> listHolder = new ArrayList<EmailButtonHolder>();
		int  count = getChildCount();
		for( int i = 0 ;i < count ; i++) {
			View child = getChildAt(i);
			if( child.getId() == INPUT_FIELD_ID ) continue;	// input field는 제외
			EmailButtonHolder holder = (EmailButtonHolder) child.getTag();
			listHolder.add(holder);
		}

		for( EmailButtonHolder holder : listHolder )
			removeView(holder.mView);
	}
}
