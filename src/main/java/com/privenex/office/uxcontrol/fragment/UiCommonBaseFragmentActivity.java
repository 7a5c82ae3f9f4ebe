package com.privenex.office.uxcontrol.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The phone's screen for a drop-down fragment that asks to be shown in its own activity (the
 * fragment UiNavigationController recorded as showing for the phone).
 */
public class UiCommonBaseFragmentActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		UiCommonBaseFragment fragment = UiCommonBaseFragment.getShowingFragmentForPhone();
		if (fragment == null) {
			finish();
			return;
		}
		UiNavigationController.getInstance().setFragmentActivityForPhone(this);
		setTitle(fragment.getTitleString(this));
		if (savedInstanceState == null && !fragment.isAdded())
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}

	@Override
	protected void onDestroy() {
		if (isFinishing()) {
			UiNavigationController.getInstance().setFragmentActivityForPhone(null);
			UiCommonBaseFragment.setShowingFragmentForPhone(null);
		}
		super.onDestroy();
	}
}
