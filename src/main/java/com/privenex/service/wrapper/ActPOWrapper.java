/*
 * Builder packs the fragment type, the mode and an optional argument bundle into an Intent for
 * this activity. onCreate reads them back, builds the matching DialogFragment and shows it under a
 * tag derived from its type. getFragment later looks that tag up. A lifecycle callback finishes
 * the activity whenever a fragment of its manager is destroyed outside a configuration change.
 */
package com.privenex.service.wrapper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.privenex.common.base.ActPoAppCompatBase;
import com.privenex.material.fragment.FmtPOMFileVersion;
import com.privenex.material.fragment.FmtPOMNewDoc;
import com.privenex.office.pdf.pdftooffice.FmtPDFToOffice;
import com.privenex.service.share.fragment.FmtPOShare;

/**
 * Hosts one of the dialog screens that editors and the home screen open over themselves: share
 * (1), new document (2), file versions (3) and PDF to office (4). Mode 1 shows it as a floating
 * dialog (tablets), mode 3 over the whole screen (phones). The activity ends with its dialog.
 */
public class ActPOWrapper extends ActPoAppCompatBase {

	public static final int FRAGMENT_SHARE = 1;
	public static final int FRAGMENT_NEW_DOC = 2;
	public static final int FRAGMENT_FILE_VERSION = 3;
	public static final int FRAGMENT_PDF_TO_OFFICE = 4;

	public static final int MODE_DIALOG = 1;
	public static final int MODE_FULL_SCREEN = 3;

	static final String KEY_FRAGMENT_TYPE = "KEY_WRAPPER_FRAGMENT_TYPE";
	static final String KEY_MODE = "KEY_WRAPPER_MODE";
	static final String KEY_FRAGMENT_BUNDLE = "KEY_WRAPPER_FRAGMENT_BUNDLE";

	public static class Builder {
		private final Context mContext;
		private final int mFragmentType;
		/**
		 * Dialog is the default mode when setMode is never called.
		 */
		private int mMode = MODE_DIALOG;
		private Bundle mFragmentBundle;

		public Builder(Context context, int fragmentType) {
			mContext = context;
			mFragmentType = fragmentType;
		}

		public Builder setMode(int mode) {
			mMode = mode;
			return this;
		}

		public Builder setFragmentBundle(Bundle bundle) {
			mFragmentBundle = bundle;
			return this;
		}

		public Intent createIntent() {
			Intent intent = new Intent(mContext, ActPOWrapper.class);
			intent.putExtra(KEY_FRAGMENT_TYPE, mFragmentType);
			intent.putExtra(KEY_MODE, mMode);
			// The bundle may be null, in which case the fragment later receives null arguments.
			intent.putExtra(KEY_FRAGMENT_BUNDLE, mFragmentBundle);
			return intent;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra reads as 0. createFragment maps 0 to null, and onCreate then finishes at
		// once.
		int type = getIntent().getIntExtra(KEY_FRAGMENT_TYPE, 0);
		// The callback is registered before the saved-state check, so it is also in place after
		// the activity is recreated. The false argument limits it to this manager's direct
		// fragments.
		getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
				// Rotation destroys the dialog too; without this check that would close the
				// activity instead of letting the dialog be restored.
				if (!isChangingConfigurations())
					finish();
			}
		}, false);
		// On recreation the fragment manager restores the dialog it had, so showing a new one here
		// would stack a second copy.
		if (savedInstanceState != null)
			return;
		DialogFragment fragment = createFragment(type);
		if (fragment == null) {
			finish();
			return;
		}
		fragment.setArguments(getIntent().getBundleExtra(KEY_FRAGMENT_BUNDLE));
		// Any mode other than MODE_FULL_SCREEN keeps the fragment's default dialog style.
		if (getIntent().getIntExtra(KEY_MODE, MODE_DIALOG) == MODE_FULL_SCREEN)
			fragment.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar);
		fragment.show(getSupportFragmentManager(), tag(type));
	}

	private static DialogFragment createFragment(int type) {
		switch (type) {
			case FRAGMENT_SHARE: return new FmtPOShare();
			case FRAGMENT_NEW_DOC: return new FmtPOMNewDoc();
			case FRAGMENT_FILE_VERSION: return new FmtPOMFileVersion();
			case FRAGMENT_PDF_TO_OFFICE: return new FmtPDFToOffice();
			default: return null;
		}
	}

	/**
	 * Example: type 3 gives the tag "WRAPPER_FRAGMENT_3".
	 */
	private static String tag(int type) {
		return "WRAPPER_FRAGMENT_" + type;
	}

	/** The hosted fragment of the given type, or null when another one is shown. */
	public Fragment getFragment(int type) {
		return getSupportFragmentManager().findFragmentByTag(tag(type));
	}
}
