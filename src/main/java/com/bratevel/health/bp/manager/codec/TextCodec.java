/*
 * Decoding side of the link cipher: a URL-safe Base64 decode, a decrypt with CryptoUtils.cipher,
 * then a read as UTF-8. Every failure, including null input or bad padding, becomes null.
 */
package com.bratevel.health.bp.manager.codec;

import android.util.Base64;

import com.bratevel.health.bp.manager.crypto.CryptoUtils;

import javax.crypto.Cipher;

public final class TextCodec {
	private TextCodec() {
	}

	/** Undoes CryptoUtils.encrypt; null for null or text that it did not make. */
	public static String decode(String text) {
		try {
			return new String(CryptoUtils.cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.URL_SAFE)), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
