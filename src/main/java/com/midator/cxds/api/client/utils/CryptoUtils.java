/*
 * Turns text into Base64 ciphertext under a key derived from a secret, in one static call.
 */
package com.midator.cxds.api.client.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 功能：以API密钥加密登录信息(code)，服务器用同一密钥解开
 */
public class CryptoUtils {

	/**
	 * AES加密，密钥取 secret 的MD5，结果为Base64文本
	 */
	public static String encode(String text, String secret) throws GeneralSecurityException {
		// MD5 always gives 16 bytes, so every secret yields an AES-128 key; ECB takes no IV, so
		// equal text and secret always give equal output.
		byte[] key = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
	}
}
