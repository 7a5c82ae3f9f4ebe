/*
 * Plain holder for the text, image and checkbox views of one file-list row, plus a locale flag; it
 * has no behavior.
 */
package com.privenex.filemanager.file;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class FileViewHolder
{
	public TextView m_textName;
	public TextView m_textTime;
	public TextView m_textSize;
	public TextView m_textPath;
	public TextView m_textSelect;
	public boolean m_LocaleType;
	public ImageView m_imageIcon;
	public ImageView m_imageSubIcon;
	public CheckBox m_checkBox;
}
