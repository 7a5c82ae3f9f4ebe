/*
 * Wraps one server result object together with a flag that says whether the UI should refresh. The
 * flag starts as false and changes only through setUpdateNeed. Every typed getter returns the same
 * stored object, cast to one specific result class. The caller must choose the getter whose class
 * matches the result that was actually received.
 */
package com.privenex.filemanager.polink.message;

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

public class PoLinkMessageResData
{
	/**
	 * The single result object that every getter below returns. It is set once, in the
	 * constructor, and is never replaced.
	 */
	IPoResultData mResultData;
	/**
	 * Reported by isUpdateNeed. It stays false unless a caller sets it.
	 */
	boolean mNeedUpdate;
	
	/**
	 * Result를 받으면 기본적으로 만들어지는 클래스
	 * @param resultData
	 */
	public PoLinkMessageResData( IPoResultData resultData )
	{
		mResultData = resultData;
		mNeedUpdate = false;
	}
	
	/**
	 * @param bNeedUpdate : UI 업데이트 유/무
	 */
	public void setUpdateNeed( boolean bNeedUpdate )
	{
		mNeedUpdate = bNeedUpdate;
	}
	
	/**
	 * @return TRUE : 업데이트 필요, FALSE : 업데이트 필요하지 않음
	 */
	public boolean isUpdateNeed()
	{
		return mNeedUpdate;
	}

	public IPoResultData getResult()
	{
		return mResultData;
	}
	
	/**
	 * None of these casts checks the type first. A getter that does not match the runtime class of
	 * mResultData throws ClassCastException. A null result comes back as null from any of them.
	 */
	public PoResultGroupAllListData getGroupAllListData()
	{
		return ( PoResultGroupAllListData )mResultData;
	}
	
	public PoResultGroupAttendeeAddData getGroupAttendeeAddData()
	{
		return ( PoResultGroupAttendeeAddData )mResultData;
	}
	
	public PoResultGroupAttendeeListData getGroupAttendeeListData()
	{
		return ( PoResultGroupAttendeeListData )mResultData;
	}
	
	public PoResultGroupCreateData getGroupCreateData()
	{
		return ( PoResultGroupCreateData )mResultData;
	}
	
	public PoResultGroupLeaveData getGroupLeaveData()
	{
		return ( PoResultGroupLeaveData )mResultData;
	}
	
	public PoResultGroupMessageAddData getGroupMessageAddData()
	{
		return ( PoResultGroupMessageAddData )mResultData;
	}
	
	public PoResultGroupMessageListData getGroupMessageListData()
	{
		return ( PoResultGroupMessageListData )mResultData;
	}
	
	public PoResultGroupRenameData getGroupRenameData()
	{
		return ( PoResultGroupRenameData )mResultData;
	}
	
	public PoResultGroupShareAddData getGroupShareAddData()
	{
		return ( PoResultGroupShareAddData )mResultData;
	}
	
	public PoResultGroupShareListData getGroupShareListData()
	{
		return ( PoResultGroupShareListData )mResultData;
	}

	public PoResultGroupAttendeeInviteData getGroupAttendeeInviteData()
	{
		return ( PoResultGroupAttendeeInviteData )mResultData;
	}

	/**
	 * This getter follows the same unchecked-cast rule, even though its result class comes from
	 * the shares package rather than messaging.
	 */
	public PoResultSharesDeleteData getSharesDeleteData() {
		return (PoResultSharesDeleteData)mResultData;
	}

	public PoResultGroupNewMessageCountData getGroupNewMessageCountData() {
		return (PoResultGroupNewMessageCountData)mResultData;
	}
}
