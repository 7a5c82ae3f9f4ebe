/*
 * Presents the shape-insertion palette as an expandable grid whose groups and cells depend on the
 * open document's type, which is read once from the engine in onCreate. Group titles come from
 * getGroupTitleStringList. Each group's cells come from makeShapeItemArrayToFormat, which pairs a
 * drawable array with an integer array of engine shape values; group 0 is rebuilt from a recent
 * list instead. A click sends the cell's value to insertShape, which records it at the front of
 * the recent list and persists that list in SharedPreferences as one character per shape. It then
 * inserts the shape through the editor activity or the engine.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.util.DeviceUtil;

import java.util.ArrayList;

public class UiInsertShapeFragment extends UiBaseExpandableGridViewFragment {
    
    public static final String TAG = "Insert shape";
    
    /**
     * Preference file and key holding the recent shapes as a string, one char per engine shape
     * value; at most RECENT_MAX of them are shown.
     */
    private static final String PREFERENCE_RECENT_FILE_NAME		= "pref_recent";
	private final String PREFERENCE_RECENT_KEY_STRING			= "RECENT_SHAPE";
	private static final int RECENT_MAX						= 6;
	
	/**
	 * Parallel lists, newest first: index i of m_Recent holds a shape value as a char, and index i
	 * of m_RecentResourceId holds the int stored with it. Both are inserted into, removed from and
	 * cleared together, so their indices stay aligned.
	 */
	private final ArrayList<Character> 								m_Recent;
	private final ArrayList<Integer>								m_RecentResourceId;
    /**
     * Set in onCreate from the engine; when true, the equation group is left out and the 2003
     * resource arrays and exclusion lists are used.
     */
    private boolean m_bDocType2003 = false;
    private boolean m_bDocTypeSlide = false;
    
    private int documentExtensionType;
    
    /**
     * True when the engine's converted document type is 3; it selects the ppt rather than the word
     * variant of the basic-shapes array.
     */
    private boolean verticalTextBoxExist = false;
    
	public UiInsertShapeFragment() {
		m_Recent				= new ArrayList<Character>( RECENT_MAX );
		m_RecentResourceId		= new ArrayList<Integer>( RECENT_MAX );
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// The document flags are fetched once, before super.onCreate, and never refreshed; the
		// group and item getters below branch on them.
		m_bDocType2003 = CoCoreFunctionInterface.getInstance().isDocType2003();
		
		documentExtensionType = CoCoreFunctionInterface.getInstance().getDocumentExtType();
		
		// Only this flag uses the converted type; the other branches compare the raw extension
		// type against 3.
		if(CoCoreFunctionInterface.getInstance().convetToEvDocType(documentExtensionType) == 3)
			verticalTextBoxExist = true;
		
		super.onCreate(savedInstanceState);
		
	}
	
	
	@Override
	protected int getPopupFragmentWidthFromChild() {
		return WindowManager.LayoutParams.MATCH_PARENT;
	}
	
	
	/**
	 * Built once and cached, so the document flags must already be set on the first request. Group
	 * order must match the case numbers in makeShapeItemArrayToFormat, where index 0 is the recent
	 * group.
	 */
	ArrayList<String>	mGroupList;
	@Override
	protected ArrayList<String> getGroupTitleStringList() {
		if(mGroupList == null ) {
			mGroupList = new ArrayList<String>();

			// Extension type 3 gets six groups, indices 0 to 5. Other types get ten, or nine for
			// 2003 documents, where dropping the equation group moves flowchart from index 6 to 5.
			if(documentExtensionType == 3)
			{
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_recently));
		            mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_lines));
		            mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
		            mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
		            mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));
		            mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars));
							
			}
			else
			{
				// Besides building the list, this marks the document as a slide type for extension
				// types 1 and 19.
				if(documentExtensionType == 1 || documentExtensionType == 19) { 
					m_bDocTypeSlide = true;
				}
				mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_recently));
		        mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_lines));
		        mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_rectangles));
		        mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_basic));
		        mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_arrows));
				if(m_bDocType2003 == false){		        							
					mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_equation));
				}
		        mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_flowchart));
						mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_stars_and_banners));
		        mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_callouts));
		        mGroupList.add(selfView.getContext().getString(R.string.string_panel_shape_action));
			}
		}
		return mGroupList;
	}

	/**
	 * groupIndex follows the order set in getGroupTitleStringList.
	 */
	@Override
	protected ArrayList<GridItem> getItemArrayAtIndex(int groupIndex) {
		return makeShapeItemArrayToFormat( documentExtensionType, groupIndex );
	}

	/**
	 * Devices for which DeviceUtil.isPhone is true get 10 columns in landscape; every other case
	 * gets 6.
	 */
	@Override
	protected int getColumnCount() {
		
		if( DeviceUtil.isPhone(getActivity()) && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			return 10;
		}
		
		return 6;
	}
	
	@Override
	protected void onGridItemClick( int groupIndex, int itemIndex, GridItem whichGridItem ) {
		
		// Only ShapeItem cells act. The shape is inserted only when the fragment was opened for
		// INSERT_SHAPE, but the popup is dismissed after any shape-cell click.
		if( whichGridItem instanceof ShapeItem ){
			ShapeItem shapeItem = ((ShapeItem)whichGridItem);
			
			
			if(mRibbonCommandEvent == RibbonCommandEvent.INSERT_SHAPE) {
				insertShape( shapeItem.shapeEngineValue, 0, 0 );	// 삽입될 위치의 좌표(pixel)
			}
			
			UiNavigationController.getInstance().dismiss();
		}
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	/**
	 * type is the group index. Index 0 yields the recent items; other indices return the paired
	 * arrays for the document family, and an index without a case returns null.
	 */
	private ArrayList<GridItem> makeShapeItemArrayToFormat( int docType, int type ) {
		
		ArrayList<GridItem> retList = null;
		
		if(0 == type)
		{
			retList = getRecentItems();
		}
		else
		{
			// Extension type 3 uses its own line, basic, arrow and banner arrays, but shares the
			// 2003 rectangle arrays regardless of m_bDocType2003.
			if(docType == 3)
			{
				switch( type ) {
				case 1: return makeShapeItemArray( R.array.shape_line_hwp, R.array.shape_line_value_hwp );
				case 2: return makeShapeItemArray( R.array.shape_rectangle_2003, R.array.shape_rectangle_value_2003 );
				case 3: return makeShapeItemArray( R.array.shape_basic_hwp, R.array.shape_basic_value_hwp );
				case 4: return makeShapeItemArray( R.array.shape_arrow_hwp, R.array.shape_arrow_value_hwp );
				case 5: return makeShapeItemArray( R.array.shape_banner_hwp, R.array.shape_banner_value_hwp );
				}
				
			}
			else
			{	
				// Without the equation group, the 2003 cases shift down by one from 5 on:
				// flowchart is 5 here but 6 in the branch below.
				if(m_bDocType2003 == true){			
					switch( type ) {
					case 1: return makeShapeItemArray( R.array.shape_line_2003, R.array.shape_line_value );	
					case 2: return makeShapeItemArray( R.array.shape_rectangle_2003, R.array.shape_rectangle_value_2003 );
					case 3:
					{
						if(verticalTextBoxExist)
							return makeShapeItemArray( R.array.shape_basic_2003_ppt, R.array.shape_basic_value_2003_ppt );
						else
							return makeShapeItemArray( R.array.shape_basic_2003_word, R.array.shape_basic_value_2003_word );
					}
					case 4: return makeShapeItemArray( R.array.shape_arrow_2003, R.array.shape_arrow_value_2003  );
					case 5: return makeShapeItemArray( R.array.shape_flow_2003, R.array.shape_flow_value_2003 );
					case 6: return makeShapeItemArray( R.array.shape_banner_2003, R.array.shape_banner_value_2003 );
					case 7: return makeShapeItemArray( R.array.shape_explanation_2003, R.array.shape_explanation_value_2003 );
					case 8: return makeShapeItemArray( R.array.shape_action_2003, R.array.shape_action_value_2003 );
					}
				}
				else{
					switch( type ) {
					case 1: return makeShapeItemArray( R.array.shape_line, R.array.shape_line_value );
					case 2: return makeShapeItemArray( R.array.shape_rectangle, R.array.shape_rectangle_value );
					case 3:
					{
						if(verticalTextBoxExist)
							return makeShapeItemArray( R.array.shape_basic_ppt, R.array.shape_basic_value_ppt );
						else
							return makeShapeItemArray( R.array.shape_basic_word, R.array.shape_basic_value_word );
					}
					case 4: return makeShapeItemArray( R.array.shape_arrow, R.array.shape_arrow_value  );
					case 5: return makeShapeItemArray( R.array.shape_formula, R.array.shape_formula_value );
					case 6: return makeShapeItemArray( R.array.shape_flow, R.array.shape_flow_value );
					case 7: return makeShapeItemArray( R.array.shape_banner, R.array.shape_banner_value );
					case 8: return makeShapeItemArray( R.array.shape_explanation, R.array.shape_explanation_value );
					case 9: return makeShapeItemArray( R.array.shape_action, R.array.shape_action_value );					
					}
				}
			}
		}
		
		return retList;
	}
	
	/**
	 * Cell i pairs drawable i with engine value i. The value array must be at least as long as the
	 * drawable array, or lineIds[i] throws. A missing drawable entry falls back to the transparent
	 * color resource.
	 */
	private ArrayList<GridItem> makeShapeItemArray( int typedArrayResId, int value ){
		final ArrayList<GridItem> itemArray = new ArrayList<GridItem>();
		
		TypedArray imageArray = selfView.getContext().getResources().obtainTypedArray(typedArrayResId);
		int[] lineIds = selfView.getContext().getResources().getIntArray(value);
		
		for( int i = 0; i < imageArray.length(); i++ ){
			int imageResId = imageArray.getResourceId( i, android.R.color.transparent );
			
			int num = lineIds[i];
			
			itemArray.add( new ShapeItem( imageResId, num ));
		}
		
		return itemArray;
	}
	
	/**
	 * Grid cell carrying the engine shape value that insertShape receives when the cell is
	 * clicked.
	 */
	private class ShapeItem extends GridItem {
		private int shapeEngineValue;
		public ShapeItem( int resId, int value){
			super(resId, false);
			this.shapeEngineValue = value;
		}
	} 
	
	/**
	 * Returns an empty list when nothing is stored. Otherwise it shows at most RECENT_MAX entries,
	 * newest first, even if readRecent loaded more.
	 */
	private ArrayList<GridItem> getRecentItems() {
		ArrayList<GridItem> recentChildContent = new ArrayList<GridItem>();	
		
		if( readRecent()){
			int Recent_MaxIndex = m_Recent.size();
			if(Recent_MaxIndex > RECENT_MAX)
				Recent_MaxIndex = RECENT_MAX;
			
			for(int i = 0; i < Recent_MaxIndex; i++)	{
				// The image comes from the aligned resource list, while the engine value is the
				// stored char converted back to int.
				int resId = m_RecentResourceId.get(i).intValue();
				int id = m_Recent.get(i).charValue();
				recentChildContent.add(new ShapeItem( resId, id ));	
			}
		}
		
		return recentChildContent;
	}
	
	/**
	 * The shape is added to the recent list before insertion, so the text-box cases are recorded
	 * too. Values 1001 and 1002 go to the editor activity's text-box inserts, and every other
	 * value goes to the engine. Each path ends in setInsertShapeMode with the same value, and
	 * getActivity() must be a UxDocEditorBase or the casts throw.
	 */
	private void insertShape(int id,int a_posX, int a_posY ) {
		
		insertRecentArray( id );
		
		if(id == 1001)
		{
			((UxDocEditorBase)getActivity()).insertVerticalTextBox();
			((UxDocEditorBase)getActivity()).setInsertShapeMode(id);
		}
		else if(id == 1002)
    	{	    		
			((UxDocEditorBase)getActivity()).insertHorizontalTextBox();
			((UxDocEditorBase)getActivity()).setInsertShapeMode(id);
		}else
		{
			CoCoreFunctionInterface.getInstance().insertShape( id, 50 );
			
			// Values 110, 111 and 112 also show a long toast with a drawing hint for that shape.
			if( id == 110 )
			{	
                Toast.makeText(mActivity, getString(R.string.string_panel_shape_insert_curve), Toast.LENGTH_LONG).show();
			}
			else if (id == 111) {    
                Toast.makeText(mActivity, getString(R.string.string_panel_shape_insert_freecurve), Toast.LENGTH_LONG).show();
            } 
            else if (id == 112) {    
                Toast.makeText(mActivity, getString(R.string.string_panel_shape_insert_freestyle), Toast.LENGTH_LONG).show();
            }
			
			((UxDocEditorBase)getActivity()).setInsertShapeMode(id);
		}
	}
	
	/**
	 * Returns false and leaves both lists unchanged when no value is stored. Otherwise it clears
	 * both lists, rebuilds them from the stored characters in order, and returns true even if
	 * nothing survives the filtering.
	 */
	private boolean readRecent()
	{
		SharedPreferences pref;
		pref = selfView.getContext().getSharedPreferences(PREFERENCE_RECENT_FILE_NAME, Context.MODE_PRIVATE);
		String strRecent = pref.getString(PREFERENCE_RECENT_KEY_STRING, null);
		int wc, i;
		final ArrayList<Integer>		shapeId		= new ArrayList<Integer>();
		
		if ( null == strRecent )
		{
			return false;
		}
		
		// Values filtered out here vanish from memory, and the next writeRecent, which saves the
		// whole list, drops them from storage too.
		m_Recent.clear();
		m_RecentResourceId.clear();
		
		
		
		// For extension type 3, a stored value is kept only if it appears in one of the five value
		// arrays that the type-3 palette shows.
		if(documentExtensionType == 3)
		{
			int[] shapelines = selfView.getContext().getResources().getIntArray( R.array.shape_line_value_hwp );
			int[] shaperectangle = selfView.getContext().getResources().getIntArray( R.array.shape_rectangle_value_2003 );
			int[] shapebasic = selfView.getContext().getResources().getIntArray( R.array.shape_basic_value_hwp );
			int[] shapearrow = selfView.getContext().getResources().getIntArray( R.array.shape_arrow_value_hwp );
			int[] shapebanner = selfView.getContext().getResources().getIntArray( R.array.shape_banner_value_hwp );
				
			for( i = 0; i < shapelines.length; i++ )
				shapeId.add( Integer.valueOf(shapelines[i])); 
				
			for( i = 0; i < shaperectangle.length; i++)
				shapeId.add( Integer.valueOf(shaperectangle[i]));
				
			for( i = 0; i < shapebasic.length; i++)
				shapeId.add( Integer.valueOf(shapebasic[i]));
				
			for( i = 0; i < shapearrow.length; i++)
				shapeId.add( Integer.valueOf(shapearrow[i]));
				
			for( i = 0; i < shapebanner.length; i++)
				shapeId.add( Integer.valueOf(shapebanner[i]));
				
			for( i = 0; i < strRecent.length(); i++)
			{
				if( shapeId.contains( Integer.valueOf((int)strRecent.charAt(i))))
				{
					m_Recent.add(Character.valueOf(strRecent.charAt(i)));
					m_RecentResourceId.add(Integer.valueOf(getWcodeResourceId(strRecent.charAt(i))));
				}
			}
		}
		else
		{
			// For 2003 documents the rule is reversed: every stored value is kept except those in
			// a fixed exclusion list, chosen by whether the extension type is 1. The two lists
			// differ in one entry only, 310 for slides and 309 otherwise.
			if(m_bDocType2003 == true){
				final ArrayList<Integer>		exceptioId	= new ArrayList<Integer>();
				int[] slideexe = {203, 204, 205, 206, 207, 208, 209, 305, 310, 311, 312, 313, 314, 315, 316, 317, 318, 319, 334, 501, 502, 503, 504, 505, 506, 705, 706, 708, 709 };
				int[] wordexe = { 203, 204, 205, 206, 207, 208, 209, 305, 309, 311, 312, 313, 314, 315, 316, 317, 318, 319, 334, 501, 502, 503, 504, 505, 506, 705, 706, 708, 709 };
				
				boolean slide_document = (documentExtensionType == 1);
					if(slide_document == true){
						for( i = 0; i < slideexe.length; i++)
							exceptioId.add( Integer.valueOf(slideexe[i]));
					}
					else{
						for( i = 0; i < wordexe.length; i++)
							exceptioId.add( Integer.valueOf(wordexe[i]));
					}
					
					for(i=0; i<strRecent.length(); i++) {
						if( !exceptioId.contains( Integer.valueOf((int) strRecent.charAt(i) ))) {
							m_Recent.add(Character.valueOf(strRecent.charAt(i)));
							m_RecentResourceId.add(Integer.valueOf(getWcodeResourceId(strRecent.charAt(i))));
							}
				    	}
				}
				else {
				
					// Other document types keep every stored value.
					for ( wc=0; wc<strRecent.length(); wc++ )
					{
						m_Recent.add( Character.valueOf(strRecent.charAt(wc)) );
						m_RecentResourceId.add(Integer.valueOf(getWcodeResourceId(strRecent.charAt(wc))));
					}
				}
		}
		
		return true;
	}

   	/**
   	 * Saves m_Recent as one string, newest first, and commits synchronously. An empty list returns
   	 * early, so this never writes a zero-length value.
   	 */
   	private void writeRecent()
   	{
   		if ( 0 == m_Recent.size())
   		{
   			return;
   		}
   		
   		SharedPreferences pref;
   		SharedPreferences.Editor editor;
   		pref = selfView.getContext().getSharedPreferences( PREFERENCE_RECENT_FILE_NAME, Context.MODE_PRIVATE);
   		editor = pref.edit();
   		final String strRecent = "";
   		String strOut;
   		
   		strOut = strRecent;
   		for ( int wc=0; wc<m_Recent.size(); wc++ )
   		{
   			strOut += String.valueOf(m_Recent.get(wc));
   		}
   		editor.putString(PREFERENCE_RECENT_KEY_STRING, strOut);
   		editor.commit();
   	}

   	/**
   	 * A value already in the list is neither moved nor rewritten. Example with a full list:
   	 * [A,B,C,D,E,F] plus G gives [G,A,B,C,D,E]. The cast to char keeps only the low 16 bits, which
   	 * is enough for values such as 1001.
   	 */
   	private void insertRecentArray( int id )
   	{
   		if ( !m_Recent.contains( Character.valueOf((char)id) ))
   		{
   	   		// 최근 목록이 가득 차면 가장 오래된 항목을 삭제한다.
   	   		if ( RECENT_MAX <= m_Recent.size())
   	   		{
   	   			m_Recent.remove ( RECENT_MAX-1 );
   	   			m_RecentResourceId.remove ( RECENT_MAX-1 );
   	   		}
   	   	
   	   		m_Recent.add( 0, Character.valueOf((char)id) );
   	   		m_RecentResourceId.add(0, Integer.valueOf(id));
   	   		writeRecent();
   		}
   	}
   	
   	/**
   	 * Maps an engine shape value to a drawable by its digits: the hundreds digit picks the array,
   	 * and the remainder minus one is the index. 1001 and 1002 become 301 and 302, and values 301
   	 * to 399 shift up by two, so 1001 takes index 0 and 1002 index 1 of the basic array. Example:
   	 * 305 becomes 307, giving array 3, index 6; 110 gives array 1, index 9.
   	 */
   	private int getWcodeResourceId(int mShape)
   	{
   		int resId = 0;
   		int type;
		
		int wcode = mShape;
		
		if( wcode == 1001 )
			wcode = 301;
		else if( wcode == 1002 ){
			wcode = 302;
		}
		else if (wcode > 300 && wcode < 400)
			wcode += 2;

		type = wcode / 100;
		wcode = wcode - (type*100);
		wcode--;
		
		TypedArray shapeDrawableArray = null;
		
	   	switch( type )
		{
	   		case 1: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_line );
				   	break;
	   		case 2: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_rectangle );
				   	break;
	   		case 3: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_basic_ppt );
				   	break;
	   		case 4: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_arrow  );
				   	break;
	   		case 5: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_formula );
				   	break;
	   		case 6: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_flow );
				   	break;
	   		case 7: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_banner );
				   	break;
	   		case 8: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_explanation );
				   	break;
	   		case 9: shapeDrawableArray = selfView.getContext().getResources().obtainTypedArray( R.array.shape_action );
				   	break;
	   	}
	   	
	   	// A hundreds digit outside 1 to 9 selects no array, so 0 is returned.
	   	if(shapeDrawableArray!=null)
	   		resId = shapeDrawableArray.getResourceId( wcode, 0 );
	   	
		return resId;
   	}
   	@Override
   	public String getTitleString( Activity activity) {
		return activity.getString( R.string.string_panel_style_shape );
	}

	/**
	 * Before delegating to the base class, ends multi-selection mode if it is active, but only
	 * when the navigation controller's activity is a UxDocEditorBase.
	 */
	@Override
	public boolean execute(RibbonCommandCategory ribbonCmdCategory, RibbonCommandEvent event, Object... params) {
		if( UiNavigationController.getInstance().getActivity() instanceof UxDocEditorBase) {
			if(((UxDocEditorBase) UiNavigationController.getInstance().getActivity()).isMultiSelectionMode() )
				((UxDocEditorBase) UiNavigationController.getInstance().getActivity()).finishMultiSelectionMode();
		}
		
		
		return super.execute(ribbonCmdCategory, event, params);
	}
}
