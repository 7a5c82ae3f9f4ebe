package com.privenex.office.uxcontrol.uicontrol.common.memo;

public class UiPdfAnnotationMemoDialog {
}
