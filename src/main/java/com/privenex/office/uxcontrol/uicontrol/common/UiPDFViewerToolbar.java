package com.privenex.office.uxcontrol.uicontrol.common;

public class UiPDFViewerToolbar extends com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiBaseDrawingToolbar {
}
