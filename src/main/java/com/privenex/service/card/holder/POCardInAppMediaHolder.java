/*
 * Binds a promotional card whose picture, title, subtitle and background colour are chosen by the
 * status in its POCardInAppMediaData. Every handled status except PROMOTION shows a large picture,
 * picking a tablet or phone drawable through the application context, with a white title and a
 * translucent white subtitle. PROMOTION hides the picture, shows the promotion area and prints the
 * promotion date. The background colour is written to the base holder's background view.
 */
package com.privenex.service.card.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.CommonContext;
import com.privenex.common.polink.PoLinkProductInfo;
import com.privenex.office.link.R;
import com.privenex.service.card.data.POCardData;
import com.privenex.service.card.data.POCardInAppMediaData;
import com.privenex.util.DeviceUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class POCardInAppMediaHolder extends POCardHolder {

    private final int TITLE_COLOR_WHITE = Color.rgb(255, 255, 255);
    /**
     * An alpha of 179 out of 255 gives the subtitle about 70 % opacity.
     */
    private final int SUB_TITLE_COLOR_WHITE = Color.argb(179, 255, 255, 255); // #B3FFFFFF

    /**
     * These views are found once in onCreateHolder and rewritten by each bind.
     */
    private ImageView mIvBIcon;
    private TextView mTvBTitle;
    private TextView mTvBSubhead;
    private RelativeLayout mRlPromotion;

    public POCardInAppMediaHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onCreateHolder(View parent) {
        mIvBIcon = (ImageView) parent.findViewById(R.id.ivBigIcon);
        mTvBTitle = (TextView) parent.findViewById(R.id.tvBtitle);
        mTvBSubhead = (TextView) parent.findViewById(R.id.tvBsubhead);
        mRlPromotion = (RelativeLayout) parent.findViewById(R.id.rlPromotion);
    }


    @Override
    public void onBindViewHolder(POCardData pData) {
        super.onBindViewHolder(pData);

        // The cast requires POCardInAppMediaData and throws ClassCastException for any other data.
        final POCardInAppMediaData mediaData = (POCardInAppMediaData) pData;

        updateUserStatusArea(mediaData);
    }

    private void updateUserStatusArea(final POCardInAppMediaData mediaData) {

        // Holders are reused between cards, so both visibilities are reset before the switch, and
        // only PROMOTION flips them. A status with no case keeps the texts, picture and colour
        // from the previous bind.
        mRlPromotion.setVisibility(View.GONE);
        mIvBIcon.setVisibility(View.VISIBLE);

        switch (mediaData.getStatus()) {
            case INSTALL_NAVER:
                // Tablets get the home_img_ drawables and phones the p_home_img_ variants; each
                // picture case repeats this choice.
                mIvBIcon.setImageResource(DeviceUtil.isTablet(CommonContext.getApplicationContext()) ? R.drawable.home_img_pc01 : R.drawable.p_home_img_pc01);
                mTvBTitle.setText(R.string.home_card_install_naver);
                mTvBTitle.setTextColor(TITLE_COLOR_WHITE);
                // Only this status uses subhead1; the other picture cases share subhead2.
                mTvBSubhead.setText(R.string.home_card_install_subhead1);
                mTvBSubhead.setTextColor(SUB_TITLE_COLOR_WHITE);
                mBackground.setBackgroundColor(Color.rgb(76, 91, 229)); // #4c5be5
                break;

            case INSTALL_HWP_FREE:
                mIvBIcon.setImageResource(DeviceUtil.isTablet(CommonContext.getApplicationContext()) ? R.drawable.home_img_pc02 : R.drawable.p_home_img_pc02);
                mTvBTitle.setText(R.string.home_card_install_hwp_free);
                mTvBTitle.setTextColor(TITLE_COLOR_WHITE);
                mTvBSubhead.setText(R.string.home_card_install_subhead2);
                mTvBSubhead.setTextColor(SUB_TITLE_COLOR_WHITE);
                mBackground.setBackgroundColor(Color.rgb(43, 175, 244)); // #2baff4
                break;

            case INSTALL_40MGLOBAL_USERS:
                mIvBIcon.setImageResource(DeviceUtil.isTablet(CommonContext.getApplicationContext()) ? R.drawable.home_img_pc03 : R.drawable.p_home_img_pc03);
                mTvBTitle.setText(R.string.home_card_install_40mglobal_users);
                mTvBTitle.setTextColor(TITLE_COLOR_WHITE);
                mTvBSubhead.setText(R.string.home_card_install_subhead2);
                mTvBSubhead.setTextColor(SUB_TITLE_COLOR_WHITE);
                mBackground.setBackgroundColor(Color.rgb(29, 127, 249)); // #1d7ff9
                break;

            case INSTALL_PC_EDIT:
                // A count of zero or less keeps the zero-document message. A positive count is
                // formatted for the device locale and inserted into the template; for example,
                // 2500 becomes "2,500" under English US.
                int curCount = mediaData.getDocCount();
                String msg = CommonContext.getApplicationContext().getString(R.string.home_card_install_pc_edit_zero_doc);
                if (curCount > 0) {
                    NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
                    String strDocCount = format.format(curCount);

                    // Locale.US governs how the template's own format specifiers render. The count
                    // is already a finished string, so its grouping stays that of the device
                    // locale.
                    msg = String.format(Locale.US, CommonContext.getApplicationContext().getString(R.string.home_card_install_pc_edit), strDocCount);
                }
                mIvBIcon.setImageResource(DeviceUtil.isTablet(CommonContext.getApplicationContext()) ? R.drawable.home_img_pc04 : R.drawable.p_home_img_pc04);
                mTvBTitle.setText(msg);
                mTvBTitle.setTextColor(TITLE_COLOR_WHITE);
                mTvBSubhead.setText(R.string.home_card_install_subhead2);
                mTvBSubhead.setTextColor(SUB_TITLE_COLOR_WHITE);
                mBackground.setBackgroundColor(Color.rgb(43, 175, 244)); // #2baff4
                break;

            case INSTALL_COWORK_EDIT:
                mIvBIcon.setImageResource(DeviceUtil.isTablet(CommonContext.getApplicationContext()) ? R.drawable.home_img_pc05 : R.drawable.p_home_img_pc05);
                mTvBTitle.setText(R.string.home_card_install_cowork_edit);
                mTvBTitle.setTextColor(TITLE_COLOR_WHITE);
                mTvBSubhead.setText(R.string.home_card_install_subhead2);
                mTvBSubhead.setTextColor(SUB_TITLE_COLOR_WHITE);
                mBackground.setBackgroundColor(Color.rgb(81, 180, 27)); // #51b41b
                break;

            case PROMOTION:
                mRlPromotion.setVisibility(View.VISIBLE);
                mIvBIcon.setVisibility(View.GONE);

                mTvBTitle.setText(R.string.home_card_promotion_title);
                mTvBTitle.setTextColor(TITLE_COLOR_WHITE);
                mTvBSubhead.setText(PoLinkProductInfo.getInstance().getPromotionDate() + " >");
                mTvBSubhead.setTextColor(SUB_TITLE_COLOR_WHITE);

                mBackground.setBackgroundColor(Color.rgb(136, 112, 198)); // #8870c6
                break;
        }
    }
}
