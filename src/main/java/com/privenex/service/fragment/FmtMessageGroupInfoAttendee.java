/*
 * Shows a message group's attendee list in a swipe-refreshable list, and lets the user add people,
 * re-send invitations and add attendees as contacts. onCreate reads the group id and three
 * parallel creator lists from the MessageStatus registry. onActivityCreated then takes one of two
 * paths: for group id -1 it builds the rows locally, and otherwise it shows cached attendees from
 * PoLinkMessageManager and asks the server for a fresh list. Server and friend-operator callbacks
 * redraw through updateGroupInfoAttendeeUpdate, which sorts the rows and rebuilds the adapter. The
 * add-people screen reports back through OnFragmentResult, which appends to the creator lists.
 */
package com.privenex.service.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.friend.PoFriendOperator;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIAttendeeData;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeInviteData;
import com.privenex.httpmodule.resultdata.task.PoResultTaskListData;
import com.privenex.office.link.R;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.messaging.FragmentSpec;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.messaging.address.AttendeeListViewAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Acts as its own click listener, friend-operator callback and adapter row-action listener, so all
 * user and network events for this screen land in this class.
 */
public class FmtMessageGroupInfoAttendee extends FmtMessageBase implements View.OnClickListener, PoFriendOperator.PoFriendOperatorCallback, AttendeeListViewAdapter.OnAttendeeListListener
{
    public static final String TAG = FmtMessageGroupInfoAttendee.class.getSimpleName();
    
    /**
     * Host-side hooks; onCreateUserListUpdated receives the live creator lists after people are
     * added while the group id is -1.
     */
    public static interface FmtMessageGroupInfoAttendeeListener
    {
        public void    onCreateUserListUpdated( ArrayList<String> a_strUserIDList, ArrayList<String> a_strUserNameList, ArrayList<String> a_strUserEmailList );
        
        public void    onAttendeeListUpdated( int a_nAttendeeCount );
    }
    
    /**
     * May stay null; OnFragmentResult checks it before calling.
     */
    private FmtMessageGroupInfoAttendeeListener mListener;

    private View mView = null;
    
    private RelativeLayout mRlTop;
    private LinearLayout    mLlAddPeople;
    private SwipeRefreshLayout mSrlAttendee;
    private ListView        mPtrLvAttendee;
    private TextView    mTvAttendeeCount;

    private AttendeeListViewAdapter mAttendeeListAdapter;
    
    /**
     * The same list instance is handed to each new adapter, so it always holds exactly the rows on
     * screen, in sorted order.
     */
    protected ArrayList<UIAttendeeData> mAttendeeList = new ArrayList<UIAttendeeData>();
    /**
     * -1 marks a group not yet on the server, whose rows come from the creator lists. -2 hides the
     * top bar, and only ids above zero allow re-invites. If no arguments are found it keeps its
     * default of 0.
     */
    private long mGroupId;
    /**
     * Index i of the id, name and email lists describes one person, so all three must stay the
     * same length. Loops size by the email list and read the other two at the same index, and
     * OnFragmentResult appends to all three together.
     */
    private ArrayList<String> mCreateUserIdList;
    private ArrayList<String> mCreateUserNameList;
    private ArrayList<String> mCreateUserEmailList;
    
    public void setFmtMessageGroupInfoAttendeeListener( FmtMessageGroupInfoAttendeeListener a_oListener )
    {
        mListener = a_oListener;
    }
    
    @Override
    public int getStatus()
    {
        // Key that onCreate uses to look up this screen's FragmentSpec in MessageStatus.
        return 102;
    }
    
    @Override
    public void onCreate( Bundle a_oSavedInstanceState )
    {
        super.onCreate( a_oSavedInstanceState );
        
        Bundle oRecvBundle = null;
        // Arguments come from the MessageStatus registry rather than getArguments(); with no spec
        // or bundle the fields keep their defaults and the creator lists stay null.
        FragmentSpec oSpec = MessageStatus.getInstance().findMessageStatus( getStatus() );
        if( oSpec != null )
            oRecvBundle = oSpec.getArgument();
        
        if( oRecvBundle != null )
        {
            // Bundle.getLong returns 0 when the key is absent.
            mGroupId = oRecvBundle.getLong( "KEY_GROUP_ID" );
            mCreateUserIdList = oRecvBundle.getStringArrayList( "KEY_GROUP_CREATE_USER_ID" );
            mCreateUserNameList = oRecvBundle.getStringArrayList( "KEY_GROUP_CREATE_USER_NAME" );
            mCreateUserEmailList = oRecvBundle.getStringArrayList( "KEY_GROUP_CREATE_USER_EMAIL" );
        }
    }
    
