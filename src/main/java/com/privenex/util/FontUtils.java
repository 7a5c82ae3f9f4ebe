/*
 * Loads the eight Roboto typefaces from the app's assets on first use and caches them in a static
 * array of weak references, indexed by enum ordinal. When a requested entry has been reclaimed by
 * the garbage collector and a Context is given, the whole array is rebuilt. setRobotoFont applies
 * the chosen face to a TextView and keeps the view's current typeface when no face can be
 * obtained; other views are left untouched.
 */
package com.privenex.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.InflateException;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class FontUtils {
	
	public enum RobotoFontType {
		
		BOLD("fonts/Roboto/Roboto-Bold.ttf"),
		BOLD_ITALIC("fonts/Roboto/Roboto-BoldItalic.ttf"),
		ITALIC("fonts/Roboto/Roboto-Italic.ttf"),
		LIGHT("fonts/Roboto/Roboto-Light.ttf"),
		LIGHT_ITALIC("fonts/Roboto/Roboto-LightItalic.ttf"),
		REGULAR("fonts/Roboto/Roboto-Regular.ttf"),
		THIN("fonts/Roboto/Roboto-Thin.ttf"),
		THIN_ITALIC("fonts/Roboto/Roboto-ThinItalic.ttf");
		
		private final String path;
		
		RobotoFontType(String path) {
			this.path = path;
		}
		public String getPath() {
			return path;
		}
	}
	
	/**
	 * Must equal the number of RobotoFontType constants, since the array is indexed by ordinal 0
	 * to 7. A ninth constant without raising this would overflow the array.
	 */
	private static final int MAX_ROBOTO_FONT_TYPE = 8;
	
	/**
	 * Null until the first build. Weak references let the GC reclaim typefaces that no view holds,
	 * so any slot can later return null from get().
	 */
	@SuppressWarnings("rawtypes")
	private static WeakReference[] mWeakFontRes = null;
	
	/**
	 * Replaces the whole array on each call, so a rebuild triggered by one cleared slot reloads
	 * all eight assets.
	 */
	private static void buildRobotoFontList(Context c) {
		c.getResources();

		mWeakFontRes = new WeakReference[MAX_ROBOTO_FONT_TYPE];
		Typeface t = null;
		
		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.BOLD.getPath());
		mWeakFontRes[RobotoFontType.BOLD.ordinal()] = new WeakReference(t);

		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.BOLD_ITALIC.getPath());
		mWeakFontRes[RobotoFontType.BOLD_ITALIC.ordinal()] = new WeakReference(t);
		
		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.ITALIC.getPath());
		mWeakFontRes[RobotoFontType.ITALIC.ordinal()] = new WeakReference(t);
		
		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.LIGHT.getPath());
		mWeakFontRes[RobotoFontType.LIGHT.ordinal()] = new WeakReference(t);
		
		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.LIGHT_ITALIC.getPath());
		mWeakFontRes[RobotoFontType.LIGHT_ITALIC.ordinal()] = new WeakReference(t);
		
		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.REGULAR.getPath());
		mWeakFontRes[RobotoFontType.REGULAR.ordinal()] = new WeakReference(t);

		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.THIN.getPath());
		mWeakFontRes[RobotoFontType.THIN.ordinal()] = new WeakReference(t);
		
		t = Typeface.createFromAsset(c.getAssets(), RobotoFontType.THIN_ITALIC.getPath());
		mWeakFontRes[RobotoFontType.THIN_ITALIC.ordinal()] = new WeakReference(t);
	}

	/**
	 * With a null Context and no array yet, this throws InflateException. With a null Context and
	 * a cleared slot, it returns null.
	 */
	private static Typeface getRobotoTypeface(Context c, RobotoFontType type) {
		if(mWeakFontRes == null && c != null) {
			buildRobotoFontList(c);
		}
		
		if(mWeakFontRes == null)
			throw new InflateException("Asset font list load fail\n");
		
		WeakReference<Typeface> wt = mWeakFontRes[type.ordinal()];
		Typeface t = wt.get();
		if(t == null) {
			if(c != null) {
				buildRobotoFontList(c);
			}
			// Re-reads the slot from the rebuilt array. Only a weak reference holds the new face,
			// so this can still yield null.
			wt = mWeakFontRes[type.ordinal()];
			t = wt.get();
		}
		
		return t;
	}
	
	/**
	 * Lets callers fall back to a known face instead of null.
	 */
	private static Typeface getRobotoTypeface(Context c, Typeface defaultFont, RobotoFontType type) {
		
		Typeface t = getRobotoTypeface(c, type);
		if(t != null) {
			return t;
		}
		return defaultFont;
	}

	/**
	 * The view's existing typeface is the fallback, so a failed load leaves the text's appearance
	 * unchanged.
	 */
	public static void setRobotoFont(Context c, View view, RobotoFontType type) {
	
		if(view instanceof TextView) {
			Typeface t = ((TextView)view).getTypeface();
			((TextView)view).setTypeface(getRobotoTypeface(c, t, type));
		} 
	}
	
}
