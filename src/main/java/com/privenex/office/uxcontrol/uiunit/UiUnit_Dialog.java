/*
 * Wraps an AlertDialog as a UI unit and turns its button presses and its cancel into dialog
 * commands for the listeners. Button texts and enabled states are stored by button constant,
 * because the real buttons exist only once the dialog is created; onShow applies the stored
 * states. The click handlers are replaced in onShow, so the platform's automatic close after a
 * press never runs and onButtonClick alone decides whether the dialog hides.
 */
package com.privenex.office.uxcontrol.uiunit;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;

import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitCommand;
import com.privenex.office.uxcontrol.uiunit.UiEnum.EUnitStyle;

/**
 * A dialog unit on an AlertDialog. A button sends eUC_DialogPositiveDismiss, ...NeutralDismiss or
 * ...NegativeDismiss to the listeners; the neutral and negative buttons also close the dialog,
 * while the positive one leaves closing to its listener.
 */
public class UiUnit_Dialog extends UiUnitView {

	protected final EUnitStyle m_eStyle;
	protected final AlertDialog m_oDialog;
	/**
	 * Texts set through setButton, kept by button constant so that updateButtonDefaultTitle can
	 * restore them.
	 */
	private final SparseArray<CharSequence> m_oDefaultTitles = new SparseArray<CharSequence>();
	/**
	 * A button with no entry counts as enabled, because get(nWhich, true) defaults to true.
	 */
	private final SparseBooleanArray m_oButtonEnabled = new SparseBooleanArray();

	public UiUnit_Dialog(Context a_oContext, int a_nThemeResId, EUnitStyle a_eStyle) {
		super(a_oContext);
		m_eStyle = a_eStyle;
		m_oDialog = new AlertDialog.Builder(a_oContext, a_nThemeResId).create();
		m_oDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				// Replacing the view click listener bypasses AlertDialog's own handler, which
				// would dismiss the dialog after every press.
				for (final int nWhich : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE }) {
					Button oButton = m_oDialog.getButton(nWhich);
					// getButton gives null for a button that was never set, so such a button gets
					// no handler.
					if (oButton == null)
						continue;
					// For example, setButtonEnabled(BUTTON_POSITIVE, false) before show() leaves
					// the positive button disabled when it appears.
					oButton.setEnabled(m_oButtonEnabled.get(nWhich, true));
					oButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							onButtonClick(nWhich);
						}
					});
				}
			}
		});
		m_oDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Back or an outside touch sends the same command as the negative button, but
				// through cancel, which is already closing the dialog.
				onDialogCanceled();
			}
		});
	}

	public void setButton(int a_nWhich, int a_nTextResId) {
		setButton(a_nWhich, m_oContext.getText(a_nTextResId));
	}

	public void setButton(int a_nWhich, CharSequence a_strText) {
		m_oDefaultTitles.put(a_nWhich, a_strText);
		// The listener is null because clicks are wired in onShow instead.
		m_oDialog.setButton(a_nWhich, a_strText, (DialogInterface.OnClickListener) null);
	}

	/**
	 * Changes the text of a button that the style gave the dialog.
	 */
	public void setButtonText(int a_nWhich, CharSequence a_strText) {
		// Before the dialog is created there is no button, so the text is set as a new button;
		// that text is not stored as a default and is not restored later.
		Button oButton = m_oDialog.getButton(a_nWhich);
		if (oButton != null)
			oButton.setText(a_strText);
		else
			m_oDialog.setButton(a_nWhich, a_strText, (DialogInterface.OnClickListener) null);
	}

	/**
	 * Puts back the texts the buttons were created with.
	 */
	public void updateButtonDefaultTitle() {
		for (int i = 0; i < m_oDefaultTitles.size(); i++)
			setButtonText(m_oDefaultTitles.keyAt(i), m_oDefaultTitles.valueAt(i));
	}

	public void setButtonEnabled(int a_nWhich, boolean a_bEnabled) {
		// Stored first so that the next onShow applies it again.
		m_oButtonEnabled.put(a_nWhich, a_bEnabled);
		Button oButton = m_oDialog.getButton(a_nWhich);
		if (oButton != null)
			oButton.setEnabled(a_bEnabled);
	}

	/**
	 * Sets the content view; the dialog is created here so that the view has its parent.
	 */
	@Override
	public void setNativeView(View a_oView) {
		super.setNativeView(a_oView);
		m_oDialog.setView(a_oView);
		// After create(), getButton returns the real buttons, so setButtonText and
		// setButtonEnabled act on them directly.
		m_oDialog.create();
	}

	public void setTitle(CharSequence a_strTitle) {
		m_oDialog.setTitle(a_strTitle);
	}

	public void setTitle(int a_nTitleResId) {
		m_oDialog.setTitle(a_nTitleResId);
	}

	public Dialog getNativeDialog() {
		return m_oDialog;
	}

	public EUnitStyle getStyle() {
		return m_eStyle;
	}

	@Override
	public void show(boolean a_bShow) {
		if (a_bShow) {
			if (!m_oDialog.isShowing())
				m_oDialog.show();
		} else if (m_oDialog.isShowing()) {
			m_oDialog.dismiss();
		}
	}

	@Override
	public boolean isVisible() {
		return m_oDialog.isShowing();
	}

	protected void onButtonClick(int a_nWhich) {
		switch (a_nWhich) {
		case DialogInterface.BUTTON_POSITIVE:
			// The positive button does not hide the dialog, so its listener must call show(false)
			// when the input is accepted.
			onCommand(this, EUnitCommand.eUC_DialogPositiveDismiss);
			break;
		case DialogInterface.BUTTON_NEUTRAL:
			// The dialog hides before the listeners run, so they already see isVisible() as false.
			show(false);
			onCommand(this, EUnitCommand.eUC_DialogNeutralDismiss);
			break;
		// This covers BUTTON_NEGATIVE and any other value passed in.
		default:
			show(false);
			onCommand(this, EUnitCommand.eUC_DialogNegativeDismiss);
			break;
		}
	}

	protected void onDialogCanceled() {
		onCommand(this, EUnitCommand.eUC_DialogNegativeDismiss);
	}
}
