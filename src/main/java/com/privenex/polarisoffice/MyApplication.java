/*
 * Application entry point whose onCreate first builds two id-keyed lookup tables, one of toolbar
 * entries and one of sub-toolbar entries, and only then calls super.onCreate(). It then sets up
 * app-wide singletons in a fixed order: CommonContext and its lifecycle listener, error reporting,
 * usage, a Kinesis adapter and guest-login operator chosen by flavour, the HTTP context and its
 * server URL, and push delivery. The last step is a global status-change handler. Both tables are
 * handed out live by their getters. A static flag shared by all callers enables or disables
 * buttons through isButtonEnable and setButtonEnable.
 */
package com.privenex.polarisoffice;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;

import com.privenex.CommonContext;
import com.privenex.PoPushNotificationAdapter;
import com.privenex.common.PoLinkLifecycleListener;
import com.privenex.common.kinsis.PoKinesisAdapter;
import com.privenex.common.kinsis.PoKinesisChinaAdapter;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.filemanager.polink.PoLinkGlobalStatusChangeHandler;
import com.privenex.filemanager.webstorage.WebStorageRegister;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.resultdata.account.PoAccountResultUserInfoData;
import com.privenex.office.basetoolbar.SubToolbarItem;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.basetoolbar.ToolbarItem;
import com.privenex.push.PoLinkHttpPushDispatcher;
import com.privenex.push.PoLinkHttpPushReceiver;
import com.privenex.push.PushNotificationManager;
import com.privenex.push.gcm.GCMService;
import com.privenex.service.data.PoLinkGuestLoginGlobalorLgOperator;
import com.privenex.service.login.PoLinkGuestLoginDummyOperator;
import com.privenex.service.login.PoLinkGuestLoginOperator;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;
import com.privenex.statistics.jalvato.PoJalvaTo;
import com.privenex.usage.IPoUsageManager;
import com.privenex.useragent.POLinkUserAgent;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.PoServerDomainUtil;

import java.util.HashMap;

public class MyApplication extends Application implements ToolbarE.ToolbarID {
    
    /**
     * Static, so it belongs to the process rather than to one activity; it starts true until
     * setButtonEnable(false) is called.
     */
    private static boolean          mButtonEnable       = true;
    
    /**
     * Main toolbar entries keyed by id; each ToolbarItem is built with the same id as its key, and
     * several ids share a label and array (1 and 56, 4 and 5).
     */
    private HashMap<Integer, ToolbarItem>       mToolbarDataMap;
    /**
     * Sub-toolbar entries keyed by the same ids; keys 13, 21 and 49 map to null and 40 has no key
     * at all, so only containsKey tells these two cases apart.
     */
    private HashMap<Integer, SubToolbarItem>    mSubToolbarDataMap;
    private WebStorageRegister                  mWebStorageRegister;
    /**
     * Created and initialised once in onCreate and kept for the application's lifetime.
     */
    private PoLinkGlobalStatusChangeHandler     mStatusChangeHandler;
    
    public static boolean isButtonEnable() {
        return mButtonEnable;
    }

    public static void setButtonEnable(boolean isEnable) {
        mButtonEnable = isEnable;
    }
    
