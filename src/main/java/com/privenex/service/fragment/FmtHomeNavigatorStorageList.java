/*
 * Shows the home navigator's storage list and turns the user's taps into calls on an outside
 * listener. onCreate builds the presenter, which builds the model and loads the primary and
 * secondary lists at once. onCreateView wraps the layout in a NavigatorListViewController and
 * fills it from the presenter, and onActivityCreated registers with the UI controller so that
 * later load callbacks and selection highlighting take effect. Short clicks pass a storage type,
 * plus the account for cloud entries, to the listener. Long clicks on cloud entries offer to
 * delete the account, after which the lists are reloaded and the listener is sent to FileBrowser.
 */
package com.privenex.service.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.constants.EStorageType;
import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.polink.UIStorageInfo;
import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.login.FmLoginManager;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter;
import com.privenex.service.component.NavigatorListViewController;
import com.privenex.service.data.UIHomeStatus;
import com.privenex.service.inf.UIHomeControllerChannel;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.List;

/**
 * Acts as the view of the presenter and model: the presenter calls onLoadPrimaryStorageList and
 * onLoadSecondaryStorageList after each list load, and asks this fragment for the account list and
 * the favorite guide flag because both need the Activity.
 */
public class FmtHomeNavigatorStorageList extends FmtPoCloudLogBase implements FmtHomeNavigatorStorageListPresenter.FmtHomeNavigatorStorageListView {
    public static final String TAG = FmtHomeNavigatorStorageList.class.getSimpleName();

    /** MVP Pattern 을 위한 변수 */
    private FmtHomeNavigatorStorageListPresenter mPresenter;

    /** Storage 목록을 보여주는 리스트 Controller */
    private NavigatorListViewController mNaviList;

    /** Storage 선택 Listener */
    private FmtHomeNavigatorStorageListListener mListener;
    
    /**
     * Passed unchanged as the last argument of every onClickStorage call made here; onStorageClick
     * sets it back to false before forwarding.
     */
    private boolean isCloudReg = false;
    
    /** Constructor */
    public FmtHomeNavigatorStorageList() {
        super();
    }

    /**
     * Model 에서 Primary Storage List (Home Window 에 보여지는 Navigator 의 상위 목록) Data를 Load 완료 후 호출 된다.
     * 실제 data를 View(ListView) 에 set 한다.
     */
    @Override
    public void onLoadPrimaryStorageList() {
        // mUIController is assigned in onActivityCreated, after onCreateView has built mNaviList.
        // The model already calls back while the presenter is built in onCreate, so this check
        // keeps mNaviList from being touched before it exists.
        if (mUIController != null) {
            mNaviList.setPrimaryStorageData(mPresenter.getPrimaryStorageList());
            // Re-applies the highlight for the storage type held in the home status once the new
            // rows are set.
            updateSelectState();
        }
    }

    /**
     * Model 에서 Secondary Storage List (Home Window 에 보여지는 Navigator 의 하위 목록) Data를 Load 완료 후 호출 된다.
     * 실제 data를 View(ListView) 에 set 한다.
     */
    @Override
    public void onLoadSecondaryStorageList() {
        if (mUIController != null) {
            mNaviList.setSecondaryStorageData(mPresenter.getSecondaryStorageList());
            updateSelectState();
        }
    }

    /**
     * Storage 선택 Listener 설정
     * @param listener - Storage 를 선택시 호출 될 Listener
     */
    public void setListener(FmtHomeNavigatorStorageListListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /** Presenter 생성 */
        mPresenter = new FmtHomeNavigatorStorageListPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        /** Controller 에게 해당 Fragment 의 정보를 전송한다. (관리를 위해) */
        mUIController = onFragmentBinded(TAG, this);

        // First highlight of the current storage, since callbacks made before this point skipped
        // it.
        updateSelectState();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fmt_home_navigator_storage_list, null);

