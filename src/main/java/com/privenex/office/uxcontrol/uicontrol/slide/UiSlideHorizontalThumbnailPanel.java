/*
 * Builds and runs a horizontal slide thumbnail strip that docks in the activity's bottom holder.
 * The strip has add-slide and slideshow buttons and a handle button that opens or closes it.
 * createView must run first: it builds the drag-and-drop list inside a drawer, wires the key,
 * touch, drop and scroll listeners, and inflates the handle and border views. initListControl then
 * picks the thumbnail size, item layout and panel height from the paper direction and attaches the
 * adapter once. Each thumbnail's click, touch and long-press handlers switch the displayed page,
 * open an inline popup or start a drag. The m_bLongClick flag, shared between these handlers, lets
 * a page-switching long press cancel the click that comes after it.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.privenex.office.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndHorizontalListControl;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControlBase;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Drawer;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.util.List;

public class UiSlideHorizontalThumbnailPanel extends UiSlideThumbnailPanelBase implements View.OnClickListener, UDM.USER_DEFINE_MESSAGE, UiUnitView.OnCommandListener, UiUnit_DndListControlBase.DropListener {
	
	private final static String LOG_CAT_TAG = "UiSlideHorizontalThumbnailPanel"; //$NON-NLS-1$
	/**
	 * Paper direction read in initListControl: 0 selects the portrait item layout and sizes, and
	 * any other value selects the second branch.
	 */
	private int mPageDirection;
	/**
	 * Set by a long press that switched pages, then read and cleared by the next thumbnail click,
	 * so that click does nothing.
	 */
	boolean m_bLongClick = false;

	// Moves the thumbnail selection with the directional keys
	public ThumbnailKeyListener mListControlKeyListener = new ThumbnailKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			boolean bHandled = false;
			// getCheckedItemPosition is -1 when nothing is checked, and then every key, including
			// key-ups, is returned unhandled.
			int nSelectedIndex = m_oListControl.getCheckedItemPosition();
			if (nSelectedIndex >= 0) {
				// Only key-down events move the selection, and all other actions are passed to the
				// base listener's onKey.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					switch (keyCode) {
						// Up is consumed without changing the selection.
						case KeyEvent.KEYCODE_DPAD_UP:
							bHandled = true;
							break;
						case KeyEvent.KEYCODE_DPAD_LEFT: {
							// On the first slide the left key is left unhandled. Unlike the
							// right-key branch, this branch also leaves bHandled false.
							if (nSelectedIndex == 0)
								break;
							// For example, with slide 3 checked, this shows page 2, scrolls the
							// list to position 2 and checks it.
							int nextLeftSelectedIndex = nSelectedIndex - 1;
							m_oListControl.getNativeView().requestLayout();
							setCurrentPage(nSelectedIndex, false);
							m_oCoreInterface.setDisplayPage(nextLeftSelectedIndex);
							m_oListControl.setSelection(nextLeftSelectedIndex);
							m_oListControl.setItemChecked(nextLeftSelectedIndex);
							break;
						}
						case KeyEvent.KEYCODE_DPAD_RIGHT:
							// The last position is count - 1, so with 5 slides and index 4
							// checked, the right key is left unhandled and nothing moves.
							if (nSelectedIndex != m_oAdapter.getCount() - 1) {
								int nextRightSelectedIndex = nSelectedIndex + 1;
								m_oListControl.getNativeView().requestLayout();
								setCurrentPage(nSelectedIndex, false);
								m_oCoreInterface.setDisplayPage(nextRightSelectedIndex);
								m_oListControl.setSelection(nextRightSelectedIndex);
								m_oListControl.setItemChecked(nextRightSelectedIndex);
								bHandled = true;
							}
							break;
						default:
							break;
					}
				} else {
					bHandled = super.onKey(v, keyCode, event);
				}
			}
			return bHandled;
		}
	};

	public UiSlideHorizontalThumbnailPanel(UxDocViewerBase a_oActivity) {
		super( a_oActivity );
	}

	
	@Override
    public void createView() {
        super.createView();
        m_oListControl = new UiUnit_DndHorizontalListControl(m_oActivity, 0, null);
        m_oListControl.setDropListener( this );
        m_oListControl.setOnScrollListener( this );
        m_oListControl.getNativeView().setOnKeyListener(mListControlKeyListener);
        
        // Every touch on the list goes to the gesture detector, and its return value decides
        // whether the list consumes the event.
        m_oListControl.getNativeView().setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch( View v, MotionEvent event ) {
                return m_oGestureDetector.onTouchEvent( event );
            }
        });
        // A view gets key events only while it holds focus, so the list must be focusable for
        // mListControlKeyListener to run.
        m_oListControl.getNativeView().setFocusable( true );
        
        // The drawer inflates the panel layout and places the list control in its holder view.
        m_oDrawer = new UiUnit_Drawer(m_oActivity, R.layout.frame_panel_slide_portrait_thumbnail);
        m_oDrawer.addComponent(R.id.holder_listcontrol_slide_portrait_thumbnail, m_oListControl);
        m_oDrawer.registerCommandListener(this);
        
        m_oHolderLayout = (LinearLayout) m_oActivity.findViewById(R.id.holder_panel_common_bottom);
        // Clearing the shared bottom holder first means only this drawer stays in it, even if
        // createView runs again.
        m_oHolderLayout.removeAllViews();
        // These LinearLayout params are what initListControl later reads back and casts, replacing
        // the height with a fixed dimension.
        m_oHolderLayout.addView(m_oDrawer.getNativeView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT) );

        mUnitSlideBtnLayout = (LinearLayout) m_oDrawer.getNativeView().findViewById(R.id.holder_button_addslide);
        mSlideAddView = (ImageView) m_oDrawer.getNativeView().findViewById(R.id.slide_add_view);
        mSlideShowView = (ImageView) m_oDrawer.getNativeView().findViewById(R.id.slide_show_view);
        mSlideAddView.setImageDrawable(CommonControl.getEnableStateDrawable(m_oActivity, R.drawable.p7_ed_btn_slide_add));
        mSlideShowView.setImageDrawable(CommonControl.getEnableStateDrawable(m_oActivity, R.drawable.p7_ed_btn_slide_show));
        mSlideAddView.setOnClickListener(this);
        mSlideShowView.setOnClickListener(this);
        
        
        // Inflate thumbnailview handle button
        ViewStub stub_slide_thumb_handle_btn = (ViewStub) m_oActivity.findViewById(R.id.stub_holder_button_horizontal_thumbnailview_handle);
        // An inflated ViewStub leaves the hierarchy, so a later lookup returns null, and the
        // inflated button is then found by its own id.
        if(stub_slide_thumb_handle_btn != null){
            stub_slide_thumb_handle_btn.inflate();
        }
        mThumbHolderButtonInActivity = (Button)m_oActivity.findViewById(R.id.holder_button_horizontal_thumbnailview_handle);
        // Only the first resource id in the typed array is used, and the array is recycled once it
        // has been read.
        TypedArray array = m_oActivity.getResources().obtainTypedArray(R.array.slide_thumbnail_panel_horizontal_btn);
        int nButtonResId = array.getResourceId(0, 0);
        array.recycle();
        mThumbHolderButtonInActivity.setBackgroundResource(nButtonResId);
        mThumbHolderButtonInActivity.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			// Toggles the panel: a visible drawer is closed and a hidden one is opened, and
    			// the new state is also stored in the activity.
    			boolean showview = m_oDrawer.isVisible() ? false : true;
    			setOpenOrClose(showview);
    			((UxSlideEditorActivity) m_oActivity).setHPanelShowByUser(showview);
    		}        	
        });
        
        // Inflate thumbnailview border
        ViewStub stub_slide_thumb_handle = (ViewStub) m_oActivity.findViewById(R.id.stub_holder_button_horizontal_thumbnailview_handle_holder);
        if(stub_slide_thumb_handle != null){
            stub_slide_thumb_handle.inflate();
        }
        // Upper and lower border layouts around the thumbnail area, in that order.
        mThumbHolderBorderInActivity = new LinearLayout[]{
                (LinearLayout) m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_upper),
                (LinearLayout) m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_lower) };

        initDragAndDropAnimation();
    }
	
	@Override
	public void initListControl(){
    	// The adapter is built only once, so later calls do nothing; m_oListControl and m_oDrawer
    	// come from createView, which must already have run.
    	if( m_oListControl.getCustomAdapter() == null ){
    		LinearLayout.LayoutParams param = (android.widget.LinearLayout.LayoutParams) m_oDrawer.getNativeView().getLayoutParams();
    		// The direction comes from the core's paper info each time the adapter is first built.
    		mPageDirection = m_oCoreInterface.getPPTPaperInfo().nDirection;
    		
    		// portrait (sero) paper direction
    		if(mPageDirection == 0){
    			
    			// Only this branch resizes the inner thumbnail area; the other branch keeps its
    			// layout height.
    			LinearLayout thumbnailArea = (LinearLayout) m_oActivity.findViewById(R.id.holder_listcontrol_slide_portrait_thumbnail);
    			LinearLayout.LayoutParams thumbnailAreaParams = (android.widget.LinearLayout.LayoutParams)thumbnailArea.getLayoutParams();
    			thumbnailAreaParams.height = (int)m_oActivity.getResources().getDimension(R.dimen.slide_thumbnail_portrait_sero_panel_height);
    			thumbnailArea.setLayoutParams( thumbnailAreaParams );
    			
    			
    			mUnitSlideBtnLayout.setPadding(0, m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_manager_button_padding_sero), 0, m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_manager_button_padding_sero));
    			
                // On devices that are not phones, the add button also gets bottom padding.
                if (!DeviceUtil.isPhone(m_oActivity)) {
                    mSlideAddView.setPadding(0, 0, 0, m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_manager_add_button_bottom_margin_sero));
                }
    			
    			// Pixel sizes for the thumbnails, taken from dimension resources for this
    			// direction.
    			mThumbnailWidth = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_image_portrait_sero_width);
    			mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_image_portrait_sero_height);
    			
    			// The adapter shares m_oItems with the panel, so item changes show after the list
    			// is notified.
    			m_oAdapter = new ThumbnailAdapter(m_oActivity, R.layout.frame_listcontrol_slide_thumbnail_portrait_sero_listitem, m_oItems, m_oListControl );
    			
    			if (DeviceUtil.isPhone(m_oActivity)) {
    			    param.height = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_portrait_sero_panel_phone_height);
    			}
    			else
    			    param.height = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_portrait_sero_panel_height);
    			
    		}else{
    			mThumbnailWidth = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_portrait_image_garo_width);
    			mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_portrait_image_garo_height);

    			m_oAdapter = new ThumbnailAdapter( m_oActivity, R.layout.frame_listcontrol_slide_thumbnail_portrait_garo_listitem, m_oItems, m_oListControl );
                if (DeviceUtil.isPhone(m_oActivity)) {
                    param.height = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_portrait_garo_panel_phone_height);
                }
                else
                    param.height = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_portrait_garo_panel_height);
			}
    		
    		
            // The drawer's height, chosen above by direction and by phone or not, takes effect
            // only when the params are set again here.
            m_oDrawer.getNativeView().setLayoutParams(param);
            // updateItems and updateAddButtonLayout run only after the adapter is attached.
            m_oListControl.setCustomAdapter( m_oAdapter );
            updateItems();
            updateAddButtonLayout();
        }
    }

	@Override
	public void setOpenOrClose(boolean isShow) {
		// With no drawer yet this does nothing. Close is sent only while the drawer is visible,
		// but open is sent even if it is already open.
		if (m_oDrawer != null) {
			if (!isShow && m_oDrawer.isVisible()) {
				m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_BottomPanelClose);
			} else if (isShow) {
				m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_BottomPanelOpen);
			}
		}
	}

	@Override
	protected void activityBgHandling(boolean isShow) {
		super.activityBgHandling(isShow);
		// The handle button shows the close image while the panel is shown and the open image
		// while it is hidden.
		if (isShow) {
			mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_portrait_close);
		} else { 
			mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_portrait_open);
		}
	}

	@Override
	public void show( boolean a_bShow ) {
		super.show( a_bShow );
		// Hiding the panel also closes an open drawer, through this class's onCommand, which
		// forwards the close command to the base.
		if( !a_bShow ){
			if( m_oDrawer.isVisible() )
				onCommand( null, UiEnum.EUnitCommand.eUC_BottomPanelClose );
		}
	}

	@Override
	public void onCommand( UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object...a_aoArgs ) {
		// Only the listed commands reach the base handler, and any other command is dropped
		// without effect.
		switch (a_eCommand) {
			case eUC_File_PptTypeIndex:
			case eUC_ItemSelect:
			case eUC_BottomPanelOpen:
			case eUC_BottomPanelClose:
			case eUC_SlideTypeSelect:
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
	
	/**
	 * Binds each PageItem to a thumbnail row. The m_n fields keep the coordinates and page index
	 * of the last ACTION_DOWN on any thumbnail, so a long press can replay them to start a drag.
	 */
	private class ThumbnailAdapter extends UiCustomAdapter<PageItem> {
		int m_nIndex;
		int m_nRawX;
		int m_nRawY;
		int m_nX;
		int m_nY;
		/**
		 * Reference to this adapter that the anonymous listeners in getView use to look up items.
		 */
		ThumbnailAdapter m_oListAdapter = null;
			private final Context m_oContext;
		
		    public ThumbnailAdapter(Context a_oContext, int a_nItemViewResourceId, List<PageItem> a_oItemList, UiUnit_DndListControlBase a_oOwner) {
		        super(a_oContext, a_nItemViewResourceId, a_oItemList, a_oOwner);
		      
		        m_oContext = a_oContext;
				
		        // Turns on drag by long click and keyboard events for the owning list as soon as
		        // the adapter is created.
		        m_oDndOwner.m_bIsActiveLongClickDrag = true;
                m_oDndOwner.setKeyboardEventAccepted(true);
                
		        m_oListAdapter = this;
		    }

		    public View getView(int position, View convertView, ViewGroup parent) {
		        View view = super.getView(position, convertView, parent);
		        final PageItem oItem = getItem( position );
		        final ImageView oButton = (ImageView) view.findViewById(R.id.slide_thumbnail_dndicon);
		        
		        // A page with no thumbnail bitmap yet shows the fixed placeholder image.
		        if ( oItem.getThumbnailBitmap() != null) {

		            oButton.setImageBitmap( oItem.getThumbnailBitmap() );
	            
		        }
		        else {
		            
		        	oButton.setImageResource(R.drawable.p7_ed_img_bi);
		        	
		        }
		            
		        final TextView oPageNumber = (TextView) view.findViewById(R.id.index_depth_2);
		        // The page number is one-based, taken from the item's page index: m_nIndex 0 shows
		        // "1".
		        oPageNumber.setText( String.valueOf( oItem.m_nIndex+1 ) );
		        // The tag carries the PageItem, so the listeners read the page index from the view
		        // they receive.
		        oButton.setTag(oItem);
		        oButton.setFocusable( true );
		        oButton.setClickable( true );

		        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.thumbnail_checkbox);
		        // The checkbox follows the list's checked position each time the row is bound.
		        boolean bIsThisChecked = m_oDndOwner.isItemChecked(position);
		        checkBox.setChecked( bIsThisChecked );
		        // The content description uses the list position plus one, not the item's page
		        // index.
		        oButton.setContentDescription( "slide" + String.valueOf(position+1) );
		        
		        FrameLayout oIndicatorFrameLayout = (FrameLayout)view.findViewById(R.id.thumbnail_indicator_frame_bar);
		        // The first slide never shows the move indicator
                if ( position == 0 ) {
                    
                    oIndicatorFrameLayout.setVisibility(View.GONE);
                    
                } else {
                    
                    // Other rows show the indicator only while the item's indicator flag is set.
                    oIndicatorFrameLayout.setVisibility(oItem.getIndicatorSelected() ? View.VISIBLE : View.GONE);
                    
                }
		        
				oButton.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	// In image mask mode, or just after a long press that switched pages, the
		            	// click is swallowed and the long-press flag is cleared.
		            	if(m_oActivity.isImageMaskMode() || m_bLongClick){
		            		m_bLongClick = false;
		            		return;
		            	}
		            	
		            	int nIndex = m_oListControl.getCheckedItemPosition();
		            	// Does nothing if no position is checked or the checked position is
		            	// outside the adapter.
		            	if(nIndex < 0 || nIndex >= m_oListAdapter.getCount())
		            		return;
		            	
		            	PageItem oOldCheckItem = m_oListAdapter.getItem(nIndex);
		            	int nOldPageIndex = oOldCheckItem.m_nIndex;
		            	int nPageIndex = ((PageItem)v.getTag()).m_nIndex;
		            	// Tapping another slide shows it: with page 2 checked, a tap on page 5
		            	// calls setDisplayPage(5). Tapping the checked slide opens its inline
		            	// popup.
		            	if(nOldPageIndex != nPageIndex){
		            		m_oCoreInterface.setDisplayPage(nPageIndex);
		            		m_oDndOwner.m_bIsStartDrag = false;
		                    m_oActivity.getRibbonProvider().updateRibbonUnitState();
		            	}
		            	else{
		            		showInlinePopup( v, nPageIndex, position );
		            	}
		            }
		        });
		        
		        oButton.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						// Only ACTION_DOWN is recorded, and the listener always returns false, so
						// the click and long-click handlers still run.
						if(event.getAction() == MotionEvent.ACTION_DOWN){
							if(m_oActivity.isImageMaskMode()){
								m_oActivity.cancelImageMaskMode();
							}
							m_nX = (int)event.getX();
							m_nY = (int)event.getY();
							m_nRawX = (int)event.getRawX();
							m_nRawY = (int)event.getRawY();
							m_nIndex = ((PageItem)v.getTag()).m_nIndex;
							CoLog.d("", "DEBUG_-_-_ h onTouch x:" + m_nX + " y:" + m_nY + " xx:" + m_nRawX + " yy:" + m_nRawY);
						}
						return false;
					}
				});
				
				oButton.setOnLongClickListener(new View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						// Long press acts only when the view mode is 0; otherwise it returns false
						// and does nothing.
						if(m_oActivity.getViewMode() == 0){
							// Like the click handler, this path does nothing when no position
							// is checked.
							int nCheckedIndex = m_oListControl.getCheckedItemPosition();
							if(nCheckedIndex < 0)
								return false;
							PageItem oOldCheckItem = m_oListAdapter.getItem(nCheckedIndex);
			            	int nOldPageIndex = oOldCheckItem.m_nIndex;
			            	int nPageIndex = ((PageItem)v.getTag()).m_nIndex;
			            	// A long press on another slide only switches to it and sets
			            	// m_bLongClick. On the checked slide it replays the stored ACTION_DOWN
			            	// and marks a drag as started.
			            	if(nOldPageIndex != nPageIndex){
			            		m_oCoreInterface.setDisplayPage(nPageIndex);
			            		m_bLongClick = true;
			            	}
							else{
								CoLog.d("", "DEBUG_-_- h onLongClick x:" + m_nX + " y:" + m_nY + " xx:" + m_nRawX + " yy:" + m_nRawY);
								
								m_oDndOwner.onFakeInterceptTouchEvent(MotionEvent.ACTION_DOWN, m_nX, m_nY, m_nRawX, m_nRawY, m_nIndex);
								m_oDndOwner.m_bIsStartDrag = true;
							}
						}
						return false;
					}
				});
				
		        boolean bHide = oItem.m_bIsHide;
		        ImageView oHiddenMark = (ImageView) view.findViewById(R.id.hidden_slide);
		        // INVISIBLE rather than GONE keeps the mark's space, so row layout does not shift
		        // between hidden and shown slides.
		        oHiddenMark.setVisibility( bHide ? View.VISIBLE : View.INVISIBLE );
		        
		        // The move animation plays once per move, because the flag is cleared after it
		        // starts and later rebinds do not replay it.
		        if(oItem.m_bMoved){
			        view.startAnimation(m_oSlideMoveAnimation);
			        oItem.m_bMoved = false;
		        }
		        
		        // Slide transition
		        ImageView oTransitionMark = (ImageView) view.findViewById(R.id.transaction_icon);
		        // The transition icon follows m_bTransition and keeps its space when it is not
		        // shown.
		        oTransitionMark.setVisibility( oItem.m_bTransition ? View.VISIBLE : View.INVISIBLE );
		        
		        return view;
		    }
		}

	/**
	 * The add button opens slide-type selection and the show button starts the slideshow, both
	 * through onCommand.
	 */
	public void onClick(View view) {
		if(view == mSlideAddView){
			onCommand(null, UiEnum.EUnitCommand.eUC_SlideAddTypeSelect);
		}
		else if(view == mSlideShowView){
			onCommand(null, UiEnum.EUnitCommand.eUc_SlideShow);
		}
	}
	
	/**
	 * Returns the parent row's global rect with its top moved 20 dp, converted by dipToPx, above
	 * the thumbnail's top. Its bottom and right come from the thumbnail, and its left stays the
	 * parent's. If dipToPx gives 40 and the thumbnail spans 300 to 420, the result spans 260 to
	 * 420.
	 */
	protected Rect getInlinePopupViewRect( View v ) {
        
        Rect oGlobalRc = new Rect();
        v.getGlobalVisibleRect( oGlobalRc );
        Rect oParentRc = new Rect();
        ((View)v.getParent()).getGlobalVisibleRect( oParentRc );
        oParentRc.top = oGlobalRc.top - (int)EditorUtil.dipToPx( m_oActivity, 20 );
        oParentRc.bottom = oGlobalRc.bottom;
        oParentRc.right = oGlobalRc.right;
        return oParentRc;
        
	}
	
	protected void setSelectedItem( int a_nIndex ) {
	    super.setSelectedItem( a_nIndex );
	}
	
	public void showTransitionIcon() {
	    
        // Rebinding every row refreshes each transition icon from its item's m_bTransition flag.
        m_oAdapter.notifyDataSetChanged();
	}
}
