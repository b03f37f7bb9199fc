/*
 * Shows each MkQuestion as a practice-history row with its name, a fixed mode label, the total
 * question count and a completion percentage. The percentage is computed with BigDecimal so the
 * rounding is fixed rather than left to floating point. The time text is always blanked.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion
import java.math.BigDecimal
import java.math.RoundingMode

class PractiseHistoryAdapter(layoutId: Int) :
    BaseQuickAdapter<MkQuestion, BaseViewHolder>(layoutId, null) {
    override fun convert(holder: BaseViewHolder, item: MkQuestion) {
        holder.setText(R.id.tvItemPractiseHistoryTitle, item.itemName)
        holder.setText(R.id.tvItemPractiseHistoryMode, "自学模式")
        holder.setText(R.id.tvItemPractiseHistoryCount, "共${item.totalNum}题")
        holder.setText(R.id.tvItemPractiseHistoryTime, "")
        // A total of zero skips the division and shows 0%, without decimals.
        if (item.totalNum > 0) {
            // 3 becomes "3.0" and then 3.0000 at scale 4.
            val alreadyNumber = BigDecimal(item.alreadyNum.toDouble().toString()).setScale(
                4, RoundingMode.HALF_UP
            )
            val totalNum = BigDecimal(item.totalNum.toDouble().toString()).setScale(
                4, RoundingMode.HALF_UP
            )

            // With only a rounding mode given, the quotient keeps the dividend's scale of 4. For
            // example, 3/7 gives 0.4286, times 100 gives 42.8600, and setScale(2) gives 42.86%. A
            // finished set gives 100.00%, and zero done out of a positive total gives 0.00%.
            val rate = alreadyNumber.divide(totalNum, RoundingMode.HALF_EVEN)
            val multiplyNumber = BigDecimal.valueOf(100)
            val result = rate.multiply(multiplyNumber).setScale(2, RoundingMode.HALF_UP)
            holder.setText(R.id.tvItemPractiseHistoryCompletedPercent, result.toString() + "%")
        } else {
            holder.setText(R.id.tvItemPractiseHistoryCompletedPercent, "0%")
        }
    }
}
