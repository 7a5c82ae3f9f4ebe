/*
 * Shows a popover dialog for slideshow pen settings: a colour grid, pen and highlighter mode
 * buttons, a width picker and a stroke preview. The initial colour and width arrive as arguments
 * through newInstance. onActivityCreated sizes and positions the window, then wires each control
 * in turn. Colour, width and mode changes update the preview and go to the optional
 * OnConfigurationChangeListener. Mode changes and the initial colour and size are also pushed into
 * the CoCoreFunctionInterface singleton.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.CheckableFrameLayout;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.uicontrol.UiStrokePreview;

public class UiFreeDrawingConfigFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener, UiHorizontalNumberPicker.OnValueChangeListener, ColorPickerListener
{
	public static final String TAG = "Free Drawing";
	/**
	 * Fallback used when an entry of slideshow_pen_colors cannot be read as a colour.
	 */
	public static final int DEFAULT_COLOR = 0xFFE60F0F;

	/**
	 * Filled by initializePenColors and read by PenColorAdapter, so the adapter must not be
	 * queried before that method runs.
	 */
	protected int[] mColors;
	protected UiHorizontalNumberPicker mWidthNumberPicker;

	/**
	 * Optional; every notification checks it for null first.
	 */
	protected OnConfigurationChangeListener mListener;
	
	protected ImageButton m_oPenModeButton;
	protected ImageButton m_ohighlighterModeButton;
	
	protected GridView mPenColorGrid;
	protected LinearLayout m_oMarkerSettingView;
	protected UiStrokePreview	m_oStrokePreveiw;

	/**
	 * initializePenColors and initializeWidthPickerControl read the "color" and "width" arguments,
	 * so the fragment needs arguments set as this factory does.
	 */
	public static UiFreeDrawingConfigFragment newInstance( int color, int width )
	{
		Bundle args = new Bundle();
		args.putInt("color", color);
		args.putInt("width", width);
		UiFreeDrawingConfigFragment fragment = new UiFreeDrawingConfigFragment();
		fragment.setArguments( args );
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Title removal must be requested before the dialog content is set; outside touches
		// dismiss the popover, and the dim behind it is cleared.
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.setCanceledOnTouchOutside( true );
		Window dialogWindow = dialog.getWindow();
		dialogWindow.clearFlags( WindowManager.LayoutParams.FLAG_DIM_BEHIND );
		dialogWindow.setBackgroundDrawableResource( R.drawable.popover_bg );
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Only looks up views here; click, item and value listeners are attached later in
		// onActivityCreated.
		View view = inflater.inflate( R.layout.frame_fragment_slide_slideshow_mode_config, container, false);
		mPenColorGrid = (GridView) view.findViewById( R.id.pen_colors );
		m_oStrokePreveiw = (UiStrokePreview)view.findViewById(R.id.stroke_preview);
		m_oMarkerSettingView = (LinearLayout)view.findViewById(R.id.marker_setting);
		mWidthNumberPicker = (UiHorizontalNumberPicker) view.findViewById( R.id.pen_width );
		
		m_oPenModeButton = (ImageButton)view.findViewById(R.id.slide_pen_btn);
		m_oPenModeButton.setClickable( true );
		m_ohighlighterModeButton = (ImageButton)view.findViewById(R.id.slide_highlighter_btn);		
		m_ohighlighterModeButton.setClickable( true );
				
		return view;
	}
	
	/**
	 * Places the popover at the top right, one action-bar height plus 2 pixels down, so it sits
	 * just below the action bar.
	 */
	public void onCalculatePosition()
	{		
		Dialog dailog = getDialog();
		
		//Y position setting
		if(  ((AppCompatActivity)getActivity()).getSupportActionBar() != null )
			dailog.getWindow().getAttributes().y = ((AppCompatActivity)getActivity()).getSupportActionBar().getHeight()+2;
			
		//X position setting - right of the window
		dailog.getWindow().setGravity(Gravity.TOP|Gravity.RIGHT);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		Window window = getDialog().getWindow();
		// The width comes from a dimension resource; the height wraps the content.
		window.setLayout(getResources().getDimensionPixelSize( R.dimen.slideshow_setting_popup_width ), ViewGroup.LayoutParams.WRAP_CONTENT);
		
		if( ((AppCompatActivity)getActivity()).getSupportActionBar() != null )
			onCalculatePosition();
		
		initializePenColors();
		initializeMarkerControl();
		initializePenModeControl();
		initializeWidthPickerControl();
	}

	/**
	 * The last entry that equals the argument colour is checked; for example, with colours [A, B,
	 * A] and argument A, position 2 is checked. If nothing matches, position 0 is checked, while
	 * the preview and engine still receive the argument colour.
	 */
	protected void initializePenColors()
	{
		int currentColor = getArguments().getInt("color");

		TypedArray colorArray = getResources().obtainTypedArray(R.array.slideshow_pen_colors);
		int currentColorPosition = 0;
		mColors = new int[colorArray.length()];
		for(int i = 0; i < colorArray.length(); i++) 
		{
			mColors[i] = colorArray.getColor( i, DEFAULT_COLOR );
			if(mColors[i] == currentColor)
				currentColorPosition = i;
		}
		mPenColorGrid.setAdapter(new PenColorAdapter());
		mPenColorGrid.setItemChecked( currentColorPosition, true );
		
		m_oStrokePreveiw.setCurColor(currentColor);
		mPenColorGrid.setOnItemClickListener(this);
		CoCoreFunctionInterface.getInstance().setSlideShowPenColor( currentColor );
	}
	
	/**
	 * The marker panel is always made visible here, then the preview is redrawn with the colour
	 * set just before.
	 */
	protected void initializeMarkerControl()
	{	
		m_oMarkerSettingView.setVisibility(View.VISIBLE);
		m_oStrokePreveiw.updatePreview();
	}
	
	protected void initializePenModeControl()
	{
		m_oPenModeButton.setOnClickListener(this);
		m_ohighlighterModeButton.setOnClickListener(this);
		
		// 2: pen mode, 5: highlighter mode
		if(CoCoreFunctionInterface.getInstance().getPenMode() == 2)
			m_oPenModeButton.setSelected(true);
		else if(CoCoreFunctionInterface.getInstance().getPenMode() == 5)
			m_ohighlighterModeButton.setSelected(true);
	}
	
	protected void initializeWidthPickerControl()
	{
		int currentWidth = getArguments().getInt("width");
		
		// The engine receives seven times the picker width; for example, width 3 gives a pen size
		// of 21.
		CoCoreFunctionInterface.getInstance().setSlideShowPenSize( currentWidth*7 );
		
		mWidthNumberPicker.setMinValue( 1 );
		mWidthNumberPicker.setMaxValue( 50 );		
		mWidthNumberPicker.setStep( 1 );
		mWidthNumberPicker.setMaxPointValue( 2 );
		
		// Rounds to the nearest whole number for display; for example, 2.6 shows as "3".
		UiHorizontalNumberPicker.Formatter oFormatter = new UiHorizontalNumberPicker.Formatter() {
			@Override
			public String format(float value)
			{
				return Integer.toString( Math.round( value ) );
			}
		};
		mWidthNumberPicker.setFormatter( oFormatter );
		// Ranges and the formatter are applied before setValue, and the listener is attached last,
		// so the initial value does not notify mListener.
		mWidthNumberPicker.UpdateValues();
		mWidthNumberPicker.setValue( currentWidth );
		mWidthNumberPicker.setOnValueChangedListener( this );
	}

	/**
	 * No-op; width changes arrive only through the picker in onValueChange.
	 */
	public void setPenSize( int penSize )
	{

	}

	/**
	 * Casting truncates the float; for example, 4.9 becomes width 4. The engine pen size is not
	 * updated here.
	 */
	@Override
	public void onValueChange(View picker, float oldVal, float newVal)
	{
		if( picker == mWidthNumberPicker)
		{
			m_oStrokePreveiw.setPenSize((int)newVal);
			if( mListener != null )
				mListener.onWidthChanged( (int)newVal );
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// The item is the Integer returned by PenColorAdapter.getItem. Unlike initializePenColors,
		// this path does not call the engine.
		int color = (Integer) parent.getItemAtPosition( position );
		if( mListener != null )
			mListener.onColorChanged(color);
		
		m_oStrokePreveiw.setCurColor(color);
	}
	
	public void setOnConfigurationChangeListener( OnConfigurationChangeListener listener )
	{
		mListener = listener;
	}

	/**
	 * Mode 2 is pen and 5 is highlighter; any other value is ignored. mListener is
	 * notified only when it has been set.
	 */
	protected void setMakerMode(int makerMode)
	{
		if(makerMode == 2)
		{
			m_oPenModeButton.setSelected(true);
			m_ohighlighterModeButton.setSelected(false);
			CoCoreFunctionInterface.getInstance().setPenMode(makerMode, true);
			if( mListener != null )
				mListener.onChangedMode(makerMode);
		}
		else if(makerMode == 5)
		{
			m_oPenModeButton.setSelected(false);
			m_ohighlighterModeButton.setSelected(true);
			CoCoreFunctionInterface.getInstance().setPenMode(makerMode, true);
			if( mListener != null )
				mListener.onChangedMode(makerMode);
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// Maps each mode button to its mode value; any other view is ignored.
		if(v.getId() == R.id.slide_pen_btn)
			setMakerMode(2);
		else if(v.getId() == R.id.slide_highlighter_btn)
			setMakerMode(5);
	}

	
	/**
	 * Opacity is ignored, matching isUseAlpha returning false.
	 */
	@Override
	public void onColorChanged( int color, int opacity )
	{
		if( mListener != null )
			mListener.onColorChanged(color);
		m_oStrokePreveiw.setCurColor(color);
	}

	@Override
	public boolean isUseAlpha()
	{
		return false;
	}
	
	/**
	 * Implemented by the host to receive mode, colour and width changes from this popover.
	 */
	public interface OnConfigurationChangeListener
	{
		public void onChangedMode( int PenMode );
		public void onColorChanged( int color );
		public void onWidthChanged( int width );
	}

	/**
	 * Inner class, so it reads the fragment's current mColors array.
	 */
	public class PenColorAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return mColors.length;
		}

		@Override
		public Integer getItem(int position)
		{
			return  mColors[position];
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			// Recycled views are reused; a new cell is inflated only when none is supplied.
			if( view == null )
				view = (CheckableFrameLayout) LayoutInflater.from( getActivity()).inflate( R.layout.custom_widget_gridview_color_item, parent, false );
			
			// An entry equal to 1 shows a fixed icon instead of a colour swatch.
			if( mColors[position] == 1 )
				((ImageView)view.findViewById( R.id.color )).setImageResource( R.drawable.p7_ed_ico_colorother );
			else
				((ImageView)view.findViewById( R.id.color )).setImageDrawable( new ColorDrawable( mColors[position] ) );
			
			view.setContentDescription(" ");
			return view;
		}
	}
}
