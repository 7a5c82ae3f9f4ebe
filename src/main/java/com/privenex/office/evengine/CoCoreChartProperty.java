package com.privenex.office.evengine;

/**
 * The chart settings the chart panels edit, in the UI's terms. CoCoreFunctionInterface copies
 * them from and to the engine's EV.CHART_* structures.
 *
 * A chart type is the engine's main type and sub type. The chart gallery's items carry it as one
 * id, main type * 16 + sub type (main types: 0 vertical bar, 1 horizontal bar, 2 surface,
 * 3 radar, 4 line, 5 area, 6 pie, 7 scatter, 8 stock; sub type 0 is the plain form).
 */
public class CoCoreChartProperty
{
	/** The axes; the per-axis arrays of CommonChartProperty are indexed by the ordinal. */
	public enum ChartAxis { X, Y }

	public enum ChartAxisShow {
		X_Axis_Line, X_Axis_Label, X_Axis_Title, X_Major_tick, X_Gridline, X_MinorGridline,
		Y_Axis_Line, Y_Axis_Label, Y_Axis_Title, Y_Major_tick, Y_Gridline, Y_MinorGridline, Y_log
	}

	/** The legend position; the engine takes the ordinal. */
	public enum ChartLegend { None, Left, Right, Top, Bottom }

	public enum ChartStyleBorder { Style_Border, Style_Bevel, Style_Darkbg }

	/** The chart types the panels tell apart, each with its engine main type and sub type. */
	public enum ChartTypeList {
		Verticalbar(0, 0), Stacked_Verticalbar(0, 1), Horizontalbar(1, 0), Stacked_Horizontalbar(1, 1),
		Radar(3, 0), Line(4, 0), Pie(6, 0), Pie_3d(6, 1), Doughnut(6, 2), Scatter(7, 0),
		Hle_Stock(8, 0), Mhle_Stock(8, 1), Vhle_Stock(8, 2), VMhle_Stock(8, 3);

		final int nMainType;
		final int nSubType;

		ChartTypeList(int a_nMainType, int a_nSubType) {
			nMainType = a_nMainType;
			nSubType = a_nSubType;
		}

		/**
		 * The constant of the type, else the plain form of its main type, else Verticalbar (the
		 * surface and area charts have none of their own).
		 */
		static ChartTypeList of(int a_nMainType, int a_nSubType) {
			ChartTypeList oMain = null;
			for (ChartTypeList t : values()) {
				if (t.nMainType != a_nMainType)
					continue;
				if (t.nSubType == a_nSubType)
					return t;
				if (oMain == null)
					oMain = t;
			}
			return oMain != null ? oMain : Verticalbar;
		}
	}

	/** The settings every chart has: axes, data labels, titles and font. */
	public static class CommonChartProperty {
		public int nChart;
		public int[] bExistAxes;
		public int[] bAxesInfo;
		public int[] nAlignment;
		public int[] bScaleInfo;
		public double dLogBase;
		public int nUnitIndex;
		public int bHasMinusValue;

		public int nFlag;
		public int nLabelPos;
		public int bEnableNumFmt;
		public int nDecPlaces;
		public int nNegativeType;
		public int nShowOption;
		public int nSeperatePos;

		public String szFontName;
		public float nFontSize;

		public String szTitle;
		public String szXAxis;
		public String szYAxis;
	}

	/** A sheet chart. */
	public static class ChartProperty extends CommonChartProperty {
		public int nMainType;
		public int nSubType;
		public EV.RANGE oRange;
		public int nSeriesIn;
		public ChartLegend eLegend = ChartLegend.Right;
		public int nChartStyle;
		public int bExternData;
		public int bPlotVisOnly;

		/** Sets the type from a gallery id (see the class comment). */
		public void setChartTypePosition(int a_nTypeId) {
			nMainType = a_nTypeId / 16;
			nSubType = a_nTypeId % 16;
		}

		public ChartTypeList getChartTypeList() {
			return ChartTypeList.of(nMainType, nSubType);
		}
	}

	/** A chart of a word or slide document, which holds its own data. */
	public static class WordSlideChartProperty extends CommonChartProperty {
		public int chartType;
		public int barType;
		public int dimension;
		public int styleID;
		public ChartLegend legend = ChartLegend.Right;
		public int serialIn;
		public int serialCount;
		public int itemCount;
		public String[] strArrData;
		public String[] strArrName;
		public String[] strArrItemName;
		public String strTitle;
		public String strXAxis;
		public String strYAxis;

		/** Sets the type from a gallery id (see the class comment). */
		public void setSlideChartTypePosition(int a_nTypeId) {
			chartType = a_nTypeId / 16;
			barType = a_nTypeId % 16;
		}

		public ChartTypeList getChartTypeList() {
			return ChartTypeList.of(chartType, barType);
		}
	}

	/** The style ids the engine offers for the selected chart, in the order it shows them. */
	public static class ChartStyleListInfo {
		private final int[] m_nStyleIds;

		public ChartStyleListInfo(int[] a_nStyleIds) {
			m_nStyleIds = a_nStyleIds != null ? a_nStyleIds : new int[0];
		}

		public int getChartStyleListCount() {
			return m_nStyleIds.length;
		}

		public int getChartStyleIdPosition(int a_nPosition) {
			return m_nStyleIds[a_nPosition];
		}

		/** The position of a style id, or -1 when the list does not hold it. */
		public int getIndexChartStyle(int a_nStyleId) {
			for (int i = 0; i < m_nStyleIds.length; i++) {
				if (m_nStyleIds[i] == a_nStyleId)
					return i;
			}
			return -1;
		}
	}
}
