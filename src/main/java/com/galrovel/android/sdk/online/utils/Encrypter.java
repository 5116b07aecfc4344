/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as 32 hex digits.
 */
package com.galrovel.android.sdk.online.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 signs of the requests to the game's servers, as hex text.
 */
public class Encrypter {

	public static String doMD5EncodeWithUppercase(String src) {
		return doMD5EncodeWithLowercase(src).toUpperCase();
	}

	public static String doMD5EncodeWithLowercase(String src) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(src.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0..255, so byte -1 prints as ff, not as a
				// negative number.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
