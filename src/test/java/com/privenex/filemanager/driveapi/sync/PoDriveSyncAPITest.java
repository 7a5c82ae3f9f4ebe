package com.privenex.filemanager.driveapi.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.driveapi.FmOperationAPIFactory;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.define.PoHttpEnum;
import com.privenex.filemanager.operator.FmOperationApiType;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveSyncEvent;
import com.privenex.httpmodule.resultdata.drive.PoDriveResultSyncData;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNLoginRegist;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The drive sync that the cloud drive rests on, against the server (the stand-in): the changes
 * that another device makes come with this device's next sync as events and are applied to its
 * drive database; this device's own changes go as events, and each result raises the revision
 * that it keeps; a revision that the server never reached (its drive restored from an older
 * state) makes the device list the whole drive again.
 */
@RunWith(RobolectricTestRunner.class)
public class PoDriveSyncAPITest {

    private static final String EMAIL = "sync@example.com";

    private PoCloudStandInServer mServer;
    private PoDriveSyncAPI mDrive;
    private PoLinkDBManager mDatabase;

    @Before
    public void signInAtStandIn() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        signedOut(context);
        mServer = start(context);
        mDrive = (PoDriveSyncAPI) FmOperationAPIFactory.getOperationAPI(context, FmOperationApiType.PoLink);
        mDatabase = PoLinkDBManager.getInstance(context);
    }

    @After
    public void signOut() throws Exception {
        // A sync whose answer is dropped with this test's main looper would hold back every later one;
        // and no drive id or revision of this account is left for the tests after this one.
        waitFor(() -> !PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress());
        PoCloudStandInSetting.stop(mServer);
        signedOut(RuntimeEnvironment.getApplication());
    }

    /** No screen, drive data, operator or drive is left from an earlier start in this JVM. */
    private static void signedOut(Context context) {
        CommonContext.setFmActivity(null);
        PoLinkFileUtil.resetAllPOData(context);
        PoLinkDBManager.getInstance(context).loadedPOLinkInDb(false);
    }

    private static PoCloudStandInServer start(Context context) throws Exception {
        PoCloudStandInServer server = PoCloudStandInSetting.start(context);
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Lee");
        ((EditText) regist.findViewById(R.id.etEmail)).setText(EMAIL);
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(regist::isFinishing);
        return server;
    }

    /** Lets the server's answers come in until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Syncs as the drive's refresh does, and waits for the sync that answers at the server's revision. */
    private void sync(int serverRevision) throws InterruptedException {
        mDrive.refresh();
        waitFor(() -> PoDriveSyncAPI.getDriveLastRevision() == serverRevision && mDrive.isDriveFileLoaded()
                && !PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress());
    }

    private FmFileItem file(String path, String name) {
        return mDatabase.getPoDriveFile(path, name);
    }

    @Test
    public void anotherDevicesChangesComeWithTheNextSync() throws Exception {
        mServer.putDriveFile(EMAIL, "notes.txt", "first".getBytes(StandardCharsets.UTF_8));
        sync(1);
        assertEquals(1, file("PATH://drive/", "notes").lastFileRevision);
        assertEquals("1000", PoDriveSyncAPI.getDriveId());

        mServer.putDriveFile(EMAIL, "Reports/plan.txt", "a plan".getBytes(StandardCharsets.UTF_8));
        mServer.putDriveFile(EMAIL, "notes.txt", "second version".getBytes(StandardCharsets.UTF_8));
        mDrive.refresh();
        waitFor(() -> file("PATH://drive/Reports/", "plan") != null && file("PATH://drive/", "notes").lastFileRevision == 2);

        assertTrue(file("PATH://drive/", "Reports").isFolder());
        assertEquals(6, file("PATH://drive/Reports/", "plan").m_nSize);
        assertEquals("second version".length(), file("PATH://drive/", "notes").m_nSize);
        assertEquals(4, PoDriveSyncAPI.getDriveLastRevision());
    }

    @Test
    public void aFileMovedIntoAFolderThisDeviceDoesNotHoldLeavesItsRowAsItWas() throws Exception {
        mServer.putDriveFile(EMAIL, "notes.txt", "first".getBytes(StandardCharsets.UTF_8));
        sync(1);

        // Another device moved the file into a folder that this device has no row for (a hidden one).
        PoDriveSyncEvent move = new PoDriveSyncEvent();
        move.eventType = PoHttpEnum.FileEventType.FILEMOVE;
        move.fileType = PoHttpEnum.FileType.FILE;
        move.fileId = file("PATH://drive/", "notes").m_strFileId;
        move.parentId = "999999";
        move.name = "notes.txt";
        PoDriveResultSyncData answer = new PoDriveResultSyncData();
        answer.revision = 1;
        answer.eventList.add(move);
        mDrive.OnDriveSyncResult(answer);

        assertEquals(move.fileId, file("PATH://drive/", "notes").m_strFileId);
    }

    @Test
    public void eachChangeRaisesTheRevisionAndAnUnreachedRevisionListsTheDriveAgain() throws Exception {
        mServer.putDriveFile(EMAIL, "Letters/draft.txt", "draft".getBytes(StandardCharsets.UTF_8));
        mServer.putDriveFile(EMAIL, "Reports/old.txt", "old".getBytes(StandardCharsets.UTF_8));
        sync(4);

        mDrive.rename(file("PATH://drive/Letters/", "draft"), "letter.txt");
        waitFor(() -> PoDriveSyncAPI.getDriveLastRevision() == 5);
        assertNotNull(file("PATH://drive/Letters/", "letter"));
        assertNull(file("PATH://drive/Letters/", "draft"));

        mDrive.move(file("PATH://drive/", "Reports"), new ArrayList<>(Collections.singletonList(file("PATH://drive/Letters/", "letter"))));
        waitFor(() -> PoDriveSyncAPI.getDriveLastRevision() == 6);
        assertEquals(file("PATH://drive/", "Reports").m_strFileId, file("PATH://drive/Reports/", "letter").m_strParentFileId);

        mDrive.delete(Collections.singletonList(file("PATH://drive/Reports/", "old")));
        waitFor(() -> PoDriveSyncAPI.getDriveLastRevision() == 7);
        assertTrue(file("PATH://drive/Reports/", "old").hide);

        // The server's drive comes back from an older state: revision 1, one file.
        mServer.stop();
        mServer = start(RuntimeEnvironment.getApplication());
        mServer.putDriveFile(EMAIL, "restored.txt", "restored".getBytes(StandardCharsets.UTF_8));
        mDrive.refresh();
        waitFor(() -> file("PATH://drive/", "restored") != null);
        assertNull(file("PATH://drive/", "Reports"));
    }
}
