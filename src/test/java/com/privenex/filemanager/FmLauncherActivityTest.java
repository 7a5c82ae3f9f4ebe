/*
 * Starts FmLauncherActivity with view intents and with the intents that FmFileExecutor sends, and
 * checks which editor it starts and which extras it passes on. setUp starts the server from
 * PoCloudStandInSetting, sets two preferences and removes the active network before any launcher
 * is built. tearDown stops that server. launch polls the main looper until the launcher starts an
 * activity.
 */
package com.privenex.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.privenex.filemanager.operator.FmFileExecutor;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.util.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FmLauncherActivityTest {

    private Context context;
    private PoCloudStandInServer mServer;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The server is started before any launcher exists, and the @After method stops it.
        mServer = PoCloudStandInSetting.start(context);
        // Both preferences are set to true before any launcher starts, so the launcher reads them
        // at startup.
        PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_GUEST_REGIST_TIME", true);
        PreferencesUtil.setAppPreferencesBool(context, "POLink_AppConfig_pref", "HAS_REPLACE_CHINA_TO_GLOBAL_SERVER", true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The launcher starts with no active network.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    /**
     * Each file holds the four UTF-8 bytes of "text". Only its name and extension drive the choice
     * of editor.
     */
    private File write(String name) throws Exception {
        File file = new File(context.getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write("text".getBytes("UTF-8"));
        out.close();
        return file;
    }

    /**
     * Up to 100 passes each idle the looper and check for a started activity, sleeping 30 ms
     * between tries. The launch fails if nothing has started after about 3 seconds.
     */
    private Intent launch(Intent intent) throws InterruptedException {
        FmLauncherActivity launcher = Robolectric.buildActivity(FmLauncherActivity.class, intent).setup().get();
        // the update check runs in the background before the launcher goes on
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(launcher).getNextStartedActivity();
            if (started == null)
                Thread.sleep(30);
        }
        assertNotNull(started);
        return started;
    }

    @Test
    public void viewIntentOpensTheEditorOfTheFileType() throws Exception {
        File file = write("memo.txt");
        Intent started = launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertEquals(UxTextEditorActivity.class.getName(), started.getComponent().getClassName());
        // The editor gets the same path that the view intent's file URI held.
        assertEquals(file.getPath(), started.getStringExtra("key_filename"));
    }

    @Test
    public void aTemplateFromAnotherAppOpensAsANewDocument() throws Exception {
        File file = write("form.dotx");
        Intent started = launch(new Intent(Intent.ACTION_VIEW, Uri.fromFile(file)));
        assertEquals(UxWordEditorActivity.class.getName(), started.getComponent().getClassName());
        // A .dotx file opens in the Word editor with format_template_file set to true.
        assertTrue(started.getBooleanExtra("format_template_file", false));
    }

    @Test
    public void aListedFileOpensThroughTheLauncherInItsEditor() throws Exception {
        String[] names = {"sheet.xlsx", "deck.potx"};
        Class<?>[] editors = {UxSheetEditorActivity.class, UxSlideEditorActivity.class};
        for (int i = 0; i < names.length; i++) {
            File file = write(names[i]);
            // The extension is taken from after the first dot, so "sheet.xlsx" gives "xlsx".
            String ext = names[i].substring(names[i].indexOf('.') + 1);
            // excute() is expected to return 0 and to route the file through the launcher instead
            // of straight to an editor.
            assertEquals(0, new FmFileExecutor.Builder(context, file.getPath(), FmFileTypeMap.getFileType(ext))
                    .setOpenCategoryType(FmStorageType.LOCAL).create().excute());
            // The executor starts the launcher from the application, so the intent is read from
            // the application's queue.
            Intent toLauncher = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(FmLauncherActivity.class.getName(), toLauncher.getComponent().getClassName());

            Intent started = launch(toLauncher);
            assertEquals(editors[i].getName(), started.getComponent().getClassName());
            assertEquals(file.getPath(), started.getStringExtra("key_filename"));
            // Only the second file, "deck.potx", is a template, so the flag is true only when i is
            // 1.
            assertEquals(i == 1, started.getBooleanExtra("format_template_file", false));
        }
    }
}
