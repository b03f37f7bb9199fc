/*
 * Runs a practice session over the questions linked to the current user's notes for one chapter
 * code. Loading is a chain of callbacks: the user's notes, then their earlier answer records for
 * those questions, then the question relations, and finally the questions themselves. The
 * questions fill questionArray, and answerQuestionRecordMap holds one answer record per question
 * under the same zero-based index. currentItemIndex selects from both, so setQuestionResult can
 * only run after both are built. Option taps and the confirm and view-answer buttons grade the
 * current question, update its in-memory record and write a NoteRecord on a background thread,
 * while swipes, the answer card and side actions move the index, toggle collections, edit notes,
 * pause the timer and submit.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.NoteRecord
import com.syrovik.question.jiankangguanlishi.database.question.DatabaseUtils
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.ListBeanDatabaseDao
import com.syrovik.question.jiankangguanlishi.database.question.room.dao.QuestionDatabaseDao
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
import com.syrovik.question.jiankangguanlishi.widget.dialog.LoadDataDialog
import com.syrovik.question.jiankangguanlishi.widget.dialog.MistakeAnswerQuestionCardDialog
import com.syrovik.question.jiankangguanlishi.widget.dialog.ModeSettingDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Open so subclasses can override the database accessor, the current index, the bank type, the
 * collection styling and the two navigation methods skipNextQuestionPage and skipToExamResultPage.
 */
open class NoteAnswerQuestionActivity : BaseActivity<ActivityAnswerQuestionBinding>() {

    /**
     * Question database handle, set once in initData from DatabaseUtils; every ListBeanDatabaseDao
     * and QuestionDatabaseDao query here receives it.
     */
    private var database: SQLiteDatabase? = null

    /**
     * Exposes the handle so subclasses can reach the same database; it is null until initData has
     * run.
     */
    open fun getDatabase(): SQLiteDatabase? = database

    /*题目标题*/
    private lateinit var title: String
    /**
     * Starting point for the parent-chapter walk in getChapterList; it is also forwarded to the
     * result page on submit. It falls back to an empty string when the extra is missing.
     */
    private lateinit var parentChapterCode: String

    /*题目code*/
    private lateinit var code: String

    /*mkQuestionId*/
    var mkQuestionId: Long = 0
        /**
         * Read from the intent with a default of 0. doRemoveCollection only walks the chapter
         * chain when it is non-zero. It also identifies the practice history row that the
         * mkQuestionDao updates target.
         */
        private set

    /**
     * Taken from the intent with a non-null assertion, so the launching screen must always put
     * this extra; setFragments builds its own local string under the same name.
     */
    private var recordQuestionIds: String = ""
    /**
     * Read from the "recordLength" extra, which skipToAnswerQuestionPage does not put, so a launch
     * through that helper leaves it at 0.
     */
    private var recordLength: Int = 0

    /*答题总时间*/
    private var recordingTime: Long = 0

    /*已完成数量*/
    private var completeNum: Int = 0

    /*已经完成的数量*/
    private var alreadyNum: Int = 0
    /**
     * Id of the note loaded for the shown question, as a string. It is cleared on every page
     * change and refilled by getQuestionNoteInfo, and then handed to NotesActivity so an existing
     * note is edited rather than created.
     */
    private var noteId: String? = null
    private var itemCode: String = ""

    /*当前题目下标*/
    open val currentIndex: Int get() = currentItemIndex
    /**
     * Zero-based position in questionArray, and also the key into answerQuestionRecordMap; every
     * navigation path writes this field before calling setQuestionResult.
     */
    private var currentItemIndex: Int = 0
    /**
     * Total question count supplied by the launcher; the page header shows questionArray.size
     * instead.
     */
    private var count: Int = 0

    /*答题来源类型*/
    private var sourceType: Int = 0

    /*答题场景模式*/
    val questionMode: Int get() = currentQuestionMode

    /*练习模式-当前练习模式*/
    private var currentQuestionMode = MODE_PRACTISE_STUDY

    /*答题传入参数*/
    val chapterCode: String get() = code
    /**
     * Stays false until the first question list is accepted in setFragments; generateQuestionIds,
     * processQuestionIds and the onSuccess callback all check it so the loading chain builds the
     * session at most once.
     */
    private var refreshFlag = false
    /**
     * True only when the launch sourceType is 1 or 2; it is handed to the answer card dialog
     * unchanged.
     */
    private var answerResolveFlag = false

    /*是否已作答（答案解析状态）*/
    private var isAnswerResolve = false
    /**
     * Bank type string from the launch intent; showAnswerCardDialog compares it with "single" to
     * decide whether to pass a question id to the card.
     */
    open val questionSingle: String get() = single

    /**
     * Record for the question on screen, or null when setFragments created no entry for this
     * index.
     */
    val currentAnswerQuestionRecord: AnswerQuestionRecordBean? get() = answerQuestionRecordMap[currentIndex]

    /**
     * Chapter id string from the intent, copied into every collection and answer record so they
     * can be grouped by chapter later.
     */
    var parentIdAll: String = ""
        /**
         * Only this activity assigns it; others can read the value but not replace it.
         */
        private set

    /**
     * Created and shown at the very start of initData. It is dismissed either when the relation
     * list comes back empty or each time getQuestionNoteInfo runs.
     */
    private lateinit var loadDialog: Dialog

    /**
     * Intent extra keys shared with the launching and result screens, plus the mode values the
     * session accepts.
     */
    companion object {
        const val KEY_CURRENT_INDEX_ID = "currentIndexId"
        const val KEY_MK_QUESTION_ID = "mkQuestionId"
        const val KEY_PARENT_CHAPTER_CODE = "parentChapterCode"
        const val KEY_PRACTISE_ALREADY_COUNT = "alreadyCount"
        const val KEY_QUESTION_ID = "questionId"
        const val KEY_QUESTION_IS_RIGHT = "isRight"
        const val KEY_QUESTION_SINGLE = "questionSingle"
        const val KEY_SOURCE_TYPE = "sourceType"
        const val KEY_TYPE_QUESTION_RECORD_MODE = "questionRecordMode"

        // 5:错题训练；6：每日一练
        const val MODE_PRACTISE_EVERYDAY = 6
        const val MODE_PRACTISE_MISTAKE = 5

        /*练习模式-学习模式*/
        const val MODE_PRACTISE_STUDY = 1

        /**
         * @param c 上下文
         * @param chapterCode 练习章节题目编码
         * @param questionTotalCount 本题库答题总数量
         * @param questionRecordMode 题目记录状态
         * @param title 当前题库名称
         * @param sourceType 答题场景模式
         * @param parentChapterCode 父章节code
         * @param mkQuestionId 章节进入题库ID
         * @param single 题库类型
         * @param userAnswer 用户答案
         * @param parentIdAll 试题parentId（章节code）
         * @param recordQids 历史答题记录中的所有questionIds ,（“,”拼接）
         */
        fun skipToAnswerQuestionPage(c: Context,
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
                                     recordQids: String) {
            // Every key written here must match a key that initData reads; four of them
            // (topicCode, parentIdAll, questionSingle and recordQuestionIds) are read with a
            // non-null assertion there.
            val intent = Intent(c, NoteAnswerQuestionActivity::class.java)
            intent.putExtra("topicCode", chapterCode)
            intent.putExtra("questionTotalCount", questionTotalCount)
            intent.putExtra(KEY_TYPE_QUESTION_RECORD_MODE, questionRecordMode)
            intent.putExtra("topicTitle", title)
            intent.putExtra(KEY_PARENT_CHAPTER_CODE, parentChapterCode)
            intent.putExtra(KEY_SOURCE_TYPE, sourceType)
            intent.putExtra(KEY_MK_QUESTION_ID, mkQuestionId)
            intent.putExtra(KEY_QUESTION_SINGLE, single)
            intent.putExtra("parentIdAll", parentIdAll)
            intent.putExtra("userAnswer", userAnswer)
            intent.putExtra("recordQuestionIds", recordQids)
            c.startActivity(intent)
        }
    }

