/*
 * Builds and runs the sheet tab strip of the spreadsheet editor, with one tab per sheet plus add
 * and search buttons, and turns taps, double taps, long presses, right clicks, drags and
 * inline-menu choices into sheet operations on the core. constructSheetbar rebuilds everything
 * from the core's sheet info: addSheet(String,int) creates each tab, addSheetButton appends the
 * add button, checkSheetItemsScreenOver decides where the add button goes, and setSelectedSheet
 * highlights the current tab. Unit events and the delete dialog arrive in onCommand, and inline
 * popup choices arrive in onClick; both dispatch to helpers that call the core and then usually
 * rebuild the strip. A tab's position in m_oSheetItems equals its sheet index, so any change in
 * order or count is followed by a rebuild. createView must run before anything else, because it
 * assigns the views, handlers and drag listener that every other method uses.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.View.OnDragListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.UserClasses.SheetNameIndexInfo;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.common.dialog.InputDialogListener;
import com.privenex.office.animation.AnimationDelegateEx;
import com.privenex.office.common.UxDocEditorBase;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.ribbon.unit.CommonControl;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.accessory.MouseHandler.OnMouseRightButtonClickListener;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uicontrol.common.UiInlinePopupButton;
import com.privenex.office.uxcontrol.uicontrol.common.UiInlinePopupButton.Align;
import com.privenex.office.uxcontrol.uicontrol.common.UiInlinePopupButton.IUiInlinePopupButtonClickListener;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitEvent;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.office.uxcontrol.uiunit.UiUnitView.OnCommandListener;
import com.privenex.office.uxcontrol.uiunit.UiUnit_CompoundButton;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Toolbar;
import com.privenex.util.DeviceUtil;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;

/**
 * Unit commands and the delete confirmation dialog arrive through OnCommandListener.onCommand, and
 * inline popup button presses arrive through IUiInlinePopupButtonClickListener.onClick. The
 * UiSheetBarInterface methods are the surface the activity drives.
 */
public class UiSheetbar implements IUiInlinePopupButtonClickListener , UiSheetBarInterface, OnCommandListener {

	/**
	 * Mutable int holder, so that whatIsDuplicateNum can hand back a parsed suffix number along
	 * with its boolean result; a new holder starts at 1.
	 */
	class lastDuplicateNum
	{
		int lastDuplicateNum;
		
		public lastDuplicateNum() {
			this.lastDuplicateNum = 1;
		}
		/**
		 * Called by makeDuplicateSheetName so each name computation starts again from 1 instead of
		 * the previous result.
		 */
		public void init() {
			this.lastDuplicateNum = 1;
		}
	};
	
	/**
	 * Pairs a sheet name with its tab button; the item's position in m_oSheetItems is the sheet
	 * index, and m_bSelected is the flag that getSelectedIndex scans.
	 */
	public class SheetItem
	{
		/**
		 * 시트 이름
		 */
		public String m_aszSheetName;
		/**
		 * 시트 버튼.
		 */
		public UiUnit_CompoundButton m_oSheetButton;
		/**
		 * 선택 되진여부 체크.
		 */
		public boolean m_bSelected;
		/**
		 * 시트 index
		 */
		public int m_nIndex;
		/**
		 * Sheetitem 생성자.
		 */
		public SheetItem( String a_aszSheetName, UiUnit_CompoundButton a_oSheetButton )
		{
			m_aszSheetName = a_aszSheetName;
			m_oSheetButton = a_oSheetButton;
			// New items start unselected; setButtonSelected sets the flag on exactly the one tab
			// it highlights.
			m_bSelected = false;
		}
	}
	/**
	 * 드래그 중 시트바를 한 번에 스크롤하는 양.
	 */
	private static final int SCROLLMOVEMENT = 20;
	/**
	 * 시트바 양 끝에서 스크롤을 시작하는 범위.
	 */
	private static final int SCROLLRANGE = 100;
	/**
	 * Every sheet query and change (names, current index, insert, move, delete, protection) goes
	 * through this core singleton.
	 */
	private CoCoreFunctionInterface m_oCoreInterface = CoCoreFunctionInterface.getInstance();
	/**
	 * 현재 시트명 중복 번호의 변경을 위해 선택된 시트의 중복 번호를 저장하는 변수
	 */
	private int mCurSheetDuplicateNum = 1;
	/**
	 * 색인을 위한 객채. (최대 값 지정에 필요한 변수)
	 */
	private lastDuplicateNum mLastDuplicateNum;
	/**
	 * 시트가 삭제될 경우 삭제될 시트의 index.(입력 팝업에서 확인을 누를 때 쓰인다.)  
	 */
	private int m_nRemovableSheetIndex;
	/**
	 * 옮기고자 하는 시트의 Index.
	 */
	private int m_nDragSelectIndex = 0;
	/**
	 * 옮기고 싶은 시트의 target index.
	 */
	private int m_nDragTargetIndex = 0;
	/**
	 * 이름 변경 레이어팝업의 재시작 가능 여부. ( 시트 선택  --> 시트 이름 선택 --> 이름 변경 레이어팝업 생성 과정에서 이슈 처리 때문.) 
	 */
	private boolean m_bInRenameReady = false;
	/**
	 * 이름 변경 여부 체크.
	 */
	private boolean m_bInRenameMode = false;
	/**
	 * 시트 탭 바의 스크롤 처리를 위한 Handler.
	 */
	private Handler m_oScrolbarHandler;
	/**
	 * 액티비티 본체 companion.
	 */
	private final UxSheetEditorActivity m_oActivity;
	/**
	 * 시트탭에 사용되는 UiUnit_Toolbar.
	 */
	private UiUnit_Toolbar m_oUnitToolbar;
	/**
	 * 시트탭의 가장 상단 LinearLayout
	 */
	private LinearLayout m_oSheetbarHolder;
	/**
	 * HorizontalScrollView
	 */
	private HorizontalScrollView m_oScrollView;
	/**
	 * 시트탭 안의 각각의 in-sheet tab.
	 */
	private final ArrayList<SheetItem> m_oSheetItems;
	/**
	 * 하단의 시트 추가 등 버튼 담당 LInearLayout.
	 */
	private LinearLayout m_oToolbarLayout;
	/**
	 * 시트 선택 및 추가 버튼 역할을 하는 버튼.
	 */
	private UiUnit_CompoundButton m_oAddButton;
	
	/**
	 * Container for the add button that sits outside the scrolling strip; it is shown in place of
	 * the in-strip add button when the tabs overflow.
	 */
	private LinearLayout m_oHolderFixedAddButton;
	/**
	 * 시트탭 접힘현상때문에 생성 된 고정 버튼.
	 */
	private ImageButton m_oFixedAddButton;
	
	private LinearLayout m_oSearchLayout;
	/**
	 * 시트 검색 버튼
	 */
	private ImageButton m_oSearchButton;
	/**
	 * 이름 변경 중인 시트탭 뷰.
	 */
	private View m_oParentViewOfNameView;
	/**
	 * 인라인 팝업.
	 */
	private UiInlinePopupButton m_oButtons;
	/**
	 * 오류 발생 시 출력할 toast.
	 */
	private Toast m_oToast = null;
	/**
	 * EditText 포커스 요청 및 시트바 재구성을 위한 Handler.
	 */
	private final Handler m_oHandler = new Handler()
    {   
         @Override
         public void handleMessage( Message msg )
         {
              ((EditText) msg.obj).requestFocus();
         }
    };
    /**
     * 코어에서 받은 현재 시트 인덱스를 보관
     */
    private int m_nTotalSheetIndex = 0;
    /**
     * Floating copy of the dragged tab. It is non-null from makeTabMoveIcon until initTabMoveIcon
     * removes it from the window manager.
     */
    private FrameLayout m_oTabMoveIcon = null;
    /**
     * Window coordinates of the dragged tab at drag start, used as the floating icon's first
     * position.
     */
    private int[] m_nDragButtonLocation = new int[2];
    
    /**
     * Kept so that the positive dismiss in onCommand acts only after removeSheet has built a
     * dialog.
     */
    private UiMessageDialog m_oSheetDeleteWarningDlg;
    
    /**
     * While true, show() hides the bar whatever it is asked to do, and showAnimation does nothing.
     */
    private boolean m_bIsShowPanel = false;
	//=========================================================================
	// INITIALIZE
	//=========================================================================

	public UiSheetbar(UxDocEditorBase a_oActivity)
	{
		// The cast means the constructor accepts only a UxSheetEditorActivity; any other
		// UxDocEditorBase throws ClassCastException.
		m_oActivity = (UxSheetEditorActivity) a_oActivity;
		m_oSheetItems = new ArrayList<UiSheetbar.SheetItem>();
		// No deletion is pending until removeSheet stores an index.
		m_nRemovableSheetIndex = -1;
	}

	@Override
	public void createView()
	{
		// Looks up the holder in the activity's own layout; the overload below lets a caller
		// supply a different holder.
		createView((LinearLayout) m_oActivity.findViewById( R.id.sheetbar_holder ));
	}
	
