/*
 * Shows a two-row list that lets the user share the current file as a view-only or an editable web
 * link. The file is read from the POShareMgr singleton, and onCreate registers this fragment there
 * as the cowork listener. A tap opens the app chooser at once when the current cowork info already
 * has the matching public authority. Otherwise it shows progress and asks POShareMgr to create a
 * link. When the screen was opened from the file-info screen, it also sets a result code on the
 * host activity.
 */
package com.privenex.service.share.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.filemanager.FmFileItem;
import com.privenex.office.link.R;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.ShareFmtSpec;
import com.privenex.service.share.adapter.ShareMenuLinkAdapter;
import com.privenex.util.DeviceUtil;

public class FmtPOShareLink extends FmtPOShareMain {

	public static final int LINK_RESULT_OK = 100;

	public static final String TAG = FmtPOShareLink.class.getSimpleName();

	private String caller;
	private ShareMenuLinkAdapter linkAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		String[]  desc = new String[] { getActivity().getString(R.string.enableView),
				getActivity().getString(R.string.enableEdit)
		};

		Integer[] icons = new Integer[] { R.drawable.share_ico_view,
				R.drawable.share_ico_edit
		};
		// caller falls back to an empty string when the argument is absent, so the equals check in
		// onItemClick never runs on null.
		this.caller = getArguments().getString("caller", "");
		POShareMgr.getInstance().needUpdateCoworkInfo = false;
		POShareMgr.getInstance().setCoworkListener(this);
		// desc and icons are parallel arrays: index 0 is the view row and index 1 the edit row,
		// matching the position cases in onItemClick.
		this.linkAdapter = new ShareMenuLinkAdapter(getActivity(), desc, icons);

		// The page-create log is written only for a fresh fragment, not when mRecreate marks a
		// rebuilt one.
		if( !mRecreate ) {
			updatePageCreateLog("ShareSetting", "LinkRoleSetting");
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.act_po_share, container, false);

		this.mRlMainContainer = (RelativeLayout) view.findViewById(R.id.rlMainView);
		this.mRlPoFormat = (RelativeLayout) view.findViewById(R.id.rlPoFormat);

		TextView tvDesc = (TextView) view.findViewById(R.id.tvDescription);
		tvDesc.setText(getString(R.string.share_link_type));

		ListView lvShareList = (ListView) view.findViewById(R.id.lvShareList);
		lvShareList.setAdapter(this.linkAdapter);
		lvShareList.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onFragmentResume(){

		final FmFileItem fi = POShareMgr.getInstance().getFileItem();

		// fi is dereferenced without a check, so POShareMgr must already hold a file item when the
		// fragment resumes. The PO-format section is only ever made visible here.
		if(fi.isPOFormatFileType() == true) {
			this.mRlPoFormat.setVisibility(View.VISIBLE);
		}
		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
		this.mRlMainContainer.setVisibility(View.VISIBLE);
		this.mRlMainContainer.startAnimation(anim);
		recordPageEvent();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// With no network the tap ends after a toast: no chooser, no link request and no activity
		// result.
		if (!DeviceUtil.isNetworkEnable(getContext())) {
			Toast.makeText(getContext(), getString(R.string.string_err_network_connect), Toast.LENGTH_SHORT).show();
			return;
		}

		final FmFileItem fi = POShareMgr.getInstance().getFileItem();
		if (fi != null) {
			switch (position) {
				case 0:	// enableView

					// If the existing cowork info already carries public authority 1, matching the
					// view row, the chooser opens with that link and the method returns before the
					// activity result is set.
					if(isValidCoworkInfo(this.mCoworkInfo) && this.mCoworkInfo.work.publicAuthority == 1){
						POShareMgr.getInstance().showShareLinkAppList(fi, this.callback, 1);
						return;
					} else {
						// Records click code 2 and shows progress if a share channel is attached.
						// It then requests a new link with authority 1, tagged with this
						// fragment's TAG.
						recordClickEvent(null,"setting", 2);
						if(this.mShareChannel != null) {
                            this.mShareChannel.requestShowProgress(getString(R.string.share_main_create_link));
                        }
						POShareMgr.getInstance().requestCoworkWebLink(TAG, fi.getFileId(), 1, true, false);
					}
					break;

				case 1:	// enableEdit
					if(isValidCoworkInfo(this.mCoworkInfo) && mCoworkInfo.work.publicAuthority == 2){
						POShareMgr.getInstance().showShareLinkAppList(fi, this.callback, 2);
						return;
					} else {
						recordClickEvent(null,"setting", 3);
						if(this.mShareChannel != null) {
                            this.mShareChannel.requestShowProgress(getString(R.string.share_main_create_link));
                        }
						POShareMgr.getInstance().requestCoworkWebLink(TAG, fi.getFileId(), 2, true, false);
					}
					break;
				default:
					break;
			}

			// 파일 정보 화면에서 진입했을때만 RESULT 를 전달한다
			if(this.caller.equals(FmtFileInfo.class.getSimpleName())) {
				// Reached only after a link request or an unknown position, because both chooser
				// branches return first.
				getActivity().setResult(LINK_RESULT_OK);
			}
		}
	}

	@Override
	public ShareFmtSpec getFragmentSpec() {

		// Built the same way as the contact spec, but with the LINK ordinal.
		return new ShareFmtSpec(TAG, FmtPOShare.ShareFragmentType.LINK.ordinal(), getArguments());
	}

}
