/*
 * Team-plan listener for the share flow that reacts only to the external-info reply. It first
 * hides the share channel's progress. It then either shows a warning toast or, when the team
 * allows external sharing, asks POShareMgr for an email attachment, clears the operator's
 * team-plan listener and dismisses the share channel.
 */
package com.privenex.service.share.impl;

import android.content.Context;
import android.widget.Toast;

import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.link.R;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.fragment.FmtPOCloudShareBase;

import java.util.ArrayList;

public class SMTeamPlanResultListenerImpl implements ITeamPlanResultListener
{
	private Context mContext;
	/**
	 * May be null; every use of it below is guarded.
	 */
	private FmtPOCloudShareBase.IFmtShareChannel mShareChannel;

	public SMTeamPlanResultListenerImpl(Context context, FmtPOCloudShareBase.IFmtShareChannel mShareChannel){
		mContext = context;
		this.mShareChannel = mShareChannel;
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
	public void OnTeamPlanSSOConnectionID(String metadataId) {

	}

	@Override
	public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData) {
		if(mShareChannel != null) {
			mShareChannel.requestHideProgress();
		}
		// externalInfo.mMyTeam must be present in the reply. When sharing is not allowed, the
		// listener stays registered and the channel stays open.
		if(!aResultData.externalInfo.mMyTeam.isExternalShared) {
			Toast.makeText(mContext, mContext.getString(R.string.string_team_normal_file_warning), Toast.LENGTH_SHORT).show();
		}else {
			ArrayList<FmFileItem> attachFileList = new ArrayList<FmFileItem>();
			attachFileList.add(POShareMgr.getInstance().getFileItem());

			POShareMgr.getInstance().requestEmailAttach();
			PoLinkTeamOperator.getInstance().setTeamPlanResultListener(null);
			if(mShareChannel != null) {
				mShareChannel.requestDismiss();
			}
		}
	}

	@Override
	public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int statusErrorCode) {

	}
}
