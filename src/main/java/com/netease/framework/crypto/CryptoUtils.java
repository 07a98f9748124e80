/*
 * Encrypt and decrypt share one layout: the first 16 bytes of the decoded text are the IV, and the
 * rest is the cipher text. Both get the key from key(), which needs the application object to
 * exist. Any cipher or Base64 failure surfaces as CryptoException.
 */
package com.netease.framework.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.netease.framework.app.BaseApplication;
import com.netease.framework.exception.CryptoException;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text kept on the device (AES-128/CBC, a fresh IV in front of the cipher text, Base64).
 * The key is made at random on first use and kept in the app's private preferences, one for each install.
 */
public class CryptoUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;

    public static String encrypt(String plain) throws CryptoException {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV per call makes two encryptions of the same text differ.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(UTF8));
            // The IV is copied into a buffer sized for both parts, then the cipher text after it.
            // For example, 5 plain bytes pad to 16, giving 32 bytes before Base64.
            byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
            System.arraycopy(body, 0, out, IV_LENGTH, body.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new CryptoException("encrypt failed", e);
        }
    }

    public static String decrypt(String encrypted) throws CryptoException {
        try {
            byte[] in = Base64.decode(encrypted, Base64.NO_WRAP);
            // Input of 16 bytes or fewer holds no cipher block after the IV.
            if (in.length <= IV_LENGTH) {
                throw new CryptoException("decrypt failed: too short", null);
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(in, 0, IV_LENGTH));
            return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), UTF8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new CryptoException("decrypt failed", e);
        }
    }

    /**
     * It is synchronized so that two first calls can't each create and store a different key.
     */
    private static synchronized SecretKeySpec key() {
        SharedPreferences prefs = BaseApplication.getApplication().getSharedPreferences("crypto", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        if (key == null) {
            byte[] fresh = new byte[16];
            new SecureRandom().nextBytes(fresh);
            key = Base64.encodeToString(fresh, Base64.NO_WRAP);
            // commit writes synchronously, so the key is stored before any text encrypted with it
            // is returned.
            prefs.edit().putString("key", key).commit();
        }
        return new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES");
    }
}
