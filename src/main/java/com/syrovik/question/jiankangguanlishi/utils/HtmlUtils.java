/*
 * Renders HTML into text for a TextView. convertHtml gives Html.fromHtml an image getter that
 * returns an empty UrlDrawable at once and fills it when Glide finishes loading. It then sets the
 * text again so the view re-measures the image span. convertHtmlText appends content, wrapped in a
 * font tag of the given color, after the title.
 */
package com.syrovik.question.jiankangguanlishi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * html 文本显示
 */
@SuppressWarnings("deprecation")
public class HtmlUtils {

    /**
     * html 转为可显示的文本，<img> 图片异步加载后刷新 target
     */
    public static CharSequence convertHtml(String html, Context context, TextView target) {
        // Null HTML renders as empty text. The getter runs once for each img tag.
        return Html.fromHtml(html == null ? "" : html, source -> {
            UrlDrawable urlDrawable = new UrlDrawable();
            Glide.with(target).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    int width = resource.getWidth();
                    int height = resource.getHeight();
                    // Images wider than the content area shrink and keep their aspect ratio: a
                    // 1200 by 800 bitmap in a 600 pixel area becomes 600 by 400. If the view has
                    // no width yet, maxWidth is not positive and the natural size is kept.
                    int maxWidth = target.getWidth() - target.getPaddingLeft() - target.getPaddingRight();
                    if (maxWidth > 0 && width > maxWidth) {
                        height = height * maxWidth / width;
                        width = maxWidth;
                    }
                    urlDrawable.drawable = new BitmapDrawable(context.getResources(), resource);
                    urlDrawable.drawable.setBounds(0, 0, width, height);
                    // Both bounds are needed: the outer ones size the span and the inner ones size
                    // the drawn bitmap.
                    urlDrawable.setBounds(0, 0, width, height);
                    // Setting the same text again makes the TextView lay out the span with the new
                    // bounds, because the text still refers to this UrlDrawable.
                    target.setText(target.getText());
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
            return urlDrawable;
        }, null);
    }

    /**
     * 标题 + 彩色内容
     */
    public static CharSequence convertHtmlText(String title, String content, String color) {
        // Title and color enter the markup as given, so a null title renders as the text null.
        // Only content is checked for null.
        return Html.fromHtml(title + "<font color='" + color + "'>" + (content == null ? "" : content) + "</font>");
    }

    /**
     * Draws nothing until the loaded drawable is assigned; its own bounds size the image span.
     */
    private static class UrlDrawable extends BitmapDrawable {
        private Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
