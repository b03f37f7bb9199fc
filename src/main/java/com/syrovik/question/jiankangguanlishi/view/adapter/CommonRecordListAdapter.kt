/*
 * Lists collect, error and note records of type T in one adapter and adds a delete-edit mode. Each
 * bind looks up the question title by the record's questionId on an IO thread and writes the
 * decoded title on the main thread, guarded by the row tag. In edit mode the end icon toggles the
 * item in listSelectedItems, and the whole list rebinds to update the icons. Callers switch modes
 * with setReadyDeleteItems and read the selection through getSelectedItems.
 */
package com.syrovik.question.jiankangguanlishi.view.adapter

import android.annotation.SuppressLint
import android.database.sqlite.SQLiteDatabase
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.ErrorRecord
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.QuestionDatabaseDao
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

/**
 * database is passed unchanged to queryQuestionById for every row.
 */
class CommonRecordListAdapter<T>(layoutId: Int, var database: SQLiteDatabase? = null) : BaseQuickAdapter<T, BaseViewHolder>(layoutId) {

    private var isReadyDeleteItems: Boolean = false // 是否处于编辑状态

    /**
     * Membership uses contains and remove, so it depends on T's equals. Tapping the same item
     * twice removes it again.
     */
    private val listSelectedItems: ArrayList<T> = arrayListOf()

    override fun convert(holder: BaseViewHolder, item: T) {

        //问题标题
        getQuestionTitle(item,holder)

        //更新时间
        var time = ""
        // ErrorRecord rows keep the empty string, so their time field is blank.
        if (item is Collect) {
            time = item.rawAddTime
        } else if (item is ErrorRecord) {

        } else if (item is Note) {
            time = item.rawAddTime
        }
        holder.setText(R.id.tvItemCommonRecordListTime, time)

        //选中答案
        if (item is ErrorRecord) {
            holder.setText(R.id.tvItemCommonRecordListAnswer, "你的答案：${item.userAnswer}")
            holder.setGone(R.id.tvItemCommonRecordListAnswer, false)
        } else {
            holder.setGone(R.id.tvItemCommonRecordListAnswer, true)
        }

        //编辑状态展示选中图标，否则展示更多
        holder.setImageResource(R.id.ivItemCommonRecordListEndIcon,
            if (isReadyDeleteItems) {
                if (listSelectedItems.contains(item)) R.mipmap.ke_mu_selected else R.mipmap.ke_mu_un_selected
            } else {
                R.mipmap.icon_more
            })
        // Outside edit mode this listener does nothing.
        holder.getView<ImageView>(R.id.ivItemCommonRecordListEndIcon).setOnClickListener {
            if (isReadyDeleteItems) {
                if (listSelectedItems.contains(item)) {
                    listSelectedItems.remove(item)
                } else {
                    listSelectedItems.add(item)
                }
                notifyDataSetChanged()
            }
        }

    }

    @SuppressLint("CheckResult")
    private fun getQuestionTitle(item: T,helper:BaseViewHolder) {
        //问题Id
        var questionId: Long = -1
        if (item is Collect) {
            // The !! throws if questionId is null. Types other than these three keep -1, and no
            // query runs.
            questionId = item.questionId!!
        } else if (item is ErrorRecord) {
            questionId = item.questionId!!
        } else if (item is Note) {
            questionId = item.questionId!!
        }
        if (questionId != -1L) {
            // 记下该行当前的题目，行被复用后迟到的结果不再写入
            helper.itemView.tag = questionId
            // toInt keeps only the low 32 bits of the Long id.
            QuestionDatabaseDao.getInstance().queryQuestionById(database, questionId.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (helper.itemView.tag == questionId) {
                        helper.setText(R.id.tvItemCommonRecordListTitle, AESUtils.decode(it.question))
                    }
                }
        }
    }

    /**
     * Switching mode leaves earlier selections in place. notifyDataSetChanged swaps every end icon
     * between more and selected/unselected.
     */
    fun setReadyDeleteItems(isDeleteItem: Boolean) {
        isReadyDeleteItems = isDeleteItem
        notifyDataSetChanged()
    }

    fun isReadyDeleteStatus(): Boolean {
        return isReadyDeleteItems
    }

    fun addSelectedItem(item: T) {
        listSelectedItems.add(item)
        notifyDataSetChanged()
    }

    fun removeSelectedItem(item: T) {
        listSelectedItems.remove(item)
        notifyDataSetChanged()
    }

    fun isItemSelected(item: T): Boolean {
        return listSelectedItems.contains(item)
    }

    /**
     * Returns the adapter's own list, so changes the caller makes show up as selection state on
     * the next rebind.
     */
    fun getSelectedItems(): ArrayList<T> {
        return listSelectedItems
    }


}
