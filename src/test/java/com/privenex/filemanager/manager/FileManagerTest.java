/*
 * Pastes one copied file onto a folder that already holds a file of the same name while that
 * folder's disk reports no free blocks. The test checks that the paste returns an error code and
 * leaves the existing file's bytes as they were.
 */
package com.privenex.filemanager.manager;

import static org.junit.Assert.assertEquals;

import com.privenex.filemanager.file.FileListItem;
import com.privenex.filemanager.file.FileSelectedList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

/** A paste onto a folder whose disk is full fails and leaves what is there. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    @Rule
    public TemporaryFolder mFolder = new TemporaryFolder();

    @Test
    public void anOverwritingPasteWithoutFreeSpaceKeepsTheExistingFile() throws Exception {
        File source = mFolder.newFolder("source");
        File target = mFolder.newFolder("target");
        Files.write(new File(source, "report.txt").toPath(), new byte[64 * 1024]);
        File existing = new File(target, "report.txt");
        Files.write(existing.toPath(), "old text".getBytes(StandardCharsets.UTF_8));
        // ShadowStatFs gives the target folder 100 blocks with none free and none available, while
        // the file to paste is 64 KiB, so there is no room for it.
        ShadowStatFs.registerStats(target, 100, 0, 0);

        FileListItem item = new FileListItem();
        // The item's path is the source folder, and the file name is given separately through
        // setName.
        item.path = source.getAbsolutePath();
        item.isFolder = false;
        item.setName("report.txt", null);
        FileSelectedList list = new FileSelectedList();
        list.add(item);
        list.setMode(1);
        FileListItem folder = new FileListItem();
        folder.path = target.getAbsolutePath();
        FileManager manager = FileManager.getInstance();
        manager.setItemList(list);

        // -12 is the value this paste must return, and the read that follows shows the old text
        // survived the failed paste.
        assertEquals(-12, manager.paste(null, folder, true, 0));
        assertEquals("old text", new String(Files.readAllBytes(existing.toPath()), StandardCharsets.UTF_8));
    }
}
