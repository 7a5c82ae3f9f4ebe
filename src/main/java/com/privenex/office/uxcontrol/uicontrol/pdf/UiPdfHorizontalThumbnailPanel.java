/*
 * Builds a bottom drawer that shows page thumbnails in a horizontal drag-and-drop list, plus a
 * separate handle button that opens and closes it. createView must run first. It creates the list
 * control, the adapter over m_oItems and the drawer, and puts the drawer into the activity's
 * common bottom holder in place of whatever was there. Drawer commands come back through
 * onCommand, which passes only a fixed set of commands to the base panel. A tap or long press on
 * another page's thumbnail makes the core show that page, while a long press on the page already
 * shown starts a drag; m_bLongClick links the long-click and click handlers.
 */
package com.privenex.office.uxcontrol.uicontrol.pdf;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiCustomAdapter;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndHorizontalListControl;
import com.privenex.office.uxcontrol.uiunit.UiUnit_DndListControlBase;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Drawer;

import java.util.List;

public class UiPdfHorizontalThumbnailPanel extends UiPdfThumbnailPanelBase {
    
	private static final String LOG_CAT_TAG = "UiSlideHorizontalThumbnailPanel";
	
	/**
	 * Set when a long press has just switched the page; the next thumbnail click consumes and
	 * clears it, so the release after that long press does not act as a second tap.
	 */
	boolean m_bLongClick = false;
	
    public UiPdfHorizontalThumbnailPanel(UxDocViewerBase a_oActivity) {
        super(a_oActivity);
    }
    