	public void createView( LinearLayout a_oSheetBarHolder)
	{
		// All views below are looked up inside this holder, so it must contain the scroll view,
		// toolbar holder, fixed add button and search views.
		m_oSheetbarHolder = a_oSheetBarHolder;
		
		m_oScrollView =(HorizontalScrollView)m_oSheetbarHolder.findViewById(R.id.frame_sheetbar_scroll);
		// The toolbar's native view is the LinearLayout that holds the tabs; later code casts it
		// to LinearLayout and fills it.
		m_oUnitToolbar = new UiUnit_Toolbar( m_oActivity, R.layout.frame_toolbar_sheet_sheetbar);
		m_oToolbarLayout = (LinearLayout)m_oSheetbarHolder.findViewById(R.id.holder_layout_sheetbar);
		LayoutParams oLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		m_oToolbarLayout.addView(m_oUnitToolbar.getNativeView(),oLayoutParams);
		
		// -530 scrolls fully right (sent with a 500 ms delay by addSheet(int)); -529 and -528
		// scroll left or right by arg1 pixels (sent by checkSheetbarScroll); -532 re-runs the
		// overflow check.
		m_oScrolbarHandler = new Handler(){
		    @Override
		    public void handleMessage(Message msg){
		    	switch (msg.what) {
					case -530:	// 오른쪽 끝으로 스크롤
						m_oScrollView.fullScroll( View.FOCUS_RIGHT );
						break;
					case -529:	// 왼쪽으로 스크롤
						m_oScrollView.scrollBy(-msg.arg1, 0);
						break;
					case -528:	// 오른쪽으로 스크롤
						m_oScrollView.scrollBy(msg.arg1, 0);
						break;
					case -532:	// 접힘현상 체크
						checkSheetItemsScreenOver();
						break;	
                    default:
                        break;
		    	}
		    };
		  };
		
		// Commands raised by the toolbar unit come back into onCommand.
		m_oUnitToolbar.registerCommandListener( this );
		
		// One drag listener is shared by every tab and the add button. It must exist before
		// constructSheetbar attaches it, which is one reason createView comes first.
		m_oSheetDragListener = new UiSheetbarDragListener(this, m_oActivity);
		
		// Created once and re-added to the strip on each rebuild, after the tabs, so that
		// getIndexFromView can map it to the item count.
		m_oAddButton = new UiUnit_CompoundButton( m_oActivity, R.layout.frame_panel_sheet_selector_add );
		
		m_oHolderFixedAddButton =(LinearLayout)m_oSheetbarHolder.findViewById(R.id.holder_sheet_add_fixed);
		m_oFixedAddButton = (ImageButton)m_oSheetbarHolder.findViewById(R.id.btn_sheet_add_fixed);
		m_oFixedAddButton.setImageDrawable( CommonControl.getEnableStateDrawable( m_oActivity, R.drawable.p7_ed_btn_add_sheet ) );
		// The fixed button sends the same add command as the in-strip button, so both add the
		// sheet at the end.
		m_oFixedAddButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onCommand( m_oAddButton, EUnitCommand.eUC_SheetAddSheet );
			}
		});
		
		m_oSearchLayout = (LinearLayout)a_oSheetBarHolder.findViewById( R.id.llSearch );
		m_oSearchButton = (ImageButton)a_oSheetBarHolder.findViewById( R.id.btnSearch );
		// Search switches the activity into find mode and hides the bar.
		m_oSearchButton.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				m_oActivity.startFindMode( false );
				show( false );
			}
		} );
		//하이라이트 처리 
		m_oSearchButton.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
                boolean bConsumed = false;
                if( event.getAction() == MotionEvent.ACTION_DOWN){
                    // down에서는 투명도를 바꾸고, consume은 false로 하여 ACTION_UP의 Event도 같이 처리한다.
                    m_oSearchButton.setAlpha(0.3f);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    m_oSearchButton.setAlpha(1.0f);
                }
                return bConsumed;
            }
		});
		
		/*
		 * 화살표가 시트탭 빈부분에 있을 때 시트 탭의 마지막 항목 또는 시트 추가 버튼의 시트 항목과 겹친 화살표가 존재하도록 하기 위해.
		 */
		m_oSheetbarHolder.setOnDragListener(new OnDragListener() {
			
			@Override
			public boolean onDrag(View v, DragEvent event) {
				int nAction = event.getAction();
				int nX = (int)event.getX();
				switch (nAction)
				{
					case DragEvent.ACTION_DRAG_LOCATION:
						onSheetTabDrag(nX);
						return true;
					default:
						return false;
				}
			}
		});
	}
	
	@Override
	public int getSheetItemCount()
	{
		return m_oSheetItems.size();
	}

	@Override
	public String getSheetItemString(int posistion)
	{		
		// Returns null for an empty bar; otherwise position must be a valid index, because get()
		// is called unchecked.
		return m_oSheetItems.size() == 0 ? null : m_oSheetItems.get( posistion ).m_aszSheetName;
	}

	@Override
	public void constructSheetbar()
	{		
		// Clears both the item list and every child view, including the add button, before reading
		// the core again.
		m_oSheetItems.clear();
		m_oUnitToolbar.getNativeView().removeAllViews();
		SheetNameIndexInfo oSheetNameIndexInfo = m_oCoreInterface.getSheetInfo();
		
		// Without sheet info the strip stays empty, but the add-button placement is still updated.
		if( oSheetNameIndexInfo == null )
		{
			checkSheetItemsScreenOver();
			return;
		}
		
		m_nTotalSheetIndex = oSheetNameIndexInfo.nCurrentSheetIndex;
		for (int nIndex = 0; nIndex < oSheetNameIndexInfo.aszSheetNameList.size(); nIndex++ )
		{
			// Names arrive in sheet order and each tab is inserted at its own index, which here is
			// always the current end, so view order and list order match.
			addSheet( oSheetNameIndexInfo.aszSheetNameList.get( nIndex ), nIndex );
		}
		
		// Password-protected documents get no in-strip add button.
		if( !m_oCoreInterface.isPasswordDoc() )
			addSheetButton();
		
		checkSheetItemsScreenOver();
		// setButtonSelected indexes the list directly, so the core's current index must be within
		// the rebuilt list unless that list is empty.
		setSelectedSheet(m_nTotalSheetIndex);	

		// After a rebuild, a double-click on the selected tab may start renaming again.
		m_bInRenameReady = true;
	}
	
	/**
	 * 시트탭의 추가 버튼 추가 --> constructSheetbar에서 호출 됨.
	 */
	public void addSheetButton()
	{
		// Runs on every rebuild; setting the click listener again replaces the previous one rather
		// than adding another.
		LinearLayout oLinearLayout = (LinearLayout) m_oUnitToolbar.getNativeView();
		ImageButton oAddButton = (ImageButton)m_oAddButton.getNativeView().findViewById(R.id.add_button);
		oAddButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				onCommand( m_oAddButton, EUnitCommand.eUC_SheetAddSheet );
			}
		});
		
		LayoutParams oLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		oLayoutParams.gravity = Gravity.CENTER;
		oLinearLayout.addView(m_oAddButton.getNativeView(), oLayoutParams );
		m_oAddButton.getNativeView().setFocusable( false );
		// Dropping on the add button targets the position after the last sheet.
		m_oAddButton.getNativeView().setOnDragListener(m_oSheetDragListener);
	}
	
	/**
	 * Builds one tab unit and appends its SheetItem; list order matches view order only when
	 * a_nIndex equals the current item count, as in constructSheetbar.
	 */
	public void addSheet( String a_szSheetName, int a_nIndex )
	{
		LinearLayout oLinearLayout = (LinearLayout) m_oUnitToolbar.getNativeView();
		UiUnit_CompoundButton oUnitSheetSelector = new UiUnit_CompoundButton(m_oActivity, R.layout.frame_panel_sheet_selector);
		
		// In touch mode a single tap selects the sheet, otherwise a plain click does. A long press
		// starts a drag through eUC_SheetContext, and a double click asks for a rename.
		if(oLinearLayout.isInTouchMode())
			oUnitSheetSelector.setEvent( EUnitEvent.eUE_SingleTap, EUnitCommand.eUC_SheetSelectSheet );
		else
			oUnitSheetSelector.setEvent( EUnitEvent.eUE_Click, EUnitCommand.eUC_SheetSelectSheet );
		oUnitSheetSelector.setEvent( EUnitEvent.eUE_ItemLongClicked, EUnitCommand.eUC_SheetContext );
		oUnitSheetSelector.setEvent( EUnitEvent.eUE_DoubleClick, EUnitCommand.eUC_SheetRenameSheet );
		// The index is stored as user data and read back by the rename, context and remove
		// commands. It is correct only until the order changes, which is why operations that
		// reorder rebuild the strip.
		oUnitSheetSelector.setUserData( a_nIndex );
		oUnitSheetSelector.getNativeView().setFocusable( false );
		oUnitSheetSelector.registerCommandListener( this );
		final UiUnit_CompoundButton oCurrentSheetSelector = oUnitSheetSelector;
		
		// Drawable
		LinearLayout oSheetSelector= (LinearLayout)oUnitSheetSelector.getNativeView();
		// Inflates the name and lock-icon content directly into the selector layout.
		View oView = ((LayoutInflater)m_oActivity.getSystemService("layout_inflater")).inflate( R.layout.layout_sheetbar_sheet_btn, oSheetSelector );
		TextView oTextView = (TextView)oView.findViewById( R.id.textview_sheet_name);
		ImageButton oProtectedIcon = (ImageButton)oView.findViewById( R.id.image_sheet_protected);

		// The lock icon reflects the core's protection state for this index at build time.
		if(oProtectedIcon != null )
		{
			if( m_oCoreInterface.isSheetProtected(a_nIndex) )
				oProtectedIcon.setVisibility(View.VISIBLE);
			else
				oProtectedIcon.setVisibility(View.GONE);
		}
		oSheetSelector.setGravity( Gravity.CENTER );
		
		oTextView.setText( a_szSheetName );
		
		oSheetSelector.setFocusable(true);
		// Enter on a focused tab selects it just like a tap, including the same-sheet popup logic
		// in setCurrentSheet.
		oSheetSelector.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey( View v, int keycode, KeyEvent keyevent ) {
                if ( keyevent.getAction() == KeyEvent.ACTION_DOWN ) {
                    switch ( keycode ) {
	                    case KeyEvent.KEYCODE_ENTER:
	                    	setCurrentSheet( oCurrentSheetSelector,  EUnitCommand.eUC_SheetSelectSheet );
	                    	return true;
                        default:
                            break;
                    }
                }
                
                return false;
            }
        });
		
		oLinearLayout.addView( oSheetSelector, a_nIndex );
		
		// The right click is consumed in every mode but acts only outside view mode 1.
		m_oActivity.setOnMouseRightButtonClickListener( oSheetSelector,new OnMouseRightButtonClickListener() {	
			@Override
			public boolean onMouseRightButtonClick(View oView, float fMouseX, float fMouseY) {
				// 매거진 모드(1)가 아닐 때만 처리
				if(m_oActivity.getViewMode() != 1)
					setCurrentSheetByMouseRight( oView );
				
				return true;
			}
		});
		
		oSheetSelector.setOnDragListener(m_oSheetDragListener);
		
		SheetItem oItem = new SheetItem( a_szSheetName, oUnitSheetSelector );
		m_oSheetItems.add(oItem);

	}
	
	/**
	 * 시트탭의 '접힘현상'을 체크함.	 
	 */
	@Override
	public void checkSheetItemsScreenOver() 
	{
		// In view mode 1 both add buttons are hidden and no measuring is done.
		if( m_oActivity.getViewMode() == 1)
		{
			m_oHolderFixedAddButton.setVisibility(View.GONE);
			ImageButton oAddButton = (ImageButton)m_oAddButton.getNativeView().findViewById(R.id.add_button);
			oAddButton.setVisibility(View.GONE);
			return;
		}
		
		// Before the first layout these sizes, and the tab widths, can be 0. Tabs are then
		// measured with the bar size as an AT_MOST limit.
		int nbarWidth = m_oSheetbarHolder.getWidth();
		int nbarHeight = m_oSheetbarHolder.getHeight();
		
		int nSheetItemsWidth =0;
		ViewGroup view ;
		int nSheetTabWidth = 0;
		int len =m_oSheetItems.size();
		for(int i=0; i<len; i++)
		{
			view = m_oSheetItems.get(i).m_oSheetButton.getNativeView();
			nSheetTabWidth = view.getWidth();
			if( nSheetTabWidth == 0 )
			{
				int widthMeasureSpec = MeasureSpec.makeMeasureSpec(nbarWidth, MeasureSpec.AT_MOST);
				int heightMeasureSpec = MeasureSpec.makeMeasureSpec(nbarHeight, MeasureSpec.AT_MOST); 
				view.measure(widthMeasureSpec, heightMeasureSpec); 
				nSheetTabWidth = view.getMeasuredWidth();
			}
			
			nSheetItemsWidth +=nSheetTabWidth;
		}
		
		// The fixed holder is made visible only while it is measured, then its earlier visibility
		// is put back, so the check leaves no visible trace.
		int nAddButtonWidth =m_oHolderFixedAddButton.getWidth(); 
		if(nAddButtonWidth ==0)
		{
			int visible = m_oHolderFixedAddButton.getVisibility();

			m_oHolderFixedAddButton.setVisibility(View.VISIBLE);
			
			int widthMeasureSpec = MeasureSpec.makeMeasureSpec(nbarWidth, MeasureSpec.AT_MOST);
			int heightMeasureSpec = MeasureSpec.makeMeasureSpec(nbarHeight, MeasureSpec.AT_MOST); 
			m_oHolderFixedAddButton.measure(widthMeasureSpec, heightMeasureSpec);
			nAddButtonWidth = m_oHolderFixedAddButton.getMeasuredWidth();
			
			m_oHolderFixedAddButton.setVisibility(visible);	
		}
		
		// Example: bar 1000 px, fixed button 80 px. Tabs totalling 900 px fit within 920, so the
		// in-strip add button shows; tabs totalling 950 px overflow, so the fixed one shows.
		if( nSheetItemsWidth <= (nbarWidth -nAddButtonWidth ))
			setVisibilityAddbutton(false);
		else	
			setVisibilityAddbutton(true);	
		return;
	}
	
	/**
	 * Exactly one of the two add buttons is visible after any call.
	 */
	private void setVisibilityAddbutton(boolean atFixedPosition)
	{
		if(atFixedPosition)
		{
			m_oHolderFixedAddButton.setVisibility(View.VISIBLE);
			ImageButton oAddButton = (ImageButton)m_oAddButton.getNativeView().findViewById(R.id.add_button);
			oAddButton.setVisibility(View.GONE);
		}
		else
		{
			m_oHolderFixedAddButton.setVisibility(View.GONE);
			ImageButton oAddButton = (ImageButton)m_oAddButton.getNativeView().findViewById(R.id.add_button);
			oAddButton.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void show( boolean a_bShow )
	{
		// Does nothing before createView has built the toolbar.
		if ( m_oUnitToolbar == null ) 
			return;
		
		// An open panel forces the bar hidden whatever a_bShow says.
		if( m_bIsShowPanel == false )
		{
			if ( a_bShow == true ) {	
				m_oSheetbarHolder.setVisibility( View.VISIBLE );
				m_oScrollView.setVisibility(View.VISIBLE);
			}
			else {
				m_oSheetbarHolder.setVisibility( View.GONE );
				m_oScrollView.setVisibility(View.GONE);
			}
		}
		else
		{
			m_oSheetbarHolder.setVisibility(View.GONE);
			m_oScrollView.setVisibility(View.GONE);
		}
		
		// The activity's panel shadow is updated after every visibility change.
		m_oActivity.updatePanelShadowVisible();
	}
	
    @Override
    public void setShowPanel( boolean a_bShow )
    {
		// Opening the panel hides the bar; closing it shows the bar again.
		m_bIsShowPanel = a_bShow;
		if ( m_bIsShowPanel == false )
			show( true );
		else
			show( false );
    }
	
	@Override
	public void setSelectedSheet( int a_nIndex )
	{
		// A popup anchored to the old tab is hidden before the highlight moves.
		if(m_oButtons != null)
			m_oButtons.hide();
		
		for (int i = 0; i < m_oSheetItems.size(); i++)
		{
			SheetItem oSheetItem = m_oSheetItems.get( i );
			LayoutParams oSelectorParams = (LayoutParams)oSheetItem.m_oSheetButton.getNativeView().getLayoutParams();
		
			// Only the previously flagged tab is reset, getting the normal text colour, lock icon
			// and background.
			if( oSheetItem.m_bSelected )
			{
				oSheetItem.m_bSelected = false;			
				
				// 폰트 색 바꾸기	
				TextView oTextView = (TextView) oSheetItem.m_oSheetButton.getNativeView().findViewById( R.id.textview_sheet_name);
				String strColor =  "#3c3c3c";
				oTextView.setTextColor(Color.parseColor(strColor));
				ImageButton oProtectedIcon = (ImageButton)oSheetItem.m_oSheetButton.getNativeView().findViewById( R.id.image_sheet_protected);
				oProtectedIcon.setBackgroundResource(R.drawable.p7_ed_ico_lock);
				
				if( i + 1 > m_oSheetItems.size() )
					return;
				
				if( m_oSheetItems.get(i) != null)
				{
					View itemView = oSheetItem.m_oSheetButton.getNativeView().findViewById( R.id.sheet_tab);
					if(itemView != null)
					{
						itemView.setBackgroundResource(R.drawable.sheet_tab_selector);
					}
					// Setting the same layout params again asks for a new layout of the reset tab.
					oSheetItem.m_oSheetButton.getNativeView().setLayoutParams( oSelectorParams );
				}

			}
		}
		
		// a_nIndex must be a valid item index unless the list is empty.
		setButtonSelected( a_nIndex );
	}
	
	private void setButtonSelected( int a_nCurrentIndex )
	{	
		// An empty bar has nothing to highlight.
		if( m_oSheetItems.size() < 1 )
			return;
		
		SheetItem oSheetItem =m_oSheetItems.get( a_nCurrentIndex );
		Resources oResources = m_oActivity.getResources();
		
		//선택된 버튼은 배경을 반짝이로.
		oSheetItem.m_bSelected = true;
		
		View itemView = oSheetItem.m_oSheetButton.getNativeView().findViewById( R.id.sheet_tab);
		if(itemView != null)
		{
			itemView.setBackgroundResource(R.drawable.sheet_tab_selected_selector);
		}
		
		m_oSheetItems.get( a_nCurrentIndex ).m_oSheetButton.getNativeView().setFocusable( true );

		// 폰트 색 바꾸기	
		TextView oTextView = (TextView) oSheetItem.m_oSheetButton.getNativeView().findViewById( R.id.textview_sheet_name);
		oTextView.setTextColor(oResources.getColorStateList( R.color.sheet_tap_text_selected_color));
		ImageButton oProtectedIcon = (ImageButton)oSheetItem.m_oSheetButton.getNativeView().findViewById( R.id.image_sheet_protected);
		oProtectedIcon.setBackgroundResource(R.drawable.sheet_tab_lock_selected_selector);
		
		if( (a_nCurrentIndex + 1 <= m_oSheetItems.size()) && (m_oSheetItems.get(a_nCurrentIndex) != null))
		{
			View itemVew = m_oSheetItems.get(a_nCurrentIndex).m_oSheetButton.getNativeView().findViewById(R.id.sheet_tab);
			if( itemVew != null)
			{
				itemVew.setBackgroundResource(R.drawable.sheet_tab_selected_selector);
			}
		}
	}
	
	//=========================================================================
	// Drag & Drop
	//=========================================================================
	private UiSheetbarDragListener m_oSheetDragListener;

	//=========================================================================
	// Event Setter
	//=========================================================================
	private void onStartSheetTabDrag()
	{
		// Replaces the surface view's drag listener for each drag. STARTED shows the floating
		// icon, LOCATION tracks it, DROP moves the sheet from the source to the target index, and
		// ENDED removes the icon and all indicators. Returning true keeps the listener receiving
		// the drag's events.
		m_oActivity.getSurfaceView().setOnDragListener( new OnDragListener() {
			
			@Override
			public boolean onDrag(View v, DragEvent event) {
				int nAction = event.getAction();
				int nX = (int)event.getX();
				switch (nAction)
				{
					case DragEvent.ACTION_DRAG_STARTED:
						addTabMoveIcon(nX);
						break;
					case DragEvent.ACTION_DRAG_LOCATION:
					{
						onSheetTabDrag(nX);
					}
					break;
					case DragEvent.ACTION_DROP:
						moveSheet( m_nDragSelectIndex, m_nDragTargetIndex );
						break;
					case DragEvent.ACTION_DRAG_ENDED:
						initTabMoveIcon();
						initSheetbarIndicator();
						break;
					default:
						break;
				}
				
				return true;
			}
		});
	}
	
	/**
	 * Records the drag source index that moveSheet and initTabMoveIcon use.
	 */
	public void setDragSelectIndex(int a_nFrom)
	{
		m_nDragSelectIndex = a_nFrom;
	}
	
	/**
	 * 시트탭을 움직일때 처리해야 할 동작들.
	 * 탭의 이동, Indiactor의 이동, ScrollBar의 이동을 처리한다.
	 */
	private void onSheetTabDrag(int nX) 
	{
		// The order matters: all indicators are cleared before the target is found,
		// getViewFromPosition sets m_nDragTargetIndex, only that target's indicator is shown, and
		// then the edge scroll is checked.
		moveTabMoveIcon(nX);
		initSheetbarIndicator();
		
		View vTargetSheetTab = getViewFromPosition(nX);
		showSheetbarIndicator(vTargetSheetTab, true);
		
		checkSheetbarScroll( vTargetSheetTab );
	}
	
	/**
	 * 현재 화면의 x좌표에 해당하는 시트탭을 체크하여, 
	 * 가장 왼쪽이나 오른쪽 시트탭일 경우 Scroll이 되도록 한다.
	 */
	public void checkSheetbarScroll( View vSheetTab )
	{
		// Each location event near an edge sends one scroll message, so the strip keeps scrolling
		// while the drag hovers there.
		int nScreenWidth = m_oScrollView.getWidth();
		// 시트탭의 오른쪽 끝과 왼쪽 끝의 좌표를 가져옴.
		int[] location = new int[2];
		vSheetTab.getLocationInWindow(location);
		int nViewRightX = location[0] + vSheetTab.getWidth();
		int nViewLeftX = location[0];
		// Example: scroll view 1000 px wide. A target tab ending at 950 passes 900 and scrolls
		// right by 20 px; a tab starting at 50 is under 100 and scrolls left by 20 px. The right
		// edge is checked first.
		if ( nViewRightX > (nScreenWidth - SCROLLRANGE) == true ) {
			Message oMsg = new Message();
			oMsg.what = -528;
			oMsg.arg1 = SCROLLMOVEMENT;
			getHandler().sendMessage( oMsg );
			
		}
		else {
			if ( nViewLeftX < SCROLLRANGE )
			{
				Message oMsg = new Message();
				oMsg.what = -529;
				oMsg.arg1 = SCROLLMOVEMENT;
				getHandler().sendMessage( oMsg );
			}
		}
	}
	
	private View getViewFromPosition(int nX)
	{
		int len = m_oSheetItems.size();
		View oSheetAddButton = null;
		int nViewRightX, nViewLeftX;	
		int[] location = new int[2];
		for(int i=0; i<len; i++)
		{
			oSheetAddButton = m_oSheetItems.get(i).m_oSheetButton.getNativeView();
			oSheetAddButton.getLocationInWindow(location);
			nViewRightX = location[0] + oSheetAddButton.getWidth();
			nViewLeftX  = location[0];
			
			// The first tab's left edge is stretched to 0, so a pointer left of every tab targets
			// sheet 0.
			if(i == 0)
				nViewLeftX = 0;
			
			if(nViewLeftX <= nX && nX <= nViewRightX)
			{
				m_nDragTargetIndex = i;
				return oSheetAddButton;
			}
		}
		// A pointer past every tab targets the add button, which maps to an index equal to the
		// item count.
		oSheetAddButton = m_oAddButton.getNativeView();
		m_nDragTargetIndex = getIndexFromView( oSheetAddButton );
		return oSheetAddButton;
	}
	
	public void initSheetbarIndicator()
	{
		// Hides the indicator on every tab and on the add button; each call also tells the
		// activity to hide its own indicator.
		int len = m_oSheetItems.size();						// 색인을 위한 길이계산.
		for(int i=0; i<len; i++)
		{
			View oSheetTab = m_oSheetItems.get(i).m_oSheetButton.getNativeView();
			
			showSheetbarIndicator( oSheetTab, false );
		}
		showSheetbarIndicator( m_oAddButton.getNativeView(), false );
	}
	
	public void showSheetbarIndicator( View vButton, boolean bShow )
	{
		int[] location = new int[2];
		// Every view passed here must contain a tab_indicator child, or the cast result is null
		// and the next line fails.
		LinearLayout oTabIndicator = (LinearLayout)vButton.findViewById(R.id.tab_indicator);
		oTabIndicator.getLocationInWindow(location);
		if(bShow == true)
		{
			// The activity draws its indicator at the tab indicator's window X position.
			m_oActivity.showSheetbarIndicator( true );
			m_oActivity.setIndicatorX( location[0] );
			oTabIndicator.setVisibility(View.VISIBLE);
		}
		else
		{
			m_oActivity.showSheetbarIndicator( false );
			oTabIndicator.setVisibility(View.GONE);
		}
	}
		
	public void moveSheet( int a_nFrom, int a_nTo )
	{
		// A -1 index or a move onto itself changes nothing.
		if( a_nTo == -1 || a_nFrom == -1 || (a_nFrom == a_nTo) ) 
			return;
		
		// The target is an "insert before" position. Moving right, removing the source shifts
		// later tabs left by one, so the index is decremented. Example with 5 sheets: dragging
		// sheet 1 onto tab 3 sends 2 to the core; dropping it on the add button (5) sends 4, the
		// last index.
		if(a_nFrom < a_nTo)	
		{
			if( a_nTo <= 0 ) 
				a_nTo = 0;
			else if ( a_nTo < m_oSheetItems.size())	//코어에 보내는 파라미터를 선언하기 위해 변수의 값을 줄임.
				a_nTo--;
			else if ( a_nTo >= m_oSheetItems.size())	//코어에 보내는 파라미터를 선언하기 위해 변수의 값을 줄임.
				a_nTo = m_oSheetItems.size() - 1;
		}
		else
		{
			// Moving left, the target is kept and only clamped into the range 0 to size - 1.
			if ( a_nTo <= 0 )
				a_nTo = 0;
			else if ( a_nTo >= m_oSheetItems.size())	//코어에 보내는 파라미터를 선언하기 위해 변수의 값을 줄임.
				a_nTo = m_oSheetItems.size() - 1;
		}
			
		if( m_oSheetItems.get(a_nFrom) == null || m_oSheetItems.get(a_nTo) == null )
			return;
		
	    m_oCoreInterface.moveSheet( a_nFrom, a_nTo );
	    
		initializeSheetCellInfo();		
		// 현재 선택된 텝 
		int nSelectedIdx = getSelectedIndex(); 
		int nIdx ;
		
		if(nSelectedIdx == a_nFrom)
			nIdx = a_nTo;
		else
			nIdx = m_oCoreInterface.getCurrentSheetIndex();
		
		if( m_oActivity instanceof UxSheetEditorActivity )
		{
			// syncPageIndex takes the zero-based index plus one.
			m_oActivity.syncPageIndex(nIdx + 1);
		}
		// After the rebuild, the tab at a_nTo is made current. A null command means
		// setCurrentSheet never opens the popup here.
		constructSheetbar();
		setCurrentSheet(m_oSheetItems.get(a_nTo).m_oSheetButton, null);
	}
	
	@Override
	public void moveSheetbarScroll( int nCurrentPage )
	{
		// Scrolls so that the tab's left edge sits at the scroll origin; nCurrentPage must be a
		// valid index.
		int currentTapLocation=m_oSheetItems.get(nCurrentPage).m_oSheetButton.getNativeView().getLeft();
		m_oScrollView.scrollTo(currentTapLocation,0);
	}
	
	@Override
	public int getSelectedIndex()
	{
		int i=0;
		// Returns the first flagged tab, or -1 when none is flagged.
		for(i = 0; m_oSheetItems.size() > i; i++)
			if(m_oSheetItems.get(i).m_bSelected)
				return i;
		
		return -1;
	}
	
	public int getIndexFromView( View a_oView )
	{
		int i;
		for (i = 0; i < m_oSheetItems.size(); i++)
			if ( a_oView.equals(m_oSheetItems.get(i).m_oSheetButton.getNativeView()) ) 
				return i;
		
		// The add button maps to the item count, which callers treat as "after the last sheet".
		if( a_oView == m_oAddButton.getNativeView() )
			return m_oSheetItems.size();
		
		return -1;
	}
	
	public void startRenameEditMode( View a_oParentView )
	{
		m_bInRenameMode = true;
		// The bar is hidden while the rename dialog is open and shown again in the dialog
		// callback.
		show( false );

		m_bInRenameMode = true;
		// Remembered so that endRenameEditMode can read and update this tab's label.
		m_oParentViewOfNameView = a_oParentView;
		final TextView  oTextView = (TextView) a_oParentView.findViewById(R.id.textview_sheet_name);
		String oString = oTextView.getText().toString();
		DlgFactory.createRenameSheetInputDialog(m_oActivity, m_oActivity.getString(com.privenex.link.R.string.app_name), 0, m_oActivity.getString(R.string.string_filemanager_context_rename), m_oActivity.getString(R.string.pos_induce_btnBottom_complete), m_oActivity.getString(R.string.cancel), oString, true,
				new InputDialogListener() {

					@Override
					public void onInputResult(boolean bPositive, boolean bNegative, String value) {
						// endRenameEditMode runs before m_bInRenameMode is cleared, because it
						// returns at once when the flag is false.
						if( bPositive )
						{
							endRenameEditMode(value);
						}
						
						show( true );	
						m_bInRenameMode = false;

					}
				}).show();
	}

	public void endRenameEditMode( String strNewName )
	{
		if ( m_bInRenameMode == false )
			return;
		
		TextView oTextView = (TextView) m_oParentViewOfNameView.findViewById( R.id.textview_sheet_name);

		// The new name is checked against the tab's current label, which is the name being
		// replaced.
		if( !isAvailbleSheetname( oTextView.getText().toString(), strNewName ))
		{
			// One Toast is reused; it is cancelled first when it is already showing, so the new
			// message appears.
			if (m_oToast == null)
				m_oToast = Toast.makeText( m_oActivity, "", Toast.LENGTH_SHORT );
			String strMessage = m_oActivity.getResources().getString(R.string.string_sheet_renamesheet_edit_error);
			m_oToast.setText( strMessage );
			if( m_oToast.getView() == null || m_oToast.getView().isShown() )
				m_oToast.cancel();
			m_oToast.show();
		}
		else
		{
			String strOldName = oTextView.getText().toString();
			// Blank or all-space names are dropped without a message, but the strip is still
			// rebuilt.
			if ( ( strNewName != null ) && ( (strNewName.trim()).length() > 0 ) ) {
				oTextView.setText( strNewName );	
				m_oCoreInterface.changeSheetName(strOldName,strNewName);
			}
			m_oActivity.getSurfaceView().requestFocus();
			// 확인 버튼 누른 후 이름을 바꾸고 싶을 때를 대비해 코어 명령 전달 뒤 handler를 생성해 sheet 재정렬. 
			m_oHandler.post( new Runnable(){
	            @Override
	            public void run() {
            		constructSheetbar();
	            }
		  });
		}
		
	}
	
	@Override
	public boolean isRenameMode()
	{
		return m_bInRenameMode;
	}
	
	public void removeSheet( int a_nSheetIndex )
	{
		// The index is stored now and deleted only when the dialog's positive result reaches
		// onCommand as eUC_DialogPositiveDismiss.
		m_nRemovableSheetIndex = a_nSheetIndex;
		String strDeleteMessage= m_oActivity.getResources().getString(R.string.string_sheet_tap_delete);
		m_oSheetDeleteWarningDlg = new UiMessageDialog(m_oActivity, "", strDeleteMessage, EUnitStyle.eUS_Dialog2Button);
		m_oSheetDeleteWarningDlg.createView();
		m_oSheetDeleteWarningDlg.show( true );
		m_oSheetDeleteWarningDlg.registerCommandListener(this);
	}

	@Override
	public void initializeSheetCellInfo()
	{
	    // Clears any formula error marking and redraws, so no stale marking stays after a sheet
	    // change.
	    m_oActivity.getObjectHandler().setSheetFormulaErrInfoType(0);
	    m_oActivity.getObjectHandler().setSheetFormulaErrInfoRect(null);;
	    m_oActivity.getSurfaceView().drawAllContents();
	}

	//=========================================================================
	// Operation Method
	//=========================================================================
	@Override
	public View getNativeView() {
		return m_oUnitToolbar.getNativeView();
	}
	
	@Deprecated
	@Override
	public void showRibbon(boolean isShow) {
	}
	

	@Deprecated
	@Override
	public void onChangeOrientation(int orientation) {
	}

	@Override
	public boolean isShow() {
		// Visibility of the holder alone decides this, not the scroll view's visibility.
		return (m_oSheetbarHolder.getVisibility() == View.VISIBLE);
	}

	private void setCurrentSheet( UiUnitView a_oView, EUnitCommand a_nCommand  )
	{
		boolean bShowPopup = false;
		int nCurrentLocation=0;
		
		// Finds the tab's position by unit identity; a view not in the list leaves the position at
		// 0.
		for(int i = 0; i < m_oSheetItems.size() ; i++)
		{
			if(a_oView.equals(m_oSheetItems.get( i ).m_oSheetButton))
			{
				nCurrentLocation=i;
				break;
			}
		}
		
		// 6 : 시트 변경 이벤트
		if(m_oActivity.isEditingCell())
			m_oActivity.commitCellEditing(6);
		else
			m_oActivity.hideSheetKeypad();
		
		//crop mode 해제하여 on draw image shape.
		if(m_oActivity.getViewMode() == 0)
			CoCoreFunctionInterface.getInstance().stopCropMode();
		
	    // A different sheet is shown through the core and a rename is allowed again. The tab
	    // highlight is not changed in this method.
	    if( m_oCoreInterface.getCurrentSheetIndex() != (nCurrentLocation) ) 
	    {
			initializeSheetCellInfo();
			m_oCoreInterface.setDisplaySheet(nCurrentLocation);
			m_bInRenameReady = true;
	    }
	    else if ( !m_oCoreInterface.isPasswordDoc() && !m_bInRenameMode && (a_nCommand == EUnitCommand.eUC_SheetSelectSheet) && m_oActivity.getViewMode() != 1 ) 
	    {
	    	if(!((UiUnit_CompoundButton)a_oView).isMouseClickEvent())
	    		bShowPopup = true;
	    }
 
	    if(bShowPopup)
		{
			final int nCurrentindex = nCurrentLocation;
			// 눌렀을 때 이미 선택되어 있는 경우 잠시 후 팝업을 띄우기 위해 핸들러 추가. 
			Handler oHandelr = new Handler();
			// The popup appears 500 ms later, and m_bInRenameReady is set only once it has been
			// shown.
			oHandelr.postDelayed(new Runnable() {
		      @Override
		      public void run() {
		    	  showPopupButton(a_oView.getNativeView(),nCurrentindex);
		    	  m_bInRenameReady = true;
		      }
		  }, 500);
		}
	}
	
	private void setCurrentSheetByMouseRight( View a_oView )
	{
		int nCurrentLocation=0;
	
		for(int i = 0; i < m_oSheetItems.size() ; i++)
		{
			if(a_oView.equals(m_oSheetItems.get( i ).m_oSheetButton.getNativeView()))
			{
				nCurrentLocation=i;
				break;
			}
		}
		
	    // A right click on another sheet switches to it and raises the tab-change flag that
	    // isSheetTabChange reports.
	    if( m_oCoreInterface.getCurrentSheetIndex() != (nCurrentLocation) ) 
	    {
			initializeSheetCellInfo();
			setbChangeSheetTab(true);
			m_oCoreInterface.setDisplaySheet(nCurrentLocation);
	    }
	    else
	    {
			if(m_oActivity.isEditingCell())
				m_oActivity.commitCellEditing(6);
			
			// On the current sheet, the popup is skipped only in view mode 1 for editable,
			// non-password documents when not renaming; in every other case it opens after 300 ms.
			if( !m_oCoreInterface.isPasswordDoc() && !m_oCoreInterface.isOnlyViewer() && !m_bInRenameMode && (m_oActivity.getViewMode() == 1) )
				return;
	    }
	    
		
		final int nCurrentindex = nCurrentLocation;
		// 잠시 후 팝업을 띄우기 위해 핸들러 추가. 
		Handler oHandelr = new Handler();
		oHandelr.postDelayed(new Runnable() {
	      @Override
	      public void run() {
	    	  showPopupButton(a_oView,nCurrentindex);
	      }
	  }, 300);

	}
	
	 //=========================================================================
    // InlinePopup.
    //=========================================================================
    
    public void showPopupButton(View a_oView,int nCurrentindex)
    {
    	// Only one inline popup exists at a time; a new one replaces the old.
    	dissmissPopupButton();
    	
    	Rect oRect = new Rect();
    	m_oSheetItems.get( nCurrentindex ).m_oSheetButton.getNativeView().getGlobalVisibleRect(oRect);
    	// The anchor is the tab's visible rectangle raised by 5 dp, so the menu sits just above
    	// the tab.
    	oRect.top -= (int)EditorUtil.dipToPx( m_oActivity, 5 );
		
    	ArrayList<Integer> listButtonContentDescription = new ArrayList<Integer>();
    	
		listButtonContentDescription.add( R.string.string_contextmenu_object_insert );
		listButtonContentDescription.add( R.string.string_slide_contextmenu_thumnail_duplicate_slide );
		
		// Delete is offered only when more than one sheet exists; protect or unprotect is chosen
		// by the current sheet's state.
		if( m_oSheetItems.size() > 1 )
			listButtonContentDescription.add(R.string.string_slide_contextmenu_thumnail_delete);
		
		if(!m_oCoreInterface.isCurrentSheetProtected())
			listButtonContentDescription.add(R.string.string_sheeteditor_mainmenu_protect);
		else
			listButtonContentDescription.add(R.string.string_sheeteditor_mainmenu_unprotect);
		
		ArrayList<Integer> listMenuId = new ArrayList<Integer>();

		// The string ids double as menu ids, and onClick switches on them.
		m_oButtons = new UiInlinePopupButton.Builder(m_oActivity, R.layout.toast_menu_popup, a_oView)
				.button(listButtonContentDescription)
				.setContentDescription(listButtonContentDescription)
				.index(nCurrentindex)
				.registerListener(this)
				.fixedRect(oRect)
				.setMenuIdList(listButtonContentDescription)
				.align(Align.TOP)
				.build();
		
		m_oButtons.create();
		m_oButtons.show();
    }
    
	@Override
	public void dissmissPopupButton()
	{
		if( m_oButtons != null )
			m_oButtons.hide();
    }
	
	@Override
	public void addSheet( int a_nInsertIndex )
	{
		// Inserting anywhere other than the current index schedules a full right scroll after 500
		// ms, so that the new tab comes into view.
		if( m_oCoreInterface.getCurrentSheetIndex() != a_nInsertIndex )
			m_oScrolbarHandler.sendEmptyMessageDelayed( -530, 500);
		
		int nIndex = 1;
		SheetNameIndexInfo oInfo = m_oCoreInterface.getSheetInfo();
		// Searches upward from Sheet1 for a name missing from the core's list. Example: with
		// Sheet1 and Sheet2 present, nIndex stops at 3. The search ends once a free name is found,
		// since the list is finite.
		while( true )
		{
			String aszNewSheetName = "Sheet" + nIndex;
			if(!oInfo.aszSheetNameList.contains(aszNewSheetName))
			{	
				if( m_oActivity instanceof UxSheetEditorActivity )
				{
					// In the sheet editor the core gets an empty name and the scale for new
					// documents; the generated name is passed only in the other branch.
					m_oCoreInterface.insertSheet("", a_nInsertIndex, false,m_oActivity.getScaleForNewDoc() );
				}
				else
				{
					m_oCoreInterface.insertSheet(aszNewSheetName, a_nInsertIndex, false, 0);
					m_oCoreInterface.setZoom( 10000 );
				}
				
				// The strip is rebuilt and the page index synced to whichever sheet the core now
				// reports as current.
				constructSheetbar();
				
				if( m_oActivity instanceof UxSheetEditorActivity )
				{
					m_oActivity.syncPageIndex( m_oCoreInterface.getCurrentSheetIndex() + 1 );
				}
				
				m_oActivity.m_oHandler.sendEmptyMessage(-517);
				
				return;
			}
			nIndex++;
		}
	}
	
	@Override
	public void onCommand( UiUnitView a_oView , EUnitCommand a_eCommand, Object... a_aoArgs )
	{
		// DO NOT PERFORM THE COMMAND SELECTED, IF ENGINE IS IN PROGRESS(!)
		if ( m_oActivity.isEngineInProgress() == true  && m_oActivity.isShowProgress() == true)
			return;
		
        if(a_eCommand == null)
        	return;
		
		// Any command hides the keypad first.
		m_oActivity.onSheetViewTouched(null);	//키패드 숨기기.
		
		// In view mode 1 a rename request only switches the sheet. Add, move, long press, remove
		// and delete confirmation are ignored; other commands fall through.
		if(m_oActivity.getViewMode() ==  1) {
	        switch ( a_eCommand ) 
	        {
	        case eUC_SheetRenameSheet:
	        	setCurrentSheet( a_oView, a_eCommand );
	        	return;
	        case eUC_SheetAddSheet:	        
			case eUC_SheetMoveSheet:        
			case eUC_SheetContext:
			case eUC_SheetRemoveSheet:
			case eUC_DialogPositiveDismiss:
				return;
				
			default:
				break;
	        }
		}
		
		switch ( a_eCommand ) {
			case eUC_SheetSelectSheet:
				a_oView.getNativeView().playSoundEffect(SoundEffectConstants.CLICK);
	
				//시트 선택이 되었을 때 이름 변경으로 메시지가 가는 것을 막는다.
				m_bInRenameReady = false;
				
				// setCurrentSheet either switches the sheet or, when it is already current,
				// schedules the popup.
				setCurrentSheet( a_oView, a_eCommand );
				int nCuurentIndex = m_oCoreInterface.getCurrentPageIndex();
				// The IME is hidden when the core's page index equals the highlighted tab's index
				// plus one.
				if( nCuurentIndex  == ( getSelectedIndex() +1) )
				{
					m_oActivity.showIme( false);
				}
				break;
			case eUC_SheetRenameSheet:
			{
				if ( m_oActivity.isEditingCell() )
					m_oActivity.commitCellEditing( 6 );
				
				// The first double-click on an unselected tab only selects it; renaming needs the
				// tab to be selected, no password protection and m_bInRenameReady.
				SheetItem oSheetItem = m_oSheetItems.get( (Integer) a_oView.getUserData() );
				if( !oSheetItem.m_bSelected )
				{
					setCurrentSheet( a_oView, a_eCommand );
					break;
				}				
				if( m_oCoreInterface.isPasswordDoc() )
					break;
				
				if(oSheetItem.m_bSelected && m_bInRenameReady )
				{
					startRenameEditMode( oSheetItem.m_oSheetButton.getNativeView() );
				}
				break;
			}
			case eUC_SheetAddSheet:
			{
				//시트 추가 시 이름 변경으로 메시지가 가는 것을 막는다.
				m_bInRenameReady = false;
				// The page count as the insert index places the new sheet at the end.
				addSheet( m_oCoreInterface.getPageCount() );
				initializeSheetCellInfo();
				break;
			}
			case eUC_SheetMoveSheet:
			{
				//시트 이동 시 이름 변경으로 메시지가 가는 것을 막는다.
				m_bInRenameReady = false;
				int nFrom = (Integer)a_aoArgs[0];
				int nTo   = (Integer)a_aoArgs[1];
				// Moving right, the target is decremented for the same reason as in moveSheet.
				// Example: from 1 to 4 becomes 1 to 3.
				if ( nTo > nFrom && nTo > 0 ) {
					nTo -= 1;
				}
				
				if( m_oSheetItems == null || m_oSheetItems.size() <= nFrom)
					break;
				
				boolean bSheetSellected = m_oSheetItems.get(nFrom).m_bSelected; 
				
				Rect oRect = new Rect();
				
				// A move onto itself skips the core call; the tabs are not rebuilt in this branch.
				if ( nFrom != nTo ) { //드래그 앤 드롭시 사용자가 이동하고, 원상태로 바꾸려고 Rollback 했을때 불릴 경우 코어를 1번만 호출하도록 한다.
					initializeSheetCellInfo();
					m_oCoreInterface.moveSheet( nFrom, nTo );
					
					if( m_oActivity instanceof UxSheetEditorActivity )
					{
						m_oActivity.syncPageIndex(nTo + 1);
					}
					// 선택된 시트가 이동된 경우 시트바가 화면에 보이도록 요청한다.
					if( bSheetSellected)
						m_oScrollView.requestChildRectangleOnScreen(m_oToolbarLayout, oRect, false);
		  
				}
				break;
			}
			case eUC_SheetContext:
			{

				//시트 Drag 시 이름 변경으로 메시지가 가는 것을 막는다.
				m_bInRenameReady = false;
				
				// A long press sets up the drag. The surface listener is installed, the floating
				// copy is built, and the tab's face is hidden but keeps its space. Its window
				// position is recorded, and the drag starts with an empty view as shadow, so only
				// the floating copy is seen.
				onStartSheetTabDrag();
				int nIndex = (Integer) a_oView.getUserData();
				UiUnit_CompoundButton oButton = (UiUnit_CompoundButton) a_oView;
				makeTabMoveIcon(nIndex, oButton);	//드래그 이미지 아이콘 생성.

				hideSheetTabButton(oButton.getNativeView(), false);
				
				a_oView.getNativeView().getLocationInWindow(m_nDragButtonLocation);	//대상이미지 좌표컴색 
				View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(new View(m_oActivity));
		        oButton.getNativeView().startDrag(null, shadowBuilder, oButton, 0);
				break;
			}
			case eUC_SheetRemoveSheet:
			{
				//이름 변겸으로 메시지 가는 것을 막는다.
				m_bInRenameReady = false;
				
				removeSheet( (Integer)a_oView.getUserData() );
				break;
			}
			case eUC_DialogPositiveDismiss:
			{
				if( (m_oSheetDeleteWarningDlg != null) )
				{
					// A pivot table in the sheet blocks the deletion and shows a message instead.
					if(m_oActivity.IsPivotTableInSheet())
					{
						if (m_oToast == null)
							m_oToast = Toast.makeText( m_oActivity, "", Toast.LENGTH_SHORT );
						
						String strToastMsg = (String)m_oActivity.getText(R.string.dm_cannot_modified_pivottable_sheet);
						m_oToast.setText( strToastMsg );
						
						if( m_oToast.getView() == null || m_oToast.getView().isShown() )
							m_oToast.cancel();
						
						m_oToast.show();
					}else{
						// When the current sheet is protected, setSheetProtection is called before
						// the stored index is deleted.
						if(m_oCoreInterface.isCurrentSheetProtected())
							m_oCoreInterface.setSheetProtection();
						
						m_oCoreInterface.deleteSheet( m_nRemovableSheetIndex );
						// Rebuilding realigns tabs and indices after the deletion.
						constructSheetbar();
					}
				}
				break;
			}
			default:
				break;
		}
	}
	
	
	@Override
	public Handler getHandler()  {
		return m_oScrolbarHandler;
	}

	/**
	 * 모든 버튼 활성화 설정
	 */
	public void setEnable( boolean a_bEnable )
	{
		// Enables or disables every tab and the in-strip add button; the fixed add button is
		// handled by setNewSheetBtnEnabled.
		for (int i = 0; i < m_oSheetItems.size(); i++)
		{
			SheetItem oSheetItem = m_oSheetItems.get( i );
			oSheetItem.m_oSheetButton.getNativeView().setEnabled( a_bEnable );
		}
		m_oAddButton.getNativeView().setEnabled( a_bEnable );
	}

	//=========================================================================
	// Inline Popup.
	//=========================================================================
	@Override
	public boolean onClick(int itemIndex, int buttonIndex, ArrayList<Integer> listMenuId)
	{
		// buttonIndex is the button's position; its menu id is the string id it shows.
		switch ( listMenuId.get(buttonIndex) )
		{
			case R.string.string_contextmenu_object_insert:	// 시트 추가
				// Inserts at the core's current sheet index, not at the pressed item's index.
				addSheet( m_oCoreInterface.getCurrentSheetIndex() );
                break;
			case R.string.string_sheeteditor_mainmenu_protect:
			case R.string.string_sheeteditor_mainmenu_unprotect:
                // Protect and unprotect both call the same core method, which one popup entry
                // offers according to the current state.
                m_oCoreInterface.setSheetProtection();
                break;
			case R.string.string_slide_contextmenu_thumnail_delete:
				removeSheet( itemIndex );
                break;
			case R.string.string_slide_contextmenu_thumnail_duplicate_slide:
				duplicateSheet( itemIndex );
				break;
			default:
				break;
		}
		// Formula error marking is cleared after every choice, and true is returned in all cases.
		initializeSheetCellInfo();
		return true;
	}
	
	public boolean isAvailbleSheetname(String a_strOldName, String a_strNewName)
	{
		String strTrimmedName;
		// The name is trimmed only when it contains a space, then lowercased so that the duplicate
		// check ignores case.
		if( a_strNewName.indexOf(" ") == -1)
			strTrimmedName = a_strNewName;
		else
			strTrimmedName = a_strNewName.trim();
			
		strTrimmedName = strTrimmedName.toLowerCase();

		// '?', '/' and '*' are rejected anywhere, '[' and ']' only as the first character.
		if(strTrimmedName.indexOf('?')!=-1     ||
		   strTrimmedName.indexOf('/')!=-1     ||
		   strTrimmedName.indexOf('*')!=-1     ||
		   strTrimmedName.indexOf('[') == 0    ||
		   strTrimmedName.indexOf(']') == 0)
		{
			return false;
		}
		
		for (int i = 0; i < m_oSheetItems.size(); i++)
		{
			int nCurrentIndex = m_oCoreInterface.getCurrentSheetIndex();
			if(nCurrentIndex > m_oSheetItems.size())
				nCurrentIndex = m_oSheetItems.size();
			
			SheetItem oCurrentSheetItem = m_oSheetItems.get( nCurrentIndex );
			SheetItem oSheetItem = m_oSheetItems.get( i );
			// The sheet being renamed is skipped: by index when the current sheet holds the old
			// name, otherwise by name. Example: with Sheet1 and Data, renaming Data to "sheet1"
			// fails, while renaming it to "DATA" passes, since only its own entry matches.
			if( oCurrentSheetItem.m_aszSheetName.equals(a_strOldName)?
				 nCurrentIndex != i : !oSheetItem.m_aszSheetName.equals(a_strOldName)	)
			{					
				if(oSheetItem.m_aszSheetName.toLowerCase().equals(strTrimmedName))
					return false;
			}
		}	
		return true;
	}
	
	//=========================================================================
	// Duplicate Sheet.
	//=========================================================================
	
	private void duplicateSheet(int itemIndex)
	{
    	// The insert offset is lastDuplicateNum minus mCurSheetDuplicateNum, both set by
    	// makeDuplicateSheetName. Example: "Plan" at 2 with no copies gives "Plan(2)" at 2 + (2 -
    	// 1) = 3. "Plan(2)" at 3 gives "Plan(3)" at 3 + (3 - 2) = 4.
    	String aszNewSheetName = makeDuplicateSheetName(itemIndex);
		m_oCoreInterface.insertSheet(aszNewSheetName, itemIndex + ( mLastDuplicateNum.lastDuplicateNum - mCurSheetDuplicateNum) , true, 0);
    	constructSheetbar();
		// The scroll view is asked to bring the selected tab into view after the rebuild.
		if( getSelectedIndex() >= 0)
			m_oScrollView.requestChildFocus(null, m_oSheetItems.get( getSelectedIndex() ).m_oSheetButton.getNativeView() );
	}
	
	private String makeDuplicateSheetName(int a_duplicateSheet_index){

        int nIndex;
        int startIndex = 0;

        String CurSheetName = null;
        String aszNewSheetName = null;
        String pureSheetName = null;
        String DuplicateIndicator = null;
        String tempStr = null;

        // The source counts as suffix 1 unless it ends in a numeric "(n)".
        mCurSheetDuplicateNum = 1;
        String[] pPageList = m_oCoreInterface.getSheetNameList();

        // Returns null when the core has no list, its first entry is null, or the index is outside
        // it.
        if (pPageList == null)
        {
            return null;
        }
        else if(pPageList[0] == null)
        {
            return null;
        }

        if(pPageList.length > a_duplicateSheet_index)
        {
            CurSheetName = pPageList[a_duplicateSheet_index];
        }
        if(CurSheetName == null)
        {
            return null;
        }

        // startIndex is the last '(' of a name ending in ')', and the base name is cut there.
        if(CurSheetName.charAt(CurSheetName.length()-1)==')')
        {
            for(nIndex = CurSheetName.length()-1; nIndex >= 0; --nIndex)
            {
                char cur = CurSheetName.charAt(nIndex);
                if(cur == '(')
                {
                    startIndex = nIndex;
                    break;
                }
            }
        }

        if(mLastDuplicateNum != null)
        {
            mLastDuplicateNum.init();
        }
        else
        {
            mLastDuplicateNum = new lastDuplicateNum();
        }

        boolean bIsNum = whatIsDuplicateNum(CurSheetName, mLastDuplicateNum);

        if(bIsNum == true)
        {
            mCurSheetDuplicateNum = mLastDuplicateNum.lastDuplicateNum;
            pureSheetName = CurSheetName;
            pureSheetName = pureSheetName.substring(0, startIndex);

            // The highest "(n)" among names containing the base name, ignoring case, becomes the
            // new maximum; the copy gets that maximum plus one. Example: Plan(2) and Plan(5)
            // exist, duplicating Plan(2) gives Plan(6).
            for(nIndex = 0; nIndex<pPageList.length; nIndex++)
            {
                if(pPageList[nIndex].toLowerCase().contains(pureSheetName.toLowerCase()))
                {
                    tempStr = pPageList[nIndex].toLowerCase();
                    lastDuplicateNum tempLastDuplicateNum = new lastDuplicateNum();
                    bIsNum = whatIsDuplicateNum(tempStr, tempLastDuplicateNum);
                    if(bIsNum == true)
                    {
                        if(mLastDuplicateNum.lastDuplicateNum < tempLastDuplicateNum.lastDuplicateNum)
                        {
                            mLastDuplicateNum.lastDuplicateNum = tempLastDuplicateNum.lastDuplicateNum;
                        }
                    }
                        
                }
            }

            mLastDuplicateNum.lastDuplicateNum++;

            DuplicateIndicator = new String("("+Integer.toString(mLastDuplicateNum.lastDuplicateNum)+")");
            aszNewSheetName = pureSheetName + DuplicateIndicator;
        }
        else
        {
            // Without a numeric suffix the whole name is the base, and the search starts from 1,
            // so the first copy of "Plan" is "Plan(2)".
            pureSheetName = CurSheetName;
            DuplicateIndicator = new String("("+Integer.toString(mLastDuplicateNum.lastDuplicateNum)+")");

            for(nIndex = 0; nIndex < pPageList.length; ++nIndex)
            {
                if(pPageList[nIndex].toLowerCase().contains(pureSheetName.toLowerCase()))
                {
                    tempStr = pPageList[nIndex].toLowerCase();
                    lastDuplicateNum tempLastDuplicateNum = new lastDuplicateNum();
                    bIsNum = whatIsDuplicateNum(tempStr, tempLastDuplicateNum);
                    if(bIsNum == true)
                    {
                        if(mLastDuplicateNum.lastDuplicateNum < tempLastDuplicateNum.lastDuplicateNum)
                        {
                            mLastDuplicateNum.lastDuplicateNum = tempLastDuplicateNum.lastDuplicateNum;
                        }
                    }
                }
            }

            mLastDuplicateNum.lastDuplicateNum++;

            DuplicateIndicator = new String("("+Integer.toString(mLastDuplicateNum.lastDuplicateNum)+")");
            // When source length plus suffix length reaches 31, the source is cut by the suffix
            // length. Example: a 30-character name with "(2)" keeps 27 characters and becomes 30
            // long.
            if((pPageList[a_duplicateSheet_index].length() + DuplicateIndicator.length()) >= 31)
            {
                String getShortSheetname = pPageList[a_duplicateSheet_index].substring(0, pPageList[a_duplicateSheet_index].length() - DuplicateIndicator.length());
                aszNewSheetName = getShortSheetname + DuplicateIndicator;
            }
            else
            {
                aszNewSheetName = pPageList[a_duplicateSheet_index] + DuplicateIndicator;
            }

        }
    return aszNewSheetName;
}
	
	private boolean whatIsDuplicateNum(String CurSheetName, lastDuplicateNum a_lastDuplicateNum){
        
	    int nIndex;
        int startIndex = 0;
        int endIndex = 0;
        String duplicateNumberStr = null;

        // Needs a final ')' and a '(' after position 0. "Plan(3)" yields 3; "Plan(x)", "(3)" and
        // "Plan" yield false.
        if(CurSheetName.charAt(CurSheetName.length()-1)==')')
        {
            endIndex = CurSheetName.length()-1;

            for(nIndex = CurSheetName.length()-1; nIndex >= 0; --nIndex)
            {
                char cur = CurSheetName.charAt(nIndex);
                if(cur == '(')
                {
                    startIndex = nIndex;
                    break;
                }
            }
        }

        boolean bIsNum = false;
        if(startIndex == 0 || endIndex == 0)
        {
            return bIsNum;
        }
        
        duplicateNumberStr = CurSheetName.substring(startIndex+1, endIndex);
        bIsNum = false;
        
        try
        {
        	int duplicateNumberInt = Integer.parseInt(duplicateNumberStr);
        	
        	// Negative numbers count as no suffix; the holder changes only on success.
        	if(duplicateNumberInt >= 0)
        	{
        		bIsNum = true;
        		a_lastDuplicateNum.lastDuplicateNum = duplicateNumberInt;
        	} 
    	}
    	catch ( NumberFormatException e ) {
    		// nothing.
    	}

        return bIsNum;
	}
    /**
     * Set by setCurrentSheetByMouseRight when a right click switches sheets; read through
     * isSheetTabChange.
     */
    private boolean m_bSheetTabChange = false;
	public int getTotalSheetIndex() {
		return m_nTotalSheetIndex;
	}
	
	public boolean isSheetTabChange() {
		return m_bSheetTabChange;
	}
	public void setbChangeSheetTab(boolean bChange) {
		m_bSheetTabChange = bChange;
	}
	@Override
	public void setNewSheetBtnEnabled(boolean a_bEnabled) {
		// Enables or disables both add buttons together.
		m_oFixedAddButton.setEnabled( a_bEnabled );	
		View oAddBtn = m_oAddButton.getNativeView().findViewById(R.id.add_button);
		oAddBtn.setEnabled( a_bEnabled );
	}

	public void showIme(final View view)
	{
		// 다른 애니메이션과 겹치지 않도록 잠시 후 키패드를 올린다.
		Handler oHandelr = new Handler();
		// The IME opens 100 ms later on the UI thread, and not when an accessory keyboard is in
		// use.
		oHandelr.postDelayed(new Runnable() {
			@Override
			public void run()
			{
				m_oActivity.runOnUiThread( new Runnable() {
	    	
					@Override
					public void run()
					{
						if(!EditorUtil.isAccessoryKeyboardState(m_oActivity))
							EditorUtil.showIme(m_oActivity, view);
					}
				} );
				
			}
		},100);
		
	}
	@Override
	public void onLocale() 
	{
		((ImageButton)m_oAddButton.getNativeView().findViewById(R.id.add_button)).setContentDescription(m_oActivity.getResources().getString(R.string.dm_add_sheet));
	}
	
	@Override
	public void showAnimation(boolean a_bShow)
	{		
		// Animates only on phones and only while no panel is open.
		if( m_bIsShowPanel == false  && DeviceUtil.isPhone( m_oActivity ) )
		{	
			onSheetBarShowAnimationForPhone(a_bShow);
		}
	}
	
	private void onSheetBarShowAnimationForPhone(final boolean a_bShow)
	{
		// Brought to front so the sliding bar draws over the document area.
		m_oSheetbarHolder.bringToFront();
		
		if( a_bShow )
		{	
			AnimationDelegateEx.animationUpShow( m_oSheetbarHolder, AnimationDelegateEx.ANIMATE_DURATION.MEDIUM, new AnimationDelegateEx.AnimationDelegateListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
				}
				
				@Override
				public void onAllAnimationEnd() {
					
					// After the bar slides up, the document area is anchored above panel_layout
					// again.
					View oView = m_oActivity.findViewById(R.id.document_area);
					RelativeLayout.LayoutParams oLayoutParams2 = (RelativeLayout.LayoutParams)oView.getLayoutParams();
					oLayoutParams2.addRule( RelativeLayout.ABOVE, R.id.panel_layout );
					oView.setLayoutParams( oLayoutParams2 );
					
					
					m_oSheetbarHolder.clearAnimation();
					m_oActivity.updatePanelShadowVisible();
				}
				
				@Override
				public View onAllAnimationBegin() {
					m_oSheetbarHolder.setVisibility(View.VISIBLE);					
					m_oScrollView.setVisibility(View.VISIBLE);					
					return null;
				}
			});		
		}
		else
		{			
			// Before hiding, the surface background is made transparent; when the animation ends
			// the background is cleared and the bar and scroll view are set to GONE.
			m_oActivity.getSurfaceView().setBackgroundResource( android.R.color.transparent );
			
			AnimationDelegateEx.animationDownHide( m_oSheetbarHolder, AnimationDelegateEx.ANIMATE_DURATION.MEDIUM, new AnimationDelegateEx.AnimationDelegateListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
				}
				
				@Override
				public void onAllAnimationEnd() {
					m_oActivity.getSurfaceView().setBackgroundResource( 0 );	
					m_oSheetbarHolder.setVisibility(View.GONE);					
					m_oScrollView.setVisibility(View.GONE);			
					
					m_oSheetbarHolder.clearAnimation();
					m_oActivity.updatePanelShadowVisible();
				}
				
			@Override
			public View onAllAnimationBegin() 
			{
				// The ABOVE rule is removed when the hide begins, so the document area can take
				// the space the bar is leaving.
				View oView = m_oActivity.findViewById(R.id.document_area);
				RelativeLayout.LayoutParams oLayoutParams2 = (RelativeLayout.LayoutParams)oView.getLayoutParams();
				oLayoutParams2.addRule( RelativeLayout.ABOVE, 0 );		
				oView.setLayoutParams( oLayoutParams2 );
				
				return oView;
			}
		});
		}		
	}
	
	private void makeTabMoveIcon(int nIndex, UiUnit_CompoundButton button)
	{
		LayoutInflater oInflater = m_oActivity.getLayoutInflater();
		// The floating icon is inflated without being attached, and gets the sheet's name.
		m_oTabMoveIcon = (FrameLayout)oInflater.inflate( R.layout.frame_panel_sheet_selector_move , button.getNativeView(), false);
	    
	    TextView oTextView = (TextView)m_oTabMoveIcon.findViewById( com.facebook.R.id.text);
	    oTextView.setText(m_oSheetItems.get(nIndex).m_aszSheetName);
	    
	    ImageButton oProtectedIcon = (ImageButton)m_oTabMoveIcon.findViewById( R.id.image_sheet_protected);
	    
	    if( oProtectedIcon != null)
	    {
	    	// The lock shows when the sheet is protected or the document has a pivot table.
	    	if(m_oCoreInterface.isSheetProtected(nIndex) || m_oActivity.IsPivotTableInDoc())
	    		oProtectedIcon.setVisibility(View.VISIBLE);
	    	else
	    		oProtectedIcon.setVisibility(View.GONE);	    	    	
	    }

		// Measured and laid out by hand, so its size is known for the window params in
		// addTabMoveIcon.
		m_oTabMoveIcon.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		m_oTabMoveIcon.layout(0, 0, m_oTabMoveIcon.getMeasuredWidth(), m_oTabMoveIcon.getMeasuredHeight());
	}
	
	private void addTabMoveIcon(int nX)
	{		
		if (m_oTabMoveIcon != null)
		{
			WindowManager.LayoutParams mWindowParams;
			mWindowParams = new WindowManager.LayoutParams();
			mWindowParams.gravity = Gravity.TOP | Gravity.LEFT;
			// Starts at the recorded tab position, in its own window.
			mWindowParams.x = m_nDragButtonLocation[0];
			mWindowParams.y = m_nDragButtonLocation[1];
			mWindowParams.height = m_oTabMoveIcon.getMeasuredHeight();
			mWindowParams.width = m_oTabMoveIcon.getMeasuredWidth();
			// Not focusable and not touchable, so the drag events keep reaching the views beneath
			// it.
			mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
					| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
					| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
					| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
					| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
			mWindowParams.format = PixelFormat.TRANSPARENT;
			mWindowParams.windowAnimations = 0;
			
			WindowManager mWindowManager = null;
			mWindowManager = (WindowManager) m_oActivity.getSystemService("window");
			mWindowManager.addView(m_oTabMoveIcon , mWindowParams);			
		}
	}
	
	private void initTabMoveIcon()
	{    
		if( m_oTabMoveIcon != null )
		{						
			// Removed from the window manager and released; the source tab's face is then made
			// visible again.
			m_oTabMoveIcon.setVisibility(View.GONE);
			WindowManager wm = (WindowManager) m_oActivity.getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(m_oTabMoveIcon);
			m_oTabMoveIcon = null;	
			hideSheetTabButton(m_oSheetItems.get(m_nDragSelectIndex).m_oSheetButton.getNativeView(), true);
		}
	}

	public void moveTabMoveIcon(int nX)
	{
		if (m_oTabMoveIcon != null)
		{
			WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)m_oTabMoveIcon.getLayoutParams();
			// Only the x coordinate follows the drag; the icon stays at the row it started on.
			layoutParams.x = nX;
			WindowManager mWindowManager = null;
			mWindowManager = (WindowManager) m_oActivity.getSystemService("window");
			mWindowManager.updateViewLayout( m_oTabMoveIcon, layoutParams);
		}
	}
	
	private void hideSheetTabButton(View button, boolean bShow)
	{
		if (button != null)
		{ 
    		View itemView = button.findViewById(R.id.sheet_tab);
    		if(itemView != null)
    		{
    			// INVISIBLE keeps the hidden tab's space, so the other tabs do not shift during
    			// the drag.
    			if (bShow)
    				itemView.setVisibility(View.VISIBLE);
    			else
    				itemView.setVisibility(View.INVISIBLE);    			            			
    		}
		}
	}
}
