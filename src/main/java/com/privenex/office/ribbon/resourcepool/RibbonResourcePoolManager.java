/*
 * Builds and caches the ribbon's command icons, so each icon shows as dimmed when its view is
 * disabled or pressed. getDrawable fills the static cache on first use by calling
 * prepareDrawableCache. That method walks every resource array listed in mDrawableIds and turns
 * each icon id into a state list through getEnableStateDrawable. Callers then get a new instance
 * built from the cached drawable's constant state.
 */
package com.privenex.office.ribbon.resourcepool;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.SparseArray;

import com.privenex.office.link.R;

public class RibbonResourcePoolManager {
	/**
	 * Resource arrays whose entries are icon ids; an id listed in more than one array is cached
	 * only once.
	 */
	private static int[]			mDrawableIds		=	{
																R.array.array_ribbon_common_command_resource,
																R.array.array_ribbon_property_command_resource,
																R.array.array_ribbon_document_command_resource,
																R.array.array_ribbon_sheet_command_resource,
																R.array.array_ribbon_slide_command_resource,
																R.array.array_ribbon_pdf_command_resource
															};
	/**
	 * Keyed by icon resource id; filled once and then only read, so it is shared by every caller.
	 */
	private static SparseArray<Drawable> mDrawableMap		=	new SparseArray<Drawable>();
	
	public static Drawable getDrawable(Context context, int nResId) {
		// An empty map means the cache has not been built yet, so the first call pays for decoding
		// every listed icon.
		if(mDrawableMap.size() == 0) {
			prepareDrawableCache(context);
		}
		// newDrawable gives each caller its own Drawable object that shares the cached image data.
		return mDrawableMap.get(nResId).getConstantState().newDrawable();
	}
	
	public static void prepareDrawableCache(Context context) {
		for(int i=0;i<mDrawableIds.length;i++) {
			TypedArray ta = context.getResources().obtainTypedArray(mDrawableIds[i]);
			@SuppressWarnings("unused")
			Drawable[] drawables = new Drawable[ta.length()];

			for (int j = 0; j < ta.length(); j++) {
				int resId = ta.getResourceId(j, 0);

				// getResourceId returns the default 0 for an entry that is not a resource, and the
				// indexOfKey check stops a repeated id from being decoded twice.
				if (resId != 0 && mDrawableMap.indexOfKey(resId) < 0) {
					mDrawableMap.put(resId, getEnableStateDrawable(context, resId));
				}
	         }
	         // The TypedArray is released after each array, before the next one is obtained.
	         ta.recycle();
		}
	}
	
	public static StateListDrawable getEnableStateDrawable(Context activity, int nResID){
		
		StateListDrawable states = new StateListDrawable();
		
		Drawable preDrawable = activity.getResources().getDrawable(nResID);
		// A resource that is already a state list keeps its own states and is returned as it is.
		if(preDrawable instanceof StateListDrawable) {
			states = (StateListDrawable)preDrawable;
		} else {
			
			BitmapDrawable normal = (BitmapDrawable) preDrawable.mutate();
			
			// On API 21 and later, setAlpha dims a separately mutated copy of the icon. On older
			// releases the bitmap is redrawn with the alpha baked in.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				BitmapDrawable press = (BitmapDrawable) activity.getResources().getDrawable(nResID).mutate();
				press.setAlpha(76);
				states.addState(new int[]{-android.R.attr.state_enabled}, press);
				states.addState(new int[]{android.R.attr.state_pressed}, press);
			}
			else{
				Bitmap oOrigin = BitmapFactory.decodeResource(activity.getResources(), nResID);
				Bitmap oCopy = Bitmap.createBitmap(oOrigin.getWidth(), oOrigin.getHeight(), Bitmap.Config.ARGB_8888);

				Canvas canvas = new Canvas(oCopy);

				Paint paint = new Paint();
				paint.setAlpha(76);
				
				canvas.drawBitmap(oOrigin, 0, 0, paint);
				states.addState(new int[]{-android.R.attr.state_enabled}, new BitmapDrawable(activity.getResources(), oCopy));
				states.addState(new int[]{android.R.attr.state_pressed}, new BitmapDrawable(activity.getResources(), oCopy));
			}
			
			// StateListDrawable uses the first state set that matches, so the empty wildcard set
			// must come after the disabled and pressed entries or it would hide them.
			states.addState(new int[]{}, normal);
		}
		
		return states;
	}
}
