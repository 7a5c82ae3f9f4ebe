/*
 * Shows a grid of five text themes and stores the tapped position as the host activity's theme
 * preference. Each COLOR_LIST row pairs a text color resource with a background drawable, and the
 * adapter draws each cell from its row. The host is treated as the text editor when it is one and
 * as the voice memo editor otherwise. onStart reads that host's current theme to check its cell,
 * and a tap writes the new position back and closes the popup.
 */
package com.privenex.office.uxcontrol.fragment.text;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.texteditor.UxTextEditorActivity;
import com.privenex.office.uxcontrol.customwidget.CheckableLinearLayout;
import com.privenex.office.uxcontrol.fragment.UiCommonBaseFragment;
import com.privenex.office.uxcontrol.fragment.UiNavigationController;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.voicememo.UxVMemoEditorActivity;

public class UiTextBackgroundColorFragment extends UiCommonBaseFragment implements AdapterView.OnItemClickListener, UiUnitView.OnCommandListener{
	private GridView m_oGridview;
	//해당 theme color와 theme 별 글씨 Color를 저장하는 배열
	final int[][] COLOR_LIST = { {R.color.text_background_text_color_1,R.drawable.text_theme_color_1},
								{R.color.text_background_text_color_2,R.drawable.text_theme_color_2},
								{R.color.text_background_text_color_3,R.drawable.text_theme_color_3},
								{R.color.text_background_text_color_4,R.drawable.text_theme_color_4},
								{R.color.text_background_text_color_5,R.drawable.text_theme_color_5}};


	@Override
	public View onCreateView(LayoutInflater a_inflater, ViewGroup a_cContainer, Bundle a_cSavedInstanceState) {

		View oView = a_inflater.inflate(R.layout.fragment_text_backgroud_color, a_cContainer, false);
		m_oGridview = (GridView)oView.findViewById(R.id.margin_gridview);
		m_oGridview.setOnItemClickListener(this);
		// The adapter receives COLOR_LIST itself, so a grid position is a row index and also the
		// theme preference value; column 0 is a text color and column 1 a background drawable.
		textThemeGridAdapter oAdpater = new textThemeGridAdapter(COLOR_LIST);
		m_oGridview.setAdapter(oAdpater);
		return oView;
	}

	@Override
	public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs) {
	}

	@Override
	public String getTitleString(Activity a_activity) {
		return a_activity.getString(R.string.string_texteditor_preference_theme);
	}

	@Override
	protected int getPopupFragmentWidthFromChild() {
		return 336;
	}

	@Override
	public boolean doNotAddScrollView() {
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> a_cAdapterView, View a_cView, int a_nPosition, long a_nId) {

		// Any host that is not the text editor is cast to the voice memo editor, and positions 0
		// through 4 are stored as the theme preference.
		if(getActivity() instanceof UxTextEditorActivity) {
			((UxTextEditorActivity) getActivity()).setThemePreference(a_nPosition);
		}else{
			((UxVMemoEditorActivity) getActivity()).setThemePreference(a_nPosition);
		}

		// Closes the popup once the theme has been stored.
		UiNavigationController.getInstance().dismiss();
	}

	private class textThemeGridAdapter extends BaseAdapter{

		int[][] mlist;

		public textThemeGridAdapter(int[][] a_noutline)
		{
			this.mlist = a_noutline;
		}

		@Override
		public int getCount()
		{
			return this.mlist.length;
		}

		@Override
		public Object getItem(int a_nPosition)
		{
			return  mlist[a_nPosition];
		}

		@Override
		public long getItemId(int a_nPosition)
		{
			return a_nPosition;
		}


		@Override
		public View getView(int a_nPosition, View a_cConvertView, ViewGroup a_cParent)
		{
			// Reuses the recycled cell when the grid passes one and inflates a new cell only when
			// it is null.
			CheckableLinearLayout oView = (CheckableLinearLayout)a_cConvertView ;

			if (oView == null)
			{
				LayoutInflater cInflater = LayoutInflater.from(getActivity());
				oView = (CheckableLinearLayout) cInflater.inflate(R.layout.text_theme_gridview_item, a_cParent, false );
			}

			TextView oTextView = (TextView) oView.findViewById(com.facebook.R.id.image);

			//Theme 별로 정의된 배경색과, 글씨색을 적용한다.
			oTextView.setBackgroundResource(this.mlist[a_nPosition][1]);
			// Column 0 is resolved to a color value through getColor, while column 1 is passed as
			// a drawable resource id.
			oTextView.setTextColor(getResources().getColor(this.mlist[a_nPosition][0]));


			// Applies the common check background so that a checked cell is shown as selected.
			setViewBackground(oView , CommonControl.getCommonCheckBackground());

			return oView;

		}
	}


	@Override
	public void onStart() {
		super.onStart();
		//처음에 무슨색을 선택하였는지 표시해주기 위해 checked를 해준다.

		if(getActivity() instanceof UxTextEditorActivity) {
			// Runs on every start, so the cell for the stored theme is checked whenever the grid
			// appears.
			m_oGridview.setItemChecked(((UxTextEditorActivity) getActivity()).getPrefTheme(),true);
		}else{
			m_oGridview.setItemChecked(((UxVMemoEditorActivity) getActivity()).getPrefTheme(),true);
		}
	}
}
