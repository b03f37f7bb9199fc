/*
 * Binds each first-level subject to its row, showing typeDesc through AESUtils.decode. Encrypted
 * and plain names both display, and a null name shows as empty.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.entity.KeMuBean
import com.syrovik.question.jiankangguanlishi.utils.AESUtils

// 一级科目分类
class KeMuFirstCategoryAdapter(layoutId: Int) : BaseQuickAdapter<KeMuBean, BaseViewHolder>(layoutId) {

    override fun convert(holder: BaseViewHolder, item: KeMuBean) {
        holder.setText(R.id.tvKeMuFirstCategoryName, AESUtils.decode(item.typeDesc))
    }

}
