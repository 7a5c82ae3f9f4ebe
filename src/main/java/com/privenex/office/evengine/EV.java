/*
 * Holds the engine's data structures as public static nested classes, and keeps one cached
 * instance of each of 37 of them, which a getter hands out. The cached instances are created by
 * clear(), which the constructor calls. Until the next clear(), every getter returns the same
 * object, so whatever one caller writes into it is what the next caller reads. clear() replaces
 * the objects rather than resetting them, so a reference kept from before points at a structure
 * this EV no longer hands out. CHART_DATA and the PDF list items are built fresh on each request
 * instead.
 */
package com.privenex.office.evengine;

import android.graphics.Bitmap;
import android.graphics.Point;

/**
 * The engine's data holders. Each structure mirrors one block of engine state: the engine fills
 * it through the EvNative call that takes it, or the editor fills it and hands it to the engine.
 * One EV belongs to each EvInterface; the structures the engine reports into are kept here and
 * handed out again, so a caller reads the state of the last call.
 */
public class EV
{
	public static class AUTO_CORRECTION_OPTION {
		public int nInput;
	}

	public static class BOOKMARK_INFO {
		public int nPage;
	}

	public static class BOOKMARK_LABEL {
		public String szBookMarkLabel;
	}

	public static class BOOK_CLIP {
		public String szClipName;
		public String szFilePath;
	}

	public static class BULLET_TYPE {
		public static class BULLETITEM_INFO {
			public int nBulletItemType;
			public int nBulletItemMode;
		}

		/** Bullet depth at the caret; negative when the caret is on no bullet. */
		public int nBulletDepth = -1;
		/** One item a level (a list has nine levels). */
		public BULLETITEM_INFO[] sBulletItem = new BULLETITEM_INFO[9];

		/**
		 * Allocates an object in each of the nine slots, because a new object array holds only
		 * nulls; callers can then write the fields of sBulletItem[level] directly. nBulletDepth
		 * starts at -1, so a fresh BULLET_TYPE reads as no bullet until the engine fills it.
		 */
		public BULLET_TYPE() {
			for (int i = 0; i < sBulletItem.length; i++)
				sBulletItem[i] = new BULLETITEM_INFO();
		}
	}

	/**
	 * CoCoreShape stores the instance it is given, not a copy of its fields. A CoCoreShape built
	 * from getBwpGrapAttrInfo() therefore sees later writes to that object, until clear() swaps in
	 * a new one.
	 */
	public static class BWP_GRAP_ATTR_INFO {
		public int eObjectType;
		public boolean b2007DocxVML;
		public boolean bSupport3DBevel;
		public int nFillColor;
		public int nGradient;
		public int nBorderColor;
		public int nBorderThickness;
		public int nBorderStyle;
		public int nArrowType;
		public int nWidth;
		public int nHeight;
		public int nRate;
		public int nBright;
		public int nContrast;
		public int nTransparency;
		public int bFlip;
		public int bMirror;
	}

	public static class EDITOR_OBJECT_ATTR {
		public int eObjectType;
	}

	public static class BWP_OP_INFO {
		public int nObjectType;
		public int nStatusOP;
		public int nCaretMode;
		public int bCutCopy;
		public int bHasNativeClipboardData;
		/**
		 * Created with the holder, so the object type can be written without a null check.
		 */
		public EDITOR_OBJECT_ATTR eObjectAttr = new EDITOR_OBJECT_ATTR();
	}

	public static class BWP_SPLITCELL_MAXNUM {
		public int nRow;
		public int nCol;
	}

	public static class CARET_INFO {
		public int bCaret;
		public int nX;
		public int nY;
		public int nWidth;
		public int nHeight;
		public int nFrameType;
	}

	public static class CARET_POS {
		public int nParaPos;
		public int nColPos;
	}

	public static class CELL_PROPERTY {
		public int nWidth;
		public int nHeight;
	}

	/** The axes of the selected chart; the arrays hold one entry an axis (X, then Y). */
	public static class CHART_AXES {
		/**
		 * These fields match the axis fields of CoCoreChartProperty.CommonChartProperty by name.
		 * Each array here has two entries, index 0 for X and 1 for Y, the ordinals of ChartAxis;
		 * the CommonChartProperty arrays start as null instead.
		 */
		public int nChart;
		public int[] bExistAxes = new int[2];
		public int[] bAxesInfo = new int[2];
		public int[] nAlignment = new int[2];
		public int[] bScaleInfo = new int[2];
		public int bHasMinusValue;
		public int nUnitIndex;
		public double dLogBase;
	}

	/**
	 * One series of a chart: strRow[j] is its value for item j, kept as text. CHART_DATA.Set sizes
	 * the array to the item count.
	 */
	public static class SERIAL_DATA {
		public String[] strRow;
	}

