/*
 * Asks for a document password in an AlertDialog and reports the outcome through
 * OnPasswordAskedDialogListener. The constructor inflates the layout and builds the dialog through
 * DlgFactory. init() then wires the text watcher and the IME Done action, the window's soft-input
 * mode is recorded, and show and cancel listeners are attached. show() displays the dialog with OK
 * enabled only when the field has text. A button click forwards the entered text or a cancel to
 * the listener, and dismiss() restores the recorded soft-input mode. The Back/cancel path and
 * cancel() call the listener directly, so setOnPasswordEnterListener needs to run before the
 * dialog is shown.
 */
package com.privenex.office.uxcontrol.uicontrol;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.common.dialog.DialogListener;
import com.privenex.common.dialog.DlgFactory;
import com.privenex.office.link.R;
import com.privenex.util.EditorUtil;

public class UiPasswordProtectedDialog
{
    public interface OnPasswordAskedDialogListener
    {
        public void onPasswordEntered(String a_oPassword);
        public void onCanceled();
    }
    
	/**
	 * When true, init() puts the incorrect-password error on the field as soon as the dialog is
	 * built.
	 */
	private boolean 				mRetry			= false;
	private OnPasswordAskedDialogListener 	mOnPasswordAskedListener;
	/**
	 * This is the soft-input mode the window had after init(), before any showing; dismiss()
	 * writes it back.
	 */
	final private int	    		mSoftInputMode;
	private TextView				mTextView;
	private AlertDialog 	 		mDialog;
	private EditText	     		mEditText;

	public UiPasswordProtectedDialog(final Context context, boolean retry)
    {
	    mRetry = retry;
		final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View rootView = inflater.inflate(R.layout.frame_fragment_filemanager_password_protected, null);
		mEditText = (EditText)rootView.findViewById(R.id.password);
		mTextView = (TextView)rootView.findViewById(R.id.readonlyTextview);
		String errMsg = context.getString(R.string.string_read_password_doc_readonly);
		mTextView.setText(errMsg);
		mDialog = (AlertDialog) DlgFactory.createDefaultDialogWithView(	context							,
																		context.getResources().getString(R.string.string_filemanager_accountadd_password),
																		0												,
																		null											,
																		context.getResources().getString(android.R.string.ok)		,
																		context.getResources().getString(android.R.string.cancel)	,
																		null											,
																		rootView										,
																		true											,
																		new DialogListener()
		{
			@Override
            public void onClickDialogItem(boolean i_bPositive, boolean i_bNegative, boolean i_bNeutral, int position)
			{
			    // With no listener set, either button only closes the dialog.
			    if(mOnPasswordAskedListener == null)
			        dismiss();
			    else
	            {
    				// The neutral button is passed as null to the factory, so a click here is
    				// either positive or negative.
    				if(i_bPositive)
    				{
    					final String password = mEditText.getText().toString();
    					mOnPasswordAskedListener.onPasswordEntered(password);
    				}
    				else if(i_bNegative)
    				{
    					mOnPasswordAskedListener.onCanceled();
    				}
    				dismiss();
	            }
            }
		});

		// init() must run after mDialog exists, because it sets the title on the dialog and its
		// listeners reach into it.
		init();

		mSoftInputMode = mDialog.getWindow().getAttributes().softInputMode;
		mDialog.setOnShowListener(new DialogInterface.OnShowListener()
		{
			@Override
			public void onShow(DialogInterface dialog)
			{
				// Each time the dialog appears, the field takes focus and the soft keyboard is
				// raised for it.
				mEditText.requestFocus();
				EditorUtil.showIme(context, mEditText);
			}
		});
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
		{
			@Override
            public void onCancel(DialogInterface dialog)
            {
			    // This path covers Back or an outside touch, which cancel the dialog without going
			    // through the button listener.
			    mOnPasswordAskedListener.onCanceled();
            }
		});
    }
	
	public void dismiss()
	{
	    mDialog.getWindow().setSoftInputMode(mSoftInputMode); 
	    mDialog.dismiss();
	}
	
	public void cancel()
	{
	    // As the Cancel button does: the listener is notified once, then the dialog is dismissed
	    // (a cancel of the dialog would fire onCanceled a second time through its cancel listener).
	    mOnPasswordAskedListener.onCanceled();
	    dismiss();
	}
	
	public boolean isShowing()
	{
	    return mDialog.isShowing();
	}

	public void show()
	{
	    mDialog.show();
	    // AlertDialog creates its buttons only when shown, so OK's enabled state is set here; for
	    // example, an empty field at first show leaves OK disabled.
	    mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(mEditText.getText().length()>0);
	}

	private void init()
	{
		mDialog.setTitle(R.string.string_filemanager_accountadd_password);
		TextWatcher textWatcher = new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
			{
			}
			
			@Override
			public void afterTextChanged(Editable arg0)
			{
				// Any edit clears the retry error, so the incorrect-password message disappears
				// once the user starts typing again.
				mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(arg0!=null && arg0.length()>0);
				mEditText.setError(null);
			}
		};
		
		if(mRetry){
		    mEditText.setError(mDialog.getContext().getResources().getString(R.string.incorrect_password_message));
		}
		mEditText.addTextChangedListener(textWatcher);
		mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean handled = false;
				// Done on the soft keyboard triggers the OK button, so it reaches the listener
				// through the same click path.
				if(actionId == EditorInfo.IME_ACTION_DONE)
				{
					mDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
					handled = true;
				}
				return handled;
			}
		});
	}
	
	public void setOnPasswordEnterListener(OnPasswordAskedDialogListener onPasswordEnterListener)
	{
	    mOnPasswordAskedListener = onPasswordEnterListener;
	}

	/**
	 * This re-reads the title, message and button labels for the current locale; getButton needs
	 * the dialog to have been shown already.
	 */
	public void onLocale()
	{
		mDialog.setTitle(R.string.string_filemanager_accountadd_password);
		String errMsg = mDialog.getContext().getString(R.string.string_read_password_doc_readonly);
		mTextView.setText(errMsg);
		mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(android.R.string.ok);
		mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText(android.R.string.cancel);
	}

	/**
	 * Passing false leaves any error already on the field unchanged.
	 */
	public void reTry(boolean re){
	    if(re)
	        mEditText.setError(mDialog.getContext().getResources().getString(R.string.incorrect_password_message));
	}
}
