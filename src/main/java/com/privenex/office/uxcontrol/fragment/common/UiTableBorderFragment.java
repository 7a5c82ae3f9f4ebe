/*
 * Shows a four-column grid of table border presets and uses the core engine both to toggle the
 * table's border sides and to show which ones are set. init builds the grid in multiple-choice
 * mode, and each grid position is used directly as a BorderType ordinal, so the drawable array and
 * the enum must stay in the same order. A tap sends an on or off request for that position's mask.
 * update then re-reads the engine's border mask and re-checks every item, so the grid shows what
 * the engine applied rather than the raw tap. update also runs in onStart each time the fragment
 * becomes visible.
 */
package com.privenex.office.uxcontrol.fragment.common;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.evengine.E;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.customwidget.RadioGridImageArrayAdaptor;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.uicontrol.common.UiTableInfo;

/**
 * Also implements the engine's border-type constant interface, and keeps a static reference to the
 * most recently initialised instance for getInstance.
 */
public class UiTableBorderFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, E.EV_BORDER_TYPE{
	private View					 	mView;
	private GridView 					mGridView;
	private final static int 			NUMBER_OF_COLUMNS = 4;
	private final static int 			DIVIDER_HEIGHT =3;
	/**
	 * Assigned in init, so getInstance returns null until a view has been created.
	 */
	private static UiTableBorderFragment mInstance			= null;
	private CoCoreFunctionInterface		 mCoreInterface = CoCoreFunctionInterface.getInstance();

	public static UiTableBorderFragment getInstance() {
		return mInstance;
	}

	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = a_inflater.inflate(R.layout.p7_frame_page_word_property_format_border, container, false);
		init();
		return mView;
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return 248;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void init(){
		mInstance = this;
		mGridView = (GridView)mView.findViewById(R.id.border_1);
		// The adaptor lays out the drawables of format_border_table in rows of NUMBER_OF_COLUMNS
		// items.
		BorderArrayAdaptor adapter = new BorderArrayAdaptor( getActivity(), R.array.format_border_table, NUMBER_OF_COLUMNS);
		mGridView.setAdapter(adapter);
		// In multiple-choice mode the grid toggles an item's checked state before onItemClick
		// runs, which onItemClick relies on, and several sides can stay checked at once.
		mGridView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		mGridView.setOnItemClickListener(this);
	}


