/*
 * Hosts the share flow as a dialog whose pages are child fragments stacked in one container under
 * a shared toolbar and progress overlay. onCreate builds a ShareFragmentMgr from any saved
 * ShareFmtStatus, and onCreateView finds the views and gives the container to the manager.
 * onActivityCreated then calls init to open the page chosen by the arguments or rebuild the saved
 * page stack. Pages call back through the IFmtShareChannel methods here to add pages, set the
 * title, enable menu items, show progress or close. onBackPressed offers back to the top page
 * first, then pops the child back stack.
 */
package com.privenex.service.share.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.privenex.common.base.DialogFragmentBase;
import com.privenex.office.link.R;
import com.privenex.service.share.ShareFmtSpec;
import com.privenex.service.share.ShareFmtStatus;
import com.privenex.service.share.ShareFragmentMgr;
import com.privenex.util.DeviceUtil;

public class FmtPOShare extends DialogFragmentBase implements FmtPOCloudShareBase.IFmtShareChannel {

    public static final String TAG = FmtPOShare.class.getSimpleName();
    // shareExecute type
    public static final int SHARE_FILE = 0;
    public static final int SHARE_LINK = 1;
    public static final int SHARE_INVITATION = 2;
    public static final int SHARE_INFO = 3;
    public static final int SHARE_ADD_CONTACT = 4;

    public static final int B2B_SHARE_POSSIBLE = 0;
    public static final int B2B_SHARE_DENIED_TEAM_FILE = 1;
    public static final int B2B_SHARE_DENIED_PRIVATE_FILE = 2;
    public static final int B2B_SHARE_DENIED_OTHER_TEAM_OR_USER = 3;
    public static final int B2B_SHARE_NOT_EXTERNAL_FILE_PERMISSION = 4;

    /**
     * Argument key for the shareExecute type; init maps SHARE_LINK, SHARE_INVITATION, SHARE_INFO
     * and SHARE_ADD_CONTACT to their pages, and anything else, including a missing key, to MAIN.
     */
    public static final String KEY_SHARE_MODE = "KEY_SHARE_MODE";
    public static final String KEY_FILE_ITEM = "KEY_FILE_ITEM";
    public static final String KEY_NEED_REFRESH = "KEY_NEED_REFRESH";
    public static final String KEY_INVITATION_LIST = "KEY_INVITATION_LIST";
    /**
     * Saved-state key for the manager's status, written in onSaveInstanceState and read back in
     * onCreate.
     */
    public static final String KEY_SHARE_STATUS = "KEY_SHARE_STATUS";

    private RelativeLayout mProgress;
    private RelativeLayout mProgressContainer;
    private ProgressBar mProgressBar;
    private FrameLayout mMainContainer;
    private Toolbar mToolbar;
    private Menu mMenu;
    private MaterialMenuDrawable mToolbarNaviIcon;

    /**
     * Cleared after a fresh start in init and set after a rebuild from saved state; pages read and
     * change it through isRecreated and setRecreated.
     */
    private boolean isRecreate = true;
    /**
     * Set when a back press throws while popping; onResume then pops one entry and clears the
     * flag.
     */
    private boolean needBackStack = false;

    /**
     * The order is part of the saved state: init rebuilds pages with values()[fmtType] and
     * requestAddFragment compares ordinals, so reordering or inserting entries changes which page
     * a saved index restores.
     */
    public enum ShareFragmentType {
        MAIN,
        LINK,
        INVITATION,
        SHARE_INFO,
        ADD_CONTACT,
    }

    private ShareFragmentMgr mShareMgr;

