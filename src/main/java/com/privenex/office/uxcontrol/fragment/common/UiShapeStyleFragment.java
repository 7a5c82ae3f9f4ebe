/*
 * Shows a six-column grid of style images for the selected drawing object and applies the tapped
 * style through the core engine singleton. onCreateView inflates the grid and caches the engine
 * and the editor activity. onStart needs both: it picks either the shape-style image set or the
 * line quick-style set from the selected object's type, checks the current style, and records
 * which set it loaded. onItemClick reads that flag to choose the engine call, then refreshes the
 * ribbon state and dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.office.common.EvObjectProc;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

/**
 * One instance serves as both the fragment and the grid's click listener, so the mode chosen in
 * onStart and the handling in onItemClick stay on the same object.
 */
public class UiShapeStyleFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener {

	private GridView			mGridStyle;
	private CoCoreFunctionInterface mCoreInterface;
	private UxDocEditorBase 		mDocEditorBase;
	
	/**
	 * True when onStart loaded the shape style images, false when it loaded the line quick styles;
	 * neither branch in onStart matching leaves it unchanged.
	 */
	private boolean			m_bShowShapeStyle;
	
	//Line Quick Style
	private int redColor = 0xFFFF4D5A;
	private int blueColor = 0xFF699AFF;
	private int greenColor = 0xFF86C927;
	
	/**
	 * Line colours by row of the 24-item line grid: row 0 is black, then red, blue and green, so
	 * each block of six positions shares one colour.
	 */
	private int[] LineQuickStyleColor = { 
			0xFF000000,
			redColor,blueColor,greenColor
	};
	
	/**
	 * Widths by column (position % 6); onItemClick multiplies them by 20 before passing them to
	 * the engine, so column 1 sends 40.
	 */
	private int[] LineQuickStylewidth = { 
			1, 2, 1, 2, 1, 2
	};
	
	/**
	 * Dash types by column, paired with the widths above: columns 0 and 1 use 1, columns 2 and 3
	 * use 2, columns 4 and 5 use 4.
	 */
	private int[] LineQuickStyleDash = { 
			1, 1, 
			2, 2, 
			4, 4
	};
	
	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = a_inflater.inflate(R.layout.fragment_one_gridview_content, container, false);
		mCoreInterface = CoCoreFunctionInterface.getInstance();
		
		mGridStyle = (GridView)rootView.findViewById(R.id.fragment_gridview);
		mGridStyle.setOnItemClickListener(this);
		// Six columns make each row of the 24 line styles a single colour, matching the position
		// ranges used in onItemClick and getIineStyleIndex.
		mGridStyle.setNumColumns(6);
		mDocEditorBase = (UxDocEditorBase) UiNavigationController.getInstance().getActivity();
		
