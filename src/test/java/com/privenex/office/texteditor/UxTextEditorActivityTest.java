package com.privenex.office.texteditor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.privenex.office.link.R;
import com.privenex.office.texteditor.control.EditCtrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/**
 * The plain text editor: it reads the file it is started with into its edit control, writes it
 * back on Ctrl+S and undoes and redoes typing on Ctrl+Z and Ctrl+Y.
 */
@RunWith(RobolectricTestRunner.class)
public class UxTextEditorActivityTest {

    private static EditCtrl open(String name, String text) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UxTextEditorActivity.class)
                .putExtra("key_filename", file.getPath());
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

    private static UxTextEditorActivity activityOf(EditCtrl edit) {
        return (UxTextEditorActivity) edit.getContext();
    }

    @Test
    public void opensTextFile() throws Exception {
        EditCtrl edit = open("note.txt", "First line\nSecond line");

        assertEquals("First line\nSecond line", edit.getText().toString());
        activityOf(edit).finish();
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
}
