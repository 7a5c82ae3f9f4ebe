/*
 * TabActivity counterpart of BaseActivity, so tab hosts get the same orientation, locale and SD
 * card handling. Creation applies the orientation stored in RuntimeConfig, adjusts the window and
 * registers an unmount receiver that onDestroy removes. Locale changes reach the engine and
 * onLocaleChange, while orientation flips reach onChangeScreen. Losing the SD card finishes the
 * tab host with RESULT_CANCELED and a SdCardUnMounted extra.
 */
package com.privenex.common.baseactivity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EvInterface;

public abstract class BaseTabActivity extends TabActivity implements SdCardListener {
	
	private int m_nLocaleType		= 0;
	private int m_nOrientation	= 0;
	private SdCardEvent m_oSDReceiver			= null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	m_nLocaleType = Utils.getCurrentLocaleType(getResources());
    	
    	m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);	
    	RuntimeConfig.getInstance().onChangeOrientation(this);
    	onChangeScreen(m_nOrientation);
    	
    	m_oSDReceiver = new SdCardEvent();
    	m_oSDReceiver.setSdListener(this);
    	// Registered once per instance; onDestroy unregisters this same object.
    	registerReceiver(m_oSDReceiver, getSdcardIntentFilter() );
    	
        super.onCreate(savedInstanceState);
    }
    
	public IntentFilter getSdcardIntentFilter() {
    	IntentFilter intentfilter = new IntentFilter();
    	
    	intentfilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    	// A file: scheme is required to match unmount broadcasts, which carry file: data.
    	intentfilter.addDataScheme("file");
    	
		return intentfilter;
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	
    	int nlocale = Utils.getLocaleType(newConfig.locale);
    	// Cached locale type prevents repeated ISetLocale calls when another setting changed.
    	if(m_nLocaleType != nlocale) {
    		m_nLocaleType = nlocale;
    		EvInterface.getInterface().ISetLocale(m_nLocaleType);
    		onLocaleChange(m_nLocaleType);
    	}
    	
    	// The cache is updated after onChangeScreen, so the window change always uses the new
    	// value.
    	if(m_nOrientation != newConfig.orientation) {
    		onChangeScreen(newConfig.orientation);
    		m_nOrientation = newConfig.orientation;
    	}
    	
    	RuntimeConfig.getInstance().onChangeOrientation(this);
    	super.onConfigurationChanged(newConfig);
    	
    }

    public abstract void onLocaleChange(int nLocaleType);
    
    public void onChangeScreen(int nType) {
 		Utils.onChangeScreen(getWindow(), nType);	
 	} 
    
    /**
     * Re-read after settings return, since setPivotLock may have changed the stored orientation.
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
