/*
 * Routes ribbon button events on the office document screens to the shared core engine interface
 * and to the hosting activity. execute performs the action for an event, while isEnable and
 * isChecked report button state by querying the same engine and activity, so toggles such as bold
 * read back what execute changed. The host Context is cast to whichever activity type each action
 * needs. All pen actions go through setPenMode, which gates some pen kinds behind a premium check,
 * swaps in a free-draw gesture detector, turns the pen off when the active kind is chosen again,
 * and calls finishPenMode to restore the normal detector.
 */
package com.privenex.office.ribbon.function;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.akaribbon.rule.AbstractRibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.gesture.UxFreeDrawGestureDetector;
import com.privenex.office.gesture.UxGestureDetector;
import com.privenex.office.hwp.UxHwpEditorActivity;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiPremiumFrameLayout;
import com.privenex.office.uxcontrol.fragment.common.UiChartDataSheetDialogFragment;
import com.privenex.office.uxcontrol.fragment.common.UiResizeOptionFragment;
import com.privenex.office.uxcontrol.fragment.common.UiResizeRotateFragment;
import com.privenex.office.uxcontrol.fragment.common.UiRotateOptionFragment;
import com.privenex.office.uxcontrol.fragment.common.UiTableCellSplitFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiDataSheetActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiResizeActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiResizeRotateActivity;
import com.privenex.office.uxcontrol.uicontrol.common.UiRotateActivity;
import com.privenex.office.uxcontrol.uicontrol.common.pendrawing.UiPenDrawingData;
import com.privenex.office.voicememo.UxVMemoEditorActivity;
import com.privenex.office.word.UxWordEditBaseActivity;
import com.privenex.util.DeviceUtil;

import java.util.List;

/**
 * A single ribbon command object that answers every function event, so its execute, isEnable and
 * isChecked each switch on the event rather than being split per button.
 */
public class RibbonSingleFunctionManager extends AbstractRibbonCommand {

    /**
     * Host activity; many branches cast it to UxDocEditorBase, UxDocViewerBase or a specific
     * editor without an instanceof check, and such a cast throws ClassCastException if the host is
     * not of that type.
     */
    protected Context mContext;

    /**
     * Holds the shared instance from CoCoreFunctionInterface.getInstance(), the same object that
     * isChecked and hasParaAlign fetch directly.
     */
    protected CoCoreFunctionInterface mCoreInterface = CoCoreFunctionInterface.getInstance();

    public RibbonSingleFunctionManager(Context context) {
        mContext = context;
    }

    public final Context getContext() {
        return mContext;
    }

