/*
 * A dialog that lists the slide layouts of up to five slide masters in five grids, one grid per
 * master, so the user can pick a layout. onCreateDialog builds all five grids, each backed by its
 * own SlideLayoutAdapter for master indices 0 to 4. It then calls setAddSlide, which fills the
 * shared master item list and hides the grids for masters the document lacks. A click on any grid
 * item forwards the layout number and master index to the listener given to
 * registerCommandListener, then dismisses the dialog. onCalculatePosition places the window next
 * to the rectangle passed to setParentRect, depending on orientation.
 */
package com.privenex.office.uxcontrol.uicontrol.slide;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E.EV_SLIDE_TEMPLATE_TYPE;
import com.privenex.office.link.R;
import com.privenex.office.slide.UxSlideEditorActivity;
import com.privenex.office.uxcontrol.customwidget.StyleableDialog;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.uicontrol.slide.UiSlideThumbnailPanelBase.MasterPageItem;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnitView.OnCommandListener;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

/**
 * Implements OnCommandListener with a body that acts on nothing; the real output goes out through
 * m_oCommandListener, which must be registered before any grid item is clicked, since the click
 * handlers call it without a null check.
 */
public class UiSlideInsertDialogFragment extends UiCommonBaseDialogFragment implements EV_SLIDE_TEMPLATE_TYPE, OnCommandListener {
	static public final SparseIntArray SLIDE_LAYOUT_TYPE_MAP   = new SparseIntArray();

	private final int LAYOUT_INDEX = 2;
	private final int MASTER_LAYOUT_INDEX_0  = 0;
	private final int MASTER_LAYOUT_INDEX_1  = 1;
	private final int MASTER_LAYOUT_INDEX_2  = 2;
	private final int MASTER_LAYOUT_INDEX_3  = 3;
	private final int MASTER_LAYOUT_INDEX_4  = 4;

	private static final int DEFAULT_MASTERIMAGE_WIDTH = 84;
	private static final int DEFAULT_MASTERIMAGE_HEIGHT = 63;
	/**
	 * Reassigned once per grid in onCreateDialog, so after it runs this field holds only the fifth
	 * grid's adapter; updateBGBitmap therefore refreshes that grid alone, while updateList
	 * refreshes all five.
	 */
	protected SlideLayoutAdapter m_oAdapter;
	public static final String TAG = "UiSlideInsertDialogFragment";

 	private StyleableDialog    		m_oDialog;
	/**
	 * Only tested for null in updateBGBitmap; set by setMasterImage and cleared whenever the
	 * dialog is dismissed through show(false).
	 */
	private Bitmap m_oBitmapSlideMasterThumbnail = null;
	protected CoCoreFunctionInterface m_oCoreInterface = null;
	private OnCommandListener m_oCommandListener;

	protected EUnitCommand	mCommand;


	private GridView slideLayoutGridView;
	private GridView slideLayoutGridView2;
	private GridView slideLayoutGridView3;
	private GridView slideLayoutGridView4;
	private GridView slideLayoutGridView5;

    private TextView slideLayoutTextView;
    private TextView slideLayoutTextView2;
    private TextView slideLayoutTextView3;
    private TextView slideLayoutTextView4;
    private TextView slideLayoutTextView5;

	private Rect      mParentRect;
	/**
	 * True when the core reports a document ext type of 1; in that case a clicked layout is sent
	 * as position plus one, otherwise as position plus two.
	 */
	private boolean mDocTypePpt = false;

	public UiSlideInsertDialogFragment() {
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	}

	/**
	 * The no-argument constructor only fetches the core interface, leaving mCommand null; this one
	 * also stores the command that every grid click passes on.
	 */
	public UiSlideInsertDialogFragment(EUnitCommand command) {
		m_oCoreInterface = CoCoreFunctionInterface.getInstance();
		mCommand = command;
	}

	/**
	 * Sets the static SlideLayoutFlag.IS_NEW_SLIDE, which outlives this instance: false for
	 * eUC_File_PptTypeIndex, true for eUC_SlideAdd, and left as it was for any other command.
	 */
	public static UiSlideInsertDialogFragment newInstance(EUnitCommand command) {

		if(command == EUnitCommand.eUC_File_PptTypeIndex){
			SlideLayoutFlag.IS_NEW_SLIDE = false;
		}else if(command == EUnitCommand.eUC_SlideAdd){
			SlideLayoutFlag.IS_NEW_SLIDE = true;
		}

		UiSlideInsertDialogFragment fragment = new UiSlideInsertDialogFragment(command);

		return fragment;

	}


