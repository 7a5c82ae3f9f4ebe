/*
 * Wraps optional Chromecast classes that are reached only by name through reflection, and keeps
 * three shared static instances: a manager, a launcher and a media route button wrapper. The
 * static initializer enables the wrapper only when the launcher class loads and the service type
 * is neither CHINA nor AMAZON. While disabled, every method does nothing or returns false or null.
 * Callers must create the matching instance first: initChromeCastLauncherObject before the launch
 * and cast item methods, initMediaRouterObject before the route button methods, and
 * initChromeCastObject before reconnectSessionIfPossible. Reflection failures are caught and end
 * quietly or with a printed stack trace, while a missing instance throws IllegalStateException.
 */
package com.privenex.statistics.chromecast;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;

import com.privenex.DefaultServiceConstants;
import com.privenex.ServiceConstants;
import com.privenex.filemanager.FmFileItem;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.googleservice.chromecast.poMediaRouteButton;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class PoChromeCastReflectionAPI {

    private static final String CLASS_NAME_CHROMECAST_MANAGER = "com.privenex.googleservice.chromecast.PoChromeCastManager";
    private static final String CLASS_NAME_CHROMECAST_LAUNCHER = "com.privenex.googleservice.chromecast.PoChromecastLauncher";
    private static final String CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER = "com.privenex.googleservice.chromecast.PoMediaRouteButtonWrapper";
    /**
     * Set by initChromeCastObject from the manager's static getInstance, and null until then.
     */
    private static Object sChromecastManager;
    private static Object oMediaRouteButtonWrapper;
    private static Object chromecastLauncherObject;
    /**
     * The static block below replaces this initial value before any static method can run.
     */
    private static boolean mIsEnable = true;

    static {
        try {
            // Only the launcher class is probed here. The manager and wrapper classes are looked
            // up later, and a failure there is caught inside each method.
            Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            mIsEnable = true; // aar exists
            // 중국향/아마존향에서는 동작하지 않도록 처리
            if (ServiceConstants.type.equals(DefaultServiceConstants.Type.CHINA)
                    || ServiceConstants.type.equals(DefaultServiceConstants.Type.AMAZON)) {
                mIsEnable = false;
            }

        } catch (ClassNotFoundException e) {
            mIsEnable = false;
        }
    }

    public static void initChromeCastLauncherObject(Activity activity) {
        if (mIsEnable) {
            try {
                // Despite the variable name, this loads the launcher class. Each call builds a new
                // launcher bound to the given Activity and replaces any earlier one. On failure
                // the field keeps its old value, which may be null, and later launcher calls then
                // throw IllegalStateException.
                Class<?> mediaRouteButtonWrapperClass = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
                Constructor<?> ct = mediaRouteButtonWrapperClass.getConstructor(Activity.class);
                chromecastLauncherObject = ct.newInstance(activity);
            } catch (Exception e) {
            }
        }

    }

    /**
     * MediaRouter 초기화
     */
    public static void initMediaRouterObject(Context context) {
        if (mIsEnable) {
            try {
                // The wrapper is created once, so later calls keep the first wrapper and ignore
                // the new context.
                if (oMediaRouteButtonWrapper == null) {
                    Class<?> mediaRouteButtonWrapperClass = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
                    Constructor<?> ct = mediaRouteButtonWrapperClass.getConstructor(Context.class);
                    oMediaRouteButtonWrapper = ct.newInstance(context);
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Chrome Cast API 초기화
     */
    public static void initChromeCastObject(Context context) {
        if (mIsEnable) {
            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_MANAGER);
                Method method = pocsCls.getDeclaredMethod("getInstance");
                // getInstance is static, so invoke ignores the receiver passed to it, and the
                // result is kept as the shared manager.
                sChromecastManager = method.invoke(pocsCls);
                method = pocsCls.getMethod("getDataCastManager", Context.class);
                // The return value of getDataCastManager is not kept.
                method.invoke(sChromecastManager, context);
            } catch (Exception e) {
            }
        }

    }

    public static boolean isImportChromeCastLibrary() {
        return mIsEnable;
    }

    /**
     * Chromecast 실행 여부.
     */
    public static boolean askExecuteChromeCast(FmFileItem oSelectFileItem) {
        if (!mIsEnable) {
            return false;
        }

        // Unlike the disabled case, a missing launcher is a caller error and throws instead of
        // returning false.
        if (chromecastLauncherObject == null) {
            throw new IllegalStateException("chromecastLauncherObject is null");
        }

        boolean returnValue = false;

        try {
            Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method method = pocsCls.getMethod("checkChromeCast", FmFileItem.class);
            // If the call throws, or returns null so that unboxing fails, the exception is caught
            // and the default false is returned.
            returnValue = (Boolean) method.invoke(chromecastLauncherObject, oSelectFileItem);

        } catch (Exception e) {
        }

        return returnValue;
    }

    /**
     * Chromecast 실행
     */
    public static void launchChromeCast(FmFileItem oSelectFileItem) {
        if (mIsEnable) {
            if (chromecastLauncherObject == null) {
                throw new IllegalStateException("chromecastLauncherObject is null");
            }

            try {
                // The overload is chosen by parameter type. This lookup matches
                // launchChromeCast(FmFileItem), and the method below matches
                // launchChromeCast(PoChromeCastData).
                Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
                Method method = pocsCls.getMethod("launchChromeCast", FmFileItem.class);
                method.invoke(chromecastLauncherObject, oSelectFileItem);

            } catch (Exception e) {
            }
        }
    }

    public static void launchChromeCast(PoChromeCastData castData) {
        if (mIsEnable) {
            if (chromecastLauncherObject == null) {
                throw new IllegalStateException("chromecastLauncherObject is null");
            }

            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
                Method method = pocsCls.getMethod("launchChromeCast", PoChromeCastData.class);
                method.invoke(chromecastLauncherObject, castData);

            } catch (Exception e) {
            }
        }
    }

    /**
     * MediaRouterButton 등록
     */
    public static void registMediaRouteButton(Menu menu, int nResourceID) {
        if (mIsEnable) {
            if (oMediaRouteButtonWrapper == null) {
                throw new IllegalStateException("oMediaRouteButtonWrapper Object is null");
            }

            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
                // The parameter has to be looked up as int.class. The boxed Integer passed to
                // invoke is unwrapped to match it.
                Method method = pocsCls.getMethod("registMediaRouteButton", Menu.class, int.class);
                method.invoke(oMediaRouteButtonWrapper, menu, nResourceID);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void registMediaRouteButton(poMediaRouteButton setBtn) {
        if (mIsEnable) {
            if (oMediaRouteButtonWrapper == null) {
                throw new IllegalStateException("oMediaRouteButtonWrapper Object is null");
            }

            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
                Method method = pocsCls.getMethod("registMediaRouteButton", poMediaRouteButton.class);
                method.invoke(oMediaRouteButtonWrapper, setBtn);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * MediaRouterButton 해제
     */
    public static void unregistMediaRouteButton() {
        if (mIsEnable) {
            if (oMediaRouteButtonWrapper == null) {
                throw new IllegalStateException("oMediaRouteButtonWrapper Object  is null");
            }

            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
                Method method = pocsCls.getMethod("unregistMediaRouteButton");
                method.invoke(oMediaRouteButtonWrapper);

            } catch (Exception e) {
            }
        }
    }

    public static boolean isShowMediaRouteButton() {
        if (!mIsEnable) {
            return false;
        }

        if (oMediaRouteButtonWrapper == null) {
            throw new IllegalStateException("oMediaRouteButtonWrapper Object  is null");
        }

        boolean returnValue = false;
        try {
            Class<?> pocsCls = Class.forName(CLASS_NAME_MEDIA_ROUTE_BUTTON_WRAPPER);
            Method method = pocsCls.getMethod("isShowMediaRouteButton");
            returnValue = (Boolean) method.invoke(oMediaRouteButtonWrapper);

        } catch (Exception e) {
        }

        return returnValue;
    }

    /**
     * 가능한 경우 SessionManager 재연결.
     */
    public static void reconnectSessionIfPossible(Context context) {
        if (mIsEnable) {
            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_MANAGER);
                // This uses sChromecastManager as the receiver, so initChromeCastObject must have
                // run first. Any failure is caught and printed.
                Method method = pocsCls.getDeclaredMethod("reconnectSessionIfPossible", Context.class, boolean.class, int.class);
                method.invoke(sChromecastManager, context, false, 10);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWillLaunchCastItem(FmFileItem oSelectFileItem) {
        if (mIsEnable) {
            if (chromecastLauncherObject == null) {
                throw new IllegalStateException("chromecastLauncherObject is null");
            }

            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
                Method method = pocsCls.getMethod("setWillLaunchCastItem", FmFileItem.class);
                method.invoke(chromecastLauncherObject, oSelectFileItem);

            } catch (Exception e) {
            }
        }
    }

    public static FmFileItem getWillLaunchCastItem() {
        if (!mIsEnable) {
            return null;
        }

        if (chromecastLauncherObject == null) {
            throw new IllegalStateException("chromecastLauncherObject is null");
        }

        FmFileItem returnValue = null;
        try {
            Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
            Method method = pocsCls.getMethod("getWillLaunchCastItem");
            // A null result or any reflection failure yields null, the same as the disabled case,
            // so a null return does not tell the caller which of these happened.
            returnValue = (FmFileItem) method.invoke(chromecastLauncherObject);

        } catch (Exception e) {
        }

        return returnValue;
    }

    public static void registChromeCastChannel(Activity activity, PoChromeCastChannel channel) {
        if (mIsEnable) {
            // Unlike the other launcher methods, this one creates the launcher on demand from the
            // given Activity instead of throwing.
            if (chromecastLauncherObject == null) {
                initChromeCastLauncherObject(activity);
            }

            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
                Method method = pocsCls.getDeclaredMethod("registChromeCastChannel",
                        Activity.class, PoChromeCastChannel.class);
                method.invoke(chromecastLauncherObject, activity, channel);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void unregistChromeCastChannel(PoChromeCastChannel channel) {
        if (mIsEnable) {
            try {
                Class<?> pocsCls = Class.forName(CLASS_NAME_CHROMECAST_LAUNCHER);
                Method method = pocsCls.getDeclaredMethod("unregistChromeCastChannel", PoChromeCastChannel.class);
                // No null check or lazy creation happens here; the call uses the launcher created
                // by an earlier init or registration.
                method.invoke(chromecastLauncherObject, channel);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
