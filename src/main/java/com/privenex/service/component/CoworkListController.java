/*
 * Builds and manages the rows of a co-worker list for one file inside a given LinearLayout: each
 * attendee gets a row with name, email, thumbnail and an authority spinner, plus optional add and
 * delete-all rows. Callers must call init() or setUserAuthorityInfo() before adding attendee rows,
 * because every spinner adapter is built from mModeItems, whose entries depend on the file type
 * and the current user's authority. Spinner changes, dialogs and taps turn into remove or
 * modify-authority requests on the POShareMgr singleton. The result listener passed to the
 * constructor is handed to that singleton rather than kept here. Each row keeps its views and
 * attendee data in a CoworkItemHolder stored as a view tag.
 */
package com.privenex.service.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.cowork.PoCoworkAttendee;
import com.privenex.httpmodule.resultdata.cowork.PoResultCoworkGet;
import com.privenex.office.link.R;
import com.privenex.service.data.UICoWorkAttendeeInfo;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.share.POShareMgr;
import com.privenex.service.share.adapter.AttendeeSpinnerAdapter;
import com.privenex.util.DeviceUtil;
import com.privenex.util.ImageDownloader;

import java.util.ArrayList;

public class CoworkListController {

    public static final String TAG = CoworkListController.class.getSimpleName();
    public LinearLayout mLlCoworkList;
    /**
     * Spinner labels in position order: view, then edit only when allowed, then remove; positions
     * 1 and 2 in mModeChangeListener depend on this order.
     */
    private ArrayList<String> mModeItems;
    private FmFileItem mFileItem;
    private Activity mActivity;
    private CoworkListListener mListener;
    private ImageDownloader mDownLoader;
    /**
     * The current user's authority on this file, taken from the attendee list; the value 2 unlocks
     * the edit entry. It stays 0 until a matching attendee is found.
     */
    private int myAuthority = 0;


    /**
     * When true, non-owner rows show neither the authority spinner nor the limit label;
     * clearCoworkItem resets it to false.
     */
    public boolean hideAuthority = false;

    public CoworkListController(Activity activity, LinearLayout llCoworkList, FmFileItem fileItem,POShareMgr.ICoworkAttendeeResultListener listener) {
        this.mModeItems = new ArrayList<String>();
        this.mDownLoader = new ImageDownloader();
        this.mActivity = activity;
        this.mLlCoworkList = llCoworkList;
        this.mFileItem = fileItem;
        POShareMgr.getInstance().setCoworkAttendeeListener(listener);
    }

    /**
     * Rebuilds the spinner labels. For example, a PO-format file that is not mine with myAuthority
     * 1 gives two items, [view, remove], so position 1 means remove; with myAuthority 2 it gives
     * three, and position 1 means edit.
     */
    public void init() {
        mModeItems.clear();
        mModeItems.add(mActivity.getString(R.string.enableView));
        if(mFileItem.isPOFormatFileType() && (mFileItem.isMyFile || myAuthority == 2)){
            mModeItems.add(mActivity.getString(R.string.enableEdit));
        }
        mModeItems.add(mActivity.getString(R.string.share_remove));
    }


    public void setCoworkListListener(CoworkListListener listener) {
        this.mListener = listener;
    }

    public static interface CoworkListListener{
        public abstract void onClickAddCowork();
    }

    /**
     * Finds the current user by exact, case-sensitive email match and takes the first hit's
     * authority; with no match, myAuthority keeps its previous value. init() then runs either way,
     * so the edit entry follows the result.
     */
    public void setUserAuthorityInfo(PoResultCoworkGet coworkInfo){
        for(PoCoworkAttendee attendee : coworkInfo.attendanceList){
            if(attendee.email.equals(PoLinkUserInfo.getInstance().getUserEmail())){
                myAuthority = attendee.authority;
                break;
            }
        }
        init();
    }

    /**
     * Empties the list and shows authority controls again; the add and info rows must be re-added
     * afterwards.
     */
    public void clearCoworkItem() {
        mLlCoworkList.removeAllViews();
        hideAuthority = false;
    }

