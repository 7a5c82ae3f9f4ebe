/*
 * Holds one lazily created instance of each settings holder (cell format, sheet names, number,
 * currency, accounting and percent options, font selection, fill and border colors, hyperlink
 * text), plus the enums and constant sets that describe cell formats, selection, insert and
 * delete, view and find modes. Each getter creates its holder on the first call and returns that
 * same object afterward, so every caller sharing one UserClasses reads and writes the same state.
 * Most holders offer clear() to reset their fields in place rather than replacing the object. The
 * two string-backed enums turn a constant into display text through the application's resources.
 */
package com.privenex.common;

import com.privenex.CommonContext;
import com.privenex.office.link.R;

import java.util.ArrayList;

public class UserClasses {
	/**
	 * Each field stays null until its getter first runs, and nothing here sets it back to null.
	 */
	SheetCellFormatInfo			m_oSheetCellFormatInfo;
	SheetNameIndexInfo			m_oSheetInfo;
	CellFormatNumberInfo		m_oNumberInfo;
	CellFormatCurrencyInfo		m_oCurrencyInfo;
	CellFormatAccountingInfo	m_oAccountingInfo;
	CellFormatPercentInfo		m_oPercentInfo;
	FontDlgSelectionInfo		m_oFontDlgInfo;
	FillBorderInfo				m_oFillBorderInfo;
	FillSheetBorderInfo			m_oFillSheetBorderInfo;
	HyperTextInfo  				m_oHyperTextInfo;

	public UserClasses() {}

	/**
	 * Lazy getter, the same pattern as the others below: the first call allocates the holder and
	 * later calls return that object, so edits made through one caller are seen by the next.
	 */
	public SheetCellFormatInfo getSheetCellFormatInfo() {
		if (m_oSheetCellFormatInfo == null) m_oSheetCellFormatInfo = new SheetCellFormatInfo();
		return m_oSheetCellFormatInfo;
	}

	public SheetNameIndexInfo getSheetNameIndexInfo() {
		if (m_oSheetInfo == null) m_oSheetInfo = new SheetNameIndexInfo();
		return m_oSheetInfo;
	}

	public CellFormatNumberInfo getCellFormatNumberInfo() {
		if (m_oNumberInfo == null) m_oNumberInfo = new CellFormatNumberInfo();
		return m_oNumberInfo;
	}

	public CellFormatCurrencyInfo getCellFormatCurrencyInfo() {
		if (m_oCurrencyInfo == null) m_oCurrencyInfo = new CellFormatCurrencyInfo();
		return m_oCurrencyInfo;
	}

	public CellFormatAccountingInfo getCellFormatAccountingInfo() {
		if (m_oAccountingInfo == null) m_oAccountingInfo = new CellFormatAccountingInfo();
		return m_oAccountingInfo;
	}

	public CellFormatPercentInfo getCellFormatPercentInfo() {
		if(m_oPercentInfo == null) m_oPercentInfo = new CellFormatPercentInfo();
		return m_oPercentInfo;
	}

	public FontDlgSelectionInfo getFontDlgSelectionInfo() {
		if(m_oFontDlgInfo == null) m_oFontDlgInfo = new FontDlgSelectionInfo();
		return m_oFontDlgInfo;
	}

	public FillBorderInfo getFillBorderInfo() {
		if (m_oFillBorderInfo == null) m_oFillBorderInfo = new FillBorderInfo();
		return m_oFillBorderInfo;
	}

	public FillSheetBorderInfo getFillSheetBorderInfo() {
		if (m_oFillSheetBorderInfo == null) m_oFillSheetBorderInfo = new FillSheetBorderInfo();
		return m_oFillSheetBorderInfo;
	}

	public HyperTextInfo getHyperTextInfo() {
		if (m_oHyperTextInfo == null) m_oHyperTextInfo = new HyperTextInfo();

		return m_oHyperTextInfo;
	}

