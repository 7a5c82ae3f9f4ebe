/*
 * Holds a deferred home dialog's kind plus the data that kind needs. Each data constructor sets
 * the kind that matches its argument, so an announcement list or an expiry result can't be paired
 * with the wrong kind. Only the chosen kind's fields are filled; the rest stay null.
 */
package com.privenex.service.data;

import com.privenex.filemanager.polink.announce.UIAnnounceData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultPremiumExpiryData;

import java.util.ArrayList;

/**
 * A home dialog that had to wait (a tutorial was showing), with the data it is shown with.
 */
public class UIHomeDialog {

    /**
     * UIHomeDialogQueue matches entries on this value, keeping one waiting entry per kind and
     * letting a newer offer replace it.
     */
    public enum UIHomeDialogType {
        ANNOUNCEMENT,
        COUPON_EXPIRED,
        REVIEW,
        REWARD,
        CRASH
    }

    public UIHomeDialogType mDialogType;
    public ArrayList<UIAnnounceData> mAnnounceList;
    public PoAccountResultPremiumExpiryData mAccountResultPremiumExpireData;
    public String mClickType;
    public String mRewardContent;

    /**
     * Sets only the kind and leaves every data field null. It is the only constructor that can
     * make REVIEW or CRASH.
     */
    public UIHomeDialog(UIHomeDialogType type) {
        mDialogType = type;
    }

    public UIHomeDialog(ArrayList<UIAnnounceData> announceList) {
        mDialogType = UIHomeDialogType.ANNOUNCEMENT;
        mAnnounceList = announceList;
    }

    public UIHomeDialog(PoAccountResultPremiumExpiryData premiumExpireData) {
        mDialogType = UIHomeDialogType.COUPON_EXPIRED;
        mAccountResultPremiumExpireData = premiumExpireData;
    }

    public UIHomeDialog(String clickType, String rewardContent) {
        mDialogType = UIHomeDialogType.REWARD;
        mClickType = clickType;
        mRewardContent = rewardContent;
    }
}
