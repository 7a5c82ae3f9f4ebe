/*
 * init must run first. It stores the context, starts the Jalvato SDK and registers a link handler.
 * For each link with a non-empty url and non-null params, that handler stores the values, passes
 * them to PoDirectLoginPreferencesUtil.saveAbSMSId and sends a general log. Readers later call
 * hasJalvaToParams, which reloads from preferences when the in-memory label is empty, and then
 * getJalvaToParams or getConvertedJalvaToParams. All six values live in one JalvaToParams object
 * that the private constructor creates and every method shares.
 */
package com.privenex.statistics.jalvato;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.privenex.CommonContext;
import com.privenex.common.log.PoGeneralLog;
import com.privenex.common.util.CMLog;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.requestdata.generallog.JalvaToParams;
import com.privenex.util.PoDirectLoginPreferencesUtil;
import com.privenex.util.PreferencesUtil;

import io.jalvato.JalvaTo;
import io.jalvato.routing.DeepLinkHandler;

/**
 * Singleton that receives Jalvato deep links, keeps their campaign values in memory and in the
 * "AIR_BRIDGE_PREF" preferences, and converts them to GA campaign parameters.
 */
public class PoJalvaTo {
    final static String TAG = "AIR_BRIDGE";

    final private String APP_ID = "YOUR_JALVATO_APP_ID";
    final private String APP_TOKEN = "YOUR_JALVATO_APP_TOKEN";

    /**
     * Created lazily in getIntance. Only that accessor is synchronized; the other methods share
     * mJalvaToParams without locking.
     */
    private static PoJalvaTo mInstance = null;
    private JalvaToParams mJalvaToParams = null;
    private PoRequestAccountRegistData.GACampaignParams mGaCampaignParams = null;
    /**
     * Set by init. setParamFromPreferences falls back to the application context when init has not
     * run.
     */
    private Context mContext = null;

    private PoJalvaTo() {
        CMLog.w(TAG, "PoJalvaTo - PoJalvaTo()");
        mJalvaToParams = new JalvaToParams();
    }

    public static synchronized PoJalvaTo getIntance() {
        if(mInstance == null)
            mInstance = new PoJalvaTo();

        return mInstance;
    }

    public void init(Context context) {
        CMLog.i(TAG, "PoJalvaTo - init()");
        // The context is stored before the handler is registered, so saveJalvaToParams has one
        // when a link arrives.
        mContext = context;

        JalvaTo.setDebugMode(true);
        JalvaTo.init(context, APP_ID, APP_TOKEN);
        JalvaTo.addSimpleLinkHandler(new DeepLinkHandler(){
            @Override
            public void onLink(String url, Bundle params, Context context) {
                // Links with a null or empty url, or with null params, are only logged, and the
                // stored values stay unchanged.
                if(url != null && !url.isEmpty()) {
                    if(params != null) {
                        CMLog.d(TAG, "PoJalvaTo - onLink() - SUCCESS");

                        // Order matters: params must be saved first, because saveAbSMSId and the
                        // server log both read the updated mJalvaToParams.
                        saveJalvaToParams(url, params);
                        PoDirectLoginPreferencesUtil.saveAbSMSId(getJalvaToParams());
                        sendJalvaToLogToServer();
                    } else {
                        CMLog.e(TAG, "PoJalvaTo - onLink() - params == null !!!!!!!!!!!!!!");
                    }
                } else {
                    CMLog.e(TAG, "PoJalvaTo - onLink() - URL == null !!!!!!!!!!!!!!!!!!!!");
                }
            }
        });

    }

    public boolean hasJalvaToParams() {
        CMLog.w(TAG, "PoJalvaToImpl - hasJalvaToParams()");
        // A null or empty label counts as no data and triggers a reload from preferences. The
        // label alone decides the result, so a link that carries other values but no label reports
        // false.
        if(mJalvaToParams == null || TextUtils.isEmpty(mJalvaToParams.getLabel()))
            setParamFromPreferences();
        if(TextUtils.isEmpty(mJalvaToParams.getLabel()))
            return false;
        return true;
    }

    public JalvaToParams getJalvaToParams() {
        CMLog.w(TAG, "PoJalvaToImpl - getJalvaToParams()");
        return mJalvaToParams;
    }

