/*
 * Builds the scientific-format panel, reusing the percentage layout and the same decimal-places
 * picker setup with range 0 to 30 and step 1. The picker starts at the integer from
 * getFormatScientificInfo. Each change is truncated to an int and passed to
 * setFormatScientificInfo. The listener is attached only after the initial setValue, so seeding
 * writes nothing back.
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

public class UiScientificFormatFragment extends UiCommonBaseFragment {
    @Override
    protected int getPopupFragmentWidthFromChild() {
        return -1;
    }

    @Override
    public String getTitleString(Activity activity) {
        return activity.getResources().getString(R.string.string_sheet_contextmenu_format_numbers_scientific);
    }

    /**
     * Found in the shared percentage layout by the same decimal_places_numberpicker id.
     */
    private UiHorizontalNumberPicker decimalPlacesNumberPicker;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // shares the percentage format layout
        View view = inflater.inflate(R.layout.fragment_frame_sheet_format_percentage, container, false);
        // Decimal-place count currently applied by the engine for scientific format, read once
        // here.
        int formatScientificInfo  =CoCoreFunctionInterface.getInstance().getFormatScientificInfo();
        decimalPlacesNumberPicker  = (UiHorizontalNumberPicker) view.findViewById(R.id.decimal_places_numberpicker);
        decimalPlacesNumberPicker.setUnit("decimal places");
        decimalPlacesNumberPicker.setMinValue(0);
        decimalPlacesNumberPicker.setMaxValue(30);
        decimalPlacesNumberPicker.setStep(1);
        decimalPlacesNumberPicker.UpdateValues();

        decimalPlacesNumberPicker.setFormatter(new UiHorizontalNumberPicker.Formatter() {
            @Override
            public String format(float value) {
                // Displays whole numbers, so 5.0 shows as 5.
                return Integer.toString((int)value);
            }
        });
        decimalPlacesNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
        decimalPlacesNumberPicker.setUseCustomKeypadDialogForTablet(false);
        decimalPlacesNumberPicker.setValue(formatScientificInfo);
        decimalPlacesNumberPicker.setOnValueChangedListener(new UiHorizontalNumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(View picker, float oldVal, float newVal) {
                // The truncating cast gives the engine an integer count of decimal places, such as
                // 3 for 3.0.
                int val = (int)newVal;
                CoCoreFunctionInterface.getInstance().setFormatScientificInfo(val, true);
            }
        });
        return view;
    }
}