	public static class CHART_DATA {
		/**
		 * With nSubType, this is the engine's type pair as in CoCoreChartProperty.ChartTypeList. A
		 * gallery id splits as id / 16 and id % 16, so Doughnut's id 98 gives main type 6 and sub
		 * type 2, and both are passed to Set separately.
		 */
		public short nMainType;
		public short nSubType;
		public short nStyleID;
		/**
		 * Set stores the legend as a short. For a ChartLegend the value is its ordinal, so Right,
		 * the default of the property classes, is 2.
		 */
		public short nLegend;
		public short nSerialCnt;
		public short nItemCnt;
		public int bSeriesInRows;
		public int bExternData;
		public int bPlotVisOnly;
		public int bFrameBorder;
		public String szTitle;
		public String szXAxisTitle;
		public String szYAxisTitle;
		public String[] strSerialName;
		public String[] strItemName;
		public SERIAL_DATA[] serialData;
		/**
		 * Preallocated so a sheet chart's cell range can be written field by field. Set touches
		 * neither this nor bSeriesInRows, bExternData, bPlotVisOnly or bFrameBorder, so they keep
		 * whatever they held before.
		 */
		public RANGE tRange = new RANGE();
		public int nDimension;
		public boolean bPlaceHolder;

		/**
		 * Fills the chart from the flat data of a word or slide chart: entry i * a_nItemCount + j
		 * of a_strData is item j of series i, one series a name of a_strSerialName.
		 */
		public void Set(int a_nMainType, String[] a_strData, String[] a_strSerialName, String[] a_strItemName, int a_nItemCount,
				String a_szTitle, String a_szXAxisTitle, String a_szYAxisTitle, int a_nLegend, int a_nDimension, int a_nSubType,
				int a_nStyleID, boolean a_bPlaceHolder) {
			// Each count and id is narrowed to a short, which keeps only the low 16 bits. An item
			// count of 40000 becomes -25536, and the later new String[nItemCnt] then throws
			// NegativeArraySizeException.
			nMainType = (short) a_nMainType;
			nSubType = (short) a_nSubType;
			nStyleID = (short) a_nStyleID;
			nLegend = (short) a_nLegend;
			nDimension = a_nDimension;
			bPlaceHolder = a_bPlaceHolder;
			szTitle = a_szTitle;
			szXAxisTitle = a_szXAxisTitle;
			szYAxisTitle = a_szYAxisTitle;
			// The name arrays are stored by reference, so changing an element of the caller's
			// array afterwards also changes this chart's names. The item names are not checked
			// against a_nItemCount.
			strSerialName = a_strSerialName;
			strItemName = a_strItemName;
			nItemCnt = (short) a_nItemCount;
			// The series count comes from the name array alone, so a null or empty name array
			// yields no series, whatever a_strData holds.
			nSerialCnt = (short) (a_strSerialName != null ? a_strSerialName.length : 0);
			serialData = new SERIAL_DATA[nSerialCnt];
			for (int i = 0; i < nSerialCnt; i++) {
				serialData[i] = new SERIAL_DATA();
				serialData[i].strRow = new String[nItemCnt];
				for (int j = 0; j < nItemCnt; j++) {
					// Series i starts at i * nItemCnt in the flat array. With 2 series and 3
					// items, series 1 item 2 reads index 5; if a_strData has only 5 entries, that
					// index is past the end and the cell stays null instead of throwing.
					int n = i * nItemCnt + j;
					serialData[i].strRow[j] = a_strData != null && n < a_strData.length ? a_strData[n] : null;
				}
			}
		}
	}

	/**
	 * The seven fields carry the same names as the data-label fields of
	 * CoCoreChartProperty.CommonChartProperty.
	 */
	public static class CHART_DATALABEL {
		public int nFlag;
		public int nShowOption;
		public int nLabelPos;
		public int nSeperatePos;
		public int bEnableNumFmt;
		public int nDecPlaces;
		public int nNegativeType;
	}

	public static class CHART_FONT {
		public String fName;
		public float fRatio;
	}

	/**
	 * The axis titles here are szXTitle and szYTitle, while GUI_SHEET_CHART_EVENT and
	 * CommonChartProperty call them szXAxis and szYAxis. A copy between these classes maps the
	 * names field by field.
	 */
	public static class CHART_TITLE {
		public int nModifyMask;
		public String szTitle;
		public String szXTitle;
		public String szYTitle;
	}

	public static class CONFIG_INFO {
		public int nTotalPages;
		public int nCurPage;
		public int nCurCenterPage;
		public int nZoomRatio;
		public int nMinZoom;
		public int nMaxZoom;
		public int nFitToWidthZoomValue;
		public int nFitToHeightZoomValue;
		public int nReflowState;
		public int bBGLoad;
	}

	public static class DRAW_GRADIENTCOLOR_INFO {
	}

	public static class OBJECT_POINT {
		public int nObjectType;
		public Point point = new Point();
	}

	/**
	 * The Points are created with the holder, and EDITOR_OBJECT_POINTARRAY.setValue updates them
	 * in place through set().
	 */
	public static class OBJECT_RANGE {
		public int nObjectType;
		public Point startPoint = new Point();
		public Point endPoint = new Point();
		public Point sObjectSize = new Point();
	}

	/**
	 * The points of the selected object. The engine reports them as one int array: the range
	 * (type, start x, y, end x, y, width, height), then a type, x and y a control point.
	 */
	public static class EDITOR_OBJECT_POINTARRAY {
		public OBJECT_RANGE ptObjRange = new OBJECT_RANGE();
		public OBJECT_POINT[] ptObjPoint = new OBJECT_POINT[0];

