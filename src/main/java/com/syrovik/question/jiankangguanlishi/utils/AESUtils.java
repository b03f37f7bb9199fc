/*
 * Decrypts Base64-encoded AES/CBC/PKCS5Padding text made by the question-bank build, using the
 * same key and IV bytes. Whenever the input is not such ciphertext, it returns the input
 * unchanged.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 题库文字解密（Base64 + AES/CBC/PKCS5Padding），不是密文时原样返回
 */
public class AESUtils {
    private static final String KEY = "yjkglsTiKu202112";
    private static final String IV = "1202112uKiTslgkj";

    public static String decode(String s) {
        // Null becomes an empty string, so callers can bind the result directly.
        if (s == null) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.US_ASCII)));
            // Bad Base64, a padding error or a block-size error all land in the catch and return
            // the input unchanged.
            byte[] bytes = Base64.decode(s, Base64.DEFAULT);
            // 中文明文里没有Base64字符，解出来为空，原样返回
            if (bytes.length == 0) {
                return s;
            }
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return s;
        }
    }
}
