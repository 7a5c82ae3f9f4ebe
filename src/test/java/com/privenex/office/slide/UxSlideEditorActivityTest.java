package com.privenex.office.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideHorizontalThumbnailPanel;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideInsertDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The slide editor opens a presentation through the engine and shows it; a slide is added from
 * the slide strip, and turned sideways from the slide list at its side; Back leaves the slide show
 * started from it.
 */
@RunWith(RobolectricTestRunner.class)
public class UxSlideEditorActivityTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void opensPresentation() throws Exception {
        UxSlideEditorActivity activity = OpenedDocument.open(UxSlideEditorActivity.class, "talk.pptx", new byte[] { 'P', 'K', 3, 4 });

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }

    /** The strip's "+" offers the layouts of the slide master; the one picked is added after the current slide. */
    @Test
    public void slideIsAddedFromTheStrip() throws Exception {
        // The setting "open documents in edit mode".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        Intent start = OpenedDocument.launch("Talks", "talk.pptx", new byte[] { 'P', 'K', 3, 4 });
        UxSlideEditorActivity activity = OpenedDocument.open(UxSlideEditorActivity.class, start);
        // The strip shows: the ribbon's contents start hidden.
        assertEquals(1, activity.getSlideThumbnailPanel().getListControl().getCount());

        GridView grid = layouts(activity);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, CoCoreFunctionInterface.getInstance().getPageCount());
        assertEquals(2, activity.getSlideThumbnailPanel().getListControl().getCount());
        assertEquals(1, CoCoreFunctionInterface.getInstance().getCurrentPageIndex() - 1);
        activity.finish();
    }

    /** The left key on the strip's first slide leaves that slide the current one. */
    @Test
    public void leftKeyOnTheFirstSlideKeepsIt() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        Intent start = OpenedDocument.launch("Talks", "talk.pptx", new byte[] { 'P', 'K', 3, 4 });
        UxSlideEditorActivity activity = OpenedDocument.open(UxSlideEditorActivity.class, start);
        UiSlideHorizontalThumbnailPanel strip = (UiSlideHorizontalThumbnailPanel) activity.getSlideThumbnailPanel();
        assertEquals(0, strip.getListControl().getCheckedItemPosition());

        // What the strip's list hears of the key while it has the focus.
        ((View.OnKeyListener) strip.mListControlKeyListener).onKey(strip.getListControl().getNativeView(), KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, strip.getListControl().getCheckedItemPosition());
        assertEquals(1, CoCoreFunctionInterface.getInstance().getCurrentPageIndex());
        activity.finish();
    }

    /** Turned sideways while open, with the ribbon's contents hidden, the editor shows the slides in a list at its side, whose "+" adds a slide. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port")
    public void slideIsAddedSideways() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        ActivityController<UxSlideEditorActivity> editor = Robolectric.buildActivity(UxSlideEditorActivity.class, OpenedDocument.launch("Talks", "talk.pptx", new byte[] { 'P', 'K', 3, 4 }));
        UxSlideEditorActivity activity = OpenedDocument.open(editor);
        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land");
        editor.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.holder_panel_common_left).isShown());

        GridView grid = layouts(activity);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, CoCoreFunctionInterface.getInstance().getPageCount());
        assertEquals(2, activity.getSlideThumbnailPanel().getListControl().getCount());
        activity.finish();
    }

    /** Taps the slide list's "+"; the layouts that it offers. */
    private static GridView layouts(UxSlideEditorActivity activity) {
        addButton(activity.getWindow().getDecorView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UiSlideInsertDialogFragment layouts = (UiSlideInsertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UiSlideInsertDialogFragment");
        return (GridView) layouts.getDialog().findViewById(R.id.grid);
    }

    /** The platform's GL thread, which Robolectric lacks: a frame asked for is drawn, and a queued event run, on the main thread. */
    @Implements(GLSurfaceView.class)
    public static class ShadowGLThread extends ShadowGLSurfaceView {
        @RealObject
        GLSurfaceView mView;

        @Implementation
        protected void requestRender() {
            new Handler(Looper.getMainLooper()).post(() -> ((GLSurfaceView.Renderer) ReflectionHelpers.getField(mView, "mRenderer")).onDrawFrame(null));
        }

        @Implementation
        protected void queueEvent(Runnable event) {
            new Handler(Looper.getMainLooper()).post(event);
        }
    }

    /** Back, in a slide show started from the editor, ends the show once the engine has shown its first slide. */
    @Test
    @Config(shadows = ShadowGLThread.class)
    public void backLeavesTheSlideShow() throws Exception {
        UxSlideEditorActivity editor = OpenedDocument.open(UxSlideEditorActivity.class, "talk.pptx", new byte[] { 'P', 'K', 3, 4 });
        editor.playSlideShow(UxSlideEditorActivity.FIRST);
        UxSlideShowActivity show = Robolectric.buildActivity(UxSlideShowActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) show.findViewById(R.id.slide_preview_gl_image)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 800, 480);
        }
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return show.mFirstSlideShowEffretEnd;
            }
        });

        show.onBackPressed();
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return show.isFinishing();
            }
        });
        assertTrue(show.isFinishing());
        editor.finish();
    }

    /** The strip's "+" (the thumbnails' layout holds one too, which takes no presses). */
    private static View addButton(View view) {
        if (view.getId() == R.id.slide_add_view && view.hasOnClickListeners())
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = addButton(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