		/**
		 * Needs at least the seven range ints. Null or shorter input replaces the range and the
		 * point array with new empty ones, so a reference to the old ptObjRange keeps its old
		 * values. Valid input instead overwrites the existing range Points in place. Returns this
		 * so the call can be chained into a read.
		 */
		public EDITOR_OBJECT_POINTARRAY setValue(int[] value) {
			if (value == null || value.length < 7) {
				ptObjRange = new OBJECT_RANGE();
				ptObjPoint = new OBJECT_POINT[0];
				return this;
			}
			ptObjRange.nObjectType = value[0];
			ptObjRange.startPoint.set(value[1], value[2]);
			ptObjRange.endPoint.set(value[3], value[4]);
			ptObjRange.sObjectSize.set(value[5], value[6]);
			// Each control point takes three ints after the seventh, and integer division drops a
			// trailing partial triple. A length of 14 gives (14 - 7) / 3 = 2 points, read from
			// indexes 7..9 and 10..12, and value[13] is ignored.
			ptObjPoint = new OBJECT_POINT[(value.length - 7) / 3];
			for (int i = 0; i < ptObjPoint.length; i++) {
				ptObjPoint[i] = new OBJECT_POINT();
				ptObjPoint[i].nObjectType = value[7 + i * 3];
				ptObjPoint[i].point.set(value[8 + i * 3], value[9 + i * 3]);
			}
			return this;
		}
	}

	public static class FONT_DATA {
	}

	public static class FONT_INFO {
		public int nMaskFontAtt;
		public int nMaskFontAttEx;
		public int nFontAtt;
		public int nFSize;
		public float fFSize;
		public long nFColor;
		public long nBColor;
		public long nUColor;
		public int nUNum;
		public int bUndo;
		public String szFontName;
		public String szEngFontName;
		public String szHanFontName;

		/**
		 * Resets all thirteen fields on this same object, numbers to zero and names to null, so
		 * references to it stay valid.
		 */
		public void clear() {
			nMaskFontAtt = nMaskFontAttEx = nFontAtt = nFSize = nUNum = bUndo = 0;
			fFSize = 0;
			nFColor = nBColor = nUColor = 0;
			szFontName = szEngFontName = szHanFontName = null;
		}
	}

	public static class FRAME_DETECTION_AREA {
		public float m_dDeviceDIP;
		public int m_nFrameDetectionMargin;
		public int m_nSheetDetectionMargin;
		public int m_nCtrlBoxMargin;
		public int m_nRotCtrlBoxHeight;
	}

	public static class GESTURE_EVENT {
		public int nGestureType;
		public int nXPos1;
		public int nYPos1;
		public int nXPos2;
		public int nYPos2;
		public int nXPos3;
		public int nYPos3;
	}

	public static class GUIDES_INFO {
		public boolean a_SmartGuides;
	}

	public static class GUI_BORDER_EVENT {
		public int nBorderMask;
		public int nColorMask;
		public int nBorderStyle;
		public int nCellColor;
		public int nBorderLeftColor;
		public int nBorderTopColor;
		public int nBorderRightColor;
		public int nBorderBottomColor;
		public int nBorderHorizontalColor;
		public int nBorderVerticalColor;
	}

	public static class GUI_SHEET_CHART_EVENT {
		public int nChart;
		public int nLegend;
		public String szTitle;
		public String szXAxis;
		public String szYAxis;

		/**
		 * Resets all five fields in place, so the cached instance can be refilled for the next
		 * chart event without old titles showing through.
		 */
		public void clear() {
			nChart = nLegend = 0;
			szTitle = szXAxis = szYAxis = null;
		}
	}

	public static class HEADER_FOOTER_OPTION {
		public boolean bOptionDifferentFirstPage;
		public boolean bOptionDifferentOddEvenPage;
		public boolean bOptionShowDocumentText;
		public boolean bHeaderLinkedToPreviousSection;
		public boolean bFooterLinkedToPreviousSection;
	}

	public static class HEADER_FOOTER_TEMPLATE {
	}

	public static class HYPERLINK_INFO {
		public int bUse;
		public String szHyperLink;
		public String szHyperText;
	}

	public static class HYPER_LINK_EDITOR {
		public boolean bUse;
		public boolean bAutoHyper;
		public int nLinkType;
		public int nPageNum;
		public String szHyperLink;
		public String szHyperText;
		public String szHyperCell;
	}

	public static class INVALID_DRAW_INFO {
	}

	public static class LOCALE {
		public String szDecimal;
		public String szThousand;
	}

	public static class MEMO_CMD_DATA {
		public int nMemoId;
		public int nXPos;
		public int nYPos;
		public boolean bShow;
		public String strMemo;
		public String szAuthor;
		public String szDate;

		/**
		 * Resets all seven fields in place, including bShow back to false.
		 */
		public void clear() {
			nMemoId = nXPos = nYPos = 0;
			bShow = false;
			strMemo = szAuthor = szDate = null;
		}
	}

	public static class PAGE_DISPLAY_INFO {
	}

	public static class PAPER_INFO {
		public int nPaperMask;
		public int nPaperSize;
		public int nPaperWidth;
		public int nPaperHeight;
		public int nDirection;
		public int nPaperMargin;
		public int nLeft;
		public int nTop;
		public int nRight;
		public int nBottom;
		public int nGutter;
		public boolean bGutterAtTop;
		public int nColNum;
		public int nFace;
		public int nPageApply;
	}

	public static class PAPER_LAYOUT_PRESET {
		public int nPageSizeID;
		public int nWidth;
		public int nHeight;
		public int nMarginLeft;
		public int nMarginTop;
		public int nMarginRight;
		public int nMarginBottom;
	}

