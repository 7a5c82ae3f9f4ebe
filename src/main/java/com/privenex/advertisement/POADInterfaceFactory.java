/*
 * Picks the advertisement implementation for a vendor. A device-wide app check can override the
 * choice and force a dummy implementation.
 */
package com.privenex.advertisement;

import android.content.Context;

import com.privenex.advertisement.info.POAdvertisementDefine.AdVendor;
import com.privenex.util.DeviceUtil;

public class POADInterfaceFactory {

	public static POAdvertisementInterface createAdvertisementInterface(Context ctx, AdVendor vendor) {
		POAdvertisementInterface poAdInterface;

		// When the DeviceUtil app check is true, the vendor is ignored and the dummy
		// implementation is always returned.
		if (DeviceUtil.isExistMegaStudyApp(ctx)) {
			poAdInterface = new POAdvertisementImpDummy(ctx);
		} else {
			switch (vendor) {
			case CAULY:
				poAdInterface = new POAdvertisementImpCAULY(ctx);
				break;
			case ADMOB:
				poAdInterface = new POAdvertisementImpADMOB(ctx);
				break;
			default:
				poAdInterface = new POAdvertisementImpDummy(ctx);
				break;
			}
		}

		return poAdInterface;
	}

}
