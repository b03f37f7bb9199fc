/*
 * Shows a five-column answer card after a practice run and lets the user reopen the questions in
 * AnswerQuestionActivity. The card data comes from one of two sources. If the intent carries a
 * JSON answer card, that list is shown directly and the database is never queried. Otherwise the
 * mock-question row for mkQuestionId is loaded from Room, and its comma-separated question ids are
 * matched against the user's answer records. setData builds one card entry per question id, counts
 * the right answers and fills recordQuestionIds. Both buttons pass those ids along, and `single`
 * decides which records query is used.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records
import com.syrovik.question.jiankangguanlishi.databinding.ActivityExamResultBinding
import com.syrovik.question.jiankangguanlishi.entity.AnswerQuestionRecordBean
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.view.adapter.AnswerQuestionCardAdapter
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * @description：考试结果
 */
class ExamResultActivity : BaseActivity<ActivityExamResultBinding>() {
    /**
     * Created in initRecyclerView before any data arrives; both button handlers read its data.size
     * as the question count.
     */
    private lateinit var answerQuestionAdapter: AnswerQuestionCardAdapter
    var mkQuestionId: Long = 0
    var curChapterCode = ""
    var curChapterName = ""
    var parentChapterCode = ""
    /**
     * Comma-separated ids of every fetched record, with a trailing comma. It stays empty until
     * records load, so an early click passes "".
     */
    var recordQuestionIds: StringBuffer = StringBuffer()
    /**
     * Starts as the intent value or "all", and becomes "everyDay" once the loaded item name
     * contains 每日一练; getRecord branches on it.
     */
    var single = ""

    override fun setLayoutViewBinding() = ActivityExamResultBinding.inflate(layoutInflater)

    override fun initData() {
        initTitleBar("", true, false)
        // A missing extra becomes the literal string "null" here, not null.
        curChapterCode = intent.getStringExtra(KEY_CHAPTER_CODE).toString()
        single = intent.getStringExtra("questionSingle") ?: "all"
        curChapterName = intent.getStringExtra("topicTitle").toString()
        mkQuestionId = intent.getLongExtra(KEY_MK_QUESTION_ID, 0)
        parentChapterCode = intent.getStringExtra("parentChapterCode").toString()
        // The adapter must exist first, because the answer-card branch of getMkQuestionData calls
        // setList synchronously.
        initRecyclerView()
        getMkQuestionData()
        LogUtils.logInfo(curChapterCode)
        binding.tvExamResultAllResolve.setOnClickListener {
            // The two buttons differ only in the sixth argument, 1 here and 2 below.
            AnswerQuestionActivity.skipToAnswerQuestionPage(
                this,
                curChapterCode,
                answerQuestionAdapter.data.size,
                AnswerQuestionActivity.MODE_PRACTISE_STUDY,
                curChapterName,
                1,
                parentChapterCode,
                mkQuestionId,
                single,
                "",
                parentChapterCode,
                recordQuestionIds.toString()
            )
        }
        binding.tvExamResultErrorResolve.setOnClickListener {
            AnswerQuestionActivity.skipToAnswerQuestionPage(
                this,
                curChapterCode,
                answerQuestionAdapter.data.size,
                AnswerQuestionActivity.MODE_PRACTISE_STUDY,
                curChapterName,
                2,
                parentChapterCode,
                mkQuestionId,
                single,
                "",
                parentChapterCode,
                recordQuestionIds.toString()
            )
        }
    }

    private fun initRecyclerView() {
        binding.rvExamResult.layoutManager = GridLayoutManager(this, 5)
        answerQuestionAdapter = AnswerQuestionCardAdapter(R.layout.item_answer_question_card_dialog)
        binding.rvExamResult.adapter = answerQuestionAdapter
    }