    private TextView mTvAuthDescription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareFmtStatus status = null;
        if (savedInstanceState != null) {
            status = savedInstanceState.getParcelable(KEY_SHARE_STATUS);
        }
        // status is null on a first start and holds the saved parcel when the fragment is
        // recreated.
        mShareMgr = new ShareFragmentMgr(status);
    }

    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View localView = inflater.inflate(R.layout.fmt_po_share_main, container, false);

        mMainContainer = (FrameLayout)localView.findViewById(R.id.flNewShareMain);
        mProgressContainer = (RelativeLayout)localView.findViewById(R.id.rlProgressContainer);
        mProgress = (RelativeLayout)localView.findViewById(R.id.rlShareProgressContainer);
        mProgressBar = (ProgressBar)localView.findViewById(R.id.pbShareProgress);
        mTvAuthDescription = (TextView)localView.findViewById(R.id.tvPublicAuthDesc);

        mToolbar = (Toolbar)localView.findViewById(R.id.tbShareMain);

        // Needs the container found above, because init later adds pages into it.
        mShareMgr.init(this, mMainContainer);

        setupToolbar();

        return localView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init adds child pages, so it runs only once the view and its container exist.
        init();
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must come before the dialog gets its content, so it is called right after
        // the dialog is built.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches and the back key do not dismiss the dialog. The key listener below sends
        // back to onBackPressed instead, acting only on key up so one press is handled once.
        dialog.setCancelable(false);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if ((event.getAction()) == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    onBackPressed();
                    return true;
                }
                return false;
            }
        });

        return dialog;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        // Only the manager's status is saved; onCreate reads it back and init rebuilds the pages
        // from it.
        outState.putParcelable(KEY_SHARE_STATUS, mShareMgr.mStatus);
    }

    @Override public void onResume() {
        super.onResume();
        if (needBackStack) {
            // Finishes a pop that failed during an earlier back press, once the fragment is
            // resumed.
            getChildFragmentManager().popBackStackImmediate();
            needBackStack = false;
        }
    }

    private void init() {
        ShareFragmentType startPage = ShareFragmentType.MAIN;
        // An empty fragment list means a first start; a non-empty one is a saved stack to rebuild.
        if (mShareMgr.mStatus.mFragmentList.size() == 0) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                int shareExecuteType = bundle.getInt(KEY_SHARE_MODE, SHARE_FILE);
                if (shareExecuteType == SHARE_INVITATION) {
                    startPage = ShareFragmentType.INVITATION;
                } else if (shareExecuteType == SHARE_LINK) {
                    startPage = ShareFragmentType.LINK;
                } else if (shareExecuteType == SHARE_INFO) {
                    startPage = ShareFragmentType.SHARE_INFO;
                } else if (shareExecuteType == SHARE_ADD_CONTACT) {
                    startPage = ShareFragmentType.ADD_CONTACT;
                }
            }

            // The first page replaces nothing on the back stack; for example, KEY_SHARE_MODE 1
            // opens LINK.
            requestAddFragment(startPage, getArguments(), false);
            isRecreate = false;
        } else {
            // Drops the restored child back stack so every page is re-added through the manager in
            // its saved order.
            FragmentManager fm = getChildFragmentManager();
            int count = fm.getBackStackEntryCount();
            for (int i = 0; i < count; ++i) {
                fm.popBackStackImmediate();
            }

            // The types are copied out before the list is cleared, because re-adding starts from
            // an empty list; for example, saved ordinals 0 and 1 re-add MAIN and then LINK.
            int fragmentsCnt = mShareMgr.mStatus.mFragmentList.size();
            ShareFragmentType[] fragmentlist = new ShareFragmentType[fragmentsCnt];
            for (int i = 0; i < fragmentsCnt; ++i) {
                ShareFmtSpec specs = mShareMgr.mStatus.mFragmentList.get(i);
                fragmentlist[i] = ShareFragmentType.values()[specs.fmtType];
            }
            mShareMgr.mStatus.mFragmentList.clear();
            for (int i = 0; i < fragmentlist.length; ++i) {
                requestAddFragment(fragmentlist[i], getArguments(), false);
            }
            isRecreate = true;
        }
    }

    public void setupToolbar() {
        mToolbarNaviIcon = new MaterialMenuDrawable(getActivity(), Color.WHITE, MaterialMenuDrawable.Stroke.THIN, 1, 800, 400);
        // Tablets show a close icon and phones a back arrow; updateToolbar keeps the same rule for
        // the main page.
        if (DeviceUtil.isTablet(getActivity())) {
            mToolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.X);
        } else {
            mToolbarNaviIcon.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setNavigationIcon(mToolbarNaviIcon);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The click may arrive after detachment, when there is no activity to forward it
                // to.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });

        mToolbar.inflateMenu(R.menu.act_n_share_create);
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override public boolean onMenuItemClick(MenuItem item) {
                FragmentManager fm = getChildFragmentManager();
                switch (item.getItemId()) {
                    case R.id.addUser:
                        // Menu actions are forwarded to the page found by tag, so each item
                        // expects its page to be present.
                        FmtPOCloudShareBase fm1 = (FmtPOCloudShareBase)fm.findFragmentByTag(FmtPOShareInvitation.TAG);
                        fm1.onClickMenuItem();
                        break;
                    case R.id.addContact:
                        FmtPOCloudShareBase fm2 = (FmtPOCloudShareBase)fm.findFragmentByTag(FmtPOShareContact.TAG);
                        fm2.onClickMenuItem();
                        break;

                }
                return false;
            }
        });
        mMenu = mToolbar.getMenu();
    }

    @Override
    public boolean onBackPressed() {

        boolean bCon = true;
        FragmentManager fm = getChildFragmentManager();

        // The top page gets the first chance to handle back; the dialog pops pages only when that
        // page is missing or declines.
        FmtPOCloudShareBase fmt = (FmtPOCloudShareBase)fm.findFragmentByTag(mShareMgr.getLastFmtSpec().tag);
        if (fmt == null || !fmt.onBackPressed()) {
            try{
                // With more than one page, the top page is unbound and popped and the toolbar is
                // updated for the page below. With the last page, tablets close the dialog and
                // finish the activity while phones pop it, and false is returned to say nothing is
                // left to go back to.
                if (fm.getBackStackEntryCount() > 1) {
                    mShareMgr.unBindFragment();
                    fm.popBackStackImmediate();
                    updateToolbar();
                } else {
                    if(DeviceUtil.isTablet(getActivity()) ) {
                        dismiss();
                        getActivity().finish();
                    } else {
                        fm.popBackStackImmediate();
                    }
                    bCon = false;
                }
            }catch(Exception e)
            {
                // Popping can throw, for example after the state has been saved; the pop is then
                // retried in onResume.
                needBackStack = true;
            }
        }

        return bCon;
    }

    public void updateToolbar() {
        String title;
        ShareFragmentType type = mShareMgr.getLastFmtType();
        // Both page actions are hidden on every toolbar update.
        mMenu.findItem(R.id.addUser).setVisible(false);
        mMenu.findItem(R.id.addContact).setVisible(false);
        switch (type) {
            case MAIN:
                title = getString(R.string.string_common_share);
                if (DeviceUtil.isTablet(getActivity())) {
                    mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.X, false);
                } else {
                    mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
                }
                break;
            case LINK:
                title = getString(R.string.weblinkshare);
                mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
                break;
            case INVITATION:
                title = getString(R.string.inviteUser);
                mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
                break;
            case SHARE_INFO:
                title = getString(R.string.share_info_toolbar_title);
                mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
                break;
            // ADD_CONTACT and any later types get an empty title and the back arrow.
            default:
                title = "";
                mToolbarNaviIcon.animateIconState(MaterialMenuDrawable.IconState.ARROW, false);
                break;
        }
        mToolbar.setTitle(title);
    }

    @Override public ShareFragmentMgr getShareFragmentMgr() {
        // Returns null before onCreate or while detached from an activity.
        if (getActivity() == null || mShareMgr == null) {
            return null;
        }
        return mShareMgr;
    }

    @Override public void requestAddFragment(ShareFragmentType aType, Bundle aData, boolean aIsBackStack) {
        // The duplicate guard applies only with two or more pages: requesting LINK on top of MAIN,
        // LINK is ignored, but MAIN on top of a lone MAIN is added.
        if (mShareMgr.mStatus.getFragmentSize() > 1) {
            ShareFragmentType type = mShareMgr.getLastFmtType();
            if (type.ordinal() == aType.ordinal()) {
                return;
            }
        }
        // With aIsBackStack the new page replaces the top one: the top page is unbound and popped
        // before the new one is bound.
        if (aIsBackStack) {
            mShareMgr.unBindFragment();
            getChildFragmentManager().popBackStackImmediate();
        }
        FmtPOCloudShareBase fragment = mShareMgr.createShareFragment(aType, aData);
        mShareMgr.bindFragment(fragment, false);
    }

    @Override public void requestUpdateToolbarTitle(String aTitle) {
        mToolbar.setTitle(aTitle);
    }

    @Override public void requestEnableMenu(ShareFragmentType aType, boolean aIsEnable) {
        // Only the invitation page has a menu item to enable; other types do nothing.
        switch (aType) {
            case INVITATION:
                mMenu.findItem(R.id.addUser).setEnabled(aIsEnable);
                break;

        }
    }

    @Override public void requestBackPressed() {
        getActivity().onBackPressed();
    }

    /**
     * Plain form: clears any spinner tint and hides the text left over from the titled form.
     */
    @Override public void requestShowProgress() {
        mProgress.setVisibility(View.VISIBLE);
        mProgressBar.getIndeterminateDrawable().clearColorFilter();

        mTvAuthDescription.setVisibility(View.GONE);
        mProgressContainer.setBackgroundResource(android.R.color.transparent);
    }

    /**
     * Titled form: a white-tinted spinner on the toast background at 80% opacity, with white text.
     */
    @Override public void requestShowProgress(String aTitle) {
        mProgress.setVisibility(View.VISIBLE);
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);

        mProgressContainer.setBackgroundResource(R.drawable.toast_bg);
        mProgressContainer.setAlpha(0.8f);

        mTvAuthDescription.setVisibility(View.VISIBLE);
        mTvAuthDescription.setText(aTitle);
        mTvAuthDescription.setTextColor(Color.WHITE);
    }

    @Override public void requestHideProgress() {
        // isShown also needs every ancestor visible, so while the dialog is hidden the overlay is
        // left as it is.
        if (mProgress.isShown()) mProgress.setVisibility(View.GONE);
    }

    @Override public void requestDismiss() {
        // Dismissing is allowed even after state has been saved, and then the host activity is
        // finished if still attached.
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override public boolean isProgressShown() {
        // True only when the overlay and all its ancestors are visible and it is attached to a
        // window.
        return mProgress.isShown();
    }

    @Override public boolean isRecreated() {
        return isRecreate;
    }

    @Override public void setRecreated(boolean aIsRecreated) {
        isRecreate = aIsRecreated;
    }

    @Override public Toolbar getToolbar() {
        return mToolbar;
    }

    @Override public Menu getMenu() {
        return mMenu;
    }

}
