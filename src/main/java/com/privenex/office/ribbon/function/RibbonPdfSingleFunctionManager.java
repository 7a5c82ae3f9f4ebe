/*
 * Handles ribbon commands for the PDF viewer: annotation tools, annotation visibility, reflow
 * text, single-page view, full mode, and the bookmark and annotation list panels. execute runs a
 * command, isChecked reports whether its tool or mode is on, and isEnable reports whether it can
 * be used; unlisted events go to the base class. Each annotation tool maps to a numeric pen mode
 * through togglePenMode, and isChecked compares the core's current pen mode with the same number,
 * so the numbers in both methods must match for each event. mActivity and the inherited
 * mCoreInterface hold the shared state.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UserClasses;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.office.viewer.UxPdfViewerActivity;

public class RibbonPdfSingleFunctionManager extends RibbonSingleFunctionManager {

	private final int TEXT_BOX_FILL_COLOR	= -1;// Color.WHITE;
	private final int DEFAULT_FILL_COLOR	= 00;// Color.TRANSPARENT;
	
	UxPdfViewerActivity mActivity;
	
	
	public RibbonPdfSingleFunctionManager(Context context) {
		super(context);
		// The cast throws ClassCastException unless the context is a UxPdfViewerActivity.
		mActivity 		= (UxPdfViewerActivity) context;
	}
	
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event,Object... args){
		boolean bResult = true;
		
		switch(event){
		
		/** Annotation Tab **/
		case ANNOTATION_SHOW_HIDE:
			// isShow is the opposite of the current visibility, so each call flips whether
			// annotations are shown.
			boolean isShow = false;
			if (!mActivity.isShowAnnotation()){
				isShow = true;
			}
			
			if (!isShow){
				// Annotation hide 인 경우,
				// 관련 펜 모드는 모두 해제한다.
				releasePenMode();
				if(mActivity.isShowAnnotationPopup())
					mActivity.hideAnnotationNote();
			}
			mActivity.showAnnotation(isShow);
			break;
			
		case ANNOTATION_STICKY_NOTE:
			// The result of togglePenMode is ignored, so execute returns true even when the pen
			// mode was refused or released.
			togglePenMode(14);
			break;
			
		case ANNOTATION_HIGHLIGHTER:
			togglePenMode(11);
			break;
			
		case ANNOTATION_UNDER_LINE:
			togglePenMode(12);
			break;
			
		case ANNOTATION_STRIKEOUT:
			togglePenMode(13);
			break;
			
		case ANNOTATION_TEXTBOX:
			togglePenMode(22);
			break;
		case ANNOTATION_SQUARE:
			togglePenMode(17);
			break;
			
		case ANNOTATION_OVAL:
			togglePenMode(18);
			break;
			
		case ANNOTATION_ARROW:
			togglePenMode(15);
			break;
			
		case ANNOTATION_LINE:
			togglePenMode(16);
			break;
			
		case ANNOTATION_FREE_DRAW:
			togglePenMode(1);
			break;
			
		case ANNOTATION_LASSO:
			togglePenMode(9);
			break;
			
		case ANNOTATION_ERASE:
			togglePenMode(10);
			break;
			
		case ANNOTATION_CLEAR_ALL:
			// When checkUsage fails, nothing is removed and execute returns false.
			if (!mActivity.checkUsage()){
				bResult = false;
				break;
			}
			
			mActivity.getAnnotationManager().removeAllAnnotation();
			break;
		
			
		/** View 인 경우. **/
		case VIEW_REFLOW_TEXT:
			
			// Both branches end in setReflowModeForPDF; this branch runs when isChecked finds the
			// zoom mode already set to reflow text.
			if (isChecked(RibbonCommandEvent.VIEW_REFLOW_TEXT)){
				// Reflow mode가 선택된 경우 Off..
				mCoreInterface.setReflowModeForPDF();
			} else {
				// 이전 Reflow mode가 선택된 경우 Off 이므로, On...
				
				mActivity.hideAnnotationNote();
				mActivity.showAnnotation(false);
				// Turning reflow on hides annotations right away. After 300 ms on the activity
				// handler, it leaves single-page mode, calls the reflow switch and refreshes the
				// ribbon so the new zoom mode is shown.
				mActivity.getHandler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mActivity.setSinglePageMode(false);
						mCoreInterface.setReflowModeForPDF();
						mActivity.getRibbonProvider().updateRibbonUnitState();
					}
				}, 300);
			}
			
			break;
		case VIEWMODE_STRAIGHT_VIEW:
			
			// Page mode 1 is what isChecked reports as straight view checked. In that mode, if
			// reflow is on, the zoom is first set to fit-to-origin, then single-page mode is set
			// to true; any other page mode sets it to false.
			if (mActivity.getPageMode() == 1){
			
				if (isChecked(RibbonCommandEvent.VIEW_REFLOW_TEXT)){
					mCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN);
				}
				
				mActivity.setSinglePageMode(true);
			} else {
				mActivity.setSinglePageMode(false);
			}
			break;
			
			case PDF_FULL_MODE :
				mActivity.startPdfFullViewMode();
				break;

		case PDF_BOOKMARK:
			// Flips the current visibility; PDF_ANNOTATION below does the same for the annotation
			// list.
			mActivity.setTOCDialogVisible(!mActivity.isTOCDialogVisible());
			break;
		case PDF_ANNOTATION:
			mActivity.setAnnotationListVisible(!mActivity.isAnnotationListVisible());
			break;
				
		default:
			bResult = super.execute(category, event, args);
			break;		
		}
		
		return bResult;
	}
	
	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		// The result starts as true, and each tool case clears it when the core pen mode differs.
		// For example, pen mode 11 checks only the highlighter.
		boolean bResult = true;
		
		switch(event){
		
		/** Annotation Tab. **/
		case ANNOTATION_SHOW_HIDE:
			bResult = mActivity.isShowAnnotation();
			break;
			
		case ANNOTATION_STICKY_NOTE:
			if (mCoreInterface.getPenMode() != 14){
				bResult = false;
			}
			break;
			
		case ANNOTATION_HIGHLIGHTER:
			if (mCoreInterface.getPenMode() != 11){
				bResult = false;
			}
			break;
			
		case ANNOTATION_UNDER_LINE:
			if (mCoreInterface.getPenMode() != 12){
				bResult = false;
			}
			break;
			
		case ANNOTATION_STRIKEOUT:
			if (mCoreInterface.getPenMode() != 13){
				bResult = false;
			}
			break;
			
		case ANNOTATION_TEXTBOX:
			if (mCoreInterface.getPenMode() != 22){
				bResult = false;
			}
			
			break;
		case ANNOTATION_SQUARE:
			
			if (mCoreInterface.getPenMode() != 17){
				bResult = false;
			}
			break;
			
		case ANNOTATION_OVAL:
			if (mCoreInterface.getPenMode() != 18){
				bResult = false;
			}
			break;
			
		case ANNOTATION_ARROW:
			if (mCoreInterface.getPenMode() != 15){
				bResult = false;
			}
			break;
			
		case ANNOTATION_LINE:
			if (mCoreInterface.getPenMode() != 16){
				bResult = false;
			}
			break;
			
		case ANNOTATION_FREE_DRAW:
			if (mCoreInterface.getPenMode() != 1){
				bResult = false;
			}
			break;
			
		case ANNOTATION_LASSO:
			if (mCoreInterface.getPenMode() != 9){
				bResult = false;
			}
			break;
			
		case ANNOTATION_ERASE:
			if (mCoreInterface.getPenMode() != 10){
				bResult = false;
			}
			break;
			
		/** View 인 경우 **/
			
		case VIEW_REFLOW_TEXT:
			// Reflow counts as checked only while the zoom mode is fit-to-reflow-text;
			// VIEW_REFLOW_TEXT in execute relies on this.
			if (mCoreInterface.getZoomMode() != UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT){
				bResult = false;
			}
			break;
			
			
		case VIEWMODE_STRAIGHT_VIEW:
			if (mActivity.getPageMode() != 1){
				bResult = false;
			}
			
			break;
		case PDF_BOOKMARK:
			bResult = mActivity.isTOCDialogVisible();
			break;
		case PDF_ANNOTATION:
			bResult = mActivity.isAnnotationListVisible();
			break;
		default:
			bResult = super.isChecked(event);
			break;		
		}
		
		
		return bResult;
	}
	
	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		
		boolean bResult = true;
		
		switch(event){
		
		/** Annotation tab. **/
		case ANNOTATION_SHOW_HIDE:
			// The show/hide toggle is disabled while reflow text is active.
			if (mCoreInterface.getZoomMode() == UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT){
				bResult = false;
			}
			break;
			
		case ANNOTATION_STICKY_NOTE :
		case ANNOTATION_HIGHLIGHTER :
		case ANNOTATION_UNDER_LINE : 
		case ANNOTATION_STRIKEOUT :
		case ANNOTATION_TEXTBOX : 
		case ANNOTATION_SQUARE : 
		case ANNOTATION_OVAL:
		case ANNOTATION_ARROW :
		case ANNOTATION_LINE :
		case ANNOTATION_FREE_DRAW :
		case ANNOTATION_LASSO :
		case ANNOTATION_ERASE :
			// Every drawing tool needs an editable document and a zoom mode other than reflow
			// text.
			if (!mActivity.isEditAble() || mCoreInterface.getZoomMode() == UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT)
				bResult = false;
			break;
			
		case ANNOTATION_CLEAR_ALL:
			// Clear-all is also disabled until the whole document has loaded, and that check runs
			// before the edit and reflow checks.
			if (!mActivity.isTotalLoadCompleted()){
				bResult = false;
				break;
			}
			
			if (!mActivity.isEditAble() || mCoreInterface.getZoomMode() == UserClasses.VIEW_MODE.VIEW_FIT_TO_REFLOW_TEXT)
				bResult = false;
			break;
		
		default:
			bResult = super.isEnable(event);
			break;		
			
		}
		return bResult;
	}
	
	/**
	 * Returns true only when the new pen mode was set. It returns false when usage or premium
	 * checks stop it, or when the mode is released instead.
	 */
	private boolean togglePenMode(int penMode) {
	
		boolean ret 			= false;
		boolean checkPrenmium 	= true;
		UiPremiumFrameLayout.PremiumFrameLayoutMessageType type = null;
		
		// 1: free draw, 9: lasso, 10: erase 는 사용 가능 여부를 먼저 확인한다.
		switch(penMode){
			case 1:
			case 9:
			case 10:
				checkPrenmium = mActivity.checkUsage();
				break;
		}
		
		if( checkPrenmium == false ) {
			return ret;
		}
		
		// Modes 9 and 10, and any mode not listed, leave type null.
		switch(penMode){
		case 14:
		case 22:
			type = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation;
			break;
			
		case 18:
		case 16:
		case 15:
		case 17:
			type = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation_Figure;
			break;
		case 1:
			type = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation_line;
			break;
		case 11:
		case 13:
		case 12:
			type = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Annotation_textMarking;
			break;
		default:
			break;
		}
	
		// A non-premium user picking a mode other than 1 sees the premium dialog and stops, but
		// only when type is set; modes 9 and 10 pass on without a dialog. Premium users, and mode
		// 1, log the type (which may be null) and must pass checkUsage again, so modes 1, 9 and 10
		// are checked twice for them.
		if (!mActivity.isPremiumUserOrLGplan() && penMode != 1){
			// 프리미엄 사용자가 아니면 free draw를 제외하고 프리미엄 안내를 띄운다.
			if( type != null ) {
				mActivity.showPremiumDialog(type);
				return ret;
			}
		} else {
			DocumentLogManager.getInstance().recordPremiumLog(type);
			if(!mActivity.checkUsage()) return ret;
		}

		// When checkReleasePenMode reports true, the mode is released and ret stays false.
		if (checkReleasePenMode(penMode)){
			releasePenMode();
		} else {
			
			// Annotations are made visible if hidden, then the pen mode is set and any selected
			// annotation is cleared.
			if (!mActivity.isShowAnnotation())
				mActivity.showAnnotation(true);
			
			mCoreInterface.setPenMode(penMode, true);
			
			// 선택된 주석을 해제한다.
			mActivity.clearSelectAnnotation();
			ret = true;
		}
		
		return ret;
	}
 
}