    @Override
    public void onCreate()
    {        
        // Both maps must exist before the init methods run, since those only put into them;
        // calling either init again replaces the entries under the same keys rather than adding
        // new ones.
        mToolbarDataMap     = new HashMap<Integer, ToolbarItem>();
        mSubToolbarDataMap  = new HashMap<Integer, SubToolbarItem>();
        
        initToolbarData();
        initSubToolbarData();
        
        // super.onCreate() comes after the tables are filled; getResources() already works at that
        // point because the base context is attached before onCreate.
        super.onCreate();

        // The lifecycle listener registered two lines below is obtained from CommonContext only
        // after CommonContext is initialised with this application.
        CommonContext.initialize(this);
        mWebStorageRegister = new WebStorageRegister(this);
        registerActivityLifecycleCallbacks(CommonContext.getLifecycleListener());
        SyncErrorReportingManager.initialize(this);
        IPoUsageManager.initialize(this);
        // The China flavour gets PoKinesisChinaAdapter and every other flavour gets
        // PoKinesisAdapter; the choice is made once, at process start.
        PoKinesisManager.getInstance().setKinesisAdapter(PoLinkServiceUtil.isFlavourChina() ? new PoKinesisChinaAdapter(this) : new PoKinesisAdapter(this));
        PoChromeCastReflectionAPI.initChromeCastObject(this);
        PoJalvaTo.getIntance().init(this);
        // When isFlavourGlobalOrLG() is true the GlobalorLg operator is installed, otherwise the
        // dummy one.
        PoLinkGuestLoginOperator.setPoLinkGuestLoginOperator(PoLinkServiceUtil.isFlavourGlobalOrLG() ? new PoLinkGuestLoginGlobalorLgOperator() : new PoLinkGuestLoginDummyOperator());

        // The HTTP context takes the server type and custom URL stored by POCloudConfig; this
        // setup must come first because the next statement reads the server type back from
        // HttpCommonContext to set PoServerDomainUtil's URL.
        HttpCommonContext.setup(HttpCommonContext.Options.create().setApplicationContext(this)
                .setServerType(POCloudConfig.getServerType(this)).setCustomServerUrl(POCloudConfig.getCustomServerUrl(this)));
        PoServerDomainUtil.setServerUrl(HttpCommonContext.getServerType());
        PoLinkHttpInterface.getInstance().setUserAgent(new POLinkUserAgent(this));
        // purchases go through the store's billing (GooglePlayBillingInterface)
        PoLinkHttpInterface.getInstance().setGateType(PoAccountResultUserInfoData.PoAccountPaymentGateType.ANDROID);

        // The context is handed over before getInstance() is used on the following lines.
        PushNotificationManager.setContext(this);
        // One dispatcher fills two roles: it is the observable given to PushNotificationManager
        // and the receive listener of the foreground receiver, so pushes from either path reach
        // the same object.
        PoLinkHttpPushDispatcher pushDispatcher = new PoLinkHttpPushDispatcher();
        PushNotificationManager.getInstance().setPushReceiverObservable(pushDispatcher);
        final PoLinkHttpPushReceiver pushReceiver = new PoLinkHttpPushReceiver();
        pushReceiver.setReceiveListener(pushDispatcher);
        // The receiver takes pushes while a screen is in front, and answers PoLinkPushIntentService
        // that it took them; in the background nothing answers, and the service posts the notification.
        CommonContext.getLifecycleListener().addApplicationBackgroundStateListener(new PoLinkLifecycleListener.ApplicationBackgroundStateListener() {
            // Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that
            // is not registered.
            private boolean mRegistered = false;

            @Override
            public void onBecameForeground(Activity currentActivity) {
                // Uses the receiver's own IntentFilter; the registration lasts until the next
                // background transition.
                registerReceiver(pushReceiver, pushReceiver.getIntentFilter());
                mRegistered = true;
            }

            @Override
            public void onBecameBackground(Activity lastActivity) {
                // (a background without a foreground: the lifecycle's static flags outlived an
                // earlier application object, as between tests)
                if (mRegistered)
                    unregisterReceiver(pushReceiver);
                // Reset even when nothing was registered, so the next foreground transition starts
                // with the flag false.
                mRegistered = false;
            }
        });
        // The adapter is built on this application object.
        PushNotificationManager.getInstance().setPushNotificationAdapter(new PoPushNotificationAdapter(this));
        // The second argument is !BuildConfig.DEBUG, which is true because DEBUG is false in
        // BuildConfig.
        PushNotificationManager.getInstance().setService(GCMService.getInstance(), !BuildConfig.DEBUG, false);
        // drive syncs on a sync push or when the network comes back
        mStatusChangeHandler = new PoLinkGlobalStatusChangeHandler(this);
        // Runs last in onCreate, after the HTTP and push setup above is done.
        mStatusChangeHandler.initialize();
    }
    
    @Override
    public void onTerminate()
    {
        
        super.onTerminate();
    }
    
    /**
     * Returns the live map, not a copy: a caller's put or remove changes what every other caller
     * sees.
     */
    public HashMap<Integer, ToolbarItem> getToolbarDataMapping()
    {
        return mToolbarDataMap;
    }
    
