/*
 * A UiUnit_Dialog whose createView sets the title, the message and the OK, No and Cancel buttons
 * its style calls for. A static set of title-plus-message keys keeps the same text from showing in
 * two dialogs at once: show(true) adds the key and show(false) removes it. Each button, and a
 * cancel by back or an outside touch, first closes the dialog and then sends its configured
 * command and value through onCommand. Commands and values can be changed at any time before the
 * press, and values start at 0.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.content.Context;
import android.content.DialogInterface;

import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle;
import com.privenex.office.uxcontrol.uiunit.UiUnit_Dialog;

import java.util.HashSet;

/**
 * A message dialog with the buttons of its style. Every button closes it and sends the command set
 * for that button (by default eUC_DialogPositiveDismiss, ...NeutralDismiss, ...NegativeDismiss) with
 * its value; eUC_None sends nothing. While a dialog shows a message, the same message is not shown
 * twice.
 */
public class UiMessageDialog extends UiUnit_Dialog {

	/**
	 * Keys of the messages now on screen, shared by every instance. It is a plain HashSet, so all
	 * use must stay on one thread.
	 */
	private static final HashSet<String> s_oShowing = new HashSet<String>();

	private String m_strTitle;
	private String m_strMessage;
	/**
	 * The key this dialog added, or null, so that clearDuplication removes only this dialog's own
	 * entry.
	 */
	private String m_strShownKey;

	private EUnitCommand m_ePositiveCommand = EUnitCommand.eUC_DialogPositiveDismiss;
	private EUnitCommand m_eNeutralCommand = EUnitCommand.eUC_DialogNeutralDismiss;
	private EUnitCommand m_eNegativeCommand = EUnitCommand.eUC_DialogNegativeDismiss;
	/**
	 * Null means a cancel falls back to the negative command.
	 */
	private EUnitCommand m_eCancelCommand = null;
	private int m_nPositiveValue, m_nNeutralValue, m_nNegativeValue, m_nCancelValue;

	public UiMessageDialog(Context a_oContext, String a_strTitle, String a_strMessage, EUnitStyle a_eStyle) {
		super(a_oContext, 0, a_eStyle);
		m_strTitle = a_strTitle;
		m_strMessage = a_strMessage;
	}

	public UiMessageDialog(Context a_oContext, CharSequence a_strTitle, CharSequence a_strMessage, EUnitStyle a_eStyle) {
		// A null title or message stays null rather than becoming the text "null".
		this(a_oContext, a_strTitle == null ? null : a_strTitle.toString(), a_strMessage == null ? null : a_strMessage.toString(), a_eStyle);
	}

	/**
	 * Builds the dialog: title, message and the buttons of the style.
	 */
	public void createView() {
		// A null or empty title is skipped.
		if (m_strTitle != null && m_strTitle.length() > 0)
			m_oDialog.setTitle(m_strTitle);
		m_oDialog.setMessage(m_strMessage);
		switch (m_eStyle) {
		case eUS_Dialog3Button:
			setButton(DialogInterface.BUTTON_POSITIVE, R.string.string_common_button_ok);
			// The neutral button carries the "no" text and sends the neutral command.
			setButton(DialogInterface.BUTTON_NEUTRAL, R.string.string_common_button_no);
			setButton(DialogInterface.BUTTON_NEGATIVE, R.string.string_common_button_cancel);
			break;
		case eUS_Dialog2Button:
			setButton(DialogInterface.BUTTON_POSITIVE, R.string.string_common_button_ok);
			setButton(DialogInterface.BUTTON_NEGATIVE, R.string.string_common_button_cancel);
			break;
		case eUS_Dialog1Button:
			setButton(DialogInterface.BUTTON_POSITIVE, R.string.string_common_button_ok);
			break;
		case eUS_Dialog1CancelButton:
			setButton(DialogInterface.BUTTON_NEGATIVE, R.string.string_common_button_cancel);
			break;
		default:
			break;
		}
	}

