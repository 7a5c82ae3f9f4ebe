/*
 * Adds a toggle button and a paged keypad of formula input buttons to the sheet editor. createView
 * must run before show or showSheetFxBar, because it creates the button, inflates the stub and
 * looks up the layouts those methods change. The pager holds five grid pages, each backed by a
 * string array resource. Tapping a grid cell passes its lowercased text to the activity's
 * inputFxChar. CircularViewPagerHandler jumps from an edge page to its matching inner page when
 * scrolling stops, so swiping appears to wrap around.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;

public class UiSheetFxBar
{
	private ImageButton mSheetFxBarOpenBtn;

	private LinearLayout mSheetFxBarBtnLayout;

	private LinearLayout mSheetFxBarLayout;

	private ViewPager mFxBarPager;

	private UxSheetEditorActivity mActivity;

	private CoCoreFunctionInterface m_oCoreInterface;

	public UiSheetFxBar(Activity a_oActivity, CoCoreFunctionInterface a_oInterface)
	{
		// The cast requires a UxSheetEditorActivity; any other Activity throws ClassCastException
		// here.
		mActivity = (UxSheetEditorActivity) a_oActivity;
		m_oCoreInterface = a_oInterface;
	}

	public void createView()
	{
		mSheetFxBarOpenBtn = new ImageButton( mActivity );
		mSheetFxBarOpenBtn.setBackgroundResource( com.privenex.office.link.R.drawable.p7_ed_btn_toolbar_open );
		mSheetFxBarOpenBtn.setOnClickListener( new View.OnClickListener()
		{

			@Override
			public void onClick( View v )
			{
				// The toggle is posted to a Handler on the current thread, so it runs after the
				// click dispatch has finished rather than inside it.
				Handler oHandler = new Handler();
				oHandler.post( new Runnable()
				{

					@Override
					public void run()
					{
						// The keypad opens only when it is GONE; any other visibility, including
						// INVISIBLE, closes it.
						showSheetFxBar( mSheetFxBarLayout.getVisibility() == View.GONE );
					}
				});
			}
		});

		mSheetFxBarBtnLayout = (LinearLayout) mActivity.findViewById( com.privenex.office.link.R.id.sheet_fx_toolbar_open );
		LinearLayout.LayoutParams oBtnParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT );
		mSheetFxBarBtnLayout.addView( mSheetFxBarOpenBtn, oBtnParams );

		ViewStub oStub = (ViewStub) mActivity.findViewById( com.privenex.office.link.R.id.stub_sheet_fx_bar );
		// A ViewStub replaces itself once inflated, so findViewById returns null afterwards and
		// inflation is skipped.
		if( oStub != null )
			oStub.inflate();

		mSheetFxBarLayout = (LinearLayout) mActivity.findViewById( com.privenex.office.link.R.id.fx_keypad_toolbar );

		mFxBarPager = (ViewPager) mActivity.findViewById( com.privenex.office.link.R.id.fx_pager );

		mFxBarPager.setAdapter( new PagerAdapterClass( mActivity ) );
		mFxBarPager.setOnPageChangeListener( new CircularViewPagerHandler( mFxBarPager ) );
		// With a limit of 4, all five pages stay alive from any position, so the wrap jumps never
		// re-inflate a page.
		mFxBarPager.setOffscreenPageLimit( 4 );
		// Starts at page 1, the first inner page; page 0 only mirrors page 3 for wrapping.
		mFxBarPager.setCurrentItem( 1, true );
	}

	/**
	 * Hiding also collapses the keypad. Showing reveals only the toggle button and leaves the
	 * keypad closed.
	 */
	public void show( boolean a_bShow )
	{
		if( a_bShow ) {
			mSheetFxBarBtnLayout.setVisibility( View.VISIBLE );
		}
		else {
			mSheetFxBarBtnLayout.setVisibility( View.GONE );
			showSheetFxBar( false );
		}
	}

	/**
	 * The button drawable switches between the close and open images so it always matches the
	 * keypad state.
	 */
	public void showSheetFxBar( boolean a_bShow )
	{
		if( a_bShow ) {
			mSheetFxBarLayout.setVisibility( View.VISIBLE );
			mSheetFxBarOpenBtn.setBackgroundResource( com.privenex.office.link.R.drawable.p7_ed_btn_toolbar_close );
		}
		else{
			mSheetFxBarLayout.setVisibility( View.GONE );
			mSheetFxBarOpenBtn.setBackgroundResource( com.privenex.office.link.R.drawable.p7_ed_btn_toolbar_open );
		}
	}


	public class GridButtonArrayAdaptor extends BaseAdapter
	{
		protected int m_nItemCountInRow = 0;
		protected Context mContext = null;
		protected TypedArray m_ResIDArray;

		public GridButtonArrayAdaptor(Context a_context, int a_nArrayId, int a_nItemCountInRow)
		{

			mContext = a_context;
			m_ResIDArray = mContext.getResources().obtainTypedArray( a_nArrayId );
			m_nItemCountInRow = a_nItemCountInRow;
		}


		@Override
		public int getCount()
		{
			return m_ResIDArray.length();
		}

		@Override
		public Object getItem( int position )
		{
			return m_ResIDArray.getString( position );
		}

		@Override
		public long getItemId( int position )
		{
			return position;
		}

		@Override
		public View getView( int position, View convertView, ViewGroup parent )
		{
			// A recycled cell gets its text and click listener set again, so it sends its new
			// label rather than the old one.
			LinearLayout view = (LinearLayout) convertView;
			if( view == null )
				view = (LinearLayout) LayoutInflater.from( mContext ).inflate( com.privenex.office.link.R.layout.layout_sheet_fx_gridview_item, parent, false );

			TextView oTextView = (TextView) view.findViewById( com.privenex.office.link.R.id.fx_btn );

			if( oTextView != null )
				oTextView.setText( m_ResIDArray.getString( position ) );

			oTextView.setOnClickListener( new View.OnClickListener() {

				@Override
				public void onClick(View v)
				{
					// The label is lowercased before input, so a button showing "SUM" sends "sum".
					String InputChar = ((TextView)v).getText().toString().toLowerCase();
					mActivity.inputFxChar(InputChar);
				}

			});

			return view;
		}
	}

	private class PagerAdapterClass extends PagerAdapter
	{

		Context mContext;

		private LayoutInflater mInflater;

		public PagerAdapterClass(Context c)
		{
			mContext = c;
			mInflater = LayoutInflater.from( c );
		}

		@Override
		public int getCount()
		{
			// Five pages: pages 1 to 3 are operator, symbol and number. Page 0 repeats the number
			// page and page 4 repeats the operator page, so the circular handler can swap them for
			// their twins.
			return 5;
		}

		@Override
		public Object instantiateItem(View pager, int position)
		{

			View v = null;

			int nID;

			v = mInflater.inflate( com.privenex.office.link.R.layout.layout_sheet_fx_gridview, null );

			switch ( position )
			{
				case 0:
					nID = R.array.sheet_fx_number;
					break;
				case 1:
					nID = R.array.sheet_fx_operator;
					break;
				case 2:
					nID = R.array.sheet_fx_symbol;
					break;
				case 3:
					nID = R.array.sheet_fx_number;
					break;
				default:
					nID = R.array.sheet_fx_operator;
					break;
			}

			GridView oFxBtn = (GridView) v.findViewById( com.privenex.office.link.R.id.fx_container );
			oFxBtn.setAdapter( new GridButtonArrayAdaptor(mContext, nID, 10) );

			((ViewPager) pager).addView( v, 0 );

			return v;
		}

		@Override
		public void destroyItem(View pager, int position, Object view)
		{
			((ViewPager) pager).removeView( (View) view );
		}

		@Override
		public boolean isViewFromObject(View pager, Object obj)
		{
			return pager == obj;
		}

		@Override
		public void finishUpdate(View container)
		{
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{
		}

		@Override
		public Parcelable saveState()
		{
			return null;
		}

		@Override
		public void startUpdate(View container)
		{
		}

	}

	public class CircularViewPagerHandler implements ViewPager.OnPageChangeListener {

	    private ViewPager mViewPager;

	    public CircularViewPagerHandler(final ViewPager viewPager) {
	        mViewPager = viewPager;
	    }

	    @Override
	    public void onPageScrollStateChanged(int state) {

	        // The jump waits for IDLE so it happens after the swipe animation ends. With 5 pages,
	        // landing on page 0 jumps to page 3 and landing on page 4 jumps to page 1, both
	        // without animation, so the swap is not seen.
	        if ( state == ViewPager.SCROLL_STATE_IDLE ) {
	            final int nPageCount = mViewPager.getAdapter().getCount();
	            if ( mViewPager.getCurrentItem() == 0 )
	                mViewPager.setCurrentItem( nPageCount - 2, false );
	            else if ( mViewPager.getCurrentItem() == nPageCount - 1 )
	                mViewPager.setCurrentItem( 1, false );
	        }
	    }

	    @Override
	    public void onPageScrolled(int position, float positionOffset,
	    		int positionOffsetPixels) {}

	    @Override
	    public void onPageSelected(int position) {}

	}

}
