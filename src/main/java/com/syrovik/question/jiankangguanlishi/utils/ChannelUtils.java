/*
 * Reads the CHANNEL meta-data value from the app's own manifest entry and falls back to official
 * when it is absent.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 渠道号（AndroidManifest 中的 meta-data CHANNEL，没有时为 official）
 */
public class ChannelUtils {
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null) {
                    // toString also handles a numeric meta-data value, which the manifest parser
                    // stores as a number rather than a string.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup falls through to the default instead of failing the caller.
            e.printStackTrace();
        }
        return "official";
    }
}
