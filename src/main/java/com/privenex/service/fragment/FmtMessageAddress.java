/*
 * Lets the user pick people for a chat group from their friend list and from e-mail addresses
 * typed into the search field, then hands the picked users back to the previous screen. onCreate
 * restores the group id, the current attendees and any earlier picks from the FragmentSpec stored
 * under getStatus(), and onSaveInstanceState writes them back there. onActivityCreated fills the
 * list and registers for friend events; onFriendEventFinish repeats that fill and reapplies the
 * current search text. Selection state lives in mDataController, and each selected user also
 * appears as a removable chip in mLlSelectedPeopleList, so both must be updated together. The
 * select button returns the chosen users as "KEY_ADDRESS_RESULT_DATA" through setResult and pops
 * the back stack.
 */
package com.privenex.service.fragment;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.filemanager.polink.friend.PoFriendOperator;
import com.privenex.filemanager.polink.friend.PoFriendOperator.PoFriendOperatorCallback;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.friend.UiPoLinkContactItem;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData.TaskListDataUser;
import com.privenex.office.link.R;
import com.privenex.service.adapter.FmtAddressListAdapter;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.data.UIAddressDataController;
import com.privenex.service.messaging.FragmentSpec;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.util.ImageDownloader;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.ViewUtils;

import java.util.ArrayList;

public class FmtMessageAddress extends FmtMessageBase implements PoFriendOperatorCallback
{
	public static final String TAG = FmtMessageAddress.class.getSimpleName();
	/**
	 * Scale and animation durations passed to the two MaterialMenuDrawable back arrows built in
	 * onCreateView.
	 */
	public static final int DEFAULT_SCALE = 1;
	public static final int DEFAULT_TRANSFORM_DURATION= 800;
	public static final int DEFAULT_PRESSED_DURATION = 400;
	
	View mView;
	FrameLayout mFlTitle;
	ImageButton mIbBack, mIbBackSelected, mIbSelect;
	TextView mTvTitle, mTvSelect;
	ListView mLvPeopleList;
	RelativeLayout mRlEmpty, mRlLoading, mRlList, mRlSelectedPeopleContainer;
	RelativeLayout mTvSearchResultTitle;
	TextView mTvNoSearchResult;
	LinearLayout mLlSelectedPeopleList, mLlSearchAdd;
	HorizontalScrollView mHsvSelectedPeopleContainer;
	
	ImageButton mIbSearchClear;
	EditText mEtSearch;
	ImageView mIvSearchNormal, mIvSearchFocused;
	View mTitleAddGroup, mTitleSelected;
	
	FmtAddressListAdapter mAdapter;
	UIAddressDataController mDataController ;
	
	/**
	 * Rows shown by the list; it is the same instance given to mAdapter, so updateContactList
	 * refills it in place and then notifies the adapter.
	 */
	ArrayList<UiPoLinkContactItem> mData;
	/**
	 * People already in the group. It is non-null when a group id or an attendee list was passed
	 * in, and is used to leave them out of the list and to reject typed e-mails they already use.
	 */
	ArrayList<UIAttendeeData> mAttendeeList;
	
	/**
	 * Selection count from the last updateSelectList call, kept so the title bar changes only when
	 * the count moves between zero and non-zero.
	 */
	private int mSelectCount = 0;
	
