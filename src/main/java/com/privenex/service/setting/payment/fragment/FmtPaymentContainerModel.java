/*
 * Holds the container's arguments and decides which page it opens on. setArguments reads status,
 * user level and a start page from the bundle. setStartPage later reports a page back through the
 * presenter, either the one computed from the bundle or one chosen from the user's service type.
 * Page numbers are PaymentViewPagerAdapter positions.
 */
package com.privenex.service.setting.payment.fragment;

import android.os.Bundle;

import com.privenex.common.CoLog;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.util.PoLinkServiceUtil;

public class FmtPaymentContainerModel {

    private static final String TAG = FmtPaymentContainerModel.class.getSimpleName();

    private FmtPaymentContainerPresenter mPresenter;

    /**
     * 10 is the default and the only status for which setStartPage selects a page.
     */
    private int mStatus = 10;

    private int mUserLevel;

    /**
     * −1 means no page was asked for; it stays so when no bundle is passed.
     */
    private int mStartPage = -1;

    public FmtPaymentContainerModel(FmtPaymentContainerPresenter presenter) {
        mPresenter = presenter;
    }

    public int getUserLevel() {
        return mUserLevel;
    }

    public void setArguments(Bundle bundle) {
        if (bundle != null) {
            mStatus = bundle.getInt("KEY_STATUS", 10);
            // A missing KEY_USERLEVEL falls back to the signed-in user's level; with a null bundle
            // mUserLevel keeps 0.
            mUserLevel = bundle.getInt("KEY_USERLEVEL", PoLinkUserInfo.getInstance().getUserLevel());
            mStartPage = getStartPage(bundle);
        }
    }

    public void setStartPage() {
        if (mStatus == 10) {
            if (mStartPage >= 0) {
                mPresenter.onSetStartPage(mStartPage);
            } else {
                boolean isBasic = PoLinkUserInfo.getInstance().isBasicServiceUser();
                boolean isSmart = PoLinkUserInfo.getInstance().isSmartServiceUser();
                boolean isPro = PoLinkUserInfo.getInstance().isProServiceUser();
                boolean isLgPlan = PoLinkUserInfo.getInstance().isLgPlanServiceUser();
                boolean isCoupon = PoLinkUserInfo.getInstance().isCouponUser();

                // A user matching none of these tests gets no call, so the pager stays on page 0.
                if (isBasic || isLgPlan || (isSmart && isCoupon) || isPro || (isPro && isCoupon)) {
                    mPresenter.onSetStartPage(FmtPaymentContainer.PaymentViewPagerAdapter.PAGE_POSITION_PRO);
                } else if (isSmart) {
                    mPresenter.onSetStartPage(FmtPaymentContainer.PaymentViewPagerAdapter.PAGE_POSITION_SMART);
                }
            }
        }
    }

    private int getStartPage(Bundle bundle) {
        int page = -1;
        if (bundle != null) {

            boolean isPageForced = false;
            int landingType = PoLinkUserInfo.getInstance().getLandingType();
            // Landing type 0 takes KEY_ENTRY_PAGE as it is. Other types use it only when
            // KEY_ENTRY_PAGE_FORCED is set; otherwise type 1 opens SMART, type 2 opens PRO and any
            // other type leaves −1. Example: type 2, not forced, gives page 2.
            if (landingType == 0) {
                page = bundle.getInt("KEY_ENTRY_PAGE", -1);
            } else {
                isPageForced = bundle.getBoolean("KEY_ENTRY_PAGE_FORCED", false);
                if (isPageForced) {
                    page = bundle.getInt("KEY_ENTRY_PAGE", -1);
                } else if (landingType == 1) {
                    page = FmtPaymentContainer.PaymentViewPagerAdapter.PAGE_POSITION_SMART;
                } else if (landingType == 2) {
                    page = FmtPaymentContainer.PaymentViewPagerAdapter.PAGE_POSITION_PRO;
                }
            }
            CoLog.d(TAG, "[x1210x] initUI() landingType=" + landingType + ", page=" + page);

            // On the China flavour a forced page is replaced by SMART.
            if (PoLinkServiceUtil.isFlavourChina() && isPageForced) {
                page = FmtPaymentContainer.PaymentViewPagerAdapter.PAGE_POSITION_SMART;
            }
        }
        return page;
    }
}
