/*
 * Presents a page-setup dialog with four image grids (orientation, paper size, margins, columns)
 * and a spinner for the area the change applies to. initLayout loads the engine's page layout into
 * a local WordPageLayoutInfo and checks the matching cells. Each click or spinner selection edits
 * only that copy, and onOKButtonClick is the one place it is written back to the engine; cancel
 * just dismisses. On phones each choice is also kept in the m* fields, which updateUI copies over
 * freshly loaded values and onDestroyView resets. Choosing the custom margin cell opens a child
 * dialog that reports back through onCustomMarginDialogConfirmed.
 */
package com.privenex.office.uxcontrol.fragment.word;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.UiCustomMarginDialogFragment;
import com.privenex.office.word.WordPageLayoutInfo;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class UiPageLayoutDialogFragment extends UiCommonBaseDialogFragment implements
	AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener{

	 /**
	  * Labels for the applied-area spinner, rebuilt on each initLayout. The index order (all
	  * pages, current section, then current page when present) is what onItemSelected and updateUI
	  * map to coverage codes.
	  */
	 private ArrayList<String> m_oAppliedAreaLists = null;
	 
	 /**
	  * Cell positions in the orientation grid. They are translated to direction values 0 and 1 in
	  * onItemClick.
	  */
	 public static final int LAYOUT_ORIENTATION_VERTICAL	= 0;
	 public static final int LAYOUT_ORIENTATION_HORIZONTAL	= 1;
	 
	 /**
	  * Cell positions in the size grid, paired with engine paper-type codes in onItemClick and
	  * updateUI.
	  */
	 public static final int LAYOUT_SIZE_LETTER		= 0;
	 public static final int LAYOUT_SIZE_A3			= 1;
	 public static final int LAYOUT_SIZE_A4			= 2;
	 public static final int LAYOUT_SIZE_A5			= 3;
	 public static final int LAYOUT_SIZE_LEGAL		= 4;
	 
	 /**
	  * Cell positions in the margin grid. Their marginType codes are 1, 2, 4 and 0, so position
	  * and code differ.
	  */
	 public static final int LAYOUT_MARGIN_STANDARD		= 0;
	 public static final int LAYOUT_MARGIN_NARROW		= 1;
	 public static final int LAYOUT_MARGIN_WIDE			= 2;
	 public static final int LAYOUT_MARGIN_CUSTOM		= 3;
	 
	 /**
	  * Cell positions in the column grid; the stored column count is position plus one.
	  */
	 public static final int LAYOUT_COULUMN_SINGLE		= 0;
	 public static final int LAYOUT_COULUMN_DOUBLE		= 1;
	 public static final int LAYOUT_COULUMN_TRIPLE		= 2;

	 private GridView m_oOrientationGridview = null;
	 private GridView m_oSizeGridview = null;
	 private GridView m_oMarginGridview = null;
	 private GridView m_oColumnGridview = null;
	 /**
	  * Holds the spinner found at R.id.spinner_applied_area together with its adapter.
	  */
	 private Spinner m_nLineSpacingSpinner = null;
	 private ArrayAdapter m_oLineSpacingSpinnerAdapter = null;

	 private WordPageLayoutInfo mPageLayoutInfo;
	 /**
	  * Phone-only record of choices made in this dialog, with -1 meaning no choice yet. Each holds
	  * the engine value rather than the grid position, e.g. picking A4 stores 14 in mSize, so
	  * updateUI can assign it straight back.
	  */
	 private int mOrientation 		= -1;
	 private int mSize 		= -1;
	 private int mMargin 		= -1;
	 private int mColumn 		= -1;
	 private int mApplied 		= -1;
	 private int mUseCustomMargin = -1;
	 /**
	  * On phone, the confirmed custom margins (left, top, right, bottom); null means none confirmed.
	  */
	 private float[] mCustomMargins = null;
	 
	public UiPageLayoutDialogFragment(){
	}
	public static UiPageLayoutDialogFragment newInstance() {
		return new UiPageLayoutDialogFragment();
	}
	
	@Override
	protected int getDialogWidth()
	{
		return 408;
	}
	
	@Override
	protected int getLayoutId()
	{
		// Phones get a separate layout; both layouts must contain every view id that initLayout
		// looks up.
		return DeviceUtil.isPhone(getActivity()) ? R.layout.frame_fragment_word_page_layout_phone : R.layout.frame_fragment_word_page_layout;
	}
	
    @Override
    protected void onOKButtonClick()
    {
    	
    		// The current engine record is fetched and the local copy exported into it just before
    		// setPageLayoutInfo. No edit reaches the engine until this point.
    		EV.PAPER_INFO paperInfo = CoCoreFunctionInterface.getInstance().getPageLayoutInfo();
    		mPageLayoutInfo.exportTo(paperInfo);
    		CoCoreFunctionInterface.getInstance().setPageLayoutInfo(paperInfo);
    		dismiss();
    }

	@Override
	protected void onCancelButtonClick()
    {
		// Nothing is written back, so every change made in the dialog is dropped.
		dismiss();
    }

    @Override
    protected String getTitleString(Context context)
    {
		return context.getString( R.string.activity_page_layout_page_layout );
    }

    @Override
    protected void initLayout(Dialog dialog)
    {
    	 // The cast requires the navigation controller's activity to be a UxDocEditorBase. Object
    	 // type 3 gives nType 1, which leaves the spinner with two entries and no current-page
    	 // option.
    	 int nObjectType = (((UxDocEditorBase)UiNavigationController.getInstance().getActivity()).getObjectHandler().getObjectType());
    	 
    	 int nType	=	nObjectType == 3 ? 1 : 0;
    	 
    	 m_oAppliedAreaLists = new ArrayList<String>();
    	 m_oAppliedAreaLists.add(getString(R.string.dm_all_pages));
    	 m_oAppliedAreaLists.add(getString(R.string.dm_current_section));
    	 
    	 if(nType == 0)
    	 m_oAppliedAreaLists.add(getString(R.string.dm_current_page));
    	 
    	// Orientation and column grids use the square, label-free adapter; size and margin grids
    	// use the adapter that adds text labels.
    	PageLayoutGridAdapter oOrientationAdapter = new PageLayoutGridAdapter( getActivity(), R.array.word_layout_orientation_list );
    	PageLayoutFrameLayoutGridAdapter oSizeAdapter = new PageLayoutFrameLayoutGridAdapter( getActivity(), R.array.word_layout_size_list );
    	PageLayoutFrameLayoutGridAdapter oMarginAdapter = new PageLayoutFrameLayoutGridAdapter( getActivity(), R.array.word_layout_margin_list );
    	PageLayoutGridAdapter oColumnAdapter = new PageLayoutGridAdapter( getActivity(), R.array.word_layout_column_list );
    	 
		m_oOrientationGridview = (GridView)mView.findViewById(R.id.orientation_gridview);
		m_oOrientationGridview.setAdapter( oOrientationAdapter );
		m_oOrientationGridview.setOnItemClickListener(this);
		
		m_oSizeGridview = (GridView)mView.findViewById(R.id.size_gridview);
		m_oSizeGridview.setAdapter( oSizeAdapter );
		m_oSizeGridview.setOnItemClickListener(this);

		m_oMarginGridview = (GridView)mView.findViewById(R.id.margin_gridview);
		m_oMarginGridview.setAdapter( oMarginAdapter );
		m_oMarginGridview.setOnItemClickListener(this);
		
		m_oColumnGridview = (GridView)mView.findViewById(R.id.column_gridview);
		m_oColumnGridview.setAdapter( oColumnAdapter );
		m_oColumnGridview.setOnItemClickListener(this);
		
		  m_nLineSpacingSpinner		= (Spinner)mView.findViewById(R.id.spinner_applied_area);
		  // Only the dropdown view is overridden: it inflates sheet_sort_spinner_textview when
		  // nothing is recycled and shows the label at index i.
		  m_oLineSpacingSpinnerAdapter	= new ArrayAdapter(getActivity(), R.layout.sheet_sort_spinner_item, R.id.textview_spinner, m_oAppliedAreaLists){
			        @Override
			        	public View getDropDownView(int i, View view, ViewGroup viewgroup){
			            View dropdownView = view;  
			            if(view == null) {
			            	dropdownView = LayoutInflater.from(getActivity()).inflate(
			            			R.layout.sheet_sort_spinner_textview, viewgroup, false);
			        }   
			            TextView textview = (TextView)dropdownView.findViewById(R.id.textview_in_sort_spinner);
			                    textview.setText(m_oAppliedAreaLists.get(i));			                
						
						return dropdownView;
					}
				};
				m_nLineSpacingSpinner.setAdapter(m_oLineSpacingSpinnerAdapter);
				 m_nLineSpacingSpinner.setOnItemSelectedListener(this);
				 
				 // For document type 6 the spinner is disabled, and updateUI also forces it to its
				 // first entry.
				 if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 ) {
			               m_nLineSpacingSpinner.setEnabled(false);
				 }
    	
		// The copy is loaded only after every grid and the spinner are wired, because updateUI
		// sets checks and the selection on all of them.
		mPageLayoutInfo  = new WordPageLayoutInfo();
		mPageLayoutInfo.loadFrom(CoCoreFunctionInterface.getInstance().getPageLayoutInfo());
		updateUI();
    }
    
    @Override
    public boolean doNotAddScrollView()
    {
    	return true;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent,
				View view,
				int position,
				long id){
			
		// One listener serves all four grids, so the grid is told apart by its view id.
		if(parent.getId()==R.id.orientation_gridview){
			if(position==LAYOUT_ORIENTATION_HORIZONTAL)	mPageLayoutInfo.direction = 1;
			else if(position==LAYOUT_ORIENTATION_VERTICAL) mPageLayoutInfo.direction = 0;
			mOrientation = mPageLayoutInfo.direction;			
		}else if(parent.getId()==R.id.size_gridview){
			// Position to paper code: 0 gives 35, 1 gives 13, 2 gives 14, 3 gives 15, 4 gives 34.
			// An unmatched position leaves paperType unchanged, and mSize then records that value.
			if(position==LAYOUT_SIZE_LETTER) mPageLayoutInfo.paperType = 35;
			else if(position==LAYOUT_SIZE_A3) mPageLayoutInfo.paperType = 13;
			else if(position==LAYOUT_SIZE_A4) mPageLayoutInfo.paperType = 14;
			else if(position==LAYOUT_SIZE_A5) mPageLayoutInfo.paperType = 15;
			else if(position==LAYOUT_SIZE_LEGAL) mPageLayoutInfo.paperType = 34;
			mSize = mPageLayoutInfo.paperType;
		}else if(parent.getId()==R.id.margin_gridview){
			if(position==LAYOUT_MARGIN_STANDARD) mPageLayoutInfo.marginType = 1;
			else if(position==LAYOUT_MARGIN_NARROW) mPageLayoutInfo.marginType = 2;
			else if(position==LAYOUT_MARGIN_WIDE) mPageLayoutInfo.marginType = 4;
			else if(position==LAYOUT_MARGIN_CUSTOM){
				// marginType becomes 0 on the tap itself. The margin values change only if the
				// child dialog later calls onCustomMarginDialogConfirmed; it opens pre-filled with
				// the current margins and gets this fragment as its callback target.
				mPageLayoutInfo.marginType = 0;
				UiCustomMarginDialogFragment dlg = new UiCustomMarginDialogFragment();
				dlg = UiCustomMarginDialogFragment.newInstance(this, mPageLayoutInfo.marginLeft, mPageLayoutInfo.marginTop,mPageLayoutInfo.marginRight, mPageLayoutInfo.marginBottom);
				dlg.show();
			}
			// Standard, narrow and wide map to 1, 2 and 4, so tapping narrow stores 2 here.
			mMargin = mPageLayoutInfo.marginType;
			mUseCustomMargin = mPageLayoutInfo.marginType;
		} else if(parent.getId()==R.id.column_gridview) {
			// Columns equal position plus one, e.g. position 2 stores 3.
			if(position==LAYOUT_COULUMN_SINGLE) mPageLayoutInfo.columns = 1;
			else if(position==LAYOUT_COULUMN_DOUBLE) mPageLayoutInfo.columns = 2;
			else if(position==LAYOUT_COULUMN_TRIPLE) mPageLayoutInfo.columns = 3;
			mColumn = mPageLayoutInfo.columns;
		}
	}

	// Receives the custom margins confirmed in UiCustomMarginDialogFragment.
	public void onCustomMarginDialogConfirmed(float n_marginLeft, float n_marginTop, float n_marginRight,float n_marginBottom){

		// The four margins go into the local copy only and reach the engine on OK. They are also
		// saved in mCustomMargins, in the same left, top, right, bottom order, for updateUI to
		// restore.
		mPageLayoutInfo.marginLeft = n_marginLeft;
		mPageLayoutInfo.marginTop = n_marginTop;
		mPageLayoutInfo.marginRight = n_marginRight;
		mPageLayoutInfo.marginBottom = n_marginBottom;
		mCustomMargins = new float[]{n_marginLeft, n_marginTop, n_marginRight, n_marginBottom};
	}
	
	private void updateUI(){

		// On phones the remembered choices overwrite the values just loaded from the engine, so
		// earlier picks survive a rebuilt view; an unset field (-1 or null) keeps the engine
		// value.
		if(DeviceUtil.isPhone(getContext())) {
			//phone
			if(mOrientation != -1) mPageLayoutInfo.direction = mOrientation; 
			if(mSize != -1) mPageLayoutInfo.paperType = mSize;
			if(mMargin != -1) mPageLayoutInfo.marginType = mMargin;
			if(mColumn != -1) mPageLayoutInfo.columns = mColumn;
			if(mCustomMargins != null) {
				mPageLayoutInfo.marginLeft = mCustomMargins[0];
				mPageLayoutInfo.marginTop = mCustomMargins[1];
				mPageLayoutInfo.marginRight = mCustomMargins[2];
				mPageLayoutInfo.marginBottom = mCustomMargins[3];
			}
		}
		// Orientation
		if(mPageLayoutInfo.direction==1)
			m_oOrientationGridview.setItemChecked(LAYOUT_ORIENTATION_HORIZONTAL, true);
		else
			m_oOrientationGridview.setItemChecked(LAYOUT_ORIENTATION_VERTICAL, true);
		
		// Size
		if(mPageLayoutInfo.paperType==35)
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_LETTER, true);
		// These are independent ifs: a paper code outside the five listed leaves no size cell
		// checked by this method.
		if(mPageLayoutInfo.paperType==13)
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_A3, true);
		if(mPageLayoutInfo.paperType==14)
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_A4, true);
		if(mPageLayoutInfo.paperType== 15)
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_A5, true);
		if(mPageLayoutInfo.paperType==34)
			m_oSizeGridview.setItemChecked(LAYOUT_SIZE_LEGAL, true);
		
		// Margin
		if(mPageLayoutInfo.marginType==1)
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_STANDARD, true);
		if(mPageLayoutInfo.marginType==2)
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_NARROW, true);
		if(mPageLayoutInfo.marginType==4)
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_WIDE, true);
		if(mPageLayoutInfo.marginType==0)
			m_oMarginGridview.setItemChecked(LAYOUT_MARGIN_CUSTOM, true);
		
		// Column
		switch(mPageLayoutInfo.columns)
		{
		case 1:
			m_oColumnGridview.setItemChecked(LAYOUT_COULUMN_SINGLE, true);
			break;
		case 2:
			m_oColumnGridview.setItemChecked(LAYOUT_COULUMN_DOUBLE, true);
			break;
		case 3:
			m_oColumnGridview.setItemChecked(LAYOUT_COULUMN_TRIPLE, true);
			break;
		}
		// Spinner - applied area.
		if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 6 ){
			m_nLineSpacingSpinner.setSelection(0);
		}
		else{
			if(DeviceUtil.isPhone(getContext())){
				// On phones a remembered spinner choice replaces the loaded coverage before the
				// selection is set.
				if(mApplied != -1) {
					mPageLayoutInfo.coverage = mApplied;
				}
			}
			// This is the inverse of onItemSelected: coverage 0 selects index 1, 1 selects index 2
			// and 2 selects index 0. For example, a loaded coverage of 2 shows the first entry.
			switch(mPageLayoutInfo.coverage){
				case 0:
					m_nLineSpacingSpinner.setSelection(1);
					break;
				case 1:
					m_nLineSpacingSpinner.setSelection(2);
					break;
				case 2:
					m_nLineSpacingSpinner.setSelection(0);
					break;
			}
		}
	}
		/**
		 * Cells for the orientation and column grids. They show only an icon, taken from the array
		 * at the cell's position.
		 */
		private class PageLayoutGridAdapter extends RadioGridImageArrayAdaptor
		{
			public PageLayoutGridAdapter(Activity a_oActivity, int a_nArrayId)
			{
				super(a_oActivity, a_nArrayId, 2);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				CheckableLinearLayout view = (CheckableLinearLayout)convertView;

				if(view == null)
				{
					view = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_item, parent, false);
					// The square size from word_page_layout_item_width_height is set only when a
					// view is first inflated; recycled views keep the size already set.
					view.setLayoutParams(new AbsListView.LayoutParams((int)view.getResources().getDimension(R.dimen.word_page_layout_item_width_height), (int)view.getResources().getDimension(R.dimen.word_page_layout_item_width_height)));
				}

				ImageView oView = (ImageView)view.findViewById(com.facebook.R.id.image);
				oView.setImageDrawable( CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)) );

				setViewBackground(view , CommonControl.getCommonCheckBackground() );
				return view;
			}
		}

		/**
		 * Cells for the size and margin grids, each an icon plus a text label chosen by the parent
		 * grid's id.
		 */
		private class PageLayoutFrameLayoutGridAdapter extends RadioGridImageArrayAdaptor
		{
			public PageLayoutFrameLayoutGridAdapter(Activity a_oActivity, int a_nArrayId)
			{
				super(a_oActivity, a_nArrayId, 5);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent)
			{
				CheckableLinearLayout view = (CheckableLinearLayout)convertView;

				if(view == null)
				{
					view = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.word_layout_size_gridview_item, parent, false);
				}

				ImageView oView = (ImageView)view.findViewById(com.facebook.R.id.image);
				oView.setImageDrawable( CommonControl.getEnableStateDrawable(getActivity(), m_ResIDArray.getResourceId(position, 0)) );

				TextView oTextView = (TextView)view.findViewById(R.id.size_text);
				// In the margin grid only the custom cell gets a label here; the other margin
				// cells keep whatever text their layout or recycled view already holds.
				if(parent.getId()==R.id.size_gridview){
					if(position==LAYOUT_SIZE_LETTER)
					{
						oTextView.setText(R.string.string_word_radio_letter);
					}
					else if(position==LAYOUT_SIZE_A3) oTextView.setText("A3");
					else if(position==LAYOUT_SIZE_A4) oTextView.setText("A4");
					else if(position==LAYOUT_SIZE_A5) oTextView.setText("A5");
					else if(position==LAYOUT_SIZE_LEGAL) oTextView.setText("Legal");
				}else if(parent.getId()==R.id.margin_gridview){
					if(position==LAYOUT_MARGIN_CUSTOM)
						oTextView.setText(R.string.string_word_page_layout_custom_margin);
				}
				setViewBackground(view , CommonControl.getCommonCheckBackground() );
				return view;
			}
		}
	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Spinner index to coverage code: index 0 gives 2, 1 gives 0 and 2 gives 1. mApplied
		// records the code for the phone path in updateUI.
		switch(position){
		case 0:
			mPageLayoutInfo.coverage = 2;
			break;
		case 1:
			mPageLayoutInfo.coverage = 0;
			break;
		case 2:
			mPageLayoutInfo.coverage = 1;
			break;
		}
		mApplied = mPageLayoutInfo.coverage;
	}
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}
	
	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}

	@Override
	protected boolean needReCreateViewOnOrientationChanged() {
		return true;
	}

	@Override
	public void onDestroyView() {

		// On phones the remembered choices are reset here, so a later updateUI on this instance
		// starts again from the engine's values. Other devices keep them as they are.
		if(DeviceUtil.isPhone(getContext())) {

			mOrientation = -1;
			mSize = -1;
			mMargin = -1;
			mColumn = -1;
			mApplied = -1;
			mCustomMargins = null;
		}

		super.onDestroyView();
	}
}