	private OnClickListener mGroupAddClickListener = new OnClickListener() 
	{
	    @Override
	    public void onClick(View v) 
	    {
			// The connection check runs before anything else, so nothing is returned while
			// offline; an empty selection is also ignored.
			if ( PoLinkServiceUtil.checkServiceConnection(getActivity() ,true,true) == false )
			{
				return;
			}
	    	
			final ArrayList<TaskListDataUser> selectUser = mDataController.getSelectList();
			
			if(null != selectUser)
			{
				
				if(selectUser.size() == 0)
					return;
				
				long groupId = mDataController.getGroupId();
				
				// Only a new one-to-one chat is checked against an existing group
				if(	groupId != -1 || 
						(	mAttendeeList != null && mAttendeeList.size() != 0	) || 
						selectUser.size() != 1 )
				{
					Bundle oBundle = new Bundle();
					oBundle.putParcelableArrayList("KEY_ADDRESS_RESULT_DATA", selectUser);
					
					setResult(Activity.RESULT_OK, oBundle);
					getMessageContainerFragment().popBackStack();
					return;
				}
				
				TaskListDataUser selectedUser = selectUser.get(0);
				// A single pick for a new chat is looked up among existing groups by e-mail. A
				// match triggers a confirmation that names the user, or their e-mail when the name
				// is empty, and only OK returns the result.
				UIGroupData group = PoLinkMessageManager.getInstance().getData().findGroupDataWithAttendee(selectedUser.email);
				
				if(null != group)
				{
					DialogListener oListner = new DialogListener()
			    	{
			        	@Override
						public void onClickDialogItem(boolean bOk, boolean bCancel, boolean bRemoveAccount, int nId) 
			        	{
	    					if ( bOk == true )
	    					{
	    						Bundle oBundle = new Bundle();
	    						oBundle.putParcelableArrayList("KEY_ADDRESS_RESULT_DATA", selectUser);
	    						
	    						setResult(Activity.RESULT_OK, oBundle);
	    						getMessageContainerFragment().popBackStack();
	    					}
						}
					};
					Dialog dialog = DlgFactory.createDefaultDialog(getActivity(), 
										null, 
										0, 
										String.format(
												getActivity().getString(R.string.chat_create_exist), 	
												(TextUtils.isEmpty(selectedUser.name)?selectedUser.email:selectedUser.name) ), 
										getActivity().getString(R.string.cm_btn_ok), 
										getActivity().getString(R.string.cm_btn_cancel), 
										null, 
										true, oListner);
					dialog.show();
				}
				else
				{
					Bundle oBundle = new Bundle();
					oBundle.putParcelableArrayList("KEY_ADDRESS_RESULT_DATA", selectUser);
					
					setResult(Activity.RESULT_OK, oBundle);
					getMessageContainerFragment().popBackStack();
				}
			}
			
	    }
	};

	@Override
	public int getStatus() {
		// Key shared by onCreate and updateFragmentStatus to find the same FragmentSpec in
		// MessageStatus.
		return 104;
	}

	@Override
	public String getFragmentTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        mDataController = new UIAddressDataController();
        
        Bundle oBundle = null;
        FragmentSpec message = MessageStatus.getInstance().findMessageStatus(getStatus());
        if (message != null){
        	oBundle = message.getArgument();
        }
        if(oBundle != null)
        {
        	// A group id of -1 means no existing group. In that case the attendees come straight
        	// from the bundle; otherwise they are read from the message data and handed to the
        	// controller with the group id.
        	long groupId = oBundle.getLong("KEY_GROUP_ID", -1);
        	ArrayList<String> selectedList = oBundle.getStringArrayList("KEY_ADDRESS_SELECT_USER_DATA");
        	
        	if(groupId == -1)
        		mAttendeeList = oBundle.getParcelableArrayList("KEY_GROUP_ATTENDEE");
        	else
        	{
	        	PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
	        	mDataController.setGroupId(groupId);
	        	mAttendeeList = data.getGroupAttendeeList(groupId);
	        	mDataController.setGroupAttendeeList(mAttendeeList);
        	}
        	
        	// Only e-mail strings are restored here, matching what updateFragmentStatus saves.
        	if(selectedList !=null)
        		mDataController.setSelectedList(selectedList);
        }
        
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		mView = inflater.inflate(R.layout.message_fragment_address_layout, null);
		mFlTitle = (FrameLayout) mView.findViewById(R.id.title);
		mTitleAddGroup = mView.findViewById(R.id.title_unselected);
		mTvTitle = (TextView) mView.findViewById(R.id.tvTitle);
		mTitleSelected = mView.findViewById(R.id.title_selected);
		mIbBack = (ImageButton) mView.findViewById(R.id.btn_add_group_back);
		mIbBackSelected = (ImageButton) mView.findViewById(R.id.btn_selected_back);
		mIbSelect = (ImageButton) mView.findViewById(R.id.btn_selected);
		mTvSelect = (TextView) mView.findViewById(R.id.tv_selected);
		mRlSelectedPeopleContainer = (RelativeLayout) mView.findViewById(R.id.rlSelectedPeopleContainer);
		mHsvSelectedPeopleContainer = (HorizontalScrollView) mView.findViewById(R.id.hsvSelectedPeopleList);
		mLlSelectedPeopleList = (LinearLayout) mView.findViewById(R.id.llSelectedPeopleList);
		mRlList = (RelativeLayout) mView.findViewById(R.id.rlPeopleList);
		