	private  void update() {
		// A BorderType is checked when every bit of its mask is in the engine's mask; for example
		// a mask of 15 checks CONTOUR, TOP, BOTTOM, LEFT and RIGHT but not ALL, because 63 & 15 is
		// 15, not 63.
		UserClasses.FillBorderInfo borderInfo = mCoreInterface.getFillBorderStyles();
		int nBorderMask = borderInfo.nBorderMask;
		for (int i = 0; i < BorderType.values().length; i++) {
			if (BorderType.values()[i].isEnable(nBorderMask)) {
				mGridView.setItemChecked(BorderType.values()[i].ordinal(), true);
			}else {
				mGridView.setItemChecked(BorderType.values()[i].ordinal(), false);
			}
		}
		// NONE has mask 0, which isEnable rejects, so index 3 (NONE's ordinal) is checked here
		// only when no border bit is set.
		if (nBorderMask == 0) {
			// 테두리 없음
			mGridView.setItemChecked(3, true);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> a_parent, View a_view, int a_position, long a_id) {
		BorderStyle borderStyle = new CommonBorderStyle();
		GridView borderGridView = (GridView) a_parent;
		int position = a_position;
		// Choosing NONE sends three off requests: ALL covers the six side and inside bits, and the
		// two diagonals are separate bits, so together they clear every mask in the enum.
		if (position == BorderType.NONE.ordinal()) { // 테두리 없음
			borderStyle.off(BorderType.ALL.ordinal());
			borderStyle.off(BorderType.DOWN_DIAGONAL.ordinal());
			borderStyle.off(BorderType.UP_DIAGONAL.ordinal());
		} else {
			// The grid has already toggled this item, so its new checked state decides whether the
			// side is turned on or off.
			if (borderGridView.isItemChecked(a_position)) {
				borderStyle.on(position);
			} else {
				borderStyle.off(position);
			}
		}
		// Re-reading the engine means a combined preset such as ALL also shows all of its
		// individual sides as checked.
		update();
	}

	public void updateAdapter() {
		// Rebinds every cell through getView; the checked states come from the grid and are not
		// re-read from the engine.
		BaseAdapter adapter = (BaseAdapter)mGridView.getAdapter();
		adapter.notifyDataSetChanged();
	}

	private class BorderArrayAdaptor extends RadioGridImageArrayAdaptor {
		public BorderArrayAdaptor(Activity a_oActivity, int a_oArrayId, int a_oItemCountInRow) {
			super(a_oActivity, a_oArrayId, a_oItemCountInRow);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;

			if( view == null) {
				view = (CheckableLinearLayout)LayoutInflater.from(mContext).inflate(R.layout.common_gridview_item, parent, false);
			}

			ImageView oView = (ImageView)view.findViewById(R.id.image);
			oView.setImageDrawable((Drawable)getItem(position));
			// The common check background lets the CheckableLinearLayout show its checked state.
			setViewBackground( view, CommonControl.getCommonCheckBackground());
			return view;
		}
	}

	/**
	 * Unlike the base adaptor, this one also sets each cell's enabled state from isEnabled, which
	 * defers to the parent adaptor.
	 */
	private class WordBorderArrayAdaptor extends BorderArrayAdaptor {
		UiTableInfo mTableinfo = UiTableInfo.getInstance();
		public WordBorderArrayAdaptor(Activity a_oActivity, int a_oArrayId, int a_oItemCountInRow) {
			super(a_oActivity, a_oArrayId, a_oItemCountInRow);
		}

		@Override
		public boolean isEnabled(int position) {
			return super.isEnabled(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CheckableLinearLayout view = (CheckableLinearLayout)convertView;

			if( view == null) {
	            view = (CheckableLinearLayout)LayoutInflater.from(mContext).inflate(R.layout.common_gridview_item, parent, false);
	        }

			ImageView oView = (ImageView)view.findViewById(R.id.image);
			oView.setImageDrawable((Drawable)getItem(position));
			view.setEnabled(isEnabled(position));
			setViewBackground( view, CommonControl.getCommonCheckBackground());
			return view;
		}
	}

	private interface BorderStyle {
		public void on(final int a_position);		// 선택
		public void off(final int a_position);		// 미선택
	}

	/**
	 * on re-sends the current line style, width and colour from UiTableInfo so that those options
	 * are kept; off passes false as the last argument with zeroed style values.
	 */
	private class CommonBorderStyle implements BorderStyle {
		@Override
		public void on(final int a_position) {
			//다른 옵션들을 유지하기위해 현재 border information을 가져와 setting 해주는 부분.
			UiTableInfo info = UiTableInfo.getInstance();
			mCoreInterface.setTableProperty(BorderType.values()[a_position].getMask(), info.getTableLineStyle(), info.getBorderWidth(), info.getBorderColor(), 0, true);
		}

		@Override
		public void off(final int a_position) {
			//함수 맨 뒤부분을 false로 넘겨야 off가 된다.
			mCoreInterface.setTableProperty(BorderType.values()[a_position].getMask(), 0, 0, 0, 0, false);
		}
	}

	/**
	 * The side masks are LEFT 1, TOP 2, RIGHT 4 and BOTTOM 8, which sum to CONTOUR 15.
	 * VERTICAL_INSIDE 16 plus HORIZONTAL_INSIDE 32 give INSIDE 48, and CONTOUR plus INSIDE give
	 * ALL 63. The diagonals, 64 and 128, lie outside ALL.
	 */
	private enum BorderType {
		ALL 				(63),	// 모든 테두리
		CONTOUR 			(15),	// 외곽선
		INSIDE 				(48),	// 안쪽
		NONE				(0),	// 테두리 없음
		TOP					(2),
		BOTTOM				(8),
		LEFT				(1),
		RIGHT				(4),
		HORIZONTAL_INSIDE 	(32),
		VERTICAL_INSIDE		(16),
		DOWN_DIAGONAL		(64),
		UP_DIAGONAL			(128)
		;

		int mask;

		BorderType(final int mask) {
			this.mask = mask;
		}

		public int getMask() {
			return mask;
		}

		/**
		 * The first test reduces to this.mask != 0, which rejects NONE; the second requires every
		 * bit of this type to be present in the given mask.
		 */
		public boolean isEnable(final int mask) {
			return (mask & 0) != this.mask && (this.mask & mask) == this.mask;
		}
	}

	@Override
	public String getTitleString( Activity activity ) {
		return activity.getString(R.string.string_common_toolbar_border);
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Brings the grid in line with the current table selection each time the fragment starts.
		update();
	}
}
