package com.privenex.office.uxcontrol.scratch;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.privenex.office.uxcontrol.uicontrol.common.*;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ScratchTmpTest {
    private void run(Class<? extends Activity> c, Intent i) {
        i.setClass(RuntimeEnvironment.getApplication(), c);
        Robolectric.buildActivity(c, i).setup();
    }
    @Test public void save() { run(UiFileSaveActivity.class, new Intent().putExtra("SaveMode", 0).putExtra("Filepath", "/sdcard/a.docx").putExtra("docextensionType", 2)); }
    @Test public void info() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.docx"); f.createNewFile();
        run(UiFileInfoActivity.class, new Intent().putExtra("fileItem", com.privenex.filemanager.FmFileUtil.makeFileItem(f)).putExtra("docExtensionType", 2)); }
    @Test public void resize() { run(UiResizeActivity.class, new Intent().putExtra("WIDTH", 100).putExtra("HEIGHT", 50)); }
    @Test public void rotate() { run(UiRotateActivity.class, new Intent().putExtra("ROTATE_ANGLE", 30)); }
    @Test public void resizeRotate() { run(UiResizeRotateActivity.class, new Intent().putExtra("WIDTH", 100)); }
    @Test public void split() { run(UiSplitActivity.class, new Intent()); }
    @Test public void datasheet() { run(UiDataSheetActivity.class, new Intent().putExtra("doctype", 1)); }
}
