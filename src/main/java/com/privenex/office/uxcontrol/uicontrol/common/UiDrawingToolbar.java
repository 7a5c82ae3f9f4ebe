package com.privenex.office.uxcontrol.uicontrol.common;

public class UiDrawingToolbar extends com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar {
}
