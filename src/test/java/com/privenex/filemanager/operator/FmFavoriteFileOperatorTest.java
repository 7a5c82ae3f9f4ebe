package com.privenex.filemanager.operator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privenex.filemanager.FmFileDomain;
import com.privenex.filemanager.FmFileItem;
import com.privenex.filemanager.FmOperationMode;
import com.privenex.filemanager.driveapi.sync.database.PoLinkDBManager;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A drive file that is starred shows in the favourite list, and leaves it when it is unstarred.
 */
@RunWith(RobolectricTestRunner.class)
public class FmFavoriteFileOperatorTest {

    private PoCloudStandInServer mServer;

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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[plan.docx]", names(favorites).toString());

        file.starredTime = 0L;
        favorites.setStarredTime(file);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[]", names(favorites).toString());
    }
}
