/*
 * Lists the wrong-answer records for one chapter, read from the business Room database, and lets
 * the user reopen one or delete several. A shared preference flag, isDelete, switches between
 * browsing ("0") and selecting ("1"). The title-bar end button flips it, and a row click only
 * navigates while it is "0". Chapter and parent codes from the launching intent are passed on to
 * AnswerQuestionActivity when a row is opened. Deletion removes each chosen record through two
 * DAOs.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.ErrorRecord
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMyMistakesBinding
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.adapter.CommonRecordListAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class MyMistakesActivity : BaseActivity<ActivityMyMistakesBinding>() {


    private lateinit var adapter: CommonRecordListAdapter<ErrorRecord>
    /**
     * Question database handle from DatabaseUtils. It is handed to the list adapter, so it must be
     * opened before initRecyclerView.
     */
    private lateinit var database: SQLiteDatabase

    private lateinit var chapterCode: String
    private lateinit var parentChapterCode: String
    private lateinit var parentIdAll: String

    private var listNumId: Long = 0
    private var listNumParentId: Long = 0

    override fun setLayoutViewBinding(): ActivityMyMistakesBinding {


        return ActivityMyMistakesBinding.inflate(layoutInflater)

    }


    /**
     * Order matters here. The flag is reset first, so a "1" left in preferences from an earlier
     * visit cannot block row clicks. The database is opened before the adapter needs it, and the
     * adapter exists before the query result is delivered.
     */
    override fun initData() {

        // "0"正常浏览，"1"正在选择要删除的项
        PreferenceUtils.getInstance().isDelete = "0"
        database = DatabaseUtils.getInstance().getDatabase(this)

        // Missing string extras fall back to empty strings, so these lateinit fields are always
        // set. Missing long extras default to 0.
        chapterCode = intent.getStringExtra("chapterCode") ?: ""
        parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""
        parentIdAll = intent.getStringExtra("parentIdAll") ?: ""
        listNumId = intent.getLongExtra("listNumId", 0)
        listNumParentId = intent.getLongExtra("listNumParentId", 0)

        initTitleBar("我的错题", true, false, "删除")
        initRecyclerView()
        getMyMistakeListData()
    }

    private fun initRecyclerView() {
        binding.rvMyMistakes.layoutManager = LinearLayoutManager(this)
        adapter = CommonRecordListAdapter(R.layout.item_common_record_list, database)
        adapter.setOnItemClickListener { adapter, _, position ->

            val record = adapter.getItem(position) as ErrorRecord

            // While in selection mode ("1"), a tap does nothing here.
            if (PreferenceUtils.getInstance().isDelete == "0") {
                val subjectIntent = Intent(this@MyMistakesActivity, AnswerQuestionActivity::class.java)


                // Opens a single question. The record's questionId, previous userAnswer and
                // isRight tell AnswerQuestionActivity which question to show and how it was
                // answered before.
                subjectIntent.putExtra("questionSingle", "single")
                subjectIntent.putExtra("recordQuestionIds", "")
                subjectIntent.putExtra("topicTitle", "我的错题")
                subjectIntent.putExtra("parentIdAll", parentIdAll)
                subjectIntent.putExtra("topicCode", chapterCode)
                subjectIntent.putExtra("parentChapterCode", parentChapterCode)

                subjectIntent.putExtra("userAnswer", record.userAnswer)
                subjectIntent.putExtra("questionId", record.questionId)
                subjectIntent.putExtra("isRight", record.isRight)

                startActivity(subjectIntent)

            }


        }
        binding.rvMyMistakes.adapter = adapter

    }

    private fun getMyMistakeListData() {
        val dao = BusinessDatabase.getInstance(this).errorRecordDao
        val userId = PreferenceUtils.getInstance().userId

        // Matches records on both the stored userId and this chapterCode. The query runs on an IO
        // thread, and the resulting list replaces the adapter contents on the main thread.
        dao.getErrorQuestionList(userId, chapterCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<List<ErrorRecord>> {
                override fun accept(it: List<ErrorRecord>) {
                    adapter.setList(it)
                }
            }, object : Consumer<Throwable> {
                override fun accept(it: Throwable) {
                    it.message?.let { it1 -> toast(it1) }
                }
            })

    }


    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle()

        // The end title's text doubles as the mode state: "删除" means browsing, and any other text
        // means selection is active.
        val flag = TextUtils.equals(tvTitleBarEndTitle.text, "删除")
        if (flag) {
            tvTitleBarEndTitle.text = "确定删除"
            adapter.setReadyDeleteItems(true)

            PreferenceUtils.getInstance().isDelete = "1"

        } else {
            val checkedItems = adapter.getSelectedItems()
            // With nothing checked, the screen stays in selection mode and only shows a toast.
            if (checkedItems.isEmpty()) {
                toast("请至少选择一项")
            } else {
                deleteMistakes(checkedItems)
                // The loop in deleteMistakes only submits the deletes, so clearing the selected
                // list afterwards does not change which records are removed. The title, adapter
                // and flag are then put back to browsing.
                checkedItems.clear()
                tvTitleBarEndTitle.text = "删除"
                adapter.setReadyDeleteItems(false)

                PreferenceUtils.getInstance().isDelete = "0"

            }
        }


    }

    /**
     * Each record gets its own Room delete, subscribed on an IO thread. With three checked
     * records, three independent deletes run in no fixed completion order. Each logs success or
     * toasts its error message. The recordsDao call passes the record's userId and questionId as
     * strings.
     */
    private fun deleteMistakes(checkedItems: ArrayList<ErrorRecord>) {

        for (vo in checkedItems) {

            val dao = BusinessDatabase.getInstance(this).errorRecordDao
            dao.removeRecord(vo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onComplete() {
                        LogUtils.logInfo("错题记录删除成功")

                    }

                    override fun onError(e: Throwable) {
                        e.message?.let { toast(it) }
                    }
                })

            BusinessDatabase.getInstance(this).recordsDao
                .removeRecordByUserIdAndQuestionId(vo.userId.toString(), vo.questionId.toString())
        }

    }


}
