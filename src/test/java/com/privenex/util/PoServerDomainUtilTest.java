/*
 * Checks that PoServerDomainUtil points the shared PoLinkHttpInterface at the chosen server. For a
 * custom server, the address comes from the URL stored in POCloudConfig, so it must be stored
 * before the change, and the change also saves the server type. The regional verify type sets the
 * interface's analysis URL. The last test stores a type and URL, then runs the application's
 * onCreate again and expects the interface to use them.
 */
package com.privenex.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Changing the server, or starting with one stored, points the requests at it; the custom server
 * takes its address from the setting.
 */
@RunWith(RobolectricTestRunner.class)
public class PoServerDomainUtilTest {

    @Test
    public void serverChangePointsRequestsAtTheChosenServer() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored before serverChange, which reads the custom address from this setting.
        POCloudConfig.setCustomServerUrl(context, "http://localhost:8099");

        PoServerDomainUtil.serverChange(context, HttpDefine.PoHttpServerType.CUSTOM_SERVER);

        assertEquals("http://localhost:8099", PoLinkHttpInterface.getInstance().getServerUrl());
        // The change is also saved, so a later start uses the same server.
        assertEquals(HttpDefine.PoHttpServerType.CUSTOM_SERVER, POCloudConfig.getServerType(context));
    }

    @Test
    public void regionalVerifyServerSendsAnalysisToTheRegionalHost() {
        Context context = RuntimeEnvironment.getApplication();

        PoServerDomainUtil.serverChange(context, HttpDefine.PoHttpServerType.VERIFY_KT_SERVER);

        // Reads the analysis URL field directly, as there is no getter in use for it.
        assertEquals("https://analysis.docsuite-kr.example", PoLinkHttpInterface.getInstance().mAnalysisServerUrl);
    }

    @Test
    public void startPointsRequestsAtTheStoredServer() {
        Application app = RuntimeEnvironment.getApplication();
        POCloudConfig.setCustomServerUrl(app, "http://localhost:8098");
        POCloudConfig.setServerType(app, HttpDefine.PoHttpServerType.CUSTOM_SERVER);

        // Calling onCreate again reruns the start-up code that reads the stored type and URL.
        app.onCreate();   // the next start, as the server dialog's restart makes it

        assertEquals("http://localhost:8098", PoLinkHttpInterface.getInstance().getServerUrl());
    }
}
