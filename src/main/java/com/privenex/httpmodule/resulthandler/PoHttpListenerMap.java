/*
 * Stores result listeners under integer keys so a request can carry a small key and its listener
 * be fetched later. Fetching removes the entry, so each listener is returned once. Keys cycle
 * through 3000 values, and a listener that was never fetched is overwritten when the counter comes
 * back to its key.
 */
package com.privenex.httpmodule.resulthandler;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PoHttpListenerMap {

	private static final int MAX_REGIST_CALLBACK_COUNT = 3000;
	private HashMap<Integer, PoLinkHttpInterface.OnHttpResultListener> mMap;
	private AtomicInteger mKey;

	public PoHttpListenerMap(){
		mMap = new HashMap<Integer, PoLinkHttpInterface.OnHttpResultListener>();
		mKey = new AtomicInteger(0);
	}


	public int registHttpListener(PoLinkHttpInterface.OnHttpResultListener listener){
		int key = generateKey();
		mMap.put(key, listener);
		return key;
	}

	/**
	 * An unknown or already fetched key returns null.
	 */
	public PoLinkHttpInterface.OnHttpResultListener getHttpResultListener(int key){
		PoLinkHttpInterface.OnHttpResultListener listener = mMap.get(key);
		mMap.remove(key);
		return listener;
	}

	/**
	 * The counter gives keys 1 to 2999 and then 0: at 2999, incrementAndGet yields 3000, which is
	 * 0 modulo 3000. On the next call the counter is at least 3000, is reduced to 0, and yields 1
	 * again.
	 */
	private int generateKey(){

		if(mKey.get() >= MAX_REGIST_CALLBACK_COUNT)
			mKey.set(mKey.get() - MAX_REGIST_CALLBACK_COUNT);

		return mKey.incrementAndGet() % MAX_REGIST_CALLBACK_COUNT;
	}
}
