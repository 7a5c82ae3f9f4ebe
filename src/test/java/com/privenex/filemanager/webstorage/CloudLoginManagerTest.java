/*
 * Registers the web storages for the test application, stores one OneDrive login in the "OneDrive"
 * preferences, then asks CloudLoginManager to check that account. The test passes when
 * checkAccount returns true and the next service the application starts is a sign-in request to
 * WSOneDriveService for that login id.
 */
package com.privenex.filemanager.webstorage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.privenex.CommonContext;
import com.privenex.filemanager.webstorage.define.WSDefine;
import com.privenex.filemanager.webstorage.login.CloudLoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Picking a listed OneDrive account opens it and hands its sign-in to the OneDrive service.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudLoginManagerTest {

    @Test
    public void listedOneDriveAccountSignsInThroughItsService() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the flag and the API's lists lets WebStorageRegister register the services
        // again, and idling the main looper runs whatever that registration posts before the
        // account is checked.
        CommonContext.init_web_registered = false;
        WebStorageAPI.getInstance().clear();
        new WebStorageRegister(app);
        shadowOf(Looper.getMainLooper()).idle();
        app.getSharedPreferences("OneDrive", 0).edit()
                .putString("me@example.com", "me@example.com^%token^%null^%OneDrive").commit();
        // Drains the services already started, so the request read below is the one that
        // checkAccount started.
        while (shadowOf(app).getNextStartedService() != null) { }

        boolean browse = new CloudLoginManager(app).checkAccount("OneDrive",
                new Account(WSDefine.ServiceType.WS_ONEDRIVE, "me@example.com", null), false);

        assertTrue(browse);
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals("com.privenex.filemanager.webstorage.polink.onedrive.WSOneDriveService", request.getAction());
        // The request code is compared as it is; 0 is only the default when the extra is missing.
        assertEquals(1000, request.getIntExtra("com.privenex.filemanager.webstorage.REQUEST", 0));
        assertEquals("me@example.com", request.getStringExtra("com.privenex.filemanager.webstorage.LOGINID"));
    }
}
