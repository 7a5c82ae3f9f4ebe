/*
 * Shows an alert dialog with a saturation and value area and a hue bar, both started at opaque red
 * with this dialog as their listener. Hue changes are pushed into the main area. A color reported
 * from the main area is stored, shown as a one-pixel swatch and shown as an uppercase hex RGB
 * string. OK hands the stored color to the listener given in Init. Init must therefore be called
 * before OK is pressed.
 */
package com.privenex.polarisoffice.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.util.Utils;
import com.privenex.polarisoffice.R;

public class ColorPickerAlertDialog extends AlertDialog implements ColorPickerHueView.OnColorPickerHueListener, ColorPickerMainView.OnColorPickerMainListener
{
	private ColorPickerMainView mMainView = null;
	private ColorPickerHueView mHueView = null;
	private ImageView mColorView = null;
	private TextView mColorValueView = null;
	
	
	/**
	 * ARGB value, opaque red. It is passed to both picker views as their starting color.
	 */
	private int mColor = 0XFFFF0000;
	
	private OnColorPickerListener mListener = null;

	
	public ColorPickerAlertDialog( Context context )
	{
		super( context );

		View layout = getLayoutInflater().inflate(R.layout.alertdialog_colorpicker, null);
		setView( layout );

		setInverseBackgroundForced( true );

		setButton( BUTTON_POSITIVE, context.getResources().getText( R.string.cm_btn_ok ), new DialogInterface.OnClickListener() {
			public void onClick( DialogInterface dialog, int which ) {
				mListener.OnClickMoreColors( mColor );
			}
		} );
		
		mMainView = (ColorPickerMainView)layout.findViewById(R.id.colorpicker_main);
		mMainView.Init( this , mColor );
		
		mHueView = (ColorPickerHueView)layout.findViewById(R.id.colorpicker_hue);
		mHueView.Init( this , mColor );
		
		mColorView = (ImageView)layout.findViewById(R.id.colorpicker_color);
		mColorValueView = (TextView)layout.findViewById(R.id.colorpicker_colorvalue);
	}

	public void Init( OnColorPickerListener listener , int title )
	{
		mListener = listener;
		
		this.setTitle( title );
	}
	
	
	public interface OnColorPickerListener
	{
		public abstract void OnClickMoreColors( int nColor );
	}

	@Override
	public void OnChangeColorAndValue( int color )
	{
		mColor = color;
		
		int pixels[] = { mColor };
		// A single ARGB pixel scaled by the ImageView serves as the color swatch.
		Bitmap bm = Bitmap.createBitmap(pixels , 1, 1, Bitmap.Config.ARGB_8888);
		mColorView.setImageBitmap( bm );
		
		// Alpha is dropped and each channel is padded to two hex digits. For example, 0xFF3366CC
		// gives "33", "66" and "cc", which are shown as #3366CC.
		String red = String.format("%02x", Color.red( mColor ) );
		String green = String.format("%02x", Color.green( mColor ) );
		String blue = String.format("%02x", Color.blue( mColor ) );

		mColorValueView.setText("#" + red.toUpperCase() + green.toUpperCase() + blue.toUpperCase());
		
		if( Utils.isICS() )
		    mColorValueView.setTextColor( Color.WHITE );
	}

	@Override
	public void OnChangeHueBarColor( int color )
	{
		// Only the main area is updated here. The swatch and hex text wait until the main view
		// reports a color through OnChangeColorAndValue.
		mMainView.UpdateMainColors( color );
	}
}
