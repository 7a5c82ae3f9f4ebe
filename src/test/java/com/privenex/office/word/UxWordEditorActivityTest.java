package com.privenex.office.word;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.common.StyleThumbnailManager;
import com.privenex.office.evengine.EngineCalls;
import com.privenex.office.link.R;
import com.privenex.office.permission.PermissionHelper;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiTableStyleFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The word editor opens a document through the engine and shows it, shows its ruler, saves,
 * prints, saves a copy into a folder picked in the save screen, and closes with Back (asking first
 * whether to save a changed document).
 */
@RunWith(RobolectricTestRunner.class)
public class UxWordEditorActivityTest {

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
        assertTrue(ShadowToast.getTextOfLatestToast().toString(), ShadowToast.getTextOfLatestToast().endsWith(new File(activity.getFilePath()).getParent()));
        activity.finish();
    }

    /** The platform's print service, which shows the print screen: it keeps the job it is given. */
    @Implements(PrintManager.class)
    public static class ShadowPrintService {
        static String sJobName;
        static PrintDocumentAdapter sDocument;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            sJobName = printJobName;
            sDocument = documentAdapter;
            return null;
        }
    }

    @Test
    @Config(shadows = ShadowPrintService.class)
    public void printSendsDocumentToPrintScreen() throws Exception {
        byte[] content = { 'P', 'K', 3, 4 };
        final UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, "letter.docx", content);

        activity.showDocNavigation();
        View print = OpenedDocument.find(activity.getWindow().getDecorView(), activity.getString(R.string.string_viewer_mainmenu_print));
        while (!print.hasOnClickListeners())
            print = (View) print.getParent();
        print.performClick();
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return ShadowPrintService.sDocument != null;
            }
        });

        assertEquals("letter.pdf", ShadowPrintService.sJobName);
        assertArrayEquals(content, Files.readAllBytes(new File(activity.getPrintDir(), "letter.pdf").toPath()));
        final PrintDocumentInfo[] laidOut = new PrintDocumentInfo[1];
        ShadowPrintService.sDocument.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        laidOut[0] = info;
                    }
                }, new Bundle());
        assertEquals("letter.pdf", laidOut[0].getName());
        activity.finish();
    }

    /** The pages the engine renders for a print stay the app's own: the print service reads them in this process. */
    @Test
    @Config(shadows = ShadowPrintService.class)
    public void printedPagesStayPrivate() throws Exception {
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, "page.docx", new byte[] { 'P', 'K', 3, 4 });
        File page = new File(activity.getDir("polarisPrint", Context.MODE_PRIVATE), "page1.png");
        Files.write(page.toPath(), new byte[] { 1 });
        Files.setPosixFilePermissions(page.toPath(), PosixFilePermissions.fromString("rw-------"));

        activity.getPrintHelper().OnPrintedCount(1);

        assertFalse(Files.getPosixFilePermissions(page.toPath()).contains(PosixFilePermission.OTHERS_READ));
        activity.finish();
    }

    @Test
    public void saveAsWritesIntoAFolderPickedInTheSaveScreen() throws Exception {
        Intent start = OpenedDocument.launch("Reports", "plan.docx", new byte[] { 'P', 'K', 3, 4 });
        File folder = new File(start.getStringExtra("key_filename")).getParentFile();
        new File(folder, "Archive").mkdir();
        final UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, start);

        UiFileSaveActivity screen = OpenedDocument.saveAs(activity);
        OpenedDocument.save(activity, screen, "plan");
        assertEquals(screen.getString(R.string.string_filesave_file_exist_error_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        View archive = OpenedDocument.find(screen.findViewById(R.id.folder_list), "Archive");
        while (!(archive.getParent() instanceof ListView))
            archive = (View) archive.getParent();
        ListView folders = (ListView) archive.getParent();
        folders.performItemClick(archive, folders.getPositionForView(archive), 0);
        OpenedDocument.save(activity, screen, "plan");
        final File copy = new File(folder, "Archive/plan.docx");
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return copy.getPath().equals(activity.getFilePath());
            }
        });
        assertEquals(copy.getPath(), activity.getFilePath());
        assertTrue(copy.exists());
        activity.finish();
    }

    /** Back, pressed after a document opened from the file launcher, closes the editor (its first press hides the ribbon). */
    @Test
    public void backClosesAnOpenedDocument() throws Exception {
        Intent start = OpenedDocument.launch("Reports", "notes.docx", new byte[] { 'P', 'K', 3, 4 });
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, start);

        for (int i = 0; i < 3 && !activity.isFinishing(); i++) {
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.isFinishing());
    }

    /** Text typed into a document makes Back ask whether to save the changes; Save there saves the document and closes. */
    @Test
    public void backOnAChangedDocumentAsksToSaveIt() throws Exception {
        // The setting "open documents in edit mode".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        Intent start = OpenedDocument.launch("Reports", "draft.docx", new byte[] { 'P', 'K', 3, 4 });
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, start);
        List<String> calls = EngineCalls.start();
        View document = activity.findViewById(R.id.UiCoreView);
        long now = SystemClock.uptimeMillis();
        document.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        document.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        document.onCreateInputConnection(new EditorInfo()).commitText("Hello", 1);
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()); i++) {
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertTrue(texts(ask.getWindow().getDecorView()).contains(activity.getString(R.string.string_doc_close_save_confirm_message)));
        assertFalse(activity.isFinishing());

        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return activity.isFinishing();
            }
        });
        assertTrue(calls.contains("ISaveDocument"));
        assertEquals(activity.getFilePath(), EngineCalls.argumentsOf("ISaveDocument")[0]);
        assertTrue(activity.isFinishing());
    }

    /**
     * On a 1080x1920 phone held upright the edit mode top bar's View and TALK lie within the screen
     * (and no back arrow shows): View goes back to view mode, whose TALK opens the messenger.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void uprightTopBarGoesToViewModeAndOpensTheMessenger() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        final UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, OpenedDocument.launch("Reports", "talk.docx", new byte[] { 'P', 'K', 3, 4 }));
        assertFalse(activity.isViewMode());
        assertFalse(activity.findViewById(R.id.eactionbar_icon_lay).findViewById(R.id.actionbar_icon_back).isShown());

        tapOnScreen(activity, R.id.ebeta, false);
        tapOnScreen(activity, R.id.change_view_mode, true);
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return activity.isViewMode();
            }
        });
        assertTrue(activity.isViewMode());

        tapOnScreen(activity, R.id.vbeta, true);
        OpenedDocument.idleUntil(new OpenedDocument.Done() {
            public boolean done() {
                return activity.getMessage() != null;
            }
        });
        assertTrue(activity.getMessage() != null && activity.getMessage().isAdded());
        activity.finish();
    }

    /**
     * On a phone the document, opened in edit mode, ends at the ribbon: at its tab bar when first
     * opened (the contents start hidden, the ribbon check box clear), above its contents once the
     * check box opens them, which keep the height the editor makes room for through a turn sideways;
     * sideways, with the contents closed again, at the tab bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void ribbonContentsKeepOneHeightThroughATurn() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        ActivityController<UxWordEditorActivity> editor = Robolectric.buildActivity(UxWordEditorActivity.class, OpenedDocument.launch("Reports", "turn.docx", new byte[] { 'P', 'K', 3, 4 }));
        UxWordEditorActivity activity = OpenedDocument.open(editor);
        documentEndsAtTheRibbon(activity);
        activity.findViewById(R.id.show_hide_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ribbonHasItsHeightBelowTheDocument(activity);

        RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xxhdpi");
        editor.configurationChange();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ribbonHasItsHeightBelowTheDocument(activity);
        activity.findViewById(R.id.show_hide_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        documentEndsAtTheRibbon(activity);
        activity.finish();
    }

    private static void ribbonHasItsHeightBelowTheDocument(UxWordEditorActivity activity) {
        View ribbon = activity.findViewById(R.id.panel_interface);
        assertTrue(ribbon.isShown());
        assertEquals((int) activity.getResources().getDimension(com.privenex.akaribbon.R.dimen.base_ribbon_phone_layout_height), ribbon.getHeight());
        documentEndsAtTheRibbon(activity);
    }

    /** The ribbon check box tells whether the contents show; the document ends above them, or above the tab bar while they are hidden. */
    private static void documentEndsAtTheRibbon(UxWordEditorActivity activity) {
        View contents = activity.findViewById(R.id.panel_interface);
        View ribbon = contents.isShown() ? contents : activity.findViewById(R.id.panel_nav_area);
        View document = activity.findViewById(R.id.document_area);
        assertEquals(contents.isShown(), ((CheckBox) activity.findViewById(R.id.show_hide_btn)).isChecked());
        int[] ribbonAt = new int[2], documentAt = new int[2];
        ribbon.getLocationOnScreen(ribbonAt);
        document.getLocationOnScreen(documentAt);
        assertTrue(ribbon.isShown());
        assertTrue(documentAt[1] + document.getHeight() + " > " + ribbonAt[1], documentAt[1] + document.getHeight() <= ribbonAt[1]);
    }

    /** Asserts that the shown view with this id lies wholly within the screen's width; taps it if asked. */
    private static void tapOnScreen(android.app.Activity activity, int id, boolean tap) {
        View button = null;
        for (View view : activity.getWindow().getDecorView().getTouchables())
            if (view.getId() == id && view.isShown())
                button = view;
        int[] at = new int[2];
        button.getLocationOnScreen(at);
        int width = activity.getWindow().getDecorView().getWidth();
        assertTrue(activity.getResources().getResourceEntryName(id) + " at " + at[0] + "+" + button.getWidth() + " of " + width,
                button.getWidth() > 0 && at[0] >= 0 && at[0] + button.getWidth() <= width);
        if (tap) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** On a phone the top bar shows no back arrow, and a tap on its document icon opens the document menu. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void documentIconOpensTheDocumentMenu() throws Exception {
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, OpenedDocument.launch("Reports", "menu.docx", new byte[] { 'P', 'K', 3, 4 }));

        assertFalse(activity.findViewById(R.id.vactionbar_icon_lay).findViewById(R.id.actionbar_icon_back).isShown());
        OpenedDocument.tap(activity, R.id.vactionbar_icon);
        assertTrue(OpenedDocument.documentMenuShows(activity, R.string.string_filesave_save, R.string.string_common_contextmenu_saveas, R.string.string_viewer_mainmenu_print));
        activity.finish();
    }

    /**
     * On a tablet in edit mode the top bar with its back arrow lies above the ribbon's tabs, they above the ribbon, and the
     * document starts where they end, also once the ribbon is hidden with its check box.
     */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletTopBarLiesAboveTheRibbonAndTheDocument() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, OpenedDocument.launch("Reports", "tablet.docx", new byte[] { 'P', 'K', 3, 4 }));

        assertTrue(activity.findViewById(R.id.actionbar_icon_back).isShown());
        int below = startsBelow(activity, R.id.toolbar, 0);
        below = startsBelow(activity, R.id.ribbon_tab_area, below);
        documentStartsAt(activity, startsBelow(activity, R.id.ribbon_interface, below));
        OpenedDocument.tap(activity, R.id.show_hide_btn);
        assertFalse(activity.findViewById(R.id.ribbon_interface).isShown());
        documentStartsAt(activity, below);
        activity.finish();
    }

    /** Asserts that the document starts at this height on the screen, within the bars' shadow line. */
    private static void documentStartsAt(android.app.Activity activity, int top) {
        int[] at = new int[2];
        activity.findViewById(R.id.document_area).getLocationOnScreen(at);
        assertTrue("document at " + at[1] + ", bars end at " + top, Math.abs(at[1] - top) <= activity.findViewById(R.id.panel_shadow_bottom).getHeight());
    }

    /** Asserts that the view with this id shows and starts at or below the given height on the screen; gives the height where it ends. */
    private static int startsBelow(android.app.Activity activity, int id, int top) {
        View view = activity.findViewById(id);
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        assertTrue(activity.getResources().getResourceEntryName(id) + " at " + at[1] + ", above " + top, view.isShown() && at[1] >= top);
        return at[1] + view.getHeight();
    }

    /** A file that is not there, sent to the file launcher, ends in the editor's own load failure. */
    @Test
    public void missingFileEndsInTheLoadFailure() throws Exception {
        Intent missing = OpenedDocument.launch("Reports", "gone.docx", null);
        assertFalse(new File(missing.getStringExtra("key_filename")).exists());
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, missing);

        assertFalse(activity.isFirstLoadCompleted());
        Dialog failure = ShadowDialog.getLatestDialog();
        assertTrue(failure.isShowing());
        assertTrue(texts(failure.getWindow().getDecorView()).startsWith(activity.getString(R.string.open_error_doc)));
        activity.finish();
    }

    /** A storage permission request that is interrupted answers with no results: the editor asks again. */
    @Test
    public void interruptedPermissionRequestAsksAgain() throws Exception {
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, "plan.docx", new byte[] { 'P', 'K', 3, 4 });

        activity.onRequestPermissionsResult(9, new String[0], new int[0]);
        assertTrue(PermissionHelper.isDialogShowing());
        PermissionHelper.dismissDialog();
        activity.finish();
    }
    /** The table style picker, opened a second time, shows the style previews once the engine has drawn them. */
    @Test
    public void tableStylePickerOpenedAgainShowsThePreviews() throws Exception {
        UxWordEditorActivity activity = OpenedDocument.open(UxWordEditorActivity.class, "table.docx", new byte[] { 'P', 'K', 3, 4 });
        UiNavigationController.getInstance().show(UiTableStyleFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        UiNavigationController.getInstance().dismiss(false);
        shadowOf(Looper.getMainLooper()).idle();
        UiTableStyleFragment picker = UiTableStyleFragment.newInstance();
        UiNavigationController.getInstance().show(picker);
        shadowOf(Looper.getMainLooper()).idle();
        final boolean[] refreshed = { false };
        ((GridView) picker.getView().findViewById(R.id.style_grid)).getAdapter().registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                refreshed[0] = true;
            }
        });

        // The editor's engine callbacks hand over the thirty previews drawn, then tell that they are done.
        for (int i = 0; i < 30; i++)
            StyleThumbnailManager.getInstance().updateThumbnail(4, i, Bitmap.createBitmap(8, 8, Bitmap.Config.RGB_565));
        StyleThumbnailManager.getInstance().OnBitmapCreateCompleted();
        assertTrue(refreshed[0]);
        UiNavigationController.getInstance().dismiss(false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.finish();
    }

    /** The texts shown in the view or below it, one after another. */
    private static String texts(View view) {
        String texts = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts += texts(((ViewGroup) view).getChildAt(i));
        return texts;
    }
}