	public static class PARAATT_INFO {
		public int a_MaskAtt;
		public int a_HAlign;
		public int a_VAlign;
		public int a_LeftMargineValue;
		public int a_RightMarginValue;
		public int a_FirstLineType;
		public int a_FirstLineValue;
		public int a_LineSpace;
		public double a_LineSpaceValue;
		public int a_ParaTopValue;
		public int a_ParaBottomValue;
		public int a_Bidi;
		public int a_Flow;
		public int a_Undo;

		/**
		 * Resets all fourteen fields in place. SET_PARAATT_INFO inherits this method, so the
		 * cached paragraph event is cleared the same way.
		 */
		public void clear() {
			a_MaskAtt = a_HAlign = a_VAlign = a_LeftMargineValue = a_RightMarginValue = 0;
			a_FirstLineType = a_FirstLineValue = a_LineSpace = 0;
			a_LineSpaceValue = 0;
			a_ParaTopValue = a_ParaBottomValue = a_Bidi = a_Flow = a_Undo = 0;
		}
	}

	public static class PDF_ANNOT_ITEM {
		public int nType;
		public int nPageNum;
		public int nIndex;
		/**
		 * Allocated with the item, so the engine's four values can be copied in by index without a
		 * null check.
		 */
		public float[] rect = new float[4];
	}

	/** One entry of a PDF's table of contents. */
	public static class PDF_BOOKMARK_LIST_ITEM {
		public String szTitle;
		public long nItemNo;
		public int nChildCount;
	}

	public static class PROPERTIES {
		public int byPageEdgeWidth;
		public int dwBgColor;
		public int dwEdgeColor;
		public int dwOutlineColor;
		public int nMakeThumbnailPages;
		public int bCaretDoesntMoveWhenComposing;
	}

	/** A cell range, with its rectangle on the screen. */
	public static class RANGE {
		/**
		 * The same class serves the sheet selection, the autofilter ranges and a chart's source
		 * range (CHART_DATA.tRange and CoCoreChartProperty.ChartProperty.oRange).
		 */
		public int nRow1;
		public int nCol1;
		public int nRow2;
		public int nCol2;
		public int nLeft;
		public int nTop;
		public int nRight;
		public int nBottom;
	}

	public static class RECT {
		public int nLeft;
		public int nTop;
		public int nRight;
		public int nBottom;
	}

	public static class RULERBAR_PAGE_INFO {
		public int nReturn;
		public int nPageLeftLogical;
		public int nPageRightLogical;
		public int nPageRightPos;
		public int nTextLeftPos;
		public int nTextRightPos;
	}

	public static class SCREEN_INFO {
		public int nX;
		public int nY;
		public int nWidth;
		public int nHeight;
	}

	public static class SCROLLINFO_EDITOR {
		public int nCurPosX;
		public int nCurPosY;
		public int nWidth;
		public int nHeight;
	}

	public static class SECTION_INFO {
		public int nSectionNum;
		public int nTotalSectionNum;
	}

	/** The paragraph attributes as the engine reports them. */
	public static class SET_PARAATT_INFO extends PARAATT_INFO {
	}

	public static class SHAPE_3D_FORMAT {
		public int nBevelTopType;
		public int nBevelTopWidth;
		public int nBevelTopHeight;
		public int nBackDepth;
	}

	public static class SHAPE_3D_ROTATION {
		public int nPreset;
		public int nXRotation;
		public int nYRotation;
		public int nZRotation;
	}

	public static class SHAPE_EDIT {
		public int nEditShapeSelector;
		public int nShapeID;
	}

	public static class SHAPE_COLOR {
		public long nColor;
		public int nThemePaletteIndex;
	}

	public static class SHAPE_GRADIENT_STOP {
		/**
		 * Created with the stop, so each of the ten stops of a SHAPE_GRADIENT has its color object
		 * ready.
		 */
		public SHAPE_COLOR nGradientStopColor = new SHAPE_COLOR();
		public int nGradientStopLocation;
		public int nGradientStopTranparency;
		public int nGradientStopBright;
	}

	public static class SHAPE_GRADIENT {
		public int nPreset;
		public int nGradientType;
		public int nGradientDirection;
		public int nGradientAngle;
		public int nXOffset;
		public int nYOffset;
		public boolean bGradientRotateWithShape;
		public int nGradientStopNumbers;
		/**
		 * There are always ten non-null stops, whatever nGradientStopNumbers says. The constructor
		 * leaves that count at zero, so a fresh gradient reports no stops even though all ten
		 * slots exist.
		 */
		public SHAPE_GRADIENT_STOP[] stGradientStop = new SHAPE_GRADIENT_STOP[10];

		/**
		 * Fills each slot, because a new object array holds nulls. SHAPE_FILL and SHAPE_LINE_COLOR
		 * each build one gradient, so each of them allocates ten stops and ten colors up front.
		 */
		public SHAPE_GRADIENT() {
			for (int i = 0; i < stGradientStop.length; i++)
				stGradientStop[i] = new SHAPE_GRADIENT_STOP();
		}
	}

	public static class SHAPE_PICTURE_TEXTURE {
		public int nPictureTextureType;
		public Bitmap pBitmapData;
	}

	public static class SHAPE_PICTURE_FILL {
		public int nPictureTransparency;
		public SHAPE_PICTURE_TEXTURE stPictureTextureDetail = new SHAPE_PICTURE_TEXTURE();
	}