    @Override
    public void onDestroy()
    {
        // Unregisters the callback added in onClickAddContacts, so the singleton operator stops
        // calling back into a destroyed fragment.
        PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView( LayoutInflater a_oInflater, ViewGroup a_oContainer, Bundle a_oSavedInstanceState )
    {
        mView = a_oInflater.inflate( R.layout.fmt_message_group_info_attendee, null );
        mRlTop = (RelativeLayout)mView.findViewById( R.id.rlTop );
        mLlAddPeople = (LinearLayout)mView.findViewById( R.id.llAddPeople );
        mSrlAttendee = (SwipeRefreshLayout)mView.findViewById( R.id.srlAttendee );
        mPtrLvAttendee = (ListView)mView.findViewById( R.id.lvAttendee );
        
        // The refresh spinner cycles through these four colours.
        mSrlAttendee.setColorSchemeColors( getActivity().getResources().getColor( R.color.actionbar_bg_blue_m ),
                getActivity().getResources().getColor( R.color.actionbar_bg_green_m ),
                getActivity().getResources().getColor( R.color.actionbar_bg_orange_m ),
                getActivity().getResources().getColor( R.color.actionbar_bg_red_m ) );

        mSrlAttendee.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // Pull-to-refresh only asks the server when the group is not the -1 case. The
                // spinner is stopped later by onGroupAPIRequestSuccess or onGroupAPIRequestFail.
                if( mGroupId != -1 )
                    requestGroupAttendeeList( (int)mGroupId );
            }
        } );
        
        if( mGroupId == -2 ) // 임시 Group에서 Attendee List 수정
            mRlTop.setVisibility( View.GONE );
        
        mLlAddPeople.setOnClickListener( this );
        
        mTvAttendeeCount = (TextView)mView.findViewById( R.id.tvAttendeeCount );
        // The title starts without a count; updateTabButtonText fills it in once rows are known.
        mTvAttendeeCount.setVisibility( View.VISIBLE );
        
        return mView;
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState )
    {
        super.onActivityCreated( savedInstanceState );
        
        // Relies on onCreateView having already built the list view, which the fragment lifecycle
        // guarantees. The (int) casts narrow the long group id for the cache and request calls.
        if( mGroupId == -1 )
        {
            updateTempGroupInfoAttendee();
        }else
        {
            PoLinkMessageData poData = PoLinkMessageManager.getInstance().getData();
            // Shows cached rows at once; the request below refreshes them when its result reaches
            // onGroupAPIRequestSuccess.
            updateGroupInfoAttendeeUpdate( poData.getGroupAttendeeList( (int)mGroupId ) );

            requestGroupAttendeeList( (int)mGroupId );
        }
    }
    
    /**
     * Builds the rows for a group that is still being composed: the current user first, then one
     * row per creator entry.
     */
    private void updateTempGroupInfoAttendee()
    {
        ArrayList<UIAttendeeData> oAttendeeList = new ArrayList<UIAttendeeData>();
        
        {
            UIAttendeeData oAttendee = new UIAttendeeData();
            oAttendee.setAttendeeName( PoLinkUserInfo.getInstance().getUserData().fullName );
            oAttendee.setEmail( PoLinkUserInfo.getInstance().getUserData().getEmail() );
            // Long.valueOf parses the string user id and would throw NumberFormatException on
            // non-numeric text.
            oAttendee.setId( Long.valueOf( PoLinkUserInfo.getInstance().getUserData().userId ) );
            
            oAttendeeList.add( oAttendee );
        }
        
        // Counts by the email list, so the name and id lists need at least as many entries.
        for( int i = 0; i < mCreateUserEmailList.size(); i++ )
        {
            UIAttendeeData oAttendee = new UIAttendeeData();
            oAttendee.setAttendeeName( mCreateUserNameList.get( i ) );
            oAttendee.setEmail( mCreateUserEmailList.get( i ) );
            // The id is set only for a non-null, non-empty string. For example, an entry "" keeps
            // the default id, and the comparator can then sort it behind registered people.
            if( mCreateUserIdList.get( i ) != null && !mCreateUserIdList.get( i ).isEmpty() )
                oAttendee.setId( Long.valueOf( mCreateUserIdList.get( i ) ) );
            
            oAttendeeList.add( oAttendee );
        }
        
        updateGroupInfoAttendeeUpdate( oAttendeeList );
    }
    
    public void updateGroupInfoAttendeeUpdate( ArrayList<UIAttendeeData> a_oGroupListData )
    {
        // On null or empty input only the title is reset to its plain form; the rows already shown
        // are left as they are.
        if( a_oGroupListData == null || a_oGroupListData.size() == 0 )
        {
            updateTabButtonText( 0 );
            return;
        }

        if( mAttendeeList == null )
        {
            mAttendeeList = new ArrayList<UIAttendeeData>();
        }

        // Cleared before refilling so repeated refreshes do not duplicate rows.
        mAttendeeList.clear();
        
        // Me first, then registered users (id > 0), then the rest
        Comparator<UIAttendeeData> comp = new Comparator<UIAttendeeData>() {
            public int compare(UIAttendeeData lhs, UIAttendeeData rhs) {
                // The result is worked out from the left side first, so when both sides are the
                // current user the answer is 0.
                int nReTurn = -1;
                // The current user's id is a string, so each attendee's numeric id is turned into
                // text to match; an attendee id 42 matches my id "42".
                String strMyId = PoLinkUserInfo.getInstance().getUserData().userId;
                if (strMyId.equals(Long.toString(lhs.getId()))) {
                    nReTurn = strMyId.equals(Long.toString(rhs.getId())) ? 0 : -1;
                }

                else if (strMyId.equals(Long.toString(rhs.getId()))) {
                    // Only the right side is the current user, so it must come first and the left
                    // side sorts after it.
                    nReTurn = 1;
                } else {
                    // A registered side is placed ahead of an unregistered one. Two sides of the
                    // same kind compare as equal.
                    if (lhs.getId() > 0) {
                        nReTurn = rhs.getId() > 0 ? 0 : -1;
                    } else {
                        nReTurn = rhs.getId() > 0 ? 1 : 0;
                    }
                }
                return nReTurn;
            }
        };

        // Collections.sort is stable and sorts the caller's list in place. For example, [B id 0,
        // me, A id 7, C id 9] becomes [me, A, C, B], with A and C keeping their incoming order.
        Collections.sort( a_oGroupListData, comp );
        mAttendeeList.addAll( a_oGroupListData );

        // A fresh adapter is built each time with the friend list as loaded now, so contact
        // markers reflect the latest friend operations.
        mAttendeeListAdapter = new AttendeeListViewAdapter( getActivity(), mAttendeeList, PoFriendOperator.getInstance().loadFriendList() );
        mAttendeeListAdapter.setOnAttendeeListClickListener( this );
        // Passes the current user's id to the adapter as the owner id.
        mAttendeeListAdapter.setOwnerId( PoLinkUserInfo.getInstance().getUserData().userId );
        mPtrLvAttendee.setAdapter( mAttendeeListAdapter );
        mAttendeeListAdapter.notifyDataSetChanged();
        
        updateTabButtonText( mAttendeeList.size() );
    }
    
    private void updateTabButtonText( int a_nCount )
    {
        // A zero count (an empty list) shows the plain title with no number.
        if ( a_nCount > 0 )
        {
            String strTitle = getActivity().getString( R.string.group_info_attendee ) + " " + a_nCount;
            
            Spannable spanText = new SpannableString( strTitle );
            // Colours from the first occurrence of the count text to the end of the title. For
            // example, "Attendees 12" gets its "12" coloured.
            spanText.setSpan( new ForegroundColorSpan( Color.parseColor( "#1d7ff9" ) ), strTitle.indexOf( "" + a_nCount ), strTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAttendeeCount.setText(spanText);
        }else
        {
            String strTitle = getActivity().getString( R.string.group_info_attendee );
            mTvAttendeeCount.setText(strTitle);
        }
    }

    @Override
    public void OnFragmentResult( int a_nRequest, int a_nResult, Bundle a_oData )
    {
        // Handles only request code 104, the one onClick pushes. It acts only while the group id
        // is -1; for other groups, changes arrive through the server callbacks instead.
        if( a_nRequest == 104 )
        {
            if( a_nResult == Activity.RESULT_OK )
            {
                if( mGroupId == -1 )
                {
                    ArrayList<PoResultTaskListData.TaskListDataUser> a_selectTaskDataUer 
                    = a_oData.getParcelableArrayList("KEY_ADDRESS_RESULT_DATA");
                    // Each picked user is appended to all three lists at the same index, which
                    // keeps them parallel.
                    for( PoResultTaskListData.TaskListDataUser oTaskUser : a_selectTaskDataUer )
                    {
                        mCreateUserEmailList.add( oTaskUser.email );
                        mCreateUserIdList.add( oTaskUser.userId );
                        mCreateUserNameList.add( oTaskUser.name );
                    }
                    
                    if( mListener != null )
                        mListener.onCreateUserListUpdated( mCreateUserIdList, mCreateUserNameList, mCreateUserEmailList );
                    updateTempGroupInfoAttendee();
                }
            }
        }
    }

    @Override
    public void onClick( View v )
    {
        if( v.equals( mLlAddPeople ) )
        {
            Bundle oBundle = new Bundle();
            
            // For a group that is still being composed, the current creator picks are passed so
            // the next screen can show them; otherwise only the group id travels.
            if( mGroupId == -1 )
            {
                // 작성 중임.
                ArrayList<UIAttendeeData> oAttendeeList = new ArrayList<UIAttendeeData>();
                for( int i = 0; i < mCreateUserEmailList.size(); i++ )
                {
                    UIAttendeeData oAttendee = new UIAttendeeData();
                    oAttendee.setAttendeeName( mCreateUserNameList.get( i ) );
                    oAttendee.setEmail( mCreateUserEmailList.get( i ) );
                    if( mCreateUserIdList.get( i ) != null && !mCreateUserIdList.get( i ).isEmpty() )
                        oAttendee.setId( Long.valueOf( mCreateUserIdList.get( i ) ) );
                    
                    oAttendeeList.add( oAttendee );
                }
                oBundle.putParcelableArrayList( "KEY_GROUP_ATTENDEE", oAttendeeList );
            }
            oBundle.putLong( "KEY_GROUP_ID", mGroupId );
            // The result of this push returns through OnFragmentResult with request code 104.
            getMessageContainerFragment().pushBackStack( 104, oBundle );
        }
    }

	@Override
	public void onClickResendEmail(UIAttendeeData attendeeData) 
	{
		// Re-invites are sent only for server groups with ids above zero; only the name and email
		// are copied into the request data.
		if( mGroupId > 0 )
		{
			PoMessagingAttendeeData oAttendeeData = new PoMessagingAttendeeData();
			oAttendeeData.attendeeName = attendeeData.getAttendeeName();
			oAttendeeData.email = attendeeData.getEmail();
			
			requestGroupAttendeeReinvite( mGroupId, oAttendeeData );
        }
	}

	@Override
	public void onClickAddContacts(UIAttendeeData attendeeData) 
	{
		// Registers before sending so that onFriendAdd and onFriendEventFinish reach this
		// fragment; onDestroy removes the registration.
		PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);
		String strEmail = attendeeData.getEmail();
		PoFriendOperator.getInstance().requestAddFriendByEmail(strEmail);
	}

    @Override
    public void onGroupAPIRequestSuccess( PoLinkMessageReqData req, PoLinkMessageResData res )
    {
    	// Result code 0 takes the success branches, each chosen by its API category and
    	// sub-category pair. Any other code falls to the error handling below.
    	if( res.getResult().resultCode == 0 )
    	{
	        if( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES )
	        {
	            // Stops the spinner for any attendee-list result, even one for another group.
	            if( mSrlAttendee != null )
	                mSrlAttendee.setRefreshing( false );
	            
	            long nGroupId = res.getGroupAttendeeListData().groupId;
	            // Results for other groups are ignored. The rows are read from
	            // PoLinkMessageManager's cache rather than from res.
	            if( nGroupId == mGroupId )
	            {
	                PoLinkMessageData poData = PoLinkMessageManager.getInstance().getData();
	                updateGroupInfoAttendeeUpdate( poData.getGroupAttendeeList( (int)mGroupId ) );
	            }
	        }else if( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME )
	        {
	            long nGroupId = res.getGroupRenameData().groupId;
	            if( nGroupId == mGroupId )
	            {
	                PoLinkMessageData poData = PoLinkMessageManager.getInstance().getData();
	                poData.getGroupData( nGroupId );
	                mGroupId = nGroupId;
	            }
	        }else if( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE )
	        {
				// The toast is shown before the group check, so it appears for an invite to any
				// group.
				Toast.makeText(getActivity(), getActivity().getString(R.string.invite_email_success), Toast.LENGTH_SHORT).show();

				// The invited group's id is read back from the request's "id" parameter, which
				// must hold a Long for this cast.
				long nGroupId = (Long)req.getParam( "id" );
	            if( nGroupId == mGroupId )
	            {
	                PoLinkMessageData poData = PoLinkMessageManager.getInstance().getData();
	                updateGroupInfoAttendeeUpdate( poData.getGroupAttendeeList( (int)mGroupId ) );
	            }
	        }else if( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ADD )
			{
				PoResultGroupAttendeeAddData recvData = res.getGroupAttendeeAddData();
				// A toast is shown when either list in the returned data is non-empty; null data
				// shows nothing.
				if( recvData != null &&
						(recvData.otherServiceUserList.size() > 0 ||
								recvData.kt_otherteamMemberList.size() > 0)
						) {
					Toast.makeText(getContext(),  getString( R.string.talk_group_add_attendee_denied_desc_kt_only ), Toast.LENGTH_SHORT).show();
				}
			}
    	} else {
    		// For invites, code 902 shows its own message and then redraws just as a successful
    		// invite does. The 161 and 10000 checks use the overall result code and are reached
    		// only for requests that are not invites.
    		if( req.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && req.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE ) {
    			PoResultGroupAttendeeInviteData recvData = res.getGroupAttendeeInviteData();
    			if(recvData.resultCode == 902)
    			{
        			Toast.makeText(getActivity(), getActivity().getString(R.string.invite_email_fail_already_invited), Toast.LENGTH_SHORT).show();
    				long nGroupId = (Long)req.getParam( "id" );
    	            if( nGroupId == mGroupId )
    	            {
    	                PoLinkMessageData poData = PoLinkMessageManager.getInstance().getData();
    	                updateGroupInfoAttendeeUpdate( poData.getGroupAttendeeList( (int)mGroupId ) );
    	            }
    			}
    		} else if(res.getResult().resultCode == 161) {    			
    			String msg = getActivity().getString(R.string.string_team_share_warning);
    			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    		} else if( res.getResult().resultCode == 10000 && PoLinkUserInfo.getInstance().isKTServiceUser() ) {
				Toast.makeText( getContext(), getString( R.string.talk_group_add_attendee_denied_desc_kt_only ), Toast.LENGTH_SHORT ).show( );

			}
    	}   	
    }
    
    @Override
    public void onGroupAPIRequestFail( PoLinkMessageReqData req, PoLinkMessageResData res )
    {
        // Failures only stop the refresh spinner; the rows already shown stay as they are.
        if( mSrlAttendee != null )
            mSrlAttendee.setRefreshing( false );
    }

    @Override
    public void onFriendEventStart( int a_nEvent )
    {
    }

    @Override
    public void onFriendEventFinish()
    {
		// When a friend operation finishes, a group with id -1 is redrawn locally, and only while
		// visible. Other groups re-request the server list, whose success callback redraws the
		// rows.
		if( mGroupId == -1 )
		{
			if( mSrlAttendee != null )
				mSrlAttendee.setRefreshing( false );

			if(isVisible()){
				updateTempGroupInfoAttendee();
			}
		}else
		{
			requestGroupAttendeeList( (int)mGroupId );
		}
    }

    @Override
    public void onFriendAdd()
    {
    	// The confirmation toast is shown only while the fragment is visible.
    	if(isVisible()){
			Toast.makeText(getActivity(), R.string.string_contextmenu_object_addcontact, Toast.LENGTH_SHORT).show();
    	}
	}

	@Override
	public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {
	}

	@Override
	public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {
	}

	@Override
	public void OnAccountResultDeviceEmailList(
			PoAccountResultDeviceEmailList oPoResultData) {
	}
    
    @Override
    public void onPageSelected( int position )
    {
        super.onPageSelected( position );
        
        // Uses the application context, so the call does not depend on this fragment's activity.
        PoFriendPref.removeSearchAddFriend( CommonContext.getApplicationContext() );
    }
}
