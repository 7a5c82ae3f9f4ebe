/*
 * Supplies the global flavour's market name: the market_name string resource, replaced by
 * megastudy_market_name whenever DeviceUtil.isExistMegaStudyApp returns true for the context.
 */
package com.privenex.service.login.helper.generator;

import android.content.Context;

import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;

public class GlobalLoginDataGenerator extends LoginDataGenerator {

    @Override
    public String getMarketName(Context context) {
        String marketName = context.getString(R.string.market_name);
        
        if (DeviceUtil.isExistMegaStudyApp(context) == true ) {
            marketName = context.getString(R.string.megastudy_market_name);
        } 
        
        return marketName;
    }
}