	public static class SHAPE_FILL {
		public int nFillSelector;
		public SHAPE_COLOR nSolidColor = new SHAPE_COLOR();
		public int nSolidTransparency;
		/**
		 * Solid, gradient and picture settings all exist from construction, next to nFillSelector,
		 * so any of them can be written without allocation.
		 */
		public SHAPE_GRADIENT stGradientFill = new SHAPE_GRADIENT();
		public SHAPE_PICTURE_FILL stPictureFill = new SHAPE_PICTURE_FILL();
	}

	public static class SHAPE_GLOW {
		public int nPreset;
	}

	public static class SHAPE_LINE_COLOR {
		public int nLineColorSelector;
		public SHAPE_COLOR nSolidColor = new SHAPE_COLOR();
		public int nSolidTransparency;
		public SHAPE_GRADIENT stGradientLine = new SHAPE_GRADIENT();
	}

	public static class SHAPE_ARROW {
		public int nBeginType;
		public int nBeginSize;
		public int nEndType;
		public int nEndSize;
	}

	public static class SHAPE_LINE_STYLE {
		public int nWidth;
		public int nCompoundType;
		public int nDashType;
		public SHAPE_ARROW stArrow = new SHAPE_ARROW();
	}

	public static class SHAPE_PICTURE_CORRECTION {
		public int nSoftenSharpenPreset;
		public int nBrightnessContrastPreset;
		public float nBrightness;
		public float nContrast;
	}

	public static class SHAPE_QUICK_STYLE {
		public int nQuickStyleFrameType;
		public int nShapePreset;
		public int nLinePreset;
		public int nPicturePreset;
		public int nImageStylePreset;
	}

	public static class SHAPE_REFLECTION {
		public int nPreset;
		public float nTransparency;
		public float nSize;
		public float nDistance;
		public float nBlur;
	}

	public static class SHAPE_SHADOW {
		public int nPreset;
	}

	public static class SHAPE_SIZE {
		public int nUseMask;
		public float nWidth;
		public float nHeight;
		public float fWidthRelative;
		public float fHeightRelative;
		public int nRotation;
		public int nRotationPreset;
		public int nChangedSizeType;
		public boolean bNoChangeAspect;
		public boolean bFlip;
		public boolean bMirror;
	}

	public static class SHEET_AUTOFILTER_CONTEXT {
		/**
		 * The four ranges are separate RANGE objects, so writing one never changes another.
		 */
		public RANGE tStartRange = new RANGE();
		public RANGE tFilterRange = new RANGE();
		public RANGE tDataRange = new RANGE();
		public RANGE tIndexRange = new RANGE();
	}

	public static class SHEET_FORMULA_ERR_INFO {
		public int nErrorType;
		public RECT tIndicatorPos = new RECT();
	}

	public static class SHEET_CELL_INFO {
		public RANGE tSelectedRange = new RANGE();
		public RANGE tActiveRange = new RANGE();
		public RECT tEditTextRange = new RECT();
		/**
		 * The formula error info comes with its own RECT, so the whole nested tree exists as soon
		 * as the cell info is created.
		 */
		public SHEET_FORMULA_ERR_INFO oFormulaErrInfo = new SHEET_FORMULA_ERR_INFO();
		public int wColWidth;
		public int wRowHeight;
	}

	public static class SHEET_CF_COLOR_SCALE {
		public int nCfvoMinType;
		public int nCfvoMidType;
		public int nCfvoMaxType;
		public int nMinColor;
		public int nMidColor;
		public int nMaxColor;
		public String szCFRuleValueMid;
	}

	public static class SHEET_CF_DATABAR {
		public int nCfvoMinType;
		public int nCfvoMaxType;
		public int nFillColor;
		public int nNegativeFillColor;
		public int nNegativeBorderColor;
		public int nNegativeAxisColor;
		public boolean bGradiant;
		public boolean bDrawBorder;
		public boolean bShowValue;
		public boolean bRTL;
		public boolean bSameAsPositiveFill;
		public boolean bSameAsPositiveBorder;
	}

	public static class SHEET_CF_ICONSET {
		public int nIconType;
		public boolean bShowValue;
		public int nCfvoType1;
		public int nCfvoType2;
		public int nCfvoType3;
		public int nCfvoType4;
		public String szCFRuleValue1;
		public String szCFRuleValue2;
		public String szCFRuleValue3;
		public String szCFRuleValue4;
		public boolean bIconsetGte1;
		public boolean bIconsetGte2;
		public boolean bIconsetGte3;
		public boolean bIconsetGte4;
	}

	public static class SHEET_CF_CELL_VALUE_BASE {
		/**
		 * Each rule kind has its own settings object, and all three are built with the holder.
		 */
		public SHEET_CF_COLOR_SCALE colorScaleCustomAttr = new SHEET_CF_COLOR_SCALE();
		public SHEET_CF_DATABAR databarCustomAttr = new SHEET_CF_DATABAR();
		public SHEET_CF_ICONSET iconsetCustomAttr = new SHEET_CF_ICONSET();
	}

	public static class SHEET_CF_CONTAIN_FORMAT {
		public int nOperatorType;
		public String szCFRuleFormula1;
		public String szCFRuleFormula2;
		public String szCFRuleTimePeriod;
		public int nTextColor;
		public int nFillColor;
		public int nBorderColor;
	}

