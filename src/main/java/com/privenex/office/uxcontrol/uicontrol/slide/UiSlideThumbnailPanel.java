/*
 * Builds and runs the slide editor's left thumbnail panel. createView puts a drag-and-drop list
 * inside a drawer in the activity's left holder, and wires the add, show and handle buttons.
 * initListControl then attaches ThumbnailAdapter once, so it needs the list control that
 * createView made. The adapter binds each page item to a row and sends taps, right clicks and long
 * presses to page changes, inline popups or a drag start. The key listener moves the checked
 * thumbnail with the D-pad. onCommand passes only a fixed set of commands on to the base class.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Handler;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.UDM;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.accessory.ALog;
import com.privenex.office.uxcontrol.accessory.MouseHandler;
import com.privenex.office.uxcontrol.uicontrol.common.UiInlinePopupButton;
import com.privenex.office.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControl;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControlBase;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Drawer;
import com.privenex.util.EditorUtil;

import java.util.List;

/**
 * The list control uses this object as its drop and scroll listener, and the drawer uses it as its
 * command listener, so drawer commands come back through onCommand here.
 */
public class UiSlideThumbnailPanel extends UiSlideThumbnailPanelBase implements View.OnClickListener, AbsListView.OnScrollListener, UDM.USER_DEFINE_MESSAGE, UiInlinePopupButton.IUiInlinePopupButtonClickListener, UiUnitView.OnCommandListener {
    boolean m_bUpdateSingleThumbnail = false;
    int m_nLastThumbnail = 1;

    /**
     * Holds the thumbnail that got the latest mouse-source touch-down; a non-mouse down or a
     * cancel resets it to null. When the clicked view equals it, the click handler skips the
     * same-page inline popup, so for mouse clicks that popup comes from the right-click handler.
     */
    private View m_oMouseClickView = null;
    public UiSlideThumbnailPanel(UxDocViewerBase a_oActivity) {
        super(a_oActivity);
    }


