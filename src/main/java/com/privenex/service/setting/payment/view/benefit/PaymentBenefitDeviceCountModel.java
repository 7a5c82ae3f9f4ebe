/*
 * Computes the device limits shown on the device-count benefit and pushes them to the presenter.
 * PRO and SMART use the PC and mobile limits from a cached business-model record, falling back to
 * fixed constants when no record exists. The ORANGE types report one combined count instead.
 */
package com.privenex.service.setting.payment.view.benefit;

import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkBMInfoData;

public class PaymentBenefitDeviceCountModel {
    private PaymentBenefitDeviceCountPresenter mPresenter;
    /**
     * Fallback limits, used only when no business-model record is found. For SMART, the combined
     * title count becomes 3 + 6 = 9.
     */
    private final int SMART_MAX_COUNT_PC = 3;
    private final int SMART_MAX_COUNT_MOBILE = 6;
    private final int PRO_MAX_COUNT_PC = 5;
    private final int PRO_MAX_COUNT_MOBILE = 10;

    public PaymentBenefitDeviceCountModel(PaymentBenefitDeviceCountPresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Throws if productType is null; the device-count view only calls this with a non-null type.
     */
    public void updateUI(String productType) {
        PoLinkBMInfoData.BMInfo bmInfo = null;
        int MAX_COUNT_PC = 0;
        int MAX_COUNT_MOBILE = 0;

        if (productType.equalsIgnoreCase("PRO")) {
            MAX_COUNT_PC = PRO_MAX_COUNT_PC;
            MAX_COUNT_MOBILE = PRO_MAX_COUNT_MOBILE;
            bmInfo = PoLinkBMInfo.getInstance().getBMInfo(9);
        } else if (productType.equalsIgnoreCase("SMART")) {
            MAX_COUNT_PC = SMART_MAX_COUNT_PC;
            MAX_COUNT_MOBILE = SMART_MAX_COUNT_MOBILE;
            bmInfo = PoLinkBMInfo.getInstance().getBMInfo(8);
        } else if (productType.equalsIgnoreCase("ORANGE_AMEA") || productType.equalsIgnoreCase("ORANGE_DMFI")) {
            mPresenter.onUpdateUI(5);
            return;
        }

        // Limits from the record take priority over the constants.
        if (bmInfo != null) {
            mPresenter.onUpdateUI(bmInfo.pcDeviceLimit, bmInfo.mobileDeviceLimit);
        } else {
            // An unrecognized type also reaches this line, with both limits still at 0.
            mPresenter.onUpdateUI(MAX_COUNT_PC, MAX_COUNT_MOBILE);
        }
    }
}
