/*
 * Shows a bottom-sheet with two buttons for the day/night answer setting and reports the choice
 * through an ACommonConfirmMode listener. The daytime button calls onConfirm and the other calls
 * onCancel, and either way the dialog then closes. With no listener set, a tap only closes the
 * dialog.
 */
package com.syrovik.question.jiankangguanlishi.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.common.widgets.dialog.CustomDialog;
import com.syrovik.question.jiankangguanlishi.view.helper.ACommonConfirmMode;

/**
 * 描述：答题设置 -> 白天/黑夜
 */
public class ModeSettingDialog implements View.OnClickListener {
    private LayoutInflater layoutInflater;
    private Context context;
    private CustomDialog.Builder dialogBuilder;
    private CustomDialog dialog;

    private ACommonConfirmMode confirmListener;

    public static ModeSettingDialog create(Context context) {
        return new ModeSettingDialog(context);
    }

    private ModeSettingDialog(Context context) {
        this.context = context;
        // The content view is set once on this builder, and each show() creates a new dialog from
        // it.
        this.dialogBuilder = new CustomDialog.Builder(context).setFullWidth().setShowFromBottom(true);
        this.layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    /**
     * 初始化Dialog页面内容
     */
    private void initDialog() {
        View inflate = layoutInflater.inflate(R.layout.dialog_answer_setting, null);
        Button btnDaytime = inflate.findViewById(R.id.btnDaytime);
        Button btnLight = inflate.findViewById(R.id.btnLight);
        btnDaytime.setOnClickListener(this);
        btnLight.setOnClickListener(this);
        dialogBuilder.setContentView(inflate);

    }

    public ModeSettingDialog setListener(ACommonConfirmMode listener) {
        confirmListener = listener;
        return this;
    }

    /**
     * Assigns dialog, which onClick needs in order to dismiss.
     */
    public void show() {
        dialog = dialogBuilder.create();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The two outcomes map onto confirm and cancel: btnDaytime goes to onConfirm and btnLight
        // to onCancel, each followed by dismissal.
        switch (v.getId()) {
            case R.id.btnDaytime:
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dialog.dismiss();
                break;
            case R.id.btnLight:
                if (confirmListener != null) {
                    confirmListener.onCancel();
                }
                dialog.dismiss();
                break;
        }
    }
}
