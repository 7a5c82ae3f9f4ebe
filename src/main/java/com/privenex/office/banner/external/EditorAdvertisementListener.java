/*
 * Shared relay between the advertisement layer and the editor UI. It receives load, click and
 * close callbacks plus scheduler ticks, remembers the last successfully loaded ad view, and
 * forwards every event except close to the UI listener currently set. Events that arrive while no
 * listener is set are dropped.
 */
package com.privenex.office.banner.external;

import android.view.View;

import com.privenex.advertisement.POAdvertisementInterface;
import com.privenex.advertisement.info.POAdvertisementDefine;
import com.privenex.service.schedule.PoScheduler;

public class EditorAdvertisementListener implements POAdvertisementInterface.AdViewLoadResultListener, PoScheduler.PoScheduleListener {
	
	private OnEditorAdvResultListener mListener;
	
	private static EditorAdvertisementListener mInstance;
	
	/**
	 * Set only by a successful load and cleared only by resetAdvView, so a failed load keeps the
	 * previous view.
	 */
	private View mView;
	
	
	public interface OnEditorAdvResultListener {
		public void onSuccessLoadAd(View adView);
		public void onFailLoadAd(View adView, POAdvertisementDefine.AdErrorResult errorResult);
		public void onAdClicked();
		public void onAdRefresh();
	}
	
	private EditorAdvertisementListener() {
		
	}
	
	public synchronized static EditorAdvertisementListener getInstance() {
		
		if (mInstance == null) {
			mInstance = new EditorAdvertisementListener();
		}
		
		return mInstance;
	}
	
	/**
	 * Replaces any earlier listener; passing null stops all forwarding.
	 */
	public void setUIListener(OnEditorAdvResultListener listener) {
		
		mListener = listener;
	}
	
	public void resetAdvView() {
		
		mView = null;
	}
	
	public boolean hasAdvView() {
		return (mView != null) ? true : false;
	}
	
	public View getAdvView() {
		return mView;
	}

	@Override
	public void onSuccessLoadAd(View adView) {
		// Cached before forwarding, so the UI listener can already read it through getAdvView.
		mView = adView;
		
		if (mListener != null) mListener.onSuccessLoadAd(adView);
	}

	@Override
	public void onFailLoadAd(View adView, POAdvertisementDefine.AdErrorResult errorResult) {
		
		if (mListener != null) mListener.onFailLoadAd(adView, errorResult);
	}

	@Override
	public void onAdClicked() {
		
		if (mListener != null) mListener.onAdClicked();
	}

	@Override
	public void onAdClosed() {
	}

	// scheduler tick refreshes the advertisement
	@Override
	public void OnTick() {
		if (mListener != null) mListener.onAdRefresh();
	}

}
