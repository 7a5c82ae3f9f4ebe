/*
 * Reuses the shadow preset screen for the shape glow effect. It only overrides the preset icons,
 * the no-effect label, how the current preset is read and how a preset is applied.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;

import com.privenex.office.link.R;

/**
 * The glow (neon) of the selected shape, shown like the shadow presets.
 */
public class UiNeonEffectFragment extends UiShadowEffectFragment {

	public static UiNeonEffectFragment newInstance() {
		return new UiNeonEffectFragment();
	}

	@Override
	protected int getPresetIconArray() {
		return R.array.array_effect_neon;
	}

	@Override
	protected int getNoEffectTitle() {
		return R.string.string_panel_effect_no_neon;
	}

	@Override
	protected int getCurrentPreset() {
		// When getShapeEffectGlow returns null, the dereference throws, and preset 0 is reported
		// instead.
		try {
			return mCoreInterface.getShapeEffectGlow().nPreset;
		} catch (NullPointerException e) {
			return 0;
		}
	}

	@Override
	protected void setPreset(int preset) {
		// Writes the chosen glow preset to the engine, passing true.
		mCoreInterface.setShapeEffectGlow(preset, true);
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_panel_effect_neon);
	}
}
