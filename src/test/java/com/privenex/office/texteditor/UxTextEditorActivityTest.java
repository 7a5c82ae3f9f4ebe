package com.privenex.office.texteditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.uxcontrol.uicontrol.common.UiFileSaveActivity;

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
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The plain text editor: it reads the file it is started with into its edit control, writes it
 * back on Ctrl+S, undoes and redoes typing on Ctrl+Z and Ctrl+Y, replaces text from its find bar
 * and saves a copy under a new name; it shares no unsaved changes.
 */
@RunWith(RobolectricTestRunner.class)
public class UxTextEditorActivityTest {

    private PoCloudStandInServer mServer;

    private static EditCtrl open(String name, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return start(new Intent(RuntimeEnvironment.getApplication(), UxTextEditorActivity.class)
                .putExtra("key_filename", file.getPath()), text);
    }

    private static EditCtrl start(Intent intent, String text) throws Exception {
        final EditCtrl edit = (EditCtrl) Robolectric.buildActivity(UxTextEditorActivity.class, intent).setup().get()
                .findViewById(R.id.et_main);
        // The file is read on a worker thread that posts the text back to the main thread.
        waitFor(text, new Callable<String>() {
            public String call() {
                return edit.getText().toString();
            }
        });
        return edit;
    }

    /** Runs the main looper until the value is the expected one (the editor's workers post back). */
    private static String waitFor(String expected, Callable<String> value) throws Exception {
        for (int i = 0; i < 100 && !expected.equals(value.call()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.call();
    }

    private static Callable<String> contentOf(final File file) {
        return new Callable<String>() {
            public String call() throws Exception {
                return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
            }
        };
    }

    private static UxTextEditorActivity activityOf(EditCtrl edit) {
        return (UxTextEditorActivity) edit.getContext();
    }

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void opensTextFile() throws Exception {
        EditCtrl edit = open("note.txt", "First line\nSecond line");

        assertEquals("First line\nSecond line", edit.getText().toString());
        activityOf(edit).finish();
    }

    /** A text document opens with its first line whole: the quick scroll thumb shows only once the text scrolls. */
    @Test
    public void quickScrollThumbShowsOnlyOnAScroll() throws Exception {
        EditCtrl edit = start(OpenedDocument.launch("Notes", "long.txt", "A first line long enough to reach under the thumb\n2\n3\n4\n5\n6\n7\n8\n9\n10".getBytes(StandardCharsets.UTF_8)),
                "A first line long enough to reach under the thumb\n2\n3\n4\n5\n6\n7\n8\n9\n10");
        View thumb = activityOf(edit).findViewById(R.id.file_scroll_button);
        assertFalse(thumb.isShown());

        edit.scrollTo(0, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(thumb.isShown());
        activityOf(edit).finish();
    }

    /**
     * Upright and sideways on a phone, the text's first line starts below the top bar, and a finger's
     * drag, a flick and the quick scroll thumb each leave the text where they put it, after the lift
     * and once the thumb has hidden again.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scrolledTextStaysWhereItIsPut() throws Exception {
        for (String phone : new String[] { "w360dp-h640dp-port-xxhdpi", "w640dp-h360dp-land-xxhdpi" }) {
            RuntimeEnvironment.setQualifiers(phone);
            EditCtrl edit = start(OpenedDocument.launch("Notes", "notes.txt", NOTES.getBytes(StandardCharsets.UTF_8)), NOTES);
            View bar = activityOf(edit).findViewById(R.id.toolbar);
            assertTrue(OpenedDocument.lineInWindow(edit, 0)[0] >= OpenedDocument.topInWindow(bar) + bar.getHeight());

            OpenedDocument.drag(edit, -edit.getHeight() / 2f, false);
            assertTrue(edit.getScrollY() > edit.getHeight() / 4);
            int dragged = keptOnceTheThumbHides(edit);
            OpenedDocument.drag(edit, -edit.getHeight() / 2f, true);
            int flicked = edit.getScrollY();
            assertTrue(flicked > dragged + edit.getHeight() / 2);
            OpenedDocument.drag(activityOf(edit).findViewById(R.id.file_scroll_button), edit.getHeight() / 4f, false);
            assertTrue(edit.getScrollY() > flicked);
            keptOnceTheThumbHides(edit);
            activityOf(edit).finish();
        }
    }

    /**
     * Upright and sideways on a phone, the text scrolled to its end shows its last line whole above
     * the bottom bar; the ribbon's contents shown keep the text's place, and scrolled to its end
     * again, the last line shows above them.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textsEndShowsAboveTheBottomBar() throws Exception {
        for (String phone : new String[] { "w360dp-h640dp-port-xxhdpi", "w640dp-h360dp-land-xxhdpi" }) {
            RuntimeEnvironment.setQualifiers(phone);
            EditCtrl edit = start(OpenedDocument.launch("Notes", "end.txt", NOTES.getBytes(StandardCharsets.UTF_8)), NOTES);
            UxTextEditorActivity activity = activityOf(edit);
            endShowsAboveTheBottomBar(edit);

            int place = edit.getScrollY();
            OpenedDocument.tap(activity, R.id.show_hide_btn);
            assertTrue(activity.findViewById(R.id.panel_interface).isShown());
            assertEquals(place, edit.getScrollY());
            endShowsAboveTheBottomBar(edit);
            activity.finish();
        }
    }

    private static final String NOTES = lines(61);

    private static String lines(int count) {
        StringBuilder text = new StringBuilder("Line 1");
        for (int i = 2; i <= count; i++)
            text.append("\nLine ").append(i);
        return text.toString();
    }

    /** The text's place stays while the quick scroll thumb hides (3 s after the last scroll). */
    private static int keptOnceTheThumbHides(EditCtrl edit) {
        int place = edit.getScrollY();
        OpenedDocument.frames(edit.getRootView(), 300);
        assertFalse(activityOf(edit).findViewById(R.id.file_scroll_button).isShown());
        assertEquals(place, edit.getScrollY());
        return place;
    }

    /** Flicks the text to its end: its last line then shows whole, above the bottom bar. */
    private static void endShowsAboveTheBottomBar(EditCtrl edit) {
        for (int before = -1; before != edit.getScrollY(); ) {
            before = edit.getScrollY();
            OpenedDocument.drag(edit, -edit.getHeight() / 2f, true);
        }
        assertTrue(OpenedDocument.showsWholeAboveTheBottomBar(edit, edit.getLineCount() - 1));
    }

    /** On a phone the top bar shows no back arrow, and a tap on its document icon opens the document menu. */
    @Test
    public void documentIconOpensTheDocumentMenu() throws Exception {
        EditCtrl edit = start(OpenedDocument.launch("Notes", "menu.txt", "Menu".getBytes(StandardCharsets.UTF_8)), "Menu");

        assertFalse(activityOf(edit).findViewById(R.id.actionbar_icon_back).isShown());
        OpenedDocument.tap(activityOf(edit), R.id.actionbar_icon);
        assertTrue(OpenedDocument.documentMenuShows(activityOf(edit), R.string.string_filesave_save, R.string.string_common_contextmenu_saveas));
        activityOf(edit).finish();
    }

    /** On a tablet the top bar shows no document icon, and its back arrow closes the editor; after a change it first asks, and Save saves. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletBackArrowAsksToSaveAChangeAndCloses() throws Exception {
        Intent intent = OpenedDocument.launch("Notes", "back.txt", "Back".getBytes(StandardCharsets.UTF_8));
        EditCtrl edit = start(intent, "Back");
        UxTextEditorActivity activity = activityOf(edit);
        edit.append(" soon");

        assertFalse(activity.findViewById(R.id.actionbar_icon).isShown());
        OpenedDocument.tap(activity, R.id.actionbar_icon_back);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertNotNull(OpenedDocument.find(ask.getWindow().getDecorView(), activity.getString(R.string.string_doc_close_save_confirm_message)));
        assertFalse(activity.isFinishing());
        ((AlertDialog) ask).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("Back soon", waitFor("Back soon", contentOf(new File(intent.getStringExtra("key_filename")))));
        waitFor("true", () -> String.valueOf(activity.isFinishing()));
        assertTrue(activity.isFinishing());
    }

    /** A web document has no place of its own: Save on closing asks where to save it, and leaves its copy as it was. */
    @Test
    @Config(qualifiers = "xlarge-land")
    public void closingAChangedWebDocumentAsksWhereToSaveIt() throws Exception {
        Intent intent = OpenedDocument.launch("Notes", "page.txt", "Page".getBytes(StandardCharsets.UTF_8)).putExtra("web_file", true);
        EditCtrl edit = start(intent, "Page");
        UxTextEditorActivity activity = activityOf(edit);
        edit.append(" saved");

        OpenedDocument.tap(activity, R.id.actionbar_icon_back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("file_save"));
        assertEquals("Page", contentOf(new File(intent.getStringExtra("key_filename"))).call());
        activity.finish();
    }

    @Test
    public void ctrlSSavesEditedText() throws Exception {
        final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "memo.txt");
        EditCtrl edit = open(file.getName(), "Draft");
        edit.append(" done");

        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        assertEquals("Draft done", waitFor("Draft done", new Callable<String>() {
            public String call() throws Exception {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }));
        activityOf(edit).finish();
    }

    /** A text in UTF-16 without a byte order mark is saved in UTF-16 again. */
    @Test
    public void utf16TextWithoutByteOrderMarkIsSavedInUtf16() throws Exception {
        final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "wide.txt");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Files.write(file.toPath(), "Draft".getBytes(StandardCharsets.UTF_16LE));
        EditCtrl edit = start(new Intent(RuntimeEnvironment.getApplication(), UxTextEditorActivity.class)
                .putExtra("key_filename", file.getPath()), "Draft");
        edit.append(" done");

        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        assertEquals("Draft done", waitFor("Draft done", new Callable<String>() {
            public String call() throws Exception {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16LE);
            }
        }));
        activityOf(edit).finish();
    }

    /** A long text saved twice, with typing before each save, is written once, with both typings. */
    @Test
    public void longTextSavedTwiceKeepsItsText() throws Exception {
        final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "diary.txt");
        String text = lines(2000);
        EditCtrl edit = open(file.getName(), text);
        edit.getText().insert(0, "Mon ");
        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        assertEquals("Mon " + text, waitFor("Mon " + text, contentOf(file)));
        waitFor("false", () -> String.valueOf(edit.getLoadingProgress()));      // the save has ended

        edit.getText().insert(0, "Tue ");
        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        assertEquals("Tue Mon " + text, waitFor("Tue Mon " + text, contentOf(file)));
        activityOf(edit).finish();
    }

