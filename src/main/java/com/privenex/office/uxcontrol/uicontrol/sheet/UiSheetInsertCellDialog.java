/*
 * Shows a small dialog listing sheet insert actions, anchored at the top right just below the
 * action bar. onCreate reads the menu entries from a typed array in groups of id, icon and title,
 * wraps them in a ListView, and sets the window size and position. While the dialog is visible, it
 * is registered as a surface change listener through onShow and onDismiss. When the orientation
 * differs from the recorded one, it dismisses, recomputes its position and shows itself again. A
 * click at list positions 0 to 3 calls the matching core insert operation and then closes the
 * dialog.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.privenex.common.UserClasses;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.common.UxSurfaceView;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.StyleableDialog;

import java.util.ArrayList;
import java.util.List;

public class UiSheetInsertCellDialog extends StyleableDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, AdapterView.OnItemClickListener, UxSurfaceView.OnSurfaceChangedListener
{
	private final CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();

	/**
	 * Holds the orientation seen at creation or at the last rotation; onSurfaceChanged compares
	 * against it to detect a rotation.
	 */
	private int m_nOrientationState = Configuration.ORIENTATION_UNDEFINED;

	UxDocViewerBase m_oActivity;

	public UiSheetInsertCellDialog(UxDocViewerBase a_oActivity)
	{
		super(a_oActivity);

		m_oActivity = a_oActivity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Items must exist before setupListView, because the adapter reads m_oItems for its count
		// and rows.
		generateMenuItems(R.array.sheet_insertcell_menu_items);
		setupListView();

		// Dialog Property
		setTitle(R.string.string_sheet_subtoolbar_cell_insert_cell);
		getWindow().setLayout( (int) m_oActivity.getResources().getDimension(R.dimen.dialog_sheet_insertcell_width ),
				WindowManager.LayoutParams.WRAP_CONTENT );
		getWindow().getAttributes().dimAmount = 0;	// dim 제거
		setCanceledOnTouchOutside( true );

		// Dialog Position Set
		onCalculatePosition();

		setOnShowListener(this);
		setOnDismissListener(this);

		// Recorded here so that the first surface change in the same orientation does not
		// redisplay the dialog.
		m_nOrientationState = m_oActivity.getResources().getConfiguration().orientation;

		super.onCreate(savedInstanceState);
	}

	public void onLocale()
	{
		setTitle(R.string.string_sheet_subtoolbar_cell_insert_cell);
	}

	private void setupListView()
	{
		ListView oListView = new ListView(m_oActivity);
		oListView.setPadding( 1, 1, 1, 1);
		oListView.setAdapter(new MenuItemAdapter());
		oListView.setOnItemClickListener(this);
		oListView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		oListView.setSelector(R.drawable.action_nav_selector);
		setView(oListView);
	}

	private static class MenuItem {
		private final int m_nId;
		private final int m_nIcon;
		private final String m_strTitle;

		public MenuItem(int id, int icon, String title) {
			m_nId = id;
			m_nIcon = icon;
			m_strTitle = title;
		}
	}

	private List<MenuItem> m_oItems;

	/**
	 * Entries are read in groups of three, at i*3, i*3+1 and i*3+2. For example, 12 entries give 4
	 * items, while 7 entries leave a remainder of 1 and throw. A missing id or icon resource reads
	 * as 0.
	 */
	private void generateMenuItems(int menuResourceId) {
		TypedArray oItems = m_oActivity.getResources().obtainTypedArray(menuResourceId);
		if(oItems == null) throw new IllegalArgumentException("menuResourceId is not a valid array resource ID");
		if(oItems.length() % 3 > 0) throw new IllegalArgumentException("Array should be sequences of ID, icon, title");

		int nNumItems = oItems.length() / 3;
		m_oItems = new ArrayList<MenuItem>();
		for(int i = 0; i < nNumItems; i++) {
			int id = oItems.getResourceId(i * 3, 0);
			int icon = oItems.getResourceId(1 + i * 3, 0);
			String title = oItems.getString(2 + i * 3);
			m_oItems.add(new MenuItem(id, icon, title));
		}
		// The typed array is released once every entry has been copied into MenuItem objects.
		oItems.recycle();
	}

	private class MenuItemAdapter extends BaseAdapter
	{
		/**
		 * Read once per adapter and applied only when a new row is inflated; recycled rows keep
		 * the height they already have.
		 */
		private final int m_nItemHeight = m_oActivity.getResources().getDimensionPixelSize( com.privenex.office.link.R.dimen.actionbar_popupmenu_dropdown_height );

		public MenuItemAdapter(){
		}

		@Override
		public int getCount() {
			return m_oItems.size();
		}

		@Override
		public MenuItem getItem(int position) {
			return m_oItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View oView = convertView;
			if(oView == null) {
				oView = LayoutInflater.from(m_oActivity).inflate(com.privenex.office.link.R.layout.popupmenu_list_item, parent, false);
				oView.getLayoutParams().height = m_nItemHeight;
				// Clearing the row background lets the list's action_nav_selector show through on
				// press.
				oView.setBackgroundResource( 0 );
			}
			MenuItem oItem = getItem(position);
			ImageView oIconView = (ImageView) oView.findViewById(android.R.id.icon);
			oIconView.setImageResource(oItem.m_nIcon);
			TextView oNameView = (TextView) oView.findViewById(android.R.id.text1);
			oNameView.setText(oItem.m_strTitle);
			oNameView.setTextColor( Color.rgb( 28, 28, 28 ) );

			return oView;
		}
	}

	// popup 위치를 지정하는 함수
	public void onCalculatePosition()
	{
		getWindow().setGravity( Gravity.TOP | Gravity.RIGHT );
		// The y offset equals the action bar height, so with top gravity the dialog sits right
		// below the bar, against the right edge.
		getWindow().getAttributes().y = m_oActivity.getSupportActionBar().getHeight();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions 0 and 1 insert cells, shifting existing ones horizontally or vertically; 2
		// inserts a row and 3 a column. Any other position only closes the dialog.
		switch(position)
		{
		case 0:
			m_oCoreInterface.insertCell( UserClasses.INSERT_MODE.MOVE_HORIZONTAL );
				break;

			case 1:
				m_oCoreInterface.insertCell( UserClasses.INSERT_MODE.MOVE_VERTICAL );
				break;

			case 2:
				m_oCoreInterface.insertRow( false );
				break;

			case 3:
				m_oCoreInterface.insertColumn( false );
				break;
		}

		dismiss();
	}

	@Override
	public void onSurfaceChanged( boolean a_bLandScape, int a_SurfaceWidth, int a_SurfaceHeight )
	{
		final WindowManager.LayoutParams oLayoutParams = getWindow().getAttributes();
		// Reapplied on every surface change, keeping dim-behind set but with zero dim amount.
		oLayoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		oLayoutParams.dimAmount = 0;
		getWindow().setAttributes(oLayoutParams);

		// Only a real orientation change redisplays the dialog. dismiss runs onDismiss, which
		// unregisters the listener; show runs onShow, which registers it again. The position is
		// recomputed in between, with the action bar height read afresh.
		if( m_nOrientationState != m_oActivity.getResources().getConfiguration().orientation ){
			m_nOrientationState = m_oActivity.getResources().getConfiguration().orientation;
			dismiss();
			onCalculatePosition();
			show();
		}
	}

	@Override
	public void onShow(DialogInterface dialog)
	{
		// Registered only while the dialog is visible, so surface changes after dismissal no
		// longer reach it.
		m_oActivity.getSurfaceView().setOnSurfaceChangedListener( this );
	}


	@Override
	public void onDismiss(DialogInterface dialog)
	{
		m_oActivity.getSurfaceView().removeOnSurfaceChangedListener( this );
	}

}
