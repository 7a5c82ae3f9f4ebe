/*
 * Shows the workbook's sheets as a vertical, drag-sortable list inflated from a view stub, ending
 * in an "add sheet" row. UiSheetTabDataProvider rebuilds its rows from the core engine's sheet
 * info. SheetTabAdapter binds each row as a plain name or an inline rename field, with a lock icon
 * and a more button. The outer class turns row clicks, Enter presses and menu-dialog commands into
 * engine calls (select, insert, duplicate, delete, rename, protect), then calls constructSheetbar
 * to refresh. Rename state is split between each row's isRenameMode flag and the adapter's editing
 * holder, and endRename commits it before selection, the more menu and orientation handling.
 */
package com.privenex.office.uxcontrol.uicontrol.sheet;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.privenex.common.UserClasses;
import com.privenex.office.evengine.CoCoreFunctionInterface;
import com.privenex.office.link.R;
import com.privenex.office.sheet.UxSheetEditorActivity;
import com.privenex.office.uxcontrol.customwidget.recyclerview.BaseDraggableSwipeableItemAdapter;
import com.privenex.office.uxcontrol.customwidget.recyclerview.BaseDraggableSwipeableViewItemHolder;
import com.privenex.office.uxcontrol.customwidget.recyclerview.animator.GeneralItemAnimator;
import com.privenex.office.uxcontrol.customwidget.recyclerview.animator.SwipeDismissItemAnimator;
import com.privenex.office.uxcontrol.customwidget.recyclerview.common.data.AbstractDataProvider;
import com.privenex.office.uxcontrol.customwidget.recyclerview.draggable.RecyclerViewDragDropManager;
import com.privenex.office.uxcontrol.customwidget.recyclerview.touchguard.RecyclerViewTouchActionGuardManager;
import com.privenex.office.uxcontrol.customwidget.recyclerview.utils.RecyclerViewAdapterUtils;
import com.privenex.office.uxcontrol.uicontrol.UiMessageDialog;
import com.privenex.office.uxcontrol.uiunit.UiEnum;
import com.privenex.office.uxcontrol.uiunit.UiUnitView;
import com.privenex.util.EditorUtil;

import java.util.ArrayList;

/**
 * Of the adapter event callbacks, only onItemViewClicked does work. The dialog callback and the
 * sheet bar interface methods drive the sheet commands.
 */
public class UiRibbonSheetBarList implements BaseDraggableSwipeableItemAdapter.EventListener, SheetTabItemMenuDialogFragment.onDialogMenuCommandListener, UiSheetBarInterface {

	// Sheet Tab List View
	private RecyclerView mSheetTabRecyclerView;
	/**
	 * The drag-drop wrapper around mAdapter is what the RecyclerView holds, so getAdapter() in
	 * setDisplaySheetTab returns this wrapper rather than mAdapter.
	 */
	private RecyclerView.Adapter mWrappedAdapter;
	private RecyclerView.LayoutManager mLayoutManager;
	private RecyclerViewDragDropManager mRecyclerViewDragDropManager;
	private RecyclerViewTouchActionGuardManager mRecyclerViewTouchActionGuardManager;

	private UiSheetTabDataProvider dataProvider;
	private SheetTabAdapter mAdapter;

	// id of the "Add new sheet" item
	private final int ID_SHEET_ADD = 255;;
	
	private View.OnClickListener mItemMoreButtonClickListener;
	
	private View.OnKeyListener mEditTextKeyListener; // EditText영역의 KeyEvent 리스너

	private UiMessageDialog m_oSheetDeleteWarningDlg;
	
	/**
	 * Position of the displayed sheet, compared against each bound position to highlight the
	 * selected row. It is read from the engine in constructSheetbar and moveItem, and written
	 * directly in setDisplaySheetTab.
	 */
	private int mDisplaySheetTab;
	private View mView;
	private Activity mActivity;
	
	// Menu Dialog's height in DP 
	private final int MENU_DIALOG_HEIGHT_DP = 224;

	/**
	 * Set by makeDuplicateSheetName to 1, or to the number already in parentheses at the end of
	 * the copied sheet's name. duplicateSheet subtracts it when computing where the copy is
	 * inserted.
	 */
	private int mCurSheetDuplicateNum = 1;
	/**
	 * Reused holder, reset by init() on each duplication. After makeDuplicateSheetName it holds
	 * the number that was just appended to the new name.
	 */
	private lastDuplicateNum mLastDuplicateNum;

	private Toast m_oToast = null; // toast 메시지
	/**
	 * Created once in showRibbon and registered on mView's parent only while the list is shown. It
	 * is removed on hide using this same instance.
	 */
	private View.OnLayoutChangeListener mParentLayoutChangeListener;
	
	/**
	 * All other fields are built only when the stub is found. Methods such as showRibbon and
	 * constructSheetbar use mView, dataProvider and mAdapter without checks, so they rely on the
	 * stub being present in the activity layout.
	 */
	public UiRibbonSheetBarList(Activity activity) {
		mActivity = activity;
		
		ViewStub stub = (ViewStub)mActivity.findViewById(R.id.stub_sheetbar_list_holder);
		if(stub != null)
			mView = stub.inflate();
		
		if(mView != null) {		
			initItemMoreButtonClickListener();
			initEditingModeKeyEventListener();
			
			// Starts hidden; showRibbon(true) reveals it and sizes it.
			mView.setVisibility(View.GONE);
			
			mSheetTabRecyclerView = (RecyclerView)mView.findViewById(R.id.sheet_tab_recycler_view);
			mLayoutManager = new LinearLayoutManager(mActivity);
		
			// touch guard manager  (this class is required to suppress scrolling while swipe-dismiss animation is running)
	        mRecyclerViewTouchActionGuardManager = new RecyclerViewTouchActionGuardManager();
	        mRecyclerViewTouchActionGuardManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
	        mRecyclerViewTouchActionGuardManager.setEnabled(true);
	
	        mRecyclerViewDragDropManager = new RecyclerViewDragDropManager();
	        // Shadow drawn under a row while it is dragged. The cast requires this resource to be
	        // a nine-patch.
	        mRecyclerViewDragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable)mActivity.getResources().getDrawable(R.drawable.material_shadow_z3));
	
