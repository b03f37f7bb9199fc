/*
 * Binds Special entries to tiles that fill a third of the screen width, each with a name and a
 * local icon. A typeName that already equals one of six fixed Chinese labels is shown as it is.
 * Any other typeName is passed through AESUtils.decode first. In both cases the resulting text
 * selects a mipmap icon, which Glide loads into the tile.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Special
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import com.syrovik.question.jiankangguanlishi.utils.AndroidUtils

class SpecialAdapter(layoutId: Int) : BaseQuickAdapter<Special, BaseViewHolder>(layoutId, null) {
    override fun convert(holder: BaseViewHolder, item: Special) {
        // Each tile's width is set to screenWidth / 3 on every bind. On a 1080px-wide screen, for
        // example, each tile is 360px wide.
        val screenWidth = AndroidUtils.getScreenWidth()
        val constraintLayout = holder.getView<ConstraintLayout>(R.id.clItemSpecial)
        val lp = constraintLayout.layoutParams
        lp.width = screenWidth / 3
        constraintLayout.layoutParams = lp
        // This text is overwritten in both branches below.
        holder.setText(R.id.tvItemSpecialName, AESUtils.decode(item.typeName))
        // The raw typeName is compared before any decoding, so only these six exact strings skip
        // AESUtils.decode.
        if (item.typeName == "我的收藏"
            || item.typeName == "我的笔记"
            || item.typeName == "我的错题"
            || item.typeName == "会员中心"
            || item.typeName == "练题历史"
            || item.typeName == "每日一练"
        ) {
            holder.setText(R.id.tvItemSpecialName, item.typeName)
            // Each name maps to its own icon, and any name not in the list falls back to
            // special_simulation.
            val img = when (item.typeName) {
                "每日一练" -> R.mipmap.special_everyday
                "综合练习" -> R.mipmap.special_synthesize
                "章节练习" -> R.mipmap.special_chapter
                "历年真题" -> R.mipmap.special_past_year_question
                "练题历史" -> R.mipmap.special_practice_history
                "我的收藏" -> R.mipmap.special_my_collection
                "我的笔记" -> R.mipmap.special_my_note
                "我的错题" -> R.mipmap.special_my_mistake
                "会员中心" -> R.mipmap.special_vip_center
                else -> R.mipmap.special_simulation
            }
            // Glide loads a resource id here, so every bind sets the icon again and a recycled
            // tile never keeps an old one.
            Glide.with(context).load(img).into(holder.getView<ImageView>(R.id.ivItemSpecialIcon))
        } else {
            holder.setText(R.id.tvItemSpecialName, AESUtils.decode(item.typeName))
            // The decoded text is matched against the same table. A decoded name that matches no
            // entry gets special_simulation.
            val img = when (AESUtils.decode(item.typeName)) {
                "每日一练" -> R.mipmap.special_everyday
                "综合练习" -> R.mipmap.special_synthesize
                "章节练习" -> R.mipmap.special_chapter
                "历年真题" -> R.mipmap.special_past_year_question
                "练题历史" -> R.mipmap.special_practice_history
                "我的收藏" -> R.mipmap.special_my_collection
                "我的笔记" -> R.mipmap.special_my_note
                "我的错题" -> R.mipmap.special_my_mistake
                "会员中心" -> R.mipmap.special_vip_center
                else -> R.mipmap.special_simulation
            }
            Glide.with(context).load(img).into(holder.getView<ImageView>(R.id.ivItemSpecialIcon))
        }
    }
}
