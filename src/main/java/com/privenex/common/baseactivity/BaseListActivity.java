/*
 * ListActivity counterpart of BaseActivity, with the same orientation, locale and SD card
 * handling. onCreate applies the orientation stored in RuntimeConfig, adjusts the window and
 * registers an SD unmount receiver before calling super.onCreate. onConfigurationChanged forwards
 * real locale changes to the engine and onLocaleChange, and orientation flips to onChangeScreen.
 * On unmount the list activity finishes with RESULT_CANCELED and a SdCardUnMounted extra.
 */
package com.privenex.common.baseactivity;

import android.app.ListActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EvInterface;

public abstract class BaseListActivity extends ListActivity implements SdCardListener{

	private int m_nLocaleType = 0;
	private int m_nOrientation = 0;
	private SdCardEvent m_oSDReceiver = null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	m_nLocaleType = Utils.getCurrentLocaleType(getResources());
    	
    	m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);	
    	RuntimeConfig.getInstance().onChangeOrientation(this);
    	onChangeScreen(m_nOrientation);
    	
    	m_oSDReceiver = new SdCardEvent();
    	m_oSDReceiver.setSdListener(this);
    	// Paired with unregisterReceiver in onDestroy; isSdCardAction is the callback.
    	registerReceiver(m_oSDReceiver, getSdcardIntentFilter() );
    	
        super.onCreate(savedInstanceState);
    }
    
	public IntentFilter getSdcardIntentFilter() {
    	IntentFilter intentfilter = new IntentFilter();
    	
    	intentfilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    	// Needed because unmount broadcasts carry file: data.
    	intentfilter.addDataScheme("file");
    	
		return intentfilter;
	}
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	
    	int nlocale = Utils.getLocaleType(newConfig.locale);
    	// The engine locale and onLocaleChange run only when the locale type actually differs from
    	// the cached one.
    	if(m_nLocaleType != nlocale) {
    		m_nLocaleType = nlocale;
    		EvInterface.getInterface().ISetLocale(m_nLocaleType);
    		onLocaleChange(m_nLocaleType);
    	}
    	
    	if(m_nOrientation != newConfig.orientation) {
    		onChangeScreen(newConfig.orientation);
    		m_nOrientation = newConfig.orientation;
    	}
    	
    	// Runs even without an orientation change, keeping any stored pivot lock applied.
    	RuntimeConfig.getInstance().onChangeOrientation(this);
    	super.onConfigurationChanged(newConfig);
    }

    public abstract void onLocaleChange(int nLocaleType);
	
    public void onChangeScreen(int nType) {
 		Utils.onChangeScreen(getWindow(), nType);	
 	} 
    
    /**
     * Refreshes the cached orientation and requested orientation after settings may have toggled
     * the pivot lock.
     */
    protected void setResultFromSettingActivity()
    {
    	m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);	
    	RuntimeConfig.getInstance().onChangeOrientation(this);
    }
    
    @Override
	protected void onDestroy() {
    	
    	unregisterReceiver(m_oSDReceiver);
    	
        System.gc();
        
		super.onDestroy();
	}
    
    public void onPivotLock(int nMode) {
    	

    }

	@Override
	public void isSdCardAction(String nowAction) {

		Intent intent = new Intent();
		intent.putExtra( "SdCardUnMounted", true );
		setResult( RESULT_CANCELED, intent );
		finish();
	}
}
