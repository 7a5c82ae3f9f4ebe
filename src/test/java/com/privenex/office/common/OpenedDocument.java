package com.privenex.office.common;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;
import com.privenex.util.PreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Test support: starts a document screen on a file as the file list does, and lets the engine
 * stand-in open it once the platform reports the document surface's size.
 */
public final class OpenedDocument {

    private OpenedDocument() {
    }

    public static <T extends UxDocViewerBase> T open(Class<T> screen, String name, byte[] content) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), content);

        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("key_filename", file.getPath())
                .putExtra("file_type", FmFileUtil.convertFileType(FmFileUtil.getExtType(name))));
    }

    /** Starts the document screen with the intent that the app starts it with (e.g. FmLauncherActivity's). */
    public static <T extends UxDocViewerBase> T open(Class<T> screen, Intent intent) throws Exception {
        return open(Robolectric.buildActivity(screen, intent));
    }

    /** As above, with the screen's controller (e.g. to turn it later). */
    public static <T extends UxDocViewerBase> T open(ActivityController<T> controller) throws Exception {
        T activity = controller.setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.UiCoreView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 480, 800);
        }
        idleUntil(new Done() {
            public boolean done() {
                return activity.isFirstLoadCompleted() && activity.isTotalLoadCompleted();
            }
        });
        return activity;
    }

    /**
     * Writes a file into a folder of the device's storage and opens it as a file manager does,
     * through FmLauncherActivity, as a guest with no network; answers the editor's start. With
     * no content, no file is written: the path sent is that of a missing file.
     */
    public static Intent launch(String folder, String name, byte[] content) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesUtil.setAppPreferencesBool(app, "GUEST_LOGIN_PREF", "PREF_KEY_GUEST_REGIST_TIME", true);
        PreferencesUtil.setAppPreferencesBool(app, "POLink_AppConfig_pref", "HAS_REPLACE_CHINA_TO_GLOBAL_SERVER", true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(new File(FmFileDefine.ROOT_FILE_MANAGER_PATH, folder), name);
        file.getParentFile().mkdirs();
        if (content != null)
            Files.write(file.toPath(), content);

        FmLauncherActivity launcher = Robolectric.buildActivity(FmLauncherActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(file))).setup().get();
        // Its update check runs on a worker that posts back before the editor starts.
        Intent started = null;
        for (int i = 0; i < 250 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(launcher).getNextStartedActivity();
        }
        return started;
    }

    /** Picks "Save as" in the editor's document menu and starts the save screen that it asks for. */
    public static UiFileSaveActivity saveAs(Activity editor) {
        View row = find(editor.findViewById(R.id.recycler_view), editor.getString(R.string.string_common_contextmenu_saveas));
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent request = shadowOf(editor).getNextStartedActivityForResult().intent;
        UiFileSaveActivity screen = Robolectric.buildActivity(UiFileSaveActivity.class, request).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** Types the name into the save screen and taps its Save; hands its answer back to the editor once it closes. */
    public static void save(Activity editor, UiFileSaveActivity screen, String name) {
        ((EditText) screen.findViewById(R.id.holder_edit_common_filesave_filename)).setText(name);
        screen.findViewById(R.id.button_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (screen.isFinishing())
            shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The view that shows this text, in the view or below it. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A finger's tap at the middle of the shown view with this id (see {@link #tap(View)}). */
    public static void tap(Activity activity, int id) {
        tap(shown(activity.getWindow().getDecorView(), id));
    }

    /**
     * A finger's tap at the middle of the view, sent through its window: the view under the finger
     * takes it. The screen then runs for a second, drawing its frames (a drawer slides as it is drawn).
     */
    public static void tap(View view) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(window, 60);
    }

    /**
     * A finger's drag from the middle of the view by dy, a step a frame, sent through the window: a
     * flick lifts while it moves, a drag holds still first. The screen then runs for a second,
     * drawing its frames (a fling scrolls as it is drawn).
     */
    public static void drag(View view, float dy, boolean flick) {
        View window = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            frames(window, 1);
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        frames(window, flick ? 0 : 10);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        frames(window, 60);
    }

    /** Runs the screen for this many frames, 16 ms apart, drawing each (as a fling or an animation needs). */
    public static void frames(View window, int count) {
        Canvas frame = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(frame);
        }
    }

    /** Where the text view's line shows in the window: the window's y of its top and of its bottom. */
    public static int[] lineInWindow(TextView text, int line) {
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int y = at[1] + text.getTotalPaddingTop() - text.getScrollY();
        return new int[] { y + text.getLayout().getLineTop(line), y + text.getLayout().getLineBottom(line) };
    }

    /** The window's y of the view's top. */
    public static int topInWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    /**
     * Whether the text view's line shows whole, within the view and above a phone editor's bottom
     * bar (its ribbon's contents when they show, else its tab bar).
     */
    public static boolean showsWholeAboveTheBottomBar(TextView text, int line) {
        Activity editor = (Activity) text.getContext();
        View contents = editor.findViewById(R.id.base_panel);
        int bar = topInWindow(contents.isShown() ? contents : editor.findViewById(R.id.panel_nav_area));
        int[] shown = lineInWindow(text, line);
        int top = topInWindow(text);
        return shown[0] >= top && shown[1] <= Math.min(top + text.getHeight(), bar);
    }

    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Whether the document menu is open and shows these items. */
    public static boolean documentMenuShows(Activity editor, int... items) {
        boolean shows = ((DrawerLayout) editor.findViewById(R.id.doc_drawer_layout)).isDrawerOpen(Gravity.START);
        for (int item : items) {
            View row = find(editor.findViewById(R.id.recycler_view), editor.getString(item));
            shows &= row != null && row.isShown();
        }
        return shows;
    }

    /** Runs the main looper (where the engine's timer answers) until done, for at most 5 s of its clock. */
    public static void idleUntil(Done condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.done(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public interface Done {
        boolean done();
    }
}
