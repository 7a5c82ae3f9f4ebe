/*
 * Hosts the messaging scenes as child fragments that mirror the shared MessageStatus stack,
 * linking each FragmentSpec to its child through a tag derived from its status code. Pushing
 * appends a spec and adds a child; popping first lets the top child consume back, otherwise
 * removes the top spec and child and hands its result code and data to the new top child. Message,
 * cowork and push callbacks go to the top child found via getCurrentFragment, and scene and item
 * events go to an optional channel. The Builder must fill the shared stack before
 * onActivityCreated runs initializeFragment, which adds a child for each entry.
 */
package com.privenex.service.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.fragment.FmtMessageAddress;
import com.privenex.service.fragment.FmtMessageChatNormal;
import com.privenex.service.fragment.FmtMessageChatPOT;
import com.privenex.service.fragment.FmtMessageGroupInfo;
import com.privenex.service.fragment.FmtMessageMain;
import com.privenex.util.PoLinkServiceUtil;

import java.util.ArrayList;
import java.util.LinkedList;

public class PoMessagingContainerFragment extends Fragment
		implements PoLinkCoworkManager.PoLinkCoworkCallback, PoLinkMessageManager.PoLinkMessageCallback,
		PoLinkMessageManager.PoLinkNewMsgCountResult, PoLinkHttpPushReceiver.PoLinkHttpPushReceiverListener,
		IMessageFragmentInterface {

	public static final String COLOR_THEME = "color_theme";

	public static final String TAG = PoMessagingContainerFragment.class.getSimpleName();
	/**
	 * Optional listener set through setMessageContainerChannel; every use checks for null, so the
	 * container works without one.
	 */
	private PoMessagingContainerChannel mChannel;

	View mView;

	/**
	 * Its id is the parent for every child added, so pushBackStack and initializeFragment depend
	 * on onCreateView having run.
	 */
	FrameLayout mFlContainer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy; only the cowork callback is detached earlier,
		// in onPause.
		PoLinkMessageManager.getInstance().setPoLinkMessageCallback(this);
		PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(this);

		PushNotificationManager.getInstance().getPushReceiverObservable().addListener( this );
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.message_fragment_view, null);

		mFlContainer = (FrameLayout) mView.findViewById(R.id.flContainer);

		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Adds child fragments for the scenes on the shared stack that the child manager does not
		// already hold, for example after the container itself was recreated.
		initializeFragment();

		if (mChannel != null) {
			mChannel.onMessageModeChanged(this);
		}

		PoLinkServiceUtil.checkServiceConnection(getActivity(), true, true);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		MessageStatus messageStatus = MessageStatus.getInstance();
		LinkedList<FragmentSpec> statusList = messageStatus.getStack();
		// Tags come from status codes, so entries sharing a status resolve to the same child;
		// entries with no child, or a child no longer attached to an activity, are skipped.
		for(FragmentSpec status : statusList) {
			FragmentManager fmtMgr = getChildFragmentManager();
			FmtMessageBase fragment =  (FmtMessageBase)fmtMgr.findFragmentByTag(status.getFragmentTag());
			if(fragment != null && fragment.getActivity() != null) {
				fragment.onConfigurationChanged(newConfig);
			}
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		PoLinkCoworkManager.getInstance().removeCallback( this );
	}

	@Override
	public void onDestroy() {
		PoLinkMessageManager.getInstance().removePoLinkMessageCallback();
		PoLinkMessageManager.getInstance().removePoLinkNewMsgCountCallback(this);
		PushNotificationManager.getInstance().getPushReceiverObservable().removeListener( this );
		// getActivity() may already be null here; hideSoftKeyboard catches the failure and returns
		// false.
		hideSoftKeyboard(getActivity());

		super.onDestroy();
	}

	public void setMessageContainerChannel(PoMessagingContainerChannel channel) {
		mChannel = channel;
	}

	@Override
	public boolean popBackStack() {
		hideSoftKeyboard(getActivity());
		
		boolean result = true;
		MessageStatus messageStatus = MessageStatus.getInstance();

		FragmentSpec lastFragmentSpec = messageStatus.getCurrentStatus();
		if (lastFragmentSpec != null) {
			String lastFragmentTag = lastFragmentSpec.getFragmentTag();
			FragmentManager fmtMgr = getChildFragmentManager();

			FmtMessageBase fragment = (FmtMessageBase) fmtMgr.findFragmentByTag(lastFragmentTag);
			if (fragment != null) {
				// True means the child handled back itself, so nothing is popped and the result
				// only reports whether scenes remain.
				boolean bRet = fragment.onBackPressed();

				if (bRet)
				{
					if (messageStatus.getSize() > 0)
						return true;
					else
						return false;
				}
				
				// The bottom scene is never removed: with one entry this returns false so the
				// caller can handle back. Example: stack [MAIN, CHATTING] pops CHATTING, and MAIN
				// receives OnFragmentResult(101, code, data).
				if (messageStatus.getSize() > 1) {
					// Reassigned to the removed entry, which is the same top spec read above, so
					// its result is delivered below.
					lastFragmentSpec = messageStatus.removeBackStack();

					FragmentTransaction ft = fmtMgr.beginTransaction();

					ft.setTransition(FragmentTransaction.TRANSIT_NONE);
					ft.remove(fmtMgr.findFragmentByTag(lastFragmentTag));
					// Allows the commit after state has been saved, at the cost of the removal
					// possibly not surviving a restore.
					ft.commitAllowingStateLoss();

					if (mChannel != null) {
						mChannel.onMessageSceneChanged(this, false);
					}
				} else {
					return false;
				}
			}

			// If no child was found for the top tag, nothing was popped, and the lookup below
			// finds the same top entry again.
			int resultCode = lastFragmentSpec.getResultCode();
			Bundle resultData = lastFragmentSpec.getResultData();

			FragmentSpec previousFragmentSpec = messageStatus.getCurrentStatus();
			if (previousFragmentSpec != null) {
				FmtMessageBase prevFragment = (FmtMessageBase) fmtMgr.findFragmentByTag(previousFragmentSpec.getFragmentTag());
				if (prevFragment != null) {
					prevFragment.OnFragmentResult(lastFragmentSpec.getStatus(), resultCode, resultData);
				}
			}
			
			// Reports whether any scene remains after the pop.
			if (messageStatus.getSize() > 0)
				result = true;
			else
				result = false;
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public boolean pushBackStack(int newStateus, Bundle data) {
		// The spec is tagged before the child is created and pushed before the commit, so the new
		// child is already the top entry when it starts.
		FragmentSpec fragmentspec = new FragmentSpec(newStateus, data);
		fragmentspec.setFragmentTag(getFragmentTag(fragmentspec.getStatus()));

		FmtMessageBase fragment = createMessageFragment(fragmentspec);

		MessageStatus messagestatus = MessageStatus.getInstance();
		messagestatus.addMessageStatus(fragmentspec);

		FragmentManager fmtMgr = getChildFragmentManager();
		FragmentTransaction ft = fmtMgr.beginTransaction();
		// The fragment's own tag is used for the add, and later lookups use the spec's tag, so
		// both must map from the same status.
		ft.add(mFlContainer.getId(), fragment, fragment.getFragmentTag());
		ft.setTransitionStyle(FragmentTransaction.TRANSIT_NONE);
		ft.commitAllowingStateLoss();

		if (mChannel != null) {
			mChannel.onMessageSceneChanged(this, true);
		}
		return true;
	}
	
	@Override
	public boolean pushBackStack(int newStateus) {
		FragmentSpec fragmentspec = new FragmentSpec(newStateus);
		fragmentspec.setFragmentTag(getFragmentTag(fragmentspec.getStatus()));

		FmtMessageBase fragment = createMessageFragment(fragmentspec);

		MessageStatus messagestatus = MessageStatus.getInstance();
		messagestatus.addMessageStatus(fragmentspec);

		FragmentManager fmtMgr = getChildFragmentManager();
		FragmentTransaction ft = fmtMgr.beginTransaction();
		ft.add(mFlContainer.getId(), fragment, fragment.getFragmentTag());
		ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		ft.commitAllowingStateLoss();

		if (mChannel != null) {
			mChannel.onMessageSceneChanged(this, true);
		}
		return true;
	}

	@Override
	public int getCurrentSceneStatus() {
		MessageStatus messageStatus = MessageStatus.getInstance();
		FragmentSpec fragmentSpec = messageStatus.getCurrentStatus();
		// Returns UNKNOWN (-1) when the stack is empty.
		return (fragmentSpec == null) ? IMessageFragmentInterface.STATUS.UNKNOWN : fragmentSpec.getStatus();
	}

	@Override
	public void updateCurrentScene() {
		FmtMessageBase currentFragment = getCurrentFragment();
		if (currentFragment != null) {
			currentFragment.updateCurrentScene();
		}

	}

	@Override
	public MessageStatus.Mode getCurrentMode() {
		return MessageStatus.getInstance().mMode;
	}

	/**
	 * Creates a fragment for every entry first, then adds in one transaction only those whose tag
	 * the child manager lacks, in stack order, so the top entry is added last. Example: with
	 * [MAIN, CHATTING] and MAIN already restored, only the chat child is added.
	 */
	private void initializeFragment() {
		MessageStatus messageStatus = MessageStatus.getInstance();
		ArrayList<FmtMessageBase> fragmentList = new ArrayList<FmtMessageBase>();

		int size = messageStatus.getSize();
		for (int i = 0; i < size; i++) {
			FragmentSpec status = messageStatus.getStatus(i);
			FmtMessageBase fragment = createMessageFragment(status);

			fragmentList.add(fragment);
		}

		FragmentManager fmtMgr = getChildFragmentManager();
		FragmentTransaction ft = fmtMgr.beginTransaction();
		FmtMessageBase fragment;
		for (int i = 0; i < size; i++) {
			fragment = fragmentList.get(i);
			if (fmtMgr.findFragmentByTag(fragment.getFragmentTag()) != null) {
				continue;
			}
			ft.add(mFlContainer.getId(), fragment, fragment.getFragmentTag());
		}
		ft.commitAllowingStateLoss();

		if (mChannel != null) {
			mChannel.onMessageInitialized(this);
		}

	}

	/**
	 * Each child gets the container's own arguments, not the spec's Bundle. Status codes map
	 * one-to-one to child classes, matching getFragmentTag.
	 */
	public FmtMessageBase createMessageFragment(FragmentSpec status) {
		FmtMessageBase fragment = null;
		switch (status.getStatus()) {
		case STATUS.MAIN:
			fragment = new FmtMessageMain();
			break;
		case STATUS.CHATTING:
			fragment = new FmtMessageChatNormal();
			break;
		case STATUS.GROUPINFO:
			fragment = new FmtMessageGroupInfo();
			break;
		case STATUS.CREATE_GROUP:
			fragment = new FmtMessageAddress();
			break;
		case STATUS.CHATTING_POT:
			fragment = new FmtMessageChatPOT();
			break;
		default:
			break;
		}
		
		fragment.setArguments(getArguments());
		return fragment;
	}

	/**
	 * Statuses outside the five scene codes yield a null tag.
	 */
	private String getFragmentTag(int status) {
		String tag = null;
		switch (status) {
		case STATUS.MAIN:
			tag = FmtMessageMain.TAG;
			break;
		case STATUS.CHATTING:
			tag = FmtMessageChatNormal.TAG;
			break;
		case STATUS.GROUPINFO:
			tag = FmtMessageGroupInfo.TAG;
			break;
		case STATUS.CREATE_GROUP:
			tag = FmtMessageAddress.TAG;
			break;
		case STATUS.CHATTING_POT:
			tag = FmtMessageChatPOT.TAG;
			break;
		default:
			break;
		}
		return tag;
	}

	/**
	 * Null when the stack is empty, when no child holds the top tag, or when that child is
	 * detached from its activity; callers then drop the event.
	 */
	private FmtMessageBase getCurrentFragment() {
		FmtMessageBase fragment = null;

		MessageStatus messageStatus = MessageStatus.getInstance();
		FragmentSpec lastFragmentSpec = messageStatus.getCurrentStatus();
		if (lastFragmentSpec == null) {
			fragment = null;
		} else {
			FragmentManager fmtMgr = getChildFragmentManager();
			fragment = (FmtMessageBase) fmtMgr.findFragmentByTag(lastFragmentSpec.getFragmentTag());

			if (fragment == null || fragment.getActivity() == null) {
				fragment = null;
			}
		}

		return fragment;
	}
	
	/**
	 * 키보드 숨김.
	 * @param activity 현재 액티비티
	 */
	public boolean hideSoftKeyboard(Activity activity) {
		// True only if the input method reports the keyboard hidden; false when there is no
		// focused view or window token, or when any exception (such as a null activity) is thrown.
		boolean result = false;
		try {
			InputMethodManager inputMgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMgr != null && activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {   
				// HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
				result = inputMgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
			
		}
		return result;
	}

	/**
	 * These send methods pass child-scene events up to the channel and do nothing without one.
	 */
	public void sendGroupListUpdated() {
		if( mChannel != null )
		{
			mChannel.onMessageGroupListUpdated( this );
		}
	}
	
	public void sendNoticeListUpdated() {
		if( mChannel != null )
		{
			mChannel.onMessageNoticeListUpdated( this );
		}
	}

	public void sendMessageSceneUpdated(int newStatus) {
		if( mChannel != null )
		{
			mChannel.onMessageSceneUpdated( this );
		}		
	}

	public void sendGroupItemClicked(UIGroupData item) {
		if( mChannel != null )
		{
			mChannel.onMessageGroupItemClick( this, item );
		}
	}

	public void sendMessageItemClicked( UIMessageData chatMessage) {
		if( mChannel != null )
		{
			mChannel.onMessageChatItemClick( this, chatMessage );
		}		
	}

	public void sendShareItemClicked( UIShareData shareData ) {
		if( mChannel != null )
		{
			mChannel.onMessageShareItemClick( this, shareData );
		}		
	}

	public void sendNoticeItemClicked( UIHistory pushData ) {
		if( mChannel != null )
		{
			mChannel.onNoticeItemClick( this, pushData );
		}		
	}
	
	public void sendSwapGuestLogin( ){
		if( mChannel != null )
		{
			mChannel.onSwapGuestLogin();
		}				
	}

	/**
	 * Each callback looks up the top child again on each use and forwards the event only if one
	 * exists.
	 */
	@Override
	public void onGroupAPIRequestStart(PoLinkMessageReqData reqData) {
		if (getCurrentFragment() != null) {
			getCurrentFragment().onGroupAPIRequestStart(reqData);
		}
	}

	@Override
	public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
		if (getCurrentFragment() != null) {
			getCurrentFragment().onGroupAPIRequestSuccess(reqData, resData);
		}
	}

	@Override
	public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
		if (getCurrentFragment() != null) {
			getCurrentFragment().onGroupAPIRequestFail(reqData, resData);
		}
	}

	@Override
	public void onGroupAPIRequestCanceled(PoLinkMessageReqData reqData) {
		if (getCurrentFragment() != null) {
			getCurrentFragment().onGroupAPIRequestCanceled(reqData);
		}
	}

	@Override
	public void onCoworkAPIRequestStart(PoLinkCoworkReqData reqData) {
		if (getCurrentFragment() != null) {
			getCurrentFragment().onCoworkAPIRequestStart(reqData);			
		}

	}

	@Override
	public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		// Unlike the other callbacks, success is forwarded only when the top child's view exists
		// and isShown, meaning it is attached and visible up through its ancestors.
		if (getCurrentFragment() != null  && getCurrentFragment().getView() != null && getCurrentFragment().getView().isShown()) {
			getCurrentFragment().onCoworkAPIRequestSuccess(reqData, resData);
		}

	}

	@Override
	public void onCoworkAPIRequestFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		if (getCurrentFragment() != null) {
			getCurrentFragment().onCoworkAPIRequestFail(reqData, resData);
		}
	}

	@Override
	public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData reqData) {
		if (getCurrentFragment() != null) {
			getCurrentFragment().onCoworkAPIRequestCanceled(reqData);
		}
	}

	@Override
	public void onGroupNewMsgCount(int newgroup, int newmessage) {

	}
	
	@Override
	public void onPoLinkPushReceived( PoLinkHttpPushData pushData )
	{
		Log.i("KJS", "onPushReceived : " + pushData.pushType);
		if( getCurrentFragment() != null ) {
			// Only the top scene sees the push; scenes lower on the stack do not receive it.
			getCurrentFragment().onGroupPushReceived( pushData );
		}		
	}
	
	/**
	 * Prepares the shared MessageStatus stack rather than the fragment; create() returns a new
	 * container without arguments or channel.
	 */
	public static class Builder {
		private int mOption;
		private ArrayList<FragmentSpec> mStatus;

		public Builder() {
			// Defaults to LAST_STATUS, so scenes added with addMessage are ignored unless
			// NEW_STATUS is set.
			mOption = OPTIONS.LAST_STATUS;
			mStatus = new ArrayList<FragmentSpec>();
		}

		public Builder setOption(int option) {
			mOption = option;
			return this;
		}

		public Builder addMessage(int status) {
			mStatus.add(new FragmentSpec(status));
			return this;
		}

		public Builder addMessage(int status, Bundle data) {
			mStatus.add(new FragmentSpec(status, data));
			return this;
		}

		public PoMessagingContainerFragment create() {
			// NEW_STATUS clears the stack and loads queued specs in order, tagging each; with none
			// queued, MAIN alone is seeded. Example: MAIN then CHATTING gives the stack [MAIN,
			// CHATTING] with CHATTING on top.
			if (mOption == OPTIONS.NEW_STATUS) {
				MessageStatus status = MessageStatus.getInstance();
				status.clearStack();
				
				int count = mStatus.size();
				for (int i = 0; i < count; i++) {
					FragmentSpec spec = mStatus.get(i);
					spec.setFragmentTag(getFragmentTag(spec.getStatus()));
					status.addMessageStatus(spec);
				}

				if (count == 0) {
					FragmentSpec spec = new FragmentSpec(STATUS.MAIN);
					spec.setFragmentTag(getFragmentTag(spec.getStatus()));
					status.addMessageStatus(spec);
				}
			} else if (mOption == OPTIONS.LAST_STATUS) {
				MessageStatus status = MessageStatus.getInstance();
				int count = status.getSize();
				if (count == 0) {
					FragmentSpec spec = new FragmentSpec(STATUS.MAIN);

					spec.setFragmentTag(getFragmentTag(spec.getStatus()));
					status.addMessageStatus(spec);
				}
			}
			
			// Creating the container does not touch the stack; its children are added later from
			// the stack in onActivityCreated.
			return new PoMessagingContainerFragment();
		}
		
		/**
		 * Same mapping as the outer one, so specs built here get the same tags.
		 */
		private String getFragmentTag(int status) {
			// Statuses outside the five scene codes yield a null tag here too.
			String tag = null;
			switch (status) {
			case STATUS.MAIN:
				tag = FmtMessageMain.TAG;
				break;
			case STATUS.CHATTING:
				tag = FmtMessageChatNormal.TAG;
				break;
			case STATUS.GROUPINFO:
				tag = FmtMessageGroupInfo.TAG;
				break;
			case STATUS.CREATE_GROUP:
				tag = FmtMessageAddress.TAG;
				break;
			case STATUS.CHATTING_POT:
				tag = FmtMessageChatPOT.TAG;
				break;
			default:
				break;
			}
			return tag;
		}
	}
}
