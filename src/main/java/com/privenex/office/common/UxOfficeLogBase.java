package com.privenex.office.common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.privenex.office.log.DocumentLogManager;
import com.privenex.office.uxcontrol.accessory.KeyboardHandler;
import com.privenex.office.uxcontrol.accessory.MouseHandler;
import com.privenex.util.DeviceUtil;

import java.util.UUID;

/**
 * Base of every document screen. It knows the device class (phone or tablet) and an id of this
 * editing session, records the document's usage log through DocumentLogManager, and takes the
 * keyboard and mouse input that is not plain typing: shortcut keys and Ctrl+Tab focus groups
 * through KeyboardHandler, the right button and the wheel through MouseHandler. A screen reacts
 * by overriding onShortcutKeyClick, onMouseWheel or onMouseRightButtonClick.
 */
public abstract class UxOfficeLogBase extends AppCompatActivity implements KeyboardHandler.OnShortcutKeyListener,
		MouseHandler.OnMouseRightButtonClickListener, MouseHandler.OnMouseWheelListener {

	protected boolean mIsPhone = false;
	protected boolean mIsTablet = false;
	protected String mEditorId = UUID.randomUUID().toString();
	protected KeyboardHandler m_oKeyboardHandler = null;
	protected MouseHandler m_oMouseHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mIsPhone = DeviceUtil.isPhone(this);
		mIsTablet = DeviceUtil.isTablet(this);
		m_oKeyboardHandler = new KeyboardHandler(this, this);
		m_oMouseHandler = new MouseHandler(this);
		super.onCreate(savedInstanceState);
	}

	public String getEditorId() {
		return mEditorId;
	}

	// ----- keyboard and mouse ------------------------------------------------------------------

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (m_oKeyboardHandler != null && m_oKeyboardHandler.dispatchKeyEvent(event))
			return true;
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		if (event.isFromSource(InputDevice.SOURCE_CLASS_POINTER) && event.getAction() == MotionEvent.ACTION_SCROLL) {
			View target = getCurrentFocus() != null ? getCurrentFocus() : getWindow().getDecorView();
			if (onMouseWheel(target, event.getAxisValue(MotionEvent.AXIS_VSCROLL)))
				return true;
		}
		return super.dispatchGenericMotionEvent(event);
	}

	/** The views, by id, that Ctrl+Tab moves the focus between, in order. */
	public void setCtrlTabGroups(int[] a_aViewIds) {
		m_oKeyboardHandler.setCtrlTabGroups(a_aViewIds);
	}

	public void setOnMouseRightButtonClickListener(View a_oView, MouseHandler.OnMouseRightButtonClickListener a_oListener) {
		m_oMouseHandler.setOnMouseRightButtonClickListener(a_oView, a_oListener);
	}

	/** action is the key action, cmdKey the modifier bits (1 Ctrl, 2 Alt, 4 Shift). */
	@Override
	public boolean onShortcutKeyClick(int action, int cmdKey, int keyCode) {
		return false;
	}

	@Override
	public boolean onMouseWheel(View view, float vscroll) {
		return false;
	}

	@Override
	public boolean onMouseRightButtonClick(View view, float x, float y) {
		return false;
	}

	// ----- usage log ---------------------------------------------------------------------------

	public void recordLoadCompleteLog(String docPage, String docTitle, String docMode, String docId) {
		DocumentLogManager.getInstance().recordLoadCompleteLog(docPage, docTitle, docMode, docId);
	}

	public void recordPageEvent() {
		DocumentLogManager.getInstance().recordPageLog();
	}

	public void recordViewModeChange(int type, boolean isNewFile) {
		DocumentLogManager.getInstance().recordViewModeChange(type, isNewFile);
	}

	public void recordDlgPopUpEvent(String docAction, String eventGA) {
		DocumentLogManager.getInstance().recordDlgPopUpEvent(docAction, eventGA);
	}

	public void recordDlgActionEvent(String docPage, String docTitle, String eventLabel) {
		DocumentLogManager.getInstance().recordDlgActionEvent(docPage, docTitle, eventLabel);
	}

	public void recordPaymentEvent(String docPage, String docTitle, String eventLabel) {
		DocumentLogManager.getInstance().recordPaymentEvent(docPage, docTitle, eventLabel);
	}

	public void recordChromCastLog() {
		DocumentLogManager.getInstance().recordChromCastLog();
	}

	/** Ends the screen; a screen that holds its document itself (a slide show file) closes its log too. */
	public void finish(boolean bOwnDocument) {
		if (bOwnDocument)
			DocumentLogManager.getInstance().recordDocCloseLog();
		super.finish();
	}

	/**
	 * The engine's seek-list answer (the memo text of the pages); a screen that lists it overrides
	 * this, the others take no notice of it.
	 */
	public void OnSeekListResult(int totalPage, int buf_size, String page_memo, int active_page, int total_text_limit) {
	}
}
