/*
 * Opens two one-byte local files in the order a, b, a through setLastAccessTime, then reads the
 * list of a recent-mode operator. That list must hold each file once, with the most recently
 * opened file first.
 */
package com.privenex.filemanager.operator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Files opened from the local storage show in the recent list, most recently opened first.
 */
@RunWith(RobolectricTestRunner.class)
public class FmLocalRecentFileOperatorTest {

    @Test
    public void openedLocalFilesShowInTheRecentListNewestFirst() throws Exception {
        File root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs");
        root.mkdirs();
        for (String name : new String[] {"a.docx", "b.xlsx"}) {
            FileOutputStream out = new FileOutputStream(new File(root, name));
            out.write(1);
            out.close();
        }
        FmFileOperator local = FmFileDomain.instance().createOperator(RuntimeEnvironment.getApplication(), FmOperationMode.LocalStorage);
        local.setRootPath(root.getPath());
        // The list is built once so that a and b can be taken from it as FmFileItems; either stays
        // null if its file is not listed.
        local.makeFileList(root.getPath());
        FmFileItem a = null, b = null;
        for (FmFileItem item : local.getFileList()) {
            if ("a.docx".equals(item.getFullFileName())) a = item;
            if ("b.xlsx".equals(item.getFullFileName())) b = item;
        }
        // Between opens, the main looper's clock moves on two seconds and its posted work runs.
        for (FmFileItem opened : new FmFileItem[] {a, b, a}) {
            local.setLastAccessTime(opened);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }

        FmFileOperator recent = FmFileDomain.instance().createOperator(RuntimeEnvironment.getApplication(), FmOperationMode.Recent);
        recent.makeFileList(null);
        List<String> names = new ArrayList<String>();
        for (FmFileItem item : recent.getFileList()) {
            names.add(item.getFullFileName());
        }
        // a.docx was opened last and b.xlsx before it; the earlier open of a.docx does not give it
        // a second entry.
        assertEquals("[a.docx, b.xlsx]", names.toString());
    }
}
