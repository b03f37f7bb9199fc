/*
 * Small static helpers for display metrics, a persistent device id and view tags. The display
 * helpers read the system Resources, so they report the whole display and need no Context.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.content.res.Resources;
import android.view.View;

import java.util.UUID;

/**
 * 设备、屏幕相关工具
 */
public class AndroidUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 设备唯一标识（游客登录的udid），首次生成后保存，之后保持不变
     */
    public static String getUUID() {
        String uuid = PreferenceUtils.getInstance().getUdid();
        // An empty stored value means no id was generated yet. The new id is 32 hex characters
        // with the dashes removed.
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            PreferenceUtils.getInstance().setUdid(uuid);
        }
        return uuid;
    }

    /**
     * view 的 tag 转为字符串，没有 tag 时返回 ""
     */
    public static String getViewStringTag(View view) {
        Object tag = view.getTag();
        return tag == null ? "" : tag.toString();
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
