package com.privenex.office.uxcontrol.uicontrol.slide;

public class UiSlideCreateDialog {
}