	public static class SHEET_CF_DUP_UNIQUE {
		public int nTextColor;
		public int nFillColor;
		public int nBorderColor;
	}

	public static class SHEET_CF_TOP10 {
		public int nRank;
		public boolean bBottom;
		public boolean bPercent;
		public int nTextColor;
		public int nFillColor;
	}

	/** One conditional format rule. */
	public static class SHEET_EDIT_C_F {
		public int eRuleType;
		public SHEET_CF_CELL_VALUE_BASE cellValueBaseProperty = new SHEET_CF_CELL_VALUE_BASE();
		public SHEET_CF_CONTAIN_FORMAT containFormatOptionProperty = new SHEET_CF_CONTAIN_FORMAT();
		public SHEET_CF_DUP_UNIQUE dupUniqueProperty = new SHEET_CF_DUP_UNIQUE();
		public SHEET_CF_TOP10 top10Property = new SHEET_CF_TOP10();

		/**
		 * Replaces the four property objects instead of zeroing them. A reference taken before
		 * clear() still holds the old rule's values and is no longer the one this rule uses.
		 */
		public void clear() {
			eRuleType = 0;
			cellValueBaseProperty = new SHEET_CF_CELL_VALUE_BASE();
			containFormatOptionProperty = new SHEET_CF_CONTAIN_FORMAT();
			dupUniqueProperty = new SHEET_CF_DUP_UNIQUE();
			top10Property = new SHEET_CF_TOP10();
		}
	}

	public static class SHEET_CELL_MULTIFORMAT {
	}

	public static class SHEET_EDIT_CFS_INFO {
		public int nEditOption;
		/**
		 * Not preallocated: it stays null until an array is assigned.
		 */
		public SHEET_EDIT_C_F[] pCFList;
	}

	public static class SHEET_FORMAT {
		public int nFormat;
		public int nDecimalPlaces;
		public int nAccounting;
	}

	public static class SHEET_FORMAT_INFO {
		public int wFormat;
		public int wDecimalPlaces;
		public int bSeparate;
		public int wNegative;
		public int wCurrency;
		public int wAccounting;
		public int wDate;
		public int wTime;
		public int wFraction;
		public int wLanguage;
		public int wHorizontalAlignment;
		public int wVerticalAlignment;
		public int bWrap;
		public int bProtectionLocked;
		public long dwCellType;
		public long dwFontColor;
		public long dwFillColor;
		public int dwBorderStyle;
		/**
		 * One color object for each of the six borders, so each side can hold its own color and
		 * palette index.
		 */
		public SHAPE_COLOR borderLeftClr = new SHAPE_COLOR();
		public SHAPE_COLOR borderTopClr = new SHAPE_COLOR();
		public SHAPE_COLOR borderRightClr = new SHAPE_COLOR();
		public SHAPE_COLOR borderBottomClr = new SHAPE_COLOR();
		public SHAPE_COLOR borderHorClr = new SHAPE_COLOR();
		public SHAPE_COLOR borderVertClr = new SHAPE_COLOR();
		public String szFontName;
		public int nFontSize;
		public int bBold;
		public int bItalic;
		public int bUnderLine;
		public int bDoubleUnderLine;
		public int bStrikeout;
		public int bSuperScript;
		public int bSubScript;
	}

	public static class SHEET_INFO {
		public int bProtectSheet;
		public int bFreeze;
	}

	public static class SHEET_PROTECT_OPTION {
		public boolean bSheet;
	}

	public static class SHEET_SCROLLINFO_EDITOR {
		public int nStartX;
		public int nStartY;
		public int nRowHdrSize;
		public int nColHdrSize;
	}

	public static class SLIDE_ANIMATION_INFO {
		public int nAnimationType;
		public int nPresetType;
		public int nTriggerType;
		public int nDuration;
		public int nDelay;
		public int nDirectionType;
		public int nShapesType;
		public int nSpokesType;
		public int nVanishingPointType;
		public int nTransparency;
		public int nScaleX;
		public int nScaleY;
		public int nAngle;
		public SHAPE_COLOR nColorinfo = new SHAPE_COLOR();
	}

	public static class SLIDE_SHOW_SETTING {
		public int nStartPage;
	}

	public static class SLIDE_TRANSITION_INFO {
		public int nEffectType;
		public int nOptionType;
		public int nDuration;
		public int bAdvClick;
		public int bAdvTime;
		public int nAdvTime;
	}

	public static class SORTING_INFO {
		public void clear() {
		}
	}

	public static class SUMMARY_DATA {
		public String szTitle;
		public String szAuthor;
		public String szModifiedBy;
		public int nPage;
		public int nWords;
	}

	public static class TABLE_ATT {
		public int bAlign;
	}

	public static class TABLE_STYLE_INFO {
		public int nID;
		public int nOption;
	}

	public static class TEXT_EFFECT_DATA {
		public SHAPE_LINE_COLOR shapeLineColorInfo = new SHAPE_LINE_COLOR();
	}

	public static class TEXT_FLOW_INFO {
		public int nTextFlow;
	}

	public static class TEXT_WRAP {
		public int nWrapType;
	}

	public static class THUMBNAIL_DATA {
		public int eThumbnailType;
		public int nThumbnailCnt;
		public int nThumbnailIdx;
		public int nWidth;
		public int nHeight;
		public int eStartTableStyle;
		public int nTableOption;
		public int nThemeFormatSchemeType;
	}

