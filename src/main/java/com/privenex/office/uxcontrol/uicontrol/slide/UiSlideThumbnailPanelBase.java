/*
 * Drives the slide thumbnail panel of the presentation viewer and editor. It keeps m_oItems as one
 * PageItem per slide, 0-based and in step with the core's page count. Key presses, list drops and
 * inline popup menu clicks become slide cut, copy, paste, delete, duplicate, move and hide calls
 * on the core, which take 1-based slide numbers. Thumbnails are fetched one at a time through
 * m_oUiUpdateHandler: message -283 drains the loading queue, -1314 scans the visible rows for the
 * first item without a bitmap, and each bitmap handed to setThumbnailImage re-sends -283. Core
 * changes arrive as messages -771, -772 and -773 with 1-based numbers and are applied to m_oItems,
 * shifting m_nIndex values so each keeps matching its list position; master and layout thumbnails
 * live in the static m_oSlideMasterItems list.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.common.helpers.EvVideoPlayerHelper;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.fragment.slide.UiSlideShowMenuFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiInlinePopupButton;
import com.privenex.office.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControl;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControlBase;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Drawer;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;

public class UiSlideThumbnailPanelBase extends GestureDetector.SimpleOnGestureListener
                                          implements AbsListView.OnScrollListener,
                                          UDM.USER_DEFINE_MESSAGE,
                                          UiInlinePopupButton.IUiInlinePopupButtonClickListener,
                                          UiUnitView.OnCommandListener,
                                          UiUnit_DndListControlBase.DropListener {
    private static final String LOG_CAT_TAG = "UiSlideThumbnailPanelBase";

    /**
     * Width threshold in pixels: setThumbnailImage also forwards any bitmap this wide or narrower
     * to the slide insert dialog as its master image.
     */
    private static int SLIDE_MASTERIMAGE_WIDTH = 84;

    /**
     * Callbacks for the hosting screen; willShowThumbnailPanelMenuPopup is called just before a
     * popup is built, while interactionListener may be null and is checked first.
     */
    public interface OnSlideThumbnailPanelListener {
		public void onClickStartSlideShow();

		public void willShowThumbnailPanelMenuPopup(UiSlideThumbnailPanelBase thumbnailPanel);
    }

    /**
     * 생성인자
     */
    protected final UxDocViewerBase 	        m_oActivity;
    /**
     * Reference to this panel for use inside the anonymous Runnable, TimerTask and listener
     * classes below.
     */
    protected final UiSlideThumbnailPanelBase	m_oThis;
    protected final GestureDetector             m_oGestureDetector;

    /**
     * Core singleton fetched once at construction; every slide operation in this class goes
     * through it.
     */
    protected final CoCoreFunctionInterface 	m_oCoreInterface = CoCoreFunctionInterface.getInstance();

    /**
     * Static, so it is shared by all panel instances, and each constructor replaces it with a new
     * empty list. getSlideMasterPageItems hands out this same list object.
     */
    private static           ArrayList<MasterPageItem> m_oSlideMasterItems;
    /**
     * One entry per slide; the list position is the 0-based slide index and each item's m_nIndex
     * is kept equal to it by the shifting loops in the handler, moveThumbnail, cut, delete and
     * insert.
     */
    protected                ArrayList<PageItem >m_oItems;
    protected                UiCustomAdapter<PageItem> m_oAdapter;
    protected                UiUnit_DndListControlBase m_oListControl;
    protected                UiUnit_Drawer 	    m_oDrawer;

    /**
     * Optional listener; every use checks it for null first.
     */
    OnSlideThumbnailPanelListener interactionListener;

    /**
     * 부가요소
     */
    UiSlideInsertDialogFragment m_oSlideInsertDialog = null;
    protected UiSlideColorPalleteDialogFragment mBackgroundColorDialog = null;
    protected UiSlideShowMenuFragment mSlideShowMenuDialog = null;
    protected boolean           mVerticalDirection;
    /**
     * True when the holder button offers to open the panel; activityBgHandling sets it to false
     * when the drawer is shown and to true when it is hidden.
     */
    public boolean              mIsThumnailPanelHolderButtonOpen;
    protected Button            mThumbHolderButtonInActivity;
    /**
     * Two border layouts, indexes 0 and 1, both reset to transparent by activityBgHandling; the
     * array must hold at least two entries.
     */
    protected LinearLayout[]    mThumbHolderBorderInActivity;
    protected ImageView         mSlideAddView;
    protected ImageView         mSlideShowView;
    /**
     * Width and height passed to every getThumbNail request.
     */
    protected int               mThumbnailWidth;
    protected int               mThumbnailHeight;

    /**
     * Screen rect of the row the popup was last built for; the insert and background dialogs are
     * positioned against it in onCalculatePosition, the LAYOUT menu action and showBackgroundMenu.
     */
    protected final Rect mSelectedViewRect = new Rect();
    /**
     * Rebuilt on each popup: mFunctionList holds the main buttons and mFunctionMoreList the
     * entries behind the more button.
     */
    protected final ArrayList<ThumbnailMenuData> mFunctionList = new ArrayList<ThumbnailMenuData>();
    protected final ArrayList<ThumbnailMenuData> mFunctionMoreList = new ArrayList<ThumbnailMenuData>();

    protected final int                              m_nBeforeScrollPos = -1;
    /**
     * Set by copy and cut; it controls whether PASTE appears in the popup and whether the paste
     * content description is added.
     */
    protected 		boolean                          m_bPossiblePaste   = false;
    /**
     * Popup menu entries. Each entry's ordinal is used as its menu id, and onClick maps the id
     * back with values()[id], so reordering the constants changes which action a button runs.
     * fillMenuData skips the last entry, MORE, and treats positions 0 to 3 as the main buttons.
     */
    protected enum ThumbnailMenuData {
        // button
        CUT(R.string.string_contextmenu_object_cut, R.drawable.inline_icon_slidecut_selector),
        COPY(R.string.string_contextmenu_object_copy, R.drawable.inline_icon_slidecopy_selector),
        PASTE(R.string.string_contextmenu_object_paste, R.drawable.inline_icon_slidepaste_selector),
        DELETE(R.string.string_slide_contextmenu_thumnail_delete, R.drawable.inline_icon_slidedelete_selector),

        DUPLICATE(R.string.string_slide_contextmenu_thumnail_duplicate_slide, R.drawable.dummy),
        LAYOUT(R.string.string_doc_layout, R.drawable.dummy),
        BACKGROUND(R.string.string_word_font_background_color, R.drawable.dummy),
        HIDE(R.string.string_slide_contextmenu_thumnail_hide_slide, R.drawable.dummy),
        UNHIDE(R.string.string_slide_contextmenu_thumnail_unhide_slide, R.drawable.dummy),
        MORE(R.string.string_contextmenu_object_more, R.drawable.dummy);

        private int mFunctionStrResId;
        private int mFunctionIconId;
        ThumbnailMenuData(int strResId, int iconId) {
            mFunctionStrResId = strResId;
            mFunctionIconId = iconId;
        }
        public int getStrResId() {
            return mFunctionStrResId;
        }
        public int getIconResId() {
            return mFunctionIconId;
        }
    }

    /**
     * When true, eUC_SlideAddTypeSelect does not open the insert dialog; onCommand clears it at
     * the end, except on the single-slide delete path, which returns early.
     */
    protected boolean			       m_bAddButtonLongClick = false;

    protected LinearLayout             m_oHolderLayout;
    protected LinearLayout             mUnitSlideBtnLayout;

    /**
     * Position where updateNextThumbnailIfAbsent starts scanning for items without a bitmap; reset
     * to 0 once a scan finds nothing missing.
     */
    protected int						mLatestModifyCheckPageIndex = 0;
    /**
     * Slot in m_oSlideMasterItems that receives the next master bitmap; it only advances in layout
     * mode, and setThumnailInsertLayout wraps it back to 0.
     */
    private int                     m_nReqeustThumbIndex = 0;

	/**
	 * When true, queueing and setMasterThumbnailImage work on the master item list and
	 * mLayoutThunmailAdapter instead of the slide list.
	 */
	private boolean 			ThumnailLayoutMode = false;

	/**
	 * Adapter of the layout list; setMasterThumbnailImage notifies it in layout mode, so it must
	 * be set through the two-argument setThumnailLayoutMode before layout bitmaps arrive.
	 */
	private BaseAdapter mLayoutThunmailAdapter;
    public void setInteractionListener(OnSlideThumbnailPanelListener listener) {
        interactionListener = listener;
    }

    public boolean isVerticalDirection() {
        return mVerticalDirection;
    }

    public void setVerticalDirection(boolean verticalDirection) {
        mVerticalDirection = verticalDirection;
    }

    /**
     * Current inline popup, replaced by showInlinePopup and set to null by releaseMenuPopup.
     */
    protected UiInlinePopupButton menuPopup;

    /**
     * Keyboard shortcuts for the checked thumbnail. It reacts only on key up and only while some
     * item is checked. Copy, paste, cut, duplicate and insert need Ctrl and view mode 0, while
     * delete needs only view mode 0. These keys are reported handled even when their conditions
     * fail, so they never reach other listeners.
     */
    class ThumbnailKeyListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            boolean handled = false;
            PageItem page;
            // A negative position means nothing is checked; the method then returns false and the
            // key passes on.
            int nSelectedIndex = m_oListControl.getCheckedItemPosition();
            if(nSelectedIndex >= 0) {
                if(event.getAction() == KeyEvent.ACTION_UP) {
                    switch(keyCode) {
                        case KeyEvent.KEYCODE_C: // copy
                        {
                            if(m_oActivity.getViewMode() == 0 && event.isCtrlPressed()) {
                                slidePageCopy(nSelectedIndex);
                            }
                        }
                        handled = true;
                        break;
                        case KeyEvent.KEYCODE_V: // paste
                        {
                            if(m_oActivity.getViewMode() == 0 && event.isCtrlPressed()) {
                                slidePagePaste(nSelectedIndex);
                            }
                        }
                        handled = true;
                        break;
                        case KeyEvent.KEYCODE_X: // cut
                        {
                            if(m_oActivity.getViewMode() == 0 && event.isCtrlPressed()) {
                                slidePageCut(nSelectedIndex);
                            }
                        }
                        handled = true;
                        break;
                        case KeyEvent.KEYCODE_S:
                        {
                            // Ctrl+S is sent to the activity as the SAVE function's ordinal, and S
                            // is consumed only when the activity is an editor.
                            if(m_oActivity instanceof UxDocEditorBase) {
                                if(event.isCtrlPressed()) {
                                    m_oActivity.onNavigationItemSelected(v, UxOfficeBaseActivity.FUNCTION.SAVE.ordinal());
                                }
                                handled = true;
                            }
                        }
                        break;
                        case KeyEvent.KEYCODE_FORWARD_DEL: // delete
                        {
                            // Forward delete needs no modifier.
                            if(m_oActivity.getViewMode() == 0) {
                                slidePageDelete(nSelectedIndex);
                            }
                        }
                        handled = true;
                        break;
                        case KeyEvent.KEYCODE_D: // duplicate page
                        {
                            if(m_oActivity.getViewMode() == 0 && event.isCtrlPressed()) {
                                duplicateSlide(nSelectedIndex);
                            }
                        }
                        handled = true;
                        break;
                        case KeyEvent.KEYCODE_M: // insert slide page
                        {
                            if(m_oActivity.getViewMode() == 0 && event.isCtrlPressed()) {
                                addSlide();
                            }
                        }
                        handled = true;
                        break;
                        case KeyEvent.KEYCODE_F10: // context menu
                        {
                            // F10 is consumed with or without Shift; only Shift+F10 opens the
                            // menu, and never in image mask mode.
                            handled = true;
                            if(event.isShiftPressed()) {
                                if(m_oActivity.isImageMaskMode() == false) {
                                    if(m_oAdapter == null ||
                                            (page = m_oAdapter.getItem(nSelectedIndex)) == null) {
                                        break;
                                    }
                                    int first = m_oListControl.getFirstVisiblePosition();
                                    // getChildAt counts only attached rows, so the list position
                                    // is made relative to the first visible one; checked position
                                    // 12 with first visible 10 gives child 2. A row scrolled out
                                    // of view gives null and no popup.
                                    View checkedView = m_oListControl.getChildAt(nSelectedIndex - first);
                                    if(checkedView == null) {
                                        break;
                                    }
                                    showInlinePopup(checkedView, page.m_nIndex, nSelectedIndex);
                                }
                            }
                        }
                        break;
                    }
                }
            }
            return handled;
        }
    }

    /**
     * Creates the empty loading queue, resets the shared master list and builds the master list
     * control.
     */
    public UiSlideThumbnailPanelBase(UxDocViewerBase a_oActivity) {
        m_oActivity = a_oActivity;
        m_oThis = this;
        m_oGestureDetector = new GestureDetector(this);
        m_anThumbnailLoadingQueue = new ArrayList<Integer>();
        m_oSlideMasterItems = new ArrayList<MasterPageItem>();
        m_oMasterListControl = new UiUnit_DndListControl(m_oActivity, 0, null);
    }

    /**
     * Copies only what and the data bundle into a fresh message from the UI handler, so a message
     * owned by another queue can be forwarded; target, arg1, arg2 and obj are not carried over.
     */
    public void sendMessage(Message msg) {
        Message oMsg = m_oUiUpdateHandler.obtainMessage();
        oMsg.what = msg.what;
        oMsg.setData(msg.getData());
        m_oUiUpdateHandler.sendMessage(oMsg);
    }

    /**
     * Requests master and layout page info from the core for each master index used by the master
     * items.
     */
    public void setThumnailInsertLayout()
	{
		// Nothing is requested while the panel is hidden or when there are no master items.
		if(isVisible()==false || m_oSlideMasterItems.size()<=0)
            return;

        // When the request slot has run past the end, a bitmap in the first master item means the
        // set is complete, so it returns; otherwise the slot restarts at 0.
        if(m_nReqeustThumbIndex >= m_oSlideMasterItems.size()) {
            MasterPageItem oItem = m_oSlideMasterItems.get(0);
            if(oItem.m_oThumbnail!=null)
                return;

            m_nReqeustThumbIndex = 0;
        }

        final ArrayList<Integer> masterArray = new ArrayList<Integer>();
        for(int index =0;index<m_oSlideMasterItems.size();index++) {
            masterArray.add(m_oSlideMasterItems.get(index).m_nSlideMasterIndex);
        }

        // Duplicates are removed through a HashSet and the result is sorted, so master indexes 1,
        // 1, 2, 2, 2 give one request each for 1 and 2, in ascending order.
        ArrayList<Integer> masterArray1 = new ArrayList<Integer>(new HashSet<Integer>(masterArray));
        Collections.sort(masterArray1);
        for(final int masterIndex : masterArray1) {


            final int layoutCount = m_oCoreInterface.getSlideLayoutCount(masterIndex);
            // Master info is requested at once, while the layout requests are posted to m_oHandler
            // and run on a later turn of its looper, after this method returns.
            m_oCoreInterface.getSlideMasterPageInfo(m_oActivity, masterIndex);

            m_oHandler.post(new Runnable() {
                @Override
                public void run() {
                    getSlideLayoutPageInfo(masterIndex, layoutCount);
                }
            });
        }
	}

    private void getSlideLayoutPageInfo(int masterIndex, int layoutCount) {
        // Layout numbers run from 2 to layoutCount + 1, so a layout count of 3 requests 2, 3 and
        // 4.
        for(int index=2;index<=layoutCount+1;index++) {
            m_oCoreInterface.getSlideLayoutPageInfo(m_oActivity, masterIndex, index);
        }
    }

	public boolean isSlideMasterMode() {
        // Master mode is detected only by the master list's view being visible.
        return m_oMasterListControl != null && m_oMasterListControl.getNativeView().getVisibility() == View.VISIBLE;
    }

    public void addSlideThumbnailQueue() {
        if (isSlideMasterMode() || ThumnailLayoutMode) {
            // Queues master thumbnails starting one past the first visible master row.
            int nFirstPage = m_oMasterListControl.getNativeView().getFirstVisiblePosition();
            addQueue(nFirstPage + 1);
        }
    }

	/**
	 * Builds the loading order around a_nCurPage: that page up to ten pages after it, then up to
	 * five pages before it.
	 */
	public void addQueue(int a_nCurPage) {

        // An empty slide list queues nothing, even in master or layout mode.
        if(m_oItems.size() == 0) return;
        int 	nMinPage	= a_nCurPage - 5;
        int 	nMaxPage	= a_nCurPage + 10;
        // Clamps the window to 1 through the core page count; current 3 with 8 pages gives a
        // window from 1 (not -2) to 8 (not 13).
        if(nMinPage < 1)
            nMinPage = 1;
        if(nMaxPage > m_oCoreInterface.getPageCount())
            nMaxPage = m_oCoreInterface.getPageCount();

        if(a_nCurPage < nMinPage)
            a_nCurPage = nMinPage;
        if(a_nCurPage > nMaxPage)
            a_nCurPage = nMaxPage;

		// In master and layout modes the window is replaced by 1 through the master item count.
		if(ThumnailLayoutMode || isSlideMasterMode()) {
            a_nCurPage = 1;
            nMaxPage = m_oSlideMasterItems.size();
        }

        // Entry 0 is appended first on every call, with no duplicate check.
        m_anThumbnailLoadingQueue.add(0);

        // Both loops also stop at the master item count. Current 3, window 1 to 8 and six master
        // items queue 0, 3, 4, 5, 1, 2.
        for(int i = a_nCurPage; i <= nMaxPage && i > 0 && m_oSlideMasterItems.size() > i; i++) {
            if(!m_anThumbnailLoadingQueue.contains(i)) {
                m_anThumbnailLoadingQueue.add(i);
            }
        }

        for(int i = nMinPage; i < a_nCurPage && i > 0 && m_oSlideMasterItems.size() > i; i++) {
            if(!m_anThumbnailLoadingQueue.contains(i)) {
                m_anThumbnailLoadingQueue.add(i);
            }
        }
	}

    /**
     * Returns the shared static list itself, so callers see and change the panel's own entries.
     */
    public static ArrayList<MasterPageItem> getSlideMasterPageItems() {
        return m_oSlideMasterItems;
    }

    /**
     * The mode switch takes effect through message -777, which runs setThumnailInsertLayout on a
     * later handler turn.
     */
    public void setThumnailLayoutMode(boolean bUse,BaseAdapter a_adpater) {
		ThumnailLayoutMode = bUse;
		mLayoutThunmailAdapter = a_adpater;
		m_oUiUpdateHandler.sendEmptyMessage(-777);
	}

    /**
     * Message -776 clears the queue, requeues from the first visible row and starts loading with
     * -283.
     */
    public void setThumnailLayoutMode(boolean bUse) {

        ThumnailLayoutMode = bUse;

        m_oUiUpdateHandler.sendEmptyMessage(-776);
    }

    public void createView() {
		// Only appends missing items and keeps existing bitmaps.
		checkItems(false);
	}

    public ArrayList<PageItem> getItems(){
        return m_oItems;
    }

    public void setItems(ArrayList<PageItem> items) {
        m_oItems = items;
    }

	/**
	 * With clear set the list is rebuilt with null bitmaps, so every thumbnail has to load again.
	 * Without it, items are appended until the count matches the core's page count; three items
	 * and five pages add items 3 and 4. Extra items are never removed here.
	 */
	protected void checkItems(boolean clear) {
	    if(clear) m_oItems.clear();
		if(m_oItems.size() < m_oCoreInterface.getPageCount()) {
			for(int i=m_oItems.size(); i<m_oCoreInterface.getPageCount(); ++i) {
				m_oItems.add(new PageItem(i, null));
			}
		}
	}

	public void show(boolean a_bShow) {

		// The core's current page is 1-based, hence the minus one before selecting it; message
		// -1316 goes to the activity's handler.
		if(a_bShow && !m_oDrawer.isVisible()) {
			setCurrentPage(m_oCoreInterface.getCurrentPageIndex()-1, false);
			m_oDrawer.show(a_bShow);
            m_oHolderLayout.setVisibility(View.VISIBLE);
			activityBgHandling(a_bShow);
			m_oListControl.getNativeView().requestFocus();
			m_oActivity.m_oHandler.sendEmptyMessage(-1316);
			m_oActivity.updatePanelShadowVisible();
		}
		else if(!a_bShow && m_oDrawer.isVisible()) {
			releaseMenuPopup();
		}
	}

	public boolean isThumbnailHolderButtonOpen() {
        return mIsThumnailPanelHolderButtonOpen;
    }

    /**
     * Clears both borders and updates the holder button's content description and open flag.
     * Hiding also removes the holder layout, stops the title progress and refreshes the panel
     * shadow.
     */
    protected void activityBgHandling(boolean bDrawerShow) {
        mThumbHolderBorderInActivity[0].setBackgroundResource(android.R.color.transparent);
        mThumbHolderBorderInActivity[1].setBackgroundResource(android.R.color.transparent);
		if(bDrawerShow) {
			mThumbHolderButtonInActivity.setContentDescription(m_oActivity.getResources().getString(R.string.string_doc_close_save_confirm_Title));
			mIsThumnailPanelHolderButtonOpen = false;
		} else {
			mThumbHolderButtonInActivity.setContentDescription(m_oActivity.getResources().getString(R.string.open));
            mIsThumnailPanelHolderButtonOpen = true;
            m_oHolderLayout.setVisibility(View.GONE);
	        m_oActivity.showTitleProgress(false);
	        m_oActivity.updatePanelShadowVisible();
		}
	}

	/**
	 * Repositions whichever of the insert and background dialogs exists against mSelectedViewRect.
	 */
	protected void onCalculatePosition() {
        if (m_oSlideInsertDialog != null) {
            m_oSlideInsertDialog.setParentRect(mSelectedViewRect);
            m_oSlideInsertDialog.onCalculatePosition();
        }
        if(mBackgroundColorDialog != null) {
            mBackgroundColorDialog.setParentRect(mSelectedViewRect);
            mBackgroundColorDialog.onCalculatePosition();
        }
	}

	public boolean isVisibleSlideInsertDialog() {
		if(m_oSlideInsertDialog != null && m_oSlideInsertDialog.isShowing())
			return true;
		return false;
	}

	/**
	 * Drops the popup so no menu with strings from the old locale stays on screen.
	 */
	public void onLocaleChanged() {
	    releaseMenuPopup();
	}

	/**
	 * Hides the popup but keeps the instance; releaseMenuPopup also clears the reference.
	 */
	public void hideMenuPopup() {
	    if(menuPopup != null && menuPopup.isShowing())
	        menuPopup.hide();
	}

	public void releaseMenuPopup() {
	    if(menuPopup != null) {
	        menuPopup.hide();
	        menuPopup = null;
	    }
	}

	public void setOpenOrClose(boolean open) {
	}

	public void showHolderButton(boolean show) {
        if(mThumbHolderButtonInActivity != null) {
            if(show)
                mThumbHolderButtonInActivity.setVisibility(View.VISIBLE);
            else
                mThumbHolderButtonInActivity.setVisibility(View.GONE);
        }
	}

	/**
	 * Calls activityBgHandling with false, which sets the holder layout to GONE after it was made
	 * visible above, then shows the holder button.
	 */
	public void showButtonOnly() {
        m_oHolderLayout.setVisibility(View.VISIBLE);
        activityBgHandling(false);
	    showHolderButton(true);
        m_oActivity.updatePanelShadowVisible();
    }

	/**
	 * The surface background changes at once, while the drawer is shown, selection set and list
	 * refreshed on a later turn of m_oHandler's looper.
	 */
	public void showPanel2() {
		m_oActivity.getSurfaceView().setBackgroundResource(R.color.doc_bg_color);
		m_oHandler.post(new Runnable() {
			@Override
			public void run() {
				setCurrentPage(m_oCoreInterface.getCurrentPageIndex()-1, false);
				m_oDrawer.show(true);
                m_oHolderLayout.setVisibility(View.VISIBLE);
                activityBgHandling(true);
                m_oListControl.getNativeView().requestFocus();
                updateItemsAndThumbnails();
                m_oActivity.updatePanelShadowVisible();
			}
		});

	}

    /**
     * Showing happens at once, while hiding is posted to m_oHandler and happens later. The holder
     * button visibility follows a_bShow in every case, even when the drawer state did not change.
     */
    public void showPanelOnly(final boolean a_bShow) {
        if(a_bShow && !m_oDrawer.isVisible()) {
            m_oDrawer.show(a_bShow);
            m_oHolderLayout.setVisibility(View.VISIBLE);
            activityBgHandling(a_bShow);
            m_oActivity.updatePanelShadowVisible();
        }
        else if(!a_bShow && m_oDrawer.isVisible()) {
            releaseMenuPopup();
            m_oActivity.getSurfaceView().setBackgroundResource(R.color.doc_bg_color);
            m_oHandler.post(new Runnable() {
                @Override
                public void run() {
                    m_oHolderLayout.setVisibility(View.GONE);
                    m_oDrawer.show(a_bShow);
                    activityBgHandling(a_bShow);
                    m_oActivity.showTitleProgress(false);
                    m_oActivity.updatePanelShadowVisible();
                }
            });
        }
        showHolderButton(a_bShow);
    }

	/**
	 * Same as showPanelOnly, but hiding also runs synchronously, so the views are updated before
	 * the method returns.
	 */
	public void showPanelOnlyNoThread(boolean a_bShow) {
        if(a_bShow && !m_oDrawer.isVisible()) {
	        m_oDrawer.show(a_bShow);
            m_oHolderLayout.setVisibility(View.VISIBLE);
            activityBgHandling(a_bShow);
	        m_oActivity.updatePanelShadowVisible();
	    }
	    else if(!a_bShow && m_oDrawer.isVisible()) {
	        releaseMenuPopup();
	        m_oActivity.getSurfaceView().setBackgroundResource(R.color.doc_bg_color);
            m_oHolderLayout.setVisibility(View.GONE);
	        m_oDrawer.show(a_bShow);
            activityBgHandling(a_bShow);
            m_oActivity.showTitleProgress(false);
	        m_oActivity.updatePanelShadowVisible();
        }
	    showHolderButton(a_bShow);
	}

	/**
	 * Puts the page at the front so the next -283 requests it; a page already queued keeps its
	 * place.
	 */
	protected void addQueueSingle(int a_nPage) {
	    if(!m_anThumbnailLoadingQueue.contains(a_nPage)) {
	        m_anThumbnailLoadingQueue.add(0, a_nPage);
	    }
	}

	public View getNativeView() {
		return m_oHolderLayout;
	}

	protected  UiUnit_DndListControl m_oMasterListControl;

	/**
	 * Indices waiting for thumbnails, consumed from the front by -283 and requested from the core
	 * as index plus one.
	 */
	protected final ArrayList<Integer> m_anThumbnailLoadingQueue;

	/**
	 * Stores the bitmap for slide a_nIndex and keeps the load loop going. Indices outside the list
	 * are dropped, but -283 is still sent.
	 */
	public void setThumbnailImage(int a_nIndex, Bitmap a_oBitmap) {

        if(a_oBitmap.getWidth() <= SLIDE_MASTERIMAGE_WIDTH && m_oSlideInsertDialog != null)
            m_oSlideInsertDialog.setMasterImage(a_oBitmap);

	    if(m_oItems.size() > a_nIndex) {
    		PageItem oItem = m_oItems.get(a_nIndex);
    		oItem.setThumbnailBitmap(a_oBitmap);
    		m_oItems.set(a_nIndex, oItem);
            if(m_oAdapter != null) {
    		    m_oAdapter.notifyDataSetChanged();
    		}
	    }

        // Removing any pending -283 first leaves a single step queued, so the queue is drained one
        // request at a time.
        m_oUiUpdateHandler.removeMessages(-283);
	    m_oUiUpdateHandler.sendEmptyMessage(-283);
	}

	/**
	 * The slot comes from m_nReqeustThumbIndex rather than a_nIndex, so master bitmaps must arrive
	 * in the order they were requested.
	 */
	public void setMasterThumbnailImage(int a_nIndex, Bitmap a_oBitmap) {

		if((isSlideMasterMode()||ThumnailLayoutMode)&&m_oSlideMasterItems.size()>m_nReqeustThumbIndex) {

			MasterPageItem oItem = m_oSlideMasterItems.get(m_nReqeustThumbIndex);
		 	oItem.m_oThumbnail = a_oBitmap;
		 	m_oSlideMasterItems.set(m_nReqeustThumbIndex, oItem);

		 	// In layout mode the insert dialog and layout adapter are refreshed and the slot
		 	// advances; in master mode the slot stays and only the slide adapter is notified.
		 	if(ThumnailLayoutMode) {
		 		if(m_oSlideInsertDialog != null)
            	    m_oSlideInsertDialog.updateList();
		 		mLayoutThunmailAdapter.notifyDataSetChanged();
	            m_nReqeustThumbIndex++;
		 	} else {
	            if(m_oAdapter != null) {
	                m_oAdapter.notifyDataSetChanged();
		 	   }
		 	}
	    }
	}

	public void ThumbnailFinalize() {

		 // Drops every pending message and posted Runnable on the UI handler, which stops the
		 // thumbnail loading loop.
		 m_oUiUpdateHandler.removeCallbacksAndMessages(null);


	}

	/**
	 * Cancels the pending scan (-1314) and queue step (-283) so only the newest loading chain
	 * continues.
	 */
	protected void removeAllMessage() {
        m_oUiUpdateHandler.removeMessages(-1314);
        m_oUiUpdateHandler.removeMessages(-283);
	}

	/**
	 * Bound to the looper of the thread that builds the panel; used to defer view changes to a
	 * later turn.
	 */
	protected Handler m_oHandler = new Handler();

	/**
	 * Runs the thumbnail loading loop and applies core slide changes to m_oItems.
	 */
	protected final Handler m_oUiUpdateHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		    int nIndex;
			switch(msg.what) {
		    // Direct request for one slide: pending steps and the queue are cleared first, so this
		    // index is the only request in flight.
		    case -256: {
                    removeAllMessage();
                    m_anThumbnailLoadingQueue.clear();
                    Bundle oBundle = msg.getData();
                    nIndex = oBundle.getInt("nIndex");
                    m_oCoreInterface.getThumbNail(nIndex+1, mThumbnailWidth, mThumbnailHeight);
                    break;
                }

            case -280:
				// Only grows the list to the core's page count; it never shrinks it and does
				// nothing while the list is empty.
				if(m_oCoreInterface == null || m_oItems.size() == 0)
					return;
				int nCoreSlideSize = m_oCoreInterface.getPageCount();
				if(m_oItems.size() != nCoreSlideSize) {
					checkItems(false);
					if(m_oAdapter != null) {
					m_oAdapter.notifyDataSetChanged();
					}
				}
				break;
			case -777:
                setThumnailInsertLayout();
                break;
			case -776: {

                    // Requeues from the first visible slide row (position + 1) and starts loading;
                    // no bundle value is read here.
                    if(m_anThumbnailLoadingQueue.size()>0)
                        m_anThumbnailLoadingQueue.clear();

                    int nFirstPage = 0;
                    nFirstPage = m_oListControl.getFirstVisiblePosition();
                    addQueue(nFirstPage + 1);
                    m_oUiUpdateHandler.sendEmptyMessage(-283);
                    break;
                }
			// Clears the queue and scans the visible rows for the first item without a bitmap.
			case -1314:
				removeAllMessage();
                m_anThumbnailLoadingQueue.clear();
                updateNextThumbnailIfAbsent();
				break;
			case -283: {

                    // Takes one index from the queue and requests it; the progress indicator stays
                    // on until the queue is empty.
                    if(m_anThumbnailLoadingQueue.size()>0) {
                        removeAllMessage();
                        m_oActivity.showTitleProgress(true);
                        nIndex = m_anThumbnailLoadingQueue.remove(0).intValue();
                        m_oCoreInterface.getThumbNail(nIndex+1, mThumbnailWidth, mThumbnailHeight);
                    } else {
                        m_oActivity.showTitleProgress(false);
                    }
                    break;
                }
			// Move notification with 1-based numbers; nFrom 3, nTo 1 moves list position 2 to 0.
			case -773: {
                    Bundle oBundle = msg.getData();
                    int nFrom = oBundle.getInt("nFrom") - 1;
                    int nTo	  = oBundle.getInt("nTo") - 1;

                    if(nFrom != nTo) {
                        // If either position is outside the list, it is rebuilt from the core's
                        // page count and a visible-row scan is started.
                        if(m_oItems.size() > nFrom && m_oItems.size() > nTo) {
                            moveThumbnail(nFrom, nTo);
                            setCurrentPage(nTo, true);

                            m_oActivity.m_oHandler.sendEmptyMessage(-258);
                        } else {
                            checkItems(true);
                            if(m_oAdapter != null){
                                m_oAdapter.notifyDataSetChanged();
                            }
                            m_oActivity.m_oHandler.sendEmptyMessage(-258);
                            m_oUiUpdateHandler.sendEmptyMessage(-1314);
                        }
                    }
                    break;
                }
			// Deletion at a 1-based number: nIndex 3 removes position 2, and every later item's
			// m_nIndex drops by one to match its new position.
			case -772: {

                    Bundle oBundle = msg.getData();
                    nIndex = oBundle.getInt("nIndex");
                    nIndex = nIndex - 1;
                    if(m_oItems.size() > nIndex){
                        m_oItems.remove(nIndex);
                        for(int i = nIndex ; i < m_oItems.size() ; ++i) {
                            m_oItems.get(i).m_nIndex--;
                        }
                    }

                    setCurrentPage(m_oCoreInterface.getCurrentPageIndex()-1, true);

                    m_oActivity.m_oHandler.sendEmptyMessage(-258);
                    break;
                }
			// Insertion at a 1-based number; size >= nIndex allows appending at the end. The new
			// item starts without a bitmap, is queued first and loaded by -283, and later items'
			// m_nIndex rise by one.
			case -771: {

                    Bundle oBundle = msg.getData();
                    nIndex = oBundle.getInt("nIndex");
                    nIndex = nIndex - 1;
                    if(m_oItems.size() >= nIndex) {
                        m_oItems.add(nIndex, new PageItem(nIndex, null));

                        int nListIndex = m_oListControl.getCheckedItemPosition();
                        m_oListControl.setItemChecked(nListIndex + 1);

                        for(int i = nIndex + 1 ; i < m_oItems.size() ; ++i) {
                            m_oItems.get(i).m_nIndex++;
                        }
                        setCurrentPage(nIndex, true);
                        addQueueSingle(nIndex);

                        m_oActivity.m_oHandler.sendEmptyMessage(-258);
                        m_oUiUpdateHandler.sendEmptyMessage(-283);
                    } else {
                        m_oActivity.m_oHandler.sendEmptyMessage(-258);
                    }
                    break;
                }
			default:
				break;
			}
		}
	};

	public void slidePageCopy(int a_nPosition) {
		// Core slide numbers are 1-based, so list position 0 is slide 1.
		a_nPosition += 1;
		m_oCoreInterface.copySlideFrom(a_nPosition);
		m_bPossiblePaste = true;
	}

	/**
	 * Duplicates list position p as core slide p + 1 and copies a non-empty note to slide p + 2,
	 * the slot the copy is assumed to take; position 2 reads the note of slide 3 and writes it to
	 * slide 4.
	 */
	public void slidePageDuplicate(int a_nPosition) {
	    a_nPosition += 1;
		m_oCoreInterface.duplicateSlide(a_nPosition);
		String strSlideNote = m_oCoreInterface.getSlideNote(a_nPosition);
		a_nPosition += 1;
		if(strSlideNote != null && strSlideNote.length() > 0)
		    m_oCoreInterface.setSlideNote(a_nPosition, strSlideNote);
	}

	/**
	 * 컨텐츠 표시 페이지 인덱스 변경.
	 */
	public void setCurrentPage(final int a_nIndex, boolean afterReset) {
		// Negative indexes and an empty or missing adapter are ignored.
		if(a_nIndex < 0)
		{
		    return;
		}
		if(m_oAdapter == null || m_oAdapter.getCount() == 0)
			return;

		int nListIndex = m_oListControl.getCheckedItemPosition();
	    // The check mark and adapter are refreshed only when the selection changes or afterReset
	    // asks for it.
	    if(nListIndex != a_nIndex || afterReset) {
			setSelectedItem(a_nIndex);
			m_oAdapter.notifyDataSetChanged();
	    }
		// Scrolling is posted 10 ms later on the list view so it runs after the list has processed
		// the adapter change.
		m_oListControl.getNativeView().postDelayed(new Runnable() {
			@Override
			public void run() {
				m_oListControl.scrollToPosition(a_nIndex);
			}
		}, 10);

		// If the target already has a bitmap no load is started; otherwise the scan starts five
		// rows earlier, clamped to 0, so index 7 scans from 2, and runs 300 ms later.
		if(m_oItems.size() > a_nIndex) {
			PageItem oItem = m_oItems.get(a_nIndex);
			if(oItem.getThumbnailBitmap() != null)
			    return;
		}
		mLatestModifyCheckPageIndex = a_nIndex - 5;
		if(mLatestModifyCheckPageIndex < 0)
		    mLatestModifyCheckPageIndex = 0;
		updateThumbnailsNeeded();
	}

	protected Animation m_oOutgoingAnimation, m_oSlideMoveAnimation;

	/**
	 * Loads the drag animations; when the outgoing one ends the drawer is hidden along with the
	 * holder state and title progress.
	 */
	protected void initDragAndDropAnimation() {
        m_oOutgoingAnimation = AnimationUtils.loadAnimation(m_oActivity, R.anim.thumbnail_outgoing_animation);
        m_oSlideMoveAnimation = AnimationUtils.loadAnimation(m_oActivity, R.anim.thumbnail_move_animation);

        m_oOutgoingAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override public void onAnimationStart(Animation animation) {
			}
			@Override public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				m_oDrawer.show(false);
				m_oThis.activityBgHandling(false);
				m_oActivity.showTitleProgress(false);
			}
		});
	}

    /**
     * In edit mode 0 outside image mask mode the add and show buttons are shown; otherwise the add
     * button is hidden and the show button kept visible. Returns true only if the add button's
     * visibility actually changed.
     */
    public boolean updateAddButtonLayout() {
        boolean updated = true;
        if (m_oActivity.getViewMode() == 0 && m_oActivity.isImageMaskMode() == false) {
            if(mSlideAddView.getVisibility() != View.VISIBLE) {
                mSlideAddView.setVisibility(View.VISIBLE);
                mSlideShowView.setVisibility(View.VISIBLE);
            }
            else
                updated = false;
        } else {
            if(mSlideAddView.getVisibility() == View.VISIBLE) {
                mSlideAddView.setVisibility(View.GONE);
                mSlideShowView.setVisibility(View.VISIBLE);
            }
            else
                updated = false;
        }
        return updated;
    }

	public void updateItems() {
	    // The item count sync (-280) runs only when the add button's visibility changed.
	    if(updateAddButtonLayout())
	        m_oUiUpdateHandler.sendEmptyMessage(-280);
	}

	public void updateThumbnail(int nIndex) {
	    // Goes through message -256, which reads the index from the nIndex bundle key.
	    EditorUtil.sendUserMessage(m_oUiUpdateHandler, -256, "nIndex", nIndex);
	}

    public void updateThumbnailsNeeded() {
        // Delayed 300 ms; when one scan runs it removes any other pending scans.
        m_oUiUpdateHandler.sendEmptyMessageDelayed(-1314, 300);
    }

    public void updateMasterThumbnail(int nIndex) {
        // Message -776 requeues from the first visible row; it does not read the nIndex value sent
        // here.
        EditorUtil.sendUserMessage(m_oUiUpdateHandler, -776, "nIndex", nIndex);
    }

	public void updateItemsAndThumbnails() {
	    // Refreshes the buttons and redraws the list without requesting any thumbnails.
	    updateAddButtonLayout();
	    if(m_oAdapter != null)
	        m_oAdapter.notifyDataSetChanged();
	}

	public void updateHideData(int index, boolean isHide) {
		// index is 0-based; the adapter is notified only when the hidden flag changes.
		if(index < m_oItems.size() && m_oItems.get(index).m_bIsHide != isHide) {
		    m_oItems.get(index).m_bIsHide = isHide;
	        if(m_oAdapter != null)
	            m_oAdapter.notifyDataSetChanged();
		}
	}

	public void showTransitionIcon(int index, boolean isUsed) {
	    boolean bNeedUpdate = false;
	    // Index 0 applies the flag to every slide; any other index is 1-based, so 3 updates list
	    // position 2.
	    if(index == 0) {
	        for(int i = 0; i < m_oItems.size(); i++) {
	            m_oItems.get(i).m_bTransition = isUsed;
	        }
	        bNeedUpdate = true;
	    } else {
            if(index - 1 < m_oItems.size()) {
                if(m_oItems.get(index-1).m_bTransition != isUsed) {
                    m_oItems.get(index-1).m_bTransition = isUsed;
                    bNeedUpdate = true;
                }
            }
	    }
	    if(bNeedUpdate) {
	        if(m_oAdapter != null)
	            m_oAdapter.notifyDataSetChanged();
	    }
	}

    public boolean isVisible() {
        // Reports hidden while no drawer has been set.
        return m_oDrawer == null ? false : m_oDrawer.isVisible();
    }

    /**
     * Closes the insert, background colour and slide show dialogs where they exist and are
     * showing.
     */
    public void hideFormatPanel() {
        if(m_oSlideInsertDialog != null)
            m_oSlideInsertDialog.show(false);
        if(mBackgroundColorDialog!= null && mBackgroundColorDialog.isShowingDialogFragment()){
            mBackgroundColorDialog.dismiss();
        }
        if(mSlideShowMenuDialog != null && mSlideShowMenuDialog.isSlideShowMenuShowing())
            mSlideShowMenuDialog.dismiss();
    }

    /**
     * Adds the applicable menu entries from enum position startIndex up to, but not including,
     * MORE. Cut and delete need more than one slide, paste needs m_bPossiblePaste, hide and unhide
     * depend on the slide's hidden state and layout appears only on phones. With maxCount nonzero
     * the loop stops after enum position maxCount - 1, counting skipped entries, so 0 and 4 cover
     * CUT to DELETE and can give fewer than four buttons.
     */
    protected void fillMenuData(ArrayList<ThumbnailMenuData> list, int startIndex, int maxCount, int nSelectedPosition) {
        int menuLen = ThumbnailMenuData.values().length-1;
        boolean bHide = m_oCoreInterface.isSlideHide(nSelectedPosition+1);

        for(int i=startIndex; i < menuLen; i++) {
            switch(ThumbnailMenuData.values()[i]) {
                case COPY:
                    {
                    list.add(ThumbnailMenuData.values()[i]);
                    }
                    break;
                case CUT:
                case DELETE:
                    {
                    if(m_oCoreInterface.getPageCount() > 1)
                        list.add(ThumbnailMenuData.values()[i]);
                    }
                    break;
                case PASTE:
                    {
                    if(m_bPossiblePaste == true)
                        list.add(ThumbnailMenuData.values()[i]);
                    }
                    break;
                case HIDE:
                    {
                    if( false == bHide ) {
                        list.add(ThumbnailMenuData.values()[i]);
                    }
                    }
                    break;
                case UNHIDE:
                    {
                    if( true == bHide ) {
                        list.add(ThumbnailMenuData.values()[i]);
                    }
                    }
                    break;
                case LAYOUT:
                    {
                        if(DeviceUtil.isPhone(m_oActivity)) {
                            list.add(ThumbnailMenuData.values()[i]);
                        }
                    }
                    break;
                default:
                    list.add(ThumbnailMenuData.values()[i]);
                    break;
            }
            if(maxCount != 0 && i >= maxCount-1) {
                break;
            }
        }
    }

	/**
	 * Rewrites m_nIndex values before moving the object. From 1 to 4: the moved item gets 4 and
	 * items 2 to 4 drop to 1 to 3, then the item is removed at 1 and inserted at 4. From 4 to 1:
	 * it gets 1 and items 1 to 3 rise to 2 to 4.
	 */
	protected void moveThumbnail(int from, int to) {
        PageItem oItem;
        if(from > to) {
            if(from < m_oItems.size()) {
                m_oItems.get(from).m_nIndex = to;

                for(int i = to ; i < from ;++i) {
                    m_oItems.get(i).m_nIndex++;
                }
            }
        } else {
            if(from < m_oItems.size()) {
                m_oItems.get(from).m_nIndex = to;
                for(int i = from + 1 ; i <= to ;++i) {
                    m_oItems.get(i).m_nIndex--;
                }
            }
        }
        oItem = m_oItems.remove(from);
        m_oItems.add(to, oItem);
    }

	/**
	 * Cuts one slide when more than one exists and the position is in range, then selects the
	 * slide now at that position, or the new last one. With five slides, cutting position 4 makes
	 * p 5, shifts nothing, removes position 4 and selects 3.
	 */
	public void slidePageCut(int a_nPosition) {
		if(m_oItems.size() > 1 &&
		   a_nPosition < m_oItems.size()) {

			a_nPosition += 1;
			m_oCoreInterface.cutSlideOf(a_nPosition);
			m_bPossiblePaste = true;

			for(int i = a_nPosition; i < m_oItems.size(); i++) {
				m_oItems.get(i).m_nIndex -= 1;
			}

			m_oItems.remove(a_nPosition - 1);
			a_nPosition -= 1;
			if(a_nPosition == m_oItems.size()) {
			    a_nPosition -= 1;
			}
			m_oCoreInterface.setDisplayPage(a_nPosition);
			setCurrentPage(a_nPosition, true);
		}
	}

	/**
	 * The core's deleteSlide takes no position, so a_nPosition only drives the local list update;
	 * with five slides, deleting position 4 selects 3. Any playing video view is removed first.
	 */
	public void slidePageDelete(int a_nPosition) {
		if(m_oItems.size() > 1 &&
		   a_nPosition < m_oItems.size()) {

			a_nPosition += 1;
			m_oCoreInterface.deleteSlide();

			if ( m_oActivity.getPlayVideoStatus() != EvVideoPlayerHelper.VideoStatus.VIDEO_NOT_PLAYING ) {
				m_oActivity.removeVideoView();
			}

			for(int i = a_nPosition; i < m_oItems.size(); i++) {
				m_oItems.get(i).m_nIndex -= 1;
			}

			m_oItems.remove(a_nPosition - 1);
			a_nPosition -= 1;
			if(a_nPosition == m_oItems.size()) {
                a_nPosition -= 1;
            }
			m_oCoreInterface.setDisplayPage(a_nPosition);
			setCurrentPage(a_nPosition, true);
		}
	}

	/**
	 * Any position from 0 up pastes at that position plus one; input -1 becomes 0 and pastes at
	 * -1.
	 */
	public void slidePagePaste(int a_nPosition) {
		a_nPosition += 1;
		if(a_nPosition > 0) {
			m_oCoreInterface.pasteSlideAt(a_nPosition);
		}
		else {
			m_oCoreInterface.pasteSlideAt(a_nPosition - 1);
		}
	}

	/**
	 * nPageList[0] is the 1-based number of the inserted slide; for 3, items from position 2 shift
	 * up, an empty item is inserted at 2 and the display page is set to 1 and then 2.
	 */
	public void OnPptSlideexInsert(int[] nPageList) {
		for(int i = nPageList[0] - 1 ; i < m_oItems.size() ; i++) {
		    m_oItems.get(i).m_nIndex++;
		}

        PageItem oDuplicatedPage = new PageItem(nPageList[0] - 1, null);
        m_oItems.add(nPageList[0] - 1, oDuplicatedPage);
        m_oCoreInterface.setDisplayPage(nPageList[0] - 2);
        m_oCoreInterface.setDisplayPage(nPageList[0] - 1);
        setCurrentPage(nPageList[0] - 1,  true);
	}

	public void addSlide() {
	    // Routed through onCommand so the long-click flag is checked and then cleared.
	    onCommand(null, UiEnum.EUnitCommand.eUC_SlideAddTypeSelect);
	}

    public void duplicateSlide(int itemIndex) {
        if(itemIndex >= 0)
            slidePageDuplicate(itemIndex);
    }

    /**
     * Handles commands from the list control and the dialogs. The panel open and close commands
     * cast the activity to UxSlideEditorActivity, so they need that activity type. Showing and
     * hiding the drawer are posted to m_oHandler and happen after this method returns.
     */
    @Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object ... a_aoArgs) {

	    int nPageIndex;
	    switch(a_eCommand) {
		case eUC_ItemSelect:
		    if(m_oActivity.isImageMaskMode() == false) {
    			// The first argument is the 0-based list position, also used as the display page;
    			// ignored in image mask mode.
    			nPageIndex = (Integer)a_aoArgs[0];
    			m_oListControl.scrollToPosition(nPageIndex);
    			m_oCoreInterface.setDisplayPage(nPageIndex);
		    }
			break;
		case eUC_LeftPanelOpen:
        case eUC_BottomPanelOpen:
			((UxSlideEditorActivity)m_oActivity).setThumbnailPanelShowFalg(true);
			m_oActivity.getSurfaceView().setBackgroundResource(R.color.doc_bg_color);
			m_oHandler.post(new Runnable() {
				@Override
				public void run() {
					m_oThis.show(true);
					m_oActivity.updatePanelShadowVisible();
				}
			});
			updateItemsAndThumbnails();
			break;
		case eUC_LeftPanelClose:
        case eUC_BottomPanelClose:
			((UxSlideEditorActivity)m_oActivity).setThumbnailPanelShowFalg(false);
			m_oActivity.getSurfaceView().setBackgroundResource(R.color.doc_bg_color);
			m_oHandler.post(new Runnable() {
				@Override
				public void run() {
                    m_oHolderLayout.setVisibility(View.GONE);
					m_oDrawer.show(false);
					m_oThis.activityBgHandling(false);
					m_oActivity.showTitleProgress(false);
					m_oActivity.m_oHandler.sendEmptyMessage(-787);
					m_oActivity.updatePanelShadowVisible();
				}
			});
			break;
		case eUC_SlideTypeSelect:
     		m_oSlideInsertDialog = UiSlideInsertDialogFragment.newInstance(UiEnum.EUnitCommand.eUC_File_PptTypeIndex);
     		m_oSlideInsertDialog.setParentRect(mSelectedViewRect);
     		m_oSlideInsertDialog.registerCommandListener(this);
            m_oSlideInsertDialog.show(m_oActivity.getSupportFragmentManager(), "UiSlideInsertDialogFragment");
	   		break;
		case eUC_File_PptTypeIndex:
				// Arguments are the layout and its master. The layout changes only when it differs
				// from the core's current one, and the checked slide's bitmap is cleared so the
				// next visible-row scan reloads it.
				int nSelectedLayout = (Integer)a_aoArgs[0];
				int nSelectedMasterLayout = (Integer)a_aoArgs[1];
				if(m_oCoreInterface.getLayoutSlide() != nSelectedLayout) {
                    m_oCoreInterface.changeSlideLayout(nSelectedLayout, nSelectedMasterLayout);
                    nPageIndex = m_oListControl.getCheckedItemPosition();
                    m_oItems.get(nPageIndex).m_oThumbnail = null;
                    if(m_oAdapter != null) {
                        m_oAdapter.notifyDataSetChanged();
                    }
				}
			break;
		case eUC_SlideAddTypeSelect:
		    // The dialog is added with commitAllowingStateLoss, so this still works after the
		    // activity has saved its state; an empty rect is its anchor.
		    if(m_bAddButtonLongClick == false) {
                Rect emptyRect = new Rect();
                m_oSlideInsertDialog = UiSlideInsertDialogFragment.newInstance(UiEnum.EUnitCommand.eUC_SlideAdd);
                m_oSlideInsertDialog.setParentRect(emptyRect);
                m_oSlideInsertDialog.registerCommandListener(this);
                FragmentTransaction fragmentTransaction = m_oActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.add(m_oSlideInsertDialog, "UiSlideInsertDialogFragment");
                fragmentTransaction.commitAllowingStateLoss();
		    }
			break;
		case eUC_SlideAdd:
                int nSlideType = (Integer)a_aoArgs[0];
                int nSlideMasterIndex = (Integer)a_aoArgs[1];

                m_oCoreInterface.insertSlide(nSlideType, nSlideMasterIndex);
			break;
		case eUC_SlideDelete:
			// With one slide left nothing happens and the method returns before the long-click
			// flag is cleared.
			if(m_oItems.size() > 1) {
				nPageIndex = m_oListControl.getCheckedItemPosition();

				m_oCoreInterface.deleteSlide();

				for(int i = nPageIndex + 1; i < m_oItems.size(); i++) {
					m_oItems.get(i).m_nIndex -= 1;
				}
				m_oItems.remove(nPageIndex);
				if(m_oAdapter != null) {
				    m_oAdapter.notifyDataSetChanged();
				}
				// Deleting the last slide selects the new last one; otherwise the slide that moved
				// into the deleted position is selected.
				if(nPageIndex == m_oItems.size()) {
				    m_oCoreInterface.setDisplayPage(nPageIndex - 1);
				    setCurrentPage(nPageIndex - 1,  true);
				} else {
				    m_oCoreInterface.setDisplayPage(nPageIndex);
				    setCurrentPage(nPageIndex, true);
				}
			} else {
			    return;
			}
			break;
		case eUC_SlideDuplicate:
			nPageIndex = m_oListControl.getCheckedItemPosition();

			m_oCoreInterface.duplicateSlide();
			break;
        case eUc_SlideShow:
            showSlideShowMenu();
            break;
		default:
	    }

        // Clears the long-click flag after each command except the early return above.
        m_bAddButtonLongClick = false;
	}

    /**
     * Selection goes through this method so setCurrentPage only checks the row.
     */
    protected void setSelectedItem(int position) {
        m_oListControl.setItemChecked(position);
    }

    public void setSlideBackgroundColor(int color) {
        if(mBackgroundColorDialog != null)
            mBackgroundColorDialog.setSlideBackgroundColor(color);
    }

    /**
     * Called by refreshAll and updateInitListControl before the item list is rebuilt.
     */
    public void initListControl() {

    }

    @Override
    public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // While the user drags or flings, pending loads are cancelled; once scrolling stops, a
        // scan from the first visible row runs 300 ms later.
        switch (scrollState) {
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            removeAllMessage();
            mLatestModifyCheckPageIndex = m_oListControl.getFirstVisiblePosition();
            updateThumbnailsNeeded();
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            removeAllMessage();
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            removeAllMessage();
            break;
        default:
            break;
        }
    }

    /**
     * Drag-and-drop end with 0-based positions. Image mask mode is closed first, and the local
     * list is reordered before m_oItems.get(to) is marked so that get returns the moved item.
     */
    @Override
    public void drop(final int from, final int to) {

        if(from != to) {
            if(m_oActivity.isImageMaskMode() == true) { // slide move if mask edit

                m_oActivity.finishImageMaskMode();
            }

            moveThumbnail(from, to);
            m_oItems.get(to).m_bMoved = true;

            m_oCoreInterface.moveSlide(from, to);
            m_oCoreInterface.setDisplayPage(to);
            setCurrentPage(to, true);
        }
    }

    public void refreshAll() {
        // Posted, so the rebuild runs on a later turn: the list is rebuilt with empty bitmaps,
        // scanned from the first visible row and then set to the core's current page.
        m_oHandler.post(new Runnable() {
            @Override
            public void run() {
                initListControl();
                updateItemsAndThumbnails();
                checkItems(true);
                mLatestModifyCheckPageIndex = m_oListControl.getFirstVisiblePosition();
                updateThumbnailsNeeded();
                setCurrentPage(m_oCoreInterface.getCurrentPageIndex() - 1, false);
            }
        });
    }

    /**
     * Same rebuild as refreshAll, done at once, without scanning or selecting.
     */
    public void updateInitListControl() {
        initListControl();
        checkItems(true);
    }

    /**
     * listMenuId holds enum ordinals and buttonIndex picks the pressed entry; itemIndex is used as
     * a 0-based slide position. Returns true for every entry.
     */
    @Override
    public boolean onClick(int itemIndex, int buttonIndex, ArrayList<Integer> listMenuId) {
        switch(ThumbnailMenuData.values()[listMenuId.get(buttonIndex)]) {
            case CUT:
                slidePageCut(itemIndex);
                break;
            case COPY:
                slidePageCopy(itemIndex);
                break;
            case PASTE:
                slidePagePaste(itemIndex);
                break;
            case DELETE:
                slidePageDelete(itemIndex);
                break;
            case LAYOUT:
                m_oSlideInsertDialog = UiSlideInsertDialogFragment.newInstance(UiEnum.EUnitCommand.eUC_File_PptTypeIndex);
                m_oSlideInsertDialog.setParentRect(mSelectedViewRect);
                m_oSlideInsertDialog.registerCommandListener(this);
                m_oSlideInsertDialog.show(m_oActivity.getSupportFragmentManager(), "UiSlideInsertDialogFragment");
                break;
            case DUPLICATE:
                slidePageDuplicate(itemIndex);
                break;
            case BACKGROUND:
                showBackgroundMenu();
                break;
            case HIDE:
                // After hiding, the flag shown is read back from the core, and message -1304 is
                // replaced so only one is pending.
                m_oCoreInterface.setSlideHide(itemIndex+1, true);
                updateHideData(itemIndex, m_oCoreInterface.isSlideHide(itemIndex+1));
                if(m_oActivity.m_oHandler.hasMessages(-1304))
                    m_oActivity.m_oHandler.removeMessages(-1304);
                m_oActivity.m_oHandler.sendEmptyMessage(-1304);
                m_oActivity.getRibbonProvider().updateRibbonUnitState();
                break;
            case UNHIDE:
                m_oCoreInterface.setSlideHide(itemIndex+1, false );
                updateHideData(itemIndex, m_oCoreInterface.isSlideHide(itemIndex+1));
                m_oActivity.getRibbonProvider().updateRibbonUnitState();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Returns an empty rect here, so popup position and anchor rect start at 0.
     */
    protected Rect getInlinePopupViewRect(View v) {
        Rect viewRect = new Rect();

        return viewRect;
    }
    /**
     * Builds and schedules the popup for the row at list position. Rows whose tagged PageItem has
     * no bitmap yet, password documents and view mode 1 get no popup, and an active drag is
     * stopped instead. Content descriptions are a fixed cut, copy, optional paste and delete list.
     */
    protected void showInlinePopup(View v, int nPageIndex, int position) {
        releaseMenuPopup();
        View subview = m_oListControl.getChildAt(position-m_oListControl.getFirstVisiblePosition());
        if(subview == null) return;
        ImageView child = (ImageView)subview.findViewById(R.id.slide_thumbnail_dndicon);
        PageItem item = (PageItem)child.getTag();
        if(item == null || item.getThumbnailBitmap() == null) {
            CoLog.d("UiSlideThumbnailPanel", "thubmnail menu popup is not going to be created because a thumbnail bitmap of this itme has not been loaded(yet)");
            return; // don't show context menu popup for currently loading page item
        }
        if(m_oCoreInterface.isPasswordDoc() == true) {
            return;
        }
        if(m_oActivity.getViewMode() == 1) {
            return;
        }

        if(m_oListControl.m_bIsStartDrag) {
            m_oListControl.stopDragging();
            m_oListControl.m_bIsStartDrag = false;
        } else {
            mFunctionList.clear();
            mFunctionMoreList.clear();

            // Entries come from the checked item's state, with four main buttons and the rest
            // behind the more button.
            int buttonCount = 4,nSelectedPosition = m_oListControl.getCheckedItemPosition();
            m_oThis.fillMenuData(mFunctionList, 0, buttonCount, nSelectedPosition); // startIndex = 0, maxCount = buttonCount
            m_oThis.fillMenuData(mFunctionMoreList, buttonCount, 0, nSelectedPosition); // startIndex = buttonCount, maxCount = 0
            boolean verticalDirection = isVerticalDirection();

            Rect viewRect = getInlinePopupViewRect(v);
            mSelectedViewRect.set(viewRect);

            // menu id is the menu entry's ordinal
            ArrayList<Integer> listButtonStrResources = new ArrayList<Integer>();
            ArrayList<Integer> listMenuIds = new ArrayList<Integer>();
            int i;
            for(i=0; i<mFunctionList.size(); i++) {
                listButtonStrResources.add(mFunctionList.get(i).getStrResId());
                listMenuIds.add(mFunctionList.get(i).ordinal());
            }
            ArrayList<Integer> listMoreButtonStrResources = new ArrayList<Integer>();
            ArrayList<Integer> listMoreMenuIds = new ArrayList<Integer>();
            for(i=0; i<mFunctionMoreList.size(); i++) {
                listMoreButtonStrResources.add(mFunctionMoreList.get(i).getStrResId());
                listMoreMenuIds.add(mFunctionMoreList.get(i).ordinal());
            }

            ArrayList<Integer> listButtonContentDescription = new ArrayList<Integer>();
            listButtonContentDescription.add(R.string.string_contextmenu_object_cut);
            listButtonContentDescription.add(R.string.string_contextmenu_object_copy);
            if(m_oThis.m_bPossiblePaste == true)
                listButtonContentDescription.add(R.string.string_contextmenu_object_paste);
            listButtonContentDescription.add(R.string.string_contextmenu_object_delete);

            int positionX = mSelectedViewRect.left;
            int positionY = mSelectedViewRect.bottom;
            UiInlinePopupButton.Align align = UiInlinePopupButton.Align.RIGHT;
            // By default the popup sits at the rect's bottom left aligned right; in vertical
            // direction it uses the top edge aligned top.
            if(verticalDirection) {
                positionY = mSelectedViewRect.top;
                align = UiInlinePopupButton.Align.TOP;
            }

            menuPopup = new UiInlinePopupButton.Builder(m_oActivity,
                    R.layout.toast_menu_popup,
                    m_oListControl.getNativeView()).
                    button(listButtonStrResources).morebutton(listMoreButtonStrResources).
                    setContentDescription(listButtonContentDescription).
                    index(nPageIndex).
                    position(positionX, positionY).
                    registerListener(m_oThis).fixedRect(mSelectedViewRect).
                    setMenuIdList(listMenuIds).setMoreMenuIdList(listMoreMenuIds).
                    align(align).build();

            if(interactionListener != null)
                interactionListener.willShowThumbnailPanelMenuPopup(this);

             // The popup appears after the double-tap timeout. The TimerTask runs on the timer
             // thread, so the show is posted to the UI handler, and the null check covers a popup
             // released in the meantime.
             Timer inlinePopupTimer = m_oActivity.getNewInlinePopupTimerInstance();
             inlinePopupTimer.schedule(new TimerTask() {
                 @Override
                 public void run() {
                     m_oUiUpdateHandler.post(new Runnable() {
                         @Override
                         public void run() {
                             if(menuPopup != null) {
                                 menuPopup.create();
                                 menuPopup.show();
                             }
                         }
                     });
                 }
            }, ViewConfiguration.getDoubleTapTimeout());
        }
    }

    public UiUnit_DndListControlBase getListControl() {
        return m_oListControl;
    }

    /**
     * Requests at most one missing thumbnail among as many items as there are visible rows,
     * starting at mLatestModifyCheckPageIndex. First 10 and last 15 give six items, so a start of
     * 8 checks 8 to 13. If none is missing, the start resets to 0.
     */
    protected void updateNextThumbnailIfAbsent() {
        if(m_oListControl.getNativeView() == null) {
            mLatestModifyCheckPageIndex = 0;
            return;
        }
        int first = m_oListControl.getFirstVisiblePosition();
        int last = m_oListControl.getLastVisiblePosition();
        int visibleSize = last - first + 1;
        if(visibleSize <= 0)
            return;
        PageItem listItem;
        int i = mLatestModifyCheckPageIndex;
        // The scan is also bounded by the core page count and the list's item count; an
        // out-of-range or null adapter lookup ends it.
        for(int maxWorkCount=0; maxWorkCount < visibleSize && i < m_oCoreInterface.getPageCount() && i < m_oListControl.getCount(); ++i, ++maxWorkCount) {
            try {
                listItem = m_oAdapter.getItem(i);
            } catch(IndexOutOfBoundsException exception) {
                return;
            } catch(NullPointerException exception) {
                return;
            }
            if(listItem == null)
                continue;
            if(listItem.getThumbnailBitmap() == null) {
                mLatestModifyCheckPageIndex = i;
                updateThumbnail(i);
                return;
            }
        }
        mLatestModifyCheckPageIndex = 0;
    }

    public void showSlideShowMenu() {
            ((UxSlideEditorActivity)m_oActivity).playSlideShow(0);
    }

    private void showBackgroundMenu() {
        // A core colour of 0 is shown as Color.WHITE. The dialog is created once and reused, so
        // the starting colour is read only on first use.
        int color = m_oCoreInterface.getBackgroundColorSlide();
        if(color == 0)
            color = Color.WHITE;
        if(mBackgroundColorDialog == null) {
            mBackgroundColorDialog =UiSlideColorPalleteDialogFragment.newInstance(color,
                    new UiSlideColorPalleteDialogFragment.OnColorClickedListener() {
                        @Override
                        public void OnColorClicked(int color) {
                            m_oCoreInterface.setBackgroundColorSlide(color);
                        }
                    });
        }

        mBackgroundColorDialog.setParentRect(mSelectedViewRect);
        mBackgroundColorDialog.show(m_oActivity.getSupportFragmentManager(), "UiSlideColorPalleteDialogFragment");
    }

    /**
     * One slide row: m_nIndex is its 0-based slide index. Only the index, bitmap, moved and
     * selected flags are written to a Parcel; the hide, transition and indicator flags and the
     * view are not.
     */
    public static class PageItem implements Parcelable {

		public View m_oThumnailView;
		public boolean m_bSelected;
		public boolean m_bMoved = false;
		public boolean m_bIndicatorSelected = false;
        public boolean m_bIsHide = false;
        public boolean m_bTransition = false;

		public int m_nIndex;
		private Bitmap m_oThumbnail;

        public PageItem(int a_nIndex, Bitmap a_oThumbnail) {
            m_nIndex = a_nIndex;
            m_oThumbnail = a_oThumbnail;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(m_nIndex);
            dest.writeValue(m_oThumbnail);
            dest.writeInt(m_bMoved ? 1 : 0);
            dest.writeInt(m_bSelected ? 1 : 0);
        }

        public Bitmap getThumbnailBitmap() {
        	return m_oThumbnail;
        }

        public void setThumbnailBitmap(Bitmap a_oBitmap) {
        	m_oThumbnail = a_oBitmap;
        }

        public Boolean getIndicatorSelected() {
        	return m_bIndicatorSelected;
        }

        public void setIndicatorSelected(boolean a_bIndicatorSelected) {
	        m_bIndicatorSelected = a_bIndicatorSelected;
        }
	}


    /**
     * One master or layout row, matched to its master through m_nSlideMasterIndex. Only the master
     * index, bitmap and selected flag are written to a Parcel.
     */
    public static class MasterPageItem implements Parcelable {

        public boolean m_bSelected;
        public boolean m_bIndicatorSelected = false;
        public boolean m_bMasterLayout = false;
        public int m_nIndex;
        public int m_nSlideMasterIndex;
        public Bitmap m_oThumbnail;
        public int m_nSlideLayoutIndex;

        public MasterPageItem(int a_nIndex, int a_nSlideMasterIndex, boolean a_bMasterLayout) {
            m_nIndex = a_nIndex;
            m_nSlideMasterIndex = a_nSlideMasterIndex;
            m_bMasterLayout = a_bMasterLayout;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(m_nSlideMasterIndex);
            dest.writeValue(m_oThumbnail);

            dest.writeInt(m_bSelected ? 1 : 0);
        }

        public Bitmap getThumbnailBitmap() {
            return m_oThumbnail;
        }

        public void setThumbnailBitmap(Bitmap a_oBitmap) {
            m_oThumbnail = a_oBitmap;
        }

        public boolean getIndicatorSelected() {
            return m_bIndicatorSelected;
        }

        public void setIndicatorSelected(boolean a_bIndicatorSelected) {
            m_bIndicatorSelected = a_bIndicatorSelected;
        }

        public boolean isMasterLayout() {
            return m_bMasterLayout;
        }
    }


}
