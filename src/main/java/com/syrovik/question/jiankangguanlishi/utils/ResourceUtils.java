/*
 * Resolves colors, drawables and dimension sizes through QuestionApplication.globalContext, which
 * must be set before any call. getDimens returns a whole pixel size.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.syrovik.question.jiankangguanlishi.QuestionApplication;

/**
 * 读取资源
 */
public class ResourceUtils {
    public static int getColor(int colorId) {
        return ContextCompat.getColor(QuestionApplication.globalContext, colorId);
    }

    public static Drawable getDrawable(int drawableId) {
        return ContextCompat.getDrawable(QuestionApplication.globalContext, drawableId);
    }

    public static int getDimens(int dimenId) {
        return QuestionApplication.globalContext.getResources().getDimensionPixelSize(dimenId);
    }
}
