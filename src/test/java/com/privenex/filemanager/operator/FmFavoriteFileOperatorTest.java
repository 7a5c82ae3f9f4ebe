/*
 * Drives the favourite-mode file operator against a local HTTP test server that is started before
 * each test and stopped after it. One test stars and unstars a file that is kept only in the drive
 * database, reading the list back after the main looper has run. The other signs up through the
 * registration screen, stars a file on the server over the HTTP interface, refreshes the favourite
 * list and checks the modification time it carries. Both tests read names through
 * makeFileList(null), and the second resets drive data before and after itself.
 */
package com.privenex.filemanager.operator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.privenex.CommonContext;
import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.filemanager.driveapi.utils.PoLinkFileUtil;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.requestdata.drive.PoDriveRequestFavoriteData;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.link.R;
import com.privenex.service.activity.ActNLoginRegist;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A drive file that is starred shows in the favourite list, and leaves it when it is unstarred.
 */
@RunWith(RobolectricTestRunner.class)
public class FmFavoriteFileOperatorTest {

    /**
     * Handle returned by start, kept so that stop shuts down the same server after each test.
     */
    private PoCloudStandInServer mServer;

    /**
     * Rebuilds the operator's list with a null path and returns its full names in list order.
     */
    private static List<String> names(FmFileOperator operator) {
        operator.makeFileList(null);
        List<String> names = new ArrayList<String>();
        for (FmFileItem item : operator.getFileList()) {
            names.add(item.getFullFileName());
        }
        return names;
    }

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void starredDriveFilesShowInTheFavouriteList() {
        FmFileItem file = new FmFileItem();
        file.m_strFileId = "1001";
        file.m_bIsFolder = false;
        file.m_strPath = "PATH://drive/";
        file.setName("plan.docx", "");
        PoLinkDBManager.getInstance(RuntimeEnvironment.getApplication()).insertPoDriveFile(file);

        FmFileOperator favorites = FmFileDomain.instance().createOperator(RuntimeEnvironment.getApplication(), FmOperationMode.Favorite);
        file.starredTime = 1700000000L;
        assertEquals(0, favorites.setStarredTime(file));
        // Robolectric holds main-thread work in the queue until the looper is idled, so anything
        // setStarredTime posted runs here, before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[plan.docx]", names(favorites).toString());

        // A starred time of 0 takes the file off the favourite list, which then reads as empty.
        file.starredTime = 0L;
        favorites.setStarredTime(file);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", names(favorites).toString());
    }

    /** Lets the server's answers come in until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 300 times, 30 ms apart, for about nine seconds, idling the main looper each
        // time so that posted answers are handled. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A file starred on another device comes with the favourite list, with its modification time. */
    @Test
    public void aFileStarredElsewhereShowsWhenItWasModified() throws Exception {
        signedOut();
        ActNLoginRegist regist = Robolectric.buildActivity(ActNLoginRegist.class).setup().get();
        ((EditText) regist.findViewById(R.id.etName)).setText("Lee");
        ((EditText) regist.findViewById(R.id.etEmail)).setText("star@example.com");
        ((EditText) regist.findViewById(R.id.etPw)).setText("secret12");
        ((CheckBox) regist.findViewById(R.id.cbCheck)).setChecked(true);
        // Confirming the form starts the sign-up. The test then waits for the screen to finish and
        // for the sync to end before it makes any drive call.
        regist.findViewById(R.id.btnRegistConfirm).performClick();
        waitFor(regist::isFinishing);
        waitFor(() -> !PoLinkHttpInterface.getInstance().IHttpisSyncAPIProgress());
        try {
            PoDriveRequestFavoriteData star = new PoDriveRequestFavoriteData();
            // The file is put on the server for the new account, and the id that comes back is
            // what the favourite request names.
            star.fileId = mServer.putDriveFile("star@example.com", "plan.docx", "plan".getBytes(StandardCharsets.UTF_8));
            star.star = "SET";
            PoLinkHttpInterface.getInstance().IHttpUpdateFavorite(new ArrayList<>(Collections.singletonList(star)));
            waitFor(() -> mServer.isDriveFileStarred("star@example.com", "plan.docx"));

            FmFileOperator favorites = FmFileDomain.instance().createOperator(RuntimeEnvironment.getApplication(), FmOperationMode.Favorite);
            favorites.refresh();
            waitFor(() -> names(favorites).contains("plan.docx"));
            // Index 0 relies on plan.docx being the only favourite, which the reset at the start
            // of the test provides.
            long modified = favorites.getFileList().get(0).m_nUpdateTime;
            // The time is read as milliseconds and must lie within 60000 ms of now, since the file
            // was put on the server moments earlier.
            assertTrue("modified " + modified, Math.abs(System.currentTimeMillis() - modified) < 60000);
        } finally {
            // Running the reset in finally means it happens even when an assertion fails, so the
            // new account does not reach later tests.
            signedOut();
        }
    }

    /** No screen, drive data or starred file is left from an earlier test in this JVM. */
    private static void signedOut() {
        CommonContext.setFmActivity(null);
        PoLinkFileUtil.resetAllPOData(RuntimeEnvironment.getApplication());
        PoLinkDBManager.getInstance(RuntimeEnvironment.getApplication()).loadedPOLinkInDb(false);
    }
}
