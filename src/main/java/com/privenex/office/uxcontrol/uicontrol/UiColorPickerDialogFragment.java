/*
 * A support-library DialogFragment that turns its starting colour into HSV. It edits hue,
 * saturation and brightness, and alpha as well when the listener asks for it, through SeekBars.
 * Each bar writes its part into the shared mHsv array or into mAlpha through a Change subclass,
 * and every move repaints the preview from those fields. OK reports the opaque RGB colour and the
 * alpha value separately. The listener must be set before the dialog is created, because
 * onCreateDialog reads isUseAlpha from it.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uicontrol.common.ColorPickerListener;

/**
 * Picks a colour by hue, saturation and brightness (and opacity when the listener uses it),
 * starting from the colour it is given; OK hands the colour to the listener.
 */
public class UiColorPickerDialogFragment extends DialogFragment {

	private ColorPickerListener mListener;
	/**
	 * Holds hue in degrees from 0 to 360, and saturation and value from 0 to 1, as
	 * Color.colorToHSV fills them.
	 */
	private final float[] mHsv = new float[3];
	/**
	 * Ranges from 0 to 255 and starts opaque.
	 */
	private int mAlpha = 255;
	private View mPreview;

	public static UiColorPickerDialogFragment newInstance(int defaultColor, int opacity) {
		Bundle args = new Bundle();
		args.putInt("defaultColor", defaultColor);
		args.putInt("opacity", opacity);
		UiColorPickerDialogFragment fragment = new UiColorPickerDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	public void setOnColorChangeListener(ColorPickerListener listener) {
		mListener = listener;
	}

	/**
	 * Shows the picker in the activity of the navigation controller.
	 */
	public void show() {
		FragmentActivity activity = UiNavigationController.getInstance().getActivity();
		// With no current activity nothing is shown. The class name is used as the fragment tag.
		if (activity != null)
			show(activity.getSupportFragmentManager(), getClass().getSimpleName());
	}

	private SeekBar addBar(LinearLayout parent, int max, int value, SeekBar.OnSeekBarChangeListener listener) {
		SeekBar bar = new SeekBar(getActivity());
		bar.setMax(max);
		bar.setProgress(value);
		bar.setOnSeekBarChangeListener(listener);
		parent.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return bar;
	}

	/**
	 * The handler shared by all bars: the subclass stores the new value, then the preview is
	 * recoloured from the fields. Touch start and stop need no action.
	 */
	private abstract class Change implements SeekBar.OnSeekBarChangeListener {
		abstract void set(int progress);

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			set(progress);
			mPreview.setBackgroundColor(currentColor());
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

	private int currentColor() {
		return Color.HSVToColor(mAlpha, mHsv);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Bundle args = getArguments() != null ? getArguments() : new Bundle();
		// Without arguments, the starting colour is black.
		int color = args.getInt("defaultColor", Color.BLACK);
		Color.colorToHSV(color, mHsv);
		// The opacity argument is used only where the alpha bar is shown; callers without it pass 0.
		mAlpha = mListener != null && mListener.isUseAlpha() && args.containsKey("opacity") ? args.getInt("opacity") : (Color.alpha(color) == 0 ? 255 : Color.alpha(color));
		LinearLayout content = new LinearLayout(getActivity());
		content.setOrientation(LinearLayout.VERTICAL);
		// 16 dp in pixels, also used to make the preview 48 dp tall. For example, density 2 gives
		// 32 px of padding and a 96 px preview.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		content.setPadding(padding, padding, padding, padding);
		mPreview = new View(getActivity());
		content.addView(mPreview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padding * 3));
		// The hue bar works in whole degrees and the start value is truncated, so 200.7 starts at
		// 200.
		addBar(content, 360, (int) mHsv[0], new Change() {
			@Override
			void set(int progress) {
				mHsv[0] = progress;
			}
		});
		// Saturation and brightness use bars from 0 to 100 scaled to the range 0 to 1. For
		// example, 0.5 starts at 50, and progress 75 stores 0.75.
		addBar(content, 100, (int) (mHsv[1] * 100), new Change() {
			@Override
			void set(int progress) {
				mHsv[1] = progress / 100f;
			}
		});
		addBar(content, 100, (int) (mHsv[2] * 100), new Change() {
			@Override
			void set(int progress) {
				mHsv[2] = progress / 100f;
			}
		});
		if (mListener != null && mListener.isUseAlpha()) {
			addBar(content, 255, mAlpha, new Change() {
				@Override
				void set(int progress) {
					mAlpha = progress;
				}
			});
		}
		// Paints the starting colour, because the listeners were attached after the start values
		// were set and no bar has reported yet.
		mPreview.setBackgroundColor(currentColor());
		return new AlertDialog.Builder(getActivity()).setTitle(R.string.string_panel_font_color_picker).setView(content)
				.setPositiveButton(R.string.string_common_button_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The RGB part is forced to full opacity, so alpha reaches the listener
						// only as the separate value.
						if (mListener != null)
							mListener.onColorChanged(Color.HSVToColor(mHsv) | 0xFF000000, mAlpha);
					}
				})
				.setNegativeButton(R.string.string_common_button_cancel, null).create();
	}
}
