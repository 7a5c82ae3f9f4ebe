/*
 * Writes small zip archives with java.util.zip and previews them through the zip-mode operator.
 * preview starts excuteZipPreview, which must return 18, then polls events for the operation code
 * it is given. names sorts the names so the order of listing does not matter. One test walks into
 * a folder of the archive and back out; the other sets the encrypted flag in the headers and
 * expects the encryption failure code.
 */
package com.privenex.filemanager.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The archive preview: the entries of a zip listed folder by folder, as the zip drive shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class FmZipFileOperatorTest {

    /**
     * Collects the operation codes from the listener of every preview in a test.
     */
    private final List<Integer> events = new ArrayList<Integer>();

    private static String names(FmFileOperator operator) {
        List<String> names = new ArrayList<String>();
        for (FmFileItem item : operator.getFileList()) {
            names.add(item.getFullFileName());
        }
        java.util.Collections.sort(names);
        return names.toString();
    }

    private static File zip(String... names) throws Exception {
        // Each call writes the same box.zip in the files directory and replaces what was there.
        // Each entry holds its own name as UTF-8 bytes.
        File zip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "box.zip");
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        for (String name : names) {
            out.putNextEntry(new ZipEntry(name));
            out.write(name.getBytes("UTF-8"));
            out.closeEntry();
        }
        out.close();
        return zip;
    }

    private FmFileOperator preview(File zip, int event) throws Exception {
        FmFileOperator operator = FmFileDomain.instance().createOperator(RuntimeEnvironment.getApplication(), FmOperationMode.Zip);
        operator.setEventListener(new FmFileOperator.IEventListener() {
            @Override
            public void onEvent(FmOperationMode mode, int operation, int index, Object value) {
                events.add(operation);
            }
        });
        assertEquals(18, operator.excuteZipPreview(zip.getPath()));
        // Polls up to 1000 rounds, 10 ms apart, idling the main looper so that posted callbacks
        // reach the listener.
        for (int i = 0; i < 1000 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events + " holds " + event, events.contains(event));
        return operator;
    }

    @Test
    public void previewListsTheArchiveFolderByFolder() throws Exception {
        // Only docs and readme.txt show at the top level: tool.exe is not listed, and inside docs
        // the dot-named .cache.txt is left out as well.
        File zip = zip("docs/report.docx", "docs/.cache.txt", "readme.txt", "tool.exe");

        FmFileOperator operator = preview(zip, 1);
        assertEquals("[docs, readme.txt]", names(operator));

        FmFileItem docs = null;
        // The loop keeps the last folder in the list, and docs is the only folder at the top
        // level.
        for (FmFileItem item : operator.getFileList()) {
            if (item.m_bIsFolder) {
                docs = item;
            }
        }
        assertEquals(0, operator.onSelect(docs));
        assertEquals("[.., report.docx]", names(operator));
        // Index 0 of the unsorted list is taken to be the .. entry, and selecting it brings back
        // the top-level listing.
        assertEquals(0, operator.onSelect(operator.getFileList().get(0)));
        assertEquals("[docs, readme.txt]", names(operator));
    }

    @Test
    public void anEncryptedArchiveIsReportedAsUnsupported() throws Exception {
        File zip = zip("secret.docx");
        byte[] bytes = Files.readAllBytes(zip.toPath());
        // The i + 8 bound keeps both bytes[i + 6] and bytes[i + 8] inside the array while the
        // four-byte signatures are matched.
        for (int i = 0; i + 8 < bytes.length; i++) {
            // set the "encrypted" flag of the local and the central header
            if (bytes[i] == 'P' && bytes[i + 1] == 'K' && bytes[i + 2] == 3 && bytes[i + 3] == 4) bytes[i + 6] |= 1;
            if (bytes[i] == 'P' && bytes[i + 1] == 'K' && bytes[i + 2] == 1 && bytes[i + 3] == 2) bytes[i + 8] |= 1;
        }
        Files.write(zip.toPath(), bytes);
        preview(zip, FmFileDefine.OperationCallBackMsg.ZIP_ENCRYPTION_FAIL);
    }
}
