/*
 * Turns the shared color palette into a pen-color picker. It reuses the parent's view, switches on
 * the premium check of its premium frame, lists nothing above the grid and one "more color" entry
 * below it, and asks for six columns at a width of 276. The palette opens on the color stored for
 * the engine's current pen mode, or on black when no color is stored or the user passes neither
 * service check. Picking a color stores it for that pen mode next to the existing pen size, sends
 * it to the engine with setSlideShowPenColor and closes the popup.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UDM;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.office.uxcontrol.fragment.common.UiColorPaletteFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiColorPaletteView;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiPenDrawingData;

import java.util.ArrayList;

public class UiPenColorPaletteFragment extends UiColorPaletteFragment {

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(a_inflater, container, savedInstanceState);

        // Gives the premium frame the Pen_color message type and turns on its service check, so
        // the palette is tied to the premium state.
        UiPremiumFrameLayout premiumLayout = (UiPremiumFrameLayout) v.findViewById(R.id.premiumFrameLayout);
        premiumLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_color);
        premiumLayout.setPremiumServiceCheckActivate(true);

        return v;
    }

    @Override
    protected void setUpperListViewItems(ArrayList<ColorPaletteListItem> a_oListLins) {
    }

    @Override
    protected void setBottomListViewItems(ArrayList<ColorPaletteListItem> a_oListLins) {
        // The only bottom entry is the MoreColor item, passed with a null third argument.
        a_oListLins.add(new ColorPaletteListItem(R.string.common_color_more_color, R.drawable.p7_rb_ico_colorother, null, ColorPaletteListItemType.MoreColor));
    }

    @Override
    protected void onColorChanged(UiColorPaletteView view, int value, int type) {
        // The pen mode is read again on every change, so the color is saved under whatever mode
        // the engine is in at that moment.
        int penMode = mCoreInterface.getPenMode();
        UiPenDrawingData.PenData penData = UiPenDrawingData.getPenData(getActivity(), penMode);
        // A mode with no stored data has no size to keep, so nothing is saved for it.
        if (penData != null) {
            // Rewrites the stored entry with the new color but the old size, so changing the color
            // never resets the thickness saved by UiPenThicknessFragment.
            UiPenDrawingData.setPenData(getActivity(), penMode, value, penData.penSize);
        }

        // The engine gets the color even when no entry is stored, so the pen still draws in the
        // new color.
        mCoreInterface.setSlideShowPenColor(value);

        UiNavigationController.getInstance().dismiss();
    }

    @Override
    protected int getColorFromEngine() {
        // Uses the same per-mode lookup as onColorChanged. For example, a premium user whose mode
        // stores red gets red, while a user failing both checks gets black whatever is stored.
        int penMode = mCoreInterface.getPenMode();

        UiPenDrawingData.PenData penData = UiPenDrawingData.getPenData(getActivity(), penMode);

        // 펜 설정 값이 없거나, 펜 색상 변경권한이 없는경우 검은색.
        boolean enabled = PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser();
        return (penData == null || !enabled) ? Color.BLACK : penData.penColor;
    }

    @Override
    public UDM.preferenceColor getPreferenceColor() {
        // Makes the base palette use the INK_COLORS preference entry.
        return UDM.preferenceColor.INK_COLORS;
    }

    @Override
    public String getTitleString(Activity activity) {
        return "";
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        // The fixed width is paired with the six columns from setNumColumns.
        return 276;
    }

    @Override
    protected int setNumColumns() {
        return 6;
    }

    @Override
    public boolean doNotUseOpacityInColorPicker() {
        // Returning true asks the base class to leave opacity out of the color picker.
        return true;
    }

    @Override
    public boolean isEnable(RibbonCommandEvent a_oRibbonCommandEvent) {
        boolean ret = false;
        boolean isProtectSheet = CoCoreFunctionInterface.getInstance().isSheetProtected(CoCoreFunctionInterface.getInstance().getCurrentSheetIndex());
        if(isProtectSheet == false) {
            // 서비스 대상 확인.
            boolean enabled = PoLinkUserInfo.getInstance().isPremiumServiceUser() || PoLinkUserInfo.getInstance().isLgPlanServiceUser();
            if (enabled == false) {
                ret = true;
            } else if (super.isEnable(a_oRibbonCommandEvent)) {
                // 펜 모드에 따라서 활성화
                switch(CoCoreFunctionInterface.getInstance().getPenMode()) {
                case 1 :
                case 2 :
                case 5 :
                case 8 :
                    ret = true;
                    break;
                default :
                    break;
                }
            }
        }
        return ret;
    }
}
