/*
 * Exercises the shared HTTP interface against a local cloud server: sign-up, log-out and log-in,
 * upload and download of an auto-sync file, refusal of an unknown account, an HTTP error, and the
 * service-status monitor. Each test installs a listener object, fires a request and drains the
 * main looper until the listener has an answer or a failure, giving up after 10 s. Before each
 * test the custom server setting and the interface's first two URLs point at the server and old
 * cookies are dropped. After each test the shared setting lets pending requests end, stops the
 * server and resets the cookies again.
 */
package com.privenex.httpmodule.httpapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.define.PoServerResponseCode;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountLoginData;
import com.privenex.httpmodule.requestdata.account.PoRequestAccountRegistData;
import com.privenex.httpmodule.resultdata.account.PoAccountResultData;
import com.privenex.httpmodule.resultdata.autosync.PoResultAutoSyncData;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.service.login.datacontrol.LoginDataControl;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoLinkHttpInterfaceTest {

    private PoCloudStandInServer mServer;
    private PoLinkHttpInterface mHttp;

    /** Keeps the last account answer or failure the program's listener was given. */
    private static class AccountResults extends LoginDataControl {
        PoAccountResultData result;
        /**
         * -1 means no failure yet, distinct from any HTTP status, so the wait in call can end on
         * either field changing.
         */
        int failCode = -1;

        AccountResults(Context context) {
            super(context);
        }

        @Override
        public void OnAccountResult(PoAccountResultData data) {
            result = data;
        }

        @Override
        public void OnHttpFail(PoHttpRequestData requestData, int errorType, String errorMessage) {
            failCode = errorType;
        }
    }

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server is started directly, not through the shared setting's start, so only the
        // configuration below is applied.
        mServer = PoCloudStandInServer.start();
        // The custom server setting, applied as PoServerDomainUtil.serverChange does for
        // CUSTOM_SERVER: web and API requests go to the custom URL.
        POCloudConfig.setCustomServerUrl(context, mServer.getUrl());
        POCloudConfig.setServerType(context, HttpDefine.PoHttpServerType.CUSTOM_SERVER);
        // The server type and URL are read back from POCloudConfig, so HttpCommonContext matches
        // what was just stored there.
        HttpCommonContext.setup(HttpCommonContext.Options.create()
                .setApplicationContext(context)
                .setServerType(POCloudConfig.getServerType(context))
                .setCustomServerUrl(POCloudConfig.getCustomServerUrl(context)));
        mHttp = PoLinkHttpInterface.getInstance();
        mHttp.setServerUrl(HttpCommonContext.getCustomServerUrl(), HttpCommonContext.getCustomServerUrl(), null, null, null, null);
        // Cookies are cleared so each test begins without a session left by an earlier one.
        mHttp.getHttpHeaderManager().resetCookies();
    }

    @After
    public void tearDown() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    /** Lets the main looper deliver answers until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before each idle, so an answer already delivered ends the wait
        // at once.
        while (!condition.call()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("no answer in time");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * A fresh listener per request means the wait cannot be met by the previous request's answer;
     * it replaces the account listener on the shared interface before the request runs.
     */
    private AccountResults call(Runnable request) throws Exception {
        final AccountResults results = new AccountResults(RuntimeEnvironment.getApplication());
        mHttp.setOnAccountResultListener(results);
        request.run();
        await(() -> results.result != null || results.failCode != -1);
        return results;
    }

    private static PoRequestAccountLoginData login(String email, String password) {
        PoRequestAccountLoginData data = new PoRequestAccountLoginData();
        data.email = email;
        data.password = password;
        // The same device id as in registration is used for log-in.
        data.deviceId = "device-1";
        return data;
    }

    @Test
    public void signUpLogOutAndLogInAgain() throws Exception {
        final PoRequestAccountRegistData regist = new PoRequestAccountRegistData();
        regist.email = "user@example.org";
        regist.password = "secret";
        regist.existPassword = true;
        regist.deviceId = "device-1";

        AccountResults results = call(() -> mHttp.IHttpAccountRegist(regist));
        assertEquals(PoServerResponseCode.SUCCESS, results.result.resultCode);
        assertTrue(mHttp.IHttpAccountIsLogin());
        // Kept so the final check can show that logging in again issued a different session ID.
        String firstSession = mHttp.getHttpHeaderManager().getCookieSID();

        results = call(() -> mHttp.IHttpAccountLogout());
        assertEquals(PoServerResponseCode.SUCCESS, results.result.resultCode);
        assertFalse(mHttp.IHttpAccountIsLogin());

        results = call(() -> mHttp.IHttpAccountLogin(login("user@example.org", "secret")));
        assertEquals(PoServerResponseCode.SUCCESS, results.result.resultCode);
        assertTrue(mHttp.IHttpAccountIsLogin());
        assertFalse(firstSession.equals(mHttp.getHttpHeaderManager().getCookieSID()));
    }

    /** Keeps the answers to the local-upload calls. */
    private static class LocalUploadResults implements PoLinkHttpInterface.OnHttpLocalUploadResultListener {
        /**
         * Upload and receive answers both reach this one listener, so the list's size tells which
         * of them has arrived.
         */
        final List<PoResultAutoSyncData> results = new ArrayList<>();
        int failCode = -1;

        @Override
        public void OnLocalUploadResult(PoHttpRequestData request, PoResultAutoSyncData data) {
            results.add(data);
        }

        @Override
        public void OnHttpFail(PoHttpRequestData request, int code) {
            failCode = code;
        }
    }

    @Test
    public void fileUploadedByOneDeviceIsReceivedByAnother() throws Exception {
        final PoRequestAccountRegistData regist = new PoRequestAccountRegistData();
        regist.email = "user@example.org";
        regist.password = "secret";
        regist.existPassword = true;
        regist.deviceId = "device-1";
        // An account is registered first; its answer is not checked here.
        call(() -> mHttp.IHttpAccountRegist(regist));

        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File sent = new File(dir, "sync-list.txt");
        // Two text lines, compared byte for byte with the downloaded copy at the end.
        byte[] content = "folder/a.docx\nfolder/b.xlsx\n".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(sent)) {
            out.write(content);
        }
        final LocalUploadResults upload = new LocalUploadResults();
        mHttp.setOnLocalUploadResultListener(upload);

        mHttp.IHttpAccountAutoSyncFileRegist(sent.getAbsolutePath());
        await(() -> upload.results.size() == 1 || upload.failCode != -1);
        assertEquals(PoServerResponseCode.SUCCESS, upload.results.get(0).resultCode);

        // The download goes to a different path, so the comparison reads what was received, not
        // the file that was sent.
        File received = new File(dir, "received/sync-list.txt");
        mHttp.IHttpAccountAutoSyncFileReceive(received.getAbsolutePath());
        await(() -> upload.results.size() == 2 || upload.failCode != -1);
        assertEquals(PoServerResponseCode.SUCCESS, upload.results.get(1).resultCode);
        assertArrayEquals(content, Files.readAllBytes(received.toPath()));
    }

    @Test
    public void loginOfUnknownAccountIsRefused() throws Exception {
        AccountResults results = call(() -> mHttp.IHttpAccountLogin(login("nobody@example.org", "secret")));
        // The request itself succeeds, but the result code is NO_EXIST_ID and the interface stays
        // logged out.
        assertEquals(PoServerResponseCode.NO_EXIST_ID, results.result.resultCode);
        assertFalse(mHttp.IHttpAccountIsLogin());
    }

    @Test
    public void httpErrorReachesOnHttpFail() throws Exception {
        // The stand-in serves no account/isexist, so it answers 404.
        AccountResults results = call(() -> mHttp.IHttpAccountIsExist("user@example.org"));
        // An HTTP error arrives through OnHttpFail with the HTTP status as its error type.
        assertEquals(404, results.failCode);
    }

    @Test
    public void maintenanceIsReportedByTheStatusMonitor() throws Exception {
        // The server reports regular maintenance with start 1000 and end 2000; the monitor must
        // pick it up and keep the end time.
        mServer.setServiceStatus(PoServerResponseCode.IN_PROGRESS_REGULAR_MAINTENANCE, 1000, 2000);
        mHttp.IHttpStartServiceStatusMonitor();
        try {
            await(() -> mHttp.IHttpStatusIsOnManagement());
            assertEquals(2000, mHttp.IHttpGetLastServiceStatus().endTime);

            mServer.setServiceStatus(PoServerResponseCode.NORMAL_SERVICE_STATUS, 0, 0);
            // With normal status restored, an explicit status request is sent, and the wait ends
            // once the interface no longer reports management.
            mHttp.IHttpStatusGet();
            await(() -> !mHttp.IHttpStatusIsOnManagement());
        } finally {
            // The monitor is stopped even if an assertion fails, so it does not keep polling into
            // later tests.
            mHttp.IHttpStopServiceStatusMonitor();
        }
    }
}
