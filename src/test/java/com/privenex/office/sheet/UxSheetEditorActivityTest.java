package com.privenex.office.sheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.link.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The sheet editor opens a workbook through the engine and shows it; its fx button opens the
 * function keypad.
 */
@RunWith(RobolectricTestRunner.class)
public class UxSheetEditorActivityTest {

    private PoCloudStandInServer mServer;

    @Before
    public void pointAtStandIn() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopStandIn() throws Exception {
        PoCloudStandInSetting.stop(mServer);
    }

    @Test
    public void opensWorkbook() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "budget.xlsx", new byte[] { 'P', 'K', 3, 4 });

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }

    @Test
    public void fxButtonOpensFunctionKeypad() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "sums.xlsx", new byte[] { 'P', 'K', 3, 4 });
        View keypad = activity.findViewById(R.id.fx_keypad_toolbar);
        assertEquals(View.GONE, keypad.getVisibility());

        ((ViewGroup) activity.findViewById(R.id.sheet_fx_toolbar_open)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, keypad.getVisibility());
        activity.finish();
    }
}