	public static class WORD_CHANGES_DATA {
	}

	public static class WORD_CHANGES_TRACK_MODE {
		public boolean bTrackEnabled;
		public int nReviewMode;
	}

	public static class WORD_COUNT_STATISTICS {
		public int nCharCnt;
		public int nCharWithoutSpaceCnt;
	}

	public static class WORD_SHADING_INFO {
	}

	/**
	 * One cached instance per field. clear() is the only place they are assigned, and each getter
	 * below returns its field as it is.
	 */
	private AUTO_CORRECTION_OPTION		mAutoCorrectionOption;
	private BOOK_CLIP					mBookClip;
	private BOOKMARK_LABEL				mBookmarkLabel;
	private BULLET_TYPE					mBulletType;
	private BWP_GRAP_ATTR_INFO			mBwpGrapAttrInfo;
	private BWP_OP_INFO					mBwpOpInfo;
	private BWP_SPLITCELL_MAXNUM		mBwpSplitCellMaxNum;
	private CARET_INFO					mCaretInfo;
	private CARET_POS					mCaretPos;
	private CELL_PROPERTY				mCellProperty;
	private CONFIG_INFO					mConfigInfo;
	private EDITOR_OBJECT_POINTARRAY	mEditorObjectPointArray;
	private DRAW_GRADIENTCOLOR_INFO		mGradientDrawInfo;
	private GUI_BORDER_EVENT			mGuiBorderEvent;
	private FONT_INFO					mGuiFontEvent;
	private SET_PARAATT_INFO			mGuiSetParaAttEvent;
	private GUI_SHEET_CHART_EVENT		mGuiSheetChartEvent;
	private HYPERLINK_INFO				mHyperLinkInfo;
	private INVALID_DRAW_INFO			mInvalidDrawInfo;
	private LOCALE						mLocale;
	private PAPER_INFO					mPaperInfo;
	private PAPER_LAYOUT_PRESET			mPaperLayoutPreset;
	private PROPERTIES					mProperties;
	private RANGE						mRange;
	private RULERBAR_PAGE_INFO			mRulerbarPgInfo;
	private SCREEN_INFO					mScreenInfo;
	private SCROLLINFO_EDITOR			mScrollInfoEditor;
	private SHAPE_QUICK_STYLE			mShapeQuickStyle;
	private SHEET_AUTOFILTER_CONTEXT	mSheetAutoFilterContext;
	private SHEET_CELL_INFO				mSheetCellInfo;
	private SHEET_EDIT_C_F				mSheetEditCF;
	private SHEET_EDIT_CFS_INFO			mSheetEditCFSInfo;
	private SHEET_FORMAT				mSheetFormat;
	private SHEET_FORMAT_INFO			mSheetFormatInfo;
	private SHEET_INFO					mSheetInfo;
	private SORTING_INFO				mSortingInfo;
	private THUMBNAIL_DATA				mThumbnailData;

	public EV()
	{
		// Calling clear() here means no getter ever returns null, even before the engine has
		// filled anything.
		clear();
	}

	/**
	 * Drops every structure the engine reported into, so nothing of a closed document is read
	 * again.
	 */
	public void clear()
	{
		// Each field gets a brand-new object rather than a reset of the old one. Holders kept by
		// callers become detached, and structures with nested members, such as BULLET_TYPE and
		// SHEET_CELL_INFO, come back fully allocated by their constructors.
		mAutoCorrectionOption = new AUTO_CORRECTION_OPTION();
		mBookClip = new BOOK_CLIP();
		mBookmarkLabel = new BOOKMARK_LABEL();
		mBulletType = new BULLET_TYPE();
		mBwpGrapAttrInfo = new BWP_GRAP_ATTR_INFO();
		mBwpOpInfo = new BWP_OP_INFO();
		mBwpSplitCellMaxNum = new BWP_SPLITCELL_MAXNUM();
		mCaretInfo = new CARET_INFO();
		mCaretPos = new CARET_POS();
		mCellProperty = new CELL_PROPERTY();
		mConfigInfo = new CONFIG_INFO();
		mEditorObjectPointArray = new EDITOR_OBJECT_POINTARRAY();
		mGradientDrawInfo = new DRAW_GRADIENTCOLOR_INFO();
		mGuiBorderEvent = new GUI_BORDER_EVENT();
		// FONT_INFO and SET_PARAATT_INFO have clear() methods of their own that reset in place;
		// this method swaps in new objects instead.
		mGuiFontEvent = new FONT_INFO();
		mGuiSetParaAttEvent = new SET_PARAATT_INFO();
		mGuiSheetChartEvent = new GUI_SHEET_CHART_EVENT();
		mHyperLinkInfo = new HYPERLINK_INFO();
		mInvalidDrawInfo = new INVALID_DRAW_INFO();
		mLocale = new LOCALE();
		mPaperInfo = new PAPER_INFO();
		mPaperLayoutPreset = new PAPER_LAYOUT_PRESET();
		mProperties = new PROPERTIES();
		mRange = new RANGE();
		mRulerbarPgInfo = new RULERBAR_PAGE_INFO();
		mScreenInfo = new SCREEN_INFO();
		mScrollInfoEditor = new SCROLLINFO_EDITOR();
		mShapeQuickStyle = new SHAPE_QUICK_STYLE();
		mSheetAutoFilterContext = new SHEET_AUTOFILTER_CONTEXT();
		mSheetCellInfo = new SHEET_CELL_INFO();
		mSheetEditCF = new SHEET_EDIT_C_F();
		mSheetEditCFSInfo = new SHEET_EDIT_CFS_INFO();
		mSheetFormat = new SHEET_FORMAT();
		mSheetFormatInfo = new SHEET_FORMAT_INFO();
		mSheetInfo = new SHEET_INFO();
		mSortingInfo = new SORTING_INFO();
		mThumbnailData = new THUMBNAIL_DATA();
	}

