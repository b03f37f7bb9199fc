/*
 * Compares the MD5 fingerprint of the app's first signing certificate with the expected
 * fingerprint string given to the constructor.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 签名校验：计算本应用签名证书的 MD5 指纹，与传入的正确指纹比较
 */
public class SignCheckUtil {
    private final Context context;
    // 正确的签名证书 MD5 指纹（可带冒号）
    private final String realCer;

    public SignCheckUtil(Context context, String realCer) {
        this.context = context;
        this.realCer = realCer;
    }

    public boolean check() {
        String cer = getCertificateMD5();
        // The expected value loses its colons and surrounding spaces and is compared ignoring
        // case, so ab:cd matches ABCD. A failed lookup or a missing expected value gives false.
        return cer != null && realCer != null && cer.equalsIgnoreCase(realCer.replace(":", "").trim());
    }

    private String getCertificateMD5() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            // Only the first signature is hashed.
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02X prints a byte's unsigned value, so -1 appears as FF and every byte adds
                // exactly two characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