	@Override
	public void onActivityCreated(android.os.Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Does nothing unless both the dialog and a parent rect already exist, so setParentRect
		// has to be called before this point for the position to take effect here.
		onCalculatePosition();
	};

	@Override
	protected int getDialogWidth() {
		return 360;
	}

	@Override
	protected int getLayoutId() {

		return R.layout.frame_dialog_slide_slideinsert;
	}

	@Override
	protected void onOKButtonClick() {

	}

	@Override
	protected void onCancelButtonClick() {

	}

	@Override
	protected String getTitleString(Context p_oContext) {

		return null;
	}

	@Override
	protected void initLayout(Dialog dialog) {

	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.frame_dialog_slide_slideinsert, new FrameLayout(getActivity()), false);
        // Only the assignment below is conditional; the braced block that follows is a plain block
        // and runs for every document type.
        if(m_oCoreInterface.getDocumentExtType() == 1)
        	mDocTypePpt = true;
        {
		    // Each title gets its grid's number appended to its layout text; setAddSlide later
		    // replaces the text of the titles it shows with master layout names.
		    slideLayoutTextView = (TextView) view.findViewById(R.id.textview);
			String text = slideLayoutTextView.getText().toString() + "1";				// 제목 표시
			slideLayoutTextView.setText(text);
			slideLayoutGridView = (GridView) view.findViewById(R.id.grid);
			// The second constructor argument is the master index, 0 here and 1 to 4 for the next
			// grids, and it matches the last value each click handler sends.
			m_oAdapter = new SlideLayoutAdapter(getActivity(), 0, mDocTypePpt);
			slideLayoutGridView.setAdapter(m_oAdapter);
			slideLayoutGridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> a_oParent, View a_oView, int a_nPosition, long a_oId) {
				    // Example: with mDocTypePpt true, tapping the first item of this grid sends
				    // onCommand(null, mCommand, 1, 0); otherwise it sends layout number 2 for the
				    // same tap.
				    if(mDocTypePpt) {
				        m_oCommandListener.onCommand(null, mCommand, a_nPosition+1, 0);		
				    } else {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+2, 0);     
				    }
					                       
