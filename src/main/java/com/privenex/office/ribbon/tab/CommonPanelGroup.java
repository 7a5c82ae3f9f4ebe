/*
 * Builds the ribbon groups for panel tabs: pen, image, shape, table, chart, video, multiple
 * selected objects and grouped objects, with the buttons chosen to fit the hosting editor
 * activity. Each public getter calls one private builder and wraps its single RibbonGroup in a new
 * one-item list, so every call yields fresh groups and units rather than a shared set. Each
 * builder creates a RibbonGroup with an empty title and a PanelGroupDesk, adds factory-made units
 * in display order, and calls divideSection between clusters. Editor differences come from
 * instanceof checks against the activity given to the constructor. All builders read mActivity and
 * mFactory, so the constructor's assignments must happen before any getter runs.
 */
package com.privenex.office.ribbon.tab;

import android.app.Activity;
import android.widget.TextView;

import com.privenex.akaribbon.rule.IRibbonUnit;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonGroupSetItem;
import com.privenex.akaribbon.rule.RibbonUnitPriority;
import com.privenex.akaribbon.rule.resize.RibbonGroupResizeRuleSet;
import com.privenex.akaribbon.rule.ui.RibbonGroup;
import com.privenex.akaribbon.support.panelui.ContainerRibbonUnit;
import com.privenex.akaribbon.support.panelui.PanelGroupDesk;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.UiMakeUnitFactory;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.word.UxWordEditorActivity;

import java.util.ArrayList;

/**
 *         PanelTab 공용 Group 생성자.
 *         <p>
 *         Common Group maker for Panel Tabs.
 */
public class CommonPanelGroup implements CommonGroupMaker {

    /**
     * Serves two roles: the context for every RibbonGroup and PanelGroupDesk the builders create,
     * and the object whose runtime type (word, sheet or slide editor) decides which optional units
     * are added.
     */
    private Activity        mActivity;
    /**
     * Factory obtained for the same activity; every unit in every group, including the children of
     * container units, is created through it from a RibbonCommandEvent constant.
     */
    private UiMakeUnitFactory  mFactory;

    /**
     * Common Group을 생성한다. (Context포함)
     *
     * @param oActivity Panel을 사용하는 액티비티
     */
    public CommonPanelGroup(Activity oActivity) {

        mActivity = oActivity;
        // The factory is fetched once here and reused by every builder, so changing the activity
        // later would not change the factory the units come from.
        mFactory = UiMakeUnitFactory.getInstance(oActivity);
    }

