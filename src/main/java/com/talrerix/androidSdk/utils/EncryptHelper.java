package com.talrerix.androidSdk.utils;

/**
 * Decryption of the hidden asset configs (plugConfig.json, billingConfig.json). No decoder is part
 * of this build, so nothing is decrypted: callers get an empty string and load no config.
 */
public class EncryptHelper {
	/**
	 * Both arguments are ignored; every call logs and gives an empty result.
	 */
	public static String DecryptDoNet(String text, String key) {
		Logger.Info("DecryptDoNet: no decoder in this build, config not loaded");
		return "";
	}
}