    /**
     * 获取已经答过的题目
     */
    private fun getMkQuestionData() {
        // 错题/收藏/笔记刷题没有练习任务：显示交卷时的答题卡
        intent.getStringExtra(KEY_ANSWER_CARD)?.let {
            // Right count is simply the number of entries whose isRight is true, and the early
            // return below skips the database path entirely.
            val list = Gson().fromJson<List<AnswerQuestionRecordBean>>(it, object : TypeToken<List<AnswerQuestionRecordBean>>() {}.type)
            initTitleBar(curChapterName, true, false)
            binding.tvExamResultRightCount.text = list.count { record -> record.isRight }.toString()
            answerQuestionAdapter.setList(list)
            return
        }
        // There is no observeOn here, so this callback runs on an io thread; getRecord switches
        // its own results back to the main thread before any view is touched.
        BusinessDatabase.getInstance(this).mkQuestionDao.getMkQuestion(mkQuestionId)
            .subscribeOn(Schedulers.io())
            .subscribe({
                val itemName = it.itemName
                // For example, an item name like 每日一练 plus a date switches lookup to exact
                // question ids instead of the chapter code.
                if (itemName.contains("每日一练")) {
                    single = "everyDay"
                }
                getRecord(it.questionIds)
            }, {

            })
    }

    /**
     * 获取做题记录
     */
    private fun getRecord(qIds: String) {
        // everyDay looks up the user's records by the listed ids; any other mode takes all of the
        // user's records under curChapterCode.
        if (single == "everyDay") {
            val list = qIds.split(",")
            BusinessDatabase.getInstance(this).recordsDao
                .getQuestionListByQuestionIds(PreferenceUtils.getInstance().userId, list)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setData(qIds, it)
                }, {

                })
        } else {
            BusinessDatabase.getInstance(this).recordsDao
                .getQuestionListByItemCode(PreferenceUtils.getInstance().userId, curChapterCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setData(qIds, it)
                }
        }
    }

    /**
     * 设置列表的数据
     */
    private fun setData(mkQids: String, data: List<Records>?) {
        // A null list leaves the screen unchanged.
        data?.let { recordsList ->
            initTitleBar(curChapterName, true, false)
            // Cleared on every emission, so a repeated query result does not append the ids twice.
            recordQuestionIds.setLength(0)
            // 统计做对的题目数量
            binding.tvExamResultRightCount.text =
                if (recordsList.isNotEmpty())
                    // The filter both collects ids and counts right answers. Records q3 (isRight
                    // 1) and q5 (isRight 0) give ids "3,5," and count "1".
                    recordsList.filter {
                        recordQuestionIds.append(it.questionId.toString())
                        recordQuestionIds.append(",")
                        it.isRight == 1
                    }.size.toString()
                else 0.toString()
            // 显示选中圆圈数据
            val list = ArrayList<AnswerQuestionRecordBean>()
            // Card order follows the mock question's id list, not record order. For "3,5,8" with
            // the records above, the entries are right/answered, wrong/answered and unanswered. A
            // non-numeric or empty id makes toLong throw.
            mkQids.split(",").forEach { curQuestionId ->
                val find = recordsList.find {
                    // Linear search over the records for each id.
                    curQuestionId.toLong() == it.questionId
                }
                if (find != null) {
                    list.add(
                        AnswerQuestionRecordBean(
                            find.isRight == 1,
                            true,
                            find.userAnswer!!,
                            curQuestionId.toInt(),
                            parentChapterCode
                        )
                    )
                } else {
                    // Entries with no record are marked not right and not done, with an empty
                    // answer.
                    list.add(AnswerQuestionRecordBean(false, false, "", curQuestionId.toInt(), parentChapterCode))
                }
            }
            answerQuestionAdapter.setList(list)
        }
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    companion object {
        /**
         * Intent extra keys shared with the screens that start this activity.
         */
        const val KEY_CHAPTER_CODE = "chapterCode"
        const val KEY_MK_QUESTION_ID = "mkQuestionId"
        const val KEY_STUDY_MODE = "studyMode"
        const val KEY_ANSWER_CARD = "answerCard"
    }
}