    /**
     * Same live-map rule; get() yields null both for ids stored with null (13, 21, 49) and for ids
     * never put, such as 40.
     */
    public HashMap<Integer, SubToolbarItem> getSubToolbarDataMapping()
    {
        return mSubToolbarDataMap;
    }
    
    /**
     * Builds one ToolbarItem per id from the resources. The ids are not contiguous: 1–21, 32–41
     * and 48–57 are used, while 22–31 and 42–47 are absent. The grouping comments, not the
     * numbers, show which screen an id belongs to.
     */
    public void initToolbarData()
    {
        Resources res = getResources();

        /* ==============================
         Edit & View Mode(Document)
        =============================== */
        // Zoom
        mToolbarDataMap.put(1, new ToolbarItem(res, 1, R.string.dm_zoom, R.array.toolbarbtn_zoom));
        // 56 reuses the label and array of 1; only the id differs.
        mToolbarDataMap.put(56, new ToolbarItem(res, 56, R.string.dm_zoom, R.array.toolbarbtn_zoom));
        
        // Font Size
        mToolbarDataMap.put(2, new ToolbarItem(res, 2, R.string.dm_font_size, R.array.toolbarbtn_fontsize));
        
        // Font Style
        mToolbarDataMap.put(3, new ToolbarItem(res, 3, R.string.dm_font_style, R.array.toolbarbtn_fontstyle));
        
        // Edit
        mToolbarDataMap.put(4, new ToolbarItem(res, 4, R.string.dm_edit, R.array.toolbarbtn_edit));
        // 5 is the same as 4 apart from the id; their sub-toolbar entries differ in layout and
        // array.
        mToolbarDataMap.put(5, new ToolbarItem(res, 5, R.string.dm_edit, R.array.toolbarbtn_edit));
        
        mToolbarDataMap.put(6, new ToolbarItem(res, 6, R.string.dm_font_color, R.array.toolbarbtn_fontcolor));        
        // 7 copies 6's label and array, as 17 copies 16 and 37 copies 36.
        mToolbarDataMap.put(7, new ToolbarItem(res, 7, R.string.dm_font_color, R.array.toolbarbtn_fontcolor));
        
        // Alignment
        mToolbarDataMap.put(8, new ToolbarItem(res, 8, R.string.dm_alignment, R.array.toolbarbtn_alignment));
        
        // List
        mToolbarDataMap.put(9, new ToolbarItem(res, 9, R.string.dm_bullet_list, R.array.toolbarbtn_bullet));
        // Bullet and numbered lists get separate ids, labels and arrays.
        mToolbarDataMap.put(10, new ToolbarItem(res, 10, R.string.dm_numbered_list, R.array.toolbarbtn_numbering));
        
        // Indentation & Linespacing
        mToolbarDataMap.put(11, new ToolbarItem(res, 11, R.string.dm_indent, R.array.toolbarbtn_indentation));
        // Indentation and line spacing likewise use separate ids with their own labels and arrays.
        mToolbarDataMap.put(12, new ToolbarItem(res, 12, R.string.dm_linespace, R.array.toolbarbtn_linespacing));
        
        // Reflow Off
        mToolbarDataMap.put(13, new ToolbarItem(res, 13, R.string.dm_reflow_text, R.array.toolbarbtn_reflowtext));
        
        // Insert
        mToolbarDataMap.put(14, new ToolbarItem(res, 14, R.string.dm_insert, R.array.toolbarbtn_insert));
        // 15 repeats 14's label and array, and 34 and 35 below reuse the same pair.
        mToolbarDataMap.put(15, new ToolbarItem(res, 15, R.string.dm_insert, R.array.toolbarbtn_insert));
        
        // BackColor
        mToolbarDataMap.put(16, new ToolbarItem(res, 16, R.string.dm_backcolor, R.array.toolbarbtn_backgroundcolor));
        // 17 repeats 16's label and array; only its sub-toolbar entry uses a different array.
        mToolbarDataMap.put(17, new ToolbarItem(res, 17, R.string.dm_backcolor, R.array.toolbarbtn_backgroundcolor));
        
        // Border
        mToolbarDataMap.put(18, new ToolbarItem(res, 18, R.string.dm_border, R.array.toolbarbtn_border));
        
        // Cell
        mToolbarDataMap.put(19, new ToolbarItem(res, 19, R.string.dm_cell, R.array.toolbarbtn_cell));
        
        // Undo & Redo
        mToolbarDataMap.put(20, new ToolbarItem(res, 20, R.string.dm_undo_redo, R.array.toolbarbtn_undoredo));
        
        // Save
        mToolbarDataMap.put(21, new ToolbarItem(res, 21, R.string.dm_save, R.array.toolbarbtn_save));
        
        /* ==============================
         Show Mode(Presentation)
        =============================== */
        mToolbarDataMap.put(39, new ToolbarItem(res, 39, R.string.dm_zoom, R.array.toolbarbtn_zoom));
        // 32 and 41 share the dm_slide label but use different button arrays.
        mToolbarDataMap.put(32, new ToolbarItem(res, 32, R.string.dm_slide, R.array.toolbarbtn_slide));
        mToolbarDataMap.put(41, new ToolbarItem(res, 41, R.string.dm_slide, R.array.toolbarbtn_slide_ex));
        
        /* ==============================
         Edit Mode(Presentation)
        =============================== */
        mToolbarDataMap.put(33, new ToolbarItem(res, 33, R.string.dm_insert_shape, R.array.toolbarbtn_shape));
        // 34 and 35 share both label and array with 14 and 15, though their sub-toolbar layouts
        // differ.
        mToolbarDataMap.put(34, new ToolbarItem(res, 34, R.string.dm_insert, R.array.toolbarbtn_insert));
        mToolbarDataMap.put(35, new ToolbarItem(res, 35, R.string.dm_insert, R.array.toolbarbtn_insert));
        // 36 and 37 share label and array; the pair is told apart only in the sub-toolbar map.
        mToolbarDataMap.put(36, new ToolbarItem(res, 36, R.string.dm_bordercolor, R.array.toolbarbtn_bordercolor));
        mToolbarDataMap.put(37, new ToolbarItem(res, 37, R.string.dm_bordercolor, R.array.toolbarbtn_bordercolor));
        // 38 has the same label as 2 but its own button array.
        mToolbarDataMap.put(38, new ToolbarItem(res, 38, R.string.dm_font_size, R.array.toolbarbtn_ppt_fontsize));
        
        // 슬라이드 쇼 도구
        mToolbarDataMap.put(40, new ToolbarItem(res, 40, R.string.dm_slide_show, R.array.toolbarbtn_annotation));
        
        /*============================================
        SpreadSheet Mode
        ============================================*/
        // Zoom
        mToolbarDataMap.put(57, new ToolbarItem(res, 57, R.string.dm_zoom, R.array.toolbarbtn_zoom));
        
        // Alignment
        mToolbarDataMap.put(48, new ToolbarItem(res, 48, R.string.dm_alignment, R.array.toolbarbtn_alignment));
        
        // Merge & Split
        mToolbarDataMap.put(49, new ToolbarItem(res, 49, R.string.dm_mergesplit, R.array.toolbarbtn_sheet_merge));
        
        // Form
        mToolbarDataMap.put(50, new ToolbarItem(res, 50, R.string.dm_formatnum, R.array.toolbarbtn_form));
        
        // Decimal
        mToolbarDataMap.put(51, new ToolbarItem(res, 51, R.string.dm_decimalpoint, R.array.toolbarbtn_decimal));
        
        // Insert
        mToolbarDataMap.put(52, new ToolbarItem(res, 52, R.string.dm_insert_function, R.array.toolbarbtn_sheet_insert));
        
        // Chart
        mToolbarDataMap.put(53, new ToolbarItem(res, 53, R.string.dm_insert_chart, R.array.toolbarbtn_chart));
        
        // Border
        mToolbarDataMap.put(54, new ToolbarItem(res, 54, R.string.dm_borderstyle, R.array.toolbarbtn_sheet_border));
        
        // Cell
        mToolbarDataMap.put(55, new ToolbarItem(res, 55, R.string.dm_cell, R.array.toolbarbtn_cell));
    }
    