    /*题目类型*/
    private val TYPE_QUESTION_SINGLE = 1
    /**
     * Values 2 and 3 are handled identically everywhere: both use multi-select toggling and the
     * confirm button, while any type other than 1, 2 or 3 is shown as a written-answer question
     * with the view-answer button.
     */
    private val TYPE_QUESTION_UNDEFINED_2 = 2
    private val TYPE_QUESTION_UNDEFINED_3 = 3

    /**
     * Copied from the shown question in setQuestionResult; the option touch handler reads it to
     * choose between single-choice grading and multi-select toggling.
     */
    private var currentQuestionType = TYPE_QUESTION_SINGLE
    /**
     * Correct answer of the shown question. For multi-select questions it is comma-separated, for
     * example "A,C", and the confirm handler splits it on commas to grade.
     */
    private var answer: String = ""
    /**
     * When non-empty it overrides the answer found in the history map while a question is
     * rendered.
     */
    private var singleUserAnswer: String = ""
    private var resolve: String = ""

    /**
     * Id of the shown question, set in setQuestionResult. collectionQuestion also overwrites it
     * with the id it is given, and generateRecord copies it before starting its thread.
     */
    private var questionId: Int = 0
    private var optType: String = ""
    /**
     * Comma-joined ids of the questions from the note list, kept after processQuestionIds builds
     * them.
     */
    private var mkQuestionIdQids: String = ""

    /**
     * Size of the loaded question list; setSingleChoice compares it with currentIndex + 1 to
     * detect the last question.
     */
    private var totalCount = 0

    /*题目列表*/
    private var questionArray: List<Question> = ArrayList()

    /*题目答案记录Map*/
    private var answerQuestionRecordMap: LinkedHashMap<Int, AnswerQuestionRecordBean> =
        LinkedHashMap()

    /*RecordQuestionRelation-questionId列表*/
    private var questionRelation: MutableList<ListQuestionRelation>? = null

    /**
     * Inflates the shared answer-question layout; every view reached through binding comes from
     * it.
     */
    override fun setLayoutViewBinding(): ActivityAnswerQuestionBinding {
        return ActivityAnswerQuestionBinding.inflate(layoutInflater)
    }

    /**
     * Filled from the launch intent in initData before anything reads it.
     */
    private var single: String = ""

    /**
     * Reads all launch parameters, starts the loading chain and wires the timer, click and swipe
     * listeners. The loading dialog is created first because getMkQuestionByCode and
     * getQuestionNoteInfo dismiss it later.
     */
    override fun initData() {
        loadDialog = LoadDataDialog.createLoadingDialog(this, "数据加载中……")
        loadDialog.show()
        /*初始化参数信息*/
        single = intent.getStringExtra(KEY_QUESTION_SINGLE)!!
        // These non-null assertions throw if the launcher omitted the extra;
        // skipToAnswerQuestionPage always supplies them.
        recordQuestionIds = intent.getStringExtra("recordQuestionIds")!!
        recordLength = intent.getIntExtra("recordLength", 0)
        completeNum = intent.getIntExtra(KEY_CURRENT_INDEX_ID, 0)
        /*数据库辅助类*/
        database = DatabaseUtils.getInstance().getDatabase(this)
        // A missing extra becomes -1. In setQuestionResult, -1 and 3 both mean an unanswered
        // question is shown without revealing its answer.
        sourceType = intent.getIntExtra(KEY_SOURCE_TYPE, -1)
        currentItemIndex = 0
        PreferenceUtils.getInstance().setExecTime("0")

        /*初始化答题常量*/
        code = intent.getStringExtra("topicCode")!!
        parentIdAll = intent.getStringExtra("parentIdAll")!!
        mkQuestionId = intent.getLongExtra(KEY_MK_QUESTION_ID, 0)
        count = intent.getIntExtra("questionTotalCount", 0)
        // Falls back to study mode (1) when the launcher did not pass a record mode; the value is
        // later sent to the result page as studyMode.
        currentQuestionMode = intent.getIntExtra(KEY_TYPE_QUESTION_RECORD_MODE, MODE_PRACTISE_STUDY)
        answerResolveFlag = (
            intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 1 || intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 2
        )
        title = intent.getStringExtra("topicTitle") ?: ""
        parentChapterCode = intent.getStringExtra(KEY_PARENT_CHAPTER_CODE) ?: ""

        /*uiStatus*/
        initTitleBar(title, true, true)

        /*初始化下题目列表数据*/
        if (!refreshFlag)
            // Starts the asynchronous chain generateQuestionIds → queryNoteRecord →
            // processQuestionIds → getMkQuestionByCode → setFragments, which ends by rendering the
            // first question.
            generateQuestionIds()

        binding.let {
            /*创建计时器实例*/
            it.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
            it.tvAnswerTime.format = "%s"
            it.tvAnswerTime.start()
            it.tvAnswerCollection.setOnClickListener(this)
            it.tvAnswerCard.setOnClickListener(this)
            it.tvAnswerTime.setOnClickListener(this)
            it.tvAnswerSetting.setOnClickListener(this)
            it.tvQuestionAnswerAddNote.setOnClickListener(this)
            it.tvQuestionAnswerFeedback.setOnClickListener(this)
            it.btnMultipleChooseSure.setOnClickListener(this)
            it.viewAnswerBtn.setOnClickListener(this)
            // Swipes page through questionArray and clamp the index so it stays inside the list.
            it.questionScroll.setOnSwipeListener(object : CustomNestedScrollView.OnSwipeListener {

                // Moving past the last question keeps the index on the last one and opens the
                // answer card. The last question is still re-rendered under the dialog; with 5
                // questions, a swipe from index 4 gives 5, which is clamped back to 4.
                override fun onSwipeLeft() {
                    currentItemIndex += 1
                    if (currentItemIndex >= questionArray.size) {
                        currentItemIndex = questionArray.size - 1
                        showAnswerCardDialog()
                    }
                    if (currentItemIndex < 0) {
                        currentItemIndex = 0
                    }
                    setQuestionResult(questionArray[currentItemIndex])
                }

                // The decrement is clamped at 0, so swiping right on the first question just
                // re-renders it.
                override fun onSwipeRight() {
                    currentItemIndex -= 1
                    if (currentItemIndex <= 0) {
                        currentItemIndex = 0
                    }
                    setQuestionResult(questionArray[currentItemIndex])
                }
            })
        }
    }

