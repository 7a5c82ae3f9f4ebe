package com.privenex.office.uxcontrol.uicontrol.common;

public class UiHwpDrawingToolbar extends com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar {
}
