package com.privenex.office.evengine;
import com.privenex.common.UserClasses;

/**
 * Bridges the UI cell-format models in UserClasses and the engine's numeric sheet-format codes.
 * The wFormat codes written here are 0 general, 1 number, 2 currency, 3 accounting, 4 date, 5
 * time, 6 percent, 7 fraction, 8 scientific and 9 text.
 */
public class CoCoreFunctionInterface implements E, E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_BULLET_NUMBERING,
		E.EV_CARET_MARK, E.EV_CELL_DELETE_MODE, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CHART_EFFECT,
		E.EV_CLIPBOARD_MODE, E.EV_DOCEXTENSION_TYPE, E.EV_EDITOR_TYPE, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE,
		E.EV_ERROR_CODE, E.EV_INDENTATION, E.EV_KEY_TYPE, E.EV_LINETYPE_UI, E.EV_MASK_ATT, E.EV_MOVE_TYPE,
		E.EV_PAGELAYOUT_SCOPE, E.EV_PARAGRAPH_ALIGN, E.EV_REDO_UNDO, E.EV_REPLACE_TYPE, E.EV_SHAPE_3DROTATION_PRESET,
		E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_EDIT,
		E.EV_SHEET_FIND_REPLACE, E.EV_SHEET_FORMAT, E.EV_SHEET_INSERT_CELL, E.EV_SHEET_SHOW_ROWCOL, E.EV_STATUS,
		E.EV_WORD_CELL_MERGE_SEP, E.EV_ZOOM_TYPE {

	/** 상위 EvInterface */
	private final EvInterface mEngineInterface;
	/** 사용자 공통 클래스 */
	private final UserClasses m_oUserClasses;
/**
 * <pre>
 * Number 필드값 설정
 * </pre>
 * @param a_oNumberInfo UI Cell Format Number Info
 * @param a_bUndo Undo 수행 여부
 */
	public void setFormatNumberInfo(UserClasses.CellFormatNumberInfo a_oNumberInfo, boolean a_bUndo)
	{
		// The current format info is read first so that every field this method does not set is
		// passed back to the engine unchanged.
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 1;
		if (a_oNumberInfo.m_bDelimiter)
		{
			sFormatInfo.bSeparate = 1;
		}
		else
		{
			sFormatInfo.bSeparate = 0;
		}

		// These negative-style codes 0 to 5 must stay identical to the ones in
		// setFormatCurrencyInfo and to the reverse mapping in getFormatCurrencyInfo. An unmatched
		// value leaves wNegative as the engine returned it.
		switch (a_oNumberInfo.m_eNegativeType)
		{
			case NEGATIVE_BRACKETS_RED:
				sFormatInfo.wNegative = 0;
				break;
			case NEGATIVE_BRACKETS_BLACK:
				sFormatInfo.wNegative = 1;
				break;
			case NEGATIVE_RED:
				sFormatInfo.wNegative = 2;
				break;
			case NEGATIVE_SIGN_BLACK:
				sFormatInfo.wNegative = 3;
				break;
			case NEGATIVE_SIGN_RED:
				sFormatInfo.wNegative = 4;
				break;
			case NEGATIVE_COMBINED:
				sFormatInfo.wNegative = 5;
				break;
			default:
				break;
		}
		// m_nPointerIndex is passed straight through as the number of decimal places.
		sFormatInfo.wDecimalPlaces = a_oNumberInfo.m_nPointerIndex;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}
/**
 * <pre>
 * Currency 필드값 조회
 * </pre>
 * @return UI Cell Format Currency Info
 */
	public UserClasses.CellFormatCurrencyInfo getFormatCurrencyInfo()
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		UserClasses.CellFormatCurrencyInfo oCurrencyInfo = m_oUserClasses.getCellFormatCurrencyInfo();
		// The info object is reset before filling, so engine codes that match no case leave the
		// cleared value rather than a value from an earlier call.
		oCurrencyInfo.clear();
		oCurrencyInfo.m_nPointerIndex = sFormatInfo.wDecimalPlaces;
		// Engine currency codes are 0 to 4, 6 and 7. Code 5 matches no case and leaves the cleared
		// value.
		switch (sFormatInfo.wCurrency)
		{
			case 0:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
				break;
			case 1:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_KRW;
				break;
			case 2:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_USD;
				break;
			case 3:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_GBP;
				break;
			case 4:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_EUR;
				break;
			case 6:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_JPY;
				break;
			case 7:
				oCurrencyInfo.m_eCurrency = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_CNY;
				break;
			default:
				break;
		}
		// This is the reverse of the negative-style mapping used by the setters. Both sides must
		// change together.
		switch (sFormatInfo.wNegative)
		{
			case 0:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_RED;
				break;
			case 1:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_BRACKETS_BLACK;
				break;
			case 2:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_RED;
				break;
			case 3:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_BLACK;
				break;
			case 4:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_SIGN_RED;
				break;
			case 5:
				oCurrencyInfo.m_eNegativeType = UserClasses.CELL_FORMAT_NEGATIVE_TYPE.NEGATIVE_COMBINED;
				break;
			default:
				break;
		}
		return oCurrencyInfo;
	}

	public void setFormatCurrencyInfo(UserClasses.CellFormatCurrencyInfo a_oCurrencyInfo, boolean a_bUndo)
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		// Only decimal places, currency and negative style come from the argument. The separator
		// flag and the other fields keep the values currently read from the engine.
		sFormatInfo.wDecimalPlaces = a_oCurrencyInfo.m_nPointerIndex;
		sFormatInfo.wFormat = 2;
		// The enum ordinal is sent as the engine currency code. Reordering
		// CELL_FORMAT_CURRENCY_TYPE changes the codes written, so it must keep lining up with the
		// getter's case values, for example CURRENCY_JPY read back from code 6.
		sFormatInfo.wCurrency = a_oCurrencyInfo.m_eCurrency.ordinal();
		switch (a_oCurrencyInfo.m_eNegativeType)
		{
			case NEGATIVE_BRACKETS_RED:
				sFormatInfo.wNegative = 0;
				break;
			case NEGATIVE_BRACKETS_BLACK:
				sFormatInfo.wNegative = 1;
				break;
			case NEGATIVE_RED:
				sFormatInfo.wNegative = 2;
				break;
			case NEGATIVE_SIGN_BLACK:
				sFormatInfo.wNegative = 3;
				break;
			case NEGATIVE_SIGN_RED:
				sFormatInfo.wNegative = 4;
				break;
			case NEGATIVE_COMBINED:
				sFormatInfo.wNegative = 5;
				break;
			default:
				break;
		}
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}
/**
 * <pre>
 * Accounting 필드값 조회
 * </pre>
 * @return UI Cell Format Accounting Info
 */
	public UserClasses.CellFormatAccountingInfo getFormatAccountingInfo()
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		UserClasses.CellFormatAccountingInfo oAccountingInfo = m_oUserClasses.getCellFormatAccountingInfo();
		oAccountingInfo.clear();
		// This mirrors getFormatCurrencyInfo but reads wAccounting, and it does not fill a
		// negative style.
		oAccountingInfo.m_nPointerIndex = sFormatInfo.wDecimalPlaces;

		switch (sFormatInfo.wAccounting)
		{
			case 0:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_NONE;
				break;
			case 1:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_KRW;
				break;
			case 2:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_USD;
				break;
			case 3:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_GBP;
				break;
			case 4:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_EUR;
				break;
			case 6:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_JPY;
				break;
			case 7:
				oAccountingInfo.m_eAccounting = UserClasses.CELL_FORMAT_CURRENCY_TYPE.CURRENCY_CNY;
				break;
			default:
				break;
		}

		return oAccountingInfo;
	}

	public void setFormatAccountingInfo(UserClasses.CellFormatAccountingInfo a_oAccountingInfo, boolean a_bUndo)
	{
		// Unlike the other setters, this goes through the EV.SHEET_FORMAT struct and the
		// ISheetFormat overload that takes it, rather than the field-by-field call.
		EV.SHEET_FORMAT sSheetFormat = mEngineInterface.Ev.getSheetFormat();

		sSheetFormat.nDecimalPlaces = a_oAccountingInfo.m_nPointerIndex;
		sSheetFormat.nFormat = 3;
		// The ordinal is written as the accounting code, so the enum order must match the case
		// values in getFormatAccountingInfo.
		sSheetFormat.nAccounting = a_oAccountingInfo.m_eAccounting.ordinal();

		mEngineInterface.ISheetFormat(sSheetFormat);
	}
 /**
 * <pre>
 * Date 필드값 설정
 * </pre>
 * @param a_nDateType 날짜 형식
 * @param a_nLanguage 언어 설정
 * @param a_bUndo Undo 수행 여부
 */
	public void setFormatDateInfo(int a_nDateType, int a_nLanguage, boolean a_bUndo)
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 4;
		sFormatInfo.wDate = a_nDateType;
		sFormatInfo.wLanguage = a_nLanguage;
		// Date and time use the ISheetFormat overload with an extra language argument. The other
		// setters use the overload without it.
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, sFormatInfo.wLanguage, a_bUndo);
	}

	/**
	 * <pre>
	 * Fraction 필드값 조회
	 * </pre>
	 * @return 분수 형식, 분수 서식이 아니면 FRACTION_TYPE_COMBINED
	 */
	public UserClasses.CELL_FORMAT_FRACTION_TYPE getFormatFractionInfo()
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		// FRACTION_TYPE_COMBINED is both the default for non-fraction cells and a real fraction
		// style (code 9). A caller cannot tell the two apart from the return value alone.
		UserClasses.CELL_FORMAT_FRACTION_TYPE eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_COMBINED;
		if (sFormatInfo.wFormat == 7)
		{
			switch (sFormatInfo.wFraction)
			{
				case 0:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_1_DIGIT;
					break;
				case 1:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_2_DIGIT;
					break;
				case 2:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_UPTO_3_DIGIT;
					break;
				case 3:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_2;
					break;
				case 4:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_4;
					break;
				case 5:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_8;
					break;
				case 6:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_16;
					break;
				case 7:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_10;
					break;
				case 8:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_BY_100;
					break;
				case 9:
					eFractionType = UserClasses.CELL_FORMAT_FRACTION_TYPE.FRACTION_TYPE_COMBINED;
					break;
				default:
					break;
			}
		}
		return eFractionType;
	}

	/**
	 * <pre>
	 * Fraction 필드값 설정
	 * </pre>
	 * @param a_eFractionType 분수 형식
	 * @param a_bUndo Undo 수행 여부
	 */
	public void setFormatFractionInfo(UserClasses.CELL_FORMAT_FRACTION_TYPE a_eFractionType, boolean a_bUndo)
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 7;
		// This mapping is the exact reverse of the one in getFormatFractionInfo, with codes 0 to
		// 9. A null argument throws a NullPointerException at the switch.
		switch (a_eFractionType)
		{
			case FRACTION_TYPE_UPTO_1_DIGIT:
				sFormatInfo.wFraction = 0;
				break;
			case FRACTION_TYPE_UPTO_2_DIGIT:
				sFormatInfo.wFraction = 1;
				break;
			case FRACTION_TYPE_UPTO_3_DIGIT:
				sFormatInfo.wFraction = 2;
				break;
			case FRACTION_TYPE_BY_2:
				sFormatInfo.wFraction = 3;
				break;
			case FRACTION_TYPE_BY_4:
				sFormatInfo.wFraction = 4;
				break;
			case FRACTION_TYPE_BY_8:
				sFormatInfo.wFraction = 5;
				break;
			case FRACTION_TYPE_BY_16:
				sFormatInfo.wFraction = 6;
				break;
			case FRACTION_TYPE_BY_10:
				sFormatInfo.wFraction = 7;
				break;
			case FRACTION_TYPE_BY_100:
				sFormatInfo.wFraction = 8;
				break;
			case FRACTION_TYPE_COMBINED:
				sFormatInfo.wFraction = 9;
				break;
			default:
				break;
		}
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}
/**
 * <pre>
 * Time 필드값 조회
 * </pre>
 * @return 시간 형식, 시간 서식이 아니면 TIME_TYPE_TIME_COMBINED
 */
	public UserClasses.CELL_FORMAT_TIME_TYPE getFormatTimeInfo()
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		// As with fractions, TIME_TYPE_TIME_COMBINED is returned for non-time cells and for wTime
		// codes outside 0 to 7.
		UserClasses.CELL_FORMAT_TIME_TYPE eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_COMBINED;
		if (sFormatInfo.wFormat == 5)
		{
			switch (sFormatInfo.wTime)
			{
				case 0:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_1;
					break;
				case 1:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_2;
					break;
				case 2:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_3;
					break;
				case 3:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_4;
					break;
				case 4:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_5;
					break;
				case 5:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_6;
					break;
				case 6:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_7;
					break;
				case 7:
					eTimeType = UserClasses.CELL_FORMAT_TIME_TYPE.TIME_TYPE_TIME_8;
					break;
				default:
					break;
			}
		}
		return eTimeType;
	}


	public void setFormatTimeInfo(int a_eTimeType, int a_nLanguage, boolean a_bUndo)
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 5;
		// The time type is sent directly in the wTime position and is not stored into sFormatInfo
		// first. wDate keeps its current value.
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, a_eTimeType, sFormatInfo.wFraction, a_nLanguage, a_bUndo);
	}


	public void setFormatGeneralInfo(boolean a_bUndo)
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 0;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}


	public int getFormatPercentageInfo() 
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		// Returns 0 for non-percent cells, which is the same as a percent format with 0 decimal
		// places.
		if( sFormatInfo.wFormat != 6 ) 
			return 0;

		return sFormatInfo.wDecimalPlaces;
	}


	public void setFormatPercentInfo(int a_nDecimalPoint, boolean a_bUndo) 
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 6;
		sFormatInfo.wDecimalPlaces = a_nDecimalPoint;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}

	public int getFormatScientificInfo() 
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		// Returns 0 for non-scientific cells, which is the same as 0 decimal places.
		if( sFormatInfo.wFormat != 8 )
			return 0;
		
		return sFormatInfo.wDecimalPlaces;
	}
	
	public void setFormatScientificInfo(int a_nDecimalPoint, boolean a_bUndo) 
	{
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 8;
		sFormatInfo.wDecimalPlaces = a_nDecimalPoint;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}



	public void setFormatTextInfo(boolean a_bUndo) {
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		sFormatInfo.wFormat = 9;
		mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
	}

	/**
	 * Returns false, without calling the engine, when the format has no decimal places or is
	 * already at the limit. For example, 29 becomes 30 and is applied, while 30 returns false.
	 */
	public boolean increaseDecimalPoint(boolean a_bUndo) {
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		boolean bRet = true;
		// 숫자, 통화, 백분율, 지수 서식만 소수점 자릿수 변경 가능
		if (sFormatInfo.wFormat == 1 
			|| sFormatInfo.wFormat == 2
			|| sFormatInfo.wFormat == 6
			|| sFormatInfo.wFormat == 8)
		{
			// 소수점 자릿수는 최대 30
			if (sFormatInfo.wDecimalPlaces + 1 <= 30)
			{
				// The incremented value is passed to ISheetFormat below. All other fields are
				// re-sent as they were read.
				++sFormatInfo.wDecimalPlaces;
				bRet = true;
				mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
			}
			else
				bRet = false;
		}
		else
		{
			bRet = false;
		}
		return bRet;
	}
	
	
	/**
	 * Returns false, without calling the engine, when the format has no decimal places or the
	 * count is already 0. For example, 1 becomes 0, while 0 returns false.
	 */
	public boolean decreaseDecimalPoint(boolean a_bUndo) {
		EV.SHEET_FORMAT_INFO sFormatInfo = mEngineInterface.IGetFormatInfo();
		boolean bRet = true;
		// 숫자, 통화, 백분율, 지수 서식만 소수점 자릿수 변경 가능
		if (sFormatInfo.wFormat == 1 
			|| sFormatInfo.wFormat == 2
			|| sFormatInfo.wFormat == 6
			|| sFormatInfo.wFormat == 8)
		{
			// 소수점 음수면 범위 초과
			if (sFormatInfo.wDecimalPlaces - 1 >= 0)
			{
				--sFormatInfo.wDecimalPlaces;
				bRet = true;
				mEngineInterface.ISheetFormat(sFormatInfo.wFormat, sFormatInfo.wDecimalPlaces, sFormatInfo.bSeparate, sFormatInfo.wCurrency, sFormatInfo.wNegative, sFormatInfo.wAccounting, sFormatInfo.wDate, sFormatInfo.wTime, sFormatInfo.wFraction, a_bUndo);
			}
			else
				bRet = false;
		}
		else
		{
			bRet = false;
		}
		return bRet;
	}

}
