/*
 * Runs a question-answering session: it reads the launch extras and takes one of three loading
 * paths. The paths are one given question, a daily practice set, or a chapter set that resumes or
 * creates a practice task (MkQuestion). From there it shows one Question at a time, and the user
 * moves between them by swiping, with the answer card, or by moving to the next question.
 * answerQuestionRecordMap, keyed by position in questionArray, is the shared answer state:
 * setFragments fills both, and setQuestionResult, the choice handlers and the answer card read
 * them. Each answer goes to the map, to a Records row (plus an ErrorRecord row when wrong) and to
 * the task's progress. refreshFlag lets only the first loaded question list take effect.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.ErrorRecord
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.QuestionDatabaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListBean
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.ListQuestionRelation
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.Question
import com.syrovik.question.jiankangguanlishi.databinding.ActivityAnswerQuestionBinding
import com.syrovik.question.jiankangguanlishi.entity.AnswerQuestionRecordBean
import com.syrovik.question.jiankangguanlishi.entity.QuestionOptionBean
import com.syrovik.question.jiankangguanlishi.network.CommonNetworkRequestUtils
import com.syrovik.question.jiankangguanlishi.network.base.BaseObserver
import com.syrovik.question.jiankangguanlishi.network.exception.HandleHttpException
import com.syrovik.question.jiankangguanlishi.utils.AESUtils
import com.syrovik.question.jiankangguanlishi.utils.AndroidUtils
import com.syrovik.question.jiankangguanlishi.utils.ConstantUtils
import com.syrovik.question.jiankangguanlishi.utils.HtmlUtils
import com.syrovik.question.jiankangguanlishi.utils.LogUtils
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.ResourceUtils
import com.syrovik.question.jiankangguanlishi.utils.TimeUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import com.syrovik.question.jiankangguanlishi.view.helper.ACommonConfirmCancel
import com.syrovik.question.jiankangguanlishi.view.helper.ACommonConfirmMode
import com.syrovik.question.jiankangguanlishi.view.helper.LoginSingleton
import com.syrovik.question.jiankangguanlishi.widget.dialog.AnswerQuestionCardDialog
import com.syrovik.question.jiankangguanlishi.widget.dialog.LoadDataDialog
import com.syrovik.question.jiankangguanlishi.widget.dialog.ModeSettingDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * 刷题-答题页面
 * 必要参数
 * topicCode-题目编号
 * questionRecordMode-刷题模式【学习模式1-专项训练-2 模拟考试-3 智能刷题-4 错题练习-5  每日一练-6】
 * topicTitle-标题题目名称
 * parentChapterCode-父级题目编号
 */
open class AnswerQuestionActivity : BaseActivity<ActivityAnswerQuestionBinding>() {

    /**
     * Codes compared with Question.questionType. Any other value is handled as a
     * question-and-answer item: it gets the view-answer button, and tapping its options does
     * nothing.
     */
    private val TYPE_QUESTION_SINGLE = 1// 单选题
    private val TYPE_QUESTION_UNDEFINED_2 = 2// 不定向选择题-多选题
    private val TYPE_QUESTION_UNDEFINED_3 = 3// 不定向选择题-不定项选择题
    /**
     * Set from the displayed question in setQuestionResult and read by the option touch listener
     * to pick between setSingleChoice and setUndefinedChoice.
     */
    private var currentQuestionType = TYPE_QUESTION_SINGLE// 当前题目的类型[1-单选 2-不定项-多选 3-不定项-不定项，4-问答题]


    /**
     * The displayed question's answer text, copied from Question.answer without decoding. For
     * multi-choice it holds comma-separated labels such as "A,C". Options are judged against it
     * both with contains and by splitting on commas.
     */
    private var answer = ""// 单选题正确答案
    /**
     * When not empty, setQuestionResult uses it instead of the answer found in
     * answerQuestionRecordMap.
     */
    private var singleUserAnswer = ""// 单选用户选择的答案
    /**
     * Decoded explanation for the displayed question, or the placeholder "暂无解析" when the stored
     * value is empty.
     */
    private var resolve = ""// 解析
    /**
     * Set by every branch of initData. It is the chapter code used for record lookups, task
     * lookups, collections and the result page, so reading it before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var code: String//题目编号 chapterCode
    private lateinit var title: String//标题
    private lateinit var parentChapterCode: String//父级的章节数
    /**
     * Number of loaded questions, set in setFragments. setSingleChoice compares it with the
     * current index to detect the last question.
     */
    private var totalCount = 0//题目总数

    private var itemCode: String = ""
    /**
     * Shown at the start of initData. It is dismissed when a question query returns nothing, or in
     * getQuestionNoteInfo after each question is drawn.
     */
    private lateinit var loadDialog: Dialog //加载中弹框
    /**
     * Only the chapter path overwrites this from the extras. It is passed to the result page as
     * studyMode.
     */
    private var currentQuestionMode = MODE_PRACTISE_STUDY
    /**
     * Zero-based position in questionArray and the key into answerQuestionRecordMap. The number on
     * screen is this value plus one.
     */
    private var currentItemIndex = 0//当前题目的编号
    /**
     * Empty until setFragments replaces it with the queried questions. Its indexes line up with
     * the keys of answerQuestionRecordMap.
     */
    private var questionArray: List<Question> = ArrayList()//题目数据列表
    /**
     * SQLite handle from DatabaseUtils. ListBeanDatabaseDao and QuestionDatabaseDao run their
     * question queries against it.
     */
    private var database: SQLiteDatabase? = null

    private var alreadyNum = 0//任务已做完题目的数量
    private var count = 0//	题目总数量

    /**
     * Position-to-record map. Because it is a LinkedHashMap and setFragments inserts positions 0,
     * 1, 2… in order, the JSON handed to the answer card lists records in question order. In
     * single mode it holds only key 0.
     */
    private var answerQuestionRecordMap: LinkedHashMap<Int, AnswerQuestionRecordBean> = LinkedHashMap()//用户_答题记录kv
    /**
     * Question bank id from the extras. It is copied into every record, collection and new task.
     */
    private var parentIdAll: String = ""// 题库id
    /**
     * False until setFragments accepts a question list. From then on generateQuestionIds,
     * processQuestionIds, getMkQuestionByCode and setFragments return without loading, so a later
     * list cannot replace the one on screen.
     */
    private var refreshFlag: Boolean = false// 数据是否已经刷新
    /**
     * Copied from the current record's isAnswer when a question is drawn. When true, option rows
     * are disabled and the confirm button moves on instead of judging.
     */
    private var isAnswerResolve = false// 是否显示答案

    /**
     * Id of the displayed question, set in setQuestionResult and also by collectionQuestion.
     * generateRecord stores the answer under this id.
     */
    private var questionId = 0//当前题目的ID
    /**
     * Row id of the practice task. Zero means no task is known. It may be replaced by the id of an
     * uncompleted task found in processQuestionIds. It keys the serial-number, already-count and
     * submit updates.
     */
    internal var mkQuestionId: Long = 0//当前练习任务ID
    /**
     * Comma-separated question ids of the task being resumed or retried, for example "12,15,20".
     */
    internal var mkQuestionIdQids: String = "" // 本次记录需要特别处理的题目列表ID
    /**
     * Launch source, -1 when absent. Values 1 and 2 turn on answerResolveFlag, 2 takes the
     * wrong-question retry path, and -1 or 3 keep the correct option hidden on unanswered
     * single-choice questions.
     */
    internal var sourceType = 0
    private var answerResolveFlag = false// 答案解析显示

    private var recordQuestionIds = ""// 错题自测的试题Id 错题未测的试题Id
    /**
     * Id of the current question's note. It is reset to null on every question and set when a note
     * row arrives, then passed to the notes page.
     */
    private var noteId: String? = null
    /**
     * Set to "collect" when the collection button is tapped; getChapterList compares against it.
     */
    private var optType = "" // 操作题目的类型 （删除、添加）


    private var questionRelation: List<ListQuestionRelation>? = null
    /**
     * Milliseconds already on the timer when it was paused. The chronometer base is set to now
     * minus this value so the display resumes where it stopped; it is 0 when the page opens.
     */
    private var recordingTime: Long = 0// 开始计时时间
    private var recordLength = 0// 已经答过题目长度

    /**
     * Selects the initData path: "single" shows one question from the extras, "everyDay" runs
     * daily practice, and any other value runs the chapter flow.
     */
    private var single = ""// 是否是单刷
    private var completeNum = 0// 已练习

    /**
     * Inflates the binding that BaseActivity exposes as binding.
     */
    override fun setLayoutViewBinding(): ActivityAnswerQuestionBinding {
        return ActivityAnswerQuestionBinding.inflate(layoutInflater)
    }


