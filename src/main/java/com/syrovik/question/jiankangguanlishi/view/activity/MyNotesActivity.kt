/*
 * Lists the signed-in user's notes for one chapter, lets a tap open the answer screen for that
 * note's question, and offers a two-step title-bar delete. initData reads the intent extras, opens
 * the question database and builds the list before loading notes on an IO thread. A shared
 * preference flag, isDelete, holds "0" in normal mode and "1" in selection mode, and the item
 * click handler checks it so taps only navigate outside selection mode. Database reads and
 * removals use RxJava, running on the IO scheduler and delivering results on the main thread.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMyNotesBinding
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.adapter.CommonRecordListAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MyNotesActivity : BaseActivity<ActivityMyNotesBinding>() {

    private lateinit var adapter: CommonRecordListAdapter<Note>
    private lateinit var database: SQLiteDatabase
    /**
     * Used both as the filter for the notes query and as the topicCode extra passed to the answer
     * screen.
     */
    private lateinit var chapterCode: String
    private lateinit var parentIdAll: String
    private lateinit var parentChapterCode: String
    private var listNumId: Long = 0
    private var listNumParentId: Long = 0

    override fun setLayoutViewBinding(): ActivityMyNotesBinding {
        return ActivityMyNotesBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // Resets the shared flag so the screen always opens in normal mode, even if an earlier
        // visit left it at "1".
        PreferenceUtils.getInstance().isDelete = "0"
        // Must be assigned before initRecyclerView, because the adapter constructor receives this
        // database handle.
        database = DatabaseUtils.getInstance().getDatabase(this)
        // Missing string extras become empty strings, and missing long extras below default to 0.
        chapterCode = intent.getStringExtra("chapterCode") ?: ""
        parentIdAll = intent.getStringExtra("parentIdAll") ?: ""
        parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""
        listNumId = intent.getLongExtra("listNumId", 0)
        listNumParentId = intent.getLongExtra("listNumParentId", 0)

        initTitleBar("我的笔记", true, false, "删除")
        initRecyclerView()
        getMyNotesListData()
    }

    private fun initRecyclerView() {
        binding.rvMyNotes.layoutManager = LinearLayoutManager(this)
        adapter = CommonRecordListAdapter(R.layout.item_common_record_list, database)
        adapter.setOnItemClickListener { adp, view, position ->
            val note = adp.getItem(position) as Note
            // 非删除状态下点击才进入答题
            if (PreferenceUtils.getInstance().isDelete == "0") {
                // Looks up this user's saved answer record for the note's question; a found record
                // is passed on, while any error opens the answer screen without one.
                BusinessDatabase.getInstance(this).recordsDao
                    .getQuestionByUserIdAndQuestionId(PreferenceUtils.getInstance().userId,
                        note.questionId.toString()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Records> {
                        override fun onSubscribe(d: Disposable) {}
                        override fun onSuccess(t: Records) {
                            jumpActivity(t, note)
                        }

                        override fun onError(e: Throwable) {
                            jumpActivity(null, note)
                        }
                    })
            }
        }
        binding.rvMyNotes.adapter = adapter
    }

    private fun jumpActivity(t: Records?, note: Note) {
        // The answer screen is always opened in single-question mode with an empty
        // recordQuestionIds list.
        val intent = Intent(this@MyNotesActivity, AnswerQuestionActivity::class.java)
        intent.putExtra("questionSingle", "single")
        intent.putExtra("recordQuestionIds", "")
        intent.putExtra("topicTitle", "我的笔记")
        intent.putExtra("parentIdAll", parentIdAll)
        intent.putExtra("topicCode", chapterCode)
        intent.putExtra("parentChapterCode", parentChapterCode)
        intent.putExtra("questionId", note.questionId)
        if (t != null) {
            intent.putExtra("userAnswer", t.userAnswer)
            // Replaces the questionId put above from the note with the record's own id converted
            // to Long; the !! throws if the record's id is null.
            intent.putExtra("questionId", t.questionId!!.toLong())
            intent.putExtra("isRight", t.isRight)
        }
        startActivity(intent)
    }

    private fun getMyNotesListData() {
        // On success the adapter's list is replaced with the result; on failure the error message,
        // if any, is toasted and the current list stays as it is.
        BusinessDatabase.getInstance(this).notesDao.getNotesList(
            PreferenceUtils.getInstance().userId, chapterCode
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                adapter.setList(list)
            }, { throwable ->
                throwable.message?.let { toast(it) }
            })
    }

    override fun onBack() {
        super.onBack()
        // Closes the screen after the base class has run its own back handling.
        finish()
    }

    override fun doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle()
        // The end title's text acts as the mode switch: "删除" enters selection mode, and any other
        // text means the user is confirming deletion of the selected notes.
        if (TextUtils.equals("删除", tvTitleBarEndTitle.text)) {
            tvTitleBarEndTitle.text = "确定删除"
            adapter.setReadyDeleteItems(true)
            PreferenceUtils.getInstance().isDelete = "1"
        } else {
            val deleteItems = adapter.getSelectedItems()
            // With nothing selected the screen stays in selection mode and only shows a toast.
            if (deleteItems.isEmpty()) {
                toast("请至少选择一项")
            } else {
                deleteNotes(deleteItems)
                // Safe to clear at this point because deleteNotes has already iterated the list
                // synchronously and subscribed one removal per note.
                deleteItems.clear()
                tvTitleBarEndTitle.text = "删除"
                adapter.setReadyDeleteItems(false)
                PreferenceUtils.getInstance().isDelete = "0"
            }
        }
    }

    private fun deleteNotes(deleteItems: ArrayList<Note>) {
        // Each note is removed in its own independent Completable. Successes are only logged, and
        // each failure toasts its own message without affecting the other removals.
        deleteItems.forEach { note ->
            BusinessDatabase.getInstance(this).notesDao.removeNote(note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onComplete() {
                        LogUtils.logInfo("笔记删除成功")
                    }

                    override fun onError(e: Throwable) {
                        e.message?.let { toast(it) }
                    }
                })
        }
    }
}
