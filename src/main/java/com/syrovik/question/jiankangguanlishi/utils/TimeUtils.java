/*
 * Formats epoch milliseconds as a "yyyy-MM-dd HH:mm:ss" string, building a new formatter on each
 * call and using the device's default time zone.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {
    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss
     */
    public static String millisecondConvertFullDate(long millisecond) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millisecond));
    }
}
