/*
 * Runs the home screen's toolbar. It installs the given toolbar as the support action bar and
 * builds a navigation icon, a logo view, a title button that opens a folder-path popup, and a zip
 * encoding spinner. It then shows or hides option-menu items from the controller's current UI
 * status. Menu items are only looked up once a menu arrives through onCreateOptionsMenu or
 * onPrepareOptionsMenu, and until then updateActionBar has no effect. Item clicks, popup choices,
 * spinner changes and cast callbacks are all forwarded to the ActNHomeActionBarListener, so the
 * host activity carries out the actual actions, while lifecycle methods register and unregister
 * this object with PoChromeCastReflectionAPI.
 */
package com.privenex.service.mgr;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.LayoutParams;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.balysv.materialmenu.MaterialMenuDrawable.IconState;
import com.balysv.materialmenu.MaterialMenuDrawable.Stroke;
import com.privenex.ServiceMenuUtil;
import com.privenex.akaribbon.rule.ui.CheckableRelativeLayout;
import com.privenex.common.CustomMenuItem;
import com.privenex.common.PermissionManager;
import com.privenex.common.constants.ESortType;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.polink.cowork.PoLinkCoworkManager;
import com.privenex.filemanager.polink.message.PoLinkMessageManager;
import com.privenex.office.link.R;
import com.privenex.push.PoLinkHttpPushData;
import com.privenex.service.component.FolderPathPopupWindow;
import com.privenex.service.component.FolderPathPopupWindow.FolderPathPopupWindowListener;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.statistics.chromecast.PoChromeCastChannel;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

/**
 * Implements PoChromeCastChannel so the cast reflection layer can call back into this object;
 * those callbacks near the end of the class mostly pass straight through to the listener.
 */
public class ActNHomeActionBarMgr implements PoChromeCastChannel {

    private final AppCompatActivity mActivity;
    private final ActionBar mActionBar;
    private final Toolbar mToolbar;
    private final UIHomeControllerChannel mUIController;
    private final ActNHomeActionBarListener mListener;
    /**
     * Set to true right after setupMenu fills the MenuItem fields; updateActionBar does nothing
     * while it is false, because before then those fields are still null.
     */
    private boolean mIsSetup = false;

    /**
     * Kept so onOptionsItemSelected can look items up by id again after changing their checked
     * state.
     */
    private Menu mMenu;
    private MenuItem mZipExtract;
    private MenuItem mTextSearch;
    private MenuItem mSort;
    private MenuItem mSortByGroup;
    private MenuItem mSortByName;
    private MenuItem mSortByDate;
    private MenuItem mSortByFavoriteDate;
    private MenuItem mSortBySize;
    private MenuItem mSortByShareOwner;
    private MenuItem mSortByType;
    private MenuItem mAddFolder;
    private MenuItem mPremium;
    private MenuItem mCast;
    private MenuItem mSetting;
    private MenuItem mPcConnect;
    /**
     * Wraps the share item so it can carry a badge; it is null until setupMenu runs, which is why
     * setNewMessageCount checks it.
     */
    private CustomMenuItem mShare;

    private MenuItem mPartialUpload;
    private MenuItem mSetAdInfo;

    /**
     * Inflated once in initialize and reused as the action bar custom view whenever the current
     * storage type is Zip.
     */
    private View mZipCustomView;
    private Spinner mZipSpinner;

    /**
     * Used as the home-as-up indicator; updateNavigateIcon animates it between burger and arrow.
     */
    private MaterialMenuDrawable mNaviIcon;

    /**
     * Shown as the custom title while the navigation drawer or the right panel is open.
     */
    private ImageView mIvLogoTitle;
    /**
     * Shows the current folder name or storage name, and when tapped opens the folder path popup.
     */
    private Button mBtnTitle;

    /**
     * setSupportActionBar must run before getSupportActionBar, or mActionBar would not be the bar
     * built on this toolbar, and initialize needs mActionBar to be set.
     */
    public ActNHomeActionBarMgr(AppCompatActivity activity, Toolbar toolbar, UIHomeControllerChannel controllerChannel, ActNHomeActionBarListener listner) {
        mActivity                   = activity;
        mToolbar                    = toolbar;
        mActivity.setSupportActionBar(mToolbar);
        mActionBar = mActivity.getSupportActionBar();
        mUIController               = controllerChannel;
        mListener                   = listner;

        initialize();
    }

