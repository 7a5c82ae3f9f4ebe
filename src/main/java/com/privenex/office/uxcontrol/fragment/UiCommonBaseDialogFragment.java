/*
 * Builds a styled dialog from the subclass's layout, wrapped in a ScrollView unless the subclass
 * opts out. It adds OK and Cancel, plus a neutral button only when a subclass overrides
 * onNeutralButtonClick. onStart sizes the window from a width in dp, or fills the phone screen
 * when asked. As a RibbonCommand, execute records the event and shows the dialog through the
 * navigation controller's activity. Cancel, the back key and an outside touch all end in
 * onCancelButtonClick. A configuration change can dismiss the dialog and show it again, which
 * rebuilds it.
 */
package com.privenex.office.uxcontrol.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;

import com.privenex.akaribbon.rule.RibbonCommand;
import com.privenex.akaribbon.rule.RibbonCommandCategory;
import com.privenex.akaribbon.rule.RibbonCommandEvent;
import com.privenex.akaribbon.rule.RibbonExecuteStatusListener;
import com.privenex.office.common.UxDocViewerBase;
import com.privenex.office.link.R;
import com.privenex.office.uxcontrol.customwidget.StyleableDialog;
import com.privenex.util.DeviceUtil;

/**
 * Base of the editors' dialogs with OK and Cancel (and a neutral button when the dialog handles
 * one). A dialog is also the command of its ribbon unit: running it shows the dialog. Subclasses
 * give the layout, title, width and what the buttons do; OK closes the dialog unless
 * doenButtonClickNotFinish says otherwise.
 */
public class UiCommonBaseDialogFragment extends DialogFragment implements RibbonCommand {

	/**
	 * This is the inflated layout itself, never the ScrollView that may wrap it.
	 */
	protected View mView;
	/** The event this dialog was last run for. */
	protected RibbonCommandEvent mRibbonCommandEvent;

	/**
	 * This must name a layout resource, since onCreateDialog inflates it; the base returns 0.
	 */
	protected int getLayoutId() {
		return 0;
	}

	/**
	 * The dialog's width in dp.
	 */
	protected int getDialogWidth() {
		// onStart turns this into pixels with the display density.
		return 360;
	}

	protected void initLayout(Dialog dialog) {
	}

	protected void onOKButtonClick() {
	}

	protected void onCancelButtonClick() {
	}

	protected void onNeutralButtonClick() {
	}

	protected String getTitleString(Context context) {
		return null;
	}

	protected boolean isShowAsActivityOnPhoneUI() {
		return false;
	}

	public boolean doNotAddScrollView() {
		return false;
	}

	/**
	 * Whether OK leaves the dialog open (while its input is not accepted).
	 */
	public boolean doenButtonClickNotFinish() {
		return false;
	}

	public int getWindowSoftInputMode() {
		return WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
	}

	/**
	 * Whether the dialog is built again when the device turns.
	 */
	protected boolean needReCreateViewOnOrientationChanged() {
		return false;
	}

