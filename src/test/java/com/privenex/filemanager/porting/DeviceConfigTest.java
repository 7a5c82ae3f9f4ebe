package com.privenex.filemanager.porting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.privenex.filemanager.FmWebStorageAccount;
import com.privenex.filemanager.webstorage.WebStorageAPI;
import com.privenex.filemanager.webstorage.define.WSDefine;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cloud account list shows the device's Google accounts beside the stored web storage
 * accounts, and follows an account added in the system settings.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigTest {

    @Test
    public void accountListHoldsTheDevicesGoogleAccounts() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<String> registered = WebStorageAPI.getInstance().WSNameList;
        WebStorageAPI.getInstance().WSNameList = new ArrayList<String>();
        try {
            FmWebStorageAccount.loadAccountList(context);
            assertEquals(0, FmWebStorageAccount.getAllAccountCount());

            shadowOf(AccountManager.get(context)).addAccount(new Account("reader@example.com", "com.google"));
            shadowOf(AccountManager.get(context)).addAccount(new Account("other@example.com", "com.example"));
            FmWebStorageAccount.loadAccountList(context);

            assertEquals(1, FmWebStorageAccount.getAllAccountCount());
            assertEquals(WSDefine.ServiceType.WS_GOOGLE, FmWebStorageAccount.getAccountServerType(0));
            assertEquals("reader@example.com", FmWebStorageAccount.getAccountId(0));
        } finally {
            // the services registered at the start stay for the tests that follow in this JVM
            WebStorageAPI.getInstance().WSNameList = registered;
        }
    }
}
