/*
 * Every request parameter and response body passes through one AES-128 key per instance. The key
 * is derived from the backend.key system property, or else from a random setting saved in MMKV on
 * first use, so later instances derive the same key. encrypt and decrypt share one layout: a
 * 16-byte IV, then the ciphertext, in URL-safe Base64.
 */
package com.pridelor.libbase.utils;

import com.tencent.mmkv.MMKV;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts request parameters and decrypts response bodies for the backend (AES-CBC, a fresh IV in
 * front, URL-safe Base64). The key is the backend's setting of this machine: the system property
 * backend.key, else one generated once and kept.
 */
public class ParamEncryptor {
    private static final String KEY_NAME = "param_encryptor_key";
    private final SecretKeySpec key;

    public ParamEncryptor() {
        key = new SecretKeySpec(keyBytes(), "AES");
    }

    private static byte[] keyBytes() {
        String setting = System.getProperty("backend.key");
        if (setting == null) {
            MMKV mmkv = MMKV.defaultMMKV();
            setting = mmkv.decodeString(KEY_NAME);
            if (setting == null) {
                byte[] random = new byte[16];
                new SecureRandom().nextBytes(random);
                setting = Base64.getEncoder().encodeToString(random);
                mmkv.encode(KEY_NAME, setting);
            }
        }
        try {
            // The first 16 of SHA-256's 32 bytes give an AES-128 key; changing the setting string
            // changes the key, and texts made under the old one no longer decrypt.
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(setting.getBytes(StandardCharsets.UTF_8)), 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + body.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(body, 0, out, iv.length, body.length);
            // URL-safe Base64 without padding: "abc" pads to one 16-byte block, plus the IV makes
            // 32 bytes, which encode to 43 characters.
            return Base64.getUrlEncoder().withoutPadding().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String decrypt(String encrypted) throws GeneralSecurityException {
        byte[] in = Base64.getUrlDecoder().decode(encrypted.trim());
        // 16 bytes or fewer would be an IV with no ciphertext block, so such input is rejected
        // before the cipher runs.
        if (in.length <= 16) {
            throw new GeneralSecurityException("not an encrypted text");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is read back from the first 16 bytes, and the remainder is decrypted.
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(in, 0, 16));
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
