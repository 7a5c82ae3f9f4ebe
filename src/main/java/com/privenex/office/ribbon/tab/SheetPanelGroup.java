/*
 * Builds the spreadsheet ribbon's tab contents. Each of seven public getters wraps one freshly
 * built RibbonGroup in a one-element list of RibbonGroupSetItem. Each private builder creates a
 * group on its own PanelGroupDesk. It then asks the shared UiMakeUnitFactory for one unit per
 * RibbonCommandEvent and adds the units in order, each with a RibbonUnitPriority, calling
 * divideSection where a new section starts. Related commands are first bundled through
 * ContainerRibbonUnit.Builder with ICON_ONLY members, and each bundle is added to the group as a
 * single unit with HIDDEN priority. The only state held is the activity and the factory, both set
 * once in the constructor and read by every builder.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.ContainerRibbonUnit;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;

import java.util.ArrayList;

public class SheetPanelGroup implements SheetGroupMaker {

    /**
     * Context passed to every RibbonGroup and PanelGroupDesk built here and to the factory lookup.
     */
    private Activity mActivity;
    /**
     * Source of every unit in every group, through its createUnit call for a RibbonCommandEvent.
     */
    private UiMakeUnitFactory mFactory;

    public SheetPanelGroup(Activity activity) {
        mActivity = activity;
        // Looked up once here rather than per unit, so the builders below only read mFactory.
        mFactory = UiMakeUnitFactory.getInstance(activity);
    }

    /**
     * Each tab getter returns a new list holding exactly one RibbonGroupSetItem. Nothing is
     * cached, so every call builds a new RibbonGroup and requests its units from the factory
     * again.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getHomeTabGroupSet() {

        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

        oRibbonGroupSet.add(new RibbonGroupSetItem(getHomeGroup()));

        return oRibbonGroupSet;
    }

    @Override
    public ArrayList<RibbonGroupSetItem> getInsertTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

        oRibbonGroupSet.add(new RibbonGroupSetItem(getInsertGroup()));

        return oRibbonGroupSet;
    }

    @Override
    public ArrayList<RibbonGroupSetItem> getFormulaTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

        oRibbonGroupSet.add(new RibbonGroupSetItem(getFormulasGroup()));

        return oRibbonGroupSet;
    }

    @Override
    public ArrayList<RibbonGroupSetItem> getDataTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

        oRibbonGroupSet.add(new RibbonGroupSetItem(getDataGroup()));

        return oRibbonGroupSet;
    }

    @Override
    public ArrayList<RibbonGroupSetItem> getReviewTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

        oRibbonGroupSet.add(new RibbonGroupSetItem(getReviewGroup()));

        return oRibbonGroupSet;
    }

    @Override
    public ArrayList<RibbonGroupSetItem> getViewTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

        oRibbonGroupSet.add(new RibbonGroupSetItem(getViewGroup()));

        return oRibbonGroupSet;
    }

    @Override
    public ArrayList<RibbonGroupSetItem> getViewModeHomeTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();

        // Uses the view-mode Home group, not the editing Home group from getHomeTabGroupSet.
        oRibbonGroupSet.add(new RibbonGroupSetItem(getViewModeHomeGroup()));

        return oRibbonGroupSet;
    }

    /*************************************************************************
     * Tab 별 Group을 생성 하고 UI Unit들을 group에 배치합니다.
     * **************************************************************************/
    private RibbonGroup getHomeGroup() {
        // A new desk is created for each group and passed in at construction, so no two groups
        // share a desk instance.
        RibbonGroup oHomeGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        // Reused for each container built below. Each value is handed to addUnit before the next
        // build replaces it, so reassigning it drops nothing.
        IRibbonUnit oUnit = null;

        // 셀/시트
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_INSERT_AND_DELETE_LIST), RibbonUnitPriority.WITH_TEXT_LOW);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FORMAT_LIST), RibbonUnitPriority.WITH_TEXT_LOW);

        // 폰트
        oHomeGroup.divideSection();
        // Second section. The divideSection call above closes the cell/sheet section, so moving a
        // unit across that call moves it into another section.
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_FACE), RibbonUnitPriority.ICON_ONLY);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SIZE_PANEL), RibbonUnitPriority.ICON_ONLY);

        // Bold, italic, underline and double underline go into one container. The members carry
        // ICON_ONLY while the container itself is added with HIDDEN.
        oUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_BOLD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_ITALIC), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_UNDERLINE), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_DOUBLE_UNDERLINE), RibbonUnitPriority.ICON_ONLY)
                .build();
        oHomeGroup.addUnit(oUnit, RibbonUnitPriority.HIDDEN);

        // A second, separate container for strikeout, superscript and subscript, so the font
        // effects form two bundles, of four and three units, added in that order.
        oUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_STRIKEOUT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUPERSCRIPT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_SUBSCRIPT), RibbonUnitPriority.ICON_ONLY)
                .build();
        oHomeGroup.addUnit(oUnit, RibbonUnitPriority.HIDDEN);

        // Fill colour, font colour and border close the font section as individual WITH_TEXT_LOW
        // units rather than inside a container.
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILL_COLOR), RibbonUnitPriority.WITH_TEXT_LOW);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.WITH_TEXT_LOW);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_BORDER), RibbonUnitPriority.WITH_TEXT_LOW);

        // 맞춤
        oHomeGroup.divideSection();
        // Six alignment commands bundled into one container in this order: left, center, right,
        // then top, middle, bottom.
        oUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_LEFT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_CENTER), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_RIGHT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_TOP), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_MIDDLE), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.SHEET_PARAGRAPH_ALIGNMENT_BOTTOM), RibbonUnitPriority.ICON_ONLY)
                .build();
        oHomeGroup.addUnit(oUnit, RibbonUnitPriority.HIDDEN);
        // Wrap text and merge follow the alignment bundle inside the same section.
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_LOW);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_MERGE), RibbonUnitPriority.WITH_TEXT_LOW);

        // 셀/시트 서식
        oHomeGroup.divideSection();
        // Cell display format is the only unit in its section, as is conditional formatting in the
        // next one. Each sits between two divideSection calls.
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_DISPLAY_FORMAT), RibbonUnitPriority.WITH_TEXT_LOW);

        // 스타일
        oHomeGroup.divideSection();
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CONDITIONAL_FORMATTING), RibbonUnitPriority.WITH_TEXT_LOW);

        // 편집
        oHomeGroup.divideSection();
        // Last of the six Home sections, produced by five divideSection calls. CELL_FILTER here is
        // requested from the factory again in getDataGroup, so each tab makes its own createUnit
        // call.
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND_AND_REPLACE), RibbonUnitPriority.WITH_TEXT_LOW);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_DELETE), RibbonUnitPriority.WITH_TEXT_LOW);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_ALIGNMENT), RibbonUnitPriority.WITH_TEXT_LOW);
        oHomeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILTER), RibbonUnitPriority.WITH_TEXT_LOW);

        return oHomeGroup;
    }

    /**
     * Insert tab group in four sections: media, link, text box and symbol. Every unit here uses
     * WITH_TEXT_HIGH and none is bundled in a container, so no working unit variable is declared.
     */
    private RibbonGroup getInsertGroup() {
        RibbonGroup oInsertGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        oInsertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_GALLERY), RibbonUnitPriority.WITH_TEXT_HIGH);
        oInsertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_PICTURE), RibbonUnitPriority.WITH_TEXT_HIGH);
        oInsertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE), RibbonUnitPriority.WITH_TEXT_HIGH);
        oInsertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_CHART), RibbonUnitPriority.WITH_TEXT_HIGH);

        //링크
        oInsertGroup.divideSection();
        oInsertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_HYPERLINK), RibbonUnitPriority.WITH_TEXT_HIGH);

        //텍스트
        oInsertGroup.divideSection();
        oInsertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_INSERT_HORI_TEXTBOX), RibbonUnitPriority.WITH_TEXT_HIGH);

        //기호
        oInsertGroup.divideSection();
        oInsertGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_SYMBOL), RibbonUnitPriority.WITH_TEXT_HIGH);

        return oInsertGroup;
    }

    /**
     * Formulas tab group. It holds a container of five quick functions and seven function-category
     * units with WITH_TEXT_LOW, then, after one divideSection, the calculate-now command with
     * WITH_TEXT_HIGH.
     */
    private RibbonGroup getFormulasGroup() {
        RibbonGroup oFormulasGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        IRibbonUnit oUnit = null;

        //함수 라이브러리
        oUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_AUTO_SUM), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_AVERAGE), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_NUMBER_COUNT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_MAX_VALUE), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_MIN_VALUE), RibbonUnitPriority.ICON_ONLY)
                .build();
        oFormulasGroup.addUnit(oUnit, RibbonUnitPriority.HIDDEN);
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_RECENTLY_USED), RibbonUnitPriority.WITH_TEXT_LOW);
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_FINANCIAL), RibbonUnitPriority.WITH_TEXT_LOW);
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_LOGICAL), RibbonUnitPriority.WITH_TEXT_LOW);
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_TEXT), RibbonUnitPriority.WITH_TEXT_LOW);
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_DATE_AND_TIME), RibbonUnitPriority.WITH_TEXT_LOW);
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_LOOKUP_REFERENCE), RibbonUnitPriority.WITH_TEXT_LOW);
        // The category units are added in this order after the container, all within the first
        // section.
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_MORE_FUNCTIONS), RibbonUnitPriority.WITH_TEXT_LOW);

        oFormulasGroup.divideSection();
        oFormulasGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FORMULA_CALCULATE_NOW), RibbonUnitPriority.WITH_TEXT_HIGH);

        return oFormulasGroup;
    }

    /**
     * Data tab group in a single section, since it never calls divideSection. It holds the
     * ascending and descending sort pair as one HIDDEN container, then the sort, filter and
     * filter-clear units.
     */
    private RibbonGroup getDataGroup() {
        RibbonGroup oDataGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        IRibbonUnit oUnit = null;

        //정렬 및 필터
        oUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.DATA_SORT_ASCENT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.DATA_SORT_DESCENT), RibbonUnitPriority.ICON_ONLY)
                .build();
        oDataGroup.addUnit(oUnit, RibbonUnitPriority.HIDDEN);
        oDataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_DATA_SORT), RibbonUnitPriority.WITH_TEXT_LOW);
        // Same command as the Home tab's filter unit, requested from the factory again for this
        // group.
        oDataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILTER), RibbonUnitPriority.WITH_TEXT_LOW);
        oDataGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CELL_FILTER_CLEAR), RibbonUnitPriority.WITH_TEXT_LOW);

        return oDataGroup;
    }

    /**
     * Review tab group. It holds memo insert, edit and delete with WITH_TEXT_HIGH and the
     * previous/next navigation bundled as one container, then, after divideSection, the sheet
     * protection toggle.
     */
    private RibbonGroup getReviewGroup() {
        RibbonGroup oReviewGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        IRibbonUnit oUnit = null;

        //메모
        oReviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.INSERT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        oReviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.EDIT_MEMO), RibbonUnitPriority.WITH_TEXT_HIGH);
        oReviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.DELETE_MEMO_CURRENT), RibbonUnitPriority.WITH_TEXT_HIGH);

        oUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.PREVIOUS_MEMO), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.NEXT_MEMO), RibbonUnitPriority.ICON_ONLY)
                .build();
        oReviewGroup.addUnit(oUnit, RibbonUnitPriority.HIDDEN);

        //변경 내용
        oReviewGroup.divideSection();
        // Sole unit of the second section, the one command here given WITH_TEXT_LOW.
        oReviewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PROTECT_AND_UNPROTECT_SHEET), RibbonUnitPriority.WITH_TEXT_LOW);

        return oReviewGroup;
    }

    /**
     * View tab group with two sections, default view and freeze panes. getViewModeHomeGroup
     * repeats both and appends a third.
     */
    private RibbonGroup getViewGroup() {
        RibbonGroup oViewGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        oViewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW);

        oViewGroup.divideSection();
        oViewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SHEET_FREEZE_PANES), RibbonUnitPriority.WITH_TEXT_LOW);

        return oViewGroup;
    }

    /**
     * Home group for view mode, built like getViewGroup. It differs in two ways: its desk has
     * vertical padding set to zero, and a find command sits in a third section.
     */
    private RibbonGroup getViewModeHomeGroup() {

        PanelGroupDesk panelGroupDesk = new PanelGroupDesk(mActivity);
        // Set on the desk before the desk is handed to the RibbonGroup. The other builders leave
        // their desk's padding as constructed.
        panelGroupDesk.setVerticalPadding(0);
        RibbonGroup oViewGroup = new RibbonGroup(mActivity, "", panelGroupDesk);

        oViewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_DEFAULT), RibbonUnitPriority.WITH_TEXT_LOW);

        oViewGroup.divideSection();
        oViewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIEW_SHEET_FREEZE_PANES), RibbonUnitPriority.WITH_TEXT_LOW);

        oViewGroup.divideSection();
        // Find only (TEXT_FIND), where the editing Home group uses TEXT_FIND_AND_REPLACE in its
        // last section.
        oViewGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TEXT_FIND), RibbonUnitPriority.WITH_TEXT_LOW);

        return oViewGroup;
    }
}