    /**
     * Every event handled here reports the FUNCTION category, whatever the event is.
     */
    @Override
    public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
        return RibbonCommandCategory.FUNCTION;
    }

    /**
     * Returns true when the event was recognised and dispatched, false when it is unknown or a
     * view mode change is in progress; values is not read.
     */
    @Override
    public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... values) {
        // An open crop is cancelled before any command runs, so a pending crop is dropped rather
        // than applied when another button is pressed.
        if(mCoreInterface.getIsCropMode()){
            mCoreInterface.cancelApplyCrop();
        }

        // Only viewer-based hosts can report a mode change; for any other host the flag stays
        // false and the command proceeds.
        boolean isDuringModeChange = false;
        if(mContext instanceof  UxDocViewerBase) {
            isDuringModeChange = ((UxDocViewerBase) mContext).getRibbonProvider().getDuringModeChange();
        }

        if (isDuringModeChange) {
            return false;
        }
        // Each handled case breaks to the final return true, so an action that does nothing for
        // the current host still counts as handled; only the default branch returns false.
        switch (event) {
        case FONT_BOLD:
            mCoreInterface.toggleBold();
            break;
        case FONT_ITALIC:
            mCoreInterface.toggleItalic();
            break;
        case INSERT_GALLERY:
            showGallery();
            break;
        case INSERT_PICTURE:
            ((UxDocEditorBase) mContext).insertCameraImage();
            break;
        case INSERT_TEXTBOX:
            ((UxDocEditorBase)mContext).insertHorizontalTextBox();
            break;
        case VIEW_READ_MODE:
            ((UxDocEditorBase)mContext).changeEditViewMode(1);
            break;
        case VIEW_DEFAULT:
            // Zoom is set on the engine first and the zoom rate is shown afterwards so the
            // displayed rate reflects the new mode; the one-page and page-width cases follow the
            // same order.
            mCoreInterface.setZoomMode(UserClasses.VIEW_MODE.VIEW_FIT_TO_ORIGIN);
            ((UxDocViewerBase)mContext).showZoomRate();
            break;
        case VIEW_ONE_PAGE:
            ((UxDocViewerBase) mContext).fitPageMode();
            ((UxDocViewerBase) mContext).showZoomRate();
            break;
        case VIEW_PAGE_WIDTH:
            ((UxDocViewerBase) mContext).fitWidthMode();
            ((UxDocViewerBase) mContext).showZoomRate();
            break;
        // Each pen button passes its own pen kind code to setPenMode, which turns that kind off
        // instead if it is already the engine's active pen mode; isChecked compares the engine
        // mode against the same codes.
        case PEN_INKMODE_PENCLE:
            setPenMode(2);
            break;
        case PEN_INKMODE_INK:
            setPenMode(1);
            break;
        case PEN_INKMODE_HIGHLIGHTER:
            setPenMode(5);
            break;
        case PEN_INKMODE_RULER:
            setPenMode(8);
            break;
        case PEN_INKMODE_ERASER:
            setPenMode(10);
            break;
        case PEN_INKMODE_CLEAR_ALL:
            mCoreInterface.removeAllViewerDrawing();
            break;
        // Passes 0 when drawings are currently shown and 1 when hidden, flipping their visibility.
        case PEN_SHOW_HIDE:
            mCoreInterface.setInfraPenShow((mCoreInterface.isViewerDrawingShow()) ? 0:1, 0);
            // Re-reads visibility after the flip; if drawings are now hidden, setPenMode(0)
            // releases the pen and restores the viewer or editor gesture detector.
            if(!mCoreInterface.isViewerDrawingShow()){
                setPenMode(0);
            }
            break;
        case PEN_INKMODE_LASSO:
            setPenMode(9);
            break;
        case VIEWMODE_EDIT_MODE:
            ((UxDocEditorBase)mContext).changeEditViewMode(0);
            break;
        // Acts as a toggle: the same button enters multi-selection when it is off and finishes it
        // when it is on.
        case OBJECT_MULTI_SELECTION:
            final UxDocEditorBase activity = (UxDocEditorBase)mContext;
            if (!activity.isMultiSelectionMode()) {
                activity.onMultiSelectionMode();
            } else {
                activity.finishMultiSelectionMode();
            }
            break;
        case OBJECT_INSERT_HORI_TEXTBOX:
            ((UxDocEditorBase)mContext).insertHorizontalTextBox();
            break;
        case OBJECT_INSERT_VERTI_TEXTBOX:
            ((UxDocEditorBase)mContext).insertVerticalTextBox();
            break;
        case REPLACE_PICTURE:
            ((UxDocEditorBase)mContext).replaceGalleryImage();
            break;
        case RESET_PICUTRE:
            // Brightness and contrast are zeroed on the fetched property and passed to
            // setImgEffect, then a fixed image style is applied to the shape.
            final EV.BWP_GRAP_ATTR_INFO oInfo = mCoreInterface.getImageProperty();
            oInfo.nBright = 0;
            oInfo.nContrast = 0;
            mCoreInterface.setImgEffect(oInfo.nBright, oInfo.nContrast, false, true);
            mCoreInterface.setShapeImageStyle(1, 2, true);
            break;
        // Toggles image mask mode the same way multi-selection is toggled.
        case CROP:
            final UxDocEditorBase activity2 = (UxDocEditorBase)mContext;
            if (activity2.isImageMaskMode()) {
                activity2.cancelImageMaskMode();
            } else {
                activity2.onImageMaskMode();
            }
            break;
        case TABLE_CELL_MERGE:
            mCoreInterface.mergeCells();
            break;
        case TABLE_CELL_SPLIT:
            showSplitFragment();
            break;
        case TABLE_DISTRIBUTE_HEIGHT:
            mCoreInterface.fitCellHeight();
            break;
        case TABLE_DISTRIBUTE_WIDTH:
            mCoreInterface.fitCellWidth();
            break;
        case CHART_CONVERT_ROWCOL:
            mCoreInterface.changeSlideChartRowCol();
            break;
        case OBJECT_UNGROUP:
            mCoreInterface.setObjectGroup(false);
            break;
        case INSERT_MEMO:
            ((UxDocEditorBase)mContext).addMemo();
            break;
        case EDIT_MEMO:
            ((UxDocEditorBase)mContext).showMemo();
            break;
        // Braces scope isMemoShowing, orgId and moveId to this case so NEXT_MEMO can declare the
        // same names.
        case PREVIOUS_MEMO: {
            // Spreadsheet hosts step through comments with the engine's comment text navigation
            // and skip the memo-id logic entirely; the memo is shown only if the search-finished
            // dialog is not up.
            if(mContext instanceof  UxSheetEditorActivity){
                mCoreInterface.getPrevCommentText();
                if(!((UxSheetEditorActivity) mContext).isCommentSearchFinishDialogShowing()) {
                    ((UxSheetEditorActivity) mContext).showMemo();
                }
                break;
            }
            // When markup is hidden, the HWP editor uses showMemoShade while other editors call
            // setTrackMarkupShowState(false, 0) before moving.
            boolean isMemoShowing =  mCoreInterface.getTrackMarkupShowState(0);
            if(!isMemoShowing && (mContext instanceof UxHwpEditorActivity)) {
                mCoreInterface.showMemoShade();
            }else if(!isMemoShowing){
                mCoreInterface.setTrackMarkupShowState(false, 0);
            }
            int orgId = mCoreInterface.getActivatedMemoId();
            int moveId = mCoreInterface.getPreviousMemoId(orgId);
            // A result of -1 makes navigation wrap to the last memo, so pressing previous on the
            // first memo lands on the last one.
            if (moveId == -1) {
                moveId = mCoreInterface.getLastMemoId();
            }
            // The target is activated before scrolling and showing, so showMemo displays the newly
            // chosen memo rather than the old one.
            mCoreInterface.setMemoActivated(moveId);
            mCoreInterface.scrollToMemo(moveId);
            ((UxDocEditorBase)mContext).showMemo();
        }
            break;
        // Mirrors PREVIOUS_MEMO with next and first in place of previous and last.
        case NEXT_MEMO: {
            if(mContext instanceof  UxSheetEditorActivity){
                mCoreInterface.getNextCommentText();
                if(!((UxSheetEditorActivity) mContext).isCommentSearchFinishDialogShowing()) {
                    ((UxSheetEditorActivity) mContext).showMemo();
                }
                break;
            }

            boolean isMemoShowing =  mCoreInterface.getTrackMarkupShowState(0);
            if(!isMemoShowing && (mContext instanceof UxHwpEditorActivity)) {
                mCoreInterface.showMemoShade();
            }else if(!isMemoShowing){
                mCoreInterface.setTrackMarkupShowState(false, 0);
            }

            int orgId = mCoreInterface.getActivatedMemoId();
            int moveId = mCoreInterface.getNextMemoId(orgId);
            // A result of -1 wraps to the first memo, so pressing next on the last memo returns to
            // the start.
            if (moveId == -1) {
                moveId = mCoreInterface.getFirstMemoId();
            }
            mCoreInterface.setMemoActivated(moveId);
            mCoreInterface.scrollToMemo(moveId);
            ((UxDocEditorBase)mContext).showMemo();
        }
            break;
        case FONT_STRIKEOUT:
            mCoreInterface.toggleStrikeout();
            break;
        case FONT_DOUBLE_STRIKEOUT:
            // Double strikeout, subscript and superscript calls are wrapped so an engine exception
            // is only printed; the event still returns true.
            try {
                mCoreInterface.toggleDoubleStrikeout();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case FONT_SUBSCRIPT:
            try {
                mCoreInterface.toggleSubscript();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case FONT_SUPERSCRIPT:
            try {
                mCoreInterface.toggleSuperscript();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        case PARAGRAPH_DECREASE_INDENT:
            mCoreInterface.decreaseIndent();
            break;
        case PARAGRAPH_INCREASE_INDENT:
            mCoreInterface.increaseIndent();
            break;
        // Codes 0 to 3 are horizontal alignments and 5 to 7 vertical ones; hasParaAlign splits
        // them the same way to compare against a_HAlign or a_VAlign.
        case PARAGRAPH_ALIGNMENT_LEFT:
            mCoreInterface.setParagraphAlign(0);
            break;
        case PARAGRAPH_ALIGNMENT_CENTER:
            mCoreInterface.setParagraphAlign(1);
            break;
        case PARAGRAPH_ALIGNMENT_RIGHT:
            mCoreInterface.setParagraphAlign(2);
            break;
        case PARAGRAPH_ALIGNMENT_JUSTIFY:
            mCoreInterface.setParagraphAlign(3);
            break;
        case PARAGRAPH_ALIGNMENT_TOP:
            mCoreInterface.setParagraphAlign(5);
            break;
        case PARAGRAPH_ALIGNMENT_MIDDLE:
            mCoreInterface.setParagraphAlign(6);
            break;
        case PARAGRAPH_ALIGNMENT_BOTTOM:
            mCoreInterface.setParagraphAlign(7);
            break;

        // Each z-order button sends its own order code to the engine; the code for very front is 3
        // and for very last is 4.
        case OBJECT_BRING_VERY_FRONT:
            mCoreInterface.setObjectZOrder(3);
            break;

        case OBJECT_BRING_FORWARD:
            mCoreInterface.setObjectZOrder(1);
            break;
        case OBJECT_SEND_BACKWARD:
            mCoreInterface.setObjectZOrder(2);
            break;
        case OBJECT_SEND_VERY_LAST:
            mCoreInterface.setObjectZOrder(4);
            break;
        case OBJECT_ROTATE_RIGHT_90:
            mCoreInterface.setShapeRotatePresetInfo(1, true);
            break;
        case OBJECT_ROTATE_LEFT_90:
            mCoreInterface.setShapeRotatePresetInfo(3, true);
            break;
        case OBJECT_ROTATE_TB_SYMMETRY:
            mCoreInterface.setShapeRotatePresetInfo(4, true);
            break;
        case OBJECT_ROTATE_BI_SYMMETRY:
            mCoreInterface.setShapeRotatePresetInfo(5, true);
            break;
        // These two events are accepted and return true without doing anything here.
        case OBJECT_SIZE:
        case OBJECT_ROTATE_OTHER:
            break;
        // Each formula button passes its own code to setAutoFormula; the codes do not follow the
        // button order (sum 0, max 1, min 2, average 3, count 4).
        case FORMULA_AUTO_SUM:
            mCoreInterface.setAutoFormula(0);
            break;
        case FORMULA_AVERAGE:
            mCoreInterface.setAutoFormula(3);
            break;
        case FORMULA_NUMBER_COUNT:
            mCoreInterface.setAutoFormula(4);
            break;
        case FORMULA_MAX_VALUE:
            mCoreInterface.setAutoFormula(1);
            break;
        case FORMULA_MIN_VALUE:
            mCoreInterface.setAutoFormula(2);
            break;
        case DOCUMENT_MENU:
            if (mContext instanceof UxOfficeBaseActivity) {
                ((UxOfficeBaseActivity) mContext).showDocNavigation();
            }
            break;
        // Find and find-and-replace both open find mode with replace off; a host matching none of
        // the three types does nothing but still returns true.
        case TEXT_FIND_AND_REPLACE:
        case TEXT_FIND:
            if(mContext instanceof UxDocViewerBase){
                ((UxDocViewerBase)mContext).startFindMode(false);
            }
            else if(mContext instanceof UxTextEditorActivity){
                ((UxTextEditorActivity)mContext).startFindMode(false);
            }else if(mContext instanceof UxVMemoEditorActivity){
                ((UxVMemoEditorActivity)mContext).startFindMode(false);
            }
            break;
        // Replace opens find mode with replace on, checking the editor base type first where the
        // find case checks the viewer base type.
        case TEXT_REPLACE:
            if(mContext instanceof UxDocEditorBase){
                ((UxDocEditorBase)mContext).startFindMode(true);
            }
            else if(mContext instanceof UxTextEditorActivity){
                ((UxTextEditorActivity)mContext).startFindMode(true);
            }else if(mContext instanceof UxVMemoEditorActivity){
                ((UxVMemoEditorActivity)mContext).startFindMode(true);
            }
            break;
        case CHART_EDIT_DATA:
            showChartDataSheet();
            break;
        default:
            return false;
        }
        return true;
    }

    /**
     * Returns false to disable a button; unlisted events fall to the ribbon provider's value on
     * viewer hosts and to true on others.
     */
    @Override
    public boolean isEnable(RibbonCommandEvent event) {
        switch (event) {
            case VIEW_DEFAULT:
                // In the word editor's mobile view the three fixed zoom layouts are disabled.
                if(mContext instanceof UxWordEditBaseActivity && ((UxWordEditBaseActivity)mContext).isMobileViewMode()){
                    return false;
                }
                break;
            case VIEW_ONE_PAGE:
                if(mContext instanceof UxWordEditBaseActivity && ((UxWordEditBaseActivity)mContext).isMobileViewMode()){
                    return false;
                }
                // One-page fit is also disabled while a viewer is in reflow text mode.
                if(mContext instanceof UxDocViewerBase){
                    return !((UxDocViewerBase)mContext).isReflowTextMode();
                }
                break;
            case VIEW_PAGE_WIDTH:
                if(mContext instanceof UxWordEditBaseActivity && ((UxWordEditBaseActivity)mContext).isMobileViewMode()){
                    return false;
                }
                break;
            // Edit mode is offered only when the document is not read-only.
            case VIEWMODE_EDIT_MODE:
                return !((UxDocEditorBase)mContext).isReadOnly();
            // No break here: decrease indent is disabled when the left margin is below 1,
            // otherwise it falls through into the next case's limit check and then the default
            // branch.
            case PARAGRAPH_DECREASE_INDENT:
                if (mCoreInterface.getParagraphInfo().a_LeftMargineValue < 1)
                    return false;
            case PARAGRAPH_INCREASE_INDENT:
                if (mCoreInterface.getParagraphInfo().a_LeftMargineValue >= 82)
                    return false;
            // Reached by unlisted events and by the indent cases that were not rejected above; the
            // ribbon provider then decides for viewer hosts.
            default:
                if(mContext instanceof UxDocViewerBase){
                    return ((UxDocViewerBase)mContext).getRibbonProvider().getRibbonCommandActValue(event);
                }
        }
        return true;
    }

    /**
     * Reports toggle state by reading the engine or host; events not listed, including the ink
     * pen, always report false.
     */
    @Override
    public boolean isChecked(RibbonCommandEvent event) {
        boolean isChecked = false;
        switch (event) {
            case FONT_BOLD:
                isChecked = mCoreInterface.hasBoldStyle();
                break;
            case FONT_ITALIC:
                isChecked = mCoreInterface.hasItalicStyle();
                break;
            // Pen buttons are checked when the engine's pen mode equals the same code execute
            // passes to setPenMode.
            case PEN_INKMODE_PENCLE:
                isChecked = (mCoreInterface.getPenMode() == 2);
                break;
            case PEN_INKMODE_HIGHLIGHTER:
                isChecked = (mCoreInterface.getPenMode() == 5);
                break;
            case PEN_INKMODE_RULER:
                isChecked = (mCoreInterface.getPenMode() == 8);
                break;
            case PEN_INKMODE_ERASER:
                isChecked = (mCoreInterface.getPenMode() == 10);
                break;
            case PEN_SHOW_HIDE:
                isChecked = mCoreInterface.isViewerDrawingShow();
                break;
            case PEN_INKMODE_LASSO:
                isChecked = (mCoreInterface.getPenMode() == 9);
                break;
            case OBJECT_MULTI_SELECTION:
                isChecked = ((UxDocEditorBase)mContext).isMultiSelectionMode();
                break;
            case FONT_STRIKEOUT:
                isChecked = mCoreInterface.hasStrikeoutStyle();
				break;
            case FONT_DOUBLE_STRIKEOUT:
                // If the engine throws, the exception is printed and the button shows unchecked.
                try {
                    isChecked = mCoreInterface.hasDoubleStrikeoutStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FONT_SUBSCRIPT:
                try {
                    isChecked = CoCoreFunctionInterface.getInstance().hasSubscriptStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case FONT_SUPERSCRIPT:
                try {
                    isChecked = CoCoreFunctionInterface.getInstance().hasSuperscriptStyle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each alignment button is checked when the paragraph's current alignment equals the
            // code execute passes to setParagraphAlign.
            case PARAGRAPH_ALIGNMENT_LEFT:
                isChecked = hasParaAlign(0);
                break;
            case PARAGRAPH_ALIGNMENT_CENTER:
                isChecked = hasParaAlign(1);
                break;
            case PARAGRAPH_ALIGNMENT_RIGHT:
                isChecked = hasParaAlign(2);
                break;
            case PARAGRAPH_ALIGNMENT_JUSTIFY:
                isChecked = hasParaAlign(3);
                break;
            case PARAGRAPH_ALIGNMENT_TOP:
                isChecked = hasParaAlign(5);
                break;
            case PARAGRAPH_ALIGNMENT_MIDDLE:
                isChecked = hasParaAlign(6);
                break;
            case PARAGRAPH_ALIGNMENT_BOTTOM:
                isChecked = hasParaAlign(7);
                break;
            default:
                break;
        }

        return isChecked;
    }

    @Override
    public String getTitle(RibbonCommandEvent event) {
        int resId = 0;
        if (resId == -1) {
            return null;
        }
        return mContext.getString(resId);
    }

    @Override
    public String getDescription(RibbonCommandEvent event) {
        int resId = 0;
        if (resId == -1) {
            return null;
        }
        return mContext.getString(resId);
    }


    /**
     * Leaves drawing only if the current gesture detector is the free-draw one; otherwise nothing
     * changes.
     */
    public void finishPenMode() {
        UxGestureDetector oGesture = ((UxDocViewerBase) mContext).getGestureDetector();
        // The pen type is cleared on the detector and the engine's draw view mode reset to 0
        // before the detector is replaced.
        if (oGesture != null && oGesture instanceof UxFreeDrawGestureDetector) {
            ((UxFreeDrawGestureDetector) oGesture).setPenMode(0);
            mCoreInterface.setPenDrawViewMode(0);

            // The detector that comes back depends on whether the host is in viewer mode, so
            // leaving the pen returns to the mode the user was in.
            if (((UxDocEditorBase)mContext).isViewerMode()) {
                ((UxDocEditorBase)mContext).setGestureDetector(UxDocViewerBase.GestureStatus.Viewer);
            } else {
                ((UxDocEditorBase)mContext).setGestureDetector(UxDocViewerBase.GestureStatus.Editor);
            }
        }
    }

    /**
     * Applies a pen kind, or releases the pen when nPenType is 0 or equals the engine's current
     * pen mode. Example: pressing highlighter twice sets mode 5, then on the second press
     * checkReleasePenMode(5) is true, nPenType becomes 0 and finishPenMode restores the gesture
     * detector.
     */
    protected void setPenMode(int nPenType) {
        // Only kinds 1, 5 and 8 map to a premium message type; every other kind leaves it null and
        // skips the premium gate.
        UiPremiumFrameLayout.PremiumFrameLayoutMessageType messageType = null;
        switch (nPenType){
            case 1:
                messageType = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_Ink;
                break;
            case 5:
                messageType = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_highlight;
                break;
            case 8:
                messageType = UiPremiumFrameLayout.PremiumFrameLayoutMessageType.Pen_Linear;
                break;

            default:
                break;
        }

        // Users without premium or the plan are shown the premium dialog for gated kinds and the
        // method returns before any pen state changes; entitled users have the use logged instead.
        if(!((UxDocEditorBase)mContext).isPremiumUserOrLGplan()){
            if(messageType != null){
                ((UxDocViewerBase)mContext).showPremiumDialog(messageType);
                return;
            }
        }else{
            if(messageType != null) {
                DocumentLogManager.getInstance().recordPremiumLog(messageType);
            }
        }

        // The free-draw detector is installed first so the pen mode set near the end has a
        // free-draw detector to land on.
        UxGestureDetector oGestureDetector = ((UxDocViewerBase)mContext).getGestureDetector();
        if (!(oGestureDetector instanceof UxFreeDrawGestureDetector)) {
            ((UxDocEditorBase)mContext).setGestureDetector(UxDocViewerBase.GestureStatus.FreeDraw);
        }

        // Choosing a pen makes hidden drawings visible and puts the engine in draw view; this runs
        // before the release check, and finishPenMode later resets draw view if the pen is
        // released.
        if (nPenType != 0) {
            if (!mCoreInterface.isViewerDrawingShow()) {
                mCoreInterface.setInfraPenShow(1, 0);
            }

            mCoreInterface.setPenDrawViewMode(1);
        }

        // Choosing the active pen kind again turns it into a release.
        if (checkReleasePenMode(nPenType)) {
            nPenType = 0;
        }

        UiPenDrawingData.PenData data = null;
        // Only kinds 2, 1, 5 and 8 carry stored size and colour; eraser, lasso and release leave
        // data null and the engine's size and colour unchanged.
        switch (nPenType) {
            case 2:
            case 1:
            case 5:
            case 8:
                data = UiPenDrawingData.getPenData(mContext, nPenType);
                // A null lookup triggers one initialisation of the stored pen data and a single
                // retry; if that also yields null, size and colour are not set.
                if (data == null) {
                    UiPenDrawingData.init(mContext);
                    data = UiPenDrawingData.getPenData(mContext, nPenType);
                }
                break;
            default:
                break;
        }

        if (data != null) {
            int penSize = data.penSize;
            // Ink and highlighter sizes are scaled to three fifths with integer division, so a
            // stored size of 10 becomes 6 and a size of 4 becomes 2.
            if (nPenType == 1 || nPenType == 5) {
                penSize = (penSize*3)/5;
            }

            mCoreInterface.setPenSize(penSize);
            mCoreInterface.setSlideShowPenColor(data.penColor);
            // Opacity is always reset to 100 whenever pen data is applied.
            mCoreInterface.setSlideShowOpacity(100);
        }

        // 펜에 따라 선택된 객체를 release
        if (nPenType != 9) {
            // Lasso mode (9) keeps the current selection; every other kind, including a release,
            // clears it.
            mCoreInterface.releaseAllSelectedObject();
        }

        // Reads the detector through the surface view, while the earlier swap and finishPenMode
        // use the host's getGestureDetector.
        UxGestureDetector oGesture = ((UxDocViewerBase) mContext).getSurfaceView().getGestureDetector();
        if (oGesture != null && oGesture instanceof UxFreeDrawGestureDetector) {
            ((UxFreeDrawGestureDetector) oGesture).setPenMode(nPenType);
        }

        // A release ends by restoring the viewer or editor gesture detector.
        if (nPenType == 0) {
            finishPenMode();
        }
    }

    private boolean hasPenMode(int nPenType) {
        UxGestureDetector oGesture = ((UxDocViewerBase) mContext).getSurfaceView().getGestureDetector();
        if (oGesture != null && oGesture instanceof UxFreeDrawGestureDetector) {
            return ((UxFreeDrawGestureDetector) oGesture).getPenMode() == nPenType;
        }

        return false;
    }

    /**
     * Codes 0 to 3 are compared with the horizontal alignment and every other code with the
     * vertical one; for example PARAGRAPH_ALIGNMENT_MIDDLE passes 6 and is checked when a_VAlign
     * equals 6.
     */
    private boolean hasParaAlign(int nAlign) {
        boolean bRet = false;

        EV.PARAATT_INFO oPara = CoCoreFunctionInterface.getInstance().getParagraphInfo();

        switch (nAlign) {
        case 0:
        case 1:
        case 2:
        case 3:
            bRet = oPara.a_HAlign == nAlign;
            break;

        default:
            bRet = oPara.a_VAlign == nAlign;
            break;
        }

        return bRet;
    }

    /**
     * Opens an image picker through the host editor, or shows a short toast when no app can handle
     * the request.
     */
    protected void showGallery() {
        PackageManager pkmanger = mContext.getPackageManager();

        // From API level 19 the document picker is used, allowing several openable images at once;
        // older versions use ACTION_PICK, which returns a single image.
        if (Build.VERSION.SDK_INT >= 19) {
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // MATCH_DEFAULT_ONLY limits the check to activities that can answer an implicit
            // intent, which is how startActivity will resolve it.
            List<ResolveInfo> resolveList = pkmanger.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveList.size() > 0)
                ((UxDocEditorBase) mContext).startGalleryPickerActivity(intent);
            else
                Toast.makeText(mContext, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();

            // The other-app request flag is set in both branches even when only the toast was
            // shown.
            CommonContext.getAppPassManager().setReqOtherapp(true);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            List<ResolveInfo> resolveList = pkmanger.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveList.size() > 0)
                ((UxDocEditorBase) mContext).startGalleryPickerActivity(intent);
            else
                Toast.makeText(mContext, R.string.po_msg_disable_app_message, Toast.LENGTH_SHORT).show();

            CommonContext.getAppPassManager().setReqOtherapp(true);
        }
    }

    /**
     * Opens a resize, rotate or combined resize-and-rotate dialog based on the engine's current
     * object type; hosts that are not editors are ignored.
     */
    private void showRotateOtherOptionFragment() {
        if (mContext instanceof UxDocEditorBase == false)
            return;

        int nObjectType = CoCoreFunctionInterface.getInstance().getCurrentObjectType();

        // Types 4, 8, 13, 16 and 117 get resize only, 10 and 113 get rotate only, and any other
        // type gets both.
        switch (nObjectType) {
        case 4:
        case 8:
        case 13:
        case 16:
        case 117:
            // Larger devices get a full activity, while phones get a dialog fragment that reads
            // its own values.
            if (!DeviceUtil.isPhone(mContext)) {
                Intent intent = new Intent(mContext, UiResizeActivity.class);
                // Width and height extras are added only when every selected object shares that
                // value, so the activity receives no default for mixed selections; the resize-only
                // group reads size from the engine's shape size and the default group from the
                // object handler.
                if (true == ((UxDocEditorBase)mContext).getObjectHandler().isEveryObjectsWidthEqual()) {
                    intent.putExtra("WIDTH", mCoreInterface.getShapeSize().nWidth);
                }
                if (true == ((UxDocEditorBase)mContext).getObjectHandler().isEveryObjectsHeightEqual()) {
                    intent.putExtra("HEIGHT", mCoreInterface.getShapeSize().nHeight);
                }
                mContext.startActivity(intent);
            } else {
                UiResizeOptionFragment resizeFragment = new UiResizeOptionFragment();
                resizeFragment.show(((UxDocEditorBase) mContext).getSupportFragmentManager(), "UiResizeFragment");
            }
            break;

        case 10:
        case 113:
            if (!DeviceUtil.isPhone(mContext)) {
                Intent intent = new Intent(mContext, UiRotateActivity.class);
                if (true == ((UxDocEditorBase)mContext).getObjectHandler().isEveryObjectsAngleEqual()) {
                    intent.putExtra("ROTATE_ANGLE", ((UxDocEditorBase)mContext).getObjectHandler().getRotateAngle());
                }
                mContext.startActivity(intent);
            } else {
                UiRotateOptionFragment rotateFragment = new UiRotateOptionFragment();
                rotateFragment.show(((UxDocEditorBase)mContext).getSupportFragmentManager(), "UiRotateOptionFragment");
            }
            break;

        // The angle extra is likewise added only when all selected objects share one rotation.
        default:
            if (!DeviceUtil.isPhone(mContext)) {
                Intent intent = new Intent(mContext, UiResizeRotateActivity.class);
                if (true == ((UxDocEditorBase)mContext).getObjectHandler().isEveryObjectsWidthEqual()) {
                    intent.putExtra("WIDTH", ((UxDocEditorBase)mContext).getObjectHandler().getObjectSize().x);
                }
                if (true == ((UxDocEditorBase)mContext).getObjectHandler().isEveryObjectsHeightEqual()) {
                    intent.putExtra("HEIGHT", ((UxDocEditorBase)mContext).getObjectHandler().getObjectSize().y);
                }
                if (true == ((UxDocEditorBase)mContext).getObjectHandler().isEveryObjectsAngleEqual()) {
                    intent.putExtra("ROTATE_ANGLE", ((UxDocEditorBase)mContext).getObjectHandler().getRotateAngle());
                }
                mContext.startActivity(intent);
            } else {
                UiResizeRotateFragment rotateFragment = new UiResizeRotateFragment();
                rotateFragment.show(((UxDocEditorBase)mContext).getSupportFragmentManager(), "UiResizeRotateFragment");
            }
            break;
        }
    }

    //Cell Split
    private void showSplitFragment(){
        // The fragment is shown through its own no-argument show(), so no fragment manager is
        // passed from here.
        UiTableCellSplitFragment tableCellSplitFragment = new UiTableCellSplitFragment();
        tableCellSplitFragment.show();
    }

    /**
     * Spreadsheet hosts edit chart data by switching to range selection in the sheet itself; other
     * editors open a separate data sheet.
     */
    private void showChartDataSheet() {
        if (mContext instanceof UxSheetEditorActivity) {
            ((UxSheetEditorActivity) mContext).changeChartDataRangeActionMode();
        } else {
            // Phones get a full activity told the document type through the doctype extra; larger
            // devices get a dialog fragment.
            if (DeviceUtil.isPhone(((UxDocEditorBase) mContext))) {
                Intent intent = new Intent((UxDocEditorBase) mContext, UiDataSheetActivity.class);
                intent.putExtra("doctype", ((UxDocEditorBase) mContext).getDocType());
                ((UxDocEditorBase) mContext).startActivity(intent);
            } else {
                UiChartDataSheetDialogFragment chartDataSheetDialogFragment = new UiChartDataSheetDialogFragment();
                chartDataSheetDialogFragment.show();
            }
        }
    }

    /**
     * Stores one boolean flag in the private DOC_VIEW_SETTING preferences; commit() writes
     * synchronously and its success result is ignored.
     */
    protected void saveSharedPreferences(String key , boolean a_isEnable){
        final SharedPreferences pref = getContext().getSharedPreferences("DOC_VIEW_SETTING", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key , a_isEnable);
        editor.commit();
    }

    /**
     *
     * @param mode	pen draw type
     * @return whether the current pen mode equals the given mode
     */
    protected boolean checkReleasePenMode(int mode){
        // setPenMode uses this to turn a repeated press of the active pen kind into a release.
        return (mCoreInterface.getPenMode() == mode );
    }

    /**
     * Pen Mode를 강제로 종료합니다.
     *
     */
    public void releasePenMode() {
        // Clears the pen mode on the engine only; unlike finishPenMode, it does not replace the
        // gesture detector or reset the draw view mode.
        mCoreInterface.setPenMode(0, true);
    }

}
