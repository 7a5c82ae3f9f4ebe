/*
 * Feeds SyncErrorReportingManager editor events (open start, open result, save end, exception) and
 * checks the records it keeps through a separate SyncErrorReportingDBManager. It also checks the
 * crash counter held by ErrorReportingUtil. The manager is a static singleton, so setUp clears it
 * before each test.
 */
package com.privenex.errorreporting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.privenex.errorreporting.data.SyncErrorReportingData;
import com.privenex.errorreporting.database.SyncErrorReportingDBManager;
import com.privenex.errorreporting.utils.ErrorReportingUtil;
import com.privenex.filemanager.FmFileItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the editors report of a document's open and crash is kept for the error report upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncErrorReportingManagerTest {

    private Context context;
    private SyncErrorReportingManager manager;
    private SyncErrorReportingDBManager db;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Without this reset, initialize would keep the instance bound to an earlier test's
        // application.
        SyncErrorReportingManager.sInstance = null; // one per application; each test has its own
        manager = SyncErrorReportingManager.initialize(context);
        // The manager writes the records, and this second handle reads them.
        db = new SyncErrorReportingDBManager(context);
    }

    /**
     * Gives every event the same 100-byte "report.docx" item.
     */
    private static FmFileItem docx() {
        FmFileItem item = new FmFileItem();
        item.m_strName = "report";
        item.m_strExt = "docx";
        item.m_nSize = 100;
        return item;
    }

    @Test
    public void openResultDecidesWhetherTheOpenRecordStays() {
        manager.onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor("e1", docx()));
        assertEquals(1, db.getErrorReportingCount());
        // A result of -5 on the open removes the record that the open start created.
        manager.onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor("e1", -5, docx()));
        assertEquals(0, db.getErrorReportingCount());

        manager.onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor("e2", docx()));
        // A result of -12 keeps the record, with the code stored as the text "-12" and the reason
        // "engine_open_error".
        manager.onDocOpened(ErrorReportingUtil.makeSyncStatusDataInEditor("e2", -12, docx()));
        assertEquals(1, db.getErrorReportingCount());
        SyncErrorReportingData kept = db.getLastestDocErrorReportData();
        assertEquals("-12", kept.response);
        assertEquals("engine_open_error", kept.reason);
    }

    @Test
    public void aSaveEndAsTheFirstEventIsHandled() throws Exception {
        manager.onDocSaveEnded(ErrorReportingUtil.makeSyncStatusDataInEditor("e1", 1, docx()));
        // the file is hashed in the background before the event is handled
        for (int i = 0; i < 50; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A save end with no earlier open start leaves no record behind.
        assertEquals(0, db.getErrorReportingCount());
    }

    @Test
    public void crashWhileOpenMarksTheDocumentRecord() {
        manager.onDocOpenStart(ErrorReportingUtil.makeSyncStatusDataInEditor("e1", docx()));
        // The crash count is read before the exception so that only the increase of one is
        // checked.
        int crashes = ErrorReportingUtil.getCrashCount(context, 1);

        // An exception during an open marks the existing record as crashed instead of adding a
        // second one.
        manager.onDocOcurredException(ErrorReportingUtil.makeSyncStatusData("java.lang.RuntimeException", docx()));

        assertEquals(1, db.getErrorReportingCount());
        assertTrue(db.getLastestDocErrorReportData().crashed);
        assertEquals(crashes + 1, ErrorReportingUtil.getCrashCount(context, 1));
    }
}