    @Override
    public void createView() {
        // The base setup runs first; the steps below build the list, the drawer, the slide buttons
        // and the activity-level handle.
        super.createView();
        m_oListControl = new UiUnit_DndListControl(m_oActivity, 0, null);

        // Only the width is set here; initListControl sets the height later, once the paper
        // direction is known.
        mThumbnailWidth = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_landscape_image_width);
        m_oListControl.setDropListener(this);
        m_oListControl.setOnScrollListener(this);
        m_oListControl.getNativeView().setOnKeyListener(mListControlKeyListener);
        // Every raw touch on the list goes to the shared gesture detector, and the detector's
        // result decides whether the list consumes the event.
        m_oListControl.getNativeView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return m_oGestureDetector.onTouchEvent(event);
            }
        });
        // Single choice mode keeps exactly one checked row, and the click, right-click, long-press
        // and key handlers all read it through getCheckedItemPosition as the current page.
        m_oListControl.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        m_oListControl.setDividerHeight(0);
        m_oListControl.setSelector(android.R.color.transparent);

        // The drawer inflates the panel layout and hosts the list in its holder id; because it is
        // registered here, its commands pass through the onCommand filter.
        m_oDrawer = new UiUnit_Drawer(m_oActivity, R.layout.frame_panel_slide_thumbnail);
        m_oDrawer.addComponent(R.id.holder_listcontrol_slide_thumbnail, m_oListControl);
        m_oDrawer.registerCommandListener(this);

        m_oHolderLayout = (LinearLayout)m_oActivity.findViewById(R.id.holder_panel_common_left);
        // The holder is emptied first, so a repeated createView replaces the drawer instead of
        // adding a second one.
        m_oHolderLayout.removeAllViews();
        m_oHolderLayout.addView(m_oDrawer.getNativeView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        mUnitSlideBtnLayout = (LinearLayout)m_oDrawer.getNativeView().findViewById(R.id.holder_button_addslide);
        mSlideAddView = (ImageView)m_oDrawer.getNativeView().findViewById(R.id.slide_add_view);
        mSlideShowView = (ImageView)m_oDrawer.getNativeView().findViewById(R.id.slide_show_view);

        mSlideAddView.setImageDrawable(CommonControl.getEnableStateDrawable(m_oActivity, R.drawable.p7_ed_btn_slide_add));
        mSlideShowView.setImageDrawable(CommonControl.getEnableStateDrawable(m_oActivity, R.drawable.p7_ed_btn_slide_show));

        mSlideAddView.setOnClickListener(this);
        mSlideShowView.setOnClickListener(this);

        //Thumbnail을 열고 닫는 Handle 버튼 Inflate 처리.
        ViewStub stub = (ViewStub) m_oActivity.findViewById(R.id.stub_holder_button_thumbnailview_handle);
        // A ViewStub can be found by id only before it is inflated, so a later call gets null and
        // skips inflation; the handle button is then looked up by its own id either way.
        if(stub != null) {
            stub.inflate();
        }
        mThumbHolderButtonInActivity = (Button)m_oActivity.findViewById(R.id.holder_button_thumbnailview_handle);
        // Only the first resource id of the array is used, as the handle's starting background;
        // getResourceId returns 0 if that entry has none, and the array must be recycled after
        // reading.
        final TypedArray oTArray = m_oActivity.getResources().obtainTypedArray(R.array.slide_thumbnail_panel_btn);
        int nButtonResId = oTArray.getResourceId(0, 0);
        oTArray.recycle();
        mThumbHolderButtonInActivity.setBackgroundResource(nButtonResId);
        mThumbHolderButtonInActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer opens when it is hidden and closes when it is shown; the choice is
                // also stored on the activity, which must be a UxSlideEditorActivity for the cast
                // to work.
                boolean bOpen = !m_oDrawer.isVisible();
                setOpenOrClose(bOpen);
                ((UxSlideEditorActivity)m_oActivity).setVPanelShowByUser(bOpen);
            }
        });
        // The handle holder uses the same inflate-once stub pattern, and it is then forced
        // visible.
        ViewStub stubHandleHolder = (ViewStub) m_oActivity.findViewById(R.id.stub_holder_button_thumbnailview_handle_holder);
        if(stubHandleHolder != null) {
            stubHandleHolder.inflate();
        }

        LinearLayout oHandleHolderLayout = (LinearLayout)m_oActivity.findViewById(R.id.holder_button_thumbnailview_handle_holder);
        oHandleHolderLayout.setVisibility(View.VISIBLE);
        // The two border layouts are stored in upper, lower order.
        mThumbHolderBorderInActivity = new LinearLayout[] {(LinearLayout)m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_upper),
                (LinearLayout)m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_lower)};

        initDragAndDropAnimation();
    }

    @Override
    public void initListControl() { // 처음 세팅 할때만 한번 돈다.
        // The null-adapter check makes this setup run only once, even if the method is called
        // again.
        if(m_oListControl.getCustomAdapter() == null) {
            // Direction 0 picks the "sero" row layout and height; any other value picks the "garo"
            // pair. Row layout and thumbnail height always come from the same pair.
            if(m_oCoreInterface.getPPTPaperInfo().nDirection == 0) {
                mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_landscape_image_sero_height);
                m_oAdapter = new ThumbnailAdapter(m_oActivity, R.layout.frame_listcontrol_slide_thumbnail_landscape_sero_listitem, m_oItems, m_oListControl);
            }
            else {
                mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_landscape_image_garo_height);
                m_oAdapter = new ThumbnailAdapter(m_oActivity, R.layout.frame_listcontrol_slide_thumbnail_landscape_garo_listitem, m_oItems, m_oListControl);
            }

            // The adapter is attached before updateItems, so the item refresh reaches a bound
            // list.
            m_oListControl.setCustomAdapter(m_oAdapter);
            updateItems();
            updateAddButtonLayout();
        }
    }

    @Override
    public void setOpenOrClose(boolean open) {
        // A null drawer (createView not yet run) is ignored. Open is always sent when requested;
        // close is sent only when the drawer is visible, so closing a hidden drawer does nothing.
        if(m_oDrawer != null) {
            if(!open && m_oDrawer.isVisible()) {
                m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_LeftPanelClose);
            } else if(open) {
                m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_LeftPanelOpen);
            }
        }
    }

    @Override
    protected void activityBgHandling(boolean bDrawerShow) {
        super.activityBgHandling(bDrawerShow);
        // The handle shows the close image while the drawer is shown and the open image while it
        // is hidden, after the base class has done its own background work.
        if (bDrawerShow) {
            mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_close);
        } else {
            mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_open);
        }
    }

    @Override
    public void show(boolean a_bShow) {
        super.show(a_bShow);
        // Hiding the panel also closes a visible drawer, by sending eUC_LeftPanelClose through
        // this class's own filter to the base.
        if(!a_bShow) {
            if(m_oDrawer.isVisible()) {
                onCommand(null, UiEnum.EUnitCommand.eUC_LeftPanelClose);
            }
        }
    }

    @Override
    public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
        // Works as a whitelist: the listed commands go to the base handler, and any other command,
        // including ones from the drawer, is dropped silently.
        switch(a_eCommand) {
            case eUC_ItemSelect :
            case eUC_LeftPanelOpen :
            case eUC_LeftPanelClose :
            case eUC_SlideTypeSelect:
            case eUC_File_PptTypeIndex:
            case eUC_SlideAddTypeSelect:
            case eUC_SlideInsertDismiss:
            case eUC_SlideAdd:
            case eUC_SlideDelete:
            case eUC_SlideDuplicate:
            case eUc_SlideShow:
                super.onCommand(a_oView, a_eCommand, a_aoArgs);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mSlideAddView) {
            // The trailing null is passed as the varargs array itself, so a_aoArgs arrives as null
            // rather than as an array holding one null.
            onCommand(null, UiEnum.EUnitCommand.eUC_SlideAddTypeSelect, null);
        } else if (view == mSlideShowView) {
            onCommand(null, UiEnum.EUnitCommand.eUc_SlideShow, null);
        }
    }

    @Override
    protected Rect getInlinePopupViewRect(View v) {
        // The popup area runs from the left of the thumbnail's parent to the right edge of the
        // list. Vertically it is the thumbnail grown by the margin: if dipToPx gives 16, a
        // thumbnail spanning 300 to 420 yields a rect from 284 to 436.
        int margin = (int)EditorUtil.dipToPx(m_oActivity, 8);

        Rect dndOwnerRc = new Rect();
        m_oListControl.getNativeView().getGlobalVisibleRect(dndOwnerRc);

        Rect thumbnailRc = new Rect();
        v.getGlobalVisibleRect(thumbnailRc);

        Rect viewRect = new Rect();
        ((View)v.getParent()).getGlobalVisibleRect(viewRect);
        viewRect.top = thumbnailRc.top - margin;
        viewRect.bottom = thumbnailRc.bottom + margin;
        viewRect.right = dndOwnerRc.right;
        return viewRect;
    }

    @Override
    protected void setSelectedItem(int position) {
        super.setSelectedItem(position);
    }

    private class ThumbnailAdapter extends UiCustomAdapter<PageItem> {
        /**
         * These four fields record the touch-down coordinates and page index of the last pressed
         * thumbnail; the long-press handler replays them as a fake drag start.
         */
        int m_nIndex;
        int m_nRawY;
        int m_nX;
        int m_nY;
        /**
         * Points to the adapter itself, so the anonymous listeners inside getView can reach its
         * getItem and getCount.
         */
        ThumbnailAdapter m_oListAdapter = null;
        private final Context m_oContext;

        public ThumbnailAdapter (Context a_oContext, int a_nItemViewResourceId, List<PageItem> a_oItemList,  UiUnit_DndListControlBase a_oOwner) {
            super(a_oContext, a_nItemViewResourceId, a_oItemList, a_oOwner);
            m_oContext = a_oContext;

            // This lets a long click start a drag on the owning list and lets the list accept
            // keyboard events.
            m_oDndOwner.m_bIsActiveLongClickDrag = true;
            m_oDndOwner.setKeyboardEventAccepted(true);
            m_oListAdapter = this;
        }

        @Override
        @SuppressWarnings("deprecation")
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The base returns a new or recycled row, and every field below is rebound each time,
            // so a recycled row does not keep the state or listeners of its old item.
            View view = super.getView(position, convertView, parent);

            final PageItem oItem = getItem(position);
            ImageView oButton = (ImageView)view.findViewById(R.id.slide_thumbnail_dndicon);

            // The placeholder image stands in until the item has a rendered thumbnail bitmap.
            if(oItem.getThumbnailBitmap() != null) {
                oButton.setImageBitmap(oItem.getThumbnailBitmap());
            } else {
                oButton.setImageResource(R.drawable.p7_ed_img_bi);
            }

            TextView oTextView2 = (TextView)view.findViewById(R.id.index_depth_2);
            // The number shown is 1-based: a page with m_nIndex 0 shows "1".
            oTextView2.setText(String.valueOf(oItem.m_nIndex + 1));

            // The listeners below find the page item through this tag instead of through the
            // captured position.
            oButton.setTag(oItem);
            oButton.setFocusable(false);
            oButton.setClickable(true);

            final CheckBox checkBox = (CheckBox)view.findViewById(R.id.thumbnail_checkbox);
            // The checkbox copies the list's checked state for this position.
            final boolean bIsThisChecked = m_oDndOwner.isItemChecked(position);

            checkBox.setChecked(bIsThisChecked);

            // The description uses the 1-based row position, e.g. "slide1" for position 0.
            oButton.setContentDescription("slide" + String.valueOf(position + 1));

            FrameLayout oIndicatorFrameLayout = (FrameLayout)view.findViewById(R.id.thumbnail_indicator_frame_bar);

            // The first row never shows the indicator bar; every other row follows the item's
            // indicator flag.
            if(position == 0)
                oIndicatorFrameLayout.setVisibility(View.GONE);
            else
                oIndicatorFrameLayout.setVisibility(oItem.getIndicatorSelected()?View.VISIBLE :View.GONE);


            // image onClick listener
            oButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while image mask mode is active.
                    if (m_oActivity.isImageMaskMode()) {
                        return;
                    }

                    final int nIndex = m_oListControl.getCheckedItemPosition();
                    // An out-of-range checked position means there is no current page to compare
                    // against, so the tap is dropped.
                    if(nIndex < 0 || nIndex >= m_oListAdapter.getCount()) {
                        return;
                    }
                    m_oDndOwner.getNativeView().requestFocus();
                    PageItem oOldCheckItem = m_oListAdapter.getItem(nIndex);
                    int nOldPageIndex = oOldCheckItem.m_nIndex;
                    final int nPageIndex = ((PageItem)v.getTag()).m_nIndex;

                    // A tap on another page shows that page, clears the drag flag and refreshes
                    // the ribbon. A tap on the page already shown opens its inline popup, unless a
                    // mouse press on this view started the tap.
                    if(nOldPageIndex != nPageIndex) { // 탭 다른
                        m_oCoreInterface.setDisplayPage(nPageIndex);
                        m_oDndOwner.m_bIsStartDrag = false;
                        m_oActivity.getRibbonProvider().updateRibbonUnitState();
                    }
                    else { // 탭 같은 경우
                        if(!v.equals(m_oMouseClickView)) {
                            int position = m_oListControl.getCheckedItemPosition();
                            showInlinePopup(v, nPageIndex, position);
                        }
                    }
                }
            });
            // Returns false, so the tap and long-press listeners still get the event after its
            // coordinates are recorded.
            oButton.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (m_oActivity.isImageMaskMode()) {
                            m_oActivity.cancelImageMaskMode();
                        }
                        m_nX = (int)event.getX();
                        m_nY = (int)event.getY();
                        m_nRawY = (int)event.getRawY();
                        m_nIndex = ((PageItem) v.getTag()).m_nIndex;

                        // The source is compared for exact equality with the mouse source value.
                        if (event.getSource() == InputDevice.SOURCE_MOUSE)
                            m_oMouseClickView = v;
                        else
                            m_oMouseClickView = null;
                    } else if(event.getAction() == MotionEvent.ACTION_CANCEL) {
                        m_oMouseClickView = null;
                    }

                    CoLog.d("" , "DEBUG_-_-_ v onTouch x:" + m_nX + " y:" + m_nY + " xx:" + 0 + " yy:" + m_nRawY);
                    return false;
                }
            });

            // A right click always consumes the event. If it lands on another page, that page is
            // displayed first and the popup waits 200 ms; a right click on the current page opens
            // the popup at once. In both cases the popup gets the position that was checked before
            // the click.
            m_oActivity.setOnMouseRightButtonClickListener(oButton, new MouseHandler.OnMouseRightButtonClickListener() {
                @Override
                public boolean onMouseRightButtonClick(View v, float x, float y) {
                    if (m_oActivity.isImageMaskMode())
                        return true;

                    final int nIndex = m_oListControl.getCheckedItemPosition();
                    if(nIndex < 0) {
                        return true;
                    }

                    m_oDndOwner.getNativeView().requestFocus();
                    PageItem oOldCheckItem = m_oListAdapter.getItem(nIndex);
                    int nOldPageIndex = oOldCheckItem.m_nIndex;

                    final int nPageIndex = ((PageItem) v.getTag()).m_nIndex;

                    if (nOldPageIndex != nPageIndex) {    // 탭 다른
                        m_oCoreInterface.setDisplayPage(nPageIndex);
                        m_oDndOwner.m_bIsStartDrag = false;
                        setCurrentPage(nPageIndex, false);
                        v.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showInlinePopup(v, nPageIndex, nIndex);
                            }
                        }, 200);
                    } else { // 탭 같은 경우
                        showInlinePopup(v, nPageIndex, nIndex);
                    }
                    return true;
                }
            });

            // Acts only in view mode 0 and never consumes the event. A long press on another page
            // sets the display page to the old page and then to the new one. A long press on the
            // current page replays the recorded touch-down as a fake ACTION_DOWN, so the list
            // starts dragging page m_nIndex.
            oButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    CoLog.d("test", "onLongClick");

                    if (m_oActivity.getViewMode() == 0) {
                        int nCurCheckIndex = m_oListControl.getCheckedItemPosition();
                        // The long press is left unconsumed unless a checked position exists
                        // inside the adapter range.
                        if (nCurCheckIndex < 0 || nCurCheckIndex >= m_oListAdapter.getCount()) {
                            return false;
                        }
                        PageItem oOldCheckItem = m_oListAdapter.getItem(nCurCheckIndex);
                        int nOldPageIndex = oOldCheckItem.m_nIndex;

                        int nPageIndex = ((PageItem) v.getTag()).m_nIndex;

                        if (nOldPageIndex != nPageIndex) { // 탭 다른
                            m_oCoreInterface.setDisplayPage(nOldPageIndex);
                            m_oCoreInterface.setDisplayPage(nPageIndex);

                        } else { // 탭 같은 경우
                            CoLog.d("", "DEBUG_-_-_ v onLongClick x:" + m_nX + " y:" + m_nY + " xx:" + 0 + " yy:" + m_nRawY);
                            m_oDndOwner.onFakeInterceptTouchEvent(MotionEvent.ACTION_DOWN, m_nX, m_nY, 0, m_nRawY, m_nIndex);
                            m_oDndOwner.m_bIsStartDrag = true;
                        }
                    }
                    return false;
                }
            });

            boolean bHide = oItem.m_bIsHide;

            ImageView oHiddenMark = (ImageView) view.findViewById(R.id.hidden_slide);
            // INVISIBLE rather than GONE keeps the mark's space in the row whether or not the
            // slide is hidden.
            oHiddenMark.setVisibility(bHide ? View.VISIBLE : View.INVISIBLE);

            // 드래그시 Move Animation
            if(oItem.m_bMoved) {
                // The move animation plays once: clearing the flag stops a later rebind of this
                // row from playing it again.
                view.startAnimation(m_oSlideMoveAnimation);
                oItem.m_bMoved = false;
            }

            // Transition 마크표시 유무.
            ImageView oTransitionMark = (ImageView) view.findViewById(R.id.transaction_icon);
            oTransitionMark.setVisibility(oItem.m_bTransition ? View.VISIBLE : View.INVISIBLE);

            return view;
        }
    }

    /**
     * Set when a D-pad move is queued and cleared 300 ms after the move, or at once at a list end.
     * While it is set, further up and down presses are consumed without moving, so a held key
     * moves at most one page per cycle.
     */
    private boolean m_bKeyProcessing = false;

    final private ThumbnailKeyListener mListControlKeyListener = new ThumbnailKeyListener() {
        @Override
        public boolean onKey(final View v, int keyCode, KeyEvent event) {
            // The checked position is taken when the key is pressed, and the posted runnables act
            // on that value. With nothing checked, the key is left to other handlers.
            final int nSelectedIndex = m_oListControl.getCheckedItemPosition();
            if(nSelectedIndex < 0)
                return false;
            boolean bConsumed = false;
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    if (m_bKeyProcessing) {
                        bConsumed = true;
                    } else {
                        m_bKeyProcessing = true;
                        ALog.e("++ key down");
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                final int nListItemTotalCnt = m_oListControl.getCount();
                                // Moving down needs a next row: with 5 items, index 3 moves to 4.
                                // At index 4 nothing moves, and focus goes to the first button of
                                // the add-slide layout if the add view is visible.
                                if (nSelectedIndex < nListItemTotalCnt - 1) {

                                    m_oListControl.scrollToPosition(nSelectedIndex + 1);
                                    m_oListControl.setItemChecked(nSelectedIndex + 1);
                                    m_oCoreInterface.setDisplayPage(nSelectedIndex + 1);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The scroll is applied again once the page change has
                                            // had 300 ms to settle, and only then are further key
                                            // moves allowed.
                                            m_oListControl.scrollToPosition(nSelectedIndex + 1);
                                            m_bKeyProcessing = false;
                                        }
                                    }, 300);
                                }else {
                                    m_bKeyProcessing = false;
                                    if(mSlideAddView.getVisibility() == View.VISIBLE) {
                                        v.playSoundEffect(SoundEffectConstants.NAVIGATION_DOWN);
                                        mUnitSlideBtnLayout.getChildAt(0).requestFocus();
                                    }
                                }
                            }
                        });
                        bConsumed = true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    if (m_bKeyProcessing) {
                        bConsumed = true;
                    } else {
                        m_bKeyProcessing = true;
                        v.post(new Runnable() {
                            @Override
                            public void run() {
                                // Moving up needs index above 0; at the first row the key only
                                // releases the processing flag.
                                if (nSelectedIndex > 0) {
                                    m_oListControl.scrollToPosition(nSelectedIndex - 1);
                                    m_oListControl.setItemChecked(nSelectedIndex - 1);
                                    m_oCoreInterface.setDisplayPage(nSelectedIndex - 1);

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            m_oListControl.scrollToPosition(nSelectedIndex - 1);
                                            m_bKeyProcessing = false;
                                        }
                                    }, 300);
                                } else {
                                    m_bKeyProcessing = false;
                                }
                            }
                        });
                        bConsumed = true;
                    }
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    // Right is consumed with no action, so it cannot move focus out of the list.
                    bConsumed = true;
                }
            }else{
                // Only key-down events are handled above; key-up and all other actions go to the
                // ThumbnailKeyListener base.
                bConsumed = super.onKey(v, keyCode, event);
            }
            return bConsumed;
        }
    };

}
