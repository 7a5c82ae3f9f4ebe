/*
 * The nested PrefAccountInfoView is the view side: one show flag per plan badge, plus name, email,
 * storage usage, and registration time with a guest flag. The outer methods are the presenter
 * side: setters and getters for the same values and for a load-complete flag.
 */
package com.privenex.service.setting;


/**
 * Contract between the account-info preference and its presenter, which keeps the account values.
 */
public interface PrefAccountInfoPresenter {
    interface PrefAccountInfoView {
        void onSetAccountEmail(String email);
        /**
         * Each level method takes a flag that shows or hides its own badge.
         */
        void onSetAccountLevelB2B(boolean bShow);
        void onSetAccountLevelBasic(boolean bShow);
        void onSetAccountLevelGuest(boolean bShow);
        void onSetAccountLevelLGPlan(boolean bShow);
        void onSetAccountLevelOffline(boolean bShow);
        void onSetAccountLevelOrangeFree(boolean bShow);
        void onSetAccountLevelOrangePremium(boolean bShow);
        void onSetAccountLevelOrangePro(boolean bShow);
        void onSetAccountLevelPro(boolean bShow);
        void onSetAccountLevelSmart(boolean bShow);
        void onSetAccountName(String name);
        void onSetAccountStorageUsage();
        /**
         * The guest flag comes with the time, so the view can handle the registration date
         * differently for guest accounts.
         */
        void onSetAccountTimeRegist(String time, boolean isGuestAccount);
    }

    /**
     * The level is an int that comes with a visibility flag; getLevel returns the stored int.
     */
    void setAccountLevel(int level, boolean isVisible);
    void setAccountStorageUsage(String usage, String capacity);
    void setAccountName(String username);
    void setAccountEmail(String email);
    void setAccountTimeRegist(String date);
    /**
     * This pairs with getDataLoadComplete to record whether the account values have been filled
     * in.
     */
    void setDataLoadComplete(boolean b);
    int getLevel();
    String getUsage();
    String getCapacity();
    String getUserName();
    String getEmail();
    String getTimeRegist();
    boolean getDataLoadComplete();
}