	/**
	 * Plain int fields that start at 0 and have no clear(). As a non-static inner class, it can
	 * only be created through a UserClasses instance, which is what the getter does.
	 */
	public class SheetCellFormatInfo {
		public int wFormat;
		public int wDecimalPlaces;
		public int bSeparate;
		public int wNegative;
		public int wAccounting;
		public int wCurrency;
		public int wDate;
		public int wTime;
		public int wFraction;
	}

	public class SheetNameIndexInfo {
		/**
		 * -1 and an empty name mean no current sheet; clear() restores exactly these starting
		 * values.
		 */
		public int				nCurrentSheetIndex	= -1;
		public String			szCurrentSheetName	= "";
		public ArrayList<String> aszSheetNameList	= new ArrayList<String>();
		public void clear() {
			nCurrentSheetIndex	= -1;
			szCurrentSheetName	= "";
			// Empties the existing list in place instead of allocating a new one, so any caller
			// still holding the list reference sees it empty too.
			aszSheetNameList.clear();
		}
	}

	/**
	 * Static nested, unlike the sheet holders, so it can be built without a UserClasses instance;
	 * the getter still caches a single one.
	 */
	public static class CellFormatNumberInfo {
		public int	m_nPointerIndex	= 0;
		public boolean	m_bDelimiter	= false;
		public CELL_FORMAT_NEGATIVE_TYPE m_eNegativeType = CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_RED;
		public void clear() {
			m_nPointerIndex		= 0;
			m_bDelimiter		= false;
			m_eNegativeType		= CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_RED;
		}
	}

	public static class CellFormatCurrencyInfo {
		public int	m_nPointerIndex	= 0;
		public CELL_FORMAT_CURRENCY_TYPE m_eCurrency = CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
		public CELL_FORMAT_NEGATIVE_TYPE m_eNegativeType = CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_RED;
		public void clear() {
			m_nPointerIndex		= 0;
			m_eCurrency			= CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
			// Resets to NEGATIVE_COMBINED, while the field starts at NEGATIVE_BRACKETS_RED, so a
			// cleared instance is not identical to a freshly built one.
			m_eNegativeType		= CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_COMBINED;
		}
	}

	public static class CellFormatAccountingInfo {
		public int	m_nPointerIndex		= 0;
		public CELL_FORMAT_CURRENCY_TYPE m_eAccounting = CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
		public void clear() {
			m_nPointerIndex		= 0;
			m_eAccounting		= CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
		}
	}

	public static class CellFormatPercentInfo {
		public int	m_nPointerIndex	= 0;
		public void clear() {
			m_nPointerIndex		= 0;
		}
	}

	public class FontDlgSelectionInfo {
		public int	nMaskAtt		= 0;	// 어느 필드가 설정됬는지를 세팅
		public int	nAttInfo_Face	= 0;
		public int	nAttInfo_Size	= 0;
		public int	nAttInfo_Style	= 0;
		public int	nAttInfo_FGColor= 0;
		public int	nAttInfo_BGColor= 0;
		public void clear() {
			nMaskAtt		= 0;
			nAttInfo_Face	= 0;
			nAttInfo_Size	= 0;
			nAttInfo_Style	= 0;
			nAttInfo_FGColor= 0;
			nAttInfo_BGColor= 0;
		}
	}

	public class FillBorderInfo {
		/**
		 * -1 is the unset value for every color, mask and thickness field, while the e*Style
		 * fields start at 0.
		 */
		public int nFillColor = -1;
		public int nColorMask = -1;	// Left, Right, Top, Bottom, Horizontal, Vertical, Ascending, Descending | Fill All
		public int nLColor = -1;
		public int nTColor = -1;
		public int nRColor = -1;
		public int nBColor = -1;
		public int nHColor = -1;
		public int nVColor = -1;
		public int nUpColor = -1;
		public int nDownColor = -1;
		public int nBorderMask = -1;	// Out border, Inner border
		public int nBorderThickness = -1;	// 0(가는선), 1(얇은선), 2(중간선), 3(굵은선), 4(2중선)
		public int eLStyle = 0;
		public int eTStyle = 0;
		public int eRStyle = 0;
		public int eBStyle = 0;
		public int eHStyle = 0;
		public int eVStyle = 0;
		public int eUpStyle = 0;
		public int eDownStyle = 0;
		public boolean isExistHorizontalBorder = false;
		public boolean isExistVerticalBorder = false;

