package com.privenex.office.sheet;

import static com.privenex.office.common.OpenedDocument.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineCalls;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.UiLineDashFragment;
import com.privenex.office.uxcontrol.uicontrol.sheet.UiCellInfo;
import com.privenex.polarisoffice.sheet.SheetInsertFunction;
import com.privenex.polarisoffice.sheet.SortView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The sheet editor's cell, formula and data commands, on a workbook opened from the file list
 * (FmLauncherActivity), with a cell selected by a touch.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetCommandsTest {

    private UxSheetEditorActivity activity;
    private List<String> engineCalls;
    private PoCloudStandInServer mServer;

    @Before
    public void open() throws Exception {
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
        UiMakeUnitFactory.getInstance(null).finishDocument();
        // The setting "open documents in edit mode".
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("KeyOpenEditMode", true).commit();
        Intent start = OpenedDocument.launch("Sheets", "budget.xlsx", new byte[] { 'P', 'K', 3, 4 });
        activity = OpenedDocument.open(UxSheetEditorActivity.class, start);
        engineCalls = EngineCalls.start();
    }

    @After
    public void close() throws Exception {
        activity.finish();
        PoCloudStandInSetting.stop(mServer);
    }

    /** Touches a cell of the sheet, which selects it. */
    private void touchCell() {
        View document = activity.findViewById(R.id.UiCoreView);
        long now = SystemClock.uptimeMillis();
        document.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        document.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the ribbon's contents by their show/hide button, as a user does, unless they show. */
    private void openRibbon() {
        CheckBox showHide = (CheckBox) activity.findViewById(R.id.show_hide_btn);
        if (!showHide.isChecked()) {
            showHide.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(activity.findViewById(R.id.base_panel).isShown());
    }

    /** The unit of the title, on whichever tab of the phone's navigation bar shows it, with the ribbon open. */
    private View unit(int titleRes) {
        openRibbon();
        String title = activity.getString(titleRes);
        ViewGroup tabs = (ViewGroup) activity.findViewById(R.id.nav_group);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View unit = find(activity.findViewById(R.id.panel_interface), title);
            if (unit != null) {
                while (!unit.hasOnClickListeners())
                    unit = (View) unit.getParent();
                return onScreen(unit);
            }
        }
        throw new AssertionError("no unit " + title);
    }

    /** Scrolls the ribbon to the unit, as a user does; it must then be on the screen with a size. */
    private static View onScreen(View unit) {
        unit.requestRectangleOnScreen(new Rect(0, 0, unit.getWidth(), unit.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        assertTrue(unit + " " + shown, unit.isShown() && unit.getGlobalVisibleRect(shown) && shown.height() > 0);
        return unit;
    }

    private void press(int titleRes) {
        unit(titleRes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean checked(int titleRes) {
        View unit = unit(titleRes);
        return ((Checkable) (unit instanceof Checkable ? unit : unit.findViewById(com.privenex.akaribbon.R.id.pi_unit_check))).isChecked();
    }

    /** Picks the item of this text in the list dialog shown last. */
    private void pick(String item) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                shadowOf(dialog).clickOnItem(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no item " + item);
    }

    /** The first text field in the view or below it. */
    private static EditText field(View view) {
        if (view instanceof EditText)
            return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The function list that the last unit started. */
    private SheetInsertFunction functionList(Intent request) {
        assertEquals(SheetInsertFunction.class.getName(), request.getComponent().getClassName());
        return Robolectric.buildActivity(SheetInsertFunction.class, request).setup().get();
    }

    /** Picks the function of this title in the list; hands the pick back to the editor. */
    private void pickFunction(Intent request, String title) {
        SheetInsertFunction list = functionList(request);
        ListView functions = (ListView) list.findViewById(com.privenex.polarisoffice.R.id.ListFunction);
        for (int i = 0; i < functions.getAdapter().getCount(); i++)
            if (title.equals(((Map<?, ?>) functions.getAdapter().getItem(i)).get("title")))
                functions.performItemClick(functions.getAdapter().getView(i, null, functions), i, i);
        assertTrue(list.isFinishing());
        shadowOf(activity).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A function picked from a category goes into the cell being edited, where the arguments are
     * typed and the formula is entered; it is then among the functions used last, which before
     * showed the note for none.
     */
    @Test
    public void functionFromACategoryGoesIntoTheCell() throws Exception {
        touchCell();
        press(R.string.string_ribbon_unit_name_formula_recently_used);
        SheetInsertFunction none = functionList(shadowOf(activity).getNextStartedActivityForResult().intent);
        assertEquals(View.VISIBLE, none.findViewById(com.privenex.polarisoffice.R.id.TextNoItem).getVisibility());
        none.finish();

        press(R.string.string_ribbon_unit_name_formula_logical);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(8, request.getIntExtra("key_sortType", -1));
        pickFunction(request, "IF(logical_test, [value_if_true], [value_if_false])");

        EditText formula = activity.getFormulaEditText();
        assertEquals("=IF(", formula.getText().toString());
        assertEquals(4, formula.getSelectionEnd());
        formula.getText().append("A1>0,1,0)");
        engineCalls.clear();
        activity.findViewById(R.id.btn_formula_ok).performClick();
        assertTrue(engineCalls.toString(), engineCalls.contains("ISheetInputField"));

        press(R.string.string_ribbon_unit_name_formula_recently_used);
        SheetInsertFunction recent = functionList(shadowOf(activity).getNextStartedActivityForResult().intent);
        ListView functions = (ListView) recent.findViewById(com.privenex.polarisoffice.R.id.ListFunction);
        assertEquals(1, functions.getAdapter().getCount());
        assertEquals("One of two values by a condition", ((Map<?, ?>) functions.getAdapter().getItem(0)).get("definition"));
    }

    /** A preset of conditional formatting hands its rule to the engine; one that compares with a value asks for it first. */
    @Test
    public void conditionalFormatPresetGoesToTheEngine() throws Exception {
        touchCell();
        press(R.string.string_ribbon_unit_name_conditional_formatting);
        pick("Greater than…");
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        field(ask.getWindow().getDecorView()).setText("100");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(engineCalls.toString(), engineCalls.contains("ISetSheetEditCF"));
        EV.SHEET_EDIT_CFS_INFO rules = CoCoreFunctionInterface.getInstance().getSheetEditCFSInfo();
        assertEquals(1, rules.nEditOption);
        assertEquals(3, rules.pCFList[0].eRuleType);
        assertEquals("100", rules.pCFList[0].containFormatOptionProperty.szCFRuleFormula1);

        // A top rule asks for nothing: it takes the ten per cent at the top.
        press(R.string.string_ribbon_unit_name_conditional_formatting);
        pick("Top 10%");
        rules = CoCoreFunctionInterface.getInstance().getSheetEditCFSInfo();
        assertEquals(17, rules.pCFList[0].eRuleType);
        assertEquals(10, rules.pCFList[0].top10Property.nRank);
        assertTrue(rules.pCFList[0].top10Property.bPercent);
    }

    /** "Equal to…" marks the cells in dark red text, as the other comparisons do. */
    @Test
    public void equalToPresetHasDarkRedText() throws Exception {
        touchCell();
        press(R.string.string_ribbon_unit_name_conditional_formatting);
        pick("Equal to…");
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        field(ask.getWindow().getDecorView()).setText("5");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        EV.SHEET_EDIT_C_F rule = CoCoreFunctionInterface.getInstance().getSheetEditCFSInfo().pCFList[0];
        assertEquals(activity.getResources().getColor(R.color.conditional_format_dark_red), rule.containFormatOptionProperty.nTextColor);
    }

    /** "Duplicate values" marks the cells in dark red text on a light red fill. */
    @Test
    public void duplicateValuesPresetHasRedColors() throws Exception {
        touchCell();
        press(R.string.string_ribbon_unit_name_conditional_formatting);
        pick("Duplicate values");

        EV.SHEET_EDIT_C_F rule = CoCoreFunctionInterface.getInstance().getSheetEditCFSInfo().pCFList[0];
        assertEquals(9, rule.eRuleType);
        assertEquals(activity.getResources().getColor(R.color.conditional_format_dark_red), rule.dupUniqueProperty.nTextColor);
        assertEquals(activity.getResources().getColor(R.color.conditional_format_light_red), rule.dupUniqueProperty.nFillColor);
    }

    /** The list of the panel shown on top. */
    private ListView panelList() {
        return (ListView) listIn(activity.getWindow().getDecorView());
    }

    private static View listIn(View view) {
        if (view instanceof ListView)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Number Format lists the categories: one opens its panel, another is applied at once. */
    @Test
    public void numberFormatCategoryOpensItsPanelOrApplies() throws Exception {
        touchCell();
        press(R.string.string_ribbon_unit_name_cell_display_format);
        assertEquals("UiCellNumberFormatFragment", UiNavigationController.getInstance().getTopFragmentClassName());
        ListView categories = panelList();
        categories.performItemClick(null, 5, 5);    // Percentage
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UiPercentageFormatFragment", UiNavigationController.getInstance().getTopFragmentClassName());
        UiNavigationController.getInstance().dismiss(false);
        shadowOf(Looper.getMainLooper()).idle();

        press(R.string.string_ribbon_unit_name_cell_display_format);
        engineCalls.clear();
        panelList().performItemClick(null, 1, 1);   // Currency
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(engineCalls.toString(), engineCalls.contains("ISheetFormat"));
        assertEquals(2, EngineCalls.argumentsOf("ISheetFormat")[0]);     // the currency format
    }

    /** Wrap Text turns the selected cell's wrap on, and off at the next press. */
    @Test
    public void wrapTextTurnsOnAndOff() throws Exception {
        touchCell();
        assertFalse(checked(R.string.string_ribbon_unit_name_cell_wrap_text));
        press(R.string.string_ribbon_unit_name_cell_wrap_text);
        assertTrue(checked(R.string.string_ribbon_unit_name_cell_wrap_text));
        press(R.string.string_ribbon_unit_name_cell_wrap_text);
        assertFalse(checked(R.string.string_ribbon_unit_name_cell_wrap_text));
    }

    /** Delete clears what is chosen from the selected cells: formats take the wrap, contents leave it. */
    @Test
    public void deleteClearsTheChosenPart() throws Exception {
        touchCell();
        press(R.string.string_ribbon_unit_name_cell_wrap_text);
        press(R.string.string_ribbon_unit_name_cell_delete);
        pick(activity.getString(R.string.string_sheet_clear_contents));
        assertTrue(engineCalls.contains("ISheetClear"));
        assertTrue(checked(R.string.string_ribbon_unit_name_cell_wrap_text));

        press(R.string.string_ribbon_unit_name_cell_delete);
        pick(activity.getString(R.string.string_sheet_clear_formats));
        assertFalse(checked(R.string.string_ribbon_unit_name_cell_wrap_text));
    }

    /** A filter set on the selected range can be cleared, and a second press takes it off. */
    @Test
    public void filterIsSetClearedAndTakenOff() throws Exception {
        touchCell();
        assertFalse(unit(R.string.string_ribbon_unit_name_cell_filter_clear).isEnabled());
        press(R.string.string_ribbon_unit_name_cell_filter);
        assertTrue(checked(R.string.string_ribbon_unit_name_cell_filter));
        assertTrue(unit(R.string.string_ribbon_unit_name_cell_filter_clear).isEnabled());
        engineCalls.clear();
        press(R.string.string_ribbon_unit_name_cell_filter_clear);
        assertTrue(engineCalls.contains("ISheetFilterCommand"));
        assertFalse(unit(R.string.string_ribbon_unit_name_cell_filter_clear).isEnabled());
        assertTrue(checked(R.string.string_ribbon_unit_name_cell_filter));

        press(R.string.string_ribbon_unit_name_cell_filter);
        assertFalse(checked(R.string.string_ribbon_unit_name_cell_filter));
    }

    /** On a selected cell the dash panel picks the cell border's style, not a shape line's. */
    @Test
    public void dashPanelSetsTheCellBorderStyle() throws Exception {
        touchCell();
        UiLineDashFragment dash = UiLineDashFragment.newInstance();
        UiNavigationController.getInstance().show(dash);
        shadowOf(Looper.getMainLooper()).idle();
        engineCalls.clear();
        ((GridView) dash.getView().findViewById(R.id.fragment_gridview)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(7, UiCellInfo.getInstance().getSheetBorderStyle());     // the border style of row 1
        assertFalse(engineCalls.toString(), engineCalls.contains("ISetShapeProperty"));
    }

    /** Sort opens the screen that builds the sort keys of the selected range and sorts by them. */
    @Test
    public void customSortSortsTheSelection() throws Exception {
        touchCell();
        press(R.string.string_ribbon_unit_name_cell_data_sort);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SortView.class.getName(), started.getComponent().getClassName());
        SortView sort = Robolectric.buildActivity(SortView.class, started).setup().get();
        engineCalls.clear();
        sort.findViewById(com.privenex.polarisoffice.R.id.sort_ok).performClick();
        assertTrue(engineCalls.toString(), engineCalls.contains("ISheetSort"));
        assertTrue(sort.isFinishing());
    }
}
