/*
 * Shows a 1–40 pt number picker for pen thickness and maps its value to and from the engine's size
 * scale of up to 500, which UiPenDrawingData stores for each pen mode. onCreateView builds the
 * picker, registers this fragment as its value listener and posts the stored size, so the picker
 * gets it after the current message rather than during view creation. Each change stores the
 * scaled size with the existing color and sends it to the engine, cut to three fifths for pen
 * modes 1 and 5. isEnable applies the same sheet-protection, service and pen-mode rules as the pen
 * color palette.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.office.uxcontrol.fragment.common.UiLineThicknessFragment;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiPenDrawingData;

/**
 * @brief 펜두께를 설정하는 Fragment
 */
public class UiPenThicknessFragment extends UiLineThicknessFragment {

    @Override
    public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds its own view from fragment_line_thickness instead of calling super.onCreateView,
        // so it sets the inherited mView, mCoreInterface and mLlWidthValue itself.
        mView = a_inflater.inflate(R.layout.fragment_line_thickness, container, false);

        mCoreInterface = CoCoreFunctionInterface.getInstance();
        mLlWidthValue = (UiHorizontalNumberPicker) mView.findViewById(R.id.line_width);

        mLlWidthValue.setUnit("pt");
        // The 1 to 40 range matches the 40 used for scaling in onValueChange and getPenSize.
        mLlWidthValue.setMinValue(1.0f);
        mLlWidthValue.setMaxValue(40.0f);
        mLlWidthValue.setStep(1.0f);
        mLlWidthValue.setVariationValue(1);

        mLlWidthValue.UpdateValues();
        mLlWidthValue.setUseCustomKeypadDialogForTablet(false);
        
        UiHorizontalNumberPicker.Formatter oFormatter = new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float f) {
                // Shows whole points only; for example, 12.6 is shown as "13".
                return Integer.toString(Math.round(f));
            }
        };
        mLlWidthValue.setFormatter(oFormatter);

        mLlWidthValue.setOnValueChangedListener(this);
        // The stored size is applied later through the picker's message queue, not in the middle
        // of onCreateView.
        mLlWidthValue.post(new Runnable() {
            @Override
            public void run() {
                mLlWidthValue.setValue(getPenSize());
            }
        });

        // Gives the premium frame the Pen_size message type and turns on its service check.
        UiPremiumFrameLayout premiumLayout = (UiPremiumFrameLayout) mView.findViewById(R.id.premiumFrameLayout);
        premiumLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_size);
        premiumLayout.setPremiumServiceCheckActivate(true);

        return mView;
    }

    @Override
    public void onValueChange(View picker, float oldVal, float newVal) {
        // Storage needs the activity, so a change that arrives after detaching is ignored.
        if (getActivity() == null) {
            return;
        }

        int penMode = mCoreInterface.getPenMode();

        // 펜 모드에 따라서 저장할 펜 setting이 다름.
        // 수치값의 변경
        // 펜 모드 1, 5 일 경우 펜 크기의 3/5
        UiPenDrawingData.PenData penData = UiPenDrawingData.getPenData(getActivity(), penMode);
        int nCoreValue = (int) newVal;
        // The cast truncates first, so 12.9 becomes 12, and 12 * 500 / 40 gives 150. Integer
        // division drops fractions, so 1 pt gives 12 and 40 pt gives 500.
        nCoreValue = nCoreValue * 500 / 40;
        // Stores the unreduced size and keeps the saved color. If the mode has no entry, nothing
        // is stored, but the engine still gets the size below.
        if (penData != null) UiPenDrawingData.setPenData(getActivity(), penMode, penData.penColor, nCoreValue);
        if (penMode == 1 || penMode == 5) {
            // For modes 1 and 5 only the engine value shrinks, so 150 becomes 150 * 3 / 5 = 90
            // while the stored value stays 150.
            nCoreValue = nCoreValue * 3 / 5;
        }
        mCoreInterface.setPenSize(nCoreValue);
    }

    private int getPenSize() {
        int penMode = mCoreInterface.getPenMode();
        UiPenDrawingData.PenData penData = UiPenDrawingData.getPenData(getActivity(), penMode);
        // Reverses the scaling. A stored 150 gives 150 * 40 / 500.0 = 12.0, shown as 12. A stored
        // 12 gives 0.96, which rounds to 1. The max with 1, and the fallback when no entry exists,
        // keep the result at or above the picker minimum.
        return penData != null ? Math.max(Math.round((penData.penSize * 40) / 500.0f), 1) : 1;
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

    @Override
    public boolean needRemoveBottomPadding() {
        return true;
    }
}
