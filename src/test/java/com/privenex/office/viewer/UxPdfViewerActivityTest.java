package com.privenex.office.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmLauncherActivity;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.evengine.EngineCalls;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNHome;
import com.privenex.service.activity.ActNLoginRegist;
import com.privenex.service.share.fragment.FmtPOShare;
import com.privenex.service.wrapper.ActPOWrapper;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/**
 * The PDF viewer opens a document through the engine and shows it; a PDF of the user's own, opened
 * on a phone from the file launcher, takes annotations from the pen toolbar and saves them (also
 * when left with Back), prints and shares, but takes none in reflow view; a drive PDF goes to the
 * conversion (the cloud stand-in's pdf/convert/po).
 */
@RunWith(RobolectricTestRunner.class)
public class UxPdfViewerActivityTest {

    private static final byte[] PDF = { '%', 'P', 'D', 'F', '-', '1', '.', '4', '\n' };

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        for (int i = 0; i < 300 && PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress(); i++)
            answered(1);
        PoCloudStandInSetting.stop(mServer);
        signedOut();
    }

    @Test
    public void opensPdf() throws Exception {
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, "guide.pdf", PDF);

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }

    /**
     * The annotation button opens the pen toolbar, whose ink draws on the page and whose eraser is
     * picked, both at the engine; the drawing changes the PDF, which Save in the document menu
     * then saves. OK on the toolbar leaves the pen, so a drag then scrolls and leaves the PDF
     * unchanged; a second drawing is saved again.
     */
    @Test
    public void penToolbarAnnotatesAndSaveSavesThePdf() throws Exception {
        Intent start = OpenedDocument.launch("Docs", "notes.pdf", PDF);
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, start);
        List<String> calls = EngineCalls.start();
        assertFalse(menuRow(activity, R.string.string_filesave_save).isEnabled());

        ViewGroup pens = pens(activity);
        assertTrue(activity.isPdfViewToolbar());
        pens.getChildAt(0).performClick();   // ink
        assertEquals(1, EngineCalls.argumentsOf("ISetPenMode")[0]);
        drag(activity);
        assertEquals(1, EngineCalls.argumentsOf("IHIDAction")[0]);
        pens.getChildAt(2).performClick();   // eraser
        assertEquals(10, EngineCalls.argumentsOf("ISetPenMode")[0]);
        pens.getChildAt(pens.getChildCount() - 1).performClick();
        assertFalse(activity.isPdfViewToolbar());
        savedWithSave(activity);
        assertEquals(start.getStringExtra("key_filename"), EngineCalls.argumentsOf("ISaveDocument")[0]);

        pens = pens(activity);
        pens.getChildAt(0).performClick();   // ink, then OK
        pens.getChildAt(pens.getChildCount() - 1).performClick();
        drag(activity);
        assertFalse(menuRow(activity, R.string.string_filesave_save).isEnabled());

        annotated(activity);
        savedWithSave(activity);
        assertEquals(2, Collections.frequency(calls, "ISaveDocument"));
        activity.finish();
    }

    /** An annotated PDF left with Back asks to save; Save there saves the file and closes the viewer. */
    @Test
    public void backThenSaveSavesAndClosesTheViewer() throws Exception {
        Intent start = OpenedDocument.launch("Docs", "back.pdf", PDF);
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, start);
        EngineCalls.start();
        annotated(activity);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(OpenedDocument.find(question.getWindow().getDecorView(), activity.getString(R.string.string_doc_close_save_confirm_message)));
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        OpenedDocument.idleUntil(activity::isFinishing);
        assertEquals(start.getStringExtra("key_filename"), EngineCalls.argumentsOf("ISaveDocument")[0]);
        assertTrue(activity.isFinishing());
    }

    /** Opens the pen toolbar with the annotation button; its pens and, last, OK. */
    private static ViewGroup pens(UxPdfViewerActivity activity) {
        activity.findViewById(R.id.nav_button_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    /** Draws on the page with the pen toolbar's ink, then closes the toolbar with OK. */
    private static void annotated(UxPdfViewerActivity activity) {
        ViewGroup pens = pens(activity);
        pens.getChildAt(0).performClick();
        drag(activity);
        pens.getChildAt(pens.getChildCount() - 1).performClick();
    }

    /** A finger dragged across the page. */
    private static void drag(UxPdfViewerActivity activity) {
        View page = activity.findViewById(R.id.UiCoreView);
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        for (int i = 1; i <= 5; i++)
            page.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, 100 + 30 * i, 200, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 250, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Save in the document menu: the saving message shows until the save ends, and the PDF is then unchanged. */
    private static void savedWithSave(UxPdfViewerActivity activity) throws Exception {
        View save = menuRow(activity, R.string.string_filesave_save);
        assertTrue(save.isEnabled());
        save.performClick();
        Dialog saving = ShadowDialog.getLatestDialog();
        assertNotNull(OpenedDocument.find(saving.getWindow().getDecorView(), activity.getString(R.string.string_progress_saving)));
        OpenedDocument.idleUntil(() -> !saving.isShowing());
        assertFalse(saving.isShowing());
        assertFalse(menuRow(activity, R.string.string_filesave_save).isEnabled());
    }

    /** The platform's print service, which shows the print screen: it keeps the name of the job it is given. */
    @Implements(PrintManager.class)
    public static class ShadowPrintService {
        static String sJobName;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            sJobName = printJobName;
            return null;
        }
    }

    /** Print in the document menu of a local PDF reaches the print service; Share opens the share screen. */
    @Test
    @Config(shadows = ShadowPrintService.class)
    public void printAndShareOfALocalPdf() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = network.getActiveNetworkInfo();
        Intent start = OpenedDocument.launch("Docs", "map.pdf", PDF);
        shadowOf(network).setActiveNetworkInfo(connected);   // the phone is online again
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, start);

        ShadowPrintService.sJobName = null;
        View print = menuRow(activity, R.string.string_viewer_mainmenu_print);
        assertTrue(print.isEnabled());
        print.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("map.pdf", ShadowPrintService.sJobName);

        shadowOf(activity).clearNextStartedActivities();
        View share = menuRow(activity, R.string.select_share);
        assertTrue(share.isEnabled());
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shareScreen = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActPOWrapper.class.getName(), shareScreen.getComponent().getClassName());
        ActPOWrapper screen = Robolectric.buildActivity(ActPOWrapper.class, shareScreen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().get(0) instanceof FmtPOShare);
        screen.finish();
        activity.finish();
    }

    /** In reflow view (Reflow Text in the ribbon) the annotation button is off. */
    @Test
    public void noAnnotationInReflowView() throws Exception {
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, OpenedDocument.launch("Docs", "long.pdf", PDF));
        View annotate = activity.findViewById(R.id.nav_button_three);
        assertTrue(annotate.isEnabled());

        View reflow = OpenedDocument.find(activity.findViewById(R.id.panel_interface), activity.getString(R.string.string_ribbon_unit_name_view_reflow_text));
        while (!reflow.hasOnClickListeners())
            reflow = (View) reflow.getParent();
        reflow.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(annotate.isEnabled());
        reflow.performClick();   // back out of reflow view
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.finish();
    }

    /**
     * A drive PDF opened from the home's drive list: the edit button opens the conversion's list
     * (PDF to Office), whose band offers a free account the upgrade; it tries it once; a pick goes
     * to the server, and the app says it converts; the trial spent, the band's upgrade question
     * says what upgrading gives.
     */
    @Test
    public void aDrivePdfPickedForConversionShowsItConverts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        signedOut();
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Kim");
        ((EditText) regist.findViewById(R.id.etEmail)).setText("pdf@example.com");
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        for (int i = 0; i < 300 && !regist.isFinishing(); i++)
            answered(1);
        mServer.putDriveFile("pdf@example.com", "paper.pdf", PDF);
        ActNHome home = Robolectric.buildActivity(ActNHome.class).setup().get();
        View drive = OpenedDocument.find(home.findViewById(R.id.llStorage), home.getString(R.string.polarisdrive));
        while (!drive.hasOnClickListeners())
            drive = (View) drive.getParent();
        drive.performClick();
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
        for (int i = 0; i < 300 && row(home, "paper.pdf") < 0; i++)
            answered(1);
        int row = row(home, "paper.pdf");
        ListView files = (ListView) home.findViewById(R.id.contentFrame).findViewById(R.id.lvList);
        files.performItemClick(files.getAdapter().getView(row, null, files), row, files.getAdapter().getItemId(row));
        Intent open = null;
        for (int i = 0; i < 300 && (open == null || open.getComponent() == null || !FmLauncherActivity.class.getName().equals(open.getComponent().getClassName())); i++) {
            answered(1);
            open = shadowOf(home).getNextStartedActivity();
        }
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, (Intent) open.getParcelableExtra("runIntent"));

        activity.findViewById(R.id.change_edit_mode).performClick();
        ActPOWrapper convert = Robolectric.buildActivity(ActPOWrapper.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        answered(5);
        View list = convert.getFragment(ActPOWrapper.FRAGMENT_PDF_TO_OFFICE).getView();
        assertEquals("PDF to Office", ((Toolbar) list.findViewById(R.id.tbFileVersionMain)).getTitle().toString());
        assertTrue(OpenedDocument.find(list.findViewById(R.id.ivUpgrade), "Upgrade to convert PDF files to editable documents.").isShown());
        View once = OpenedDocument.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), convert.getString(R.string.pdftoOffice_experience_one_time));
        once.performClick();
        ListView targets = (ListView) list.findViewById(R.id.lvList);
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, targets.getAdapter().getItemId(0));
        String converting = convert.getString(R.string.pdfToOfficeProgress, convert.getString(R.string.fileTypeDocument));
        for (int i = 0; i < 300 && OpenedDocument.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), converting) == null; i++)
            answered(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(OpenedDocument.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), converting));
        convert.finish();

        // the trial spent, the band asks for the upgrade and says what it gives
        activity.findViewById(R.id.change_edit_mode).performClick();
        ActPOWrapper again = Robolectric.buildActivity(ActPOWrapper.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        answered(5);
        again.getFragment(ActPOWrapper.FRAGMENT_PDF_TO_OFFICE).getView().findViewById(R.id.ivUpgrade).performClick();
        assertNotNull(OpenedDocument.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Upgrade to convert your PDF files to Word, Sheet and Slide documents that you can edit."));
        again.finish();
        activity.finish();
    }

    /** On a phone a tap on the top bar's document icon opens the document menu. */
    @Test
    public void documentIconOpensTheDocumentMenu() throws Exception {
        UxPdfViewerActivity activity = OpenedDocument.open(UxPdfViewerActivity.class, OpenedDocument.launch("Docs", "menu.pdf", PDF));

        OpenedDocument.tap(activity, R.id.actionbar_icon);
        assertTrue(OpenedDocument.documentMenuShows(activity, R.string.string_filesave_save, R.string.string_viewer_mainmenu_print));
        activity.finish();
    }

    /** The row of the home's file list that shows the text; -1 if none. */
    private static int row(ActNHome home, String text) {
        ListView list = (ListView) home.findViewById(R.id.contentFrame).findViewById(R.id.lvList);
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            if (OpenedDocument.find(list.getAdapter().getView(i, null, list), text) != null)
                return i;
        return -1;
    }

    /** Lets the server's answers come in: each turn waits a little, then runs what is due on the main thread. */
    private static void answered(int turns) throws InterruptedException {
        for (int i = 0; i < turns; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** No screen, drive data, operator or drive is left from an earlier sign-in in this JVM. */
    private static void signedOut() {
        Context context = RuntimeEnvironment.getApplication();
        CommonContext.setFmActivity(null);
        PoLinkFileUtil.resetAllPOData(context);
        PoLinkDBManager.getInstance(context).loadedPOLinkInDb(false);
    }

    /** Opens the document menu (at once: no frames slide it here); its row that shows the text, the view that takes its presses. */
    private static View menuRow(UxPdfViewerActivity activity, int text) {
        DrawerLayout menu = (DrawerLayout) activity.findViewById(R.id.doc_drawer_layout);
        menu.closeDrawer(Gravity.START, false);
        menu.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        View row = OpenedDocument.find(activity.findViewById(R.id.recycler_view), activity.getString(text));
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        return row;
    }
}