	/**
	 * Each getter returns the cached object itself, so callers write engine input into it and read
	 * engine output from it. Two callers between clear() calls share one object.
	 */
	public AUTO_CORRECTION_OPTION getAutoCorrectionOption()		{ return mAutoCorrectionOption;		}
	public BOOK_CLIP getBookClip()									{ return mBookClip;					}
	public BOOKMARK_LABEL getBookmarkLabel()						{ return mBookmarkLabel;			}
	public BULLET_TYPE getBulletType()								{ return mBulletType;				}
	public BWP_GRAP_ATTR_INFO getBwpGrapAttrInfo()					{ return mBwpGrapAttrInfo;			}
	public BWP_OP_INFO getBwpOpInfo()								{ return mBwpOpInfo;				}
	public BWP_SPLITCELL_MAXNUM getBwpSplitCellMaxNum()			{ return mBwpSplitCellMaxNum;		}
	public CARET_INFO getCaretInfoEvent()							{ return mCaretInfo;				}
	public CARET_POS getCaretPos()									{ return mCaretPos;					}
	public CELL_PROPERTY getCellProperty()							{ return mCellProperty;				}
	public CONFIG_INFO getConfigInfo()								{ return mConfigInfo;				}
	public EDITOR_OBJECT_POINTARRAY getEditorObjectPointArray()	{ return mEditorObjectPointArray;	}
	public DRAW_GRADIENTCOLOR_INFO getGradientDrawInfo()			{ return mGradientDrawInfo;			}
	public GUI_BORDER_EVENT getGuiBorderEvent()					{ return mGuiBorderEvent;			}
	public FONT_INFO getGuiFontEvent()								{ return mGuiFontEvent;				}
	public SET_PARAATT_INFO getGuiSetParaAttEvent()				{ return mGuiSetParaAttEvent;		}
	public GUI_SHEET_CHART_EVENT getGuiSheetChartEvent()			{ return mGuiSheetChartEvent;		}
	public HYPERLINK_INFO getHyperLinkInfo()						{ return mHyperLinkInfo;			}
	public INVALID_DRAW_INFO getInvalidDrawInfo()					{ return mInvalidDrawInfo;			}
	public LOCALE getLocale()										{ return mLocale;					}
	public PAPER_INFO getPaperInfo()								{ return mPaperInfo;				}
	public PAPER_LAYOUT_PRESET getPaperLayoutPreset()				{ return mPaperLayoutPreset;		}
	public PROPERTIES getProperties()								{ return mProperties;				}
	/**
	 * This single RANGE is separate from the ranges nested in SHEET_CELL_INFO and
	 * SHEET_AUTOFILTER_CONTEXT.
	 */
	public RANGE getRange()										{ return mRange;					}
	public RULERBAR_PAGE_INFO getRulerbarPgInfo()					{ return mRulerbarPgInfo;			}
	public SCREEN_INFO getScreenInfo()								{ return mScreenInfo;				}
	public SCROLLINFO_EDITOR getScrollInfoEditor()					{ return mScrollInfoEditor;			}
	public SHAPE_QUICK_STYLE getShapeQuickStyleInfo()				{ return mShapeQuickStyle;			}
	public SHEET_AUTOFILTER_CONTEXT getSheetAutoFilterContext()	{ return mSheetAutoFilterContext;	}
	public SHEET_CELL_INFO getSheetCellInfo()						{ return mSheetCellInfo;			}
	public SHEET_EDIT_C_F getSheetEditCF()							{ return mSheetEditCF;				}
	public SHEET_EDIT_CFS_INFO getSheetEditCFSInfo()				{ return mSheetEditCFSInfo;			}
	public SHEET_FORMAT getSheetFormat()							{ return mSheetFormat;				}
	public SHEET_FORMAT_INFO getSheetFormatInfo()					{ return mSheetFormatInfo;			}
	public SHEET_INFO getSheetInfo()								{ return mSheetInfo;				}
	public SORTING_INFO getSortingInfo()							{ return mSortingInfo;				}
	public THUMBNAIL_DATA getThumbnailData()						{ return mThumbnailData;			}

	/** A new structure each call: the chart dialogs fill one per chart. */
	public CHART_DATA getNewChartData()							{ return new CHART_DATA();			}
	/** A new item each call: a list is built from them. */
	public PDF_ANNOT_ITEM getPdfAnnotationListItem()				{ return new PDF_ANNOT_ITEM();		}
	/**
	 * Also builds a fresh object on every call, like the two getters above, so entries added to a
	 * bookmark list share no state.
	 */
	public PDF_BOOKMARK_LIST_ITEM getPdfBookmarkListItem()			{ return new PDF_BOOKMARK_LIST_ITEM(); }
}
