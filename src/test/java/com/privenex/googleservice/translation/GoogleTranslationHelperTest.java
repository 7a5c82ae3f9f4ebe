/*
 * Opens the text editor on a file holding "Hello world", selects its first five characters and
 * picks the translate item of the inline menu. It checks that the editor started the registered
 * translate activity for a result, with "Hello" as the text to process. Returning "Hola" as that
 * activity's result must turn the document into "Hola world". A local cloud server is started
 * before and stopped after each test, so any request the app makes goes to this machine.
 */
package com.privenex.googleservice.translation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.texteditor.control.EditCtrl;
import com.privenex.office.uxcontrol.inlinepopup.inlineFunction.UiInlineFunction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Translating the selected text of a text document: the text goes to the translation app, and its
 * answer replaces the selection.
 */
@RunWith(RobolectricTestRunner.class)
public class GoogleTranslationHelperTest {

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
    public void translationReplacesTheSelection() throws Exception {
        // A translate activity with a PROCESS_TEXT filter for plain text is added to the package
        // manager, so the editor has a handler to send the selection to; the assertion on the
        // started component depends on it.
        ComponentName translate = new ComponentName("com.google.android.apps.translate", "com.google.android.apps.translate.TranslateActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_PROCESS_TEXT);
        filter.addDataType("text/plain");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(translate);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(translate, filter);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The file sits in the app's own files directory and is opened by passing its path in the
        // key_filename extra.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "greeting.txt");
        Files.write(file.toPath(), "Hello world".getBytes(StandardCharsets.UTF_8));
        UxTextEditorActivity activity = Robolectric.buildActivity(UxTextEditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UxTextEditorActivity.class).putExtra("key_filename", file.getPath())).setup().get();
        EditCtrl edit = (EditCtrl) activity.findViewById(R.id.et_main);
        // The text appears after setup returns, so the main looper is drained up to 100 times, 20
        // ms apart (about 2 s), until the edit control shows something.
        for (int i = 0; i < 100 && edit.getText().length() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Characters 0 to 5 of "Hello world" are "Hello", the text the translate request must
        // carry.
        edit.setSelection(0, 5);
        activity.onInlineMenuClick(UiInlineFunction.FunctionType.TRANSLATE.getTextId());
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(translate, sent.intent.getComponent());
        assertEquals("Hello", sent.intent.getStringExtra(Intent.EXTRA_PROCESS_TEXT));

        // The result is delivered as the system would on return from the translate activity, with
        // the translated text in the same PROCESS_TEXT extra.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra(Intent.EXTRA_PROCESS_TEXT, "Hola"));
        // Each round moves the main looper 200 ms ahead, past the 100 ms display delay, for at
        // most 100 rounds.
        for (int i = 0; i < 100 && !edit.getText().toString().startsWith("Hola"); i++) {
            Thread.sleep(20);   // pasted on a worker thread, shown 100 ms after
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // Only the selection is replaced: the five characters "Hello" become "Hola", and " world"
        // is kept.
        assertEquals("Hola world", edit.getText().toString());
        activity.finish();
    }
}
