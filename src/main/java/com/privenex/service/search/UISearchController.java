/*
 * Runs the search screen. It marks the shared status as Search storage, with the link folder
 * chooser as the copy and move target, and it handles drive messages, fragment binding and
 * commands coming from the search results. A right-hand drawer panel holds file info. Closing the
 * drawer, pressing back and an empty result update all lead to closeRightPanel. Deleting or
 * starring a received shared file is recorded in onClickCmd, so the next sendFileList forces a
 * full refresh of the result fragment. The user info listener registered in the constructor is
 * removed in onDestroy.
 */
package com.privenex.service.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.privenex.common.base.FmtPOCloudBase;
import com.privenex.common.base.IUIController;
import com.privenex.common.base.UIControllerChannel;
import com.privenex.common.constants.EFileCommand;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.PoLinkFileProperty;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceEmailList;
import com.privenex.httpmodule.resultdata.account.PoAccountResultDeviceExist;
import com.privenex.office.link.R;
import com.privenex.service.component.CustomDrawerLayout;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.drive.PODrive;
import com.privenex.service.fragment.FmtFileInfo;
import com.privenex.service.fragment.FmtHomeFolderChooser;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;

import java.util.ArrayList;

public class UISearchController extends IUIController {

    /**
     * Optional. Every clearFocus call checks it for null because setSearchView may never have been
     * called.
     */
    private POSearchView mSearchView;
    /**
     * Set by onClickCmd when a received shared file is deleted or starred. If either is non-null,
     * sendFileList requests a forced refresh and then clears both.
     */
    private FmFileItem mDeletedSharedFile, mStarreddSharedFile;

    public UISearchController(AppCompatActivity a_oActivity) {
        super(a_oActivity);

        // The storage type is set before the Search drive is fetched, so the status and the drive
        // agree. The same type is used later by onFinished and onClickSearchItem.
        mStatus.setStorageType(EStorageType.Search);
        // The Search drive is resumed here, once per controller. onResume only recreates the
        // progress dialog.
        mHelper.getDrive(EStorageType.Search).onResumed();

        mStatus.setTargetStorageType(EStorageType.LinkFolderChooser);

        // This registration is paired with the removal in onDestroy.
        PoLinkUserInfo.getInstance().addLinkUserInfoListener(this);
    }

    @Override
    protected void showLoading() {
    }

    @Override
    protected void hideLoading() {
    }

