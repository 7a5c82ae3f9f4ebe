package com.privenex.office.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The word editor opens a document through the engine and shows it, shows its ruler, and saves.
 */
@RunWith(RobolectricTestRunner.class)
public class UxWordEditorActivityTest {

    @Test
    public void opensDocument() throws Exception {
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, "report.docx", new byte[] { 'P', 'K', 3, 4 });

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }

    @Test
    public void rulerShowsAboveDocument() throws Exception {
        final UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, "memo.docx", new byte[] { 'P', 'K', 3, 4 });

        activity.showRulerBar();
        final View document = activity.findViewById(R.id.UiCoreViewContainer);
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return ((RelativeLayout.LayoutParams) document.getLayoutParams()).getRule(RelativeLayout.BELOW) != 0;
            }
        });
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ruler_container).getVisibility());
        assertEquals(R.id.ruler_container, ((RelativeLayout.LayoutParams) document.getLayoutParams()).getRule(RelativeLayout.BELOW));
        activity.finish();
    }

    @Test
    public void savesDocument() throws Exception {
        final UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, "plan.docx", new byte[] { 'P', 'K', 3, 4 });

        activity.doSave();
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(new File(activity.getFilePath()).getParent()));
        activity.finish();
    }
}
