package com.privenex.office.sheet;

import com.privenex.common.UDM;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.sheet.conditionalformat.CFItem;

public class UxSheetEditorActivity extends UxDocEditorBase implements UDM.USER_DEFINE_MESSAGE, UxSurfaceView.OnSurfaceChangedListener, E.EV_AUTOFILTER_START_STATE, E.EV_SHEET_EDITOR_STATUS, E.EV_SHEET_FORMAT, E.EV_SHEET_INPUT_CONFIRM
{

    /**
     * Stays null until assigned elsewhere in the activity. onEditConditionalFormat calls update()
     * on it for every group except 6.
     */
    protected UxSheetCoreStatusHelper m_oSheetCoreStatusHelper = null;

    /*
     * Applies the chosen conditional-formatting preset to the sheet edit state and then
     * refreshes the status helper. Colors without an alpha byte are made opaque.
     */
    public void onEditConditionalFormat(CFItem item) {

        // The same object is changed in place and then passed to setSheetCFPreset. Earlier values
        // remain unless clear() runs, which happens in groups 1, 2 and 3 only.
        EV.SHEET_EDIT_C_F oSheetEditCF = m_oCoreInterface.getSheetEditCF();

        switch (item.nCFRuleTypeGroup) {
            case 1:
                switch(item.nCFRuleType) {
                    case 0:
                        oSheetEditCF.clear();
                        // Cases 0 and 1 are identical apart from the operator code, 262 against
                        // 264. Both clear the state, store the rule value as Formula1 and empty
                        // Formula2 and the time period.
                        oSheetEditCF.containFormatOptionProperty.nOperatorType = 262;
                        oSheetEditCF.eRuleType = 3;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
                        oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";

                        oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        // A resource color whose alpha byte is zero is made opaque by subtracting
                        // 0x01000000. The int wraps, so only the top byte changes. For example,
                        // 0x00C00000 - 0x01000000 gives 0xFFC00000 as a Java int. Colors that
                        // already carry any alpha are left as they are.
                        if ((oSheetEditCF.containFormatOptionProperty.nTextColor&(0xFF000000)) == 0) {
                            // The subtraction relies on two's-complement wrap-around. Replacing it
                            // with an OR of 0xFF000000 gives the same result only while the alpha
                            // byte is zero, and that is the only case this branch handles.
                            oSheetEditCF.containFormatOptionProperty.nTextColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nFillColor -= (0x01000000);
                        }
                        // A border color of 0 is stored as-is, with no alpha fix applied.
                        oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
                        break;
                    case 1:
                        oSheetEditCF.clear();
                        oSheetEditCF.containFormatOptionProperty.nOperatorType = 264;
                        oSheetEditCF.eRuleType = 3;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula2 = "";
                        oSheetEditCF.containFormatOptionProperty.szCFRuleTimePeriod = "";

                        oSheetEditCF.containFormatOptionProperty.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nTextColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nTextColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nFillColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
                        break;
                    case 3:
                        oSheetEditCF.clear();
                        // Case 3 uses operator 261 and does not reset Formula2 or the time period.
                        // Those fields keep the values clear() gave them.
                        oSheetEditCF.containFormatOptionProperty.nOperatorType = 261;
                        oSheetEditCF.eRuleType = 3;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();
                        if ((oSheetEditCF.containFormatOptionProperty.nTextColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nTextColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.containFormatOptionProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.containFormatOptionProperty.nFillColor -= (0x01000000);
                        }
                        oSheetEditCF.containFormatOptionProperty.nBorderColor = 0;
                        break;
                    case 6:

                        oSheetEditCF.clear();
                        // The rule type here is 9, and the colors are written into
                        // dupUniqueProperty rather than containFormatOptionProperty. The rule
                        // value is still stored in containFormatOptionProperty.szCFRuleFormula1.
                        oSheetEditCF.eRuleType = 9;
                        oSheetEditCF.containFormatOptionProperty.szCFRuleFormula1 = item.getRuleValue();
                        // When the alpha byte is zero, the stored value is derived from the
                        // containFormatOptionProperty color rather than from the dupUniqueProperty
                        // field tested here. After clear() it holds whatever that clear left.
                        if ((oSheetEditCF.dupUniqueProperty.nTextColor&(0xFF000000)) == 0) {
                            oSheetEditCF.dupUniqueProperty.nTextColor = oSheetEditCF.containFormatOptionProperty.nTextColor - (0x01000000);
                        }
                        oSheetEditCF.dupUniqueProperty.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        if ((oSheetEditCF.dupUniqueProperty.nFillColor&(0xFF000000)) == 0) {
                            oSheetEditCF.dupUniqueProperty.nFillColor = oSheetEditCF.containFormatOptionProperty.nFillColor - (0x01000000);
                        }
                        oSheetEditCF.dupUniqueProperty.nBorderColor = 0;
                        break;
                }
                break;
            case 2:
                switch(item.nCFRuleType) {
                    case 7:
                        // Cases 7 to 10 differ only in two flags. 7 is top by count, 8 is top by
                        // percent, 9 is bottom by count and 10 is bottom by percent. All four use
                        // the same dark-red text and light-red fill.
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        // Integer.parseInt throws NumberFormatException for an empty or
                        // non-numeric rule value. Nothing here catches it, so the preset is left
                        // half-written and is never pushed.
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = false;
                        oSheetEditCF.top10Property.bPercent = false;

                        // Unlike the group-1 presets, the top-10 colors are stored without the
                        // alpha check. A resource color with a zero alpha byte would reach the
                        // core unchanged here.
                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                    case 8:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = false;
                        oSheetEditCF.top10Property.bPercent = true;

                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                    case 9:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = true;
                        oSheetEditCF.top10Property.bPercent = false;

                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                    case 10:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 17;
                        oSheetEditCF.top10Property.nRank = Integer.parseInt(item.getRuleValue());
                        oSheetEditCF.top10Property.bBottom = true;
                        oSheetEditCF.top10Property.bPercent = true;

                        oSheetEditCF.top10Property.nTextColor = getResources().getColor(R.color.conditional_format_dark_red);
                        oSheetEditCF.top10Property.nFillColor = getResources().getColor(R.color.conditional_format_light_red);
                        break;
                }
                break;
            case 3:
                switch(item.nCFRuleType)
                {
                    case 25:
                        // Cases 25 to 30 are three-color scales: the mid point is set to type 6
                        // with value "50", and the max and min types are fixed. Paired cases swap
                        // max and min, for example 25 and 26, 27 and 28, and 29 and 30.
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        // The three-color presets all share the same threshold types, 2 for max, 6
                        // for mid and 3 for min. Only the color triple differs between cases.
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFEE9C;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 26:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFEE9C;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 27:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 28:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 29:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF5A8BC6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 30:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMidType = 6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMidColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF5A8BC6;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.szCFRuleValueMid = "50";
                        break;
                    case 31:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        // Cases 31 to 36 are two-color scales. They set only the max and min
                        // fields, and the mid fields stay as clear() left them. Paired cases again
                        // swap the two colors, for example 31 and 32.
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFF8696B;
                        break;
                    case 32:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFF8696B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFFFFFFF;
                        break;
                    case 33:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFFFFFFF;
                        break;
                    case 34:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFFFFFFF;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        break;
                    case 35:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFF63BE7B;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFFFFEE9C;
                        break;
                    case 36:
                        oSheetEditCF.clear();
                        oSheetEditCF.eRuleType = 4;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMaxColor = 0xFFFFEE9C;
                        oSheetEditCF.cellValueBaseProperty.colorScaleCustomAttr.nMinColor = 0xFF63BE7B;
                        break;
                }
                break;
            case 4:
                switch(item.nCFRuleType)
                {
                    case 37:
                        // The icon-set presets do not call clear() first. Fields this case does
                        // not assign, such as a third or fourth threshold, keep whatever the edit
                        // state held before.
                        oSheetEditCF.eRuleType = 12;
                        // Preset 37 supplies two thresholds, "33" and "67", both with threshold
                        // type 5 and icon type 513.
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "33";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "67";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 513;
                        break;
                    case 48:
                        // Preset 48 supplies three thresholds, "25", "50" and "75", with icon type
                        // 525. Keep the number of szCFRuleValue fields in step with the nCfvoType
                        // fields that are set.
                        oSheetEditCF.eRuleType = 12;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte1 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte2 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte4 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "25";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "50";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "75";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 525;
                        break;
                    case 53:
                        // Preset 53 sets only bIconsetGte3 among the Gte flags. It supplies four
                        // thresholds at even 20-point steps, "20" to "80", with icon type 528.
                        oSheetEditCF.eRuleType = 12;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bIconsetGte3 = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType1 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType2 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType3 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nCfvoType4 = 5;
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue1 = "20";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue2 = "40";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue3 = "60";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.szCFRuleValue4 = "80";
                        oSheetEditCF.cellValueBaseProperty.iconsetCustomAttr.nIconType = 528;
                        break;
                }
                break;
            case 5:
                switch(item.nCFRuleType)
                {
                    case 13:
                        // The data-bar presets also skip clear(), so any field not named below
                        // carries over from earlier edits. Every data-bar case assigns the same
                        // full list of fields to limit that effect.
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF648FC6;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 14:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF63C384;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 15:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFF545A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 16:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFFB629;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 17:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF008AEF;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 18:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFD6007A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 19:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF648FC6;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 20:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF63C384;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 21:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFF545A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 22:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFFFB629;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 23:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFF008AEF;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                    case 24:
                        oSheetEditCF.eRuleType = 8;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bDrawBorder = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bGradiant = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bRTL = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bShowValue = true;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMaxType = 2;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nCfvoMinType = 3;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nFillColor = 0xFFD6007A;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeFillColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeBorderColor = 0xFFFF0000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.nNegativeAxisColor = 0xFF000000;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveFill = false;
                        oSheetEditCF.cellValueBaseProperty.databarCustomAttr.bSameAsPositiveBorder = false;
                        break;
                }
                break;
            case 6:
                // Group 6 only sets rule type 20 on the current state, with no clear() and no
                // other fields. It then pushes the preset and sends sheetCharInput. It returns
                // early, so m_oSheetCoreStatusHelper.update() is never called on this path.
                oSheetEditCF.eRuleType = 20;
                setSheetCFPreset(oSheetEditCF);

                // The char-input call comes after the preset is pushed, so the core receives the
                // type-20 rule first.
                m_oCoreInterface.sheetCharInput();
                return;
        }

        // Every other group reaches this point, including an unmatched group or type. In that case
        // the unchanged edit state is pushed again.
        setSheetCFPreset(oSheetEditCF);
        // The status helper is refreshed only after the preset has been handed to the core. This
        // field must be set before this method runs, or a NullPointerException follows.
        m_oSheetCoreStatusHelper.update();
    }

}
