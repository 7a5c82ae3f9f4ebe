/*
 * Drives UxUserPatternHelper.setUserPattern with format numbers and reads the counters back
 * through the UserPatternConfig singleton by their integer keys. It also checks that
 * getStringPreference renders counters as "count/name;" entries, with end_failed last.
 */
package com.privenex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.privenex.registration.UserPatternConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The editors count document opens and saves by format in the user pattern counters.
 */
@RunWith(RobolectricTestRunner.class)
public class UxUserPatternHelperTest {

    @Test
    public void savesAndFailedOpensCountUnderTheirFormat() {
        Context context = RuntimeEnvironment.getApplication();
        UxUserPatternHelper helper = new UxUserPatternHelper(context);
        UserPatternConfig config = UserPatternConfig.getInstance();

        // Two saves under the same format add up to a count of 2 under one key.
        helper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, 18);   // docx
        helper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, 18);
        helper.setUserPattern(UxUserPatternHelper.UserPatternMode.Open_Failed, 6); // pdf
        // This save is given the same format number as the failed open, and the assertions below
        // expect it to leave the open-all counter untouched.
        helper.setUserPattern(UxUserPatternHelper.UserPatternMode.Save_All, 6);    // pdf is not saved

        assertEquals(2, config.getIntPreference(context, 1011, 0)); // doc07_save_all
        assertEquals(1, config.getIntPreference(context, 1050, 0)); // pdf_open_failed
        // Neither the failed open nor the pdf save adds to this counter, so it stays at its
        // default of 0.
        assertEquals(0, config.getIntPreference(context, 1049, 0)); // pdf_open_all
    }

    @Test
    public void usageSummaryHoldsTheLastCounters() {
        Context context = RuntimeEnvironment.getApplication();
        UserPatternConfig config = UserPatternConfig.getInstance();

        config.setIntPreference(context, 1083, 4); // cloud10_conn
        config.setIntPreference(context, 1085, 2); // end_failed

        // The summary takes its counts from the values just stored, so the 4 and the 2 show up as
        // "4/cloud10_conn;" and "2/end_failed;".
        String summary = config.getStringPreference(context);
        assertTrue(summary, summary.contains("4/cloud10_conn;"));
        assertTrue(summary, summary.endsWith("2/end_failed;"));
    }
}
