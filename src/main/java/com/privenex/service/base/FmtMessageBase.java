/*
 * Base fragment for the messaging and co-work screens: it turns UI actions into server requests
 * and forwards UI events to the messaging container fragment. Most request helpers first find the
 * container by tag in the activity's support fragment manager. They register it with the message
 * or co-work manager singleton as the reply callback, then build a request keyed by short
 * parameter names and pass it to that manager. The callback methods here are empty defaults,
 * because the helpers register the container rather than this fragment. Results go to the shared
 * MessageStatus singleton, not the fragment, and group creation takes temporary ids from a static
 * counter shared by every instance.
 */
package com.privenex.service.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.service.PoLinkAccountHttpOperator;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.filemanager.polink.cowork.UIHistory;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessagePref;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIGroupData;
import com.privenex.filemanager.polink.message.UIMessageData;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.globaldefine.annotation.ChinaOnly;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultCurrentDeviceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceListData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultEmailLoginInfoData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.fragment.FmtMessageMain;
import com.privenex.service.fragment.IMsgFragmentDataDeliver;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.service.messaging.MessageStatus;
import com.privenex.service.messaging.PoMessagingContainerFragment;
import com.privenex.util.AppCompatUtils;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Abstract because each concrete screen must report its own status through getStatus. It is
 * registered with account, co-work and message listeners only so that subclasses can override the
 * handlers they care about; almost every handler below does nothing.
 */
