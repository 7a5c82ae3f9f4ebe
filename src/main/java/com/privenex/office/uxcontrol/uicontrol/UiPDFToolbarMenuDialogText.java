/*
 * Builds the PDF text-markup toolbar dialog (highlight, underline, strikeout) on top of
 * UiPDFToolbarMenuDialog. It supplies the three menu rows and marks the premium frame for
 * annotation when the view is created. It reports which row shows as checked by comparing the row
 * position with the core engine's current pen mode.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;

public class UiPDFToolbarMenuDialogText extends UiPDFToolbarMenuDialog {

	/**
	 * These positions index the rows returned by getToolbarMenuList, so their order must match
	 * that array: row 0 is highlight, row 1 underline, row 2 strikeout.
	 */
	public static final int HIGHLIGHT = 0;
	public static final int UNDER_LINE = 1;
	public static final int STRIKEOUT = 2;

	@Override
	protected View onCreateView(){
		View view = super.onCreateView();
		// Pdf annotation은 premium 처리가 되어야하는 영역이다
		UiPremiumFrameLayout premiumFrameLayout = (UiPremiumFrameLayout)view.findViewById(R.id.premiumFrameLayout);
		premiumFrameLayout.setMessageType(UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation);
		premiumFrameLayout.setPremiumServiceCheckActivate(true);
		return view;
	}

	public UiPDFToolbarMenuDialogText(Activity a_oActivity, int a_nSelectId) {
		super(a_oActivity, a_nSelectId);
	}
	
	public UiPDFToolbarMenuDialogText(Activity a_oActivity, int a_nSelectId, ImageButton aImagebtn) {
		// The dialog width comes from a dimension resource and is passed to the parent constructor
		// with the anchor button.
		super(a_oActivity, a_nSelectId, aImagebtn, a_oActivity.getResources().getDimensionPixelSize(R.dimen.pdf_annotation_check_dialog_width));
	}
	
	@Override
	@NonNull
	protected int[][] getToolbarMenuList() {
		// Each row is {title string resource, drawable resource}, and the row index is the
		// position later passed to isChecked.
		return new int[][]{
			{R.string.dm_PDFHighlight,				R.drawable.p7_rb_btn_pdfhighlighter},
			{R.string.string_word_subtoolbar_fontstyle_underline,	R.drawable.p7_rb_btn_pdfunderline},
			{R.string.dm_PDFStrikeOut,				R.drawable.p7_rb_btn_pdfstrikethrough},
			};
	}
	
	@Override
	protected boolean isChecked(int pos) {
		// A position outside the three constants falls through the switch and stays unchecked, as
		// does any row whose pen mode does not match.
		boolean isChecked = false;
		int penMode = CoCoreFunctionInterface.getInstance().getPenMode();
		// pen modes: 11 highlighter, 12 underline, 13 strikeout
		switch (pos) {
		case UiPDFToolbarMenuDialogText.HIGHLIGHT:
			if ( penMode == 11 )
				isChecked = true;
			break;

		case UiPDFToolbarMenuDialogText.UNDER_LINE:
			if ( penMode == 12 )
				isChecked = true;
			break;

		case UiPDFToolbarMenuDialogText.STRIKEOUT:
			if ( penMode == 13 )
				isChecked = true;
			break;
		}
		return isChecked;
	}
}
