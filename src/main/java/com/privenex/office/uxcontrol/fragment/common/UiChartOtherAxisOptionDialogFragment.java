/*
 * Dialog that edits a chart's axis options: whether axis labels and the Y-axis line are shown, a
 * logarithmic Y axis, and the X and Y label slopes. initLayout binds the check boxes and both
 * slope spinners, then updateUI copies the current common chart property from the core interface
 * singleton into the widgets and into the pending fields. The check-box listener and
 * onItemSelected keep those pending fields in step with the user, and nothing reaches the chart
 * until onOKButtonClick writes all of them back and calls setChartAxesInfo. The bUpdateUI flag
 * mutes the check-box listener while updateUI sets the boxes itself.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreChartProperty.ChartAxis;
import com.privenex.office.evengine.CoCoreChartProperty.ChartAxisShow;
import com.privenex.office.evengine.CoCoreChartProperty.ChartProperty;
import com.privenex.office.evengine.CoCoreChartProperty.WordSlideChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseDialogFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

import java.util.ArrayList;

public class UiChartOtherAxisOptionDialogFragment extends UiCommonBaseDialogFragment implements
		View.OnKeyListener, AdapterView.OnItemSelectedListener {

	/**
	 * Chart type read in updateUI; updateUIAxis uses it to decide which option holders are
	 * visible.
	 */
	private CoCoreChartProperty.ChartTypeList		eChartType;
	
	private CheckBox m_oAxisLabelCheckOnOff;
	private CheckBox m_oAxisLineCheckOnOff;
	private CheckBox m_oYAxisLogCheckOnOff;
	private LinearLayout	m_oAxisXSlopeHolder;
	private LinearLayout	m_oAxisLabelHolder;
	private LinearLayout	m_oAxisLineLogHolder;
	
	private ArrayAdapter		m_oXAxisSlopeAdapters;						// 어댑터
	private ArrayList<String>	m_oXAxisLabelSlopeLists = null;
	private ArrayAdapter		m_oYAxisSlopeAdapters;						// 어댑터
	private ArrayList<String>	m_oYAxisLabelSlopeLists = null;
	/**
	 * Both spinners list the same five angles, so a spinner position is also the slope index that
	 * is sent to the core.
	 */
	private Spinner				m_nXAxisLabelSlopeSpinner;
	private Spinner				m_nYAxisLabelSlopeSpinner;
	/**
	 * Slope index from 0 to 4, equal to the spinner position in the list "-90", "-45", "0", "45",
	 * "90"; for example, index 3 shows "45". Only onItemSelected assigns these two fields.
	 */
	private int					m_nXAxisSlope;
	private int					m_nYAxisSlope;
	/**
	 * True while updateUI pushes saved values into the check boxes, so OnOffCheckedChangeListener
	 * returns early and does not treat those calls as user edits.
	 */
	private boolean				bUpdateUI = false;
	
	/**
	 * Pending states that are copied to the chart property only when OK is pressed.
	 */
	private boolean isAxisLabelChecked;
	private boolean isAxisLineChecked;
	private boolean isAxisYAxisChecked;
	
	public static UiChartOtherAxisOptionDialogFragment newInstance() {
		UiChartOtherAxisOptionDialogFragment oFragment = new UiChartOtherAxisOptionDialogFragment();
		
		return oFragment;
	}	
	
	@Override
	protected int getDialogWidth() {
		return 360;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.frame_page_property_chart_axis_other_option;
	}
	
	@Override
	protected void onOKButtonClick() {
		// Every pending value is written into the shared property before setChartAxesInfo, so that
		// call receives the property with all masks already set.
		CoCoreChartProperty.CommonChartProperty oProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();
		
		// One check box drives both the X and Y label masks, so labels are shown or hidden on both
		// axes together.
		CoCoreFunctionInterface.getInstance().setChartLayoutAxisMask(oProperty, ChartAxisShow.X_Axis_Label, isAxisLabelChecked);
		CoCoreFunctionInterface.getInstance().setChartLayoutAxisMask(oProperty, ChartAxisShow.Y_Axis_Label, isAxisLabelChecked);
		
		CoCoreFunctionInterface.getInstance().setChartLabelSlopeMask(oProperty, ChartAxis.X, m_nXAxisSlope);
		CoCoreFunctionInterface.getInstance().setChartLabelSlopeMask(oProperty, ChartAxis.Y, m_nYAxisSlope);
		
		CoCoreFunctionInterface.getInstance().setChartLayoutAxisMask(oProperty, ChartAxisShow.Y_Axis_Line, isAxisLineChecked);
		
		// Only the sheet editor activity also receives the log flag through setChartLogYAxis;
		// other hosts get it only through the Y_log mask below.
		if ( getActivity() instanceof UxSheetEditorActivity ) {
			((UxSheetEditorActivity)getActivity()).setChartLogYAxis(isAxisYAxisChecked);
		} 
		CoCoreFunctionInterface.getInstance().setChartLayoutAxisMask(oProperty, ChartAxisShow.Y_log, isAxisYAxisChecked);
		
		CoCoreFunctionInterface.getInstance().setChartAxesInfo(oProperty);
		// OK closes this dialog and then the navigation controller as well, whereas cancel closes
		// only this dialog.
		dismiss();
		UiNavigationController.getInstance().dismiss();
	}
	
	@Override
	protected void onCancelButtonClick() {
		// The pending fields are dropped and the chart property is left as it was.
		dismiss();		
	}	

	@Override
	protected String getTitleString(Context context) {
		return context.getString(R.string.string_chart_element_axis_other_axis_option);
	}

	@Override
	protected void initLayout(Dialog dialog) {
		// mView must already hold the layout inflated from getLayoutId, or these lookups return
		// null.
		m_oAxisLabelCheckOnOff	= (CheckBox)mView.findViewById(R.id.axis_label_onoff_check);
		m_oAxisLineCheckOnOff	= (CheckBox)mView.findViewById(R.id.axis_line_onoff_check);
		m_oYAxisLogCheckOnOff	= (CheckBox)mView.findViewById(R.id.y_axis_log_onoff_check);
		m_oAxisXSlopeHolder		= (LinearLayout)mView.findViewById(R.id.x_axis_slope_holder);
		m_oAxisLabelHolder		= (LinearLayout)mView.findViewById(R.id.axis_label_holder);
		m_oAxisLineLogHolder	= (LinearLayout)mView.findViewById(R.id.axis_line_log_holder);
		
		// The spinners must exist before updateUI runs, because it selects the saved slope indices
		// and enables or disables them.
		initXAxisLabelSlopeSpinner();
		initYAxisLabelSlopeSpinner();
		
		// A single listener instance serves all three boxes and tells them apart by view id.
		OnOffCheckedChangeListener checkBoxListener	= new OnOffCheckedChangeListener();
		
		m_oAxisLabelCheckOnOff.setOnCheckedChangeListener(checkBoxListener);
		m_oAxisLineCheckOnOff.setOnCheckedChangeListener(checkBoxListener);
		m_oYAxisLogCheckOnOff.setOnCheckedChangeListener(checkBoxListener);
		
		// The key listener lets the Space key toggle a focused box.
		m_oAxisLabelCheckOnOff.setOnKeyListener(this);
		m_oAxisLineCheckOnOff.setOnKeyListener(this);
		m_oYAxisLogCheckOnOff.setOnKeyListener(this);
		
		// updateUI runs after the listeners are attached, which is why it raises bUpdateUI while
		// it sets the boxes.
		updateUI();
	}
	
	/**
	 * Mirrors user clicks on the three check boxes into the pending booleans; the label box also
	 * enables or disables both slope spinners.
	 */
	private final class OnOffCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {											
			if (bUpdateUI)
			return;
			
			if (buttonView.getId()		== R.id.axis_label_onoff_check) {
				isAxisLabelChecked = isChecked;
				// Unchecking labels only disables the spinners and keeps their selection, so the
				// current slopes are still written on OK.
				if (m_oAxisLabelCheckOnOff.isChecked() != true) {
					m_nXAxisLabelSlopeSpinner.setEnabled(false);
					m_nYAxisLabelSlopeSpinner.setEnabled(false);
				} else {
					m_nXAxisLabelSlopeSpinner.setEnabled(true);
					m_nYAxisLabelSlopeSpinner.setEnabled(true);
				}
			} else if (buttonView.getId()	== R.id.axis_line_onoff_check) {
				isAxisLineChecked = isChecked;
			} else if (buttonView.getId()	== R.id.y_axis_log_onoff_check) {
				isAxisYAxisChecked = isChecked;
			}
		}
	}
	
	 /**
	  * Builds the X slope spinner over five angle strings, with position 0 showing "-90" and
	  * position 4 showing "90". The closed spinner uses sheet_sort_spinner_item, and the dropdown
	  * rows come from getDropDownView.
	  */
	 public void initXAxisLabelSlopeSpinner() {
		 // 리스트
		 m_oXAxisLabelSlopeLists = new ArrayList<String>();
		 m_oXAxisLabelSlopeLists.add("-90");
		 m_oXAxisLabelSlopeLists.add("-45");
		 m_oXAxisLabelSlopeLists.add("0");
		 m_oXAxisLabelSlopeLists.add("45");
		 m_oXAxisLabelSlopeLists.add("90");
	 
		 // 어댑터 생성
		 m_oXAxisSlopeAdapters = new ArrayAdapter<String>(getActivity(), R.layout.sheet_sort_spinner_item, R.id.textview_spinner, m_oXAxisLabelSlopeLists)
		 { 
			// Reuses convertView when one is given and otherwise inflates a dropdown row, then
			// sets its text from the list entry at position.
			public View getDropDownView(int position, View convertView, ViewGroup parent) 
			{
				View view = convertView;
				if( view == null )
				{
					view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_sort_spinner_textview, parent, false);
				} // end if
		
				TextView oTextView = (TextView)view.findViewById(R.id.textview_in_sort_spinner);
				oTextView.setText(m_oXAxisLabelSlopeLists.get(position));
				return view;
			} // end getDropDownView ( )
		 };
	
		 m_nXAxisLabelSlopeSpinner = (Spinner)mView.findViewById(R.id.x_label_slope_spinner);
		 m_nXAxisLabelSlopeSpinner.setAdapter(m_oXAxisSlopeAdapters);
	     m_nXAxisLabelSlopeSpinner.setOnItemSelectedListener(this);		 
	 }
	     
	/**
	 * Builds the Y slope spinner the same way as the X one, with the same five angles and this
	 * fragment as the selection listener.
	 */
	public void initYAxisLabelSlopeSpinner() {
		// 리스트
		m_oYAxisLabelSlopeLists = new ArrayList<String>();
		m_oYAxisLabelSlopeLists.add("-90");
		m_oYAxisLabelSlopeLists.add("-45");
		m_oYAxisLabelSlopeLists.add("0");
		m_oYAxisLabelSlopeLists.add("45");
		m_oYAxisLabelSlopeLists.add("90");
		
		
		// 어댑터 생성
		m_oYAxisSlopeAdapters = new ArrayAdapter<String>(getActivity(), R.layout.sheet_sort_spinner_item, R.id.textview_spinner, m_oYAxisLabelSlopeLists)
		{ 
			public View getDropDownView(int position, View convertView, ViewGroup parent) 
			{
				View view = convertView;
				if( view == null )
				{
					view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_sort_spinner_textview, parent, false);
				} // end if

				TextView oTextView = (TextView)view.findViewById(R.id.textview_in_sort_spinner);
				oTextView.setText(m_oXAxisLabelSlopeLists.get(position));
				return view;
			} // end getDropDownView()
		};
		
		m_oYAxisLabelSlopeLists = new ArrayList<String>();
		m_oYAxisLabelSlopeLists.add("-90");
		m_oYAxisLabelSlopeLists.add("-45");
		m_oYAxisLabelSlopeLists.add("0");
		m_oYAxisLabelSlopeLists.add("45");
		m_oYAxisLabelSlopeLists.add("90");
		
		m_nYAxisLabelSlopeSpinner = (Spinner)mView.findViewById(R.id.y_label_slope_spinner);
		m_nYAxisLabelSlopeSpinner.setAdapter(m_oYAxisSlopeAdapters);	
		m_nYAxisLabelSlopeSpinner.setOnItemSelectedListener(this);
	}
	 
	/**
	 * Loads the saved axis settings into the widgets and pending fields; bUpdateUI stays true for
	 * the whole method so that the check-box listener ignores these changes.
	 */
	private void updateUI() {
		bUpdateUI = true;

		CoCoreChartProperty.CommonChartProperty oProperty = CoCoreFunctionInterface.getInstance().getCommonChartProperty();

		// When getCurrentDocType() returns 2, the chart type comes from getChartProperty(); any
		// other value reads it from getWordSlideChartProperty().
		if(CoCoreFunctionInterface.getInstance().getCurrentDocType() == 2) {
			ChartProperty prop = CoCoreFunctionInterface.getInstance().getChartProperty();
			eChartType = prop.getChartTypeList();
		} else {
			WordSlideChartProperty prop = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
			eChartType = prop.getChartTypeList();
		}

		// Holder visibility is set from the chart type before the check boxes are filled.
		updateUIAxis();
		boolean bDataLabelRadio = updateUIDataLabel();

		if (bDataLabelRadio == true) {
			 // The label box is read from the X_Axis_Label mask only, although OK writes both the
			 // X and Y label masks from it.
			 m_oAxisLabelCheckOnOff.setChecked(CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.X_Axis_Label));
			 isAxisLabelChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.X_Axis_Label);
		} else {
			m_oAxisLabelCheckOnOff.setChecked(CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.X_Axis_Label));
			isAxisLabelChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.X_Axis_Label);
		}
		
		// The saved slope indices are loaded into the spinners whether labels are on or off; the
		// spinners are only disabled when labels are off.
		if (m_oAxisLabelCheckOnOff.isChecked() != true) {
			m_nXAxisLabelSlopeSpinner.setEnabled(false);
			m_nYAxisLabelSlopeSpinner.setEnabled(false);
			
			m_nXAxisLabelSlopeSpinner.setSelection(CoCoreFunctionInterface.getInstance().getIndexChartLabelSlope(oProperty, ChartAxis.X));
			m_nYAxisLabelSlopeSpinner.setSelection(CoCoreFunctionInterface.getInstance().getIndexChartLabelSlope(oProperty, ChartAxis.Y));
		} else {
			m_nYAxisLabelSlopeSpinner.setEnabled(true);
			m_nYAxisLabelSlopeSpinner.setEnabled(true);
			
			m_nXAxisLabelSlopeSpinner.setSelection(CoCoreFunctionInterface.getInstance().getIndexChartLabelSlope(oProperty, ChartAxis.X));
			m_nYAxisLabelSlopeSpinner.setSelection(CoCoreFunctionInterface.getInstance().getIndexChartLabelSlope(oProperty, ChartAxis.Y));
		}
		
		// The line and log boxes are filled from their own masks, and the matching pending
		// booleans get the same values.
		m_oAxisLineCheckOnOff.setChecked(CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.Y_Axis_Line));
		isAxisLineChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.Y_Axis_Line);
		
		m_oYAxisLogCheckOnOff.setChecked(CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.Y_log));
		isAxisYAxisChecked = CoCoreFunctionInterface.getInstance().haveChartLayoutAxis(oProperty, ChartAxisShow.Y_log);
		
		// Cleared so that later clicks reach the pending fields again.
		bUpdateUI = false;
	}
	
	/**
	 * Radar shows the label and line/log holders but hides the X slope holder. Pie, 3D pie and
	 * doughnut hide the label and line/log holders. Every other type shows both. Only the radar
	 * case touches the X slope holder.
	 */
	private void updateUIAxis() {
		switch(eChartType) {
		case Radar:
			m_oAxisLabelHolder.setVisibility(View.VISIBLE);
			m_oAxisLineLogHolder.setVisibility(View.VISIBLE);
			m_oAxisXSlopeHolder.setVisibility(View.GONE);
			break;
	
		case Pie:
		case Pie_3d:
		case Doughnut:
			m_oAxisLabelHolder.setVisibility(View.GONE);
			m_oAxisLineLogHolder.setVisibility(View.GONE);
			break;

		default:
			m_oAxisLabelHolder.setVisibility(View.VISIBLE);
			m_oAxisLineLogHolder.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Returns true only for the eight listed chart types, and false for radar, doughnut and every
	 * other type.
	 */
	private boolean updateUIDataLabel() {
		boolean bDataLabelRadioShow = false;
		switch(eChartType) {
		case Pie:
		case Verticalbar:
		case Horizontalbar:
		case Stacked_Verticalbar:
		case Stacked_Horizontalbar:
		case Line:
		case Pie_3d:
		case Scatter:
			bDataLabelRadioShow = true;
			break;
		default:
			bDataLabelRadioShow = false;
			break;
		}

		return bDataLabelRadioShow;
	}
	
	/**
	 * Sets the clickable state on each child view the spinners currently hold.
	 */
	private void setAxisSlopEnable(boolean a_bEnable) {
		for (int i = 0; i < m_nXAxisLabelSlopeSpinner.getChildCount(); i++) {
			m_nXAxisLabelSlopeSpinner.getChildAt(i).setClickable(a_bEnable);
		}
		for (int i = 0; i < m_nYAxisLabelSlopeSpinner.getChildCount(); i++) {
			m_nYAxisLabelSlopeSpinner.getChildAt(i).setClickable(a_bEnable);
		}
	}
	
	/**
	 * Space on key-down flips a focused check box and consumes the event. The flip goes through
	 * setChecked, so the shared listener updates the pending flag just as a tap would. Every other
	 * key returns false and keeps its default handling.
	 */
	@Override
	public boolean onKey(View view, int keycode, KeyEvent keyEvent) {
		boolean ret = false;
		if (keyEvent.getAction() == KeyEvent.ACTION_DOWN ) {
			switch(keycode) {
			case KeyEvent.KEYCODE_SPACE:
				if (view instanceof CheckBox) {
					CheckBox oCheckBox = (CheckBox)view;
					boolean bChecketed = oCheckBox.isChecked();
					oCheckBox.setChecked(!bChecketed);
					ret = true;
				}
				break;
			}
		}
		
		return ret;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Only the X spinner id selects the X field; any other spinner updates the Y slope.
		// Positions 0 to 4 are copied unchanged, and any other position leaves the value as it
		// was.
		if (parent.getId() == R.id.x_label_slope_spinner) {	
			switch(position)
			{
			case 0:
				m_nXAxisSlope = 0;
				break;
			case 1:
				m_nXAxisSlope = 1;
				break;
			case 2:
				m_nXAxisSlope = 2;
				break;
			case 3:
				m_nXAxisSlope = 3;
				break;
			case 4:
				m_nXAxisSlope = 4;
				break;
			}
		}
		else {
			switch(position)
			{
			case 0:
				m_nYAxisSlope = 0;
				break;
			case 1:
				m_nYAxisSlope = 1;
				break;
			case 2:
				m_nYAxisSlope = 2;
				break;
			case 3:
				m_nYAxisSlope = 3;
				break;
			case 4:
				m_nYAxisSlope = 4;
				break;
			}
		}
	}

	/**
	 * Nothing is done on an empty selection, so the last slope index is kept.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}


}
