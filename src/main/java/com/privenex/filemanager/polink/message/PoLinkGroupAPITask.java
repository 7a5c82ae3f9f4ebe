/*
 * Runs one group-messaging or share-deletion server request per task instance and applies the
 * answer to the local message data. requestGroupAPI picks the HTTP call from the request's
 * category pair and registers this task as the listener on the shared PoLinkHttpInterface.
 * doInBackground then polls the volatile bLock flag until a listener method stores mResultData and
 * clears the flag. writeResponseData updates PoLinkMessageManager's data and may queue follow-up
 * requests through the manager, while writeResponseFailData handles results that lack category
 * fields. The callback hears of the start on the UI thread before the work, and afterwards of
 * success, failure or cancellation.
 */
package com.privenex.filemanager.polink.message;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.messaging.PoMessagingAttendeeData;
import com.privenex.httpmodule.resultdata.IPoResultData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAllListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeInviteData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupAttendeeListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupCreateData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupLeaveData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupMessageListData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupNewMessageCountData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupRenameData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupShareAddData;
import com.privenex.httpmodule.resultdata.messaging.PoResultGroupShareListData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDeleteData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesDownloadData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesHideData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesInfoData;
import com.privenex.httpmodule.resultdata.shares.PoResultSharesListData;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

/**
 * Acts as both the AsyncTask and the HTTP result listener, so the object that sends a request is
 * also the one that receives its answer.
 */
public class PoLinkGroupAPITask extends AsyncTask <Object, Object, Object> implements PoLinkHttpInterface.OnHttpMessagingResultListener, PoLinkHttpInterface.OnHttpSharesResultListener
{

	/**
	 * Receives the lifecycle events of a task; start and cancel carry only the request, while
	 * success and fail also carry the wrapped result, which after an HTTP failure is a blank
	 * result holding the failed request.
	 */
	public interface PoLinkGroupAPICallback
	{
		public void onGroupAPIRequestStart(PoLinkGroupAPITask task, PoLinkMessageReqData reqData);
		public void onGroupAPIRequestCanceled(PoLinkGroupAPITask task, PoLinkMessageReqData reqData);
		public void onGroupAPIRequestSuccess(PoLinkGroupAPITask task, PoLinkMessageReqData reqData, PoLinkMessageResData resData);
		public void onGroupAPIRequestFail(PoLinkGroupAPITask task, PoLinkMessageReqData reqData, PoLinkMessageResData resData);
	}
	
	/**
	 * Polling period in milliseconds for the wait loop in doInBackground, so a result is noticed
	 * up to 300 ms after its listener fires.
	 */
	private static final int INTERVAL = 300;
	
	/**
	 * Stays true until a listener or a no-request branch stores a result. It is volatile so that a
	 * write from the HTTP callback thread is seen by the polling thread, and because mResultData
	 * is always assigned first, seeing false also makes the stored result visible.
	 */
	volatile boolean bLock = true;
	final PoLinkGroupAPICallback mCallback;
	final PoLinkMessageReqData mRequestData;
	/**
	 * Filled either by a listener method or directly in requestGroupAPI, then read in
	 * doInBackground and in the UI-thread callbacks.
	 */
	PoLinkMessageResData mResultData;
	
