package com.privenex.service.login.helper.generator;

import android.content.Context;

import com.privenex.office.link.R;

/**
 * The login data of every flavour but the global one: the market name is always the default.
 */
public class CommonLoginDataGenerator extends LoginDataGenerator {

    @Override
    public String getMarketName(Context context) {
        return context.getString(R.string.market_name);
    }
}