    /**
     * Dispatches taps on the toolbar, the note and feedback links, and the two answer buttons; the
     * base class sees the click first.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvAnswerTime -> showTimerPauseDialog()
            R.id.tvAnswerCard -> showAnswerCardDialog()
            R.id.tvAnswerSetting -> showAnswerSetting()
            R.id.tvQuestionAnswerFeedback -> skipToFeedbackPage()
            R.id.tvQuestionAnswerAddNote -> skipToAddNotePage()
            // The collection state is queried fresh rather than taken from the label. optType is
            // set to "collect" so that getChapterList can tell which action started it.
            R.id.tvAnswerCollection -> {
                optType = "collect"
                /*查看题目是否已收藏*/
                BusinessDatabase.getInstance(this)
                    .collectionDao.getCollection(questionArray[currentIndex].id.toString(), PreferenceUtils.getInstance().userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // 当前题目已收藏，取消收藏
                        doRemoveCollection(it)
                    }) {
                        // The query's error path is read as "not collected yet", and collecting
                        // only happens when the error carries a message.
                        it.message?.let {
                            // 当前题目未被收藏
                            doCollection()
                        }
                    }
            }
            // The same button confirms a multi-select answer and, on an already answered question,
            // moves on.
            R.id.btnMultipleChooseSure -> {
                // On an unanswered question the explanation area is revealed and the button hidden
                // before grading. On an answered one, a VIP on the last question goes to the
                // result page; everyone else advances.
                if (!isAnswerResolve) {
                    binding.clQuestionResolveLayout.visibility = View.VISIBLE
                    binding.btnMultipleChooseSure.visibility = View.GONE
                } else {
                    if (PreferenceUtils.getInstance().isVip() && questionArray.size == currentIndex + 1) {
                        skipToExamResultPage()
                    } else {
                        skipNextQuestionPage()
                    }
                    return
                }

                /*判断答案*/
                val userAnswer = StringBuilder()
                (0 until binding.llQuestionOptions.childCount).forEach {
                    // Selected options are marked by a view tag of "1", set by setUndefinedChoice;
                    // the option labels are collected in display order with a comma after each.
                    val tvOptionTitle =
                        binding.llQuestionOptions.getChildAt(it).findViewById<TextView>(R.id.tvItemOptionTitle)
                    val optionTitle = tvOptionTitle.text.toString()
                    val flag = AndroidUtils.getViewStringTag(tvOptionTitle)
                    if (TextUtils.equals("1", flag)) {
                        // 用户的选项
                        userAnswer.append(optionTitle).append(",")
                    }
                }

                // Grading stops with a toast when no option carries the selected tag.
                if ("" == userAnswer.toString()) {
                    "请至少选择一项".toast()
                    return
                }

                (0 until binding.llQuestionOptions.childCount).forEach {
                    val tvOptionTitle = binding.llQuestionOptions.getChildAt(it)
                        .findViewById<TextView>(R.id.tvItemOptionTitle)
                    val optionTitle = tvOptionTitle.text.toString()
                    // The colouring uses substring tests on the answer string. Each correct option
                    // turns green, each wrongly chosen option turns red, and all others reset, so
                    // the user sees the full correct set whether or not it was chosen.
                    if (answer.contains(optionTitle)) {
                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                    } else if (userAnswer.contains(optionTitle) && !answer.contains(optionTitle)) {
                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)
                    } else {
                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                    }
                }
                //移除最后一个字符,
                val userSelectOptions = userAnswer.substring(0, userAnswer.length - 1)

                // The trailing comma is removed before splitting. With answer "A,C" and selection
                // "A,B", the sizes match (2 and 2); A is found, then B is not, so the loop breaks
                // with answerRight false. The selection "C,A" would pass, because order does not
                // matter.
                val userAnswerOptionArray = userSelectOptions.split(",")
                val rightAnswerOptionArray = answer.split(",")
                /*声明最终答案*/
                var answerRight = false
                // A selection with a different number of options than the correct answer is wrong
                // without further checks, since answerRight keeps its false default.
                if (userAnswerOptionArray.size == rightAnswerOptionArray.size) {
                    for (option in userAnswerOptionArray) {
                        var rightFlag = 0
                        for (rightOption in rightAnswerOptionArray) {
                            if (option == rightOption) {
                                rightFlag += 1
                            }
                        }
                        if (rightFlag == 0) {
                            answerRight = false
                            break
                        } else {
                            answerRight = true
                        }
                    }
                }

                /*更新当前答题进度*/
                updatePractiseHistoryQuestionRecord(answerRight, userAnswer.toString())

                /*更新记录*/
                generateRecord(userAnswer.toString(), answerRight)

                // The explanation text was decoded earlier by setQuestionResult, so it is shown
                // here as it is.
                binding.let {
                    it.tvQuestionRightAnswerText.text =
                        HtmlUtils.convertHtmlText("正确答案 ", answer, "#FF018786")
                    it.tvQuestionUserAnswerText.text =
                        HtmlUtils.convertHtmlText("您的答案", userAnswer.toString(), "#FE3E4F")
                    it.tvQuestionAnswerResolveContent.text =
                        HtmlUtils.convertHtml(resolve, this, it.tvQuestionAnswerResolveContent)
                }
            }
            // Written-answer questions have no options, so revealing the answer is stored as an
            // empty, wrong answer and both answer lines show the placeholder "无".
            R.id.viewAnswerBtn -> {
                /*更新当前答题进度*/
                updatePractiseHistoryQuestionRecord(false, "")

                /*更新记录*/
                generateRecord("", false)

                /*已答隐藏显示答案*/
                binding.viewAnswerBtn.visibility = View.GONE
                binding.clQuestionResolveLayout.visibility = View.VISIBLE
                binding.let {
                    it.tvQuestionRightAnswerText.text =
                        HtmlUtils.convertHtmlText("正确答案 ", "无", "#FF018786")
                    it.tvQuestionUserAnswerText.text = HtmlUtils.convertHtmlText("您的答案", "无", "#FE3E4F")
                    it.tvQuestionAnswerResolveContent.text =
                        HtmlUtils.convertHtml(
                            resolve,
                            this,
                            it.tvQuestionAnswerResolveContent
                        )
                }
            }
        }
    }

    /**
     * Hands the chapter code back to the caller as an OK result before closing, so the caller can
     * refresh that chapter.
     */
    override fun onBack() {
        super.onBack()
        val intent = Intent()
        intent.putExtra("topicCode", code)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /*获取当前系统时间*/
    private fun getSystemDate(): String {
        // Formats the current time as a day-precision string in the default time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        return simpleDateFormat.format(Date(System.currentTimeMillis()))
    }

    /*跳转到反馈页面*/
    private fun skipToFeedbackPage() {
        // Opens the feedback screen with no extras, so the question on screen is not passed along.
        startActivity(Intent(this, AnswerResolveFeedBackActivity::class.java))
    }

    /*跳转笔记页面*/
    private val startAddNoteLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only a returned "questionNote" changes anything here: it replaces the note text
                // on the page.
                result.data?.let {
                    //获取结果
                    if ("add" == it.getStringExtra("typeQuestionNote")) {

                    }
                    it.getStringExtra("questionNote")?.let {
                        binding.tvQuestionAnswerNoteContent.text = it
                    }
                }
            }
        }

    /**
     * Passes the shown question, the chapter data and any existing note id and text, so
     * NotesActivity can prefill or update the note; its result is handled by startAddNoteLauncher.
     */
    private fun skipToAddNotePage() {
        val intent = Intent(this, NotesActivity::class.java)
        intent.putExtra(KEY_QUESTION_ID, questionArray[currentItemIndex].id)
        intent.putExtra("chapterCode", chapterCode)
        intent.putExtra("questionNoteId", noteId)
        intent.putExtra("parentIdAll", parentIdAll)
        intent.putExtra("questionNote", binding.tvQuestionAnswerNoteContent.text.toString())
        startAddNoteLauncher.launch(intent)
    }

    /*获取笔记信息*/
    private fun getQuestionNoteInfo() {
        // The old text is cleared first, so a question without a note shows an empty area instead
        // of the previous question's note.
        binding.tvQuestionAnswerNoteContent.text = ""
        BusinessDatabase.getInstance(this).notesDao.getNotes(
            questionArray[currentItemIndex].id.toString(),
            PreferenceUtils.getInstance().userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.questionId == questionArray[currentItemIndex].id } // 翻题后，上一题的笔记不再改动本题
            .subscribe({
                noteId = it.id.toString()
                binding.tvQuestionAnswerNoteContent.text = it.content
            }, IgnoreErrorConsumer)
        // This runs right after subscribing, not when the query finishes, so the loading dialog
        // closes as soon as the first question is laid out.
        loadDialog.dismiss()

    }

    /*获取收藏信息*/
    private fun getCollectionInfo() {
        // The label is reset to "not collected" before the query, so only a successful lookup
        // marks the new question as collected.
        setParentCollectionStyle(false)
        BusinessDatabase.getInstance(this).collectionDao.getCollection(
            questionArray[currentItemIndex].id.toString(),
            PreferenceUtils.getInstance().userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setParentCollectionStyle(true)
            }, IgnoreErrorConsumer)
    }

    /*设置父类收藏样式*/
    private fun setParentCollectionStyle(isCollection: Boolean) {
        // Single hook through which note-page loading applies the collection style; it calls the
        // overridable setCollectionStyle.
        setCollectionStyle(isCollection)
    }

    /**
     * First link of the loading chain: the user's notes for this chapter code are fetched on the
     * io scheduler, and the callback also runs there, since no observeOn is applied.
     */
    private fun generateQuestionIds() {
        BusinessDatabase.getInstance(this)
            .notesDao.getNotesList(
                PreferenceUtils.getInstance().userId,
                code
                        )
            .subscribeOn(Schedulers.io())//请求在新的线程中执行
            .subscribe({
                       // Checking again here skips the rest of the chain if a question list has
                       // already been accepted.
                       if (!refreshFlag) {
                           queryNoteRecord(it)
                       }
            }, IgnoreErrorConsumer)
    }

    /**
     * Takes the question id of every note, duplicates included, and looks up the user's answer
     * records for those ids. A null list gives an empty id list.
     */
    private fun queryNoteRecord(noteList: List<Note>?) {
        // 遍历笔记列表，收集题目id
        val collectQuestionIdList = ArrayList<String>()
        noteList?.forEach {
            collectQuestionIdList.add(it.questionId.toString())
        }

        // 查询笔记题目的答题记录
        BusinessDatabase.getInstance(this).noteRecordDao.getQuestionListByQuestionIds(
            PreferenceUtils.getInstance().userId,
            collectQuestionIdList
        )
            .subscribeOn(Schedulers.io())
            .subscribe({ recordList ->
                processQuestionIds(collectQuestionIdList, recordList)
            }, IgnoreErrorConsumer)
    }

    /**
     * recordList must not be null here because of the assertion. Its size becomes the count of
     * questions already answered.
     */
    private fun processQuestionIds(noteQuestionIds: List<String>, recordList: List<NoteRecord>?) {
        alreadyNum = recordList!!.size

        // 处理查询完成后的相关逻辑
        if (!refreshFlag) {

            // 拼接笔记的questionId
            var collectQuestionIds = ""
            var joinedQuestionIds = ""
            noteQuestionIds.forEach { collectQuestionId ->
                joinedQuestionIds += "$collectQuestionId,"
            }

            // 去掉末尾的逗号
            if (joinedQuestionIds.isNotEmpty()) {
                // Notes on questions 7 and 9 give "7,9," which is trimmed to "7,9"; with no notes
                // the string stays empty.
                collectQuestionIds = joinedQuestionIds.substring(0, joinedQuestionIds.length - 1)
            }
            mkQuestionIdQids = collectQuestionIds

            getMkQuestionByCode(collectQuestionIds, recordList)
        }
    }

    private fun getMkQuestionByCode(collectQuestionIds: String, records: List<NoteRecord>?) {
        // Observable.just is handed a result that has already been computed, so the relation query
        // runs on whichever thread calls this method. It is not moved by the scheduler transform;
        // here that is the io thread of the previous callback.
        val observable = Observable.just(ListBeanDatabaseDao.getInstance().queryQuestionRelationByIds(database, code, collectQuestionIds))
        observable.compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<MutableList<ListQuestionRelation>>() {
            override fun onSuccess(baseBean: MutableList<ListQuestionRelation>?) {
                baseBean?.let {
                    // With no matching relations, the loading dialog is closed and nothing is
                    // rendered, so the page keeps its empty layout.
                    if (it.isEmpty()) {
                        loadDialog.dismiss()
                        return
                    }
                    questionRelation = it
                    // records is asserted non-null here; it is the same list that
                    // processQuestionIds already asserted.
                    setFragments(it, records!!, records.size - 1)

                }
            }

            override fun onFail(e: HandleHttpException.ResponseException) {

            }
        }))
    }

    /*移除对应题目的收藏记录*/
    private fun doRemoveCollection(collection: Collect) {
        // After deleting the row, the label switches to "收藏". When the session has an
        // mkQuestionId, the chapter chain above parentChapterCode is walked.
        BusinessDatabase.getInstance(this).collectionDao.removeCollection(collection)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                    "取消收藏成功".toast()
                    setCollectionStyle(false)
                    if (mkQuestionId.toInt() != 0) {
                        getChapterList(parentChapterCode, "")
                    }
                }

                override fun onError(e: Throwable) {
                    "取消收藏失败".toast()
                }
            })
    }

    /**
     * 获取收藏状态
     */
    fun getCollectInfo(questionId: Int) {
        // Same lookup as getCollectionInfo, but for any question id. On error, the label is
        // cleared only when the error carries a message.
        BusinessDatabase.getInstance(this).collectionDao.getCollection(
            questionId.toString(),
            PreferenceUtils.getInstance().userId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setCollectionStyle(true)
            }) {
                it.message?.let {
                    setCollectionStyle(false)
                }
            }
    }

    /**
     * Linear scan of the record map that returns the first matching answer, or an empty string
     * when the question has no record or no answer yet.
     */
    fun getUserAnswerByHistoryRecord(questionId: Int): String {
        for ((_, value) in answerQuestionRecordMap) {
            if (value.questionId == questionId) {
                return value.userAnswer
            }
        }
        return ""
    }

    /**
     * 收藏当前题目
     * Parameters qusId 题目id
     * Parameters chapter_code 题目code
     */
    fun collectionQuestion(qusId: Int, chapter_code: String, parentId_all: String): Collect? {
        // Builds a Collect for the given id, stamped with the current user, the time, the chapter
        // and the chapter id. It returns null for id 0 and also overwrites the questionId field as
        // a side effect.
        this.questionId = qusId
        if (qusId != 0) {
            val collect = Collect()
            collect.questionId = this.questionId.toLong()
            collect.userId = PreferenceUtils.getInstance().userId.toLong()
            collect.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
            collect.parentIdAll = parentId_all
            collect.code = chapter_code
            return collect
        }
        return null
    }

    /**
     * The question id comes from the record map entry at currentIndex, which must exist because of
     * the assertion; a null Collect for id 0 skips the insert silently.
     */
    private fun doCollection() {
        val setQuestionId = answerQuestionRecordMap[currentIndex]!!.questionId
        val collect = collectionQuestion(setQuestionId, code, parentIdAll)
        collect?.let {
            BusinessDatabase.getInstance(this).collectionDao.addCollection(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                        "收藏成功".toast()
                        setCollectionStyle(true)
                    }

                    override fun onError(e: Throwable) {
                        "收藏失败".toast()
                        e.message?.let { LogUtils.logInfo(it) }
                    }
                })
        }
    }

    /**
     * Shows the collection state through both the label text and the top drawable of the toolbar
     * button.
     */
    open fun setCollectionStyle(isCollection: Boolean) {
        binding.tvAnswerCollection.text = if (isCollection) "已收藏" else "收藏"
        binding.tvAnswerCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, if (isCollection) R.mipmap.collection_selected else R.mipmap.collection, 0, 0
        )
    }

    /*显示设置对话框*/
    private fun showAnswerSetting() {
        // Confirm applies a blue bar colour with grey text; cancel applies a dark bar with white
        // text.
        ModeSettingDialog.create(this)
            .setListener(object : ACommonConfirmMode() {
                override fun onConfirm() {
                    super.onConfirm()
                    binding.tvAnswerCard.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.tvAnswerCollection.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.tvAnswerSetting.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.tvAnswerTime.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    binding.questionTabBar.setBackgroundColor(Color.parseColor("#2b7ce8"))
                    setBackColor(Color.GRAY)
                }

                override fun onCancel() {
                    super.onCancel()
                    binding.tvAnswerCard.setBackgroundColor(Color.parseColor("#242424"))
                    binding.tvAnswerCollection.setBackgroundColor(Color.parseColor("#242424"))
                    binding.tvAnswerSetting.setBackgroundColor(Color.parseColor("#242424"))
                    binding.tvAnswerTime.setBackgroundColor(Color.parseColor("#242424"))
                    binding.questionTabBar.setBackgroundColor(Color.parseColor("#242424"))
                    setBackColor(Color.WHITE)
                }
            }).show()
    }

    /**
     * Recolours the text of the question body and of each option row present at the time of the
     * call. Rows inflated later by setQuestionResult keep the colours from their layout.
     */
    private fun setBackColor(color: Int) {
        val tvQuestionTitle = binding.tvQuestionAnswerTitle.findViewById<TextView>(R.id.tvQuestionAnswerTitle)
        val tvQuestionStem = binding.questionBody.findViewById<TextView>(R.id.tvQuestionStem)
        val tvQuestionRightAnswerText = binding.questionBody.findViewById<TextView>(R.id.tvQuestionRightAnswerText)
        val tvQuestionUserAnswerText = binding.questionBody.findViewById<TextView>(R.id.tvQuestionUserAnswerText)
        val tvQuestionAnswerResolveTitle = binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerResolveTitle)
        val tvQuestionAnswerResolveContent = binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerResolveContent)
        val tvQuestionAnswerFeedbackTitle = binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerFeedbackTitle)
        val tvQuestionAnswerFeedback = binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerFeedback)
        val tvQuestionAnswerNoteTitle = binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerNoteTitle)
        val tvQuestionAnswerAddNote = binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerAddNote)
        val tvQuestionAnswerNoteContent = binding.questionBody.findViewById<TextView>(R.id.tvQuestionAnswerNoteContent)
        val llQuestionOptions = binding.questionBody.findViewById<LinearLayout>(R.id.llQuestionOptions)

        for (i in 0 until llQuestionOptions.childCount) {
            val tvItemOptionTitle = llQuestionOptions.getChildAt(i).findViewById<TextView>(R.id.tvItemOptionTitle)
            tvItemOptionTitle.setTextColor(color)
            val tvItemOptionContent = llQuestionOptions.getChildAt(i).findViewById<TextView>(R.id.tvItemOptionContent)
            tvItemOptionContent.setTextColor(color)
        }
        tvQuestionTitle.setTextColor(color)
        tvQuestionStem.setTextColor(color)
        tvQuestionRightAnswerText.setTextColor(color)
        tvQuestionUserAnswerText.setTextColor(color)
        tvQuestionAnswerResolveTitle.setTextColor(color)
        tvQuestionAnswerResolveContent.setTextColor(color)
        tvQuestionAnswerFeedbackTitle.setTextColor(color)
        tvQuestionAnswerFeedback.setTextColor(color)
        tvQuestionAnswerNoteTitle.setTextColor(color)
        tvQuestionAnswerAddNote.setTextColor(color)
        tvQuestionAnswerNoteContent.setTextColor(color)
    }

    /*显示答题休息对话*/
    private fun showTimerPauseDialog() {
        // Stopping first and then saving the elapsed time lets either resume path restore the same
        // reading. For example, after 90 seconds the base is set to now minus 90000 ms when the
        // timer resumes.
        binding.tvAnswerTime.stop()
        // 记录当前答题的时间
        recordingTime = SystemClock.elapsedRealtime() - binding.tvAnswerTime.base
        val dialog = AlertDialog.Builder(this)
            .setTitle("休息一下")
            .setMessage("已用时：" + binding.tvAnswerTime.text)
            .setNegativeButton("继续") { dialog, which ->
                dialog.dismiss()
                // 重置计时器的起始时间为当前系统时间减去记录的时间
                binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
                binding.tvAnswerTime.start()
            }.setOnCancelListener {
                // 返回键关闭时同样继续计时
                binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
                binding.tvAnswerTime.start()
            }.create()
        dialog.show()
        // Only the continue button or the back key close the dialog; both restart the timer.
        dialog.setCanceledOnTouchOutside(false)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourceUtils.getColor(R.color.black))
    }

    /*显示或答题卡片Dialog*/
    private fun showAnswerCardDialog() {
        // Both branches build the same card, with a jump-to-question listener, submit on confirm
        // and leave on cancel; only the "single" bank also passes the launch question id. The
        // timer stops while the card is open and restarts after a jump.
        if (single != "single") {
            val dialog = MistakeAnswerQuestionCardDialog.create(this)
            dialog.setSwitchQuestionListener { index ->
                currentItemIndex = index
                setQuestionResult(questionArray[index])
                dialog.dismiss()
                binding.tvAnswerTime.start()
            }.setListener(object : ACommonConfirmCancel() {
                override fun onConfirm() {
                    super.onConfirm()
                    skipToExamResultPage()
                }

                // Leaving through the card deletes this chapter's records and reports an
                // already-count of 0 along with the chapter code.
                override fun onCancel() {
                    super.onCancel()
                    removeRecord()
                    val intent = Intent()
                    intent.putExtra(KEY_PRACTISE_ALREADY_COUNT, 0)
                    intent.putExtra("topicCode", code)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }).setAnswerResolveFlag(answerResolveFlag)
                .setData(Gson().toJson(answerQuestionRecordMap.values))
                .show()
            binding.tvAnswerTime.stop()
        } else {
            val dialog = MistakeAnswerQuestionCardDialog.create(this)
            dialog.setSwitchQuestionListener { index ->
                currentItemIndex = index
                setQuestionResult(questionArray[index])
                dialog.dismiss()
                binding.tvAnswerTime.start()
            }.setListener(object : ACommonConfirmCancel() {
                override fun onConfirm() {
                    super.onConfirm()
                    skipToExamResultPage()
                }

                override fun onCancel() {
                    super.onCancel()
                    removeRecord()
                    val intent = Intent()
                    intent.putExtra(KEY_PRACTISE_ALREADY_COUNT, 0)
                    intent.putExtra("topicCode", code)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }).setAnswerResolveFlag(answerResolveFlag)
                .setQuestionId(intent.getLongExtra(KEY_QUESTION_ID, 0))
                .setData(Gson().toJson(answerQuestionRecordMap.values))
                .show()
            binding.tvAnswerTime.stop()
        }
    }

    /*移除记录*/
    private fun removeRecord() {
        // The delete runs on a plain thread, so finish() does not wait for it to complete.
        Thread {
            BusinessDatabase.getInstance(this).noteRecordDao.removeRecordByCode(
                PreferenceUtils.getInstance().userId,
                code
            )
        }.start()
    }

    /*设置题答题结果*/
    private fun setQuestionResult(data: Question?) {
        // Renders the question at currentItemIndex. The record map entry for that index must exist
        // because of the assertion, and it decides whether the page shows the answering or the
        // review state.
        data?.let {
            /*清空笔记id*/
            noteId = null
            /** 是否答案解析 false：答题 true：答案解析 */
            isAnswerResolve = answerQuestionRecordMap[currentItemIndex]!!.isAnswer
            currentQuestionType = it.questionType
            questionId = it.id.toInt()

            /*set type*/
            val typeText =
                when {
                    currentQuestionType == TYPE_QUESTION_SINGLE -> "单选题/判断题"
                    currentQuestionType == TYPE_QUESTION_UNDEFINED_2 || currentQuestionType == TYPE_QUESTION_UNDEFINED_3 -> "多选题/不定项选择题"
                    else -> "问答题"
                }
            // Choice types hide the view-answer button, and other types show it in place of the
            // confirm button. An unanswered question then hides the confirm button and the
            // explanation until an option is picked.
            if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2 || currentQuestionType == TYPE_QUESTION_UNDEFINED_3 || currentQuestionType == TYPE_QUESTION_SINGLE) {
                binding.viewAnswerBtn.visibility = View.GONE
            } else {
                binding.btnMultipleChooseSure.visibility = View.GONE
                binding.viewAnswerBtn.visibility = View.VISIBLE
            }
            if (!isAnswerResolve) {
                binding.btnMultipleChooseSure.visibility = View.GONE
                binding.clQuestionResolveLayout.visibility = View.GONE
            }
            binding.tvQuestionType.text = typeText
            binding.tvQuestionTotalCount.text = "/${questionArray.size}"
            binding.tvQuestionCurrentIndex.text = (currentItemIndex + 1).toString()
            answer = it.answer
            // A null or empty explanation becomes the placeholder "暂无解析"; anything else is decoded
            // with AESUtils, as the stem and the option JSON are.
            resolve = (it.resolve ?: "").let { if (it == "") "暂无解析" else AESUtils.decode(it) }

            binding.tvQuestionStem.text =
                HtmlUtils.convertHtml(
                    AESUtils.decode(it.question),
                    this,
                    binding.tvQuestionStem
                )
            // Options come from the decoded JSON list. Only a list with more than one entry
            // produces option rows, so written-answer questions show none.
            val typeToken = QuestionOptionListType().type
            /*set options*/
            val options: MutableList<QuestionOptionBean>? =
                Gson().fromJson(AESUtils.decode(it.answerJson), typeToken)
            binding.llQuestionOptions.removeAllViews()

            // The stored answer for this question decides the colouring and also whether the
            // explanation is revealed further down.
            var userAnswer = getUserAnswerByHistoryRecord(it.id.toInt())
            if (singleUserAnswer != "") {
                userAnswer = singleUserAnswer
            }

            options?.let { list ->
                if (list.size > 1) {
                    for (o in list) {
                        val view = layoutInflater.inflate(
                            R.layout.item_question_options,
                            binding.llQuestionOptions,
                            false
                        )
                        val tvOptionTitle = view.findViewById<TextView>(R.id.tvItemOptionTitle)
                        val tvOptionContent = view.findViewById<TextView>(R.id.tvItemOptionContent)
                        tvOptionTitle.text = o.itemDesc
                        o.answer?.let {
                            tvOptionContent.text = HtmlUtils.convertHtml(o.answer, this, tvOptionContent)
                        }

                        // 多选题/不定项选题 默认样式 判断答案逻辑判断
                        if (data.questionType == TYPE_QUESTION_UNDEFINED_2 || data.questionType == TYPE_QUESTION_UNDEFINED_3) {
                            // For a stored answer "A,B,", option A turns green if it is in the
                            // answer and red otherwise, and any option in the correct answer is
                            // green regardless. With no stored answer, every option shows the
                            // normal style.
                            val userAnswerArray = userAnswer.split(",")
                            if (userAnswer != "") {
                                for (item in userAnswerArray) {
                                    // 当前选项被用户选择且包含在正确答案中，设置为正确样式
                                    if (TextUtils.equals(item, o.itemDesc) && data.answer.contains(item)) {
                                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                                        break
                                    } else if (
                                        TextUtils.equals(item, o.itemDesc) && !data.answer.contains(item)
                                    ) {
                                        // 当前选项被用户选择但不包含在正确答案中，设置为error样式
                                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)
                                        break
                                    }
                                }
                                //当前选项是正确答案

                                if (data.answer.contains(o.itemDesc)) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                                }
                            } else {
                                // 当前选项默认设置为未作答样式
                                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                            }
                        }

                        // 单选题/判断题 默认样式 判断答案逻辑判断
                        if (data.questionType == TYPE_QUESTION_SINGLE) {
                            // With correct answer "B" and stored answer "A": A is red, B is green
                            // through the last branch, and C is normal. When there is no stored
                            // answer, B stays normal for sourceType -1 or 3 and is shown green for
                            // other sources.
                            tvOptionTitle.setBackgroundResource(
                                if (o.selected || (TextUtils.equals(o.itemDesc, userAnswer) && TextUtils.equals(
                                        data.answer,
                                        userAnswer
                                    ))
                                ) {
                                    R.mipmap.question_options_right
                                } else if ((TextUtils.equals(o.itemDesc, userAnswer)) && !(TextUtils.equals(
                                        data.answer,
                                        userAnswer
                                    ))
                                ) {
                                    R.mipmap.question_options_error
                                } else if (!TextUtils.equals(o.itemDesc, data.answer) || "" == userAnswer) {
                                    if (TextUtils.equals(o.itemDesc, data.answer) && (sourceType == -1 || sourceType == 3)) {
                                        R.mipmap.question_options_normal
                                    } else if (TextUtils.equals(o.itemDesc, data.answer)) {
                                        R.mipmap.question_options_right
                                    } else {
                                        R.mipmap.question_options_normal
                                    }
                                } else {
                                    R.mipmap.question_options_right
                                }
                            )
                        }

                        /*是否可答状态*/
                        view.isEnabled = !isAnswerResolve
                        // Android calls an OnTouchListener only for enabled views, so the
                        // isEnabled flag set just above blocks taps on answered questions. It also
                        // blocks rows that setSingleChoice disables.
                        view.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                // From the tenth question on (index 9), users without VIP get the
                                // purchase or login prompt instead of selecting.
                                if (currentItemIndex >= 9 && !PreferenceUtils.getInstance().isVip()) {
                                    showBuyVipDialog()
                                } else {
                                    when {
                                        currentQuestionType == TYPE_QUESTION_SINGLE ->
                                            setSingleChoice(o,
                                                tvOptionTitle,
                                                TextUtils.equals(o.itemDesc, data.answer),
                                                data,
                                                userAnswer
                                            )
                                        currentQuestionType == TYPE_QUESTION_UNDEFINED_2 ->
                                            setUndefinedChoice(o, tvOptionTitle)
                                        currentQuestionType == TYPE_QUESTION_UNDEFINED_3 ->
                                            setUndefinedChoice(o, tvOptionTitle)
                                    }
                                }
                            }
                            // Returning false leaves the touch to the row's normal handling.
                            return@setOnTouchListener false
                        }
                        // 填充题目
                        binding.llQuestionOptions.addView(view)
                    }
                }
            }
            /*如果答案解析直接显示正确答案*/
            if (TextUtils.isEmpty(userAnswer)) {
                // For sources -1 and 3, an unanswered question returns from setQuestionResult
                // here, because the return inside the inline let lambda leaves the whole method.
                // The explanation stays hidden, and note and collection data still load once.
                if (sourceType == -1 || sourceType == 3) {
                    getQuestionNoteInfo()
                    getCollectionInfo()
                    return
                }
            }
            // Other sources, and any answered question, reveal the explanation straight away with
            // both answer lines filled.
            binding.clQuestionResolveLayout.visibility = View.VISIBLE
            if (data.questionType == TYPE_QUESTION_UNDEFINED_2 || data.questionType == TYPE_QUESTION_UNDEFINED_3) {
                binding.btnMultipleChooseSure.visibility = View.GONE
            } else {
                binding.viewAnswerBtn.visibility = View.GONE
            }
            binding.tvQuestionRightAnswerText.text = HtmlUtils.convertHtmlText(
                "正确答案 ",
                answer,
                "#FF018786"
            )
            if (userAnswer == "") {
                userAnswer = "未作答"
            }
            binding.tvQuestionUserAnswerText.text = HtmlUtils.convertHtmlText(
                "你的答案 ",
                userAnswer,
                "#FF0000"
            )
            binding.tvQuestionAnswerResolveContent.text =
                HtmlUtils.convertHtml(
                    resolve,
                    this,
                    binding.tvQuestionAnswerResolveContent
                )
        }
        // Reached after the let block or when data is null, so note and collection data load once
        // per render.
        getQuestionNoteInfo()
        getCollectionInfo()
    }

    /**
     * Logged-in users get a purchase prompt leading to the member centre. Guests get a login
     * prompt, and the "questionLogin" flow flag is stored before it is shown.
     */
    private fun showBuyVipDialog() {
        if (LoginSingleton.getInstance().isLogin()) {
            val dialog = AlertDialog.Builder(this)
                .setTitle("您尚未开通题库，加入VIP进行授权")
                .setMessage("购买后有效期内可以无限制使用APP的所有功能，独享APP里所有的题目和内容")
                .setPositiveButton("立即购买"){ dialog,_->
                    startActivity(Intent(this,MemberCenterActivity::class.java))
                    dialog.dismiss()
                }
                .setNegativeButton("取消"){dialog,_->
                    dialog.dismiss()
                }.create()
            dialog.show()
        } else {
            PreferenceUtils.getInstance().setLoginFlow("questionLogin")
            val dialog = AlertDialog.Builder(this)
                .setTitle("您未登录，前往【登录】页面进行登录")
                .setMessage("")
                .setNegativeButton("取消"){dialog,_->
                    dialog.dismiss()
                }
                .setPositiveButton("登录/注册"){dialog,_->
                    startActivity(Intent(this,LoginActivity::class.java))
                }.create()
            dialog.show()
        }
    }

    /**
     * Grades a single-choice tap, writes the record, fills the answer lines and locks the options.
     * userAnswer is the value captured when the row was rendered, and a non-empty value means the
     * question was already answered.
     */
    private fun setSingleChoice(
        option: QuestionOptionBean,
        tvOptionTitle: TextView,
        isRight: Boolean,
        data: Question,
        userAnswer: String
    ) {
        // An already answered question ignores further taps.
        if (!TextUtils.isEmpty(userAnswer)) {
            return
        }

        /*记录用户答题记录*/
        generateRecord(tvOptionTitle.text.toString(), isRight)
        option.selected = true
        binding.tvQuestionUserAnswerText.text =
            HtmlUtils.convertHtmlText(
                "您的答案 ",
                option.itemDesc,
                if (isRight) "#52b370" else "#FE3E4F"
            )
        binding.tvQuestionRightAnswerText.text =
            HtmlUtils.convertHtmlText(
                "正确答案 ",
                data.answer,
                "#FF018786"
            )

        var questionResolveContent = if (data.resolve != "" && data.resolve != null) AESUtils.decode(
            data.resolve
        ) else "暂无解析"
        binding.tvQuestionAnswerResolveContent.text =
            HtmlUtils.convertHtml(
                questionResolveContent,
                this,
                binding.tvQuestionAnswerResolveContent
            )

        // The tapped option gets the right or error style; the other rows are only restyled when
        // the answer is wrong.
        tvOptionTitle.setBackgroundResource(if (isRight) R.mipmap.question_options_right else R.mipmap.question_options_error)

        // 如果答错则将正确选项设置为正确样式
        if (!isRight) {
            (0 until binding.llQuestionOptions.childCount).forEach {
                // With answer "B" and a tap on "A", B turns green, A turns red and every other row
                // resets to normal.
                val view = binding.llQuestionOptions.getChildAt(it).findViewById<TextView>(R.id.tvItemOptionTitle)
                val itemDesc = view.text.toString()
                if (TextUtils.equals(itemDesc, data.answer)) {
                    view.setBackgroundResource(R.mipmap.question_options_right)
                } else if (!TextUtils.equals(option.itemDesc, data.answer) && TextUtils.equals(itemDesc, option.itemDesc)) {
                    view.setBackgroundResource(R.mipmap.question_options_error)
                }else{
                    view.setBackgroundResource(R.mipmap.question_options_normal)
                }
            }
        }
        (0 until binding.llQuestionOptions.childCount).forEach {
            // Disabling every row stops the touch listener from firing again on this question.
            binding.llQuestionOptions.getChildAt(it).isEnabled = false
        }

        // 非模式1时隐藏解析并跳转
        if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 1) {
            binding.clQuestionResolveLayout.visibility = View.VISIBLE
        } else{
            binding.clQuestionResolveLayout.visibility = View.GONE
            // Outside mode 1 the page moves on by itself: to the result page for a VIP on the last
            // question, otherwise to the next question.
            if (PreferenceUtils.getInstance().isVip() && totalCount == currentIndex + 1) {
                skipToExamResultPage()
            } else {
                skipNextQuestionPage()
            }
        }
    }

    /**
     * Toggles a multi-select option between selected and normal using the view tag "1"/"0", then
     * shows the confirm button only while something is selected on an unanswered question.
     */
    private fun setUndefinedChoice(option: QuestionOptionBean, tvOptionTitle: TextView) {
        val flag = AndroidUtils.getViewStringTag(tvOptionTitle)
        // Answered questions do not toggle, but the confirm button visibility below is still
        // recomputed.
        if (!answerQuestionRecordMap[currentItemIndex]?.isAnswer!!) {
            /*如果标记为已选状态则取消选择*/
            if (TextUtils.equals(flag, "1"))
            {
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                tvOptionTitle.tag = "0"
            } else {
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_selected_dx)
                tvOptionTitle.tag = "1"
            }
        }
        // The selection is rebuilt from every row's tag, not tracked incrementally, so it always
        // matches what the user sees.
        val userAnswer =StringBuilder()
        (0 until binding.llQuestionOptions.childCount).forEach {
            val tvOptionTitle =
                binding.llQuestionOptions.getChildAt(it).findViewById<TextView>(R.id.tvItemOptionTitle)
            val optionTitle = tvOptionTitle.text.toString()
            val flag = AndroidUtils.getViewStringTag(tvOptionTitle)
            if (TextUtils.equals("1", flag)) {
                // 用户的选项
                userAnswer.append(optionTitle).append(",")
            }
        }

        // Clearing the last selection hides the confirm button again.
        if ("" == userAnswer.toString()) {
            binding.btnMultipleChooseSure.visibility = View.GONE
        } else {
            if (!answerQuestionRecordMap[currentItemIndex]?.isAnswer!!) {
                binding.btnMultipleChooseSure.visibility = View.VISIBLE
            }
        }
    }

    /*设置题目列表*/
    private fun setFragments(dataList: MutableList<ListQuestionRelation>?, records: List<NoteRecord>?, currentIdx: Int) {
        // Fetches the questions for the given relations and pairs each with a record built from
        // the matching NoteRecord, or with an empty record, in the same index order.
        var isRecord = false
        /*更新题目记录数量和题目包含的所有parentId*/
        answerQuestionRecordMap = LinkedHashMap()
        questionArray = ArrayList()
        val recordQuestionIds = StringBuilder()
        // 遍历题目关系列表构建字符串
        dataList?.forEachIndexed { index, questionId ->
            recordQuestionIds.append(questionId.questionId)
            // Relations with question ids 12, 34 and 56 give "12,34,56", with no trailing comma.
            if (index < dataList.size - 1) {
                recordQuestionIds.append(",")
            }
        }
        // As in getMkQuestionByCode, the question query runs before the observable exists.
        // repeat(1L) subscribes to the source once, so exactly one list is emitted.
        val observable =
            Observable.just(QuestionDatabaseDao.getInstance().queryQuestionByIds(database, recordQuestionIds.toString()))
                .repeat(1L)

        observable.compose(CommonNetworkRequestUtils.getInstance()
            .schedulersTransform(object : BaseObserver<MutableList<Question>>() {
                override fun onSuccess(baseBean: MutableList<Question>?) {

                    val dataQuestion = baseBean ?: return
                    // Setting refreshFlag here makes later callbacks in the chain skip their work.
                    if (!refreshFlag) {
                        refreshFlag = true
                        questionArray = dataQuestion
                        totalCount = dataQuestion.size
                        for (i in questionArray.indices) {
                            val data = questionArray[i]
                            isRecord = false
                            if (records != null) {
                                // Stored records become answered entries that carry their
                                // correctness, answer and chapter id. Map entries are only created
                                // when records is non-null, and every later lookup by index
                                // expects one to exist.
                                val record = records.find { it.questionId == data.id }
                                if (record != null) {
                                    // 答题记录已有数据时，将数据进行记录
                                    answerQuestionRecordMap[i] = AnswerQuestionRecordBean(
                                        record.isRight == 1,
                                        true,
                                        record.userAnswer!!,
                                        data.id.toInt(),
                                        record.parentIdAll!!
                                    )
                                    isRecord = true
                                } else {
                                    // 答题记录没有数据时，初始化结构
                                    answerQuestionRecordMap[i] =
                                        AnswerQuestionRecordBean(
                                            questionId = data.id.toInt()
                                        )
                                }
                            }
                        }

                        // An empty question list leaves the page without content; otherwise the
                        // question at currentItemIndex, 0 after initData, is rendered.
                        if (questionArray.size > 0) {
                            val itemQuestion = questionArray[currentItemIndex]
                            setQuestionResult(itemQuestion)
                        }
                    }
                }

                override fun onFail(e: HandleHttpException.ResponseException) {
                }

            }))
    }

    /*更新用户答题状态*/
    private fun updatePractiseHistoryQuestionRecord(answerRight: Boolean, userAnswer: String) {
        // 当前题目的答题记录，翻题之前取出
        val record = currentAnswerQuestionRecord
        // The record is read on the main thread before the thread starts, so a swipe in between
        // cannot redirect the update to another question.
        Thread {
            // 更新当前题目的答题记录
            record?.let {
                it.isAnswer = true
                it.isRight = answerRight
                it.userAnswer = userAnswer
                it.parentIdAll = parentIdAll
            }

            // 更新练习历史的已答数量
            BusinessDatabase.getInstance(this).mkQuestionDao.updatePractiseHistoryAlreadyNum(mkQuestionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToastErrorObserver())
        }.start()
    }

    /*记录用户答案*/
    private fun generateRecord(answer: String, answerRight: Boolean) {
        // 当前题目的答题记录和id，翻题之前取出
        val record = currentAnswerQuestionRecord
        // The question id is copied for the same reason, because setQuestionResult overwrites the
        // field on every page change.
        val questionId = questionId
        Thread {
            // 更新当前题目的答题记录
            record?.let {
                it.isAnswer = true
                it.isRight = answerRight
                it.userAnswer = answer
                it.parentIdAll = parentIdAll
            }

            // Each answer is stored as a new NoteRecord keyed by user, question and chapter code.
            // isRight is 1 or 0, and these are the rows that queryNoteRecord reads on the next
            // session.
            var noteRecord = NoteRecord()
            noteRecord.userId = PreferenceUtils.getInstance().userId.toLong()
            noteRecord.questionId = questionId.toLong()
            noteRecord.parentIdAll = parentIdAll
            noteRecord.isRight = if (answerRight) 1 else 0
            noteRecord.userAnswer = answer
            noteRecord.code = chapterCode
            // 生成记录
            BusinessDatabase.getInstance(this).noteRecordDao.generateQuestionRecord(noteRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecordAddedLogObserver())
        }.start()
    }

    /*跳转下一题请求*/
    open fun skipNextQuestionPage() {
        // With 5 questions, index 3 advances to 4 and renders it; at index 4 the answer card opens
        // instead.
        if (currentItemIndex + 1 < questionArray.size) setQuestionResult(questionArray[++currentItemIndex]) else showAnswerCardDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Both branches return the base class result, so key handling, including back, stays
        // unchanged here.
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            return super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    /*跳转交卷页面*/
    open fun skipToExamResultPage() {
        // Guests are offered login and the submit is abandoned; the result page is never opened
        // without a login.
        if (!PreferenceUtils.getInstance().isLogin()) {
            val dialog = AlertDialog.Builder(this)
                .setTitle("您当前为游客登录")
                .setMessage("为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
                .setPositiveButton("登录/注册"){dialog,_->
                    LoginActivity.skipToLoginActivityPage(this)
                    dialog.dismiss()
                }
                .setNegativeButton("取消"){dialog,_->
                    dialog.dismiss()
                }.create()
            dialog.show()
            return
        }

        // Only records with a non-empty answer count as done; a revealed written answer is stored
        // empty and so does not count.
        var completeQuestionCount = 0
        answerQuestionRecordMap.forEach{(index, record) ->
            if (!TextUtils.isEmpty(record.userAnswer)) {
                completeQuestionCount ++
            }
        }

        // 如果答案记录中的题目小于当前的总题目数，就需要弹框判断
        if (completeQuestionCount < questionArray.size) {
            // With 10 questions and 7 answered, the user must confirm before submitting; a full
            // set submits directly.
            AlertDialog.Builder(this)
                .setMessage("您还有题目未做完，确定交卷吗")
                .setPositiveButton("确定"){dialog,_->
                    submitReport()
                }.setNegativeButton("取消"){dialog,_->
                    dialog.dismiss()
                }.create().show()
        } else {
            submitReport()
        }
    }

    /**
     * Starts the history update in the background, then opens the result page with the answer card
     * as JSON and closes this screen without waiting.
     */
    fun submitReport() {
        val observable = BusinessDatabase.getInstance(this).mkQuestionDao.updateUncompletedPractiseHistory(mkQuestionId)
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToastErrorObserver())
        val intent = Intent(this, ExamResultActivity::class.java)
        intent.putExtra("chapterCode", code)
        intent.putExtra("studyMode", currentQuestionMode)
        intent.putExtra(KEY_MK_QUESTION_ID, mkQuestionId)
        intent.putExtra("topicTitle", title)
        intent.putExtra(KEY_PARENT_CHAPTER_CODE, parentChapterCode)
        // The map is filled in index order, so the JSON lists the records in the same order as the
        // questions.
        intent.putExtra(ExamResultActivity.KEY_ANSWER_CARD, Gson().toJson(answerQuestionRecordMap.values))
        startActivity(intent)
        finish()
    }

    /*显示退出对话框*/
    private fun showExitDialog() {

        // Both buttons only close the dialog.
        AlertDialog.Builder(this)
            .setMessage("是否需要退出本次练习")
            .setNegativeButton("否"){dialog,_->
                dialog.dismiss()
            }
            .setPositiveButton("是"){dialog,_->
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /*获取总计时*/
    private fun getTotalTime(): Int {
        // Parses the chronometer text into seconds: "1:02:03" (7 characters) gives 3723, "02:30"
        // (5 characters) gives 150, and any other length gives 0.
        val timeStr = binding.tvAnswerTime.text.toString()
        if (timeStr.length == 7) {
            val timeArr = timeStr.split(":")
            return timeArr[0].toInt() * 60 * 60 + timeArr[1].toInt() * 60 + timeArr[2].toInt()
        } else if (timeStr.length == 5) {
            val timeArr = timeStr.split(":")
            return timeArr[0].toInt() * 60 + timeArr[1].toInt()
        }
        return 0
    }

    /**
     * Looks up the chapter for itemCode and calls itself with that chapter's parentId, climbing
     * until a lookup returns an empty list.
     */
    private fun getChapterList(itemCode: String, opt: String) {
        ListBeanDatabaseDao.getInstance().getChapterListByCode(database, itemCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.size > 0) {
                    val parentId = it[0].parentId
                    if (optType == "collect") {
                        if (opt == "add") {
                        }
                    }
                    // Each level is a new asynchronous query, so the walk takes one database round
                    // trip per ancestor.
                    getChapterList(parentId, opt)
                }
            }
    }

}
