package com.privenex.office.uxcontrol.uicontrol.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.privenex.common.service.PoServiceStorageType;
import com.privenex.common.service.PoStorageSelectSpinner;
import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The editors' file screens: the save screen returns where to save, the info screen shows the file.
 */
@RunWith(RobolectricTestRunner.class)
public class FileScreensTest {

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
    public void exportAsPdfReturnsTargetPaths() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File dir = app.getFilesDir();
        Intent intent = new Intent(app, UiFileSaveActivity.class)
                .putExtra("SaveMode", UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal())
                .putExtra("Filepath", new File(dir, "report.docx").getPath())
                .putExtra("currentPath", dir.getPath());
        UiFileSaveActivity activity = Robolectric.buildActivity(UiFileSaveActivity.class, intent).setup().get();
        // Runs work that setup posted to the main looper, so the screen is complete before OK is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        // OK is a menu item here, so it is pressed through the shadow's menu click, not through a
        // view click.
        shadowOf(activity).clickMenuItem(R.id.button_ok);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The upload path comes back as the currentPath extra, unchanged.
        assertEquals(dir.getPath(), result.getStringExtra("uploadPath"));
        // Only the file name is compared: report.docx exported as PDF must come back as
        // report.pdf, whatever directory localPath names.
        assertEquals("report.pdf", new File(result.getStringExtra("localPath")).getName());
        // The mode is echoed back as its ordinal; the -1 default makes a missing extra fail.
        assertEquals(UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal(), result.getIntExtra("SaveMode", -1));
    }

    /** A Device Storage folder of more than 300 entries, which is listed in the background, shows its folders in the save screen. */
    @Test
    public void saveScreenShowsAFolderOfManyFiles() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Device Storage is listed only with these permissions granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One subfolder plus the 300 files below gives 301 entries, over the 300 that the comment
        // above names.
        File dir = new File(FmFileDefine.ROOT_FILE_MANAGER_PATH, "Many");
        new File(dir, "Archive").mkdirs();
        for (int i = 0; i < 300; i++)
            Files.write(new File(dir, "note" + i + ".txt").toPath(), new byte[1]);
        Intent intent = new Intent(app, UiFileSaveActivity.class)
                .putExtra("SaveMode", UiFileSaveDialogFragment.SaveMode.EXPORT_PDF.ordinal())
                .putExtra("Filepath", new File(dir, "report.docx").getPath())
                .putExtra("currentPath", dir.getPath());
        UiFileSaveActivity activity = Robolectric.buildActivity(UiFileSaveActivity.class, intent).setup().get();
        ((PoStorageSelectSpinner) activity.findViewById(R.id.select_storage)).setSelection(PoServiceStorageType.LocalStorage);

        View list = activity.findViewById(R.id.folder_list);
        // Polls at most 100 times with a 20 ms sleep, about two seconds in all. Each turn idles
        // the main looper so the background listing's result can reach the list. The loop stops as
        // soon as Archive appears.
        for (int i = 0; i < 100 && OpenedDocument.find(list, "Archive") == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails if the listing did not show Archive within the polling window.
        assertNotNull(OpenedDocument.find(list, "Archive"));
    }

    @Test
    public void infoShowsSavedFileAndMarksNewOne() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "plan.docx");
        // Sixteen bytes, so the file is not empty.
        Files.write(file.toPath(), new byte[16]);

        Activity saved = Robolectric.buildActivity(UiFileInfoActivity.class, new Intent(app, UiFileInfoActivity.class)
                .putExtra("fileItem", FmFileUtil.makeFileItem(file))).setup().get();
        assertEquals("plan.docx", ((TextView) saved.findViewById(R.id.info_name)).getText().toString());

        // Built from the same file item, but isNewFile replaces the name with the not-saved text.
        Activity fresh = Robolectric.buildActivity(UiFileInfoActivity.class, new Intent(app, UiFileInfoActivity.class)
                .putExtra("fileItem", FmFileUtil.makeFileItem(file)).putExtra("isNewFile", true)).setup().get();
        assertEquals(app.getString(R.string.string_file_info_not_save_file), ((TextView) fresh.findViewById(R.id.info_name)).getText().toString());
    }
}
