/*
 * Shows the current user's practice records for the cached subject code, split across a completed
 * tab and an uncompleted tab. initData opens the question database, builds the tabs and the list,
 * then loads the first tab. Selecting a tab stores its position and reloads the list from the
 * business database. Tapping a record looks up chapters by the record's code to work out
 * parentCode. Uncompleted records then reopen the answering screen, while completed ones open the
 * exam result screen.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao
import com.syrovik.question.jiankangguanlishi.databinding.ActivityPractiseHistoryBinding
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.view.adapter.PractiseHistoryAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class PractiseHistoryActivity : BaseActivity<ActivityPractiseHistoryBinding>() {
    /**
     * Holds the selected tab position: 0 is completed and 1 is uncompleted, matching the order of
     * tabTitles.
     */
    private var defaultType = TYPE_PRACTISE_HISTORY_COMPLETED
    private lateinit var adapter: PractiseHistoryAdapter
    private val tabTitles = listOf("已完成", "未完成")
    /**
     * Recomputed on every item tap, before navigating, in getChapterList.
     */
    private var parentCode = ""
    /**
     * Must be assigned in initData before any item tap, because getChapterList queries it.
     */
    private lateinit var database: SQLiteDatabase

    companion object {
        private const val TYPE_PRACTISE_HISTORY_COMPLETED = 0
        private const val TYPE_PRACTISE_HISTORY_UNCOMPLETED = 1
    }

    override fun setLayoutViewBinding(): ActivityPractiseHistoryBinding {
        return ActivityPractiseHistoryBinding.inflate(layoutInflater)
    }

    override fun initData() {
        database = DatabaseUtils.getInstance().getDatabase(this)

        initTitleBar("练题历史", true, false)
        initTab()
        initRecyclerView()
        // This first load is explicit because the tab listener is attached after the tabs exist.
        // Adding the first tab therefore never triggers a load, and this call fills the completed
        // tab.
        getPractiseHistoryList()
    }

    private fun initRecyclerView() {
        binding.rvPractiseHistory.layoutManager = LinearLayoutManager(this)
        adapter = PractiseHistoryAdapter(R.layout.item_practise_history_list)
        binding.rvPractiseHistory.adapter = adapter

        adapter.setOnItemClickListener { adapter, view, position ->
            val mkQuestion = adapter.data[position] as MkQuestion
            // The record's code must be non-null; it is the key for the chapter lookup.
            getChapterList(mkQuestion.code!!, mkQuestion)
        }
    }

    private fun initTab() {
        // Clears any existing tabs so initTab always leaves exactly the two titled tabs.
        binding.tlPractiseHistory.removeAllTabs()
        tabTitles.forEach {
            val tab = binding.tlPractiseHistory.newTab()
            tab.text = it
            binding.tlPractiseHistory.addTab(tab)
        }
        binding.tlPractiseHistory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    defaultType = it.position
                }
                // Only a change of tab reloads; tapping the current tab again does nothing,
                // because onTabReselected is empty.
                getPractiseHistoryList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    private fun getPractiseHistoryList() {
        // 记录中保存的完成标记与tab下标相反
        val type = if (defaultType == TYPE_PRACTISE_HISTORY_UNCOMPLETED) 0 else 1
        // Filters by user id, completion flag and cached subject code. Each result replaces the
        // whole adapter list, and a failed query leaves the current list as it is.
        BusinessDatabase.getInstance(this).mkQuestionDao.getPractiseHistoryList(
            PreferenceUtils.getInstance().userId,
            type,
            PreferenceUtils.getInstance().cacheKeMuCode
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ practiseHistoryList ->
                adapter.setList(practiseHistoryList)
            }, {

            })
    }

    private fun getChapterList(itemCode: String, mkQuestion: MkQuestion) {
        // The chapter lookup runs on the IO scheduler, and navigation happens on the main thread.
        ListBeanDatabaseDao.getInstance().getChapterListByCode(database, itemCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { chapterList ->
                parentCode = if (chapterList.size > 0) {
                    chapterList[0].parentId
                } else {
                    mkQuestion.code!!
                }
                if (defaultType == TYPE_PRACTISE_HISTORY_UNCOMPLETED) {
                    // Records whose name contains the daily-practice marker use mode "everyDay".
                    // They pass the cached subject code where other records pass parentCode, and
                    // pass parentCode where others pass parentIdAll.
                    if (mkQuestion.itemName.contains("每日一练")) {
                        AnswerQuestionActivity.skipToAnswerQuestionPage(
                            this, mkQuestion.code, mkQuestion.totalNum, 0, mkQuestion.itemName, 3,
                            PreferenceUtils.getInstance().cacheKeMuCode, mkQuestion.id!!, "everyDay", "", parentCode, ""
                        )
                    } else {
                        AnswerQuestionActivity.skipToAnswerQuestionPage(
                            this, mkQuestion.code, mkQuestion.totalNum, 0, mkQuestion.itemName, 3,
                            parentCode, mkQuestion.id!!, "all", "", mkQuestion.parentIdAll, ""
                        )
                    }
                } else {
                    // A completed record opens its results, identified by record id, chapter code,
                    // parent chapter ids and title.
                    val intent = Intent(this, ExamResultActivity::class.java)
                    intent.putExtra("mkQuestionId", mkQuestion.id!!)
                    intent.putExtra("chapterCode", mkQuestion.code)
                    intent.putExtra("parentChapterCode", mkQuestion.parentIdAll)
                    intent.putExtra("topicTitle", mkQuestion.itemName)
                    startActivity(intent)
                }
            }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }
}