    /**
     * 页面跳转-答题页面
     */
    companion object {
        /**
         * Mode values read from KEY_TYPE_QUESTION_RECORD_MODE. Only the study value is used as a
         * default here.
         */
        const val MODE_PRACTISE_STUDY = 1//学习模式
        const val MODE_PRACTISE_MISTAKE = 5// 错题练习

        const val MODE_PRACTISE_EVERYDAY = 6// 每日一练

        /**
         * Extra keys shared with callers. Several equal the literal keys written by
         * skipToAnswerQuestionPage, e.g. "questionSingle" and "mkQuestionId".
         */
        const val KEY_QUESTION_SINGLE = "questionSingle"
        const val KEY_PRACTISE_ALREADY_COUNT = "alreadyCount"
        const val KEY_PARENT_CHAPTER_CODE = "parentChapterCode"
        const val KEY_MK_QUESTION_ID = "mkQuestionId"
        const val KEY_TYPE_QUESTION_RECORD_MODE = "questionRecordMode"
        const val KEY_SOURCE_TYPE = "sourceType"
        const val KEY_QUESTION_IS_RIGHT = "isRight"
        const val KEY_QUESTION_ID = "questionId"
        const val KEY_CURRENT_INDEX_ID = "currentIndexId"
        /**
         *
         * @param c 上下文
         * @param chapterCode 题目code
         * @param questionTotalCount 总题目数量
         * @param questionRecordMode 答题模式
         * @param title 页面标题
         * @param sourceType 来源 (-1 默认 1章节 ，2错题，3收藏，4每日一练)
         * @param parentChapterCode 父级题目code
         * @param mkQuestionId 错题id
         * @param single 是否是单刷
         * @param userAnswer 用户的答案
         * @param parentIdAll 所属的题库
         * @param recordQids 错题练习测试Id
         */
        fun skipToAnswerQuestionPage(
            c: Context,
            chapterCode: String,
            questionTotalCount: Int,
            questionRecordMode: Int,
            title: String,
            sourceType: Int,
            parentChapterCode: String,
            mkQuestionId: Long,
            single: String,
            userAnswer: String,
            parentIdAll: String,
            recordQids: String
        ) {
            // Every argument becomes an extra. initData reads "topicCode", "parentIdAll",
            // "questionSingle" and "recordQuestionIds" with !!, and these are always set here from
            // non-null parameters. questionId, isRight, currentIndexId and recordLength are not
            // set, so pages opened this way see their defaults of 0.
            val intent = Intent(c, AnswerQuestionActivity::class.java)
            intent.putExtra("topicCode", chapterCode)
            intent.putExtra("questionTotalCount", questionTotalCount)
            intent.putExtra("questionRecordMode", questionRecordMode)
            intent.putExtra("topicTitle", title)
            intent.putExtra("parentChapterCode", parentChapterCode)
            intent.putExtra("sourceType", sourceType)
            intent.putExtra("mkQuestionId", mkQuestionId)
            intent.putExtra("questionSingle", single)
            intent.putExtra("parentIdAll", parentIdAll)
            intent.putExtra("userAnswer", userAnswer)
            intent.putExtra("recordQuestionIds", recordQids)
            c.startActivity(intent)
        }
    }


    /**
     * Reads the extras, picks the loading path from single, starts the chronometer, and then wires
     * clicks and swipes. Loading is asynchronous, so questionArray is still empty when this method
     * returns.
     */
    override fun initData() {
        // 加载中弹窗
        loadDialog = LoadDataDialog.createLoadingDialog(this, "数据加载中……")
        // Shown before any query starts so the user sees progress while the question database is
        // read.
        loadDialog.show()

        /**
         * 如果单刷就只查当前query这一条数据，然后显示出来
         */
        single = intent.getStringExtra(KEY_QUESTION_SINGLE)!!
        // The !! on these extras means launching without "questionSingle" or "recordQuestionIds"
        // throws a NullPointerException.
        recordQuestionIds = intent.getStringExtra("recordQuestionIds")!!

        // Both default to 0 when the caller did not supply them.
        recordLength = intent.getIntExtra("recordLength", 0)
        completeNum = intent.getIntExtra(KEY_CURRENT_INDEX_ID, 0)
        // Opened before any branch, because every loading path queries this handle.
        database = DatabaseUtils.getInstance().getDatabase(this)

        sourceType = intent.getIntExtra(KEY_SOURCE_TYPE, -1)

        // Every path starts at the first question; the chapter path may later move this to a
        // resumed position in processQuestionIds.
        currentItemIndex = 0
        if (single == "single") {
            // 首次进入题目ID
            val questionId = intent.getLongExtra(KEY_QUESTION_ID, 0).toInt()
            // 父级的code
            code = intent.getStringExtra("topicCode")!!
            // 标题
            title = intent.getStringExtra("topicTitle") ?: ""
            //本次条目题库列表
            parentIdAll = intent.getStringExtra("parentIdAll")!!
            //父级章节code
            parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""
            // Single mode builds record key 0 from the extras, then loads a one-item relation list
            // holding just this question id. setFragments gets a null record list, so it adds no
            // map entries and the record from initQuestionData is the one used.
            initTitleBar(title, true, true)

            // 获取答案
            val userAnswer = intent.getStringExtra("userAnswer")
            initQuestionData(questionId, userAnswer ?: "", intent.getIntExtra(KEY_QUESTION_IS_RIGHT, 0));
            setFragments(listOf(ListQuestionRelation(questionId = questionId)), null, 0)

            // 计时器
            binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
            // recordingTime is still 0 on first entry, so the base is now and the clock starts at
            // 00:00. The "%s" format shows the chronometer text unchanged.
            binding.tvAnswerTime.format = "%s"
            binding.tvAnswerTime.start()

        } else if (single == "everyDay") {
            // 父级的code
            code = intent.getStringExtra("topicCode")!!
            // 标题
            title = intent.getStringExtra("topicTitle") ?: ""
            //本次条目题库列表
            parentIdAll = intent.getStringExtra("parentIdAll")!!
            //父级章节code
            parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""
            // 每天一练ID
            mkQuestionId = intent.getLongExtra(KEY_MK_QUESTION_ID, 0)

            // Loading goes through everyDayQuestion. A non-zero task id reloads that task; 0
            // resumes today's uncompleted daily task or creates a new one.
            initTitleBar(title, true, true)

            // 每日一练 数据接口获取
            everyDayQuestion()

            // 计时器
            binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
            binding.tvAnswerTime.format = "%s"
            binding.tvAnswerTime.start()

        } else {
            // 重置练习计时
            PreferenceUtils.getInstance().setExecTime("0")

            // 父级的code
            code = intent.getStringExtra("topicCode")!!
            //本次条目题库列表
            parentIdAll = intent.getStringExtra("parentIdAll")!!
            // 任务ID
            mkQuestionId = intent.getLongExtra(KEY_MK_QUESTION_ID, 0)
            // Number of questions for this session as given by the caller; the loaded list size is
            // kept separately in totalCount.
            count = intent.getIntExtra("questionTotalCount", 0)// 本次答题数量
            // 模式
            currentQuestionMode = intent.getIntExtra(KEY_TYPE_QUESTION_RECORD_MODE, MODE_PRACTISE_STUDY)
            // 答案解析显示
            answerResolveFlag = (intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 1 || intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 2)
            // 标题
            title = intent.getStringExtra("topicTitle") ?: ""
            //父级章节code
            parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""

            // Title comes from the extras, with an empty string when absent.
            initTitleBar(title, true, true)

            // 查询题目ID
            if (!refreshFlag) {
                // On first creation refreshFlag is false, so this starts the chain:
                // generateQuestionIds, then processQuestionIds, then getMkQuestionByCode or
                // getNewQuestionByCode, and finally setFragments.
                generateQuestionIds()
            }

            // 计时器
            binding.tvAnswerTime.base =
                SystemClock.elapsedRealtime() - recordingTime
            // Same timer start as the other paths, also beginning from recordingTime 0.
            binding.tvAnswerTime.format = "%s"
            binding.tvAnswerTime.start()
        }

        //题目各种点击事件
        this.binding.tvAnswerCollection.setOnClickListener(this)
        // All of these views route to onClick, which dispatches on the view id.
        this.binding.tvAnswerCard.setOnClickListener(this)
        this.binding.tvAnswerTime.setOnClickListener(this)
        this.binding.tvAnswerSetting.setOnClickListener(this)
        this.binding.tvQuestionAnswerAddNote.setOnClickListener(this)
        this.binding.tvQuestionAnswerFeedback.setOnClickListener(this)
        this.binding.btnMultipleChooseSure.setOnClickListener(this)
        this.binding.viewAnswerBtn.setOnClickListener(this)

        //左划右划
        this.binding.questionScroll.setOnSwipeListener(object : CustomNestedScrollView.OnSwipeListener {
            // Moving past the last question clamps the index back, opens the answer card and
            // redraws that last question. Example with 10 questions at index 9: the index becomes
            // 10, is clamped to 9, the card opens and question 9 is drawn again.
            override fun onSwipeLeft() {
                currentItemIndex++
                if (currentItemIndex >= questionArray.size) {
                    currentItemIndex = questionArray.size - 1
                    showAnswerCardDialog()
                }
                if (currentItemIndex < 0) {
                    currentItemIndex = 0
                }
                setQuestionResult(questionArray[currentItemIndex])
            }

            // Stops at the first question: swiping right on index 0 keeps 0 and redraws it.
            override fun onSwipeRight() {
                currentItemIndex--

                if (currentItemIndex <= 0) {
                    currentItemIndex = 0
                }

                setQuestionResult(questionArray[currentItemIndex])
            }

        })
    }

