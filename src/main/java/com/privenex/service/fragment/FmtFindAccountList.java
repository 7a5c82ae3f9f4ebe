/*
 * Shows the device's e-mail accounts, passed in the arguments, as a masked list, plus a separate
 * row for the e-mail saved in preferences. The presenter, created in onCreate, sends the list
 * through the model and calls back onInitAccountList at once. That callback fills the list and the
 * title count, so the views must be found before it runs. Taps on the saved row and on the login
 * button go to the host activity through FmtFindAccountListListener.
 */
package com.privenex.service.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privenex.common.CoLog;
import com.privenex.common.base.FmtPoCloudLogBase;
import com.privenex.office.link.R;
import com.privenex.util.DeviceUtil;
import com.privenex.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 사용자 계정 목록을 보여주는 Fragment Class
 */

public class FmtFindAccountList extends FmtPoCloudLogBase implements FmtFindAccountListPresenter.FmtFindAccountListView {
	public static final String TAG = FmtFindAccountList.class.getSimpleName();

	public static final String KEY_EMAIL_LIST = "KEY_EMAIL_LIST";

	private RelativeLayout mRlAccount;
	private TextView mTvTitle;
	private TextView mTvAccountListDesc;
	private ListView mLvAccountList;
	private Button mBtnAccountLogin;
	private TextView mTvLogoutAccount;
	private Button mBtnLogin;

	private FmtFindAccountListListener mListener;
	private FmtFindAccountListPresenter mPresenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mPresenter = new FmtFindAccountListPresenterImpl(this);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// The host activity must implement FmtFindAccountListListener, or this cast throws
		// ClassCastException.
		mListener = (FmtFindAccountListListener)context;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fmt_find_account_list, null);

		mRlAccount = (RelativeLayout)view.findViewById(R.id.rlAccount);
		mTvTitle = (TextView) view.findViewById(R.id.tvTitle);
		mTvAccountListDesc = (TextView)view.findViewById(R.id.tvAccountListDesc);
		mLvAccountList = (ListView)view.findViewById(R.id.lvAccountList);
		mBtnAccountLogin = (Button)view.findViewById(R.id.btnAccountLogin);
		mTvLogoutAccount = (TextView)view.findViewById(R.id.tvLogoutAccount);
		mBtnLogin = (Button)view.findViewById(R.id.btnLogin);

		mTvAccountListDesc.setText(getString(R.string.findAccountList, Build.MODEL));

		// The arguments must hold a list under KEY_EMAIL_LIST, because the model loops over it
		// without a null check.
		ArrayList<String> list = getArguments().getStringArrayList(KEY_EMAIL_LIST);
		// This runs onInitAccountList before it returns, which fills mLvAccountList and mTvTitle,
		// so it must come after the views are found.
		mPresenter.initAccountList(list);

		mLvAccountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onClickAccount(position);
			}
		});

		mBtnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickLogin(v);
			}
		});

		// The saved row only appears when an e-mail is stored in preferences.
		if (!TextUtils.isEmpty(mPresenter.getLogoutEmail())) {
			String str = mPresenter.getLoginString(mPresenter.getLogoutEmail());
			Spannable sp = new SpannableStringBuilder(str);
			// The span covers the first place the e-mail appears in the login sentence, so only
			// the address is drawn in the highlight colour.
			int start = str.indexOf(mPresenter.getLogoutEmail());
			int end = start + mPresenter.getLogoutEmail().length();
			sp.setSpan(new ForegroundColorSpan(Color.parseColor("#46ffff")), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvLogoutAccount.setText(sp);

			mRlAccount.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					recordClickEvent("UsedEmail");
					// The host gets the full saved e-mail, not a masked form.
					mListener.onClickAccount(getLogoutEmail());
				}
			});
		} else {
			mRlAccount.setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mTvTitle.getLayoutParams();
		layoutParams.topMargin += DeviceUtil.getIndicatorHeight(getActivity());
		mTvTitle.setLayoutParams(layoutParams);

		updatePageCreateLog("FindAccount", "AccountList");
		recordPageEvent();

		return view;
	}

	@Override
	public void onInitAccountList(ArrayList<String> accountList) {
		mLvAccountList.setAdapter(new AccountListAdapter(getContext(), R.layout.fmt_find_account_list_item, accountList));
		// The host is told how many masked entries there are; the model has already removed the
		// saved e-mail, so it is not counted here.
		mListener.onAccountList(accountList.size());

		int count = accountList.size();

		// The title counts the saved row as well, so three listed accounts plus a saved e-mail
		// shows 4.
		if (!TextUtils.isEmpty(getLogoutEmail()))
			count++;

		mTvTitle.setText(getString(R.string.findMyAccountCount, count));
	}

	@Override
	public String getLogoutEmail() {
		// Reads the e-mail saved under EMAIL_SAVE_CHECK in the POLink_EMAILSAVE_pref preferences,
		// which fills the highlighted row and is left out of the masked list.
		return PreferencesUtil.getAppPreferencesString(getContext(), "POLink_EMAILSAVE_pref", "EMAIL_SAVE_CHECK");
	}

	@Override
	public String getLoginString(String email) {
		return getString(R.string.loginUsingAccount, email);
	}

	public void onClickAccount(int position) {
		// A tap on a list entry is only logged; nothing is sent to the host.
		CoLog.d(TAG, "[x1210x] onClickAccount() account = " + mLvAccountList.getAdapter().getItem(position));
	}

	public void onClickLogin(View v) {
		CoLog.d(TAG, "[x1210x] onClickLogin()");

		recordClickEvent("Login");
		mListener.onClickLogin();
	}

	/**
	 * Shows each masked e-mail in one row, reusing row views through AccountViewHolder.
	 */
	class AccountListAdapter extends ArrayAdapter<String> {
		private int mResourceId;

		public AccountListAdapter(Context context, int resource, List<String> accounts) {
			super(context, resource, accounts);
			mResourceId = resource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			AccountViewHolder holder;

			// A new row is inflated only when there is no recycled view, and its holder is stored
			// in the tag so later calls skip the findViewById lookup.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(mResourceId, null);
				holder = new AccountViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (AccountViewHolder) convertView.getTag();
			}

			holder.mTvAccount.setText(getItem(position));

			return convertView;
		}
	}

	class AccountViewHolder {
		private TextView mTvAccount;

		AccountViewHolder(View view) {
			mTvAccount = (TextView) view.findViewById(R.id.tvAccount);
		}
	}

	/**
	 * The host activity implements these to handle the saved-account tap, the login button and the
	 * number of listed accounts.
	 */
	public interface FmtFindAccountListListener {
		void onClickAccount(String email);
		void onClickLogin();
		void onAccountList(int accountCount);
	}
}
