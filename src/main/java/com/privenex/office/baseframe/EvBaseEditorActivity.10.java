package com.privenex.office.baseframe;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.ToolbarE;
import com.privenex.office.evengine.E;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.common.ColorPickerAlertDialog;

public abstract class EvBaseEditorActivity extends EvBaseViewerActivity implements EvListener.EditorListener, EditToolbar.OnEditToolbarListener,
	E.EV_BORDER_STYLE, E.EV_BORDER_TYPE, E.EV_MASK_ATT, E.EV_EDIT_OBJECT_TYPE, E.EV_WORD_CELL_MERGE_SEP, E.EV_CELL_INSERT_DELETE, E.EV_CELL_INSERT_MODE,
	E.EV_CELL_DELETE_MODE, E.EV_CARET_MARK, E.EV_BULLETNUMBER_TYPE, E.EV_BULLET_NUMBERING, E.EV_PARAGRAPH_ALIGN, E.EV_PARAGRAPH_DIRECTION, 
	E.EV_INDENTATION, E.EV_REPLACE_TYPE, E.EV_ERROR_CODE,
	E.EV_STATUS, E.EV_EDIT_CURSOR_MODE, E.EV_EDIT_MODE, E.EV_REDO_UNDO, E.EV_PROTECT, 
	ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ColorPickerAlertDialog.OnColorPickerListener{
	
	/**
	 * Pairs each icon resource ID with the item name at the same position; both arrays must line
	 * up index by index.
	 */
	private class IconMenuAdapter extends BaseAdapter {

		private int[] m_nIconArray;
		private String[] m_strItemArray;
		
		public IconMenuAdapter( int[] nIconIDs, String[] strItemNames ) {
			m_nIconArray = nIconIDs;
			m_strItemArray = strItemNames;
		}
		
		@Override
		public int getCount() {
			// The row count comes from the names alone, so the icon array needs at least as many
			// entries or getView throws ArrayIndexOutOfBoundsException.
			return m_strItemArray.length;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public long getItemId(int position) {
			// Row IDs are just positions, so they are stable only while the arrays stay unchanged.
			return position;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup viewgroup) {
			ViewHolder viewHolder = null;
			
			{
				// Uses the enclosing activity's getSystemService, since this adapter is an inner
				// class of the activity.
				LayoutInflater layoutInflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
				convertView = layoutInflater.inflate( R.layout.frame_popup_item_icon, null );
				
				viewHolder = new ViewHolder();
				viewHolder.m_imgIcon = (ImageView)convertView.findViewById( R.id.imageIcon );
				// The icon goes in as the view background, not the image source.
				viewHolder.m_imgIcon.setBackgroundResource( m_nIconArray[position] );
				viewHolder.m_imgStat = (ImageView)convertView.findViewById( R.id.imageStat );
				viewHolder.m_tvItem = (TextView)convertView.findViewById( R.id.textItem );
				viewHolder.m_tvItem.setText( m_strItemArray[position] );
			}
			
			return convertView;
		}
		
		private class ViewHolder {
			ImageView m_imgIcon;
			ImageView m_imgStat;
			TextView m_tvItem;
		}
	}
}