    /**
     * Builds the only record used in single mode. The answered flag is always true, so that
     * question opens in its answered state, and isRight counts as correct only when the extra was
     * 1.
     */
    private fun initQuestionData(questionId: Int, userAnswer: String, isRight: Int) {
        //题目是否回答过
        answerQuestionRecordMap[0] = AnswerQuestionRecordBean(isRight == 1, true, userAnswer, questionId, parentIdAll)
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            //题目收藏
            R.id.tvAnswerCollection -> {
                // Acts as a toggle. An emitted collection row means the question is already
                // collected and gets removed. An error with a non-null message leads to
                // doCollection adding it, so adding depends on the lookup failing when no row
                // exists.
                optType = "collect" // 操作类型是收藏
                //收藏的题目ID
                BusinessDatabase.getInstance(this)
                    .collectionDao
                    .getCollection(
                        questionArray[getCurrentIndex()].id.toString(),
                        PreferenceUtils.getInstance().userId
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                            doRemoveCollection(it)
                        },
                        Consumer {
                            if (it.message != null) {
                                doCollection()
                            }
                        })
            }
            //题目答题卡
            R.id.tvAnswerCard -> showAnswerCardDialog()
            //题目设置
            R.id.tvAnswerSetting -> showAnswerSetting()
            //题目计时
            R.id.tvAnswerTime -> showTimerPauseDialog()
            //问题反馈
            R.id.tvQuestionAnswerFeedback -> skipToFeedbackPage()
            //问题添加笔记
            R.id.tvQuestionAnswerAddNote -> skipToAddNotePage()
            // The button has two roles. On an answered question it moves on, going to the result
            // page on the last question for VIP users and to the next question otherwise. On an
            // unanswered one it reveals the explanation area, hides itself and judges the selected
            // options below.
            R.id.btnMultipleChooseSure -> {
                if (!isAnswerResolve) {
                    this.binding.clQuestionResolveLayout.visibility = View.VISIBLE
                    this.binding.btnMultipleChooseSure.visibility = View.GONE
                } else {
                    // 列表最后一题特殊处理
                    if (PreferenceUtils.getInstance().isVip() && questionArray.size == getCurrentIndex() + 1) {
                        skipToExamResultPage()
                    } else {
                        skipNextQuestionPage()
                    }
                    return
                }
                // Collects the labels of options whose tag is "1" (set by setUndefinedChoice),
                // each followed by a comma, for example "A,C,".
                val stringBuilder = StringBuilder()
                val childCount: Int = this.binding.llQuestionOptions.childCount
                for (i in 0 until childCount) {
                    //答案数据选择
                    val optionView: TextView =
                        this.binding.llQuestionOptions.getChildAt(i)
                            .findViewById<TextView>(R.id.tvItemOptionTitle)
                    val choiceContent: String = optionView.getText().toString()
                    if (TextUtils.equals(
                            "1",
                            AndroidUtils.getViewStringTag(optionView)
                        )
                    ) {
                        stringBuilder.append(choiceContent).append(",")
                    }
                }

                //没有选择答案的界面
                if ("" == stringBuilder.toString()) {
                    // Returns before any judging or saving when nothing is selected. The
                    // explanation area has already been made visible above.
                    toast("请至少选择一项")
                    return
                }

                // Colours each option against the correct answer string. For the answer "A,C" with
                // A and B selected: A and C get the right style, B gets the error style and D
                // stays normal.
                val childCount1: Int = this.binding.llQuestionOptions.getChildCount()
                //题目选项
                for (i in 0 until childCount1) {
                    val optionView: TextView =
                        this.binding.llQuestionOptions.getChildAt(i)
                            .findViewById<TextView>(R.id.tvItemOptionTitle)

                    //选择项
                    val content: String = optionView.getText().toString()

                    //如果当前选项包含在正确答案中
                    if (this.answer.contains(content)) {
                        //正确
                        optionView.setBackgroundResource(R.mipmap.question_options_right_dx)
                    } else if (stringBuilder.contains(content) && (!this.answer.contains(content))) {
                        //错误
                        optionView.setBackgroundResource(R.mipmap.question_options_error_dx)
                    } else {
                        //背景正常
                        optionView.setBackgroundResource(R.mipmap.question_options_normal_dx)
                    }
                }
                // Drops the trailing comma, so "A,C," becomes "A,C"; the builder is known to be
                // non-empty here.
                val userAnswerText: String = stringBuilder.substring(0, stringBuilder.length - 1)
                val userAnswerSplit = userAnswerText.split(",").toTypedArray()


                // 判断选择的按键是否包含答案
                val rightAnswerSplit = this.answer.split(",").toTypedArray()

                var state = false
                // Correct only when both lists have the same length and every selected label
                // appears in the correct list, so order does not matter. For example, "C,A"
                // matches "A,C". A different count leaves state false.
                if (userAnswerSplit.size == rightAnswerSplit.size) {
                    for (userAnswer in userAnswerSplit) {
                        var count = 0
                        for (rightAnswer in rightAnswerSplit) {
                            if (userAnswer == rightAnswer) {
                                count++
                            }
                        }
                        // One selected label missing from the correct answer ends the check as
                        // wrong.
                        if (count == 0) {
                            state = false
                            break
                        }
                        state = true
                    }
                }

                //更新用户答案
                updatePractiseHistoryQuestionRecord(state, stringBuilder.toString())
                // The in-memory record and the Records row both get the untrimmed text with its
                // trailing comma, e.g. "A,C,"; only the judgement uses the trimmed form.
                generateRecord(stringBuilder.toString(), state)
                // Right answer and user answer are shown in different colours through HtmlUtils.
                this.binding.tvQuestionRightAnswerText.text =
                    HtmlUtils.convertHtmlText(
                        "正确答案 ",
                        this.answer,
                        "#FF018786"
                    )
                this.binding.tvQuestionUserAnswerText.text =
                    HtmlUtils.convertHtmlText(
                        "您的答案",
                        stringBuilder.toString(),
                        "#FE3E4F"
                    )

                //显示答案解析
                this.binding.tvQuestionAnswerResolveContent.text =
                     HtmlUtils.convertHtml(resolve, this,this.binding.tvQuestionAnswerResolveContent )
            }
            //显示答案
            R.id.viewAnswerBtn -> {
                // For question-and-answer items, revealing the answer counts as an empty, wrong
                // answer. It is saved to the map, to Records and to ErrorRecord before the
                // explanation is shown with "无" for both answers.
                updatePractiseHistoryQuestionRecord(false, "");
                generateRecord("", false)

                this.binding.viewAnswerBtn.visibility = View.GONE
                this.binding.clQuestionResolveLayout.visibility = View.VISIBLE
                this.binding.tvQuestionRightAnswerText.text =
                    HtmlUtils.convertHtmlText(
                        "正确答案 ",
                        "无",
                        "#FF018786"
                    )
                this.binding.tvQuestionUserAnswerText.text =
                    HtmlUtils.convertHtmlText("您的答案", "无", "#FE3E4F")

                //显示答案解析
                this.binding.tvQuestionAnswerResolveContent.text = HtmlUtils.convertHtml(resolve, this,this.binding.tvQuestionAnswerResolveContent )
            }
            else -> {}
        }
    }


    /**
     * Returns the chapter code with RESULT_OK so the caller can tell which topic was practised.
     */
    override fun onBack() {
        super.onBack()
        val intent = Intent()
        intent.putExtra("topicCode", code)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Formats the current time as year-month-day with dashes. The result is the code of daily
     * tasks and the addTime of new tasks, so a daily task is matched by this string on the day it
     * was created.
     */
    private fun getSystemDate(): String {
        val df = SimpleDateFormat("yyyy-MM-dd")//设置日期格式
        return df.format(Date(System.currentTimeMillis()))// new Date()为获取当前系统时间
    }

    // 问题反馈页面
    private fun skipToFeedbackPage() {
        // Opens the feedback page with no extras.
        startActivity(
            Intent(
                this,
                AnswerResolveFeedBackActivity::class.java
            )
        )
    }

    // 去添加笔记页面
    private fun skipToAddNotePage() {

        // Passes the current question id, chapter code, existing note id (null when none),
        // question bank id and the note text on screen so the notes page can edit what is already
        // there.
        val intent = Intent(
            this,
            NotesActivity::class.java
        )
        intent.putExtra(KEY_QUESTION_ID, questionArray[currentItemIndex].id)
        intent.putExtra("chapterCode", getChapterCode())
        intent.putExtra("questionNoteId", noteId)
        intent.putExtra("parentIdAll", getParentIdAll())
        //题目show的时候会重置为空
        intent.putExtra(
            "questionNote",
            this.binding.tvQuestionAnswerNoteContent.text.toString())
        // The result comes back through startAddNoteLauncher.
        startAddNoteLauncher.launch(intent)
    }


    //添加笔记后返回接受笔记信息
    private val startAddNoteLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Registered as a property initializer, so the launcher exists before the activity
                // starts, which the Activity Result API requires. Only a RESULT_OK result with
                // data and a non-null "questionNote" changes the note text.
                val data = result.data
                if (data != null) {
                    val isNoteAdd = "add" == data.getStringExtra("typeQuestionNote")

                    //笔记内容
                    val noteContent = data.getStringExtra("questionNote")
                    if (noteContent != null) {
                        binding.tvQuestionAnswerNoteContent.text = noteContent
                    }
                }
            }
        }

    /**
     * Open so subclasses can supply another handle for the question queries.
     */
    open fun getDatabase(): SQLiteDatabase? {
        return database
    }

    /**
     * Clears the previous note first so a question without a note shows nothing. The filter runs
     * on the main thread after observeOn and compares against the index at delivery time. Errors,
     * such as no note row, are ignored.
     */
    private fun getQuestionNoteInfo() {
        this.binding.tvQuestionAnswerNoteContent.text = ""
        BusinessDatabase.getInstance(this)
            .notesDao
            .getNotes(
                questionArray[currentItemIndex].id.toString(),
                PreferenceUtils.getInstance().userId
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.questionId == questionArray[currentItemIndex].id } // 翻题后，上一题的笔记不再改动本题
            .subscribe(Consumer { data: Note ->
                noteId = data.id.toString()
                binding.tvQuestionAnswerNoteContent.text = data.content
            }, IgnoreErrorConsumer)
        // The loading dialog is dismissed here after each question is drawn, without waiting for
        // the note query.
        Thread.sleep(3.toLong())
        loadDialog.dismiss()
    }

    /**
     * Starts from the uncollected style and switches to collected only if a row is emitted; a
     * failed lookup leaves the uncollected style.
     */
    private fun getCollectionInfo() {
        //题目收藏
        setParentCollectionStyle(false)
        BusinessDatabase.getInstance(this)
            .collectionDao
            .getCollection(questionArray[currentItemIndex].id.toString(), PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                setParentCollectionStyle(true)
            }, IgnoreErrorConsumer)
    }

    /**
     * Delegates to the open setCollectionStyle, so a subclass override affects both the lookup and
     * the toggle.
     */
    private fun setParentCollectionStyle(isCollection: Boolean) {
        setCollectionStyle(isCollection)
    }

    //每日一练
    private fun everyDayQuestion() {
        // A non-zero task id reloads that saved task. Its question ids are then used to fetch the
        // user's Records, which go with the task to
        // AnswerQuestionActivitySavedEveryDayRecordsConsumer. That records result has no
        // observeOn, so the consumer receives it on the io scheduler.
        if (mkQuestionId.toInt() != 0) {
            /**
             * 判断用户当前任务是否存在任务Id
             */
            BusinessDatabase.getInstance(this)
                .mkQuestionDao.getMkQuestion(mkQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { mkQuestion: MkQuestion ->

                    val questionIds = AtomicReference<String?>(mkQuestion.questionIds)
                    // The task's id list must be non-null. It is kept in mkQuestionIdQids and
                    // split into id strings, e.g. "12,15,20" becomes three entries.
                    mkQuestionIdQids = questionIds.get()!!
                    /**
                     * 用户做题数据
                     */
                    val list = mkQuestionIdQids.split(",")

                    //用户回答记录
                    BusinessDatabase.getInstance(this).recordsDao
                        .getQuestionListByQuestionIds(
                            PreferenceUtils.getInstance().userId,
                            list
                        )
                        .subscribeOn(Schedulers.io())
                        .subscribe(AnswerQuestionActivitySavedEveryDayRecordsConsumer(this, questionIds, mkQuestion), IgnoreErrorConsumer)
                })
        } else {
            //每日一练判断今日任务，如果已存在任务则走重新练习
            BusinessDatabase.getInstance(this)
                .mkQuestionDao
                .getUncompletedPractiseHistory(PreferenceUtils.getInstance().userId, getSystemDate())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { data ->
                    if (!data.isNullOrEmpty()) {
                        //SQLite查询每日用户未完成数据
                        val questionIds = data[0].questionIds
                        //获取试题的IDs
                        val list = questionIds!!.split(",")


                        //用户回答记录
                        BusinessDatabase.getInstance(this).recordsDao
                            .getQuestionListByQuestionIds(
                                PreferenceUtils.getInstance().userId,
                                list
                            )
                            .subscribeOn(Schedulers.io())
                            .subscribe(
                                AnswerQuestionActivityUncompletedEveryDayRecordsConsumer(this, data),
                                IgnoreErrorConsumer
                            )
                    } else {
                        /**
                         * 没有未完成的任务，开启一个新的每日一练任务
                         */
                        getNewEveryDayQuestionByIds(ArrayList())
                    }
                })
        }
    }


    /**
     *  查询本章节的答题记录，获取题目ID
     */
    private fun generateQuestionIds() {
        // Fetches the user's Records for this chapter code and hands them to processQuestionIds.
        // Errors are ignored, so a failed lookup loads nothing further.
        if (!refreshFlag) {
            BusinessDatabase.getInstance(this).recordsDao
                .getQuestionListByItemCode(PreferenceUtils.getInstance().userId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    processQuestionIds(it)
                }, IgnoreErrorConsumer)
        }
    }

    /**
     * 所有的流程
     */
    private fun processQuestionIds(recordList: List<Records>?) {
        // Counts the existing answers for the chapter. recordList must be non-null.
        alreadyNum = recordList!!.size

        // Looks for an uncompleted task with this chapter code. If one is found it is resumed. If
        // not and a task id was passed, that task is retried, or only the wrong answers when
        // sourceType is 2. With neither, a new set is built.
        if (!refreshFlag) {
            // 查询单元或小节是否有未完成的做题
            BusinessDatabase.getInstance(this)
                .mkQuestionDao
                .getUncompletedPractiseHistory(PreferenceUtils.getInstance().userId, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { uncompletedHistory ->
                    val questionIds = AtomicReference<String?>("")
                    // 存在未答完的题目
                    if (uncompletedHistory.isNotEmpty()) {
                        //错题测试题目IDs
                        val qids = uncompletedHistory[0].questionIds
                        // The uncompleted task's id list must be non-null and becomes the question
                        // set to load.
                        mkQuestionIdQids = qids!!

                        // The serial number stores the index of the last answered question, so
                        // resuming starts one after it. For example, stored 3 resumes at index 4.
                        // A stored 0 leaves the index at 0.
                        if (!refreshFlag && uncompletedHistory[0].serialNumber > 0) {
                            currentItemIndex = uncompletedHistory[0].serialNumber + 1
                        }
                        // Later answers update this resumed task instead of the one passed by the
                        // caller.
                        mkQuestionId = uncompletedHistory[0].id
                        // 根据错题任务信息获取测试题目
                        getMkQuestionByCode(qids, recordList)
                    } else {
                        // 不存在未答完的，查询该题目上次的任务信息
                        if (uncompletedHistory.isEmpty() && mkQuestionId.toInt() != 0) {
                            // 如果是错题
                            if (sourceType == 2) {
                                // Retries only wrong answers. Records with isRight 0 supply both
                                // the id list and the records handed on. Example: records for
                                // questions 7 (right), 9 and 11 (wrong) give "9,11" and two
                                // records.
                                var qids = ""
                                var errorRecordList: MutableList<Records>? = null
                                // 筛选重新做题的错题列表
                                if (recordList != null) {
                                    errorRecordList = ArrayList()
                                    for (records in recordList) {
                                        if (records.isRight == 0) {
                                            qids += records.questionId.toString() + ","
                                            errorRecordList.add(records)
                                        }
                                    }
                                    qids = if (qids.isNotEmpty()) {
                                        // Strips the trailing comma; an empty id string stays
                                        // empty.
                                        qids.substring(0, qids.length - 1)
                                    } else {
                                        ""
                                    }
                                    mkQuestionIdQids = qids
                                    //根据已保存的任务信息获取测试题目
                                    getMkQuestionByCode(qids, errorRecordList)
                                }
                            } else {
                                // For other sources the saved task is reloaded by id, and
                                // AnswerQuestionActivitySavedMkQuestionConsumer receives it
                                // together with the chapter's records.
                                BusinessDatabase.getInstance(this)
                                    .mkQuestionDao
                                    .getMkQuestion(mkQuestionId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                        AnswerQuestionActivitySavedMkQuestionConsumer(
                                            questionIds,
                                            this,
                                            recordList
                                        )
                                    )
                            }
                        } else {
                            // No uncompleted task and no task id: a new question set is built from
                            // the chapter and saved as a task.
                            getNewQuestionByCode(recordList)
                        }
                    }
                })
        }
    }

    internal fun getEveryDayMkQuestionByCode(submitQuestionIds: String, recordList: List<Records>?) {
        // Observable.just evaluates its argument when the chain is built, so the query runs on the
        // calling thread and subscribeOn only moves the emission. recordList must be non-null. An
        // empty result only dismisses the loading dialog.
        Observable.just(
            ListBeanDatabaseDao.getInstance().getEverydayQuestionList(
                database,
                submitQuestionIds,
                parentChapterCode
            )
        )

            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { data ->
                if (data.isNotEmpty()) {
                    this.questionRelation = data

                    //设置fragment
                    setFragments(data, recordList, recordList!!.size - 1)
                } else loadDialog.dismiss()
            });
    }

    /**
     * Loads relations for the chapter code limited to the given id list, with the same eager query
     * and empty-result handling as the daily variant, and only while refreshFlag is false.
     */
    internal fun getMkQuestionByCode(submitQuestionIds: String, recordList: List<Records>?) {
        if (!refreshFlag) {
            Observable.just(
                ListBeanDatabaseDao.getInstance().queryQuestionRelationByIds(
                    database,
                    code,
                    submitQuestionIds
                )
            )

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { data ->
                    if (data.isNotEmpty()) {
                        this.questionRelation = data

                        //设置fragment
                        setFragments(data, recordList, recordList!!.size - 1)
                    } else loadDialog.dismiss()
                });
        }
    }

    /**
     * 每日一练，并且生成任务记录到数据库
     */
    private fun getNewEveryDayQuestionByIds(recordList: List<Records>?) {
        //每日一练
        Observable.just(
            ListBeanDatabaseDao.getInstance().queryEveryDayQuestionRelationList(database, PreferenceUtils.getInstance().cacheKeMuCode)
        )
            .compose(
                CommonNetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<List<ListQuestionRelation>>() {
                        override fun onSuccess(data: List<ListQuestionRelation>?) {
                            if (!data.isNullOrEmpty()) {
                                //紧接着存到任务数据里
                                doSaveQuestionIds(data, "everyDay")
                                questionRelation = data

                                //设置fragment
                                setFragments(data, recordList, 0)
                            } else loadDialog.dismiss()
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {}
                    })
            )
    }


    /**
     * 重新答题，存储任务
     */
    private fun getNewQuestionByCode(recordList: List<Records>?) {

        // Joins the ids of every recorded question, e.g. records for 3 and 8 give "3,8". A null or
        // empty list gives "". The string is passed to queryQuestionRelationList with the chapter
        // code.
        val sql = StringBuffer()
        val qids: String
        if (recordList != null) {
            for (records in recordList) {
                sql.append(records.questionId).append(",")
            }
            qids = if (sql.isNotEmpty()) {
                sql.toString().substring(0, sql.length - 1)
            } else ""
        } else {
            qids = ""
        }

        //练习题目
        Observable.just(
            ListBeanDatabaseDao.getInstance().queryQuestionRelationList(database, code, qids)
        )
            .compose(
                CommonNetworkRequestUtils.getInstance()
                    .schedulersTransform(object : BaseObserver<List<ListQuestionRelation>>() {
                        override fun onSuccess(data: List<ListQuestionRelation>?) {
                            // A non-empty result is saved as a new "all" task, then shown starting
                            // at index 0.
                            if (data != null && data.isNotEmpty()) {
                                //紧接着存到任务数据里
                                doSaveQuestionIds(data, "all")
                                questionRelation = data

                                //设置fragment
                                setFragments(data, recordList, 0)
                            } else loadDialog.dismiss()
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {}
                    })
            )
    }


    /**
     * Builds and inserts a new uncompleted task row (isSubmit 0) from the loaded relations, e.g.
     * ids 4, 6 and 9 become "4,6,9" with totalNum 3. The substring needs at least one relation,
     * which both callers check. The insert runs on io with an observer that ignores the result.
     */
    private fun doSaveQuestionIds(data: List<ListQuestionRelation>, type: String) {
        val mkQuestion = MkQuestion()
        var questionIds = ""
        for (listQuestionRelation in data) {
            questionIds += listQuestionRelation.questionId.toString() + ","
        }
        mkQuestion.questionIds = questionIds.substring(0, questionIds.length - 1)
        if ("everyDay" == type) {
            // Daily tasks use today's date as their code, which is what everyDayQuestion looks
            // them up by; chapter tasks use the chapter code.
            mkQuestion.code = getSystemDate()
        } else {
            mkQuestion.code = code
        }
        mkQuestion.parentIdAll = parentIdAll
        mkQuestion.userId = PreferenceUtils.getInstance().userId.toLong()
        mkQuestion.addTime = (getSystemDate())
        if ("everyDay" == type) {
            mkQuestion.itemName = (title + "-" + getSystemDate())
        } else {
            mkQuestion.itemName = (title)
        }
        mkQuestion.isSubmit = 0
        mkQuestion.totalNum = data.size
        BusinessDatabase.getInstance(this)
            .mkQuestionDao
            .generateQuestionRecord(mkQuestion)
            .subscribeOn(Schedulers.io())
            .subscribe(EmptyCompletableObserver())
    }

    /**
     * Deletes the collection row. On success it updates the button and, when a task id is set,
     * walks the chapter tree upward from parentChapterCode through getChapterList.
     */
    private fun doRemoveCollection(collection: Collect) {
        BusinessDatabase.getInstance(this).collectionDao
            .removeCollection(collection)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {}

                override fun onComplete() {
                    toast("取消收藏成功")
                    setCollectionStyle(false)
                    if (mkQuestionId.toInt() != 0) {
                        getChapterList(parentChapterCode, "")
                    }
                }

                override fun onError(e: Throwable) {
                    toast("取消收藏失败")
                }
            })
    }

    /**
     * Recursive: it queries chapter rows for the code and calls itself with the first row's
     * parentId. The walk ends only when a query returns no rows.
     */
    private fun getChapterList(itemCode: String, opt: String) {
        ListBeanDatabaseDao.getInstance()
            .getChapterListByCode(database, itemCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<List<ListBean>> { it ->
                if (it.isNotEmpty()) {
                    val parentItemCode = it[0].parentId
                    if (TextUtils.equals("collect", optType)) {
                        "add" == opt
                    }
                    getChapterList(parentItemCode, opt)
                }
            })
    }

    // 通过map获取本题的答案
    fun getUserAnswerByHistoryRecord(questionId: Int): String {
        // Scans the records in insertion order and returns the first answer whose question id
        // matches, or "" when none does.
        for ((key, value) in answerQuestionRecordMap) {
            val answerQuestionRecordBean = value

            if (answerQuestionRecordBean.questionId == questionId) {
                return answerQuestionRecordBean.userAnswer
            }
        }
        return ""
    }

    /////////////////// 收藏的题目 业务逻辑判断 //////////////
    // 1.收藏本次答题中的某一道题目
    // 2.管理收藏中的某一道题目
    ///////////////////////////////////////////

    /**
     * 收藏题目
     * @param qusId 收藏的questionId
     */
    fun collectionQuestion(qusId: Int, chapter_code: String, parentId_all: String): Collect? {
        // 收藏的题目questionId
        questionId = qusId
        // Also sets the questionId field as a side effect. An id of 0 yields null, and
        // doCollection then inserts nothing.
        if (questionId == 0) {
            return null
        }
        // 数据初始化
        val bean = Collect()
        bean.questionId = questionId.toLong()
        bean.userId = PreferenceUtils.getInstance().userId.toLong()
        // Timestamp formatted by TimeUtils from the current time; the row also stores the current
        // user, the bank id and the chapter code.
        bean.rawAddTime = (TimeUtils.millisecondConvertFullDate(System.currentTimeMillis()))
        //  题库ID
        bean.parentIdAll = (parentId_all)
        // 当前的考试编号
        bean.code = (chapter_code)
        return bean
    }

    /**
     * 收藏当前题目
     */
    private fun doCollection() {
        // Takes the question id from the record map at the current index rather than from
        // questionArray, so in single mode it is the id passed in the extras. The record must
        // exist.
        val questionId: Int = answerQuestionRecordMap[getCurrentIndex()]!!.questionId
        val bean = collectionQuestion(questionId, code, parentIdAll)
        if (bean != null) {
            BusinessDatabase.getInstance(this)
                .collectionDao
                .addCollection(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onComplete() {
                        toast("收藏成功")
                        setCollectionStyle(true)
                    }

                    override fun onError(e: Throwable) {
                        toast("收藏失败")
                        if (e.message != null) {
                            LogUtils.logInfo(e.message!!)
                        }
                    }
                })
        }
    }

    /**
     * 设置当前题目是否收藏
     * @param isCollection Boolean 是否收藏
     */
    open fun setCollectionStyle(isCollection: Boolean) {
        // Switches both the label and the top drawable, so the two always match.
        this@AnswerQuestionActivity.binding.tvAnswerCollection.text = if (isCollection) "已收藏" else "收藏"
        this@AnswerQuestionActivity.binding.tvAnswerCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (isCollection) R.mipmap.collection_selected else R.mipmap.collection, 0, 0)
    }

    /////////////////////气泡设置////////////////////////////
    // 气泡设置 -> 开启模式和关闭模式
    //////////////////////////////////////////////////

    private fun showAnswerSetting() {
        // Confirm gives a white body with red bars and black text; cancel gives a dark #242424
        // body and bars with white text.
        ModeSettingDialog.create(this).setListener(object : ACommonConfirmMode() {
            override fun onConfirm() {
                super.onConfirm()
                this@AnswerQuestionActivity.binding.questionBody.setBackgroundColor(Color.parseColor("#ffffff"))
                this@AnswerQuestionActivity.binding.tvAnswerCard.setBackgroundColor(Color.parseColor("#d82525"))
                this@AnswerQuestionActivity.binding.tvAnswerCollection.setBackgroundColor(Color.parseColor("#d82525"))
                this@AnswerQuestionActivity.binding.tvAnswerSetting.setBackgroundColor(Color.parseColor("#d82525"))
                this@AnswerQuestionActivity.binding.tvAnswerTime.setBackgroundColor(Color.parseColor("#d82525"))
                this@AnswerQuestionActivity.binding.questionTabBar.setBackgroundColor(Color.parseColor("#d82525"))
                setBackColor(Color.BLACK)
            }

            override fun onCancel() {
                super.onCancel()
                this@AnswerQuestionActivity.binding.questionBody.setBackgroundColor(Color.parseColor("#242424"))
                this@AnswerQuestionActivity.binding.tvAnswerCard.setBackgroundColor(Color.parseColor("#242424"))
                this@AnswerQuestionActivity.binding.tvAnswerCollection.setBackgroundColor(Color.parseColor("#242424"))
                this@AnswerQuestionActivity.binding.tvAnswerSetting.setBackgroundColor(Color.parseColor("#242424"))
                this@AnswerQuestionActivity.binding.tvAnswerTime.setBackgroundColor(Color.parseColor("#242424"))
                this@AnswerQuestionActivity.binding.questionTabBar.setBackgroundColor(Color.parseColor("#242424"))

                //顶部计时、答题卡等字体颜色设置 和 题目的颜色设置 白色
                setBackColor(Color.WHITE)
            }
        }).show()
    }

    /*
    * 设置字体颜色背景颜色
    * */
    private fun setBackColor(color: Int) {
        // Recolours the fixed texts and both texts of each option row currently in
        // llQuestionOptions.
        val title = this.binding.tvQuestionAnswerTitle.findViewById<TextView>(R.id.tvQuestionAnswerTitle)
        val stem = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionStem)
        val rightAnswer = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionRightAnswerText)
        val userAnswer = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionUserAnswerText)
        val resolveTitle = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerResolveTitle)
        val resolveContent = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerResolveContent)
        val answerFeedback = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerFeedbackTitle)
        val answerFeedbackContent = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerFeedback)
        val answerNoteTitle = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerNoteTitle)
        val addNoteTitle = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerAddNote)
        val noteContent = this.binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerNoteContent)
        val linearLayout = binding.questionBody.findViewById<LinearLayout>(R.id.llQuestionOptions)
        for (i in 0 until linearLayout.childCount) {
            linearLayout.getChildAt(i).findViewById<TextView>(R.id.tvItemOptionTitle).setTextColor(color)
            linearLayout.getChildAt(i).findViewById<TextView>(R.id.tvItemOptionContent).setTextColor(color)
        }
        title.setTextColor(color)
        stem.setTextColor(color)
        rightAnswer.setTextColor(color)
        userAnswer.setTextColor(color)
        resolveTitle.setTextColor(color)
        resolveContent.setTextColor(color)
        answerFeedback.setTextColor(color)
        answerFeedbackContent.setTextColor(color)
        answerNoteTitle.setTextColor(color)
        addNoteTitle.setTextColor(color)
        noteContent.setTextColor(color)
    }

    /**
     *  计时器 - 显示计时器暂停并弹窗
     */
    private fun showTimerPauseDialog() {
        // Freezes the clock and keeps the elapsed milliseconds. Example: base set 90,000 ms ago
        // gives recordingTime 90000. Either "继续" or back then sets the base to now minus 90000, so
        // the clock resumes at 01:30.
        this@AnswerQuestionActivity.binding.tvAnswerTime.stop()
        this.recordingTime = SystemClock.elapsedRealtime() - this@AnswerQuestionActivity.binding.tvAnswerTime.base
        val bitmapDialog =
            AlertDialog.Builder(this)
                .setTitle("休息一下")
                .setMessage("已用时：" + this@AnswerQuestionActivity.binding.tvAnswerTime.text)
                .setNegativeButton("继续") { dialog, _ ->
                    dialog.dismiss()
                    this@AnswerQuestionActivity.binding.tvAnswerTime.base =
                        SystemClock.elapsedRealtime() - recordingTime
                    this@AnswerQuestionActivity.binding.tvAnswerTime.start()
                }.setOnCancelListener {
                    // 返回键关闭时同样继续计时
                    this@AnswerQuestionActivity.binding.tvAnswerTime.base =
                        SystemClock.elapsedRealtime() - recordingTime
                    this@AnswerQuestionActivity.binding.tvAnswerTime.start()
                }.create()
        bitmapDialog.show()
        // Touches outside the dialog do not close it, so only the button or back resumes the
        // clock.
        bitmapDialog.setCanceledOnTouchOutside(false)
        // The button is fetched after show, since AlertDialog creates its buttons only then.
        val negativeButton: Button = bitmapDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negativeButton.setTextColor(ResourceUtils.getColor(R.color.black))
    }

    /**
     *  答题卡
     */
    private fun showAnswerCardDialog() {
        // Outside single mode, picking a question in the card jumps to it and restarts the clock.
        // Confirm submits, and cancel deletes this chapter's records, resets the task's serial
        // number and finishes with an already-count of 0. The clock is stopped while the card is
        // open.
        if (single != "single") {
            val dialog = AnswerQuestionCardDialog.create(this)
            dialog
                .setSwitchQuestionListener { index ->
                    currentItemIndex = index
                    setQuestionResult(questionArray[index])
                    dialog.dismiss()
                    binding.tvAnswerTime.start()
                }
                .setListener(object : ACommonConfirmCancel() {
                    override fun onConfirm() {
                        super.onConfirm()
                        skipToExamResultPage()
                    }

                    override fun onCancel() {
                        super.onCancel()

                        removeRecord()

                        val data = Intent()
                        data.putExtra(KEY_PRACTISE_ALREADY_COUNT, 0)
                        data.putExtra("topicCode", code)
                        setResult(RESULT_OK, data)
                        finish()
                    }
                })
                .setAnswerResolveFlag(answerResolveFlag)
                .setData(Gson().toJson(this.answerQuestionRecordMap.values))
                .show()
            binding.tvAnswerTime.stop()

        } else {
            // Single mode uses the same dialog, but a pick only closes it. The question id from
            // the extras is passed so the card can mark that question.
            val dialog = AnswerQuestionCardDialog.create(this)
            dialog
                .setSwitchQuestionListener {
                    dialog.dismiss()
                    binding.tvAnswerTime.start()
                }
                .setListener(object : ACommonConfirmCancel() {
                    override fun onConfirm() {
                        super.onConfirm()
                        skipToExamResultPage()
                    }

                    override fun onCancel() {
                        super.onCancel()

                        removeRecord()

                        val data = Intent()
                        data.putExtra(KEY_PRACTISE_ALREADY_COUNT, 0)
                        data.putExtra("topicCode", code)
                        setResult(RESULT_OK, data)
                        finish()
                    }
                })
                .setAnswerResolveFlag(answerResolveFlag)
                .setQuestionId(intent.getLongExtra(KEY_QUESTION_ID, 0))
                .setData(Gson().toJson(this.answerQuestionRecordMap.values))
                .show()
            binding.tvAnswerTime.stop()
        }
    }

    // 移除所有的答题记录(放弃做题，退出)
    private fun removeRecord() {
        // Runs on a plain thread: removes the user's records for the chapter code, then resets the
        // task's serial number to 0 so a later resume starts from the beginning.
        Thread {
            BusinessDatabase.getInstance(this)
                .recordsDao
                .removeRecordByCode(PreferenceUtils.getInstance().userId, code)
            updateMkQuestionSerialNumber(0)
        }.start()
    }

    /**
     *  答题结果展示 设置显示
     */
    private fun setQuestionResult(data: Question?) {
        // Draws one question: header, decoded stem, options styled from any earlier answer, and
        // then either only the collection and note lookups or the full answer and explanation. A
        // null question skips everything except those two lookups.
        if (data != null) {
            this.binding.llQuestionOptions.removeAllViews()
            noteId = null

            //设置题目是否已经回答
            isAnswerResolve = answerQuestionRecordMap[currentItemIndex]!!.isAnswer
            this.currentQuestionType = data.questionType
            this.questionId = data.id.toInt()
            // Type 1 is labelled single or true/false, types 2 and 3 multiple or indefinite
            // choice, and anything else question-and-answer.
            var questionTypeTip = "问答题"
            if (currentQuestionType == TYPE_QUESTION_SINGLE) {
                // 类型
                questionTypeTip = "单选题/判断题"
            } else if ((currentQuestionType == TYPE_QUESTION_UNDEFINED_2) || (currentQuestionType == TYPE_QUESTION_UNDEFINED_3)) {
                questionTypeTip = "多选题/不定项选择题"
            }
            //选择题
            if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2 || currentQuestionType == TYPE_QUESTION_UNDEFINED_3 || currentQuestionType == TYPE_QUESTION_SINGLE) {
                // Choice questions hide the view-answer button; other types show it and hide the
                // confirm button.
                this.binding.viewAnswerBtn.visibility = View.GONE
            } else {
                this.binding.btnMultipleChooseSure.visibility = View.GONE
                this.binding.viewAnswerBtn.visibility = View.VISIBLE
            }

            // An unanswered question starts with the confirm button and the explanation hidden;
            // setUndefinedChoice shows the button once an option is selected.
            if (!isAnswerResolve) {
                this.binding.btnMultipleChooseSure.visibility = View.GONE
                this.binding.clQuestionResolveLayout.visibility = View.GONE
            }
            this.binding.tvQuestionType.text = questionTypeTip
            // Example: index 2 of 10 questions shows "3" and "/10".
            this.binding.tvQuestionTotalCount.text = "/" + questionArray.size
            this.binding.tvQuestionCurrentIndex.text = "" + (currentItemIndex + 1)

            // The answer text is used as stored. The explanation, stem and option JSON are passed
            // through AESUtils.decode, but an empty explanation becomes the placeholder without
            // decoding.
            this.answer = data.answer
            this.resolve = data.resolve ?: ""

            if (this.resolve == "") {
                this.resolve = "暂无解析"
            } else {
                this.resolve = AESUtils.decode(this.resolve)
            }
            val questionStr = AESUtils.decode(data.question)
            this.binding.tvQuestionStem.text = HtmlUtils.convertHtml(questionStr, this,this.binding.tvQuestionStem)

            //选项数据类型
            val type: Type = QuestionOptionListType().type
            //解密
            val str = AESUtils.decode(data.answerJson)
            // The option list's generic Type comes from QuestionOptionListType, since a List class
            // alone would lose its element type.
            val questionOptionBeans =
                Gson().fromJson<List<QuestionOptionBean>>(str, type)

            //用户SQLIITE本地查询
            var userAnswer = getUserAnswerByHistoryRecord(data.id.toInt())
            // A non-empty singleUserAnswer replaces the answer found in the record map.
            if (singleUserAnswer != "") {
                userAnswer = singleUserAnswer //userAnswer
            }
            // Option rows are built only when more than one option was parsed; with one or none,
            // no rows are shown.
            if (questionOptionBeans != null && questionOptionBeans!!.size > 1) {
                for (option in questionOptionBeans!!) {
                    val itemView: View = layoutInflater.inflate(
                        R.layout.item_question_options,
                        binding.llQuestionOptions, false
                    )
                    val tvOptionTitle = itemView.findViewById<TextView>(R.id.tvItemOptionTitle)
                    val tvOptionContent =
                        itemView.findViewById<TextView>(R.id.tvItemOptionContent)
                    tvOptionTitle.text = option.itemDesc
                    if (option.answer != null) {
                        tvOptionContent.text = HtmlUtils.convertHtml(option.answer, this,tvOptionContent)
                    }

                    // The saved answer is split on commas. The first label matching this option
                    // gives it the right or error style, and any option in the correct answer then
                    // gets the right style. Example: answer "A,C", user "A,B" gives A right, B
                    // error, C right; D keeps the layout's background.
                    if (data.questionType == TYPE_QUESTION_UNDEFINED_2 || data.questionType == TYPE_QUESTION_UNDEFINED_3) {
                        val tmp = userAnswer.split(",").toTypedArray()

                        // 如果有选中答案
                        if ("" != userAnswer) {
                            for (user in tmp) {
                                if (TextUtils.equals(user, option.itemDesc) &&
                                    data.answer.contains(user)) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)//用户选对的样式
                                    break
                                } else if (TextUtils.equals(user, option.itemDesc)
                                    && (!data.answer.contains(user))) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)//用户选错的样式
                                    break
                                }
                            }

                            if (data.answer.contains(option.itemDesc)) {
                                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)//正确答案样式
                            }
                        } else {
                            // No saved answer: every multi-choice option shows the normal style.
                            tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)//正常样式
                        }
                    } else if (data.questionType == TYPE_QUESTION_SINGLE) {
                        val resId: Int
                        // Single choice, answer "B". With user "A", option A is error, B right, C
                        // normal. With user "B", B is right and the others normal. With no answer,
                        // B shows right only when sourceType is neither -1 nor 3, and all others
                        // stay normal.
                        if (!(option.selected) && (!TextUtils.equals(option.itemDesc, userAnswer) || !TextUtils.equals(data.answer, userAnswer))) {
                            if (TextUtils.equals(option.itemDesc, userAnswer) && (!TextUtils.equals(data.answer, userAnswer))) {
                                resId = R.mipmap.question_options_error//用户选择样式
                            } else if (!TextUtils.equals(option.itemDesc, data.answer) || ("" == userAnswer)) {
                                if (TextUtils.equals(option.itemDesc, data.answer)) {
                                    resId = if (sourceType != -1 && sourceType != 3) R.mipmap.question_options_right else R.mipmap.question_options_normal
                                } else {
                                    resId = R.mipmap.question_options_normal
                                }
                            } else {
                                resId = R.mipmap.question_options_right
                            }
                        } else {
                            resId = R.mipmap.question_options_right
                        }
                        tvOptionTitle.setBackgroundResource(resId)
                    }
                    // Android does not call an OnTouchListener on a disabled view, so options of
                    // an answered question ignore taps.
                    itemView.isEnabled = !isAnswerResolve

                    // Reacts on ACTION_DOWN and returns false so normal touch handling continues.
                    // From index 9 on (the tenth question), non-VIP users get the VIP or login
                    // dialog instead of answering.
                    itemView.setOnTouchListener { _, e ->
                        if (e.action == MotionEvent.ACTION_DOWN) {
                            if (currentItemIndex >= 9 && !PreferenceUtils.getInstance().isVip) {
                                showBuyVipDialog()
                            } else {
                                // isRight compares the tapped label with the answer. userAnswer is
                                // captured when the question is drawn, so setSingleChoice ignores
                                // taps on a question that already had an answer then.
                                if (currentQuestionType == TYPE_QUESTION_SINGLE) {// 单选
                                    setSingleChoice(
                                        option,
                                        tvOptionTitle,
                                        TextUtils.equals(option.itemDesc, data.answer),
                                        data,
                                        userAnswer
                                    )
                                } else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2) {// 不定项-多选
                                    setUndefinedChoice(option, tvOptionTitle)
                                } else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_3) {// 不定项-不定项选择
                                    setUndefinedChoice(option, tvOptionTitle)
                                }
                            }
                        }
                        return@setOnTouchListener false
                    }
                    this.binding.llQuestionOptions.addView(itemView)
                }
            }

            val isSingle = getQuestionSingle()
            //做过了就会将结果显示出来
            if (TextUtils.isEmpty(userAnswer) && (sourceType == -1 || sourceType == 3) && isSingle != "single") {
                // Stops here for unanswered questions from sources -1 or 3 outside single mode,
                // leaving the explanation hidden. Every other question, answered or not, falls
                // through and shows its answer; an unanswered one is shown as "未作答".
                getCollectionInfo()
                getQuestionNoteInfo()
                return
            }
            this.binding.clQuestionResolveLayout.visibility = View.VISIBLE

            if (data.questionType == TYPE_QUESTION_UNDEFINED_2 ||
                data.questionType == TYPE_QUESTION_UNDEFINED_3) {
                // The answer area is now shown, so the matching action button is hidden.
                binding.btnMultipleChooseSure.visibility = View.GONE
            } else
                this.binding.viewAnswerBtn.visibility = View.GONE
            this.binding.tvQuestionRightAnswerText.text = HtmlUtils.convertHtmlText("正确答案 ", this.answer, "#FF018786")
            if (userAnswer == "") userAnswer = "未作答"
            this.binding.tvQuestionUserAnswerText.text = HtmlUtils.convertHtmlText("你的答案 ", userAnswer, "#FF0000")

            //显示答案解析
            this.binding.tvQuestionAnswerResolveContent.text = HtmlUtils.convertHtml(resolve, this,this.binding.tvQuestionAnswerResolveContent )
        }

        // Collection state and note are refreshed for every question shown, including after a null
        // question.
        getCollectionInfo()
        getQuestionNoteInfo()
    }

    //非VIP做题限制
    private fun showBuyVipDialog() {
        // Logged-in users are offered the member centre. Otherwise the "questionLogin" flow marker
        // is stored before the login prompt is shown.
        if (LoginSingleton.getInstance().isLogin) {
            val dialog =
                AlertDialog.Builder(this)
                    .setTitle("您尚未开通题库，加入VIP进行授权")
                    .setMessage("购买后有效期内可以无限制使用APP的所有功能，独享APP里所有的题目和内容")
                    .setPositiveButton("立即购买") { dialog, _ ->
                        startActivity(
                            Intent(
                                this,
                                MemberCenterActivity::class.java
                            )
                        )
                        dialog.dismiss()
                    }
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .create()
            dialog.show()
        } else {
            PreferenceUtils.getInstance().setLoginFlow(
                "questionLogin"
            )
            val dialog =
                AlertDialog.Builder(this)
                    .setTitle("您未登录，前往【登录】页面进行登录")
                    .setMessage("")
                    .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton("登录/注册") { _, _ ->
                        startActivity(Intent(this, LoginActivity::class.java))
                    }.create()
            dialog.show()
        }
    }

    /**
     * Records the tapped single-choice answer, shows the answer texts and explanation, colours the
     * options and disables every row, so each question is answered once. Afterwards it either
     * keeps the explanation open or moves on at once, depending on the mode constant.
     */
    private fun setSingleChoice(
        option: QuestionOptionBean,
        tvOptionTitle: TextView,
        isRight: Boolean,
        data: Question,
        userAnswer: String
    ) {
        // A question that already had an answer when drawn cannot be answered again.
        if (!TextUtils.isEmpty(userAnswer)) {
            return
        }

        //更新用户答案
        updatePractiseHistoryQuestionRecord(
            isRight,
            tvOptionTitle.text.toString()
        )
        generateRecord(
            tvOptionTitle.text.toString(),
            isRight
        )
        // Marks the tapped option object as selected.
        option.selected = true
        this.binding.tvQuestionUserAnswerText.text =
            HtmlUtils.convertHtmlText(
                "您的答案 ",
                option.itemDesc,
                if (isRight) "#52b370" else "#FE3E4F"
            )
        this.binding.tvQuestionRightAnswerText.text =
            HtmlUtils.convertHtmlText(
                "正确答案 ",
                data.answer,
                "#FF018786"
            )
        //显示答案解析
        val resolve = data.resolve
        // A null or empty explanation shows the placeholder; otherwise it is decoded.
        val resolveContent = if ("" != resolve && resolve != null) {
            AESUtils.decode(resolve)
        } else {
            "暂无解析"
        }
        this.binding.tvQuestionAnswerResolveContent.text =
            HtmlUtils.convertHtml(resolveContent, this,this.binding.tvQuestionAnswerResolveContent)

        tvOptionTitle.setBackgroundResource(
            if (isRight) R.mipmap.question_options_right else R.mipmap.question_options_error
        )
        //答错时标出正确答案和用户选择的错误答案
        if (!isRight) {
            // On a wrong answer all rows are restyled: the correct label gets the right style, the
            // tapped label the error style and the rest normal. Example: answer "B", tap "D" gives
            // B right, D error.
            val childCount: Int = this.binding.llQuestionOptions.childCount
            for (i in 0 until childCount) {
                val itemView: View =
                    this.binding.llQuestionOptions.getChildAt(i)
                        .findViewById(R.id.tvItemOptionTitle)
                val itemTitleTextView: TextView = itemView as TextView
                val itemTitle: String = itemTitleTextView.getText().toString()
                if (TextUtils.equals(itemTitle, data.answer)) {
                    itemTitleTextView.setBackgroundResource(R.mipmap.question_options_right)
                } else if ((!TextUtils.equals(option.itemDesc, data.answer)) && TextUtils.equals(
                        itemTitle,
                        option.itemDesc
                    )
                ) {
                    itemTitleTextView.setBackgroundResource(R.mipmap.question_options_error)
                } else {
                    itemTitleTextView.setBackgroundResource(R.mipmap.question_options_normal)
                }
            }
        }
        val linearLayoutChildCount: Int = this.binding.llQuestionOptions.getChildCount()
        for (i in 0 until linearLayoutChildCount) {
            // Disabling the rows also stops their touch listener from firing again.
            this.binding.llQuestionOptions.getChildAt(i).setEnabled(false)
        }
        //题目模式 --刷题模式
        if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 1) {
            // In mode 1 the explanation stays open and the user moves on manually. In other modes
            // it is hidden and the page moves on at once, to the result page on the last question
            // for VIP users.
            this.binding.clQuestionResolveLayout.visibility = View.VISIBLE
        } else {
            this.binding.clQuestionResolveLayout.visibility = View.GONE

            // 最后一题时特殊处理
            if (PreferenceUtils.getInstance().isVip && totalCount == getCurrentIndex() + 1) {
                // 跳转到结果页
                skipToExamResultPage()
            } else {
                skipNextQuestionPage()
            }
        }
    }


    /**
     * Toggles one option's selection (tag "1" selected, "0" not) only while the question is
     * unanswered. It then rebuilds the selection from all rows to decide whether the confirm
     * button is shown. The record for the current index must exist.
     */
    private fun setUndefinedChoice(option: QuestionOptionBean, tvOptionTitle: TextView) {
        // 判断是否答过
        val recordBean = answerQuestionRecordMap[currentItemIndex]
        val isAnswered: Boolean = recordBean!!.isAnswer

        // 未答过的题目才可切换选中状态
        if (!isAnswered) {
            val viewTag: String = AndroidUtils.getViewStringTag(tvOptionTitle)
            if (TextUtils.equals(viewTag, "1")) {// 当前选中
                // 设置选中未选中
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                tvOptionTitle.tag = ("0")
            } else {//未选中
                // 设置选中
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_selected_dx)
                tvOptionTitle.tag = ("1")
            }
        }

        val select = StringBuilder()
        //答案逻辑生成
        val childCount: Int = this.binding.llQuestionOptions.childCount
        for (i in 0 until childCount) {
            //答案数据选择
            val itemView: View = this.binding.llQuestionOptions.getChildAt(i).findViewById(R.id.tvItemOptionTitle)
            val itemTitleTextView: TextView = itemView as TextView

            val itemTitle: String = itemTitleTextView.getText().toString()
            // 如果是选中状态
            if (TextUtils.equals(
                    "1",
                    AndroidUtils.getViewStringTag(itemTitleTextView)
                )
            ) {
                // Tags are what the confirm handler in onClick reads, so background and tag must
                // change together.
                select.append(itemTitle).append(",") // answerStr = A,B,
            }
        }
        // 如果一个都没有选 不显示确定按钮
        if ("" == select.toString()) {
            // Nothing selected hides the confirm button; a selection shows it only if the question
            // is still unanswered.
            this.binding.btnMultipleChooseSure.visibility = View.GONE
        } else {
            var isRecordAnswer: Boolean? = false
            val record = answerQuestionRecordMap[currentItemIndex]
            isRecordAnswer = record!!.isAnswer

            if (!isRecordAnswer) this.binding.btnMultipleChooseSure.visibility = View.VISIBLE
        }
    }

    /**
     * Joins the relation ids (e.g. 5, 8 and 13 give "5,8,13") and loads the matching questions. On
     * the first result it fills questionArray and the record map, then draws the current question.
     * refreshFlag is checked again on delivery, so a result arriving after the first is dropped.
     */
    private fun setFragments(data: List<ListQuestionRelation>?, recordList: List<Records>?, currentIndex: Int) {
        val questionIds = StringBuilder()
        if (!refreshFlag) {
            if (data != null) {
                val count = data.size
                for (i in 0 until count) {
                    questionIds.append(data[i].questionId)
                    if (i < data.size - 1) {
                        questionIds.append(",")
                    }
                }
            }

            // As with the other Observable.just calls, the question query runs when the chain is
            // built, on the calling thread.
            Observable
                .just(
                    QuestionDatabaseDao.getInstance().queryQuestionByIds(database, questionIds.toString())
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { questions ->
                    if (!refreshFlag) {
                        refreshFlag = true
                        //题目数据
                        questionArray = questions
                        // The loaded count, not the caller's count, is what the last-question
                        // check in setSingleChoice uses.
                        totalCount = questions.size

                        //处理已经答题和未答题和未请求题目
                        val questionList: List<Question> = questionArray
                        var isExistRecord: Boolean
                        //处理已经答题和未答题和未请求题目
                        for (j in questionList.indices) {
                            isExistRecord = false
                            val question: Question = questionList[j]
                            if (recordList != null) {
                                for (records in recordList) {
                                    if (records.questionId != null && records.questionId == question.id) {
                                        // A record for this question marks the position as
                                        // answered with its stored result. Its userAnswer and
                                        // parentIdAll must be non-null.
                                        answerQuestionRecordMap[j] =
                                            AnswerQuestionRecordBean(
                                                records.isRight == 1,
                                                true,
                                                records.userAnswer!!,
                                                question.id.toInt(),
                                                records.parentIdAll!!
                                            )
                                        isExistRecord = true
                                        break
                                    }
                                }

                                val answerQuestionRecordBean =
                                    AnswerQuestionRecordBean(questionId = question.id.toInt())

                                // Positions without a record get an empty, unanswered bean. When
                                // recordList is null no entries are added here.
                                if (!isExistRecord) //添加未答题记录
                                    answerQuestionRecordMap[j] =
                                        answerQuestionRecordBean
                            }
                        }
                        if (questionArray.isNotEmpty()) {
                            // A resumed index one past the end steps back to the last question.
                            // Example: 5 questions with stored serial number 4 resume at 5, which
                            // becomes 4.
                            if (questionArray.size == currentItemIndex) {
                                --currentItemIndex
                            }
                            setQuestionResult(questionArray[currentItemIndex])
                        }
                    }
                })
        }
    }


    /**
     * 更新当前题目的答题记录，并更新任务已答数量
     * @param isRight Boolean 是否正确
     * @param userAnswer String 用户答案
     */
    private fun updatePractiseHistoryQuestionRecord(isRight: Boolean, userAnswer: String) {
        // 当前答题记录
        val record = currentAnswerQuestionRecord
        // The current record is read on the calling thread before the thread starts. The thread
        // then sets its answer fields and asks the DAO to increment the task's answered count,
        // showing a toast on error.
        Thread {

            //保存本地Bean
            if (record != null) {
                record.isAnswer = true
                record.isRight = isRight
                record.userAnswer = userAnswer
                record.parentIdAll = parentIdAll
            }

            BusinessDatabase.getInstance(this)
                .mkQuestionDao
                .updatePractiseHistoryAlreadyNum(mkQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToastErrorObserver())
        }.start()
    }

    /**
     * 生成本地数据库得记录
     * @param answer String 用户答案
     * @param answerRight Boolean 是否回答正确
     */
    private fun generateRecord(answer: String, answerRight: Boolean) {
        // The map entry is replaced at once on the calling thread, so the answer card and the
        // submit count see the answer immediately.
        answerQuestionRecordMap[currentItemIndex] = AnswerQuestionRecordBean(
            answerRight, true, answer, questionId, parentIdAll
        )
        // Copies taken before the thread starts, so the background work uses the question and
        // index at answer time even if the user moves on.
        val questionId = questionId
        val currentItemIndex = currentItemIndex
        Thread {
            val records = Records()
            val errorRecord = ErrorRecord()
            records.userId = PreferenceUtils.getInstance().userId.toLong()
            records.questionId = questionId.toLong()
            records.parentIdAll = parentIdAll
            records.isRight = if (answerRight) 1 else 0
            records.userAnswer = answer
            records.code = getChapterCode()
            errorRecord.userId = PreferenceUtils.getInstance().userId.toLong()
            errorRecord.questionId = questionId.toLong()
            errorRecord.parentIdAll = parentIdAll
            errorRecord.isRight = if (answerRight) 1 else 0
            errorRecord.userAnswer = answer
            errorRecord.code = getChapterCode()
            // Every answer writes a Records row; wrong answers also write an ErrorRecord row with
            // the same fields.
            if (!answerRight) {
                BusinessDatabase.getInstance(this)
                    .errorRecordDao
                    .generateQuestionRecord(errorRecord)
                    .subscribeOn(Schedulers.io())
                    .subscribe(RecordAddedLogObserver())
            }
            BusinessDatabase.getInstance(this)
                .recordsDao
                .generateQuestionRecord(records)
                .subscribeOn(Schedulers.io())
                .subscribe(RecordAddedLogObserver())

            //更新用户下一题的状态
            updateMkQuestionSerialNumber(currentItemIndex)
        }.start()
    }

    /**
     * 获取父级的数据
     */
    fun getParentIdAll(): String {
        // Bank id read from the extras in initData.
        return parentIdAll
    }

    /**
     * 当前练习任务ID
     * @return Long
     */
    fun getMkQuestionId(): Long {
        // Zero when no task is known.
        return mkQuestionId
    }

    /**
     * 是否是单刷
     * @return String
     */
    open fun getQuestionSingle(): String {
        // Returns the raw launch value, e.g. "single" or "everyDay".
        return single
    }

    //获取当前题目的编号
    open fun getCurrentIndex(): Int {
        return currentItemIndex
    }

    /**
     * 下一题
     */
    open fun skipNextQuestionPage() {
        // Example with 10 questions: from index 8 it draws index 9; from index 9 it opens the
        // answer card instead.
        if (currentItemIndex + 1 < questionArray.size) setQuestionResult(questionArray[++currentItemIndex]) else showAnswerCardDialog()
    }

    /**
     * Null when no record exists for the current index.
     */
    val currentAnswerQuestionRecord: AnswerQuestionRecordBean?
        /**
         * 当前答题记录
         * @return AnswerQuestionRecordBean?
         */
        get() {
            return answerQuestionRecordMap[getCurrentIndex()]
        }

    // 更新下一小节自测的索引
    fun updateMkQuestionSerialNumber(index: Int) {
        // Writes the index for the current task id on io and toasts on error. It is also called
        // from plain background threads in generateRecord and removeRecord.
        BusinessDatabase.getInstance(this)
            .mkQuestionDao
            .updateMkQuestionSerialNumber(
                mkQuestionId,
                index
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToastErrorObserver())
    }

    /**
     *  提交报告
     */
    fun submitReport() {
        // The task update runs asynchronously and is not awaited. The result page is started with
        // the chapter, mode, task id, title, single flag and parent chapter, and this page
        // finishes.
        BusinessDatabase.getInstance(this).mkQuestionDao.updateUncompletedPractiseHistory(mkQuestionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToastErrorObserver())

        val intent = Intent(this, ExamResultActivity::class.java)
        // 章节编号
        intent.putExtra("chapterCode", this.code)
        // 刷题模式
        intent.putExtra("studyMode", this.currentQuestionMode)
        // 错题本任务ID
        intent.putExtra("mkQuestionId", mkQuestionId)
        // 刷题名称
        intent.putExtra("topicTitle", title)
        // 是否是单做
        intent.putExtra("questionSingle", this.single)
        // 父级的章节编号
        intent.putExtra("parentChapterCode", this.parentChapterCode)
        startActivity(intent)
        finish()
    }

    /**
     * 获取当前考试编号
     * @return String
     */
    fun getChapterCode(): String {
        return code
    }

    // 获取答题模式
    fun getQuestionMode(): Int {
        return currentQuestionMode
    }

    /**
     * 交卷，跳转考试结果页
     */
    open fun skipToExamResultPage() {
        // Guests only get a login prompt and nothing is submitted.
        if (!PreferenceUtils.getInstance().isLogin) {
            val dialog = AlertDialog.Builder(this)
                .setTitle("您当前为游客登录")
                .setMessage("为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
                .setPositiveButton("登录/注册") { dialog, _ ->
                    LoginActivity.skipToLoginActivityPage(this)
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .create()
            dialog.show()
            return
        }

        // Counts records with a non-empty answer, so questions whose answer was only revealed with
        // an empty answer count as not done. Example: 7 of 10 answered asks for confirmation; 10
        // of 10 submits directly.
        var count = 0

        //循环用户的记录
        for ((key, value) in this.answerQuestionRecordMap) {
            val record = value
            if (!TextUtils.isEmpty(record.userAnswer)) {
                count++
            }
        }
        if (count < questionArray.size) {
            AlertDialog.Builder(this)
                .setMessage("您还有题目未做完，确定交卷吗")
                .setPositiveButton("确定") { _, _ ->
                    submitReport()
                }
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }.create()
                .show()
        } else {
            submitReport()
        }
    }

    private fun showExitDialog() {
        // Both buttons only close the dialog.
        AlertDialog
            .Builder(this)
            .setMessage("是否需要退出本次练习")
            .setNegativeButton("否") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .setPositiveButton("是") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    //计时器时间
    private fun getTotalTime(): Int {
        // Converts the chronometer text to seconds. Length 7 is read as H:MM:SS, e.g. "1:02:05"
        // gives 3725; length 5 as MM:SS, e.g. "02:05" gives 125. Any other length, such as
        // "10:02:05", gives 0.
        val recordingTime: Int
        var time = 0
        val clockText: String = this.binding.tvAnswerTime.text.toString()
        //时:分:秒
        if (clockText.length == 7) {
            val times = clockText.split(":").toTypedArray()
            time = (times[0].toInt()) * 3600 + (times[1].toInt()) * 60
            recordingTime = times[2].toInt()

            //分:秒
        } else if (clockText.length == 5) {
            val times = clockText.split(":").toTypedArray()
            time = (times[0].toInt()) * 60
            recordingTime = times[1].toInt()
        } else {
            return 0
        }
        time += recordingTime
        return time
    }
}
