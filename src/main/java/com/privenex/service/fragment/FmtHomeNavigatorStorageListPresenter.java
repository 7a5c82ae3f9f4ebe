/*
 * The view supplies the accounts and the first-favourite flag and is told to load the primary and
 * secondary lists. The presenter repeats those calls for its own callers and also hands out both
 * lists as UIStorageInfo items.
 */
package com.privenex.service.fragment;

import com.privenex.common.polink.UIStorageInfo;
import com.privenex.filemanager.webstorage.Account;
import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the navigator storage lists (full and mini) and their presenter.
 */
public interface FmtHomeNavigatorStorageListPresenter {
    interface FmtHomeNavigatorStorageListView {
        boolean isFirstFavorite();
        List<Account> loadAccount();
        void onLoadPrimaryStorageList();
        void onLoadSecondaryStorageList();
    }

    void updateUI();
    ArrayList<UIStorageInfo> getPrimaryStorageList();
    ArrayList<UIStorageInfo> getSecondaryStorageList();
    List<Account> loadAccount();
    boolean isFirstFavorite();
    void onLoadPrimaryStorageList();
    void onLoadSecondaryStorageList();
}
