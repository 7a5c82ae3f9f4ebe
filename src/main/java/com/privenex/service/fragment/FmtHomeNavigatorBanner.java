/*
 * Shows a single tappable upgrade banner whose text and badge are chosen by a presenter created in
 * onCreate. The host calls initUI or updateUI. The presenter checks whether a promotion is
 * available and calls back onSetStatusGetPromotion, onInitStatus or onSetStatusNormal. Those
 * callbacks write mTitle and mIsShowBadge and update views bound in onCreateView, so they must run
 * after it. Tapping the banner opens the upgrade-account screen, or only shows a toast when there
 * is no network.
 */
package com.privenex.service.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.common.kinsis.PoHomeLogMgr;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.link.R;
import com.privenex.service.setting.payment.ActPOSettingUpgradeAccount;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PoLinkServiceUtil;

public class FmtHomeNavigatorBanner extends FmtPoCloudLogBase implements FmtHomeNavigatorBannerPresenter.FmtHomeNavigatorBannerView {
    private static final String TAG = FmtHomeNavigatorBanner.class.getSimpleName();
    /**
     * Created in onCreate; initUI and updateUI dereference it, so neither can run before onCreate.
     */
    private FmtHomeNavigatorBannerPresenter mPresenter;

    private RelativeLayout mLlIntroduceLevelBanner;
    private TextView mTvIntroduceLevel;
    private ImageView mIvIntroduceLevel;

    /**
     * Last badge flag and title set by a status callback; the host reads them back through
     * isShowBadge and getTitle.
     */
    private boolean mIsShowBadge = false;
    private String mTitle;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new FmtHomeNavigatorBannerPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mUIController = onFragmentBinded(TAG, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; the fragment machinery adds the returned view to the container.
        View view = inflater.inflate(R.layout.fmt_home_navigator_banner, null);
        mLlIntroduceLevelBanner = (RelativeLayout) view.findViewById(R.id.llIntroduceLevelBanner);
        mIvIntroduceLevel = (ImageView) view.findViewById(R.id.ivIntroduceLevel);
        mTvIntroduceLevel = (TextView) view.findViewById(R.id.tvIntroduceLevel);

        mLlIntroduceLevelBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBanner(v);
            }
        });

        return view;
    }

    public void onClickBanner(View v) {
        // With no network the upgrade screen is not opened and nothing is logged; only a short
        // toast appears.
        if(!DeviceUtil.isNetworkEnable(getContext())) {
            Toast.makeText(getContext(),
                    getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(mActivity, ActPOSettingUpgradeAccount.class);
            // Entry-page extras: a promotion forces page 1; otherwise China-flavour basic users
            // get a forced page picked by isGlobalChina; everyone else gets no extras and the
            // screen's own default.
            if (PoLinkProductInfo.getInstance().isPromotionAvailable() == true) {
                intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
                intent.putExtra("KEY_ENTRY_PAGE", 1);
            } else if (PoLinkServiceUtil.isFlavourChina()
                    && PoLinkUserInfo.getInstance().isBasicServiceUser()) {
                intent.putExtra("KEY_ENTRY_PAGE_FORCED", true);
                if(PoLinkServiceUtil.isGlobalChina()) {
                    intent.putExtra("KEY_ENTRY_PAGE", 2);
                } else {
                    intent.putExtra("KEY_ENTRY_PAGE", 0);
                }
            }
            // The click is logged to two sinks: the home log manager before launching, and a
            // payment event after startActivity returns.
            PoHomeLogMgr.getInstance().recordClickEvent("Menu", null, "SmartService.Payment");
            mActivity.startActivity(intent);
            PoKinesisLogData logData = new PoKinesisLogData();
            logData.recordPaymentEvent("Menu", null, "Payment");
        }
    }

    public void initUI() {
        mPresenter.initUI();
    }

    public void updateUI() {
        mPresenter.updateUI();
    }

    public void show() {
        mLlIntroduceLevelBanner.setVisibility(View.VISIBLE);
    }

    public void hide() {
        mLlIntroduceLevelBanner.setVisibility(View.GONE);
    }

    @Override
    public void onInitStatus() {
        // Restores title and badge flag from the activity's saved state, defaulting to the plain
        // pro text and no badge; unlike the other two callbacks it leaves the badge image's
        // visibility untouched.
        mTitle = mActivitySavedInstanceState.getString("KEY_RECREATE_NAVI_TITLE", getString(R.string.banner_pro));
        mIsShowBadge = mActivitySavedInstanceState.getBoolean("KEY_RECREATE_NAVI_BADGE", false);
        mTvIntroduceLevel.setText(mTitle);
    }

    @Override
    public void onSetStatusGetPromotion() {
        mTitle = mActivity.getString(R.string.banner_pro_50_b);
        mIsShowBadge = true;
        mTvIntroduceLevel.setText(mTitle);
        mIvIntroduceLevel.setVisibility(mIsShowBadge ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSetStatusNormal() {
        // Users for whom isOrangeFreeUser is true see the account-upgrade text; all others see the
        // pro banner text.
        mTitle = PoLinkUserInfo.getInstance().isOrangeFreeUser() ? mActivity.getString(R.string.string_info_account_upgrade)
                : mActivity.getString(R.string.banner_pro);
        mIsShowBadge = false;
        mTvIntroduceLevel.setText(mTitle);
        mIvIntroduceLevel.setVisibility(mIsShowBadge ? View.VISIBLE : View.GONE);
    }

    public boolean isShowBadge() {
        return mIsShowBadge;
    }

    public String getTitle() {
        return mTitle;
    }
}
