package com.privenex.office.slide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideInsertDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The slide editor opens a presentation through the engine and shows it; a slide is added from
 * the slide strip.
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
        assertEquals(1, activity.getSlideThumbnailPanel().getListControl().getCount());

        addButton(activity.getWindow().getDecorView()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UiSlideInsertDialogFragment layouts = (UiSlideInsertDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UiSlideInsertDialogFragment");
        Dialog dialog = layouts.getDialog();
        GridView grid = (GridView) dialog.findViewById(R.id.grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(6, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, CoCoreFunctionInterface.getInstance().getPageCount());
        assertEquals(2, activity.getSlideThumbnailPanel().getListControl().getCount());
        assertEquals(1, CoCoreFunctionInterface.getInstance().getCurrentPageIndex() - 1);
        activity.finish();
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
