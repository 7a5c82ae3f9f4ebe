package com.privenex.office.uxcontrol.uicontrol.pdf.helper;

public class UiPdfAnnotationDialogHelper {
}
