package com.privenex.office.uxcontrol.uicontrol.common;

public class UiTableInlinePopup {
}
