package com.privenex.service.fragment;

import java.util.ArrayList;

/**
 * Contract between the find-account list fragment and its presenter: the account list and the login/logout labels.
 */
public interface FmtFindAccountListPresenter {
    interface FmtFindAccountListView {
        String getLoginString(String email);
        String getLogoutEmail();
        void onInitAccountList(ArrayList<String> accountList);
    }

    void initAccountList(ArrayList<String> emailList);
    String getLogoutEmail();
    String getLoginString(String email);
    boolean isLogoutPosition(int position);
}
