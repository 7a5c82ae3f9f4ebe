/*
 * Edits the horizontal and vertical axis titles of the current chart in a dialog with one checkbox
 * and one text field per axis. initLayout finds the views, loads the engine's title property,
 * fills the views from it through updateUI, and only then attaches listeners in init. Each
 * checkbox change, IME done or Enter, focus loss or back-key release pushes the field text into
 * the loaded property through setLabel, which also keeps bits 4 and 8 of chartMaskType in step.
 * onOKButtonClick writes each axis's show flag to the engine and, for checked axes, the current
 * field text, then closes this dialog and the navigation popup.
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

import java.util.ArrayList;

public class UiChartElementAxisTitleFragment extends UiCommonBaseDialogFragment  {

	private CheckBox m_oXaxisCheckOnOff = null;
	private CheckBox m_oYaxisCheckOnOff = null;
	
	private EditText m_oXAxisMoreEdit;
	private EditText m_oYAxisMoreEdit;
	
	private boolean isXAxisCheck = false;
	private boolean isYAxisCheck = false;
	
	static final int X_AXIS = 0;
	static final int Y_AXIS = 1;
	private int chartMaskType = 0;
	
	/**
	 * Object returned by getChartTitle; setLabel writes szXAxis and szYAxis into it directly.
	 */
	CoCoreChartProperty.CommonChartProperty property;
	private ArrayList<String> m_oAppliedAreaLists = null;
	
	public static UiChartElementAxisTitleFragment newInstance() {
        return new UiChartElementAxisTitleFragment();
    }
	
    @Override
    protected int getDialogWidth() { 
    	return 360;
    }
	
	@Override
	protected int getLayoutId() {
		return R.layout.p7_frame_page_property_chart_axis_title;
	}

	@Override
	protected boolean isShowAsActivityOnPhoneUI() {
		return true;
	}
	
	@Override
	protected void onOKButtonClick() {
		// Both show flags are written whatever their value, so an unchecked box sends false for
		// that axis title.
		CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.X_Axis_Title, m_oXaxisCheckOnOff.isChecked());
		CoCoreFunctionInterface.getInstance().setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow.Y_Axis_Title, m_oYaxisCheckOnOff.isChecked());
		// Title text is sent to the engine only for checked axes.
		if( m_oXaxisCheckOnOff.isChecked() )
			CoCoreFunctionInterface.getInstance().setChartXTitle( m_oXAxisMoreEdit.getText().toString() );
		if( m_oYaxisCheckOnOff.isChecked() )
			CoCoreFunctionInterface.getInstance().setChartYTitle( m_oYAxisMoreEdit.getText().toString() );
		
		// Closes this dialog first and then the navigation popup behind it.
		dismiss();
		UiNavigationController.getInstance().dismiss();
	}

	@Override
	protected void onCancelButtonClick() {
		dismiss();
	}

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_panel_chart_axis_title);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		m_oXaxisCheckOnOff = (CheckBox)mView.findViewById( R.id.x_axis_onoff_check);
		m_oYaxisCheckOnOff = (CheckBox)mView.findViewById( R.id.y_axis_onoff_check);
		m_oXAxisMoreEdit = (EditText)mView.findViewById( R.id.x_axis_more_edit );
		m_oYAxisMoreEdit = (EditText)mView.findViewById( R.id.y_axis_more_edit );
		
		// Must be loaded before updateUI, which reads szXAxis and szYAxis from it.
		property = CoCoreFunctionInterface.getInstance().getChartTitle();
		
		// updateUI runs before init so that its setChecked calls fire no listener; in the other
		// order, a loaded title would trigger setChartLabelEnabled and be replaced by the default
		// caption.
		updateUI();
		init();
	}
	
	/**
	 * Turning a field on focuses it, fills it with the default axis-title caption selected for
	 * overwrite, and opens the soft keyboard. Turning it off clears focus and shows an empty hint.
	 * Either way setLabel runs with the field's text, so the property follows the checkbox at
	 * once.
	 */
	private void setChartLabelEnabled(EditText label, boolean enabled) {
		label.setEnabled(enabled);
		
		if(enabled) {
			label.requestFocus();
			label.setHint(null);
			// True for both fields that init passes in, so enabling always replaces any typed text
			// with the caption.
			if(label == m_oXAxisMoreEdit || label == m_oYAxisMoreEdit) {
				label.setText(R.string.string_panel_chart_axis_title);
				label.selectAll();
			}
		} else {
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
		m_oXaxisCheckOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setChartLabelEnabled(m_oXAxisMoreEdit, isChecked);
				isXAxisCheck = isChecked;
			}
		});
		m_oYaxisCheckOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				setChartLabelEnabled(m_oYAxisMoreEdit, isChecked);
				isYAxisCheck = isChecked;
			}
		});

		TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int nActionId, KeyEvent kEvent) {
				// Done from the soft keyboard, or a hardware Enter key, stores the text; returning
				// false leaves the editor's default handling in place.
				if(nActionId == EditorInfo.IME_ACTION_DONE || kEvent != null && kEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
					setLabel(view.getId(), ((EditText)view).getText().toString());
				return false;
			}
		};
		m_oXAxisMoreEdit.setOnEditorActionListener(editorActionListener);
		m_oYAxisMoreEdit.setOnEditorActionListener(editorActionListener);

		View.OnFocusChangeListener editorFocusChangeListner = new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean bFocus) {
				// Leaving a field also stores its text, so moving between the two fields keeps
				// both values.
				if(!bFocus)
					setLabel(view.getId(), ((EditText)view).getText().toString());
			}
		};
		m_oXAxisMoreEdit.setOnFocusChangeListener(editorFocusChangeListner);
		m_oYAxisMoreEdit.setOnFocusChangeListener(editorFocusChangeListner);

		OnMoreEditorKeyListener moreEditorKeyListener = new OnMoreEditorKeyListener();
		m_oXAxisMoreEdit.setOnKeyListener(moreEditorKeyListener);
		m_oYAxisMoreEdit.setOnKeyListener(moreEditorKeyListener);
	}
	
	private class OnMoreEditorKeyListener implements View.OnKeyListener {
		@Override
		public boolean onKey(View view, int nKeyCode, KeyEvent kEvent) {
			boolean consumed = false;
			// Back is consumed on both down and up so the field handles it alone; only the release
			// stores the text and then asks the activity to go back.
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
	 * A null title leaves its field as laid out, with the checkbox off and the field disabled. An
	 * empty title leaves the field empty, unchecked and disabled. Any other text, e.g. "Sales", is
	 * shown, checked and enabled.
	 */
	private void updateUI() {
		boolean bXAxisTitle = false;
		boolean bYAxisTitle = false;
		
		String xAxis = property.szXAxis;
		String yAxis = property.szYAxis;
		
		if(xAxis != null) {
			if(!xAxis.equalsIgnoreCase("")) 
				bXAxisTitle = true;
			if(xAxis.length() == 0)
				xAxis = "";
			
			m_oXAxisMoreEdit.setText(xAxis);
		}
		
		if( yAxis != null ) {
			if(!yAxis.equalsIgnoreCase(""))
				bYAxisTitle = true;
			if(yAxis.length() == 0)
				yAxis = "";
			
			m_oYAxisMoreEdit.setText(yAxis);
		}
		
		m_oXaxisCheckOnOff.setChecked( bXAxisTitle );
		m_oYaxisCheckOnOff.setChecked( bYAxisTitle );
		
		m_oXAxisMoreEdit.setEnabled(bXAxisTitle);
		m_oYAxisMoreEdit.setEnabled(bYAxisTitle);
	}
	
	// Mask bit 4 marks the X axis title, bit 8 the Y axis title.
	private void setLabel(int a_id, String a_strValue) {
		// Before the edit is applied, a checked axis whose stored title is non-empty gets its bit
		// set, so one call can set the bits for both axes.
		if(m_oXaxisCheckOnOff.isChecked() && property.szXAxis.length() > 0) 
			chartMaskType = chartMaskType | 4;
		if(m_oYaxisCheckOnOff.isChecked() && property.szYAxis.length() > 0)
			chartMaskType = chartMaskType | 8;
		
		// For the field that sent the text, a checked box stores it, e.g. "Sales" with mask 0
		// gives szXAxis "Sales" and mask 4. An unchecked box clears the title and bit 4, so 12
		// becomes 8.
		if(a_id == R.id.x_axis_more_edit) {
			if(m_oXaxisCheckOnOff.isChecked()) {
				property.szXAxis = a_strValue;
				chartMaskType = chartMaskType | 4;
			}
			else {
				property.szXAxis = "";
				chartMaskType = chartMaskType & ~4;
			}
		}
		
		if(a_id == R.id.y_axis_more_edit) {
			if(m_oYaxisCheckOnOff.isChecked()) {
				property.szYAxis = a_strValue;
				chartMaskType = chartMaskType | 8;
			}
			else {
				property.szYAxis = "";
				chartMaskType = chartMaskType & ~8;
			}
		}
	}
}
