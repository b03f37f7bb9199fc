/*
 * Shows the current user's saved questions for one chapter and lets them be opened or deleted.
 * initData reads the chapter context from the launching intent and opens the question database. It
 * then builds the list and only then starts the query, so the adapter exists before results
 * arrive. A tap looks up the user's stored answer record for that question and forwards it, with
 * the chapter context, to AnswerQuestionActivity. The title bar's end button switches between
 * browse and delete modes, and a shared preference flag mirrors the mode so taps only navigate
 * while browsing. Database work runs on the io scheduler and its results are handled on the main
 * thread.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils

import androidx.recyclerview.widget.LinearLayoutManager

import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao
import com.syrovik.question.jiankangguanlishi.databinding.ActivityMyCollectionBinding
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

class MyCollectionActivity : BaseActivity<ActivityMyCollectionBinding>() {
    private lateinit var chapterCode:String
    private lateinit var parentIdAll:String
    private var listNumParentId:Long = 0
    private var listNumId:Long = 0
    private lateinit var parentChapterCode:String
    /**
     * Created in initRecyclerView, which initData runs before getCollectionList, so the query
     * callback finds it initialised.
     */
    private lateinit var adapter: CommonRecordListAdapter<Collect>
    private lateinit var database:SQLiteDatabase
    val KEY_QUESTION_SINGLE = "questionSingle"
    val KEY_QUESTION_ID = "questionId"

    override fun setLayoutViewBinding(): ActivityMyCollectionBinding = ActivityMyCollectionBinding.inflate(layoutInflater)
    override fun initData() {
        // Reset on every launch, so item taps open questions until the user enters delete mode.
        PreferenceUtils.getInstance().setIsDelete("0")  //0删除处于禁止状态，1需要删除
        database = DatabaseUtils.getInstance().getDatabase(this)
        // Missing extras fall back to an empty string or 0 rather than leaving the lateinit fields
        // unset.
        chapterCode = intent.getStringExtra("chapterCode") ?: ""
        parentIdAll = intent.getStringExtra("parentIdAll") ?: ""
        parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""
        listNumId = intent.getLongExtra("listNumId",0)
        listNumParentId = intent.getLongExtra("listNumParentId",0)
        initTitleBar("我的收藏",true,false,"删除")
        initRecyclerView()
        getCollectionList()
    }

    private fun initRecyclerView() {
        binding.rvMyCollection.layoutManager = LinearLayoutManager(this)
        adapter = CommonRecordListAdapter(R.layout.item_common_record_list,database)
        adapter.setOnItemClickListener { adapter, _, position ->
            val collect:Collect = adapter.getItem(position) as Collect
            // While the flag is "1" (delete mode), a tap does nothing here.
            if(PreferenceUtils.getInstance().getIsDelete()=="0"){
                BusinessDatabase.getInstance(this)
                    .getRecordsDao()
                    .getQuestionByUserIdAndQuestionId(PreferenceUtils.getInstance().getUserId(), collect.questionId.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object: SingleObserver<Records>{
                        override fun onSubscribe(d: Disposable) {
                        }

                        // A stored record means the user answered before, so its answer and
                        // correctness are forwarded.
                        override fun onSuccess(t: Records) {
                            jumpActivity(t, collect)
                        }

                        // Any lookup failure still opens the question, just without a previous
                        // answer.
                        override fun onError(e: Throwable) {
                            jumpActivity(null, collect)
                        }

                    })
            }
        }
        binding.rvMyCollection.adapter = adapter
    }

    internal fun jumpActivity(t: Records?, collect: Collect) {
        val intent = Intent(this, AnswerQuestionActivity::class.java)
        intent.putExtra(KEY_QUESTION_SINGLE,"single")
        intent.putExtra("topicTitle","我的收藏")
        intent.putExtra("topicCode",chapterCode)
        intent.putExtra("recordQuestionIds","")
        intent.putExtra("parentIdAll",parentIdAll)
        intent.putExtra("parentChapterCode",parentChapterCode)
        if (t != null){
            intent.putExtra("userAnswer",t.userAnswer)
        } else {
            intent.putExtra("userAnswer","")
        }
        intent.putExtra(KEY_QUESTION_ID,collect.questionId)
        // Falls back to 0 when no record was found, matching the empty userAnswer set above.
        intent.putExtra("isRight",t?.isRight ?: 0)
        startActivity(intent)
    }

    private fun getCollectionList(){
        // Loads the saved questions of the current user for this chapter. A failure shows its
        // message as a toast, and nothing is shown if the message is null.
        BusinessDatabase.getInstance(this)
            .getCollectionDao()
            .getCollectionList(PreferenceUtils.getInstance().getUserId(), chapterCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {collections -> adapter.setList(collections) },
                { it.message?.toast()})
    }

    /**
     * Closes the screen after the base back handling has run.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }

    override fun doClickTitleBarEndTitle() {
        super.doClickTitleBarEndTitle()
        // First press: the title reads "删除", so it becomes "确定删除", the adapter enters ready-delete
        // state and the flag becomes "1". A second press deletes the selection and restores all
        // three to the browse state.
        if (TextUtils.equals(tvTitleBarEndTitle.text,"删除")){
            tvTitleBarEndTitle.text = "确定删除"
            adapter.setReadyDeleteItems(true)
            PreferenceUtils.getInstance().setIsDelete("1")
        } else {
            val selectedItems = adapter.getSelectedItems()
            // An empty selection leaves delete mode on, so the user can still pick items.
            if (selectedItems.isEmpty()) {
                "请至少选择一项".toast()
            } else {
                deleteCollections(selectedItems)
                // The loop in deleteCollections has already handed each item to removeCollection
                // before this clear runs.
                selectedItems.clear()
                tvTitleBarEndTitle.text = "删除"
                adapter.setReadyDeleteItems(false)
                PreferenceUtils.getInstance().setIsDelete("0")
            }
        }
    }

    private fun deleteCollections(selectedItems: ArrayList<Collect>) {
        // Each item gets its own Completable, so deletions finish independently and in no fixed
        // order. A failure only toasts its own message and does not stop the others.
        for (selectedItem in selectedItems) {
            BusinessDatabase.getInstance(this)
                .getCollectionDao()
                .removeCollection(selectedItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :CompletableObserver{
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        LogUtils.logInfo("收藏记录删除成功")
                    }

                    override fun onError(e: Throwable) {
                        e.message?.toast()
                    }

                })
        }
    }

    // 按父级id逐级向上查询章节
    private fun getChapterList(itemCode: String) {
        ListBeanDatabaseDao
            .getInstance()
            .getChapterListByCode(database, itemCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe{
                // Recursion ends once a lookup for a parent id returns no chapters.
                if (it.size > 0) {
                    getChapterList(it[0].parentId)
                }
            }
    }
}