    public void initialize() {
        // Starts in the burger state; the zip view later switches it to an arrow through
        // updateNavigateIcon.
        mNaviIcon = new MaterialMenuDrawable(mActivity, Color.WHITE, Stroke.THIN, 1, 800, 400);
        mNaviIcon.setIconState(IconState.BURGER);
        mActionBar.setHomeAsUpIndicator(mNaviIcon);
        mActionBar.setDisplayHomeAsUpEnabled(true);

        mIvLogoTitle = new ImageView(mActivity);
        mIvLogoTitle.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        mIvLogoTitle.setImageResource(R.drawable.cmd_navi_ico_logo);
        mIvLogoTitle.setBackgroundResource(R.drawable.translucent);

        mBtnTitle = new Button(mActivity);
        mBtnTitle.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        mBtnTitle.setBackgroundResource(R.drawable.btn_action_bg);
        // Single line with an end ellipsis, so a long folder name is cut off with an ellipsis
        // instead of making the toolbar taller.
        mBtnTitle.setSingleLine();
        mBtnTitle.setEllipsize(TruncateAt.END);
        mBtnTitle.setTextSize(0, mActivity.getResources().getDimensionPixelSize(R.dimen.titleTextSize));
        mBtnTitle.setTextColor(Color.WHITE);
        // Taps are ignored during action mode. Otherwise a popup is built from the current storage
        // type and storage stack. Back is enabled only with at least two stack entries: a root
        // plus one subfolder gives size 2 and enables it, while a root alone gives size 1 and
        // disables it.
        mBtnTitle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (mUIController.isActionMode()) {

                } else {
                    EStorageType storageType = mUIController.getUIStatus().getStorageType();
                    ArrayList<FmFileItem> storageList = mUIController.getUIStatus().getStorageStack();
                    boolean enableBack = storageList.size() >= 2;
                    FolderPathPopupWindow popup = new FolderPathPopupWindow(v);
                    popup.makeFolderList(storageType, storageList);
                    popup.setBackButtonEnable(enableBack);
                    popup.setFolderPathClickListener(new FolderPathPopupWindowListener() {
                        public void onClickFolder(FmFileItem item) {
                            // A chosen folder goes to the listener, and back goes through the
                            // activity's onBackPressed, so it follows the same path as the system
                            // back key.
                            mListener.onClickFolder(item);
                        }

                        public void onClickBack() {
                            mActivity.onBackPressed();
                        }
                    });
                    popup.show();
                }
            }
        });

        // Runs once here, ahead of the channel registration in onResume and the route button
        // registration in onCreateOptionsMenu.
        PoChromeCastReflectionAPI.initMediaRouterObject(mActivity);

        // Inflated with no parent; it is attached later through setCustomView, which supplies its
        // own layout params.
        mZipCustomView = LayoutInflater.from(mActivity).inflate(R.layout.fmt_zip_custom_actionmode, null);
        mZipSpinner = (Spinner) mZipCustomView.findViewById(R.id.encoding_spinner);
        String[] encodingItem = mActivity.getResources().getStringArray(R.array.zip_encoding_type_array);
        ArrayList<CharSequence> encodingList = new ArrayList<CharSequence>();
        // The strings are copied into an ArrayList<CharSequence> because ZipExtractAdapter takes
        // that type.
        for (String item : encodingItem) {
            encodingList.add(item);
        }
        mZipSpinner.setAdapter(new ZipExtractAdapter(mActivity, encodingList));
        // Preselects index 7, so zip_encoding_type_array must have at least eight entries.
        mZipSpinner.setSelection(7);
        mZipSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            // The position is an index into the encoding array, passed to the listener unchanged.
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null)
                    mListener.onZipEncodingChanged(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Paired with onPause, so the channel is registered only while the activity is in the
     * foreground.
     */
    public void onResume() {
        PoChromeCastReflectionAPI.registChromeCastChannel(mActivity, this);
    }

    /**
     * Every id looked up here must exist in the act_n_home menu. findItem returns null for a
     * missing id, and the later setVisible calls on that field would then throw.
     */
    private void setupMenu(final Menu menu) {
        mMenu = menu;
        mZipExtract         = menu.findItem(R.id.zipExtract);
        mTextSearch         = menu.findItem(R.id.text_search);
        mSort               = menu.findItem(R.id.sort);
        mSortByFavoriteDate = menu.findItem(R.id.sortByFavoriteDate);
        mSortByName         = menu.findItem(R.id.sortByName);
        mSortByType         = menu.findItem(R.id.sortByType);
        mSortBySize         = menu.findItem(R.id.sortBySize);
        mSortByDate         = menu.findItem(R.id.sortByDate);
        mSortByShareOwner   = menu.findItem(R.id.sortByShareOwner);
        mSortByGroup        = menu.findItem(R.id.sortByGroup);
        mAddFolder          = menu.findItem(R.id.addFolder);
        mPremium            = menu.findItem(R.id.premium);
        mCast               = menu.findItem(R.id.media_route_menu_item);
        mSetting            = menu.findItem(R.id.setting);
        mPcConnect          = menu.findItem(R.id.pc_connect);

        mPartialUpload      = menu.findItem(R.id.partialUpload);
        mSetAdInfo          = menu.findItem(R.id.ad_info);

        // The share item is read once and wrapped, and later code reaches the raw item through
        // getMenuItem.
        MenuItem menuShare = menu.findItem(R.id.share);
        mShare = new CustomMenuItem(mActivity, menuShare);
    }

    public void onPause() {
        PoChromeCastReflectionAPI.unregistChromeCastChannel(this);
    }

    /**
     * Releases the route button registered in onCreateOptionsMenu.
     */
    public void onDestroy() {
        PoChromeCastReflectionAPI.unregistMediaRouteButton();
    }

    /**
     * Both drawer events refresh the whole bar, because the menu and title branches test
     * isNavigationShow.
     */
    public void onNavigatorOpened() {
        updateActionBar();
    }

    public void onNavigatorClosed() {
        updateActionBar();
    }

    /**
     * Has two layouts. In Zip storage only the extract item and the encoding spinner remain, and
     * everything else is hidden. For any other storage, the menu, title and icon are rebuilt from
     * the UI status.
     */
    public void updateActionBar() {
        if (mIsSetup) {
            if (mUIController.getUIStatus().getStorageType().equals(EStorageType.Zip)) {
                mZipExtract.setVisible(true);
                // Guest users still see the extract item but cannot press it.
                if (PoLinkUserInfo.getInstance().isGuestUser()) {
                    mZipExtract.setEnabled(false);
                }
                mTextSearch.setVisible(false);
                mSort.setVisible(false);
                mAddFolder.setVisible(false);
                mPremium.setVisible(false);
                mCast.setVisible(false);
                mSetting.setVisible(false);
                mPcConnect.setVisible(false);
                mShare.setVisible(false);

                mPartialUpload.setVisible(false);
                mSetAdInfo.setVisible(false);

                // The spinner view takes the title's place, so the plain title text is switched
                // off.
                mActionBar.setHomeButtonEnabled(true);
                mActionBar.setDisplayShowTitleEnabled(false);
                mActionBar.setDisplayShowCustomEnabled(true);
                LayoutParams params = new LayoutParams(-2, -1);
                mActionBar.setCustomView(mZipCustomView, params);

                updateNavigateIcon();
            } else {
                updateActionBarMenu();
                updateActionBarTitle();
                updateNavigateIcon();
            }
        }
    }

    /**
     * Order matters: inflate, adjust the media route item, fill the fields, set the flag so
     * updateActionBar does something, then register the route button on the finished menu.
     */
    public void onCreateOptionsMenu(Menu menu) {
        mActivity.getMenuInflater().inflate(R.menu.act_n_home, menu);
        ServiceMenuUtil.updateMenuItemForMediaRouteByTarget(mActivity, menu, R.id.media_route_menu_item);
        setupMenu(menu);
        mIsSetup = true;
        updateActionBar();
        PoChromeCastReflectionAPI.registMediaRouteButton(menu, R.id.media_route_menu_item);
    }

    /**
     * If this call arrives before onCreateOptionsMenu has set the menu up, it does the setup
     * itself. After that, each call resyncs the sort check marks and the share badge.
     */
    public void onPrepareOptionsMenu(Menu menu) {
        if (!mIsSetup) {
            setupMenu(menu);
            mIsSetup = true;
            updateActionBar();
        }

        // The check marks here come from the UI status sort type, while updateActionBarMenuSort
        // uses the storage type's own current sort.
        ESortType currentSortType = mUIController.getUIStatus().getSortType();
        mSortByName.setChecked(currentSortType.equals(ESortType.Name));
        mSortByType.setChecked(currentSortType.equals(ESortType.DocType));
        mSortBySize.setChecked(currentSortType.equals(ESortType.Size));
        mSortByDate.setChecked(currentSortType.equals(ESortType.Date));
        mSortByFavoriteDate.setChecked(currentSortType.equals(ESortType.FavoriteDate));
        mSortByShareOwner.setChecked(currentSortType.equals(ESortType.ShareOwner));
        mSortByGroup.setChecked(currentSortType.equals(ESortType.Group));

        // Non-OrangePro users see the sum of both counts on the share badge: 3 new group messages
        // plus 2 unread cowork items gives a badge of 5. OrangePro users see only the 3.
        int count = PoLinkMessageManager.getInstance().getData().getGroupNewMessageCount();
        int unreadCount = PoLinkCoworkManager.getInstance().getData().getUnreadCount();

        if (PoLinkUserInfo.getInstance().isOrangeProUser()) {
            setNewMessageCount(count);
        } else {

            setNewMessageCount(count + unreadCount);
        }
    }

    /**
     * Always returns true, so every item counts as handled, including the home button. During
     * action mode nothing is dispatched.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mUIController.isActionMode()) {

        } else {
            // Logs before dispatch; recordOptionsItemEvent only logs sort, add folder, setting and
            // PC connect.
            recordOptionsItemEvent(item.getItemId());

            if (item.getItemId() == R.id.sortByName || item.getItemId() == R.id.sortByType ||
                    item.getItemId() == R.id.sortBySize || item.getItemId() == R.id.sortByDate ||
                    item.getItemId() == R.id.sortByShareOwner || item.getItemId() == R.id.sortByGroup  ||
                    item.getItemId() == R.id.sortByFavoriteDate) {
                // Checks the clicked sort item and unchecks the other six, so the sort items act
                // as a single-choice group.
                mSortByName.setChecked(R.id.sortByName == item.getItemId());
                mSortByType.setChecked(R.id.sortByType == item.getItemId());
                mSortBySize.setChecked(R.id.sortBySize == item.getItemId());
                mSortByDate.setChecked(R.id.sortByDate == item.getItemId());
                mSortByFavoriteDate.setChecked(R.id.sortByFavoriteDate == item.getItemId());
                mSortByShareOwner.setChecked(R.id.sortByShareOwner == item.getItemId());
                mSortByGroup.setChecked(R.id.sortByGroup == item.getItemId());

                // Reads back which item is checked. After the step above exactly one is checked,
                // so the first match is the clicked item. Unknown would remain only if no lookup
                // found a checked item, and then the listener is not called.
                ESortType sortType = ESortType.Unknown;
                if (mMenu.findItem(R.id.sortByName).isChecked()) {
                    sortType = ESortType.Name;
                } else if (mMenu.findItem(R.id.sortByType).isChecked()) {
                    sortType = ESortType.DocType;
                } else if (mMenu.findItem(R.id.sortBySize).isChecked()) {
                    sortType = ESortType.Size;
                } else if (mMenu.findItem(R.id.sortByDate).isChecked()) {
                    sortType = ESortType.Date;
                } else if(mMenu.findItem(R.id.sortByFavoriteDate).isChecked()){
                    sortType = ESortType.FavoriteDate;
                } else if (mMenu.findItem(R.id.sortByShareOwner).isChecked()) {
                    sortType = ESortType.ShareOwner;
                } else if (mMenu.findItem(R.id.sortByGroup).isChecked()) {
                    sortType = ESortType.Group;
                }
                if (!sortType.equals(ESortType.Unknown)) {
                    mListener.onClickSortType(sortType);
                }

                // Tracked for every sort choice, whichever sort type was picked.
                PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_ACTIONBAR_SORT");

            } else {
                if (item.getItemId() == R.id.premium) {
                    mListener.onClickPremium();

                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_ACTIONBAR_PREMIUM_SERVICE");

                } else if (item.getItemId() == R.id.setting) {
                    mListener.onClickSetting();
                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_ACTIONBAR_SETTING");
                } else if (item.getItemId() == R.id.addFolder) {
                    mListener.onClickAddFolder();
                    PoLinkGoogleAnalytics.trackUiActionCategoryButtonEventNoValue("FILEBROWSER_CLICK_ACTIONBAR_NEWFOLDER");
                } else if (item.getItemId() == R.id.share) {
                    mListener.onClickCommunication();
                } else if (item.getItemId() == R.id.text_search) {
                    mListener.onClickSearch();
                } else if (item.getItemId() == R.id.pc_connect) {
                    // The string tells the listener the request came from the overflow menu.
                    mListener.onClickPcConnect("PATH_OVER_FLOW_MENU");
                }
                else if (item.getItemId() == android.R.id.home) {
                    mListener.onClickHome();
                } else if (item.getItemId() == R.id.zipExtract) {
                    mListener.onClickZipExtract();
                } else if (item.getItemId() == R.id.partialUpload) {
                    mListener.onClickPartialUploadSetting();
                } else if (item.getItemId() == R.id.ad_info) {
                    mListener.onClickAdOptionSetting();
                }
            }
        }
        return true;
    }

    /**
     * Ids other than the four listed fall through the switch and are not logged.
     */
    private void recordOptionsItemEvent(int itemId) {
        switch (itemId) {
            case R.id.sort:
                PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "Sort");
                break;
            case R.id.addFolder:
                PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "NewFoler");
                break;
            case R.id.setting:
                PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "Setting");
                break;
            case R.id.pc_connect:
                PoHomeLogMgr.getInstance().recordClickEvent("OverFlowMenu", "InstallPCOffice");
                break;
        }
    }

    /**
     * Sets item visibility for every storage type except Zip. Later assignments override earlier
     * ones, so the user-type check on mPremium below decides its final state.
     */
    private void updateActionBarMenu() {
        UIHomeStatus status = mUIController.getUIStatus();

        mZipExtract.setVisible(false);
        // While the drawer or the right panel is open, search and add folder are hidden whatever
        // the storage type.
        if (mUIController.isNavigationShow()) {
            mTextSearch.setVisible(false);
            mAddFolder.setVisible(false);
            mPremium.setVisible(true);
        } else if (mUIController.isRightPanelShow()) {
            mTextSearch.setVisible(false);
            mAddFolder.setVisible(false);
            mPremium.setVisible(true);
        } else {
            // Search shows only for storage that is neither external storage nor a cloud drive.
            mTextSearch.setVisible(!status.getStorageType().isExtStorageType() && !status.getStorageType().isCloudDriveType());

            // Premium users on a cloud drive always get add folder. Otherwise the KitKat ExtSdcard
            // case is tested first and hides it. Cloud, local and FileBrowser storage show it. For
            // example, a non-premium user on ExtSdcard on KitKat gets no add folder item.
            boolean visibleAddFolder = false;
            if (PoLinkUserInfo.getInstance().isPremiumServiceUser() && status.getStorageType().isCloudDriveType() ) {
                visibleAddFolder = true;
            } else {
                if (DeviceUtil.isKitkat() && status.getStorageType() == EStorageType.ExtSdcard)
                    visibleAddFolder = false;
                else if (status.getStorageType().isCloudDriveType() || status.getStorageType().isLocalStorageType())
                    visibleAddFolder = true;
                else if(status.getStorageType().equals(EStorageType.FileBrowser))
                    visibleAddFolder = true;
                else if(PoLinkUserInfo.getInstance().isGuestUser() && status.getStorageType().isLocalStorageType())
                    visibleAddFolder = true;
            }
            mAddFolder.setVisible(visibleAddFolder);
            mPremium.setVisible(true);
        }

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mActivity.getApplicationContext());
        pref.getBoolean("KeyUseAutoLocalSynchronize", false);
        if (!PermissionManager.getInstance().hasStoragePermission(mActivity)) {
        }

        // Always true here, so the next lines show home-as-up, share, setting and PC connect. Cast
        // shows only if the cast library can be loaded.
        boolean enableActionbarMenu = true;

        mActionBar.setDisplayHomeAsUpEnabled(enableActionbarMenu);
        mCast.setVisible(enableActionbarMenu && PoChromeCastReflectionAPI.isImportChromeCastLibrary());
        mShare.getMenuItem().setVisible(enableActionbarMenu);
        mSetting.setVisible(enableActionbarMenu);
        mPremium.setVisible(enableActionbarMenu);
        mPcConnect.setVisible(enableActionbarMenu);

        // Decides the final premium visibility: only basic service or orange free users see it.
        // This overrides the setVisible(true) calls made above.
        if (PoLinkUserInfo.getInstance().isBasicServiceUser()
                || PoLinkUserInfo.getInstance().isOrangeFreeUser()) {
            mPremium.setVisible(true);
        } else {
            mPremium.setVisible(false);
        }

        if (enableActionbarMenu == true) {
            mPcConnect.setTitle(R.string.pc_office_install_title);
        }

        // Partial upload and ad info stay hidden in this mode; no branch here shows them.
        mPartialUpload.setVisible(false);


        mSetAdInfo.setVisible(false);

        updateActionBarMenuSort();
    }

    /**
     * Hides the whole sort group while a side panel is open or on Home. Otherwise the storage
     * type's sort-option bit mask picks which sort items appear.
     */
    private void updateActionBarMenuSort() {
        if (mUIController.isNavigationShow() || mUIController.isRightPanelShow()) {
            mSort.setVisible(false);
            mSortByName.setVisible(false);
            mSortByType.setVisible(false);
            mSortBySize.setVisible(false);
            mSortByDate.setVisible(false);
            mSortByFavoriteDate.setVisible(false);
            mSortByShareOwner.setVisible(false);
            mSortByGroup.setVisible(false);
        } else {
            EStorageType currentStorage = mUIController.getUIStatus().getStorageType();
            ESortType currentSort = currentStorage.getCurrentSortType();
            // Bit mask: 1 name, 2 type, 4 size, 8 date, 16 share owner, 32 group, 64 favorite
            // date. For example, 13 = 1 + 4 + 8 shows name, size and date only.
            int sortOption = currentStorage.getSupportSortOption();
            if (currentStorage.equals(EStorageType.Home)) {

                mSort.setVisible(false);

                mSortByName.setVisible(false);
                mSortByType.setVisible(false);
                mSortBySize.setVisible(false);
                mSortByDate.setVisible(false);
                mSortByFavoriteDate.setVisible(false);
                mSortByShareOwner.setVisible(false);
                mSortByGroup.setVisible(false);
            } else {

                mSort.setVisible(true);

                mSortByName.setVisible((sortOption & 1) > 0);
                mSortByType.setVisible((sortOption & 2) > 0);
                mSortBySize.setVisible((sortOption & 4) > 0);
                mSortByDate.setVisible((sortOption & 8) > 0);
                mSortByFavoriteDate.setVisible((sortOption & 64) > 0);
                mSortByShareOwner.setVisible((sortOption & 16) > 0);
                mSortByGroup.setVisible((sortOption & 32) > 0);

                // The check marks follow the storage type's current sort, so switching storage
                // moves the check to that storage's own sort.
                mSortByName.setChecked(currentSort.equals(ESortType.Name));
                mSortByType.setChecked(currentSort.equals(ESortType.DocType));
                mSortBySize.setChecked(currentSort.equals(ESortType.Size));
                mSortByDate.setChecked(currentSort.equals(ESortType.Date));
                mSortByFavoriteDate.setChecked(currentSort.equals(ESortType.FavoriteDate));
                mSortByShareOwner.setChecked(currentSort.equals(ESortType.ShareOwner));
                mSortByGroup.setChecked(currentSort.equals(ESortType.Group));
            }

        }
        // Runs after the branches above and overrides them, hiding the sort entry for guest users
        // in FileBrowser, Favorite, CoworkShare and NewShare.
        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            UIHomeStatus status = mUIController.getUIStatus();
            if (status.getStorageType().equals(EStorageType.FileBrowser) || status.getStorageType().equals(EStorageType.Favorite) || status.getStorageType().equals(EStorageType.CoworkShare) || status.getStorageType().equals(EStorageType.NewShare)) {
                mSort.setVisible(false);
            }
        }
    }

    /**
     * Picks the custom title. The logo is shown while a side panel is open, and the home button is
     * disabled only for the right panel. A disabled Home title button is shown on Home storage.
     * Any other storage gets the folder title button.
     */
    private void updateActionBarTitle() {
        if (mUIController.isNavigationShow()) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            LayoutParams params = new LayoutParams(-2, -1);
            mActionBar.setCustomView(mIvLogoTitle, params);
        } else if (mUIController.isRightPanelShow()) {
            mActionBar.setHomeButtonEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            LayoutParams params = new LayoutParams(-2, -1);
            mActionBar.setCustomView(mIvLogoTitle, params);
        } else if (mUIController.getUIStatus().getStorageType().equals(EStorageType.Home)) {
            mActionBar.setHomeButtonEnabled(true);
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            LayoutParams params = new LayoutParams(-2, -1);
            mActionBar.setCustomView(mBtnTitle, params);
            // On Home the button is disabled and shows Home's own string, so tapping it opens no
            // popup.
            mBtnTitle.setEnabled(false);
            mBtnTitle.setText(EStorageType.Home.getResId());
        } else {
            mActionBar.setHomeButtonEnabled(true);
            this.updateActionBarTitleButton();
        }
    }

    /**
     * The button is disabled for Recent, NewShare, CoworkShare and Favorite. With at least two
     * stack entries it shows the current folder's file name. Otherwise it shows the storage type's
     * name, so a root alone shows, for example, the storage's label.
     */
    private void updateActionBarTitleButton() {
        EStorageType storageType = mUIController.getUIStatus().getStorageType();
        ArrayList<FmFileItem> storageList = mUIController.getUIStatus().getStorageStack();

        mBtnTitle.setEnabled(!storageType.equals(EStorageType.Recent) && !storageType.equals(EStorageType.NewShare) && !storageType.equals(EStorageType.CoworkShare) && !storageType.equals(EStorageType.Favorite));
        boolean enableButton = storageList.size() >= 2;
        if (enableButton == true) {
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            LayoutParams params = new LayoutParams(-2, -1);
            mActionBar.setCustomView(mBtnTitle, params);
            FmFileItem currentItem = mUIController.getUIStatus().getCurrentStorage();
            // With no current storage item, the button keeps whatever text it had before.
            if (currentItem != null) {
                mBtnTitle.setText(currentItem.getFileName());
            }
        } else {
            mActionBar.setDisplayShowTitleEnabled(false);
            mActionBar.setDisplayShowCustomEnabled(true);
            LayoutParams params = new LayoutParams(-2, -1);
            mActionBar.setCustomView(mBtnTitle, params);
            mBtnTitle.setText(storageType.getResId());
        }
    }

    /**
     * Aims for an arrow in Zip storage and a burger otherwise. A running animation is stopped
     * first so the new one starts from a stopped state.
     */
    private void updateNavigateIcon() {
        IconState targetState = IconState.BURGER;
        if (mUIController.getUIStatus().getStorageType().equals(EStorageType.Zip)) {
            targetState = IconState.ARROW;
        }
        IconState currentState = mNaviIcon.getIconState();
        if (mNaviIcon.isRunning()) {
            mNaviIcon.stop();
            mNaviIcon.animateIconState(targetState, false);
        } else {
            mNaviIcon.animateIconState(targetState, false);
        }
    }

    /**
     * Can be called before the menu exists; the null check skips the badge until setupMenu has
     * created mShare.
     */
    public void setNewMessageCount(int count) {
        if (mShare != null) {
            mShare.setBadgeCount(count);
        }
    }

    /**
     * An inner class, so getDropDownView can read mZipSpinner to mark the selected row.
     */
    public class ZipExtractAdapter extends ArrayAdapter<CharSequence> {
        private LayoutInflater mInflater;
        private int mLayoutId;

        public ZipExtractAdapter(Context context, ArrayList<CharSequence> list) {
            // The closed spinner uses the platform simple_spinner_item, while open dropdown rows
            // use zip_spinner_dropdown_item from mLayoutId.
            super(context, android.R.layout.simple_spinner_item, list);
            mInflater = (LayoutInflater) context.getSystemService("layout_inflater");
            mLayoutId = R.layout.zip_spinner_dropdown_item;
        }

        /**
         * Reuses the platform row and only restyles its text view's color and background for
         * display on the toolbar.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view.findViewById(16908308);
            textView.setTextColor(-1);
            textView.setBackgroundResource(R.drawable.abc_spinner_mtrl_am_alpha);
            return view;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            CheckableRelativeLayout view;
            // The selected position is read on each call, so the check mark follows the current
            // selection. The dropdown layout's root must be a CheckableRelativeLayout holding a
            // TextView under the same id.
            int selectedPos = mZipSpinner.getSelectedItemPosition();
            if (convertView == null) {
                view = (CheckableRelativeLayout) mInflater.inflate(mLayoutId, parent, false);
            } else {
                view = (CheckableRelativeLayout) convertView;
            }
            TextView textView = (TextView) view.findViewById(16908308);
            textView.setText(getItem(position));
            view.setChecked(selectedPos == position);
            return view;
        }
    }

    public void onWebSearchResult(ArrayList<FmFileItem> alFileItem) {
        if (mIsSetup) {
        }
    }

    /**
     * Reports cast as active exactly when the route button is showing.
     */
    public boolean isChromeCastActivated() {
        return PoChromeCastReflectionAPI.isShowMediaRouteButton();
    }

    /**
     * Only the file item goes to the listener; the mediaMgr argument is not used.
     */
    public void excuteFileItem(Object mediaMgr, FmFileItem item) {
        mListener.onChromecastExcuteFileItem(item);
    }

    public void onCastDeviceConnected() {
    }

    public void onCastDeviceDisConnected(String appId, String deviceName) {
    }

    /**
     * Availability changes go straight to the listener, which decides what to show.
     */
    public void onCastAvailabilityChanged(boolean available) {
        mListener.onChromecastStatusChanged(available);
    }

    public void onClickChromCast() {
        mListener.onClickChromcast();
    }

    /**
     * Implemented by the host. Every action started from the toolbar, the title popup or the zip
     * spinner arrives through one of these methods.
     */
    public interface ActNHomeActionBarListener {
        void onZipEncodingChanged(int position);

        void onChromecastExcuteFileItem(FmFileItem fmFileItem);

        void onClickChromcast();

        void onChromecastStatusChanged(boolean available);

        void onClickHome();

        void onClickZipExtract();

        void onClickSortType(ESortType eSortType);

        void onClickAddFolder();

        void onClickPremium();

        void onClickSetting();

        void onClickSearch();

        void onClickFolder(FmFileItem fmFileItem);

        void onClickPartialUploadSetting();

        /**
         * Receives a label for where the request started, such as the overflow menu label passed
         * from onOptionsItemSelected.
         */
        void onClickPcConnect(String originalPath);

        void onClickAdOptionSetting();

        void onClickCommunication();


    }

    /**
     * Hides the main items while a contextual action mode covers the bar. It reads the item fields
     * without checking mIsSetup, so it must only run after the menu has been set up.
     */
    public void onActionModeAttached() {
        mZipExtract.setVisible(false);
        mTextSearch.setVisible(false);
        mSort.setVisible(false);
        mAddFolder.setVisible(false);
        mPremium.setVisible(false);
        mCast.setVisible(false);
        mSetting.setVisible(false);
        mPcConnect.setVisible(false);
        mShare.setVisible(false);
    }

    /**
     * Recomputes the whole bar from the current status instead of undoing the hides one by one.
     */
    public void onActionModeDetached() {
        updateActionBar();
    }

    public void onPushReceived(PoLinkHttpPushData pushData) {
    }
}
