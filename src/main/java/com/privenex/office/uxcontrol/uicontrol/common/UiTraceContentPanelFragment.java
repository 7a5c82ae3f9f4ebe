/*
 * Builds a row of two buttons in code, with no layout file, that move the word document to its
 * previous or next tracked change. Each click calls the engine directly, and the panel holds no
 * state of its own.
 */
package com.privenex.office.uxcontrol.uicontrol.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

/**
 * The panel for going through the tracked changes of a word document: to the previous or the
 * next change.
 */
public class UiTraceContentPanelFragment extends UiBaseContentPanelFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout panel = new LinearLayout(getActivity());
		panel.setOrientation(LinearLayout.HORIZONTAL);
		Button previous = new Button(getActivity());
		previous.setText(R.string.string_review_previous);
		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The engine moves to the change and the panel does nothing more.
				CoCoreFunctionInterface.getInstance().setWordTrackPrev();
			}
		});
		Button next = new Button(getActivity());
		next.setText(R.string.string_review_next);
		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CoCoreFunctionInterface.getInstance().setWordTrackNext();
			}
		});
		panel.addView(previous);
		panel.addView(next);
		return panel;
	}
}
