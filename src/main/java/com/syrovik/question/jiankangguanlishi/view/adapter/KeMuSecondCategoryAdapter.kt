/*
 * Shows second-level subject categories with a check icon and keeps a multi-selection matched by
 * typeCode rather than by object identity. Tapping a row adds or removes it and rebinds all rows.
 * setSelectedKeMuList preloads a selection, and getSelectedKeMuList returns the live list.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.entity.KeMuBean
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import java.util.ArrayList

class KeMuSecondCategoryAdapter(layoutId: Int) : BaseQuickAdapter<KeMuBean, BaseViewHolder>(layoutId) {

    private val selectedKeMuList: ArrayList<KeMuBean> = arrayListOf()

    override fun convert(holder: BaseViewHolder, item: KeMuBean) {
        // Shows the decoded typeDesc with two leading spaces.
        holder.setText(R.id.tvItemKeMuCategoryName,"  ${AESUtils.decode(item.typeDesc)}")
        // selected is captured at bind time, and the click handler acts on this value.
        // notifyDataSetChanged then rebinds every row, so the icon recomputed by that bind is the
        // one that stays.
        val selected = isSelected(item)
        holder.setImageResource(R.id.ivItemKeMuCategoryIcon,if (selected) R.mipmap.ke_mu_selected else R.mipmap.ke_mu_un_selected )
        holder.itemView.setOnClickListener {
            if(selected){
                // Removes every entry with the same typeCode, so duplicates loaded through
                // setSelectedKeMuList are cleared at once.
                selectedKeMuList.removeAll { TextUtils.equals(it.typeCode, item.typeCode) }
            }else{
                selectedKeMuList.add(item)
            }
            holder.setImageResource(R.id.ivItemKeMuCategoryIcon,if (selected) R.mipmap.ke_mu_un_selected else R.mipmap.ke_mu_selected)
            notifyDataSetChanged()
        }

    }

    fun getSelectedKeMuList():ArrayList<KeMuBean>{
        return selectedKeMuList
    }

    /**
     * Does not notify. Icons change only on the next bind, so call this before setting data or
     * refresh afterwards.
     */
    fun setSelectedKeMuList(arrayList:ArrayList<KeMuBean>){
        selectedKeMuList.clear()
        selectedKeMuList.addAll(arrayList)
    }

    /**
     * Linear scan by typeCode. TextUtils.equals treats two null codes as equal.
     */
    private fun isSelected(item: KeMuBean): Boolean {
        var selected = false
        for (index in 0 until selectedKeMuList.size) {
            if (TextUtils.equals(item.typeCode, selectedKeMuList[index].typeCode)) {
                selected = true
                break
            }
        }
        return selected
    }

}
