package com.privenex.office.uxcontrol.uicontrol.pdf;

public abstract class UiPdfThumbnailPanelBase {

	public static class PageItem {
	}
}
