/*
 * Supplies list rows built from a list of MultiListItem records, choosing one of nine row layouts
 * by each item's mType and filling in its text, icons, colours, check state or button. The item
 * list is held by reference, so removals, inserts and the move in onDrop change the caller's list
 * directly. For type 5 rows, when a Handler was supplied, tapping the row's right button posts a
 * message carrying the row position to that Handler.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.common.util.CMLog;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;

public class MultiAdapter extends BaseAdapter
{
	/**
	 * The caller's own list, not a copy; every method reads and edits it in place.
	 */
	ArrayList<MultiListItem> arSrcItem;
	LayoutInflater mInflater;
	Button mEditBtn = null;
	/**
	 * Optional; when it is null, type 5 buttons get no click listener.
	 */
	Handler mHandler = null;
	public MultiAdapter(Context context, ArrayList<MultiListItem> arItem )
	{
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		arSrcItem = arItem;
	}
	
	public MultiAdapter(Context context, ArrayList<MultiListItem> arItem, Handler aHandler )
	{
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		arSrcItem = arItem;
		mHandler = aHandler;
	}
	

	@Override
	public int getCount() 
	{
		return arSrcItem.size();
	}

	@Override
	public MultiListItem getItem(int position) 
	{
		return arSrcItem.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}  
	
	@Override
	public int getItemViewType ( int position )
	{
		// The item's mType doubles as the view type, so it must lie in 0..8 to fit the count of 9
		// below; the list then only hands back recycled rows that were inflated for the same type.
		return arSrcItem.get(position).mType;
	}
	
	@Override
	public int getViewTypeCount ( )
	{
		return 9;
	}

	// 수정 버튼의 타입을 지정
	public void setButton(Button nEditBtn)
	{
		mEditBtn = nEditBtn;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{   
		// A new row is inflated only when there is none to recycle, with the layout picked by
		// type; the fill step below runs in both cases.
		if ( convertView == null )
		{
			int res = 0;
			switch ( arSrcItem.get( position ).mType )
			{
			case 0:
				res = android.R.layout.simple_list_item_1;
				break;
			case 1:
				res = R.layout.llistitem_1_icon;
				break;
			case 2:
				res = R.layout.listitem_2_icon;
				break;
			case 3:
				res = R.layout.listitem_2_btn;
				break;
			case 4:
				res = R.layout.listitem_1_color;
				break;
			case 5:
				res = R.layout.listitem_1_btn;
				break;
			case 6:
				res = android.R.layout.simple_list_item_checked;
				break;
			case 7:
				res = R.layout.listitem_1_checkbox;
				break;
			case 8:
				res = R.layout.listitem_customtoolbar_icon;
				break;
			}
			convertView = mInflater.inflate( res, null, false );
		}
		
		switch ( arSrcItem.get( position ).mType )
		{
		case 0:
			{
				TextView Text = (TextView)convertView.findViewById(android.R.id.text1);
				
				// The null checks let a layout that lacks a view skip that field instead of
				// failing.
				if ( Text != null )
				{
					Text.setText( arSrcItem.get( position ).mText1 );
				}
			}
			break;
		case 1:
			{
				TextView Text = (TextView)convertView.findViewById(R.id.ListItemText1);
				
				if ( Text != null )
				{
					Text.setText( arSrcItem.get( position ).mText1 );
					// mColor serves as the text colour here, while type 4 uses it as the colour of
					// its swatch instead.
					Text.setTextColor(arSrcItem.get(position).mColor);
				}
				
				ImageView imgIcon = (ImageView)convertView.findViewById(R.id.ListItemIcon1);
				if ( imgIcon != null )
				{
					imgIcon.setBackgroundResource( arSrcItem.get( position ).mIconNormalRes );
				}
				
			}
			break;
		case 2:
			{
				TextView Text = (TextView)convertView.findViewById(R.id.ListItemText1);
				
				if ( Text != null )
				{
					Text.setText(arSrcItem.get(position).mText1);
				}
				
				TextView Text2 = (TextView)convertView.findViewById(R.id.ListItemText2);
				
				if ( Text2 != null )
				{
					Text2.setText(arSrcItem.get(position).mText2);
				}
				
				ImageView imgIcon = (ImageView)convertView.findViewById(R.id.ListItemIcon1);
				if ( imgIcon != null )
				{
					imgIcon.setBackgroundResource( arSrcItem.get( position ).mIconNormalRes );
				}
				
			}
			break;
		case 3:
			{
				TextView Text = (TextView)convertView.findViewById(R.id.ListItemText1);
				
				if ( Text != null )
				{
					Text.setText( arSrcItem.get( position ).mText1 );
				}
				
				TextView Text2 = (TextView)convertView.findViewById(R.id.ListItemText2);				
				if ( Text2 != null )
				{
					Text2.setText( arSrcItem.get( position ).mText2 );
				}
				
				ImageButton imgRightBtn = (ImageButton)convertView.findViewById(R.id.RightButton);
				if ( imgRightBtn != null ) 
				{
					imgRightBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick (View v) {
							
						}
					});
				}
			}
			break;
		case 4:
			{
				TextView Text = (TextView) convertView.findViewById(R.id.ColorItemText5);
				
				if(Text != null)
				{
					Text.setText(arSrcItem.get(position).mText1);
				}
				
				ColorView view = (ColorView) convertView.findViewById(R.id.ListItemColor2);
				if(view != null)
				{
					view.setVisibility(View.VISIBLE);
					view.setColor(arSrcItem.get(position).mColor);
				}
			}
			break;
	
		case 5:
			{
				TextView Text = (TextView)convertView.findViewById(R.id.ListItemText1);
				
				if ( Text != null )
				{
					Text.setText( arSrcItem.get( position ).mText1 );
					Text.setTextColor(arSrcItem.get(position).mColor);
				}
				
				ListImgRightButton RightBtn = (ListImgRightButton)convertView.findViewById(R.id.RightButton);
				if ( RightBtn != null ) 
				{
					// The position is stored as the button's tag and read back on click, so a
					// recycled button reports the row it currently shows.
					RightBtn.setTag(position);
					RightBtn.setClickable(true);
					RightBtn.setFocusable(false);
					RightBtn.setBackgroundResource( arSrcItem.get( position ).mIconNormalRes );
					if ( mHandler != null )
					{
						RightBtn.setOnClickListener( new View.OnClickListener()
						{
							@Override
							public void onClick (View v)
							{
					    		// Message data holds LIST_RIGHT_BTN set to true and BUTTON_POS set
					    		// to the row index, and is delivered on the Handler's thread.
					    		int pos = Integer.parseInt(v.getTag().toString());
								CMLog.d( "MulitiAdapter", "position = " + pos );
								Message message = mHandler.obtainMessage();
								Bundle bundle = new Bundle();
								bundle.putBoolean( "LIST_RIGHT_BTN" , true );
								bundle.putInt( "BUTTON_POS" , pos );
					            
					            message.setData( bundle );
								mHandler.sendMessage(message);
							}
						});
					}
				}
			}
			break;

		case 6:
			{
				CheckedTextView TextChecked = (CheckedTextView) convertView.findViewById(android.R.id.text1);

				if( TextChecked != null )
				{
					TextChecked.setText( arSrcItem.get( position ).mText1 );
					TextChecked.setTextColor(arSrcItem.get(position).mColor);
				}
			}
			break;

		case 7:
			{
				TextView Text = (TextView)convertView.findViewById(R.id.ListItemText1);

				if ( Text != null )
				{
					Text.setText( arSrcItem.get( position ).mText1 );
					Text.setTextColor(arSrcItem.get(position).mColor);
				}

				// check box
				CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.CheckBox01);
				if( checkBox != null )
				{
					// The checkbox is neither clickable nor focusable, so taps go to the row and
					// its state changes only through the item.
					checkBox.setClickable(false);
					checkBox.setFocusable(false);
					checkBox.setChecked(true);
					// mRightBtnState of 1 means checked; any other value leaves the box unchecked.
					if(arSrcItem.get(position).mRightBtnState == 1)
					{						
						checkBox.setChecked(true);
					}
					else
					{
						checkBox.setChecked(false);
					}
					checkBox.setButtonDrawable( arSrcItem.get( position ).mIconNormalRes );
				}
			}
			break;

		case 8:
		{
			// The type 8 layout is used without null checks, so it must contain both icons and the
			// text view; the second icon is always the same fixed drawable.
			ImageView imgIcon = (ImageView) convertView.findViewById(R.id.ListItemIcon1);
			imgIcon.setImageDrawable(convertView.getResources().getDrawable(arSrcItem.get(position).mIconNormalRes));

			TextView Text1 = (TextView) convertView.findViewById(R.id.ListItemText1);				
			Text1.setText(arSrcItem.get(position).getText1());
			Text1.setTextColor(arSrcItem.get(position).mColor);	

			ImageView imgIcon2 = (ImageView) convertView.findViewById(R.id.ListItemIcon2);
			imgIcon2.setImageDrawable(convertView.getResources().getDrawable(R.drawable.ico_slidelist_normal));
		}
		break;
		}
		return convertView;
	}
	

	public void removeItem(int location)
	{
		// A bad index throws IndexOutOfBoundsException from ArrayList.remove; onRemove checks the
		// range before calling this.
		this.arSrcItem.remove(location);
	}

	public void onRemove(int which) 
	{
		// Out-of-range indexes are ignored without any error.
		if (which < 0 || which >= arSrcItem.size()) return;
		removeItem(which);	
    }

	public void InsertItem(int location, MultiListItem item)
	{		
		this.arSrcItem.add(location,item);
	}

	public void onDrop(int from, int to) 
	{		
		// The target index applies to the list after removal. Example: for [A, B, C, D], onDrop(0,
		// 2) removes A, leaving [B, C, D], then inserts it at 2, giving [B, C, A, D]. Neither
		// index is range-checked.
		MultiListItem temp = getItem(from);
		removeItem(from);
		InsertItem(to,temp);		
    }   
}