    /**
     * Returns one pen group that has no units, so the pen tab gets an empty panel group.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getPenTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getPenGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Returns the image group, whose contents depend on whether the activity is a word editor.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getImageTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getImageGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Returns the shape group; word and sheet editors each change its contents, so the result
     * differs by activity type.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getShapeTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getShapeGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Returns the table group, which varies for word and slide editors.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getTableTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getTableGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Returns the chart group, whose data-edit command depends on whether the activity is a sheet
     * editor.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getChartTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getChartGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Returns the group used when several objects are selected together: alignment, grouping,
     * rotation and multi-selection, with text wrapping only for word editors.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getMultiObjectGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getMultiObjectGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Returns the group used for an already grouped object; it offers ungrouping where the
     * multi-object group offers grouping.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getGroupObjectGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getGroupObjectGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Returns the video group, which does not vary by activity type.
     */
    @Override
    public ArrayList<RibbonGroupSetItem> getVideoTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getVideoGroup()));

        return oRibbonGroupSet;
    }

    /**
     * Kept for the CommonGroupMaker contract; it returns the dummy group holding a single
     * text-wrap unit with a shrink resize rule.
     */
    @Deprecated
    @Override
    public ArrayList<RibbonGroupSetItem> getTabGroupSet() {
        ArrayList<RibbonGroupSetItem> oRibbonGroupSet = new ArrayList<RibbonGroupSetItem>();
        oRibbonGroupSet.add(new RibbonGroupSetItem(getDummyGroup()));

        return oRibbonGroupSet;
    }

    //    /////////////////////////////////////////////////////////////////////////////////////////////////
    // Group 생성
    //    /////////////////////////////////////////////////////////////////////////////////////////////////

    private RibbonGroup getPenGroup() {
        // Created with an empty title and its own PanelGroupDesk like every other group here, but
        // nothing is added before it is returned.
        RibbonGroup penGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        return penGroup;
    }

    private RibbonGroup getImageGroup() {
        RibbonGroup imageGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        // Only word editors get text wrapping, and it is added before everything else, so it comes
        // first in the image group's first section.
        if (mActivity instanceof UxWordEditorActivity) {
            imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
        }

        // 1. 배치 순서
        // ContainerRibbonUnit을 사용.
        IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
                .build();
        // The four arrangement-order commands are bundled in one container: each child is given
        // ICON_ONLY, while the container itself is added to the group at HIDDEN priority.
        imageGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
        // 2. 정렬
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);
        // 3. 그루핑
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 4. 회전
        containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_TB_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_BI_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
                .build();
        // The variable is reused for a second container holding five rotation and flip commands,
        // added to the group at HIDDEN priority like the arrangement container.
        imageGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // 5. 다중 선택
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Closes the first section after arrangement, align, group, rotate and multi-select; units
        // added after this belong to the next section.
        imageGroup.divideSection();

        // 1. 밝기 및 명암
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.BRIGHTNESS_AND_CONSTRAST), RibbonUnitPriority.WITH_TEXT_HIGH);
        // 2. 그림 초기화
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.RESET_PICUTRE), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Brightness and picture reset form the image group's second section; its final layout is
        // four sections: arrangement, adjustments, picture styling, then crop and size.
        imageGroup.divideSection();

        // 1. 빠른 스타일
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PICTURE_STYLES), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 2. 그림 윤곽선
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PICTURE_BORDER), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 3. 그림 효과
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.PICTURE_EFFECTS), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Ends the styling section; crop and size make up the last section, so size is the final
        // unit in the image group.
        imageGroup.divideSection();

        // 1. 자르기
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.CROP), RibbonUnitPriority.WITH_TEXT_HIGH);
        //2. 크기
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.WITH_TEXT_HIGH);

        return imageGroup;
    }

    private RibbonGroup getVideoGroup() {
        // Video uses WITH_TEXT_LOW for every text unit, while the image and shape groups use
        // WITH_TEXT_HIGH, and it has no text wrap, rotation or crop.
        RibbonGroup videoGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        // 1. 배치 순서
        IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
                .build();
        // Same four-command arrangement container as the image group, added at HIDDEN priority
        // with icon-only children.
        videoGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
        // Align, group and multi-select follow the arrangement container in the first section
        // without their own numbered comments.
        videoGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_LOW);
        videoGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.WITH_TEXT_LOW);
        videoGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_LOW);

        // The first of two section breaks, giving three video sections: arrangement tools, border
        // and effects, then size.
        videoGroup.divideSection();

        //2.그림 윤곽선
        videoGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIDEO_BORDER), RibbonUnitPriority.WITH_TEXT_LOW);
        //3.그림 효과
        videoGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.VIDEO_EFFECTS), RibbonUnitPriority.WITH_TEXT_LOW);

        // Size stands alone in the last section, as it does in the image, shape and chart groups.
        videoGroup.divideSection();

        // 1. 크기
        videoGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.WITH_TEXT_LOW);

        return videoGroup;
    }

    private RibbonGroup getShapeGroup() {
        // The shape group is the largest builder and the one whose contents vary most: word
        // editors add text wrapping here, and sheet editors drop text direction further down.
        RibbonGroup shapeGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        // The word-only text-wrap unit is added before the arrangement container, so in word
        // editors it comes first in the first section.
        if (mActivity instanceof UxWordEditorActivity) {
            shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
        }
        // 1. 배치 순서
        IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
                .build();

        // The arrangement container is added at HIDDEN priority with ICON_ONLY children, matching
        // the image group.
        shapeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);
        // 2. 정렬
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 3. 그루핑
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.WITH_TEXT_HIGH);

        //4. 회전
        containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_TB_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_BI_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
                .build();
        // Five rotation and flip commands in one container, the same set used by the image,
        // multi-object and grouped-object groups.
        shapeGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // 5. 다중 선택
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Ends the arrangement section; the next section holds the four styling commands: quick
        // style, fill, border and effect.
        shapeGroup.divideSection();

        // 1. 빠른 스타일
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHAPE_STYLE), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 2. 도형 채우기
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHAPE_FILL), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 3. 도형 윤곽선
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHAPE_BORDER), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 4. 도형 효과
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHAPE_EFFECT), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Starts the section for inserting and replacing shapes.
        shapeGroup.divideSection();

        // 1. 도형 삽입
        IRibbonUnit insertShape = mFactory.createUnit(RibbonCommandEvent.INSERT_SHAPE);
        ((TextView)insertShape.getView().findViewById(com.facebook.R.id.text)).setText(R.string.string_panel_style_shape);
        // Before insertShape is added, its label is changed by finding a TextView with the
        // com.facebook.R.id.text id in the unit's view and setting string_panel_style_shape on it.
        // That lookup must find a TextView; if it returns null, setText throws a
        // NullPointerException and the group is never finished.
        shapeGroup.addUnit(insertShape, RibbonUnitPriority.WITH_TEXT_HIGH);
        // 2. 도형 변경
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.SHAPE_REPLACE), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Starts the text section: font color, then text direction where the activity allows it,
        // then horizontal text alignment.
        shapeGroup.divideSection();

        // 1.속성
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.FONT_COLOR), RibbonUnitPriority.WITH_TEXT_HIGH);
        // Sheet editors skip text direction, so their text section has two units (font color, text
        // align) instead of three.
        if (!(mActivity instanceof UxSheetEditorActivity)) {
            // 2.텍스트 방향
            shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_TEXT_DIRECTION), RibbonUnitPriority.WITH_TEXT_HIGH);
        }
        // 3.가로 정렬
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_TEXT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Size is alone in the final section; sheet and word editors each change a different
        // earlier part of the shape group.
        shapeGroup.divideSection();

        // 1. 크기
        shapeGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.WITH_TEXT_HIGH);

        return shapeGroup;
    }

    private RibbonGroup getTableGroup() {
        // Every table unit uses WITH_TEXT_LOW. The number of sections depends on the activity:
        // seven normally, eight in slide editors.
        RibbonGroup tableGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        // 1. 표 스타일 옵션
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_STYLE_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
        // 2. 표 스타일
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_STYLE), RibbonUnitPriority.WITH_TEXT_LOW);
        // 3. 음영
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_SHADE), RibbonUnitPriority.WITH_TEXT_LOW);

        // Ends the style section (style options, style, shade); table borders come next.
        tableGroup.divideSection();

        // 1. 표 테두리 옵션
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_BORDER_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);
        // 2. 테두리
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_BORDER), RibbonUnitPriority.WITH_TEXT_LOW);

        // Ends the border section; deleting and inserting table parts form the next section.
        tableGroup.divideSection();

        // 1. 표 삭제
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_DELETE), RibbonUnitPriority.WITH_TEXT_LOW);
        // 2. 표 삽입
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_INSERT), RibbonUnitPriority.WITH_TEXT_LOW);

        // Ends the delete/insert section. Cell merge and split form the next section, as a single
        // container.
        tableGroup.divideSection();

        IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
                // 1. 셀 병합
                .addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_CELL_MERGE), RibbonUnitPriority.ICON_ONLY)
                // 2. 셀 분할
                .addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_CELL_SPLIT), RibbonUnitPriority.ICON_ONLY)
                .build();
        // Merge and split each use ICON_ONLY inside the container, which the group receives at
        // HIDDEN priority.
        tableGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // This break is made unconditionally. In slide editors, the arrangement and align section
        // and its own closing break follow; elsewhere, text alignment comes right after the
        // merge/split section.
        tableGroup.divideSection();
        // Only slide editors get table arrangement and alignment. Traced for a slide editor:
        // breaks at style, border, delete/insert, merge/split, arrangement, text align and
        // distribute give seven breaks and eight sections; other editors have six breaks and seven
        // sections.
        if (mActivity instanceof UxSlideEditorActivity) {
            // 1. 배치 순서
            containerUnit = new ContainerRibbonUnit.Builder()
                    .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
                    .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
                    .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
                    .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
                    .build();
            // Same four-command arrangement container as the other groups, at HIDDEN priority.
            tableGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

            // 2. 정렬
            tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_LOW);

            // Closes the slide-only section so that text alignment starts a new one.
            tableGroup.divideSection();
        }
        // Word editors get a word-specific table text-alignment command; every other editor reuses
        // the shape group's generic text-alignment command. Either way, exactly one alignment unit
        // is added.
        if (mActivity instanceof UxWordEditorActivity) {
            // 1. 문자열 정렬
            tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_TEXT_ALIGN_WORD), RibbonUnitPriority.WITH_TEXT_LOW);
        } else {
            // 1. 문자열 정렬
            tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_TEXT_ALIGN), RibbonUnitPriority.WITH_TEXT_LOW);
        }

        // Ends the text-alignment section; height and width distribution follow, as a two-icon
        // container.
        tableGroup.divideSection();

        // 1. 셀크기 분할
        containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_DISTRIBUTE_HEIGHT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.TABLE_DISTRIBUTE_WIDTH), RibbonUnitPriority.ICON_ONLY)
                .build();
        // Added at HIDDEN priority like the other containers, with both distribute commands as
        // ICON_ONLY.
        tableGroup.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // Selection is alone in the last section, so it is the final unit of the table group in
        // every editor.
        tableGroup.divideSection();

        //선택
        tableGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SELECT), RibbonUnitPriority.WITH_TEXT_LOW);

        return tableGroup;
    }

    private RibbonGroup getChartGroup() {
        // The chart group uses WITH_TEXT_LOW throughout and has six breaks, giving seven sections,
        // whatever the activity.
        RibbonGroup chartTab = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        if (mActivity instanceof UxWordEditorActivity) {
            // Word-only text wrapping comes first, as in the image and shape groups, but here at
            // WITH_TEXT_LOW.
            chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_LOW);
        }
        // 1. 배치 순서
        IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
                .build();
        // Arrangement container at HIDDEN priority; the chart group has no rotation container.
        chartTab.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // 2. 정렬
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_LOW);

        // 3. 다중 선택
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_LOW);

        // Ends the arrangement, align and multi-select section; adding chart elements is alone in
        // the next section.
        chartTab.divideSection();

        // 1. 차트 요소 추가
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.CHART_ELEMENT_ADD), RibbonUnitPriority.WITH_TEXT_LOW);

        // Chart style gets a section of its own.
        chartTab.divideSection();

        // 1. 차트 스타일
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.CHART_STYLE), RibbonUnitPriority.WITH_TEXT_LOW);

        // Starts the data section: switching rows and columns, then editing the data.
        chartTab.divideSection();

        // 1. 행/열 전환
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.CHART_CONVERT_ROWCOL), RibbonUnitPriority.WITH_TEXT_LOW);

        // 2. 데이터 편집
        if (mActivity instanceof UxSheetEditorActivity) {
            // Sheet editors use a sheet-specific data-edit command.
            chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.CHART_SHEET_EDIT_DATA), RibbonUnitPriority.WITH_TEXT_LOW);
        } else {
            // Word, slide and any other activity use the generic chart data-edit command, so the
            // data section always has exactly two units.
            chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.CHART_EDIT_DATA), RibbonUnitPriority.WITH_TEXT_LOW);
        }

        // Changing the chart type is alone in its section.
        chartTab.divideSection();

        // 1. 차트 종류 변경
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.CHART_CHANGE_TYPE), RibbonUnitPriority.WITH_TEXT_LOW);

        // The chart border options section is next.
        chartTab.divideSection();

        // 1. 차트 테두리
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.CHART_BORDER_OPTION), RibbonUnitPriority.WITH_TEXT_LOW);

        // Size is alone in the final section, matching the other object groups.
        chartTab.divideSection();

        // 1. 크기
        chartTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SIZE), RibbonUnitPriority.WITH_TEXT_LOW);

        return chartTab;
    }

    private RibbonGroup getMultiObjectGroup() {
        // The multi-object group has no section breaks and no arrangement container, so all its
        // units share one section.
        RibbonGroup multiObjectTab = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        if (mActivity instanceof UxWordEditorActivity) {
            // Word editors get text wrapping first, as in the single-object groups.
            multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
        }

        //정렬
        multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);

        //그룹화
        multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_GROUP), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 회전
        IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_TB_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_BI_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
                .build();
        // The rotation container is kept for multi-selection, at HIDDEN priority with five
        // ICON_ONLY children.
        multiObjectTab.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // 5. 다중 선택
        multiObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);

        // Returned with align, group, rotate and multi-select, plus wrap first in word editors.
        return multiObjectTab;
    }

    private RibbonGroup getGroupObjectGroup() {
        // Mirrors the multi-object group but adds the arrangement container, and has ungroup in
        // place of group; it also has no section breaks.
        RibbonGroup groupObjectTab = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));

        if (mActivity instanceof UxWordEditorActivity) {
            groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.WITH_TEXT_HIGH);
        }

        // 1. 배치 순서
        IRibbonUnit containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_VERY_FRONT), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_BRING_FORWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_BACKWARD), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_SEND_VERY_LAST), RibbonUnitPriority.ICON_ONLY)
                .build();
        // The arrangement container comes before align, so grouped objects can be reordered but
        // multiple loose objects cannot.
        groupObjectTab.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // 2. 정렬
        groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ALIGN), RibbonUnitPriority.WITH_TEXT_HIGH);

        //그룹화 제거
        groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_UNGROUP), RibbonUnitPriority.WITH_TEXT_HIGH);

        // 회전
        containerUnit = new ContainerRibbonUnit.Builder()
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_RIGHT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_LEFT_90), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_TB_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_BI_SYMMETRY), RibbonUnitPriority.ICON_ONLY)
                .addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_ROTATE_OTHER), RibbonUnitPriority.ICON_ONLY)
                .build();
        // Rotation container at HIDDEN priority, followed by multi-select as the last unit.
        groupObjectTab.addUnit(containerUnit, RibbonUnitPriority.HIDDEN);

        // 5. 다중 선택
        groupObjectTab.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_MULTI_SELECTION), RibbonUnitPriority.WITH_TEXT_HIGH);

        return groupObjectTab;
    }

    @Deprecated
    private RibbonGroup getDummyGroup() {
        // The one text-wrap unit is added regardless of activity type, unlike the other builders,
        // which add it only for word editors.
        RibbonGroup imageGroup = new RibbonGroup(mActivity, "", new PanelGroupDesk(mActivity));
        imageGroup.addUnit(mFactory.createUnit(RibbonCommandEvent.OBJECT_WRAP_TEXT), RibbonUnitPriority.ICON_ONLY);
        // The only builder that sets a resize rule set: the shrink rule set is built from this
        // group itself and assigned to it before it is returned.
        imageGroup.setResizeRuleSet(RibbonGroupResizeRuleSet.getRibbonGroupRuleSetShrink(imageGroup));
        return imageGroup;
    }

}