	public PoLinkGroupAPITask(PoLinkMessageReqData reqData, PoLinkGroupAPICallback callback)
	{
		mRequestData = reqData;
		mCallback = callback;
	}
	
	
	/**
	 * Runs on the UI thread before doInBackground, so the callback learns of the request before
	 * any network call is made.
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		
		mCallback.onGroupAPIRequestStart(PoLinkGroupAPITask.this, mRequestData);

	}

	@Override
	protected Object doInBackground(Object... params)
	{
		long lReqTime = System.currentTimeMillis();
		
		// Sends the request and returns without waiting for it; the answer arrives later through
		// one of the listener methods on this object.
		requestGroupAPI(mRequestData);
		
		// wait until a listener callback delivers the result
		while(bLock)
		{
			// The wait sleeps in 300 ms steps instead of blocking on a monitor; an interrupt is
			// printed and ends the wait whether or not a result has arrived.
			try
			{
				Thread.sleep(INTERVAL);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				bLock = false;
			}
		}
		
		long lResTime = System.currentTimeMillis();
		
		// A result that lacks either category field takes the failure path, and the normal local
		// update step is skipped. Among all requests, only message-add has local failure handling.
		if(TextUtils.isEmpty(mResultData.getResult().requestCategory) || TextUtils.isEmpty(mResultData.getResult().requestSubCategory))
		{
			writeResponseFailData(mRequestData);
			return null;
		}
		// The returned flag is kept on the result through setUpdateNeed, and tells whoever
		// receives the result whether this response was handled locally.
		boolean bNeedUpdate = writeResponseData(mRequestData, mResultData);
		mResultData.setUpdateNeed(bNeedUpdate);
		
		return null;
	}
	
	
	/**
	 * Dispatches on the category pair to exactly one PoLinkHttpInterface call and unpacks typed
	 * parameters from the request by short keys. Each cast assumes the caller stored the matching
	 * boxed type: for example, 'p' must hold an Integer for the group list but a Boolean for group
	 * create and share add.
	 */
	private void requestGroupAPI(PoLinkMessageReqData reqData)
	{
		int nCategory = reqData.getAPICategory();
		int nSubCategory = reqData.getSubAPICategory();
		
		if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_CREATE)
		{
			ArrayList<PoMessagingAttendeeData> aList = (ArrayList<PoMessagingAttendeeData>)reqData.getParam("al");
			String szGroupName = (String)reqData.getParam("gn");
			boolean bPublic = (boolean)reqData.getParam("p");
			ArrayList<String> fidList = (ArrayList<String>)reqData.getParam("fid");
			String szMsg = (String)reqData.getParam("m");

			// Registering this task on the shared interface just before the call lets the create
			// response reach this instance's OnHttpGroupCreated.
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupCreate(aList, szGroupName, fidList, bPublic, szMsg);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE)
		{
			long lGroupId = (long)reqData.getParam("id");
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupLeave(lGroupId);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME)
		{
			long lGroupId = (long)reqData.getParam("id");
			String szName = (String)reqData.getParam("gn");
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupRename(lGroupId, szName);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST)
		{

			int nPage = (int)reqData.getParam("p");
			int nCount = (int)reqData.getParam("c");
			int nMaxt = (int)reqData.getParam("maxt");
			int nMint = (int)reqData.getParam("mint");
			boolean bInitialize = (boolean)reqData.getParam("i");
			
			// Outside a paged initial listing, this request's upper time bound is saved through
			// setRequestGroupUpdateTime. When an initial listing finishes, writeResponseData
			// stores that value minus 2 as the last-updated time.
			if(!PoLinkMessagePref.isGroupInitialListing())
				PoLinkMessagePref.setRequestGroupUpdateTime(nMaxt);
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupList(nPage, nCount, nMaxt, nMint, bInitialize);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES)
		{
			long lGroupID = (long)reqData.getParam("id");
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupAttendeeList(lGroupID);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ADD)
		{
			long lGroupId = (long)reqData.getParam("id");
			ArrayList<PoMessagingAttendeeData> aList = (ArrayList<PoMessagingAttendeeData>)reqData.getParam("al");
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupAttendeeAdd(lGroupId, aList);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD)
		{
			// localId names the pending message on this device. It is sent with the text and comes
			// back as the result's localId, so writeResponseData can attach the server's message
			// id to the right entry.
			int nLocalId = (int)reqData.getParam("localId");
			long lGroupID = (long)reqData.getParam("id");
			String szMsg = (String)reqData.getParam("msg");
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupMsgAdd(lGroupID, szMsg, nLocalId);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST)
		{
			long lGroupId = (long)reqData.getParam("id");
			int nPage = (int)reqData.getParam("p");
			int nCount = (int)reqData.getParam("c");
			int nLid = (int)reqData.getParam("lid");
			int nFid = (int)reqData.getParam("fid");
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupMsgList(lGroupId, nPage, nCount, nLid, nFid);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_GET)
		{
			// no request is sent for this subcategory
			mResultData = new PoLinkMessageResData(new IPoResultData() {});
			// Clearing the lock before doInBackground reaches its loop means the loop never
			// sleeps, since no listener will fire for this subcategory.
			bLock = false;
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_ADD)
		{
			long lGroupId = (long)reqData.getParam("id");
			ArrayList<String> fidList = (ArrayList<String>)reqData.getParam("fid");
			boolean bPublic = (boolean)reqData.getParam("p");
			String szMessage = (String)reqData.getParam("msg");
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupAddShare(lGroupId, fidList, bPublic, szMessage);
			
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_LIST)
		{
			long lGroupId = (long)reqData.getParam("id");
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupShareList(lGroupId);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE)
		{
			long lGroupId = (long)reqData.getParam("id");
			PoMessagingAttendeeData data = (PoMessagingAttendeeData)reqData.getParam("a");
			
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupAttendeeInvite(lGroupId, data);
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_NEW_MESSAGE_COUNT)
		{
			PoLinkHttpInterface.getInstance().setOnHttpMessagingResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpMessagingGroupNewMessageCount();
		}
		else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_DELETE)
		{
			// Share deletion uses the shares listener rather than the messaging one, so its answer
			// arrives in OnHttpSharesDelete.
			ArrayList<Long> lIdList = (ArrayList<Long>)reqData.getParam("idl");
			ArrayList<String> fIdList = (ArrayList<String>)reqData.getParam("fidl");
			
			PoLinkHttpInterface.getInstance().setOnHttpSharesResultListener(this);
			PoLinkHttpInterface.getInstance().IHttpShareListDelete(lIdList, fIdList);
		}
		else
		{
			// Any other category pair gets a blank result at once, so doInBackground does not wait
			// for a listener that was never registered.
			mResultData = new PoLinkMessageResData(new IPoResultData() {});
			bLock = false;
		}
	}
	
	/**
	 * Applies a response to the shared PoLinkMessageData and may queue follow-up requests through
	 * PoLinkMessageManager, returning true when the response was handled. Result code 0 is treated
	 * as success. In most group branches, code 900 marks the group with the requested id as left
	 * locally.
	 */
	private boolean writeResponseData(PoLinkMessageReqData reqData, PoLinkMessageResData resData)
	{
		boolean bRet = false;
		int nCategory = reqData.getAPICategory();
		int nSubCategory = reqData.getSubAPICategory();
		
		// With a null result nothing is applied and false is returned.
		if(resData != null)
		{
			long lReqTime = System.currentTimeMillis();
			
			if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_CREATE)
			{
				PoResultGroupCreateData oResultData = resData.getGroupCreateData();

				if(oResultData.resultCode == 0)
				{
					ArrayList<PoMessagingAttendeeData> aList = (ArrayList<PoMessagingAttendeeData>)reqData.getParam("al");
					
					// every attendee is an outside user: skip refreshing the lists
					if((aList.size() - oResultData.otherServiceUserList.size() == 0) || (aList.size() - oResultData.kt_otherteamMemberList.size() == 0))
					{
						// Both size tests compare against the requested attendee count; for
						// example, 2 requested attendees and an otherServiceUserList of size 2
						// give 0. Only the first attendee's email is then looked up in strOsu or
						// strNst, and a match returns early without the two refresh requests
						// below.
						if(oResultData.strOsu.contains(aList.get(0).email) || oResultData.strNst.contains(aList.get(0).email))
						{
							return true;
						}
					}
					
					// The stored last update time becomes the lower bound of the follow-up group
					// list request.
					int nUpdateTime = PoLinkMessagePref.getLastGroupUpdatedTime();

					PoLinkMessageReqData groupListReq = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
					groupListReq.addParam("p", 1);
					groupListReq.addParam("c", 100);
					// The upper bound is three seconds past the current time in seconds; for
					// example, a clock reading of 1000000000 s gives a maxt of 1000000003.
					groupListReq.addParam("maxt", (int) (System.currentTimeMillis() / 1000L) + 3);
					groupListReq.addParam("mint", nUpdateTime);
					groupListReq.addParam("i", true);
					PoLinkMessageManager.getInstance().requestGroupAPI(groupListReq);

					// A second follow-up loads the first 100 messages of the new group, using the
					// group id assigned in the result and 0 for lid and fid.
					PoLinkMessageReqData reqGroupMessage = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST);
					reqGroupMessage.addParam("id", oResultData.groupId);
					reqGroupMessage.addParam("p", 1);
					reqGroupMessage.addParam("c", 100);
					reqGroupMessage.addParam("lid", 0);
					reqGroupMessage.addParam("fid", 0);
					PoLinkMessageManager.getInstance().requestGroupAPI(reqGroupMessage);
				}
				// Group create reports the response as handled even when resultCode is non-zero,
				// unlike most other branches.
				bRet = true;
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LEAVE)
			{
				PoResultGroupLeaveData oResultData = resData.getGroupLeaveData();
				
				if(oResultData.resultCode == 0)
				{
					PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
					// Success uses the group id from the result, while the 900 branch below uses
					// the id the request was sent with.
					oData.updateGroupLeave((int)oResultData.groupId);
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					bRet = true;
				}
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_RENAME)
			{
				PoResultGroupRenameData oResultData = resData.getGroupRenameData();
				
				if(oResultData.resultCode == 0)
				{
					// The new name is taken from the request, so the result only has to supply the
					// group id.
					String szName = (String)mRequestData.getParam("gn");
					PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
					oData.updateGroupName((int)oResultData.groupId, szName);
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					bRet = true;
				}
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST)
			{
				PoResultGroupAllListData oResultData = resData.getGroupAllListData();
				
				if(oResultData.resultCode == 0)
				{
					PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
					oData.updateGroupList(oResultData);
					
					// A list result triggers more requests only during a paged initial listing;
					// otherwise the groups are merged and nothing else is queued.
					if(PoLinkMessagePref.isGroupInitialListing())
					{
						if(oResultData.hasMore)
						{
							// While hasMore is set, the flag stays on and the next page is
							// requested with the same count and time window. For example, page 1
							// with a count of 100 leads to page 2 with a count of 100 and the same
							// maxt and mint.
							PoLinkMessagePref.setGroupInitialListing(true);
							
							int nPage = (int)mRequestData.getParam("p");
							int nCount = (int)mRequestData.getParam("c");
							int nMaxt = (int)mRequestData.getParam("maxt");
							int nMint = (int)mRequestData.getParam("mint");
							
							PoLinkMessageReqData oListReq = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
							oListReq.addParam("p", nPage + 1);
							oListReq.addParam("c", nCount);
							oListReq.addParam("maxt", nMaxt);
							oListReq.addParam("mint", nMint);
							oListReq.addParam("i", true);
							PoLinkMessageManager.getInstance().requestGroupAPI(oListReq);
						}
						else
						{
							PoLinkMessagePref.setGroupInitialListing(false);
							// On the last page the listing ends, and the last-updated time becomes
							// the saved request time minus 2, so 5000 gives 4998. One more
							// first-page request for up to 100 groups is then queued from 0 to
							// now. Because the flag is now off, requestGroupAPI saves that
							// request's maxt as the new request time.
							PoLinkMessagePref.setLastGroupUpdatedTime(PoLinkMessagePref.getRequestGroupUpdateTime() - 2);
							
							PoLinkMessageReqData oListReq = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_LIST);
							oListReq.addParam("p", 1);
							oListReq.addParam("c", 100);
							oListReq.addParam("maxt", (int) (System.currentTimeMillis() / 1000L));
							oListReq.addParam("mint", 0);
							oListReq.addParam("i", true);
							PoLinkMessageManager.getInstance().requestGroupAPI(oListReq);
						}
					}
					
					bRet = true;
				}
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES)
			{
				PoResultGroupAttendeeListData oResultData = resData.getGroupAttendeeListData();
				
				if(oResultData.resultCode == 0)
				{
					PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
					oData.updateGroupAttendeeList(oResultData);
					
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					bRet = true;
				}
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ADD)
			{
				PoResultGroupAttendeeAddData oResultData = resData.getGroupAttendeeAddData();
				
				if(oResultData.resultCode == 0)
				{
					
					// After attendees are added, only the attendee list of the group named in the
					// result is refreshed.
					PoLinkMessageReqData reqGroupMessage = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEES);
					reqGroupMessage.addParam("id", oResultData.groupId);
					PoLinkMessageManager.getInstance().requestGroupAPI(reqGroupMessage);
					
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					bRet = true;
				}
				
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD)
			{
				PoResultGroupMessageAddData oResultData = resData.getGroupMessageAddData();
				
				if(oResultData.resultCode == 0)
				{
					PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
					// The server's message id and echo time replace the pending entry found by
					// localId, and the entry is marked NORMAL.
					oData.updateSendMessage(oResultData.groupId, oResultData.localId, oResultData.messageId, oResultData.echoTime, TMessageInfo.MESSAGE_STATUS.NORMAL);
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
				}
				else
				{
					PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
					// Any other failure marks the pending message FAIL with the current time in
					// seconds.
					oData.updateSendMessage(oResultData.groupId, oResultData.localId, oResultData.messageId, (int)(System.currentTimeMillis() / 1000L), TMessageInfo.MESSAGE_STATUS.FAIL);
				}
				// Message-add reports the response as handled whatever the result code.
				bRet = true;
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST)
			{
				PoResultGroupMessageListData oResultData = resData.getGroupMessageListData();
				
				if(oResultData.resultCode == 0)
				{
					PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
					oData.updateGroupMessageList(oResultData);
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					bRet = true;
				}
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_GET)
			{
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_ADD)
			{
				PoResultGroupShareAddData oResultData = resData.getGroupShareAddData();
				
				if(oResultData.resultCode == 0)
				{
					long lGroupId = (long)reqData.getParam("id");
					int nLocalId = (int)reqData.getParam("localId");
					
					// With a localId of 0 the pending-message update is skipped, and only the
					// message list refresh below runs.
					if(nLocalId != 0)
					{
						PoLinkMessageData oData = PoLinkMessageManager.getInstance().getData();
						oData.updateSendMessage(oResultData.groupId, nLocalId, oResultData.mid, oResultData.time, TMessageInfo.MESSAGE_STATUS.NORMAL);
					}
					// After any successful share, the first 100 messages of the requested group
					// are reloaded.
					PoLinkMessageReqData reqGroupMessage = new PoLinkMessageReqData(PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING, PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_LIST);
					reqGroupMessage.addParam("id", lGroupId);
					reqGroupMessage.addParam("p", 1);
					reqGroupMessage.addParam("c", 100);
					reqGroupMessage.addParam("lid", 0);
					reqGroupMessage.addParam("fid", 0);
					PoLinkMessageManager.getInstance().requestGroupAPI(reqGroupMessage);
					
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					bRet = true;
				}
				else
				{
				
					// On other failures the local id is passed as both the local and the message
					// id, together with the current time in seconds and status FAIL; this path
					// leaves the return value false.
					long lGroupId = (long)reqData.getParam("id");
					int nLocalId = (int)reqData.getParam("localId");
					PoLinkMessageData oMsgData = PoLinkMessageManager.getInstance().getData();
					oMsgData.updateSendMessage(lGroupId, nLocalId, nLocalId, (int)(System.currentTimeMillis() / 1000L), TMessageInfo.MESSAGE_STATUS.FAIL);
					
				}
				
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_LIST)
			{
				PoResultGroupShareListData oResultData = resData.getGroupShareListData();
				
				if(oResultData.resultCode == 0)
				{
					long lGroupId = (long)reqData.getParam("id");
					PoLinkMessageData oMsgData = PoLinkMessageManager.getInstance().getData();
					// The share list is stored under the requested group id, not under an id taken
					// from the result.
					oMsgData.updateGroupShareList(lGroupId, oResultData);																		
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					
					bRet = true;
				}
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_ATTENDEE_INVITE)
			{
				PoResultGroupAttendeeInviteData oResultData = resData.getGroupAttendeeInviteData();
				
				// Success here is decided by a non-null attendeeData rather than by resultCode, so
				// code 900 is reached only when no attendee came back.
				if(oResultData.attendeeData != null)
				{
					long lGroupId = (long)reqData.getParam("id");
					PoMessagingAttendeeData oAttendeeData = oResultData.attendeeData;
					
					PoLinkMessageData oMsgData = PoLinkMessageManager.getInstance().getData();
					oMsgData.updateGroupAttendeeData(lGroupId, oAttendeeData);
					
					bRet = true;
				}
				else if(oResultData.resultCode == 900)
				{
					long GroupId = (long)mRequestData.getParam("id");
					PoLinkMessageManager.getInstance().getData().updateGroupLeave(GroupId);
					
					bRet = true;
				}
			}
			else if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_DELETE)
			{
				PoResultSharesDeleteData oResultData = resData.getSharesDeleteData();
				
				// No local data changes for a share deletion; code 0 only sets the handled flag.
				if(oResultData.resultCode == 0)
				{
					bRet = true;
				}
			}
		}		
		return bRet;
	}
	
	/**
	 * Called when a result lacks category fields. A message-add request has its pending message
	 * marked FAIL, with localId used as both ids and the current time in seconds. Every other
	 * request changes nothing and returns false.
	 */
	private boolean writeResponseFailData(PoLinkMessageReqData reqData)
	{
		boolean bRet = false;
		int nCategory = reqData.getAPICategory();
		int nSubCategory = reqData.getSubAPICategory();
		if(nCategory == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && nSubCategory == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_MESSAGE_ADD)
		{
			PoLinkMessageData oMsgData = PoLinkMessageManager.getInstance().getData();
			long lGroupId = (long)reqData.getParam("id");
			int nLocalId = (int)reqData.getParam("localId");
			oMsgData.updateSendMessage(lGroupId, nLocalId, nLocalId, (int)(System.currentTimeMillis() / 1000L), TMessageInfo.MESSAGE_STATUS.FAIL);
			
			bRet = true;
		}
		return bRet;
	}
	
	/**
	 * Runs on the UI thread whenever progress is published, and reports a failure to the callback
	 * with whatever result is stored at that moment.
	 */
	@Override
	protected void onProgressUpdate(Object... values)
	{
		super.onProgressUpdate(values);
		
		mCallback.onGroupAPIRequestFail(PoLinkGroupAPITask.this, mRequestData, mResultData);
	}
	
	/**
	 * Runs on the UI thread after doInBackground and repeats its category check to choose between
	 * success and failure. A result that went through writeResponseFailData is therefore reported
	 * as a failure.
	 */
	@Override
	protected void onPostExecute(Object result)
	{
		super.onPostExecute(result);
		
		if(!TextUtils.isEmpty(mResultData.getResult().requestCategory) && !TextUtils.isEmpty(mResultData.getResult().requestSubCategory))
		{
			mCallback.onGroupAPIRequestSuccess(PoLinkGroupAPITask.this, mRequestData, mResultData);
		}
		else
		{
			mCallback.onGroupAPIRequestFail(PoLinkGroupAPITask.this, mRequestData, mResultData);
		}
	}
	
	/**
	 * AsyncTask calls this instead of onPostExecute after a cancel, so the callback receives the
	 * cancel event and neither success nor failure.
	 */
	@Override
	protected void onCancelled(Object result)
	{
		super.onCancelled(result);
		mCallback.onGroupAPIRequestCanceled(PoLinkGroupAPITask.this, mRequestData);
	}	
	
	
	/**********************************************************************
	 * 데이터요청에 대한 응답용 리스너
	 **********************************************************************/
	@Override
	public void OnHttpGroupCreated(PoResultGroupCreateData oResultGroupCreateData)
	{
		// Each result method wraps its result and then clears bLock, in that order, so the polling
		// thread that sees the flag cleared also sees the stored wrapper.
		mResultData = new PoLinkMessageResData(oResultGroupCreateData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupLeave(PoResultGroupLeaveData oResultGroupLeaveData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupLeaveData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupRename(PoResultGroupRenameData oResultGroupRenameData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupRenameData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupAllList(PoResultGroupAllListData oResultGroupAllListData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupAllListData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupAttendeeList(PoResultGroupAttendeeListData oResultGroupAttendeeListData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupAttendeeListData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupAttendeeAdd(PoResultGroupAttendeeAddData oResultGroupAttendeeAddData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupAttendeeAddData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupMessageAdd(PoResultGroupMessageAddData oResultGroupMessageAddData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupMessageAddData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupMessageList(PoResultGroupMessageListData oResultGroupMessageListData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupMessageListData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupShareAdd(PoResultGroupShareAddData oResultGroupShareAddData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupShareAddData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupShareList(PoResultGroupShareListData oResultGroupShareListData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupShareListData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupAttendeeInvite(PoResultGroupAttendeeInviteData oResultGroupAttendeeInviteData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupAttendeeInviteData);
		bLock = false;
	}
	
	@Override
	public void OnHttpGroupNewMessageCount(PoResultGroupNewMessageCountData oResultGroupNewMessageCountData)
	{
		mResultData = new PoLinkMessageResData(oResultGroupNewMessageCountData);
		bLock = false;
	}
	
	/**
	 * Stores no result and leaves bLock set, so this method cannot end the wait.
	 */
	@Override
	public void OnHttpSharesList(PoResultSharesListData oResultSharesListData)
	{
	}
	
	/**
	 * Like OnHttpSharesList, this method leaves the wait running.
	 */
	@Override
	public void OnHttpSharesInfo(PoResultSharesInfoData oResultSharesInfoData)
	{
	}
	
	@Override
	public void OnHttpSharesDelete(PoResultSharesDeleteData oResultSharesDeleteData)
	{
		mResultData = new PoLinkMessageResData(oResultSharesDeleteData);
		bLock = false;
	}
	
	/**
	 * A download completion is ignored here and does not end the wait.
	 */
	@Override
	public void OnHttpSharesDownloadComplete(String strFilePath, PoResultSharesDownloadData oResultDownloadData)
	{
	}
	
	/**
	 * Stores the hide result and ends the wait in the same way as the other result methods.
	 */
	@Override
	public void OnHttpSharesHide(PoResultSharesHideData oResultSharesHideData)
	{
		mResultData = new PoLinkMessageResData(oResultSharesHideData);
		bLock = false;
	}
	
	@Override
	public void OnHttpFail(final PoHttpRequestData oRequestData, int nHttpResponseResult)
	{
		// On an HTTP failure, a blank result carrying the failed request is stored and the wait
		// ends. doInBackground then chooses between the normal path and the failure path from that
		// result's category fields.
		IPoResultData oRes = new IPoResultData() {};
		oRes.requestData = oRequestData;	
		mResultData = new PoLinkMessageResData(oRes);
		bLock = false;
	}
}
