/*
 * Implements a ViewSwitcher toolbar for freehand drawing that flips between a compact mode
 * indicator and an expanded button panel, and passes pen, eraser, erase-all, undo and redo actions
 * to an OnFreeDrawToolbarListener. Child views are looked up lazily in onLayout, which also sends
 * the pen panel's color and size to the listener. The click paths close the popup held in
 * mPopupWindow before opening another one; that popup is either the reused pen setting panel or a
 * newly built undo/redo window. Each interaction calls refreshHandler, which posts a delayed
 * CLOSE_TOOLBAR message, and when that message arrives with no popup showing the expanded panel is
 * switched away. The initial pen mode is read from the listener only once, so
 * setOnFreeDrawToolbarListener must come before the first layout.
 */
package com.privenex.polarisoffice.common;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ViewSwitcher;

import com.privenex.common.util.Utils;
import com.privenex.office.basetoolbar.EditToolbar;
import com.privenex.office.basetoolbar.SubToolbar;
import com.privenex.office.basetoolbar.SubToolbarBtn;
import com.privenex.office.basetoolbar.SubToolbarItem;
import com.privenex.office.evengine.E;
import com.privenex.polarisoffice.MyApplication;
import com.privenex.polarisoffice.R;

import java.util.HashMap;

public class FreeDrawToolbar extends ViewSwitcher implements E.EV_HTC_PEN_MODE, SubToolbarBtn.OnSubToolbarBtnListener{

	/**
	 * Message what value for the auto-close; refreshHandler, closeToolBar and destroy use the
	 * literal 0, which must stay equal to this.
	 */
	protected static final int CLOSE_TOOLBAR = 0;
	/**
	 * Milliseconds without interaction before the expanded panel is switched away: the panel
	 * closes 2.5 s after the last refreshHandler call.
	 */
	protected static final int TOOLBAR_VISIBLE_DELAY = 2500;

	/**
	 * Created on the first pen-setting click and reused on later openings, so its change listener
	 * is attached only once.
	 */
	protected PenSettingPanel mPenSettingPanel = null;
	/**
	 * The popup currently held (the pen setting panel or the undo/redo window), or null; onLayout
	 * also uses it briefly to read pen defaults.
	 */
	protected PopupWindow mPopupWindow = null;

	protected PencilLineButton mModeBtnPen = null;
	protected ImageButton mModeBtnEraser = null;
	protected ImageButton mModeBtnNormal = null;

	protected LinearLayout mToolbarPanel = null;
	protected PencilLineButton mPenToggle = null;
	protected ImageButton mEraserToggle = null;
	protected ImageButton mEraseAllBtn = null;
	protected ImageButton mPenSettingBtn = null;
	protected ImageButton mFreeDrawUndoRedo = null;
	protected ImageButton mExitBtn = null;

	protected Handler mHandler = null;
	protected OnFreeDrawToolbarListener mFreeDrawToolbarListener = null;
	
	public interface OnFreeDrawToolbarListener {
		int onGetInitialPenMode();
		void onPenModeSetting(int penMode);

		void onPenSizeChanged(int penSize);
		void onPenColorChanged(int penColor);
		void onEraseAll();

		void onUndo();
		void onRedo();
		int[] onToolbar_CmdUndoRedoUI();
		boolean onToolbar_UpdateStatus();
	}

	public void setOnFreeDrawToolbarListener(OnFreeDrawToolbarListener listener) {
		mFreeDrawToolbarListener = listener;
	}
	
	public FreeDrawToolbar(Context context) {
		this(context, null);
	}
	
