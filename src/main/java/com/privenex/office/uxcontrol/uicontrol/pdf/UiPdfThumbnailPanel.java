package com.privenex.office.uxcontrol.uicontrol.pdf;

public class UiPdfThumbnailPanel extends UiPdfThumbnailPanelBase {
}