    /**
     * Builds one SubToolbarItem per id, passing the id, a layout, an array and two integers as
     * they stand. Entries with no sub-toolbar are stored as explicit nulls rather than left out,
     * except 40, which is never put.
     */
    public void initSubToolbarData()
    {
        /* ==============================
         Edit & View Mode(Document)
        =============================== */
        // Zoom
        mSubToolbarDataMap.put(1, new SubToolbarItem(1, R.layout.subtoolbar_zoom, R.array.subtoolbar_zoom, 4, 1));
        // 56 has its own layout and array here, unlike the main toolbar, where it copies 1.
        mSubToolbarDataMap.put(56, new SubToolbarItem(56, R.layout.subtoolbar_zoom_ex, R.array.subtoolbar_zoom_ex, 5, 1));
        
        // Font Size
        mSubToolbarDataMap.put(2, new SubToolbarItem(2, R.layout.subtoolbar_fontsize, R.array.subtoolbar_fontsize, 6, 1));
        
        // Font Style
        mSubToolbarDataMap.put(3, new SubToolbarItem(3, R.layout.subtoolbar_fontstyle, R.array.subtoolbar_fontstyle, 3, 1));
        
        // Edit
        mSubToolbarDataMap.put(4, new SubToolbarItem(4, R.layout.subtoolbar_edit, R.array.subtoolbar_edit, 5, 1));
        // 5 differs from 4 in layout, array and the first trailing number (3 against 5).
        mSubToolbarDataMap.put(5, new SubToolbarItem(5, R.layout.subtoolbar_edit_samsung, R.array.subtoolbar_edit_samsung, 3, 1));
        
        // FontColor
        mSubToolbarDataMap.put(6, new SubToolbarItem(6,  R.layout.subtoolbar_fontcolor, R.array.subtoolbar_fontcolor, 6, 4));
        // 7 shares 6's layout and both trailing numbers and differs only in the array; 17 and 37
        // follow the same pattern.
        mSubToolbarDataMap.put(7, new SubToolbarItem(7, R.layout.subtoolbar_fontcolor, R.array.subtoolbar_fontcolor_samsung, 6, 4));
        
        // Alignment
        mSubToolbarDataMap.put(8, new SubToolbarItem(8, R.layout.subtoolbar_alignment, R.array.subtoolbar_alignment, 4, 1));
        
        // List
        mSubToolbarDataMap.put(9, new SubToolbarItem(9, R.layout.subtoolbar_bullet, R.array.subtoolbar_bullet, 6, 1));
        // Bullet and numbered lists share the trailing pair 6 and 1 but have their own layouts and
        // arrays.
        mSubToolbarDataMap.put(10, new SubToolbarItem(10, R.layout.subtoolbar_numbering, R.array.subtoolbar_numbering, 6, 1));
        
        // Indentation & Linespacing
        mSubToolbarDataMap.put(11, new SubToolbarItem(11, R.layout.subtoolbar_indentation, R.array.subtoolbar_indentation, 2, 1));
        // Line spacing has the same trailing pair, 2 and 1, as indentation.
        mSubToolbarDataMap.put(12, new SubToolbarItem(12, R.layout.subtoolbar_linespacing, R.array.subtoolbar_linespacing, 2, 1));
        
        // Reflow Off
        mSubToolbarDataMap.put(13, null);
        
        // Insert
        mSubToolbarDataMap.put(14, new SubToolbarItem(14, R.layout.subtoolbar_insert, R.array.subtoolbar_insert, 4, 1));
        // 15 differs from 14 in layout, array and first trailing number (5 against 4).
        mSubToolbarDataMap.put(15, new SubToolbarItem(15, R.layout.subtoolbar_insert_samsung, R.array.subtoolbar_insert_samsung, 5, 1));
        
        // BackColor
        mSubToolbarDataMap.put(16, new SubToolbarItem(16, R.layout.subtoolbar_backgroundcolor, R.array.subtoolbar_backgroundcolor, 6, 4));
        // Same layout as 16; only the array changes.
        mSubToolbarDataMap.put(17, new SubToolbarItem(17, R.layout.subtoolbar_backgroundcolor, R.array.subtoolbar_backgroundcolor_samsung, 6, 4));
        
        // Border
        mSubToolbarDataMap.put(18, new SubToolbarItem(18, R.layout.subtoolbar_border, R.array.subtoolbar_border, 4, 2));
        
        // Cell
        mSubToolbarDataMap.put(19, new SubToolbarItem(19, R.layout.subtoolbar_cell, R.array.subtoolbar_cell, 6, 1));
        
        // Undo & Redo
        mSubToolbarDataMap.put(20, new SubToolbarItem(20, R.layout.subtoolbar_undoredo, R.array.subtoolbar_undoredo, 2, 1));
        
        // Save
        mSubToolbarDataMap.put(21, null);
        
        /* ==============================
         Show Mode(Presentation)
        =============================== */
        mSubToolbarDataMap.put(32, new SubToolbarItem(32, R.layout.subtoolbar_slide, R.array.subtoolbar_slide, 6, 1));
        // 41 uses the slide annotation layout, unlike 32.
        mSubToolbarDataMap.put(41, new SubToolbarItem(41, R.layout.subtoolbar_slide_annotation, R.array.subtoolbar_slide_ex, 5, 1));
        
        
        /* ==============================
         Edit Mode(Presentation)
        =============================== */
        mSubToolbarDataMap.put(33, new SubToolbarItem(33, R.layout.subtoolbar_shape, R.array.subtoolbar_shape, 6, 1));
        // 34 and 35 differ in layout, array and first trailing number (3 against 4).
        mSubToolbarDataMap.put(34, new SubToolbarItem(34, R.layout.subtoolbar_ppt_insert, R.array.subtoolbar_ppt_insert, 3, 1));
        mSubToolbarDataMap.put(35, new SubToolbarItem(35, R.layout.subtoolbar_ppt_insert_samsung, R.array.subtoolbar_ppt_insert_samsung, 4, 1));
        // 36 and 37 share the bordercolor layout and the trailing pair 6 and 4.
        mSubToolbarDataMap.put(36, new SubToolbarItem(36, R.layout.subtoolbar_bordercolor, R.array.subtoolbar_bordercolor, 6, 4));
        mSubToolbarDataMap.put(37, new SubToolbarItem(37, R.layout.subtoolbar_bordercolor, R.array.subtoolbar_bordercolor_samsung, 6, 4));
        // 38 uses its own font-size layout with the trailing pair 6 and 1.
        mSubToolbarDataMap.put(38, new SubToolbarItem(38, R.layout.subtoolbar_ppt_fontsize, R.array.subtoolbar_ppt_fontsize, 6, 1));
        
        // 39 sits among the presentation entries although it is a zoom entry; a HashMap keeps no
        // order, so its place in this list has no effect.
        mSubToolbarDataMap.put(39, new SubToolbarItem(39, R.layout.subtoolbar_zoom_ppt, R.array.subtoolbar_zoom_ppt, 4, 1));
        
        /* ==============================
        SpreadSheet Mode
        =============================== */
        // Alignment
        mSubToolbarDataMap.put(48, new SubToolbarItem(48, R.layout.subtoolbar_sheet_alignment, R.array.subtoolbar_sheet_alignment, 3, 3));
        
        // Merge & Split
        mSubToolbarDataMap.put(49, null);
        
        // Form
        mSubToolbarDataMap.put(50, new SubToolbarItem(50, R.layout.subtoolbar_form, R.array.subtoolbar_form, 6, 1));
        
        // Decimal
        mSubToolbarDataMap.put(51, new SubToolbarItem(51, R.layout.subtoolbar_decimal, R.array.subtoolbar_decimal, 2, 1));
        
        // Insert
        mSubToolbarDataMap.put(52, new SubToolbarItem(52, R.layout.subtoolbar_sheet_insert, R.array.subtoolbar_sheet_insert, 5, 1));
        
        // Chart
        mSubToolbarDataMap.put(53, new SubToolbarItem(53, R.layout.subtoolbar_chart, R.array.subtoolbar_chart, 4, 1));
        
        // Border
        mSubToolbarDataMap.put(54, new SubToolbarItem(54, R.layout.subtoolbar_sheet_border, R.array.subtoolbar_sheet_border, 3, 1));
        
        // Cell
        mSubToolbarDataMap.put(55, new SubToolbarItem(55, R.layout.subtoolbar_sheet_cell, R.array.subtoolbar_sheet_cell, 5, 1));
        
        // Zoom
        mSubToolbarDataMap.put(57, new SubToolbarItem(57, R.layout.subtoolbar_zoom_sheet, R.array.subtoolbar_zoom_sheet, 4, 1));
    }    
}