    /**
     * The row is attached to the layout before it is bound, so binding acts on a view already in
     * the list.
     */
    public void addCoworkItem(UICoWorkAttendeeInfo coworkInfo) {

        CoworkItemHolder holder = makeCoworkItem(coworkInfo);
        mLlCoworkList.addView(holder.mView);
        bindCoworkItem(holder);
    }

    private CoworkItemHolder makeCoworkItem(UICoWorkAttendeeInfo coworkInfo) {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.list_item_cowork, null);
        CoworkItemHolder holder = new CoworkItemHolder();

        holder.mView = view;

        holder.mRlAttendee = (RelativeLayout) view.findViewById(R.id.rlAttendee);
        holder.mIvThumb = (ImageView) view.findViewById(R.id.ivThumb);
        holder.mIvLinkUser = (ImageView) view.findViewById(R.id.ivLinkUser);
        holder.mSpMode = (Spinner) view.findViewById(R.id.spMode);
        holder.mTvOwner = (TextView) view.findViewById(R.id.tvOwner);
        holder.mTvEmail = (TextView) view.findViewById(R.id.tvCoworkEmail);
        holder.mTvName = (TextView) view.findViewById(R.id.tvCoworkName);
        holder.mTvLimit = (TextView) view.findViewById(R.id.tvNoMember);

        holder.mCoWorkAttendeeInfo =coworkInfo;

