/*
 * Drives PermissionManager through a full storage request against a Robolectric activity and
 * records each listener callback as a string in events. askAndAnswer waits for the system request,
 * which is made off the test thread, then feeds back the answer and idles the main looper. The
 * tests cover a grant, a refusal with an explanation, and a refusal whose explanation is null.
 */
package com.privenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Screens ask for the storage permission through PermissionManager: the system is asked, and a
 * refusal that may be asked again is explained in the app's own dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * JUnit makes a new instance for each test, so each test starts with its own activity, event
     * list and PermissionInfo.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<String> events = new ArrayList<>();
    private final PermissionInfo info = new PermissionInfo();
    /**
     * Returned by getPermissionCustomDlgStr; a test sets it to null before asking.
     */
    private String explanation = "Files need storage";

    private final PermissionManager.PermissionInterface listener = new PermissionManager.PermissionInterface() {
        public void onPermissionsResult(PermissionInfo i) { events.add("result " + i.result); }
        public void onPermissionDlgShow(PermissionInfo i, int type) { events.add("show " + type); }
        public void onPermissionDlgHide(PermissionInfo i, int type, boolean ok) { events.add("hide " + type + " " + ok); }
        public void onDontRedmand(PermissionInfo i, int type) { events.add("dont " + type); }
        public void onShowSettingMenu(PermissionInfo i) { events.add("settings"); }
        public String getPermissionCustomDlgStr(PermissionInfo i, boolean again) { return explanation; }
    };

    private void askAndAnswer(int answer) throws InterruptedException {
        // The call is expected to return false here, and the outcome then arrives through
        // onRequestPermissionsResult.
        assertFalse(PermissionManager.getInstance().requestPermission(info, activity, STORAGE, listener));
        // Polls up to 100 times, 10 ms apart, so it gives up after about one second and the next
        // line then fails.
        for (int i = 0; i < 100 && shadowOf(activity).getLastRequestedPermission() == null; i++)
            Thread.sleep(10);   // the request is made from a thread
        assertEquals(STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The answer is passed in as if the system had returned it for the one requested
        // permission.
        PermissionManager.getInstance().onRequestPermissionsResult(new String[] { STORAGE }, new int[] { answer });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedPermissionIsReported() throws Exception {
        askAndAnswer(PackageManager.PERMISSION_GRANTED);
        assertEquals(PermissionManager.PERMISSION_SUCCESS, info.result);
        assertTrue(events.contains("hide " + PermissionManager.DLG_SYSTEM + " true"));
    }

    @Test
    public void refusalThatMayBeAskedAgainShowsTheExplanation() throws Exception {
        // Rationale true marks the refusal as one that may be asked again, which leads to the
        // custom dialog.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals(PermissionManager.PERMISSION_SHOW_CUSTOMDLG, info.result);
        assertTrue(events.contains("show " + PermissionManager.DLG_CUSTOM));
        // A non-null explanation leaves the app's own dialog showing.
        assertTrue(PermissionManager.getInstance().isShowing());
    }

    @Test
    public void refusalWithoutExplanationLeavesNoDialogShowing() throws Exception {
        explanation = null;    // the screen shows no explanation of its own
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        askAndAnswer(PackageManager.PERMISSION_DENIED);
        assertEquals(PermissionManager.PERMISSION_SHOW_CUSTOMDLG, info.result);
        // The result is the same as with an explanation, but no dialog is left showing.
        assertFalse(PermissionManager.getInstance().isShowing());
    }
}
