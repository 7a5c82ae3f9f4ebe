package com.privenex.office.evengine;

public class CoCoreFunctionInterface implements E, E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_BULLET_NUMBERING, E.EV_CARET_MARK,
														E.EV_CELL_DELETE_MODE, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE, E.EV_CHART_EFFECT, E.EV_CLIPBOARD_MODE, E.EV_DOCEXTENSION_TYPE,
														E.EV_EDITOR_TYPE, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_OBJECT_TYPE, E.EV_ERROR_CODE, E.EV_INDENTATION, E.EV_KEY_TYPE, E.EV_LINETYPE_UI,
														E.EV_MASK_ATT, E.EV_MOVE_TYPE, E.EV_PAGELAYOUT_SCOPE, E.EV_PARAGRAPH_ALIGN, E.EV_REDO_UNDO, E.EV_REPLACE_TYPE,
														E.EV_SHAPE_3DROTATION_PRESET, E.EV_SHAPE_FORMAT_SELECTOR, E.EV_SHEET_CHART_SERIES, E.EV_SHEET_CHART_TYPE, E.EV_SHEET_EDIT,
														E.EV_SHEET_FIND_REPLACE, E.EV_SHEET_FORMAT, E.EV_SHEET_INSERT_CELL, E.EV_SHEET_SHOW_ROWCOL, E.EV_STATUS, E.EV_WORD_CELL_MERGE_SEP,
														E.EV_ZOOM_TYPE
{
	
	private final EvInterface mEngineInterface;
		
	// CHART
	/**
	 * @brief Chart 가 선택된 경우 범례의 위치를 선택한다.
	 */
	public void setChartLegend(int a_nLegend) { 
		mEngineInterface.IChartLegendModify(a_nLegend);
	}
	
	/**
	 * @brief Word/Slide, Sheet 각각의 Chart Property 정보의 범례 정보를 반환한다.
	 */
	public CoCoreChartProperty.ChartLegend getChartLegend( boolean a_bWordPPT) {
		CoCoreChartProperty.ChartLegend legend;
		// true reads the Word/Slide chart info, false reads the Sheet chart info; each call
		// queries the engine again.
		if(a_bWordPPT)
			legend = getWordSlideChartProperty().legend;
		else
			legend = getChartProperty().eLegend;

		return legend;
	}
	
	/**
	 * @brief 문서의 현재 커서위치에 chart object를 삽입한다.
	 */
	public void insertWordSlideChart(CoCoreChartProperty.WordSlideChartProperty a_prpt, int a_mask, boolean a_bInsert) {
		boolean bPlaceHolder = false;
		// The plain insert never creates a placeholder chart; insertWordSlideChartEx is used when
		// a placeholder is wanted.
		insertWordSlideChartEx( a_prpt, a_mask, bPlaceHolder, a_bInsert);
	}
	
	public void insertWordSlideChartEx(CoCoreChartProperty.WordSlideChartProperty a_prpt, int a_mask, boolean a_placeHolder, boolean a_bInsert) {
		// A fresh CHART_DATA object is taken from the engine for each insert or modify call.
		EV.CHART_DATA pChart = mEngineInterface.EV().getNewChartData();
		// The frame border flag is always set to 1 before the chart data is filled in.
		pChart.bFrameBorder = 1;
		
		// The item count passed is the length of strArrItemName, so that array must not be null
		// and must match the item layout of strArrData.
		pChart.Set(a_prpt.chartType,a_prpt.strArrData, a_prpt.strArrName, a_prpt.strArrItemName, a_prpt.strArrItemName.length,
				a_prpt.strTitle, a_prpt.strXAxis, a_prpt.strYAxis, a_prpt.legend.ordinal(), a_prpt.dimension, a_prpt.barType, a_prpt.styleID, a_placeHolder);
		
		mEngineInterface.IChartCreateModify(a_mask, pChart, true, a_bInsert );
	}
	
	/**
	 * @brief Sheet 의 Chart 내용을 얻어온다.
	 */
	public CoCoreChartProperty.ChartProperty getChartProperty() {
		EV.CHART_DATA oEChartAllInfo = mEngineInterface.IGetChartInfo(false);
		CoCoreChartProperty.ChartProperty oPrpt = new  CoCoreChartProperty.ChartProperty();
		
		oPrpt.nMainType = oEChartAllInfo.nMainType;
		oPrpt.nSubType  = oEChartAllInfo.nSubType;
		
		oPrpt.oRange        = oEChartAllInfo.tRange;
		
		oPrpt.nSeriesIn   	= oEChartAllInfo.bSeriesInRows;
		oPrpt.szTitle  		= oEChartAllInfo.szTitle;
		oPrpt.szXAxis 		= oEChartAllInfo.szXAxisTitle;
		oPrpt.szYAxis 		= oEChartAllInfo.szYAxisTitle;
		// nLegend is used directly as an ordinal of ChartLegend; unlike the Word/Slide getter
		// there is no catch, so a value out of range throws ArrayIndexOutOfBoundsException to the
		// caller.
		oPrpt.eLegend 		= CoCoreChartProperty.ChartLegend.values()[oEChartAllInfo.nLegend];
		oPrpt.nChartStyle 	= oEChartAllInfo.nStyleID;		
		oPrpt.bExternData   = oEChartAllInfo.bExternData;
		oPrpt.bPlotVisOnly  = oEChartAllInfo.bPlotVisOnly;
		
		return oPrpt;
	}
	
	/**
	 * @brief Word/Slide 의 Chart 내용을 얻어온다.
	 */
	public CoCoreChartProperty.WordSlideChartProperty getWordSlideChartProperty() {
		CoCoreChartProperty.WordSlideChartProperty oPrpt = new  CoCoreChartProperty.WordSlideChartProperty();
		EV.CHART_DATA oInfo = mEngineInterface.IGetChartInfo(true);
		
		// Any exception while copying, such as an out-of-range legend ordinal or a short strRow,
		// is swallowed, and the partly filled property is returned with the fields copied so far.
		try
		{
			oPrpt.chartType 		= oInfo.nMainType;
			oPrpt.strArrData 		= null;
			// strArrData stays null when the engine reports no series data or a series count of
			// zero.
			if( oInfo.serialData != null && oInfo.nSerialCnt > 0 ) {
				// The flat array is row-major by series: entry i * nItemCnt + j holds item j of
				// series i. With 2 series and 3 items, series 1 item 0 lands at index 3.
				oPrpt.strArrData = new String[ oInfo.nSerialCnt * oInfo.nItemCnt] ;
				int n = 0;
				for( int i=0; i<oInfo.nSerialCnt; i++) {
					for( int j=0; j<oInfo.nItemCnt; j++) {
						oPrpt.strArrData[n++] = oInfo.serialData[i].strRow[j];
					}
				}
			}
				
			oPrpt.strArrName = oInfo.strSerialName;
			oPrpt.strArrItemName = oInfo.strItemName;
			oPrpt.itemCount = oInfo.nItemCnt;
			oPrpt.serialCount = oInfo.nSerialCnt;
			oPrpt.serialIn 	= oInfo.bSeriesInRows;
			oPrpt.strTitle  		= oInfo.szTitle;
			oPrpt.strXAxis 		= oInfo.szXAxisTitle;
			oPrpt.strYAxis 		= oInfo.szYAxisTitle;
			// nLegend is used directly as an ordinal of ChartLegend, so a value outside the enum
			// range throws here and is caught below.
			oPrpt.legend 		= CoCoreChartProperty.ChartLegend.values()[oInfo.nLegend];
			oPrpt.barType 		= oInfo.nSubType;
			oPrpt.styleID = oInfo.nStyleID;
		}
		catch( Exception e) 
		{
			
		}
		
		return oPrpt;
	}
		
	/**
	 * @brief Word/Slide/Sheet 에 공통적인 차트 속성 정보를 반환한다.
	 */	
	public CoCoreChartProperty.CommonChartProperty getCommonChartProperty() {
		EV.CHART_AXES axesInfo = mEngineInterface.IGetChartAxesInfo();
		EV.CHART_DATALABEL dataLabelInfo = mEngineInterface.IGetChartDataLabelInfo();
		
		CoCoreChartProperty.CommonChartProperty chartProperty = new CoCoreChartProperty.CommonChartProperty();
		chartProperty.nChart = axesInfo.nChart;
		chartProperty.bExistAxes = axesInfo.bExistAxes;
		chartProperty.bAxesInfo = axesInfo.bAxesInfo;
		chartProperty.nAlignment = axesInfo.nAlignment;
		chartProperty.bScaleInfo = axesInfo.bScaleInfo;
		chartProperty.dLogBase = axesInfo.dLogBase;
		chartProperty.nUnitIndex = axesInfo.nUnitIndex;
		chartProperty.bHasMinusValue = axesInfo.bHasMinusValue;
		
		chartProperty.nFlag = dataLabelInfo.nFlag;
		chartProperty.nLabelPos = dataLabelInfo.nLabelPos;
		chartProperty.bEnableNumFmt = dataLabelInfo.bEnableNumFmt;
		chartProperty.nDecPlaces = dataLabelInfo.nDecPlaces;
		chartProperty.nNegativeType = dataLabelInfo.nNegativeType;
		chartProperty.nShowOption = dataLabelInfo.nShowOption;
		chartProperty.nSeperatePos = dataLabelInfo.nSeperatePos;
		
		// font
		EV.CHART_FONT fontInfo = mEngineInterface.IGetChartFontInfo();
		// Font name and size are copied only when the engine reports a non-empty name; otherwise
		// the property keeps its default font fields.
		if( (fontInfo.fName != null) && !(fontInfo.fName.isEmpty() ) ) {
			chartProperty.szFontName = fontInfo.fName;
			chartProperty.nFontSize = fontInfo.fRatio;
		}
		
		return chartProperty;
	}
	
	/**
	 * @brief Word/Slide/Sheet 차트의 Title 을 반환한다.
	 */
	public CoCoreChartProperty.CommonChartProperty getChartTitle() {
		EV.CHART_TITLE oTitleInfo = mEngineInterface.IGetChartTitleInfo();
		CoCoreChartProperty.CommonChartProperty oPrpt = new  CoCoreChartProperty.CommonChartProperty();
		

		oPrpt.szTitle = oTitleInfo.szTitle;
		oPrpt.szXAxis = oTitleInfo.szXTitle;
		oPrpt.szYAxis = oTitleInfo.szYTitle;
	
		
		return oPrpt;
	}
	
	/**
	 * @brief 차트의 Thumbnail 을 가져온다.
	 * @param a_nTotalStyleNum SubType 별 총 Style 개수
	 * @param a_nWidth  Thumbnail width
	 * @param a_nHeight Thumbnail height
	 */
	public void getChartThumbnail(int a_nTotalStyleNum, int a_nWidth, int a_nHeight) {
		mEngineInterface.IGetChartThumbnail(a_nTotalStyleNum, a_nWidth, a_nHeight);
	}
	
	/**
	 * @brief 슬라이드 차트 Row/Col 을 변경한다.(Row -> Column, Column -> Row)
	 */
	public void changeSlideChartRowCol() {
		mEngineInterface.ISetPPTChartRowColChange();
	}
	
	/**
	 * @brief 레이아웃 기능을 설정한다
	 * @param  eAxisShow 설정하려는 축 mask 값
	 * @param  bShow 적용 여부
	 */
	public void setChartLayoutAxis(CoCoreChartProperty.ChartAxisShow eAxisShow, boolean bShow)
	{
		// The current axis state is read back from the engine first, so only the bit for eAxisShow
		// changes and the other axis settings are sent back unchanged.
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		setChartLayoutAxisMask(oProperty, eAxisShow, bShow);
		mEngineInterface.IChartAxesInfo(oProperty.nChart, oProperty.bExistAxes, oProperty.bAxesInfo, 
				oProperty.nAlignment, oProperty.bScaleInfo, oProperty.dLogBase, oProperty.nUnitIndex, oProperty.bHasMinusValue);
	}
	
	/**
	 * @brief 레이아웃 기능 여부
	 * @param oProperty CommonChartProperty 클래스
	 * @param eAxisShow 설정하려는 축 mask 값
	 * @return 적용 여부
	 */
	public boolean haveChartLayoutAxis(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartAxisShow eAxisShow)
	{
		boolean bResult = false;
		// These ordinal calls discard their results and have no effect on bResult; the checks
		// below always index X and Y directly.
		CoCoreChartProperty.ChartAxis.Y.ordinal();

		if(oProperty.nChart == 1)
		{
			CoCoreChartProperty.ChartAxis.X.ordinal();
		}
		else
		{
			CoCoreChartProperty.ChartAxis.Y.ordinal();
		}
	
		switch(eAxisShow)
		{
			case X_Axis_Label:
				// Each case tests one bit of the axis info word for X or Y: 0x01 axis line, 0x02
				// axis label, 0x04 axis title, 0x08 gridline, 0x10 major tick, 0x100 minor
				// gridline.
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x02) != 0) // 0000 0000 0000 0000 0000 0000 0000 0010 , 축레이블
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Axis_Label:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x02) != 0) // 0000 0000 0000 0000 0000 0000 0000 0010 , 축레이블
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Axis_Line:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x01) != 0) // 0000 0000 0000 0000 0000 0000 0000 0001 , 축선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Axis_Line:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x01) != 0) // 0000 0000 0000 0000 0000 0000 0000 0001 , 축선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_log:
				// Logarithmic scale is reported only when both bit 0x01 and bit 0x02 are set on
				// the Y scale info, that is the value masked with 3 equals 3.
				if((oProperty.bScaleInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x01) != 0 && (oProperty.bScaleInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x02) != 0) // 0000 0000 0011 (3), 로그 값 
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Major_tick:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x10) != 0) // 0000 0000 0000 0000 0000 0000 0001 0000, 주 눈금
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Major_tick:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x10) != 0) // 0000 0000 0000 0000 0000 0000 0001 0000, 주 눈금
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Gridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x08) != 0) // 0000 0000 0000 0000 0000 0000 0000 1000, 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Gridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x08) != 0) // 0000 0000 0000 0000 0000 0000 0000 1000, 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_MinorGridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x100) != 0) // 0000 0000 0000 0000 0000 0001 0000 0000, 보조 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_MinorGridline:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x100) != 0) // 0000 0000 0000 0000 0000 0001 0000 0000, 보조 눈금선
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case X_Axis_Title:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.X.ordinal()] & 0x04) != 0) // 0000 0000 0000 0000 0000 0000 0000 0100, 축 제목
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			case Y_Axis_Title:
				if((oProperty.bAxesInfo[CoCoreChartProperty.ChartAxis.Y.ordinal()] & 0x04) != 0) // 0000 0000 0000 0000 0000 0000 0000 0100, 축 제목
				{
					bResult = true;
				}
				else
				{
					bResult = false;
				}
				break;
			// Any other axis option reports false.
			default:
			    break;
		}
	
		return bResult;
	}
	
	/**
	 * @brief x축, y축 label 각도 설정
	 * @param oProperty CommonChartProperty 클래스
	 * @param axis 축 값
	 * @return 해당 설정 index 값
	 */
	public int getIndexChartLabelSlope(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartAxis axis)
	{
		// Alignment values 0 to 4 map to the same radio index; any other value falls back to index
		// 2.
		int nIndex = 2;
		
		switch(oProperty.nAlignment[axis.ordinal()]) // 현재 값에 의해서 라디오 셋팅
		{
		case 0:
			nIndex = 0;
			break;
		case 1:
			nIndex = 1;
			break;
		case 2:
			nIndex = 2;
			break;
		case 3:
			nIndex = 3;
			break;
		case 4:
			nIndex = 4;
			break;
	
		default:
			nIndex = 2;
			break;
		}
		
		return nIndex;
	}
	
	/**
	 * @brief Chart Data Label의 위치 값 설정
	 * @param eChartType ChartTypeList enum 클래스
	 * @param nIndex 설정 할 Radio Index 값
	 */
	public void setChartDataLabelRadio(CoCoreChartProperty.ChartTypeList eChartType, int nIndex)
	{
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		int bEnableNumFmt = oProperty.bEnableNumFmt;
		int nDecPlaces = oProperty.nDecPlaces;
		int nNegativeType = oProperty.nNegativeType;
		int nShowOption = oProperty.nShowOption;
		
		// Show option values 512, 1024, 0 and 64 are replaced with 4 before being sent back to the
		// engine; every data label setter applies the same substitution.
		if( nShowOption == 512 || nShowOption == 1024 
			|| nShowOption == 0 || nShowOption == 64 )
		{
			nShowOption = 4;
		}
	
		int nSeperatePos = oProperty.nSeperatePos;

		setChartDataLabelRadio(eChartType, nIndex, bEnableNumFmt, nDecPlaces, nNegativeType, nShowOption, nSeperatePos);
	}
	
	/**
	 * @brief Chart Data Label의 위치 값 설정
	 * @param eChartType ChartTypeList enum 클래스
	 * @param nIndex 설정 할 Radio Index 값
	 * @param bEnableNumFmt 
	 * @param nDecPlaces 
	 * @param nNegativeType 
	 * @param nShowOption 
	 * @param nSeperatePos 
	 */
	public void setChartDataLabelRadio(CoCoreChartProperty.ChartTypeList eChartType, int nIndex, int bEnableNumFmt, int nDecPlaces, int nNegativeType, int nShowOption, int nSeperatePos)
	{
		// Property values are re-read from the engine so nChart, nFlag and the current label
		// position are sent back; only the passed number format arguments override them.
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		// The radio index to label position table differs per chart type; for example, bar index 2
		// maps to position 2 but stacked bar index 2 maps to position 4.
		// getIndexChartDataLabelRadio must keep the exact inverse of these tables.
		switch(eChartType)
		{
		case Verticalbar:			// 막대형
		case Horizontalbar:
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 2;
				break;
			case 3:
				oProperty.nLabelPos = 4;
				break;
			case 4:
				oProperty.nLabelPos = 1;
				break;
			// An index outside the table leaves the label position as the engine reported it.
			default:
				break;
			}
			break;
		case Stacked_Verticalbar:    // 누적 막대형
		case Stacked_Horizontalbar:
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 4;
				break;
			case 3:
				oProperty.nLabelPos = 2;
				break;
			default:
				break;
			}
			break;
		case Pie:					// 원형
		case Pie_3d:				// 3차원 원형
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 2;
				break;
			case 3:
				oProperty.nLabelPos = 1;
				break;
			case 4:
				oProperty.nLabelPos = 9;
				break;				
			default:
				break;
			}
			break;
		case Line:					// 꺾은선형
		case Scatter:				// Scatter형
		case Hle_Stock:				// 주식 형
		case Vhle_Stock:
		case Mhle_Stock:
		case VMhle_Stock:
			// Stock chart types share the Line table here, but the reverse lookup only handles
			// Line and Scatter, so a stock chart always reads back index 0.
			switch(nIndex)
			{
			case 0:
				oProperty.nLabelPos = 0;
				break;
			case 1:
				oProperty.nLabelPos = 3;
				break;
			case 2:
				oProperty.nLabelPos = 7;
				break;
			case 3:
				oProperty.nLabelPos = 8;
				break;
			case 4:
				oProperty.nLabelPos = 5;
				break;
			case 5:
				oProperty.nLabelPos = 6;
				break;
			default:
				break;
			}
			break;
		}
		
		if( nShowOption == 512 || nShowOption == 1024 
			|| nShowOption == 0 || nShowOption == 64 )
		{
			nShowOption = 4;
		}
	
		mEngineInterface.IChartDataLabelInfo(oProperty.nChart, oProperty.nFlag, oProperty.nLabelPos, bEnableNumFmt, nDecPlaces, nNegativeType, nShowOption, nSeperatePos);
	}
	
	/**
	 * @brief Chart Data Label 표시 여부 설정
	 * @param eChartType ChartTypeList enum 클래스
	 * @param bShow 표시 여부
	 */
	public void setChartDataLabelCheck(CoCoreChartProperty.ChartTypeList eChartType, boolean bShow)
	{
		CoCoreChartProperty.CommonChartProperty oProperty = getCommonChartProperty();
		
		if( bShow == true )
		{
			// Position 10 marks a shown label; getIndexChartDataLabelCheck treats exactly 10 as
			// checked, so these two values must stay in step.
			oProperty.nLabelPos = 10;
		}
		else
		{
			oProperty.nLabelPos = 0;
		}
		
		int nShowOption = oProperty.nShowOption;

		if( nShowOption == 512 || nShowOption == 1024 
			|| nShowOption == 0 || nShowOption == 64 )
		{
			nShowOption = 4;
		}
	
		mEngineInterface.IChartDataLabelInfo(oProperty.nChart, oProperty.nFlag, oProperty.nLabelPos, oProperty.bEnableNumFmt, oProperty.nDecPlaces, oProperty.nNegativeType, nShowOption, oProperty.nSeperatePos);
	}
	
	// Data label Index 값 받기
	/**
	 * @brief 현재 Chart Data Label의 위치 값에 해당하는 Radio Index 반환
	 * @param eChartType ChartTypeList enum 클래스
	 * @param oProperty(CommonChartProperty) 현재 ChartProperty 정보
	 * @return 적용 되어야 하는 RadioButton Index
	 */
	public int getIndexChartDataLabelRadio(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartTypeList eChartType)
	{
		int nIndex = 0;
		
		switch(eChartType)
		{
		case Verticalbar:			// 막대형
		case Horizontalbar:
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 3:
				nIndex = 1;
				break;
			case 2:
				nIndex = 2;
				break;
			case 4:
				nIndex = 3;
				break;
			case 1:
				nIndex = 4;
				break;
			// Any label position not in the table for this chart type reads back as index 0.
			default:
				nIndex = 0;
				break;
			}
			break;
		case Stacked_Verticalbar:    // 누적 막대형
		case Stacked_Horizontalbar:
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 3:
				nIndex = 1;
				break;
			case 4:
				nIndex = 2;
				break;
			case 2:
				nIndex = 3;
				break;
			default:
				nIndex = 0;
				break;
			}
			break;
		case Pie:					// 원형
		case Pie_3d:				// 3차원 원형
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 1:
				nIndex = 3;
				break;
			case 2:
				nIndex = 2;
				break;
			case 3:
				nIndex = 1;
				break;				
			case 9:
				nIndex = 4;
				break;
			default:
				nIndex = 0;
				break;
			}
			break;
		case Line:					// 꺾은선형
		case Scatter:				// Scatter형
			switch(oProperty.nLabelPos) // 현재 값에 의해서 라디오 셋팅
			{
			case 0:
				nIndex = 0;
				break;
			case 3:
				nIndex = 1;
				break;
			case 6:
				nIndex = 5;
				break;
			case 5:
				nIndex = 4;
				break;
			case 7:
				nIndex = 2;
				break;
			case 8:
				nIndex = 3;
				break;
			default:
				nIndex = 0;
				break;
			}
			break;
		}
	
		return nIndex;
	}
	
	// Data label Checkbox 설정 받기
	/**
	 * @brief Chart Data Label Checkbox 설정 여부 반환
	 * @param oProperty(CommonChartProperty) 현재 ChartProperty 정보
	 * @param eChartType ChartTypeList enum 클래스
	 */
	public boolean getIndexChartDataLabelCheck(CoCoreChartProperty.CommonChartProperty oProperty, CoCoreChartProperty.ChartTypeList eChartType)
	{
		boolean bCheck;
		
		if( oProperty.nLabelPos == 10 ) // 계열 이름
		{
			bCheck = true;
		}
		else
		{
			bCheck = false;
		}
		
		return bCheck;
	}
		
	/**
	 * @brief Sheet Chart CharInput
	 */
	public void sheetCharInput()
	{
		mEngineInterface.ICharInput();
	}
	
	/**
	 * @brief Sheet Chart Title 설정
	 * @param strTitle
	 */
	public void setChartMainTitle(String strTitle)
	{
		// The current title info is fetched first so the fields not named by the mask are sent
		// back unchanged.
		EV.CHART_TITLE chartTitle = mEngineInterface.IGetChartTitleInfo();
	
		// Mask 2 tells the engine only the main title changes; the X and Y setters use 4 and 8 for
		// their own titles.
		chartTitle.nModifyMask = 2;
		chartTitle.szTitle = strTitle;
	
		mEngineInterface.IChartTitleModify(chartTitle);
	}
	
	/**
	 * @brief Sheet Chart X축 Title 설정
	 * @param strTitle
	 */
	public void setChartXTitle(String strTitle)
	{
		EV.CHART_TITLE chartTitle = mEngineInterface.IGetChartTitleInfo();
	
		chartTitle.nModifyMask = 4;
		chartTitle.szXTitle = strTitle;
	
		mEngineInterface.IChartTitleModify(chartTitle);
	}
	
	/**
	 * @brief Sheet Chart Y축 Title 설정
	 * @param strTitle
	 */
	public void setChartYTitle(String strTitle)
	{
		EV.CHART_TITLE chartTitle = mEngineInterface.IGetChartTitleInfo();
	
		chartTitle.nModifyMask = 8;
		chartTitle.szYTitle = strTitle;
	
		mEngineInterface.IChartTitleModify(chartTitle);
	}
	
	/**
	 * @brief 차트 F/G 내 폰트 설정
	 * @param szFontName 폰트명
	 * @param nFontSize 폰트 크기
	 */
	public void setChartPropertyFontInfo( String szFontName, float nFontSize)
	{
		mEngineInterface.IChartFontInfo(szFontName, nFontSize);
	}
	
	/**
	 * @brief Word/Slide 차트의 Style 설정 기능
	 * @param nStyleID 설정 할 Style ID
	 */
	public void setWordSlideChartStyle(int nStyleID)
	{
		mEngineInterface.ISetChartStyle(nStyleID);
	}
	
	/**
	 * @brief Word/Slide 차트의 Style ID를 받아옴
	 * @return Style ID
	 */
	public int getWordSlideChartStyle()
	{
		return mEngineInterface.IGetBWPChartStyle();
	}
	
	/**
	 * @brief Word/Slide 차트의 Style 리스트 정보 반환
	 * @return ChartStyleListInfo
	 */
	public CoCoreChartProperty.ChartStyleListInfo getChartStyleListInfo()
	{
		// The engine's style list result is wrapped in a new ChartStyleListInfo on every call.
		return new CoCoreChartProperty.ChartStyleListInfo(mEngineInterface.IGetChartStyleListInfo());
	}
	
	/**
	 * @brief Chart Object 내 외곽선 설정
	 * @param nType Border type
	 * @param bCheck
	 */
	public void setChartBorder(int nType, boolean bCheck)
	{
		// A document type of 2 passes false as the last border argument; every other type passes
		// true.
		if( convetToEvDocType(getDocumentExtType()) == 2 )
			mEngineInterface.ISetChartBorder(nType, bCheck, false);
		else
			mEngineInterface.ISetChartBorder(nType, bCheck, true);
	}
	
	/**
	 * @brief 차트 선택 시 외곽선 여부 확인
	 * @param nType Border type
	 * @return 외곽선 여부
	 */
	public boolean isChartBorder( int nType )
	{
		return mEngineInterface.IGetChartBorder(nType);
	}
};
