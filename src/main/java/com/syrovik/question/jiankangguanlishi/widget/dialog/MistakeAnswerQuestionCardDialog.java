/*
 * Builds a bottom-sheet answer card for redoing past mistakes: a five-column grid of numbered
 * cells, one per answer record, each coloured by whether it was answered and whether it was right.
 * Callers chain the setters and then call show(), which parses the JSON history passed to setData
 * into the adapter and creates the dialog. dismiss() works only after show(), because dialog is
 * assigned there. Tapping a cell reports its zero-based index to the ISwitchQuestionListener, the
 * submit button calls onConfirm on the ACommonConfirmCancel listener, and confirming the redo
 * prompt calls its onCancel.
 */
package com.syrovik.question.jiankangguanlishi.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.common.widgets.dialog.CustomDialog;
import com.syrovik.question.jiankangguanlishi.entity.AnswerQuestionRecordBean;
import com.syrovik.question.jiankangguanlishi.utils.LogUtils;
import com.syrovik.question.jiankangguanlishi.utils.ResourceUtils;
import com.syrovik.question.jiankangguanlishi.view.helper.ACommonConfirmCancel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：错题答题卡 用于历史错题进行刷题处理
 */
public class MistakeAnswerQuestionCardDialog implements View.OnClickListener {

    private Context context;
    private LayoutInflater layoutInflater;
    private CustomDialog.Builder dialogBuilder;
    private CustomDialog dialog;

    private MistakeAnswerQuestionCardAdapter adapter;
    private ISwitchQuestionListener listener;
    private ACommonConfirmCancel confirmListener;

    private boolean isAnswerResolve = false;
    /**
     * JSON array of answer records. It stays null until setData receives a non-null string; while
     * it is null, show() falls back to a single placeholder cell.
     */
    private String currentPractiseHistory;
    /**
     * Used only for the placeholder record built when no history is set, and narrowed to int
     * there.
     */
    private Long questionId = 0L;


    private MistakeAnswerQuestionCardDialog(Context context) {
        this.context = context;
        // The builder is made once here, and every show() creates a fresh CustomDialog from it, so
        // the content view attached in initView is shared by all of them.
        dialogBuilder = new CustomDialog.Builder(context).setFullWidth().setShowFromBottom(true);
        layoutInflater = LayoutInflater.from(context);
        initView();
    }

    public static MistakeAnswerQuestionCardDialog create(Context context) {
        return new MistakeAnswerQuestionCardDialog(context);
    }

    private void initView() {
        View rootView = layoutInflater.inflate(R.layout.dialog_mistake_answer_question_card, null);

        RecyclerView rvCouseNameList = rootView.findViewById(R.id.rvCouseNameList);
        ImageView ivTitleBarBack = rootView.findViewById(R.id.ivTitleBarBack);
        TextView tvTitleBarTitle = rootView.findViewById(R.id.tvTitleBarTitle);
        tvTitleBarTitle.setText("刷题");
        rootView.findViewById(R.id.viewTitleBarBottomLine).setVisibility(View.VISIBLE);

        ivTitleBarBack.setOnClickListener(this);
        // Five cells per row, so 12 records lay out as rows of 5, 5 and 2.
        rvCouseNameList.setLayoutManager(new GridLayoutManager(context, 5));

        adapter = new MistakeAnswerQuestionCardAdapter(R.layout.item_answer_question_card_dialog);
        rvCouseNameList.setAdapter(adapter);

        TextView tvReDoQuestionBtn = rootView.findViewById(R.id.tvReDoQuestionBtn);
        tvReDoQuestionBtn.setText("重做");
        tvReDoQuestionBtn.setOnClickListener(this);
        rootView.findViewById(R.id.tvDialogAnswerQuestionSubmit).setOnClickListener(this);
        dialogBuilder.setContentView(rootView);
    }

    public MistakeAnswerQuestionCardDialog setQuestionId(Long id) {
        questionId = id;
        return this;
    }

