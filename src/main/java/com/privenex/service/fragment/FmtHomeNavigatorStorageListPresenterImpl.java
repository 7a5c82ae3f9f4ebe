/*
 * Links the fragment and the model. It creates the model in its constructor and passes list
 * getters and updateUI through to it. It also passes the model's account requests, favorite flag
 * reads and load-complete calls back to the view.
 */
package com.privenex.service.fragment;

import com.privenex.common.polink.UIStorageInfo;
import com.privenex.filemanager.webstorage.Account;

import java.util.ArrayList;
import java.util.List;

public class FmtHomeNavigatorStorageListPresenterImpl implements FmtHomeNavigatorStorageListPresenter {

    /** MVP Pattern을 위한 변수 */
    private FmtHomeNavigatorStorageListView mView;
    private FmtHomeNavigatorStorageListModel mModel;

    /**
     * Constructor
     */
    public FmtHomeNavigatorStorageListPresenterImpl(FmtHomeNavigatorStorageListView view) {
        mView = view;
        // The model loads both lists in its constructor, so the view's load callbacks already fire
        // here.
        mModel = new FmtHomeNavigatorStorageListModel(this);
    }


    @Override
    public void updateUI() {
        // Primary is loaded before secondary, and each load ends with its own view callback.
        mModel.loadPrimaryStorageData();
        mModel.loadSecondaryStorageData();
    }

    @Override
    public ArrayList<UIStorageInfo> getPrimaryStorageList() {
        return mModel.getPrimaryStorageList();
    }

    @Override
    public ArrayList<UIStorageInfo> getSecondaryStorageList() {
        return mModel.getSecondaryStorageList();
    }

    @Override
    public List<Account> loadAccount() {
        return mView.loadAccount();
    }

    @Override
    public boolean isFirstFavorite() {
        return mView.isFirstFavorite();
    }

    /** FmtHomeNavigatorStorageListView's methods */
    @Override
    public void onLoadPrimaryStorageList() { mView.onLoadPrimaryStorageList(); }

    @Override
    public void onLoadSecondaryStorageList() { mView.onLoadSecondaryStorageList(); }
}
