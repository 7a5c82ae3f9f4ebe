/*
 * Builds the masked e-mail list for the account list presenter. It reads the saved e-mail back
 * through the presenter and leaves that address out. Every other address is masked by the rules in
 * blur.
 */
package com.privenex.service.fragment;

import java.util.ArrayList;

/**
 * FmtFindAccountListPresenter 에서 데이터와 연관된 작업을 처리하는 Class
 */

public class FmtFindAccountListModel {
	private FmtFindAccountListPresenter mFmtFindAccountListPresenter;

	/**
	 * This class never changes the value, so isLogoutPosition returns true only for -1.
	 */
	private int mLogoutPosition = -1;

	public FmtFindAccountListModel(FmtFindAccountListPresenter fmtFindAccountListPresenter) {
		mFmtFindAccountListPresenter = fmtFindAccountListPresenter;
	}

	/**
	 * 로그아웃한 이메일을 제외하고, 나머지 이메일의 일부를 *로 가린다
	 * @param emailList
	 * @return ArrayList<String>
	 */
	public ArrayList<String> getBlurredEmailList(ArrayList<String> emailList) {
		ArrayList<String> blurredEmailList = new ArrayList<>();

		for (int i = 0; i < emailList.size(); i++) {
			String email = emailList.get(i);

			if (mFmtFindAccountListPresenter.getLogoutEmail().equals(email)) {
				continue;
			}

			// blur also returns null for the saved e-mail, and the null check below drops it.
			String str = blur(email);

			if (str != null)
				blurredEmailList.add(str);

		}

		return blurredEmailList;
	}

	private String blur(String email) {
		String str = null;

		if (email.equals(mFmtFindAccountListPresenter.getLogoutEmail())) {
			str = null;
		} else {
			int indexForAt = email.indexOf("@");

			if (indexForAt == 1) {
				str = "*" + email.substring(indexForAt);
			} else if (indexForAt == 2) {
				str = email.charAt(0) + "*" + email.substring(indexForAt);
			} else if (indexForAt < 6) {
				StringBuilder builder = new StringBuilder();
				builder.append(email.charAt(0));

				for (int i = 0; i < indexForAt - 2; i++)
					builder.append("*");

				builder.append(email.substring(indexForAt - 1));
				str = builder.toString();
			} else {
				StringBuilder builder = new StringBuilder();
				builder.append(email.substring(0, 2));

				for (int i = 0; i < indexForAt - 4; i++)
					builder.append("*");

				builder.append(email.substring(indexForAt - 2));
				str = builder.toString();
			}
		}

		return str;
	}

	public boolean isLogoutPosition(int position) {
		return position == mLogoutPosition;
	}
}
