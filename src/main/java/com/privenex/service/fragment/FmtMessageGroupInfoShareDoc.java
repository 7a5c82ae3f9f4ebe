/*
 * Shows the documents shared in one group, whose id comes from the MessageStatus arguments stored
 * under this page's status id. When the activity is created, the page first fills the list from
 * PoLinkMessageManager's cached data and then asks for a fresh list; a pull-to-refresh asks again.
 * Replies arrive in onGroupAPIRequestSuccess: a share-list reply reloads the list, and a delete
 * reply re-requests it. updateShareList refills mShareList, creates the adapter on its first call,
 * toggles the empty layout and reports the item count to an optional listener. Owners can delete a
 * share through a long-press menu or the adapter's delete callback.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.friend.PoFriendPref;
import com.privenex.filemanager.polink.message.PoLinkMessageData;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.filemanager.polink.message.PoLinkMessageReqData;
import com.privenex.filemanager.polink.message.PoLinkMessageResData;
import com.privenex.filemanager.polink.message.UIShareData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.httpmodule.resultdata.account.PoAccountResultLandingType;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.adapter.FmtShareListAdapter;
import com.privenex.service.base.FmtMessageBase;
import com.privenex.service.messaging.FragmentSpec;
import com.privenex.service.messaging.MessageStatus;

import java.util.ArrayList;
import com.privenex.httpmodule.define.PoHTTPDefine;

public class FmtMessageGroupInfoShareDoc extends FmtMessageBase implements FmtShareListAdapter.OnShareClickListener{

    public static final String TAG = FmtMessageGroupInfoShareDoc.class.getSimpleName();

    public static final int REQ_SHARE_MENU = 100;
    public static final int REQ_SHARE_GUIDE_MENU = 101;

    /**
     * Stays 0 when no stored arguments or bundle are found, because onCreate only assigns it when
     * a bundle exists.
     */
    private long mGroupId;

    private FmtMessageGroupInfoShareDocListener mListener;

    /**
     * May be left null; updateShareList checks for null before calling it.
     */
    public void setFmtMessageGroupInfoShareDocListener(FmtMessageGroupInfoShareDocListener listener){
        mListener = listener;
    }

    public interface FmtMessageGroupInfoShareDocListener{
        void onShareDocListUpdated(int shareItemCount);
    }

    /**
     * The same id is the key onCreate uses to look up its arguments, and it is passed to
     * sendUpdatedStatus after a successful delete.
     */
    @Override
    public int getStatus() {
        // status id of the group info shared documents page
        return 102;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = null;
        // The arguments are read from the MessageStatus registry, not from the fragment's own
        // arguments; if either the entry or its bundle is null, mGroupId keeps its default.
        FragmentSpec message = MessageStatus.getInstance().findMessageStatus(getStatus());
        if(message != null)
            bundle = message.getArgument();

        if(bundle != null)
            mGroupId = bundle.getLong("KEY_GROUP_ID");
    }

    private View mView;
    private RelativeLayout mRlEmpty;
    private SwipeRefreshLayout mSrlShareList;
    private ListView mPtrShareList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        mView = inflater.inflate(R.layout.fmt_message_group_info_share_doc, null);

        mRlEmpty = (RelativeLayout) mView.findViewById(R.id.rlEmpty);
        mSrlShareList = (SwipeRefreshLayout) mView.findViewById(R.id.srlShareList);
        mPtrShareList = (ListView) mView.findViewById(R.id.lvShareList);

        mSrlShareList.setColorSchemeColors(getActivity().getResources().getColor(R.color.actionbar_bg_blue_m),
                getActivity().getResources().getColor(R.color.actionbar_bg_green_m),
                getActivity().getResources().getColor(R.color.actionbar_bg_orange_m),
                getActivity().getResources().getColor(R.color.actionbar_bg_red_m));
        // A swipe sends a new request. The spinner keeps turning until a share-list success reply
        // or any failure reply calls setRefreshing(false).
        mSrlShareList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGroupShareList(mGroupId);
            }
        });

        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cached data is shown before the network reply arrives. This relies on onCreateView
        // having already created mPtrShareList and mRlEmpty, which updateShareList uses.
        PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
        updateShareList(data.getGroupShareList(mGroupId));

        requestGroupShareList(mGroupId);
    }

    /**
     * The click handlers look up rows here by position, so this list must match the rows the
     * adapter shows.
     */
    protected ArrayList<UIShareData> mShareList = new ArrayList<UIShareData>();
    private FmtShareListAdapter mAdapter;

    /**
     * The list is cleared and refilled in place. The adapter is built only on the first call, with
     * the current user's id as owner and this fragment's click listeners; later calls only notify
     * it. ShareListData must not be null, because addAll would throw.
     */
    public void updateShareList(ArrayList<UIShareData> ShareListData){

        if(mShareList == null)
            mShareList = new ArrayList<UIShareData>();

        mShareList.clear();
        mShareList.addAll(ShareListData);

        if(mAdapter == null){
            mAdapter = new FmtShareListAdapter(getActivity(), R.layout.message_sharelist_layout_item, mShareList);
            mAdapter.setOwnerId(PoLinkUserInfo.getInstance().getUserData().userId);
            mAdapter.setOnShareClickListener(this);
            mPtrShareList.setAdapter(mAdapter);
            mPtrShareList.setOnItemClickListener(mShareItemClickListener);
            mPtrShareList.setOnItemLongClickListener(mShareItemLongClickListener);
        }

        mAdapter.notifyDataSetChanged();

        updateEmptyLayout();

        // For example, three entries report 3 and an empty list reports 0.
        if(mListener != null)
            mListener.onShareDocListUpdated(mShareList.size());
    }

    /**
     * A null or zero-size list shows the empty layout and hides the list; one or more entries do
     * the reverse.
     */
    public void updateEmptyLayout(){
        if(mShareList != null && mShareList.size() > 0){
            mRlEmpty.setVisibility(View.GONE);
            mPtrShareList.setVisibility(View.VISIBLE);
        }else{
            mRlEmpty.setVisibility(View.VISIBLE);
            mPtrShareList.setVisibility(View.GONE);
        }
    }

    /**
     * A short tap passes the tapped entry to sendShareItemClicked, whoever owns it.
     */
    AdapterView.OnItemClickListener mShareItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            UIShareData shareData = mShareList.get(position);

            sendShareItemClicked(shareData);
        }
    };

    UIShareData mShareData;

    AdapterView.OnItemLongClickListener mShareItemLongClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

            final UIShareData shareData = mShareList.get(position);

            // The menu is offered only when the share's owner id equals the current user's id.
            // Otherwise nothing happens, but returning true still consumes the long press.
            if ( shareData.getOwnerId().equals(PoLinkUserInfo.getInstance().getUserData().userId) ) {
                DlgFactory.createShareDocMenu(getActivity(), shareData.getFileName(), new DialogListener() {
                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
                        // Only the first menu item starts a delete; any other position does
                        // nothing.
                        if (position == 0) {
                            requestSharesDelete(shareData.getShareId(), shareData.getFileId());
                        }
                    }
                }).show();
            }
            return true;
        }
    };

    /**
     * The adapter's delete button leads to the same request as the long-press menu; no owner check
     * is made here.
     */
    @Override
    public void onClickShareDelete(UIShareData shareData) {
        requestSharesDelete(shareData.getShareId(), shareData.getFileId());
    }

    @Override
    public void onGroupAPIRequestSuccess(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {

        // Result code 0 is handled per request type, and 161 shows the team-share warning. Any
        // other code is ignored and leaves a running spinner turning.
        if(resData.getResult().resultCode == 0){

            // share list request
            if (reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_MESSAGING && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_MESSAGING_GROUP_SHARE_LIST ) {
                // The list is redrawn only while the page is visible, but the spinner is stopped
                // either way.
                if(isVisible()){
                    PoLinkMessageData data = PoLinkMessageManager.getInstance().getData();
                    updateShareList(data.getGroupShareList(mGroupId));
                }
                if(mSrlShareList != null)
                    mSrlShareList.setRefreshing(false);
                return;
            }
            // share delete request
            else if( reqData.getAPICategory() == PoHTTPDefine.ServerApiCategoryCode.API_CATEGORY_SHARES && reqData.getSubAPICategory() == PoHTTPDefine.ServerAPISubCategoryCode.API_CATEGORY_SHARES_DELETE ){

                // When an update is needed, a toast is shown and the list is requested again; the
                // new list then arrives through the share-list branch above. sendUpdatedStatus is
                // called after every successful delete reply.
                if(resData.isUpdateNeed()){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.cancel_share), Toast.LENGTH_SHORT).show();
                    requestGroupShareList(mGroupId);
                }

                sendUpdatedStatus(getStatus());
                return;
            }
        }else if(resData.getResult().resultCode == 161){
            String msg = getActivity().getString(R.string.string_team_share_warning);
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGroupAPIRequestFail(PoLinkMessageReqData reqData, PoLinkMessageResData resData) {
        // Every failure only stops the spinner and leaves the displayed list unchanged.
        if(mSrlShareList != null)
            mSrlShareList.setRefreshing(false);
    }

    /**
     * This page ignores push messages and account results, so these callbacks are empty.
     */
    @Override
    public void onGroupPushReceived(PoLinkHttpPushData pushData) {}

    @Override
    public void OnAccountResultLandingType(PoAccountResultLandingType oPoResultData) {}

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist oPoResultData) {}

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList oPoResultData) {}

    /**
     * Selecting this page clears the stored search-add-friend preference.
     */
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        PoFriendPref.removeSearchAddFriend(CommonContext.getApplicationContext());
    }

}
