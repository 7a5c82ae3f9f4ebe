/*
 * Builds the request bodies for login, full registration and guest registration from the setup
 * data, device identity, push registration id and campaign parameters. Each builder fills a new
 * object and sets marketName last through the abstract getMarketName, which is the only part a
 * flavour subclass supplies.
 */
package com.privenex.service.login.helper.generator;

import android.content.Context;
import android.os.Build;

import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.push.PushNotificationManager;
import com.privenex.service.data.PoLinkLoginSetupData;
import com.privenex.statistics.googleanalytics.PoLinkGoogleAnalytics;
import com.privenex.util.PoLinkServiceUtil;

public abstract class LoginDataGenerator {
    
    /**
     * Device id, push id, model and manufacturer are read fresh on each call, and autoLogin is
     * always set to true.
     */
    public PoRequestAccountLoginData getLoginData(final Context context, final PoLinkLoginSetupData setupData, final boolean isFromRegist) {
        PoRequestAccountLoginData oData = new PoRequestAccountLoginData();

        oData.deviceId = PoLinkServiceUtil.getDeviceId(context);

        // Registration credentials are used for a login made straight after sign-up; otherwise the
        // login email and password are used.
        if(isFromRegist) {
            oData.email = setupData.getRegEmail();
            oData.password = setupData.getRegPw();
        } else {
            oData.email = setupData.getLoginEmail();
            oData.password = setupData.getLoginPw();
        }
        
        oData.pushId = PushNotificationManager.getInstance().getRegistrationId(context);
        oData.autoLogin = true; // 자동로그인
        oData.deviceName = Build.MODEL;
        oData.manufacturerId = Build.MANUFACTURER;
        oData.gaCampaignParams = PoLinkGoogleAnalytics.getCampaignParams();
        oData.marketName = getMarketName(context);
        return oData;
    }

    /**
     * isAutoRegist is read from the passed setupData, while the names, email and password are read
     * from PoLinkLoginSetupData.getInstance().
     */
    public PoRequestAccountRegistData getRegistData(final Context context, final PoLinkLoginSetupData setupData) {
        PoRequestAccountRegistData oData = new PoRequestAccountRegistData();
        
        // The auto branch sends no password but sets pushId and autoLogin. The other branch sends
        // the password with existPassword true and leaves pushId and autoLogin unset.
        if(setupData.isAutoRegist()) {
            oData.firstName = PoLinkLoginSetupData.getInstance().getRegFirstName();
            oData.lastName = PoLinkLoginSetupData.getInstance().getRegLastName();
            oData.email = PoLinkLoginSetupData.getInstance().getRegEmail();
            oData.pushId = PushNotificationManager.getInstance().getRegistrationId(context);
            oData.deviceId = PoLinkServiceUtil.getDeviceId(context);
            oData.gaCampaignParams = PoLinkGoogleAnalytics.getCampaignParams();
            oData.autoLogin = true;
        } else {
            // The email is trimmed only in this branch, removing leading and trailing spaces, so
            // getRegEmail() must not return null here.
            oData.email = PoLinkLoginSetupData.getInstance().getRegEmail().trim();
            oData.firstName = PoLinkLoginSetupData.getInstance().getRegFirstName();
            oData.lastName = PoLinkLoginSetupData.getInstance().getRegLastName();
            oData.password = PoLinkLoginSetupData.getInstance().getRegPw();
            oData.deviceId = PoLinkServiceUtil.getDeviceId(context);
            oData.gaCampaignParams = PoLinkGoogleAnalytics.getCampaignParams();
            oData.existPassword = true;
        }
        
        oData.deviceName = Build.MODEL;
        oData.manufacturerId = Build.MANUFACTURER;
        
        oData.marketName = getMarketName(context);

        return oData;
    }

    /**
     * The guest body carries no email, name, password or campaign parameters. guest and autoLogin
     * are always true and existPassword is false.
     */
    public PoRequestAccountRegistData getGuestRegistData(final Context context, final boolean isFristRegist) {
        PoRequestAccountRegistData oData = new PoRequestAccountRegistData();
        
        oData.guest = true;
        oData.autoLogin = true;
        oData.firstRegist = isFristRegist;
        oData.existPassword = false;
        oData.pushId = PushNotificationManager.getInstance().getRegistrationId(context);
        oData.deviceId = PoLinkServiceUtil.getDeviceId(context);
        
        oData.deviceName = Build.MODEL;
        oData.manufacturerId = Build.MANUFACTURER;
        
        oData.marketName = getMarketName(context);
        
        return oData;
    }
    
    /**
     * Supplied per flavour and called by all three builders with the Context they were given.
     */
    public abstract String getMarketName(final Context context);
    
}