    @Override
    public void createView() {
    	super.createView();
    	
        // The thumbnail size comes from dimension resources, already converted to whole pixels.
        mThumbnailWidth = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_image_portrait_sero_width);
        mThumbnailHeight = m_oActivity.getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_image_portrait_sero_height);

        // The horizontal drag-and-drop list hosts the thumbnails; the adapter binds it to the
        // shared m_oItems list and takes the list control as its drag owner.
        m_oListControl = new UiUnit_DndHorizontalListControl(m_oActivity, 0, null);
        
        m_oAdapter = new ThumbnailAdapter(m_oActivity, R.layout.frame_listcontrol_slide_thumbnail_portrait_sero_listitem, m_oItems, m_oListControl);
        m_oListControl.setCustomAdapter(m_oAdapter);
        m_oListControl.setOnScrollListener(this);
       
        // Raw touches on the list go to the gesture detector, and its result decides whether the
        // list consumes the event.
        m_oListControl.getNativeView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	return m_oGestureDetector.onTouchEvent(event);
            }
        });
        m_oListControl.getNativeView().setFocusable(true);
        
        // The drawer wraps the list and sends its commands to this panel's onCommand.
        m_oDrawer = new UiUnit_Drawer(m_oActivity, R.layout.frame_panel_slide_portrait_thumbnail);
        m_oDrawer.addComponent(R.id.holder_listcontrol_slide_portrait_thumbnail, m_oListControl);
        m_oDrawer.registerCommandListener(this);
        
    	m_oHolderLayout = (LinearLayout) m_oActivity.findViewById(R.id.holder_panel_common_bottom);
    	// The bottom holder is emptied first so only this drawer occupies it, sized to fill it.
    	m_oHolderLayout.removeAllViews();
    	m_oHolderLayout.addView(m_oDrawer.getNativeView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        
        // 분리된 버튼을 위해 layout inflate
        ViewStub stub = (ViewStub)m_oActivity.findViewById(R.id.stub_holder_button_horizontal_thumbnailview_handle);
        // A ViewStub leaves the hierarchy once inflated, so on a later call the lookup returns
        // null and the handle is not inflated twice.
        if( stub != null )
        	stub.inflate();
        
		mThumbHolderButtonInActivity = (Button)m_oActivity.findViewById(R.id.holder_button_horizontal_thumbnailview_handle);
		// Only the first entry of the typed array becomes the handle's background; the array is
		// recycled right after reading, as TypedArray requires.
		final TypedArray oTArray = m_oActivity.getResources().obtainTypedArray(R.array.slide_thumbnail_panel_horizontal_btn);
		int nButtonResId = oTArray.getResourceId(0, 0);
		oTArray.recycle();
		mThumbHolderButtonInActivity.setBackgroundResource(nButtonResId);
		mThumbHolderButtonInActivity.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the handle toggles the drawer: a hidden drawer opens, a visible one
				// closes.
				final boolean bOpen = !m_oDrawer.isVisible();
				setOpenOrClose(bOpen);
			}
		});
		
		// 분리된 보더를 위해 layout inflate
        ViewStub stubHolder = (ViewStub)m_oActivity.findViewById(R.id.stub_holder_button_horizontal_thumbnailview_handle_holder);
        if( stubHolder != null )
            stubHolder.inflate();
		
		// Index 0 holds the upper border layout, index 1 the lower.
		mThumbHolderBorderInActivity = new LinearLayout[2];
		mThumbHolderBorderInActivity[0] = (LinearLayout)m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_upper);
		mThumbHolderBorderInActivity[1] = (LinearLayout)m_oActivity.findViewById(R.id.holder_layout_thumbnailview_border_lower);
		
		// 추가 버튼을 숨김
		final View addSlideHolder = m_oDrawer.getNativeView().findViewById(R.id.holder_button_addslide);
		addSlideHolder.setVisibility(View.GONE);
    }

    @Override
    public void setOpenOrClose(final boolean bOpen )
    {
        // Close is sent only when the drawer is visible, while open is sent even if it is already
        // open; before createView there is no drawer and nothing happens.
        if( m_oDrawer != null )
        {
            if( !bOpen && m_oDrawer.isVisible() )
                m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_BottomPanelClose );
            else if( bOpen )
                m_oDrawer.onCommand(m_oDrawer, UiEnum.EUnitCommand.eUC_BottomPanelOpen );
        }
    }
    
    @Override
    protected void activityBgHandling(boolean bDrawerShow) {
    	super.activityBgHandling(bDrawerShow);
    	// The handle icon follows the drawer: the close image while it is shown, the open image
    	// while it is hidden.
    	if(bDrawerShow)
    		mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_portrait_close);
    	else
    		mThumbHolderButtonInActivity.setBackgroundResource(R.drawable.p7_ed_btn_manager_portrait_open);
    }
    
	@Override
	public void show(boolean a_bShow) {
		super.show(a_bShow);
		
		// Hiding the panel also closes an open drawer, routed through this class's onCommand,
		// which hands eUC_BottomPanelClose on to the base class.
		if( a_bShow == false && m_oDrawer.isVisible() )
		{
			onCommand( null, UiEnum.EUnitCommand.eUC_BottomPanelClose );
		}
	}
    
    
	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand,
			Object... a_aoArgs) {
		
		// Only the commands listed reach the base class; any other command is dropped here.
		switch (a_eCommand) {
		case eUC_ItemSelect:
		case eUC_BottomPanelOpen:
		case eUC_BottomPanelClose:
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
		}
	}
    
	@Override
	protected void setSelectedItem(int a_nSelectedItemPosition) {
		super.setSelectedItem(a_nSelectedItemPosition);
	}
	
	public void showTransitionIcon() {
		// Rebinding every row makes getView read each page's slide-show effect again, which shows
		// or hides the transition icons.
		m_oAdapter.notifyDataSetChanged();
	}
	
	//******************************************************************/
	// About Adapter
	//******************************************************************/
	private class ThumbnailAdapter extends UiCustomAdapter<PageItem> {

		/**
		 * Position and page index of the last ACTION_DOWN on a thumbnail, kept so a long press on
		 * the current page can replay that touch as the start of a drag.
		 */
		int m_nIndex;
		int m_nX, m_nY, m_nRawX, m_nRawY;
		ThumbnailAdapter m_oListAdapter = null;
		
		private final Context m_oContext;
		
		/**
		 * Turns on long-press dragging and keyboard events in the owning list control before any
		 * row is bound.
		 */
		public ThumbnailAdapter(Context context, int textViewResourceId, List<PageItem> objects, UiUnit_DndListControlBase a_oOwner) {
			super(context, textViewResourceId, objects, a_oOwner);
			
			m_oContext = context;
	        //longclick이벤트는 자동발생합니다.
			m_oDndOwner.m_bIsActiveLongClickDrag = true;
			m_oDndOwner.setKeyboardEventAccepted(true);			
			// The inner listeners reach the adapter through this field to look up the checked
			// item.
			m_oListAdapter = this;
		}
		
	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	    	
	        View v = super.getView(position, convertView, parent);
	        PageItem oItem = getItem(position);
	        
	        // Each binding sets the image, listeners and marks again, because a recycled row keeps
	        // whatever the previous item left on it.
	        ImageView oButton = (ImageView) v.findViewById(R.id.slide_thumbnail_dndicon);
	        
	        //no image일경우 texture을 출력한다.
	        if(oItem.getThumbnailBitmap() != null)
	        {
	        	// A ready bitmap is scaled to fit; otherwise the placeholder image is drawn
	        	// centred at its own size.
	        	oButton.setImageBitmap(oItem.getThumbnailBitmap());
	        	oButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
	        }
	        else
	        {
	        	oButton.setImageResource(R.drawable.p7_ed_img_bi);
	        	oButton.setScaleType(ImageView.ScaleType.CENTER);
	        }
	        
	        TextView oPageNumber = (TextView)v.findViewById(R.id.index_depth_2);
	        // Page numbers are shown 1-based: an item with m_nIndex 0 reads "1".
	        oPageNumber.setText(String.valueOf(oItem.m_nIndex+1));
	        
	        oButton.setTag(oItem);
	        oButton.setFocusable(true);
	        oButton.setClickable(true);
	        // The content description uses the row position, not the page index, also 1-based.
	        oButton.setContentDescription("slide"+String.valueOf(position+1));
	        
	        FrameLayout oIndicatorFrameLayout = (FrameLayout) v.findViewById(R.id.thumbnail_indicator_frame_bar);
	        // The indicator bar never shows on the first row; on other rows it follows the item's
	        // indicator flag.
	        if(position == 0) {
	        	oIndicatorFrameLayout.setVisibility(View.GONE);
	        } else {
	        	oIndicatorFrameLayout.setVisibility(oItem.getIndicatorSelected()?View.VISIBLE:View.GONE);
	        }
	        
	        oButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// A click right after a page-switching long press, or while image mask mode is
					// on, is swallowed and the flag cleared. Because onLongClick returns false,
					// the framework still delivers this click when the finger lifts.
					if ( m_oActivity.isImageMaskMode() || m_bLongClick == true )
					{
					    m_bLongClick = false;
						return;
					}

					// Without a checked item there is no current page to compare, so the tap does
					// nothing.
					int checkednum = m_oListControl.getCheckedItemPosition();
					if(checkednum < 0)
						return;
					
					PageItem oOldCheckItem = m_oListAdapter.getItem(checkednum);
					
					int nOldPageIndex = oOldCheckItem.m_nIndex;
					int nPageIndex = ((PageItem)v.getTag()).m_nIndex;
					
					// The core shows the tapped page only if it differs from the checked one; with
					// checked page index 2 and tapped 4, page index 4 is displayed and the
					// drag-start flag is cleared.
					if(nOldPageIndex != nPageIndex) {
						m_oCoreInterface.setDisplayPage(nPageIndex);
						m_oDndOwner.m_bIsStartDrag = false;
					}
				}
			});
	        
	        
	        oButton.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// On touch-down, image mask mode is cancelled, and the touch point in view and
					// screen coordinates plus the page index are stored for the long-press
					// handler.
					if (event.getAction()==MotionEvent.ACTION_DOWN)
					{
					    if (m_oActivity.isImageMaskMode())
                        {
					        m_oActivity.cancelImageMaskMode();
                        }
					    
						m_nX = (int) event.getX();
						m_nY = (int) event.getY();
						m_nRawX = (int) event.getRawX();
						m_nRawY = (int) event.getRawY();
						m_nIndex = ((PageItem)v.getTag()).m_nIndex;

						CoLog.d("", "DEBUG_-_-_ h onTouch x:" + m_nX + " y:" + m_nY + " xx:" + m_nRawX + " yy:" + m_nRawY);
					}
					// Returning false leaves the event to the view, so click and long-click
					// detection still run.
					return false;  
				}
			});

	        oButton.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View view) {

					// Long presses act only when getViewMode() returns 0.
					if(m_oActivity.getViewMode() == 0) {

						// With no checked item there is no current page to compare, so nothing
						// happens, as in the click handler.
						int checkednum = m_oListControl.getCheckedItemPosition();
						if(checkednum < 0)
							return false;
						PageItem oOldCheckItem = m_oListAdapter.getItem(checkednum);
						
		                int nOldPageIndex = oOldCheckItem.m_nIndex;
		                int nPageIndex = ((PageItem)view.getTag()).m_nIndex;
		                
		                // A long press on another page switches to it and sets m_bLongClick so the
		                // click on release is ignored. On the page already shown, the stored
		                // ACTION_DOWN is replayed to the list control and the drag is marked as
		                // started.
		                if(nOldPageIndex != nPageIndex) {
		                    m_oCoreInterface.setDisplayPage(nPageIndex);
		                    m_bLongClick = true;
		                } else {
					        CoLog.d("", "DEBUG_-_- h onLongClick x:" + m_nX + " y:" + m_nY + " xx:" + m_nRawX + " yy:" + m_nRawY);
							m_oDndOwner.onFakeInterceptTouchEvent(MotionEvent.ACTION_DOWN, m_nX, m_nY, m_nRawX, m_nRawY, m_nIndex);
							m_oDndOwner.m_bIsStartDrag = true;
	                    }
					}
					
					return false;
				}
	        });
	        
	        boolean bHide = oItem.m_bIsHide;
	        ImageView oHiddenMark = (ImageView) v.findViewById(R.id.hidden_slide);
	        // INVISIBLE rather than GONE keeps the hidden-slide mark's space in the row layout.
	        oHiddenMark.setVisibility(bHide?View.VISIBLE:View.INVISIBLE);
	        
	        if(oItem.m_bMoved) {
	        	// The moved flag is cleared once the row has been rebound.
	        	oItem.m_bMoved = false;
	        	
	        }
	        
			// Effects are looked up 1-based, so the item with m_nIndex 0 asks for effect 1; any
			// nonzero effect type shows the transition icon.
			int transitionType = m_oCoreInterface.getSlideShowEffect(oItem.m_nIndex+1).nEffectType;
			
	        ImageView oTransitionMark = (ImageView) v.findViewById(R.id.transaction_icon);
	        oTransitionMark.setVisibility(transitionType != 0?View.VISIBLE:View.INVISIBLE);
	        
	        return v;
	    }
	}

}
