/*
 * Edits a paragraph's line spacing in detail, using a spinner of spacing kinds and three
 * horizontal number pickers for line spacing, space before and space after. init reads the
 * document type and current paragraph info once, builds the spinner list and sets up the pickers.
 * For a converted document type of 6 the kinds are by character, minimum, fixed and margin; for
 * every other type they are minimum, fixed and multiple. Choosing a kind goes through
 * m_SpacingTypeMap to a LineSpacingType, then initLineSpaceWheel resets the line picker's range,
 * step, formatter and label. Every picker change is written to the core at once, using the same
 * integer codes that init reads from a_LineSpace: 0 margin, 1 by character, 2 fixed, 3 minimum and
 * 4 multiple.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker.UniversialButtonType;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UiHomeSpacingOptionFragment extends UiCommonBaseFragment implements AdapterView.OnItemSelectedListener, UiHorizontalNumberPicker.OnValueChangeListener  {

	private	View mView;
	private	Spinner	m_nLineSpacingSpinner;
	private ArrayList<String> m_oLineSpacingLists = null;
	private UiHorizontalNumberPicker m_npLineSpacing = null;
	private UiHorizontalNumberPicker m_npBefore = null;
	private UiHorizontalNumberPicker m_npAfter = null;
	private TextView mTvLineSpace;
	private EV.PARAATT_INFO	oInfo;
	/**
	 * Maps spinner position to LineSpacingType ordinal. Example: in the four-entry list, position
	 * 3 maps to MARGIN's ordinal 4.
	 */
	private HashMap<Integer, Integer> m_SpacingTypeMap = null;
	/**
	 * Loaded from paragraph info by initLineSpaceWheel for the point and percent kinds;
	 * m_oCurrMultiple holds the value for MULTIPLE.
	 */
	private int m_oCurrPT;
	private double m_oCurrMultiple;
	/**
	 * Read by onValueChange to choose the type code sent with a line-spacing change.
	 */
	private LineSpacingType m_nSpacingType;
	/**
	 * Set to true by init; it makes onItemSelected ignore the first callback, which the spinner
	 * delivers for its initial selection.
	 */
	private Boolean isFirst;
	/**
	 * Rounds to the nearest integer, so 12.6 shows as "13"; used for the before and after pickers.
	 */
	UiHorizontalNumberPicker.Formatter m_oFormatterPt = new UiHorizontalNumberPicker.Formatter(){

		@Override
		public String format(float value) {
			return Integer.toString(Math.round(value));
		}
	 };

	 /**
	  * Truncates toward zero, so 12.6 shows as "12".
	  */
	 UiHorizontalNumberPicker.Formatter m_oFormatterPercent = new UiHorizontalNumberPicker.Formatter(){

		@Override
		public String format(float value) {
			return Integer.toString((int)value);
		}
	 };
	
	/**
	 * The ordinals are stored in the spinner tables and mapped back through values(), so
	 * reordering these constants changes which kind each row means.
	 */
	public enum LineSpacingType {
		MIN,
		FIX,
		MULTIPLE,
		BYCHARACTER,
		MARGIN
	}
	
	private int[][] LineSpacingSpinnerList;
	
	/**
	 * Each row is {LineSpacingType ordinal, label}; the row order is the spinner position order.
	 */
	private final int[][] wordLineSpacingSpinnerList = {
			{ LineSpacingType.MIN.ordinal(), R.string.string_text_linespace_minimum },
			{ LineSpacingType.FIX.ordinal(), R.string.string_text_linespace_fixing },
			{ LineSpacingType.MULTIPLE.ordinal(), R.string.string_text_linespace_multiple }
	};
	
	private final int[][] hwpLineSpacingSpinnerList = {
			{ LineSpacingType.BYCHARACTER.ordinal(), R.string.string_by_character},
			{ LineSpacingType.MIN.ordinal(), R.string.string_text_linespace_minimum },
			{ LineSpacingType.FIX.ordinal(), R.string.string_text_linespace_fixing },
			{ LineSpacingType.MARGIN.ordinal(), R.string.string_text_linespace_margin },
	};

	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_word_paragraph_spacing_linespacing_option);
	}

	public static UiHomeSpacingOptionFragment newInstance() {
		UiHomeSpacingOptionFragment oFragment = new UiHomeSpacingOptionFragment();
		
		return oFragment;
	}
	
	@Override
	protected int getPopupFragmentWidthFromChild() { return ViewGroup.LayoutParams.MATCH_PARENT; }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// init looks up views inside mView, so it must run after the inflate.
		mView = inflater.inflate(R.layout.po7_fragment_frame_spacing_option, container, false);
		init();
		return mView;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(isFirst) {
			isFirst = false;
		} else {
			// Converts the spinner position to an ordinal, and the bound check keeps values()[...]
			// in range.
			int nSelectedItem = m_SpacingTypeMap.get(position);
			if( nSelectedItem < LineSpacingType.values().length ) {
				LineSpacingType selectedItem = LineSpacingType.values()[nSelectedItem];

				// Each kind sets the current type, reconfigures the wheel with its type code and
				// label, then sets a starting value: 12 for minimum, fixed and margin, 3 for
				// multiple and 160 for by character.
				switch (selectedItem) {
					case MIN : {
						m_nSpacingType = LineSpacingType.MIN;
						initLineSpaceWheel(3);
						mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
						m_npLineSpacing.setLineSpaceValue(12);
						break;
					}
					case FIX: {
						m_nSpacingType = LineSpacingType.FIX;
						initLineSpaceWheel(2);
						mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
						m_npLineSpacing.setLineSpaceValue(12);
						break;
					}
					case MULTIPLE: {
						m_nSpacingType = LineSpacingType.MULTIPLE;
						initLineSpaceWheel(4);
						mTvLineSpace.setText(R.string.string_text_linespace_value_line);
						m_npLineSpacing.setLineSpaceMultipleValue(3);
						break;
					}
					case BYCHARACTER: {
						m_nSpacingType = LineSpacingType.BYCHARACTER;
						initLineSpaceWheel(1);
						mTvLineSpace.setText(R.string.string_text_linespace_value_percent);
						m_npLineSpacing.setLineSpaceValue(160);
						break;
					}
					case MARGIN: {
						m_nSpacingType = LineSpacingType.MARGIN;
						initLineSpaceWheel(0);
						mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
						m_npLineSpacing.setLineSpaceValue(12);
						break;
					}
				}
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
	
	/**
	 * Sets up the whole screen from a single read of paragraph info. The spinner selection and
	 * picker values come from oInfo, and listeners are attached last.
	 */
	public void init() {
		int docExtensionType = CoCoreFunctionInterface.getInstance().getDocumentExtType();
		oInfo = CoCoreFunctionInterface.getInstance().getParagraphInfo();
		isFirst = true;

		m_oLineSpacingLists = new ArrayList<String>();
		m_SpacingTypeMap = new HashMap<Integer, Integer>();

		// spinner item list 설정 (6: HWP 문서)
		int nDocType = CoCoreFunctionInterface.getInstance().convetToEvDocType(docExtensionType);
		if (nDocType == 6) {
			LineSpacingSpinnerList = hwpLineSpacingSpinnerList;
		} else {
			LineSpacingSpinnerList = wordLineSpacingSpinnerList;
		}
		
		// Builds the position map and the label list in step, so spinner label i and map key i
		// describe the same table row.
		for(int nIndex = 0; nIndex < LineSpacingSpinnerList.length; nIndex++) {
			m_SpacingTypeMap.put(nIndex, LineSpacingSpinnerList[nIndex][0]);
			m_oLineSpacingLists.add(getString(LineSpacingSpinnerList[nIndex][1]));
		}

		// Overrides only the dropdown rows so they use a different layout, reusing convertView
		// when the spinner supplies one.
		ArrayAdapter<String> LineSpacingadapter = new ArrayAdapter<String>(getActivity(),
																			R.layout.sheet_sort_spinner_item, R.id.textview_spinner, m_oLineSpacingLists) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View oView = convertView;
				if (null == oView) {
					LayoutInflater inflater = LayoutInflater.from(getActivity());
					oView = inflater.inflate(R.layout.sheet_sort_spinner_textview, parent, false);
				}
				TextView oTextView = (TextView) oView.findViewById(R.id.textview_in_sort_spinner);
				oTextView.setText(m_oLineSpacingLists.get(position));
				return oView;
			}
		};
		m_nLineSpacingSpinner = (Spinner)mView.findViewById(R.id.spinner_line_spacing);
		m_nLineSpacingSpinner.setAdapter(LineSpacingadapter);
		m_nLineSpacingSpinner.setOnItemSelectedListener(this);
		
		m_npLineSpacing = (UiHorizontalNumberPicker) mView.findViewById(R.id.np_linespacing);
		m_npBefore = (UiHorizontalNumberPicker) mView.findViewById(R.id.np_before);
		m_npAfter = (UiHorizontalNumberPicker) mView.findViewById(R.id.np_after);
		mTvLineSpace = (TextView) mView.findViewById(R.id.text_line_space);

		// Before and after pickers run from 0 to 316 with a variation value of 5.
		m_npBefore.setMinValue(0);
		m_npBefore.setMaxValue(316);
		m_npBefore .setVariationValue(5);
		m_npBefore.UpdateValues();

		m_npAfter.setMinValue(0);
		m_npAfter.setMaxValue(316);
		m_npAfter.setVariationValue(5);
		m_npAfter.UpdateValues();

		// Turns the stored spacing code into a kind and configures the wheel for it. Example: code
		// 4 gives MULTIPLE with the float formatter and the 0.25 step.
		if (oInfo.a_LineSpace == 3) {
			m_nSpacingType = LineSpacingType.MIN;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			initLineSpaceWheel(3);

		} else if (oInfo.a_LineSpace == 2) {
			m_nSpacingType = LineSpacingType.FIX;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			initLineSpaceWheel(2);

		} else if (oInfo.a_LineSpace == 4) {
			m_nSpacingType = LineSpacingType.MULTIPLE;
			m_npLineSpacing.setFormatter(m_oFloatPercentFomatter);
			initLineSpaceWheel(4);

		} else if (oInfo.a_LineSpace == 1) {
			m_nSpacingType = LineSpacingType.BYCHARACTER;
			m_npLineSpacing.setFormatter(m_oFloatPercentFomatter);
			mTvLineSpace.setText(R.string.string_text_linespace_value_percent);
			initLineSpaceWheel(1);
			
		}  else if (oInfo.a_LineSpace == 0) {
			m_nSpacingType = LineSpacingType.MARGIN;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			initLineSpaceWheel(0);
		}
		
		// Selects the spinner position whose mapped ordinal matches the current kind.
		m_nLineSpacingSpinner.setSelection(getSpacingType());
		// After 300 ms, reapplies the stored value to the line picker: as a float for MULTIPLE,
		// and truncated to int for the other kinds (15.7 becomes 15).
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if	( m_nSpacingType == LineSpacingType.MULTIPLE ){
					m_npLineSpacing.setLineSpaceMultipleValue((float) oInfo.a_LineSpaceValue);
				}
				else{
					m_npLineSpacing.setLineSpaceValue((int) oInfo.a_LineSpaceValue);
				}
			}
		 }, 300);
		
		// The values are set before the formatter is assigned, using the paragraph's top and
		// bottom spacing.
		m_npBefore.setValue(oInfo.a_ParaTopValue);
		m_npBefore.setFormatter(m_oFormatterPt);
		m_npAfter.setValue(oInfo.a_ParaBottomValue);
		m_npAfter.setFormatter(m_oFormatterPt);
	 
		// Listeners are registered only after the initial setValue calls above, so those calls
		// cannot reach onValueChange from here.
		m_npLineSpacing.setOnValueChangedListener(this);
		m_npBefore.setOnValueChangedListener(this);
		m_npAfter.setOnValueChangedListener(this);

		m_npLineSpacing.setUniversialButtonType(UniversialButtonType.None);
		m_npBefore.setUniversialButtonType(UniversialButtonType.None);
		m_npAfter.setUniversialButtonType(UniversialButtonType.None);
	}
	
	/**
	 * Reads paragraph info again instead of using the field, so each call starts from the core's
	 * current value. Cases 0, 2 and 3 use an integer point scale from 0 to 200 with step 1. Case 1
	 * uses a percent scale from 0 to 500. Case 4 uses multiples from 0 to 132 in steps of 0.25
	 * with the Point button type.
	 */
	private void initLineSpaceWheel(final int nType) {
		EV.PARAATT_INFO oInfo = CoCoreFunctionInterface.getInstance().getParagraphInfo();
		switch( nType ){
			case 0:	// margin
			{
				m_oCurrPT = (int) oInfo.a_LineSpaceValue;
				m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
				m_npLineSpacing.setMinValue(0);
				m_npLineSpacing.setMaxValue(200);
				m_npLineSpacing.setUniversialButtonType(UniversialButtonType.None);
				m_npLineSpacing .setStep(1);
				m_npLineSpacing.setVariationValue(1);
				m_npLineSpacing.UpdateValues();
				
				m_npLineSpacing.setLineSpaceValue(m_oCurrPT);
				mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
			}
				break;
			case 1:	// 문자 단위 %
			{
				m_oCurrPT = (int) oInfo.a_LineSpaceValue;
				m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
				m_npLineSpacing.setMinValue(0);
				m_npLineSpacing.setMaxValue(500);
				m_npLineSpacing .setStep(1);
				m_npLineSpacing.setVariationValue(1);
				m_npLineSpacing.UpdateValues();
				
				// Unlike the point cases, this case passes the truncated value through
				// setLineSpaceMultipleValue.
				m_npLineSpacing.setLineSpaceMultipleValue(m_oCurrPT);
				mTvLineSpace.setText(R.string.string_text_linespace_value_percent);
				
			}
				break;
			case 2:	// fix
			{
				m_oCurrPT = (int) oInfo.a_LineSpaceValue;
				m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
				m_npLineSpacing.setMinValue(0);
				m_npLineSpacing.setMaxValue(200);
				m_npLineSpacing.setUniversialButtonType(UniversialButtonType.None);
				m_npLineSpacing .setStep(1);
				m_npLineSpacing.setVariationValue(1);
				m_npLineSpacing.UpdateValues();
				
				m_npLineSpacing.setLineSpaceValue(m_oCurrPT);
				mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
			}
				break;
			case 3:	// min
			{
				m_oCurrPT = (int) oInfo.a_LineSpaceValue;
				m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
				m_npLineSpacing.setMinValue(0);
				m_npLineSpacing.setMaxValue(200);
				m_npLineSpacing.setUniversialButtonType(UniversialButtonType.None);
				m_npLineSpacing .setStep(1);
				m_npLineSpacing.setVariationValue(1);
				m_npLineSpacing.UpdateValues();
				
				m_npLineSpacing.setLineSpaceValue(m_oCurrPT);
				mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
			}
				break;
			case 4:
			{
				// Kept as a double so that, for example, 1.5 lines is not truncated to 1 as the
				// point cases would truncate it.
				m_oCurrMultiple = oInfo.a_LineSpaceValue;
				m_npLineSpacing.setFormatter(m_oFloatPercentFomatter);
				m_npLineSpacing.setMinValue(0);
				m_npLineSpacing.setMaxValue(132);
				m_npLineSpacing.setUniversialButtonType(UniversialButtonType.Point);
				m_npLineSpacing .setStep(1/4f);
				m_npLineSpacing.setVariationValue(1);
				m_npLineSpacing.UpdateValues();
				
				m_npLineSpacing.setLineSpaceMultipleValue((float)m_oCurrMultiple);
				mTvLineSpace.setText(R.string.string_text_linespace_value_line);
			}
			break;
		}
	}

	/**
	 * Dispatches on the picker id. The line picker sends the current kind's code with the new
	 * value, and any kind not listed falls to code 0. The before and after pickers send a
	 * truncated int and -1 in the unused positions: an after value of 12.0 calls setLinespace(-1,
	 * -1, 12).
	 */
	@Override
	public void onValueChange(View picker, float oldVal, float newVal) {
		if( picker.getId() == R.id.np_linespacing ) {
			if (m_nSpacingType == LineSpacingType.MIN) {
				setLineSpacing(3, newVal);
			} else if (m_nSpacingType == LineSpacingType.FIX) {
				setLineSpacing(2, newVal);
			} else if (m_nSpacingType == LineSpacingType.MULTIPLE) {
				setLineSpacing(4, newVal);
			} else if (m_nSpacingType == LineSpacingType.BYCHARACTER) {
				setLineSpacing(1, newVal);
			} else {
				setLineSpacing(0, newVal);
			}
		} else if( picker.getId() == R.id.np_before ) {
			int nLineSpaceBefore = (int) newVal;
			CoCoreFunctionInterface.getInstance().setLinespace(-1, nLineSpaceBefore, -1);
		
		} else if( picker.getId() == R.id.np_after ) {
			int nLineSpaceAfter = (int) newVal;
			CoCoreFunctionInterface.getInstance().setLinespace(-1, -1, nLineSpaceAfter);
		}
	}

	/**
	 * Applies the spacing the same way as UiHomeSpacingFragment.setLineSpacing, including the
	 * ribbon refresh and its requirement that the activity be a UxDocViewerBase.
	 */
	public void setLineSpacing(final int type, final double value) {
		CoCoreFunctionInterface.getInstance().setParaMask(13, 24, 0, 0, 0, 0, 0, 0, type, value, 0, 0, 0, 0);
		UxDocViewerBase viewerBase = (UxDocViewerBase) UiNavigationController.getInstance().getActivity();
		viewerBase.getRibbonProvider().updateRibbonUnitState();
	}
	
	/**
	 * Searches the map for the entry whose value equals the current kind's ordinal and returns its
	 * key, or 0 if none matches. Example: with the four-entry list and MIN (ordinal 0), the
	 * matching entry is 1→0, so position 1 is returned.
	 */
	private int getSpacingType() { // map value 에 따른 spinner select value 변환
		int nResultValue = 0;
		int nAlil = m_nSpacingType.ordinal();
		Set<Map.Entry<Integer, Integer>> d_entrySet = m_SpacingTypeMap.entrySet();
		for(Map.Entry<Integer, Integer> pair : d_entrySet) {
			if(nAlil == pair.getValue()) {
				nResultValue =  pair.getKey();
				break;
			}
		}

		return nResultValue;
	}
	 /**
	  * Shows the raw float, so 1.25 appears as "1.25" and 2 as "2.0".
	  */
	 UiHorizontalNumberPicker.Formatter m_oFloatPercentFomatter = new UiHorizontalNumberPicker.Formatter(){

		@Override
		public String format(float value) {
			return Float.toString(value);
		}
	 }; 
	 
	 /**
	  * Drops the fraction, so 12.9 points appears as "12".
	  */
	 UiHorizontalNumberPicker.Formatter m_oIntegerPTFomatter = new UiHorizontalNumberPicker.Formatter(){

		@Override
		public String format(float value) {
			return Integer.toString((int)value);
		}
	 };
}
