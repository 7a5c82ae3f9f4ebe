/*
 * Checks PoKinesisManager's buffering. A log recorded before the server time is known is held
 * back. Once OnGetServerTimeResult delivers a time, the held log goes to the adapter first, with
 * its ts shifted by the server's offset, and later logs pass through unchanged. The adapter is
 * subclassed so that it collects logs in a list instead of sending them.
 */
package com.privenex.common.kinsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.privenex.httpmodule.resultdata.logcollect.PoLogCollectGetServerTimeData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage logs go to the recorder stamped with the server's clock: those made before the server
 * time is known wait, and go out first once it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PoKinesisManagerTest {

    @Test
    public void logsWaitForTheServerTimeAndGoOutInOrderWithItsClock() throws Exception {
        final List<JSONObject> recorded = new ArrayList<>();
        PoKinesisManager manager = new PoKinesisManager();
        manager.setKinesisAdapter(new PoKinesisAdapter(RuntimeEnvironment.getApplication()) {
            // getCurrentMdoe is forced to 1, and recordLog only adds each log to the list.
            @Override public int getCurrentMdoe() { return 1; }
            @Override public void recordLog(JSONObject logJson) { recorded.add(logJson); }
        });

        // Resetting the server time makes the next log wait.
        manager.getConfigData().resetServerTime();
        manager.recordKinesisLog(new JSONObject("{\"ctx\":{\"ts\":1000}}"));
        assertTrue(recorded.isEmpty());

        PoLogCollectGetServerTimeData time = new PoLogCollectGetServerTimeData();
        time.resultCode = 0;
        // The server is one hour (3,600,000 ms) ahead of the device clock.
        time.serverTime = System.currentTimeMillis() + 3600 * 1000L;   // server is an hour ahead
        manager.OnGetServerTimeResult(time);
        manager.recordKinesisLog(new JSONObject("{\"ctx\":{\"ts\":5000}}"));

        assertEquals(2, recorded.size());
        long first = recorded.get(0).getJSONObject("ctx").getLong("ts");
        // The offset is applied to ts in seconds: 1000 + 3600 = 4600. The tolerance of 1 absorbs
        // the clock moving between building the reply and the correction.
        assertTrue("corrected ts " + first, Math.abs(first - (1000 + 3600)) <= 1);
        // A log made after the server time is known keeps its ts of 5000.
        assertEquals(5000, recorded.get(1).getJSONObject("ctx").getLong("ts"));
    }
}
