/*
 * Binds ListBean rows to a list item that shows a title and a question count. The title is passed
 * through AESUtils.decode, and its first character decides the indent. The count comes from the
 * ListBean field chosen by type, which is set in the constructor and can be changed later because
 * it is a var.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import com.syrovik.question.jiankangguanlishi.utils.AndroidUtils

class ListNumAdapter(layoutId: Int, var type: Int = 0) :
    BaseQuickAdapter<ListBean, BaseViewHolder>(layoutId, null) {
    override fun convert(holder: BaseViewHolder, item: ListBean) {
        val chapterTitle = holder.getView<TextView>(R.id.tvItemListNumFirstChapterTitle)
        val title = AESUtils.decode(item.title)
        // The cast needs the title view's parent to supply margin layout params.
        val params = chapterTitle.layoutParams as ViewGroup.MarginLayoutParams
        // Titles that start with 【 get a 5dp margin and all others get 15dp, so a recycled row
        // never keeps the previous row's margin.
        if (title.startsWith("【")) {
            params.leftMargin = AndroidUtils.dp2px(5f)
        } else {
            params.leftMargin = AndroidUtils.dp2px(15f)
        }
        chapterTitle.layoutParams = params
        chapterTitle.text = title

        // The default type 0, or any value outside the three constants, shows 共0题.
        var count: Int = when (type) {
            TYPE_SHOW_MY_COLLECTION -> {
                item.collectNum
            }
            TYPE_SHOW_MY_NOTE -> {
                item.noteNum
            }
            TYPE_SHOW_MY_MISTAKE -> {
                item.errorNum
            }
            else -> 0
        }
        holder.setText(R.id.tvItemListNumFirstTotalCount, "共${count}题")
    }

    companion object {
        //我的收藏
        const val TYPE_SHOW_MY_COLLECTION = 1
        //我的笔记
        const val TYPE_SHOW_MY_NOTE = 2
        //我的错题
        const val TYPE_SHOW_MY_MISTAKE = 3
    }
}
