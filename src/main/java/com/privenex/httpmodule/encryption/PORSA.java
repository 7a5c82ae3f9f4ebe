package com.privenex.httpmodule.encryption;

import android.text.TextUtils;
import android.util.Base64;

import com.privenex.filemanager.polink.POCloudConfig;
import com.privenex.httpmodule.common.HttpCommonContext;
import com.privenex.office.link.R;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of web-link ids with the server's public key (the custom server's, set by
 * POCloudConfig.setCustomWeblinkKey, else weblink_rsa_public_key), so only the server can read
 * the id back.
 */
public class PORSA {

	/**
	 * The id encrypted with RSA (PKCS#1 padding) and Base64-encoded; throws when no valid key is
	 * configured.
	 */
	public static String getEncryptWeblinkId(String weblinkId) throws GeneralSecurityException {
		String key = POCloudConfig.getCustomWeblinkKey(HttpCommonContext.getApplicationContext());
		if (TextUtils.isEmpty(key))
			key = HttpCommonContext.getApplicationContext().getString(R.string.weblink_rsa_public_key);
		if (key == null || key.trim().length() == 0)
			throw new GeneralSecurityException("no web-link public key configured");

		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		byte[] encrypted = cipher.doFinal(weblinkId.getBytes(java.nio.charset.StandardCharsets.UTF_8));
		return Base64.encodeToString(encrypted, Base64.DEFAULT);
	}
}
