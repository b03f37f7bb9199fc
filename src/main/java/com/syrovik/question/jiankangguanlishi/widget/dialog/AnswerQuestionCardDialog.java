/*
 * A full-width answer card that opens from the bottom and shows numbered cells in a five-column
 * grid. Each cell is coloured by whether its recorded answer was right, wrong or not given.
 * Callers chain setters to supply the session history as JSON, a question id, the listeners and
 * the resolve flag, then call show, which builds the dialog and parses the history into the grid.
 * Tapping a cell reports its position to the switch listener. Submit calls onConfirm, and
 * confirming the redo prompt calls onCancel.
 */
package com.syrovik.question.jiankangguanlishi.widget.dialog;

import android.annotation.SuppressLint;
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

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AnswerQuestionCardDialog implements View.OnClickListener {

    private Context context;
    /**
     * Built once in the constructor and given its content view in initView; each show creates a
     * dialog from it.
     */
    private CustomDialog.Builder dialogBuilder;
    /**
     * Null until show runs, so dismiss must be called only after show.
     */
    private CustomDialog dialog;
    private LayoutInflater layoutInflater;

    private ISwitchQuestionListener listener;
    private ACommonConfirmCancel confirmListener;
    private AnswerQuestionCardAdapter adapter;
    /**
     * Parsed in show as a JSON array of AnswerQuestionRecordBean; null means nothing has been
     * practised yet.
     */
    private String currentPractiseHistory;  //当前题目存放结果
    private TextView tvSubmit;              //提交按钮
    private boolean isAnswerResolve = false;    //题目是否已经解析
    /**
     * Used only when no history is set, as the question id of the single placeholder cell; show
     * narrows it to an int.
     */
    private Long questionId = 0L;

    /**
     * Private, so instances come only from create. The view is inflated immediately, before any
     * setter runs.
     */
    private AnswerQuestionCardDialog(Context context) {

        this.context = context;

        this.dialogBuilder = new CustomDialog.Builder(context)
                .setFullWidth()
                .setShowFromBottom(true);

        this.layoutInflater = LayoutInflater.from(context);

        initView();
    }

    public static AnswerQuestionCardDialog create(Context context) {
        return new AnswerQuestionCardDialog(context);
    }

    private void initView() {
        @SuppressLint("InflateParams") View view = this.layoutInflater.inflate(R.layout.dialog_answer_question_card, null);

        RecyclerView rvCardList = view.findViewById(R.id.rvCouseNameList);
        tvSubmit = view.findViewById(R.id.tvDialogAnswerQuestionSubmit);
        ImageView ivTitleBarBack = view.findViewById(R.id.ivTitleBarBack);
        TextView tvTitle = view.findViewById(R.id.tvTitleBarTitle);
        tvTitle.setText("刷题");

        View viewTitleBarBottomLine = view.findViewById(R.id.viewTitleBarBottomLine);
        viewTitleBarBottomLine.setVisibility(View.VISIBLE);

        tvSubmit.setOnClickListener(this);
        ivTitleBarBack.setOnClickListener(this);

        TextView tvReDoQuestionBtn = view.findViewById(R.id.tvReDoQuestionBtn);
        tvReDoQuestionBtn.setText("重做");
        tvReDoQuestionBtn.setOnClickListener(this);

        // Five cells per row, so 12 answers fill rows of 5, 5 and 2.
        rvCardList.setLayoutManager(new GridLayoutManager(context, 5));
        adapter = new AnswerQuestionCardAdapter(R.layout.item_answer_question_card_dialog);

        rvCardList.setAdapter(adapter);
        dialogBuilder.setContentView(view);
    }

    public AnswerQuestionCardDialog setQuestionId(Long questionId) {
        this.questionId = questionId;
        return this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.ivTitleBarBack) {
            dismiss();
        } else if (viewId == R.id.tvDialogAnswerQuestionSubmit) {
            //提交
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            // The card closes after submit whether or not a listener is set.
            dismiss();
        } else if (viewId == R.id.tvReDoQuestionBtn) {
            // Clearing is confirmed in a separate AlertDialog, and only that dialog's positive
            // button reaches the listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext()).setTitle("温馨提示").setMessage("是否要清空做题数据，清空后无法恢复做题记录？");

            //确认按钮，回调清空
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    LogUtils.logInfo("*********clear**************");
                    if (confirmListener != null) {
                        // Clearing is routed to onCancel, the only hook in ACommonConfirmCancel
                        // other than onConfirm.
                        confirmListener.onCancel();
                    }
                    dismiss();
                }
            });
            //取消按钮
            builder.setNegativeButton("取消", null);
            //创建对话框
            AlertDialog alertDialog = builder.create();
            //显示对话框
            alertDialog.show();
            // The card closes as soon as the confirmation is shown, so only the confirmation stays
            // on screen.
            dismiss();
        }
    }

    public AnswerQuestionCardDialog setData(String currentPractiseHistory) {
        // A null argument keeps any history set earlier instead of clearing it.
        if (currentPractiseHistory != null) {
            this.currentPractiseHistory = currentPractiseHistory;
        }
        return this;
    }

    public AnswerQuestionCardDialog setSwitchQuestionListener(ISwitchQuestionListener listener) {
        this.listener = listener;
        return this;
    }

    public AnswerQuestionCardDialog setListener(ACommonConfirmCancel confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public AnswerQuestionCardDialog setAnswerResolveFlag(boolean answerResolve) {
        isAnswerResolve = answerResolve;
        return this;
    }

    public void show() {
        // Each show creates a new dialog from the same builder and content view.
        dialog = dialogBuilder.create();
        if (currentPractiseHistory != null) {
            //存在则转换并放入
            Gson gson = new Gson();
            Type type = new TypeToken<List<AnswerQuestionRecordBean>>(){}.getType();
            // Gson turns each array entry into one cell; for example, two entries give cells 1 and
            // 2.
            List<AnswerQuestionRecordBean> dataList = gson.fromJson(currentPractiseHistory, type);
            adapter.setList(dataList);
        } else {
            List<AnswerQuestionRecordBean> dataList = new ArrayList<>();
            // Without history, the grid shows one cell for the current question. Its empty user
            // answer makes it draw with the normal background.
            dataList.add(new AnswerQuestionRecordBean(false, false, "", questionId.intValue() , ""));
            adapter.setList(dataList);
        }
        // Submit is hidden once answers are resolved. The check below also hides it when there is
        // no history, overriding the flag.
        tvSubmit.setVisibility(isAnswerResolve ? View.GONE : View.VISIBLE);
        if (currentPractiseHistory == null) {
            //还没有进行练习
            tvSubmit.setVisibility(View.GONE);
        }
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private class AnswerQuestionCardAdapter extends BaseQuickAdapter<AnswerQuestionRecordBean, BaseViewHolder> {

        public AnswerQuestionCardAdapter(int layoutId) {
            super(layoutId);
        }

        @Override
        protected void convert(BaseViewHolder helper, AnswerQuestionRecordBean item) {
            // Read at bind time and captured by the click listener below.
            int position = helper.getAbsoluteAdapterPosition();
            TextView tvItemAnswerQuestionCard = helper.getView(R.id.tvItemAnswerQuestionCard);
            // Cells are numbered from 1, so position 0 shows 1.
            tvItemAnswerQuestionCard.setText(String.valueOf(position + 1));
            // A null or empty user answer counts as unanswered and gets the normal background;
            // only answered cells check isRight.
            if (!TextUtils.isEmpty(item.getUserAnswer())) {
                if (item.isRight()) {
                    tvItemAnswerQuestionCard.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_right));
                } else {
                    tvItemAnswerQuestionCard.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_error));
                }
            } else {
                tvItemAnswerQuestionCard.setBackground(ResourceUtils.getDrawable(R.mipmap.question_options_normal));
            }

            helper.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    // Reports the zero-based position, not the number printed on the cell.
                    listener.onSwitchQuestion(position);
                }
            });
        }
    }


    public interface ISwitchQuestionListener {

        void onSwitchQuestion(int position);
    }
}
