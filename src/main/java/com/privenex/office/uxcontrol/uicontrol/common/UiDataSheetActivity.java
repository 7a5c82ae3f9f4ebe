package com.privenex.office.uxcontrol.uicontrol.common;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.privenex.office.evengine.CoCoreChartProperty;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;

/**
 * The phone screen for a chart's data: a grid whose first row holds the series names, whose first
 * column holds the item names and whose other cells hold the values, with a field to type into
 * the selected cell. OK writes the filled part of the grid to the selected chart.
 */
public class UiDataSheetActivity extends AppCompatActivity {

	/**
	 * Builds and addresses the grid. Row 0 and column 0 are the headers (letters and numbers);
	 * a cell (row, column) has the view id ID_BASE + row * ID_ROW_STRIDE + column, so the cell to
	 * the right has the next id.
	 */
	public static class DataSheetLayoutInflater {
		private static final int ID_BASE = 0x00100000;
		private static final int ID_ROW_STRIDE = 100;
		/** Rows, with the header row. */
		private static final int ROW_COUNT = 21;
		/** Columns after the header column (A to J). */
		private static final int COLUMN_COUNT = 10;
		private static final int HEADER_BG = 0xFFE6E6E6;
		private static final int SELECTED_HEADER_BG = 0xFFB7CCE8;
		private static final int SELECTED_CELL_BG = 0xFFDCE8F7;

		public int getCellViewId(int row, int column) {
			return ID_BASE + row * ID_ROW_STRIDE + column;
		}

		public int getColumnHeaderViewId(int column) {
			return getCellViewId(0, column);
		}

		public int getRowNum(int viewId) {
			return (viewId - ID_BASE) / ID_ROW_STRIDE;
		}

		public int getColumnNum(int viewId) {
			return (viewId - ID_BASE) % ID_ROW_STRIDE;
		}

		public int getAboveCellViewId(int viewId) {
			return viewId - ID_ROW_STRIDE;
		}

		public int getBelowCellViewId(int viewId) {
			return viewId + ID_ROW_STRIDE;
		}

		public int getDefaultRowCount() {
			return ROW_COUNT;
		}

		public int getDefaultColumnCount() {
			return COLUMN_COUNT;
		}

		public int getHeaderBgColor() {
			return HEADER_BG;
		}

		public int getSelectedHeaderBgColor() {
			return SELECTED_HEADER_BG;
		}

		public int getCellBgColor(FragmentActivity activity) {
			return Color.WHITE;
		}

		public int getSelectedCellBgColor() {
			return SELECTED_CELL_BG;
		}

		private TextView newCell(Context context, int id, boolean header) {
			TextView cell = new TextView(context);
			cell.setId(id);
			cell.setGravity(Gravity.CENTER);
			cell.setSingleLine(true);
			int width = context.getResources().getDimensionPixelSize(R.dimen.data_sheet_cell_width);
			int height = context.getResources().getDimensionPixelSize(R.dimen.data_sheet_cell_height);
			TableRow.LayoutParams params = new TableRow.LayoutParams(width, height);
			params.setMargins(1, 1, 0, 0);
			cell.setLayoutParams(params);
			cell.setBackgroundColor(header ? HEADER_BG : Color.WHITE);
			return cell;
		}

		/** Adds the header row: an empty corner, then the column letters. */
		public void initHeaderInTable(Context context, TableLayout table) {
			TableRow row = new TableRow(context);
			row.addView(newCell(context, getCellViewId(0, 0), true));
			for (int column = 1; column <= COLUMN_COUNT; column++) {
				TextView header = newCell(context, getColumnHeaderViewId(column), true);
				header.setText(String.valueOf((char) ('A' + column - 1)));
				row.addView(header);
			}
			table.addView(row);
		}

		/** Adds the other rows: the row number, then the cells, which take the listeners. */
		public void initRowColumnInTable(Context context, TableLayout table, View.OnClickListener clickListener, View.OnKeyListener keyListener) {
			for (int r = 1; r < ROW_COUNT; r++) {
				TableRow row = new TableRow(context);
				TextView header = newCell(context, getCellViewId(r, 0), true);
				header.setText(String.valueOf(r));
				row.addView(header);
				for (int column = 1; column <= COLUMN_COUNT; column++) {
					TextView cell = newCell(context, getCellViewId(r, column), false);
					cell.setFocusable(true);
					cell.setOnClickListener(clickListener);
					cell.setOnKeyListener(keyListener);
					row.addView(cell);
				}
				table.addView(row);
			}
		}

