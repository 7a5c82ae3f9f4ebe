/*
 * Shows every slide of the open presentation as a drag-and-drop list and loads their thumbnails
 * one at a time from the engine. onCreate fills the adapter with one bitmap-less placeholder per
 * page and posts MSG_ADD_THUMBNAIL. The handler asks the engine for the first missing thumbnail,
 * visible items first. OnPptGetSlidesBitmap stores the result and posts the next search, so each
 * callback drives the following request until mbDrawAllThumbnail is set. Drops, deletes and taps
 * are passed to the engine as page operations, and leaving the screen returns RESULT_OK.
 */
package com.privenex.polarisoffice.ppt;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.privenex.common.baseactivity.BaseListActivity;
import com.privenex.common.control.dragndroplist.DragListener;
import com.privenex.common.control.dragndroplist.DragNDropAdapter;
import com.privenex.common.control.dragndroplist.DragNDropListItem;
import com.privenex.common.control.dragndroplist.DragNDropListView;
import com.privenex.common.control.dragndroplist.DropListener;
import com.privenex.common.util.CMLog;
import com.privenex.office.evengine.EV;
import com.privenex.office.evengine.EvInterface;
import com.privenex.office.evengine.EvListener;
import com.privenex.polarisoffice.R;
import com.privenex.polarisoffice.common.RemoveListener;
import com.privenex.polarisoffice.context.PhContextMenu;

public class SlideListActivity extends BaseListActivity implements EvListener.PptEditorListener, AbsListView.OnScrollListener, EvListener.ViewerListener
{				
	private DragNDropAdapter adapter;
	
	private EvInterface mEvInterface = null;
	
	private PhContextMenu mContextMenu;
	
	private int mTotalPageNum = 0;
	
	private final String LOG_CAT = "SlideListActivity";
	
	ImageView mMoveIconView = null;
	
	private int mSelectedIconNum = 0;
	
	private int mLastChangeItemPosition = 0;
	
	/**
	 * Thumbnail size in pixels, 181 by 126, passed with every ISlideObjStartEx request.
	 */
	private final int mThumbnailWidth = 181;
	
	private final int mThumbnailHeight = 126;
	
	private final int MSG_ADD_THUMBNAIL = 16;
	
	private final int MSG_ADD_THUMBNAIL_DELAYED = 17;
	
				
	/**
	 * Set once the delayed pass finds no item without a bitmap. While it is false, an empty
	 * visible range schedules the wider search.
	 */
	protected boolean mbDrawAllThumbnail = false;
	
	// 현재 List view의 scroll state
	protected int mListScrollState = 0;
	
	// Thumnail 추가를 delay하기 위해 delay n msec을 설정.
	protected int mDelay = 100;
		
	// 아이템 선택시 유효한 Touch 이벤트인지 판단하여 처리하기위해 사용되는 변수
	protected boolean mAvailSelectItem = false;
	
	
	// List Scroll Event가 발생하면 Visible범위 내의 아이템중 Image를 가져오지 않은 아이템이 있는지 찾아 그 번호를 반환한다.
	protected int getHaveToDrawingPageCountInViewRect(){
				
		// Returns a 1-based page number parsed from the item's page string. It returns 0 when
		// every visible item already has a bitmap or the list is not a DragNDropListView; since
		// pages start at 1, 0 cannot clash with a real page.
		int nPageCount = 0;
		
		ListView listView = (ListView)getListView();    	       		
	    if ( listView instanceof DragNDropListView)
	    	// firstVisibility ~ lastVisibility까지 visibility 내의 아이템들이 Image를 가져오지 않은 아이템이 있는 아이템이지 
	    	// 검사한다.
	    	for ( int nCount  = ((DragNDropListView)listView).getFirstVisiblePosition(); nCount <= ((DragNDropListView)listView).getLastVisiblePosition(); nCount++ ){
	    	
		    	DragNDropListItem tepList = (DragNDropListItem) ((DragNDropListView)listView).getItemAtPosition(nCount);
		    	
		    	// Image를 가져오지 않았다면
		    	if ( tepList.getExistBitmapImg() == false ){
		    		// pageNum을 가져온다.
		    		nPageCount = Integer.parseInt(tepList.getPageNum());
		    		
		    		// 가장 먼저 만나는 이미지가 없는 아이템의 pageNum을 반환한다.
		    		return nPageCount;
		    	}
	    	}    	    
		    			
		return 0;
	}	
	
