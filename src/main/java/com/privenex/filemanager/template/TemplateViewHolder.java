/*
 * Holds the three child views of one template row, so getView avoids repeated lookups.
 */
package com.privenex.filemanager.template;

import android.widget.ImageView;
import android.widget.TextView;

public class TemplateViewHolder
{
	public ImageView m_imageThumbnail;
	public ImageView m_imageIcon;
	public TextView m_textName;	
}
