/*
 * Exercises the local-storage file operator on a docs folder under the app's files directory. Each
 * test writes real files, refreshes the operator's list and finds entries by name through listed.
 * Copy, move, delete, property counts and the listing of big folders report an operation code to a
 * listener that appends it to events, and waitFor idles the main looper until a given code
 * appears. makeNewFolder and rename are checked by their return codes and by the files on disk.
 */
package com.privenex.filemanager.operator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privenex.filemanager.FmFileDefine;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmFileUtil;
import com.privenex.filemanager.FmOperationMode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The local storage's file commands, through the operator the home screen's local drive uses.
 */
@RunWith(RobolectricTestRunner.class)
public class FmLocalFileOperatorTest {

    private FmFileOperator operator;
    /**
     * Holds every operation code the listener has received, in order of arrival; one test clears
     * it so that old codes cannot match.
     */
    private final List<Integer> events = new ArrayList<Integer>();
    private File root;

    @Before
    public void setUp() throws Exception {
        root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs");
        root.mkdirs();
        operator = FmFileDomain.instance().createOperator(RuntimeEnvironment.getApplication(), FmOperationMode.LocalStorage);
        operator.setEventListener(new FmFileOperator.IEventListener() {
            @Override
            public void onEvent(FmOperationMode mode, int operation, int index, Object value) {
                events.add(operation);
            }
        });
        // The root and the current path are both docs before the first list is built, so listed
        // sees the entries of docs.
        operator.setRootPath(root.getPath());
        operator.makeFileList(root.getPath());
    }

