/*
 * Binds one answer-sheet cell per recorded answer. Each cell shows its question's 1-based number
 * and a background taken from the record: right when isRight is set, normal when no answer was
 * given, and error otherwise.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.entity.AnswerQuestionRecordBean
import com.syrovik.question.jiankangguanlishi.utils.ResourceUtils

class AnswerQuestionCardAdapter(layoutId: Int) : BaseQuickAdapter<AnswerQuestionRecordBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: AnswerQuestionRecordBean) {

        val tvItemAnswerQuestionCard = holder.getView<TextView>(R.id.tvItemAnswerQuestionCard)
        // The number comes from the adapter position, not from the record: position 0 shows "1",
        // and reordering the list renumbers the cells.
        tvItemAnswerQuestionCard.text = "${holder.absoluteAdapterPosition + 1}"

        // isRight is checked before userAnswer. TextUtils.isEmpty treats both null and "" as
        // unanswered.
        if(item.isRight){
            tvItemAnswerQuestionCard.background = ResourceUtils.getDrawable(R.mipmap.question_options_right)
        }else{
            //看看用户是否有作答
            if(TextUtils.isEmpty(item.userAnswer)){
                //未做答
                tvItemAnswerQuestionCard.background = ResourceUtils.getDrawable(R.mipmap.question_options_normal)
            }else{
                //回答错误
                tvItemAnswerQuestionCard.background = ResourceUtils.getDrawable(R.mipmap.question_options_error)
            }

        }

    }


}
