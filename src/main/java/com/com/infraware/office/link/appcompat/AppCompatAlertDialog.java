/*
 * Builds an alert dialog's layout in code: a title row with an icon, a scrolling message, a frame
 * for a custom view and a row of three borderless buttons. The content fields hold the state, and
 * invalidate() copies them into the views. Setters called before onCreate therefore only store
 * their values, and those values appear when onCreate calls invalidate(). A button click goes to
 * the listener stored for that button, and the dialog is dismissed unless that listener returns
 * true. The Builder collects the same values and copies them into a new dialog's fields in
 * create().
 */
package com.com.infraware.office.link.appcompat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * An alert dialog whose title, message, custom view and buttons may change while it shows
 * (invalidate() applies the changes), and whose button listeners return whether the dialog
 * stays open.
 */
public class AppCompatAlertDialog extends AppCompatDialog implements AppCompatDialogInterface {

	/**
	 * Content state, kept even while no views exist; the view fields below stay null until
	 * onCreate.
	 */
	private CharSequence mTitle;
	private int mIconId;
	private CharSequence mMessage;
	private View mView;
	/**
	 * Indexed through index(which): 0 positive, 1 negative, 2 neutral; the listener array uses the
	 * same slots.
	 */
	private final CharSequence[] mButtonTexts = new CharSequence[3];
	private final AppCompatOnClickListener[] mButtonListeners = new AppCompatOnClickListener[3];

	private TextView mTitleView;
	private ImageView mIconView;
	private View mTitlePanel;
	private TextView mMessageView;
	private ScrollView mMessagePanel;
	private FrameLayout mCustomPanel;
	private LinearLayout mButtonPanel;
	private final Button[] mButtons = new Button[3];

	public AppCompatAlertDialog(Context context) {
		this(context, 0);
	}

	public AppCompatAlertDialog(Context context, int theme) {
		super(context, theme);
		// The dialog draws its own title row, so the window title is turned off here, in the
		// constructor, because window features must be requested before any content is set.
		supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
	}

	// BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2, BUTTON_NEUTRAL -3 as index 0, 1, 2
	private static int index(int which) {
		// Any other value of which gives an index outside 0..2, e.g. 0 gives -1, and the array
		// access then throws ArrayIndexOutOfBoundsException.
		return -1 - which;
	}

	private int dp(int value) {
		// Converts dp to pixels for the current display; e.g. 24 dp at density 2.0 gives 48 px,
		// with any fraction dropped by the cast.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Context context = getContext();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(dp(24), dp(20), dp(24), dp(8));

		LinearLayout titlePanel = new LinearLayout(context);
		titlePanel.setGravity(Gravity.CENTER_VERTICAL);
		mIconView = new ImageView(context);
		titlePanel.addView(mIconView, new LinearLayout.LayoutParams(dp(32), dp(32)));
		mTitleView = new TextView(context);
		mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		mTitleView.setPadding(dp(8), 0, 0, dp(12));
		titlePanel.addView(mTitleView);
		mTitlePanel = titlePanel;
		root.addView(titlePanel);

		mMessagePanel = new ScrollView(context);
		mMessageView = new TextView(context);
		mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		mMessagePanel.addView(mMessageView);
		// Height 0 with weight 1 lets the message take only the space the other rows leave and
		// scroll inside it, so a long message does not push the buttons out of the dialog.
		root.addView(mMessagePanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

		mCustomPanel = new FrameLayout(context);
		root.addView(mCustomPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		mButtonPanel = new LinearLayout(context);
		mButtonPanel.setGravity(Gravity.END);
		// neutral at the start, then negative and positive
		int[] order = {DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE};
		// Each button is stored at its which-index, so getButton and invalidate find it regardless
		// of the order in the row.
		for (final int which : order) {
			Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so a setButton call after creation
					// changes what the click does.
					AppCompatOnClickListener listener = mButtonListeners[index(which)];
					// A missing listener counts as false, so a button without one just dismisses
					// the dialog.
					boolean keepOpen = listener != null && listener.onClick(AppCompatAlertDialog.this, which);
					if (!keepOpen)
						dismiss();
				}
			});
			mButtons[index(which)] = button;
			mButtonPanel.addView(button);
		}
		root.addView(mButtonPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		setContentView(root);
		// Shows the values stored before creation, such as the ones the Builder copied in.
		invalidate();
	}

