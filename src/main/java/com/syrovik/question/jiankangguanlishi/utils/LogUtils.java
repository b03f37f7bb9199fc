/*
 * Writes info-level log lines under one tag. String.valueOf turns a null message into the text
 * null.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    private static final String TAG = "yjkgls";

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
