/*
 * Works out the storage-usage text for the usage benefit and passes it to the presenter. PRO and
 * SMART read the maximum usage from a cached business-model record and convert it from bytes to
 * whole gigabytes. Without a record, a null usage is sent for PRO and the ORANGE types, and a
 * fixed "1GB" for SMART. A null usage also goes out when the record's size is not positive.
 */
package com.privenex.service.setting.payment.view.benefit;

import com.privenex.common.polink.PoLinkBMInfo;
import com.privenex.common.polink.PoLinkBMInfoData;

public class PaymentBenefitUsageModel {
    private PaymentBenefitUsagePresenter mPresenter;

    public PaymentBenefitUsageModel(PaymentBenefitUsagePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Throws if productType is null. For a type it does not recognize, with no record, it makes no
     * callback at all.
     */
    public void updateUI(String productType) {
        String usage = null;
        PoLinkBMInfoData.BMInfo bmInfo = null;

        // The ORANGE types are never looked up here, so they always take the no-record path below.
        if (productType.equalsIgnoreCase("PRO")) {
            bmInfo = PoLinkBMInfo.getInstance().getBMInfo(9);
        } else if (productType.equalsIgnoreCase("SMART")) {
            bmInfo = PoLinkBMInfo.getInstance().getBMInfo(8);
        }

        if (bmInfo != null) {
            if (bmInfo.maxUsageSize > 0) {
                // Integer division drops the remainder. For example, 5368709120 bytes becomes 5GB,
                // 1.5 GiB becomes 1GB, and anything under 1 GiB becomes "0GB".
                long maxGigaByte = (bmInfo.maxUsageSize / 1024L) / 1024L / 1024L;
                usage = maxGigaByte + "GB";
                mPresenter.onUpdateUI(usage);

            } else {
                // usage is still null here, so the presenter receives null when the record's size
                // is 0 or negative.
                mPresenter.onUpdateUI(usage);
            }
        } else {
            if (productType.equalsIgnoreCase("PRO") || productType.equalsIgnoreCase("ORANGE_AMEA") || productType.equalsIgnoreCase("ORANGE_DMFI")) {
                mPresenter.onUpdateUI(usage);
            } else if (productType.equalsIgnoreCase("SMART")) {
                // The SMART fallback is a fixed string, while PRO without a record gets null.
                usage = "1GB";
                mPresenter.onUpdateUI(usage);
            }
        }
    }
}
