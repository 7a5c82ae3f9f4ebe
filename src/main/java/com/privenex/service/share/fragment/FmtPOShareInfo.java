/*
 * Shows a file's sharing state and lets the user change it: a spinner picks the public link
 * authority (view, edit or disconnect), and an expandable list shows attendees, each with its own
 * authority. onCreate takes the file item and cowork info from the POShareMgr singleton, and
 * onActivityCreated registers this fragment as its listener. Every change goes out as a POShareMgr
 * request tagged with TAG, with progress shown, and the matching onResult callback rebuilds the
 * list and hides progress. Changes set needUpdateCoworkInfo and activity result 100. For B2B users
 * whose setShareDeniedReason is 2, team info is fetched first, and attendees missing from the
 * team's member emails are marked limited.
 */
package com.privenex.service.share.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.team.ITeamPlanResultListener;
import com.privenex.common.polink.team.PoLinkTeamOperator;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkReqData;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkResData;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.httpmodule.resultdata.team.PoResultTeamPlanData;
import com.privenex.office.link.R;
import com.privenex.service.share.LinkSpinner;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.ShareFmtSpec;
import com.privenex.service.share.adapter.ExAttendeeListAdapter;
import com.privenex.service.share.adapter.ShareTypeSpinnerAdapter;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Implements the POShareMgr, team-plan and adapter listener interfaces, so request results and
 * per-attendee spinner changes all come back as calls on this one object.
 */
public class FmtPOShareInfo extends FmtPOCloudShareBase implements ITeamPlanResultListener, POShareMgr.ICoworkAttendeeResultListener, POShareMgr.ICoworkResultListener, ExAttendeeListAdapter.IAuthChangeListener {

	/**
	 * Passed as the caller tag on every POShareMgr request and used as the fragment spec name.
	 */
	public static final String TAG = FmtPOShareInfo.class.getSimpleName();

	/**
	 * Read from the "caller" argument, and set only when arguments exist; onFragmentResume
	 * compares it with FmtPOShareMain to choose between refetching and reusing the manager's
	 * cached info.
	 */
	private String mCaller;
	private FmFileItem mFileItem;
	private ExAttendeeListAdapter mAdapter;
    /**
     * Spinner labels built by makeLinkType; their count shifts the meaning of positions: with 3
     * items, 1 is edit and 2 is disconnect; with 2 items, 1 is disconnect.
     */
    private String[] mMenuItems;

	private ExpandableListView mList;

	private RelativeLayout rlShareLink;
	private ImageView shareIco;
	private TextView shareStatusDesc;
	private TextView shareStatusSubDesc;
	private LinkSpinner spType;
	private LinearLayout llDeleteAll;
	private RelativeLayout rlAttendeeContainer;
	private RelativeLayout mTeamDesc;
	private RelativeLayout mRlLinkStatus;
	private TextView attendee;

	/**
	 * Attendee count cached from getAttendeeCount, used for the header text and decremented by
	 * removeAttendee on single removals.
	 */
	private int attendeeCount = 0;
	private PoResultCoworkGet mCoworkInfo;

    /**
     * A Spinner reports its initial selection once set up, so the first onItemSelected is
     * swallowed to keep that from sending a link request.
     */
    private boolean isFirstExecute = true;
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // Snapshots of the manager's current file and share info; later results replace
        // mCoworkInfo, but mFileItem stays fixed for the fragment's life.
        mFileItem = POShareMgr.getInstance().getFileItem();
        mCoworkInfo = POShareMgr.getInstance().getShareInfo();

        Bundle bundle = getArguments();

        if(bundle != null) {
            mCaller = bundle.getString("caller", "");
        }

        // Cleared on entry; each successful change below sets it back to true.
        POShareMgr.getInstance().needUpdateCoworkInfo = false;

        // Must run before onCreateView, which builds the spinner adapter from mMenuItems.
        makeLinkType();

