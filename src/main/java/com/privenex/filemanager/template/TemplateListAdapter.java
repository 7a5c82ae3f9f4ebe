/*
 * Backs a list view of template files. Callers fill it with clearList and addList. getView
 * inflates a row or reuses one, and caches the row's thumbnail, icon and name views in a
 * TemplateViewHolder kept as the row's tag. Each row shows three things: the file-type icon
 * FileListIcon gives for the item's name, the thumbnail the shared TemplateManager gives for path
 * plus "/" plus name, and the name itself. clearList and addList do not notify observers
 * themselves.
 */
package com.privenex.filemanager.template;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.filemanager.file.FileListIcon;
import com.privenex.filemanager.manager.TemplateManager;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;

public class TemplateListAdapter extends BaseAdapter
{

	private	FileListIcon 		m_oFileIcon = null;
	private TemplateManager 	m_oThumbnail = null;
	
	private ArrayList<TemplateListItem> m_listFiles = null;
	private LayoutInflater 		   m_oInflater;
	/**
	 * Name text color: black while the row is pressed, white otherwise. The empty state set
	 * matches every state, so it has to stay after the pressed entry.
	 */
	ColorStateList clrState = new ColorStateList(new int[][]{
			   new int[] { android.R.attr.state_pressed}, // pressed
			   new int[] {} // default
            }, new int[] {
                Color.BLACK, 
                Color.WHITE}
           );

	/**
	 * Takes the inflater and the icon helper from the context and uses the shared TemplateManager.
	 * The list starts empty.
	 */
	public TemplateListAdapter(Context context) {
		m_oInflater = LayoutInflater.from(context);
		m_oFileIcon = new FileListIcon(context);
		m_oThumbnail = TemplateManager.getInstance(context);
		m_listFiles = new ArrayList<TemplateListItem>();
	}
	
	public void clearList()
	{
		m_listFiles.clear();
	}
	
	public void addList(TemplateListItem item)
	{
		m_listFiles.add(item);
	}

	/*
	 *  Get the number of list items.
	 */
	@Override
	public int getCount() {
		return m_listFiles.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for an empty list instead of throwing. On a non-empty list, an out-of-range
		// position still throws from ArrayList.
		return (m_listFiles.size() == 0) ? null : m_listFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids shift whenever the list is cleared or refilled.
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TemplateViewHolder holder;
		View view = convertView;

		// A recycled row already carries its holder as its plain tag, so only new rows are
		// inflated and searched for child views.
		if (view == null) {
			view = m_oInflater.inflate(R.layout.fm_template_item, null);
			holder = new TemplateViewHolder();

			holder.m_imageThumbnail = (ImageView) view.findViewById(R.id.fm_template_thumbnail);
			holder.m_imageIcon = (ImageView) view.findViewById(R.id.fm_template_icon);
			holder.m_textName = (TextView) view.findViewById(R.id.fm_template_name);

			view.setTag(holder);
		} else {
			holder = (TemplateViewHolder) view.getTag();
		}

		String pFileName;
		Bitmap pTemplateBitmap;
		Bitmap pIconBitmap;
		
		TemplateListItem item = m_listFiles.get(position);

		// The keyed tag holds the item itself, apart from the holder in the plain tag, so code
		// holding the row view can read back its TemplateListItem.
		view.setTag(R.integer.tag_file_item, item);
		
		pFileName 	   = item.name;
		holder.m_textName.setTextColor(clrState);
		pIconBitmap    = m_oFileIcon.getFileIcon(pFileName);
		// The thumbnail key is the full path: path "/t" and name "a.doc" give "/t/a.doc".
		pTemplateBitmap = m_oThumbnail.getTemplateIcon(item.path + "/" + item.name);
		
		holder.m_imageIcon.setImageBitmap(pIconBitmap);
		holder.m_imageThumbnail.setImageBitmap(pTemplateBitmap);
		holder.m_textName.setText(pFileName);

		return view;
	}

}