public abstract class FmtMessageBase extends FmtPoCloudLogBase
	implements PoLinkAccountHttpOperator.PoLinkAccountHttpOperatorListener, 
	PoLinkCoworkManager.PoLinkCoworkCallback, PoLinkMessageManager.PoLinkMessageCallback, PoLinkHttpInterface.OnHttpAccountResultListener, IMsgFragmentDataDeliver
{
	private final static boolean ENABLE_LOG = false;
	
	/**
	 * Each subclass returns the scene status it represents; the value is screen-specific and not
	 * interpreted in this class.
	 */
	abstract public int getStatus();
	
	/**
	 * Bundle and argument keys shared by the messaging screens. Some constant names differ from
	 * their string values (for example KEY_CHAT_CREATE_USER_ID_LIST maps to
	 * "KEY_GROUP_CREATE_USER_ID"), so always use the constant and never retype the literal.
	 */
	public static final String KEY_FRAGMENT_RECREATE = "KEY_IS_RECREATE";
	
	/**
	 * Two separate numbering schemes follow, the plain and the co-work modes, and both start at 0.
	 * A value is only meaningful together with the scheme it was stored under.
	 */
	public static final int MODE_GROUP = 0;
	public static final int MODE_PEOPLE = 1;
	
	public static final String KEY_MODE = "KEY_MODE";
	public static final String KEY_GROUP_ID = "KEY_GROUP_ID";
	public static final String KEY_GROUP_ATTENDEE = "KEY_GROUP_ATTENDEE";
	public static final String KEY_GROUP_NAME = "KEY_GROUP_NAME";
	public static final String KEY_GROUP_LAST_MID = "KEY_GROUP_LAST_MID";
	public static final String KEY_GROUP_FIRST_MID = "KEY_GROUP_FIRST_MID";
	public static final String KEY_GROUP_INFO_MODE = "KEY_GROUP_INFO_MODE";
	
	public static final String KEY_CHAT_LAST_SELECTION = "KEY_CHAT_LAST_SELECTION";
	public static final String KEY_OPEN_GROUP_ID = "KEY_OPEN_GROUP_ID";
	public static final String KEY_CHAT_CREATE_GROUP_RENAMED = "KEY_CHAT_CREATE_GROUP_RENAMED";
	public static final String KEY_CHAT_CREATE_USER_ID_LIST = "KEY_GROUP_CREATE_USER_ID";
	public static final String KEY_CHAT_CREATE_USER_NAME_LIST = "KEY_GROUP_CREATE_USER_NAME";
	public static final String KEY_CHAT_CREATE_USER_EMAIL_LIST = "KEY_GROUP_CREATE_USER_EMAIL";
	public static final String KEY_ADDRESS_SELECT_USER_DATA = "KEY_ADDRESS_SELECT_USER_DATA";
	public static final String KEY_ADDRESS_RESULT_USER_DATA = "KEY_ADDRESS_RESULT_DATA";
	
	public static final int MODE_COWORK_NOTICE = 0;
	public static final int MODE_COWORK_GROUP = 1;
	public static final int MODE_COWORK_PEOPLE = 2;
	
	public static final int ORANGE_DMFI_MODE_COWORK_GROUP = 0;
	public static final int ORANGE_DMFI_MODE_COWORK_PEOPLE = 1;
	
	public static final int MODE_INFO_ATTENDEE = 0;
	public static final int MODE_INFO_SHARED_DOC = 1;
	private static final String COLOR_THEME = "color_theme";
	// Temporary negative id handed out for each group creation until the server assigns a real one
	private static int GROUP_CREATE_LOCAL_ID = -200;
	
	
	public FmtMessageBase()
	{
	}
	
	public String getFragmentTag() {
		return "";
	}
	
	 @Override
	 public void onStart()
	 {
		 super.onStart();
	 }
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState)
	 {
		 super.onCreate(savedInstanceState);
	 }
	 
	 
	 @Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	 {
		 return super.onCreateView(inflater, container, savedInstanceState);
	 }
	 
	 @Override
	 public void onActivityCreated(Bundle savedInstanceState)
	 {
		 super.onActivityCreated(savedInstanceState);
	 }
	 
	 
	 @Override
	 public void onResume()
	 {
		 super.onResume();
	 }
	 
	 @Override
	 public void onPause()
	 {
		 super.onPause();
	 }
	 
	 @Override
	 public void onStop()
	 {
		 super.onStop();
	 }
	 
	 @Override
	 public void onDestroyView() 
	 {
	        super.onDestroyView();
	}
 
	 @Override
	 public void onDestroy()
	 {
	        super.onDestroy();
	 }
	 
	/**
	 * Returns null when the fragment has no activity or is detached, so every caller must handle a
	 * missing container. The cast assumes the fragment tagged PoMessagingContainerFragment.TAG
	 * really is that type.
	 */
	protected PoMessagingContainerFragment getMessageContainerFragment() {
		PoMessagingContainerFragment oContFragment = null;
		
		if(getActivity() != null && !isDetached()) {
			FragmentManager manager = getActivity().getSupportFragmentManager();
			
			oContFragment = (PoMessagingContainerFragment)manager.findFragmentByTag(PoMessagingContainerFragment.TAG);
		}
		return oContFragment;
	}
	
	/**
	 * Walks two levels of fragments: first the container in the activity, then the FmtMessageMain
	 * child inside the container's child fragment manager. It falls back to index 0 when either
	 * lookup fails, so 0 can mean either the first page or no main fragment.
	 */
	protected int getMessageCurrentIndex() {
		int nMode = 0;
		
		PoMessagingContainerFragment oContainerFrag = getMessageContainerFragment();
		if(oContainerFrag != null) {
			FragmentManager manager = oContainerFrag.getChildFragmentManager();
			FmtMessageBase oFragment = (FmtMessageBase)manager.findFragmentByTag(FmtMessageMain.TAG);
			if(oFragment != null) {
				nMode = ((FmtMessageMain)oFragment).getCurrentIndex();
			}
		}
		
		
		return nMode;
	}
	
	public void onPageSelected(int nPos) {
	}
	
	@Override
	public boolean onBackPressed() 
	{
		return false;
	}
	
	public void updateCurrentScene() {
		
	}
	
	/**
	 * The result is stored in the process-wide MessageStatus singleton rather than in this
	 * fragment, so the next screen can read it after this one is popped. A later setResult from
	 * any fragment overwrites it.
	 */
	@Override
	public void setResult(int requestStatus, Bundle resultData) {
		
		MessageStatus ms = MessageStatus.getInstance();
		ms.setResult(requestStatus, resultData);
	}
	
	/**
	 * Sets only the result code; any bundle already held by MessageStatus is handled by that
	 * class, not here.
	 */
	@Override
	public void setResult(int requestStatus)
	{
		MessageStatus ms = MessageStatus.getInstance();
		ms.setResultCode(requestStatus);
	}	

	@Override
	public void OnFragmentResult(int requestStatus, int resultCode, Bundle resultData) {
	}
	
	/**
	 * The send* helpers relay UI events to the container fragment and silently drop them when no
	 * container is found, for example while the fragment is detached.
	 */
	protected void sendGroupListUpdated() {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendGroupListUpdated();
		}
	}
	
	protected void sendNoticeListUpdated() {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendNoticeListUpdated();
		}
	}
	
	protected void sendUpdatedStatus(int nStatus) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendMessageSceneUpdated(nStatus);
		}
	}
	
	protected void sendGroupItemClicked(UIGroupData a_oGroupData) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendGroupItemClicked(a_oGroupData);
		}
	}
	
	protected void sendMessageItemClicked(UIMessageData a_oMessageData) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendMessageItemClicked(a_oMessageData);
		}
	}
	
	protected void sendShareItemClicked(UIShareData a_oShareData) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendShareItemClicked(a_oShareData);
		}
	}
	
	/**
	 * When the clicked notice is still unread, the shared co-work unread count is lowered by one
	 * before the click is forwarded (3 becomes 2). This bookkeeping runs even when no container
	 * exists, so the badge count changes whether or not the click is delivered.
	 */
	protected void sendNoticeItemClicked(UIHistory a_oHistoryData) {
		if (a_oHistoryData.getReadNotice() == false){
			int unreadCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();
			PoLinkCoworkManager.getInstance().getData().setUnreadCount(unreadCount - 1);
		}
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendNoticeItemClicked(a_oHistoryData);
		}
	}
	
	protected void sendSwapGuestLogin() {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			oContainerFragment.sendSwapGuestLogin();
		}
	}
	
	/**
	 * Returns the temporary negative id now sent as localGroupCreateId. The caller can use it to
	 * match the later server reply to the group it shows locally. The first call returns -200 and
	 * the next -201.
	 */
	protected int requestCreateGroup(ArrayList<PoMessagingAttendeeData> a_oAttendeeDataList, String a_strGroupName, ArrayList<String> a_FileList, boolean a_isPublic, String a_strMessage) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			// Register the container before sending, so that the manager's reply goes to the
			// fragment that owns the message UI.
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		int nLocalGroupCreateID = GROUP_CREATE_LOCAL_ID;
		 
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_CREATE);
		oReqData.addParam("localGroupCreateId", nLocalGroupCreateID);
		oReqData.addParam("al", a_oAttendeeDataList);
		oReqData.addParam("gn", a_strGroupName);
		oReqData.addParam("p", a_isPublic);
		oReqData.addParam("fid", a_FileList);
		oReqData.addParam("m", a_strMessage);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
		
		// Decrement only after the request has been queued and the current value captured. Each
		// creation then carries a distinct id while the returned value still equals the one sent.
		GROUP_CREATE_LOCAL_ID--;
		return nLocalGroupCreateID;
	}
	
	/**
	 * Default page 1 with 100 items. The window runs from 5 seconds before the stored last-update
	 * time to 2 seconds after now. Example: stored 900 and clock 1000 seconds give mint 895 and
	 * maxt 1002, so groups changed near either edge are not missed.
	 */
	protected void requestGroupList() 
	{
		PoMessagingContainerFragment container = getMessageContainerFragment();
		if(container != null) 
		{
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(container);
		}
		
		int iLastUpdatedTime = PoLinkMessagePref.getLastGroupUpdatedTime();
		
		PoLinkMessageReqData oGroupRequestData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
		oGroupRequestData.addParam("p", 1);
		oGroupRequestData.addParam("c", 100);
		// Epoch milliseconds divided by 1000 gives seconds, which are cast to int to match the int
		// time kept in PoLinkMessagePref.
		oGroupRequestData.addParam("maxt", ((int)(System.currentTimeMillis() / 1000L) + 2));
		oGroupRequestData.addParam("mint", (iLastUpdatedTime - 5));
		oGroupRequestData.addParam("i", true);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oGroupRequestData);
	}
	
	/**
	 * Same incremental time window as the parameterless overload; only the page number and page
	 * size come from the caller.
	 */
	protected void requestGroupList(int p, int c)
	{
		PoMessagingContainerFragment container = getMessageContainerFragment();
		if(container != null) 
		{
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(container);
		}
		
		int iLastUpdatedTime = PoLinkMessagePref.getLastGroupUpdatedTime();
		
		PoLinkMessageReqData oGroupRequestData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
		oGroupRequestData.addParam("p", p);
		oGroupRequestData.addParam("c", c);
		oGroupRequestData.addParam("maxt", ((int)(System.currentTimeMillis() / 1000L) + 2));
		oGroupRequestData.addParam("mint", (iLastUpdatedTime - 5));
		oGroupRequestData.addParam("i", true);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oGroupRequestData);
	}
	
	protected void requestGroupRename(long a_lGroupID, String a_strGroupName) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME);
		oReqData.addParam("id", a_lGroupID);
		oReqData.addParam("gn", a_strGroupName);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * A group id of -1 sends no server request. When the container exists, it stores result code
	 * -100 in MessageStatus and then pops the back stack, so the previous screen can read the code
	 * once it returns. With no container, nothing happens at all.
	 */
	protected void requestGroupLeave(long a_lGroupID) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		if(a_lGroupID == -1) {
			// Group not created on the server yet: just close the scene
			if(oContainerFragment != null) {
				
				setResult(-100);
				oContainerFragment.popBackStack();
			}
		} else {
			if(oContainerFragment != null) {
				PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
			}
			
			PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE);
			oReqData.addParam("id", a_lGroupID);
			
			PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
		}
	}
	
	protected void requestGroupAttendeeList(long a_lGroupID) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES);
		oReqData.addParam("id", a_lGroupID);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	protected void requestGroupAttendeeAdd(long a_lGroupID, ArrayList<PoMessagingAttendeeData> a_oAttendeeDataList) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ADD);
		oReqData.addParam("id", a_lGroupID);
		oReqData.addParam("al", a_oAttendeeDataList);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * Pages a group's messages by message id: lid and fid bound the range by last and first
	 * message id. Compare requestMessageListForTime, which bounds by time instead.
	 */
	protected void requestMessageListForId(long a_lGroupID, int a_iPage, int a_iCount, int a_iLastMessageId, int a_iFirstMessageId) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST);
		oReqData.addParam("id", a_lGroupID);
		oReqData.addParam("p", a_iPage);
		oReqData.addParam("c", a_iCount);
		oReqData.addParam("lid", a_iLastMessageId);
		oReqData.addParam("fid", a_iFirstMessageId);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * Time-bounded variant of the message list request. lid and fid are sent as 0 so that only
	 * maxt and mint restrict the range.
	 */
	protected void requestMessageListForTime(long a_lGroupID, int a_iPage, int a_iCount, long a_lMaxTime, long a_lMinTime) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST);
		oReqData.addParam("id", a_lGroupID);
		oReqData.addParam("p", a_iPage);
		oReqData.addParam("c", a_iCount);
		oReqData.addParam("maxt", a_lMaxTime);
		oReqData.addParam("mint", a_lMinTime);
		oReqData.addParam("lid", 0);
		oReqData.addParam("fid", 0);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * a_iLocalID is passed through as localId, so the caller can match the server reply to the
	 * message it displayed before sending.
	 */
	protected void requestSendMessage(long a_lGroupID, int a_iLocalID, String a_strMessage) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD);
		
		oReqData.addParam("localId", a_iLocalID);
		oReqData.addParam("id", a_lGroupID);
		oReqData.addParam("msg", a_strMessage);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * Unlike the other message helpers, this one does not look up the container or register a
	 * callback before it sends the request.
	 */
	protected void requestGroupShareFile(long a_lGroupID, ArrayList<String> fileId, boolean isPublicShare, String message, int localid) {
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_ADD);
		oReqData.addParam("id", a_lGroupID);
		oReqData.addParam("fid", fileId);
		oReqData.addParam("p", isPublicShare);
		oReqData.addParam("msg", message);
		oReqData.addParam("localId", localid);		
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * A group id of -1 returns at once, because such a group has nothing shared on the server yet.
	 * The request also goes out without registering a callback.
	 */
	protected void requestGroupShareList(long a_lGroupID) {
		if(a_lGroupID == -1)
			return;
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_LIST);
		oReqData.addParam("id", a_lGroupID);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	protected void requestGroupAttendeeReinvite(long a_lGroupID, PoMessagingAttendeeData a_oAttendeeData) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE);
		oReqData.addParam("id", a_lGroupID);
		oReqData.addParam("a", a_oAttendeeData);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * Builds two lists from two optional keys. The share id is added only if it is positive, and
	 * the file id only if non-empty. Both lists are always sent, so a call with 0 and an empty
	 * string sends two empty lists.
	 */
	protected void requestSharesDelete(long a_lShareID, String a_strFileID) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().setPoLinkMessageCallback(oContainerFragment);
		}
		
		PoLinkMessageReqData oReqData = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_DELETE);
		
		ArrayList<Long> idList = new ArrayList<Long>();
		ArrayList<String> fidList = new ArrayList<String>();
		
		if(a_lShareID > 0)
			idList.add(a_lShareID);
		
		if(!TextUtils.isEmpty(a_strFileID))
			fidList.add(a_strFileID);
		
		oReqData.addParam("idl", idList);
		oReqData.addParam("fidl", fidList);
		
		PoLinkMessageManager.getInstance().requestGroupAPI(oReqData);
	}
	
	/**
	 * Uses an add-style registration rather than the set-style one used by the group requests, so
	 * the container joins a set of new-count listeners instead of replacing the single group
	 * callback.
	 */
	protected void requestNewMessageCount() {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkMessageManager.getInstance().addPoLinkNewMsgCountCallback(oContainerFragment);
		}
		
		PoLinkMessageManager.getInstance().requestNewMessageCount();
	}
	
	/**
	 * Co-work requests register the container through addCallback, which adds a listener rather
	 * than swapping a single one as the message manager's setter does.
	 */
	protected void requestNoticeList(int nPage, int nCount, int nEarlyTime, int nLateTime)
	{
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}
		
		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_LIST);
		oReqData.addParam("page", nPage);
		oReqData.addParam("count", nCount);
		oReqData.addParam("earlyTime", nEarlyTime);
		oReqData.addParam("lateTime", nLateTime);
		
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
	}
	
	protected void requestNoticeUnreadCount() {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}
		
		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_UNREAD_COUNT);
		
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
	}
	
	/**
	 * The public overloads below all go to one private sender. Marking a single id or a list sends
	 * isReadAll false, while requestNoticeReadMarkAll wraps its one id and sends isReadAll true.
	 */
	public void requestNoticeReadMark(String id) {
		ArrayList<String> requestId = new ArrayList<String>();
		requestId.add(id);
		requestNoticeReadMark(requestId, false);
	}
	
	public void requestNoticeReadMark(ArrayList<String> idList) {
		requestNoticeReadMark(idList, false);
	}
	
	public void requestNoticeReadMarkAll(String id) {
		ArrayList<String> requestId = new ArrayList<String>();
		requestId.add(id);
		requestNoticeReadMark(requestId, true);
	}
	
	private void requestNoticeReadMark(ArrayList<String> idList, boolean isReadAll) {		
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}
		
		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_READ_MARK);
		oReqData.addParam("idList", idList);
		oReqData.addParam("isReadAll", isReadAll);
		
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
	}
	
	/**
	 * Clearing one id or a list sends isClearAll false. requestNoticeClearAll sends a null list
	 * with isClearAll true, so the flag, not the list, chooses the clear-everything path.
	 */
	public void requestNoticeClear(String noticeId) {
		ArrayList<String> listNoticeId = new ArrayList<String>();
		listNoticeId.add(noticeId);
		requestNoticeClear(listNoticeId, false);
	}
	
	public void requestNoticeClear(ArrayList<String> listNoticeId) {
		requestNoticeClear(listNoticeId, false);
	}
	
	public void requestNoticeClearAll() {
		requestNoticeClear(null, true);
	}
	
	private void requestNoticeClear(ArrayList<String> listNoticeId, boolean isClearAll) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}
		
		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_NOTICE_CLEAR);
		oReqData.addParam("listNoticeId", listNoticeId);
		oReqData.addParam("isClearAll", isClearAll);
		
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
	}

	/**
	 * Re-shares an existing co-work item, given by workId, with the listed attendees and an
	 * optional message.
	 */
	protected void requestCoworkReShare(String workId, ArrayList<PoCoworkAttendee> attendanceList, String message) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}

		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_RE_SHARE);
		oReqData.addParam("workId", workId);
		oReqData.addParam("attendanceList", attendanceList);
		oReqData.addParam("message", message);
		
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
	}

	/**
	 * Only idFile is sent; strWorkId is accepted but not put into the request.
	 */
	protected void requestCoworkGet(String idFile, String strWorkId) {
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}

		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_COWORK, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_COWORK_GET);
		oReqData.addParam("fileId", idFile);
		
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
	}
	
	/**
	 * The parameters map onto server keys by position: strReceiver is sent as idUser and strWorkId
	 * as idDocOwnedUser. fetchSize and page are both sent as 0.
	 */
	protected void requestCoworkCommentList(String idFile, String strReceiver, String strWorkId)
	{
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}
				
		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_LIST);
		oReqData.addParam("idFile", idFile);
		oReqData.addParam("idUser", strReceiver);
		oReqData.addParam("idDocOwnedUser", strWorkId);
		oReqData.addParam("fetchSize", 0);
		oReqData.addParam("page", 0);
				
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
		
	}
	/**
	 * Asks the file-comment API whether the given comment id is still valid; the answer comes back
	 * through the co-work callbacks.
	 */
	protected void requestCoworkCommentValid(String idComment)
	{
		PoMessagingContainerFragment oContainerFragment = getMessageContainerFragment();
		
		if(oContainerFragment != null) {
			PoLinkCoworkManager.getInstance().addCallback(oContainerFragment);
		}
				
		PoLinkCoworkReqData oReqData = new PoLinkCoworkReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_FILE_COMMENT, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_FILE_COMMENT_IS_VALID_COMMENT);
		oReqData.addParam("idComment", idComment);
				
		PoLinkCoworkManager.getInstance().requestCoworkAPI(oReqData);
		
	}
	
	/**
	 * Order matters: the click is logged, then the container is told to prepare for the swap, and
	 * only then does the guest login switch start using the inherited mActivity and the request
	 * value 13000.
	 */
	protected void startSwapGuestLogin() {
		String logDescription = "GuestLogin";
		recordClickEvent(logDescription);
		
		sendSwapGuestLogin();
		
		PoLinkGuestLoginOperator.getInstance().startSwitchLogin(mActivity, 13000);
	}
	
	/**
	 * Message-manager callbacks are empty defaults; subclasses override the ones they need.
	 */
	@Override
	public void onGroupAPIRequestStart(PoLinkMessageReqData a_oRequestData) {
	}


	@Override
	public void onGroupAPIRequestSuccess(PoLinkMessageReqData a_oRequestData, PoLinkMessageResData a_oResultData) {
	}


	@Override
	public void onGroupAPIRequestFail(PoLinkMessageReqData a_oRequestData, PoLinkMessageResData a_oResultData) {
	}

	@Override
	public void onGroupAPIRequestCanceled(PoLinkMessageReqData a_oRequestData) {
	};

	public void onGroupPushReceived(PoLinkHttpPushData a_oPushData) {
	};
	
	public void onGroupNewMsgCount(int a_iResultCount) {
	}
	
	
	
	
	/**
	 * Co-work callbacks, also empty by default.
	 */
	@Override
	public void onCoworkAPIRequestStart(PoLinkCoworkReqData a_oRequestData) {
	}
	
	@Override
	public void onCoworkAPIRequestSuccess(PoLinkCoworkReqData a_oRequestData, PoLinkCoworkResData a_oResultData) {
	}


	@Override
	public void onCoworkAPIRequestFail(PoLinkCoworkReqData a_oRequestData, PoLinkCoworkResData a_oResultData) {
	}
	
	@Override
	public void onCoworkAPIRequestCanceled(PoLinkCoworkReqData a_oRequestData) {
	};
	
	
	
	
	/**
	 * Account listener callbacks; all but OnAccountResendMailAuth do nothing here.
	 */
	@Override
	public void OnAccountResult(PoAccountResultData oPoResultData) {}
	
	@Override
	public void OnAccountResultUserInfo(PoAccountResultUserInfoData oPoResultData) {}
	
	@Override
	public void OnAccountResultDeviceList(PoAccountResultDeviceListData oPoResultData) {}
	
	@Override
	public void OnAccountResultCurrentDeviceInfo(PoAccountResultCurrentDeviceData oPoResultData) {}
	
	@Override
	public void OnAccountResultDownLoadComplete() {}
	
	@Override
	public void OnAccountCreateOneTimeLogin(String a_strLoginUrl) {}
	
	@Override
	public void OnAccountResultDisconnectDeviceInfo(IPoResultData oPoResultData) {}
	
	@Override
	public void OnAccountResultRecentPremiumExpiryInfo(PoAccountResultPremiumExpiryData oPoResultData) {}
	
	@Override
	public void OnAccountResultSecurityKeyGenerate(PoAccountResultData oPoResultData) {}
	
	@Override
	@ChinaOnly
	public void OnAccountResultPasswordCheck(final boolean bCheckSuccess) {
	}

	@Override
	public void OnAccountResultEmailLoginInfo(PoAccountResultEmailLoginInfoData a_oResultData){
	}

	/**
	 * The verify-mail dialog is shown only for a successful result (resultCode 0) whose category
	 * and subcategory match the resend-verify-mail call. It is skipped when the fragment has no
	 * activity, so a late reply after detaching shows nothing.
	 */
	@Override
	public void OnAccountResendMailAuth(PoAccountResultData oPoResultData) {
		if (oPoResultData.resultCode == 0
				&& oPoResultData.requestCategory.equals("account/")
				&& oPoResultData.requestSubCategory.equals("resendverifymail")) {
			Activity activity = getActivity();
			if (activity != null) {
				DlgFactory.createVerifyMailDialog(activity).show();
			}
		}
	}
	
	@Override
	public void OnHttpFail(PoHttpRequestData oReq, int a_iHttpResultCode, String a_strHttpResultData)
	{

	}
	
	/**
	 * Sets the title view's height to the action bar height, so the custom title lines up with the
	 * platform bar. The view must already have layout params, because they are read and changed in
	 * place before being set back.
	 */
	public void resizeTitle(View titleView) {
		int actionBarHeight = AppCompatUtils.getActionbarSize(getActivity());
		ViewGroup.LayoutParams rlpIvIcon = titleView.getLayoutParams();
		rlpIvIcon.height = actionBarHeight;
		titleView.setLayoutParams(rlpIvIcon);
	}
	
	private static final int SIZE_PHONE_PORT = 56;
	private static final int SIZE_PHONE_LAND = 48;
	private static final int SIZE_TABLET = 64;
	
	/**
	 * Chooses the background by the type of the passed activity: sheet editor green, slide editor
	 * orange, PDF viewer red, any other blue. It returns -1 when this fragment has no activity,
	 * because reading resources needs an attached fragment. The value is a resolved color int, not
	 * a resource id.
	 */
	protected int getBackgroundColor(Activity activity) {
		if(getActivity() == null) {
			return -1;
		}
		int colorId = this.getResources().getColor(R.color.talk_plus_bg_blue);
		
		if(activity instanceof UxSheetEditorActivity) {
			colorId =  this.getResources().getColor(R.color.talk_plus_bg_green);			
		} else if(activity instanceof UxSlideEditorActivity) {
			colorId =  this.getResources().getColor(R.color.talk_plus_bg_orange);
		} else if(activity instanceof UxPdfViewerActivity) {
			colorId =  this.getResources().getColor(R.color.talk_plus_bg_red);
		}
		
		return colorId;
	}
	
	/**
	 * Same activity-type mapping as getBackgroundColor, but it uses the status-bar accent colors
	 * and has the same -1 result when the fragment has no activity.
	 */
	protected int getBackgroundAccentColor(Activity activity) {
		
		if(getActivity() == null) {
			return -1;
		}
		
		int colorId =  this.getResources().getColor(R.color.status_bg_blue_m);
		
		if(activity instanceof UxSheetEditorActivity) {
			colorId =  this.getResources().getColor(R.color.status_bg_green_m);			
		} else if(activity instanceof UxSlideEditorActivity) {
			colorId =  this.getResources().getColor(R.color.status_bg_orange_m);
		} else if(activity instanceof UxPdfViewerActivity) {
			colorId =  this.getResources().getColor(R.color.status_bg_red_m);
		}
		
		return colorId;
	}
}
