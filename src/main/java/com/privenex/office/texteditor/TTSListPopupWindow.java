/*
 * Shows a two-row popup for starting text-to-speech and reports which row was tapped to a
 * registered listener. The constructor inflates both rows from the same item layout and labels
 * them from two string resources. Each row's click calls the listener with true for the first row
 * and false for the second, then dismisses the popup. Both rows are measured once so callers can
 * read their combined height through getPopupHeight.
 */
package com.privenex.office.texteditor;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.link.R;

public class TTSListPopupWindow extends PopupWindow
{
	// Interface.
	public interface TTSExecutionListener
	{
		/**
		 * Receives true when the first row was tapped and false for the second row.
		 */
		void onTTsExecute(boolean bIsSpeakAll);
	}
	
	// Local Member.
	private TTSExecutionListener mExecutionListener;
	
	/**
	 * Computed once in the constructor from both rows' measured heights and never updated
	 * afterwards.
	 */
	private int popupHeight;
	
	public TTSListPopupWindow(Activity activity)
	{
		super(activity);
		LinearLayout holderLinear = new LinearLayout(activity);
		holderLinear.setOrientation(LinearLayout.VERTICAL);
		
		holderLinear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		holderLinear.setBackgroundColor(activity.getResources().getColor(R.color.white));
		
		LinearLayout ttsFullLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.popup_tts_list_item, null, false);
		((TextView)ttsFullLayout.findViewById(R.id.name)).setText(R.string.string_contextmenu_object_tts_full);
		holderLinear.addView(ttsFullLayout);
		
		ttsFullLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The null check means a tap before setTTSExecutionListener still dismisses the
				// popup, but notifies no one.
				if(mExecutionListener != null)
					mExecutionListener.onTTsExecute(true);
				dismiss();
			}
		});
		
		LinearLayout ttsHereLayout = (LinearLayout)activity.getLayoutInflater().inflate(R.layout.popup_tts_list_item, null, false);
		((TextView)ttsHereLayout.findViewById(R.id.name)).setText(R.string.string_contextmenu_object_tts_here);
		holderLinear.addView(ttsHereLayout);
		
		ttsHereLayout.setOnClickListener(new View.OnClickListener() 
		{	
			@Override
			public void onClick(View v)
			{
				if(mExecutionListener != null)
					mExecutionListener.onTTsExecute(false);
				dismiss();
			}
		});
		
		setContentView(holderLinear);
		
		// UNSPECIFIED lets each row report its natural size, since no parent has laid the content
		// out yet.
		ttsFullLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		ttsHereLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		
		// For example, rows measuring 48 and 52 pixels give a popup height of 100.
		popupHeight = ttsFullLayout.getMeasuredHeight() + ttsHereLayout.getMeasuredHeight();
		
        setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, together with the background set below, let a tap
        // outside the popup dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        getContentView().requestFocus();
        this.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.material_shadow_z1));
	}
	
	public void setTTSExecutionListener(TTSExecutionListener receiver)
	{
		mExecutionListener = receiver;
	}
	
	public int getPopupHeight()
	{
		return popupHeight;
	}
}
