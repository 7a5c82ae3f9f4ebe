/*
 * Supplies the rows of the main entry list. Callers fill it with MainListItem entries through
 * clearList and addList, and getView inflates po_main_item rows, reusing a FileViewHolder kept in
 * each row's tag. Each row shows only a name and an icon chosen by the item's type; types 3 and 4
 * also show a service label in the path view. The row text color depends on the login flag. The
 * icon bitmaps are decoded once in the constructor and shared by every row.
 */
package com.privenex.polarisoffice.main;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.privenex.filemanager.file.FileViewHolder;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;
import java.util.List;

public class MainListAdapter extends BaseAdapter {
     
    private LayoutInflater              m_oInflater;
    /**
     * Changed only through clearList and addList; neither calls notifyDataSetChanged, so callers
     * must do that after changing the list.
     */
    private List<MainListItem>       m_listFiles;
    
	/**
	 * Public bitmaps decoded once per adapter; getView picks among them by item type.
	 */
	public Bitmap ICON_MYFOLDER; // 폴더
	public Bitmap ICON_RECENT; 
	public Bitmap ICON_FAVORITE;
	public Bitmap ICON_GOOGLE;
	public Bitmap ICON_BOXNET;
	public Bitmap ICON_TYPE;
    
    /**
     * Name colors for logged-in and not-logged-in items; the time and size states are the label
     * color for service rows.
     */
    ColorStateList clrState;
    ColorStateList clrState_not_login;
    ColorStateList clrState_time;
    ColorStateList clrState_size;

    public MainListAdapter( Context context ){
    	m_listFiles = new ArrayList<MainListItem>();

    	// A ColorStateList uses the first state set that matches, and the empty set matches every
    	// state, so it must come last as the default; here a pressed row turns grey and an
    	// unpressed one is white.
    	ColorStateList clrState = new ColorStateList(
                new int[][] {
                    new int[]{android.R.attr.state_pressed}, 
                    new int[]{}
                }, 
                new int[]{
                		0xFF808080, //pressed 
                	    Color.WHITE                     //default
                });
    	
        // Grey in both states, so a row that is not logged in does not change when pressed.
        ColorStateList clrState_not_login = new ColorStateList(
                new int[][] {
                    new int[]{android.R.attr.state_pressed}, 
                    new int[]{}
                }, 
                new int[]{
                		0xFF808080, //pressed 
                		0xFF808080                     //default
                });
        
        ColorStateList clrState_time = new ColorStateList(
                new int[][] {
                    new int[]{android.R.attr.state_pressed}, 
                    new int[]{}
                }, 
                new int[]{
                        Color.WHITE, //pressed 
                        0xFF02EDEA //default
                });
        
        ColorStateList clrState_size = new ColorStateList(
                new int[][] {
                    new int[]{android.R.attr.state_pressed}, 
                    new int[]{}
                }, 
                new int[]{
                        Color.WHITE, //pressed 
                        0xFF02EDEA //default
                });
        
        
        // The constructor's locals have the same names as the fields, so they are copied over
        // explicitly.
        this.clrState = clrState;
        this.clrState_not_login = clrState_not_login;
        this.clrState_time = clrState_time;
        this.clrState_size = clrState_size;
    	
		m_oInflater = LayoutInflater.from( context );
		
		Resources oRes    = context.getResources();
		ICON_MYFOLDER = BitmapFactory.decodeResource(oRes, R.drawable.ico_file_folder);
		ICON_RECENT = BitmapFactory.decodeResource(oRes, R.drawable.ico_file_recentfile);
		ICON_FAVORITE = BitmapFactory.decodeResource(oRes, R.drawable.ico_file_favorite);
		ICON_GOOGLE = BitmapFactory.decodeResource(oRes, R.drawable.ico_file_google);
		ICON_BOXNET = BitmapFactory.decodeResource(oRes, R.drawable.ico_file_box);
		ICON_TYPE = BitmapFactory.decodeResource(oRes, R.drawable.ico_file_type);

    }
    public void clearList(){
    	m_listFiles.clear();
    }
    public void addList( MainListItem item ){
    	m_listFiles.add( item );
    }
    
    @Override
    public int getCount(){
        return m_listFiles.size();
    }
 
    @Override
    public Object getItem( final int nPosition ){
        // Returns null only when the list is empty; any other out-of-range position still throws
        // from List.get.
        return m_listFiles.size() == 0 ? null : m_listFiles.get( nPosition );
    }
 
    @Override
    public long getItemId( final int nPosition ){
        return nPosition;
    }
    
