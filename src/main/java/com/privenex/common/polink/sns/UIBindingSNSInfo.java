package com.privenex.common.polink.sns;

/**
 * One social account bound to the user's account: its provider ("facebook", "qq", "wechat" ...),
 * the user's id at that provider (empty while unbound) and its e-mail.
 */
public class UIBindingSNSInfo {
	private final String mProviderId;
	private final String mProviderUserId;
	private final String mEmail;

	public UIBindingSNSInfo(String providerId, String providerUserId, String email) {
		mProviderId = providerId;
		mProviderUserId = providerUserId;
		mEmail = email;
	}

	public String getProviderId() {
		return mProviderId;
	}

	public String getProviderUserId() {
		return mProviderUserId;
	}

	public String getEmail() {
		return mEmail;
	}
}
