/*
 * Shows each Note as its content and raw add time, without formatting. Both texts are set on every
 * bind, so a recycled row is fully overwritten.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note

class MyNotesListAdapter(layoutId: Int) :
    BaseQuickAdapter<Note, BaseViewHolder>(layoutId, null) {
    override fun convert(holder: BaseViewHolder, item: Note) {
        holder.setText(R.id.tvItemNotesTitle, item.content)
        holder.setText(R.id.tvItemNoteTime, item.rawAddTime)
    }
}
