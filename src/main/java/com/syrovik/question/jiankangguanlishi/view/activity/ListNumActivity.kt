/*
 * Shows the chapters under one parent chapter that hold the user's collected, noted or mistaken
 * questions, with optional tabs for special types. initData reads the intent, builds the list,
 * then loads the tabs. Once the tabs are built, the chapter query runs, and one count query per
 * chapter decides which rows appear. A tapped row either opens an answer screen for that question
 * topic or pushes another instance of this screen one level deeper. The count subscriptions live
 * in countDisposables: they are cleared on every rebuild and disposed in onDestroy.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.SpecialDataBaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Special
import com.syrovik.question.jiankangguanlishi.databinding.ActivityListNumRecordBinding
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.view.adapter.ListNumAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

class ListNumActivity : BaseActivity<ActivityListNumRecordBinding>() {

    /** 数据库 */
    private lateinit var database: SQLiteDatabase

    /** 当前展示页面类型 1：收藏刷题首页 2：笔记刷题首页 3： 错题刷题首页*/
    private var typeListNum: Int = 0
    /**
     * Code of the chapter whose children are listed; while it is null, getChapterList queries
     * nothing.
     */
    private var parentChapterCode: String? = null
    /**
     * Comma-separated path of chapter codes from the top level down to this screen.
     */
    private var parentIdAll: String? = null // 所有父级id（父级id和自己的）
    private var listNumParentId: Long = 0L // 父级chapterId 章节

    /**
     * Most recent result of getChapterList, before any filtering by count.
     */
    private var listChapterData: List<ListBean>? = null
    /**
     * Special type used to filter the chapter query. It starts from preferences, is replaced by
     * the first tab's typeId, then by each selected tab.
     */
    private var typeId: String? = null
    /**
     * Only chapters whose count query returned records. Rows are added as queries finish, so their
     * order follows completion, not chapter order. The click handler indexes this list by adapter
     * position, so it must stay the list handed to the adapter.
     */
    val listNumChapters = ArrayList<ListBean>() // 章节名称
    lateinit var adapter: ListNumAdapter
    private val countDisposables = CompositeDisposable() // 各章节数量的查询，切换tab或退出时取消

    companion object {
        /** 标题标识 */
        const val KEY_PAGE_TITLE = "pageTitle"
        // Receives typeListNum, which selects collection, note or mistake mode.
        const val KEY_TYPE_LIST_NUM = "typeListNum"
        const val KEY_LIST_NUM_ID = "listNumId"

        /** 章节代码标识 */
        const val KEY_CHAPTER_CODE = "chapterCode"
        // Forwarded unchanged to child screens.
        const val KEY_LIST_NUM_PARENT_ID = "listNumParentId"

    }

    override fun setLayoutViewBinding() = ActivityListNumRecordBinding.inflate(layoutInflater)

    /**
     * Order matters: the database must be open before initTabData queries it, and the adapter must
     * exist before generateListData calls setList.
     */
    override fun initData() {
        database = DatabaseUtils.getInstance()
            .getDatabase(this@ListNumActivity)
        val title = intent.getStringExtra(KEY_PAGE_TITLE)
        typeListNum = intent.getIntExtra(KEY_TYPE_LIST_NUM, 0)
        parentChapterCode = intent.getStringExtra(KEY_CHAPTER_CODE)
        // With no path extra, the path starts as this chapter's own code; for a top-level code A
        // it is just A.
        parentIdAll = intent.getStringExtra("parentIdAll") ?: parentChapterCode
        listNumParentId = intent.getLongExtra(KEY_LIST_NUM_PARENT_ID, 0L)
        // Falls back to "special" when preferences hold no type.
        typeId = PreferenceUtils.getInstance().typeId ?: "special"

        initTitleBar(title ?: "", true, false)
        initRecyclerView()
        initTabData()

    }

    private fun initRecyclerView() {
        binding.rvListNumRecord.layoutManager = LinearLayoutManager(this@ListNumActivity)
        // The adapter also gets typeListNum, so it knows which count to show for each row.
        adapter = ListNumAdapter(R.layout.item_list_num_first_level, typeListNum)
        binding.rvListNumRecord.adapter = adapter
        // Rows with flag 1 are question topics and open the answer screen for the current mode.
        // Any other flag opens this activity again for the sub-chapter.
        adapter.setOnItemClickListener { _, _, position ->
            val cls =
                when (listNumChapters[position].flag) {
                    // 是题目，type不同，ui不同
                    1 ->
                        when (typeListNum) {
                            // For an unknown mode, even a topic row falls back to this activity.
                            ListNumAdapter.TYPE_SHOW_MY_COLLECTION -> CollectAnswerQuestionActivity::class.java // 收藏刷题
                            ListNumAdapter.TYPE_SHOW_MY_NOTE -> NoteAnswerQuestionActivity::class.java // 笔记刷题
                            ListNumAdapter.TYPE_SHOW_MY_MISTAKE -> MistakeAnswerQuestionActivity::class.java // 错题刷题
                            else -> ListNumActivity::class.java
                        }
                    else -> ListNumActivity::class.java
                }
            val intent = Intent(this@ListNumActivity, cls)
            // Question branch: passes the topic code and the path, plus a title matching the mode.
            if (listNumChapters[position].flag == 1) {
                intent.putExtra("questionSingle", "single")
                intent.putExtra("recordQuestionIds", "")
                when (typeListNum) {
                    // topicTitle is set only for the three known modes; for any other mode it is
                    // left out.
                    ListNumAdapter.TYPE_SHOW_MY_COLLECTION -> intent.putExtra("topicTitle", "我的收藏") // 收藏
                    ListNumAdapter.TYPE_SHOW_MY_NOTE -> intent.putExtra("topicTitle", "我的笔记") // 笔记
                    ListNumAdapter.TYPE_SHOW_MY_MISTAKE -> intent.putExtra("topicTitle", "我的错题") // 错题
                }
                intent.putExtra("parentIdAll", parentIdAll)
                intent.putExtra("topicCode", listNumChapters[position].code)
                intent.putExtra("parentChapterCode", parentChapterCode)
            } else {
                // The stored title is passed through AESUtils.decode before it becomes the child
                // screen's title.
                intent.putExtra(
                    KEY_PAGE_TITLE,
                    AESUtils.decode(listNumChapters[position].title)
                )
                intent.putExtra(
                    KEY_CHAPTER_CODE,
                    listNumChapters[position].code
                )
                intent.putExtra("parentChapterCode", parentChapterCode)
                intent.putExtra(KEY_TYPE_LIST_NUM, typeListNum)
                // Extends the path by the child code. For example, path A and child B give A,B for
                // the next level.
                intent.putExtra(
                    "parentIdAll",
                    parentIdAll + "," + listNumChapters[position].code
                )
                intent.putExtra(KEY_LIST_NUM_PARENT_ID, listNumParentId)
            }

            startActivity(intent)
        }
    }

    /**
     * 初始化数据
     */
    private fun initListData() {
        getChapterList()
    }

    /**
     * 查询章节列表
     */
    private fun getChapterList() {
        // Runs both at first load and on every tab selection. Each result rebuilds the list from
        // scratch.
        if (parentChapterCode != null) {
            ListBeanDatabaseDao.getInstance()
                .getChapterList(database, parentChapterCode, typeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    listChapterData = it
                    generateListData(listChapterData)
                }
        }
    }

    /**
     * 组装数据
     */
    private fun generateListData(chapterData: List<ListBean>?) {
        // Cancels count queries from an earlier load, so late results for an old tab cannot add
        // rows to the new list.
        countDisposables.clear()
        listNumChapters.clear()
        // Empties the visible list at once. Rows then reappear one by one as their counts arrive.
        adapter.setList(listNumChapters)
        // Fires one query per chapter; chapters are skipped when typeListNum matches no mode.
        chapterData?.forEach { chapter ->
            when (typeListNum) {
                ListNumAdapter.TYPE_SHOW_MY_COLLECTION -> {
                    // 收藏列表
                    countDisposables.add(BusinessDatabase.getInstance(this@ListNumActivity).collectionDao
                        .getCollectionListByCode(PreferenceUtils.getInstance().userId, chapter.code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // A non-empty result stores the count and shows the chapter. The
                            // contains check stops duplicates if the query emits again. An empty
                            // result removes the row. Errors reach an empty handler, so a failed
                            // chapter is simply not shown.
                            if (it.isNotEmpty()) {
                                chapter.collectNum = it.size
                                if (!listNumChapters.contains(chapter)) listNumChapters.add(chapter) // 数量变化时不重复添加
                                adapter.setList(listNumChapters)
                            } else {
                                listNumChapters.remove(chapter) // 已没有记录的章节不再显示
                                adapter.setList(listNumChapters)
                            }
                        }) {})
                }
                // Same add-or-remove logic as the collection branch, storing noteNum instead.
                ListNumAdapter.TYPE_SHOW_MY_NOTE -> {
                    // 笔记列表
                    countDisposables.add(BusinessDatabase.getInstance(this@ListNumActivity).notesDao
                        .getNotesListByCode(PreferenceUtils.getInstance().userId, chapter.code)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.isNotEmpty()) {
                                chapter.noteNum = it.size
                                if (!listNumChapters.contains(chapter)) listNumChapters.add(chapter) // 数量变化时不重复添加
                                adapter.setList(listNumChapters)
                            } else {
                                listNumChapters.remove(chapter) // 已没有记录的章节不再显示
                                adapter.setList(listNumChapters)
                            }
                        }) {})
                }
                // Same add-or-remove logic again, using the user's wrong-answer records and
                // storing errorNum.
                ListNumAdapter.TYPE_SHOW_MY_MISTAKE -> {
                    // 错题列表
                    countDisposables.add(BusinessDatabase.getInstance(this@ListNumActivity)
                        .recordsDao.getErrorQuestionListByCode(
                            PreferenceUtils.getInstance().userId,
                            chapter.code
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.isNotEmpty()) {
                                chapter.errorNum = it.size
                                if (!listNumChapters.contains(chapter)) listNumChapters.add(chapter) // 数量变化时不重复添加
                                adapter.setList(listNumChapters)
                            } else {
                                listNumChapters.remove(chapter) // 已没有记录的章节不再显示
                                adapter.setList(listNumChapters)
                            }
                        }) {})
                }
            }
        }
    }

    /**
     * 初始化类型数据
     */
    private fun initTabData() {
        // Loads the special types under the parent chapter; the tabs and the first chapter load
        // come from this result.
        SpecialDataBaseDao.getInstance().getHomPageSpecialList(database, parentChapterCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setTabLayout(it)
            }
    }


    /**
     * 设置tab栏
     */
    private fun setTabLayout(specials: ArrayList<Special>?) {
        // With no specials the tab bar is hidden and typeId keeps its preference value.
        if (specials != null && specials.isNotEmpty()) {
            binding.tlListNumRecord.visibility = View.VISIBLE
            for (i in specials.indices) {
                if (i == 0) {
                    // The first tab's type becomes the filter for the initial chapter load.
                    typeId = specials[i].typeId
                }
                val newTab = binding.tlListNumRecord.newTab()
                newTab.text = AESUtils.decode(specials[i].typeName)
                // The tag holds the typeId that onTabSelected reads back.
                newTab.tag = specials[i].typeId
                binding.tlListNumRecord.addTab(newTab)
            }
        } else {
            binding.tlListNumRecord.visibility = View.GONE
        }

        // The listener is attached after the tabs are added. TabLayout auto-selects the first
        // added tab without firing it, so the first load comes from initListData below.
        binding.tlListNumRecord.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                LogUtils.logInfo("==================" + tab?.tag.toString())
                // Saved to preferences so that child screens, which read typeId in initData, start
                // on the same type.
                typeId =  tab?.tag as String?
                PreferenceUtils.getInstance().typeId = typeId
                getChapterList()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Initial load, using the first tab's type or the preference value.
        initListData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops pending count queries so that they no longer update the adapter after the screen
        // is gone.
        countDisposables.dispose()
    }

    /**
     * Back always closes this level, which returns to the parent chapter's screen.
     */
    override fun onBack() {
        super.onBack()
        finish()
    }
}
