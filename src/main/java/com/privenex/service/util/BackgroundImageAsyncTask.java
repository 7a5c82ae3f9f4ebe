/*
 * Sets a drawable resource on an image view when the task completes. If post animation is on, the
 * image then fades from 20% to full opacity over 300 ms. The background step only returns the
 * resource id, so the image is set on the main thread in onPostExecute. The listener is called
 * only when the fade ends, so with post animation off it is never called.
 */
package com.privenex.service.util;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

public class BackgroundImageAsyncTask extends AsyncTask<Void, Void, Integer> {

	private static final int SAMPLING_SIZE = 4;

	private Activity mActivity;
	private int mResId; 
	private ImageView mImageView;
	private boolean mUsePostAnimation = false;
	private BackgroundImageTaskStatusListener mStatusListener;
	
	public BackgroundImageAsyncTask(Activity activity, int resId, ImageView iv, boolean usePostAnimation) {
		mActivity        = activity;
		mResId           = resId;
		mImageView       = iv;
		mUsePostAnimation = usePostAnimation;
	}
	
	public BackgroundImageAsyncTask(Activity activity, int resId, ImageView iv, boolean usePostAnimation, BackgroundImageTaskStatusListener listener) {
		
		mActivity     = activity;
		mResId        = resId;
		mImageView    = iv;
		mUsePostAnimation = usePostAnimation;
		mStatusListener   = listener;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		return mResId;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
		// With a null view nothing is applied, and the listener is never called.
		if(mImageView != null) {
			AlphaAnimation animation = new AlphaAnimation(0.2f, 1.0f);
			animation.setDuration(300);
			animation.setFillAfter(true);
			
			animation.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) { ; }
				
				@Override
				public void onAnimationRepeat(Animation animation) { ; }
				
				@Override
				public void onAnimationEnd(Animation animation) { 
					// Sets the view's own alpha to full opacity once the fade is over.
					mImageView.setAlpha(1.0f);

					if(mStatusListener != null)
						mStatusListener.OnBackgroundImageApplied();
				}
			});
			
			// The resource is set before the animation starts, so the fade runs on the new image.
			mImageView.setImageResource(result);
			if(mUsePostAnimation) 
				mImageView.startAnimation(animation);
		}
		
		super.onPostExecute(result);
	}

	public interface BackgroundImageTaskStatusListener {
		public void OnBackgroundImageApplied();
	}
}
