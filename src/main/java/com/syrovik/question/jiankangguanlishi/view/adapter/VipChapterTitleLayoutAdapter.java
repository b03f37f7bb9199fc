/*
 * Fills a summary header from a QuestionTotalBean. It shows the total, done and correct question
 * counts as text, and the correct percentage followed by a % sign.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syrovik.question.jiankangguanlishi.R;
import com.syrovik.question.jiankangguanlishi.entity.QuestionTotalBean;

public class VipChapterTitleLayoutAdapter extends BaseQuickAdapter<QuestionTotalBean, BaseViewHolder> {

    public VipChapterTitleLayoutAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionTotalBean item) {
        helper.setText(R.id.tvMyTotalQuestionCount, "" + item.getTotalNum());
        helper.setText(R.id.tvMyAlreadyQuestionCount, ""+item.getAlreadyNum());
        helper.setText(R.id.tvMyRightQuestionCount, ""+item.getRightNum());
        // The percentage is printed as stored, so a value of 85 shows as 85%.
        helper.setText(R.id.tvMyRightPercent, item.getRightPercent()+"%");
    }

    public void updateCurrentModeText() {
        // Rebinds every row from the current beans, which redraws all four counts.
        notifyDataSetChanged();
    }
}