    public void setSearchView(POSearchView a_oSearchView) {
        mSearchView = a_oSearchView;
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // Both views must exist in the activity layout. isRightPanelShow and the drawer listener
        // use them without null checks, and they are assigned only here, so setupLayout must run
        // before either is used.
        mRightPanel = (FrameLayout) mActivity.findViewById(R.id.rightPanel);
        mDrawerLayout = (CustomDrawerLayout) mActivity.findViewById(R.id.drawer_layout);
        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Only the right panel closing triggers closeRightPanel. A drawer swiped shut
                // therefore follows the same path as the back press and an empty result update.
                if (drawerView.equals(mRightPanel)) {
                    closeRightPanel();
                }
            }
        });
    }

    @Override
    protected void openFileInfo(FmFileItem item) {
        // The base opens the panel first. Focus is then taken from the search view, and the
        // pending cast item is reset to null.
        super.openFileInfo(item);
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }

        PoChromeCastReflectionAPI.setWillLaunchCastItem(null);
    }

    @Override
    protected void openFolderChooser(ArrayList<FmFileItem> a_arrFile, EFileCommand cmd) {
        super.openFolderChooser(a_arrFile, cmd);
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    @Override
    public void makeFolderChooserList(EStorageType a_eStorageType) {
        super.makeFolderChooserList(a_eStorageType);
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    /**
     * Storage refresh, account info and queued dialogs are no-ops on the search screen.
     */
    @Override
    public void refreshCurrentStorage(boolean a_bDataRefresh) {
    }

    @Override
    public void requestPoAccountInfo() {

    }

    @Override
    public void showQueuedDialogs() {
    }

    @Override
    public PODrive getDrive(EStorageType a_eType) {
        // Returns null. Code in this class reaches drives through mHelper.getDrive instead.
        return null;
    }

    /**
     * Called by the hosting activity. It only creates the progress dialog.
     */
    public void onResume() {
        createProgressDialog();
    }

    @Override
    public PoLinkFileProperty getDriveProperty() {
        return null;
    }

    @Override
    public Toolbar getToolbar() {
        return null;
    }

    @Override
    public void updateToolbar() {
    }

    public void onDestroy() {
        PoLinkUserInfo.getInstance().removeLinkUserInfoListener(this);
    }

    public void onFinished() {
        // Removes the drive for the current storage type, which the constructor set to Search, so
        // it releases the drive resumed there.
        mHelper.removeDrive(mHelper.getDrive(mStatus.getStorageType()));
    }

    @Override
    public UIHomeStatus getUIStatus() {
        return mStatus;
    }

    @Override
    public boolean isTutorialShow() {
        return false;
    }

    @Override
    public boolean willTutorialShow() {
        return false;
    }

    @Override
    public boolean isNavigationShow() {
        return false;
    }

    @Override
    public boolean isRightPanelShow() {
        return mDrawerLayout.isDrawerOpen(mRightPanel);
    }

    @Override
    public boolean isActionMode() {
        return false;
    }

    @Override
    public void onActionModeAttached() {
    }

    @Override
    public void onActionModeDetached() {
    }

    @Override
    public boolean isMessageShow() {
        return false;
    }

    @Override
    public boolean isMessagePanelFullMode() {
        return false;
    }

    @Override
    public boolean isChromeCastActivated() {
        return false;
    }

    /**
     * Returns true only when it consumed the back press by closing the open right panel. The
     * return item is cleared first so a later folder chooser unbind does not reopen file info.
     */
    public boolean onBackPressed() {

        if (isRightPanelShow()) {
            mStatus.setReturnToFileInfoItem(null);
            closeRightPanel();
            return true;
        }

        return false;
    }

    public FmtSearchResult getSearchResult() {
        // Casts whatever is bound under FmtSearchResult.TAG. Callers such as sendFileList check
        // the result for null.
        return (FmtSearchResult) mFragmentBinder.getBindingFragment(FmtSearchResult.TAG);
    }

    public void onClickSearchItem(FmFileItem item) {
        // Opens the tapped result with the drive for the current storage type, normally Search.
        excuteFileItem(mHelper.getDrive(mStatus.getStorageType()), item);
    }

    @Override
    public void onClickAddCowork(ArrayList<FmFileItem> a_arrSeletedFile, int myAuthority) {

    }

    @Override
    public void onClickFolderChooserItem(FmFileItem itemInfo) {
        super.onClickFolderChooserItem(itemInfo);
        if (mSearchView != null) {
            mSearchView.clearFocus();
        }
    }

    private void updateFileInfoData(final ArrayList<FmFileItem> a_arrFile) {
        // With file info bound, a non-empty list updates it and a null or empty list closes the
        // panel, for example when the last result disappears. Without file info nothing happens.
        if (getFileInfo() != null) {
            if (a_arrFile != null && a_arrFile.size() != 0) {
                getFileInfo().fileListUpdated(a_arrFile);
            } else {
                closeRightPanel();
            }
        }
    }

    public void onUpdateSearchResult(final ArrayList<FmFileItem> a_arrFile) {
        // While a return to file info is pending, the update runs 300 ms later on mHandler.
        // Otherwise it is applied at once.
        if (mStatus.getReturnToFileInfoItem() != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updateFileInfoData(a_arrFile);
                }
            }, 300);
        } else {
            updateFileInfoData(a_arrFile);
        }
    }

    @Override
    public void sendDriveMsg(PODrive a_oDrive, int msg, Object obj) {
        switch (msg) {
            case 1005: // MSG_SHARE_CANCELED
                //fileInfo를 사용하는 경우에만 close가 되어야 한다.
                Log.i("KJS", "sendDriveMsg : MSG_SHARE_CANCELED");
                // The panel is closed when file info is bound. Otherwise the user gets a
                // no-authority dialog and the progress indicator is hidden.
                if (getFileInfo() != null) {
                    closeRightPanel();
                } else {
                    DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0, mActivity.getString(R.string.failCancelShareOrDeletedDoc), mActivity.getString(android.R.string.ok), null, null, false, null).show();
                    hideProgress();
                }
                break;
            case 1006: // MSG_FILE_NOT_EXIST
                //존재하지 않는 파일 입니다
                Log.i("KJS", "sendDriveMsg : MSG_FILE_NOT_EXIST");
                // Shows the same dialog as the share-cancel case but leaves the progress indicator
                // as it is.
                DlgFactory.createDefaultDialog(mActivity, mActivity.getString(R.string.noAuthority), 0, mActivity.getString(R.string.failCancelShareOrDeletedDoc), mActivity.getString(android.R.string.ok), null, null, false, null).show();
                break;
            // Message 1008 ends the activity with RESULT_OK and the downloaded item
            // under "fileItem".
            case 1008:
                // return the downloaded file to the caller
                FmFileItem zipFile = (FmFileItem) obj;
                Intent result = new Intent();
                result.putExtra("fileItem", zipFile);
                mActivity.setResult(Activity.RESULT_OK, result);
                mActivity.finish();
                break;
            default:
                // Any other message code goes to the base controller.
                super.sendDriveMsg(a_oDrive, msg, obj);
                break;
        }
    }

    @Override
    public void sendFileList(PODrive a_oDrive, ArrayList<FmFileItem> a_arrFile) {
        // The list argument is not used, because the fragment refreshes itself. It passes true
        // only right after a delete or star of a received shared file.
        if (getSearchResult() != null) {
            if (mDeletedSharedFile != null || mStarreddSharedFile != null) {
                getSearchResult().refreshFileItem(true);
                mDeletedSharedFile = null;
                mStarreddSharedFile = null;
            } else {
                getSearchResult().refreshFileItem(false);
            }
        }
    }

    @Override
    public void sendWebSearchList(PODrive a_oDrive, ArrayList<FmFileItem> a_arrItem) {
    }

    @Override
    public void sendShareCanceled(PODrive a_oDrive, ArrayList<FmFileItem> a_strPathArr) {
    }

    @Override
    public void sendShareLoadMore(PODrive a_oDrive, int a_nMetaCode) {
    }

    @Override
    public void sendShareLoadComplete(PODrive a_oDrive, int a_nMetaCode) {
    }

    @Override
    public void sendNeedUpdate(PODrive a_oDrive, boolean a_bNeed) {
    }

    @Override
    public void sendShareDownload(PODrive a_oDrive) {
    }

    @Override
    public void onChooserFolderCreated(String a_strUpdatePath) {
    }

    @Override
    public UIControllerChannel onFragmentBinded(String a_strFTag, FmtPOCloudBase a_oFragment) {
        // Every tag is bound. Only the folder chooser and file info fragments also get this
        // controller as listener, and the controller returns itself as their channel.
        mFragmentBinder.bindFragment(a_strFTag, a_oFragment);

        if (a_strFTag.equals(FmtHomeFolderChooser.TAG)) {
            FmtHomeFolderChooser folderchooser = (FmtHomeFolderChooser) a_oFragment;
            folderchooser.setFmtHomeFolderChooserListener(this);
        } else if (a_strFTag.equals(FmtFileInfo.TAG)) {
            FmtFileInfo fileInfo = (FmtFileInfo) a_oFragment;
            fileInfo.setFmtFileInfoListener(this);
        }
        return this;
    }

    @Override
    public void onFragmentUnbinded(String a_strFTag, FmtPOCloudBase a_oFragment) {
        mFragmentBinder.unbindFragment(a_strFTag, a_oFragment);

        if (a_strFTag.equals(FmtHomeFolderChooser.TAG)) {
            // When the folder chooser goes away, file info reopens for the stored item unless the
            // activity is finishing. The item is then cleared so this happens once.
            if (mStatus.getReturnToFileInfoItem() != null && !mActivity.isFinishing()) {
                openFileInfo(mStatus.getReturnToFileInfoItem());
                mStatus.setReturnToFileInfoItem(null);
            }
        }
    }

    @Override
    public void onCurrentStorageChanged(UIHomeStatus a_oStatus) {
    }

    @Override
    public void onClickCmd(ArrayList<FmFileItem> selectedFiles, EFileCommand cmd) {
        // Only the first selected file is checked. The list must be non-empty or get(0) throws.
        FmFileItem selectedItem = selectedFiles.get(0);
        switch (cmd) {
            case DELETE:
                if (selectedItem.isShareReceivedFile()) {
                    mDeletedSharedFile = selectedItem;
                }
                break;
            case SET_FAVORITE:
                if (selectedItem.isShareReceivedFile()) {
                    mStarreddSharedFile = selectedItem;
                }
                break;
        }

        // The shared file is recorded before the base runs the command, so it is already set when
        // the resulting file list arrives. Other commands leave both fields unchanged.
        super.onClickCmd(selectedFiles, cmd);
    }

    @Override
    public void OnAccountResultDeviceExist(PoAccountResultDeviceExist a_oPoResultData) {
    }

    @Override
    public void OnAccountResultDeviceEmailList(PoAccountResultDeviceEmailList a_oPoResultData) {
    }
}
