/*
 * Builds the percentage-format panel: one decimal-places picker limited to 0 to 30 in steps of 1,
 * seeded with the integer from getFormatPercentageInfo. Each change is truncated to an int and
 * sent directly to setFormatPercentInfo. There is no read-modify-write because the setting is a
 * single number. The listener is attached last, so the initial setValue is not reported back to
 * the engine.
 */
package com.privenex.office.uxcontrol.fragment.sheet.number;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;

public class UiPercentageFormatFragment extends UiCommonBaseFragment {

    protected UiHorizontalNumberPicker  decimalPlacesNumberPicker;  // number of decimal places

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.string_sheet_contextmenu_format_numbers_percent);
    }

    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_frame_sheet_format_percentage, container, false);
        // Decimal-place count currently applied by the engine, read once when the view is created.
        int formatPercentageInfo  =CoCoreFunctionInterface.getInstance().getFormatPercentageInfo();
        decimalPlacesNumberPicker  = (UiHorizontalNumberPicker) view.findViewById(R.id.decimal_places_numberpicker);
        decimalPlacesNumberPicker.setUnit("decimal places");
        decimalPlacesNumberPicker.setMinValue(0);
        decimalPlacesNumberPicker.setMaxValue(30);
        decimalPlacesNumberPicker.setStep(1);
        // UpdateValues runs after the bounds and step are set and before setValue.
        decimalPlacesNumberPicker.UpdateValues();

        decimalPlacesNumberPicker.setFormatter(new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value) {
                // Shows the float value as a whole number, so 2.0 displays as 2.
                return Integer.toString((int)value);
            }
        });
        decimalPlacesNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
        decimalPlacesNumberPicker.setUseCustomKeypadDialogForTablet(false);
        decimalPlacesNumberPicker.setValue(formatPercentageInfo);
        decimalPlacesNumberPicker.setOnValueChangedListener(new UiHorizontalNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(View picker, float oldVal, float newVal) {
                // The cast truncates toward zero, so a picker value of 4.0 sends 4.
                int val = (int)newVal;
                CoCoreFunctionInterface.getInstance().setFormatPercentInfo(val, true);
            }
        });
        return view;
    }
}
