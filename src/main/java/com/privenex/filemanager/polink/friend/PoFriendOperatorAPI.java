/*
 * Relays friend-list requests to the shared PoLinkHttpInterface and passes its responses on to one
 * registered callback. Each request method logs, registers this object as the HTTP interface's
 * friend result listener, and only then issues the call, so the response comes back here even if
 * another listener was set in between. Response handlers forward their data unchanged to the
 * callback when one is set, except OnFriendResult, which is empty. The callback type extends the
 * same listener interface, so it receives exactly the methods and arguments this class gets.
 */
package com.privenex.filemanager.polink.friend;

import android.util.Log;

import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.friend.PoFriendData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddByNumberData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAddData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendAttributeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendChangedListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendDeleteLastSendTimeData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendHideData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendListData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendRevisionData;
import com.privenex.httpmodule.resultdata.friend.PoResultFriendShowData;

import java.util.ArrayList;

public class PoFriendOperatorAPI implements PoLinkHttpInterface.OnHttpFriendResultListener {

    /**
     * Adds no methods; any listener for the HTTP friend results can serve as callback.
     */
    public interface PoFriendOperatorAPICallback extends PoLinkHttpInterface.OnHttpFriendResultListener {
    }

    private static PoFriendOperatorAPI mInstance;
    /**
     * Only one callback is held and the setter replaces it; while it is null, responses are logged
     * and then discarded.
     */
    private PoFriendOperatorAPICallback mCallback;

    /**
     * Lazily created on first use; every later call returns the same object.
     */
    public static PoFriendOperatorAPI getInstance() {
        if (mInstance == null) {
            mInstance = new PoFriendOperatorAPI();
        }
        return mInstance;
    }

    public void setPoFriendOperatorAPICallback(PoFriendOperatorAPICallback callback) {
        mCallback = callback;
    }

    public void requestFriendAttribute () {
        Log.d("KJS", "[->][Friend] requestFriendAttribute()");
        // The listener must be set before the request is issued, otherwise the response could
        // reach a listener registered elsewhere.
        PoLinkHttpInterface.getInstance().setOnFriendResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFriendGetAttributes();
    }

    public void requestGetLastRevision () {
        Log.d("KJS", "[->][Friend] requestGetLastRevision()");
        PoLinkHttpInterface.getInstance().setOnFriendResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFriendGetLastRevision();
    }

    /**
     * Revision, page and count go to the server unchecked.
     */
    public void requestGetFriendList (int targetRevision, int page, int count) {
        Log.d("KJS", "[->][Friend] requestGetFriendList - targetRevision : " + targetRevision + ", page : " + page + ", count : " + count);
        PoLinkHttpInterface.getInstance().setOnFriendResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFriendGetList(targetRevision, page, count);
    }

    public void requestChangeList (int localRevision) {
        Log.d("KJS", "[->][Friend] requestChangeList - localRevision : " + localRevision);
        PoLinkHttpInterface.getInstance().setOnFriendResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFriendGetChangedList(localRevision);
    }

    public void requestAddFriendList (int localRevision, ArrayList<PoFriendData> friendList) {
        Log.d("KJS", "[->][Friend] requestAddFriendList - localRevision : " + localRevision);
        PoLinkHttpInterface.getInstance().setOnFriendResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFriendAdd(localRevision, friendList);
    }

    /**
     * Only the friend ids are sent, in the same order as the contact list; an empty list sends an
     * empty id list, and a contact with a null mFriendData throws NullPointerException.
     */
    public void requestHideFriendList (int localRevision, ArrayList<UiPoLinkContactItem> contactList) {
        Log.d("KJS", "[->][Friend] requestHideFriendList - localRevision : " + localRevision);
        ArrayList<Long> contactId = new ArrayList<Long>();
        for(UiPoLinkContactItem contactItem : contactList){
            contactId.add(contactItem.mFriendData.friendId);
        }
        PoLinkHttpInterface.getInstance().setOnFriendResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFriendHide(localRevision, contactId);
    }

    /**
     * Builds the id list the same way as requestHideFriendList but calls the show request.
     */
    public void requestShowFriendList (int localRevision, ArrayList<UiPoLinkContactItem> contactList) {
        Log.d("KJS", "[->][Friend] requestShowFriendList - localRevision : " + localRevision);
        ArrayList<Long> contactId = new ArrayList<Long>();
        for(UiPoLinkContactItem contactItem : contactList){
            contactId.add(contactItem.mFriendData.friendId);
        }
        PoLinkHttpInterface.getInstance().setOnFriendResultListener(this);
        PoLinkHttpInterface.getInstance().IHttpFriendShow(localRevision, contactId);
    }

    /**
     * Generic friend results are neither logged nor forwarded.
     */
    @Override
    public void OnFriendResult (PoResultFriendData oResultFriendData) {

    }

    @Override
    public void OnFriendGetAttributes(PoResultFriendAttributeData oResultFriendData) {
        Log.d("KJS", "[<-][Friend] responseGetAttribute");
        if(mCallback != null)
            mCallback.OnFriendGetAttributes(oResultFriendData);
    }

    @Override
    public void OnFriendAddResult(PoResultFriendAddData oResultFriendData) {
        Log.d("KJS", "[<-][Friend] responseAddFriendList");
        if(mCallback != null)
            mCallback.OnFriendAddResult(oResultFriendData);
    }

    /**
     * Forwarded without logging, unlike most handlers here.
     */
    @Override
    public void OnFriendAddPhoneResult(PoResultFriendAddByNumberData oResultFriendData) {
        if(mCallback != null)
            mCallback.OnFriendAddPhoneResult(oResultFriendData);
    }

    @Override
    public void OnFriendHideResult(PoResultFriendHideData oResultFriendData) {
        Log.d("KJS", "[<-][Friend] responseHideResult");
        if(mCallback != null)
            mCallback.OnFriendHideResult(oResultFriendData);
    }

    @Override
    public void OnFriendShowResult(PoResultFriendShowData oResultFriendData) {
        Log.d("KJS", "[<-][Friend] responseShowResult");
        if(mCallback != null)
            mCallback.OnFriendShowResult(oResultFriendData);
    }

    @Override
    public void OnFriendDeleteLastSendTimeResult(PoResultFriendDeleteLastSendTimeData oResultFriendData) {
        if(mCallback != null)
            mCallback.OnFriendDeleteLastSendTimeResult(oResultFriendData);
    }

    @Override
    public void OnFriendRevisionResult(PoResultFriendRevisionData oResultFriendData) {
        Log.d("KJS", "[<-][Friend] responseRevision");
        if(mCallback != null)
            mCallback.OnFriendRevisionResult(oResultFriendData);
    }

    @Override
    public void OnFriendListResult(PoResultFriendListData oResultFriendData) {
        Log.d("KJS", "[<-][Friend] responseFriendListResult");
        if(mCallback != null)
            mCallback.OnFriendListResult(oResultFriendData);
    }

    @Override
    public void OnFriendChangedListResult(PoResultFriendChangedListData oResultFriendData) {
        Log.d("KJS", "[<-][Friend] responseChangeList");
        if(mCallback != null)
            mCallback.OnFriendChangedListResult(oResultFriendData);
    }

    /**
     * Failures of any friend request come through this one method; the request data passed along
     * lets the callback tell which request failed.
     */
    @Override
    public void OnHttpFail(PoHttpRequestData requestData, int httpResult) {
        if(mCallback != null)
            mCallback.OnHttpFail(requestData, httpResult);
    }


}