	private boolean handlesNeutralButton() {
		// Walks from the runtime class up to, but not including, this base and returns true at the
		// first class that declares a no-argument onNeutralButtonClick. For example, with Sub2
		// extends Sub1 extends this base and only Sub1 overriding it, Sub2 misses and Sub1 hits.
		// An instance of the base itself never gets the button.
		for (Class<?> c = getClass(); c != UiCommonBaseDialogFragment.class; c = c.getSuperclass()) {
			try {
				c.getDeclaredMethod("onNeutralButtonClick");
				return true;
			} catch (NoSuchMethodException e) {
			}
		}
		return false;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Context context = getActivity();
		View content = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
		// mView keeps the layout even when it is then wrapped below.
		mView = content;
		if (!doNotAddScrollView()) {
			ScrollView scroll = new ScrollView(context);
			scroll.addView(content);
			content = scroll;
		}
		StyleableDialog.Builder builder = new StyleableDialog.Builder(context).setTitle(getTitleString(context)).setView(content)
				.setPositiveButton(context.getText(R.string.string_common_button_ok), null)
				.setNegativeButton(context.getText(R.string.string_common_button_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						onCancelButtonClick();
					}
				});
		// The neutral button uses the delete string as its label.
		if (handlesNeutralButton()) {
			builder.setNeutralButton(context.getText(R.string.delete), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					onNeutralButtonClick();
				}
			});
		}
		final StyleableDialog dialog = builder.create();
		dialog.getWindow().setSoftInputMode(getWindowSoftInputMode());
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface d) {
				// The OK click is set once the dialog shows, replacing the null listener given to
				// the builder. OK then runs onOKButtonClick and closes the dialog only when
				// doenButtonClickNotFinish returns false.
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onOKButtonClick();
						if (!doenButtonClickNotFinish())
							dismiss();
					}
				});
			}
		});
		// initLayout runs after the buttons and soft input mode are set, before the dialog is
		// returned.
		initLayout(dialog);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null && dialog.getWindow() != null) {
			// On phones a dialog that asks to be shown as its own screen fills the screen.
			if (isShowAsActivityOnPhoneUI() && DeviceUtil.isPhone(getActivity())) {
				dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				return;
			}
			// Converts dp to pixels: 360 dp at density 2.0 gives 720 px, and the height follows
			// the content.
			int width = (int) (getDialogWidth() * getResources().getDisplayMetrics().density);
			dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		// Cancelling, such as with the back key, runs the same handler as the Cancel button.
		onCancelButtonClick();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (needReCreateViewOnOrientationChanged() && getDialog() != null && isAdded()) {
			// The manager is read before dismiss, while the fragment is still added. The same
			// instance is then shown again under its simple class name, so onCreateDialog builds a
			// new dialog.
			android.support.v4.app.FragmentManager manager = getFragmentManager();
			dismiss();
			show(manager, getClass().getSimpleName());
		}
	}

	public void setPositiveButtonEnable(boolean enable) {
		Dialog dialog = getDialog();
		// This does nothing while there is no dialog, the dialog is not a StyleableDialog, or the
		// button is absent.
		if (dialog instanceof StyleableDialog) {
			Button button = ((StyleableDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
			if (button != null)
				button.setEnabled(enable);
		}
	}

	// RibbonCommand ------------------------------------------------------------------------------

	@Override
	public void registerExecuteStatusListener(RibbonExecuteStatusListener listener) {
	}

	@Override
	public void unRegisterExecuteStatusListener(RibbonExecuteStatusListener listener) {
	}

	@Override
	public boolean isEnable(RibbonCommandEvent event) {
		// In a document viewer with a ribbon provider, the provider's activation value decides;
		// otherwise the command is enabled.
		Activity activity = UiNavigationController.getInstance().getActivity();
		if (activity instanceof UxDocViewerBase && ((UxDocViewerBase) activity).getRibbonProvider() != null)
			return ((UxDocViewerBase) activity).getRibbonProvider().getRibbonCommandActValue(event);
		return true;
	}

	@Override
	public String getTitle(RibbonCommandEvent event) {
		Activity activity = UiNavigationController.getInstance().getActivity();
		// There is no title while the navigation controller has no activity.
		return activity == null ? null : getTitleString(activity);
	}

	@Override
	public String getDescription(RibbonCommandEvent event) {
		return null;
	}

	@Override
	public boolean isChecked(RibbonCommandEvent event) {
		return false;
	}

	/**
	 * Shows the dialog in the activity of the navigation controller, unless there is none or the
	 * dialog is already shown.
	 */
	public void show() {
		FragmentActivity activity = UiNavigationController.getInstance().getActivity();
		// isAdded keeps an already shown dialog from being added twice. The tag is the simple
		// class name, as in onConfigurationChanged.
		if (activity != null && !isAdded())
			show(activity.getSupportFragmentManager(), getClass().getSimpleName());
	}

	/** Closes the dialog. */
	public void finish() {
		// Allowing state loss lets the dialog close even after the activity has saved its state.
		dismissAllowingStateLoss();
	}

	@Override
	public boolean execute(RibbonCommandCategory category, RibbonCommandEvent event, Object... args) {
		// The event is kept even when the dialog already shows; that case returns false without
		// showing it again.
		mRibbonCommandEvent = event;
		if (isAdded())
			return false;
		show();
		return true;
	}

	@Override
	public RibbonCommandCategory getCommandCategory(RibbonCommandEvent event) {
		// Dialogs report FUNCTION, while the drop-down fragments report MENU.
		return RibbonCommandCategory.FUNCTION;
	}
}
