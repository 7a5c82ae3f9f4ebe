/*
 * Shows the font faces reported by the core engine as a checkable popup list and applies the one
 * the user picks. onCreateView builds the list through initFontList, which checks the entry
 * matching the current face. A selection goes to the chart font setter when a chart is the current
 * object, and to the general face setter by index otherwise. The popup then refreshes the ribbon
 * label and closes. The ribbon's TextView arrives through sendData, and setRibbonData rewrites it
 * on sendData, on isEnable and after every selection, using the chart's font name for charts and
 * the current face for anything else.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonDataAccessExtension;
import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;
import java.util.List;

public class UiHomeFontFaceFragment extends UiCommonBaseFragment implements RibbonDataAccessExtension, UiUnitView.OnCommandListener {

	/**
	 * List entry whose icon is looked up from the font name, with a check-mark drawable shown
	 * while it is checked.
	 */
	public static class FontFaceItem extends UiUnit_ListControl.Item {
		
		public FontFaceItem(String a_strName) {
			super(a_strName, EditorUtil.getFontImageResource(a_strName));		
			setCheckedResource(R.drawable.p7_pop_ico_colorcheck);
		}
	}	

	/**
	 * Assigned in onCreateView before initFontList runs; setRibbonData calls getInstance directly,
	 * so it also works when sendData arrives before the view exists.
	 */
	private CoCoreFunctionInterface	mCoreInterface;

	private UiUnit_ListControl		m_oListControl;
	private TextView				m_oRibbonTextView;
	
	/**
	 * Holds the names in the same order as the list items, so the position onCommand receives
	 * indexes this list directly.
	 */
	private ArrayList<String>		m_oFontLists 		= null;

	private List<UiUnit_ListControl.Item> mMenuItems;

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState)
	{

		// Must be set before initFontList, which queries the engine through it.
		mCoreInterface = CoCoreFunctionInterface.getInstance();

		// Creates m_oListControl, so it has to run before the list's native view is added below.
		initFontList();
		
		View rootView = a_inflater.inflate(R.layout.frame_common_fragment_container_layout, container, false);
		
		LinearLayout oFragmentView	= (LinearLayout)rootView.findViewById(R.id.fragment_container);
		oFragmentView.addView(m_oListControl.getNativeView());

		return rootView;
	}

	private void initFontList() {

		// If the engine returns null, an empty list is used and the popup shows no entries instead
		// of failing.
		m_oFontLists = mCoreInterface.getFontFaceList();
		if( m_oFontLists == null )
			m_oFontLists = new ArrayList<String>();

		mMenuItems = new ArrayList<UiUnit_ListControl.Item>();

		int length = m_oFontLists.size();

		for(int i=0;i<length;i++) {
			FontFaceItem menuItem = new FontFaceItem(m_oFontLists.get(i));

			// equals is case-sensitive, so only an exact match with the current face is
			// checked; a null current face checks nothing.
			if(m_oFontLists.get(i).equals(mCoreInterface.getFontFace())) {
				menuItem.setChecked(true);
			} else {
				menuItem.setChecked(false);

			}

			mMenuItems.add(menuItem);
		}

		// Registering this fragment routes item selection to onCommand as eUC_ItemSelect, whose
		// first argument is used as the item index.
		m_oListControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_common_fontface_listitem, mMenuItems);
		m_oListControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		m_oListControl.registerCommandListener(this);
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		switch (a_eCommand) {
		case eUC_ItemSelect:
			// object type 8: chart
			if (mCoreInterface.getCurrentObjectType() == 8) {
				CoCoreChartProperty.CommonChartProperty property = mCoreInterface.getCommonChartProperty();
				// For a chart the name is looked up by index and the chart's current size is
				// passed back, so only the face changes; for example, picking index 2 at size 14
				// sets the third name at 14.
				String fontName = m_oFontLists.get((int)a_aoArgs[0]);
				mCoreInterface.setChartPropertyFontInfo(fontName , property.nFontSize);
			} else {
				// The general path hands the engine the index itself, which relies on
				// getFontFaceList keeping the same order as the list shown.
				mCoreInterface.setFontFace((int)a_aoArgs[0]);
			}
			// Refreshes the ribbon label before the popup is dismissed, so the new face shows at
			// once.
			setRibbonData();
			UiNavigationController.getInstance().dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	@Override
	public void sendData(RibbonCommandEvent a_eCommand, Object a_oRibbonView) {
		// Kept for later refreshes; the cast assumes the ribbon always passes a TextView.
		m_oRibbonTextView = (TextView)a_oRibbonView;
		setRibbonData();
	}

	@Override
	public boolean isEnable(RibbonCommandEvent a_eEvent) {
		// Refreshing here keeps the label current whenever the ribbon asks for the enable state.
		setRibbonData();
		return super.isEnable(a_eEvent);
	}
	
	private void setRibbonData() {
		if (m_oRibbonTextView != null) {
			String fontName;
			if (CoCoreFunctionInterface.getInstance().getCurrentObjectType() == 8) {
				CoCoreChartProperty.CommonChartProperty property = CoCoreFunctionInterface.getInstance().getCommonChartProperty();
				fontName = property.szFontName;
			} else {
				fontName = CoCoreFunctionInterface.getInstance().getFontFace();
			}
			// The name "NanumGothic", in any letter case, is swapped for the localized string
			// resource; if no activity is available, the raw name is shown.
			if ( fontName != null && fontName.equalsIgnoreCase("NanumGothic") ) {
				Activity activity = UiNavigationController.getInstance().getActivity();
				if ( activity != null ) {
					fontName = activity.getString(R.string.string_font_nanum_gothic);
				}
			}
			m_oRibbonTextView.setText(fontName);
		}
	}

	@Override
	public String getTitleString(Activity a_oActivity) {
		return a_oActivity.getString(R.string.string_panel_font_textfont);
	}

}
