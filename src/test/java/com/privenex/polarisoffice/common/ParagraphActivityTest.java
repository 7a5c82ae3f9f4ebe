/*
 * Starts the paragraph screen with percent spacing of 100 and picks the first spacing type in the
 * dialog. It then confirms with OK and reads the type and the spacing back from the result intent.
 */
package com.privenex.polarisoffice.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.privenex.polarisoffice.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The paragraph screen converts the line spacing when its type changes between points and percent.
 */
@RunWith(RobolectricTestRunner.class)
public class ParagraphActivityTest {

    /** Single spacing in percent (100) turned into points gives the points' minimum, 1, not 0. */
    @Test
    public void singleSpacingInPercentTurnedIntoPointsStaysInRange() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ParagraphActivity.class)
                .putExtra("id_line_space_type", 1).putExtra("id_line_space", 100);
        ParagraphActivity paragraph = Robolectric.buildActivity(ParagraphActivity.class, start).setup().get();

        paragraph.findViewById(R.id.line_space_button).performClick();
        // Item 0 of the spacing type list switches the type to points, which the result's type of
        // 0 shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        paragraph.findViewById(R.id.paragraph_ok_btn).performClick();

        Intent result = shadowOf(paragraph).getResultIntent();
        // The -1 defaults lie outside both expected values, so a result missing these extras fails
        // instead of passing.
        assertEquals(0, result.getIntExtra("id_line_space_type", -1));
        assertEquals(1, result.getIntExtra("id_line_space", -1));
    }
}
