/*
 * Backs a file list view. It holds an ordered list of FileListItem rows, binds each row's name,
 * icon, time, size or path and an optional checkbox, and tracks each item's isSelect flag. Callers
 * fill the list with setList or addList and may put the select-all row and the ".." row at the
 * front with insertSelector and insertUpFolder. sortFileList then regroups the rows and sorts each
 * group with the comparators below. The sort, list type, extension and select-mode fields are only
 * read when rows are sorted or bound, so changes show after a re-sort or redraw.
 */
package com.privenex.filemanager.file;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privenex.common.define.CMModelDefine;
import com.privenex.common.util.FileUtils;
import com.privenex.common.util.Utils;
import com.privenex.filemanager.porting.DRM;
import com.privenex.polarisoffice.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FileListAdapter extends BaseAdapter 
{
	private Context context	= null;	
    private FileListIcon m_oFileIcon		= null;
    private Handler	     m_oSelectHandler	= null;
    private ArrayList<FileListItem> m_listFiles	= null;
    private LayoutInflater m_oInflater;
    /**
     * Sort key read by sortFileList: 0 leaves the order untouched, 2 sorts by date, 3 sorts files
     * by size, 4 sorts files by extension, and any other value sorts by name.
     */
    private int	m_nSort		= 1;
    private boolean m_bAscend	= true;
    private boolean m_bShowExt	= true;
    /**
     * 0 shows no checkboxes, 1 shows one on every row, and 2 shows one on non-folder rows and the
     * select-all row; set with its handler through setSelectMode.
     */
    private int	m_nSelectMode	= 0;
    /**
     * setListType accepts only 0 to 3. Type 1 shows the last access time, type 2 adds the shortcut
     * sub-icon, and type 3 shows a file's path instead of its time and size.
     */
    private int	m_nListType		= 0; 
    /**
     * Width of a laid-out checkbox, cached once it is nonzero and reused for the content margin of
     * every checkbox row.
     */
    private int m_nCheckWidth	= 0;
        
    /**
     * Given in dp and converted with Utils.dipToPx each time a margin is set.
     */
    final static int MARGIIN_NORMAL_RIGHT = 10;
    
    
    /**
     * Text colours for the name and select-all label, then for time, size and path; the first
     * colour of each applies while pressed and the second otherwise.
     */
    ColorStateList clrState 		= null;
    ColorStateList clrState_time 	= null;
    ColorStateList clrState_size 	= null;
    ColorStateList clrState_path 	= null;    
    
    /**
     * Whether the current locale lays out right to left. Each view holder records the value it was
     * built with, so getView can rebuild rows when it changes.
     */
    boolean mIsRtol = false;

    public FileListAdapter( Context context )
    {
        m_oInflater	= LayoutInflater.from( context );
        m_oFileIcon	= new FileListIcon( context );
        m_listFiles	= new ArrayList<FileListItem>();
        this.mIsRtol = Utils.isRtolLocaleType( context.getResources() );
        // The model check picks one of two colour sets. In the first, both states of each list
        // share one colour; in the second, the pressed state has its own colour.
        if( CMModelDefine.isSamsungGlobalVer() || CMModelDefine.isSamsungKorVer() )
        {
        	clrState		= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -1, -1 });
        	clrState_time 	= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -0xFD1216, -0xFD1216 });
        	clrState_size 	= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -0xFD1216, -0xFD1216 });
        	clrState_path 	= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -0xFD1216, -0xFD1216 });
        }
        else
        {
        	clrState		= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -0x1000000, -1 });
        	clrState_time 	= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -0x1000000, -0xFD1216 });
        	clrState_size 	= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -0x1000000, -0xFD1216 });
        	clrState_path 	= new ColorStateList(new int[][] { new int[] { android.R.attr.state_pressed }, new int[] {} }, new int[] { -0x1000000, -0xFD1216 });
        }
        
    	this.context = context;
    }
    
    @Override
    public void notifyDataSetChanged()
    {
    	// Re-reading the layout direction before the redraw makes getView inflate new rows for
    	// holders built under the old direction.
    	this.mIsRtol = Utils.isRtolLocaleType( this.context.getResources() );
    	super.notifyDataSetChanged();
    }

    public void clearList()
    {
    	m_listFiles.clear();
    }
    
    public void setList( ArrayList<FileListItem> list )
    {
    	// The previous list is emptied before it is dropped, and a null argument becomes a new
    	// empty list, so the other methods use m_listFiles without a null check.
    	if( m_listFiles != null )
    	   m_listFiles.clear();
    	
    	m_listFiles = list;
    	
    	if( m_listFiles == null )
    	   m_listFiles	= new ArrayList<FileListItem>();
    }
    
    public void addList( FileListItem item )
    {
        m_listFiles.add( item );
    }
    
	@Override
	public int getCount()
	{
		return m_listFiles.size();
	}

	/**
	 * Returns null only for an empty list; any other out-of-range position fails with the list's
	 * index exception.
	 */
	@Override
	public Object getItem( int position )
	{
		if( m_listFiles.size() == 0 )
		    return null;
		else
		    return m_listFiles.get( position );
	}

	@Override
	public long getItemId( int position )
	{
		return position;
	}
	
	/**
	 * Matches with FileListItem.equal and returns the stored instance, so changes such as isSelect
	 * land on the object the adapter draws.
	 */
	public FileListItem findItem( FileListItem findItem )
	{
		for( int i = 0; i < m_listFiles.size(); i++ )
		{
			FileListItem item	= m_listFiles.get( i );
			
			if( item == null )
				return null;
			
			if( item.equal( findItem ) == true )
				return item;
		}
		
		return null;
	}
	
	/**
	 * Matches on name and extension only and returns the first index found, or -1 when nothing
	 * matches.
	 */
	public int getPosition( FileListItem item )
    {
        int     nIndex  = -1;
        int     nCount  = m_listFiles.size( );
        
        for( nIndex = 0; nIndex < nCount; nIndex++ )
        {
            FileListItem tmpItem    = ( FileListItem )getItem( nIndex );
            
            if( ( tmpItem != null ) &&
                ( tmpItem.name.compareTo( item.name ) == 0 ) &&
                ( tmpItem.ext.compareTo( item.ext ) == 0 ) )
            {
                return nIndex;
            }
        }
        return -1;
    }

	@Override
	public View getView(final int index, View itemView, ViewGroup parent)
	{
		FileViewHolder viewHolder   = null;
		
		if( itemView != null )
		    viewHolder  = ( FileViewHolder )itemView.getTag();
		
		// A recycled view is reused only if its holder was built for the current layout direction;
		// otherwise a new row is inflated with the mirrored layout.
		if( itemView == null || this.mIsRtol != viewHolder.m_LocaleType )
		{
		    itemView    = m_oInflater.inflate( R.layout.fm_file_item, null );
		    viewHolder  = new FileViewHolder();
		    viewHolder.m_textSelect = ( TextView )itemView.findViewById( R.id.file_item_select );
			viewHolder.m_textName   = ( TextView )itemView.findViewById( R.id.file_item_name );
			viewHolder.m_textTime   = ( TextView )itemView.findViewById( R.id.file_item_time );
			viewHolder.m_textSize   = ( TextView )itemView.findViewById( R.id.file_item_size );
			viewHolder.m_textPath   = ( TextView )itemView.findViewById( R.id.file_item_path );
			viewHolder.m_imageIcon  = ( ImageView )itemView.findViewById( R.id.file_item_icon );
			viewHolder.m_imageSubIcon = ( ImageView )itemView.findViewById( R.id.file_item_sub_icon );
			viewHolder.m_checkBox   = ( CheckBox )itemView.findViewById( R.id.file_item_selected );
			viewHolder.m_LocaleType = this.mIsRtol;
			itemView.setTag( viewHolder );
		}
		
		if( m_listFiles.isEmpty() == false && m_listFiles.size() > index )
		{
			final FileListItem item = m_listFiles.get( index );
			
			// The item goes under a separate tag key because the default tag already holds the
			// view holder.
			itemView.setTag( R.integer.tag_file_item, item );	
			// Every part is reset first because a recycled row still shows whatever the previous
			// item set on it.
			itemView.setBackgroundColor( 0 );
			
			viewHolder.m_textSelect.setTextColor( clrState );
			viewHolder.m_textSelect.setVisibility( View.GONE );
			viewHolder.m_textName.setTextColor( clrState );			
			viewHolder.m_textName.setVisibility( View.VISIBLE );
			viewHolder.m_imageIcon.setVisibility( View.VISIBLE );
			viewHolder.m_imageSubIcon.setVisibility( View.GONE );
			viewHolder.m_textTime.setVisibility( View.GONE );
			viewHolder.m_textSize.setVisibility( View.GONE );
			viewHolder.m_textPath.setVisibility( View.GONE );
			
			viewHolder.m_textTime.setTextColor( clrState_time );
			viewHolder.m_textSize.setTextColor( clrState_size );
			viewHolder.m_textPath.setTextColor( clrState_path );
			
			// type 4 is the "select all" row
			if( item.type == 4 )
			{
				// The label offers the opposite of the row's state, so a selected select-all row
				// reads "deselect all".
				if( item.isSelect  )
					viewHolder.m_textSelect.setText( this.context.getString(R.string.fm_msg_deselect_all) );
				else
					viewHolder.m_textSelect.setText( this.context.getString(R.string.fm_msg_select_all) );
				
				viewHolder.m_textSelect.setVisibility( View.VISIBLE );
				viewHolder.m_textName.setVisibility( View.GONE );
				viewHolder.m_imageIcon.setVisibility( View.GONE );
				itemView.setBackgroundColor( 0x775d5d5d );
			}
			else
			{
				// Type 0 rows show only the name and a root icon chosen by the item's service
				// type.
				if( item.type == 0 )
				{
					viewHolder.m_textName.setText( item.name );
					viewHolder.m_imageIcon.setImageBitmap( m_oFileIcon.getRootIcon( item.serviceType ) );
				}
				else
				{
					String fileName	= item.name;
					
					// The extension is added only for files, only while display is on and only
					// when it is non-empty; name "report" with ext "pdf" shows "report.pdf".
					if( m_bShowExt && item.isFolder == false && item.ext != null && item.ext.length() != 0 )
						fileName += '.' + item.ext;
					
					viewHolder.m_textName.setText( fileName );
	                
	                // The ".." row gets the folder icon and no size.
	                if( item.name.compareTo( ".." ) == 0 )
	                {
	                	viewHolder.m_imageIcon.setImageBitmap( m_oFileIcon.getFolderIcon( item.name ) );
	                }
	                else
	                {
	                    if( item.isFolder == true )
	                    {
	                        // An SD card folder with its own bitmap shows that bitmap and hides
	                        // the time; every other folder gets the folder icon and its update
	                        // time.
	                        if( item.isSDCard == false || item.icon == null )
	                        {
	                            viewHolder.m_imageIcon.setImageBitmap( m_oFileIcon.getFolderIcon( item.name ) );
	                            viewHolder.m_textTime.setText( getFileUpdateTime( item.updateTime ) );
	                            viewHolder.m_textTime.setVisibility( View.VISIBLE );
	                        }
	                        else
	                        {
	                        	viewHolder.m_imageIcon.setImageBitmap( item.icon );
	                            viewHolder.m_textTime.setVisibility( View.GONE );
	                        }
	                    }
	                    else  // normal file
	                    {
		                    // Only files with a DRM extension are asked whether they are
		                    // protected. A positive answer picks the DRM icon, plus a sub-icon
		                    // when the DRM layer says it is visible.
		                    if( DRM.isDRMExt( item.ext ) )
							{
			                    DRM drm = DRM.getInstance();
							    String strFileName = item.path + "/" + item.getFullFileName();
								if( drm.isDRM( strFileName, context ) > 0 )
								{
								    viewHolder.m_imageIcon.setImageBitmap( m_oFileIcon.getDRMFileIcon( drm, item ) );
								    if( drm.isIconVisible( strFileName ) )
								    {
								        viewHolder.m_imageSubIcon.setImageBitmap( m_oFileIcon.getDRMIcon( drm, item ) );
								        viewHolder.m_imageSubIcon.setVisibility( View.VISIBLE );
								    }
								    else
								    {
								        viewHolder.m_imageSubIcon.setVisibility( View.GONE );
								    }
								}
								else
								{
								    viewHolder.m_imageIcon.setImageBitmap( m_oFileIcon.getFileIcon( item ) );
								    viewHolder.m_imageSubIcon.setVisibility( View.GONE );
								}
							}
							else
						    {
								viewHolder.m_imageIcon.setImageBitmap( m_oFileIcon.getFileIcon( item ) );
								viewHolder.m_imageSubIcon.setVisibility( View.GONE );
						    }
	                        
	                        // List type 3 shows the file's path, type 2 items show only the update
	                        // time, and every other file shows both time and size.
	                        if( m_nListType == 3 )
	                        {
	                            viewHolder.m_textPath.setText( item.path );
	                            viewHolder.m_textPath.setVisibility( View.VISIBLE );
	                        }
	                        else if( item.type == 2 )
	                        {
	                            viewHolder.m_textTime.setText( getFileUpdateTime( item.updateTime ) );
	                            viewHolder.m_textTime.setVisibility( View.VISIBLE );
	                        }
	                        else
	                        {
	                            viewHolder.m_textTime.setText( getFileUpdateTime( item.updateTime ) );
	                            viewHolder.m_textTime.setVisibility( View.VISIBLE );
	                            viewHolder.m_textSize.setText( getSize( item.size) );
	                            viewHolder.m_textSize.setVisibility( View.VISIBLE );
	                        }
	                    }
	                    
                        // List type 2 puts the shortcut sub-icon on every folder and file row
                        // except "..", replacing any DRM sub-icon set above.
                        if( m_nListType == 2 )
                        {
                        	viewHolder.m_imageSubIcon.setImageBitmap( m_oFileIcon.getShortcutIcon() );
                        	viewHolder.m_imageSubIcon.setVisibility( View.VISIBLE );
                        }
	                }
					
					// List type 1 replaces any time shown with the last access time, and this also
					// applies to the ".." row.
					if( m_nListType == 1 )
			        {
			            viewHolder.m_textTime.setText( getFileLastAccessTime( item.accessTime ) );
			            viewHolder.m_textTime.setVisibility( View.VISIBLE );
			        }
				}
			}
				
			boolean	isAddCheckBox	= false;
            
            // Without a handler no row gets a checkbox, whatever the select mode.
            if( m_oSelectHandler != null )
            {
                switch( m_nSelectMode )
                {
                	default:
                		isAddCheckBox	= false;
                		break;
	                	
                    case 2:
                        // Mode 2 skips folders but still gives the select-all row a checkbox,
                        // though insertSelector flags that row as a folder.
                        if( item.isFolder == false || item.type == 4 )
                            isAddCheckBox = true;
                        else
                            isAddCheckBox = false;
                        break;

                    case 1:
                        isAddCheckBox = true;
                        break;
                }
            }
            
            LinearLayout cLayout = (LinearLayout)itemView.findViewById( R.id.file_layout_content );
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)cLayout.getLayoutParams();
            if( isAddCheckBox )
			{               
	            viewHolder.m_checkBox.setVisibility( View.VISIBLE );
				viewHolder.m_checkBox.setChecked( item.isSelect );
				// The listener sets isSelect on the item at the position bound here and sends what
				// 1 for checked or 0 for unchecked, with the bound item as obj.
				viewHolder.m_checkBox.setOnClickListener( new View.OnClickListener() 
				{	
					@Override
					public void onClick( View v )
					{
						if( m_oSelectHandler != null)
						{
							Message msg	= new Message();
							
							if( ( ( CheckBox )v ).isChecked() )
							{
								FileListItem clickedItem = (FileListItem) getItem( index );
								clickedItem.isSelect	= true;
								msg.what= 1;
							}
							else
							{
								FileListItem clickedItem = (FileListItem) getItem( index );
								clickedItem.isSelect	= false;
								msg.what= 0;
							}
							
							msg.obj	= item;
							
							m_oSelectHandler.sendMessage( msg );
						}
					}
				});
				
				//checkbox 전체 길이를 margin에 적용하기 위해..(한 사이클만 돌고 끝나면 된다.)
				if(m_nCheckWidth<=0)
				    m_nCheckWidth = viewHolder.m_checkBox.getWidth();
				
				// The margin that clears the checkbox goes on the left for right-to-left layouts
				// and on the right otherwise; a 48 px checkbox plus 20 px from the 10 dp gives 68
				// px.
				if( mIsRtol )
				{
				    params.leftMargin   = m_nCheckWidth + (int)Utils.dipToPx( this.context, MARGIIN_NORMAL_RIGHT );
				}
				else
				{
				    params.rightMargin  = m_nCheckWidth + (int)Utils.dipToPx( this.context, MARGIIN_NORMAL_RIGHT );
				}
            }
			else
			{
			    // INVISIBLE keeps the checkbox's space in the layout, and only the normal margin
			    // is applied.
			    viewHolder.m_checkBox.setVisibility( View.INVISIBLE );
			    if( mIsRtol )
			    {
			        params.leftMargin   = (int)Utils.dipToPx( this.context, MARGIIN_NORMAL_RIGHT );
			    }
			    else
			    {
			        params.rightMargin  = (int)Utils.dipToPx( this.context, MARGIIN_NORMAL_RIGHT );
			    }
			}
			
			// The edited params are set back on the view so the changed margin takes effect.
			cLayout.setLayoutParams( params );
		}
		
		return itemView;
	}
	
	/*************************************************************************
     * 파일 이름을 자연 정렬 순서로 비교하고,
     * 이름이 같으면 확장자로 비교한다.
    *************************************************************************/
	private int nameCompare( FileListItem o1, FileListItem o2 )
	{
		int nCompare = Utils.NaturalOrderComparator( o1.name.toLowerCase(), o2.name.toLowerCase() );
		
		if( nCompare == 0 )
		{
		    // A non-empty googleExt replaces ext, so two items with the same name are ordered by
		    // the extension they report.
		    String ext1 = o1.googleExt.length() == 0 ? o1.ext : o1.googleExt;
		    String ext2 = o2.googleExt.length() == 0 ? o2.ext : o2.googleExt;
			nCompare = ext1.toLowerCase().compareTo( ext2.toLowerCase() );
		}
		
		return nCompare;
	}
	
	public void setSortField( int nSort )
	{
		m_nSort = nSort;
	}
	
	public int getSortField()
	{
		return m_nSort;
	}
	
	public boolean isAscending()
	{
		return m_bAscend;
	}
	
	public void setAscending()
	{
		m_bAscend	= true;
	}
	
	public void setDescending()
	{
		m_bAscend	= false; 
	}
	
	public void setShowExt( boolean isShow )
	{
		m_bShowExt	= isShow;
	}
	
	public boolean getShowExt()
	{
		return m_bShowExt;
	}
	
	/**
	 * Values outside 0 to 3 are ignored, and the previous type stays.
	 */
	public void setListType( int nType )
	{
		switch( nType )
		{
		case 0:
		case 1:
		case 2:
		case 3:
			m_nListType = nType;
			break;
		default:
			break;
		}
	}
	
	public int getListType()
	{
		return m_nListType;
	}
	
	/**
	 * The handler is kept only for a nonzero mode; mode 0 drops it, and getView then shows no
	 * checkboxes.
	 */
	public void setSelectMode( int selectMode, Handler handler )
    {
		m_nSelectMode	= selectMode;
		
		if( m_nSelectMode != 0 )
			m_oSelectHandler	= handler;
		else
			m_oSelectHandler	= null;
    }
	
	/**
	 * Flips isSelect on the stored match and returns the new state; a missing item returns false,
	 * the same value as a deselect.
	 */
	public boolean reverseSelect( FileListItem selectItem )
	{
		if( selectItem != null )
		{
			FileListItem item = findItem( selectItem );
			if( item != null )
			{
				item.isSelect = item.isSelect == true ? false : true;
				return item.isSelect;
			}
		}
		
		return false;
	}
	
	/**
	 * Returns the stored item it changed, or null when the argument is null or not in the list.
	 */
	public FileListItem setSelect( FileListItem selectItem, boolean isSelect )
	{
		FileListItem ret = null;
		
		if( selectItem == null )
			ret = null;
		else
		{
			ret = findItem( selectItem );
			if( ret == null )
				ret = null;
			else
				ret.isSelect = isSelect;
		}
		
		return ret;
	}
	
	/**
	 * A negative index or an empty list gives null; an index past the end of a non-empty list
	 * fails inside getItem.
	 */
	public FileListItem setSelect( int index, boolean isSelect )
	{
		FileListItem ret = null;

		if( index < 0 )
			ret = null;
		else
		{
			ret = (FileListItem) getItem(index);
			if( ret == null )
				ret = null;
			else
				ret.isSelect = isSelect;
		}

		return ret;
	}
	
	public int getSelectMode()
	{
		return m_nSelectMode;
	}
	
	/**
	 * Mode 2 counts non-folder items. Mode 1 counts all items except a select-all row at the
	 * front, so 5 items led by that row give 4. Mode 0 and any other mode give 0.
	 */
	public int getSelectableCount()
	{
		int nSelectableCount	= 0;
		
		int nListSize	= m_listFiles.size();
		if( nListSize <= 0 )
			return 0;
		
		switch( m_nSelectMode )
		{
		case 0:
			nSelectableCount	= 0;
			break;
		case 2:
		{
			for( int i = 0; i < nListSize; i++ )
			{
				FileListItem item	= m_listFiles.get( i );
				if( !item.isFolder )
					nSelectableCount++;
			}
			break;
		}
		case 1:
			nSelectableCount	= nListSize;
			
			if( nListSize >0 )
			{
				FileListItem item	= m_listFiles.get( 0 );
				if( item != null)
				{
					if( item.type  == 4 )
					{
						nSelectableCount	-= 1;
					}
				}
			}
			
			break;
		}
		return nSelectableCount;
	}
	
	public void clearSelectedList()
    {
        int     nIndex  = -1;
        int     nCount  = m_listFiles.size( );
        
        for( nIndex = 0; nIndex < nCount; nIndex++ )
        {
            FileListItem    tmpItem = ( FileListItem )getItem( nIndex );
            
            if( tmpItem != null )
            	tmpItem.isSelect = false;
        }
    }
	
	/**
	 * Rebuilds the list in a fixed group order: select-all row, "..", SD card entries, folders,
	 * then files. The direction flag reverses order only inside each group.
	 */
	public void sortFileList()
	{
		if( m_nSort == 0 )
		    return;
		
		List<FileListItem> folderList	= null;
		List<FileListItem> fileList		= null;
		List<FileListItem> SDCardList	= null;
		FileListItem selector			= null;
		FileListItem upFolder			= null;
		
		folderList	= new ArrayList<FileListItem>();
		fileList	= new ArrayList<FileListItem>();
		SDCardList	= new ArrayList<FileListItem>();
		
		int count = m_listFiles.size();
		for( int i = 0; i < count; i++ )
		{
			FileListItem item	= m_listFiles.get( i );
			
			// The checks run in priority order, so an SD card folder joins the SD card group and
			// not the folders.
			if( item.type == 4 )
				selector	= item;
			else if( item.isFolder && item.name.compareTo( ".." ) == 0 )
				upFolder	= item;
			else if( item.isSDCard )
				SDCardList.add( item );
			else if( item.isFolder )
				folderList.add( m_listFiles.get( i ) );
			else
				fileList.add( m_listFiles.get( i ) );
		}
		
		m_listFiles.clear();
		
		// SD card entries are sorted by name whatever the sort field.
		Collections.sort( SDCardList, new NameCompare() );
		
		// Only the date sort changes folder order. The size and type sorts apply to files, and
		// folders stay in name order.
		switch( m_nSort )
		{
		default:
			Collections.sort( folderList, new NameCompare() );
			Collections.sort( fileList, new NameCompare() );
			break;
		case 3:
			Collections.sort( folderList, new NameCompare() );
			Collections.sort( fileList, new SizeCompare() );
			break;
		case 2:
			Collections.sort( folderList, new DateCompare() );
			Collections.sort( fileList, new DateCompare() );
			break;
		case 4:
			Collections.sort( folderList, new NameCompare() );
			Collections.sort( fileList, new TypeCompare() );
			break;
		}
		
		if( selector != null)
			m_listFiles.add( selector );
		
		if( upFolder != null )
			m_listFiles.add( upFolder );
		
		Iterator<FileListItem> iterator	= SDCardList.iterator();
        // For descending order each item is inserted at the group's start position, which reverses
        // the group: a, b, c added there end as c, b, a.
        int position = m_listFiles.size();
        FileListItem item;
		while( iterator.hasNext() )
		{
		    item = iterator.next();
		    if( m_bAscend )
		        m_listFiles.add( item );
		    else
		        m_listFiles.add( position, item );
		}
		
		iterator	= folderList.iterator();
        position    = m_listFiles.size();
		while( iterator.hasNext() )
		{
	        item = iterator.next();
            if( m_bAscend )
                m_listFiles.add( item );
            else
                m_listFiles.add( position, item );
		}
		
		iterator	= fileList.iterator();
        position    = m_listFiles.size();
		while( iterator.hasNext() )
		{
		    if( m_bAscend )
		        m_listFiles.add( iterator.next() );
            else
                m_listFiles.add( position, iterator.next() );
		}	
	}
	
	private class NameCompare implements Comparator<FileListItem>
	{
		@Override
		public int compare( FileListItem o1, FileListItem o2 )
		{
			return nameCompare( o1, o2 );
		}
	}
	
	private class SizeCompare implements Comparator<FileListItem>
	{
		@Override
		public int compare( FileListItem o1, FileListItem o2 )
		{
			int nCompare = 0;
			
			// Type 2 items are compared with each other by name instead of size and sort before
			// other files.
			if( o1.type == 2 && o2.type == 2 )
			{
				nCompare	= nameCompare( o1, o2 );
			}
			else if( o1.type == 2 || o2.type == 2 )
				nCompare	= o1.type == 2 ? -1 : 1;
			else
				nCompare	= o1.size < o2.size ? -1 : ( o1.size > o2.size ? 1 : 0 );
			
			if( nCompare == 0 )
				nCompare	= nameCompare( o1, o2 );
			
			return nCompare;
		}
	}

	private class DateCompare implements Comparator<FileListItem>
	{
		@Override
		public int compare( FileListItem o1, FileListItem o2 )
		{
			int nCompare	= 0;
			// Both times are divided by 1000 before subtracting, so times that truncate to the
			// same value, such as 5200 and 5900 both giving 5, fall back to name order.
			nCompare		= (int) ( o1.updateTime / 1000 ) - (int) ( o2.updateTime / 1000 );
			
			if( nCompare == 0 )
			{
				nCompare	= nameCompare( o1, o2 );
			}
			
			return nCompare;
		}
	}
	
	/**
	 * Orders by the extension the item reports, preferring googleExt, and then by name.
	 */
	private class TypeCompare implements Comparator<FileListItem>
	{
		@Override
		public int compare( FileListItem o1, FileListItem o2 )
		{
		    String ext1 = o1.googleExt.length() == 0 ? o1.ext : o1.googleExt;
		    String ext2 = o2.googleExt.length() == 0 ? o2.ext : o2.googleExt;
			int nCompare	= ext1.toLowerCase().compareTo( ext2.toLowerCase() );
			
			if( nCompare == 0 )
				nCompare	= nameCompare( o1, o2 );
			
			return nCompare;
		}
	}
	
	@Override
	public boolean isEmpty()
	{
		// A list holding only the ".." row, or only a null entry, counts as empty.
		if( m_listFiles.size() != 0 )
		{
			if( m_listFiles.size() == 1 )
			{
				FileListItem item	= m_listFiles.get(m_listFiles.size() - 1 );
				
				if( item == null )
					return true;
				
				if( item.isFolder && item.name.compareTo( ".." ) == 0 )
				{
					return true;
				}
			}
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Adds a ".." folder at the front only when the list already starts with a non-null entry that
	 * is not ".."; an empty list stays empty.
	 */
	public void insertUpFolder( int type, String path )
	{
		FileListItem item	= null;
		
		if( m_listFiles.size() != 0 )
		{
			item= m_listFiles.get( 0 );
			
			if( item == null )
			{
			}
			else if( item.isFolder == true && item.name.compareTo( ".." ) == 0 )
				return;
		}
		
		if( item != null)
		{
			item	= new FileListItem();
			
			item.isFolder	= true;
			item.type		= type;
			item.path	 	= path;
			item.name		= "..";
			
			m_listFiles.add( 0, item );
		}
	}
	
	public void removeUpFolder()
	{
		// only the first entry is checked for the up folder
		int upIndex = 0;
		
		if( m_listFiles.size() <= upIndex )
			return;
		
		for( int i = 0; i <= upIndex; i++ )
		{
			FileListItem item = m_listFiles.get( i );
			
			if( item == null )
				continue;
			
			if( item.isFolder && item.name.compareTo( ".." ) == 0 )
			{
				m_listFiles.remove( i );
				return;
			}
		}
	}
	
	/**
	 * Adds a select-all row at the front unless one is already there. It is flagged as a folder,
	 * so getSelectableCount skips it in mode 2.
	 */
	public void insertSelector()
	{
		FileListItem item = null;
		
		if( m_listFiles.size() != 0)
		{
			item	= m_listFiles.get( 0 );
			
			if( item == null )
			{
			}
			else if( item.type == 4 )
				return;
		}
		
		item	= new FileListItem( );
		
		item.type		= 4;
		item.isFolder	= true;
		
		m_listFiles.add( 0, item );
	}
	
	/**
	 * Removes a select-all row only when it sits at index 0.
	 */
	public void removeSelector()
	{
		if( m_listFiles.size() == 0 )
			return;
		
		FileListItem item	= m_listFiles.get( 0 );
		
		if( item == null )
			return;
		
		if( item.type == 4 )
		{
			m_listFiles.remove( 0 );
			return;
		}
	}
	
	private String getSize( long size )
	{
		return FileUtils.getSizeString(size);
	}
	
	private String getFileUpdateTime( long updateTime )
	{
	    return FileUtils.getDateString( this.context, updateTime );
	}
	
	/**
	 * Access times use the separate getDateStringEx format from FileUtils, while update times use
	 * getDateString.
	 */
	private String getFileLastAccessTime( long accessTime )
	{ 
	    return FileUtils.getDateStringEx( this.context, accessTime );
	}
}
