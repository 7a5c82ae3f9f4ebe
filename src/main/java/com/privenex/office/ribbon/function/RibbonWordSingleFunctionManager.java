/*
 * Routes Word and HWP editor ribbon commands to the document core (mCoreInterface) and the editing
 * activity, and falls back to RibbonSingleFunctionManager for events it does not list. execute
 * changes state, while isEnable and isChecked read state back so the ribbon can draw each button.
 * Toggles such as formatting marks and memo display flip the same core value that isChecked
 * reports. View mode commands also persist the reflow and full width choices to shared preferences
 * under hwp_ or word_ keys. Most branches cast the context to UxWordEditBaseActivity.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.word.UxWordEditBaseActivity;

public class RibbonWordSingleFunctionManager extends RibbonSingleFunctionManager {

	public RibbonWordSingleFunctionManager(Context context) {
		super(context);
	}

	/**
	 * Listed events return true, including NIGHT_MODE, which does nothing. Only the default branch
	 * takes its result from the base class.
	 */
	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... objects) {
		boolean bResult = true;

		switch ( event ) {
		case PARAGRAPH_FORMATTING_MARK :
			((UxWordEditBaseActivity)mContext).showEditSymbol(mCoreInterface.isShowEditSymbol() ? false : true);
			break;
		case NEW_PAGE :
			mCoreInterface.setPageBreakEvent(8);
			break;
		case DIVIDE_PAGE :
			mCoreInterface.insertString("", 1, 0, 0); // Dummy Insert for refresh.
			mCoreInterface.setPageBreakEvent(1);
			break;
		// The steps run in this order: the core inserts the note, the surface view re-reads the
		// caret, and then the activity shows the keyboard, so the keyboard opens with the caret
		// the view has just updated.
		case INSERT_FOOTNOTE:
			mCoreInterface.setRefNote(0);
			((UxDocViewerBase)mContext).getSurfaceView().updateCaretPos();
			((UxWordEditBaseActivity)mContext).insertObjectShowImeIgnoreRibbon();
			break;
		case INSERT_ENDNOTE:
			mCoreInterface.setRefNote(3);
			((UxDocViewerBase)mContext).getSurfaceView().updateCaretPos();
			((UxWordEditBaseActivity)mContext).insertObjectShowImeIgnoreRibbon();
			break;

		// Leaving header/footer navigation also refreshes the caret on the surface view.
		case HEADER_FOOTER_CLOSE:
			mCoreInterface.setHeaderFooterNavigation(2);
			((UxDocViewerBase)mContext).getSurfaceView().updateCaretPos();
			break;
		case SPELL_CHECK:

			((UxWordEditBaseActivity)mContext).toggleSpellChecker();
			break;
		case SHOW_MEMO :
			// 함수조건에 Context의 Type을 체크하는 부분이 있어 별도로 처리 한다.
			if(mContext instanceof UxHwpEditorActivity)
			{
				// isChecked(SHOW_MEMO) returns getTrackMarkupShowState(0), so this path hides the
				// memo shade when that state is true and shows it otherwise.
				if( isChecked(event))
					mCoreInterface.hideMemoShade();
				else
					mCoreInterface.showMemoShade();
			}
			else
			{
				// Example: a state of true becomes false and the activated memo is cleared with
				// -1. A state of false becomes true with no memo change.
				if(mCoreInterface.getTrackMarkupShowState(0))// 숨겨진 문서인경우 
				{
					mCoreInterface.setTrackMarkupShowState(false, 0);		// 모두 눌러서 숨김을 풀 경우 이전에 선택된 메모 Activate를 취소한다.
					mCoreInterface.setMemoActivated( -1 );
				}
				else
					mCoreInterface.setTrackMarkupShowState(true, 0);		// 모두 눌러서 숨김을 푼다. 
			}
			break;

		case REVIEW_TRACK_CHANGE :
			mCoreInterface.toggleTrackChangesMode();
			break;

		case REVIEW_TRACK_CHANGE_PREVIOUS :
			mCoreInterface.setWordTrackPrev();
			break;

		case REVIEW_TRACK_CHANGE_NEXT :
			mCoreInterface.setWordTrackNext();
			break;

		// Returning to print layout first turns off whichever of reflow and full width view is
		// active, then stores both as false.
		case VIEW_PRINT_LAYOUT :
			if(((UxWordEditBaseActivity)mContext).isReflowTextMode())
			{
				((UxWordEditBaseActivity)mContext).setTextReflow(false);
			}
			if(((UxWordEditBaseActivity)mContext).isFullWidthViewMode())
			{
				((UxWordEditBaseActivity)mContext).setFullWidthView(false);
			}
			// A document ext type of 3 selects the hwp_ preference keys; any other type uses the
			// word_ keys.
			if( mCoreInterface.getDocumentExtType() == 3 )
			{
				saveSharedPreferences("hwp_reflowtext", false);
				saveSharedPreferences("hwp_full_with_view", false);
			}
			else
			{
				saveSharedPreferences("word_reflowtext", false);
				saveSharedPreferences("word_full_with_view", false);
			}

			break;

		// Reflow and full width view exclude each other: selecting one stores it as true and the
		// other as false.
		case VIEW_REFLOW_TEXT :
			((UxWordEditBaseActivity)mContext).setTextReflow(true);
			if( mCoreInterface.getDocumentExtType() == 3 )
			{
				saveSharedPreferences("hwp_reflowtext", true);
				saveSharedPreferences("hwp_full_with_view", false);
			}
			else
			{
				saveSharedPreferences("word_reflowtext", true);
				saveSharedPreferences("word_full_with_view", false);
			}

			break;

		case VIEW_WITHOUT_MARGIN :
			((UxWordEditBaseActivity)mContext).setFullWidthView(true);
			if( mCoreInterface.getDocumentExtType() == 3 )
			{
				saveSharedPreferences("hwp_full_with_view", true);
				saveSharedPreferences("hwp_reflowtext", false);
			}
			else
			{
				saveSharedPreferences("word_full_with_view", true);
				saveSharedPreferences("word_reflowtext", false);
			}

			break;

		// The ruler and the banner are shown alternately, so showing one hides the other.
		case VIEW_RULER :
		{
			UxWordEditBaseActivity wEditAct = (UxWordEditBaseActivity)mContext;
			if( wEditAct.isShowRulerBar() ) {
				wEditAct.hideRulerBar();
				wEditAct.showBanner();
			} else {
				wEditAct.showRulerBar();
				wEditAct.hideBanner();
			}
			break;
		}
		case MOBILE_VIEW :
			UxWordEditBaseActivity wEditAct = (UxWordEditBaseActivity)mContext;
			wEditAct.setMobileViewMode( wEditAct.isMobileViewMode() ? false : true );
			break;

		case NIGHT_MODE :
			break;

		default:
			bResult = super.execute(category, event, objects);
		}

		return bResult;
	}

	/**
	 * Starts from false, so each listed event stays disabled unless its condition holds.
	 */
	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		boolean bEnable = false;

		switch ( event ) {

		case NEW_PAGE :
		case DIVIDE_PAGE :
			// Page breaks are enabled only when the caret frame type is 1.
			if((mCoreInterface.getCaretInfo().nFrameType == 1))
				bEnable = true;
			break;

		case INSERT_FOOTNOTE:
		case INSERT_ENDNOTE:

			// Notes cannot be inserted in reflow text mode. Otherwise a caret state of 1 or 2,
			// together with canNote returning true, enables them.
			if( ((UxWordEditBaseActivity)mContext).isReflowTextMode() ) {
				break;
			}

			if(mCoreInterface.getCaretInfo().bCaret == 1 && mCoreInterface.canNote())
			{
				bEnable = true;
			}
			else if(mCoreInterface.getCaretInfo().bCaret == 2 && mCoreInterface.canNote())
			{
				bEnable = true;
			}
			break;

		case SPELL_CHECK :
			bEnable = ((UxWordEditBaseActivity)mContext).isSupportSpellChecker();
			break;
		case VIEW_PRINT_LAYOUT :
		case VIEW_REFLOW_TEXT :
		case VIEW_WITHOUT_MARGIN :

			// mobile view mode일때 disable
			bEnable = !((UxWordEditBaseActivity)mContext).isMobileViewMode();
			break;
		case SHOW_MEMO:
			// SHOW_MEMO stays disabled until the first load completes, then falls through to the
			// base class check.
			if( !((UxWordEditBaseActivity)mContext).isFirstLoadCompleted())
				break;
		default:
			bEnable = super.isEnable(event);
		}

		return bEnable;
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event){

		boolean bChecked = false;
		
		switch ( event ) {
			case PARAGRAPH_FORMATTING_MARK :
					bChecked = mCoreInterface.isShowEditSymbol();
				break;

			case SPELL_CHECK:

				UxWordEditBaseActivity HwpWordEditBaseActivity = (UxWordEditBaseActivity)mContext;
				bChecked = HwpWordEditBaseActivity.isSpellCheckerRunning();
				break;

			case SHOW_MEMO :
				{
					bChecked = mCoreInterface.getTrackMarkupShowState(0);	// 숨김인 상태 
				}
				break;

			case REVIEW_TRACK_CHANGE :
				bChecked = mCoreInterface.isTrackMode();
				break;

			case VIEW_PRINT_LAYOUT :
				// Print layout is checked from isNormalViewMode, which the activity reports on its
				// own.
				bChecked = ((UxWordEditBaseActivity)mContext).isNormalViewMode();
				break;

			case VIEW_REFLOW_TEXT :
				bChecked = ((UxWordEditBaseActivity)mContext).isReflowTextMode();
				break;

			case VIEW_WITHOUT_MARGIN :
				bChecked = ((UxWordEditBaseActivity)mContext).isFullWidthViewMode();
				break;

			case VIEW_RULER :
				bChecked = ((UxWordEditBaseActivity)mContext).isShowRulerBar();
				break;

			case MOBILE_VIEW :
				bChecked = ((UxWordEditBaseActivity)mContext).isMobileViewMode();
				break;

			default:
				bChecked = super.isChecked(event);
		}

		return bChecked;		
	}
}
