// Stand-in for the maker's commons library (not available): AES text encryption (AES/ECB/PKCS5Padding,
// key = the key's UTF-8 bytes, URL-safe Base64 without padding).
package com.calnobex.commons.io.utils;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncodeUtils {

    public static String encodeStringAES(String text, String key) throws GeneralSecurityException {
        byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return Base64.getUrlEncoder().withoutPadding().encodeToString(encrypted);
    }

    public static String decodeStringAES(String text, String key) throws GeneralSecurityException {
        byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getUrlDecoder().decode(text));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