    /**
     * Finds an item by type and name, the same fields MainListItem.equals compares. For example,
     * with entries (0,"A") and (2,"B"), looking up (2,"B") returns 1, and a missing item returns
     * -1.
     */
    public int getPosition( final MainListItem iItem )
    {
    	int nCount = m_listFiles.size();

        for( int nIndex = 0; nIndex < nCount; nIndex++ )
        {
        	MainListItem tmpItem = (MainListItem)getItem( nIndex );
            if( tmpItem != null && tmpItem.type == iItem.type && tmpItem.name.compareTo(iItem.name) == 0)
            {
                return nIndex;
            }
        }

        return -1;
    }
 
    @Override
    public View getView( final int nPosition, android.view.View oConvertView, ViewGroup oParent )
    {
        FileViewHolder oViewHolder = null;
        // A new row is inflated once and its holder is stored as the default tag; a recycled row
        // gives the holder back, so findViewById runs only for new rows.
        if( oConvertView == null )
        {
            oConvertView = m_oInflater.inflate( R.layout.po_main_item, null );
            oViewHolder = new FileViewHolder();
            
            oViewHolder.m_textName = (TextView)oConvertView.findViewById( R.id.file_item_name );
            oViewHolder.m_textTime = (TextView)oConvertView.findViewById( R.id.file_item_time );
            oViewHolder.m_textSize = (TextView)oConvertView.findViewById( R.id.file_item_size );
            oViewHolder.m_textPath = (TextView)oConvertView.findViewById( R.id.file_item_path );
			
            oViewHolder.m_imageIcon    = (ImageView)oConvertView.findViewById( R.id.file_item_icon );
            oViewHolder.m_imageSubIcon = (ImageView)oConvertView.findViewById( R.id.file_item_sub_icon );
            oViewHolder.m_checkBox     = (CheckBox)oConvertView.findViewById( R.id.file_item_selected);

            oConvertView.setTag( oViewHolder );
        }
        else
        {
            oViewHolder = (FileViewHolder)oConvertView.getTag();
        }
        
        MainListItem oFile = m_listFiles.get( nPosition );
        // The item is also stored under tag_file_item, the key that activities read in
        // context-menu and options-menu handling to find which row was touched.
        oConvertView.setTag(R.integer.tag_file_item, oFile);
        
		if( oFile.isLogin == true )
			oViewHolder.m_textName.setTextColor(clrState);
		else
			oViewHolder.m_textName.setTextColor(clrState_not_login);
		// Rows are recycled, so every optional view is hidden first; only the service cases below
		// show the path view again, which stops an old label from appearing on a reused row.
		oViewHolder.m_textTime.setVisibility(View.GONE);
		oViewHolder.m_textSize.setVisibility(View.GONE);
		oViewHolder.m_textPath.setVisibility(View.GONE);
		oViewHolder.m_imageSubIcon.setVisibility(View.GONE);
		oViewHolder.m_checkBox.setVisibility(View.GONE);
		
        oViewHolder.m_textName.setText(oFile.name);

        // Types 0 to 5 each set an icon. Any other type leaves whatever bitmap the recycled row
        // last showed.
        switch( oFile.type ){
        case 0 :
        	oViewHolder.m_imageIcon.setImageBitmap(ICON_MYFOLDER);
        	break;
        case 1 :
        	oViewHolder.m_imageIcon.setImageBitmap(ICON_RECENT);
        	break;
        case 2 :
        	oViewHolder.m_imageIcon.setImageBitmap(ICON_FAVORITE);
        	break;
        case 3 :
        	oViewHolder.m_imageIcon.setImageBitmap(ICON_GOOGLE);
        	oViewHolder.m_textPath.setTextColor(clrState_time);
        	oViewHolder.m_textPath.setText("Google docs");
        	oViewHolder.m_textPath.setVisibility(View.VISIBLE);
        	break;
        case 4 :
        	oViewHolder.m_imageIcon.setImageBitmap(ICON_BOXNET);
        	oViewHolder.m_textPath.setTextColor(clrState_time);
        	oViewHolder.m_textPath.setText("Box.net");
        	oViewHolder.m_textPath.setVisibility(View.VISIBLE);
        	break;
        case 5 :
        	oViewHolder.m_imageIcon.setImageBitmap(ICON_TYPE);
        	break;
        default :
        	break;
        }

        
        oViewHolder.m_textName.setVisibility(View.VISIBLE);
        oViewHolder.m_imageIcon.setVisibility(View.VISIBLE);
                
        return oConvertView;
    }

}
