/*
 * Drives the office editors' ribbons under Robolectric the way a user does. Each test opens a
 * document in one editor activity through OpenedDocument.open. It then clicks navigation tabs and
 * ribbon units and checks one of these: the tab keys, the panel on top of UiNavigationController,
 * the activity started, or the engine call names that EngineCalls records. The helpers build on
 * one another: press selects a tab, clears the recorded calls and clicks a unit found by its
 * title, and panel calls press and then dismisses what it showed. The fields activity and
 * engineCalls are set by open and must be set before any helper runs.
 */
package com.privenex.office.ribbon;

import static com.privenex.office.common.OpenedDocument.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonInterface;
import com.privenex.httpmodule.standin.PoCloudStandInServer;
import com.privenex.httpmodule.standin.PoCloudStandInSetting;
import com.privenex.office.common.OpenedDocument;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EngineCalls;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragmentActivity;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.common.Ui3dRotationEffectFragment;
import com.privenex.office.uxcontrol.fragment.common.UiInsertTableFragment;
import com.privenex.office.uxcontrol.fragment.slide.UiAnimationFragment;
import com.privenex.office.uxcontrol.fragment.slide.UiTransitionTimingFragment;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.viewer.UxPdfViewerActivity;
import com.privenex.office.word.UxWordEditorActivity;
import com.privenex.polarisoffice.sheet.SortView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * The office editors' ribbon on phones: each document type gets its tabs, each tab its commands,
 * and a command runs its popup or screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeRibbonTest {

    /**
     * The editor under test, set by open; close finishes it only when it is not null.
     */
    private UxDocViewerBase activity;
    private PoCloudStandInServer mServer;

    /** Starts as after a closed editor, whatever an earlier test left open. */
    @Before
    public void start() throws Exception {
        // Started before any editor opens, so the editor finds it running from its first call.
        mServer = PoCloudStandInSetting.start(RuntimeEnvironment.getApplication());
        UiMakeUnitFactory.getInstance(null).finishDocument();
    }

    /** Closes the editor as a user does, which releases the ribbon. */
    @After
    public void close() throws Exception {
        // activity is null when a test failed before open, and stopping the server still runs in
        // that case.
        if (activity != null)
            activity.finish();
        PoCloudStandInSetting.stop(mServer);
    }

    /**
     * Every caller of this form gets the same four content bytes; the HWP and PDF tests pass their
     * own content through the three-argument form.
     */
    private void open(Class<? extends UxDocViewerBase> type, String name) throws Exception {
        open(type, name, new byte[] { 'P', 'K', 3, 4 });
    }

    private void open(Class<? extends UxDocViewerBase> type, String name, byte[] content) throws Exception {
        activity = OpenedDocument.open(type, name, content);
        // EngineCalls.start is called only after the document has opened; the list it returns is
        // what press copies and what tests clear before the step they check.
        engineCalls = EngineCalls.start();
    }

    /**
     * Shared by press and by tests that clear it; it is null until open runs.
     */
    private List<String> engineCalls;

    /** Touches the document once, as a user does before editing it. */
    private void touchDocument() {
        // The touch lands at (100, 100) in the document's core view, with down and up 50 ms apart,
        // which makes one tap.
        View document = activity.findViewById(R.id.UiCoreView);
        long now = SystemClock.uptimeMillis();
        document.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        document.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        // A second of looper time lets delayed work posted for the tap run before the test reads
        // the ribbon's state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Picks the tab at the index of the phone's navigation bar. */
    private void tab(int index) {
        ((ViewGroup) activity.findViewById(R.id.nav_group)).getChildAt(index).performClick();
        // Runs the work the click posted, so the tab's units exist before a unit is looked up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the unit of the title on the tab; returns the engine calls that the press made. */
    private List<String> press(int tab, int titleRes) {
        // Selecting the tab first means titleRes must name a unit on that tab; unit fails its
        // assertion otherwise.
        tab(tab);
        // Cleared after the tab click, so the result holds only the calls from the unit's press;
        // for example, Divide Page on tab 1 returns a list that includes ISetPageBreakEvent.
        engineCalls.clear();
        clickUnit(titleRes);
        // A copy is returned because a later clear of engineCalls would otherwise empty the
        // caller's list.
        return new ArrayList<String>(engineCalls);
    }

    /** Presses the unit of the title on the tab; returns the panel that it shows, and closes it. */
    private String panel(int tab, int titleRes) {
        press(tab, titleRes);
        // The top fragment's class name is read before dismiss(false) takes that fragment off the
        // top.
        String shown = UiNavigationController.getInstance().getTopFragmentClassName();
        UiNavigationController.getInstance().dismiss(false);
        // Lets the dismissal finish, so the next press starts with no panel shown.
        shadowOf(Looper.getMainLooper()).idle();
        return shown;
    }

    /** Picks each tab of the phone's navigation bar in turn; each must show commands. */
    private List<String> tabs() {
        // Uses the phone layout's ribbon and navigation ids; the tablet PDF test passes its own
        // pair.
        return tabs(R.id.panel_interface, R.id.nav_group);
    }

    /**
     * Clicks each child of the navigation group in order and records the ribbon's current tab key
     * after each click, so the result lists keys in bar order. For example, the word editor
     * returns five keys, starting with Home.
     */
    private List<String> tabs(int ribbonId, int tabsId) {
        RibbonInterface ribbon = (RibbonInterface) activity.findViewById(ribbonId);
        ViewGroup nav = (ViewGroup) activity.findViewById(tabsId);
        List<String> keys = new ArrayList<String>();
        for (int i = 0; i < nav.getChildCount(); i++) {
            nav.getChildAt(i).performClick();
            keys.add(ribbon.getCurrentTabKey());
            // At least two clickable views must be under the ribbon; the tab key is the failure
            // message, which names the tab that came up short.
            assertTrue(ribbon.getCurrentTabKey(), units(ribbon) > 1);
        }
        return keys;
    }

    /**
     * Counts the views with click listeners in the tree under view, the root included, by
     * depth-first recursion; a leaf without a listener adds 0.
     */
    private static int units(View view) {
        int count = view.hasOnClickListeners() ? 1 : 0;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                count += units(((ViewGroup) view).getChildAt(i));
        return count;
    }

    private void clickUnit(int titleRes) {
        // unit has already opened the ribbon and scrolled the unit into view, so the click reaches
        // a shown view.
        unit(titleRes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the ribbon's contents by their show/hide button, as a user does, unless they show. */
    private void openRibbon() {
        CheckBox showHide = (CheckBox) activity.findViewById(R.id.show_hide_btn);
        // Layouts with no show/hide button skip this step, and a checked button means the contents
        // already show.
        if (showHide != null && !showHide.isChecked()) {
            showHide.performClick();
            // A second of looper time lets the contents open before units are searched.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** The unit that shows the title, in the open ribbon: the view that takes its presses. */
    private View unit(int titleRes) {
        openRibbon();
        // find returns the view that shows the title's text under panel_interface; that view may
        // be a label inside the clickable unit.
        View unit = find(activity.findViewById(R.id.panel_interface), activity.getString(titleRes));
        assertNotNull(activity.getString(titleRes), unit);
        // Walks up from the found text to the nearest ancestor with a click listener, which is the
        // view that takes the press.
        while (!unit.hasOnClickListeners())
            unit = (View) unit.getParent();
        return onScreen(unit);
    }

    /** Scrolls the ribbon to the unit, as a user does; it must then be on the screen with a size. */
    private static View onScreen(View unit) {
        // Asks the scrolling parents to bring the unit's whole rectangle into view; true asks for
        // this at once rather than animated.
        unit.requestRectangleOnScreen(new Rect(0, 0, unit.getWidth(), unit.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect shown = new Rect();
        // The unit must be shown and partly visible in window coordinates, with a visible height
        // above zero; the message prints the unit and the rectangle found.
        assertTrue(unit + " " + shown, unit.isShown() && unit.getGlobalVisibleRect(shown) && shown.height() > 0);
        return unit;
    }

    @Test
    public void wordRibbonHasItsTabs() throws Exception {
        open(UxWordEditorActivity.class, "report.docx");
        // The strings are the keys that getCurrentTabKey reports, in navigation-bar order.
        assertEquals(Arrays.asList("Home", "Insert", "Layout", "Review", "View"), tabs());
    }

    @Test
    public void sheetRibbonHasItsTabs() throws Exception {
        open(UxSheetEditorActivity.class, "budget.xlsx");
        // The sheet ribbon has six tabs; later tests refer to them by index, such as 3 for Data.
        assertEquals(Arrays.asList("Home", "Insert", "Mathematics", "Data", "Review", "View"), tabs());
    }

    @Test
    public void slideRibbonHasItsTabs() throws Exception {
        open(UxSlideEditorActivity.class, "talk.pptx");
        // The slide ribbon's index 2 is ViewTransition and index 3 is SlideShow, as the later
        // tests use them.
        assertEquals(Arrays.asList("Home", "Insert", "ViewTransition", "SlideShow", "View"), tabs());
    }

    /**
     * Word's paragraph, page, note and layout commands work at the caret, which a touch places.
     */
    @Test
    public void wordCommandsReachTheirHandlers() throws Exception {
        open(UxWordEditorActivity.class, "report.docx");
        tab(0);
        // Before the touch the bullets unit must be disabled, which shows that the later checks
        // depend on the caret the touch places.
        assertFalse(unit(R.string.string_ribbon_unit_name_bullets).isEnabled());
        touchDocument();

        // Tab indexes are positions in the navigation bar: 0 Home, 1 Insert and 2 Layout, in the
        // order wordRibbonHasItsTabs expects.
        assertEquals("UiHomeBulletFragment", panel(0, R.string.string_ribbon_unit_name_bullets));
        assertTrue(press(1, R.string.string_ribbon_unit_name_divide_page).contains("ISetPageBreakEvent"));
        assertTrue(press(1, R.string.string_ribbon_unit_name_insert_footnote).contains("ISetRefNote"));
        assertEquals("UiLayoutMarginFragment", panel(2, R.string.string_ribbon_unit_name_layout_margin));
    }

    /** HWP's numbering, new page and notes work at the caret too. */
    @Test
    public void hwpCommandsReachTheirHandlers() throws Exception {
        // The HWP editor is given its own four content bytes instead of the default ones.
        open(UxHwpEditorActivity.class, "minutes.hwp", new byte[] { 1, 2, 3, 4 });
        touchDocument();

        assertEquals("UiHomeNumberringFragment", panel(0, R.string.string_ribbon_unit_name_paragraph_numbering));
        // Tab 1 is Insert; a new page reaches the engine through the same call as Word's Divide
        // Page.
        assertTrue(press(1, R.string.string_ribbon_unit_name_new_page).contains("ISetPageBreakEvent"));
        assertTrue(press(1, R.string.string_ribbon_unit_name_insert_endnote).contains("ISetRefNote"));
    }

    /** A sheet's cell and data commands work on the cell that a touch selects. */
    @Test
    public void sheetCommandsReachTheirHandlers() throws Exception {
        open(UxSheetEditorActivity.class, "budget.xlsx");
        tab(0);
        // The merge unit must be disabled until a touch selects a cell.
        assertFalse(unit(R.string.string_ribbon_unit_name_cell_merge).isEnabled());
        touchDocument();

        assertTrue(press(0, R.string.string_ribbon_unit_name_cell_merge).contains("ISheetMerge"));
        assertTrue(press(0, R.string.string_ribbon_unit_name_cell_wrap_text).contains("ISheetWrap"));
        // Tab 3 is Data in the order that sheetRibbonHasItsTabs expects.
        assertTrue(press(3, R.string.string_ribbon_unit_name_data_sort_ascent).contains("ISheetSort"));
        press(3, R.string.string_ribbon_unit_name_cell_data_sort);
        // The custom sort unit starts the SortView activity instead of showing a panel, so the
        // next started intent is checked.
        assertEquals(SortView.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A slide's paragraph commands work at the caret; its slide and view commands at once. */
    @Test
    public void slideCommandsReachTheirHandlers() throws Exception {
        open(UxSlideEditorActivity.class, "talk.pptx");
        touchDocument();

        assertEquals("UiHomeBulletFragment", panel(0, R.string.string_ribbon_unit_name_bullets));
        assertTrue(press(1, R.string.string_slide_insert_vertical_textbox).contains("IInsertTextBox"));
        // Tab 3 is SlideShow; hiding the current slide must reach the engine as ISetSlideHide.
        assertTrue(press(3, R.string.string_ribbon_unit_name_slide_show_current_page_hide).contains("ISetSlideHide"));
        press(4, R.string.string_ribbon_unit_name_view_slide_note);
        // Tab 4 is View; the slide note unit is checked through the note's visibility on the
        // activity, not through an engine call.
        assertTrue(((UxSlideEditorActivity) activity).getSlideNote().isNoteVisible());
    }

    @Test
    public void selectedObjectGetsItsFormatTab() throws Exception {
        open(UxWordEditorActivity.class, "report.docx");
        // The ribbon is read directly, since these checks look for units without clicking any of
        // them.
        RibbonInterface ribbon = (RibbonInterface) activity.findViewById(R.id.panel_interface);
        UxDocEditorBase editor = (UxDocEditorBase) activity;

        // A selected picture must switch the ribbon to its property tab, and that tab's units
        // change with the object type; after type 0 the property tab must be gone.
        editor.onObjectTypeChanged(5);      // a picture
        assertEquals("property", ribbon.getCurrentTabKey());
        assertNotNull(find(ribbon, activity.getString(R.string.string_ribbon_unit_name_reset_picture)));
        editor.onObjectTypeChanged(4);      // a table
        assertNotNull(find(ribbon, activity.getString(R.string.string_ribbon_unit_name_table_shading)));
        editor.onObjectTypeChanged(0);      // nothing selected
        assertFalse(ribbon.hasRibbonTab("property"));
    }

    /** Picks the row of this title in the shown panel's list, as a tap on the row does. */
    private void pickRow(View view, int titleRes) {
        // Only a list that is shown is searched, and its rows are compared by name as
        // UiUnit_ListControl.Item. A matching row is clicked with a null view and that call
        // returns; otherwise the children are searched depth first.
        if (view instanceof ListView && view.isShown()) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getCount(); i++)
                if (activity.getString(titleRes).equals(((UiUnit_ListControl.Item) list.getItemAtPosition(i)).getName())) {
                    list.performItemClick(null, i, i);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                pickRow(((ViewGroup) view).getChildAt(i), titleRes);
    }

    /** A chart's legend goes where the row that the user picks names it. */
    @Test
    public void chartLegendGoesWhereItsRowSays() throws Exception {
        open(UxWordEditorActivity.class, "report.docx");
        ((UxDocEditorBase) activity).onObjectTypeChanged(8);      // a chart
        clickUnit(R.string.string_ribbon_unit_name_chart_add_element);
        // The panel id comes from the akaribbon library's R, not the app's.
        View panel = activity.findViewById(com.privenex.akaribbon.R.id.panel);
        pickRow(panel, R.string.string_sheet_chartinsert_legend);
        assertEquals("UiChartElementLegendFragment", UiNavigationController.getInstance().getTopFragmentClassName());
        // Cleared after the legend panel opens, so argumentsOf reads the call made by picking the
        // right-side row.
        engineCalls.clear();
        // The row is found by its border-right title; picking it must pass ChartLegend.Right's
        // ordinal as the engine's first argument.
        pickRow(panel, R.string.string_word_subtoolbar_border_right);

        assertEquals(CoCoreChartProperty.ChartLegend.Right.ordinal(), EngineCalls.argumentsOf("IChartLegendModify")[0]);
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void pdfRibbonOnTabletsHasHomeAndAnnotationTabs() throws Exception {
        // The content begins with a PDF header line, written as ASCII bytes.
        open(UxPdfViewerActivity.class, "guide.pdf", "%PDF-1.4\n".getBytes("US-ASCII"));
        assertEquals(Arrays.asList("Home", "annotation"), tabs(R.id.ribbon_interface, R.id.grp_order));
    }

    @Test
    public void showAnnotationsTogglesThemInPdf() throws Exception {
        open(UxPdfViewerActivity.class, "guide.pdf", "%PDF-1.4\n".getBytes("US-ASCII"));
        // The state is read before the click, so the test holds for either starting value.
        boolean shown = ((UxPdfViewerActivity) activity).isShowAnnotation();
        clickUnit(R.string.string_ribbon_unit_name_annotation_show_hide);

        assertEquals(!shown, ((UxPdfViewerActivity) activity).isShowAnnotation());
    }

    /** The PDF viewer's view, find and page commands. */
    @Test
    public void pdfCommandsReachTheirHandlers() throws Exception {
        open(UxPdfViewerActivity.class, "guide.pdf", "%PDF-1.4\n".getBytes("US-ASCII"));

        // Tab 0 holds the view, move and find units of the PDF viewer.
        assertTrue(press(0, R.string.string_ribbon_unit_name_viewmode_straight_view).contains("ISetPageMode"));
        assertEquals("UiHomePageMoveFragment", panel(0, R.string.string_common_button_move));
        assertTrue(press(0, R.string.string_mainmenu_find).contains("ISetFindModeChange"));
    }

    @Test
    public void bookmarksToggleTheTableOfContentsInPdf() throws Exception {
        open(UxPdfViewerActivity.class, "guide.pdf", "%PDF-1.4\n".getBytes("US-ASCII"));
        clickUnit(R.string.string_ribbon_unit_name_pdf_bookmark);
        assertTrue(((UxPdfViewerActivity) activity).isTOCDialogVisible());

        // A second press on the same unit must hide the table of contents again.
        clickUnit(R.string.string_ribbon_unit_name_pdf_bookmark);
        assertFalse(((UxPdfViewerActivity) activity).isTOCDialogVisible());
    }

    @Test
    public void insertTableOpensItsDialog() throws Exception {
        open(UxWordEditorActivity.class, "report.docx");
        ((ViewGroup) activity.findViewById(R.id.nav_group)).getChildAt(1).performClick();
        clickUnit(R.string.string_panel_style_table);

        // The dialog is looked up by its tag in the support fragment manager.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("UiInsertTableFragment") instanceof UiInsertTableFragment);
    }

    /** The animation effect panel of a selected picture opens with its effects, and a tapped effect is the one applied. */
    @Test
    public void animationEffectAppliesTheTappedEffect() throws Exception {
        open(UxSlideEditorActivity.class, "talk.pptx");
        ((UxDocEditorBase) activity).onObjectTypeChanged(5);      // a picture
        // The fragment is created by the test and run through execute with the MENU category and
        // the ANIMATION_EFFECT event.
        UiAnimationFragment effects = new UiAnimationFragment();
        effects.execute(RibbonCommandCategory.MENU, RibbonCommandEvent.ANIMATION_EFFECT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("UiAnimationFragment", UiNavigationController.getInstance().getTopFragmentClassName());

        View root = activity.getWindow().getDecorView();
        // The decor view is measured and laid out at its own size, so the panel's views have their
        // sizes before an item is tapped.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        // Cleared just before the tap, so argumentsOf reads the animation call that the tap made.
        engineCalls.clear();
        firstGrid(effects.getView()).performItemClick(null, 1, 1);      // the second entrance effect
        shadowOf(Looper.getMainLooper()).idle();

        Object[] applied = EngineCalls.argumentsOf("ISetSlideAnimation");
        // applied[1] must be the second entry of animation_entrance_type, the same position that
        // was tapped in the grid.
        assertEquals(activity.getResources().getIntArray(R.array.animation_entrance_type)[1], applied[1]);
        assertEquals(2, applied[6]);      // the entrance preset
    }

    /** A tapped 3D rotation cell applies the preset that checks that cell when the panel opens. */
    @Test
    public void rotation3dCellAppliesItsPreset() throws Exception {
        open(UxSlideEditorActivity.class, "talk.pptx");
        ((UxDocEditorBase) activity).onObjectTypeChanged(6);      // a shape
        // The panel is shown through UiNavigationController directly instead of through a ribbon
        // unit.
        Ui3dRotationEffectFragment rotation = Ui3dRotationEffectFragment.newInstance();
        UiNavigationController.getInstance().show(rotation);
        shadowOf(Looper.getMainLooper()).idle();
        firstGrid(rotation.getView()).performItemClick(null, 0, 0);      // the first cell
        shadowOf(Looper.getMainLooper()).idle();

        // The second argument of ISetShapeProperty is a Hashtable; the value under key 512 is the
        // SHAPE_3D_ROTATION whose nPreset is checked.
        Hashtable<?, ?> applied = (Hashtable<?, ?>) EngineCalls.argumentsOf("ISetShapeProperty")[1];
        assertEquals(9, ((EV.SHAPE_3D_ROTATION) applied.get(512)).nPreset);      // the preset of cell 0
    }

    /**
     * Returns the first GridView found depth first under view, the view itself included, or null
     * when there is none.
     */
    private static GridView firstGrid(View view) {
        if (view instanceof GridView)
            return (GridView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView grid = firstGrid(((ViewGroup) view).getChildAt(i));
                if (grid != null)
                    return grid;
            }
        return null;
    }

    @Test
    public void transitionTimingOpensInItsOwnScreenOnPhones() throws Exception {
        open(UxSlideEditorActivity.class, "talk.pptx");
        ((ViewGroup) activity.findViewById(R.id.nav_group)).getChildAt(2).performClick();
        clickUnit(R.string.string_ribbon_unit_name_transition_timing);

        // On phones the timing unit starts UiCommonBaseFragmentActivity. That intent is used to
        // build the screen and check that its content fragment is a UiTransitionTimingFragment.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UiCommonBaseFragmentActivity.class.getName(), started.getComponent().getClassName());
        UiCommonBaseFragmentActivity screen = Robolectric.buildActivity(UiCommonBaseFragmentActivity.class, started).setup().get();
        assertTrue(screen.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof UiTransitionTimingFragment);
        // The test finishes this screen itself, because close finishes only the editor.
        screen.finish();
    }
}
