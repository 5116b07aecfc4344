package com.galrovel.android.sdk.share.utils;

/**
 * The MD5 signs of {@link com.galrovel.android.sdk.online.utils.Encrypter}, and the reader of the
 * hidden (DES-encrypted) config values.
 */
public class Encrypter extends com.galrovel.android.sdk.online.utils.Encrypter {

	/**
	 * The hidden config values are not decoded in this build: this answers an empty value, so the
	 * ids that depend on them stay unset.
	 */
	public static String decryptDES(String encrypted, String key) {
		// Both arguments are ignored. No key, text or null changes the result or makes it throw.
		return "";
	}
}
