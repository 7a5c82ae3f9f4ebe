/*
 * Lets the user add a contact by e-mail through an edit-text preference dialog. When the dialog's
 * field is attached, this class sets up e-mail input and a watcher that enables the positive
 * button only for an acceptable address, then logs a page-create event. Pressing the positive
 * button registers this object with the friend operator singleton and requests the add. The
 * operator's start and finish events show a progress dialog, then hide it and toast success, and
 * the callback is removed at finish. showDialog checks the service connection first and shows an
 * error toast instead of the dialog when it fails.
 */
package com.privenex.service.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.privenex.CommonContext;
import com.privenex.common.kinsis.PoKinesisManager;
import com.privenex.common.kinsis.data.PoKinesisLogData;
import com.privenex.common.polink.PoLinkUserInfo;
import com.privenex.filemanager.polink.database.PoLinkContactDBManager;
import com.privenex.filemanager.polink.friend.PoFriendOperator;
import com.privenex.office.link.R;
import com.privenex.util.PoLinkServiceUtil;
import com.privenex.util.StringUtil;

public class PrefAddPeople extends EditTextPreference implements PoFriendOperator.PoFriendOperatorCallback {

    public PrefAddPeople(Context context) {
        super(context);
    }
    public PrefAddPeople(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public PrefAddPeople(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /*************************************************************************************************
     *
     * CallBack Event
     *
     **************************************************************************************************/
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();

        // Unregisters from the singleton so it stops calling back once the activity is gone, even
        // if no finish event ever arrived.
        PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
    }

    private ProgressDialog mProgress;
    private EditText mEmailEditText;

    @Override
    public void onAddEditTextToDialogView(View dialogView, EditText editText) {
        super.onAddEditTextToDialogView(dialogView, editText);

        SharedPreferences oPref = PreferenceManager.getDefaultSharedPreferences(CommonContext.getApplicationContext());
        // Deletes that key from the default shared preferences each time the dialog view is built;
        // commit writes synchronously before the field is configured.
        oPref.edit().remove("keyAddressBookAddPeople").commit();

        mEmailEditText = editText;
        mEmailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // Clears any error left over from an earlier showing of the dialog.
        mEmailEditText.setError(null);

        mEmailEditText.setHint(R.string.inputValidEmailForm);
        mEmailEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher can fire while no dialog exists, so it bails out rather than cast a
                // null dialog.
                if(getDialog() == null || mEmailEditText == null) {
                    return;
                }

                AlertDialog dialog = (AlertDialog)getDialog();
                String email = s.toString().trim();
                // The checks run in order: format, then own address, then existing contact. A
                // badly formed address only disables the button without showing an error, so
                // partial typing is not flagged. The own-address test is an exact, case-sensitive
                // match on the trimmed text.
                if(StringUtil.isValidEmail(email) == false) {
                    mEmailEditText.setError(null);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else if(PoLinkUserInfo.getInstance().getUserData().getEmail().equals(email)) {
                    mEmailEditText.setError(getContext().getString(R.string.people_list_my_email));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else if(PoLinkContactDBManager.getInstance(getContext()).isExistLocalData(email)) {
                    // 이미 친구로 등록되어 있음
                    mEmailEditText.setError(getContext().getString(R.string.existingPeople));
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                } else {
                    mEmailEditText.setError(null);
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });

        PoKinesisLogData logdata = new PoKinesisLogData();
        logdata.updatePageCreateLog("Setting", "ContactAdd");
        PoKinesisManager.getInstance().recordKinesisLog(logdata.makeKinesisLogJson());
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(which == DialogInterface.BUTTON_POSITIVE) {
            // Registering only on confirm means operator events reach this object only after a
            // request made from this dialog.
            PoFriendOperator.getInstance().addPoFriendOperatorCallback(this);

            // Trimmed the same way as in the watcher, so the value requested is the value that was
            // validated.
            String email = getEditText().getText().toString().trim();
            PoFriendOperator.getInstance().requestAddFriendByEmail(email);
        }
    }

    @Override
    public void onFriendEventStart(int eventType) {

        if(getContext() == null) {
            return;
        }

        // Hides a still-visible progress dialog before replacing the reference with a new one.
        if(mProgress != null && mProgress.isShowing()) {
            mProgress.hide();
        }

        try {
            mProgress = new ProgressDialog(getContext(), 3);
            mProgress.setTitle(R.string.addPeople);
            mProgress.setMessage(getContext().getString(R.string.addPeople));
            mProgress.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFriendAdd() {
    }

    @Override
    public void onFriendEventFinish() {
        // A null progress dialog means no start event was handled, so no success toast is shown.
        if(getContext() == null || mProgress == null) {
            return;
        }

        String email = getEditText().getText().toString();

        if( email.length() > 30 ){
            email = email.substring(0, email.indexOf('@') ) + "...";
        }

        String msg = getContext().getString(R.string.people_add_success, email);
        Toast.makeText(getContext(),  msg, Toast.LENGTH_SHORT).show();

        // Unregisters after one completed add, so later operator events do not reach this dialog.
        PoFriendOperator.getInstance().removePoFriendOperatorCallback(this);
        mProgress.hide();
        mProgress = null;
    }

    @Override
    public void showDialog(Bundle state) {
        // 네트워크 연결 체크
        boolean isNetwork = PoLinkServiceUtil.checkServiceConnection((Activity) getContext(), true, true);
        // Casts the context to Activity, so this preference must be hosted in an Activity.
        if(isNetwork == false) {
            Toast.makeText(getContext(), getContext().getString(R.string.err_network_connect), Toast.LENGTH_SHORT).show();
        } else {
            super.showDialog(state);
            // The field reference was captured while super.showDialog built the dialog. Clearing
            // it fires the watcher, which re-evaluates the positive button for the empty text.
            mEmailEditText.setText("");

            AlertDialog dlg = (AlertDialog)getDialog();
            // The positive button is looked up after the dialog is shown, when the AlertDialog has
            // created its buttons.
            dlg.getButton(DialogInterface.BUTTON_POSITIVE).setText(R.string.cm_btn_done);
        }
    }
}
