/*
 * Lists the number-format categories and handles a pick in onCommand. Decimal, percent, fraction
 * and scientific push a sub-panel through the navigation controller. The other four write a fixed
 * format to the engine and close the drop-down. Currency and accounting read the engine's current
 * info, override the decimal places and currency, and write it back, while date and time set their
 * first preset type. The switch is on the string resource, not the index, so reordering CATEGORIES
 * keeps each row tied to its action.
 */
package com.privenex.office.uxcontrol.fragment.sheet;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.fragment.sheet.number.UiDecimalFormatFragment;
import com.privenex.office.uxcontrol.fragment.sheet.number.UiFractionFormatFragment;
import com.privenex.office.uxcontrol.fragment.sheet.number.UiPercentageFormatFragment;
import com.privenex.office.uxcontrol.fragment.sheet.number.UiScientificFormatFragment;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnit_ListControl;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

/**
 * The number formats of the selected cells, by category: number, percentage, fraction and
 * scientific open their panels; currency, accounting, date and time are applied at once.
 */
public class UiCellNumberFormatFragment extends UiCommonBaseFragment implements UiUnitView.OnCommandListener {

	/** The categories in list order; a row's index is the position onCommand receives. */
	private static final int[] CATEGORIES = {
		R.string.string_sheet_contextmenu_format_numbers_decimal,
		R.string.string_sheet_contextmenu_format_numbers_currency,
		R.string.string_sheet_contextmenu_format_numbers_accounting,
		R.string.string_sheet_contextmenu_format_numbers_date,
		R.string.string_sheet_contextmenu_format_numbers_time,
		R.string.string_sheet_contextmenu_format_numbers_percent,
		R.string.string_sheet_contextmenu_format_numbers_fraction,
		R.string.string_sheet_contextmenu_format_numbers_scientific
	};

	/** Decimal places of the currency and accounting formats. */
	private static final int MONEY_DECIMAL_PLACES = 2;

	@Override
	public String getTitleString(Activity activity) {
		return activity.getString(R.string.string_ribbon_unit_name_cell_display_format);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return RelativeLayout.LayoutParams.WRAP_CONTENT;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		List<UiUnit_ListControl.Item> items = new ArrayList<UiUnit_ListControl.Item>();
		for (int category : CATEGORIES)
			items.add(new UiUnit_ListControl.Item(getResources().getString(category)));

		UiUnit_ListControl listControl = new UiUnit_ListControl(getActivity(), R.layout.frame_listcontrol_commonfragment_listitem, items);
		// onCommand acts only on eUC_ItemSelect and reads the row index from its first argument,
		// so this event/command pairing is what lets a tap reach it.
		listControl.setEvent(UiEnum.EUnitEvent.eUE_ItemSelected, UiEnum.EUnitCommand.eUC_ItemSelect);
		listControl.registerCommandListener(this);
		listControl.setDividerHeight(0);

		View view = inflater.inflate(R.layout.fragment_frame_spacing, container, false);
		((LinearLayout) view.findViewById(R.id.fragment_container)).addView(listControl.getNativeView());
		return view;
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
		if (a_eCommand != UiEnum.EUnitCommand.eUC_ItemSelect)
			return;
		CoCoreFunctionInterface core = CoCoreFunctionInterface.getInstance();
		UiCommonBaseFragment panel = null;
		// For example, a tap on row 5 finds CATEGORIES[5], the percent string, and opens the
		// percentage panel. An index outside 0 to 7 would throw before the switch.
		switch (CATEGORIES[(Integer) a_aoArgs[0]]) {
		case R.string.string_sheet_contextmenu_format_numbers_decimal:
			panel = new UiDecimalFormatFragment();
			break;
		case R.string.string_sheet_contextmenu_format_numbers_percent:
			panel = new UiPercentageFormatFragment();
			break;
		case R.string.string_sheet_contextmenu_format_numbers_fraction:
			panel = new UiFractionFormatFragment();
			break;
		case R.string.string_sheet_contextmenu_format_numbers_scientific:
			panel = new UiScientificFormatFragment();
			break;
		case R.string.string_sheet_contextmenu_format_numbers_currency:
			// Starting from the engine's current info keeps any field not set below as the engine
			// had it.
			UserClasses.CellFormatCurrencyInfo currency = core.getFormatCurrencyInfo();
			currency.m_nPointerIndex = MONEY_DECIMAL_PLACES;
			currency.m_eCurrency = localCurrency();
			currency.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_BLACK;
			core.setFormatCurrencyInfo(currency, true);
			break;
		case R.string.string_sheet_contextmenu_format_numbers_accounting:
			UserClasses.CellFormatAccountingInfo accounting = core.getFormatAccountingInfo();
			accounting.m_nPointerIndex = MONEY_DECIMAL_PLACES;
			accounting.m_eAccounting = localCurrency();
			core.setFormatAccountingInfo(accounting, true);
			break;
		case R.string.string_sheet_contextmenu_format_numbers_date:
			// The first date preset is passed as its enum ordinal, so the value sent depends on
			// where DATETYPE_DATE_1 is declared in its enum.
			core.setFormatDateInfo(UserClasses.CELL_FORMAT_DATE_TYPE.DATETYPE_DATE_1.ordinal(), 0, true);
			break;
		case R.string.string_sheet_contextmenu_format_numbers_time:
			// Like the date case, this passes the first time preset by ordinal with 0 as the
			// second argument.
			core.setFormatTimeInfo(UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_1.ordinal(), 0, true);
			break;
		// Nothing reaches this while every CATEGORIES entry has a case. A category added without a
		// case would only close the drop-down.
		default:
			break;
		}
		// A panel opens over the list, as the next page of the drop-down.
		if (panel != null)
			UiNavigationController.getInstance().show(panel);
		else
			UiNavigationController.getInstance().dismiss();
	}

	/** The currency of the device's region among those the formats offer; the US dollar if none. */
	private static UserClasses.CELL_FORMAT_CURRENCY_TYPE localCurrency() {
		try {
			// A Japanese default locale, for example, gives the name CURRENCY_JPY. valueOf throws
			// IllegalArgumentException when no such constant exists, and Currency.getInstance
			// throws the same for a locale with no supported country, so both cases reach the
			// catch.
			return UserClasses.CELL_FORMAT_CURRENCY_TYPE.valueOf("CURRENCY_" + Currency.getInstance(Locale.getDefault()).getCurrencyCode());
		} catch (IllegalArgumentException e) {
			return UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_USD;
		}
	}
}
