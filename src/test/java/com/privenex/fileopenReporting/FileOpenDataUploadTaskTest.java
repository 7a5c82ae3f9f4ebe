/*
 * Uploads two file-open reports through the upload task and waits until each has brought exactly
 * one call to either the analysis-result or the HTTP-failure callback. The local cloud server is
 * started through the shared setting, and the HTTP interface's first five server URLs point at it.
 * The server type is switched to production with a fixed account cookie and session. The finally
 * block sets the type back to custom, as the setting uses, and stops the server. Success and
 * failure both count, so the test checks that every report is answered, not how.
 */
package com.privenex.fileopenReporting;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.privenex.globaldefine.http.HttpDefine;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.httpmodule.http.requestdata.PoHttpRequestData;
import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileOpenDataUploadTaskTest {

    @Test
    public void eachStoredReportIsSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PoCloudStandInServer server = PoCloudStandInSetting.start(context);
        PoLinkHttpInterface http = PoLinkHttpInterface.getInstance();
        try {
            // reports go to the analysis server, and only on the listed server types
            http.setServerUrl(server.getUrl(), server.getUrl(), server.getUrl(), server.getUrl(), server.getUrl(), null);
            HttpCommonContext.setupServerType(HttpDefine.PoHttpServerType.PRODUCTION_SERVER);
            http.getHttpHeaderManager().setCookieAID("7");
            http.getHttpHeaderManager().setCookieSID("session");
            // A one-slot array lets the anonymous subclass's callbacks change the count, since a
            // captured local must be effectively final.
            final int[] answers = { 0 };
            FileOpenDataUploadTask task = new FileOpenDataUploadTask(context, new FileOpenReportingDBManager(context)) {
                @Override
                public void OnAnalysisResult(PoHttpRequestData requestData, int result) {
                    answers[0]++;
                }

                @Override
                public void OnHttpFail(PoHttpRequestData requestData, int result) {
                    answers[0]++;
                }
            };
            // Only the file ids are set; each report is sent with whatever defaults the data class
            // gives the other fields.
            FileOpenReportingData first = new FileOpenReportingData();
            first.fileId = "1";
            FileOpenReportingData second = new FileOpenReportingData();
            second.fileId = "2";

            task.uploadReportData(Arrays.asList(first, second));

            // The wait is capped at 10 s; each round runs what the main looper has queued, where
            // answers may be delivered, then sleeps 5 ms so the network threads can progress.
            long end = System.currentTimeMillis() + 10000;
            while (answers[0] < 2) {
                if (System.currentTimeMillis() > end)
                    throw new AssertionError("answers to " + answers[0] + " of 2 reports");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } finally {
            // The server type is process-wide static state, so it is returned to the custom type
            // before the next test.
            HttpCommonContext.setupServerType(HttpDefine.PoHttpServerType.CUSTOM_SERVER);
            PoCloudStandInSetting.stop(server);
        }
    }
}
