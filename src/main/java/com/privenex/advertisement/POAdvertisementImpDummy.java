/*
 * Provides a POAdvertisementInterface that registers no ad types and ignores every request, so a
 * registered listener is never called.
 */
package com.privenex.advertisement;

import android.content.Context;

import com.privenex.advertisement.info.POAdvertisementDefine.AdErrorResult;
import com.privenex.advertisement.info.POAdvertisementInfo;

/*
 * Implementation that loads no ads.
 */
public class POAdvertisementImpDummy extends POAdvertisementInterface
{
    POAdvertisementImpDummy(Context context) {
        super(context);
    }

    @Override
    protected void registerADUnitId() {
        // Do nothing
    }

    /**
     * Returns null for every code rather than an AdErrorResult.
     */
    @Override
    protected AdErrorResult convertAdResultCode(int errorCode) {
        // Do nothing
        return null;
    }

    @Override
    public void requestADView(POAdvertisementInfo advertisementInfo) {
        // Do nothing
    }
}
