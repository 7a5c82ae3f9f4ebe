/*
 * Links the account list view to its model. The model gets a reference back to this presenter and
 * reads the saved e-mail through it, which the view supplies. initAccountList gets the masked list
 * and gives it to the view at once.
 */
package com.privenex.service.fragment;

import java.util.ArrayList;

/**
 * MVP Pattern
 * FmtFindAccountList 의 Presenter class
 */

public class FmtFindAccountListPresenterImpl implements FmtFindAccountListPresenter {
	private FmtFindAccountListModel mFmtFindAccountListModel;
	private FmtFindAccountListView mFmtFindAccountListView;

	public FmtFindAccountListPresenterImpl(FmtFindAccountListView fmtFindAccountListView) {
		mFmtFindAccountListView = fmtFindAccountListView;

		// The model is built last, so it sees a presenter whose view is already set.
		mFmtFindAccountListModel = new FmtFindAccountListModel(this);
	}

	@Override
	public void initAccountList(ArrayList<String> emailList) {
		mFmtFindAccountListView.onInitAccountList(mFmtFindAccountListModel.getBlurredEmailList(emailList));
	}

	@Override
	public String getLogoutEmail() {
		return mFmtFindAccountListView.getLogoutEmail();
	}

	@Override
	public String getLoginString(String email) {
		return mFmtFindAccountListView.getLoginString(email);
	}

	@Override
	public boolean isLogoutPosition(int position) {
		return mFmtFindAccountListModel.isLogoutPosition(position);
	}
}
