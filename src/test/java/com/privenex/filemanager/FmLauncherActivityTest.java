package com.privenex.filemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.util.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FmLauncherActivityTest {

    @Test
    public void viewIntentOpensTheEditorOfTheFileType() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PreferencesUtil.setAppPreferencesBool(context, "GUEST_LOGIN_PREF", "PREF_KEY_GUEST_REGIST_TIME", true);
        PreferencesUtil.setAppPreferencesBool(context, "POLink_AppConfig_pref", "HAS_REPLACE_CHINA_TO_GLOBAL_SERVER", true);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        File file = new File(context.getFilesDir(), "memo.txt");
        FileOutputStream out = new FileOutputStream(file);
        out.write("text".getBytes("UTF-8"));
        out.close();

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
        FmLauncherActivity launcher = Robolectric.buildActivity(FmLauncherActivity.class, view).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UxTextEditorActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(file.getPath(), started.getStringExtra("key_filename"));
    }
}
