/*
 * Edits the current chart's main title in a dialog with a checkbox and one text field. initLayout
 * loads the engine's title property, fills the views through updateUI, and then attaches the
 * listeners in init, so loading the saved state fires no listener. Checkbox changes, done or
 * Enter, focus loss and back-key release pass the field text to setLabel, which updates szTitle in
 * the loaded property and bit 2 of chartMaskType. onOKButtonClick sends the field text to the
 * engine when the box is checked and an empty string otherwise, then closes this dialog and the
 * navigation popup.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

public class UiChartElementChartTitleFragment extends UiCommonBaseDialogFragment  {

	private CheckBox m_oTitleCheckOnOff = null;
	private EditText m_oTitleMoreEdit;
	
	CoCoreChartProperty.CommonChartProperty property;
	private int chartMaskType = 0;
	
	public static UiChartElementChartTitleFragment newInstance() {
        return new UiChartElementChartTitleFragment();
    }
	
    @Override
    protected int getDialogWidth() { 
    	return 360;
    }
	
	@Override
	protected int getLayoutId() {
		return R.layout.p7_frame_page_property_chart_title;
	}

	@Override
	protected void onOKButtonClick() {
		// No separate show flag is sent; an unchecked box sends an empty title in place of the
		// field text.
		CoCoreFunctionInterface.getInstance().setChartMainTitle( m_oTitleCheckOnOff.isChecked() ? m_oTitleMoreEdit.getText().toString() : "" );
		
		dismiss();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_chart_element_chart_title);
	}

	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}
	
	@Override
	protected void initLayout(Dialog dialog) {
		m_oTitleCheckOnOff = (CheckBox)mView.findViewById( R.id.title_onoff_check);
		m_oTitleMoreEdit = (EditText)mView.findViewById( R.id.title_more_edit );
		
		property = CoCoreFunctionInterface.getInstance().getChartTitle();
		
		updateUI();
		
		init();
	}
	
	/**
	 * Enabling focuses the field, replaces its text with the default title caption selected for
	 * overwrite, and opens the soft keyboard. Disabling clears focus and sets an empty hint.
	 * setLabel then stores the field text, so unchecking empties szTitle right away.
	 */
	private void setChartLabelEnabled(EditText label, boolean enabled) {
		label.setEnabled(enabled);
		
		if(enabled) {
			label.requestFocus();
			label.setHint(null);
			if(label == m_oTitleMoreEdit) {
				label.setText(R.string.string_panel_chart_title);
				label.selectAll();
			}
		}
		else {
			label.clearFocus();
			label.setHint(R.string.dm_empty);
		}
		setLabel(label.getId(), label.getText().toString());
		
		if(enabled) {
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			if(imm != null) {
				imm.showSoftInput(label, 0, null);
			}
		}
	}
	
	private void init() {
		m_oTitleCheckOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setChartLabelEnabled(m_oTitleMoreEdit, isChecked);
			}
		});

		OnMoreEditorActionListener moreEditorActionListener = new OnMoreEditorActionListener();
		m_oTitleMoreEdit.setOnEditorActionListener(moreEditorActionListener);

		OnMoreEditorFocusChangeListener moreEditorFocusChangeListener = new OnMoreEditorFocusChangeListener();
		m_oTitleMoreEdit.setOnFocusChangeListener(moreEditorFocusChangeListener);

		OnMoreEditorKeyListener moreEditorKeyListener = new OnMoreEditorKeyListener();
		m_oTitleMoreEdit.setOnKeyListener(moreEditorKeyListener);
	}
	
	private class OnMoreEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView view, int nActionId, KeyEvent kEvent) {
			// Returns false so the editor still runs its own handling of the action after the text
			// is stored.
			if(nActionId == EditorInfo.IME_ACTION_DONE || kEvent != null && kEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				setLabel(view.getId(), ((EditText)view).getText().toString());
			return false;
		}
	}
	
	private class OnMoreEditorFocusChangeListener implements View.OnFocusChangeListener {
		@Override
		public void onFocusChange(View view, boolean bFocus) {
			if(!bFocus)
				setLabel(view.getId(), ((EditText)view).getText().toString());
		}
	}
	
	private class OnMoreEditorKeyListener implements View.OnKeyListener {
		@Override
		public boolean onKey(View view, int nKeyCode, KeyEvent kEvent) {
			boolean consumed = false;
			// Back is consumed on both down and up; only the release stores the text and then goes
			// back through the activity.
			if(nKeyCode == KeyEvent.KEYCODE_BACK) {
				if(kEvent.getAction() == KeyEvent.ACTION_UP) {
					setLabel(view.getId(), ((EditText)view).getText().toString());
					getActivity().onBackPressed();
				}
				consumed = true;
			}
			
			return consumed;
		}
	}
	
	/**
	 * A non-empty saved title, e.g. "Q3 Results", is shown with the box checked and the field
	 * enabled; an empty one leaves the field empty, unchecked and disabled.
	 */
	private void updateUI() {
		boolean bShowTitle = false;
		
		// Chart Title 설정 체크.
		String title = property.szTitle;
		if(!title.equalsIgnoreCase("")) 
			bShowTitle = true;
		m_oTitleMoreEdit.setText(title);

		m_oTitleCheckOnOff.setChecked( bShowTitle );
		m_oTitleMoreEdit.setEnabled(bShowTitle);
	}
	
	// Mask bit 2 marks the chart title.
	private void setLabel(int a_id, String a_strValue) {
		// Keeps bit 2 set while the box is checked and a title is already stored, whichever view
		// id the call comes from.
		if(m_oTitleCheckOnOff.isChecked() && property.szTitle.length() > 0) 
			chartMaskType = chartMaskType | 2;
		
		if(a_id == R.id.title_more_edit) {
			if(m_oTitleCheckOnOff.isChecked()) {
				// Non-empty text sets szTitle and bit 2. Empty text while checked clears the
				// title, e.g. erasing "Sales" first sets bit 2 above, then gives szTitle "" and
				// mask 0.
				if(a_strValue.length() > 0) {
					property.szTitle = a_strValue;
					chartMaskType = chartMaskType | 2;
				}
				else {
					property.szTitle = "";
					chartMaskType = chartMaskType & ~2;
				}
			}
			else {
				property.szTitle = "";
				chartMaskType = chartMaskType & ~ 2;
			}
		}
	}
}