	protected int getHaveToDrawingPageCount(){
			
		// Same search over the whole list from position 0, used after the visible range is
		// complete; it returns the first bitmap-less page or 0.
		int nPageCount = 0;
		
		ListView listView = (ListView)getListView();    	       		
	    if ( listView instanceof DragNDropListView)
	    	// list item 의 이미지를 가져오지 않은 아이템을 찾는다.
	    	for ( int nCount  = 0; nCount  < ((DragNDropListView)listView).getCount(); nCount++ ){
	    		DragNDropListItem tepList = (DragNDropListItem) ((DragNDropListView)listView).getItemAtPosition(nCount);
	    		
	    		if ( tepList.getExistBitmapImg() == false ){
	    			nPageCount = Integer.parseInt(tepList.getPageNum());
	    			
	    			return nPageCount;
	    		}
	    			
	    	}
		    			
		return nPageCount;
	}
	
	
	
	
	/**
	 * Each message either sends at most one ISlideObjStartEx request or reschedules itself; the
	 * request after that is posted from OnPptGetSlidesBitmap.
	 */
	public Handler handler = new Handler(){
		public void handleMessage(Message msg){
			
			switch(msg.what){
			
			// visible 범위 내의 thumbnail 추가 메세지 핸들러 
			case MSG_ADD_THUMBNAIL:
					
				// Visible 범위 내의 item 중 아직 pageNum을 가져오지 않은 아이템이 있는지 검사하여 해당 pageNum을 반환한다.
				int nPageCount = getHaveToDrawingPageCountInViewRect();
				
				// Visible 범위 내에서 pageNum을 가져오지 않은 아이템을 찾았다면 thumbnail을 추가한다.
				if ( nPageCount > 0)
					mEvInterface.ISlideObjStartEx(mThumbnailWidth, mThumbnailHeight, nPageCount);
				else {
					// visible 범위 내의 아이템들의 thumbnail을 추가 했다면 MSG_ADD_THUMBNAIL_DELAYED(델레이 시간을 충분히 주어
					// 스크롤에 따른 불필요한 background 작업을 줄인다) 메세지에서 thumbnail을 추가한다.
					if ( !mbDrawAllThumbnail ){
						// Removing first keeps at most one delayed search pending, however often
						// this branch runs.
						handler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
						handler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL_DELAYED, mDelay);
					}									
				}
				
				break;
			
			// ListSCroll 이벤트가 발생하고 delay time을 거친 후 실행될 메세지 핸들러
			case MSG_ADD_THUMBNAIL_DELAYED:				
					
				// Suppose a 20-slide list has items 0 to 5 visible and loaded, and item 6 is not
				// loaded. This returns 0, the whole-list search then finds page 7, and page 7 is
				// requested only if scrolling has stopped.
				int nPageCountInVP = getHaveToDrawingPageCountInViewRect();
				
				// visible 범위 내에서 모두 그려졌다면 전체 리스트에서 그려지지 않은 아이템의 pageNum을 찾는다.
				if( nPageCountInVP == 0)
					nPageCountInVP = getHaveToDrawingPageCount();
								
				if ( nPageCountInVP > 0){ 
					// 스크롤 중이라면 default 딜레이 시간 후 다시 MSG_ADD_THUMBNAIL_DELAYED 메세지를 호출한다.
					if ( mListScrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
						
						// While the list moves, the search is retried every mDelay (100 ms)
						// instead of loading pages during the scroll.
						handler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
						handler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL_DELAYED, mDelay);
						
					}
					// 스크롤이 멈춰 있다면 찾은 pageNum의 image를 그리도록 지정한다.
					else{
						
						mEvInterface.ISlideObjStartEx(mThumbnailWidth, mThumbnailHeight, nPageCountInVP);
						
					}
				} else{
					// 모든 썸네일 이미지를 가져와 UI update작업이 끝났기때문에 Flag설정
					mbDrawAllThumbnail = true;
				}
									
				break;							
			}
			
		}
	};
	

	
	
	/*
	 * (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
	 * Scroll상태를 저장한다.
	 * scroll이 끝나면 DragNDropList의 first visibility부터 last visibility까지 item중 pageNum을 가져오지 않은 아이템이 있는지 검사하기위해
	 * MSG_ADD_THUMBNAIL 메세지를 호출 한다.
	 * 
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		CMLog.d(LOG_CAT, "onScrollStateChanged - " + scrollState);
		
		// Read by the handler and by OnPptGetSlidesBitmap, which request immediately only in
		// SCROLL_STATE_IDLE.
		mListScrollState = scrollState;
		
		// scroll이 끝났다면
		if ( mListScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
			
			// visible 범위 내부, 외부에서의 draw 작업 defer 메세지를 모두 삭제한다.
			handler.removeMessages(MSG_ADD_THUMBNAIL);
			handler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
			// visible 범위 내의 pageNum은 바로 그려주도록 MSG_ADD_THUMBNAIL 메세지를 보낸다.
			handler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
		}		
	}
	

	/*
	 * (non-Javadoc)
	 * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
	 */
	@Deprecated
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		CMLog.d(LOG_CAT, "onScroll - " + firstVisibleItem + " " + visibleItemCount + " " + totalItemCount + " ");		
	}
	
		      
    /**
     * from and to are 0-based list positions. The adapter is reordered first, then the engine gets
     * one ISlideAddMove per step with 1-based page numbers. Moving up from 4 to 1 sends code 4 for
     * pages 5, 4, 3; moving down from 1 to 4 sends code 3 for pages 2, 3, 4.
     * mLastChangeItemPosition becomes to + 1. A drop on the same position sends nothing and keeps
     * the previous value.
     */
    private DropListener mDropListener = new DropListener()    
    {    
    	public void onDrop(int from, int to)    
    	{    
    		if (adapter instanceof DragNDropAdapter)    
    		{    
    			((DragNDropAdapter) adapter).onDrop(from, to);    
    			getListView().invalidateViews();
    			if ( to < from )
    			{    
    				for(int i = (from + 1); i > (to + 1) ; i--)
    				{
    					mEvInterface.ISlideAddMove(4,i,1);
    				}
    				mLastChangeItemPosition = to + 1;
    			}
    			
    			else if ( to > from )
    			{    
    				for(int i = (from + 1); i < (to + 1) ; i++)
    				{
    					mEvInterface.ISlideAddMove(3,i,1);
    				}
    				mLastChangeItemPosition = to + 1;
    			}
    			// Clears the index stored by onStartDrag.
    			mSelectedIconNum = 0;
    		}    
    	}
    };    

    /**
     * Removes the item from the adapter and redraws the visible rows.
     */
    private RemoveListener mRemoveListener = new RemoveListener()    
    {    
    	public void onRemove(int which)    
    	{    
    		if (adapter instanceof DragNDropAdapter)    
    		{    
    			((DragNDropAdapter) adapter).onRemove(which);    
    			getListView().invalidateViews();
    		}    
    	}    
    };    

    // 드래그 시 선택된 아이템의 이동 아이콘 변환
    private DragListener mDragListener = new DragListener()    
    {    
    	int backgroundColor = 0xe0103010;    
    	int defaultBackgroundColor;    
		
		// Only a drag in drag mode records nCurItemIndex and swaps that item's move icon to the
		// pressed image. onStopDrag restores the normal icon at the same stored index, so both
		// depend on mSelectedIconNum.
		public void onStartDrag(View itemView, int nCurItemIndex, int itemIndex, boolean mDragMode)	{
			
			if (adapter instanceof DragNDropAdapter) {
				if (mDragMode) {
					
					mSelectedIconNum = nCurItemIndex;
					
					// 선택된 아이템의 icon을 선택 모드 변환시킨다.
					((DragNDropAdapter) adapter).ChangeMoveIcon(mSelectedIconNum,
							getResources().getDrawable(R.drawable.ico_slidelist_pressed));

					adapter.notifyDataSetChanged();
				}
			}
		}        	
    	
		// 오버라이드 받았지만 따로 수행할 작업이 없기 때문에 비어둔다.
		public void onDrag(int x, int y, ListView listView) {
		}    

		public void onStopDrag(View itemView) {			

			// A null itemView leaves the pressed icon in place.
			if ( itemView != null ){	
				// 선택되었던 아이템관련한 updata를 위해 icon image를 선택이전으로 바꾼후 
				// adapter.notifyDataSetChanged(); 를 호출하여 listview의 아이템들을 update시켜준다.
				((DragNDropAdapter) adapter).ChangeMoveIcon(mSelectedIconNum,
						getResources().getDrawable(R.drawable.ico_slidelist_normal));

				adapter.notifyDataSetChanged();

			}
		}        	
		
    };    

    private DialogInterface.OnClickListener onContextListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface a_dialog, int a_which) {
			// Menu id 6 is the only entry onCreateContextMenu adds. The engine gets page position
			// + 1, then the adapter drops the item. mLastChangeItemPosition is set to position +
			// 2, so deleting the first slide (position 0) records 2.
			int menuId = mContextMenu.getMenuId(a_which);
			int position = mContextMenu.getSelectedPosition();
			
			switch(menuId) {
			case 6: // slide delete
				mEvInterface.ISlideAddMove(2, position + 1, 1);
				 mLastChangeItemPosition = position + 2;
				adapter.removeItem(position);
				adapter.notifyDataSetChanged();
				break;
			}
		}
	};

    
    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.slide_dragndroplistview);
		
		setTitle(R.string.dm_slides_list);

		mEvInterface = EvInterface.getInterface();
		// Registers this activity in two of the engine's listener slots, so callbacks such as
		// OnPptGetSlidesBitmap reach it.
		mEvInterface.ISetListener(this, null,null,this,null,null);
		mTotalPageNum = mEvInterface.IGetConfig().nTotalPages;
		
			adapter = new DragNDropAdapter(this);	
		adapter.initResources(new int[] {R.layout.slide_dragitem}, new int[] {R.id.slide_DDItem_ImgBitmap, R.id.slide_DDItem_slide_title, R.id.slide_DDItem_pagenum, R.id.slide_DDItem_move_icon });
				
		ListView listView = getListView();

	    if ( listView instanceof DragNDropListView){

			((DragNDropListView) listView).setDropListener(mDropListener);    
			((DragNDropListView) listView).setRemoveListener(mRemoveListener);    
			((DragNDropListView) listView).setDragListener(mDragListener);
			
			// onScrollStateChanged, onScroll 메소드의 override를 위해 OnScrollListener 구현
			((DragNDropListView) listView).setOnScrollListener(this);
	    }
		
		String title = new String("");
		
		EV.CONFIG_INFO cfg = mEvInterface.IGetConfig();
		// 전체 페이지 수만큼 이미지가 없는 아이템을 추가한다.
		for (int i = 0; i < cfg.nTotalPages; i++)
		{
			// Each placeholder has no bitmap and an empty title. Its page string i + 1 is what the
			// thumbnail searches parse back, so list position n holds page n + 1.
			adapter.addItem(new DragNDropListItem(false, null, title, Integer.toString(i + 1), getResources().getDrawable(R.drawable.ico_slidelist_normal)));
		}

		listView.setAdapter(adapter);
		
		 // Starts the thumbnail chain; without it, nothing loads until a scroll reaches idle.
		 handler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
		
		// The menu is registered only when the presentation had more than one slide at creation;
		// otherwise mContextMenu stays null.
		if(mTotalPageNum > 1) {
			registerForContextMenu(listView);
			mContextMenu = new PhContextMenu(this, onContextListener);
		}		

	    
		listView.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View v, MotionEvent event) {

				boolean bReturnTrue = false;

				final int action = event.getAction();
				switch (action & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					mAvailSelectItem = true;
					break;

				case MotionEvent.ACTION_UP:
					// Press duration in milliseconds. A press held longer than 300 ms, for example
					// 450 ms, clears mAvailSelectItem, so onListItemClick ignores that tap.
					long lEventTime = event.getEventTime() - event.getDownTime();
					if ( lEventTime > 300 ){
						mAvailSelectItem = false;
					}
					
					break;

				}
				
				// Returning false leaves the event to the list, so its own click, drag and
				// long-press handling still runs.
				return bReturnTrue;
			}

		});
	}
	
	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		
		// A list reduced to one item by deletes gets no menu, even though it is still registered.
		if (v == getListView() && getListView().getCount() > 1) {
			AdapterView.AdapterContextMenuInfo itemInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
			
			mContextMenu.Inflate();
			
			 // 선택된 아이템 포지션 저장.
			mContextMenu.setSelectedPosition(itemInfo.position);

			// context menu 생성
			mContextMenu.setTitle(R.string.dm_ppt_slide_list_context_title);
			mContextMenu.addContextItem(6);
			mContextMenu.show();
		}
	}
	
	
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		
	    ListView listView = (ListView)getListView();       
		if ( listView instanceof DragNDropListView )
			if ( mAvailSelectItem ){
				// Moves the engine to the tapped slide (position + 1) and closes with RESULT_OK. A
				// tap rejected by the touch listener only reaches the superclass.
				mEvInterface.IMovePage(6, position+1);
				Intent it = getIntent();
				setResult(RESULT_OK,it);
				finish();				 
			}			
      super.onListItemClick(l, v, position, id);
	}
	
	@Override
	public Bitmap OnPptGetSlidesBitmap(int nBitmapImage, int nPageNum, int contentW, int contentH, String strSlideTitle) 
	{
		boolean bBitmapImage = true;
		
		Bitmap bitmap = null;

		// A zero width or height returns null without posting anything, so no further thumbnail is
		// requested until the list next becomes idle.
		if(contentW !=0 && contentH !=0)
		{
			CMLog.d(LOG_CAT, "OnPptGetSlidesBitmap - else " + strSlideTitle);
			
			bitmap = Bitmap.createBitmap(contentW, contentH, Bitmap.Config.RGB_565);		
			
			// nBitmapImage 0 is stored in the item as false.
			if(nBitmapImage ==0)
			{
				bBitmapImage = false;
			}
			
			// nPageNum is 1-based and the list is 0-based.
			adapter.ChangeListItems(nPageNum -1, bBitmapImage, bitmap, strSlideTitle);
			adapter.notifyDataSetChanged();

			CMLog.e("PolarisOffice", "[SlideListActivity]:OnPptGetSlidesBitmap nPageNum:"+nPageNum);
			
			// Clearing both queues before posting leaves one follow-up: an immediate visible-range
			// search when idle, otherwise a delayed search after mDelay.
			handler.removeMessages(MSG_ADD_THUMBNAIL);
			handler.removeMessages(MSG_ADD_THUMBNAIL_DELAYED);
			
			// ListView가 idle state에서만 thumnail image draw MSG를 호출한다.
			if ( mListScrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE ){
				// 범위 내의 thumnails를 추가
				handler.sendEmptyMessage(MSG_ADD_THUMBNAIL);
			} else
				handler.sendEmptyMessageDelayed(MSG_ADD_THUMBNAIL_DELAYED, mDelay);
		}
		else
		{
			bitmap = null;
		}
		
		return bitmap;
	}
	@Deprecated
	@Override
	public Bitmap OnPptGetSlidenoteBitmap(int contentW, int contentH) {
		return null;
	}
	@Deprecated
	public void OnPptSlideDelete() {}

	@Deprecated
	public void OnPptSlidenoteStart() {

	}
	@Deprecated 
	public void OnPptOnDrawSlidenote(int nPageNum) {

	}
	@Deprecated 
	public void OnPptSlideMovePrev() {

	}
	@Deprecated
	public void OnPptSlideMoveNext() {
		
	}
	@Deprecated
	public void OnPptSlideexInsert() {
	}	

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
	    // Ends any drag in progress before the superclass handles the configuration change.
	    ListView listView = (ListView)getListView();       
	    if ( listView instanceof DragNDropListView)
	    	((DragNDropListView) listView).StopDrag();
		
		super.onConfigurationChanged(newConfig);
	}
	   
	@Override
	public void onBackPressed() {
		
		// Passes the page recorded by the last drop or delete; it is 0 if neither happened.
		mEvInterface.IMovePage(6, mLastChangeItemPosition);
		Intent it = getIntent();
		setResult(RESULT_OK, it);
		finish();
		super.onBackPressed();
	}

	@Override
	public void onLocaleChange(int nLocaleType) {		
		// Reapplies the title so it follows the new locale.
		setTitle(R.string.dm_slides_list);
	}
	
	@Override
	public void OnTextToSpeachString(String strTTS) {
	}
	@Override
	public void OnLoadComplete(String strWritePassword) {
	}

	@Override
	public void OnLoadFail(int EEV_ERROR_CODE) {
	}

	@Override
	public void OnCloseDoc() {
	}

	@Override
	public void OnPageMove(int nCurrentPage, int nTotalPage, int nErrorCode) {
	}

	@Override
	public void OnProgressStart(int EV_PROGRESS_TYPE) {
	}

	@Override
	public void OnProgress(int EV_PROGRESS_TYPE, int nProgressValue) {
	}

	@Override
	public void OnTerminate()  {
	}
	
	@Override
	public void OnSearchMode(int EEV_SEARCH_TYPE, int nCurrentPage, int nTotalPage, int nReplaceAllCount) {
	}
	
	@Override
	public String OnGetResID(int nResID) {
		
		// Supplies placeholder strings to the engine: 1 gives the title text, 2 the subtitle, 3
		// the body text, and any other id gets null.
		switch(nResID)
		{
			case 1:
				return getResources().getString(R.string.po_new_ppt_add_title);
				
			case 2:
				return getResources().getString(R.string.po_new_ppt_add_subtitle);
				
			case 3:
				return getResources().getString(R.string.po_new_ppt_add_text);
				
			default:
				return null;
		}
	}
	
	@Override
	public Bitmap   GetThumbnailBitmap(int nPageNum, int contentW,  int contentH) {
        return null;
	}
	@Override
	public void    OnDrawThumbnailBitmap(int nPageNum) {
	}
	@Override
	public void OnDrawBitmap(int nCallId, int bShowAutomap) {
	}

	@Override
	public void OnPrintMode(String strPath) {}

	@Override
	public void OnPrintedCount(int nCount) {}

	@Override
	public Bitmap OnImagePlaceHolderDefaultImage() {
		return null;
	}

	@Deprecated
	@Override
	public Bitmap GetBitmap(int contentW, int contentH) {
		return null;
	}

	@Deprecated
	public void OnDrawBitmap() {
		
	}

}
