/*
 * Decides whether the cloud-storage guide card may appear on the home list and tracks whether it
 * is expanded. Visibility goes through checks in order: the user's account state, whether any
 * linked web storage account converts to the Amazon_Cloud type, a removal flag, and a display
 * window counted from the first time the card was shown. The first-show time and the removal flag
 * are both kept in the "PO_Amazon_Cloud_Pref" preferences file, so once the window runs out the
 * card stays hidden on later calls.
 */
package com.privenex.service.card.data;

import android.support.v7.widget.RecyclerView;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.common.service.PoServiceStorageType;
import com.privenex.filemanager.webstorage.Account;
import com.privenex.filemanager.webstorage.CloudFileUtil;
import com.privenex.office.uxcontrol.uicontrol.UiCloudAccountListDialogFragment;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.List;

public class POCardACDGuideData extends POCardData {

    /**
     * Starts expanded, unlike the document import card, which starts collapsed.
     */
    private boolean mIsExpanded = true;

    public POCardACDGuideData(RecyclerView view) {
        super(view);
    }

    @Override
    public int getCardLayoutId() {
        return CardViewType.AMAZONCLOUD_GUIDE.getLayoutId();
    }

    @Override
    public CardViewType getCardViewType() {
        return CardViewType.AMAZONCLOUD_GUIDE;
    }

    @Override
    public boolean isCardSustainable() {

        // Without a RecyclerView the method returns false before doing any user or storage lookup.
        if (mRecyclerView == null) {
            return false;
        }
        int level = PoLinkUserInfo.getInstance().getUserData().level;

        // 유료 일때도 보이지 않아야 함
        if (!PoLinkUserInfo.getInstance().isCouponUser() &&  PoLinkUserInfo.getInstance().isPremiumServiceUser()) {
            return false;
        }

        // An orange user, a user level of 0 or the China flavour also hides the card.
        if (PoLinkUserInfo.getInstance().isOrangeUser() || level == 0 || PoLinkServiceUtil.isFlavourChina()) {
            return false;
        }

        UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter mDatabase
                = UiCloudAccountListDialogFragment.WebStorageAccountDatabaseAdapter.getInstance(CommonContext.getApplicationContext());

        mDatabase.regenerateAccounts();

        List<Account> mAccounts = mDatabase.getAccounts();

        // A single linked account that converts to Amazon_Cloud hides the guide, while an empty
        // account list lets the check continue.
        for (Account account : mAccounts) {
            final PoServiceStorageType storageType = CloudFileUtil.convertPoServiceStorageType(account.getType());
            if (storageType.equals(PoServiceStorageType.Amazon_Cloud)) {
                return false;
            }
        }

        // 카드 삭제 유무 반영
        boolean isRemoveCard = isCardRemovedBySwipe();

        if (isRemoveCard) {
            return false;
        } else {
            long currentTime = System.currentTimeMillis();
            boolean isProduction;

            // 서버정보 확인
            isProduction = PoLinkServiceUtil.isProductionServer();

            // 운영 서버는 5일, 그 외 서버는 1일 기준
            long fiveDays = isProduction ? 432000000 : 86400000;
            // fiveDays holds the window in milliseconds: 432000000, which is 5 days, on the
            // production server and 86400000, which is 1 day, elsewhere. The stored show time
            // reads as 0 when it has never been written.
            long homeCardShowTime = PreferencesUtil.getAppPreferencesLong(CommonContext.getApplicationContext(),
                                                                          "PO_Amazon_Cloud_Pref",
                                                                          "KEY_ACD_TIME", 0);
            // 저장된 홈카드 표시 시간으로부터 기준 시간이 지나면 카드제거
            if (homeCardShowTime > 0 && ((currentTime - homeCardShowTime)) > (fiveDays)) {
                // For example, on production a card first shown at T and checked at T + 432000001
                // ms has an elapsed time above 432000000, so the removal flag is written and
                // isCardRemovedBySwipe returns true on later calls. An elapsed time of exactly
                // 432000000 still shows the card.
                PreferencesUtil.setAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref",
                        getCardRemovedPreferenceKey(), true);
                return false;
            } else if (homeCardShowTime == 0) {
                // 홈카드가 보여지는 시간을 저장
                PreferencesUtil.setAppPreferencesLong(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref",
                        "KEY_ACD_TIME", currentTime);
            }
        }
        // Reached on first display, right after the current time is stored, and on any later call
        // while the window has not yet run out.
        return true;
    }

    @Override
    public String getCardRemovedPreferenceKey() {
        return  CardViewType.AMAZONCLOUD_GUIDE.toString();
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    /**
     * Flips on every call because isExpandable always returns true.
     */
    public void toggle() {
        if (isExpandable()) {
            mIsExpanded = !mIsExpanded;
        }
    }

    public boolean isExpandable() {
        return true;
    }

    /**
     * Overrides the base lookup to read the flag from "PO_Amazon_Cloud_Pref" instead of the shared
     * home card file, the same file the expiry branch writes to.
     */
    @Override
    public boolean isCardRemovedBySwipe() {
        return PreferencesUtil.getAppPreferencesBool(CommonContext.getApplicationContext(), "PO_Amazon_Cloud_Pref",
                getCardRemovedPreferenceKey(), false);
    }
}
