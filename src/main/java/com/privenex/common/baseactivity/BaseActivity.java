/*
 * Base for the app's plain activities, wiring them to the saved orientation in RuntimeConfig, the
 * EvInterface engine locale and SD card removal. onCreate applies the stored orientation, adjusts
 * the window and registers a receiver for media unmount, which onDestroy releases. Configuration
 * changes push a new locale to the engine and to the subclass's onLocaleChange, and re-run the
 * window adjustment when orientation flips. An unmount ends the activity with RESULT_CANCELED and
 * a SdCardUnMounted extra.
 */
package com.privenex.common.baseactivity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privenex.common.config.RuntimeConfig;
import com.privenex.common.event.SdCardEvent;
import com.privenex.common.event.SdCardListener;
import com.privenex.common.util.Utils;
import com.privenex.office.evengine.EvInterface;

public abstract class BaseActivity extends Activity implements SdCardListener {
	
	static final int DOWNLOAD_SUCCESS = 0;
	static final int DOWNLOAD_CANCEL = 1;
	static final int DOWNLOAD_LATEST_VERSION = 2;
	static final int DOWNLOAD_NETWORK_ERROR = 3;
	static final int DOWNLOAD_CONFIRM_ERROR = 4;
	
	private int m_nLocaleType		= 0;
	private int m_nOrientation	= 0;
	private SdCardEvent m_oSDReceiver			= null;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	
    	m_nLocaleType = Utils.getCurrentLocaleType(getResources());
    	
    	m_nOrientation = RuntimeConfig.getInstance().getOrientation(this);	
    	RuntimeConfig.getInstance().onChangeOrientation(this);
    	onChangeScreen(m_nOrientation);
    	
    	// The receiver calls back isSdCardAction; it must be registered here for the unregister in
    	// onDestroy to succeed.
    	m_oSDReceiver = new SdCardEvent();
    	m_oSDReceiver.setSdListener(this);
    	registerReceiver(m_oSDReceiver, getSdcardIntentFilter() );
    	
        super.onCreate(savedInstanceState);
    }
    
	public IntentFilter getSdcardIntentFilter() {
    	IntentFilter intentfilter = new IntentFilter();
    	
    	intentfilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
    	// Media broadcasts carry a file: URI, and a filter with no data scheme would not match
    	// them.
    	intentfilter.addDataScheme("file");
    	
		return intentfilter;
	}
	
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	
    	int nlocale = Utils.getLocaleType(newConfig.locale);
    	// Comparing with cached values means the engine and the subclass hook run only on a real
    	// locale change.
    	if(m_nLocaleType != nlocale) {
    		m_nLocaleType = nlocale;
    		EvInterface.getInterface().ISetLocale(m_nLocaleType);
    		onLocaleChange(m_nLocaleType);
    	}
    	
    	if(m_nOrientation != newConfig.orientation) {
    		onChangeScreen(newConfig.orientation);
    		m_nOrientation = newConfig.orientation;
    	}

    	// Re-applied on every change so a pivot lock stays in force after rotation.
    	RuntimeConfig.getInstance().onChangeOrientation(this);    	
    	super.onConfigurationChanged(newConfig);
 
    }

    public abstract void onLocaleChange(int nLocaleType);
    
    public void onChangeScreen(int nType) {
 		Utils.onChangeScreen(getWindow(), nType);
 	} 
    
    /**
     * Call after returning from settings: re-reads the stored orientation and re-applies any lock,
     * without calling onChangeScreen.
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
    
    /**
     * Holds a Configuration orientation value as last set by onCreate, onConfigurationChanged or
     * setResultFromSettingActivity.
     */
    public int getOrientation() { return m_nOrientation; }

}