		/**
		 * Returns the colors, border mask, styles and both flags to their starting values;
		 * nColorMask and nBorderThickness are not touched and keep whatever was last assigned.
		 */
		public void clear() {
			this.nBorderMask = -1;
			this.nDownColor = -1;
			this.nUpColor = -1;
			this.nVColor = -1;
			this.nHColor = -1;
			this.nBColor = -1;
			this.nRColor = -1;
			this.nTColor = -1;
			this.nLColor = -1;
			this.nFillColor = -1;
			this.eDownStyle = 0;
			this.eUpStyle = 0;
			this.eVStyle = 0;
			this.eHStyle = 0;
			this.eBStyle = 0;
			this.eRStyle = 0;
			this.eTStyle = 0;
			this.eLStyle = 0;
			this.isExistVerticalBorder = false;
			this.isExistHorizontalBorder = false;
		}
	}

	/**
	 * Same fields as FillBorderInfo, except that there is no nColorMask; clear() likewise leaves
	 * nBorderThickness unchanged.
	 */
	public class FillSheetBorderInfo {
		public int nFillColor = -1;
		public int nLColor = -1;
		public int nTColor = -1;
		public int nRColor = -1;
		public int nBColor = -1;
		public int nHColor = -1;
		public int nVColor = -1;
		public int nUpColor = -1;
		public int nDownColor = -1;
		public int nBorderMask = -1;	// Out border, Inner border
		public int nBorderThickness = -1;	// 0(가는선), 1(얇은선), 2(중간선), 3(굵은선), 4(2중선)
		public int eLStyle = 0;
		public int eTStyle = 0;
		public int eRStyle = 0;
		public int eBStyle = 0;
		public int eHStyle = 0;
		public int eVStyle = 0;
		public int eUpStyle = 0;
		public int eDownStyle = 0;
		public boolean isExistHorizontalBorder = false;
		public boolean isExistVerticalBorder = false;

		public void clear() {
			this.nBorderMask = -1;
			this.nDownColor = -1;
			this.nUpColor = -1;
			this.nVColor = -1;
			this.nHColor = -1;
			this.nBColor = -1;
			this.nRColor = -1;
			this.nTColor = -1;
			this.nLColor = -1;
			this.nFillColor = -1;
			this.eDownStyle = 0;
			this.eUpStyle = 0;
			this.eVStyle = 0;
			this.eHStyle = 0;
			this.eBStyle = 0;
			this.eRStyle = 0;
			this.eTStyle = 0;
			this.eLStyle = 0;
			this.isExistVerticalBorder = false;
			this.isExistHorizontalBorder = false;
		}
	}

	/**
	 * Both strings start and reset to empty, never null, so callers can call methods on them
	 * without a null check.
	 */
	public class HyperTextInfo {
		public String szName = "";
		public String szUrl = "";

		public void clear() {
			this.szUrl = "";
			this.szName = "";
		}
	}

	/**
	 * As with the other enums here, declaration order fixes ordinal() from 0 upward, so inserting
	 * a member in the middle shifts every later ordinal.
	 */
	public static enum CELL_FORMAT_FRACTION_TYPE {
		FRACTION_TYPE_UPTO_1_DIGIT,
		FRACTION_TYPE_UPTO_2_DIGIT,
		FRACTION_TYPE_UPTO_3_DIGIT,
		FRACTION_TYPE_BY_2,
		FRACTION_TYPE_BY_4,
		FRACTION_TYPE_BY_8,
		FRACTION_TYPE_BY_16,
		FRACTION_TYPE_BY_10,
		FRACTION_TYPE_BY_100,
		FRACTION_TYPE_COMBINED
	}

