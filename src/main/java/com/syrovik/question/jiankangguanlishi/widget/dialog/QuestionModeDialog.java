/*
 * Lets the user pick how many questions to practise and the study answer mode in a bottom-sheet,
 * then writes both into global fields of ConstantUtils on save. The choices are held in
 * defaultCountType and defaultModeType, which the setters prime before show(). show() creates the
 * dialog and repaints the check icons from those fields, and each tap updates a field and repaints
 * at once. Only the save button publishes the choices, closes the dialog and notifies the
 * IQuestionModeSelectedLister; closing any other way leaves the globals unchanged.
 */
package com.syrovik.question.jiankangguanlishi.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.common.widgets.dialog.CustomDialog;
import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils;

/**
 * 描述：题目模式选择Dialog
 */
public class QuestionModeDialog implements View.OnClickListener {
    private Context context;
    private LayoutInflater layoutInflater;
    private CustomDialog.Builder dialogBuilder;
    private CustomDialog dialog;
    private TextView tvCount15, tvCount50, tvCount100, tvCountAll;
    private TextView tvModeStudy;
    private IQuestionModeSelectedLister lister;

    /**
     * The count choice as a string: "15", "50", "100", or "" for all questions. Any other value
     * matches no case in setModeCountTypeStyle.
     */
    private String defaultCountType = "15";
    /**
     * The mode as an int: 1 marks the study option as selected, while 2 and 3 leave it unmarked.
     */
    private int defaultModeType = 2;

    private QuestionModeDialog(Context context) {
        this.context = context;
        this.dialogBuilder = new CustomDialog.Builder(context).setFullWidth().setShowFromBottom(true);
        this.layoutInflater = LayoutInflater.from(context);
        initDialog();
    }

    public static QuestionModeDialog create(Context context) {
        return new QuestionModeDialog(context);
    }

    /**
     * 初始化Dialog页面内容
     */
    private void initDialog() {
        // The count and mode views are kept in fields because show() repaints them after
        // inflation.
        View inflate = layoutInflater.inflate(R.layout.dialog_question_mode, null);
        ConstraintLayout clDialogModeCount = inflate.findViewById(R.id.clDialogModeCount);

        tvCount15 = inflate.findViewById(R.id.tvDialogModeCount15);
        tvCount50 = inflate.findViewById(R.id.tvDialogModeCount50);
        tvCount100 = inflate.findViewById(R.id.tvDialogModeCount100);
        tvCountAll = inflate.findViewById(R.id.tvDialogModeCountAll);

        tvModeStudy = inflate.findViewById(R.id.tvDialogModeTypeStudy);
        TextView tvModeSave = inflate.findViewById(R.id.tvDialogModeSave);

        tvCount15.setOnClickListener(this);
        tvCount50.setOnClickListener(this);
        tvCount100.setOnClickListener(this);
        tvCountAll.setOnClickListener(this);
        tvModeStudy.setOnClickListener(this);
        tvModeSave.setOnClickListener(this);

        dialogBuilder.setContentView(inflate);
    }

    /**
     * Must follow initDialog, because it draws on the views found there. show() calls it on every
     * display so that setter values appear.
     */
    private void initData() {
        setModeCountTypeStyle(defaultCountType);
        setModeTypeStyle(defaultModeType);
    }

    /**
     * Pass "15", "50", "100" or "" for all; any other string leaves the four icons as they last
     * were.
     */
    public QuestionModeDialog setDefaultCountType(String countType) {
        defaultCountType = countType;
        return this;
    }

    public QuestionModeDialog setDefaultModeType(int modeType) {
        defaultModeType = modeType;
        return this;
    }

    public QuestionModeDialog setSelectedListener(IQuestionModeSelectedLister modeSelectedLister) {
        lister = modeSelectedLister;
        return this;
    }

    public void show() {
        dialog = dialogBuilder.create();
        initData();
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Count taps replace the pending count and repaint all four icons, and the study tap sets
        // mode 1. Nothing is published until save. Pending values persist on this instance, so a
        // later show() without setters redraws the unsaved picks.
        switch (v.getId()) {
            case R.id.tvDialogModeCount15:
                defaultCountType = "15";
                setModeCountTypeStyle(defaultCountType);
                break;
            case R.id.tvDialogModeCount50:
                defaultCountType = "50";
                setModeCountTypeStyle(defaultCountType);
                break;
            case R.id.tvDialogModeCount100:
                defaultCountType = "100";
                setModeCountTypeStyle(defaultCountType);
                break;
            case R.id.tvDialogModeCountAll:
                defaultCountType = "";
                setModeCountTypeStyle(defaultCountType);
                break;
            case R.id.tvDialogModeTypeStudy:
                defaultModeType = 1;
                setModeTypeStyle(defaultModeType);
                break;
            case R.id.tvDialogModeSave:
                // The globals are written before dismiss and before the listener runs, so the
                // listener already sees the new values.
                ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE = defaultModeType;
                ConstantUtils.DEFAULT_QUESTION_COUNT_TYPE_CURRENT_COUNT = defaultCountType;
                dialog.dismiss();
                if (lister != null) {
                    lister.onQuestionModeSelected();
                }
                break;

        }
    }

    /**
     * 设置练习模式：答案显示方式
     */
    private void setModeTypeStyle(int modeType) {
        // Only tvModeStudy carries an icon here: mode 1 checks it, modes 2 and 3 uncheck it, and
        // other ints change nothing.
        switch (modeType) {
            case 1:
                tvModeStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                break;
            case 2:
                tvModeStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                break;
            case 3:
                tvModeStudy.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                break;
        }
    }

    /**
     * 设置练习模式：题目数量选择
     */
    private void setModeCountTypeStyle(String countType) {
        // Exactly one of the four count views gets the select icon and the rest get
        // select_default; for example, "50" checks tvCount50 and clears 15, 100 and all.
        switch (countType) {
            case "15":
                tvCount15.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                tvCount50.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCount100.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCountAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                break;
            case "50":
                tvCount15.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCount50.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                tvCount100.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCountAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                break;
            case "100":
                tvCount15.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCount50.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCount100.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                tvCountAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                break;
            // The empty string stands for the all option.
            case "":
                tvCount15.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCount50.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCount100.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select_default, 0, 0, 0);
                tvCountAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.select, 0, 0, 0);
                break;
        }
    }


    public @interface ModeType {
    }

    public @interface ModeCountType {
    }

    public interface IQuestionModeSelectedLister {
        /**
         * Called after the chosen mode and count have been saved to ConstantUtils and the dialog
         * has been dismissed.
         */
        public void onQuestionModeSelected();
    }
}
