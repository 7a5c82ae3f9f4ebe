package com.privenex.office.uxcontrol.uicontrol.slide;

public class UiSlideColorPalleteDialogFragment extends android.support.v4.app.DialogFragment {
}
