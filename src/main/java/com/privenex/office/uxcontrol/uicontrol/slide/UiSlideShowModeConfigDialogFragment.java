package com.privenex.office.uxcontrol.uicontrol.slide;

public class UiSlideShowModeConfigDialogFragment extends android.support.v4.app.DialogFragment {
}
