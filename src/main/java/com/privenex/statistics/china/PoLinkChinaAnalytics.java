/*
 * Reaches an optional UmengAgent class only through reflection, so the code works whether or not
 * that class is packaged. Construction runs initialize(), which loads and instantiates the agent
 * when the gating checks pass and then calls the agent's own initialize method. onActivityResume
 * and onActivityPause then pass Activity lifecycle calls on to the agent. Every one of these
 * methods returns at once while mUmengAgent is null, so a missing class or a failed check turns
 * the whole object into a no-op.
 */
package com.privenex.statistics.china;

import android.app.Activity;

import com.privenex.CommonContext;
import com.privenex.util.PoLinkServiceUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PoLinkChinaAnalytics {

    /**
     * Holds the loaded agent class. Null means disabled, and it is the flag that every forwarding
     * method checks first.
     */
    private Class<?> mUmengAgent;
    private Object mUmengAgentObject;

    // App statistics for u-meng
    private Method mMethodOnActivityResume;
    private Method mMethodOnActivityPause;
    private Method mMethodGetDeviceInfo;

    private static class SingletonHolder {
        public static final PoLinkChinaAnalytics INSTANCE = new PoLinkChinaAnalytics();
    }

    public static PoLinkChinaAnalytics getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public PoLinkChinaAnalytics() {
        mUmengAgent = null;
        mUmengAgentObject = null;

        mMethodOnActivityResume = null;
        mMethodOnActivityPause = null;
        mMethodGetDeviceInfo = null;

        initialize();
    }

    /*
     * 선언된 클래스/메소드들 초기화 처리.
     */
    public void initialize() {
        // Order matters, because initializeUmeng reads the mUmengAgent that checkEnable sets. If
        // the gating checks fail on a later call, the fields keep their previous values.
        checkEnable();
        initializeUmeng();
    }

    /*
     * 중국향 서비스의 경우 UmengAgent 클래스가 존재하는지 Check 처리.
     */
    private boolean checkEnable() {
        boolean isEnable = false;

        // 중국향 릴리즈 db 서버 버전일 때만..
        if (PoLinkServiceUtil.isFlavourChina() && PoLinkServiceUtil.isProductionServer() &&
                !PoLinkServiceUtil.needDataUsageConfirm(CommonContext.getApplicationContext())) {
            try {
                // Any failure here, from a missing class to a throwing constructor, lands in the
                // catch and leaves mUmengAgent null, which disables the agent.
                mUmengAgent = Class.forName("com.privenex.office.link.china.umeng.UmengAgent");
                Constructor<?> ct = mUmengAgent.getConstructor();
                mUmengAgentObject = ct.newInstance();
            } catch (Exception e) {
                mUmengAgent = null;
            }

            isEnable = (mUmengAgent != null) ? true : false;
        }

        return isEnable;
    }

    /*
     * Umeng 초기화 메소드 호출 처리.
     */
    private void initializeUmeng() {
        if (mUmengAgent == null) {
            return;
        }

        try {
            // getDeclaredMethod finds methods declared on UmengAgent itself, including non-public
            // ones, but not inherited ones.
            Method method = mUmengAgent.getDeclaredMethod("initialize");
            method.invoke(mUmengAgentObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * U-meng Onactivity Resume.
     */
    public void onActivityResume(Activity act) {
        if (mUmengAgent == null) {
            return;
        }

        try {
            // The handle is looked up once and cached in the field, so later resumes skip the
            // reflective lookup.
            if (mMethodOnActivityResume == null) {
                mMethodOnActivityResume = mUmengAgent.getDeclaredMethod("onActivityResume", Activity.class);
            }
            mMethodOnActivityResume.invoke(mUmengAgentObject, act);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * U-meng Onactivity Pause.
     */
    public void onActivityPause(Activity act) {
        if (mUmengAgent == null) {
            return;
        }

        try {
            if (mMethodOnActivityPause == null) {
                mMethodOnActivityPause = mUmengAgent.getDeclaredMethod("onActivityPause", Activity.class);
            }
            mMethodOnActivityPause.invoke(mUmengAgentObject, act);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
