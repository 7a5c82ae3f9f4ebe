/*
 * A paged editing toolbar: a wide strip of buttons split into two pages in landscape or three in
 * portrait slides inside this FrameLayout, and arrow images show where more pages lie. SetInit
 * must run first. It stores the listener, seeds a SharedPreferences file with the default button
 * order, sizes the pages and builds the buttons from the stored order. Touch and D-pad handlers
 * share the selected button in mTouchedToolbarBtn and tell a tap from a drag or a long press,
 * using a Handler message for the long press. A tap either sends a command to
 * OnEditToolbarListener or opens a SubToolbar in a PopupWindow, and OnClickSubToolbar sends the
 * sub-toolbar choice on and closes the popup.
 */
package com.privenex.office.basetoolbar;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.privenex.common.util.CMLog;
import com.privenex.office.baseframe.EvBaseEditorActivity;
import com.privenex.polarisoffice.MyApplication;
import com.privenex.polarisoffice.R;

import java.util.HashMap;

public class EditToolbar extends FrameLayout
	implements SubToolbar.OnSubToolbarListener, ToolbarE.ToolbarID, ToolbarE.ToolbarTypeDef, ToolbarE.ToolbarMsgType
{
	/**
	 * Receives every command and status query; null before SetInit and after toolbarFilnalize, and
	 * the methods that use it do not check for null.
	 */
	protected OnEditToolbarListener	mEditListener = null;

	/**
	 * The sliding strip holding the buttons and separator images; paging moves it by calling
	 * layout() on it.
	 */
	private LinearLayout	mToolbarView = null;
	private ImageView		mToolbarSpinLeft = null;
	private ImageView		mToolbarSpinRight = null;
	private PopupWindow		mPopupWindow = null;

	/**
	 * Button currently pressed or selected, shared by the touch handlers, the key and focus
	 * listeners and the long-press Handler; null when none is selected.
	 */
	protected ToolbarBtn	mTouchedToolbarBtn = null;

	private String			mToolbarName = null;
	/**
	 * Default order of button ids; it also serves as the id list for every findViewById lookup and
	 * as the count used to size pages.
	 */
	protected int[]			mToolBarData = null;
	private Boolean			mbDisabledToolbar = false;

	/**
	 * mCurrentPage runs from 0 to mTotalPage-1 and is changed only through SetCurrentPage, so the
	 * arrow images stay in step with it.
	 */
	private int				mTotalPage = 0;
	private int				mCurrentPage = 0;

	/**
	 * Pixel widths from SetToolbarData: the separator line, the base button width, and how many
	 * buttons per page get one extra pixel.
	 */
	private int				mLineWidth = 0;
	private int				mToolbarBtnWidth = 0;
	private int				mRemainderWidth = 0;

	/**
	 * Squared, so OnTouchMove can compare dx²+dy² against it without taking a square root.
	 */
	private int				mTouchSlopSquare = 0;
	private PointF			mTouchDownPoint = new PointF();
	private PointF			mLastTouchPoint = new PointF();
	/**
	 * mToolbarLeft is the strip's left edge during layout; mMoveOffset is the current drag offset,
	 * and OnTouchUp reads it to choose a page.
	 */
	private int				mToolbarLeft = 0;
	private float			mMoveOffset = 0;
	/**
	 * Drag and long press exclude each other: once either is set the touch can no longer become a
	 * tap, and OnTouchMove refuses to start a drag after a long press.
	 */
	private boolean			mbDrag = false;
	private boolean			mbLongPress = false;

	/**
	 * Set through SetCommitText; while false, OnUpdateToolbar does nothing.
	 */
	private boolean			mbCommitText = true;

	/**
	 * D-pad handling: CENTER on key-down mirrors the tap path of OnTouchUp, but a press while a
	 * popup is open only closes the popup. DPAD_CENTER is always consumed once the view is
	 * focused; other keys pass through.
	 */
	private View.OnKeyListener mOnKeyListener = new View.OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {

			if(event.getAction() == KeyEvent.ACTION_DOWN && v.isFocused() == true)
			{
				switch (keyCode) {

				case KeyEvent.KEYCODE_DPAD_CENTER:
					if(!mbLongPress && (v instanceof ToolbarBtn)) {

						Boolean bSubToolbar = false;

						if(mPopupWindow != null)
							bSubToolbar = true;

						// Closing first also clears mTouchedToolbarBtn through
						// OnDefocusToolbarBtn, so the pressed view is assigned again on the next
						// line.
						OnCloseSubToolbar();

						mTouchedToolbarBtn = (ToolbarBtn)v;

						if(!bSubToolbar)
						{
							if(!mbDrag)
							{
								mTouchedToolbarBtn.setBtnState(2);

								// 서브 툴바 생성 작업
								MyApplication	myApp = (MyApplication)getContext().getApplicationContext();
								HashMap<Integer, SubToolbarItem> subToolbarDataMap = myApp.getSubToolbarDataMapping();
								SubToolbarItem subToolBarItem= subToolbarDataMap.get(mTouchedToolbarBtn.getId());

								// Buttons without a sub-toolbar mapping act immediately and drop
								// their selection; mapped ones keep state 2 while the popup is
								// shown.
								if(subToolBarItem == null)
								{
									OnClickToolbar(mTouchedToolbarBtn.getId());
									OnDefocusToolbarBtn();
								}
								else
								{
									SubToolbar subToolbar = OnCreateSubToolBar(subToolBarItem);
									OnConformSubToolbar(subToolbar, mTouchedToolbarBtn.getId());
								}
							}
						}
						else
						{
							// 열려 있던 subtoolbar를 닫은 경우 버튼은 포커스 상태로 유지
							mTouchedToolbarBtn.setBtnState(2);
						}
					}
					return true;

				default:
					break;

				}
			}

			return false;
		}
	};

	/**
	 * When D-pad focus lands on a button on another page, the strip jumps to that page and
	 * animates in. Losing focus resets the button unless its state is 1.
	 */
	OnFocusChangeListener mFocusChangeListener = new OnFocusChangeListener() {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(v instanceof ToolbarBtn)
			{
				ToolbarBtn btn = (ToolbarBtn)v;

				if(hasFocus)
				{
					// 보는 페이지와 포커스된 버튼이 다른페이지인 경우에 해당 버튼으로 페이지 이동후 포커스.
					int page = getPageCountOfToolbarBtn(btn);
					if(mCurrentPage != page)
					{
						if(mPopupWindow != null) {
							mPopupWindow.dismiss();
							mPopupWindow = null;
						}
						if(mTouchedToolbarBtn != null && mTouchedToolbarBtn.getBtnState() != 1)
							mTouchedToolbarBtn.setBtnState(0);
						mTouchedToolbarBtn = null;
						// The offset is in whole display widths. Moving from page 0 to page 1 on a
						// 480 px display gives 480, so the strip animates from 480 to 0 and slides
						// in from the right.
						int offset = page - mCurrentPage;
						WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
						int width = wm.getDefaultDisplay().getWidth();
						offset *= width;

						SetCurrentPage(page);
						mToolbarView.startAnimation(createAnimation(offset, 0, 300));
					}

					// Lays the strip out at the new page's resting position before the button is
					// marked.
					OnMoveOffset(0, true);
					btn.setBtnState(2);
				}
				else
				{
					if(btn.getBtnState() != 1)
						btn.setBtnState(0);
				}
			}
		}
	};

	// 발행한 API와 직접적으로 연결되는 기능을 가진 리스너
	public interface OnEditToolbarListener
	{
		/**
		 * Returns whether command nCmd is enabled, and OnUpdateToolbar maps true to state 0 and
		 * false to state 1. bInit is true only for the first button of each update pass.
		 */
		Boolean OnToolbar_UpdateStatus(int nCmd, Boolean bInit);

		public void OnToolbar_Zoom(int id);
		public void OnToolbar_Merge(int id);
		public void OnToolbar_LineSpacing(int id);
		public void OnToolbar_Border(int id);
		public void OnToolbar_Slide(int id);
		public void OnToolbar_FontSize(int id);
		public void OnToolbar_FontStyle(int id);
		public void OnToolbar_FontColor(int id, int toolbarID, int textID);
		public void OnToolbar_BorderColor(int id, int toolbarID, int textID);
		public void OnToolbar_BackgroundColor(int id, int toolbarID, int textID);
		public void OnToolbar_Alignment(int id);
		public void OnToolbar_Indent(int id);
		public void OnToolbar_Bullet(int id);
		public void OnToolbar_Numbering(int id);
		public void OnToolbar_Decimal(int id);
		public void OnToolbar_UndoRedo(int id);
		public void OnToolbar_Insert(int id);
		public void OnToolbar_Chart(int id);
		public void OnToolbar_DocumentEdit(int id);
		public void OnToolbar_ReflowText();
		public void OnToolbar_Form(int id);
		public void OnToolbar_Shape(int id);
		public void OnToolbar_Cell(int id);
		public void OnToolbar_Border_Style(int id);
		public void OnToolbar_Save(int id);

		/**
		 * Queries that report the current selection or the disabled items; OnConformSubToolbar
		 * applies the results to a freshly opened sub-toolbar.
		 */
		public int  OnToolbar_CmdAlignmentUI();
		public int  OnToolbar_CmdFontColorUI();
		public int  OnToolbar_CmdBorderColorUI();
		public int  OnToolbar_CmdBackgroundColorUI();
		public int  OnToolbar_CmdFontSizeUI();
		public int[]  OnToolbar_CmdFontStyleUI();
		public int  OnToolbar_CmdNumberingUI();
		public int  OnToolbar_CmdBulletUI();
		public int[]  OnToolbar_CmdUndoRedoUI();
		public int  [] OnToolbar_CmdCellUI();
		public int[]  OnToolbar_CmdEditUI(Boolean bDocInfo);
		public int []  OnToolbar_CmdSheetCellUI();
		public int  [] OnToolbar_CmdInsertUI(Boolean bTable);
		public int []  OnToolbar_CmddecimalUI();
	}

	public EditToolbar(Context context) {
		super(context);

		// The cast requires the toolbar to be created by an EvBaseEditorActivity; that activity is
		// later used for focus handling and the menu-open check.
		mBaseEditorActivity = ( EvBaseEditorActivity ) context;
		mToolbarView = new LinearLayout(context);
		mToolbarView.setBackgroundResource(R.drawable.toolbar_normal_bg);
		addView(mToolbarView);

		// The arrow overlay is added after the strip and brought to front, so it stays above the
		// strip as it slides. The following findViewById calls find the arrows inside it.
		RelativeLayout toolbarSpinView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.toolbar_spin, null);
		addView(toolbarSpinView);
		toolbarSpinView.bringToFront();

		mToolbarSpinLeft  = (ImageView)findViewById(R.id.toolbar_spin_left);
		mToolbarSpinRight = (ImageView)findViewById(R.id.toolbar_spin_right);

		setClickable(true);

		 int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		 mTouchSlopSquare = touchSlop * touchSlop;

		 // 버튼을 눌렀을때 사운드를 처리할 AudioManager
		 mAudioManager = ( AudioManager ) context.getSystemService( Context.AUDIO_SERVICE );
	}

	/**
	 * toolbar 및 activity 종료시 하단 데이터 할당 해제
	 * Toolbar 사용이 모두 종료되는 시점에 호출
	 */
	public void toolbarFilnalize() {

		// Releases all references. It must be the last call, since nearly every other method
		// dereferences these fields without checking.
		mEditListener		= null;

		mToolbarView		= null;
		mToolbarSpinLeft	= null;
		mToolbarSpinRight	= null;

		mPopupWindow		= null;
		mTouchedToolbarBtn	= null;

		mToolbarName		= null;
		mToolBarData		= null;

		mTouchDownPoint		= null;
		mLastTouchPoint		= null;

		mOnKeyListener		= null;
		mFocusChangeListener= null;

		mBaseEditorActivity	= null;

		mHandler			= null;
		mAudioManager		= null;
	}

	 /**
	  * 버튼을 눌렀을때 사운드를 동작시키는 함수.
	  */
	 private AudioManager mAudioManager = null;
	 protected void playKeyClickSoundEffect()
	 {
	 	// Silent after toolbarFilnalize, which nulls the AudioManager.
	 	if( mAudioManager != null )
	 	{
	 		mAudioManager.playSoundEffect( AudioManager.FX_KEY_CLICK );
	 	}
	 }

	/**
	 * Shows only the arrows for directions that hold more pages. Page 0 is tested first, so the
	 * first page hides the left arrow.
	 */
	private void SetCurrentPage(int page) {

		mCurrentPage = page;

		if(mCurrentPage == 0) {

			mToolbarSpinLeft.setVisibility(View.INVISIBLE);
			mToolbarSpinRight.setVisibility(View.VISIBLE);

		} else if(mCurrentPage == mTotalPage-1) {

			mToolbarSpinLeft.setVisibility(View.VISIBLE);
			mToolbarSpinRight.setVisibility(View.INVISIBLE);
		} else {

			mToolbarSpinLeft.setVisibility(View.VISIBLE);
			mToolbarSpinRight.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Height of the inner strip, not of this FrameLayout.
	 */
	public int GetHeight() {

		return mToolbarView.getHeight();
	}

	/**
	 * 툴바 버튼 순서를 preference에 저장한다.
	 * @param pref
	 * @param toolbarName
	 * @param toolBarData
	 */
	protected void setPreferencesData(SharedPreferences pref, String toolbarName, int[] toolBarData)
	{
		// Keys are the positions "0", "1", … and values are button ids; SetToolbarBtn reads them
		// back in the same form.
		SharedPreferences.Editor edit = pref.edit();

		for(int i=0; i<toolBarData.length; i++) {
			edit.putInt(Integer.toString(i),  toolBarData[i]);
		}
		// commit() writes synchronously, so the order is on disk before SetToolbarBtn reads it
		// back.
		edit.commit();
	}

	public void SetInit(	OnEditToolbarListener listener,
							String toolbarName,
							int[] toolBarData) {

		mEditListener = listener;
		mToolbarName = toolbarName;
		mToolBarData = toolBarData;
		// One preference file per toolbar name. It is seeded with the default order only when
		// empty, so a saved custom order survives later SetInit calls.
		SharedPreferences pref = getContext().getSharedPreferences(mToolbarName, 0);

		// 저장된 값이 없으면 mToolBarData 저장
		if(pref.getAll().size() <= 0)
			setPreferencesData(pref, mToolbarName, mToolBarData);

		SetToolbarData();
		SetToolbarBtn();
	}

	/**
	 * Computes page count and widths from the current display. Example: a 480 px wide portrait
	 * display, 14 buttons and a 2 px line give 3 pages and ceil(14/3)=5 buttons per page, leaving
	 * 480-2·6=468 px, which makes mToolbarBtnWidth 93 with remainder 3.
	 */
	private void SetToolbarData() {

		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		if(display.getWidth() <= display.getHeight())
			mTotalPage = 3;
		else
			mTotalPage = 2;

		final Resources res = getContext().getResources();
		// The line width is 1.34 dip converted to pixels, truncated to an int.
		mLineWidth = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.34f, res.getDisplayMetrics());

		int btnCnt = (int)Math.ceil((double)mToolBarData.length / (double)mTotalPage);
		int btnWidth = display.getWidth() - (mLineWidth * (btnCnt + 1));

		mToolbarBtnWidth = btnWidth / btnCnt;
		mRemainderWidth = btnWidth%btnCnt;

		SetCurrentPage(0);

		ViewGroup.LayoutParams params = mToolbarView.getLayoutParams();
		// Adjacent pages share one separator line, so each page after the first adds the display
		// width minus mLineWidth. In the example that is 480·3-2·2=1436 px.
		params.width = display.getWidth()*mTotalPage - mLineWidth*(mTotalPage-1);
		mToolbarView.setLayoutParams(params);
	}

	/**
	 * Builds buttons in the stored preference order, with a separator before each button and one
	 * after the last. A lookup that yields null surfaces as a NullPointerException and sends
	 * control into the rebuild path.
	 */
	private void SetToolbarBtn() {

		Context context = getContext();
		SharedPreferences pref = context.getSharedPreferences(mToolbarName, 0);
		MyApplication	myApp = (MyApplication)context.getApplicationContext();
		HashMap<Integer, ToolbarItem> toolbarDataMap = myApp.getToolbarDataMapping();

		int btnCnt = (int)Math.ceil((double)mToolBarData.length / (double)mTotalPage);
		try {
			// The button count comes from the stored entries, while btnCnt comes from
			// mToolBarData.length.
			for(int i=0; i<pref.getAll().size(); i++) {
				if(i != 0) {
					AddLineImage();
				}

				// A missing key yields -1; the map lookup can then return null and setInit
				// receives that null item.
				ToolbarItem toolBarItem = toolbarDataMap.get(pref.getInt(Integer.toString(i), -1));
				ToolbarBtn toolbarBtn = new ToolbarBtn(context);
				toolbarBtn.setInit(toolBarItem);

				toolbarBtn.setOnKeyListener(mOnKeyListener);
				toolbarBtn.setOnFocusChangeListener(mFocusChangeListener);

				ViewGroup.LayoutParams params;
				// i%btnCnt is the position within a page, so the first mRemainderWidth buttons of
				// every page get one extra pixel. In the example, three 94 px and two 93 px
				// buttons fill the 468 px.
				if(i%btnCnt < mRemainderWidth) {

					params = new ViewGroup.LayoutParams(mToolbarBtnWidth+1, LinearLayout.LayoutParams.FILL_PARENT);
				}
				else {

					params = new ViewGroup.LayoutParams(mToolbarBtnWidth, LinearLayout.LayoutParams.FILL_PARENT);
				}
				mToolbarView.addView(toolbarBtn, params);
			}
			AddLineImage();
		} catch (NullPointerException e) {

			// Recovery: the default order is rewritten, SetInit sizes and builds again, then the
			// views are cleared and the buttons are rebuilt from the rewritten preferences.
			setPreferencesData(pref, mToolbarName, mToolBarData);
			SetInit(mEditListener,
					mToolbarName,
					mToolBarData);
			mToolbarView.removeAllViews();
			SetToolbarBtn();
		}
	}

	private void AddLineImage() {

		ImageView imageView = new ImageView(getContext());
		imageView.setBackgroundResource(R.drawable.toolbar_normal_bg_line);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mLineWidth, LinearLayout.LayoutParams.FILL_PARENT);
		mToolbarView.addView(imageView, params);
	}

	/**
	 * ToolBar의 Order에 따라 툴바정렬을 다시 해준다.
	 */
	public void SetToolbarBtnOrder()
	{
		OnCloseSubToolbar();
		mToolbarView.removeAllViews();

		SetToolbarBtn();
		OnUpdateToolbar();
	}

	/**
	 * After a rotation the page count and widths are recomputed and the existing buttons are
	 * resized in place. Here i is the position in mToolBarData, not in the stored order.
	 */
	public void SetToolbarOrientation() {

		OnCloseSubToolbar();

		// setting data init
		SetToolbarData();

		try {
			int btnCnt = (int)Math.ceil((double)mToolBarData.length / (double)mTotalPage);
			for(int i=0; i<mToolBarData.length; i++) {

				ToolbarBtn toolbarBtn = (ToolbarBtn)findViewById(mToolBarData[i]);

				ViewGroup.LayoutParams params = toolbarBtn.getLayoutParams();

				if(i%btnCnt < mRemainderWidth)
					params.width = mToolbarBtnWidth+1;
				else
					params.width = mToolbarBtnWidth;

				toolbarBtn.setLayoutParams(params);
			}
		} catch (NullPointerException e) {

			// Rewrites the default order, rebuilds the toolbar, then repeats the resize on the
			// rebuilt buttons.
			SharedPreferences pref = getContext().getSharedPreferences(mToolbarName, 0);
			setPreferencesData(pref, mToolbarName, mToolBarData); // 버튼을 찾지 못하면 설정값을 다시 넣어준다.
			mToolbarView.removeAllViews();
			SetInit(mEditListener,
					mToolbarName,
					mToolBarData);
			SetToolbarOrientation();
		}
	}

	public void SetCommitText(int bCommit)
	{
		if(bCommit == 0)
			mbCommitText = false;
		else
			mbCommitText = true;
	}

	/**
	 * Sees every event before the child buttons do, so the strip can track drags and taps over
	 * them. It returns the superclass result and does not intercept on its own.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			OnTouchDown(ev);
			break;
		case MotionEvent.ACTION_UP:
			OnTouchUp(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			OnTouchMove(ev);
			break;
		case MotionEvent.ACTION_CANCEL:
			OnTouchCancel(ev);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public boolean onTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			OnTouchDown(event);
			break;
		case MotionEvent.ACTION_UP:
			OnTouchUp(event);
			break;
		case MotionEvent.ACTION_MOVE:
			OnTouchMove(event);
			break;
		case MotionEvent.ACTION_CANCEL:
			OnTouchCancel(event);
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Places the strip at offset pixels from the current page's resting position. Each page steps
	 * by this view's width minus mLineWidth: on page 1 of a 480 px view with a 2 px line, offset 0
	 * puts the left edge at -478.
	 */
	public void OnMoveOffset(int offset, boolean bTouch) {

		// With bTouch false during a drag the stored left is kept, so the layout below only
		// re-applies it.
		if(bTouch || !mbDrag)
			mToolbarLeft = (offset - (getWidth() - mLineWidth)*mCurrentPage);
		mToolbarView.layout(mToolbarLeft, mToolbarView.getTop(), mToolbarLeft + mToolbarView.getWidth(), mToolbarView.getBottom());

		mMoveOffset = offset;
	}

	/**
	 * Hit-tests x against each button's on-screen horizontal span, which reflects the strip's
	 * current position, and y against 0 to the button height. It returns the first match in
	 * mToolBarData order, or null.
	 */
	private ToolbarBtn GetTouchedToolbarBtn(float x, float y) {

		int[] location = new int[2];
		RectF rect = new RectF();

		ToolbarBtn toolbarBtn = null;
		for(int i=0; i<mToolBarData.length; i++) {

			toolbarBtn = (ToolbarBtn)findViewById(mToolBarData[i]);
			toolbarBtn.getLocationOnScreen(location);
			rect.set(location[0], 0, location[0]+toolbarBtn.getWidth(), toolbarBtn.getHeight());

			if(rect.contains(x, y)) {

				return toolbarBtn;
			}
		}
		return null;
	}

	/**
	 * The page is the button's right edge divided by the display width: a right edge of 500 on a
	 * 480 px display gives page 1.
	 */
	protected int getPageCountOfToolbarBtn(ToolbarBtn btn) {

		Rect r = new Rect(btn.getLeft(), btn.getTop(), btn.getRight(), btn.getBottom()-1);
		WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
		int page = r.right / wm.getDefaultDisplay().getWidth();
		return page;
	}

	/**
	 * Records the down point and updates the selection. Touching the already selected button
	 * clears the selection, so the following up opens nothing and a second tap toggles the
	 * sub-toolbar closed. Buttons in state 1 are never set to 3, so they never become tappable.
	 */
	private void OnTouchDown(MotionEvent event) {

		// Android 2.x에서 메뉴가 열려 있으면 터치와 MenuKey가 중첩될 수 있어 동작하지 않음.
		if(Build.VERSION.RELEASE.startsWith( "2" ) && mBaseEditorActivity != null && mBaseEditorActivity.isMenuOpen()){
			CMLog.d("EditToolbar", "OnTouchUp isMenuOpen = "+mBaseEditorActivity.isMenuOpen());
			return;
		}

		mLastTouchPoint.set(event.getX(), event.getY());
		mTouchDownPoint.set(event.getX(), event.getY());

		ToolbarBtn toolbarBtn = GetTouchedToolbarBtn(mLastTouchPoint.x, mLastTouchPoint.y);

		if(mTouchedToolbarBtn == null) {

			if(toolbarBtn != null && toolbarBtn.getBtnState() != 1)
				toolbarBtn.setBtnState(3);

			mTouchedToolbarBtn = toolbarBtn;

		} else {

			// Any open popup is dismissed on a new down, before the selection changes.
			if(mPopupWindow != null) {

				mPopupWindow.dismiss();
				mPopupWindow = null;
			}

			if(mTouchedToolbarBtn.getBtnState() != 1)
				mTouchedToolbarBtn.setBtnState(0);

			if(mTouchedToolbarBtn == toolbarBtn) {
				mTouchedToolbarBtn = null;
			} else {

				if(toolbarBtn != null && toolbarBtn.getBtnState() != 1)
					toolbarBtn.setBtnState(3);

				mTouchedToolbarBtn = toolbarBtn;
			}
		}

		mbDrag = false;
		mbLongPress = false;

		// 롱프레스 판정용 메시지
		mHandler.removeMessages(1);
		// getDownTime uses the uptime clock that sendEmptyMessageAtTime expects, so the message
		// fires one long-press timeout after the finger went down. Removing first drops any
		// message left from an earlier touch.
		mHandler.sendEmptyMessageAtTime(1, event.getDownTime() + ViewConfiguration.getLongPressTimeout());
	}

	/**
	 * Moves the strip with the finger once the slop is exceeded. Example: with slop 16, a move of
	 * dx=10, dy=12 gives 244 ≤ 256 and is ignored.
	 */
	private void OnTouchMove(MotionEvent event) {

		// Android 2.x에서 메뉴가 열려 있으면 터치와 MenuKey가 중첩될 수 있어 동작하지 않음.
		if(Build.VERSION.RELEASE.startsWith( "2" ) && mBaseEditorActivity != null && mBaseEditorActivity.isMenuOpen()){
			CMLog.d("EditToolbar", "OnTouchUp isMenuOpen = "+mBaseEditorActivity.isMenuOpen());
			return;
		}

		if(mbDrag == false)
		{
			int dx = (int) (event.getX() - mTouchDownPoint.x);
			int dy = (int) (event.getY() - mTouchDownPoint.y);

			int distance = (dx*dx) + (dy*dy);

			if(distance <= mTouchSlopSquare) {

				return;
			}
		} else {

			// Once dragging, moves under one pixel on both axes are ignored.
			if(Math.abs(mLastTouchPoint.x - event.getX()) < 1 && Math.abs(mLastTouchPoint.y - event.getY()) < 1) {

				return;
			}
		}

		// No drag right on the first page or left on the last page, and no drag after a long press
		// fired.
		if((mTouchDownPoint.x < event.getX() && mCurrentPage == 0) || (mTouchDownPoint.x > event.getX() && mCurrentPage == mTotalPage-1) || mbLongPress) {

			return;
		}

		mLastTouchPoint.set(event.getX(), event.getY());
		mbDrag = true;

		// A started drag cancels the pending long press.
		mHandler.removeMessages(1);

		OnMoveOffset((int) (event.getX() - mTouchDownPoint.x), true);
	}

	/**
	 * Settles the page and then decides whether the touch was a tap. Every path clears the drag
	 * and long-press flags and the pending message.
	 */
	private void OnTouchUp(MotionEvent event) {

		// Android 2.x에서 메뉴가 열려 있으면 터치와 MenuKey가 중첩될 수 있어 동작하지 않음.
		if(Build.VERSION.RELEASE.startsWith( "2" ) && mBaseEditorActivity != null && mBaseEditorActivity.isMenuOpen()){
			CMLog.d("EditToolbar", "OnTouchUp isMenuOpen = "+mBaseEditorActivity.isMenuOpen());
			OnDefocusToolbarBtn();
			mbDrag = false;
			mbLongPress = false;
			mHandler.removeMessages(1);
			return;
		}

		if(mMoveOffset != 0) {
			// A drag longer than one button width changes page. Example: on page 0 with 93 px
			// buttons in a 480 px view, a -150 drag moves to page 1 and animates from 330 to 0, so
			// the strip continues from where the finger left it.
			if(Math.abs(mMoveOffset) > mToolbarBtnWidth) {

				if(mMoveOffset > 0) {
					SetCurrentPage(mCurrentPage-1);
					mToolbarView.startAnimation(createAnimation(mMoveOffset-getWidth(), 0, 300));
				} else if(mMoveOffset < 0) {
					SetCurrentPage(mCurrentPage+1);
					mToolbarView.startAnimation(createAnimation(mMoveOffset+getWidth(), 0, 300));
				}
			} else {

				// A shorter drag snaps back from the released offset to 0 on the same page.
				mToolbarView.startAnimation(createAnimation(mMoveOffset, 0, 300));
			}

			// Applies the final layout for the chosen page; the animation only shows the visual
			// transition on top of it.
			OnMoveOffset(0, true);
		}

		if(!mbLongPress) {

			if(mTouchedToolbarBtn != null) {

				// Only an undragged touch that left the button in state 3 from OnTouchDown counts
				// as a tap.
				if(!mbDrag && mTouchedToolbarBtn.getBtnState() == 3) {

					mTouchedToolbarBtn.setBtnState(2);

					// 서브 툴바 생성 작업
					MyApplication	myApp = (MyApplication)getContext().getApplicationContext();
					HashMap<Integer, SubToolbarItem> subToolbarDataMap = myApp.getSubToolbarDataMapping();
					SubToolbarItem subToolBarItem= subToolbarDataMap.get(mTouchedToolbarBtn.getId());

					int page = getPageCountOfToolbarBtn(mTouchedToolbarBtn);
					// A button whose right edge lies on another page is left in state 2 without
					// acting.
					if(mCurrentPage == page) {

						if(subToolBarItem == null) {

							OnClickToolbar(mTouchedToolbarBtn.getId());
							OnDefocusToolbarBtn();
						} else {

							SubToolbar subToolbar = OnCreateSubToolBar(subToolBarItem);
							OnConformSubToolbar(subToolbar, mTouchedToolbarBtn.getId());
						}
					}
				} else {

					OnDefocusToolbarBtn();
				}
			}
		} else {

			if(mTouchedToolbarBtn != null)
				OnDefocusToolbarBtn();
		}

		// Reset on every path, so the next touch starts clean.
		mbDrag = false;
		mbLongPress = false;

		mHandler.removeMessages(1);
	}

	private void OnTouchCancel(MotionEvent event) {

		mbDrag = false;
		mbLongPress = false;

		mHandler.removeMessages(1);
		OnDefocusToolbarBtn();
	}

	private final int mAnimationDuration = 300;

	/**
	 * Translates only horizontally, in absolute pixels; the layout has already moved, so the
	 * animation is visual only.
	 */
	private Animation createAnimation(float from, float to, int duration) {

		Animation anim = new TranslateAnimation(Animation.ABSOLUTE, from, Animation.ABSOLUTE, to, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
		anim.setDuration(duration);
		return anim;
	}

	/**
	 * Releases the selected button and, except for document extension types 20 and 5, returns
	 * focus to the activity's screen view.
	 */
	private void OnDefocusToolbarBtn() {

		if(mTouchedToolbarBtn != null) {

			// 비활성 상태가 아닌 버튼은 노멀로
			if(mTouchedToolbarBtn.getBtnState() != 1)
				mTouchedToolbarBtn.setBtnState(0);

			mTouchedToolbarBtn = null;
		}

		if(null != mBaseEditorActivity){
			int nDocType = mBaseEditorActivity.getDocExtensionType();
			if( nDocType != 20 && nDocType != 5 ){
				mBaseEditorActivity.getScreenView().requestFocus();
			}
		}
	}

	/**
	 * 특정 버튼하나만 강제적으로 state 변경시 사용한다.
	 * @param toolbarBtnId	변경 시키고자 하는 툴바의 ID
	 * @param bChangeImage	버튼 이미지 변경 여부
	 */
	public void OnChangeToolbarBtn(int toolbarBtnId, Boolean bChangeImage)
	{
		// Does nothing when no button has this id.
		ToolbarBtn toolbarBtn = (ToolbarBtn)findViewById(toolbarBtnId);
		if(toolbarBtn != null)
			toolbarBtn.setChangeImage(bChangeImage);
	}

	/**
	 * Refreshes every button's enabled state from the listener. Any open sub-toolbar is closed
	 * first, because its contents may no longer match.
	 */
	public void OnUpdateToolbar() {

		if(mbDisabledToolbar == false && mbCommitText)
		{
			Boolean bChangeImage = true;
			OnCloseSubToolbar();
			for(int i=0; i<mToolBarData.length; i++)
			{
				int nToolbarBtnId = mToolBarData[i];

				ToolbarBtn toolbarBtn = (ToolbarBtn)findViewById(nToolbarBtnId);

				Boolean bEnable;
				if( i == 0 )
				{
					bEnable = mEditListener.OnToolbar_UpdateStatus( nToolbarBtnId, bChangeImage );
				}
				else
					bEnable = mEditListener.OnToolbar_UpdateStatus(nToolbarBtnId, false);

				if(bEnable)
					toolbarBtn.setBtnState(0);
				else
					toolbarBtn.setBtnState(1);
			}

		}
	}

	/**
	 * Disabling forces state 1 on all buttons; re-enabling recomputes the states through
	 * OnUpdateToolbar rather than restoring earlier ones.
	 */
	public void OnDisabledToolbar(Boolean bDisabled) {

		mbDisabledToolbar = bDisabled;
		if(mbDisabledToolbar == true)
		{
			for(int i=0; i<mToolBarData.length; i++){
				ToolbarBtn toolbarBtn = (ToolbarBtn)findViewById(mToolBarData[i]);
				toolbarBtn.setBtnState(1);
			}
		}
		else
			OnUpdateToolbar();
	}

	/**
	 * Marks the current selection or the disabled items in a newly opened sub-toolbar, depending
	 * on the toolbar button id. Ids with no case fall through with id -1.
	 */
	public void OnConformSubToolbar(SubToolbar subtoolbar, int toolbarBtnId)
	{
		int id = -1;

		// toolbarBtnId는 툴바 버튼 ID
		switch (toolbarBtnId) {
		case 2:			id = mEditListener.OnToolbar_CmdFontSizeUI();			break;

		// This case and the array cases below return early and skip InitSelectedSubToolbarBtn.
		case 3:
			int[] arrValueID = mEditListener.OnToolbar_CmdFontStyleUI();
			subtoolbar.InitMultiSelectedSubToolbarBtn(arrValueID);
			return;

		case 20:
			{
				int[] arrDisabledID = mEditListener.OnToolbar_CmdUndoRedoUI();
				if(arrDisabledID != null)
					subtoolbar.InitDisabledSubToolbarBtn(arrDisabledID);
				return;
			}
		case 4:
			{
				int[] arrDisabedID = mEditListener.OnToolbar_CmdEditUI(true);
				if(arrDisabedID != null)
					subtoolbar.InitDisabledSubToolbarBtn(arrDisabedID);
				return;
			}
		// Ids 4 and 5 use the same query and differ only in the Boolean passed.
		case 5:
			{
				int[] arrDisabedID = mEditListener.OnToolbar_CmdEditUI(false);
				if(arrDisabedID != null)
					subtoolbar.InitDisabledSubToolbarBtn(arrDisabedID);
				return;
			}

		case 19:
			{
				int[] arrDisabledID = mEditListener.OnToolbar_CmdCellUI();
				if(arrDisabledID != null)
					subtoolbar.InitDisabledSubToolbarBtn(arrDisabledID);
				return;
			}

		case 10:			id = mEditListener.OnToolbar_CmdNumberingUI();		break;
		case 6:
		case 7:			id = mEditListener.OnToolbar_CmdFontColorUI();		break;
		case 8:			id = mEditListener.OnToolbar_CmdAlignmentUI();		break;
		case 9:			id = mEditListener.OnToolbar_CmdBulletUI();			break;

		default: break;
		}

		subtoolbar.InitSelectedSubToolbarBtn(id);
	}

	/**
	 * Example: 52 dip at a display density of 2 gives 104 px.
	 */
	public float dipToPx(float p_nDip)
	{
		return TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, p_nDip, getResources().getDisplayMetrics() );
	}

	/**
	 * Sizes, places and shows the popup above the button with the item's sub-toolbar id, and
	 * stores it in mPopupWindow for later dismissal.
	 */
	public SubToolbar OnCreateSubToolBar(SubToolbarItem subToolBarItem) {

	    // subtoolbar 인스턴스 생성
		SubToolbar subToolBar = new SubToolbar(getContext());

		final int nButtonMargin = (int) dipToPx( 4 );
		final int nButtonWidth = (int) dipToPx( 52 );
		// Width is 52 dip per button plus a 4 dip margin; three buttons give 160 dip.
		int nWidth = (nButtonWidth * subToolBarItem.getSubToolbarButtonCnt()) + nButtonMargin;
		int nHeight;
		if(subToolBarItem.getSubToolBarLineCnt() >= 2)
			nHeight = (int) (dipToPx( 57 ) + (dipToPx( 44 ) * (subToolBarItem.getSubToolBarLineCnt()-1)));
		else
			nHeight = (int) (dipToPx( 57 ) * subToolBarItem.getSubToolBarLineCnt());

		View view = subToolBar.SetInit(this, subToolBarItem);
		mPopupWindow = new PopupWindow(view, nWidth, nHeight);

		int[] location = new int[2];
		View btnView = findViewById(subToolBarItem.getSubtoolbarID());
		btnView.getLocationOnScreen(location);

		// The tip points at the horizontal centre of the button's on-screen position.
		subToolBar.SetTipPos(location[0]+(btnView.getWidth()/2), location[1]);

		int centerPos = CalculateCenterPos(btnView.getWidth(), location[0], nWidth);
		// The popup's bottom sits 5.67 dip below the button's top, so it overlaps the button
		// slightly.
		mPopupWindow.showAtLocation(btnView, Gravity.LEFT | Gravity.TOP, centerPos, location[1]-nHeight+(int)dipToPx( 5.67f ));
		mPopupWindow.update();

		return subToolBar;
	}

	/**
	 * Returns the popup's left x. Positions within the first parentWidth pixels give 0; otherwise
	 * a wider popup is centred over the button and a narrower one is left-aligned with it.
	 * Example: a button 94 wide at x=200 with a 160 popup gives gap 66 and pos 167, and both
	 * centres are 247.
	 */
	public static int CalculateCenterPos(int parentWidth, int toooltipPos, int popupwindowWidth) {

		int gap, pos;

		if(toooltipPos <= parentWidth-1) {

			pos = 0;
		} else {

			int round = toooltipPos+popupwindowWidth;
			int center = toooltipPos+parentWidth;
			gap = round - center;
			if(gap > 0)
			{
				pos = toooltipPos - (gap / 2);
				return pos;
			}
			else
			{
				pos = toooltipPos;
				return pos;
			}
		}
		return pos;
	}

	/**
	 * Returns true only if a popup was actually open. The selection is cleared either way.
	 */
	public Boolean OnCloseSubToolbar() {

		Boolean bSubToolbar = false;
		OnDefocusToolbarBtn();
		if(mPopupWindow != null) {
			mPopupWindow.dismiss();
			mPopupWindow = null;
			bSubToolbar = true;
		}

		return bSubToolbar;
	}

	/**
	 * Acts only for ids 21 and 40; other ids without a sub-toolbar do nothing here.
	 */
	protected void OnClickToolbar(int id) {

		if(id == 21)
			mEditListener.OnToolbar_Save(id);
		else if(id == 40)
			mEditListener.OnToolbar_Slide(R.id.subtoolbtn_slide_show);
	}

	/**
	 * Sends a sub-toolbar choice to the listener by sub-toolbar resource id, then closes the popup
	 * and clears the selection.
	 */
	public void OnClickSubToolbar(int toolbarID, int id) {

		switch(toolbarID) {
		case R.id.subtoolbar_edit:				mEditListener.OnToolbar_DocumentEdit(id);		break;
		case R.id.subtoolbar_undoredo:			mEditListener.OnToolbar_UndoRedo(id);			break;
		case R.id.subtoolbar_zoom_ppt:
		case R.id.subtoolbar_zoom_sheet:
		case R.id.subtoolbar_zoom_ex:
		case R.id.subtoolbar_zoom:				mEditListener.OnToolbar_Zoom(id);				break;
		case R.id.subtoolbar_linespacing:		mEditListener.OnToolbar_LineSpacing(id);		break;
		case R.id.subtoolbar_border:			mEditListener.OnToolbar_Border(id);				break;
		case R.id.subtoolbar_fontsize:			mEditListener.OnToolbar_FontSize(id);			break;
		case R.id.subtoolbar_fontstyle:			mEditListener.OnToolbar_FontStyle(id);			break;
		case R.id.subtoolbar_fontcolor:
			{
				// The colour callbacks also pass the touched button's toolbar and text ids;
				// without a touched button the exception is printed and no call is made.
				try{ mEditListener.OnToolbar_FontColor(id, mTouchedToolbarBtn.getToolBarItem().getToolbarId(), mTouchedToolbarBtn.getToolBarItem().getTextId()); }
				catch (NullPointerException e){ e.printStackTrace(); }
				break;
			}
		case R.id.subtoolbar_backgroundcolor:
			{
				try{ mEditListener.OnToolbar_BackgroundColor(id, mTouchedToolbarBtn.getToolBarItem().getToolbarId(), mTouchedToolbarBtn.getToolBarItem().getTextId()); }
				catch (Exception e){ e.printStackTrace(); }
				break;
			}
		case R.id.subtoolbar_alignment:			mEditListener.OnToolbar_Alignment(id);			break;
		case R.id.subtoolbar_bullet:			mEditListener.OnToolbar_Bullet(id);				break;
		case R.id.subtoolbar_numbering:			mEditListener.OnToolbar_Numbering(id);			break;
		case R.id.subtoolbar_cell:				mEditListener.OnToolbar_Cell(id);				break;
		}

		OnCloseSubToolbar();
	}

	/**
	 * 툴바 버튼들의 포커스 가능 여부를 설정한다.
	 * @param bFocus
	 */
	public void OnFocusableToolbarBtn(boolean bFocus)
	{
		// Unlike other loops, a null mToolBarData is tolerated here, but a missing button is not.
		int[] arrToolbar = mToolBarData;
		if(arrToolbar != null)
		{
			for(int i=0; i<arrToolbar.length; i++)
			{
				int nToolbarBtnId = arrToolbar[i];
				ToolbarBtn toolbarBtn = (ToolbarBtn)findViewById(nToolbarBtnId);
				toolbarBtn.setFocusable(bFocus);
			}
		}
	}

	private EvBaseEditorActivity mBaseEditorActivity = null;
	/**
	 * 터치 이벤트의 down, up에 따른 toolbar 및 tooltip의 핸들링을 위한 핸들러
	 */
	private Handler mHandler = new Handler() {
		// Runs on the thread that created the toolbar, so it shares the touch handlers' fields
		// without locking.
		public void handleMessage(Message msg) {
			// 롱프레스: 현재 페이지의 버튼이면 툴팁 표시
			if(msg.what == 1) {

				// Set even when no button is selected; this blocks drags and taps until the next
				// down clears it.
				mbLongPress = true;

				if (mTouchedToolbarBtn != null) {

					int page = getPageCountOfToolbarBtn(mTouchedToolbarBtn);
					if (mCurrentPage == page)
						mTouchedToolbarBtn.showTooltip();
				}
			}
		};
	};
}
