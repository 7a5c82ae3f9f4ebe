package com.privenex.service.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.privenex.httpmodule.httpapi.PoLinkHttpInterface;
import com.privenex.office.link.R;
import com.privenex.service.fragment.FmtFindAccount;
import com.privenex.service.fragment.FmtFindAccountList;
import com.privenex.service.fragment.FmtFindAccountNoAccount;
import com.privenex.service.login.activity.ActNLoginUIBase;
import com.privenex.service.login.impl.PoHttpLoginEmailInfoListenerImpl;

import java.util.ArrayList;

/**
 * Finds the accounts this device signed in with: the server lists their emails (partly hidden),
 * and the one saved at logout can be checked for how it signs in. The caller learns the outcome
 * from the result code.
 */
public class ActFindAccount extends ActNLoginUIBase implements FmtFindAccount.FmtFindAccountListener,
		FmtFindAccountList.FmtFindAccountListListener, FmtFindAccountNoAccount.FmtFindAccountNoAccountListener {

	/** The account signs in by email (the email is the result intent's action) or the user logs in another way. */
	public static final int RESULT_ACCOUNT_LOGIN = 110;
	/** The account has no password: it signs in through a social account only. */
	public static final int RESULT_ACCOUNT_REGIST_ONLY_SNS = 111;
	public static final int RESULT_ACCOUNT_NOT_EXIST = 112;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_find_account);
		if (savedInstanceState == null)
			show(new FmtFindAccount(), FmtFindAccount.TAG);
	}

	private void show(Fragment fragment, String tag) {
		getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment, tag).commitAllowingStateLoss();
	}

	@Override
	public void onDeviceEmailList(ArrayList<String> emailList) {
		if (emailList == null || emailList.isEmpty()) {
			show(new FmtFindAccountNoAccount(), FmtFindAccountNoAccount.TAG);
			return;
		}
		FmtFindAccountList list = new FmtFindAccountList();
		Bundle args = new Bundle();
		args.putStringArrayList(FmtFindAccountList.KEY_EMAIL_LIST, emailList);
		list.setArguments(args);
		show(list, FmtFindAccountList.TAG);
	}

	@Override
	public void onClickAccount(String email) {
		showLoading();
		PoLinkHttpInterface.getInstance().setOnAccountResultListener(new PoHttpLoginEmailInfoListenerImpl(this));
		PoLinkHttpInterface.getInstance().IHttpAccountEmailLoginInfo(email);
	}

	@Override
	public void onClickLogin() {
		setResult(RESULT_ACCOUNT_LOGIN);
		finish();
	}

	@Override
	public void onAccountList(int accountCount) {
	}
}
