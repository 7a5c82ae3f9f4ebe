/*
 * Builds the ribbon tab bar from one inflated layout and passes its parts (the tab group, the
 * show/hide checkbox and the holder) to RibbonTabGroupManager through the overridden getters. The
 * constructor only inflates the layout and finds the views. initRibbonTabHolder must then attach
 * the view to a container, and only after that do init() and the document button setup run. Until
 * then, getRibbonTabHolder returns null.
 */
package com.privenex.office.ribbon;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonTabGroupManager;
import com.privenex.akaribbon.rule.ui.RibbonTabGroup;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.link.R;

class UiRibbonTabBar extends RibbonTabGroupManager {
	// VIEW
	private View			mView;
	private ViewGroup		mHolder;
	
	// CUSTOM RIBBON TABGRUP
	private RibbonTabGroup m_oTabGroup;
	private HorizontalScrollView m_oContentView;
	
	private CheckBox mShowHideCheckBox;
	private OnRibbonShowHideListener mOnRibbonShowHideListener;
	
	public UiRibbonTabBar( Activity a_oActivity )
	{
		super(a_oActivity);		
		
		// Inflated with a null root, so its layout params come from the addView call in
		// initRibbonTabHolder.
		mView = ((LayoutInflater)mActivity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate( R.layout.ribbon_custom_actionbar_layout, null );
		m_oTabGroup = (RibbonTabGroup)mView.findViewById( R.id.grp_order );
		m_oContentView = (HorizontalScrollView)mView.findViewById( R.id.content );
		mShowHideCheckBox = (CheckBox)mView.findViewById( R.id.show_hide_btn );
	}

	@Override
	public void initRibbonTabHolder( ViewGroup a_container )
	{
		mHolder = a_container;
		// The view is added before init() runs, so by then getRibbonTabHolder already returns this
		// container.
		mHolder.addView( mView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) );
		init();
		initDocumentButton();
	}
	


	@Override
	public void updateRibbonTabStatus()
	{
	}

	/** 언어 변경 되었을때 불림 */
	public void onChangeLocal()
	{
		// Loads the title from its string resource again, so it is resolved against the current
		// configuration.
		updateDocumentTitle();
	}
	
	private void updateDocumentTitle()
	{
		((TextView)mView.findViewById( R.id.title )).setText( R.string.string_ribbon_document_menu );
	}
	
	private void initDocumentButton()
	{
		View button = mView.findViewById( R.id.document_item_layout );
				
		button.setOnClickListener( new View.OnClickListener() {
			public void onClick( View v )
			{
				// Clicks from any other activity type do nothing.
				if( mActivity instanceof UxOfficeBaseActivity )
				{
					((UxOfficeBaseActivity)mActivity).showDocNavigation();
				}
			}
		});
		
		updateDocumentTitle();
		// The entry at index 1 of the ThemeRibbon attributes is used below as the title text
		// colour.
		TypedArray a = mActivity.getTheme().obtainStyledAttributes( R.styleable.ThemeRibbon );
		TextView oTextView = (TextView)mView.findViewById( R.id.title );
		// Without the document theme the attribute is unset and the title keeps its own colour.
		if( a.getColorStateList(1) != null )
			oTextView.setTextColor( a.getColorStateList(1) );
		// On API 16 and below, the title is measured with unspecified specs (0, 0) and its width
		// is set 24 px wider. For example, a measured width of 100 becomes 124.
		if( Build.VERSION.SDK_INT <= 16 )
		{
			oTextView.measure( 0, 0 );
			oTextView.setWidth( oTextView.getMeasuredWidth()+24 );
		}
	}
	
	@Override
	protected CheckBox getShowHideCheckBox()
	{
		return mShowHideCheckBox;
	}

	@Override
	protected View getRibbonTabView()
	{
		return m_oTabGroup;
	}
	
	@Override
	protected View getRibbonTabHolder()
	{
		return mHolder;
	}
	
	public interface OnRibbonShowHideListener
	{
		public void onRibbonShowHide( boolean visible );
	}
	
	public RibbonTabGroup getRibbonTabGroup()
	{
		return m_oTabGroup;
	}
	
	/**
	 * True only when the focused view is a direct child of the tab group. A nested descendant that
	 * holds focus does not count.
	 */
	public boolean isFocused()
	{
		boolean focused = false;
		
		View view = mActivity.getCurrentFocus();
		if( view != null )
		{
			for( int i=0; i<m_oTabGroup.getChildCount(); i++ )
			{
				View oTabChild = m_oTabGroup.getChildAt( i );
				if( oTabChild.equals(view) )
				{
					return true;
				}
			}
		}
		
		// Reached when nothing has focus or no child matches, so the result is false.
		return focused;
	}
}