        LinearLayout storage = (LinearLayout) rootView.findViewById(R.id.llStorage);
        mNaviList = new NavigatorListViewController(mActivity, storage);
        // Header row goes to the home screen, footer row starts adding a cloud account.
        mNaviList.getHeaderView().setOnClickListener(mHomeScreenListener);
        mNaviList.getFooterView().setOnClickListener(mAddStorageListener);

        // Fills from the lists the model already loaded during onCreate; the onLoad callbacks made
        // then were skipped because mUIController was still null.
        mNaviList.setPrimaryStorageData(mPresenter.getPrimaryStorageList());
        mNaviList.setSecondaryStorageData(mPresenter.getSecondaryStorageList());
        mNaviList.setStorageClickListener(mStorageClickListener);
        mNaviList.setStorageLongClickListener(mStorageLongClickListener);

        return rootView;
    }

    public void updateUI() {
        mPresenter.updateUI();
    }

    //외부 스토리지 접속 상태 확인
    public void checkConnect(){
        // Set only when some secondary entry's account id equals the currently connected id.
        boolean checkDeleteAccount = false;
        if(FmWebStorageAccount.m_bConnected) {
            for (UIStorageInfo storageInfo : mPresenter.getSecondaryStorageList()) {
                Account account = storageInfo.getAccount();
                if(account != null && account.getId().equals(FmWebStorageAccount.m_strCurrentID)) {
                    checkDeleteAccount = true;
                }
            }
            // Example: the connected account was deleted, so no entry matches; the listener is
            // sent to FileBrowser with no account and the connected flag is cleared. Nothing
            // happens when no external storage is connected.
            if(checkDeleteAccount == false){
                mListener.onClickStorage(EStorageType.FileBrowser, null, false);
                FmWebStorageAccount.m_bConnected = false;
            }
        }
    }

    public void updateSelectState() {
        if (mUIController != null) {
            // Requires the bound controller to implement UIHomeControllerChannel; its status
            // decides which row is highlighted.
            UIHomeStatus status = ((UIHomeControllerChannel)mUIController).getUIStatus();
            EStorageType currentStorageType = status.getStorageType();
            mNaviList.updateSelectState(currentStorageType);
        }
    }

    /** Fragment 내 Home Screen Storage 이동 버튼 선택 리스너 */
    private final View.OnClickListener mHomeScreenListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // With no listener set the tap is ignored and not logged.
            if (mListener != null) {
                PoHomeLogMgr.getInstance().recordNaviStorageClick(EStorageType.Home);
                mListener.onClickHomeScreen();
            }
        }
    };

    /** Fragment 내 Add Storage 버튼 선택 리스너*/
    private final View.OnClickListener mAddStorageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a network only a toast is shown and the listener is not told.
            if (!DeviceUtil.isNetworkEnable(CommonContext.getApplicationContext())) {
                Toast.makeText(mActivity, mActivity.getString(R.string.string_network_not_connect), Toast.LENGTH_SHORT).show();
                return;
            }
            if (mListener != null) {
                mListener.onClickAddCloud();
            }
        }
    };

    /** Fragment 내 Storage list Short Click 리스너 */
    private final NavigatorListViewController.OnStorageClickListener mStorageClickListener = new NavigatorListViewController.OnStorageClickListener() {
        @Override
        public void onStorageClick(UIStorageInfo storageInfo) {
            isCloudReg = false;
            EStorageType storageType = storageInfo.getType();
            if (mListener != null) {
                boolean isLocalStorageType = storageInfo.getType().isLocalStorageType(); // local Storage 여부
                PoHomeLogMgr.getInstance().recordNaviStorageClick(storageType);
                
                // Entries of the fixed upper section always go to the listener with a null
                // account.
                if (storageType.equals(EStorageType.FileBrowser) 
                        || storageType.equals(EStorageType.Recent) 
                        || storageType.equals(EStorageType.NewShare) 
                        || (storageType.equals(EStorageType.CoworkShare)) 
                        || storageType.equals(EStorageType.Favorite)) {
                    mListener.onClickStorage(storageType, null, isCloudReg);
                    // Tapping NewShare, CoworkShare or Favorite clears its new badge. For Favorite
                    // the guide flag is also stored as true, so isFirstFavorite then returns true
                    // and the next model load sets hasNew to false.
                    if (storageInfo.getType().equals(EStorageType.NewShare)
                            || (storageInfo.getType().equals(EStorageType.CoworkShare))
                            || storageInfo.getType().equals(EStorageType.Favorite)) {
                        if (storageInfo.getType().equals(EStorageType.Favorite)) {
                                PreferencesUtil.setAppPreferencesBool(mActivity.getApplicationContext(),
                                        "PoLink_COMMON_pref",
                                        "KEY_FAVORITE_GUIDE_SHOW",
                                        true);
                        }
                        storageInfo.setHasNew(false);
                        updateSelectState();
                    }
                }else {
                    // Local types carry no account, while cloud types pass the account the model
                    // attached to the entry.
                    if (isLocalStorageType) {
                        mListener.onClickStorage(storageType, null, isCloudReg);
                    } else {
                        // cloud Account get
                        mListener.onClickStorage(storageType, storageInfo.getAccount(), isCloudReg);
                    }
                }
            }
        }
    };

    /** Fragment 내 Storage list Long Click 리스너 */
    private final NavigatorListViewController.OnStorageLongClickListener mStorageLongClickListener = new NavigatorListViewController.OnStorageLongClickListener() {
        @Override
        public boolean onStorageLongClick(UIStorageInfo storageInfo) {
            // Returning true means the long click was consumed. Local storage types return false
            // and get no dialog.
            boolean result = false;
            if (!storageInfo.getType().isLocalStorageType()) {
                // Google Drive accounts cannot be removed here: a toast is shown and false is
                // returned.
                if (storageInfo.getType() == EStorageType.GoogleDrive) {
                    Toast.makeText(mActivity, getString(R.string.po_err_delete_device_config_account), Toast.LENGTH_SHORT).show();
                } else {
                    Account account = storageInfo.getAccount();
                    if (account != null) {
                        showDeleteCloud(storageInfo, account);
                    }
                    // True even when the entry has no account, so the long click is still consumed
                    // without a dialog.
                    result = true;
                }
            }
            return result;
        }
    };

    /**
     * long click 시 삭제 dialog 를 보여준다.
     * @param storageInfo - 선택 스토리지 정보
     * @param deleteAccount - 삭제 할 계정 정보
     */
    private void showDeleteCloud(final UIStorageInfo storageInfo, final Account deleteAccount) {
        // Only the positive button acts; any other choice closes the dialog and leaves everything
        // as it was.
        DlgFactory.createCustomDialog(mActivity, mActivity.getResources().getString(R.string.delete), R.drawable.popup_ico_warning,
                mActivity.getResources().getString(R.string.deletemessage),
                mActivity.getResources().getString(R.string.cm_btn_yes),
                mActivity.getResources().getString(R.string.cm_btn_no), null, true, new DialogListener() {
            @Override
            public void onClickDialogItem(boolean bPositive, boolean bNegative, boolean bNeutral, int which) {
                if (bPositive) {
                    // Reads a fresh account list, regenerated from the adapter, rather than the
                    // entries held by the model.
                    List<Account> accountList = loadAccount();
                    int size = accountList.size();
                    for (int i = 0; i < size; i++) {
                        Account account = accountList.get(i);
                        // Each && pair binds before the || chain, so the test holds when this
                        // account's service type corresponds to the pressed storage type, e.g.
                        // WS_DROPBOX with DropBox. GoogleDrive has no pair, and its long click
                        // never opens this dialog.
                        if (account.getType() == WSDefine.ServiceType.WS_DROPBOX
                                && storageInfo.getType() == EStorageType.DropBox
                                || account.getType() == WSDefine.ServiceType.WS_BOXNET
                                && storageInfo.getType() == EStorageType.Box
                                || account.getType() == WSDefine.ServiceType.WS_WEBDAV
                                && storageInfo.getType() == EStorageType.WebDAV
                                || account.getType() == WSDefine.ServiceType.WS_UCLOUD
                                && storageInfo.getType() == EStorageType.ucloud
                                || account.getType() == WSDefine.ServiceType.WS_ONEDRIVE
                                && storageInfo.getType() == EStorageType.OneDrive
                                || account.getType() == WSDefine.ServiceType.WS_SUGARSYNC
                                && storageInfo.getType() == EStorageType.SugarSync
                                || account.getType() == WSDefine.ServiceType.WS_FRONTIA
                                && storageInfo.getType() == EStorageType.Frontia
                                || account.getType() == WSDefine.ServiceType.WS_VDISK
                                && storageInfo.getType() == EStorageType.Vdisk
                                || account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD
                                && storageInfo.getType() == EStorageType.AmazonCloud

                             )
                        {
                            // Logs out with the matched account's service type but the id and
                            // password of the account chosen in the list, then deletes that chosen
                            // account.
                            FmLoginManager.getInstance().logOut(account.getType(), deleteAccount.getId(), deleteAccount.getPassword());
                            WebStorageAccountDatabaseAdapter.getInstance(mActivity).deleteAccount(deleteAccount);
                            FmWebStorageAccount.m_bConnected = false;
                        }
                    }
                    // Reloads both lists through the model so the navigator shows the accounts
                    // left in the database.
                    mPresenter.updateUI();
                    PoHomeLogMgr.getInstance().recordClickEvent("DisconnectExternalStroage", "", getCloudStorageLogName(storageInfo.getType()));
                    // After any confirmed delete the listener is sent to FileBrowser, whether or
                    // not an account matched.
                    mListener.onClickStorage(EStorageType.FileBrowser, null, isCloudReg);
                    Toast.makeText(mActivity, getString(R.string.deletecomplete), Toast.LENGTH_SHORT).show();
                }
            }
        }).show();
    }

    /**
     * Maps a cloud storage type to the label sent with the disconnect event, e.g. Box gives
     * "BoxNet" and ucloud gives "uCloud"; any type not listed, such as Frontia or AmazonCloud,
     * gives null.
     */
    private String getCloudStorageLogName(EStorageType storageType) {
        String storage = null;
        switch (storageType) {
            case GoogleDrive:
                storage = "GoogleDrive";
                break;
            case DropBox:
                storage = "DropBox";
                break;
            case Box:
                storage = "BoxNet";
                break;
            case ucloud:
                storage = "uCloud";
                break;
            case WebDAV:
                storage = "WebDAV";
                break;
            case OneDrive:
                storage = "OneDrive";
                break;
            case SugarSync:
                storage = "SugarSync";
                break;
        }
        return storage;
    }

    @Override
    public List<Account> loadAccount() {
        // Regenerates the adapter's accounts before reading them. Both the model's cloud entries
        // and the delete flow get their accounts here.
        WebStorageAccountDatabaseAdapter.getInstance(mActivity).regenerateAccounts();
        return WebStorageAccountDatabaseAdapter.getInstance(mActivity).getAccounts();
    }

    @Override
    public boolean isFirstFavorite() {
        // Reads the flag that a Favorite tap sets to true; the model shows the Favorite new badge
        // when this returns false.
        return PreferencesUtil.getAppPreferencesBool(mActivity.getApplicationContext(),
                                                        "PoLink_COMMON_pref",
                                                        "KEY_FAVORITE_GUIDE_SHOW");
    }

    /** Fragment 에서 사용 할 Listener */
    public interface FmtHomeNavigatorStorageListListener {
        public void onClickHomeScreen();                                        // Home Screen Storage 이동 선택
        public void onClickAddCloud();                                          // Cloud 추가 선택
        /**
         * account is null for local and fixed-section types; isCloudReg carries the fragment's
         * field as it stands.
         */
        public void onClickStorage(EStorageType type, Account account, boolean isCloudReg);       // Storage 선택 (Home Screen, Cloud 추가를 제외한 부분)
    }
}