	public static enum CELL_FORMAT_TIME_TYPE {
		TIME_TYPE_TIME_1,
		TIME_TYPE_TIME_2,
		TIME_TYPE_TIME_3,
		TIME_TYPE_TIME_4,
		TIME_TYPE_TIME_5,
		TIME_TYPE_TIME_6,
		TIME_TYPE_TIME_7,
		TIME_TYPE_TIME_8,
		TIME_TYPE_TIME_COMBINED
	}

	public static enum CELL_FORMAT_DATE_TYPE {
		DATETYPE_DATE_1,
		DATETYPE_DATE_2,
		DATETYPE_DATE_3,
		DATETYPE_DATE_4,
		DATETYPE_DATE_5,
		DATETYPE_DATE_6,
		DATETYPE_DATE_7,
		DATETYPE_DATE_8,
		DATETYPE_DATE_9,
		DATETYPE_DATE_10,
		DATETYPE_DATE_11,
		DATETYPE_DATE_12,
		DATETYPE_DATE_13,
		DATETYPE_DATE_14,
		DATETYPE_DATE_15,
		DATETYPE_DATE_COMBINED
	}

	public static enum CELL_FORMAT
	{
		 CELL_FORMAT_GENERAL				// 형식 None
		,CELL_FORMAT_NUMBER
		,CELL_FORMAT_CURRENCY
		,CELL_FORMAT_ACCOUNTING
		,CELL_FORMAT_DATE
		,CELL_FORMAT_TIME
		,CELL_FORMAT_PERCENTAGE
		,CELL_FORMAT_FRACTION
		,CELL_FORMAT_SCIENTIFIC
		,CELL_FORMAT_TEXT
		,CELL_FORMAT_COMBINED
		,CELL_FORMAT_USERCUSTOM

	}

	/**
	 * Each member carries a string resource id for its label; NEGATIVE_COMBINED carries 0 instead
	 * of a resource id.
	 */
	public static enum CELL_FORMAT_NEGATIVE_TYPE {
		NEGATIVE_BRACKETS_RED(R.string.string_sheet_contextmenu_format_numbers_negative_bracket_red),
		NEGATIVE_BRACKETS_BLACK(R.string.string_sheet_contextmenu_format_numbers_negative_bracket_black),
		NEGATIVE_RED(R.string.string_sheet_contextmenu_format_numbers_negative_red),
		NEGATIVE_SIGN_RED(R.string.string_sheet_contextmenu_format_numbers_negative_signed_red),
		NEGATIVE_SIGN_BLACK(R.string.string_sheet_contextmenu_format_numbers_negative_signed_black),
		NEGATIVE_COMBINED(0);

		private int stringId;
		private CELL_FORMAT_NEGATIVE_TYPE(int id)
		{
			stringId = id;
		}

		public String toString()
		{
			// Resolves the label through the application context at call time, so the text follows
			// the current locale and depends on CommonContext having an application context.
			return CommonContext.getApplicationContext().getResources().getString(this.stringId);
		}
	}

	public static enum CELL_FORMAT_CURRENCY_TYPE {
		CURRENCY_NONE(R.string.string_sheet_contextmenu_format_numbers_currency_none),
		CURRENCY_KRW(R.string.string_sheet_contextmenu_format_numbers_currency_krw),
		CURRENCY_USD(R.string.string_sheet_contextmenu_format_numbers_currency_usd),
		CURRENCY_GBP(R.string.string_sheet_contextmenu_format_numbers_currency_gbp),
		CURRENCY_EUR(R.string.string_sheet_contextmenu_format_numbers_currency_eur),
		CURRENCY_EUR_R(0),
		CURRENCY_JPY(R.string.string_sheet_contextmenu_format_numbers_currency_jpy),
		CURRENCY_CNY(R.string.string_sheet_contextmenu_format_numbers_currency_cny);

		private int stringId;
		private CELL_FORMAT_CURRENCY_TYPE(int id) {
			stringId = id;
		}

		public String toString() {
			return CommonContext.getApplicationContext().getResources().getString(this.stringId);
		}