		mLlSearchAdd = (LinearLayout) mView.findViewById(R.id.llSearchAdd);
		mTvSearchResultTitle = (RelativeLayout) mView.findViewById(R.id.tvSearchResultSubTitle);
		mTvNoSearchResult = (TextView) mView.findViewById(R.id.tvNoSearchResult);
		mRlEmpty = (RelativeLayout) mView.findViewById(R.id.rlPeopleEmpty);
		mRlLoading = (RelativeLayout) mView.findViewById(R.id.rlPeopleLoading);
		mLvPeopleList = (ListView) mView.findViewById(R.id.lvPeoplelist);

		mEtSearch = (EditText) mView.findViewById(R.id.etSearch);
		mIbSearchClear = (ImageButton) mView.findViewById(R.id.ibSearchClear);
		
		mIvSearchNormal = (ImageView) mView.findViewById(R.id.ivSearchNormal);
		mIvSearchFocused = (ImageView) mView.findViewById(R.id.ivSearchFocused);
		
		MaterialMenuDrawable backDrawable = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN,
				DEFAULT_SCALE, DEFAULT_TRANSFORM_DURATION, DEFAULT_PRESSED_DURATION);
		backDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);
		
		MaterialMenuDrawable backSelectDrawable = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN,
				DEFAULT_SCALE, DEFAULT_TRANSFORM_DURATION, DEFAULT_PRESSED_DURATION);
		backSelectDrawable.setIconState(MaterialMenuDrawable.IconState.ARROW);

		mIbBack.setImageDrawable(backDrawable);
		mIbBackSelected.setImageDrawable(backSelectDrawable);
		
		// Both title variants switch to the add-people text whenever an attendee list is present.
		if(mAttendeeList != null)
		{
			mTvTitle.setText(R.string.add_people);
			mTvSelect.setText(R.string.add_people);
		}
		
		((ViewGroup)mView).setLayoutTransition(new LayoutTransition());
		mLlSelectedPeopleList.setLayoutTransition(new LayoutTransition());
		
		mIbBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				getMessageContainerFragment().popBackStack();
				
			}
		});
		
		mIbBackSelected.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				getMessageContainerFragment().popBackStack();
				
			}
		});
		
		mIbSelect.setOnClickListener(mGroupAddClickListener);
		
		mLvPeopleList.setOnItemClickListener(mItemClickListener);
		mLvPeopleList.setOnItemLongClickListener(mItemLongClickListener);
		
		mLlSearchAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) 
			{
				onClickSearchAdd(v);

			}
		});
		
		mIbSearchClear.setOnClickListener(new OnClickListener() {
			@Override
            public void onClick(View v) {
				mEtSearch.getText().clear();
				hideKeypad();
            }
		});
		
		// Every keystroke reruns search. An empty text hides the clear button and shows the normal
		// search icon; any text does the reverse.
		mEtSearch.addTextChangedListener(new TextWatcher() {
			@Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
				String edittxt = mEtSearch.getText().toString();
				mIbSearchClear.setVisibility(edittxt.equals("")?View.GONE:View.VISIBLE);
				mIvSearchNormal.setVisibility(edittxt.equals("")?View.VISIBLE:View.INVISIBLE);
				mIvSearchFocused.setVisibility(edittxt.equals("")?View.INVISIBLE:View.VISIBLE);
				
				
				search(edittxt);
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
		});
		
		mEtSearch.setOnEditorActionListener(new OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
							
				if(actionId == EditorInfo.IME_ACTION_DONE ){
					hideKeypad();
				}
				// Returning false leaves the default editor-action handling in place after the
				// keypad is hidden.
				return false;
			}
		});

		mIbSearchClear.setVisibility(View.GONE);
		
		// Focus is cleared 200 ms after the view is built, so the search field does not stay
		// focused when the screen opens.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				mEtSearch.clearFocus();
				
			}
		}, 200);
		
		resizeTitle(mFlTitle);
		
		ViewUtils.setBackgroundColor(mFlTitle, getBackgroundColor(getActivity()));

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Registered here and removed in onDestroy; friend events call onFriendEventStart and
		// onFriendEventFinish on this fragment.
		PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);
		
		// The controller gets the invitable friends. The displayed list puts typed e-mails first
		// and appends the friends, for example two typed addresses followed by ten friends.
		ArrayList<UiPoLinkContactItem> attenableList = getInvitableList();
		mDataController.updateContactDataList(attenableList);
		
		ArrayList<UiPoLinkContactItem> inputList = mDataController.getInputEmailList();
		inputList.addAll(attenableList);
		updateContactList(inputList);
		
		ArrayList<TaskListDataUser> selectList = mDataController.getSelectList();
		// Rebuilds a chip for each selection restored in onCreate.
		for( TaskListDataUser user : selectList )
		{
			mLlSelectedPeopleList.addView( createAddressLayout(user) );
		}
		
		if (PoFriendPref.isAutoImport(getActivity()))
		{
			// With auto import on, this refresh ends in onFriendEventFinish, which rebuilds the
			// list again.
			PoFriendOperator.getInstance().updateFriendList();
		}
		
		// The page event is logged only on first creation, not when mRecreate is true.
		if(mRecreate == false){
			updatePageCreateLog("Cowork", "GroupAddContact");
			recordPageEvent();
		}
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		
		resizeTitle(mFlTitle);
		
	}
	
	@Override
    public void onSaveInstanceState(Bundle outState) {
		// Runs before super so the argument already holds the current selection when the state is
		// saved.
		updateFragmentStatus();
        super.onSaveInstanceState(outState);
    }
	
	@Override
	public void onDestroy() 
	{
		PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
		hideKeypad();
		
		super.onDestroy();
	}
	
	/**
	 * Stores the selected e-mails and the group id in the fragment's argument.
	 */
	private void updateFragmentStatus(){
		
		FragmentSpec message = MessageStatus.getInstance().findMessageStatus(getStatus());
        if(message != null){
        	Bundle argument = message.getArgument();
        	// A missing argument is replaced by a new Bundle, which is stored back with
        	// setArgument.
        	if(argument == null){
        		argument = new Bundle();
        	}
        	
        	if(mDataController != null)
        	{
	        	ArrayList<TaskListDataUser> selectList = mDataController.getSelectList();
	    		ArrayList<String> selectEmailList = new ArrayList<String>();
	    		for( TaskListDataUser selectUser : selectList )
	    		{
	    			selectEmailList.add(selectUser.email);
	    		}
	    		
	    		argument.putStringArrayList("KEY_ADDRESS_SELECT_USER_DATA", selectEmailList);
	    		argument.putLong("KEY_GROUP_ID", mDataController.getGroupId());
	    		message.setArgument(argument);
        	}
        }
	}
	
	private void search(String searchKey){

		if(searchKey != null && !searchKey.trim().equals(""))
		{
			ArrayList<UiPoLinkContactItem> searchList = mDataController.getSearchContactList(searchKey);
			updateContactList(searchList, searchKey);
			
			// Typing one's own exact e-mail shows a toast, but the filtered list is still shown.
			if(PoLinkUserInfo.getInstance().getUserData().getEmail().equals(searchKey)){
				Toast.makeText(getActivity(), getActivity().getString(R.string.people_list_my_email), Toast.LENGTH_SHORT).show();
			}
			
			boolean isValidEmail = Patterns.EMAIL_ADDRESS.matcher(searchKey).matches();
			
			if(searchList.size() > 0)
			{
				// The add row appears only for a valid e-mail that is not already one of the
				// matched contacts.
				if(isValidEmail && !hasFriend(searchList, searchKey))
				{
					mLlSearchAdd.setVisibility(View.VISIBLE);
				}
				else
				{
					mLlSearchAdd.setVisibility(View.GONE);
				}
				mTvSearchResultTitle.setVisibility(View.VISIBLE);
				mTvNoSearchResult.setVisibility(View.GONE);
			}
			else
			{
				if(isValidEmail){
					
					if(PoLinkUserInfo.getInstance().getUserData().getEmail().equals(searchKey)){
						mLlSearchAdd.setVisibility(View.GONE);
					}else{
						mLlSearchAdd.setVisibility(View.VISIBLE);
					}
					mTvNoSearchResult.setVisibility(View.GONE);
					mTvSearchResultTitle.setVisibility(View.GONE);
				}
				else
				{
					mTvNoSearchResult.setVisibility(View.VISIBLE);
					mLlSearchAdd.setVisibility(View.GONE);
					mTvSearchResultTitle.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			resetSearch();
		}
	}
	
	/**
	 * Exact, case-sensitive comparison against the trimmed e-mail; true on the first match.
	 */
	private boolean hasFriend(ArrayList<UiPoLinkContactItem> list, String email)
	{
		for(UiPoLinkContactItem item : list)
		{
			if(item.getEmail().equals(email.trim()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Case-insensitive substring match on the friend's name, falling back to the e-mail. Each
	 * contact is added at most once, and the original order is kept.
	 */
	public ArrayList<UiPoLinkContactItem> getSearchContactList(ArrayList<UiPoLinkContactItem> contactList, String searchKey)
	{
		ArrayList<UiPoLinkContactItem> searchContactList = new ArrayList<UiPoLinkContactItem>();
		
		for( UiPoLinkContactItem oContact : contactList)
		{
			PoFriendData friendData = oContact.mFriendData;
			
			if(friendData.name != null && friendData.name.toLowerCase().contains(searchKey.toLowerCase()))
			{
				searchContactList.add(oContact);
			}
			else if(friendData.email != null && friendData.email.toLowerCase().contains(searchKey.toLowerCase()))
			{
				searchContactList.add(oContact);
			}
		}
		
		return searchContactList;
	}
	
	/**
	 * Shows typed e-mails followed by the controller's contact list, and hides all three search
	 * indicators.
	 */
	private void resetSearch()
	{
		ArrayList<UiPoLinkContactItem> contactList = new ArrayList<UiPoLinkContactItem>();
		
		ArrayList<UiPoLinkContactItem> inputList = mDataController.getInputEmailList();
		
		contactList.addAll(inputList);
		
		contactList.addAll(mDataController.getContactList());
		
		if(contactList != null) {
			updateContactList(contactList);
		}
		else {
			ArrayList<UiPoLinkContactItem> friendList = PoFriendOperator.getInstance().loadFriendList();
			friendList.addAll(inputList);
			
			if(friendList != null) {
				updateContactList(friendList);
			}
		}
		
		mLlSearchAdd.setVisibility(View.GONE);
		mTvSearchResultTitle.setVisibility(View.GONE);
		mTvNoSearchResult.setVisibility(View.GONE);
	}
	
	private OnItemClickListener mItemClickListener = new OnItemClickListener()
	{
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			UiPoLinkContactItem contactItem = mAdapter.getItem(position);
			
			// The controller returns a status code that is also stored on the item when it is zero
			// or above. 0 and 4 remove a chip, 1 adds one, and anything else is treated as a
			// refused selection.
			int result = mDataController.setContactItemSelect(contactItem);
			if(result > -1){
				contactItem.mStatus = result;
			}
			mAdapter.notifyDataSetChanged();
			
			if( result == 0 )
			{
				// Finds the chip whose user has the item's friendId. Contact selection is cleared
				// first and typed-e-mail selection second; if either removal succeeds, the search
				// is rerun to refresh the rows.
				for(int i = 0; i < mLlSelectedPeopleList.getChildCount(); i++)
				{
					TaskListDataUser user  = (TaskListDataUser)mLlSelectedPeopleList.getChildAt(i).getTag();
					if( user == null )
					{
						continue;
					}
					
					if( user.friendId == contactItem.mFriendData.friendId )
					{
						mLlSelectedPeopleList.removeViewAt(i);
						
						boolean bRet = mDataController.removeContactSelection(user);
						if( bRet == false )
						{
							bRet = mDataController.removeInputContactSelection(user.email);
						}
						
						if( bRet == true )
						{
							search( mEtSearch.getText().toString() );
						}
						
						break;
					}
				}
			}
			else if(  result == 1 )
			{
				// The controller has already added the user, so the chip is built from its select
				// list entry with the matching friendId.
				for( TaskListDataUser user : mDataController.getSelectList() )
				{
					if( user.friendId == contactItem.mFriendData.friendId )
					{
						mLlSelectedPeopleList.addView( createAddressLayout(user) );
						break;
					}
				}
			}
			else if(result == 4 )
			{
				for(int i = 0; i < mLlSelectedPeopleList.getChildCount(); i++)
				{
					TaskListDataUser user  = (TaskListDataUser)mLlSelectedPeopleList.getChildAt(i).getTag();
					// Code 4 matches chips by e-mail. It also removes the item from the adapter,
					// so that row leaves the list.
					if(!TextUtils.equals(user.email, contactItem.getEmail()))
						continue;
					
					boolean bRet = mDataController.removeContactSelection(user);
					if( bRet == false )
					{
						bRet = mDataController.removeInputContactSelection(user.email);
					}
					
					if( bRet == true )
					{
						search( mEtSearch.getText().toString() );
					}
					
					mLlSelectedPeopleList.removeView(mLlSelectedPeopleList.getChildAt(i));
					
					mAdapter.remove(contactItem);
					mAdapter.notifyDataSetChanged();
					
					break;
				}
				
			}
			else
			{
				// A refused selection shows the limit toast only when attendees plus selections
				// reach 50, for example 48 + 2. It returns before updateSelectList because nothing
				// changed.
				int attendeeCount = mDataController.getGroupAttendeeCount();
				int count = mDataController.getSelectCount();
				
				if(attendeeCount + count >= 50){
					Toast.makeText(getActivity(), getActivity().getString(R.string.add_group_attend_count_message), Toast.LENGTH_SHORT).show();
				}
				return;
			}
			
			updateSelectList();
		}
	};
	
	private OnItemLongClickListener mItemLongClickListener = new OnItemLongClickListener()
	{
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
		{
			UiPoLinkContactItem contactItem = mAdapter.getItem(position);
			return false;
		}
	};
	
	/**
	 * Hides the list, the empty panel and the add row while friend data loads; hideLoading
	 * restores the list and the empty state.
	 */
	public void showLoading()
	{
		mRlEmpty.setVisibility(View.GONE);
		mLlSearchAdd.setVisibility(View.GONE);
		mLvPeopleList.setVisibility(View.GONE);
		mRlLoading.setVisibility(View.VISIBLE);
	}
	
	public void hideLoading()
	{
		mRlLoading.setVisibility(View.GONE);
		
		updatePeopleListEmpty();
	}
	
	private void updatePeopleListEmpty() 
	{
		
		// The list is always made visible; the empty panel covers the case where mData is null or
		// has no rows.
		mLvPeopleList.setVisibility(View.VISIBLE);
		
		if( mData != null && mData.size() > 0 )
		{
			mRlEmpty.setVisibility(View.GONE);
		}
		else
		{
			mRlEmpty.setVisibility(View.VISIBLE);
		}
	}
	
	private void updateSelectList()
	{
		int count = mDataController.getSelectCount();
		
		// Only crossings matter: 0 to 1 shows the selected title and the chip bar, 1 to 0 hides
		// them, and 2 to 3 changes nothing.
		if(mSelectCount == 0 && count > 0)
		{
			mTitleAddGroup.setVisibility(View.GONE);
			mTitleSelected.setVisibility(View.VISIBLE);
			mRlSelectedPeopleContainer.setVisibility(View.VISIBLE);
		}
		else if(mSelectCount > 0 && count == 0)
		{
			mTitleAddGroup.setVisibility(View.VISIBLE);
			mTitleSelected.setVisibility(View.GONE);
			mRlSelectedPeopleContainer.setVisibility(View.GONE);
		}
		
		mSelectCount = count;
	}
	
	public void hideKeypad()
	{
		// Hides the soft keyboard only when attached and a focused view has a window token; any
		// exception is swallowed.
		if(getActivity() != null)
		{
			try{
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				if( imm != null
						&& getActivity().getCurrentFocus() != null 
						&& getActivity().getCurrentFocus().getWindowToken() != null ) 
					imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}catch (Exception e) {
			}
		}
	}
	
	/**
	 * Builds a chip showing the name, or the e-mail if the name is empty. With a userId, the
	 * thumbnail is downloaded into a temp path with a placeholder bitmap; without one, a fixed
	 * image is shown and the frame hidden.
	 */
	private View createAddressLayout( TaskListDataUser user )
	{
		RelativeLayout oItem = (RelativeLayout)LayoutInflater.from(getActivity()).inflate(R.layout.popup_address_list_item, null);
		ImageView iv = (ImageView) oItem.findViewById(R.id.ivThumb);
		ImageView fr = (ImageView) oItem.findViewById(R.id.ivFrame);
		TextView tv = (TextView) oItem.findViewById(R.id.tvText);
		
		if(TextUtils.isEmpty(user.name)){
			tv.setText(user.email);
		}else{
			tv.setText(user.name);
		}
        if ( TextUtils.isEmpty(user.userId) == true ){
        	iv.setImageResource(R.drawable.photo_friends_none);
        	fr.setVisibility(View.GONE);
        }
        else
        {
        	ImageDownloader downloader =  new  ImageDownloader();
        	Bitmap bm = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.photo_friends_none);
        	String userId = user.userId;
        	
        	String strUrl =  PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
        	String strPath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");
        	
        	downloader.download(user.userId, strUrl, strPath, iv, bm);
        	fr.setVisibility(View.VISIBLE);
        }
		
		// The user is stored as the tag; item clicks and this chip's own click listener read it
		// back to match and remove selections.
		oItem.setTag( user );
		oItem.setOnClickListener(new OnClickListener() 
        {
            @Override
            public void onClick(View v) 
            {
            	TaskListDataUser user = (TaskListDataUser)v.getTag();
            	
            	// Contact selection is cleared first and typed-e-mail selection second, as in the
            	// item click handler. Then the chip is removed and the title state updated.
            	boolean bRet = mDataController.removeContactSelection(user);
    			if( bRet == false )
    			{
    				bRet = mDataController.removeInputContactSelection(user.email);
    			}
    			
    			if( bRet == true )
    			{
    				search( mEtSearch.getText().toString() );
    			}
                
            	mLlSelectedPeopleList.removeView(v);
            	
            	updateSelectList();
            }
        });
		
		return oItem;
	}
	
	/**
	 * Checks the 50-person limit first, before even validating the text, and then checks the
	 * trimmed text as an e-mail.
	 */
	private void onClickSearchAdd(View v)
	{
		int attendeeCount = mDataController.getGroupAttendeeCount();
		int count = mDataController.getSelectCount();
		
		if(attendeeCount + count >= 50){
			Toast.makeText(getActivity(), getActivity().getString(R.string.add_group_attend_count_message), Toast.LENGTH_SHORT).show();
			return;
		}
		
		String inputText = mEtSearch.getText().toString().trim();
		
		boolean isValid = Patterns.EMAIL_ADDRESS.matcher(inputText).matches();
		
		if(isValid){
			
			// An address already used by a group attendee is refused before the controller is
			// asked.
			if(mAttendeeList != null){
				for(UIAttendeeData  data : mAttendeeList){
					if(inputText.equals(data.getEmail())){
						Toast.makeText(getActivity(), getActivity().getString(R.string.input_email_already_exist), Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
			
			
			// Result 2 means the typed-address selection is full, 1 means it already exists, and 0
			// means it was added.
			int bResult = mDataController.addInputContactSelection(inputText);
			
			if( bResult == 2 )
			{
				Toast.makeText(getActivity(), getActivity().getString(R.string.input_email_selection_full), Toast.LENGTH_SHORT).show();
			}
			else if(bResult == 1){
				Toast.makeText(getActivity(), getActivity().getString(R.string.input_email_already_exist), Toast.LENGTH_SHORT).show();
			}
			else if( bResult == 0 )
			{
				// The new selection is found by a case-insensitive e-mail match. Its chip is
				// added, and the list is rebuilt from typed addresses plus the full friend list.
				for( TaskListDataUser selectUser : mDataController.getSelectList() )
				{
					if( inputText.equalsIgnoreCase(selectUser.email))
					{
						mLlSelectedPeopleList.addView( createAddressLayout(selectUser) );
						
						ArrayList<UiPoLinkContactItem> contactList = PoFriendOperator.getInstance().loadFriendList();
						ArrayList<UiPoLinkContactItem> inputList = mDataController.getInputEmailList();
						
						if(inputList == null){
							inputList = new ArrayList<UiPoLinkContactItem>();
						}
						
						if(contactList != null){
							inputList.addAll(contactList);
						}
						
						updateContactList(inputList);
						break;
					}
				}
			}
			
			updateSelectList();
		}
		else
		{
			Toast.makeText(getActivity(), getActivity().getString(R.string.invalid_email_format), Toast.LENGTH_SHORT).show();
		}
		
		// Runs for every outcome except the 50-person limit, which returns earlier, so the field
		// is cleared and the keypad hidden.
		mEtSearch.getText().clear();
		
		hideKeypad();
		
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		// Removes the search-add-friend preference whenever a page is selected.
		PoFriendPref.removeSearchAddFriend(CommonContext.getApplicationContext());
	}

	/**
	 * The single-argument form clears the highlight key and then updates the empty panel.
	 */
	private void updateContactList( ArrayList<UiPoLinkContactItem> friendList )
	{
		updateContactList(friendList, "");
		
		updatePeopleListEmpty();
	}
	
	/**
	 * Returns without change for a null list or a detached fragment. The adapter is created
	 * lazily, only once mData has at least one row.
	 */
	private void updateContactList( ArrayList<UiPoLinkContactItem> friendList, String searchKey )
	{
		if ( friendList == null )
			return;
		
		if ( getActivity() == null )
			return;
		
		if ( mData == null )
			mData = new ArrayList<UiPoLinkContactItem>();

		mData.clear();
		mData.addAll(friendList);
		
		if ( mData.size() > 0 )
		{
			if ( mAdapter == null )
			{
				mAdapter = new FmtAddressListAdapter(getActivity(), 0, mData);
				mLvPeopleList.setAdapter(mAdapter);
			}
			
		    mAdapter.setSearchKey(searchKey);
		    mAdapter.notifyDataSetChanged();
		}
		
		updateSelectList();
	}
	
	/**
	 * 초대 가능한 친구 리스트를 준비한다.
	 */
	private ArrayList<UiPoLinkContactItem> getInvitableList()
	{
		// Friends whose e-mail exactly matches an attendee's, or whose isShow() is false, are left
		// out. A null friend list yields an empty result.
		ArrayList<UiPoLinkContactItem> invitableList = new ArrayList<UiPoLinkContactItem>();

		ArrayList<UiPoLinkContactItem> totalList = new ArrayList<UiPoLinkContactItem>();
		ArrayList<UiPoLinkContactItem> friendList = PoFriendOperator.getInstance().loadFriendList();
		if(friendList != null) totalList.addAll(friendList);
		
		for(UiPoLinkContactItem contactItem : totalList)
		{
			boolean isAttendee = false;
			if(mAttendeeList != null){
				for(UIAttendeeData  data : mAttendeeList){
					if(contactItem.getEmail().equals(data.getEmail())){
						isAttendee = true;
						break;
					}
				}
			}
			if(!isAttendee && contactItem.isShow())
				invitableList.add(contactItem);

		}
		
		return invitableList;
		
	}
	
	@Override
	public void onFriendEventStart(int nEventType) 
	{
		showLoading();
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {}

	@Override
	public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {}

	@Override
	public void onFriendEventFinish() {
		
		// Same rebuild as onActivityCreated. The current search text is then reapplied so a
		// filtered view survives the refresh.
		hideLoading();
		
		ArrayList<UiPoLinkContactItem> attenableList = getInvitableList();
		mDataController.updateContactDataList(attenableList);
		
		ArrayList<UiPoLinkContactItem> inputList = mDataController.getInputEmailList();
		inputList.addAll(attenableList);
		updateContactList(inputList);
		
		String searchKey = mEtSearch.getText().toString();
		search(searchKey);
	}

	@Override
	public void onFriendAdd() {
		
	}
}
