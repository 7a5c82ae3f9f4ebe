package com.privenex.office.slide;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privenex.office.link.R;

/**
 * The popup of the slide show button: start the show from the first slide or from the current
 * one. Each row starts the show and closes the popup; getPopupHeight() lets the caller place it
 * above its button.
 */
public class SlideShowListPopupWindow extends PopupWindow {
	private final int mPopupHeight;

	public SlideShowListPopupWindow(final UxSlideEditorActivity activity) {
		super(activity);
		LinearLayout holder = new LinearLayout(activity);
		holder.setOrientation(LinearLayout.VERTICAL);
		holder.setBackgroundColor(activity.getResources().getColor(R.color.white));

		View fromFirst = addRow(activity, holder, R.string.dm_slide_show_start_first_page, 0);
		View fromCurrent = addRow(activity, holder, R.string.dm_slide_show_start_current_page, 1);
		setContentView(holder);

		fromFirst.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		fromCurrent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		mPopupHeight = fromFirst.getMeasuredHeight() + fromCurrent.getMeasuredHeight();

		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.material_shadow_z1));
	}

	/** what: 0 starts from the first slide, 1 from the current one. */
	private View addRow(final UxSlideEditorActivity activity, LinearLayout holder, int textId, final int what) {
		View row = activity.getLayoutInflater().inflate(R.layout.popup_tts_list_item, holder, false);
		((TextView) row.findViewById(R.id.name)).setText(textId);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.playSlideShow(what);
				dismiss();
			}
		});
		holder.addView(row);
		return row;
	}

	public int getPopupHeight() {
		return mPopupHeight;
	}
}
