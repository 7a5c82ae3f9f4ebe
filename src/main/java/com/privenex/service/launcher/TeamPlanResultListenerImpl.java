/*
 * Handles the team-plan result callbacks that the launcher registers when a shared file is denied
 * to the user. When the external team info arrives, it compares the user's team with the file
 * owner's team. If they match, it opens the request-share-authority dialog for the cowork result
 * held on the team operator; otherwise it shows a no-authority message. Both the external-info and
 * HTTP-failure callbacks clear the operator's stored object and listener afterwards, and the other
 * callbacks do nothing.
 */
package com.privenex.service.launcher;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamInfoVo;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.link.R;
import com.privenex.service.dialog.DlgReqAuthority;
import com.privenex.service.share.POShareMgr;

public class TeamPlanResultListenerImpl implements ITeamPlanResultListener {
    private FragmentActivity mActivity;

    public TeamPlanResultListenerImpl(FragmentActivity activity) {
        mActivity = activity;
    }

    @Override
    public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData) {
        PoResultTeamInfoVo mMyTeamMemberData = aResultData.externalInfo.mMyTeam;
        PoResultTeamInfoVo mOwnerTeamMemberData = aResultData.externalInfo.mFileOwnerTeam;
        // Both team records must be present and carry the same teamId; a null on either side falls
        // through to the no-authority dialog.
        if (mMyTeamMemberData != null && mOwnerTeamMemberData != null && (mMyTeamMemberData.teamId == mOwnerTeamMemberData.teamId)) {
            // The authority dialog is built from the cowork result stored on the team operator; if
            // that object is not a PoResultCoworkGet, the same-team case shows nothing.
            if (PoLinkTeamOperator.getInstance().object instanceof PoResultCoworkGet) {
                PoResultCoworkGet result = (PoResultCoworkGet) PoLinkTeamOperator.getInstance().object;
                DialogFragment fragment = DlgFactory.createRequestShareAuthorityDialog(mActivity, POShareMgr.getInstance().convertCoworkGetToFmFileItem(mActivity, result), listener);
                fragment.show(mActivity.getSupportFragmentManager(), null);
            }
        } else {
            String msg1 = mActivity.getString(R.string.noAuthority);
            String msg2 = mActivity.getString(R.string.requestAuthorityB2B);
            Dialog dialog = DlgFactory.createDefaultDialog(mActivity, msg1, 0, msg2, mActivity.getString(R.string.confirm), null, null, true, null);
            dialog.show();
        }
        // Whichever branch ran, the singleton operator's stored object is dropped and this
        // listener detached so the next request starts clean.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    @Override
    public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData aResultData) {

    }

    @Override
    public void OnTeamPlanGetMyAuthInfoResult(int aAuthLevel) {

    }

    @Override
    public void OnTeamPlanGetFileShareLevel(int aFileShareLevel) {

    }

    @Override
    public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult) {
        // A failed request gets the same cleanup as a handled one but shows no message.
        PoLinkTeamOperator.getInstance().object = null;
        PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
    }

    @Override
    public void OnTeamPlanSSOConnectionID(String metadataId) {

    }

    /**
     * Forwards dialog show and click events to the home log manager and changes no launcher state.
     */
    private DlgReqAuthority.ReqAtuhorListener listener = new DlgReqAuthority.ReqAtuhorListener() {
        @Override
        public void onReqAuthorityDlgShow(DlgReqAuthority.ReqAtuhorState state, boolean isInvalidApproverUser) {
            PoHomeLogMgr.getInstance().recordReqAuthorityDlgShow(state, isInvalidApproverUser);
        }

        @Override
        public void onReqAuthorityDlgClick(DlgReqAuthority.ReqAtuhorState state, boolean isRequestAuthority, boolean isSharePublicLink, boolean isBackClicked) {
            PoHomeLogMgr.getInstance().recordReqAuthorityDlgClick(state, isRequestAuthority, isSharePublicLink, isBackClicked);
        }
    };
}
