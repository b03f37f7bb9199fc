/*
 * Builds a plain Android dialog around a caller-supplied content view. The Builder collects the
 * view, texts, click handlers and window options, and create applies them in one pass. The dialog
 * keeps the view, so getView can reach its children after creation. setText and setOnClickListener
 * work only after a setContentView call on the Builder.
 */
package com.syrovik.question.jiankangguanlishi.common.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 描述：通用自定义Dialog，通过Builder设置内容布局、文字、点击事件及显示方式
 */
public class CustomDialog extends Dialog {
    private final View contentView;

    private CustomDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
    }

    /**
     * 获取内容布局中的控件
     */
    public <T extends View> T getView(@IdRes int viewId) {
        // Returns null when the id is not in the content view. The cast to T is unchecked, so a
        // wrong type fails at the caller.
        return contentView.findViewById(viewId);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private boolean cancelable = true;
        private boolean fullWidth = false;      // 宽度是否铺满
        private boolean showFromBottom = false; // 是否从底部显示

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(@LayoutRes int layoutId) {
            // Inflating with a null parent drops the layout_ attributes of the root, so the window
            // size comes from the dialog defaults or from setFullWidth.
            this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public Builder setText(@IdRes int viewId, CharSequence text) {
            // Throws NullPointerException if no content view is set yet or the id is missing from
            // it.
            TextView textView = contentView.findViewById(viewId);
            textView.setText(text);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
            contentView.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * One-way switch: there is no call to turn full width off again.
         */
        public Builder setFullWidth() {
            this.fullWidth = true;
            return this;
        }

        public Builder setShowFromBottom(boolean showFromBottom) {
            this.showFromBottom = showFromBottom;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context, contentView);
            // The no-title feature must be requested before setContentView, because Android
            // rejects feature requests once content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                // 透明背景，显示内容布局自身的圆角背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                if (fullWidth) {
                    // Width fills the screen while height follows the content.
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                if (showFromBottom) {
                    window.setGravity(Gravity.BOTTOM);
                }
            }
            return dialog;
        }
    }
}
