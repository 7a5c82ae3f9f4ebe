/*
 * Tablet counterpart of ChromeCastActivity that shows UiChromeCastDialogFragment as a dialog over
 * this activity instead of embedding it. Back presses, the result on finish and the handling of
 * new intents work the same way.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.office.link.R;

public class ChromeCastDialogActivity extends FragmentActivity implements DialogInterface.OnDismissListener
{
	private UiChromeCastDialogFragment m_oChromecastFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.frame_chrome_cast_dialog_activity_layout);
		
		Bundle oExtra = this.getIntent().getExtras();
		
		// A fragment restored with saved state is reused; otherwise a new one is created. The
		// restored one keeps no cast data, so it gets the data again here.
		m_oChromecastFragment = (UiChromeCastDialogFragment) getSupportFragmentManager().findFragmentByTag("chromecast");
		if (m_oChromecastFragment == null) {
			m_oChromecastFragment = (UiChromeCastDialogFragment) UiChromeCastDialogFragment.newInstance();
			m_oChromecastFragment.setChromeCastData((PoChromeCastData) oExtra.getParcelable("castdata"));
			m_oChromecastFragment.show(getSupportFragmentManager(), "chromecast");
		} else {
			m_oChromecastFragment.setChromeCastData((PoChromeCastData) oExtra.getParcelable("castdata"));
		}

		// Closing the dialog fragment finishes the activity, which ends in finish() below.
		m_oChromecastFragment.setOnDismissListener(
				new DialogInterface.OnDismissListener()
				{
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
	}
	
	@Override
    public void onBackPressed() 
	{
        m_oChromecastFragment.finishChromeCast();
    }
	
	@Override
	public void finish()
	{
		// Same rule as ChromeCastActivity: fileId and fileName are returned only once the fragment
		// reports it is disconnected.
		if (m_oChromecastFragment.isDisConnected()) {
			PoChromeCastData castData = m_oChromecastFragment.getCurrentCastData();
			Bundle bundle = new Bundle();
			bundle.putString("fileId", castData.fileId);
			bundle.putString("fileName", castData.fileName);

			Intent resultIntent = new Intent();
			resultIntent.putExtras(bundle);
			setResult(Activity.RESULT_OK, resultIntent);
		}

		super.finish();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) 
	{
		// This data-less RESULT_OK is replaced in finish() when the fragment is already
		// disconnected.
		setResult(Activity.RESULT_OK);
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent newIntent) 
	{
		super.onNewIntent(newIntent);
		
		Bundle oExtra = newIntent.getExtras();
		
		m_oChromecastFragment.setChromeCastData((PoChromeCastData) oExtra.getParcelable("castdata"));
	}
}
