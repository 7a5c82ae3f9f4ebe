/*
 * Shows a grid of table styles and applies the tapped one to the current table through the core
 * engine. onStart calls init, which picks the grid adapter by document format. Older-format
 * documents get fixed image resources, and a tapped position is mapped through mDoc2003StyleList.
 * Other documents get bitmaps that loadThumbnail asks the engine to render, and a position is
 * mapped through the Word or slide style-ID array. StyleThumbnailManager calls
 * OnLoadCompleteThumbnail when bitmaps arrive, which refreshes the grid. Each ID array is in grid
 * order, so a position indexes it directly and getStyleIndex reverses that lookup to check the
 * current style.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.privenex.common.util.CMLog;
import com.privenex.office.common.StyleThumbnailManager;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiTableStyleFragment extends UiCommonBaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener , StyleThumbnailManager.OnLoadCompleteThumbnailListener, E.EV_TABLE_STYLE_OPTION, E.EV_TABLE_STYLE_TYPE
{
	public static UiTableStyleFragment newInstance()
	{
		UiTableStyleFragment oFragment = new UiTableStyleFragment();	
		
		return oFragment;
	}
	
	/**
	 * Set in onCreateView and used from init, which onStart calls, so it is already inflated
	 * whenever init runs.
	 */
	private GridView mGridStyle;
	
	@Override
	public View onCreateView( LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View oView = a_inflater.inflate( R.layout.p7_frame_page_word_property_style_table, container, false );
		
		mGridStyle = (GridView)oView.findViewById( R.id.style_grid );	
		
		return oView;
	}
	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return 304;
	}

	@Override
	public String getTitleString( Activity a_oActivity )
	{
		return a_oActivity.getString( R.string.string_word_style );
	}
	
	/**
	 * Set at the top of init and read by onClick and getStyleIndex. It must be set before
	 * getStyleIndex runs, because it chooses which ID array is searched.
	 */
	private boolean mIsDocType2003;
	public void init()
	{
		mIsDocType2003 = CoCoreFunctionInterface.getInstance().isDocType2003();
		// In the other branch, loadThumbnail runs before the adaptor is built. The adaptor reads
		// the manager's bitmap list for slot 4 when it is constructed, and loadThumbnail is what
		// registers that slot.
		if( mIsDocType2003 )
		{
			mGridStyle.setAdapter( new TableStyleAdaptor(R.array.style_table_2003));
			mGridStyle.setOnItemClickListener( this );
		}
		else
		{
			loadThumbnail();
			mGridStyle.setAdapter( new StyleTableStyleAdaptor() );
			mGridStyle.setOnItemClickListener( mStyleItemClickListener );
		}
		
		// A return of -1 means the engine's current style ID is not in the active array, so no
		// cell is checked.
		int nIndex = getStyleIndex();
		if( nIndex != -1 )
			mGridStyle.setItemChecked( nIndex, true );
	}

	// Word docx
	private final int[] mWordDocxStyleList = { 107, 114, 121, 
											128, 135, 
											112, 119, 126, 
											133, 140, 
											108, 115, 122, 
											129, 136,  
											109, 116, 123, 
											130, 137, 
											111, 118, 125, 
											132, 139, 
											110, 117, 124, 
											131, 138 };
	// PPT, pptx
	private final int[] mSlidePptxStyleList = { 3007, 3021, 3028, 
			    							 3035, 3042, 
			    							 3012, 3026, 3033, 
			    							 3040, 3047, 
			    							 3008, 3022, 3029, 
			    							 3036, 3043, 
			    							 3009, 3023, 3030, 
			    							 3037, 3044, 
			    							 3011, 3025, 3032, 
			    							 3039, 3046, 
			    							 3010, 3024, 3031, 
			    							 3038, 3045 };

	/**
	 * 25 style IDs in grid order: position i sends entry i. For example, tapping position 0 sends
	 * ID 32. setStyleIndex and getStyleIndex both rely on this order.
	 */
	private final int[] mDoc2003StyleList = { 32, 26, 27, 30, 29, 33, 2, 3, 6, 5, 34, 8, 9, 12, 11, 35, 14, 15, 18, 17, 36, 20, 21, 24, 23 };
		
	/**
	 * The older-format grid uses static images, so only the thumbnail grid has anything to request
	 * again.
	 */
	@Override
	public void onClick( View v )
	{
		// Thumbnail을 다시 로드받은다.
		if( !mIsDocType2003 )
			loadThumbnail();
	}

	/**
	 * Registered only for the older-format grid in init. The style is applied before the popup is
	 * dismissed.
	 */
	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id )
	{
		setStyleIndex( position );
		UiNavigationController.getInstance().dismiss();
	}
	
	/**
	 * Handles taps on the thumbnail grid. The position indexes the slide array when the doc type
	 * is 3 and the Word array otherwise. The current option flags are passed along so that
	 * changing the style keeps them.
	 */
	AdapterView.OnItemClickListener mStyleItemClickListener = new AdapterView.OnItemClickListener()
	{

		@Override
		public void onItemClick( AdapterView<?> parent, View view, int position, long id )
		{
			if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 )
				CoCoreFunctionInterface.getInstance().setTableStyle( 1, mSlidePptxStyleList[position], getStyleOption() );
			else
				CoCoreFunctionInterface.getInstance().setTableStyle( 1, mWordDocxStyleList[position], getStyleOption() );
			UiNavigationController.getInstance().dismiss();
		}
	};

	/**
	 * The adapter may still be null if this callback arrives before init has set it. Notifying
	 * makes the grid call getView again, which reads the bitmap array afresh.
	 */
	@Override
	public void OnLoadCompleteThumbnail()
	{
		CMLog.e( "StyleThumbnailManager", "OnLoadCompleteThumbnail" );
		if( mGridStyle.getAdapter() != null )
			((BaseAdapter)mGridStyle.getAdapter()).notifyDataSetChanged();
	}
	
	/**
	 * Fills the engine's shared THUMBNAIL_DATA with type 4, the theme format, the current option
	 * flags and the pixel size, then sends one preview request per style ID. Each request reuses
	 * the same oData and changes only the style and index fields.
	 */
	private void loadThumbnail()
	{
		EV.THUMBNAIL_DATA oData = CoCoreFunctionInterface.getInstance().getEV().getThumbnailData();
		oData.eThumbnailType = 4;
		oData.nThemeFormatSchemeType = CoCoreFunctionInterface.getInstance().getThemeFormat();
		oData.nTableOption = getStyleOption();
	    
	    int nWidth = getActivity().getResources().getDimensionPixelSize( R.dimen.table_style_thumbnail_width );
	    int nHeight = getActivity().getResources().getDimensionPixelSize( R.dimen.table_style_thumbnail_height );
	    oData.nWidth = nWidth;
	    oData.nHeight = nHeight;
		
		int[] nStyleList = null;
		if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 )
			nStyleList = mSlidePptxStyleList;
		else
			nStyleList = mWordDocxStyleList;

		// Thirty for both the Word and slide arrays. The count is used both to register the slot
		// and to fill nThumbnailCnt.
		int nThumbnailCount = nStyleList.length;
		
		// Reuse the existing thumbnail slot or register a new one
	    if (StyleThumbnailManager.getInstance().hasObject(4))
		{
	        // Slot 4 already exists, so it is reset rather than added a second time. The count is
	        // therefore set only on the first registration; the listener becomes this fragment.
	        StyleThumbnailManager.getInstance().initObject(4, this);
	    } else {
	        StyleThumbnailManager.getInstance().addThumbnailObject( 4, nThumbnailCount, this);
	    }
		
		// Set before any preview request is sent.
		StyleThumbnailManager.getInstance().setCurrentEventType( 4 );
		oData.nThumbnailCnt = nThumbnailCount;
		
		for( int i = 0; i <  nStyleList.length; i++ )
		{
			// Both fields take the style ID rather than the grid position. The first Word request,
			// for example, carries eStartTableStyle=107 and nThumbnailIdx=107.
			oData.eStartTableStyle = nStyleList[i];
			oData.nThumbnailIdx = oData.eStartTableStyle;
			
			CMLog.e("StyleThumbnailManager", "ILoadThumbnailPreview " +oData.nThumbnailIdx +"  data.nTableOption :  " + oData.nTableOption);
			CoCoreFunctionInterface.getInstance().loadThumbnailPreview( oData );
		}
		
		
	}

	

	/**
	 * Doc types 1 and 3 map the position through mDoc2003StyleList. Any other type sends the raw
	 * position as the style ID. The option argument is always 0 here.
	 */
	private void setStyleIndex( int a_nIndex )
	{
		if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 1 )
			CoCoreFunctionInterface.getInstance().setTableStyle( 1, mDoc2003StyleList[a_nIndex], 0 );
		else if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 )
			CoCoreFunctionInterface.getInstance().setTableStyle( 1, mDoc2003StyleList[a_nIndex], 0 );
		else
			CoCoreFunctionInterface.getInstance().setTableStyle( 1, a_nIndex, 0 );
	}
	
	/**
	 * Linear search of the array for the active format. For example, a Word document whose engine
	 * reports nID 114 returns 1. An ID that is not found returns -1.
	 */
	private int getStyleIndex()
	{
		EV.TABLE_STYLE_INFO oTableStyleInfo = CoCoreFunctionInterface.getInstance().getTableStyle();
		
		int nIndex = oTableStyleInfo.nID;
		
		if( mIsDocType2003 )
		{
			for( int i=0;i<mDoc2003StyleList.length;i++ )
				if( mDoc2003StyleList[i] == nIndex )
					return i;
		}
		else
		{
			if( CoCoreFunctionInterface.getInstance().getCurrentDocType() == 3 )
			{
				for( int i=0;i<mSlidePptxStyleList.length;i++ )
					if( mSlidePptxStyleList[i] == nIndex )
						return i;
				
				return -1;
			}
			
			for( int i=0;i<mWordDocxStyleList.length;i++ )
				if( mWordDocxStyleList[i] == nIndex )
					return i;
		}
		return -1;
	}
	
	/**
	 * Read fresh from the engine on each call, so thumbnails and applied styles use the table's
	 * current flags.
	 */
	private int getStyleOption()
	{
		EV.TABLE_STYLE_INFO oTableStyleInfo = CoCoreFunctionInterface.getInstance().getTableStyle();
		
		return oTableStyleInfo.nOption;
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		
		
		// init runs on every start, so the adapter and the checked cell follow the table's current
		// state.
		init();
		
		
	}
	
	/**
	 * The item count is the length of the manager's bitmap array. A slot whose bitmap is still
	 * null shows a placeholder icon.
	 */
	private class StyleTableStyleAdaptor extends BaseAdapter {
		
		/**
		 * Fetched once, when the adaptor is created in init.
		 */
		Bitmap[] bitmap = StyleThumbnailManager.getInstance().getBitmapList(4);
		public StyleTableStyleAdaptor( ) {
			
		}
		
		@Override
		public int getCount() {
			return bitmap.length;
		}

		@Override
		public Object getItem(int position) {
			return bitmap[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;
			if (convertView == null) {
				 view = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.layout_table_style_gridview_item, parent, false);
			}
			ImageView oView;
			oView = (ImageView)view.findViewById(R.id.image);
			if (bitmap[position] != null) {
				oView.setImageBitmap(bitmap[position]);
				// The checkable background is set only once a real bitmap is shown.
				setViewBackground( view, CommonControl.getCommonCheckBackground() );
			} else {
				oView.setImageResource(R.drawable.insert_icon_image_d);
			}

			return view;
		}
	}
	
	
	/**
	 * Resolves every resource ID from the typed array once, at construction. An entry with no
	 * resource falls back to the transparent color.
	 */
	private class TableStyleAdaptor extends BaseAdapter
	{
		int[] m_nResourceIds;
		public TableStyleAdaptor( int a_nArrayId ) 
		{
			TypedArray ar = getActivity().getResources().obtainTypedArray( a_nArrayId );
			m_nResourceIds = new int[ar.length()];
			for (int i = 0; i < ar.length(); i++) {
				m_nResourceIds[i] = ar.getResourceId(i, android.R.color.transparent);
			}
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
		public long getItemId(int position) {
			return position;
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;
			
			if( view == null )
			{
				view = (CheckableLinearLayout)LayoutInflater.from( getActivity() ).inflate( R.layout.p7_layout_table_style_gridview_item, parent, false );
			}
			
			ImageView oView = (ImageView)view.findViewById( R.id.image );
			if( oView != null )
				oView.setImageDrawable( CommonControl.getEnableStateDrawable( getActivity(), m_nResourceIds[position]) );
			
			return view;
		}
	}		
	
}