	/**
	 * Shows the current title, message, custom view and buttons.
	 */
	public void invalidate() {
		// Before onCreate the views do not exist; the stored values are applied later by the call
		// at the end of onCreate.
		if (mTitleView == null)
			return;
		mTitleView.setText(mTitle);
		// An icon id of 0 or less hides the icon. The whole title row is hidden only when there is
		// neither title text nor an icon.
		mIconView.setVisibility(mIconId > 0 ? View.VISIBLE : View.GONE);
		if (mIconId > 0)
			mIconView.setImageResource(mIconId);
		mTitlePanel.setVisibility(TextUtils.isEmpty(mTitle) && mIconId <= 0 ? View.GONE : View.VISIBLE);
		mMessageView.setText(mMessage);
		mMessagePanel.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
		// The panel is rebuilt only when its child is not mView, so repeated calls leave the same
		// view in place. A view still attached elsewhere is detached first, because addView throws
		// for a child that already has a parent.
		if (mCustomPanel.getChildCount() == 0 || mCustomPanel.getChildAt(0) != mView) {
			mCustomPanel.removeAllViews();
			if (mView != null) {
				if (mView.getParent() instanceof ViewGroup)
					((ViewGroup) mView.getParent()).removeView(mView);
				mCustomPanel.addView(mView);
			}
		}
		mCustomPanel.setVisibility(mView == null ? View.GONE : View.VISIBLE);
		boolean anyButton = false;
		// A button shows only when its text is non-empty, and the whole row hides when none of
		// them shows.
		for (int i = 0; i < 3; i++) {
			mButtons[i].setText(mButtonTexts[i]);
			boolean shown = !TextUtils.isEmpty(mButtonTexts[i]);
			mButtons[i].setVisibility(shown ? View.VISIBLE : View.GONE);
			anyButton |= shown;
		}
		mButtonPanel.setVisibility(anyButton ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTitle(CharSequence title) {
		mTitle = title;
		invalidate();
	}

	@Override
	public void setTitle(int titleId) {
		// Resolves the string resource and goes through setTitle(CharSequence), so the stored
		// title and the shown one stay the same.
		setTitle(getContext().getText(titleId));
	}

	public void setIcon(int iconId) {
		mIconId = iconId;
		invalidate();
	}

	public void setMessage(CharSequence message) {
		mMessage = message;
		invalidate();
	}

	public void setView(View view) {
		mView = view;
		invalidate();
	}

	public void setButton(int whichButton, CharSequence text, AppCompatOnClickListener listener) {
		// whichButton must be one of the DialogInterface.BUTTON_ constants. The text and listener
		// replace any earlier ones in that slot, and null or empty text hides the button.
		mButtonTexts[index(whichButton)] = text;
		mButtonListeners[index(whichButton)] = listener;
		invalidate();
	}

	/**
	 * The button, or null before the dialog is created.
	 */
	public Button getButton(int whichButton) {
		return mButtons[index(whichButton)];
	}

	/**
	 * Collects the dialog's content and its cancelable flag. Nothing is created until create(),
	 * and each create() makes a new dialog from the same values.
	 */
	public static class Builder {
		private final Context mContext;
		private final int mTheme;
		private CharSequence mTitle;
		private int mIconId;
		private CharSequence mMessage;
		private View mView;
		/**
		 * Cancelable unless the caller turns it off.
		 */
		private boolean mCancelable = true;
		private final CharSequence[] mTexts = new CharSequence[3];
		private final AppCompatOnClickListener[] mListeners = new AppCompatOnClickListener[3];

		public Builder(Context context) {
			this(context, 0);
		}

		public Builder(Context context, int theme) {
			mContext = context;
			mTheme = theme;
		}

		public Builder setTitle(CharSequence title) { mTitle = title; return this; }
		public Builder setTitle(int titleId) { return setTitle(mContext.getText(titleId)); }
		public Builder setIcon(int iconId) { mIconId = iconId; return this; }
		public Builder setMessage(CharSequence message) { mMessage = message; return this; }
		public Builder setMessage(int messageId) { return setMessage(mContext.getText(messageId)); }
		public Builder setView(View view) { mView = view; return this; }
		public Builder setCancelable(boolean cancelable) { mCancelable = cancelable; return this; }

		private Builder setButton(int which, CharSequence text, AppCompatOnClickListener listener) {
			mTexts[index(which)] = text;
			mListeners[index(which)] = listener;
			return this;
		}

		public Builder setPositiveButton(CharSequence text, AppCompatOnClickListener listener) {
			return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
		}
		public Builder setPositiveButton(int textId, AppCompatOnClickListener listener) {
			return setPositiveButton(mContext.getText(textId), listener);
		}
		public Builder setNegativeButton(CharSequence text, AppCompatOnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
		}
		public Builder setNegativeButton(int textId, AppCompatOnClickListener listener) {
			return setNegativeButton(mContext.getText(textId), listener);
		}
		public Builder setNeutralButton(CharSequence text, AppCompatOnClickListener listener) {
			return setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
		}
		public Builder setNeutralButton(int textId, AppCompatOnClickListener listener) {
			return setNeutralButton(mContext.getText(textId), listener);
		}

		public AppCompatAlertDialog create() {
			// The values go straight into the dialog's fields and reach the views when onCreate
			// calls invalidate(). The arrays are copied slot by slot, so later changes to the
			// Builder do not reach this dialog.
			AppCompatAlertDialog dialog = new AppCompatAlertDialog(mContext, mTheme);
			dialog.mTitle = mTitle;
			dialog.mIconId = mIconId;
			dialog.mMessage = mMessage;
			dialog.mView = mView;
			for (int i = 0; i < 3; i++) {
				dialog.mButtonTexts[i] = mTexts[i];
				dialog.mButtonListeners[i] = mListeners[i];
			}
			dialog.setCancelable(mCancelable);
			return dialog;
		}

		public AppCompatAlertDialog show() {
			AppCompatAlertDialog dialog = create();
			// Showing the dialog for the first time runs onCreate, which builds the views and
			// fills them from the copied fields.
			dialog.show();
			return dialog;
		}
	}
}
