package com.privenex.office.voicememo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.control.EditCtrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The voice memo editor opens a memo and shows its text, keeps the line being typed in sight, and
 * offers the text's export to Word below it.
 */
@RunWith(RobolectricTestRunner.class)
public class UxVMemoEditorActivityTest {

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
    public void opensMemoText() throws Exception {
        EditCtrl edit = open();
        assertEquals("Call the printer shop", edit.getText().toString());
        ((UxVMemoEditorActivity) edit.getContext()).finish();
    }

    /** A memo whose file id is the text "null" (no drive id) closes without a crash. */
    @Test
    public void memoWithTheFileIdNullCloses() throws Exception {
        UxVMemoEditorActivity activity = (UxVMemoEditorActivity) open("null").getContext();
        activity.finish();
        assertTrue(activity.isFinishing());
    }

    /** On a phone a tap on the top bar's memo icon opens the document menu. */
    @Test
    public void memoIconOpensTheDocumentMenu() throws Exception {
        UxVMemoEditorActivity activity = (UxVMemoEditorActivity) open().getContext();

        OpenedDocument.tap(activity, R.id.actionbar_icon);
        assertTrue(OpenedDocument.documentMenuShows(activity, R.string.string_filesave_save));
        activity.finish();
    }

    /**
     * Upright and sideways on a phone, the memo's first line starts below the top bar, lines typed
     * past the screen's end keep the line being typed in sight above the bottom bar, and a drag back
     * up leaves the text there.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void typedLineStaysInSightAndADragBackUpStays() throws Exception {
        for (String phone : new String[] { "w360dp-h640dp-port-xxhdpi", "w640dp-h360dp-land-xxhdpi" }) {
            RuntimeEnvironment.setQualifiers(phone);
            EditCtrl edit = open();
            UxVMemoEditorActivity activity = (UxVMemoEditorActivity) edit.getContext();
            View bar = activity.findViewById(R.id.toolbar);
            assertTrue(OpenedDocument.lineInWindow(edit, 0)[0] >= OpenedDocument.topInWindow(bar) + bar.getHeight());

            edit.setSelection(edit.length());
            InputConnection keyboard = edit.onCreateInputConnection(new EditorInfo());
            for (int i = 2; i <= 60; i++)
                keyboard.commitText("\nMemo line " + i, 1);
            OpenedDocument.frames(edit.getRootView(), 60);
            assertTrue(OpenedDocument.showsWholeAboveTheBottomBar(edit, edit.getLayout().getLineForOffset(edit.getSelectionEnd())));

            int end = edit.getScrollY();
            OpenedDocument.drag(edit, edit.getHeight() / 2f, false);
            int place = edit.getScrollY();
            assertTrue(place < end - edit.getHeight() / 4);
            OpenedDocument.frames(edit.getRootView(), 300);
            assertEquals(place, edit.getScrollY());
            activity.finish();
        }
    }

    /**
     * The Export to Word button shows below the memo's text; a tap on it exports the memo: it says
     * so while it works, then that it was exported, and the Word file lies beside the memo.
     */
    @Test
    public void exportButtonShowsBelowTheTextAndATapExportsTheMemoBesideIt() throws Exception {
        EditCtrl edit = open();
        UxVMemoEditorActivity activity = (UxVMemoEditorActivity) edit.getContext();
        View export = activity.findViewById(R.id.bt_export_word);
        assertTrue(export.isShown() && export.getHeight() > 0);
        assertTrue(OpenedDocument.topInWindow(export) >= OpenedDocument.topInWindow(edit) + edit.getHeight());

        OpenedDocument.tap(export);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertNotNull(OpenedDocument.find(progress.getWindow().getDecorView(), activity.getString(R.string.vm_export_word_progress_msg)));
        OpenedDocument.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals(activity.getString(R.string.vm_export_word_success_toast_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Meeting.docx").isFile());
        activity.finish();
    }

    private static EditCtrl open() throws Exception {
        return open(null);
    }

    private static EditCtrl open(String fileId) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Meeting.spx");
        Files.write(file.toPath(), "Call the printer shop".getBytes(StandardCharsets.UTF_8));
        // As the file list opens a memo (FmFileExecutor): its path and its drive path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxVMemoEditorActivity.class)
                .putExtra("key_filename", file.getPath()).putExtra("key_PoDrivePath", "/Meeting.spx").putExtra("file_id", fileId);
        UxVMemoEditorActivity activity = Robolectric.buildActivity(UxVMemoEditorActivity.class, intent).setup().get();

        EditCtrl edit = (EditCtrl) activity.findViewById(R.id.et_main);
        for (int i = 0; i < 100 && edit.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return edit;
    }
}
