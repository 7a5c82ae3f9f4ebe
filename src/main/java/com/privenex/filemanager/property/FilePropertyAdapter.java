/*
 * Shows a list of file-property rows, drawing each item either as a header (bitmap, file name and
 * optional folder info) or as a title/value pair, chosen by whether the item carries a bitmap. One
 * inflated layout holds both sections, and each call sets the visibility of both, so a recycled
 * row of either kind can be reused for the other.
 */
package com.privenex.filemanager.property;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.polarisoffice.R;

public class FilePropertyAdapter extends ArrayAdapter<FilePropertyItem>
{
	public FilePropertyAdapter(Context context, int textViewResourceId)
	{
		super(context, textViewResourceId);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View v = convertView;
		// The layout is inflated only when no recycled view is passed in; a recycled view is
		// refilled rather than rebuilt.
		if (v == null) 
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.fm_file_property, null);
		}

		FilePropertyItem item = getItem(position);
		
		RelativeLayout layoutHeader = (RelativeLayout)v.findViewById(R.id.PropHeader);
		LinearLayout layoutBody = (LinearLayout)v.findViewById(R.id.PropBody);

		// A non-null bitmap marks the header row; the title becomes the file name and the value
		// becomes the optional folder line.
		if( item.resImgRes != null )
		{
			layoutHeader.setVisibility(View.VISIBLE);
			layoutBody.setVisibility(View.GONE);
			
			ImageView ivMime = (ImageView)v.findViewById(R.id.PropMime);
			ivMime.setImageBitmap(item.resImgRes);

			TextView tvFileName = (TextView)v.findViewById(R.id.PropFileName);
			tvFileName.setText(item.strTitle);
			TextView tvFolderInfo = (TextView)v.findViewById(R.id.PropFolderInfo);
			// A null value hides the folder line, and the else branch must show it again because a
			// recycled view may still have it hidden.
			if( item.strValue == null ) 
			{
				tvFolderInfo.setVisibility(View.GONE);
			}
			else
			{
				tvFolderInfo.setVisibility(View.VISIBLE);
				tvFolderInfo.setText(item.strValue);
			}
		}
		else
		{
			// Both sections are set here too, since the recycled view may come from a header row.
			layoutHeader.setVisibility(View.GONE);
			layoutBody.setVisibility(View.VISIBLE);
			
			TextView tvTitle = (TextView)v.findViewById(R.id.PropTitle);
			TextView tvValue = (TextView)v.findViewById(R.id.PropValue);
			
			tvTitle.setText(item.strTitle);
			tvValue.setText(item.strValue);
		}
		
		return v;
	}
}