        return holder;
    }

    /**
     * Picks one of three layouts: owners get the owner label; limited attendees get a tappable
     * limit label whose confirm dialog deletes them; all others get the spinner. hideAuthority
     * suppresses the last two.
     */
    private void bindCoworkItem(final CoworkItemHolder holder) {

        final UICoWorkAttendeeInfo coworkInfo = holder.mCoWorkAttendeeInfo;

        if (coworkInfo.isOwner()) {

            holder.mTvOwner.setVisibility(View.VISIBLE);
            holder.mSpMode.setVisibility(View.GONE);
            holder.mTvLimit.setVisibility(View.GONE);

        } else if (coworkInfo.isLimited) {

            holder.mTvOwner.setVisibility(View.GONE);
            holder.mSpMode.setVisibility(View.GONE);

            if (hideAuthority) {
                holder.mTvLimit.setVisibility(View.GONE);
            } else {
                holder.mTvLimit.setVisibility(View.VISIBLE);
                holder.mTvLimit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The dialog text uses the name already shown on the row, which may be the
                        // part of the email before the '@'.
                        String desc = mActivity.getString(R.string.shareFileInfoPopupDesc, holder.mTvName.getText());
                        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                                mActivity.getString(R.string.shareFileInfoNotTeamMemberDesc),
                                0, desc, mActivity.getString(R.string.chat_resend_delete),
                                mActivity.getString(R.string.cancel), "", false,
                                new DialogListener() {

                                    @Override
                                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int itemPosition) {
                                        if (bPositive) {
                                            requestCoworkAttendeeDelete(holder);
                                        }
                                    }
                                });
                        dialog.show();
                    }
                });
            }

        } else {

            holder.mTvOwner.setVisibility(View.GONE);
            holder.mTvLimit.setVisibility(View.GONE);

            if (hideAuthority) {
                holder.mSpMode.setVisibility(View.GONE);
            } else {
                holder.mSpMode.setVisibility(View.VISIBLE);
                // The adapter is given the attendee's authority along with the shared mModeItems
                // list, so init() must have run before this point.
                AttendeeSpinnerAdapter adapter = new AttendeeSpinnerAdapter(mActivity,
                        R.layout.list_item_file_share_spinner_mode, mModeItems, coworkInfo.getAuthority());
                holder.mSpMode.setAdapter(adapter);
                holder.mSpMode.setTag(holder);
                holder.mSpMode.setOnItemSelectedListener(mModeChangeListener);

                int authority = coworkInfo.getAuthority();
                // Authority 0 hides the spinner even though it was just set up; 1 selects view at
                // position 0 and 2 selects edit at position 1.
                if (authority ==0) {
                    holder.mSpMode.setVisibility(View.GONE);
                } else if (authority ==1) {
                    holder.mSpMode.setSelection(0);
                } else if (authority ==2) {
                    holder.mSpMode.setSelection(1);
                }
            }
        }

        // Setup Spinner
        if (holder.mSpMode.getVisibility() == View.VISIBLE) {
            holder.mRlAttendee.setEnabled(true);
            holder.mRlAttendee.setOnClickListener(mModeChangeClickListener);
        } else {
            holder.mRlAttendee.setEnabled(false);
        }
        // The tag lets mModeChangeClickListener find this row's spinner from the tapped view.
        holder.mRlAttendee.setTag(holder);

        // Setup Email, Name
        if (TextUtils.isEmpty(coworkInfo.getName())) {
            holder.mTvEmail.setText(coworkInfo.getEmail());
            holder.mTvName.setText(coworkInfo.getEmail().split("@")[0]);
        } else {
            holder.mTvEmail.setText(coworkInfo.getEmail());
            holder.mTvName.setText(coworkInfo.getName());
        }

        // The "me" icon is set by a case-insensitive email match, but it is only visible when the
        // attendee is also a member.
        if(coworkInfo.getEmail().equalsIgnoreCase(PoLinkUserInfo.getInstance().getUserEmail())){
            holder.mIvLinkUser.setImageResource(R.drawable.ico_me);
        }
        // This visibility call runs on every bind, not only when the email matched.
        holder.mIvLinkUser.setVisibility((coworkInfo.isMember()) ? View.VISIBLE : View.GONE);

        // Setup Thumbnail
        if (coworkInfo.isMember()) {
            Bitmap bm = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.photo_friends_none);
            String userId = coworkInfo.getUserId();
            String url = PoLinkHttpInterface.getInstance().IHttpUserThumbnailDownloadUrl(userId);
            String filePath = PoLinkFileUtil.makePoLinkTempPath(userId, "userThumbnailcache.png");
            mDownLoader.download(userId, url, filePath, holder.mIvThumb, bm);
        } else {
            holder.mIvThumb.setImageResource(R.drawable.photo_friends_none);
        }
    }

    /**
     * The add row only forwards taps to the CoworkListListener, and nothing happens if none is
     * set.
     */
    public void addCoworkButton() {

        View view = LayoutInflater.from(mActivity).inflate(R.layout.list_item_add_cowork, null);
        view.setOnClickListener(mAddClickListener);
        mLlCoworkList.addView(view);
    }

    /**
     * Adds a header row showing the attendee count; tapping the row or its delete-all text opens
     * the same confirmation.
     */
    public void addAttendeeInfoButton(final PoResultCoworkGet coworkInfo){

        View view = LayoutInflater.from(mActivity).inflate(R.layout.list_item_attendee_info, null);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteAllDlg(coworkInfo);
            }
        });

        int count = POShareMgr.getInstance().getAttendeeCount(coworkInfo);

        TextView tvCount = (TextView) view.findViewById(R.id.tvAttendeeCount);
        tvCount.setText(mActivity.getString(R.string.shareUserAttendeeTitle, count));

        TextView tvDeleteAll = (TextView) view.findViewById(R.id.tvDeleteAll);
        tvDeleteAll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteAllDlg(coworkInfo);
            }
        });

        mLlCoworkList.addView(view);
    }

    /**
     * The count is read again when the dialog opens, so it uses the same coworkInfo that the
     * button captured.
     */
    private void showDeleteAllDlg(final PoResultCoworkGet coworkInfo){
        int attendeeCount = POShareMgr.getInstance().getAttendeeCount(coworkInfo);
        Dialog dialog = DlgFactory.createDefaultDialog(mActivity, "",
                0, mActivity.getString(R.string.share_info_attendee_delete_all_dlg_description, attendeeCount),
                mActivity.getString(R.string.sharePreset_disconnect), mActivity.getString(R.string.cancel), "",
                true,
                new DialogListener() {

                @Override
                public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int itemPosition) {
                    if (bPositive) {
                        // The whole list is dimmed and made unclickable before the bulk request,
                        // and nothing here re-enables it.
                        setListEnable(false);
                        // All attendees are copied into a new list, and the request is tagged with
                        // this class's TAG and "ALL", whereas single-row requests use
                        // FmtFileInfo.TAG.
                        ArrayList<PoCoworkAttendee> deleteList = new ArrayList<>();
                        deleteList.addAll(coworkInfo.attendanceList);
                        POShareMgr.getInstance().requestRemoveAttendee(TAG, deleteList, "ALL");
                    }
                }
            });
        dialog.show();
    }

    public View.OnClickListener mAddClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onClickAddCowork();
            }
        }
    };

    /**
     * Only alpha and the container's own clickable flag change; the rows keep their own listeners.
     */
    public void setListEnable(boolean enable) {
        if (enable) {
            mLlCoworkList.setAlpha(1.0f);
        } else {
            mLlCoworkList.setAlpha(0.5f);
        }
        mLlCoworkList.setClickable(enable);
    }

    private View.OnClickListener mModeChangeClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The holder comes from the tag set in bindCoworkItem, and performClick opens the
            // spinner's dropdown.
            CoworkItemHolder holder = (CoworkItemHolder) v.getTag();
            holder.mSpMode.performClick();
        }
    };

    private AdapterView.OnItemSelectedListener mModeChangeListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            CoworkItemHolder holder = (CoworkItemHolder) parent.getTag();
            // The first callback on a spinner, which comes from the selection made during binding,
            // only raises the count past 0 and is ignored; later ones act.
            holder.count++;
            if (holder.count > 1) {
                // Offline, the selection goes back to the position for the stored authority: 1
                // goes to 0 and anything else goes to 1. Because the stored authority is
                // unchanged, the callback that fires again lands on a no-op branch, for example
                // case 0 with authority 1.
                if (!DeviceUtil.isNetworkEnable(mActivity)) {
                    Toast.makeText(mActivity, mActivity.getString(R.string.err_network_connect),
                            Toast.LENGTH_SHORT).show();

                    if (holder.mCoWorkAttendeeInfo.getAuthority() == 1) {
                        holder.mSpMode.setSelection(0);
                    } else {
                        holder.mSpMode.setSelection(1);
                    }
                } else {
                    switch (position) {
                        case 0:
                            // Choosing view when the attendee already has view does nothing.
                            // Lowering your own access asks for confirmation first, while other
                            // attendees change at once.
                            if (holder.mCoWorkAttendeeInfo.getAuthority() != 1) {
                                if (holder.mCoWorkAttendeeInfo.getEmail().equals(PoLinkUserInfo.getInstance().getUserEmail())) {
                                    showChangeAuthDlg(holder);
                                }else{
                                    requestModifyAuthority(holder, 1);
                                }
                            }
                            break;
                        case 1:
                            // This check matches init(), which adds the edit item only when
                            // the file is PO format and either it is my file or myAuthority is 2.
                            // Without that right there are only two items, so position 1 is
                            // remove.
                            if(mFileItem.isPOFormatFileType() && (mFileItem.isMyFile || myAuthority == 2)){
                                if (holder.mCoWorkAttendeeInfo.getAuthority() != 2) {
                                    // The PO-format notice is shown just before the edit request
                                    // is sent.
                                    Toast.makeText(mActivity, mActivity.getString(R.string.share_main_po_format_desc), Toast.LENGTH_SHORT).show();
                                    requestModifyAuthority(holder, 2);
                                }
                            }else{
                                requestCoworkAttendeeDelete(holder);
                            }
                            break;
                        // Position 2 exists only in the three-item list, so it is always remove
                        // here. Removing yourself needs confirmation, while other attendees are
                        // removed at once.
                        case 2:
                            if (holder.mCoWorkAttendeeInfo.getEmail().equals(PoLinkUserInfo.getInstance().getUserEmail())) {
                                showDisconnectDlg(holder);
                            } else {
                                requestCoworkAttendeeDelete(holder);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Confirming sends authority 1. Declining or cancelling puts the spinner back to position 1
     * (edit), since this dialog is reached only when moving your own authority off 1.
     */
    private void showChangeAuthDlg(final CoworkItemHolder holder) {

        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(R.string.shareChangeMyAuthDlgTitle),
                0,
                mActivity.getString(R.string.shareChangeMyAuthDlgDescription),
                mActivity.getString(R.string.confirm),
                mActivity.getString(R.string.cancel), "", false,
                new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int itemPosition) {
                        if (bPositive) {
                            requestModifyAuthority(holder, 1);
                        } else {
                            holder.mSpMode.setSelection(1);
                        }
                    }
                });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                holder.mSpMode.setSelection(1);
            }
        });
        dialog.show();
    }

    /**
     * Declining or cancelling puts back the selection for the stored authority, the same mapping
     * used in the offline path.
     */
    private void showDisconnectDlg(final CoworkItemHolder holder) {

        Dialog dialog = DlgFactory.createDefaultDialog(mActivity,
                mActivity.getString(R.string.shareRemoveMyAuthDlgTitle),
                0,
                mActivity.getString(R.string.shareRemoveMyAuthDlgDescription),
                mActivity.getString(R.string.confirm),
                mActivity.getString(R.string.cancel), "", false,
                new DialogListener() {

                    @Override
                    public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int itemPosition) {
                        if (bPositive) {
                            requestCoworkAttendeeDelete(holder);
                        } else {
                            if (holder.mCoWorkAttendeeInfo.getAuthority() == 1) {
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
                if (holder.mCoWorkAttendeeInfo.getAuthority() == 1) {
                    holder.mSpMode.setSelection(0);
                } else {
                    holder.mSpMode.setSelection(1);
                }
            }
        });
        dialog.show();
    }

    /**
     * The row is dimmed and its spinner and row taps are turned off, so no second request can
     * start from it; nothing in this class undoes that.
     */
    private void requestCoworkAttendeeDelete(CoworkItemHolder holder) {

        holder.mView.setAlpha(0.5f);
        holder.mRlAttendee.setClickable(false);
        holder.mSpMode.setClickable(false);
        holder.mSpMode.setEnabled(false);

        // The request carries a one-item list built from this row's attendee, along with its work
        // id and email.
        ArrayList<PoCoworkAttendee> list = convertCoWorkAttendeeList(holder.mCoWorkAttendeeInfo);
        POShareMgr.getInstance().requestRemoveAttendee(FmtFileInfo.TAG, holder.mCoWorkAttendeeInfo.getWorkId(),
                list, holder.mCoWorkAttendeeInfo.getEmail());
    }

    /**
     * A fresh attendee object carries the new authority, so mCoWorkAttendeeInfo keeps the old
     * value until the list is rebuilt.
     */
    private void requestModifyAuthority(final CoworkItemHolder holder, int auth) {

        holder.mView.setAlpha(0.5f);
        holder.mRlAttendee.setClickable(false);
        holder.mSpMode.setClickable(false);
        holder.mSpMode.setEnabled(false);

        PoCoworkAttendee coworkAttendee = convertCoWorkAttendee(holder.mCoWorkAttendeeInfo);
        coworkAttendee.authority = auth;
        ArrayList<PoCoworkAttendee> list = new ArrayList<>();
        list.add(coworkAttendee);
        POShareMgr.getInstance().requestModifyAttendeeAuthority(FmtFileInfo.TAG, holder.mCoWorkAttendeeInfo.getWorkId(),
                list);
    }

    /**
     * Copies email, user id, name and authority into the request type used by POShareMgr.
     */
    private PoCoworkAttendee convertCoWorkAttendee(UICoWorkAttendeeInfo attendeeInfo) {
        PoCoworkAttendee attendee = new PoCoworkAttendee();
        attendee.email = attendeeInfo.getEmail();
        attendee.userId = attendeeInfo.getUserId();
        attendee.name = attendeeInfo.getName();
        attendee.authority = attendeeInfo.getAuthority();

        return attendee;
    }

    private ArrayList<PoCoworkAttendee> convertCoWorkAttendeeList(UICoWorkAttendeeInfo attendeeInfo) {
        ArrayList<PoCoworkAttendee> list = new ArrayList<>();
        list.add(convertCoWorkAttendee(attendeeInfo));

        return list;
    }

    /**
     * Per-row state: the inflated views, the attendee shown, and count, which tracks spinner
     * callbacks so the first one can be skipped.
     */
    private class CoworkItemHolder{

        private View mView;
        private RelativeLayout mRlAttendee;
        private ImageView mIvThumb;
        private ImageView mIvLinkUser;
        private Spinner mSpMode;
        private TextView mTvOwner;
        private TextView mTvEmail;
        private TextView mTvName;
        private TextView mTvLimit;
        private UICoWorkAttendeeInfo mCoWorkAttendeeInfo;

        public int count =0;
    }
}
