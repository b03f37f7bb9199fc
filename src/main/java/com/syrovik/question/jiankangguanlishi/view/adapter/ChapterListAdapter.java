/*
 * Binds one chapter row per ListBean. The stored title is decoded with AESUtils, indented
 * according to whether it begins with a 【 bracket, and shown beside the chapter's total question
 * count. The number of questions already done is filled in later. It comes from a Room query on
 * the current user's records for the chapter code, and the result is delivered on the main thread.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase;
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records;
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean;
import com.syrovik.question.jiankangguanlishi.utils.AESUtils;
import com.syrovik.question.jiankangguanlishi.utils.AndroidUtils;
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

public class ChapterListAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    private int answerQuestionMode;  //答题模式

    public ChapterListAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListBean item) {
        String title = AESUtils.decode(item.getTitle());
        TextView tvTitle = helper.getView(R.id.tvItemCategoryTitle);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
        // Titles that open with 【 get a left margin of dp2px(5), and all other titles get
        // dp2px(15).
        if (title.startsWith("【")) {
            params.leftMargin = AndroidUtils.dp2px(5);   //设置左
        } else {
            params.leftMargin = AndroidUtils.dp2px(15);   //设置左
        }
        // Both branches write the margin, so a recycled row never keeps the previous title's
        // indent. Setting the params again makes the view lay out with the new margin.
        tvTitle.setLayoutParams(params);

        tvTitle.setText(title);
        // Shown as a denominator: a subject number of 40 reads /40 next to the completed count.
        helper.setText(R.id.tvItemCategoryTotalNum, "/" + item.getSubjectNum());
        String chapterId = item.getCode();

        setAlreadyQuestionCount(helper, chapterId);
    }

    /**
     * Queries the records stored for the logged-in user id and this chapter code. observeOn moves
     * each emitted list to the main thread before it touches the TextView.
     */
    private void setAlreadyQuestionCount(BaseViewHolder helper, String chapterId) {
        //已经做过多少题
        BusinessDatabase.getInstance(getContext()).getRecordsDao().getQuestionListByItemCode(PreferenceUtils.getInstance().getUserId(), chapterId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(recordsList -> {
                    setAlreadyCount(helper, recordsList);
        });
    }

    private void setAlreadyCount(BaseViewHolder helper, List<Records> recordsList) {
        // Shows how many records there are, not what they contain: an empty list shows 0, and 12
        // records show 12.
        helper.setText(R.id.tvItemCategoryCompleteNum, String.valueOf(recordsList.size()));
    }

    public void setAnswerQuestionMode(int answerQuestionMode) {
        this.answerQuestionMode = answerQuestionMode;
    }

    public int getAnswerQuestionMode() {
        return answerQuestionMode;
    }
}
