/*
 * Builds a cancellable loading dialog that shows an animated image above a message. The caller
 * gets it unshown and must call show() and later dismiss() itself.
 */
package com.syrovik.question.jiankangguanlishi.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.databinding.LoadingDialogBinding;

/**
 * 描述：数据加载中弹框
 */
public class LoadDataDialog {

    public static Dialog createLoadingDialog(Context context, String msg) {
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(LayoutInflater.from(context));
        // 加载动画
        binding.img.startAnimation(AnimationUtils.loadAnimation(context, R.anim.load_animation));
        binding.tipTextView.setText(msg);

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCancelable(true); // 可以用返回键取消
        // Touches outside do not close it, so only the back key or the caller's dismiss() ends it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setContentView(binding.dialogView);
        return loadingDialog;
    }
}
