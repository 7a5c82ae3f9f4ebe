/*
 * Holds the module-wide application Context, server type and custom server URL in static fields,
 * so any class in the module can read them without passing them around. Callers either fill an
 * Options builder and hand it to setup, or call initialize with just a Context. setupServerType
 * can later replace the server type on its own. getApplicationContext and terminate throw until a
 * Context has been stored, while the server type and URL getters return whatever was last stored,
 * which may be null.
 */
package com.privenex.httpmodule.common;

import android.content.Context;

import com.privenex.globaldefine.http.HttpDefine.PoHttpServerType;

/**
 * 
 * 공통적으로 모듈 상에서 사용하는 Context를 등록하는 class 
 *
 */
public class HttpCommonContext {
	
	/**
	 * Chainable builder: each setter returns the same instance, so calls can be strung together
	 * before passing the result to setup. Only create can construct one.
	 */
	public static class Options 
	{
		private Context mAppContext = null;
		private PoHttpServerType mOpServerType = null;
		private String mOpCustomServerUrl = null;
		
		private Options() {
		}
		
		public static Options create() {
			return new Options();
		}
		
		public Options setApplicationContext(Context appContext) {
			mAppContext = appContext;
			
			return this;
		}
		
		public Options setServerType(PoHttpServerType serverType) {
			mOpServerType = serverType;
			
			return this;
		}
		
		public Options setCustomServerUrl(String customUrl) {
			mOpCustomServerUrl = customUrl;
			
			return this;
		}
		
		public Context getApplicationContext() {
			return mAppContext;
		}
		
		public PoHttpServerType getServerType() {
			return mOpServerType;
		}
		
		public String getCustomServerUrl() {
			return mOpCustomServerUrl;
		}
	}
	
	private static Context  		mContext = null;
	private static PoHttpServerType mServerType  = null;
	private static String           mCustomServerUrl = null;
	
	
	/**
	 * 초기화 메서드
	 * @param context application context
	 */
	public static void initialize(Context context) {
		mContext 		= context;
	}
	
	/**
	 * Overwrites all three static fields from the options, nulls included. The Context check runs
	 * after the assignments, so when it throws, the server type and URL have already been replaced
	 * by the options' values.
	 */
	public static void setup( Options options ) {
		if(options == null) {
			throw new NullPointerException("HttpCommonContext Options is NULL !!!!! ");
		}
		
		mContext 		 = options.getApplicationContext();
        mServerType  	 = options.getServerType();
        mCustomServerUrl = options.getCustomServerUrl();
		
		if(mContext == null) {
			throw new NullPointerException("HttpCommonContext ApplicationContext is NULL !!!!! ");
		}
	}
	
	public static void setupServerType(PoHttpServerType serverType) {
	    mServerType  	 = serverType;
	}
	
	/**
	 * terminator 메서드
	 */
	public static void terminate() {
		// Only the Context is cleared, and the server type and custom URL stay set. A second
		// terminate throws because mContext is already null.
		if( mContext == null ) {
			throw new UnsupportedOperationException("Required initalize was not excuted");
		}
		mContext 		= null;
	}
	
	/**
	 * application context 반환
	 * @return application context
	 */
	public static Context getApplicationContext() {
		if( mContext == null ) {
			throw new UnsupportedOperationException("Required initalize was not excuted");
		}
		return mContext;
	}
	
	public static PoHttpServerType getServerType() {
	    return mServerType;
	}
	
	public static String getCustomServerUrl() {
	    return mCustomServerUrl;
	}
}