	public FreeDrawToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHandler();
	}
	
	/**
	 * Cancels the pending auto-close and releases the pen panel; afterwards mHandler is null, so
	 * nothing that reaches refreshHandler or closeToolBar may run.
	 */
	public void destroy() {
		mHandler.removeMessages(0);
		if (mPenSettingPanel != null) {
			mPenSettingPanel.destroy();
			mPenSettingPanel = null;
		}
		mPopupWindow = null;
		mModeBtnPen = null;
		mToolbarPanel = null;
		mPenToggle = null;
		mEraserToggle = null;
		mEraseAllBtn = null;
		mPenSettingBtn = null;
		mExitBtn = null;
		mHandler = null;
	}

	protected void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case CLOSE_TOOLBAR:
					// The visibility check lets a message that arrives after the panel is already
					// hidden do nothing.
					if (mToolbarPanel != null && mToolbarPanel.getVisibility() == View.VISIBLE) {
						closeToolBar();
					}
					break;
				}
			}
		}; // end mHandler;
	}

	protected boolean isPopupShowing () {
		return (mPopupWindow != null && mPopupWindow.isShowing());
	}

	/**
	 * Drops any pending close and posts a new one, except while a popup is showing, so the toolbar
	 * stays open for as long as a popup is up.
	 */
	protected void refreshHandler() {
		if (mHandler.hasMessages(0))
			mHandler.removeMessages(0);
		if (!isPopupShowing())
			mHandler.sendEmptyMessageDelayed(0, TOOLBAR_VISIBLE_DELAY);
	}

	// penMode: 0 = 없음, 1 = 펜, 2 = 지우개
	protected void togglePenButton (int penMode) {
		// The pen setting button is enabled only in pen mode; any value other than 0, 1 or 2
		// leaves every button state unchanged.
		switch (penMode) {
		case 0:
			mPenToggle.setSelected(false);
			mEraserToggle.setSelected(false);
			mExitBtn.setSelected(true);
			mPenSettingBtn.setEnabled(false);
			break;
		case 1:
			mPenToggle.setSelected(true);
			mEraserToggle.setSelected(false);
			mExitBtn.setSelected(false);
			mPenSettingBtn.setEnabled(true);
			break;
		case 2:
			mPenToggle.setSelected(false);
			mEraserToggle.setSelected(true);
			mExitBtn.setSelected(false);
			mPenSettingBtn.setEnabled(false);
			break;
		}
	}

	/**
	 * All three indicators are hidden first so that exactly one is visible for 0, 1 or 2; any
	 * other value leaves none visible.
	 */
	public void onModeBtnChanged(int penMode) {
		mModeBtnPen.setVisibility(View.GONE);
		mModeBtnEraser.setVisibility(View.GONE);
		mModeBtnNormal.setVisibility(View.GONE);
		switch (penMode) {
		case 0:
			mModeBtnNormal.setVisibility(View.VISIBLE);
			break;
		case 1:
			mModeBtnPen.setVisibility(View.VISIBLE);
			break;
		case 2:
			mModeBtnEraser.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Each lookup is guarded by its null check, so it runs on the first layout pass and its click
	 * listener is attached once; a field cleared by destroy is looked up again.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {

		if (mModeBtnPen == null) {
			mModeBtnPen = (PencilLineButton) findViewById(R.id.freedraw_mode_pen);
			mModeBtnPen.setOnClickListener(mBtnClickListener);
		}

		if (mModeBtnEraser == null) {
			mModeBtnEraser = (ImageButton) findViewById(R.id.freedraw_mode_eraser);
			mModeBtnEraser.setOnClickListener(mBtnClickListener);
		}

		if (mModeBtnNormal == null) {
			mModeBtnNormal = (ImageButton) findViewById(R.id.freedraw_mode_normal);
			mModeBtnNormal.setOnClickListener(mBtnClickListener);
		}

		if (mToolbarPanel == null) {
			mToolbarPanel = (LinearLayout) findViewById(R.id.free_draw_toolbar);
		}

		if (mPenToggle == null) {
			mPenToggle = (PencilLineButton) findViewById(R.id.freedraw_pen_toggle);
			mPenToggle.setOnClickListener(mBtnClickListener);
		}

		if (mEraserToggle == null) {
			mEraserToggle = (ImageButton) findViewById(R.id.freedraw_eraser_toggle);
			mEraserToggle.setOnClickListener(mBtnClickListener);
		}

		if (mEraseAllBtn == null) {
			mEraseAllBtn = (ImageButton) findViewById(R.id.freedraw_erase_all);
			mEraseAllBtn.setOnClickListener(mBtnClickListener);
		}

		if (mPenSettingBtn == null) {
			mPenSettingBtn = (ImageButton) findViewById(R.id.freedraw_pen_setting);
			mPenSettingBtn.setOnClickListener(mBtnClickListener);
		}

		if (mFreeDrawUndoRedo == null) {
			mFreeDrawUndoRedo = (ImageButton) findViewById(R.id.freedraw_undoredo);
			mFreeDrawUndoRedo.setOnClickListener(mBtnClickListener);
		}
		
		if (mExitBtn == null) {
			mExitBtn = (ImageButton) findViewById(R.id.freedraw_exit);
			mExitBtn.setOnClickListener(mBtnClickListener);

			// This runs only when mExitBtn is first found, so the initial mode is taken once; if
			// no listener is set yet, mode 0 is shown.
			if (mFreeDrawToolbarListener != null) {
				int mode = mFreeDrawToolbarListener.onGetInitialPenMode();
				togglePenButton(mode);
			} else {
				togglePenButton(0);
			}
		}

		// A throwaway PenSettingPanel is built only to read its color and size and pass them to
		// the listener and both pen buttons; mPopupWindow is then cleared so isPopupShowing stays
		// false. This repeats on every layout pass while a listener is set and no popup is held.
		if (mFreeDrawToolbarListener != null) {
			if (mPopupWindow == null) {
				mPopupWindow = new PenSettingPanel(getContext());

				if (mPopupWindow instanceof PenSettingPanel) {
					PenSettingPanel penSettings = (PenSettingPanel)mPopupWindow;
					int color = penSettings.getPenColor();

					mFreeDrawToolbarListener.onPenColorChanged(color);
					mFreeDrawToolbarListener.onPenSizeChanged(penSettings.getPenSize());
					mModeBtnPen.setColor(color);
					mPenToggle.setColor(color);
				}

				mPopupWindow = null;
			}
		}

		super.onLayout(changed, l, t, r, b);
	}

	/**
	 * While a popup is showing, only the pending close is cancelled and the panel stays open;
	 * otherwise showNext moves off the expanded panel unless the mode layout is already current.
	 */
	protected void closeToolBar() {
		if (isPopupShowing()) {
			if (mHandler.hasMessages(0)) {
				mHandler.removeMessages(0);
			}
		} else {
			if (getCurrentView().getId() != R.id.freedraw_mode_layout)  {
				showNext();
			}
		}
	}

	/**
	 * An open popup is closed first, and then a visible panel is collapsed; true means the key was
	 * consumed, false means nothing was open.
	 */
	public boolean onBackPressed() {
		if (isPopupShowing()) {
			closeSubToolbar();
			return true;
		}
		
		if (mToolbarPanel.getVisibility() == View.VISIBLE) {
			closeToolBar();
			return true;
		}

		return false;
	}
	
	protected final int SUB_ID_PENPANEL = 0;
	protected final int SUB_ID_UNDOREDO = 1;
	
	protected void createSubToolBar(int subPopupId){
		int nWidth = 0, nHeight = 0;
		int nPosX = 0;
		int[] location = new int[2];

		switch (subPopupId) {
		case SUB_ID_PENPANEL: //펜 설정 팝업
			if (mPenSettingPanel == null) {
				mPenSettingPanel = new PenSettingPanel(getContext());
				mPenSettingPanel.setOnPenSettingChangeListener(new PenSettingPanel.OnPenSettingChangeListener() {
					@Override
					public void onPenSizeChanged(int penSize) {
						if (mFreeDrawToolbarListener != null) {
							mFreeDrawToolbarListener.onPenSizeChanged(penSize);
						}
						refreshHandler();
					}

					@Override
					public void onPenColorChanged(int penColor) {
						if (mFreeDrawToolbarListener != null) {
							mFreeDrawToolbarListener.onPenColorChanged(penColor);
							mModeBtnPen.setColor(penColor);
							mPenToggle.setColor(penColor);
							mModeBtnPen.invalidate();
							mPenToggle.invalidate();
						}
						refreshHandler();
					}

					@Override
					public void onDismiss() {
						mPenSettingBtn.setSelected(false);
					}
				});
			}

			// Assigned before the panel is shown, so that isPopupShowing and closeSubToolbar see
			// the pen panel.
			mPopupWindow = mPenSettingPanel;

			//팝업 윈도우의 가로 세로 얻기 위해
			nWidth = mPopupWindow.getWidth();
			nHeight = mPopupWindow.getHeight();

			//펜 설정 버튼에 대한 위치 값을 얻습니다.
			mPenSettingBtn.getLocationOnScreen(location);
			nPosX = popupStartPosX(location[0] + mPenSettingBtn.getWidth() / 2, nWidth, mToolbarPanel.getRight());
			/**	펜 설정 화면에서 화살표 꼭지 위치 값을 미세하게 조정합니다. */
			int ArrowCenterX = location[0] - nPosX + mPenSettingBtn.getWidth() / 2 - (int)Utils.dipToPx(getContext(), 2.0f);
			// The arrow tip sits at the button center's offset inside the popup, moved 2 dp left:
			// with the button at x 280 and width 40 and the popup at x 100, it is 280 - 100 + 20 -
			// 2 dp.
			mPenSettingPanel.setCenterPosX(ArrowCenterX);
			mPenSettingPanel.initArrowDown(nPosX);
		
			// The popup is placed above the button, with its bottom edge 5.67 dp below the
			// button's top so the two overlap slightly.
			mPopupWindow.showAtLocation(mPenSettingBtn, Gravity.LEFT | Gravity.TOP, 
					nPosX, location[1] - nHeight + (int)Utils.dipToPx(getContext(), 5.67f));
			
			mPenSettingBtn.setSelected(true);
			
			break;
		case SUB_ID_UNDOREDO: // Undo 팝업 버튼
			MyApplication myApp = (MyApplication)( getContext().getApplicationContext());
			// The item read from the application map with key 20 supplies the button and line
			// counts that size the window.
			HashMap<Integer, SubToolbarItem> subToolbarDataMap = myApp.getSubToolbarDataMapping();
			SubToolbarItem subToolBarItem = subToolbarDataMap.get(20);
					
			SubToolbar subToolBar = new SubToolbar(getContext()); // 서브 툴바 
			//버튼 폭은 고정 dp이고 버튼 사이의 Margin은 4dp. 이에 따라 popup 윈도우의 Width를 조정한다.
			int nButtonMargin = (int)Utils.dipToPx(getContext(), 4.0f);
			int nButtonWidth = (int)Utils.dipToPx(getContext(), 52.0f);
			
			// Width is the button count times 52 dp plus one 4 dp margin: two buttons give 108 dp.
			nWidth = subToolBarItem.getSubToolbarButtonCnt()*nButtonWidth+nButtonMargin;
			if (subToolBarItem.getSubToolBarLineCnt() >= 2){
			nHeight = (int)(Utils.dipToPx(getContext(), 57.0f) + Utils.dipToPx(getContext(),44.0f) * (subToolBarItem.getSubToolBarLineCnt() - 1));
			}else{
				nHeight = (int)(Utils.dipToPx(getContext(), 57.0f) * subToolBarItem.getSubToolBarLineCnt() );
			}
			// Any button click, whether undo, redo or another, closes the popup afterwards.
			View subToolBarView = subToolBar.SetInit(new SubToolbar.OnSubToolbarListener() {
				public void OnClickSubToolbar(int toolbarId, int toolbarBtnId) {
					switch(toolbarBtnId) {
					case R.id.subtoolbtn_undoredo_undo:
						if (mFreeDrawToolbarListener != null) {
							mFreeDrawToolbarListener.onUndo();
						}
						break;
					case R.id.subtoolbtn_undoredo_redo:
						if (mFreeDrawToolbarListener != null) {
							mFreeDrawToolbarListener.onRedo();
						}
						break;
					}
					closeSubToolbar();
				}
			}, subToolBarItem);

			mPopupWindow = new PopupWindow(subToolBarView, nWidth, nHeight);

			// 팝업 윈도우의 위치를 결정한다.
			mFreeDrawUndoRedo.getLocationOnScreen(location);
			subToolBar.SetTipPos(location[0] + mFreeDrawUndoRedo.getWidth() / 2, location[1]);  //팝업 윈도우 화살표 위치 결정 
			nPosX = EditToolbar.CalculateCenterPos(mFreeDrawUndoRedo.getWidth(), location[0], nWidth);
			mPopupWindow.showAtLocation(mFreeDrawUndoRedo, Gravity.LEFT | Gravity.TOP, 
			        nPosX, location[1] - nHeight + (int)Utils.dipToPx(getContext(), 5.67f));
			mPopupWindow.update();
			
			// 팝업창이 오픈되면서 버튼의 활성화 상태/비활성화 상태 초기화를 위해 호출한다.  
			OnConformSubToolbar(subToolBar, R.id.freedraw_undoredo);
			// The dismiss listener is set after showing and clears the button's selected state
			// however the window is dismissed.
			mFreeDrawUndoRedo.setSelected(true);
			mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					mFreeDrawUndoRedo.setSelected(false);
				}
			});
			
			break;
		}
	}
	
	/**
	 * Centers a popup of the given width on btnCenterX and clamps it to the screen edges: center
	 * 300 and width 400 give 100, and with ScreenWidth 450 the right clamp moves it to 50. A popup
	 * wider than ScreenWidth ends at a negative x, because the right clamp runs last.
	 */
	private int popupStartPosX(int btnCenterX, int popupViewWidth, int ScreenWidth) {
		int nPosX = btnCenterX - popupViewWidth/2;
		
		if (nPosX < 0) {
			nPosX = 0;
		}
		
		if (nPosX + popupViewWidth > ScreenWidth) {
			nPosX = ScreenWidth - popupViewWidth;
		}
		
		return nPosX;
	}

	/**
	 * The popup was positioned from on-screen coordinates when it opened, so it is closed rather
	 * than left at a stale place.
	 */
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		if (isPopupShowing()) {
			closeSubToolbar();
		}
		
		super.onConfigurationChanged(newConfig);
	}

	protected View.OnClickListener mBtnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Taps on the compact indicator expand the panel and restart the delay.
			case R.id.freedraw_mode_pen:
			case R.id.freedraw_mode_eraser:
			case R.id.freedraw_mode_normal:
				showNext();
				refreshHandler();
				break;

			case R.id.freedraw_pen_toggle:
				// isSelected here is the toolbar view's own selected state, not the clicked
				// button's, because OnClickListener declares only onClick.
				if (!isSelected()) {
					if (mFreeDrawToolbarListener != null) {
						mFreeDrawToolbarListener.onPenModeSetting(1);
					}

					togglePenButton(1);
					onModeBtnChanged(1);
					if (getCurrentView().getId() == R.id.freedraw_mode_layout) {
						showNext();
					}
				}
				closeSubToolbar();
				refreshHandler();
				break;
			case R.id.freedraw_eraser_toggle:
				if (!isSelected()) {
					if (mFreeDrawToolbarListener != null) 
						mFreeDrawToolbarListener.onPenModeSetting(2);

					togglePenButton(2);
					onModeBtnChanged(2);
					if (getCurrentView().getId() == R.id.freedraw_mode_layout)
						showNext();
				}
				closeSubToolbar();
				refreshHandler();
				break;
			case R.id.freedraw_erase_all:
				// Erase-all expands the panel if it is collapsed but leaves any open popup in
				// place.
				if (getCurrentView().getId() == R.id.freedraw_mode_layout)
					showNext();
				
				if (mFreeDrawToolbarListener != null) 
					mFreeDrawToolbarListener.onEraseAll();
				refreshHandler();
				break;
			case R.id.freedraw_exit:
				if (mFreeDrawToolbarListener != null) 
					mFreeDrawToolbarListener.onPenModeSetting(0);

				closeSubToolbar();
				togglePenButton(0);
				onModeBtnChanged(0);
				refreshHandler();
				break;
			case R.id.freedraw_pen_setting:
				if (getCurrentView().getId() == R.id.freedraw_mode_layout)
					showNext();

				// Tapping while the pen panel is up closes it, and with the undo/redo window up it
				// swaps to the pen panel; the last branch also drops a held popup that isn't
				// showing.
				if (isPopupShowing()) {
					if (mPopupWindow instanceof PenSettingPanel) {
						closeSubToolbar();
					} else {
						closeSubToolbar();
						createSubToolBar(SUB_ID_PENPANEL);
					}
				} else {
					closeSubToolbar();
					createSubToolBar(SUB_ID_PENPANEL);
				}
				refreshHandler();
				break;
			case R.id.freedraw_undoredo:  //  Undo/Redo 팝업창 
				if (getCurrentView().getId() == R.id.freedraw_mode_layout)
					showNext();

				// Mirrors the pen setting case: the undo/redo window toggles itself and replaces
				// the pen panel.
				if (isPopupShowing()) {
					if (mPopupWindow instanceof PenSettingPanel) {
						closeSubToolbar();
						createSubToolBar(SUB_ID_UNDOREDO);
					} else {
						closeSubToolbar();
					}
				} else {
					closeSubToolbar();
					createSubToolBar(SUB_ID_UNDOREDO);
				}
				refreshHandler();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Same undo/redo dispatch as the inline sub toolbar listener, for buttons that report through
	 * SubToolbarBtn.
	 */
	@Override
	  public void OnClickSubToolbarBtn(int toolbarId, int toolbarBtnId)
	  {
		 switch( toolbarBtnId )
		 {
			case R.id.subtoolbtn_undoredo_undo:
				if(mFreeDrawToolbarListener != null) {
					mFreeDrawToolbarListener.onUndo();
				}
				break;
			case R.id.subtoolbtn_undoredo_redo:
				if(mFreeDrawToolbarListener != null) {
					mFreeDrawToolbarListener.onRedo();
				}
				break;
		 }
		 
		 closeSubToolbar();
	  }
	  
	/**
	 * Passes the listener's undo/redo states to the sub toolbar; a listener must be set here, and
	 * a null array leaves the buttons as they were built.
	 */
	public void OnConformSubToolbar( SubToolbar subtoolbar, int toolbarBtnId ){
		 switch( toolbarBtnId )
		 {
		 case R.id.freedraw_undoredo:  //엔진 Undo/Redo 버튼상태를 확인하여 서브 팝업 툴바 버튼에 적용한다. 
				int[] btnStates = mFreeDrawToolbarListener.onToolbar_CmdUndoRedoUI();
				if (btnStates != null)
					subtoolbar.InitDisabledSubToolbarBtn(btnStates);
			break;
		 }
	}
	/**
	 * A NullPointerException from a missing listener, or from an undo/redo button not yet found in
	 * onLayout, is swallowed, so the call does nothing until both exist.
	 */
	public void updateToolbar () {
		try {
			mFreeDrawUndoRedo.setEnabled(mFreeDrawToolbarListener.onToolbar_UpdateStatus());
		} catch (NullPointerException e) {
		}
	}

	/**
	 * 프리드로 툴바외 열린 서브툴바 닫아 주는 함수
	 * 프리드로 모드 에서 서브툴바 아이템은 언두/리두 서브툴바 팝업창과 펜 설정 팝업창이 있다. 
	 * @return true ->팝업창이 닫혀지고 true/이미 닫혀진 팝업창이 없다면 false 
	 */	
	public boolean closeSubToolbar(){
		// A held popup that wasn't showing still counts as closed.
		boolean bSubToolbarClosed = false;
		if (mPopupWindow != null) {
			mPopupWindow.dismiss();
			mPopupWindow = null; // 그래야 팝업창을 여는 케이스애서 한번 더 확인할 수 있슴 !!!
			bSubToolbarClosed = true; 
		}
		return bSubToolbarClosed;		
	}
}
