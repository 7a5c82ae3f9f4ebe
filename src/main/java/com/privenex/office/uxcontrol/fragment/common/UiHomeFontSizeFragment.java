/*
 * Lets the user set a font size from a preset list or from a horizontal number picker limited to 1
 * through 72, and mirrors the current size in a ribbon label. All reads and writes go through
 * getFontSize and setFontSize. These use the host activity's preferred size in the text editor and
 * voice memo editor, and the core engine everywhere else. The presets come from one of two integer
 * array resources, chosen by document type. A picker change applies the size at once and posts a
 * runnable that rebuilds the list so the check mark follows the new size. A list selection applies
 * the size, moves the picker to match and dismisses the popup.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.common.UxOfficeBaseActivity;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.customwidget.UiHorizontalNumberPicker;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

import java.util.ArrayList;
import java.util.List;

public class UiHomeFontSizeFragment extends UiCommonBaseFragment implements RibbonDataAccessExtension, UiHorizontalNumberPicker.OnValueChangeListener, UiUnitView.OnCommandListener
{

	/**
	 * The label is the size as decimal text; onCommand parses it back to an int, so it must stay
	 * purely numeric.
	 */
	public static class FontSizeItem extends UiUnit_ListControl.Item {

		public FontSizeItem(int a_nSize) {
			super(String.valueOf(a_nSize), -1);
			
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
	}

	/**
	 * These bounds constrain only the picker; the preset values come from resources and are not
	 * checked against them.
	 */
	private final int	FONT_SIZE_MIN		= 1;
	private final int	FONT_SIZE_MAX		= 72;

	private CoCoreFunctionInterface					mCoreInterface;

	private UiUnit_ListControl						m_oListControl;

	private UiHorizontalNumberPicker	m_oFontSizeNumberPicker;
	private Handler										mHandler;

	private TextView									m_oRibbonTextView;

	private List<UiUnit_ListControl.Item> mMenuItems;

	@Override
	public void onValueChange(View picker, float oldVal, float newVal) {
		// Only the font size picker applies a value, but the list rebuild is posted for any view
		// that reports a change.
		if(picker.getId() == R.id.fontsize_picker) {
			setFontSize((int)newVal);
		}

		// Posting defers the rebuild until the current callback has returned, rather than clearing
		// the list inside it.
		mHandler.post(mPickerValueChangeRunnable);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Context context = inflater.getContext();

		mCoreInterface = CoCoreFunctionInterface.getInstance();

		// Must exist before initList, which appends the preset items to it.
		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

		// initList creates m_oListControl, which is used on the following lines.
		initList();

		View rootView = inflater.inflate(R.layout.frame_fontsize_fragment_container_layout, container, false);

		LinearLayout oFragmentView = (LinearLayout)rootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());

		m_oFontSizeNumberPicker	= (UiHorizontalNumberPicker)rootView.findViewById(R.id.fontsize_picker);

		// The handler is created before initPicker, whose first value change posts to it.
		mHandler = new Handler();

		initPicker(context);

		return rootView;
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Records the click event only inside the text editor or the voice memo editor.
        if(getActivity() instanceof UxTextEditorActivity || getActivity() instanceof UxVMemoEditorActivity)
        {
            DocumentLogManager.getInstance().recordClickEvent("ViewSetting");
        }
    }

    private void initPicker(Context context)
	{

		m_oFontSizeNumberPicker.setMinValue(FONT_SIZE_MIN);
		m_oFontSizeNumberPicker.setMaxValue(FONT_SIZE_MAX);
		m_oFontSizeNumberPicker.setStep(1);
		m_oFontSizeNumberPicker.setUniversialButtonType(UiHorizontalNumberPicker.UniversialButtonType.None);
		m_oFontSizeNumberPicker.setVisibleRowCountOne(true);
		m_oFontSizeNumberPicker.UpdateValues();
        UiHorizontalNumberPicker.Formatter oFormatter = new UiHorizontalNumberPicker.Formatter() {

            @Override
            public String format(float value) {
            	// Rounds the picker's float to the nearest whole number for display; for example,
            	// 11.6 shows as "12".
            	return Integer.toString(Math.round(value));
            }
        };
        m_oFontSizeNumberPicker.setFormatter(oFormatter);

		m_oFontSizeNumberPicker.setOnValueChangedListener(this);

		// Starts the picker at the size currently in effect, read from the same source setFontSize
		// writes to.
		m_oFontSizeNumberPicker.setValue(getFontSize());		
	}

	private long mIntervalMillis = 300;

	// Rebuilds the list so the checked entry follows the current font size
	private final Runnable mPickerValueChangeRunnable = new Runnable() {

		@Override
		public void run() {
			// The adapter is cleared first so setData below shows only the freshly built items.
			m_oListControl.getAdapter().clear();

			int size = getFontSize();
			int length = mSizes.length;

			// Same check rule as initList; with size 12 and presets {10, 12, 14}, only 12 is
			// checked, and a size missing from the presets leaves nothing checked.
			for(int i=0;i<length;i++) {
				menuItem = new FontSizeItem(mSizes[i]);

				if(size == mSizes[i]) {
					menuItem.setChecked(true);
				} else {
					menuItem.setChecked(false);

				}

				mMenuItems.add(menuItem);
			}

			m_oListControl.setData(mMenuItems);
		}
	};

	/**
	 * Shared scratch reference, reused by both initList and the rebuild runnable as their loop
	 * item.
	 */
	FontSizeItem menuItem = null;

	private int[] mSizes;

	private void initList() {

		// A document type of 3 takes the slide_font_size array; any other type takes
		// word_font_size.
		if(UiNavigationController.getInstance().getActivity().getDocType() == 3) {
			mSizes = getActivity().getResources().getIntArray(R.array.slide_font_size);
		} else {
			mSizes = getActivity().getResources().getIntArray(R.array.word_font_size);
		}

		int size = getFontSize();
		int length = mSizes.length;

		for(int i=0;i<length;i++) {
			menuItem = new FontSizeItem(mSizes[i]);

			if(size == mSizes[i]) {
				menuItem.setChecked(true);
			} else {
				menuItem.setChecked(false);

			}

			mMenuItems.add(menuItem);
		}

		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		switch (a_eCommand) {
		case eUC_ItemSelect:
			int index = (int)a_aoArgs[0];

		    // Recovers the size by parsing the item's label; for example, the label "14" yields
		    // 14.
		    int what = Integer.valueOf(mMenuItems.get(index).getName()).intValue();

			setFontSize(what);

			UiNavigationController.getInstance().dismiss();
			break;

		default:
			break;

		}
	}

	/**
	 * Writes the size to the activity preference in the two editor activities and to the engine
	 * otherwise, then refreshes the label and moves the picker. This keeps the picker in step
	 * after a list selection.
	 */
	private void setFontSize(int fontSize) {

		UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();

		if(activity instanceof UxTextEditorActivity) {
			((UxTextEditorActivity)activity).setPrefFontSize(fontSize);
		} else if(activity instanceof UxVMemoEditorActivity) {
			((UxVMemoEditorActivity)activity).setPrefFontSize(fontSize);
		} else {
			mCoreInterface.setFontSize(fontSize);
		}

		setRibbonData();

		m_oFontSizeNumberPicker.setValue(fontSize);
	}

	@Override
	protected int getPopupFragmentWidthFromChild()
	{
		return 206;
	}

	@Override
	public void sendData(RibbonCommandEvent a_eCommand, Object a_oRibbonView) {
		m_oRibbonTextView = (TextView)a_oRibbonView;
		setRibbonData();
	}

	@Override
	public boolean isEnable(RibbonCommandEvent a_eEvent) {
		// Starts enabled and turns off only when a chart is current outside the two editor
		// activities; the label is refreshed and the base class is consulted only when still
		// enabled.
		boolean bReturn = true;
		UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();

	   	if(!(activity instanceof UxTextEditorActivity) && !(activity instanceof UxVMemoEditorActivity)) {
			// object type 8: chart
			if (CoCoreFunctionInterface.getInstance().getCurrentObjectType() == 8) {
				bReturn = false;
			}
	   	}
		if (bReturn) {
			setRibbonData();
			bReturn = super.isEnable(a_eEvent);
		}
		return bReturn;
	}

	private void setRibbonData() {
		if (m_oRibbonTextView != null) {
			m_oRibbonTextView.setText(String.valueOf(getFontSize()));
		}
	}

	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_panel_font_fontsize);
	}

	/**
	 * Always queries the engine first, then overrides that value with the activity's preferred
	 * size in the text editor or the voice memo editor.
	 */
	private int getFontSize() {
		int size = CoCoreFunctionInterface.getInstance().getFontSize();
		UxOfficeBaseActivity activity = UiNavigationController.getInstance().getActivity();

		if(activity instanceof UxTextEditorActivity) {
			size = ((UxTextEditorActivity)activity).getPrefFontSize();
		} else if(activity instanceof UxVMemoEditorActivity) {
			size = ((UxVMemoEditorActivity)activity).getPrefFontSize();
		}

		return size;
	}
}
