/*
 * Shared cipher setup for both directions: cipher builds a fresh Cipher in the given mode on each
 * call, and encrypt writes its output as one unwrapped URL-safe Base64 line.
 */
package com.bratevel.health.bp.manager.crypto;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** The join-family link's cipher (AES, URL-safe Base64); TextCodec.decode undoes encrypt. */
public final class CryptoUtils {
	private static final byte[] KEY = "bp-family-link-k".getBytes();

	private CryptoUtils() {
	}

	public static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "AES"));
		return cipher;
	}

	public static String encrypt(String text) {
		try {
			// NO_WRAP keeps the output on one line for use in a link, and decode reads it without
			// that flag.
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
		} catch (Exception e) {
			// Failures become unchecked exceptions here, whereas decode returns null.
			throw new IllegalStateException(e);
		}
	}
}