        // Page logging happens only on a fresh creation, not when the fragment is recreated.
        if (!mRecreate) {
            updatePageCreateLog("ShareSetting", "ShareInfo");
            recordPageEvent();
        }

    }
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // Registered here and dropped in onDestroyView, so results are delivered only while the
        // view exists.
        POShareMgr.getInstance().setCoworkListener(this);
        POShareMgr.getInstance().setCoworkAttendeeListener(this);

    }

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.act_po_share_attendee, container, false);

        rlShareLink = (RelativeLayout) view.findViewById(R.id.rlShareInfo);
        shareIco = (ImageView)view.findViewById(R.id.ivShareIcon);
        shareStatusDesc = (TextView)view.findViewById(R.id.tvShareStatusDesc);
        shareStatusSubDesc = (TextView)view.findViewById(R.id.tvShareStatusSubDesc);

        ShareTypeSpinnerAdapter spinnerAdapter = new ShareTypeSpinnerAdapter(getActivity(), R.layout.list_item_file_share_spinner_mode, mMenuItems);

        spType = (LinkSpinner) view.findViewById(R.id.spShareType);
		spType.setAdapter(spinnerAdapter);
        spType.setOnItemSelectedListener(itemSelectedListener);

        llDeleteAll = (LinearLayout) view.findViewById(R.id.llButtonContainer);
		Button deleteAll = (Button) view.findViewById(R.id.btnDelete);
		deleteAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDeleteAllDlg();
			}
		});
		
		mTeamDesc = (RelativeLayout) view.findViewById(R.id.rlInvitationReshareContainer);
		rlAttendeeContainer = (RelativeLayout) view.findViewById(R.id.rlAttendeeInfo);
		attendee = (TextView) view.findViewById(R.id.tvAttendeeInfoDesc);

		mAdapter = new ExAttendeeListAdapter(getActivity(), this, mFileItem);

		mList = (ExpandableListView) view.findViewById(R.id.elAttendeeList);
		mList.setAdapter(mAdapter);
		// Returning true consumes group clicks, so groups cannot be collapsed;
		// updateCoworkShareInfoData expands every group after each rebuild.
		mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});

		mRlLinkStatus = (RelativeLayout) view.findViewById(R.id.rlShareDescContainer);

		mRlLinkStatus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // The status row opens the link spinner only while the adapter allows it;
                // updateShareStatusInfo turns this off for a non-owner whose own authority is 1.
                if (mAdapter.showSpinner) {
					spType.performClick();
				}
			}
		});

        // Without valid cowork info there is no link state to show, so the whole link row is
        // hidden.
        if (isValidCoworkInfo(mCoworkInfo)) {
            updateShareStatusInfo(mCoworkInfo.work.publicAuthority);
        } else {
            rlShareLink.setVisibility(View.GONE);
        }
		// Captured here so onFragmentResume can build the attendee list when the caller supplied
		// the info.
		attendeeCount = getAttendeeCount(mCoworkInfo);
		return view;
	}

	/**
	 * Maps spinner positions to link authorities: 0 is view (authority 1), and 1 is edit
	 * (authority 2) only when the menu has 3 items; the last position always opens the disconnect
	 * dialog.
	 */
	AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {
		@Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if (!isValidCoworkInfo(mCoworkInfo)) {
                return;
            }
            if (isFirstExecute) {
                isFirstExecute = false;
            } else {
                if (position == 0) {
                    // A request is sent only when the authority actually changes, but the click
                    // event is recorded either way.
                    if (mCoworkInfo.work.publicAuthority != 1) {
                        showProgress(null);

                        POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 1, true, false);
                    }
                    recordClickEvent("ChangeSetting");

                } else if (position == 1) {
                    // Three labels means a PO-format file, where position 1 is edit; otherwise
                    // position 1 is the disconnect entry.
                    if (mMenuItems.length == 3) {
                        if (mCoworkInfo.work.publicAuthority != 2) {
                            showProgress(null);
                            Toast.makeText(getActivity() ,getString(R.string.share_main_po_format_desc), Toast.LENGTH_SHORT).show();
                            POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(), 2, true, false);
                        }
                        recordClickEvent("ChangeSetting");

                    } else {
                        showLinkDisconnectDlg();
                        recordClickEvent("DisconnectShare");
                    }

                } else if (position == 2) {
                    showLinkDisconnectDlg();
                    recordClickEvent("DisconnectShare");

                }
            }
        }


        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

	private void showDeleteAllDlg() {
		// Recomputed from the current info rather than the cached field, so the dialog text
		// reflects the latest count.
		int attendeeCount = getAttendeeCount(mCoworkInfo);

		Dialog dialog = DlgFactory.createDefaultDialog(getActivity(), "", 0,
				getString(R.string.share_info_attendee_delete_all_dlg_description,
						attendeeCount),
				getString(R.string.sharePreset_disconnect), getString(R.string.cancel), "",
				true, new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative,
							boolean bNeutral, int position) {
						if (bPositive) {
							showProgress(null);

							// The whole attendance list goes into a new list, and "ALL" as the
							// email tag makes onResultRemoveAttendee route the result to
							// removeAll.
							ArrayList<PoCoworkAttendee> deleteList = new ArrayList<>();
							deleteList.addAll(mCoworkInfo.attendanceList);
							POShareMgr.getInstance().requestRemoveAttendee(TAG, deleteList, "ALL");
                        }
					}
				});
		dialog.show();
	}

    @Override
	public void onDestroyView() {
		super.onDestroyView();
        // Paired with the registration in onActivityCreated; it stops callbacks into a fragment
        // whose views are gone.
        POShareMgr.getInstance().removeListener();
    }

    /**
     * Authority 0 hides the link row; any other value shows the link icon and a sub-text from
     * getShareStatusDescString, e.g. 2 gives the edit label. A shared file the user does not own
     * gets the spinner hidden and the row disabled. The adapter check below runs for every
     * authority, including 0.
     */
    private void updateShareStatusInfo(int authority) {
        if(authority == 0) {
            rlShareLink.setVisibility(View.GONE);
        } else {
            shareIco.setImageDrawable(getResources().getDrawable(R.drawable.share_ico_link_blue));
            shareStatusDesc.setText(getString(R.string.share_main_info_desc));
            shareStatusSubDesc.setText(getShareStatusDescString(authority));
            mRlLinkStatus.setEnabled(true);
            if (!mFileItem.isMyFile && mFileItem.shared) {
                spType.setVisibility(View.GONE);
                mRlLinkStatus.setEnabled(false);
            }
        }
        if (!mFileItem.isMyFile && mFileItem.shared) {
            // A non-owner whose own authority is 1 may not change modes, so the adapter stops
            // offering its spinner.
            if (getMyAuthority(mCoworkInfo) == 1) {
                mAdapter.showSpinner = false;
            }
        }
    }

    @Override
	public void onFragmentResume() {
		if (!mCaller.equals(FmtPOShareMain.class.getSimpleName())) {
            POShareMgr.getInstance().requestGetCoworkInfo(TAG);
        } else {
            mCoworkInfo = POShareMgr.getInstance().getShareInfo();
            if (attendeeCount > 0) {
                initAttendeeInfo(attendeeCount);
            }
        }
	}

    private String getAttendeeDescString(int attendeeCount) {
        return getString(R.string.shareUserAttendeeTitle, attendeeCount);
    }
    
    private void makeLinkType() {
        // Only PO-format files get the edit option, so other files get a two-item menu of view and
        // disconnect.
        if (!mFileItem.isPOFormatFileType()) {
            mMenuItems = new String[]{
                    getString(R.string.enableView),
                    getString(R.string.share_info_disconnect_link)};
        } else {
            mMenuItems = new String[]{
                    getActivity().getString(R.string.enableView),
                    getActivity().getString(R.string.enableEdit),
                    getString(R.string.share_info_disconnect_link)};
        }
    }

    /**
     * Sets the adapter's mode items from the user's own authority. For a B2B user whose
     * setShareDeniedReason is 2, the list is built later in OnTeamPlanGetTeamInfo, and progress
     * stays up until then; otherwise the container and list appear at once.
     */
    private void initAttendeeInfo(int attendeeCount) {
        mAdapter.makeModeItem(getMyAuthority(mCoworkInfo));

        if (PoLinkUserInfo.getInstance().isB2BUser() && mCoworkInfo.work.setShareDeniedReason == 2) {
            PoLinkTeamOperator.getInstance().setTeamPlanResultListener(this);
            PoLinkTeamOperator.getInstance().requestGetTeamInfo(true);
            if (mShareChannel != null) {
                mShareChannel.requestShowProgress();
            }

        } else {
            rlAttendeeContainer.setVisibility(View.VISIBLE);

            attendee.setText(getAttendeeDescString(attendeeCount));
            updateCoworkShareInfoData();
        }
    }

    /**
     * Returns an empty string for authority 0 or any value other than 1 and 2.
     */
    private String getShareStatusDescString(int auth) {
        String desc = "";

        if(auth == 1) {
            desc = getString(R.string.enableView);
        } else if(auth == 2) {
            desc = getString(R.string.enableEdit);
        }

        return desc;
    }

    /**
     * Sorts, then shows delete-all only to the owner and only for more than 2 entries: 3 attendees
     * show it, 2 hide it. For a non-owner its visibility is left as it was. The adapter is cleared
     * and notified before the new list is loaded, and every group is re-expanded because group
     * clicks are consumed.
     */
    private void updateCoworkShareInfoData(ArrayList<UICoworkAttendee> list) {
        sortAttendeeList(list);

        if (mFileItem.isMyFile) {
            llDeleteAll.setVisibility(View.GONE);
            if(list.size() > 2) {
                llDeleteAll.setVisibility(View.VISIBLE);
            }
        }
		mAdapter.clearList();
		mAdapter.notifyDataSetChanged();
		mAdapter.updateAttendeeList(list);

		for (int i = 0, groupCount = mAdapter.getGroupCount(); i < groupCount; i++) {
            mList.expandGroup(i);
		}
	}

	/**
	 * Attendees whose authority is 0 are left out of the displayed list.
	 */
	private void updateCoworkShareInfoData() {
		ArrayList<UICoworkAttendee> uiCoworkAttendees = new ArrayList<UICoworkAttendee>();

		for(PoCoworkAttendee attendee : mCoworkInfo.attendanceList) {
			if (attendee.authority != 0)
				uiCoworkAttendees.add(convertToUICoworkAttendee(attendee));
		}

		updateCoworkShareInfoData(uiCoworkAttendees);
	}

	/**
	 * The owner's email sorts first. Everyone else sorts case-insensitively by name, or, when the
	 * name is empty, by the part of the email before "@". An empty list returns early without
	 * sorting.
	 */
	private void sortAttendeeList(ArrayList<UICoworkAttendee> attendeeList) {
		if (attendeeList.size() == 0) {
			return;
		}
		Collections.sort(attendeeList, new Comparator<UICoworkAttendee>() {
			@Override
			public int compare(UICoworkAttendee lhs, UICoworkAttendee rhs) {
				if (lhs.attendee.email.equals(mCoworkInfo.work.owner.email)) {
					return -1;
				}
				if (rhs.attendee.email.equals(mCoworkInfo.work.owner.email)) {
					return 1;
				}
				String lName = lhs.attendee.name;
				if (TextUtils.isEmpty(lName)) {
					lName = lhs.attendee.email.split("@")[0];
				}
				String rName = rhs.attendee.name;
				if (TextUtils.isEmpty(rName)) {
					rName = rhs.attendee.email.split("@")[0];
				}

				return lName.toLowerCase().compareTo(rName.toLowerCase());
			}
		});
	}

	/**
	 * Rebuilds the list from the adapter's view and edit lists, which already hold the authority
	 * set in requestModifyAuthority. The loop stops at the current user's entry. If the user does
	 * not own the file and is now at view authority (1), the screen closes and false is returned,
	 * so no further UI update follows. When mShareChannel is null that branch is skipped and the
	 * list is refreshed.
	 */
	private boolean updateListForAuthChange() {
		ArrayList<UICoworkAttendee> list = new ArrayList<UICoworkAttendee>();

		list.addAll(mAdapter.mViewList);
		list.addAll(mAdapter.mEditList);

		for (UICoworkAttendee attendee: list) {
			if (!attendee.attendee.email.equals(PoLinkUserInfo.getInstance().getUserEmail())) {
				continue;
			}

			if(!mFileItem.isMyFile && attendee.attendee.authority == 1) {
				if(mShareChannel != null) {
					if (mShareChannel.isProgressShown()) {
						mShareChannel.requestHideProgress();
					}

					POShareMgr.getInstance().needUpdateCoworkInfo = true;
					getActivity().setResult(100);

					mShareChannel.requestBackPressed();
					return false;
				}
			}
			break;
		}
		updateCoworkShareInfoData(list);
		return true;
	}

	/**
	 * Returns false when the screen is closed or the container hidden, and true when the caller
	 * should still hide progress. The change flags are set first, so they hold on every path.
	 */
	private boolean removeAttendee(String email) {

		POShareMgr.getInstance().needUpdateCoworkInfo = true;
		getActivity().setResult(100);

		// Removing oneself dismisses the whole share UI at once, since there is no list left to
		// show that user.
		if (email.equals(PoLinkUserInfo.getInstance().getUserEmail()) && mShareChannel != null) {
			if (mShareChannel.isProgressShown()) {
				mShareChannel.requestHideProgress();
			}
			mShareChannel.requestDismiss();
			return false;
		}

		ArrayList<UICoworkAttendee> list = new ArrayList<UICoworkAttendee>();
		list.addAll(mAdapter.mViewList);
		list.addAll(mAdapter.mEditList);

		int index = 0;
		for(int i = 0; i < list.size(); i++) {
			if(list.get(i).attendee.email.equals(email)) {
				index = i;
				break;
			}
		}

		// Removes the matched entry from the rebuilt list, then redisplays it.
		list.remove(index);

		updateCoworkShareInfoData(list);

		// With no attendees left, a live link keeps the screen open with the container hidden;
		// with no link either, sharing is gone and the screen goes back.
		if(mAdapter.getChildCount() == 0) {
			if(mCoworkInfo.work.publicAuthority != 0) {
				rlAttendeeContainer.setVisibility(View.GONE);
				hideProgress(null);
				return false;
			} else {
				Toast.makeText(getActivity(), getString(R.string.shareDisconnected), Toast.LENGTH_SHORT).show();
				if (mShareChannel != null) {
					if (mShareChannel.isProgressShown()) {
						mShareChannel.requestHideProgress();
					}
					mShareChannel.requestBackPressed();
					return false;
				}
			}
		} else {
			// Pre-decrement, so a count of 3 shows 2 after one removal.
			attendee.setText(getAttendeeDescString(--attendeeCount));
		}
		return true;
	}

	/**
	 * Clears the displayed list at once instead of waiting for a fresh fetch.
	 */
	private void removeAll(ArrayList<PoCoworkAttendee> removedList) {
		POShareMgr.getInstance().needUpdateCoworkInfo = true;
		getActivity().setResult(100);

		updateCoworkShareInfoData(new ArrayList<UICoworkAttendee>());

		/** Remove All이라고 해도 수신자 없이 Link만 존재할 수 있기 때문에 이 부분 체크가 필요하다. */
		if(mCoworkInfo.work.publicAuthority == 0) {
			// No link remains, so the share is reported as disconnected and the screen goes back.
			Toast.makeText(getActivity(), getString(R.string.shareDisconnected), Toast.LENGTH_SHORT).show();
			if(mShareChannel != null ) {

				if (mShareChannel.isProgressShown()) {
					mShareChannel.requestHideProgress();
				}
				mShareChannel.requestBackPressed();
			}
		} else {
			// The link remains, so the toast reports how many were removed and the screen stays
			// open with the attendee area hidden.
			Toast.makeText(getActivity()
					, getString(R.string.share_info_attendee_toast_remove_all
							, POShareMgr.getInstance().getAttendeeCount(removedList))
					, Toast.LENGTH_SHORT).show();

			rlAttendeeContainer.setVisibility(View.GONE);
			hideProgress(null);
		}
	}

	/**
	 * The attendee object is changed in place before the request is sent, so
	 * updateListForAuthChange later sees the new authority in the adapter's lists.
	 */
	private void requestModifyAuthority(ExAttendeeListAdapter.ShareAttendeeChildHolder holder, int auth){

		ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<PoCoworkAttendee>();

		holder.attendeeInfo.attendee.authority = auth;
		attendeeList.add(holder.attendeeInfo.attendee);

		POShareMgr.getInstance().requestModifyAttendeeAuthority(TAG, attendeeList);
		showProgress(null);
	}

	/**
	 * The attendee's email is the request tag, so onResultRemoveAttendee can tell a single removal
	 * from "ALL".
	 */
	public void requestCoworkDelete(ExAttendeeListAdapter.ShareAttendeeChildHolder holder) {
		ArrayList<PoCoworkAttendee> attendeeList = new ArrayList<PoCoworkAttendee>();
		attendeeList.add(holder.attendeeInfo.attendee);
		POShareMgr.getInstance().requestRemoveAttendee(TAG, attendeeList, holder.attendeeInfo.attendee.email);
		showProgress(null);
	}

	/**
	 * Does nothing without a share channel; a given view is hidden with the fadeout animation
	 * before the progress shows.
	 */
	private void showProgress(View view) {
		if (mShareChannel != null) {
			if(view != null) {
				Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadeout);
				view.setVisibility(View.GONE);
				view.startAnimation(fadeIn);
			}
            mShareChannel.requestShowProgress();
        }
	}

	/**
	 * Acts only while progress is shown, so the view is revealed only when a request was actually
	 * pending.
	 */
	private void hideProgress(View view) {
		if (mShareChannel != null) {
			if (mShareChannel.isProgressShown()) {
                mShareChannel.requestHideProgress();
                if(view != null) {
					Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);
					view.setVisibility(View.VISIBLE);
					view.startAnimation(fadeIn);
				}
			}
		}
	}

	@Override
	public void onAuthChanged(int selectedPosition, final ExAttendeeListAdapter.ShareAttendeeChildHolder holder) {
		if (!DeviceUtil.isNetworkEnable(mActivity)) {
			Toast.makeText(mActivity, mActivity.getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
			if (holder.attendeeInfo.attendee.authority == 1) {
				holder.mSpMode.setSelection(0);

			} else {
				holder.mSpMode.setSelection(1);
			}

		} else {
            switch (selectedPosition) {
                case 0: {	// view

                    if (holder.attendeeInfo.attendee.authority != 1) {
                        if (holder.attendeeInfo.attendee.email.equals(PoLinkUserInfo.getInstance().getUserEmail())) {
                            showChangeAuthDlg(holder);
                            break;
                        }
                        requestModifyAuthority(holder, 1);
                        recordClickEvent("ChangeSetting");
                    }
                }
                break;
                case 1: {	// edit, or delete when the file offers no edit mode
                    if (mFileItem.isPOFormatFileType()) {
                        if (holder.attendeeInfo.attendee.authority != 2) {
                            Toast.makeText(mActivity ,getString(R.string.share_main_po_format_desc), Toast.LENGTH_SHORT).show();
                            requestModifyAuthority(holder, 2);
                        }
                    } else {
                        requestCoworkDelete(holder);
                    }
                    // Recorded as a setting change even when position 1 meant delete on a non-PO
                    // file.
                    recordClickEvent("ChangeSetting");
                }
                break;
                case 2:		//	delete
                    if (holder.attendeeInfo.attendee.email.equals(PoLinkUserInfo.getInstance().getUserEmail())) {
                        showDisconnectDlg(holder);
                        break;
                    }
                    requestCoworkDelete(holder);
                    recordClickEvent("DisconnectShare");
                    break;
            }
        }
	}

	/**
	 * Reached only when the user's own authority is not 1, so declining or cancelling resets the
	 * spinner to position 1 (edit).
	 */
	private void showChangeAuthDlg(final ExAttendeeListAdapter.ShareAttendeeChildHolder holder) {
		Dialog dialog = DlgFactory.createDefaultDialog(mActivity ,mActivity.getString(R.string.shareChangeMyAuthDlgTitle), 0 ,
				mActivity.getString(R.string.shareChangeMyAuthDlgDescription) ,mActivity.getString(R.string.confirm) ,mActivity.getString(R.string.cancel) , "" , false
				,new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if(bPositive) {
							requestModifyAuthority(holder, 1);
						} else {
							holder.mSpMode.setSelection(1);
						}
					}
				});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				holder.mSpMode.setSelection(1);	//edit mode
			}
		});
		dialog.show();
	}

	/**
	 * Confirming sends the removal; declining or cancelling puts the spinner back to the position
	 * for the stored authority.
	 */
	private void showDisconnectDlg(final ExAttendeeListAdapter.ShareAttendeeChildHolder holder) {
		Dialog dialog = DlgFactory.createDefaultDialog(mActivity ,mActivity.getString(R.string.shareRemoveMyAuthDlgTitle), 0 ,
				mActivity.getString(R.string.shareRemoveMyAuthDlgDescription) ,mActivity.getString(R.string.confirm) ,mActivity.getString(R.string.cancel) , "" , false
				,new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if(bPositive) {
							requestCoworkDelete(holder);
						} else {
							if (holder.attendeeInfo.attendee.authority == 1) {
								holder.mSpMode.setSelection(0);
							} else {
								holder.mSpMode.setSelection(1);
							}
						}
					}
				});
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (holder.attendeeInfo.attendee.authority == 1) {
					holder.mSpMode.setSelection(0);
				} else {
					holder.mSpMode.setSelection(1);
				}
			}
		});
		dialog.show();
	}

	/**
	 * Confirming requests link authority 0; the result goes to onResultCreateWebLink, which
	 * refetches the info.
	 */
	private void showLinkDisconnectDlg() {
		Dialog dialog = DlgFactory.createDefaultDialog(mActivity ,"", 0 ,
				mActivity.getString(R.string.share_info_dlg_disconnect_link) ,
				mActivity.getString(R.string.share_info_disconnect_link) ,
                mActivity.getString(R.string.cancel) , "" , false
				,new DialogListener() {
					@Override
					public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int position) {
						if (bPositive) {
							showProgress(null);
                            POShareMgr.getInstance().requestCoworkWebLink(TAG, mFileItem.getFileId(),
                                    0, true, false);
                        }
					}
				});
		dialog.show();
	}

	@Override
    public ShareFmtSpec getFragmentSpec() {
		// Identifies this page by TAG and the SHARE_INFO ordinal, along with its original
		// arguments.
		return new ShareFmtSpec(TAG ,FmtPOShare.ShareFragmentType.SHARE_INFO.ordinal(), getArguments());
    }

	@Override
	public void onResultCoworkInfo(PoResultCoworkGet coworkInfo, String caller) {
		mCoworkInfo = coworkInfo;
		attendeeCount = getAttendeeCount(mCoworkInfo);

		if (mCoworkInfo.work.publicAuthority == 0 && attendeeCount == 0 && mShareChannel != null) {
			POShareMgr.getInstance().needUpdateCoworkInfo = true;
			getActivity().setResult(100);
			mShareChannel.requestBackPressed();

		} else {
			if (attendeeCount > 0) {
				initAttendeeInfo(attendeeCount);
			}

			updateShareStatusInfo(mCoworkInfo.work.publicAuthority);
			hideProgress(shareStatusSubDesc);
		}
	}

	@Override
	public void onResultMultiWebLink(ArrayList<FmFileItem> fileList, ArrayList<FmFileItem> successList, int successCount) {

	}

	@Override
	public void onResultCreateWebLink(int authority, ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
		if(authority == 0) {
			Toast.makeText(getActivity(), getString(R.string.share_disconnect_link), Toast.LENGTH_SHORT).show();
		}
		POShareMgr.getInstance().requestGetCoworkInfo(TAG);
		POShareMgr.getInstance().needUpdateCoworkInfo = true;
		getActivity().setResult(100);
	}

	@Override
	public void onResultReShare(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
	}

	@Override
	public void onResultAddAttendee(ArrayList<PoCoworkAttendee> attendeeList, ArrayList<PoCoworkAttendee> deniedList) {
	}

	@Override
	public void onResultRemoveAttendee(ArrayList<PoCoworkAttendee> removedList, String userEmail) {
		if ("ALL".equals(userEmail)) {
			removeAll(removedList);
		} else if (removeAttendee(userEmail)) {
			hideProgress(rlAttendeeContainer);
			getActivity().setResult(100);
		}
	}

	@Override
	public void onResultModifyAuthority() {
		if (updateListForAuthChange()) {
			hideProgress(rlAttendeeContainer);
			getActivity().setResult(100);
		}
	}

	@Override
	public void onResultRecentInvite() {

	}

	@Override
	public void onResultRecentInviteDelete() {

	}

	@Override
	public void onResultFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		if(resData.getResult().resultCode == 2105
				|| resData.getResult().resultCode == 162) {
			Toast.makeText(getActivity(), getString(R.string.team_plan_not_external_file_permission), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();
		}
		mShareChannel.requestDismiss();
	}

	@Override
	public void onHttpFail(PoLinkCoworkReqData reqData, PoLinkCoworkResData resData) {
		Toast.makeText(getActivity(), getString(R.string.string_filemanager_webstorage_wait), Toast.LENGTH_SHORT).show();
		mShareChannel.requestDismiss();
	}

	@Override
	public void OnTeamPlanGetTeamInfo(PoResultTeamPlanData aResultData) {
		// Membership is a substring test on the member email string: an attendee whose email is
		// not found in it is marked limited. Unlike updateCoworkShareInfoData(), attendees with
		// authority 0 are not filtered out here.
		String mMemberData = aResultData.teamInfo.strMemberEmailInfo;
		ArrayList<UICoworkAttendee> list = new ArrayList<UICoworkAttendee>();

		for (PoCoworkAttendee attendee: mCoworkInfo.attendanceList) {
			UICoworkAttendee uiCoworkAttendee = convertToUICoworkAttendee(attendee);
			if(mMemberData.contains(attendee.email)) {
				uiCoworkAttendee.isLimited = false;
			} else {
				uiCoworkAttendee.isLimited = true;
			}

			list.add(uiCoworkAttendee);
		}

		Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fadein);

		// Shows the team description once the team data has arrived, fading it in.
		mTeamDesc.setVisibility(View.VISIBLE);
		mTeamDesc.startAnimation(fadeIn);

		attendee.setText(getAttendeeDescString(attendeeCount));

		updateCoworkShareInfoData(list);
		hideProgress(rlAttendeeContainer);
	}

	@Override
	public void OnTeamPlanGetMyAuthInfoResult(int aAuthLevel) {
	}

	@Override
	public void OnTeamPlanGetFileShareLevel(int aFileShareLevel) {
	}

	@Override
	public void OnTeamPlanGetExternalInfo(PoResultTeamPlanData aResultData) {
	}

	@Override
	public void OnTeamPlanSSOConnectionID(String metadataId) {
    }

	@Override
    public void OnTeamPlanHttpFail(PoHttpRequestData requestData, int httpResult) {
        Toast.makeText(getActivity(), getString(R.string.string_alertnotconnectedtointernet), Toast.LENGTH_SHORT).show();
        if (mShareChannel != null) {
            mShareChannel.requestBackPressed();
        }
    }

    /**
     * Wraps an attendee for display with isLimited false; only OnTeamPlanGetTeamInfo sets it to
     * true.
     */
    public UICoworkAttendee convertToUICoworkAttendee(PoCoworkAttendee attendee) {
        UICoworkAttendee uiCoworkAttendee = new UICoworkAttendee();
        uiCoworkAttendee.isLimited = false;
        uiCoworkAttendee.attendee = attendee;

        return uiCoworkAttendee;
    }

    /**
     * Pairs a server attendee with a display-only flag that marks them as limited.
     */
    public static class UICoworkAttendee {
        public boolean isLimited;
        public PoCoworkAttendee attendee;
    }
}