    private static File write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes("UTF-8"));
        out.close();
        return file;
    }

    /**
     * Polls up to 1000 times, 10 ms apart, for about ten seconds, idling the main looper so that
     * posted callbacks are delivered. The assert message prints every event seen.
     */
    private void waitFor(int event) throws InterruptedException {
        for (int i = 0; i < 1000 && !events.contains(event); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("event " + event + " in " + events, events.contains(event));
    }

    /**
     * Returns the first item in the current list whose full name matches, or null if there is
     * none.
     */
    private FmFileItem listed(String name) {
        for (FmFileItem item : operator.getFileList()) {
            if (name.equals(item.getFullFileName())) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void newFolderRenameCopyMoveDeleteAndProperties() throws Exception {
        write(new File(root, "report.docx"), "12345");
        operator.updateFileList();

        assertEquals(0, operator.makeNewFolder(root.getPath(), "Work"));
        assertTrue(new File(root, "Work").isDirectory());
        // rename keeps the extension, so the name plan turns report.docx into plan.docx.
        assertEquals(0, operator.rename(listed("report.docx"), "plan"));
        assertTrue(new File(root, "plan.docx").exists());

        operator.copy(new ArrayList<FmFileItem>(Arrays.asList(listed("plan.docx"))), new File(root, "Work").getPath());
        waitFor(FmFileDefine.OperationCallBackMsg.COPY_COMPLETE);
        assertTrue(new File(root, "Work/plan.docx").exists());

        FmFileItem folder = listed("Work");
        final long[] property = new long[3];
        // setData gives the totals, and onComplete adds -1 to events so that waitFor can watch for
        // it like an operation code.
        operator.setPropertyListener(new FmFileOperator.OnPropertyListener() {
            @Override
            public void setData(int folders, int files, long size, boolean refresh) {
                property[0] = folders; property[1] = files; property[2] = size;
            }
            @Override
            public void onComplete() {
                events.add(-1);
            }
        });
        operator.getProperty(new ArrayList<FmFileItem>(Arrays.asList(folder, listed("plan.docx"))));
        waitFor(-1);
        // Worked totals: Work is one folder, and the copy inside it plus plan.docx in docs are two
        // files of five bytes each, 10 bytes in all.
        assertArrayEquals(new long[] {1, 2, 10}, property);

        write(new File(root, "notes.txt"), "abc");
        operator.updateFileList();
        operator.move(new ArrayList<FmFileItem>(Arrays.asList(listed("notes.txt"))), new File(root, "Work").getPath());
        waitFor(FmFileDefine.OperationCallBackMsg.MOVE_COMPLETE);
        assertTrue(new File(root, "Work/notes.txt").exists());
        assertFalse(new File(root, "notes.txt").exists());

        // Deleting Work also takes the copy and the moved notes.txt, and plan.docx is the last
        // top-level file, so docs ends up empty.
        operator.deleteFile(Arrays.asList(listed("Work"), listed("plan.docx")));
        waitFor(FmFileDefine.OperationCallBackMsg.DELETE_COMPLETE);
        assertEquals(0, root.list().length);
    }

    @Test
    public void nameClashesAreRefusedAndSeveralFilesCopyInTurn() throws Exception {
        write(new File(root, "a.txt"), "a");
        write(new File(root, "b.txt"), "bb");
        operator.updateFileList();
        assertEquals(0, operator.makeNewFolder(root.getPath(), " Out "));
        // Once " Out " exists, "Out" is refused with 9, the same code rename gives below when
        // a.txt would become b.txt next to b.txt.
        assertEquals(9, operator.makeNewFolder(root.getPath(), "Out"));
        // A name that holds a slash is refused with 1.
        assertEquals(1, operator.makeNewFolder(root.getPath(), "x/y"));
        assertEquals(9, operator.rename(listed("a.txt"), "b"));

        operator.copy(new ArrayList<FmFileItem>(Arrays.asList(listed("a.txt"), listed("b.txt"))), new File(root, "Out").getPath());
        waitFor(FmFileDefine.OperationCallBackMsg.COPY_COMPLETE);
        assertEquals(2, new File(root, "Out").list().length);
        assertEquals(2, new File(root, "Out/b.txt").length());
    }

    @Test
    public void aFolderOfMoreThan300EntriesIsListedOnAWorker() throws Exception {
        for (int i = 0; i < 300; i++) {
            write(new File(root, "doc" + i + ".txt"), "");
        }
        write(new File(root, ".hidden.txt"), "");
        new File(root, "Sub").mkdir();
        // 300 documents, a hidden file and a folder lie on disk. For this folder makeFileList
        // returns 3, and the list arrives later with event 1.
        assertEquals(3, operator.makeFileList(root.getPath()));
        waitFor(1);
        assertEquals(302, operator.getFileList().size()); // "..", Sub and the 300 documents
        assertTrue(listed("Sub").m_bIsFolder);
        assertFalse(FmFileOperatorStatus.getAsyncOperation());   // the loading has ended
    }

    @Test
    public void aBigFolderLeftForAnotherBigOneDoesNotEndItsLoading() throws Exception {
        File first = new File(root, "First");
        File second = new File(root, "Second");
        for (File folder : new File[] {first, second}) {
            folder.mkdir();
            for (int i = 0; i < 301; i++) {
                write(new File(folder, "doc" + i + ".txt"), "");
            }
        }
        // Idling first and then clearing events drops the codes from earlier listings, so
        // waitFor(1) below can only match a later one.
        shadowOf(Looper.getMainLooper()).idle();
        events.clear();
        operator.makeFileList(first.getPath());
        // the first folder's worker has ended; its result waits for the main thread
        for (int i = 0; i < 1000 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(10);
        }
        // The second folder is asked for while the first folder's result still waits in the main
        // looper's queue. runOneTask then delivers that old result, and the async flag must stay
        // set because the second listing has not ended.
        operator.makeFileList(second.getPath());
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(FmFileOperatorStatus.getAsyncOperation());   // the second folder is still loading
        waitFor(1);
        assertEquals(302, operator.getFileList().size()); // ".." and the second folder's 301 documents
        assertFalse(FmFileOperatorStatus.getAsyncOperation());
    }
}
