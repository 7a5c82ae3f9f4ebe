/*
 * Builds the web storage registrar on the application and drains the main looper. It then checks
 * that the web storage API's name list holds exactly Google Drive and OneDrive, in that order, and
 * that their service types are 0 and 1.
 */
package com.privenex.filemanager.webstorage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privenex.CommonContext;
import com.privenex.filemanager.webstorage.define.WSDefine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The web storages declared in the manifest answer the registration broadcast and become the
 * clouds a user can add.
 */
@RunWith(RobolectricTestRunner.class)
public class WebStorageRegisterTest {

    @Test
    public void declaredCloudsAnswerTheRegistration() {
        // The flag and the singleton's list are static state that outlives one test in the same
        // process, so both are reset before registering.
        CommonContext.init_web_registered = false;
        WebStorageAPI.getInstance().clear();
        new WebStorageRegister(RuntimeEnvironment.getApplication());
        // Idling runs what the main looper has queued, including delivery of the broadcast, so the
        // list is complete before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("[Google Drive, OneDrive]", WebStorageAPI.getInstance().WSNameList.toString());
        assertEquals(0, WSDefine.ServiceType.WS_GOOGLE);
        assertEquals(1, WSDefine.ServiceType.WS_ONEDRIVE);
    }
}