    @Override
    public void onClick(View v) {
        // One handler serves the back arrow, the submit button and the redo button, matching ids
        // against the views wired in initView.
        switch (v.getId()) {
            case R.id.ivTitleBarBack:
                dismiss();
                break;
            case R.id.tvDialogAnswerQuestionSubmit:
                //提交答案
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                dismiss();
                break;
            case R.id.tvReDoQuestionBtn:
                // Redo asks for confirmation in a system AlertDialog. Only its positive button
                // reaches the listener, through onCancel, so onCancel carries the clear request
                // and onConfirm the submit.
                AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext())
                        .setTitle("温馨提示")
                        .setMessage("是否要清空做题数据，清空后无法恢复做题记录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogUtils.logInfo("*********clear**************");
                        if (confirmListener != null) {
                            confirmListener.onCancel();
                        }
                        dismiss();
                    }
                });
                // A null listener on the negative button lets the alert close without calling
                // anything else.
                builder.setNegativeButton("取消", null);
                builder.create();
                builder.show();
                dismiss();
                break;

        }
    }

    public MistakeAnswerQuestionCardDialog setData(String practiseHistory) {
        // Null is ignored rather than clearing the field, so a history set earlier stays in use.
        if (practiseHistory != null) {
            currentPractiseHistory = practiseHistory;
        }
        return this;
    }

    public MistakeAnswerQuestionCardDialog setSwitchQuestionListener(ISwitchQuestionListener listener) {
        this.listener = listener;
        return this;
    }

    public MistakeAnswerQuestionCardDialog setListener(ACommonConfirmCancel confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public MistakeAnswerQuestionCardDialog setAnswerResolveFlag(boolean answerResolve) {
        isAnswerResolve = answerResolve;
        return this;
    }

    /**
     * Must run before dismiss(), since it assigns dialog.
     */
    public void show() {
        dialog = dialogBuilder.create();
        List<AnswerQuestionRecordBean> tempList;
        if (currentPractiseHistory != null) {
            Gson gson = new Gson();
            // The TypeToken supplies the generic List type, so Gson builds
            // AnswerQuestionRecordBean elements instead of untyped maps.
            tempList = gson.fromJson(currentPractiseHistory, new TypeToken<List<AnswerQuestionRecordBean>>() {
            }.getType());
            adapter.setList(tempList);
        } else {
            tempList = new ArrayList<>();
            // Without history the card still shows one cell, numbered 1, built from questionId
            // with empty strings and both flags false.
            tempList.add(new AnswerQuestionRecordBean(false, false, "", questionId.intValue(), ""));
            adapter.setList(tempList);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Binds each record to one grid cell. It reads the dialog's listener field, which is why it is
     * an inner class.
     */
    private class MistakeAnswerQuestionCardAdapter extends BaseQuickAdapter<AnswerQuestionRecordBean, BaseViewHolder> {

        public MistakeAnswerQuestionCardAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder holder, AnswerQuestionRecordBean item) {
            // The position is captured at bind time and handed to the click lambda below.
            int position = holder.getAbsoluteAdapterPosition();
            TextView tvItemAnswerQuestionCard = holder.getView(R.id.tvItemAnswerQuestionCard);
            // Cells are numbered from 1, so position 2 shows "3".
            tvItemAnswerQuestionCard.setText(String.valueOf(position + 1));
            // An empty or null user answer counts as unanswered and gets the normal background
            // whatever isRight says; only answered records are marked right or wrong.
            if (!TextUtils.isEmpty(item.getUserAnswer())) {
                if (item.isRight()) {
                    tvItemAnswerQuestionCard.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_right));
                } else {
                    tvItemAnswerQuestionCard.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_error));
                }
            } else {
                tvItemAnswerQuestionCard.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_normal));
            }
            holder.itemView.setOnClickListener(view -> {
                if (listener != null) {
                    // Passes the zero-based index, so tapping cell "3" sends 2.
                    listener.onSwitchQuestion(position);
                }
            });
        }
    }

    /**
     * 描述：答题卡题目切换监听
     */
    public interface ISwitchQuestionListener {
        /**
         * Receives the zero-based adapter position of the tapped cell.
         */
        public void onSwitchQuestion(int position);
    }
}
