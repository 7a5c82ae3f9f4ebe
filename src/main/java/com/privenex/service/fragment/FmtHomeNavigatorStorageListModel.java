/*
 * Builds the two storage lists the navigator shows from the kind of user and the storage on the
 * device, and tells the presenter after each load. The constructor fills both lists right away.
 * Each reload clears and refills the same ArrayList objects, so a list handed out by a getter
 * changes with later loads. The account list and the favorite flag are read through the presenter,
 * which forwards to the view.
 */
package com.privenex.service.fragment;

import com.privenex.common.constants.EStorageType;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.polink.UIStorageInfo;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.define.WSDefine;

import java.util.ArrayList;
import java.util.List;

/**
 * 화면에 보여지는 Storage 목록 Data를 Loading하는 Class
 * 상위 목록(L1) 과 하위 목록(L2)으로 구성되어 각각의 data를 따로 Loading 한다.
 */
public class FmtHomeNavigatorStorageListModel {

    /** MVP Pattern을 위한 변수 */
    private FmtHomeNavigatorStorageListPresenter mPresenter;

    /** 1 Level Storage List */
    private ArrayList<UIStorageInfo> mPrimaryStorageList;

    /** 2 Level Storage List */
    private ArrayList<UIStorageInfo> mSecondaryStorageList;

    /**
     * Constructor
     */
    public FmtHomeNavigatorStorageListModel(FmtHomeNavigatorStorageListPresenter presenter) {
        // The presenter must be set before initListData, because each load calls back into it.
        mPresenter = presenter;

        initListData();
    }

    /** data getter */
    public ArrayList<UIStorageInfo> getPrimaryStorageList() { return mPrimaryStorageList; }
    public ArrayList<UIStorageInfo> getSecondaryStorageList() { return mSecondaryStorageList; }

    private void initListData() {
        mPrimaryStorageList = new ArrayList<>();
        mSecondaryStorageList = new ArrayList<>();

        loadPrimaryStorageData();
        loadSecondaryStorageData();
    }

    /** L1 Data */
    public void loadPrimaryStorageData() {
        // Clearing first keeps repeated loads from adding the same entries twice.
        mPrimaryStorageList.clear();

        // File Browser
        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            mPrimaryStorageList.add(new UIStorageInfo(EStorageType.SDCard));  // Guest User Sdcard
        } else {
            // Orange Pro 사용자는 File Browser 없음
            if(!PoLinkUserInfo.getInstance().isOrangeProUser()){
                mPrimaryStorageList.add(new UIStorageInfo(EStorageType.FileBrowser));
            }
        }
        // Example: a non-guest user who is not Orange Pro ends with FileBrowser, Recent,
        // CoworkShare, Favorite. A guest who is not Orange Pro gets SDCard in place of
        // FileBrowser, and a non-guest Orange Pro user gets Recent alone.
        mPrimaryStorageList.add(new UIStorageInfo(EStorageType.Recent));



        // Orange Pro 사용자는 공유, 즐겨찾기 표기 하지 않는다
        if(!PoLinkUserInfo.getInstance().isOrangeProUser()) {
            UIStorageInfo info = null;

            info = new UIStorageInfo(EStorageType.CoworkShare);
            mPrimaryStorageList.add(info);
            // favorite 추가
            info = new UIStorageInfo(EStorageType.Favorite);
            // Example: the flag reads false before Favorite was ever tapped, so hasNew is true and
            // the badge shows; after a tap it reads true and the badge is gone.
            boolean isFirst = mPresenter.isFirstFavorite();
            info.setHasNew(!isFirst);
            mPrimaryStorageList.add(info);
        }

        // Called only after the list is complete, so the view reads the finished list.
        mPresenter.onLoadPrimaryStorageList();
    }

    /** L2 Data */
    public void loadSecondaryStorageData() {
        mSecondaryStorageList.clear();

        if (PoLinkUserInfo.getInstance().isGuestUser()) {
            // Guests get FileBrowser here and SDCard in the primary list, the reverse of other
            // users.
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.FileBrowser));
        } else {
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.SDCard));
        }

        // External SD card and USB entries are added only while the device reports them present.
        if (FmFileUtil.isExistSDCard()) {
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.ExtSdcard));
        }

        if (FmFileUtil.isExistUSB()) {
            mSecondaryStorageList.add(new UIStorageInfo(EStorageType.USB));
        }

        // Orange Pro 사용자는 외부 스토리지 표기 하지 않는다
        if(!PoLinkUserInfo.getInstance().isOrangeProUser()) {
            // Cloud entries always come after the local ones.
            addCloudStorage();
        }

        mPresenter.onLoadSecondaryStorageList();
    }

    private void addCloudStorage() {
        // One entry per account, in the order the view returns them, with the service type
        // choosing the storage type.
        List<Account> accountList = mPresenter.loadAccount();
        int size = accountList.size();
        for (int i = 0; i < size; i++) {
            Account account = accountList.get(i);

            UIStorageInfo storageInfo = null;
            if (account.getType() == WSDefine.ServiceType.WS_GOOGLE) {
                storageInfo = new UIStorageInfo(EStorageType.GoogleDrive);
            } else if (account.getType() == WSDefine.ServiceType.WS_DROPBOX) {
                storageInfo = new UIStorageInfo(EStorageType.DropBox);
            } else if (account.getType() == WSDefine.ServiceType.WS_BOXNET) {
                storageInfo = new UIStorageInfo(EStorageType.Box);
            } else if (account.getType() == WSDefine.ServiceType.WS_UCLOUD) {
                storageInfo = new UIStorageInfo(EStorageType.ucloud);
            } else if (account.getType() == WSDefine.ServiceType.WS_WEBDAV) {
                storageInfo = new UIStorageInfo(EStorageType.WebDAV);
            } else if (account.getType() == WSDefine.ServiceType.WS_ONEDRIVE) {
                storageInfo = new UIStorageInfo(EStorageType.OneDrive);
            } else if (account.getType() == WSDefine.ServiceType.WS_SUGARSYNC) {
                storageInfo = new UIStorageInfo(EStorageType.SugarSync);
            }else if(account.getType() == WSDefine.ServiceType.WS_FRONTIA){
                storageInfo = new UIStorageInfo(EStorageType.Frontia);
            }else if(account.getType() == WSDefine.ServiceType.WS_VDISK){
                storageInfo = new UIStorageInfo(EStorageType.Vdisk);
            }else if(account.getType() == WSDefine.ServiceType.WS_AMAZON_CLOUD) {
                storageInfo = new UIStorageInfo(EStorageType.AmazonCloud);
            }
            // Attaching the account lets clicks pass it to the listener and the delete dialog find
            // it.
            storageInfo.setAccount(account);
            mSecondaryStorageList.add(storageInfo);
        }
    }


}
