/*
 * Maps a plan type and the promotion flag to the resources the price button should show, then
 * calls back the matching view method. Smart and pro monthly and yearly plans each have a normal
 * button background. For promotion they instead have a separate trial-period background and price
 * background. The period text is the month or year string.
 */
package com.privenex.service.setting.payment.view.pricebutton;

import com.privenex.office.link.R;
import com.privenex.service.setting.payment.PaymentInfo;

public class PriceButtonPresenterImpl implements PriceButtonPresenter {

    private PriceButtonView mView;

    public PriceButtonPresenterImpl(PriceButtonView view){
        this.mView = view;
    }

    @Override
    public void updateUI(PaymentInfo.Type type, boolean showPromotion) {
        // A null type, or any type besides the four below, triggers no callback, so the view keeps
        // its previous look.
        if (type != null){
            if (showPromotion){
                if (type.equals(PaymentInfo.Type.SMART_MONTHLY)){
                    // For example, SMART_MONTHLY with promotion gets the smart01 free background
                    // for the trial label, the month text and the smart01 price background.
                    this.mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_smart01_free, R.string.paymentMonth, R.drawable.p_premium_btn_smart01_price);
                }else if (type.equals(PaymentInfo.Type.SMART_YEARLY)){
                    this.mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_smart02_free, R.string.paymentYear, R.drawable.p_premium_btn_smart02_price);
                }else if (type.equals(PaymentInfo.Type.PRO_MONTHLY)){
                    this.mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_pro01_free, R.string.paymentMonth, R.drawable.p_premium_btn_pro01_price);
                }else if (type.equals(PaymentInfo.Type.PRO_YEARLY)){
                    this.mView.onUpdateUIPromotionUI(R.drawable.p_premium_btn_pro02_free, R.string.paymentYear, R.drawable.p_premium_btn_pro02_price);
                }
            }else{
                if (type.equals(PaymentInfo.Type.SMART_MONTHLY)){
                    this.mView.onUpdateNormalUI(R.string.paymentMonth, R.drawable.p_premium_btn_smart01);
                }else if (type.equals(PaymentInfo.Type.SMART_YEARLY)){
                    this.mView.onUpdateNormalUI(R.string.paymentYear, R.drawable.p_premium_btn_smart02);
                }else if (type.equals(PaymentInfo.Type.PRO_MONTHLY)){
                    this.mView.onUpdateNormalUI(R.string.paymentMonth, R.drawable.p_premium_btn_pro01);
                }else if (type.equals(PaymentInfo.Type.PRO_YEARLY)){
                    this.mView.onUpdateNormalUI(R.string.paymentYear, R.drawable.p_premium_btn_pro02);
                }
            }
        }
    }
}
