/*
 * Fills each course row with its name and its validity date after a fixed label. The cover image
 * is loaded through Glide, which shows a placeholder until the image arrives.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.network.entity.MyCourseBean

class MyCoursesListAdapter(layoutId: Int) :
    BaseQuickAdapter<MyCourseBean, BaseViewHolder>(layoutId, null) {
    override fun convert(holder: BaseViewHolder, item: MyCourseBean) {
        holder.setText(R.id.tvItemCourseName, item.className)
        holder.setText(R.id.tvItemCourseTime, "有效期："+item.effDate)
        val imageView = holder.getView<ImageView>(R.id.ivItemCoursePicture)
        // Glide's into() on a recycled ImageView cancels that view's earlier request, so an old
        // cover cannot land in a reused row.
        Glide.with(context)
            .load(item.appHomePicUrl)
            .placeholder(R.mipmap.order_picture)
            .into(imageView)
    }
}
