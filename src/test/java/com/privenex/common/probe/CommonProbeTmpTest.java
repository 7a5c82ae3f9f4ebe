package com.privenex.common.probe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.privenex.CommonContext;
import com.privenex.common.PermissionInfo;
import com.privenex.common.PermissionManager;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.errorreporting.SyncErrorReportingManager;
import com.privenex.errorreporting.database.SyncErrorReportingDBManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.NetworkStatusReceiver;
import com.privenex.service.wrapper.ActPOWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonProbeTmpTest {

    void errRep(String tag) {
        try {
            Context c = RuntimeEnvironment.getApplication();
            FmFileItem item = new FmFileItem();
            item.m_strExt = "docx"; item.m_strName = "a"; item.m_nSize = 10;
            SyncErrorReportingManager.getInstance().onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor("ed1", item));
            System.out.println("PROBE " + tag + " count after open " + new SyncErrorReportingDBManager(c).getErrorReportingCount());
            SyncErrorReportingManager.getInstance().onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor("ed1", -5, item));
            System.out.println("PROBE " + tag + " count after fail " + new SyncErrorReportingDBManager(c).getErrorReportingCount());
        } catch (Throwable t) { System.out.println("PROBE FAIL " + tag); t.printStackTrace(System.out); }
    }

    @Test public void a_errRep() { errRep("A"); }
    @Test public void b_errRep() { errRep("B"); }

    @Test public void userInfo() {
        try {
            System.out.println("PROBE login " + PoLinkUserInfo.getInstance().isLogin() + " guest " + PoLinkUserInfo.getInstance().isGuestUser());
        } catch (Throwable t) { System.out.println("PROBE FAIL userinfo"); t.printStackTrace(System.out); }
    }

    @Test public void network() {
        try {
            final boolean[] got = {false};
            CommonContext.addNetworkStatusListener(new NetworkStatusReceiver.NetworkStatusListener() {
                public void onNetworkStatusChangeReceived(boolean e, int b, int a) { got[0] = true; System.out.println("PROBE net " + e + " " + b + " " + a); }
            });
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(null);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("PROBE net got " + got[0]);
        } catch (Throwable t) { System.out.println("PROBE FAIL net"); t.printStackTrace(System.out); }
    }

    @Test public void permission() {
        try {
            Activity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            PermissionInfo info = new PermissionInfo();
            boolean r = PermissionManager.getInstance().requestPermission(info, a, "android.permission.WRITE_EXTERNAL_STORAGE", new PermissionManager.PermissionInterface() {
                public void onPermissionsResult(PermissionInfo i) { System.out.println("PROBE perm result " + i.result); }
                public void onPermissionDlgShow(PermissionInfo i, int t) { System.out.println("PROBE perm show " + t); }
                public void onPermissionDlgHide(PermissionInfo i, int t, boolean res) { System.out.println("PROBE perm hide " + t + " " + res); }
                public void onDontRedmand(PermissionInfo i, int t) { System.out.println("PROBE perm dont " + t); }
                public void onShowSettingMenu(PermissionInfo i) { System.out.println("PROBE perm setting"); }
                public String getPermissionCustomDlgStr(PermissionInfo i, boolean re) { return "need it"; }
            });
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("PROBE perm r=" + r + " last=" + shadowOf(a).getLastRequestedPermission());
        } catch (Throwable t) { System.out.println("PROBE FAIL perm"); t.printStackTrace(System.out); }
    }

    @Test public void newDoc() {
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_DOC_TYPE", 0);
            Intent intent = new ActPOWrapper.Builder(RuntimeEnvironment.getApplication(), 2).setMode(3).setFragmentBundle(bundle).createIntent();
            ActPOWrapper w = Robolectric.buildActivity(ActPOWrapper.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v4.app.Fragment f = w.getFragment(2);
            System.out.println("PROBE newdoc fragment " + f + " view " + (f == null ? null : f.getView()));
            android.widget.LinearLayout ll = (android.widget.LinearLayout) f.getView().findViewById(com.privenex.office.link.R.id.llTemplateContainer);
            System.out.println("PROBE newdoc rows " + ll.getChildCount());
            android.view.ViewGroup row = (android.view.ViewGroup) ll.getChildAt(0);
            row.getChildAt(0).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("PROBE newdoc started " + shadowOf(w).getNextStartedActivity());
        } catch (Throwable t) { System.out.println("PROBE FAIL newdoc"); t.printStackTrace(System.out); }
    }
}