	@Override
	public void setTitle(CharSequence a_strTitle) {
		// Kept so that the duplicate key uses the current title.
		m_strTitle = a_strTitle == null ? null : a_strTitle.toString();
		super.setTitle(a_strTitle);
	}

	public void setTextMessage(String a_strMessage) {
		// Changes the key used by the next show, but not the key a dialog already showing has
		// added.
		m_strMessage = a_strMessage;
		m_oDialog.setMessage(a_strMessage);
	}

	public void setPositiveText(int a_nTextResId) {
		setButtonText(DialogInterface.BUTTON_POSITIVE, m_oContext.getText(a_nTextResId));
	}

	public void setNeutralText(int a_nTextResId) {
		setButtonText(DialogInterface.BUTTON_NEUTRAL, m_oContext.getText(a_nTextResId));
	}

	public void setNegativeText(int a_nTextResId) {
		setButtonText(DialogInterface.BUTTON_NEGATIVE, m_oContext.getText(a_nTextResId));
	}

	public void setPositiveDismissCommand(EUnitCommand a_eCommand, int a_nValue) {
		m_ePositiveCommand = a_eCommand;
		m_nPositiveValue = a_nValue;
	}

	public void setNeutralDismissCommand(EUnitCommand a_eCommand, int a_nValue) {
		m_eNeutralCommand = a_eCommand;
		m_nNeutralValue = a_nValue;
	}

	public void setNegativeDismissCommand(EUnitCommand a_eCommand, int a_nValue) {
		m_eNegativeCommand = a_eCommand;
		m_nNegativeValue = a_nValue;
	}

	/**
	 * Command for back or a touch outside; without one the negative command is sent.
	 */
	public void setCancelDismissCommand(EUnitCommand a_eCommand, int a_nValue) {
		m_eCancelCommand = a_eCommand;
		m_nCancelValue = a_nValue;
	}

	public boolean isVisiable() {
		return isVisible();
	}

	/**
	 * Forgets that this dialog's message is showing, so that the next show is not skipped.
	 */
	public void clearDuplication() {
		if (m_strShownKey != null) {
			s_oShowing.remove(m_strShownKey);
			m_strShownKey = null;
		}
	}

	@Override
	public void show(boolean a_bShow) {
		if (a_bShow) {
			// Already visible, so there is nothing to add.
			if (isVisible())
				return;
			// A null title or message becomes the text "null" in the key. For example, a null
			// title with the message "Saved" gives "null\nSaved", and two dialogs with that pair
			// cannot show together.
			String strKey = m_strTitle + "\n" + m_strMessage;
			// When another dialog holds the key, this one is skipped silently and stays hidden.
			if (s_oShowing.contains(strKey))
				return;
			s_oShowing.add(strKey);
			m_strShownKey = strKey;
			super.show(true);
		} else {
			// The key is released before hiding, so the same message can be shown again at once.
			clearDuplication();
			super.show(false);
		}
	}

	private void dismissWith(EUnitCommand a_eCommand, int a_nValue) {
		// Hidden first, so a handler that shows a new dialog with the same text is not blocked.
		show(false);
		// A null command or eUC_None closes the dialog without sending anything.
		if (a_eCommand != null && a_eCommand != EUnitCommand.eUC_None)
			onCommand(this, a_eCommand, a_nValue);
	}

	@Override
	protected void onButtonClick(int a_nWhich) {
		switch (a_nWhich) {
		case DialogInterface.BUTTON_POSITIVE:
			dismissWith(m_ePositiveCommand, m_nPositiveValue);
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			dismissWith(m_eNeutralCommand, m_nNeutralValue);
			break;
		// Any other button id, including the negative one, sends the negative command.
		default:
			dismissWith(m_eNegativeCommand, m_nNegativeValue);
			break;
		}
	}

	@Override
	protected void onDialogCanceled() {
		if (m_eCancelCommand != null)
			dismissWith(m_eCancelCommand, m_nCancelValue);
		else
			dismissWith(m_eNegativeCommand, m_nNegativeValue);
	}
}
