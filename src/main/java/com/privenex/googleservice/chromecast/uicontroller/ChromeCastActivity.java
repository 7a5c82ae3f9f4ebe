/*
 * Full-screen host for a UiChromeCastFragment that the layout declares under the tag "chromecast".
 * It passes the fragment the "castdata" extra when created and again for each new intent. Back
 * presses go to the fragment. finish() returns the file id and name as the result once the
 * fragment reports it is disconnected. The media route button is registered through
 * PoChromeCastReflectionAPI when the menu is built and unregistered on destroy.
 */
package com.privenex.googleservice.chromecast.uicontroller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.privenex.ServiceMenuUtil;
import com.privenex.googleservice.chromecast.PoChromeCastData;
import com.privenex.office.link.R;
import com.privenex.statistics.chromecast.PoChromeCastReflectionAPI;

public class ChromeCastActivity extends AppCompatActivity implements DialogInterface.OnDismissListener {

	private UiChromeCastFragment m_oChromecastFragment;
	private ActionBar mActionBar;
	private Toolbar mToolBar;
	/**
	 * Life Cycle
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frame_chrome_cast_activity_layout);
		
		Bundle oExtra = this.getIntent().getExtras();
		
		

		setTitle(R.string.string_chrome_cast);

		

		// The fragment comes from the inflated layout, so setContentView must run before this
		// lookup.
		m_oChromecastFragment = (UiChromeCastFragment)this.getSupportFragmentManager().findFragmentByTag("chromecast");
		m_oChromecastFragment.setChromeCastData((PoChromeCastData) oExtra.getParcelable("castdata"));

		PoChromeCastReflectionAPI.initMediaRouterObject(this);
	}
	
	@Override
    public void onBackPressed() 
	{
        // super is not called; leaving the screen is left to the fragment's finishChromeCast.
        m_oChromecastFragment.finishChromeCast();
    }
	
	@Override
	public void finish()
	{
		// A result is set only after disconnection; otherwise the caller gets the default result,
		// RESULT_CANCELED with no data.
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
	public void onDismiss(DialogInterface oInterface) 
	{
		finish();
	}
	
	@Override
	protected void onNewIntent(Intent newIntent) 
	{
		super.onNewIntent(newIntent);
		
		Bundle oExtra = newIntent.getExtras();
		
		// getIntent() still returns the first intent, because only the fragment receives the new
		// cast data.
		m_oChromecastFragment.setChromeCastData((PoChromeCastData) oExtra.getParcelable("castdata"));
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		PoChromeCastReflectionAPI.unregistMediaRouteButton();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.act_chromecast, menu);
		// The menu item is adjusted before the media route button is bound to it.
		ServiceMenuUtil.updateMenuItemForMediaRouteByTarget(this, menu, R.id.media_route_menu_item);

		PoChromeCastReflectionAPI.registMediaRouteButton(menu, R.id.media_route_menu_item);
		return true;
	}

}
