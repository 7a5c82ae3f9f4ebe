/*
 * Locks the app behind a four-digit passcode kept in private shared preferences, and also sets a
 * new one. onCreate reads KEY_SET_PASSCODE to pick the mode. A text watcher hands each completed
 * four-digit entry to onPasscodeEntered, which either checks it against the stored value or runs
 * the two-entry confirmation. A successful entry or a back press ends the screen with a
 * PoPasscodeResult ordinal as the result code. The static matches, store and clear share one
 * preference file, so other classes in the package can check or reset the passcode without opening
 * this screen.
 */
package com.privenex.service.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.filemanager.polink.apppasscode.PoPasscodeDefine;
import com.privenex.httpmodule.encryption.PoEncoder;
import com.privenex.office.link.R;

/**
 * The app's passcode screen. In the lock state (STATE_ACTION) the four digits must match the
 * stored passcode; leaving with back closes the app rather than passing the lock. With
 * KEY_SET_PASSCODE a new passcode is entered twice and stored, and the lock is turned on. The
 * answer is a PoPasscodeResult ordinal; the caller's outer-app data comes back with it.
 */
public class ActPOPasscode extends ActPoAppCompatBase {

	/**
	 * Boolean extra: true opens the set mode, while absent or false opens the lock mode.
	 */
	public static final String KEY_SET_PASSCODE = "KEY_SET_PASSCODE";

	static final String PREFERENCE_NAME = "PO_APP_PASSCODE_pref";
	/**
	 * True while the lock is on; store writes it as true and clear as false.
	 */
	static final String KEY_SETTING = "APP_PASSCODE_SETTING";
	static final String KEY_PASSCODE = "APP_PASSCODE";
	/**
	 * The watcher fires only when the field holds exactly this many characters.
	 */
	private static final int LENGTH = 4;

	private EditText mEtPasscode;
	private TextView mTvMessage;
	private boolean mSetMode;
	/**
	 * First of the two set-mode entries. It is null before the first entry and after a mismatch,
	 * so the next entry starts the pair again.
	 */
	private String mFirstEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_passcode);
		mSetMode = getIntent().getBooleanExtra(KEY_SET_PASSCODE, false);
		mTvMessage = (TextView) findViewById(R.id.tvMessage);
		mEtPasscode = (EditText) findViewById(R.id.etPasscode);
		mTvMessage.setText(getString(mSetMode ? R.string.passcode_enter_new : R.string.passcode_enter));
		mEtPasscode.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only the exact length fires. onPasscodeEntered clears the field, which calls
				// this method again with length 0, and that call does nothing.
				if (s.length() == LENGTH)
					onPasscodeEntered(s.toString());
			}
		});
	}

	void onPasscodeEntered(String code) {
		// Cleared before the checks, so every next attempt starts from an empty field, whatever
		// this one's outcome.
		mEtPasscode.setText("");
		if (!mSetMode) {
			if (matches(this, code))
				finishWith(PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS);
			else
				mTvMessage.setText(R.string.passcode_wrong);
		} else if (mFirstEntry == null) {
			mFirstEntry = code;
			mTvMessage.setText(R.string.passcode_enter_again);
		} else if (mFirstEntry.equals(code)) {
			store(this, code);
			finishWith(PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_SUCCESS);
		} else {
			mFirstEntry = null;
			mTvMessage.setText(R.string.passcode_mismatch);
		}
	}

	private void finishWith(PoPasscodeDefine.PoPasscodeResult result) {
		Intent data = new Intent();
		// The caller's outer data is copied back only when the caller sent it.
		if (getIntent().hasExtra("KEY_OUTER_DATA"))
			data.putExtra("KEY_OUTER_DATA", getIntent().<Parcelable>getParcelableExtra("KEY_OUTER_DATA"));
		// The result code is the enum ordinal, so the caller must compare against ordinal values.
		setResult(result.ordinal(), data);
		finish();
	}

	@Override
	public void onBackPressed() {
		if (mSetMode) {
			finishWith(PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_CANCEL);
		} else {
			// In lock mode no data intent is returned, and finishAffinity also closes the
			// activities below this one in the task, so the locked screens underneath cannot be
			// reached.
			setResult(PoPasscodeDefine.PoPasscodeResult.RESULT_PASS_CANCEL.ordinal());
			finishAffinity();
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
	}

	static boolean matches(Context context, String code) {
		String stored = prefs(context).getString(KEY_PASSCODE, null);
		// With no stored value every entry fails; otherwise the entry is encoded with the same
		// PoEncoder call as store and then compared.
		return stored != null && stored.equals(PoEncoder.onEncode_SHA256(code));
	}

	static void store(Context context, String code) {
		// The encoded passcode and the lock flag are written in one edit; apply commits them
		// asynchronously.
		prefs(context).edit().putString(KEY_PASSCODE, PoEncoder.onEncode_SHA256(code)).putBoolean(KEY_SETTING, true).apply();
	}

	/** Turns the lock off and forgets the passcode. */
	public static void clear(Context context) {
		prefs(context).edit().remove(KEY_PASSCODE).putBoolean(KEY_SETTING, false).apply();
	}
}