		/** Fills the grid from a chart: series names in row 1, item names in column 1, values column by column. */
		public void initData(TableLayout table, CoCoreChartProperty.WordSlideChartProperty chart) {
			for (int s = 0; s < chart.serialCount && chart.strArrName != null && s < chart.strArrName.length; s++)
				setText(table, getCellViewId(1, s + 2), chart.strArrName[s]);
			for (int i = 0; i < chart.itemCount && chart.strArrItemName != null && i < chart.strArrItemName.length; i++)
				setText(table, getCellViewId(i + 2, 1), chart.strArrItemName[i]);
			if (chart.strArrData == null)
				return;
			for (int s = 0; s < chart.serialCount; s++)
				for (int i = 0; i < chart.itemCount; i++)
					if (s * chart.itemCount + i < chart.strArrData.length)
						setText(table, getCellViewId(i + 2, s + 2), chart.strArrData[s * chart.itemCount + i]);
		}

		private void setText(TableLayout table, int id, String text) {
			TextView cell = (TextView) table.findViewById(id);
			if (cell != null)
				cell.setText(text);
		}
	}

	private final DataSheetLayoutInflater mLayout = new DataSheetLayoutInflater();
	private TableLayout mTable;
	private EditText mInput;
	private TextView mSelected;
	private CoCoreChartProperty.WordSlideChartProperty mChart;
	/** The furthest data row and column written to (1-based past the name row and column). */
	private int mItemCount;
	private int mSerialCount;
	private boolean mChanged;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_sheet);
		mTable = (TableLayout) findViewById(R.id.tl_tablegrid);
		mInput = (EditText) findViewById(R.id.data_sheet_input);

		View.OnClickListener cellClick = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select((TextView) v);
			}
		};
		mLayout.initHeaderInTable(this, mTable);
		mLayout.initRowColumnInTable(this, mTable, cellClick, null);

		mChart = CoCoreFunctionInterface.getInstance().getWordSlideChartProperty();
		if (mChart != null && mChart.strArrName != null) {
			mSerialCount = mChart.serialCount;
			mItemCount = mChart.itemCount;
			mLayout.initData(mTable, mChart);
		}

		mInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				writeSelected(s.toString());
			}
		});
		findViewById(R.id.data_sheet_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				apply();
				finish();
			}
		});
		findViewById(R.id.data_sheet_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		select((TextView) mTable.findViewById(mLayout.getCellViewId(1, 2)));
	}

	private void select(TextView cell) {
		if (mSelected != null)
			mSelected.setBackgroundColor(Color.WHITE);
		mSelected = cell;
		mSelected.setBackgroundColor(mLayout.getSelectedCellBgColor());
		mInput.setText(cell.getText());
		mInput.setSelection(mInput.length());
	}

	private void writeSelected(String text) {
		if (mSelected == null || text.equals(mSelected.getText().toString()))
			return;
		mSelected.setText(text);
		int row = mLayout.getRowNum(mSelected.getId());
		int column = mLayout.getColumnNum(mSelected.getId());
		mItemCount = Math.max(mItemCount, row - 1);
		mSerialCount = Math.max(mSerialCount, column - 1);
		mChanged = true;
	}

	private String cellText(int row, int column) {
		TextView cell = (TextView) mTable.findViewById(mLayout.getCellViewId(row, column));
		if (cell != null)
			return cell.getText().toString();
		// Cells past the grid keep the chart's own names and values.
		String[] source = row == 1 ? mChart.strArrName : column == 1 ? mChart.strArrItemName : mChart.strArrData;
		int index = row == 1 ? column - 2 : column == 1 ? row - 2 : (column - 2) * mChart.itemCount + row - 2;
		return source != null && index < source.length && source[index] != null ? source[index] : "";
	}

	/** Writes the names and values of the written part of the grid to the chart; empty names get defaults, empty values 0. */
	private void apply() {
		if (mChart == null || !mChanged || mSerialCount == 0 || mItemCount == 0)
			return;
		String[] names = new String[mSerialCount];
		for (int s = 0; s < mSerialCount; s++) {
			String text = cellText(1, s + 2);
			names[s] = text.length() == 0 ? "Col" + (s + 1) : text;
		}
		String[] items = new String[mItemCount];
		for (int i = 0; i < mItemCount; i++) {
			String text = cellText(i + 2, 1);
			items[i] = text.length() == 0 ? "Item" + (i + 1) : text;
		}
		String[] data = new String[mSerialCount * mItemCount];
		for (int s = 0; s < mSerialCount; s++) {
			for (int i = 0; i < mItemCount; i++) {
				String text = cellText(i + 2, s + 2);
				data[s * mItemCount + i] = text.length() == 0 ? "0" : text;
			}
		}
		mChart.strArrName = names;
		mChart.strArrItemName = items;
		mChart.strArrData = data;
		mChart.serialCount = mSerialCount;
		mChart.itemCount = mItemCount;
		CoCoreFunctionInterface.getInstance().insertWordSlideChart(mChart, mChart.serialIn == 1 ? 1152 : 128, false);
	}
}