		return rootView;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// Types 6, 7 and 18 always take the shape branch; type 113 does only when the selection is
		// neither all type 9 nor all type 196. Both helpers return true when no objects are
		// counted, so type 113 with an empty multi-selection falls to the line branch.
		if(mDocEditorBase.getObjectHandler().getObjectType() == 6 ||
			mDocEditorBase.getObjectHandler().getObjectType() == 7 ||
			mDocEditorBase.getObjectHandler().getObjectType() == 18 ||
			(mDocEditorBase.getObjectHandler().getObjectType() == 113 && !isSeletedMultiLine() && !isSeletedMultiBraceShape() )) { 
			// The two image arrays give different pictures for the same grid positions, so the
			// check below indexes whichever set was loaded.
			if (mCoreInterface.isDocType2003())
				mGridStyle.setAdapter(new StyleGridAdapter(R.array.style_2003_shape)); 
			else 
				mGridStyle.setAdapter(new StyleGridAdapter(R.array.style_shape));
			
			// Engine styles are 1-based while grid positions are 0-based: style 3 checks position
			// 2. Type 7 with style 0 is skipped, since 0 - 1 would give position -1.
			int nStyleNum = mCoreInterface.getShapeImageStyle(0);
			if ( !(mCoreInterface.getCurrentObjectType() == 7 && nStyleNum == 0) ) {
				mGridStyle.setItemChecked(nStyleNum -1, true);
			}
			m_bShowShapeStyle = true;
		}
		else if(mDocEditorBase.getObjectHandler().getObjectType() == 9 || 
						mDocEditorBase.getObjectHandler().getObjectType() == 196 || 
						isSeletedMultiLine() || isSeletedMultiBraceShape() ) {   
			// Checks whichever of the 24 positions matches the current colour, width and dash;
			// getIineStyleIndex gives -1 when none matches.
			mGridStyle.setAdapter(new StyleGridAdapter(R.array.style_line));
			mGridStyle.setItemChecked(getIineStyleIndex(), true);
			m_bShowShapeStyle = false;
		}
	}
	
	/**
	 * Returns the index of the quick line style matching the current line, or -1 if none matches.
	 */
	private int getIineStyleIndex() {
		
		long lineColor 		= mCoreInterface.getLineColor();
		int lineWidth 		= mCoreInterface.getLineWidth();
		int lineDashType 	= mCoreInterface.getLineDashType();
		
		int ret = -1;
		
		// The colour picks the block of six (black 0–5, red 6–11, blue 12–17, green 18–23) and the
		// width-dash pair picks the column; the engine width is compared with the unscaled table
		// values. Example: red, width 2, dash 2 matches column 3 and returns 9.
		if(lineColor == 0xFF000000) { // black
			
			if(lineWidth == LineQuickStylewidth[0] && lineDashType == LineQuickStyleDash[0]) 			// 0
				ret = 0;	
			else if(lineWidth == LineQuickStylewidth[1] && lineDashType == LineQuickStyleDash[1])	// 1
				ret = 1;
			else if(lineWidth == LineQuickStylewidth[2] && lineDashType == LineQuickStyleDash[2])	// 2
				ret = 2;
			else if(lineWidth == LineQuickStylewidth[3] && lineDashType == LineQuickStyleDash[3])	// 3
				ret = 3;
			else if(lineWidth == LineQuickStylewidth[4] && lineDashType == LineQuickStyleDash[4])	// 4
				ret = 4;
			else if(lineWidth == LineQuickStylewidth[5] && lineDashType == LineQuickStyleDash[5])	// 5
				ret = 5;
			
		} else if(lineColor == redColor) { // red
			
			if(lineWidth == LineQuickStylewidth[0] && lineDashType == LineQuickStyleDash[0]) 			// 6
				ret = 6;	
			else if(lineWidth == LineQuickStylewidth[1] && lineDashType == LineQuickStyleDash[1])	// 7
				ret = 7;
			else if(lineWidth == LineQuickStylewidth[2] && lineDashType == LineQuickStyleDash[2])	// 8
				ret = 8;
			else if(lineWidth == LineQuickStylewidth[3] && lineDashType == LineQuickStyleDash[3])	// 9
				ret = 9;
			else if(lineWidth == LineQuickStylewidth[4] && lineDashType == LineQuickStyleDash[4])	// 10
				ret = 10;
			else if(lineWidth == LineQuickStylewidth[5] && lineDashType == LineQuickStyleDash[5])	// 11
				ret = 11;
			
		} else if(lineColor == blueColor) { // blue
			
			if(lineWidth == LineQuickStylewidth[0] && lineDashType == LineQuickStyleDash[0]) 			// 12
				ret = 12;	
			else if(lineWidth == LineQuickStylewidth[1] && lineDashType == LineQuickStyleDash[1])	// 13
				ret = 13;
			else if(lineWidth == LineQuickStylewidth[2] && lineDashType == LineQuickStyleDash[2])	// 14
				ret = 14;
			else if(lineWidth == LineQuickStylewidth[3] && lineDashType == LineQuickStyleDash[3])	// 15
				ret = 15;
			else if(lineWidth == LineQuickStylewidth[4] && lineDashType == LineQuickStyleDash[4])	// 16
				ret = 16;
			else if(lineWidth == LineQuickStylewidth[5] && lineDashType == LineQuickStyleDash[5])	// 17
				ret = 17;
			
		} else if(lineColor == greenColor) { // green
			
			if(lineWidth == LineQuickStylewidth[0] && lineDashType == LineQuickStyleDash[0]) 			// 18
				ret = 18;	
			else if(lineWidth == LineQuickStylewidth[1] && lineDashType == LineQuickStyleDash[1])	// 19
				ret = 19;
			else if(lineWidth == LineQuickStylewidth[2] && lineDashType == LineQuickStyleDash[2])	// 20
				ret = 20;
			else if(lineWidth == LineQuickStylewidth[3] && lineDashType == LineQuickStyleDash[3])	// 21
				ret = 21;
			else if(lineWidth == LineQuickStylewidth[4] && lineDashType == LineQuickStyleDash[4])	// 22
				ret = 22;
			else if(lineWidth == LineQuickStylewidth[5] && lineDashType == LineQuickStyleDash[5])	// 23
				ret = 23;	
			
		}
		
		return ret;
	}	
	
	/**
	 *	on item click
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {		
		// Shape mode turns the 0-based position back into the engine's 1-based style number, the
		// inverse of the check in onStart.
		if (m_bShowShapeStyle) {
			mCoreInterface.setShapeImageStyle(position + 1, 0, true);
		}
		else {
			
			// Example: position 14 falls in 12–17, so colour index 2 (blue); column 14 % 6 = 2
			// gives width 1 × 20 = 20 and dash 2.
			int i = -1;
			
			/*
			 * 6*4 array 
			 * 
			 */			
			if(0 <= position && position <= 5)			// black
				i = 0;
			else if(6 <= position && position <= 11)		// red
				i = 1;
			else if(12 <= position && position <= 17)	// blue
				i = 2;
			else if(18 <= position && position <= 23)	// green
				i = 3;
			
			int index = position % 6;
		
			mCoreInterface.setLineStyle(LineQuickStyleColor[i],   
						LineQuickStylewidth[index] * 20,
						LineQuickStyleDash[index]); 
		}
		
		// Runs in both modes so the ribbon shows the new style before the popup closes.
		updateRibbonUnitState();					// RibbonBar Shape Style
				
		UiNavigationController.getInstance().dismiss();	// Fragment Close
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getResources().getString(R.string.string_shape_style);
	}
	
	/**
	 * Whether every selected object is a line.
	 */
	private boolean isSeletedMultiLine() {
		// 현재 선택된 객체 정보를 가져온다.
		EvObjectProc.OBJECT_MULTI_INFO multiInfo = mDocEditorBase.getObjectHandler().getMultiInfo();
		
		// Returns false at the first object whose type is not 9; when nObjectCount is zero the
		// loop never runs and the result is true.
		for(int i=0; i<multiInfo.nObjectCount; ++i)
			if(multiInfo.mMultiItems[i].mObjectType != 9)
				return false;
		
		return true;
	}	
	
	/**
	 * Whether every selected object is a brace shape.
	 */
	private boolean isSeletedMultiBraceShape() {
		// 현재 선택된 객체 정보를 가져온다.
		EvObjectProc.OBJECT_MULTI_INFO multiInfo = mDocEditorBase.getObjectHandler().getMultiInfo();
		
		// Same test as isSeletedMultiLine with type 196, including true for an empty selection.
		for(int i=0; i<multiInfo.nObjectCount; ++i)
			if(multiInfo.mMultiItems[i].mObjectType != 196)
				return false;
		
		return true;
	}		
	
	/**
	 * Turns a resource array of drawable ids into grid items; the ids are copied into an int array
	 * at construction, and entries without a resource id fall back to the transparent colour id.
	 */
	private class StyleGridAdapter extends BaseAdapter {
		int[] m_nResourceIds;
		
		public StyleGridAdapter(int resArrayId) {
			TypedArray oRes = getActivity().getResources().obtainTypedArray(resArrayId);
			m_nResourceIds = new int[oRes.length()];
			for(int i = 0; i < oRes.length(); i++)
				m_nResourceIds[i] = oRes.getResourceId(i, android.R.color.transparent);
		}

		@Override
		public int getCount() {
			return m_nResourceIds.length;
		}

		@Override
		public Integer getItem(int position) {
			return m_nResourceIds[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
		 
		// create or reuse a checkable item layout for each style image
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {						
			// Reuses the recycled item when given; the cast relies on every item of this grid
			// having been inflated below as a CheckableLinearLayout.
			CheckableLinearLayout layout = (CheckableLinearLayout) convertView;
			
			 if(layout == null) {
				 layout = (CheckableLinearLayout)LayoutInflater.from(getActivity())
							.inflate(R.layout.panel_shape_style_gridview_item, parent, false);		
			}
			
			ImageView oImageView = (ImageView)layout.findViewById(R.id.image);
			if (oImageView != null) {
				oImageView.setImageDrawable(CommonControl.getEnableStateDrawable(getActivity(),m_nResourceIds[position]));
			}
					
			// Applies the shared check-state background to every item, whether newly inflated or
			// reused.
			setViewBackground(layout, CommonControl.getCommonCheckBackground());
			return layout;
		}
	}
}