    public PoRequestAccountRegistData.GACampaignParams getConvertedJalvaToParams() {
        CMLog.w(TAG, "PoJalvaToImpl - getConvertedJalvaToParams()");

        // A new GACampaignParams is built on each call from the current values. The label maps to
        // utm source, and campaign, content, medium and term map by name; the po value is not
        // carried over.
        mGaCampaignParams = new PoRequestAccountRegistData.GACampaignParams();
        mGaCampaignParams.setUtmSource(mJalvaToParams.getLabel());
        mGaCampaignParams.setUtmCampaign(mJalvaToParams.getCampaign());
        mGaCampaignParams.setUtmContent(mJalvaToParams.getContent());
        mGaCampaignParams.setUtmMedium(mJalvaToParams.getMedium());
        mGaCampaignParams.setUtmTerm(mJalvaToParams.getTerm());

        return mGaCampaignParams;
    }

    private void setParamFromPreferences() {
        CMLog.i(TAG, "PoJalvaToImpl - setParamFromPreferences()");

        if(mJalvaToParams == null)
            mJalvaToParams = new JalvaToParams();

        String label = null;
        String campaign = null;
        String content = null;
        String medium = null;
        String term = null;
        String po = null;

        // Reads the same preference file and keys that saveJalvaToParams writes, so it gets back
        // what the last handled link stored.
        if(mContext == null) mContext = CommonContext.getApplicationContext();
        label = PreferencesUtil.getAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_LABEL");
        campaign = PreferencesUtil.getAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_CAMPAIGN");
        content = PreferencesUtil.getAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_CONTENT");
        medium = PreferencesUtil.getAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_MEDIUM");
        term = PreferencesUtil.getAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_TERM");
        po = PreferencesUtil.getAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_PO");

        mJalvaToParams.setLabel(label);
        mJalvaToParams.setCampaign(campaign);
        mJalvaToParams.setContent(content);
        mJalvaToParams.setMedium(medium);
        mJalvaToParams.setTerm(term);
        mJalvaToParams.setPoCustom(po);
    }

    private void saveJalvaToParams(String url, Bundle params) {
        CMLog.i(TAG, "PoJalvaToImpl - saveJalvaToParams()");

        String label = null;
        String campaign = null;
        String content = null;
        String medium = null;
        String term = null;
        String po = null;

        try {
            // The label is the text after the last slash, so for "promo/spring" it is "spring". A
            // url with no slash gives lastIndexOf -1, so the whole url becomes the label. A
            // trailing slash gives an empty label, which hasJalvaToParams treats as no data.
            label = url.substring(url.lastIndexOf("/") + 1);
        } catch (StringIndexOutOfBoundsException e) {
            /** 참조가 되지 않은 문자열은 null로 유지 **/
        }
        // Bundle.getString returns null for a missing key, and that null is stored as is.
        campaign = params.getString("campaign");
        content = params.getString("content");
        medium = params.getString("medium");
        term = params.getString("term");
        po = params.getString("po");

        CMLog.e(TAG, "PoJalvaToImpl - saveJalvaToParams() - url : [" + url + "]");
        CMLog.e(TAG, "PoJalvaToImpl - saveJalvaToParams() - label : [" + label + "]");
        CMLog.e(TAG, "PoJalvaToImpl - saveJalvaToParams() - campaign : [" + campaign + "]");
        CMLog.e(TAG, "PoJalvaToImpl - saveJalvaToParams() - content : [" + content + "]");
        CMLog.e(TAG, "PoJalvaToImpl - saveJalvaToParams() - medium : [" + medium + "]");
        CMLog.e(TAG, "PoJalvaToImpl - saveJalvaToParams() - term : [" + term + "]");
        CMLog.e(TAG, "PoJalvaToImpl - saveJalvaToParams() - po : [" + po + "]");

        // Every field is overwritten, so a value missing from this link clears the value left by
        // an earlier link.
        mJalvaToParams.setLabel(label);
        mJalvaToParams.setCampaign(campaign);
        mJalvaToParams.setContent(content);
        mJalvaToParams.setMedium(medium);
        mJalvaToParams.setTerm(term);
        mJalvaToParams.setPoCustom(po);

        // The same six keys are written to preferences, and setParamFromPreferences reads them
        // back when the in-memory label is empty.
        PreferencesUtil.setAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_LABEL", label);
        PreferencesUtil.setAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_CAMPAIGN", campaign);
        PreferencesUtil.setAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_CONTENT", content);
        PreferencesUtil.setAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_MEDIUM", medium);
        PreferencesUtil.setAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_TERM", term);
        PreferencesUtil.setAppPreferencesString(mContext, "AIR_BRIDGE_PREF", "PREF_KEY_PO", po);
    }

    private void sendJalvaToLogToServer() {
        CMLog.i(TAG, "PoJalvaTo - sendJalvaToLogToServer()");

        // Sends the shared params object, so the log carries the values that saveJalvaToParams has
        // just stored.
        PoGeneralLog.sendJalvaToLog(mJalvaToParams);
    }
}
