/*
 * Fills each order row with its number, title, date and total amount. The status decides whether
 * the cancel and payment buttons are shown, and orderType decides whether a picture is loaded
 * through Glide or the image is cleared.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.network.entity.OrderBean

class MyOrderListAdapter(layoutId: Int) :
    BaseQuickAdapter<OrderBean, BaseViewHolder>(layoutId, null) {
    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        holder.setText(R.id.tvItemOrderListOrderNumber, item.orderNo)
        holder.setText(R.id.tvItemOrderListOrderTitle, item.orderTitle)
        holder.setText(R.id.tvItemOrderListOrderTime, item.orderDate)
        // The amount is appended as its own string form, with no rounding or formatting.
        holder.setText(R.id.tvItemOrderListPrice, "合计：￥" + item.amount)
        //状态为1时隐藏该按钮
        holder.setGone(R.id.btnItemOrderListCancel, item.status == 1)
        // setGone with false shows the button again for any status other than 1, so reused rows
        // get their buttons back.
        holder.setGone(R.id.btnItemOrderListPayment, item.status == 1)
        // orderType is compared as the string "3", and only that type loads orderIcon.
        if (item.orderType == "3") {
            val imageView = holder.getView<ImageView>(R.id.ivItemOrderPicture)
            Glide.with(context)
                .load(item.orderIcon)
                .placeholder(R.mipmap.order_picture)
                .into(imageView)
        } else {
            // 复用的行清除上一订单的图片
            Glide.with(context).clear(holder.getView<ImageView>(R.id.ivItemOrderPicture))
            // After Glide's request is cleared, the drawable is set to null so the view stays
            // empty.
            holder.setImageDrawable(R.id.ivItemOrderPicture, null)
        }
    }
}
