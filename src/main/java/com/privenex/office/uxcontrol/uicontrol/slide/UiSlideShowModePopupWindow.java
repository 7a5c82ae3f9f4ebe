package com.privenex.office.uxcontrol.uicontrol.slide;

public class UiSlideShowModePopupWindow extends android.widget.PopupWindow {
}