		/**
		 * Reverse lookup by display label: walks values() in declaration order and returns the
		 * first member whose localized toString() equals name, or null when none does. Because
		 * labels come from resources, a name saved under one locale may not match after the locale
		 * changes; name must be non-null, since equals is called on it.
		 */
		public static CELL_FORMAT_CURRENCY_TYPE forName(String name) {
			for (CELL_FORMAT_CURRENCY_TYPE type : values()) {

				// Skipped ahead of the toString() call, which would otherwise look up its stringId
				// of 0.
				if (type == CELL_FORMAT_CURRENCY_TYPE.CURRENCY_EUR_R) {
					continue;
				}

				if (!name.equals(type.toString())) {
					continue;
				}

				return type;
			}
			return null;
		}
	}

	public static enum CELL_SELECT_MODE {
		SELECT_MODE_TABLE,
		SELECT_MODE_ROWS,
		SELECT_MODE_COLUMNS,
		SELECT_MODE_ONE_CELL,
		SELECT_MODE_ALL_CELLS
	};
	//////////////////////////////////////////////////////////////////////////
	public static final class CELL_CLEAR_MODE
	{
		/**
		 * The modes are plain ints, so any int can be passed where a mode is expected; only 0, 1
		 * and 2 are defined.
		 */
		public static final int
		 CELL_CLEAR_CONTENT			= 0
		,CELL_CLEAR_FORMAT			= 1
		,CELL_CLEAR_ALL				= 2;
	}
	//////////////////////////////////////////////////////////////////////////

	public static enum DELETE_MODE {
		DELETE_ROW,
		DELETE_COL,
	};

	public static enum INSERT_MODE	{
		INSERT_LEFT,
		INSERT_RIGHT,
		INSERT_TOP,
		INSERT_BOTTOM,
		MOVE_HORIZONTAL,
		MOVE_VERTICAL,
	};
	//============================================================================
	// Viewer View Show Mode Type
	public enum VIEW_MODE{
		VIEW_FIT_TO_WIDTH,				// fit page width		// 0
		VIEW_FIT_TO_HEIGHT,				// fit page height		// 1
		VIEW_FIT_TO_ORIGIN,				// fit original size	// 2
		VIEW_FIT_TO_WHOLE_PAGE,			// fit whole page		// 3
		VIEW_FIT_TO_REFLOW_TEXT,		// fit reflow text		// 4
		VIEW_FIT_TO_CHANGE_TEXT_ONLY,	// 모든 텍스트의 사이즈	// 5
	}

	public enum FINDACTION_MODE {
		FIND_REPLACE, FIND, SEEK_REPLACE, SEEK
	}

	public enum REPLACE_MODE {
		FIND_ONLY, REPLACE_CURRENT_ONLY, REPLACE_ALL
	}

	public interface FONT_STYLE
	{
		/**
		 * Each mask is a single bit, so several combine with | and are tested with &; for example,
		 * bold plus italic is 0x20 | 0x40 = 0x60, and (mask & MASK_BOLD) != 0 detects bold.
		 */
		int MASK_HFONT = 0x1; 	// 1. hangle font name exist
		int MASK_EFONT = 0x2;	// 2. english font name exist
		int MASK_HSIZE = 0x4;	// 4. hangle size exist
		int MASK_ESIZE = 0x8;	// 8. english size exist
		int MASK_NORMAL = 0x10;
		int MASK_BOLD = 0x20;
		int MASK_ITALIC = 0x40;
		int MASK_UNDERLINE = 0x80;
		int MASK_STRIKEOUT = 0x100;
		int MASK_OUTLINE = 0x200;
		int MASK_TEXTCOLOR = 0x4000;
		int MASK_TEXTBGCOLOR = 0x8000;
		int MASK_EMBOSS = 0x10000;
		int MASK_ENGRAVE = 0x20000;
		/**
		 * Although declared last, these two bits sit in value between MASK_OUTLINE and
		 * MASK_TEXTCOLOR.
		 */
		int MASK_SUBSCRIPT = 0x1000;			//< 하첨자 적용
		int MASK_SUPERSCRIPT = 0x2000;			//< 상첨자 적용
	}
}