	        dataProvider = new UiSheetTabDataProvider();
	        // The provider starts empty; rows appear only after constructSheetbar calls
	        // updateSheetTabItem.
	        mAdapter = new SheetTabAdapter(dataProvider);
	        
			mAdapter.setEventListener(this);
			mWrappedAdapter = mAdapter;
	
			// wrap for dragging
			mWrappedAdapter = mRecyclerViewDragDropManager.createWrappedAdapter(mWrappedAdapter);
			
			final GeneralItemAnimator animator = new SwipeDismissItemAnimator();
	        // Disable change animations.
			animator.setSupportsChangeAnimations(false);
	
			mSheetTabRecyclerView.setLayoutManager(mLayoutManager);
			mSheetTabRecyclerView.setAdapter(mWrappedAdapter);  // requires *wrapped* adapter
			mSheetTabRecyclerView.setItemAnimator(animator);
			
			 // attach mSheetTabRecyclerView to the managers
			mRecyclerViewTouchActionGuardManager.attachRecyclerView(mSheetTabRecyclerView);
			// The wrapped adapter is set on the view before the drag manager attaches to it.
			mRecyclerViewDragDropManager.attachRecyclerView(mSheetTabRecyclerView);
		}
	}
	
	@Override
	public void constructSheetbar() {
		// Re-reads the current sheet from the engine so the highlight matches after inserts,
		// deletes and renames.
		mDisplaySheetTab = CoCoreFunctionInterface.getInstance().getCurrentSheetIndex();
		
		// The rows are rebuilt from the engine, then every row is rebound. This also recreates
		// every SheetTabItem, which drops any isRenameMode flag.
		dataProvider.updateSheetTabItem();
		mAdapter.notifyDataSetChanged();
		
		mSheetTabRecyclerView.requestLayout();
	}

	@Override
	public void showRibbon(boolean isShow) {
		// Height is fixed before the rows are rebuilt. The listener is created on first show only,
		// so removeOnLayoutChangeListener on hide gets the same object that was added.
		mView.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if(isShow) {
			updateHeight();
			constructSheetbar();
			
			if(mParentLayoutChangeListener == null) {
				mParentLayoutChangeListener = new View.OnLayoutChangeListener() {
					@Override
					public void onLayoutChange(final View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
						// Posted because updateHeight edits layout params and requests layout.
						// Running it inside the layout callback would change layout during the
						// pass.
						v.post(new Runnable() {
							@Override
							public void run() {
								updateHeight();	
							}
						});
					}
				};
			}
			
			((View)mView.getParent()).addOnLayoutChangeListener(mParentLayoutChangeListener);
		} else {
			((View)mView.getParent()).removeOnLayoutChangeListener(mParentLayoutChangeListener);
		}
	}
	
	/**
	 * Uses the dimension height unless a focused edit text leaves less room in the parent. For
	 * example, with a 300px dimension, an 800px parent and a 600px edit text, the height becomes
	 * 800 - 600 = 200.
	 */
	public void updateHeight() {
		int height = mActivity.getResources().getDimensionPixelOffset(R.dimen.sheet_bar_list_height);
		// The cast assumes the host activity is UxSheetEditorActivity; getCurrentFocusedEditText
		// may return null, and then the dimension is kept.
		View view = ((UxSheetEditorActivity)mActivity).getCurrentFocusedEditText();
		if(view != null && ((View)mView.getParent()).getHeight() - view.getHeight() < height) {
			height = ((View)mView.getParent()).getHeight() - view.getHeight();
		}
			
		// The existing layout params are changed in place, so requestLayout is needed for the new
		// height to apply.
		mView.getLayoutParams().height = height;
		mView.requestLayout();
	}
	
	@Override
	public boolean isShow() {
		return mView.getVisibility() == View.VISIBLE;
	}
	
	@Override
    public void onItemViewClicked(View v, int position) {
		UiSheetTabConcreteData data = (UiSheetTabConcreteData)dataProvider.getItem(position);
		if(data != null) {
			SheetTabItem item = (SheetTabItem)data.getItem();
			// Tapping the row under rename only reopens the keyboard on its edit field; nothing is
			// committed or selected.
			if(item.isRenameMode && mAdapter.getEditingHolder() != null) {
				EditorUtil.showIme(mActivity, mAdapter.getEditingHolder().editTextView);
			}
			else if(data.getId() != ID_SHEET_ADD) {
				onSheetTabItemClick(position);
			}
			else if(data.getId() == ID_SHEET_ADD) {
				onSheetAddItemClick();
			}
		}
	}

	

	/**
	 * Call rename mode exited code. If rename mode exited, then it has true. otherwise, false
	 * @return
	 */
	private boolean endRename() {
		// Returns true only when a row in rename mode was found while an editing holder exists.
		// That row's old name and the edit field's text are passed to changeSheetName, the
		// keyboard is hidden, the holder is cleared and the list is rebuilt.
		boolean renamed = false;
		if(mAdapter.getEditingHolder() != null) {
			// Scans in order and stops at the first renaming row. Rows before it have their flag
			// cleared on the way.
			for(int index=0; index<dataProvider.getCount(); index++) {
				UiSheetTabConcreteData data = (UiSheetTabConcreteData)dataProvider.getItem(index);
				SheetTabItem item = (SheetTabItem)data.getItem();
				if(item.isRenameMode) {
					CoCoreFunctionInterface.getInstance().changeSheetName(item.sheetTabName, mAdapter.getEditingHolder().editTextView.getText().toString());
					EditorUtil.hideIme(mActivity, mAdapter.getEditingHolder().editTextView.getWindowToken());
					mAdapter.clearEditingHolder();
					// The rebuild discards the edited row's flag, because new SheetTabItem objects
					// replace the old ones.
					constructSheetbar();
					renamed = true;
					break;
				}
				else
					item.isRenameMode = false;
			}
		}
		
		return renamed;
	}

	/**
	 * Sheet Tab Item클릭시 불러지는 함수
	 * @param position 선택된 Item의 Position
	 */
	private void onSheetTabItemClick(int position) {
		((UxSheetEditorActivity) mActivity).commitCellEditing(6); // 편집 중이던 셀의 내용을 반영 
		// Runs after the cell edit has been committed, so the engine switches sheets only after
		// that.
		setDisplaySheetTab(position);
	}

	/**
	 * "ADD sheet" Item클릭시 불러지는 함수
	 */
	private void onSheetAddItemClick() {
		// The adapter count includes the add row, so count - 1 equals the number of sheets. With 3
		// sheets there are 4 rows and the new sheet goes at index 3, after the last one.
		addSheet(mAdapter.getItemCount()-1);
	}

	/**
	 * 새시트를 추가한다.
	 * @param a_nInsertIndex 새로 추가 될 Sheet의 Index
	 */
	@Override
	public void addSheet(int a_nInsertIndex) {
		// An empty name is passed here, while duplicateSheet passes a generated name, true and 0
		// for the same parameters.
		CoCoreFunctionInterface.getInstance().insertSheet("", a_nInsertIndex, false, ((UxSheetEditorActivity)mActivity).getScaleForNewDoc());
		constructSheetbar();
		// The last row is the add row, which sits just after the newly inserted sheet.
		mSheetTabRecyclerView.smoothScrollToPosition(mAdapter.getItemCount()-1);
	}
	

    /**
     * 선택된 시트를 잠그거나 풀 수 있게한다. (잠겨있다면 풀고 잠겨있지 않다면 잠구는것)
     */
    private void protectedChangeSheet() {
        // No index is passed, so this toggles protection of whichever sheet the engine displays.
        // onMoreButtonItemClicked selects the row before opening the menu that reaches here.
        CoCoreFunctionInterface.getInstance().setSheetProtection();
    }

	/**
	 * Flags the row and rebinds everything. setupLayout then shows the edit field for it and
	 * stores its holder as the editing holder.
	 */
	private void startRename(int posistion) {
		UiSheetTabConcreteData data = (UiSheetTabConcreteData)dataProvider.getItem(posistion);
		SheetTabItem item = (SheetTabItem)data.getItem();
		item.isRenameMode = true;
		mAdapter.notifyDataSetChanged();
	}

	private void removeSheet(final int sheetIndex) {
		String strDeleteMessage = mActivity.getResources().getString(R.string.string_sheet_tap_delete);
		
		// The dialog is built and shown first; the command listener is attached right after.
		m_oSheetDeleteWarningDlg = new UiMessageDialog(mActivity, "", strDeleteMessage, UiEnum.EUnitStyle.eUS_Dialog2Button);
		m_oSheetDeleteWarningDlg.createView();
		m_oSheetDeleteWarningDlg.show(true);
	
	
		m_oSheetDeleteWarningDlg.registerCommandListener(new UiUnitView.OnCommandListener() {
			@Override
			public void onCommand(UiUnitView a_oView, UiEnum.EUnitCommand a_eCommand, Object... a_aoArgs)
			{
				// Only a positive dismiss while the dialog reference is still set goes on; every
				// other command returns.
				if( a_eCommand == null ) return ;
				
				if( a_eCommand != UiEnum.EUnitCommand.eUC_DialogPositiveDismiss || m_oSheetDeleteWarningDlg == null) return ;
				
				// The pivot check runs on the activity's current sheet, which the more menu made
				// equal to sheetIndex.
				if( ((UxSheetEditorActivity)mActivity).IsPivotTableInSheet() == true )
				{
					// 피벗이 표함된 시트는 삭제할 수 없음
					if( m_oToast == null )
					{
						m_oToast = Toast.makeText( mActivity, "", Toast.LENGTH_SHORT );
					}

					String strToastMsg = (String) mActivity.getText(R.string.dm_cannot_modified_pivottable_sheet);
					m_oToast.setText(strToastMsg);
					// The toast is cancelled before showing again when its view is missing or
					// already on screen, so a repeated tap restarts it.
					if( m_oToast.getView() == null || m_oToast.getView().isShown() )
					{
						m_oToast.cancel();
					}
					m_oToast.show();
				}
				else
				{	
					// 잠긴 시트는 지울 수 없으므로 지우기 전에 프로텍션 설정을 풀어줌
					if( CoCoreFunctionInterface.getInstance().isCurrentSheetProtected() == true )
					{
						// setSheetProtection toggles protection, so it is called only when the
						// sheet is protected, which turns protection off.
						CoCoreFunctionInterface.getInstance().setSheetProtection();
					}
				
					// After deletion the list is rebuilt. The dialog reference is cleared only on
					// this path; the pivot branch leaves it set.
					CoCoreFunctionInterface.getInstance().deleteSheet(sheetIndex);
					constructSheetbar();
					
					m_oSheetDeleteWarningDlg = null;			
				}
			}
		});
	}

	/**
	 * 시트복제실행(복제된 시트 추가).
	 * @param itemIndex 복제할 시트의 인덱스
	 */
	private void duplicateSheet(int itemIndex) {
		// 중복 시트명에 번호를 붙여 복제된 시트를 추가한다.
		String aszNewSheetName = makeDuplicateSheetName(itemIndex);
		// The insertion index is the highest number found, plus itemIndex, minus the copied
		// sheet's own number. For example, copying "Data" at index 2 with "Data(2)" present gives
		// name "Data(3)" and index 3 + 2 - 1 = 4.
		CoCoreFunctionInterface.getInstance().insertSheet(aszNewSheetName, mLastDuplicateNum.lastDuplicateNum + itemIndex - mCurSheetDuplicateNum, true, 0);
		constructSheetbar();
	}

	private void onMoreButtonItemClicked(final View v, final int posistion) {
		// Selects the sheet first, so protection toggling and deletion act on it. It then opens
		// the menu fragment with the clicked view, the position and the row's protection flag.
		final Runnable runnable = new Runnable() {
			@Override
			public void run() {
				setDisplaySheetTab(posistion);
				UiSheetTabConcreteData data = (UiSheetTabConcreteData)dataProvider.getItem(posistion);
				SheetTabItem item = (SheetTabItem)data.getItem();
				SheetTabItemMenuDialogFragment dialog = SheetTabItemMenuDialogFragment.newInstance();
				dialog.setArgurement(v, posistion, item.isProtected);
				dialog.setOnDialogMenuCommandListener(UiRibbonSheetBarList.this);
				dialog.show(((FragmentActivity)mActivity).getSupportFragmentManager(), null);
			}
		};
		
		// end rename mode and call Runnable.
		if(endRename())
			mSheetTabRecyclerView.postDelayed(runnable, 50);	// 수정중이였으면 50ms 후 runnable 실행
		else
			runnable.run();										// 수정중이 아니였으면 바로 runnable 실행
	}

	/* (non-Javadoc)
	 * @see com.privenex.office.uxcontrol.uicontrol.sheet.UiSheetBarInterface#onChangeOrientation(int)
	 */
	@Override
	public void onChangeOrientation(int orientation) {
		if(isShow()) {
			// Any rename in progress is committed before the layout changes.
			endRename();
			
			if(orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// Hiding also removes the parent layout listener. showRibbon(true) 500ms later
				// re-adds it and recomputes height and rows for the new layout; getHandler is
				// mView's handler.
				showRibbon(false);
				getHandler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						showRibbon(true);
					}
				}, 500);
			}
			else {
				// In other orientations, only the height is recomputed.
				updateHeight();	
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.privenex.office.uxcontrol.uicontrol.sheet.SheetTabItemMenuDialogFragment.onDialogMenuCommandListener#onDialogMenuCommand(int, int, boolean)
	 */
	@Override
	public void onDialogMenuCommand(int command, int posistion, boolean isProtected) {
		// Codes from the menu dialog: 0 duplicate, 1 delete, 2 rename, 3 toggle protection. Any
		// other value does nothing.
		switch(command){
		case 0: // duplicate
			duplicateSheet(posistion);
			break;
		case 1: // remove
			removeSheet(posistion);
			break;
		case 2: // rename
			startRename(posistion);
			break;
		case 3: // protection
			protectedChangeSheet();
			break;
		}
	}

	/**
	 * Remove, pin and swipe-background callbacks do nothing here.
	 */
	@Override
    public void onItemRemoved(final int position) {
    }

    @Override
    public void onItemPinned(int position) {
    }

    @Override
    public void onBackgroundLeftButtonClicked(View v, int position) {
    }

    @Override
    public void onBackgroundRightButtonClicked(View v, int position) {
    }

    /**
     * Returns accent color of current theme.
     *
     * @return int
     */
    private int fetchAccentColor() {
        TypedValue typedValue = new TypedValue();

        TypedArray a = mActivity.obtainStyledAttributes(typedValue.data, new int[] { com.facebook.R.attr.colorAccent });
        // Falls back to 0 when the attribute yields no color; the array is recycled before
        // returning.
        int color = a.getColor(0, 0);

        a.recycle();

        return color;
    }

	/**
	 * Mutable int box so whatIsDuplicateNum can hand back the parsed number besides its boolean
	 * result. It defaults to 1.
	 */
	class lastDuplicateNum {
		int lastDuplicateNum = 1;

		public void init() {
			lastDuplicateNum = 1;
		}
	}

	/**
	 * 시트명 복제명 만들기
	 * @param a_duplicateSheet_index 복제해야 할 시트의 인덱스
	 * @return
	 */
	private String makeDuplicateSheetName(int a_duplicateSheet_index) {
		// Builds the copy's name from the engine's name list. It returns null when the list, its
		// first entry or the name at the index is null. mCurSheetDuplicateNum and
		// mLastDuplicateNum are left set for duplicateSheet to use.
		mCurSheetDuplicateNum = 1;
		final String pPageList[];
		String CurSheetName = null;
		int nIndex;
		int startIndex = 0;

		pPageList = CoCoreFunctionInterface.getInstance().getSheetNameList();
		if (pPageList == null)
			return null;
		if (pPageList[0] == null)
			return null;

		if (pPageList.length > a_duplicateSheet_index) {
			CurSheetName = pPageList[a_duplicateSheet_index];
		}
		if (CurSheetName == null)
			return null;

		// For names ending in ')', startIndex becomes the position of the last '('. The numbered
		// branch uses it to strip the suffix.
		if (CurSheetName.charAt(CurSheetName.length() - 1) == ')') {
			// 복제된 시트명 accept
			for (nIndex = CurSheetName.length() - 1; nIndex >= 0; nIndex--) {
				if (CurSheetName.charAt(nIndex) == '(') {
					startIndex = nIndex;
					break;
				}
			}
		}

		if (mLastDuplicateNum != null) {
			mLastDuplicateNum.init();
		}
		else
			mLastDuplicateNum = new lastDuplicateNum();

		// True only when the name ends in "(n)" with n a non-negative integer. In that case n is
		// also written into mLastDuplicateNum.
		boolean bIsNum = whatIsDuplicateNum(CurSheetName, mLastDuplicateNum);

		String DuplicateIndicator;
		// Unnumbered name: starting from 1, it scans every name containing this one
		// case-insensitively and takes the largest "(n)" suffix, then adds 1. With "Data" and
		// "Data(2)" present, the result is "Data(3)".
		if ( ! bIsNum ) {
			// 번호체계가 없는 시트명: 같은 이름으로 시작하는 시트들의 맨 뒤 넘버링을 찾아서 +1 해줌
			String pureSheetName = CurSheetName;
			DuplicateIndicator = "(" + Integer.toString(mLastDuplicateNum.lastDuplicateNum) + ")";

			pureSheetName = pureSheetName.toLowerCase();
			for (nIndex = 0; nIndex < pPageList.length; nIndex++) {
				if (pPageList[nIndex].toLowerCase().contains(pureSheetName.toLowerCase())) {
					String tempStr = pPageList[nIndex].toLowerCase();

					// 최대 시트 넘버 찾기
					lastDuplicateNum tempLastDuplicateNum = new lastDuplicateNum();
					if (whatIsDuplicateNum(tempStr, tempLastDuplicateNum) == true) {
						if (mLastDuplicateNum.lastDuplicateNum < tempLastDuplicateNum.lastDuplicateNum) {
							mLastDuplicateNum.lastDuplicateNum = tempLastDuplicateNum.lastDuplicateNum;
						}
					}
				}
			}

			mLastDuplicateNum.lastDuplicateNum++;
			DuplicateIndicator = "(" + Integer.toString(mLastDuplicateNum.lastDuplicateNum) + ")";
			// 최대 문자제한(31자)에 맞춰 시트명 자름
			if (pPageList[a_duplicateSheet_index].length() + DuplicateIndicator.length() >= 31) {
				return pPageList[a_duplicateSheet_index].substring(0, (pPageList[a_duplicateSheet_index].length() - DuplicateIndicator.length()))
						+ DuplicateIndicator;
			}
			else {
				return pPageList[a_duplicateSheet_index] + DuplicateIndicator;
			}
		} else {
			// Numbered name: the current number is remembered and the text before '(' becomes the
			// base. It then searches for the largest suffix and adds 1. Copying "Data(2)" with
			// "Data(3)" present gives "Data(4)" with mCurSheetDuplicateNum 2; this branch does not
			// truncate.
			mCurSheetDuplicateNum = mLastDuplicateNum.lastDuplicateNum;

			// 번호를 뗀 시트명
			String pureSheetName = CurSheetName.substring(0, startIndex);
			for (nIndex = 0; nIndex < pPageList.length; nIndex++) {
				if (pPageList[nIndex].toLowerCase().contains(pureSheetName.toLowerCase())) {
					String tempStr = pPageList[nIndex].toLowerCase();

					// 최대 시트 넘버 찾기
					lastDuplicateNum tempLastDuplicateNum = new lastDuplicateNum();
					if (whatIsDuplicateNum(tempStr, tempLastDuplicateNum) == true) {
						if (mLastDuplicateNum.lastDuplicateNum < tempLastDuplicateNum.lastDuplicateNum) {
							mLastDuplicateNum.lastDuplicateNum = tempLastDuplicateNum.lastDuplicateNum;
						}
					}
				}
			}
			mLastDuplicateNum.lastDuplicateNum++;
			DuplicateIndicator = "(" + Integer.toString(mLastDuplicateNum.lastDuplicateNum) + ")";
			return pureSheetName + DuplicateIndicator;
		}
	}

	/**
	 * Parses a trailing "(n)". For "Data(12)" it stores 12 and returns true. "Data()" and
	 * "Data(x)" fail to parse and return false, as does any name without a closing ')'.
	 */
	private boolean whatIsDuplicateNum(String CurSheetName, lastDuplicateNum a_lastDuplicateNum) {
		int nIndex;
		int startIndex = 0;
		int endIndex = 0;
		if (CurSheetName.charAt(CurSheetName.length() - 1) == ')') {
			// 복제된 시트명 accept
			endIndex = CurSheetName.length() - 1;
			for (nIndex = CurSheetName.length() - 1; nIndex >= 0; nIndex--) {
				if (CurSheetName.charAt(nIndex) == '(') {
					startIndex = nIndex;
					break;
				}
			}
		}

		// 판별
		if (startIndex == 0 || endIndex == 0)
			return false;

		String duplicateNumberStr = CurSheetName.substring(startIndex + 1, endIndex);
		boolean bIsNum = false;
		try {
			int duplicateNumberInt = Integer.parseInt(duplicateNumberStr);
			if (duplicateNumberInt >= 0) {
				bIsNum = true;
				a_lastDuplicateNum.lastDuplicateNum = duplicateNumberInt;
			}
		} catch (NumberFormatException nfe) {
			// 괄호 안이 숫자가 아님
		}

		return bIsNum;
	}

	/**
	 * Per-row display state. isRenameMode is changed in place by startRename and endRename;
	 * updateSheetTabItem replaces every instance.
	 */
	private class SheetTabItem {
		public String sheetTabName;
		public boolean isRenameMode;
		public boolean isProtected;
		
		public boolean isPivotInDoc;

		public SheetTabItem(String sheetTabName, boolean isProtected, boolean isPivotInDoc) {
			this.sheetTabName = sheetTabName;
			this.isProtected = isProtected;
			this.isPivotInDoc = isPivotInDoc;
		}
	}

	/**
	 * Rows are the sheets in engine order, each with its sheet index as id, followed by the add
	 * row with ID_SHEET_ADD as id.
	 */
	private class UiSheetTabDataProvider extends AbstractDataProvider {
		ArrayList<AbstractDataProvider.Data> itemArray = new ArrayList<AbstractDataProvider.Data>();
		
		public UiSheetTabDataProvider() {
		}
		
		public void updateSheetTabItem() {
			// Cleared first. If the engine returns no sheet info, the list stays empty, getItem
			// returns null and clicks are ignored.
			itemArray.clear();			
			UserClasses.SheetNameIndexInfo oSheetNameIndexInfo = CoCoreFunctionInterface.getInstance().getSheetInfo();
			if( oSheetNameIndexInfo != null ) {
				
				boolean isPivotTableInDoc = false;
				// The pivot flag is per document and is copied into every row, including the add
				// row.
				if(mActivity instanceof UxSheetEditorActivity) {
					isPivotTableInDoc = ((UxSheetEditorActivity)mActivity).IsPivotTableInDoc();
				}
				
				for (int i = 0; i < oSheetNameIndexInfo.aszSheetNameList.size(); i++) {
					SheetTabItem itme = new SheetTabItem(	
														oSheetNameIndexInfo.aszSheetNameList.get(i), 
														CoCoreFunctionInterface.getInstance().isSheetProtected(i), 
														isPivotTableInDoc
														);
					
					// The id equals the sheet index at rebuild time. After a drag, ids and
					// positions differ until the next rebuild.
					itemArray.add(new UiSheetTabConcreteData(i, itme));
				}
				
				SheetTabItem itme = new SheetTabItem(mActivity.getString(R.string.string_new_sheet), false, isPivotTableInDoc);
				itemArray.add(new UiSheetTabConcreteData(ID_SHEET_ADD, itme));
			}
		}

	    @Override
	    public int getCount() {
	        return itemArray.size();
	    }

	    @Override
	    public Data getItem(int index) {
	    	// Null is returned only for an empty list; any other out-of-range index throws from
	    	// ArrayList.
	    	if(itemArray.size() == 0)
	    		return null;
	    	return itemArray.get(index);
	    }

	    @Override
	    public void moveItem(int fromPosition, int toPosition) {
	        // The engine is moved first, then the local list is mirrored, then the displayed index
	        // is re-read from the engine.
	        if (fromPosition == toPosition) {
	            return;
	        }

	        // 참고: "ADD sheet" 아이템 이동을 할 수 없다
	        if (toPosition >= itemArray.size() - 1) {
	            return;
	        }
			CoCoreFunctionInterface.getInstance().moveSheet(fromPosition, toPosition);

			final Data item = itemArray.get(fromPosition);
			itemArray.remove(fromPosition);
			itemArray.add(toPosition, item);
			mDisplaySheetTab = CoCoreFunctionInterface.getInstance().getCurrentSheetIndex();
	    }

	    @Override
	    public void removeItem(int position) {
	    	// Removes only the local row; the engine is not told.
	    	itemArray.remove(position);
	    }
	}

	/**
	 * Looks up the row's views once. The name view id comes from a library R class.
	 */
	private class SheetTabListItemHolder extends BaseDraggableSwipeableViewItemHolder {
		public EditText editTextView;
		public TextView textView;
		public ImageButton moreButton;
		public ImageView sheetTabLockView;

		public SheetTabListItemHolder(View itemView) {
			super(itemView);
			
			textView     = (TextView)itemView.findViewById(com.facebook.R.id.text);
			editTextView = (EditText)itemView.findViewById(R.id.edit_text);
			moreButton   = (ImageButton)itemView.findViewById(R.id.more_button);
			sheetTabLockView = (ImageView)itemView.findViewById(R.id.sheet_tab_lock);
		}

		@Override
		protected View getDragHandle(View parent) {
			// Looked up on each call from the given parent rather than cached.
			return parent.findViewById(R.id.drag_left_handle);
		}
		
		@Override
		protected int getBackgroundButtonCount() {
			// One background button: the right one shows the overflow icon, and the left has no
			// icon (0).
			return 1;
		}

		@Override
		protected int getBackgroundRightButtonResId() {
			return android.support.design.R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha;
		}

		@Override
		protected int getBackgroundLeftButtonResId() {
			return 0;
		}
	}
	
	private class SheetTabAdapter extends BaseDraggableSwipeableItemAdapter {
		/**
		 * Set when a renaming row is bound and cleared only by clearEditingHolder from endRename.
		 * endRename and onItemViewClicked read its edit field.
		 */
		SheetTabListItemHolder mEditingSheetTabListItemHoler;
		
		public SheetTabAdapter(AbstractDataProvider dataProvider) {
			super(dataProvider);
		}

		@Override
		protected BaseDraggableSwipeableViewItemHolder makeNewViewHolderInstance(View v) {
			return new SheetTabListItemHolder(v);
		}

		@Override
		protected int getViewHolderLayoutId() {
			return R.layout.sheet_bar_list_item;
		}

		@Override
		protected void setupLayout(final BaseDraggableSwipeableViewItemHolder holder, int position, AbstractDataProvider.Data item) {
			final SheetTabListItemHolder convertHolder = (SheetTabListItemHolder)holder;
			SheetTabItem convertItem = (SheetTabItem)((UiSheetTabConcreteData)item).getItem();
			// A row is highlighted when its position equals mDisplaySheetTab.
			holder.mContainer.setSelected(mDisplaySheetTab == position);
			
			if(item.getId() != ID_SHEET_ADD) {
				if(convertItem.isRenameMode){
					convertHolder.editTextView.setText(convertItem.sheetTabName);
					convertHolder.editTextView.setVisibility(View.VISIBLE);					
					convertHolder.textView.setVisibility(View.INVISIBLE);
					
					// Same 31-character cap that makeDuplicateSheetName applies to copy names.
					convertHolder.editTextView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(31) });
					convertHolder.editTextView.requestFocus();
					// Posted so the keyboard opens after this bind pass and the focus request.
					convertHolder.editTextView.post(new Runnable() {
						@Override
						public void run() {
							EditorUtil.showIme(mActivity, convertHolder.editTextView);
						}
					});

					convertHolder.sheetTabLockView.setVisibility(View.GONE);
					mEditingSheetTabListItemHoler = convertHolder;
				} else {
					convertHolder.textView.setText(convertItem.sheetTabName);
					convertHolder.textView.setVisibility(View.VISIBLE);
					convertHolder.editTextView.setVisibility(View.INVISIBLE);
					// The lock shows for protected sheets, and for every sheet when the document
					// contains a pivot table.
					convertHolder.sheetTabLockView.setVisibility(convertItem.isProtected || convertItem.isPivotInDoc ? View.VISIBLE : View.GONE);
					convertHolder.textView.setEnabled(true);
				}
				// Attached in both modes; Enter in the field commits the rename through endRename.
				convertHolder.editTextView.setOnKeyListener(mEditTextKeyListener);
				convertHolder.mContainer.setEnabled(true);
				convertHolder.getDragHandle(convertHolder.mContainer).setVisibility(View.VISIBLE);
				
				if(mItemMoreButtonClickListener != null) {
					convertHolder.moreButton.setVisibility(View.VISIBLE);
					convertHolder.moreButton.setImageDrawable(getTintDrawable(android.support.design.R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha));
					convertHolder.moreButton.setOnClickListener(mItemMoreButtonClickListener);

					// 시트탭의 more버튼은 수식 셀 편집중일때는 비활성화
					boolean enabled = !(((UxSheetEditorActivity)mActivity).isEditingCell() &&  ((UxSheetEditorActivity) mActivity).getFormulaEditText().hasFormula());
					convertHolder.moreButton.setEnabled(enabled);
				}


				/* 시트명 길이가 아이템보다 긴 경우 말줄임을 해야함
				 * 하지만 Code상으로 시트명을 줄이는 코드를 넣는 것은 번거로움으로 TextView의 width을 아이템보다 길지 않도록
				 * LayoutParams의 버그로 measure(0,0)를 하고 직접 width를 구해 TextView의 width를 조절해주기만 함
				 * 시트명을 조절해야하는 경우 Poolicon이나 Lock아이콘 위까지 시트명을 말줄임 하였으면 좋겠으나 
				 * Theme에서 Overflow된 부분은 invisible하게 설정됨.
				 * android:ellipsize="end" 속성도 TextView의 width가 명확할때 될 수 있어서 하지 않음.  
				 * 시트명 길이를 조절해야하는경우 - 긴 시트명
				 */
				
				int tabLockMinimumWidth = mActivity.getResources().getDimensionPixelOffset(R.dimen.sheet_bar_tab_lock_width); 
				int maxTextViewRight;
				
				// Right limit for the name. Before layout (left is 0), it is the screen width
				// minus the measured more button minus the lock width, e.g. 1080 - 144 - 60 = 876.
				// After layout, it is the button's left minus the lock width, only when the lock
				// shows.
				if(convertHolder.moreButton.getLeft() == 0) {
					// measure를 또하는 것은 성능에 영향을 미침으로 1번만 호출함으로써 속도를 높임.
					convertHolder.moreButton.measure(0,0);
					
					Display display = mActivity.getWindowManager().getDefaultDisplay();
					Point size = new Point();
					display.getSize(size);
					
					maxTextViewRight = size.x - convertHolder.moreButton.getMeasuredWidth() - tabLockMinimumWidth;
				}
				else {
					int nLock = (convertItem.isProtected || convertItem.isPivotInDoc) ? tabLockMinimumWidth : 0;
					maxTextViewRight = convertHolder.moreButton.getLeft() - nLock;
				}
				
				int leftHandleWidth;
				// Left offset for the name: before layout, the text's left margin plus the
				// measured drag handle width; after layout, the text view's real left.
				if(convertHolder.textView.getLeft() == 0) {
					// measure를 또하는 것은 성능에 영향을 미침으로 1번만 호출함으로써 속도를 높임.
					convertHolder.mDragHandle.measure(0,0);
					
					leftHandleWidth = ((ViewGroup.MarginLayoutParams)convertHolder.textView.getLayoutParams()).leftMargin 
									+ convertHolder.mDragHandle.getMeasuredWidth();
				}
				else {
					leftHandleWidth = convertHolder.textView.getLeft();
				}
				
				convertHolder.textView.measure(0,0);
				// The natural width is measured unconstrained. With left 100, limit 876 and
				// natural width 900, 1000 > 876, so the width is fixed at 776; otherwise it wraps
				// its content.
				if(convertHolder.textView.getMeasuredWidth() + leftHandleWidth > maxTextViewRight) {
					convertHolder.textView.getLayoutParams().width = maxTextViewRight - leftHandleWidth;
				}
				else {
					convertHolder.textView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
				}
				
				convertHolder.textView.requestLayout();
			}else if(item.getId() == ID_SHEET_ADD) {
				convertHolder.textView.setText(convertItem.sheetTabName);
				convertHolder.textView.setVisibility(View.VISIBLE);
				convertHolder.editTextView.setVisibility(View.INVISIBLE);
				convertHolder.sheetTabLockView.setVisibility(View.GONE);
				convertHolder.moreButton.setVisibility(View.INVISIBLE);
				convertHolder.getDragHandle(convertHolder.mContainer).setVisibility(View.INVISIBLE);
				// Holders are recycled between sheet rows and this row, so the more button's
				// listener from a sheet row is removed here.
				convertHolder.moreButton.setOnClickListener(null);

				// 시트탭 "신규추가"버튼은 셀 편집중일때 비활성화
				boolean enabled = !((UxSheetEditorActivity)mActivity).isEditingCell();
				convertHolder.textView.setEnabled(enabled);
				convertHolder.mContainer.setEnabled(enabled);
			}
		}
		
		public void clearEditingHolder() {
			mEditingSheetTabListItemHoler = null;
		}
		
		public SheetTabListItemHolder getEditingHolder() {
			return mEditingSheetTabListItemHoler;
		}
	}

	/**
	 * Pairs a row id (sheet index or ID_SHEET_ADD) with its SheetTabItem payload.
	 */
	private class UiSheetTabConcreteData<E> extends AbstractDataProvider.Data {
		private long id;
		private E item;

		public UiSheetTabConcreteData(long id, E item) {
			this.id = id;
			this.item = item;
		}

		@Override
		public long getId() {
			return id;
		}
		
		public E getItem() {
			return item;
		}
	}
	

	private void initItemMoreButtonClickListener() {
		mItemMoreButtonClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Commits any rename before the position is read from the clicked view's holder.
				endRename();
				
				// 아이템 포지션 얻기
				int posistion = RecyclerViewAdapterUtils.getViewHolderPosition(v);
				onMoreButtonItemClicked(v, posistion);
			}
		};
	}
	
	private void initEditingModeKeyEventListener() {
		mEditTextKeyListener = new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean handled = false;
				// Only the Enter key-down is consumed; key-up events and other keys go on to the
				// EditText.
				if(event.getAction() == KeyEvent.ACTION_DOWN) {
					if(keyCode == KeyEvent.KEYCODE_ENTER) {
						endRename();
						handled = true;
					}
				}
				return handled;
			}
		};
	}

	@Override
	public String getSheetItemString(int posistion) {
		// The position count includes the add row, so the last position returns the "new sheet"
		// label.
		UiSheetTabConcreteData data = (UiSheetTabConcreteData)dataProvider.getItem(posistion);
		SheetTabItem item = (SheetTabItem)data.getItem();
		
		return item.sheetTabName;
	}

	@Override
	public int getSheetItemCount() {
		// Includes the add row, so this is one more than the number of sheets.
		return dataProvider.getCount();
	}
	
	@Override
	public Handler getHandler() {
		// View.getHandler returns null while mView is not attached to a window.
		return mView.getHandler();
	}

	/**
	 * Commits any rename, tells the engine to display the sheet, records the position and rebinds
	 * through the wrapped adapter.
	 */
	public void setDisplaySheetTab(int posistion) {
		endRename();
		
		CoCoreFunctionInterface.getInstance().setDisplaySheet(posistion);
		mDisplaySheetTab = posistion;
		mSheetTabRecyclerView.getAdapter().notifyDataSetChanged();
	}
	
	
	/* ================================================
	 * Below methods are methods we don't use anymore 
	 * ================================================
	 */
	
	@Override
	@Deprecated
	public void checkSheetItemsScreenOver() {
		
	}

	@Override
	@Deprecated
	public View getNativeView() {
		return null;
	}

	@Override
	@Deprecated
	public void createView() {
		
	}

	@Override
	@Deprecated
	public boolean isRenameMode() {
		return false;
	}

	@Override
	@Deprecated
	public void onLocale() {
		
	}

	@Override
	@Deprecated
	public void setShowPanel(boolean a_bShow) {
		
	}

	@Override
	@Deprecated
	public void show(boolean a_bShow) {

	}

	@Override
	@Deprecated
	public void showAnimation(boolean a_bShow) {

	}

	@Override
	@Deprecated
	public void setSelectedSheet(int a_nIndex) {

	}

	@Override
	@Deprecated
	public void moveSheetbarScroll(int nCurrentPage) {

	}

	@Override
	@Deprecated
	public int getSelectedIndex() {
		return 0;
	}

	@Override
	@Deprecated
	public void setNewSheetBtnEnabled(boolean a_bEnabled) {

	}

	@Override
	@Deprecated
	public void dissmissPopupButton() {

	}

	/**
	 * Resets the formula error info to type 0 with no rect, then redraws the whole surface.
	 */
	@Override
	@Deprecated
	public void initializeSheetCellInfo() {
		
		((UxSheetEditorActivity)mActivity).getObjectHandler().setSheetFormulaErrInfoType(0);
		((UxSheetEditorActivity)mActivity).getObjectHandler().setSheetFormulaErrInfoRect(null);
		
		((UxSheetEditorActivity)mActivity).getSurfaceView().drawAllContents();
	}

	/**
	 * Mutated so tinting does not change other users of the same cached drawable. The overflow
	 * icon is tinted with the colorControlNormal list, the popup background gets a multiply color
	 * filter, and any other id is returned untinted.
	 */
	private Drawable getTintDrawable(int resId) {
		Drawable drawable = ContextCompat.getDrawable(mActivity, resId);
		drawable = drawable.mutate();

		switch(resId) {
		case android.support.design.R.drawable.abc_ic_menu_moreoverflow_mtrl_alpha:
			ColorStateList fabIconTintList = getThemeAttrColorStateList(mActivity, com.facebook.R.attr.colorControlNormal);
			if(fabIconTintList != null) {
				// The wrapped drawable, not the original, carries the tint, so it replaces the
				// local before being returned.
				drawable = DrawableCompat.wrap(drawable);
				DrawableCompat.setTintList(drawable, fabIconTintList);
			}
			break;
		case com.facebook.R.drawable.abc_popup_background_mtrl_mult:
			tintDrawableUsingColorFilter(resId, drawable);
			break;
		}

		return drawable;
	}
	


	/**
	 * Resolves the attribute against the context's theme. getColorStateList can yield null when it
	 * is unset, which getTintDrawable checks; the array is recycled in finally even on return.
	 */
	public ColorStateList getThemeAttrColorStateList(Context context, int attr) {
		int[] TEMP_ARRAY = new int[1];

		TEMP_ARRAY[0] = attr;

		TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
		try {
			// Retrieve a color state list with matching state from the array.
			return a.getColorStateList(0);
		} finally {
			a.recycle();
		}
	}

	private void tintDrawableUsingColorFilter(int resId, Drawable drawable) {
		PorterDuff.Mode tintMode = PorterDuff.Mode.MULTIPLY;
		// The background color multiplies the drawable's pixels.
		int colorAttr = android.R.attr.colorBackground;
		int color = getThemeAttrColor(mActivity, colorAttr);
	
		drawable.setColorFilter(new PorterDuffColorFilter(color, tintMode));
	}

	private int getThemeAttrColor(Context context, int attr) {
		int[] TEMP_ARRAY = new int[1];

		TEMP_ARRAY[0] = attr;

		TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
		try {
			// Falls back to 0 when the theme has no color for the attribute.
			return a.getColor(0, 0);
		} finally {
			a.recycle();
		}
	}
}
