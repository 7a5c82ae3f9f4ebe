/*
 * A loading dialog with no title bar that shows a progress bar from its layout. Whether the user
 * can cancel it is set through setCancelEnable and applied only when show runs.
 */
package com.privenex.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.privenex.office.link.R;

public class DlgLoading extends Dialog 
{

	ProgressBar mPbLoading;
	boolean mbCancelable;
	
	public void setCancelEnable( boolean bCancelable )
	{
		mbCancelable = bCancelable;
	}
	
	public DlgLoading(Context context, int theme) 
	{
		super(context, theme);
	}
	
	/**
	 * Only this constructor requests FEATURE_NO_TITLE; the themed constructor leaves window
	 * features to the given theme.
	 */
	public DlgLoading(Context context) 
	{
		super(context, R.style.Theme_Dialog_Default);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_loading);
		mPbLoading = (ProgressBar)findViewById(R.id.pbLoading);
		updateUi();
	}
	
	private void updateUi()
	{
		mPbLoading.setVisibility(View.VISIBLE);
	}

	public void show()
	{
		super.show();
		// The flag is applied after super.show, so setCancelEnable must be called before show to
		// take effect; it defaults to false.
		setCancelable( mbCancelable );
	}

	public void dismiss()
	{
		super.dismiss();
	}
}