    /** A window of a long text that its working file could not give is not saved over the text: the save says it failed. */
    @Test
    public void typingInAWindowThatCouldNotBeReadIsNotSavedOverTheText() throws Exception {
        final File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log.txt");
        String text = lines(4000);
        EditCtrl edit = open(file.getName(), text);
        File buffer = new File(RuntimeEnvironment.getApplication().getDir("polarisTextTmp", 0), "textbuf");
        File aside = new File(buffer.getPath() + ".aside");
        assertTrue(buffer.renameTo(aside));
        edit.loadBuffer();                                                      // the reads fail
        assertTrue(aside.renameTo(buffer));

        edit.getText().insert(0, "Mon ");
        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        waitFor("1", () -> String.valueOf(ShadowToast.shownToastCount()));       // the save has ended
        assertEquals(text, contentOf(file).call());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activityOf(edit).getString(R.string.string_common_filesave_resultmsg_error)));
        activityOf(edit).finish();
    }

    /** Typing that cannot be written to the working copy (the storage is full) is not saved as done: the save says it failed. */
    @Test
    public void typingThatCannotBeWrittenIsNotSavedAsDone() throws Exception {
        EditCtrl edit = open("memo.txt", "Draft");
        File temp = new File(RuntimeEnvironment.getApplication().getDir("polarisTextTmp", 0), "temptextbuf");
        assertTrue(temp.mkdir());                                               // its writes fail
        edit.append(" done");

        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        waitFor("1", () -> String.valueOf(ShadowToast.shownToastCount()));       // the save has ended
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(activityOf(edit).getString(R.string.string_common_filesave_resultmsg_error)));
        assertTrue(temp.delete());
        activityOf(edit).finish();
    }

    @Test
    public void ctrlZUndoesAndCtrlYRedoesTyping() throws Exception {
        final EditCtrl edit = open("list.txt", "Milk");
        edit.getText().insert(4, ", eggs");
        Callable<String> text = new Callable<String>() {
            public String call() {
                return edit.getText().toString();
            }
        };

        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_Z);
        assertEquals("Milk", waitFor("Milk", text));
        activityOf(edit).onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_Y);
        assertEquals("Milk, eggs", waitFor("Milk, eggs", text));
        activityOf(edit).finish();
    }

    /** Share on a changed document shares nothing and says why: the changes are not saved. */
    @Test
    public void shareOfAChangedDocumentAsksForASaveFirst() throws Exception {
        EditCtrl edit = start(OpenedDocument.launch("Notes", "plan.txt", "Plan".getBytes(StandardCharsets.UTF_8)), "Plan");
        UxTextEditorActivity activity = activityOf(edit);
        edit.append(" B");
        shadowOf(activity).clearNextStartedActivities();

        activity.findViewById(R.id.ibShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The document has unsaved changes and was not shared. Save it first, then share it.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.finish();
    }

    @Test
    public void replaceAllFromTheFindBarIsSaved() throws Exception {
        Intent intent = OpenedDocument.launch("Notes", "fruit.txt", "red apple, red cherry".getBytes(StandardCharsets.UTF_8));
        final EditCtrl edit = start(intent, "red apple, red cherry");
        UxTextEditorActivity activity = activityOf(edit);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first tip shows half a second after the start

        // The find button under the ribbon, then the find bar's options (in its overflow) and "Replace".
        activity.findViewById(R.id.nav_button_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup actions = (ViewGroup) activity.findViewById(R.id.find_next).getParent();
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View options = OpenedDocument.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                activity.getString(R.string.string_find_options));
        while (!(options.getParent() instanceof ListView))
            options = (View) options.getParent();
        ((ListView) options.getParent()).performItemClick(options, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        OpenedDocument.find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                activity.getString(R.string.string_contextmenu_object_replace)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View bar = activity.findViewById(R.id.action_mode_bar);
        ((EditText) bar.findViewById(R.id.find)).setText("red");
        ((EditText) bar.findViewById(R.id.replace)).setText("green");
        activity.findViewById(R.id.frame_relplace).findViewById(R.id.replace_all).performClick();
        assertEquals("green apple, green cherry", waitFor("green apple, green cherry", new Callable<String>() {
            public String call() {
                return edit.getText().toString();
            }
        }));
        activity.onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        assertEquals("green apple, green cherry", waitFor("green apple, green cherry",
                contentOf(new File(intent.getStringExtra("key_filename")))));
        activity.finish();
    }

    @Test
    public void saveAsWritesACopyBesideTheDocumentThatLaterSavesUpdate() throws Exception {
        Intent intent = OpenedDocument.launch("Notes", "todo.txt", "Buy milk".getBytes(StandardCharsets.UTF_8));
        EditCtrl edit = start(intent, "Buy milk");
        UxTextEditorActivity activity = activityOf(edit);
        File document = new File(intent.getStringExtra("key_filename"));

        // The save screen offers the document's folder, and keeps its Save off for an empty name.
        UiFileSaveActivity screen = OpenedDocument.saveAs(activity);
        assertEquals(document.getParent(), ((TextView) screen.findViewById(R.id.current_path)).getText().toString());
        OpenedDocument.save(activity, screen, "");
        assertFalse(screen.isFinishing());
        OpenedDocument.save(activity, screen, "todo 2");
        Callable<String> toasts = new Callable<String>() {
            public String call() {
                return String.valueOf(ShadowToast.shownToastCount());
            }
        };
        waitFor("1", toasts); // the save's progress holds the editor until it says where it saved
        File copy = new File(document.getParentFile(), "todo 2.txt");
        assertEquals("Buy milk", contentOf(copy).call());

        // The copy is the document now: Ctrl+S writes it, and says so again.
        edit.append(", eggs");
        activity.onShortcutKeyClick(KeyEvent.ACTION_UP, 1, KeyEvent.KEYCODE_S);
        assertEquals("2", waitFor("2", toasts));
        assertEquals("Buy milk, eggs", contentOf(copy).call());
        assertEquals("Buy milk", contentOf(document).call());
        activity.finish();
    }

    /** A query pasted into the find bar keeps its first 40 characters, the bar's limit. */
    @Test
    public void findBarKeepsFortyCharactersOfAPastedQuery() throws Exception {
        Intent intent = OpenedDocument.launch("Notes", "fruit.txt", "red apple".getBytes(StandardCharsets.UTF_8));
        UxTextEditorActivity activity = activityOf(start(intent, "red apple"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        activity.findViewById(R.id.nav_button_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText find = (EditText) activity.findViewById(R.id.action_mode_bar).findViewById(R.id.find);
        find.setText("red apple, red cherry, red currant, red pepper");
        assertEquals("red apple, red cherry, red currant, red ", find.getText().toString());
        activity.finish();
    }
}
