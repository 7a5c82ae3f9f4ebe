package com.privenex.office.uxcontrol.uicontrol.slide;

public class UiSlideShowPopupMenuWindow extends android.widget.PopupWindow {
}
