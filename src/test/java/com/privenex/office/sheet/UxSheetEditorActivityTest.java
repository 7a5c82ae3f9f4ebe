/*
 * Robolectric tests drive the sheet editor activity through OpenedDocument, which opens a named
 * workbook from a few bytes, and then act on its views, on the CoCoreFunctionInterface singleton,
 * or on engine calls recorded by EngineCalls. A server from PoCloudStandInSetting is started
 * before each test and stopped after it, and every test finishes its activity at the end. Work the
 * views post to the main looper runs only when a test idles that looper, so tests idle it after
 * clicks and touches before checking. Two helpers assert that a view is really drawn and force a
 * measure and layout of the whole window.
 */
package com.privenex.office.sheet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.EditText;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineCalls;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.sheet.number.UiDecimalFormatFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiColumnWidthView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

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
        // No looper is idled before this check, so it passes only if open has already waited for
        // the first load to complete.
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "budget.xlsx", new byte[] { 'P', 'K', 3, 4 });

        assertTrue(activity.isFirstLoadCompleted());
        activity.finish();
    }

    @Test
    public void fxButtonOpensFunctionKeypad() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "sums.xlsx", new byte[] { 'P', 'K', 3, 4 });
        View keypad = activity.findViewById(R.id.fx_keypad_toolbar);
        // The keypad is checked as GONE first, so the later VISIBLE check shows that the click
        // changed it.
        assertEquals(View.GONE, keypad.getVisibility());

        ((ViewGroup) activity.findViewById(R.id.sheet_fx_toolbar_open)).getChildAt(0).performClick();
        // Runs whatever the click posted to the main looper before the keypad's visibility is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, keypad.getVisibility());
        activity.finish();
    }

    /**
     * The sheet bar under a workbook opened from the file list shows its sheet by name; after Edit
     * the sheet list adds one, which the bar then shows, and a tap on a tab shows that sheet.
     */
    @Test
    public void sheetBarShowsSheetsByName() throws Exception {
        UiMakeUnitFactory.getInstance(null).finishDocument();
        // Builds a start intent as if the file were opened from the file list; open then takes
        // that Intent instead of a name and bytes.
        Intent start = OpenedDocument.launch("Sheets", "tabs.xlsx", new byte[] { 'P', 'K', 3, 4 });
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, start);
        View bar = activity.findViewById(R.id.panel_nav_area);
        onScreen(OpenedDocument.find(bar, "Sheet1"));

        activity.findViewById(R.id.change_edit_mode).performClick();
        // Lets one second of posted and delayed work run, so the switch to edit mode completes
        // before the nav button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The sheet list keeps relaying itself out while it shows, so its frames are laid out here.
        activity.findViewById(R.id.nav_button_three).performClick();
        View list = activity.findViewById(R.id.sheet_tab_recycler_view);
        // Without this pass the sheet names may have no laid-out frame, and onScreen would fail on
        // a zero-height rect.
        layOut(activity);
        onScreen(OpenedDocument.find(list, "Sheet1"));
        View add = OpenedDocument.find(list, activity.getString(R.string.string_new_sheet));
        // The found view is only the label; this climbs its parents until it reaches the first one
        // with a click listener, which is then clicked.
        while (!add.hasOnClickListeners())
            add = (View) add.getParent();
        add.performClick();
        layOut(activity);
        // Sheet2 can only be found after both the add click and a fresh layout of the window.
        onScreen(OpenedDocument.find(list, "Sheet2"));
        activity.findViewById(R.id.nav_button_three).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.change_view_mode).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        onScreen(OpenedDocument.find(bar, "Sheet2"));
        // Goes two levels up from the Sheet1 label to reach the view that the touch events are
        // sent to.
        View first = (View) onScreen(OpenedDocument.find(bar, "Sheet1")).getParent().getParent();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap; dispatching real touches
        // exercises the tab's touch handling rather than performClick.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Sheet1 is the first tab, so index 0 means it is current again after Sheet2 had been
        // added and shown.
        assertEquals(0, CoCoreFunctionInterface.getInstance().getCurrentSheetIndex());
        activity.finish();
    }

    /** A double tap on a cell, its second tap lifted 150 ms after it went down, brings up the keyboard to edit the cell. */
    @Test
    public void doubleTapOnACellShowsTheKeyboard() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "cells.xlsx", new byte[] { 'P', 'K', 3, 4 });
        View document = activity.findViewById(R.id.UiCoreView);
        long now = SystemClock.uptimeMillis();
        // The first tap lasts 100 ms; the second goes down at 250 ms and lifts at 400 ms, 150 ms
        // later; both land at (100, 100) so they hit the same cell.
        document.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        document.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
        document.dispatchTouchEvent(MotionEvent.obtain(now + 250, now + 250, MotionEvent.ACTION_DOWN, 100, 100, 0));
        document.dispatchTouchEvent(MotionEvent.obtain(now + 250, now + 400, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // isSoftInputVisible reads the shadow's record of the keyboard show and hide requests made
        // through the input method manager.
        assertTrue(shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        activity.finish();
    }

    /** The decimal panel's "-1234.10 in red" row formats negative numbers with a sign in red. */
    @Test
    public void signedRedRowFormatsNegativesSignedRed() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "numbers.xlsx", new byte[] { 'P', 'K', 3, 4 });
        EngineCalls.start();
        UiDecimalFormatFragment panel = new UiDecimalFormatFragment();
        // The idle lets the shown panel create its view; getView is used right after it.
        UiNavigationController.getInstance().show(panel);
        shadowOf(Looper.getMainLooper()).idle();

        ListView rows = (ListView) panel.getView().findViewById(R.id.listview);
        // Position 3, the fourth row, must hold the signed red label, so the click below picks
        // exactly that row.
        assertEquals(activity.getString(R.string.string_sheet_contextmenu_format_numbers_negative_signed_red), rows.getItemAtPosition(3));
        rows.performItemClick(null, 3, 3);
        // Reads the fifth argument of the recorded ISheetFormat call.
        assertEquals(4, EngineCalls.argumentsOf("ISheetFormat")[4]);      // the engine's signed red
        UiNavigationController.getInstance().dismiss(false);
        shadowOf(Looper.getMainLooper()).idle();
        activity.finish();
    }

    /** A column width typed above 255 is brought down to 255, the limit the message names. */
    @Test
    public void columnWidthAbove255BecomesTheLimit() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "widths.xlsx", new byte[] { 'P', 'K', 3, 4 });
        UiColumnWidthView width = new UiColumnWidthView(activity, 8.5f);

        width.getEditText().setText("300");
        // The field must already read 255 right after setText, so the limit is applied as the text
        // changes, not later on confirm.
        assertEquals("255", width.getEditText().getText().toString());
        activity.finish();
    }

    /** A cell for which the engine reports no formula text shows empty in the cell editor. */
    @Test
    public void noFormulaTextFromTheEngineEmptiesTheCellEditor() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "notes.xlsx", new byte[] { 'P', 'K', 3, 4 });
        // Setting "12" first leaves the field non-empty, so the null that follows must actively
        // clear it to "" rather than leave the old text.
        activity.OnSetFormulaFieldText("12", true);
        activity.OnSetFormulaFieldText(null, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", ((EditText) activity.findViewById(R.id.sheet_cell_inline_edit)).getText().toString());
        activity.finish();
    }

    /**
     * A cell whose text has "=" past its start and no "(" is no HYPERLINK formula; one with spaces
     * before "=HYPERLINK(" is.
     */
    @Test
    public void cellTextIsAHyperlinkFormulaOnlyWithTheFunction() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "terms.xlsx", new byte[] { 'P', 'K', 3, 4 });
        activity.OnSetFormulaFieldText("rate=5%", true);
        shadowOf(Looper.getMainLooper()).idle();
        // False here, so an "=" somewhere inside the text is not enough to count as the HYPERLINK
        // function.
        assertFalse(activity.isHeyperLinkFunction());

        activity.OnSetFormulaFieldText("  =HYPERLINK(", true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isHeyperLinkFunction());
        activity.finish();
    }

    /** A cell's link to a place in the workbook, "Sheet1!A1", shows that sheet. */
    @Test
    public void linkToASheetShowsTheSheet() throws Exception {
        UxSheetEditorActivity activity = OpenedDocument.open(UxSheetEditorActivity.class, "index.xlsx", new byte[] { 'P', 'K', 3, 4 });
        EngineCalls.start();
        // The answer writes into the struct passed as the first argument, setting the type and
        // target that runHyperlink then reads from it.
        EngineCalls.answer("IGetSheetHyperLinkInfo", arguments -> {
            ((EV.HYPER_LINK_EDITOR) arguments[0]).nLinkType = 2;
            ((EV.HYPER_LINK_EDITOR) arguments[0]).szHyperLink = "Sheet1!A1";
        });
        // The answer is removed in finally, so a throwing runHyperlink still leaves no answer
        // installed for later tests.
        try {
            activity.runHyperlink();
        } finally {
            EngineCalls.answer("IGetSheetHyperLinkInfo", null);
        }
        // Both recorded arguments of IMovePage are compared, in order.
        assertArrayEquals(new Object[] { 6, 1 }, EngineCalls.argumentsOf("IMovePage"));
        activity.finish();
    }

    /**
     * Asserts that a view is shown, has a visible rect in the window, and that rect's height is
     * above zero; it returns the view so calls such as getParent can be chained.
     */
    private static View onScreen(View view) {
        Rect shown = new Rect();
        // The && chain short-circuits, so when isShown is false the rect stays empty in the
        // failure message.
        assertTrue(view + " " + shown, view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() > 0);
        return view;
    }

    /**
     * Measures the decor view at exactly its current width and height, then lays it out at those
     * same bounds, forcing a pass without waiting for one to be scheduled.
     */
    private static void layOut(UxSheetEditorActivity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
    }
}
