/*
 * Builds the line and paragraph spacing popup for the Home ribbon on phones and sends each change
 * to the document engine. init reads the current paragraph attributes from CoCoreFunctionInterface
 * and uses them to fill three controls. A grid of preset multiples (1, 1.5, 2 lines) is hidden
 * when the engine document type converts to 6. A spinner lists spacing types, from the word table
 * or, for type 6, the hwp table. Three number pickers hold line spacing, space before and space
 * after. Spinner picks go through initLineSpaceWheel to reconfigure the line-spacing picker, and
 * picker edits go through onValueChange to setLineSpacing or setLinespace.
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
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.EV;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Listens to its own spinner (spacing type) and to all three number pickers, so every user edit
 * arrives through onItemSelected or onValueChange.
 */
public class UiPhoneHomeSpacingOptionFragment extends UiCommonBaseFragment implements AdapterView.OnItemSelectedListener,
																					   UiHorizontalNumberPicker.OnValueChangeListener {

	/**
	 * Preset line multiples sent by the grid items and compared in updateGridview; 1, 1.5 and 2
	 * are exact in binary, so the == tests there match exactly.
	 */
	private static final double SINGLE_VALUE = 1;
	private static final double SINGLE_HALF_VALUE = 1.5;
	private static final double DOUBLE_VALUE = 2;
	
	/**
	 * Point value truncated from the engine's double in initLineSpaceWheel; m_oCurrMultiple keeps
	 * the untruncated value for the multiple type.
	 */
	private int m_oCurrPT;
	private double m_oCurrMultiple;
	private ArrayList<String> m_oLineSpacingLists = null;
	private Spinner	m_nLineSpacingSpinner = null;
	private UiHorizontalNumberPicker m_npLineSpacing = null;
	private UiHorizontalNumberPicker m_npBefore = null;
	private UiHorizontalNumberPicker m_npAfter = null;
	
	/**
	 * Ordinals double as the type codes stored in the spinner tables and in m_SpacingTypeMap, so
	 * reordering constants changes those codes.
	 */
	public enum LineSpacingType {MIN, FIX, MULTIPLE, BYCHARACTER, MARGIN};
	private LineSpacingType m_nSpacingType;
	
	/**
	 * Spinner position to LineSpacingType ordinal, rebuilt in init from whichever table the
	 * document type selects.
	 */
	private HashMap<Integer, Integer> m_SpacingTypeMap = null;
	
	/**
	 * Rounds to the nearest integer, so 2.6 shows as "3", unlike m_oIntegerPTFomatter, which would
	 * show "2".
	 */
	UiHorizontalNumberPicker.Formatter m_oFormatterPt = new UiHorizontalNumberPicker.Formatter() {
		@Override
		public String format(float value) {
			return Integer.toString(Math.round(value));
					}
		};
	/**
	 * Truncates toward zero: 2.9 shows as "2".
	 */
	UiHorizontalNumberPicker.Formatter m_oFormatterPercent = new UiHorizontalNumberPicker.Formatter() {
		@Override
		public String format(float value) {
			return Integer.toString((int)value);
			}
		};
	
	/**
	 * Row order is spinner order: each row holds {enum ordinal, label resource}, so position 2
	 * maps to MULTIPLE (ordinal 2).
	 */
	private final int[][] wordLineSpacingSpinnerList = {
		{LineSpacingType.MIN.ordinal(), R.string.string_text_linespace_minimum},
		{LineSpacingType.FIX.ordinal(), R.string.string_text_linespace_fixing},
		{LineSpacingType.MULTIPLE.ordinal(), R.string.string_text_linespace_multiple},
		};
		
	/**
	 * Row order differs from the enum: position 0 is BYCHARACTER (ordinal 3) and position 3 is
	 * MARGIN (ordinal 4).
	 */
	private final int[][] hwpLineSpacingSpinnerList = {

		{LineSpacingType.BYCHARACTER.ordinal(), R.string.string_by_character},
		{LineSpacingType.MIN.ordinal(), R.string.string_text_linespace_minimum},
		{LineSpacingType.FIX.ordinal(), R.string.string_text_linespace_fixing},
		{LineSpacingType.MARGIN.ordinal(), R.string.string_text_linespace_margin},
		};

	private View mView;
	private GridView mSpacingGridView;
	private TextView mTvLineSpace;
	private int[][] LineSpacingSpinnerList;
	private EV.PARAATT_INFO oInfo;
	/**
	 * Set true in init so onItemSelected skips the one callback caused by init's own setSelection.
	 */
	private Boolean isFirst;

	public UiPhoneHomeSpacingOptionFragment() {
	}

	@Override
	public String getTitleString(Activity activity) {
		return activity.getResources().getString(R.string.string_ribbon_unit_name_line_paragraph_spacing);
	}

	public static UiPhoneHomeSpacingOptionFragment newInstance() {
		return new UiPhoneHomeSpacingOptionFragment();
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return ViewGroup.LayoutParams.MATCH_PARENT;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.po7_phone_fragment_frame_spacing_option, container, false);
		init();
		return mView;
	}

	/**
	 * Must run after mView is inflated, since every control is looked up in it. Order matters:
	 * tables and the map are built before setSelection, and the listeners are attached last.
	 */
	public void init() {
		int docExtensionType = CoCoreFunctionInterface.getInstance().getDocumentExtType();
		oInfo = CoCoreFunctionInterface.getInstance().getParagraphInfo();
		isFirst = true;

		mSpacingGridView = (GridView) mView.findViewById(R.id.spacing_gridview);
		// Only for document types other than 6 are the presets shown; for type 6 the grid is GONE
		// but still non-null, so updateGridview still checks its items.
		if(CoCoreFunctionInterface.getInstance().convetToEvDocType(docExtensionType) != 6){
			ArrayList<String> lineList = new ArrayList<>();
			lineList.add(getString(R.string.string_text_linespace_one_line));
			lineList.add(getString(R.string.string_text_linespace_one_five_line));
			lineList.add(getString(R.string.string_text_linespace_two_line));
			mSpacingGridView.setAdapter(new GridAdapter(lineList));
			mSpacingGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					switch (position) {
						case 0:
							// Presets always use type code 4 (multiple), whatever spacing type the
							// paragraph had before.
							setLineSpacing(4, SINGLE_VALUE);
							break;
						case 1:
							setLineSpacing(4, SINGLE_HALF_VALUE);
							break;
						case 2:
							setLineSpacing(4, DOUBLE_VALUE);
							break;
						default:
							break;
					}
					((UxDocViewerBase)UiNavigationController.getInstance().getActivity()).getRibbonProvider().updateRibbonUnitState();
					UiNavigationController.getInstance().dismiss();

				}
			});
		}else{
			mSpacingGridView.setVisibility(View.GONE);
		}

		m_oLineSpacingLists = new ArrayList<String>();
		m_SpacingTypeMap = new HashMap<Integer, Integer>();
		if(CoCoreFunctionInterface.getInstance().convetToEvDocType(docExtensionType) == 6){
			LineSpacingSpinnerList = hwpLineSpacingSpinnerList;
		}else{
			LineSpacingSpinnerList = wordLineSpacingSpinnerList;
		}
		// Example for a non-6 type: positions 0,1,2 map to ordinals 0,1,2 and labels minimum,
		// fixing, multiple.
		for(int i = 0; i < LineSpacingSpinnerList.length; i++) {
	    	m_SpacingTypeMap.put(i, LineSpacingSpinnerList[i][0]);
	    	m_oLineSpacingLists.add(getString(LineSpacingSpinnerList[i][1]));
	    }

		// Drop-down rows use a different layout from the closed spinner, but both read labels from
		// m_oLineSpacingLists by position.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.sheet_sort_spinner_item, R.id.textview_spinner, m_oLineSpacingLists) {
			@Override
			public View getDropDownView(int position, View convertView, ViewGroup parent) {
				View view = convertView;
				if(view == null) {
					LayoutInflater inflater = LayoutInflater.from(getActivity());
					view = inflater.inflate(R.layout.sheet_sort_spinner_textview, parent, false);
				}
				TextView oTextView = (TextView)view.findViewById(R.id.textview_in_sort_spinner);
				oTextView.setText(m_oLineSpacingLists.get(position));
				return view;
			}
		};

		m_nLineSpacingSpinner = (Spinner)mView.findViewById(R.id.spinner_line_spacing);
		m_nLineSpacingSpinner.setAdapter(adapter);
		m_nLineSpacingSpinner.setOnItemSelectedListener(this);

		m_npLineSpacing = (UiHorizontalNumberPicker) mView.findViewById(R.id.np_linespacing);
		m_npBefore = (UiHorizontalNumberPicker) mView.findViewById(R.id.np_before);
		m_npAfter = (UiHorizontalNumberPicker) mView.findViewById(R.id.np_after);
		mTvLineSpace = (TextView) mView.findViewById(R.id.text_line_space);
		// Before and after pickers run from 0 to 316 with a variation value of 5.
		m_npBefore.setMinValue(0);
		m_npBefore.setMaxValue(316);
		m_npBefore.setVariationValue(5);
		m_npBefore.UpdateValues();

		m_npAfter.setMinValue(0);
		m_npAfter.setMaxValue(316);
		m_npAfter.setVariationValue(5);
		m_npAfter.UpdateValues();

		// The engine codes 0 to 4 match the type codes later passed to setLineSpacing: 0 margin, 1
		// by character, 2 fixed, 3 minimum, 4 multiple. Any other code leaves m_nSpacingType
		// unset.
		if(oInfo.a_LineSpace == 0x3) { //Minimum
			m_nSpacingType = LineSpacingType.MIN;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			initLineSpaceWheel(3);
	    } else if(oInfo.a_LineSpace == 0x2) { //Fixing
	    	m_nSpacingType = LineSpacingType.FIX;
	    	m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
	    	initLineSpaceWheel(2);
	    } else if(oInfo.a_LineSpace == 0x4) { //Multiple
	    	m_nSpacingType = LineSpacingType.MULTIPLE;
	    	m_npLineSpacing.setFormatter(m_oFloatPercentFomatter);
	    	initLineSpaceWheel(4);
	    } else if(oInfo.a_LineSpace == 0x1) { //By characters
			m_nSpacingType = LineSpacingType.BYCHARACTER;
			m_npLineSpacing.setFormatter(m_oFloatPercentFomatter);
			mTvLineSpace.setText(R.string.string_text_linespace_value_percent);
			initLineSpaceWheel(1);
		} else if(oInfo.a_LineSpace == 0x0) { //Letter head(문단여백)
			m_nSpacingType = LineSpacingType.MARGIN;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			initLineSpaceWheel(0);
		}
		// Translates the current type into the spinner position of the active table. The callback
		// this fires is skipped through isFirst.
		m_nLineSpacingSpinner.setSelection(getSpacingType());

		// Re-applies the engine value 300 ms later, so the line-spacing picker shows the paragraph
		// value after setup finishes. The multiple type keeps the fraction; the others are cast to
		// int.
		new Handler().postDelayed( new Runnable() {
			@Override
			public void run() {
				if(m_nSpacingType == LineSpacingType.MULTIPLE) {
					m_npLineSpacing.setLineSpaceMultipleValue((float) oInfo.a_LineSpaceValue);
				} else {
					m_npLineSpacing.setLineSpaceValue((int)oInfo.a_LineSpaceValue);
				}
			}
		}, 300);


		// Initial values are set before any listener is attached at 237, so setting them cannot
		// call onValueChange.
		m_npBefore.setValue(oInfo.a_ParaTopValue);
		m_npBefore.setFormatter(m_oFormatterPt);

		m_npAfter.setValue(oInfo.a_ParaBottomValue);
		m_npAfter.setFormatter(m_oFormatterPt);

		m_npLineSpacing.setOnValueChangedListener(this);
		m_npBefore.setOnValueChangedListener(this);
		m_npAfter.setOnValueChangedListener(this);
		m_npLineSpacing.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
	    m_npBefore.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
	    m_npAfter.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);

		m_npLineSpacing.setUseCustomKeypadDialogForTablet(false);
		m_npBefore.setUseCustomKeypadDialogForTablet(false);
		m_npAfter.setUseCustomKeypadDialogForTablet(false);
	}

	/**
	 * Reconfigures the line-spacing picker for one type code and loads the engine's current value.
	 * Point types use 0 to 200 with step 1, by character uses 0 to 500, and multiple uses 0 to 132
	 * with step 0.25.
	 */
	private void initLineSpaceWheel(int nType) {
		// Re-reads paragraph info into a local that shadows the field, so the value loaded here is
		// current even when init read it earlier.
		EV.PARAATT_INFO oInfo = CoCoreFunctionInterface.getInstance().getParagraphInfo();
	    switch(nType) {
		case 0:
			//margin(문단여백)
			m_nSpacingType = LineSpacingType.MARGIN;
			m_oCurrPT = (int)oInfo.a_LineSpaceValue;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			m_npLineSpacing.setMinValue(0);
			m_npLineSpacing.setMaxValue(200);
			m_npLineSpacing.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
			m_npLineSpacing.setStep(1);
			m_npLineSpacing.setVariationValue(1);
			m_npLineSpacing.UpdateValues();
			m_npLineSpacing.setLineSpaceValue(m_oCurrPT);
			mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
			break;
		case 1:
			//Lineheight(줄높이) - by charaters
			m_nSpacingType = LineSpacingType.BYCHARACTER;
			m_oCurrPT = (int)oInfo.a_LineSpaceValue;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			m_npLineSpacing.setMinValue(0);
			m_npLineSpacing.setMaxValue(500);
			m_npLineSpacing.setStep(1);
			m_npLineSpacing.setVariationValue(1);
			m_npLineSpacing.UpdateValues();
			// By character stores a truncated int but loads it through the multiple-value setter.
			m_npLineSpacing.setLineSpaceMultipleValue(m_oCurrPT);
			mTvLineSpace.setText(R.string.string_text_linespace_value_percent);
			break;
		case 2:
			//Lineheight(줄높이) - fixing
			m_nSpacingType = LineSpacingType.FIX;
			m_oCurrPT = (int)oInfo.a_LineSpaceValue;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			m_npLineSpacing.setMinValue(0);
			m_npLineSpacing.setMaxValue(200);
			m_npLineSpacing.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
			m_npLineSpacing.setStep(1);
			m_npLineSpacing.setVariationValue(1);
			m_npLineSpacing.UpdateValues();
			m_npLineSpacing.setLineSpaceValue(m_oCurrPT);
			mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
			break;
		case 3:
			//Lineheight(줄높이) - minimum
			m_nSpacingType = LineSpacingType.MIN;
			m_oCurrPT = (int)oInfo.a_LineSpaceValue;
			m_npLineSpacing.setFormatter(m_oIntegerPTFomatter);
			m_npLineSpacing.setMinValue(0);
			m_npLineSpacing.setMaxValue(200);
			m_npLineSpacing.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
			m_npLineSpacing.setStep(1);
			m_npLineSpacing.setVariationValue(1);
			m_npLineSpacing.UpdateValues();
			m_npLineSpacing.setLineSpaceValue(m_oCurrPT);
			mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
			break;
		// Only this case keeps the fractional value and shows the Point universal button, since
		// multiples like 1.5 need a decimal.
		case 4:
			//Lineheight(줄높이) - multiple
			m_nSpacingType = LineSpacingType.MULTIPLE;
			m_oCurrMultiple = oInfo.a_LineSpaceValue;
			m_npLineSpacing.setFormatter(m_oFloatPercentFomatter);
			m_npLineSpacing.setMinValue(0);
			m_npLineSpacing.setMaxValue(132);
			m_npLineSpacing.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.Point);
			m_npLineSpacing.setStep(0.25f);
			m_npLineSpacing.setVariationValue(1);
			m_npLineSpacing.UpdateValues();
			m_npLineSpacing.setLineSpaceMultipleValue((float)m_oCurrMultiple);
			mTvLineSpace.setText(R.string.string_text_linespace_value_line);
			break;
	    }
	}

	/**
	 * Prints the float as is, so 1.5 shows as "1.5".
	 */
	UiHorizontalNumberPicker.Formatter m_oFloatPercentFomatter = new UiHorizontalNumberPicker.Formatter() {
		@Override
		public String format(float value) {
			return Float.toString(value);
		}
	};

	/**
	 * Drops the fraction: 12.8 shows as "12".
	 */
	UiHorizontalNumberPicker.Formatter m_oIntegerPTFomatter = new UiHorizontalNumberPicker.Formatter() {
		@Override
		public String format(float value) {
			return Integer.toString((int) value);
		}
	};

	/**
	 * The line-spacing picker resends the whole spacing (type code plus value). Before and after
	 * go through setLinespace instead. Every change ends by refreshing the preset checks.
	 */
	@Override
	public void onValueChange(View picker, float oldVal, float newVal) {
		if(picker.getId() == R.id.np_linespacing) {
			if(m_nSpacingType == LineSpacingType.MIN){
				setLineSpacing(3, newVal);
			} else if(m_nSpacingType == LineSpacingType.FIX){
				setLineSpacing(2, newVal);
			} else if(m_nSpacingType == LineSpacingType.MULTIPLE){
				setLineSpacing(4, newVal);
			} else if(m_nSpacingType == LineSpacingType.BYCHARACTER){
				setLineSpacing(1, newVal);
			} else {
				setLineSpacing(0, newVal);
			}
		} else {
			// Before uses the second setLinespace argument and after the third, with -1 in the
			// other two; a value such as 6.75 is truncated to 6.
			int nConvertedValue;
			if(picker.getId() == R.id.np_before) {
				nConvertedValue = (int)newVal;
				CoCoreFunctionInterface.getInstance().setLinespace(-1, nConvertedValue, -1);
			} else if(picker.getId() == R.id.np_after) {
				nConvertedValue = (int)newVal;
				CoCoreFunctionInterface.getInstance().setLinespace(-1, -1, nConvertedValue);
			}
		}

		updateGridview();
	}

	/**
	 * Only type and value vary between calls; the mask and all other arguments are fixed.
	 */
	public void setLineSpacing(int type, double value) {
		CoCoreFunctionInterface.getInstance().setParaMask(0x0d, 0x0018, 0, 0, 0, 0, 0, 0, type, value, 0, 0, 0, 0);
	}


	/**
	 * Switching type reloads the picker for that type, then writes a default: 12 for the point
	 * types, 3 for multiple, 160 for by character. A null view returns without touching isFirst.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int nItem, long id) {
		int nCode = 0;
		if(view != null) {
			if(isFirst) { // if first start, ignore setting line-spacing type
				isFirst = false;
				return;
			}
			// The line-spacing picker is re-enabled whenever a type is chosen.
			if (!m_npLineSpacing.isEnabled()){
				m_npLineSpacing.setEnabled(true);
			}

			// Spinner position goes through the map to an enum ordinal; for the hwp table,
			// position 1 gives ordinal 0, which is MIN.
			nCode = m_SpacingTypeMap.get(nItem);
			if(nCode < LineSpacingType.values().length) {
				LineSpacingType oCode = LineSpacingType.values()[nCode];
				switch (oCode) {
				case MIN:
					m_nSpacingType = LineSpacingType.MIN;
					initLineSpaceWheel(3);
					mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
					m_npLineSpacing.setLineSpaceValue(12);
				  	break;
				case FIX:
					m_nSpacingType = LineSpacingType.FIX;
					initLineSpaceWheel(2);
					mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
					m_npLineSpacing.setLineSpaceValue(12);
					break;
				case MULTIPLE:
					m_nSpacingType = LineSpacingType.MULTIPLE;
					initLineSpaceWheel(4);
					mTvLineSpace.setText(R.string.string_text_linespace_value_line);
					m_npLineSpacing.setLineSpaceMultipleValue(3);
					break;
				case BYCHARACTER:
					m_nSpacingType = LineSpacingType.BYCHARACTER;
					initLineSpaceWheel(1);
					mTvLineSpace.setText(R.string.string_text_linespace_value_percent);
					m_npLineSpacing.setLineSpaceValue(160);
					break;
				case MARGIN:
					m_nSpacingType = LineSpacingType.MARGIN;
					initLineSpaceWheel(0);
					mTvLineSpace.setText(R.string.string_text_linespace_value_pt);
					m_npLineSpacing.setLineSpaceValue(12);
					break;
				}
			}
		}
	}


	/**
	 * Backs the preset grid with plain text cells. Cells are CheckableLinearLayout, so
	 * GridView.setItemChecked can mark the active preset.
	 */
	private class GridAdapter extends BaseAdapter
	{
		ArrayList<String> spacingList;
		// Constructor
		GridAdapter(ArrayList<String> list){
			spacingList = list;
		}

		public int getCount() {
			return spacingList.size();
		}

		public String getItem(int position) {
			return spacingList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;
			if (view == null)
			{
				view = (CheckableLinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.common_gridview_textview_item, parent, false);
			}

			TextView oView = (TextView)view.findViewById(R.id.textview);
			oView.setText(getItem(position));


			// The check-state background is set on every bind, including recycled cells.
			setViewBackground(view, CommonControl.getCommonCheckBackground());

			return view;
		}
	}

	/**
	 * Marks the matching preset whenever the fragment becomes visible.
	 */
	@Override
	public void onStart() {
		super.onStart();
		updateGridview();
	}

	/**
	 * Marks the preset equal to the paragraph's spacing value, for example 1.5 checks item 1. Any
	 * other value clears all three. The value compared is the oInfo stored by init.
	 */
	public void updateGridview(){
		if(mSpacingGridView != null){
			if (this.oInfo.a_LineSpaceValue == SINGLE_VALUE) {
				mSpacingGridView.setItemChecked(0, true);
	        } else if (this.oInfo.a_LineSpaceValue == SINGLE_HALF_VALUE) {
				mSpacingGridView.setItemChecked(1, true);
	        } else if (this.oInfo.a_LineSpaceValue == DOUBLE_VALUE) {
				mSpacingGridView.setItemChecked(2, true);
	        } else {
				mSpacingGridView.setItemChecked(0, false);
				mSpacingGridView.setItemChecked(1, false);
				mSpacingGridView.setItemChecked(2, false);
	        }
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {}

	/**
	 * Reverse lookup from the current type to its spinner position, for example MARGIN (ordinal 4)
	 * in the hwp table gives 3. The result is 0 when the type has no row.
	 */
	private int getSpacingType() {
		int nIndex = 0;
		int nType = m_nSpacingType.ordinal();
		Set keyset = m_SpacingTypeMap.entrySet();
		Iterator iter = keyset.iterator();
		while(iter.hasNext()) {
			Map.Entry me = (Map.Entry)iter.next();
			if(nType == (Integer)me.getValue()) {
				nIndex = (Integer)me.getKey();
				break;
			}
		}
		return nIndex;
	}
}