					show(false);
				}
			});

			slideLayoutTextView2 = (TextView) view.findViewById(R.id.textview2);
			String text2 = slideLayoutTextView2.getText().toString() + "2";				// 제목 표시
			slideLayoutTextView2.setText(text2);
			slideLayoutGridView2 = (GridView) view.findViewById(R.id.grid2);
			m_oAdapter = new SlideLayoutAdapter(getActivity(), 1, mDocTypePpt);
			slideLayoutGridView2.setAdapter(m_oAdapter);
			slideLayoutGridView2.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a_oParent, View a_oView, int a_nPosition, long a_oId) {

				    if(mDocTypePpt) {
				        m_oCommandListener.onCommand(null, mCommand, a_nPosition+1, 1);       
				    } else {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+2, 1);     
				    }
				 
					show(false);
				}
			});

			slideLayoutTextView3 = (TextView) view.findViewById(R.id.textview3);
			String text3 = slideLayoutTextView3.getText().toString() + "3";					// 제목 표시
			slideLayoutTextView3.setText(text3);
			slideLayoutGridView3 = (GridView) view.findViewById(R.id.grid3);
			m_oAdapter = new SlideLayoutAdapter(getActivity(), 2, mDocTypePpt);
			slideLayoutGridView3.setAdapter(m_oAdapter);
			slideLayoutGridView3.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a_oParent, View a_oView, int a_nPosition, long a_oId) {

	                if(mDocTypePpt) {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+1, 2);       
                    } else {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+2, 2);     
                    }
	                
					show(false);
				}
			});

			slideLayoutTextView4 = (TextView) view.findViewById(R.id.textview4);
			String text4 = slideLayoutTextView4.getText().toString() + "4";					// 제목 표시
			slideLayoutTextView4.setText(text4);
			slideLayoutGridView4 = (GridView) view.findViewById(R.id.grid4);
			m_oAdapter = new SlideLayoutAdapter(getActivity(), 3, mDocTypePpt);
			slideLayoutGridView4.setAdapter(m_oAdapter);
			slideLayoutGridView4.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a_oParent, View a_oView, int a_nPosition, long a_oId) {
	                if(mDocTypePpt) {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+1, 3);       
                    } else {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+2, 3);     
                    }
				
					show(false);
				}
			});

			slideLayoutTextView5 = (TextView) view.findViewById(R.id.textview5);
			String text5 = slideLayoutTextView5.getText().toString() + "5";					// 제목 표시
			slideLayoutTextView5.setText(text5);
			slideLayoutGridView5 = (GridView) view.findViewById(R.id.grid5);
			m_oAdapter = new SlideLayoutAdapter(getActivity(), 4, mDocTypePpt);
			slideLayoutGridView5.setAdapter(m_oAdapter);
			slideLayoutGridView5.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> a_oParent, View a_oView, int a_nPosition, long a_oId) {
	                if(mDocTypePpt) {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+1, 4);       
                    } else {
                        m_oCommandListener.onCommand(null, mCommand, a_nPosition+2, 4);     
                    }
				
					show(false);
				}
			});
        }
		
		m_oDialog = new StyleableDialog.Builder(getActivity()).
				setView(view).create();

		m_oDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Must run after all five adapters are attached, because it reads the first grid's adapter
        // and calls updateIndex on the others.
        setAddSlide();

		if(android.os.Build.VERSION.SDK_INT >= 21)
			m_oDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0xffffffff));
		else
			m_oDialog.getWindow().setBackgroundDrawableResource(R.drawable.material_shadow_z1);
		
		// Wrap content is kept only when all five grids hold 12 items or fewer in total and there
		// are fewer than 3 masters; for example, 10 items and 2 masters keep wrap content, while 3
		// masters force the fixed height even with few items.
		int dailogHeight = LayoutParams.WRAP_CONTENT;
		if(!(slideLayoutGridView.getAdapter().getCount() + slideLayoutGridView2.getAdapter().getCount() + slideLayoutGridView3.getAdapter().getCount() 
				+ slideLayoutGridView4.getAdapter().getCount() + slideLayoutGridView5.getAdapter().getCount() <= 12 && 
				CoCoreFunctionInterface.getInstance().getSlideMasterCount() < 3))
		{
		    // 4줄정도에 해당하는 Layout사이즈를 지정
		    dailogHeight = (int)view.getContext().getResources().getDimension(R.dimen.slide_thumbnail_insert_button_masterimage_height) * 4  // 4줄
		            + (int)view.getContext().getResources().getDimension(R.dimen.grid_item_line_spacing) * 2;           // margin-top과 margin-bottom
		}
		
		// Width comes from a dimension resource, not from getDialogWidth.
		m_oDialog.getWindow().setLayout(getResources().getDimensionPixelSize(R.dimen.slide_thumbnail_layout_width), dailogHeight);

		m_oDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND); // 배경을 어둡게 해주는 FLAG를 제거

		return m_oDialog;
	}

	/**
	 * Falls back to the fragment's visibility when onCreateDialog has not yet built the dialog.
	 */
	public boolean isShowing() {
		return (m_oDialog != null)? m_oDialog.isShowing() : super.isVisible();
	}

	/**
	 * The first grid is never hidden; only its title is, when there is a single master, so a
	 * one-master document shows one untitled grid.
	 */
	public void setAddSlide(){

	       //MasterLayout 갯수 설정에 따라서 보여주기
	    getSlideMasterData();

        // Example: with 3 masters, grids 1 to 3 show titles named after masters 0, 1 and 2, and
        // grids 4 and 5 are gone.
        if( m_oCoreInterface.getSlideMasterCount() > MASTER_LAYOUT_INDEX_1 ) {	// 두번째 마스터가 있는 경우 show

	        slideLayoutTextView.setVisibility(View.VISIBLE);
	        slideLayoutTextView.setText(m_oCoreInterface.getPPTMasterLayoutName(MASTER_LAYOUT_INDEX_0, 0));

        	// Main 레이아웃(두번째 마스터의 레이아웃들) 보여주기
        	slideLayoutGridView2.setVisibility(View.VISIBLE);
        	slideLayoutTextView2.setVisibility(View.VISIBLE);
            slideLayoutTextView2.setText(m_oCoreInterface.getPPTMasterLayoutName(MASTER_LAYOUT_INDEX_1, 0));
            ((SlideLayoutAdapter)slideLayoutGridView2.getAdapter()).updateIndex();
        } else {			// 두번째 마스터가 없는 경우 hide
	    	slideLayoutTextView.setVisibility(View.GONE);
	    	
        	// 두번째 마스터와 Main 레이아웃 숨기기
        	slideLayoutGridView2.setVisibility(View.GONE);
        	slideLayoutTextView2.setVisibility(View.GONE);
        }
		if( m_oCoreInterface.getSlideMasterCount() > 2 ) {	// 세번째 마스터가 있는 경우 show

        	// 세번째 마스터 레이아웃들 보여주기
        	slideLayoutGridView3.setVisibility(View.VISIBLE);
        	slideLayoutTextView3.setVisibility(View.VISIBLE);
            slideLayoutTextView3.setText(m_oCoreInterface.getPPTMasterLayoutName(MASTER_LAYOUT_INDEX_2, 0));
            ((SlideLayoutAdapter)slideLayoutGridView3.getAdapter()).updateIndex();

        } else {			// 세번째 마스터가 없는 경우 hide
        	// 세번째 마스터 레이아웃들 숨기기
        	slideLayoutGridView3.setVisibility(View.GONE);
        	slideLayoutTextView3.setVisibility(View.GONE);
        }

        // 네번째 마스터 레이아웃들 보여주기
        if( m_oCoreInterface.getSlideMasterCount() > 3 ) {	// 네번째 마스터가 있는 경우 show
        	slideLayoutGridView4.setVisibility(View.VISIBLE);
        	slideLayoutTextView4.setVisibility(View.VISIBLE);
            slideLayoutTextView4.setText(m_oCoreInterface.getPPTMasterLayoutName(MASTER_LAYOUT_INDEX_3, 0));
            ((SlideLayoutAdapter)slideLayoutGridView4.getAdapter()).updateIndex();
        } else {
        	slideLayoutGridView4.setVisibility(View.GONE);
        	slideLayoutTextView4.setVisibility(View.GONE);
        }

        // 다섯번째 마스터 레이아웃들 보여주기
        if( m_oCoreInterface.getSlideMasterCount() > 4 ) {	// 다섯번째 마스터가 있는 경우 show
        	slideLayoutGridView5.setVisibility(View.VISIBLE);
        	slideLayoutTextView5.setVisibility(View.VISIBLE);
            slideLayoutTextView5.setText(m_oCoreInterface.getPPTMasterLayoutName(MASTER_LAYOUT_INDEX_4, 0));
            ((SlideLayoutAdapter)slideLayoutGridView5.getAdapter()).updateIndex();
        } else {
        	slideLayoutGridView5.setVisibility(View.GONE);
        	slideLayoutTextView5.setVisibility(View.GONE);
        }
	}
	/**
	 * Switches the editor's thumbnail panel into layout mode with the first grid's adapter, then
	 * fills the shared master item list only if it is still empty, so later calls reuse the first
	 * result.
	 */
	private void getSlideMasterData() {
		// 썸네일 패널을 레이아웃 모드로 설정
		((UxSlideEditorActivity)getActivity()).setThumnailLayoutMode(true, (BaseAdapter) slideLayoutGridView.getAdapter());

		// 슬라이드 마스터 정보 가져옴(보통은 한번밖에 안들어감)
		ArrayList<MasterPageItem> m_oSlideMasterItems = UiSlideThumbnailPanel.getSlideMasterPageItems();
		if(m_oSlideMasterItems.isEmpty()) {
			for(int i=0; i<m_oCoreInterface.getSlideMasterCount(); i++) {
				// The first argument is the item's position in the flat list, taken from the list
				// size before the add.
				MasterPageItem oMastPageItem = new MasterPageItem(m_oSlideMasterItems.size(), i, false);
				oMastPageItem.m_nSlideLayoutIndex = 1;
				m_oSlideMasterItems.add(oMastPageItem);
				
				// Layout j of master i is stored with m_nSlideLayoutIndex j+1; a master with 3
				// layouts adds its master item (index 1) plus items 2 and 3, three entries in
				// total.
				for(int j=1; j<m_oCoreInterface.getSlideLayoutCount(i); j++) {
					MasterPageItem oMasterLayoutItem = new MasterPageItem(m_oSlideMasterItems.size(), i, true);
					oMasterLayoutItem.m_nSlideLayoutIndex = j + 1;
					m_oSlideMasterItems.add(oMasterLayoutItem);
				}
			}
		}
	}

	/**
	 * With a null bitmap nothing is refreshed, so setMasterImage(null) leaves the grid as it is.
	 */
	public void updateBGBitmap() {
		if (m_oBitmapSlideMasterThumbnail != null) {
			if(m_oAdapter != null)
				m_oAdapter.notifyDataSetChanged();
		}
	}

    /**
     * A null argument is ignored and the previous rect is kept.
     */
    public void setParentRect(Rect a_oParentRect) {
        if(a_oParentRect != null) {
            mParentRect = a_oParentRect;
        }
    }
    /**
     * Returns early until both the dialog and the parent rect exist; negative rect coordinates are
     * clamped to 0 before use.
     */
    public void onCalculatePosition() {
        if(m_oDialog == null || mParentRect == null)
            return;
        int x ,y , nDpGaro, nDpSero;
        
        if(m_oDialog.getContext().getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait 모드
            x = (mParentRect.left < 0)? 0:mParentRect.left;
            y = (mParentRect.top < 0)? 0:mParentRect.top;
            nDpGaro = (int)getActivity().getResources().getDimension(R.dimen.slide_thumbnail_portrait_garo_panel_phone_height);
            // On phones the bottom offset adds the navigation bar height to the panel height;
            // other devices use the tablet panel height alone.
            if(DeviceUtil.isPhone(getActivity()))
            {
            	nDpSero = nDpGaro + (int)getActivity().getResources().getDimension(R.dimen.panel_navigation_bar_height);
            }
            else
            {
            	nDpSero = (int)getActivity().getResources().getDimension(R.dimen.slide_thumbnail_portrait_garo_panel_height);
            }
            // A rect at the origin anchors the dialog bottom-right; otherwise it sits bottom-left
            // at the rect's left edge, both lifted by nDpSero.
            if(x == 0 && y == 0) {
                m_oDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                m_oDialog.getWindow().getAttributes().y = nDpSero;
            } else {
                m_oDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
                m_oDialog.getWindow().getAttributes().x = x;
                m_oDialog.getWindow().getAttributes().y = nDpSero;
            }
        } else {
            // Landscape 모드
            x = (mParentRect.right < 0)? 0:mParentRect.right;
            y = (mParentRect.top < 0)? 0:mParentRect.top;
            m_oDialog.getWindow().getAttributes().x = (int) getActivity().getResources().getDimension(R.dimen.slide_thumbnail_landscape_panel_width);
            if(x == 0 && y== 0)
                m_oDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
            else {
                m_oDialog.getWindow().setGravity(Gravity.TOP | Gravity.LEFT);
                m_oDialog.getWindow().getAttributes().y = y;
            }
        }
    }

	/**
	 * Does nothing when the fragment has no activity; otherwise it needs the dialog from
	 * onCreateDialog, since m_oDialog is used without a null check.
	 */
	public void show(boolean a_bShow) {

		if(getActivity() != null) {
			// The first attribute of the theme info style gives the theme index; only index 2
			// triggers a position recalculation before the dialog is shown or dismissed.
			TypedArray oTArray = getActivity().obtainStyledAttributes(R.styleable.ThemeInfomation); 
	        int nThemeIndex = oTArray.getInteger(0, 0);
	        oTArray.recycle();
			if(nThemeIndex == 2)
			    onCalculatePosition();

			m_oDialog.setCanceledOnTouchOutside(true);
			if (a_bShow) {
				m_oDialog.show();
			} else {
				// Dismissing drops the master bitmap and turns the thumbnail panel's layout mode
				// back off, undoing what getSlideMasterData switched on.
				m_oBitmapSlideMasterThumbnail = null;
				m_oDialog.dismiss();

				((UxSlideEditorActivity)getActivity()).setThumnailLayoutMode(false);
			}
		}
	}

	/**
	 * Replaces any earlier listener; only one is kept.
	 */
	public void registerCommandListener(OnCommandListener a_oCommandListener) {
		m_oCommandListener = a_oCommandListener;
	}

	@Override
	public void onCommand(UiUnitView a_oView, EUnitCommand a_eCommand, Object... values) {

		if(a_eCommand != EUnitCommand.eUC_None) {
		}
	}

	/**
	 * Storing a non-null bitmap refreshes only the adapter held in m_oAdapter.
	 */
	public void setMasterImage(Bitmap a_oBitmap) {
		m_oBitmapSlideMasterThumbnail = a_oBitmap;
		updateBGBitmap();
	}

	/**
	 * Tells the listener with eUC_SlideInsertDismiss before the base class tears down, so the
	 * listener still sees this fragment alive.
	 */
	@Override
	public void onDestroy() {
        if(m_oCommandListener != null) {
            m_oCommandListener.onCommand(null, EUnitCommand.eUC_SlideInsertDismiss);
        }
        super.onDestroy();
	}
	/**
	 * Checks only the first grid, since onCreateDialog assigns all five grids together.
	 */
	public void updateList() {
		if ( slideLayoutGridView != null ){
			((BaseAdapter) slideLayoutGridView.getAdapter()).notifyDataSetChanged();
			((BaseAdapter) slideLayoutGridView2.getAdapter()).notifyDataSetChanged();
			((BaseAdapter) slideLayoutGridView3.getAdapter()).notifyDataSetChanged();
			((BaseAdapter) slideLayoutGridView4.getAdapter()).notifyDataSetChanged();
			((BaseAdapter) slideLayoutGridView5.getAdapter()).notifyDataSetChanged();
		}
	}
}
