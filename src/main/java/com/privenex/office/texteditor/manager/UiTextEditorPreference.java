/*
 * Font size, theme and encoding are read once in the constructor and then cached in fields, so
 * each getter returns the cached value and not the stored one. Each setter updates its field first
 * and then writes the value with apply(). The caret and block of the open file are also kept,
 * under keys built from the listener's getKey(). The three preference entries are shared by every
 * file the editor opens.
 */
package com.privenex.office.texteditor.manager;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.privenex.office.link.R;
import com.privenex.office.texteditor.listener.UiTextEditorPreferenceListener;

/**
 * The text editor's preferences: font size, theme and encoding, kept in shared preferences and
 * applied to the editor through UiTextEditorPreferenceListener. showPreference() opens
 * UiTextEditorPreferenceFragment in the editor's panel with this object as its listener.
 */
public class UiTextEditorPreference implements UiTextEditorPreferenceFragment.OnPrefChangeListener {
	/**
	 * Holds both the editor-wide entries and the per-file caret and block entries.
	 */
	private static final String PREF_NAME = "TextEditorPreference";
	private static final String KEY_FONT_SIZE = "font_size";
	private static final String KEY_THEME = "theme";
	private static final String KEY_ENCODING = "encoding";
	/**
	 * This prefix and KEY_BLOCK are joined to the listener's key, for example "caret_" + key, so
	 * each file has its own pair.
	 */
	private static final String KEY_CARET = "caret_";
	private static final String KEY_BLOCK = "block_";
	/**
	 * Used when no font size has been stored yet; theme and encoding default to 0.
	 */
	private static final int DEFAULT_FONT_SIZE = 14;

	private final Activity mActivity;
	private final SharedPreferences mPref;
	private UiTextEditorPreferenceListener mListener;

	private int mFontSize;
	private int mTheme;
	private int mEncoding;

	public UiTextEditorPreference(Activity activity) {
		mActivity = activity;
		mPref = activity.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		mFontSize = mPref.getInt(KEY_FONT_SIZE, DEFAULT_FONT_SIZE);
		mTheme = mPref.getInt(KEY_THEME, 0);
		mEncoding = mPref.getInt(KEY_ENCODING, 0);
	}

	public void setListener(UiTextEditorPreferenceListener listener) {
		mListener = listener;
	}

	public int getPrefFontSize() {
		return mFontSize;
	}

	public int getPrefTheme() {
		return mTheme;
	}

	public int getPrefEncoding() {
		return mEncoding;
	}

	public void setPrefFontSize(int fontSize) {
		mFontSize = fontSize;
		// Only stores the value; the editor is not told until setPreference() runs.
		mPref.edit().putInt(KEY_FONT_SIZE, fontSize).apply();
	}

	public void setPrefTheme(int theme) {
		mTheme = theme;
		mPref.edit().putInt(KEY_THEME, theme).apply();
	}

	/** Applies the stored values to the editor. */
	public void setPreference() {
		if (mListener != null)
			mListener.onSetEditorPreference(mFontSize, mTheme, mEncoding);
	}

	public void setPreference(int fontSize, int theme, int encoding) {
		mFontSize = fontSize;
		mTheme = theme;
		mEncoding = encoding;
		// Writes all three values in one edit, then setPreference() passes them to the listener.
		mPref.edit().putInt(KEY_FONT_SIZE, fontSize).putInt(KEY_THEME, theme).putInt(KEY_ENCODING, encoding).apply();
		setPreference();
	}

	/** A new encoding for the open file: stored, and the file is read again with it. */
	public void setChangePrefEncoding(int encoding) {
		mEncoding = encoding;
		mPref.edit().putInt(KEY_ENCODING, encoding).apply();
		// Unlike setPreference(), this sends only the encoding, through onDirectChangeEncoding.
		if (mListener != null)
			mListener.onDirectChangeEncoding(encoding);
	}

	/** Keeps the caret and block of the open file under its key. */
	public void setLastDisplayPosition() {
		// Without a listener or a key nothing is stored.
		if (mListener == null || mListener.getKey() == null)
			return;
		String key = mListener.getKey();
		mPref.edit().putInt(KEY_CARET + key, mListener.getTopCaret()).putInt(KEY_BLOCK + key, mListener.getCurBlock()).apply();
	}

	public void showPreference() {
		if (mListener != null)
			mListener.hideKeyBoard();
		Fragment fragment = mActivity.getFragmentManager().findFragmentByTag(UiTextEditorPreferenceFragment.TAG);
		// If a fragment with this tag is already added, this returns so a second panel is not
		// stacked.
		if (fragment != null && fragment.isAdded())
			return;
		// The panel is made visible before the fragment is added into it.
		if (mActivity.findViewById(R.id.panel) != null)
			mActivity.findViewById(R.id.panel).setVisibility(View.VISIBLE);
		UiTextEditorPreferenceFragment pref = new UiTextEditorPreferenceFragment(mActivity);
		pref.setOnPrefChangeListener(this);
		// addToBackStack lets Back remove the panel. commitAllowingStateLoss lets the add go
		// through even after the activity has saved its state.
		mActivity.getFragmentManager().beginTransaction().add(R.id.panel, pref, UiTextEditorPreferenceFragment.TAG).addToBackStack(null).commitAllowingStateLoss();
	}

	@Override
	public void onFontSizeChanged(int fontSize) {
		// Keeps the current theme and encoding and goes through setPreference so the new size is
		// both stored and applied.
		setPreference(fontSize, mTheme, mEncoding);
	}

	@Override
	public void onEncodingChanged(int encode) {
		setChangePrefEncoding(encode);
	}

	@Override
	public boolean isModified() {
		// Without a listener this reports false, as isNewFile() does.
		return mListener != null && mListener.isModified();
	}

	@Override
	public boolean isNewFile() {
		return mListener != null && mListener.isNewFile();
	}
}
