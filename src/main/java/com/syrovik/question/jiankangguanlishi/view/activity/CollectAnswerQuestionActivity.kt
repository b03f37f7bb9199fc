/*
 * Runs a practice session over the user's collected questions for one chapter code, with
 * answering, marking, notes, collection toggling and an answer card. Loading is one asynchronous
 * chain started from initData: generateQuestionIds reads the collected question ids,
 * queryCollectOldRecord and processQuestionIds fetch earlier answer records, getMkQuestionByCode
 * resolves relation rows, and setFragments loads the Question rows. setFragments then builds
 * questionArray and answerQuestionRecordMap, whose keys are the same zero-based positions.
 * setQuestionResult renders the question at currentItemIndex, and swipes, the answer card and
 * skipNextQuestionPage change that index before calling it again. Each answer updates the
 * in-memory record through updatePractiseHistoryQuestionRecord and inserts a database row through
 * generateRecord, while refreshFlag lets the loading chain fill the lists only once.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.CollectRecord
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note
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
import com.syrovik.question.jiankangguanlishi.widget.dialog.LoadDataDialog
import com.syrovik.question.jiankangguanlishi.widget.dialog.MistakeAnswerQuestionCardDialog
import com.syrovik.question.jiankangguanlishi.widget.dialog.ModeSettingDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The Chronometer in binding.tvAnswerTime times the whole session, and the pause dialog and answer
 * card stop and restart it. The class is open and exposes several getters and open methods for
 * subclasses and helpers.
 */
open class CollectAnswerQuestionActivity : BaseActivity<ActivityAnswerQuestionBinding>() {
    /**
     * Chapter code from the "topicCode" extra. It filters the collection query, the relation query
     * and record deletion, and it is returned to the caller on back or exit.
     */
    private lateinit var code: String
    /**
     * Set to the number of earlier answer records found for the collected questions.
     */
    private var alreadyNum = 0
    /**
     * Id of the question being shown or collected. setQuestionResult and collectionQuestion assign
     * it, and generateRecord copies it before starting its thread.
     */
    private var questionId = 0
    /**
     * Read from the KEY_CURRENT_INDEX_ID extra, with 0 when it is absent.
     */
    private var completeNum = 0
    /**
     * Read from the "questionTotalCount" extra, with 0 when it is absent.
     */
    private var count = 0
    /**
     * Defaults to -1 when the extra is missing. Values -1 and 3 keep the right answer hidden on
     * unanswered questions, and any other value reveals it.
     */
    private var sourceType = 0
    /**
     * Number of questions loaded by setFragments. setSingleChoice compares it with currentIndex +
     * 1 to detect the last question.
     */
    private var totalCount = 0
    /**
     * Starts false and becomes true on the first successful question load. The loading callbacks
     * check it, so later emissions cannot rebuild the lists or reset the position.
     */
    private var refreshFlag = false
    /**
     * Zero-based position in questionArray, and also the key into answerQuestionRecordMap.
     */
    private var currentItemIndex = 0
    /**
     * Milliseconds already shown on the chronometer when it was paused. Resuming sets the base to
     * now minus this value, so paused time is not counted.
     */
    private var recordingTime: Long = 0
    /**
     * Value of the KEY_QUESTION_SINGLE extra. When it equals "single", the answer card also
     * receives the "questionId" extra.
     */
    private var single = ""
    /**
     * Copy of the current record's isAnswer flag. When true, the options are disabled and the
     * confirm button advances instead of submitting.
     */
    private var isAnswerResolve = false
    /**
     * True only when the source type extra is 1 or 2. It is passed to the answer card dialog.
     */
    private var answerResolveFlag = false
    var parentIdAll: String = ""
        private set
    private lateinit var parentChapterCode: String
    private lateinit var title: String
    private lateinit var loadDialog: Dialog
    /**
     * Question type codes: 1 is single choice or true/false, 2 and 3 are multiple or indefinite
     * choice, and any other value is handled as a question-and-answer item.
     */
    private val TYPE_QUESTION_SINGLE = 1
    private val TYPE_QUESTION_UNDEFINED_2 = 2
    private val TYPE_QUESTION_UNDEFINED_3 = 3
    private var currentQuestionType = TYPE_QUESTION_SINGLE
    /**
     * Correct answer of the current question. For types 2 and 3 it is a comma-separated list of
     * option letters such as "A,C".
     */
    private var answer: String? = ""
    /**
     * When it is not empty, setQuestionResult shows it instead of the answer found in the history
     * map.
     */
    private var singleUserAnswer: String = ""
    /**
     * Explanation of the current question: the decoded text, or "暂无解析" when the stored value is
     * null or empty.
     */
    private var resolve: String? = ""
    private var itemCode: String? = ""
    private var optType: String? = ""

    /**
     * Question database handle from DatabaseUtils. The relation, question and chapter queries all
     * read it, so initData sets it before loading starts.
     */
    private var database: SQLiteDatabase? = null
    /**
     * Comma-joined question ids of the earlier answer records, set by processQuestionIds.
     */
    private var mkQuestionIdQids: String? = ""

    /**
     * 做题记录ids
     */
    private var recordQuestionIds: String? = ""
    /**
     * Loaded questions in the order returned by queryQuestionByIds. Every index used for display
     * points into this list.
     */
    private var questionArray: List<Question> = ArrayList()
    /**
     * Per-position answer record. LinkedHashMap keeps insertion order, so the serialized values
     * reach the answer card and result page in question order.
     */
    private var answerQuestionRecordMap: LinkedHashMap<Int, AnswerQuestionRecordBean> = LinkedHashMap()
    private var questionCount = 0

    /**
     * 题目练习模式
     */
    private var currentQuestionMode = MODE_PRACTISE_STUDY
    private var questionRelation: List<ListQuestionRelation>? = null

    /**
     * 练习时长
     */
    private var recordLength = 0

    /**
     * 模块练习id
     */
    var mkQuestionId: Long = 0
        private set
    /**
     * Exposes the KEY_QUESTION_SINGLE value read in initData.
     */
    open val questionSingle: String
        get() = single
    /**
     * Exposes currentItemIndex, which also keys currentAnswerQuestionRecord.
     */
    open val currentIndex: Int
        get() = currentItemIndex

    /**
     * Returns the handle set in initData, or null before initData has run.
     */
    open fun getDatabase(): SQLiteDatabase? {
        return database
    }

    /**
     * Mode values and intent keys shared with the pages that open this screen and the pages it
     * opens.
     */
    companion object {
        /*答题模式*/
        const val MODE_PRACTISE_STUDY = 1

        const val MODE_PRACTISE_MISTAKE = 5

        const val MODE_PRACTISE_EVERYDAY = 6

        /* 做题历史记录是否正确 */
        const val KEY_QUESTION_IS_RIGHT = "isRight" // 是否正确

        /* 传递进来的指定的做题练习题各个模式的Id */
        const val KEY_MK_QUESTION_ID = "mkQuestionId"

        const val KEY_PRACTISE_ALREADY_COUNT = "alreadyCount" // 已经做了几道题

        const val KEY_QUESTION_ID = "questionId"

        // 上级章节信息
        const val KEY_PARENT_CHAPTER_CODE = "parentChapterCode"

        const val KEY_SOURCE_TYPE = "sourceType"

        const val KEY_CURRENT_INDEX_ID = "currentIndexId"

        // 题目练习模式
        const val KEY_TYPE_QUESTION_RECORD_MODE = "questionRecordMode"

        // 题库单题练习
        const val KEY_QUESTION_SINGLE = "questionSingle"

        /**
         * Opens this screen. initData applies !! to the single, parentIdAll and recordQids values
         * and to chapterCode, so passing any of them as a missing extra would crash there.
         * KEY_CURRENT_INDEX_ID and "recordLength" are not put, so their defaults of 0 apply.
         */
        fun skipToAnswerQuestionPage(
            c: Context, chapterCode: String, questionTotalCount: Int, questionRecordMode: Int, title: String,
            sourceType: Int, parentChapterCode: String, mkQuestionId: Long,single:String, userAnswer:String,parentIdAll:String,recordQids:String) {
            val intent = Intent(c, CollectAnswerQuestionActivity::class.java)
            intent.putExtra("topicCode", chapterCode)
            intent.putExtra("questionTotalCount", questionTotalCount)
            intent.putExtra(KEY_TYPE_QUESTION_RECORD_MODE, questionRecordMode)
            intent.putExtra("topicTitle", title)
            intent.putExtra(KEY_PARENT_CHAPTER_CODE, parentChapterCode)
            intent.putExtra(KEY_SOURCE_TYPE, sourceType)
            intent.putExtra(KEY_MK_QUESTION_ID, mkQuestionId)
            intent.putExtra(KEY_QUESTION_SINGLE,single)
            intent.putExtra("parentIdAll",parentIdAll)
            intent.putExtra("userAnswer",userAnswer)
            intent.putExtra("recordQuestionIds",recordQids)
            c.startActivity(intent)
        }
    }

    /**
     * Inflates the shared answer-question layout that every binding reference in this class uses.
     */
    override fun setLayoutViewBinding(): ActivityAnswerQuestionBinding {
        return ActivityAnswerQuestionBinding.inflate(layoutInflater)
    }

    /**
     * Reads the extras, starts the loading chain and the timer, and wires the click and swipe
     * handlers. The loading dialog is created first because the asynchronous chain later dismisses
     * it.
     */
    override fun initData() {
        // 显示 loading 框
        loadDialog = LoadDataDialog.createLoadingDialog(this@CollectAnswerQuestionActivity, "数据加载中……")
        loadDialog.show()
        // 获取传递的数据
        single = intent.getStringExtra(KEY_QUESTION_SINGLE)!!
        recordQuestionIds = intent.getStringExtra("recordQuestionIds")!!
        recordLength = intent.getIntExtra("recordLength",0)
        completeNum = intent.getIntExtra(KEY_CURRENT_INDEX_ID, 0)
        database = DatabaseUtils.getInstance().getDatabase(this)
        sourceType = intent.getIntExtra(KEY_SOURCE_TYPE, -1)
        currentItemIndex = 0
        // Resets the stored execution time to "0" each time the page is set up.
        PreferenceUtils.getInstance().setExecTime("0")
        code = intent.getStringExtra("topicCode")!!
        parentIdAll = intent.getStringExtra("parentIdAll")!!
        mkQuestionId = intent.getLongExtra(KEY_MK_QUESTION_ID, 0)
        count = intent.getIntExtra("questionTotalCount", 0)
        currentQuestionMode = intent.getIntExtra(KEY_TYPE_QUESTION_RECORD_MODE, MODE_PRACTISE_STUDY)
        // Reads the source type extra again with the same -1 default, so the flag is true only for
        // 1 or 2.
        answerResolveFlag = intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 1 || intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 2
        title = intent.getStringExtra("topicTitle") ?: ""
        parentChapterCode = intent.getStringExtra(KEY_PARENT_CHAPTER_CODE) ?: ""
        // 页面初始化
        initTitleBar(title, true, true)
        // On first setup refreshFlag is false, so the collected questions are loaded.
        if (!refreshFlag) {
            generateQuestionIds()
        }
        // recordingTime is 0 at this point, so the chronometer counts from zero. The "%s" format
        // shows only the elapsed time.
        binding.tvAnswerTime.setBase(SystemClock.elapsedRealtime() - recordingTime)
        binding.tvAnswerTime.format = "%s"
        binding.tvAnswerTime.start()
        // 初始化点击事件
        binding.tvAnswerCollection.setOnClickListener(this)
        binding.tvAnswerCard.setOnClickListener(this)
        binding.tvAnswerTime.setOnClickListener(this)
        binding.tvAnswerSetting.setOnClickListener(this)
        binding.tvQuestionAnswerAddNote.setOnClickListener(this)
        binding.tvQuestionAnswerFeedback.setOnClickListener(this)
        binding.btnMultipleChooseSure.setOnClickListener(this)
        binding.viewAnswerBtn.setOnClickListener(this)

        // Swiping left moves to the next question and swiping right to the previous one. Both
        // re-render through setQuestionResult.
        binding.questionScroll.setOnSwipeListener(object : CustomNestedScrollView.OnSwipeListener {
            override fun onSwipeLeft() {
                currentItemIndex++
                if (currentItemIndex >= questionArray.size) {
                    // Past the end the index is clamped and the answer card opens. For example,
                    // with 5 questions a left swipe on index 4 gives 5, which is set back to 4,
                    // and question 4 is re-rendered behind the dialog.
                    currentItemIndex = questionArray.size - 1
                    showAnswerCardDialog()
                }
                if (currentItemIndex < 0) currentItemIndex = 0
                setQuestionResult(questionArray[currentItemIndex])
            }

            override fun onSwipeRight() {
                currentItemIndex--
                if (currentItemIndex <= 0) currentItemIndex = 0
                setQuestionResult(questionArray[currentItemIndex])
            }
        })
    }

    /**
     * Handles the bottom bar, note, feedback, confirm and view-answer buttons. The superclass
     * handler runs first.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // Collection toggle. When the lookup emits, the question is already collected and is
            // removed. When the error path carries a message, the question is treated as not
            // collected and is added.
            R.id.tvAnswerCollection -> {
                // Marks the operation as a collect action for getChapterList.
                optType = "collect"
                BusinessDatabase.getInstance(this).collectionDao.getCollection(questionArray[currentIndex].id.toString(), PreferenceUtils.getInstance().userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        Consumer { collect: Collect? -> doRemoveCollection(collect!!) },
                        Consumer { throwable -> if (null != throwable.message) doCollection() })
            }
            R.id.tvAnswerCard -> showAnswerCardDialog()
            R.id.tvAnswerTime -> showTimerPauseDialog()
            R.id.tvAnswerSetting -> showAnswerSetting()
            R.id.tvQuestionAnswerFeedback -> skipToFeedbackPage()
            R.id.tvQuestionAnswerAddNote -> skipToAddNotePage()
            // For non-choice questions this reveals the answer. It records the question as
            // answered wrong with an empty user answer, so skipToExamResultPage still counts it as
            // not done.
            R.id.viewAnswerBtn -> {
                updatePractiseHistoryQuestionRecord(false, "")
                generateRecord("", false)
                binding.viewAnswerBtn.visibility = View.GONE
                binding.clQuestionResolveLayout.visibility = View.VISIBLE
                binding.tvQuestionRightAnswerText.text =
                    HtmlUtils.convertHtmlText("正确答案 ", "无", "#FF018786")
                binding.tvQuestionUserAnswerText.text = HtmlUtils.convertHtmlText("您的答案", "无", "#FE3E4F")
                binding.tvQuestionAnswerResolveContent.text =
                    HtmlUtils.convertHtml(resolve, this, binding.tvQuestionAnswerResolveContent)
            }
            // The same button has two roles. On an unanswered question it submits the selected
            // options. On an answered one it moves forward, or a VIP user on the last question
            // goes to the result page.
            R.id.btnMultipleChooseSure -> {
                if (!isAnswerResolve) {
                    // The explanation is shown and the button hidden before the empty-selection
                    // check below.
                    binding.clQuestionResolveLayout.visibility = View.VISIBLE
                    binding.btnMultipleChooseSure.visibility = View.GONE
                } else {
                    if (PreferenceUtils.getInstance().isVip &&
                        questionArray.size == currentIndex + 1){
                        skipToExamResultPage()
                    } else {
                        skipNextQuestionPage()
                    }
                    return
                }

                // 确定按钮
                val sb = StringBuilder()
                val childCount = binding.llQuestionOptions.childCount
                for (i in 0 until childCount) {
                    val option =
                        binding.llQuestionOptions.getChildAt(i).findViewById<TextView>(R.id.tvItemOptionTitle)
                    val itemName = option.text.toString()
                    if (TextUtils.equals("1", AndroidUtils.getViewStringTag(option))) {
                        sb.append(itemName)
                        sb.append(",")
                    }
                }
                // 没有选择，提示用户选择答案
                if ("" == sb.toString()) {
                    toast("请至少选择一项")
                    return
                }
                // 选择了，设置选项颜色
                val childCount1 = binding.llQuestionOptions.childCount
                for (i in 0 until childCount1) {
                    val option = binding.llQuestionOptions.getChildAt(i).findViewById<TextView>(
                        R.id.tvItemOptionTitle
                    )
                    val itemName = option.text.toString()
                    val optionName: CharSequence = itemName
                    if (answer!!.contains(optionName)) { // 当前选项为正确选项
                        option.setBackgroundResource(R.mipmap.question_options_right_dx)
                    } else if (sb.contains(optionName) && !answer!!.contains(optionName)) { // 当前选项不是正确选项，但是是用户选择的选项
                        option.setBackgroundResource(R.mipmap.question_options_error_dx)
                    } else {
                        option.setBackgroundResource(R.mipmap.question_options_normal_dx)
                    }
                }
                // 判断答题是否正确
                val updateUserAnswer = sb.substring(0, sb.length - 1)
                val updateUserAnswerList = updateUserAnswer.split(",")
                val answerList = answer!!.split(",")
                var questionRight = false
                // The answer is right only when both lists have the same size and every chosen
                // letter appears in the answer. For answer "A,C": "C,A" is right, "A" fails on
                // size, and "A,B" fails because B is not found.
                if (updateUserAnswerList.size == answerList.size) {
                    for (userAnswer in updateUserAnswerList) {
                        var flag = 0
                        for (rightAnswer in answerList) {
                            if (userAnswer == rightAnswer) {
                                flag++
                            }
                        }
                        if (flag == 0) {
                            questionRight = false
                            break
                        } else {
                            questionRight = true
                        }
                    }
                }
                // The stored user answer keeps its trailing comma, for example "A,C,".
                updatePractiseHistoryQuestionRecord(questionRight, sb.toString())
                generateRecord(sb.toString(), questionRight)
                binding.tvQuestionRightAnswerText.text =
                    HtmlUtils.convertHtmlText("正确答案 ", answer, "#FF018786")
                binding.tvQuestionUserAnswerText.text =
                    HtmlUtils.convertHtmlText("您的答案", sb.toString(), "#FE3E4F")
                binding.tvQuestionAnswerResolveContent.text =
                    HtmlUtils.convertHtml(resolve, this, binding.tvQuestionAnswerResolveContent)
            }
        }
    }

    /**
     * Returns the chapter code with RESULT_OK before closing.
     */
    override fun onBack() {
        super.onBack()
        val intent = Intent()
        intent.putExtra("topicCode", code)
        setResult(RESULT_OK, intent)
        finish()
    }

    // 获取当前年月日
    private val systemDate: String
        private get() {
            val format = SimpleDateFormat("yyyy-MM-dd")
            return format.format(Date(System.currentTimeMillis()))
        }

    // 意见反馈
    private fun skipToFeedbackPage() {
        startActivity(Intent(this, AnswerResolveFeedBackActivity::class.java))
    }

    /**
     * Opens the note editor for the current question. noteId is null when no note was loaded, and
     * the current note text is passed along for editing.
     */
    private fun skipToAddNotePage() {
        val intent = Intent(this, NotesActivity::class.java)
        intent.putExtra(CollectAnswerQuestionActivity.KEY_QUESTION_ID, questionArray[currentItemIndex].id)
        intent.putExtra("chapterCode", chapterCode)
        intent.putExtra("questionNoteId", noteId)
        intent.putExtra("parentIdAll", parentIdAll)
        intent.putExtra("questionNote", binding.tvQuestionAnswerNoteContent.text.toString())
        startAddNoteLauncher.launch(intent)
    }

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity is started.
     */
    private val startAddNoteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                val data = result.data
                if (null != data) {
                    val typeQuestionNote = data.getStringExtra("typeQuestionNote")
                    if (TextUtils.equals(typeQuestionNote, "add")) {
                    }
                    // Only a returned "questionNote" replaces the displayed note. The stored note
                    // itself is not reloaded here.
                    val questionNote = data.getStringExtra("questionNote")
                    questionNote?.let { binding.tvQuestionAnswerNoteContent.text = it }
                }
            }
        }
    /**
     * Id of the current question's stored note. setQuestionResult clears it, and it is set when
     * the notes query emits.
     */
    private var noteId: String? = null
    /**
     * Clears the note view and then fills it when a matching note arrives. The filter drops a late
     * result once the user has moved to another question.
     */
    private fun getQuestionNoteInfo() {
        binding.tvQuestionAnswerNoteContent.text = ""
        BusinessDatabase.getInstance(this).notesDao.getNotes(questionArray[currentItemIndex].id.toString(), PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.questionId == questionArray[currentItemIndex].id } // 翻题后，上一题的笔记不再改动本题
            .subscribe(Consumer { notes: Note ->
                noteId = notes.id.toString()
                binding.tvQuestionAnswerNoteContent.text = notes.content
            }, IgnoreErrorConsumer)
        // Runs right after subscribing, without waiting for the notes query. This is the normal
        // point where the loading dialog closes after the first render.
        loadDialog.dismiss()
    }

    /**
     * Shows the question as not collected first, and switches to collected only if the lookup
     * emits.
     */
    private fun getCollectionInfo() {
        setParentCollectionStyle(false)
        BusinessDatabase.getInstance(this).collectionDao.getCollection(questionArray[currentItemIndex].id.toString(), PreferenceUtils.getInstance().userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { collect: Collect -> setParentCollectionStyle(true) },
                IgnoreErrorConsumer
            )
    }

    /**
     * Forwards to the open setCollectionStyle, so a subclass override also applies here.
     */
    private fun setParentCollectionStyle(isCollection: Boolean) {
        setCollectionStyle(isCollection)
    }

    /**
     * First step of loading: reads the user's collected questions for the chapter code. There is
     * no observeOn, so the following steps are not switched to the main thread.
     */
    private fun generateQuestionIds() {
        val collectionDao = BusinessDatabase.getInstance(this).collectionDao
        val userId = PreferenceUtils.getInstance().userId
        collectionDao.getCollectionList(userId,code).subscribeOn(Schedulers.io()).subscribe(
            Consumer { collect: List<Collect> -> if (!refreshFlag) queryCollectOldRecord(collect) },
            IgnoreErrorConsumer
        )
    }

    /**
     * Builds two forms of the collected ids. Collections with ids 12 and 40 give the list
     * ["12","40"] for the record query and the string "12,40" for the relation query. An empty or
     * null list gives "".
     */
    private fun queryCollectOldRecord(collect: List<Collect>?) {
        var qids = ""
        var itemQids = ""
        val questionIds: MutableList<String> =  ArrayList() // 收藏列表中题目ids
        if (collect != null) {
            for (collection in collect) {
                questionIds.add(collection.questionId.toString())
                qids += collection.questionId.toString() + ","
            }
        }
        if (qids.isNotEmpty()) {
            itemQids = qids.substring(0, qids.length - 1)
        }
        // Fetches the user's earlier answer records limited to the collected question ids.
        BusinessDatabase.getInstance(this).collectRecordDao.getQuestionListByQuestionIds(PreferenceUtils.getInstance().userId, questionIds)
            .subscribeOn(Schedulers.io()).subscribe(
                Consumer { collectRecords: List<CollectRecord> ->
                    processQuestionIds(
                        collectRecords,
                        itemQids
                    )
                },
                IgnoreErrorConsumer
            )
    }

    /**
     * Records the number of earlier answers and always continues to getMkQuestionByCode. Only a
     * non-empty record list also sets mkQuestionIdQids, for example "40,12" for records on
     * questions 40 and 12.
     */
    private fun processQuestionIds(collectRecords: List<CollectRecord>, itemQids: String) {
        alreadyNum = collectRecords.size
        if (!refreshFlag) {
            if (collectRecords.isNotEmpty()) {
                var itemIds = ""
                var ids = ""
                for (item in collectRecords) {
                    ids += item.questionId.toString() + ","
                }
                if (ids.isNotEmpty()) {
                    itemIds = ids.substring(0, ids.length - 1)
                }
                mkQuestionIdQids = itemIds
                getMkQuestionByCode(itemQids, collectRecords)
            } else {
                getMkQuestionByCode(itemQids, collectRecords)
            }
        }
    }

    /****
     * 查询章节目录内题目
     * @param itemQids
     * @param collectRecords
     */
    private fun getMkQuestionByCode(itemQids: String, collectRecords: List<CollectRecord>) {
        // Observable.just runs the relation query immediately on the calling thread. The transform
        // only affects where the result is delivered.
        Observable.just(
            ListBeanDatabaseDao.getInstance().queryQuestionRelationByIds(
                database,
                code,
                itemQids
            )
        )
            .compose(
                CommonNetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<List<ListQuestionRelation?>>() {
                        override fun onSuccess(data: List<ListQuestionRelation?>?) {
                            // An empty or null relation list only closes the loading dialog and
                            // leaves the question list empty.
                            if (data != null && data.isNotEmpty()) {
                                questionRelation = data as List<ListQuestionRelation>?
                                setFragments(data, collectRecords, collectRecords.size - 1)
                            } else loadDialog.dismiss()
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {}
                    })
            )
    }

    /**
     * Deletes the collection, then resets the button. With a non-zero mkQuestionId it also walks
     * up the chapter chain starting at parentChapterCode.
     */
    private fun doRemoveCollection(collection: Collect) {
        BusinessDatabase.getInstance(this).collectionDao.removeCollection(collection)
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
     * Scans the records in order and returns the first stored answer for the id. It returns ""
     * when no record matches.
     */
    fun getUserAnswerByHistoryRecord(questionId: Int): String {
        for ((key, value) in answerQuestionRecordMap) {
            val questionRecord = value
            if (questionRecord.questionId == questionId) {
                return questionRecord.userAnswer
            }
        }
        return ""
    }

    /**
     * Builds a collection entity for the question and also stores the id in the questionId field.
     * It returns null for id 0, so nothing is saved in that case.
     */
    fun collectionQuestion(qusId: Int, chapter_code: String, parentId_all: String): Collect? {
        questionId = qusId
        if (questionId == 0) {
            return null
        }
        val collect = Collect()
        collect.questionId = questionId.toLong()
        val userId = PreferenceUtils.getInstance().userId
        collect.userId = userId.toLong()
        collect.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
        collect.parentIdAll = parentId_all
        collect.code = chapter_code
        return collect
    }

    /**
     * Takes the question id from the answer record at currentIndex. The !! throws if that position
     * has no record.
     */
    private fun doCollection() {
        val record = answerQuestionRecordMap[currentIndex]
        questionId = record!!.questionId
        val collect = collectionQuestion(questionId, code, parentIdAll)
        if (collect != null) {
            BusinessDatabase.getInstance(this).collectionDao.addCollection(collect)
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
                        if (null != e.message) LogUtils.logInfo(e.message!!)
                    }
                })
        }
    }

    /**
     * Sets both the label and the top drawable to match the collection state.
     */
    open fun setCollectionStyle(isCollection: Boolean) {
        binding.tvAnswerCollection.text = if (isCollection) "已收藏" else "收藏"
        binding.tvAnswerCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0, if (isCollection) R.mipmap.collection_selected else R.mipmap.collection, 0, 0
        )
    }

    /**
     * Confirm applies blue bars with gray text, and cancel applies dark bars with white text.
     */
    private fun showAnswerSetting() {
        val modeSettingDialog = ModeSettingDialog.create(this)
        modeSettingDialog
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
            })
            .show()
    }

    /**
     * Looks up the question texts under binding.questionBody and recolors them. Only the option
     * rows present at the time of the call are recolored.
     */
    private fun setBackColor(color: Int) {
        val questionTitle = binding.tvQuestionAnswerTitle
            .findViewById<TextView>(R.id.tvQuestionAnswerTitle)
        val questionStem = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionStem)
        val questionRightAnswerText = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionRightAnswerText)
        val questionUserAnswerText = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionUserAnswerText)
        val questionAnswerResolveTitle = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionAnswerResolveTitle)
        val questionAnswerResolveContent = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionAnswerResolveContent)
        val questionAnswerFeedbackTitle = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionAnswerFeedbackTitle)
        val questionAnswerFeedback = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionAnswerFeedback)
        val questionAnswerNoteTitle = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionAnswerNoteTitle)
        val questionAnswerAddNote = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionAnswerAddNote)
        val questionAnswerNoteContent = binding.questionBody
            .findViewById<TextView>(R.id.tvQuestionAnswerNoteContent)
        val llQuestionOptions = binding.questionBody
            .findViewById<LinearLayout>(R.id.llQuestionOptions)
        val llOptionsCount = llQuestionOptions.childCount
        for (i in 0 until llOptionsCount) {
            val llOptionTitle = llQuestionOptions.getChildAt(i)
                .findViewById<TextView>(R.id.tvItemOptionTitle)
            val llOptionContent = llQuestionOptions.getChildAt(i)
                .findViewById<TextView>(R.id.tvItemOptionContent)
            llOptionTitle.setTextColor(color)
            llOptionContent.setTextColor(color)
        }
        questionTitle.setTextColor(color)
        questionStem.setTextColor(color)
        questionRightAnswerText.setTextColor(color)
        questionUserAnswerText.setTextColor(color)
        questionAnswerResolveTitle.setTextColor(color)
        questionAnswerResolveContent.setTextColor(color)
        questionAnswerFeedbackTitle.setTextColor(color)
        questionAnswerFeedback.setTextColor(color)
        questionAnswerNoteTitle.setTextColor(color)
        questionAnswerAddNote.setTextColor(color)
        questionAnswerNoteContent.setTextColor(color)
    }

    // 答题中暂停
    private fun showTimerPauseDialog() {
        binding.tvAnswerTime.stop()
        recordingTime = SystemClock.elapsedRealtime() - binding.tvAnswerTime.base
        val alertDialog = AlertDialog.Builder(this)
            .setTitle("休息一下")
            .setMessage("已用时：" + binding.tvAnswerTime.text)
            .setNegativeButton(
                "继续"
            ) { dialog: DialogInterface, which: Int ->
                dialog.dismiss() // 继续做题
                binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
                binding.tvAnswerTime.start()
            }.setOnCancelListener {
                // 返回键关闭时同样继续计时
                binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
                binding.tvAnswerTime.start()
            }.create()
        alertDialog.show()
        // Touching outside does not dismiss the dialog, so only the button or the back key close
        // it.
        alertDialog.setCanceledOnTouchOutside(false)
        // The button exists only after show(), so it is styled after the dialog is displayed.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ResourceUtils.getColor(R.color.black))
    }

    // 点击题卡
    private fun showAnswerCardDialog() {
        if(single != "single"){
            val mistakeAnswerQuestionCardDialog = MistakeAnswerQuestionCardDialog.create(this)
            mistakeAnswerQuestionCardDialog
                .setSwitchQuestionListener { itemIndex ->
                    currentItemIndex = itemIndex
                    val bean = questionArray[itemIndex]
                    setQuestionResult(bean)
                    mistakeAnswerQuestionCardDialog.dismiss()
                    binding.tvAnswerTime.start()
                }.setListener(object : ACommonConfirmCancel() {
                    override fun onConfirm() {
                        super.onConfirm()
                        skipToExamResultPage() // 跳转到考试结果页面
                    }

                    // Cancel deletes this chapter's answer records, reports an answered count of 0
                    // with the chapter code, and closes the screen.
                    override fun onCancel() {
                        super.onCancel()
                        removeRecord()
                        val removeIntent = Intent()
                        removeIntent.putExtra(KEY_PRACTISE_ALREADY_COUNT, 0)
                        removeIntent.putExtra("topicCode", code)
                        setResult(RESULT_OK, removeIntent)
                        finish()
                    }
                })
                .setAnswerResolveFlag(answerResolveFlag)
                .setData(Gson().toJson(answerQuestionRecordMap.values))
                .show()
            binding.tvAnswerTime.stop()
        }else{
            val mistakeAnswerQuestionCardDialog = MistakeAnswerQuestionCardDialog.create(this)
            mistakeAnswerQuestionCardDialog
                .setSwitchQuestionListener { itemIndex ->
                    currentItemIndex = itemIndex
                    val bean = questionArray[itemIndex]
                    setQuestionResult(bean)
                    mistakeAnswerQuestionCardDialog.dismiss()
                    binding.tvAnswerTime.start()
                }.setListener(object : ACommonConfirmCancel() {
                    override fun onConfirm() {
                        super.onConfirm()
                        skipToExamResultPage() // 跳转到考试结果页面
                    }

                    override fun onCancel() {
                        super.onCancel()
                        removeRecord()
                        val removeIntent = Intent()
                        removeIntent.putExtra(KEY_PRACTISE_ALREADY_COUNT, 0)
                        removeIntent.putExtra("topicCode", code)
                        setResult(RESULT_OK, removeIntent)
                        finish()
                    }
                })
                .setAnswerResolveFlag(answerResolveFlag)
                .setQuestionId(intent.getLongExtra("questionId",0))
                .setData(Gson().toJson(answerQuestionRecordMap.values))
                .show()
            binding.tvAnswerTime.stop()
        }

    }

    /**
     * Deletes all of the user's answer records for the chapter code on a new plain thread. The DAO
     * call is synchronous there.
     */
    private fun removeRecord() {
        val thread = Thread {
            val collectRecordDao = BusinessDatabase.getInstance(this).collectRecordDao
            val userId = PreferenceUtils.getInstance().userId
            collectRecordDao.removeRecordByCode(userId, code)
        }
        thread.start()
    }

    /**
     * Renders the question at currentItemIndex and its answer state, then loads its note and
     * collection state. The map must hold a record for currentItemIndex, because !! throws
     * otherwise; setFragments creates one for every loaded position.
     */
    private fun setQuestionResult(data: Question?) {
        var userAnswerView = ""
        val questionTypeObj = "问答题"
        if (data != null) {
            // Clears the previous question's note id before the new note is loaded.
            noteId=null
            val record = answerQuestionRecordMap[currentItemIndex]
            isAnswerResolve = record!!.isAnswer
            currentQuestionType = data.questionType
            questionId = data.id.toInt()
            val questionTypeTitle = if (currentQuestionType == TYPE_QUESTION_SINGLE) "单选题/判断题" else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2 || currentQuestionType == TYPE_QUESTION_UNDEFINED_3) "多选题/不定项选择题" else questionTypeObj
            // Choice types hide the view-answer button. Every other type hides the confirm button
            // and shows view-answer.
            if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2
                || currentQuestionType == TYPE_QUESTION_UNDEFINED_3
                || currentQuestionType == TYPE_QUESTION_SINGLE
            ) {
                binding.viewAnswerBtn.visibility = View.GONE
            } else {
                binding.btnMultipleChooseSure.visibility = View.GONE
                binding.viewAnswerBtn.visibility = View.VISIBLE
            }
            // An unanswered question hides the confirm button and the explanation until the user
            // acts.
            if (!isAnswerResolve) {
                binding.btnMultipleChooseSure.visibility = View.GONE
                binding.clQuestionResolveLayout.visibility = View.GONE
            }
            binding.tvQuestionType.text = questionTypeTitle
            binding.tvQuestionTotalCount.text = "/" + questionArray.size
            binding.tvQuestionCurrentIndex.text = (currentItemIndex + 1).toString()
            answer = data.answer
            // 解析
            resolve = data.resolve ?: ""
            if (resolve == "") {
                resolve = "暂无解析"
            } else {
                // The stored explanation, stem and options are decoded before display.
                resolve = AESUtils.decode(resolve)
            }
            // 设置题干
            val question = AESUtils.decode(data.question)
            binding.tvQuestionStem.text = HtmlUtils.convertHtml(question, this, binding.tvQuestionStem)
            // 设置选项
            val type: Type = QuestionOptionListType().type
            val itemArr = AESUtils.decode(data.answerJson)
            // The options are parsed from the decoded JSON into new beans on every render. A
            // selected flag set earlier therefore does not survive re-rendering.
            val optionBeanList: List<QuestionOptionBean>? = Gson().fromJson(itemArr, type)
            binding.llQuestionOptions.removeAllViews()
            // The stored answer drives the marking. It is "" when the question was never answered.
            userAnswerView = getUserAnswerByHistoryRecord(data.id.toInt())
            if (singleUserAnswer != "") {
                userAnswerView = singleUserAnswer
            }
            // Options are drawn only when there are at least two. One or none leaves the option
            // list empty.
            if (optionBeanList != null && optionBeanList.size > 1) {
                for (j in optionBeanList.indices) {
                    val optionBean = optionBeanList[j]
                    val optionLayout: View = layoutInflater
                        .inflate(R.layout.item_question_options, binding.llQuestionOptions, false)
                    val optionTitle = optionLayout.findViewById<TextView>(R.id.tvItemOptionTitle)
                    val optionContent = optionLayout.findViewById<TextView>(R.id.tvItemOptionContent)
                    optionTitle.text = optionBean.itemDesc
                    if (optionBean.answer != null) {
                        optionContent.text = HtmlUtils.convertHtml(
                            optionBean.answer, this,
                            optionContent
                        )
                    }
                    // Multiple choice: each chosen option is marked right or wrong, then every
                    // correct option is marked right whether or not it was chosen. For answer
                    // "A,C" and stored "A,B,": A is right, B is wrong, C is right and D is normal.
                    if (data.questionType == TYPE_QUESTION_UNDEFINED_2 || data.questionType == TYPE_QUESTION_UNDEFINED_3) {
                        val userAnswerViewList = userAnswerView.split(",")
                        if (userAnswerView != "") {
                            for (s in userAnswerViewList) {
                                val optionItem: CharSequence = s
                                if (TextUtils.equals(
                                        optionItem,
                                        optionBean.itemDesc
                                    ) && data.answer.contains(optionItem)
                                ) { // 当前选项为正确选项
                                    optionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                                    break
                                } else if (TextUtils.equals(
                                        optionItem,
                                        optionBean.itemDesc
                                    ) && !data.answer.contains(optionItem)
                                ) {
                                    optionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)
                                    break
                                }
                            }
                            // 有用户答案，正确答案也要标记颜色
                            if (data.answer.contains(optionBean.itemDesc)) {
                                optionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                            }
                        } else { // 无作答，答案全部初始化
                            optionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                        }
                    } else if (data.questionType == TYPE_QUESTION_SINGLE) { // 单选题
                        optionTitle.setBackgroundResource(
                            if (optionBean.selected
                                || (TextUtils.equals(
                                    optionBean.itemDesc,
                                    userAnswerView
                                ) && TextUtils.equals(
                                    data.answer,
                                    userAnswerView
                                ))
                            ) {
                                R.mipmap.question_options_right
                            } else if ((TextUtils.equals(
                                    optionBean.itemDesc,
                                    userAnswerView
                                )
                                        && !TextUtils.equals(data.answer, userAnswerView))
                            ) {
                                R.mipmap.question_options_error
                            } else if (TextUtils.equals(optionBean.itemDesc, data.answer)
                                && ""
                                != userAnswerView
                            ) {
                                R.mipmap.question_options_right
                            } else if (TextUtils.equals(
                                    optionBean.itemDesc,
                                    data.answer
                                )
                            ) {
                                if (sourceType != -1 && sourceType != 3) {
                                    R.mipmap.question_options_right
                                } else {
                                    R.mipmap.question_options_normal
                                }
                            } else {
                                R.mipmap.question_options_normal
                            }
                        )
                    }
                    // A disabled view does not pass touches to its OnTouchListener, so options of
                    // an answered question ignore taps.
                    optionLayout.isEnabled = !isAnswerResolve
                    optionLayout.setOnTouchListener(View.OnTouchListener setOnTouchListener@{ v: View?, event: MotionEvent ->
                        if (event.action == MotionEvent.ACTION_DOWN) {
                            // From the tenth question on (index 9 and above), non-VIP users get
                            // the purchase or login dialog instead of answering. The listener
                            // returns false, so the touch is not consumed.
                            if(currentItemIndex>=9&&!PreferenceUtils.getInstance().isVip){
                                showBuyVipDialog()
                            }else{
                                if (currentQuestionType == TYPE_QUESTION_SINGLE) { // 单选题
                                    setSingleChoice(
                                        optionBean,
                                        optionTitle,
                                        TextUtils.equals(optionBean.itemDesc, data.answer),
                                        data,
                                        userAnswerView
                                    )
                                } else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2) { // 多选
                                    setUndefinedChoice(optionBean, optionTitle)
                                } else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_3) { // 不定项
                                    setUndefinedChoice(optionBean, optionTitle)
                                }
                            }
                        }
                        false
                    })
                    binding.llQuestionOptions.addView(optionLayout)
                }
            }
            // Unanswered questions with sourceType -1 or 3 keep the answer hidden. Only the note
            // and collection state load, and the method returns early.
            if ((TextUtils.isEmpty(userAnswerView) && (sourceType == -1 || sourceType == 3))
            ) {
                getQuestionNoteInfo()
                getCollectionInfo()
                return
            }
            // From here the question has a stored answer or the source type reveals answers, so
            // the result block is shown, with "未作答" when no answer exists.
            binding.clQuestionResolveLayout.visibility = View.VISIBLE
            if (data.questionType == TYPE_QUESTION_UNDEFINED_2 || data.questionType == TYPE_QUESTION_UNDEFINED_3) {
                binding.btnMultipleChooseSure.visibility = View.GONE
            } else {
                binding.viewAnswerBtn.visibility = View.GONE
            }
            binding.tvQuestionRightAnswerText.text =
                HtmlUtils.convertHtmlText("正确答案 ", answer, "#FF018786")
            if (userAnswerView == "") userAnswerView = "未作答"
            binding.tvQuestionUserAnswerText.text =
                HtmlUtils.convertHtmlText("你的答案 ", userAnswerView, "#FF0000")
            binding.tvQuestionAnswerResolveContent.text =
                HtmlUtils.convertHtml(resolve, this, binding.tvQuestionAnswerResolveContent)
        }
        // Reached for an answered question, and also when data is null, in which case the note and
        // collection state of the current position are still loaded.
        getQuestionNoteInfo()
        getCollectionInfo()
    }

    /**
     * Logged-in users are offered the membership page. Other users get a login flow marker and a
     * prompt to log in.
     */
    private fun showBuyVipDialog() {
        if (LoginSingleton.getInstance().isLogin)     {
            val dialog = AlertDialog.Builder(this)
                .setTitle("您尚未开通题库，加入VIP进行授权")
                .setMessage("购买后有效期内可以无限制使用APP的所有功能，独享APP里所有的题目和内容")
                .setPositiveButton(
                    "立即购买"
                ) { dialog1: DialogInterface, which: Int ->
                    startActivity(Intent(this, MemberCenterActivity::class.java))
                    dialog1.dismiss()
                }.setNegativeButton(
                    "取消"
                ) { dialog12: DialogInterface, which: Int -> dialog12.dismiss() }.create()
            dialog.show()
        } else {
            PreferenceUtils.getInstance().setLoginFlow("questionLogin")
            val dialog = AlertDialog.Builder(this)
                .setTitle("您未登录，前往【登录】页面进行登录")
                .setMessage("")
                .setNegativeButton(
                    "取消"
                ) { dialog12: DialogInterface, which: Int -> dialog12.dismiss() }
                .setPositiveButton(
                    "登录/注册"
                ) { dialog1: DialogInterface?, which: Int -> startActivity(Intent(this,LoginActivity::class.java)) }.create()
            dialog.show()
        }
    }

    /**
     * Records a single-choice answer, marks the options and disables them all. It does nothing
     * when userAnswerView, captured when the options were drawn, was already non-empty.
     */
    private fun setSingleChoice(
        option: QuestionOptionBean,
        tvOptionTitle: TextView,
        isRight: Boolean,
        question: Question,
        userAnswerView: String
    ) {
        if (!TextUtils.isEmpty(userAnswerView)) return // 已经做过题，不可再答题
        updatePractiseHistoryQuestionRecord(
            isRight,
            tvOptionTitle.text.toString()
        )
        generateRecord(tvOptionTitle.text.toString(), isRight) // 新增该题做题记录
        // Sets the selected flag only on this render's bean, since the options are parsed again on
        // the next render.
        option.selected = true
        binding.tvQuestionUserAnswerText.text =
            HtmlUtils.convertHtmlText(
                "您的答案 ",
                option.itemDesc,
                if (isRight) "#52b370" else "#FE3E4F"
            )
        binding.tvQuestionRightAnswerText.text =
            HtmlUtils.convertHtmlText("正确答案 ", question.answer, "#FF018786")
        // 解析
        val questionResolve = question.resolve
        val resolveContent =
            (if (questionResolve != null && questionResolve != "") AESUtils.decode(
                questionResolve
            ) else "暂无解析")
        binding.tvQuestionAnswerResolveContent
            .text = HtmlUtils.convertHtml(
            resolveContent, this,
            binding.tvQuestionAnswerResolveContent
        )
        tvOptionTitle.setBackgroundResource(if (isRight) R.mipmap.question_options_right else R.mipmap.question_options_error)
        // On a wrong pick every option is repainted: the correct one right, the picked one error,
        // and the rest normal.
        if (!isRight) {
            val childCount = binding.llQuestionOptions.childCount
            for (i in 0 until childCount) {
                val item = binding.llQuestionOptions.getChildAt(i).findViewById<TextView>(
                    R.id.tvItemOptionTitle
                )
                val itemName: CharSequence = item.text.toString()
                if (TextUtils.equals(itemName, question.answer)) {
                    item.setBackgroundResource(R.mipmap.question_options_right)
                } else if (!TextUtils.equals(
                        option.itemDesc,
                        question.answer
                    ) && TextUtils.equals(itemName, option.itemDesc)
                ) {
                    item.setBackgroundResource(R.mipmap.question_options_error)
                } else {
                    item.setBackgroundResource(R.mipmap.question_options_normal)
                }
            }
        }
        val childCount = binding.llQuestionOptions.childCount
        for (i in 0 until childCount) {
            // Disables every option row, which blocks further taps on this render.
            binding.llQuestionOptions.getChildAt(i).isEnabled = false
        }
        // When the configured mode equals 1, the explanation stays on screen. Otherwise it
        // advances at once, or a VIP user on the last question goes to the result page.
        if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 1) {
            binding.clQuestionResolveLayout.visibility = View.VISIBLE
        } else {
            binding.clQuestionResolveLayout.visibility = View.GONE
            if ( PreferenceUtils.getInstance().isVip&&totalCount == currentIndex + 1) {
                skipToExamResultPage()
            } else {
                skipNextQuestionPage()
            }
        }
    }

    /**
     * Toggles an option between tag "0" and "1" while the question is unanswered. It then shows
     * the confirm button only if at least one option is tagged "1" and the question is still
     * unanswered.
     */
    private fun setUndefinedChoice(option: QuestionOptionBean, tvOptionTitle: TextView) {
        val character = AndroidUtils.getViewStringTag(tvOptionTitle) // 选项的选中标记
        val record = answerQuestionRecordMap[currentItemIndex]
        if (!record!!.isAnswer) {
            if (TextUtils.equals(character, "1")) {
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                tvOptionTitle.tag = "0"
            } else {
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_selected_dx)
                tvOptionTitle.tag = "1"
            }
        }
        val sb = StringBuilder()
        val childCount = binding.llQuestionOptions.childCount
        for (i in 0 until childCount) {
            val optionTitle = binding.llQuestionOptions.getChildAt(i).findViewById<TextView>(
                R.id.tvItemOptionTitle
            )
            val itemName = optionTitle.text.toString()
            if (TextUtils.equals("1", AndroidUtils.getViewStringTag(optionTitle))) {
                sb.append(itemName)
                sb.append(",")
            }
        }
        if ("" == sb.toString()) binding.btnMultipleChooseSure.visibility = View.GONE else {
            val record1 = answerQuestionRecordMap[currentItemIndex]
            val isAnswer = record1!!.isAnswer
            if (!isAnswer) binding.btnMultipleChooseSure.visibility = View.VISIBLE
        }
    }

    /**
     * Loads the questions for the relation rows and builds the position-keyed records. Relations
     * for questions 12 and 40 produce the id string "12,40".
     */
    private fun setFragments(
        mQuestionRelation: List<ListQuestionRelation?>,
        collectRecords: List<CollectRecord>?,
        index: Int
    ) {
        var answered = false
        answerQuestionRecordMap = LinkedHashMap()
        questionArray = ArrayList()
        val ids = StringBuilder()
        var i = 0
        val length = mQuestionRelation.size
        while (i < length) {
            ids.append(mQuestionRelation[i]!!.questionId)
            if (i < mQuestionRelation.size - 1) {
                ids.append(",")
            }
            i++
        }
        // Observable.just runs the query at call time, and repeat(1) emits that single result
        // once.
        Observable.just(
            QuestionDatabaseDao.getInstance().queryQuestionByIds(
                    database,
                    ids.toString()
                )
            )
            .repeat(1)
            .compose(
                CommonNetworkRequestUtils.getInstance().schedulersTransform(
                    object : BaseObserver<List<Question>?>() {
                        override fun onSuccess(questions: List<Question>?) {
                            // Only the first non-null result is used. refreshFlag then blocks any
                            // later overwrite.
                            if (questions != null && !refreshFlag) {
                                refreshFlag = true
                                questionArray = questions
                                totalCount = questions.size
                                if (questionArray != null) {
                                    val questionArrayList =
                                        collectRecords
                                    var j = 0
                                    val length = questionArray.size
                                    // Each position gets the matching earlier record, marked
                                    // answered with isRight equal to 1. Otherwise it gets an empty
                                    // record with only the question id. The !! on userAnswer and
                                    // parentIdAll throws if a matched record lacks them.
                                    while (j < length) {
                                        answered = false
                                        val data =
                                            questionArray[j]
                                        if (questionArrayList != null) {
                                            for (item in questionArrayList) {
                                                if (item.questionId != null && item.questionId == data.id
                                                ) {
                                                    val isRight = item.isRight == 1
                                                    answerQuestionRecordMap[j] =
                                                        AnswerQuestionRecordBean(
                                                            isRight, true, item.userAnswer!!,
                                                            data.id.toInt(), item.parentIdAll!!
                                                        )
                                                    answered = true
                                                    break
                                                }
                                            }
                                            if (!answered) {
                                                answerQuestionRecordMap[j] =
                                                    AnswerQuestionRecordBean(questionId = data.id.toInt())
                                            }
                                        }
                                        j++
                                    }
                                    if (questionArray.size > 0) {
                                        // currentItemIndex is still 0 here, so the first question
                                        // is shown.
                                        setQuestionResult(questionArray[currentItemIndex])
                                    }
                                }
                            }
                        }

                        override fun onFail(e: HandleHttpException.ResponseException) {}
                    })
            )
    }

    /**
     *
     * @param questionIsRight 答对了么
     */
    private fun updatePractiseHistoryQuestionRecord(
        questionIsRight: Boolean,
        userAnswer: String
    ) {
        // 当前题目的答题记录，翻题之前取出
        val record = currentAnswerQuestionRecord
        val thread = Thread {
            if (record != null) {
                record.isAnswer = true
                record.isRight = questionIsRight
                record.userAnswer = userAnswer
                record.parentIdAll = parentIdAll
            }
        }
        thread.start()
    }

    // 生成题目记录
    private fun generateRecord(userAnswer: String, recordRight: Boolean) {
        // 当前题目的id，翻题之前取出
        val questionId = questionId
        // The thread reads the local copy of questionId, so later page changes do not alter which
        // question the row belongs to.
        val thread = Thread {
            val collectRecord = CollectRecord()
            val userId = PreferenceUtils.getInstance().userId
            collectRecord.userId = userId.toLong()
            collectRecord.questionId = questionId.toLong()
            collectRecord.parentIdAll = parentIdAll
            collectRecord.isRight = if (recordRight) 1 else 0
            collectRecord.userAnswer = userAnswer
            collectRecord.code = chapterCode
            // Inserts the answer row for the current chapter code. The outcome goes to
            // RecordAddedLogObserver.
            BusinessDatabase.getInstance(this).collectRecordDao
                .generateQuestionRecord(collectRecord)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecordAddedLogObserver())
        }
        thread.start()
    }

    /**
     * Moves to the next position and renders it. On the last question it opens the answer card
     * instead.
     */
    open fun skipNextQuestionPage() {
        if (currentItemIndex + 1 < questionArray.size) setQuestionResult(questionArray[++currentItemIndex]) else showAnswerCardDialog()
    }

    /**
     * Both branches pass the key to the superclass, so key handling is unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            super.onKeyDown(keyCode, event)
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Guests get a login prompt. Logged-in users are warned when fewer records have a non-empty
     * answer than there are questions: for example, 8 answered out of 10 asks for confirmation,
     * while 10 out of 10 submits at once.
     */
    open fun skipToExamResultPage() {
        if (!PreferenceUtils.getInstance().isLogin) {
            val dialog = AlertDialog.Builder(this)
                .setTitle("您当前为游客登录")
                .setMessage("为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
                .setPositiveButton(
                    "登录/注册"
                ) { dialog1: DialogInterface,
                    which: Int ->
                    LoginActivity.skipToLoginActivityPage(this)
                    dialog1.dismiss()
                }
                .setNegativeButton(
                    "取消"
                ) { dialog12: DialogInterface, which: Int -> dialog12.dismiss() }.create()
            dialog.show()
        } else {
            var totalTestedLength = 0
            for ((_, value) in answerQuestionRecordMap) {
                if (!TextUtils.isEmpty(value.userAnswer)) {
                    totalTestedLength++
                }
            }
            if (totalTestedLength < questionArray.size) {
                val dialog = AlertDialog.Builder(this)
                    .setMessage("您还有题目未做完，确定交卷吗")
                    .setPositiveButton(
                        "确定"
                    ) { dialog12: DialogInterface?, which: Int -> submitReport() }
                    .setNegativeButton(
                        "取消"
                    ) { dialog1: DialogInterface, which: Int -> dialog1.dismiss() }.create()
                dialog.show()
            } else {
                submitReport()
            }
        }
    }

    /**
     * Marks the practice history complete without waiting for the result, opens the result page
     * with the serialized answer card, and closes this screen.
     */
    fun submitReport() {
        BusinessDatabase.getInstance(this).mkQuestionDao.updateUncompletedPractiseHistory(mkQuestionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToastErrorObserver())
        val intent = Intent(this, ExamResultActivity::class.java)
        intent.putExtra("chapterCode", code)
        intent.putExtra("studyMode", currentQuestionMode)
        intent.putExtra(KEY_MK_QUESTION_ID, mkQuestionId)
        intent.putExtra("topicTitle", title)
        intent.putExtra(KEY_PARENT_CHAPTER_CODE, parentChapterCode)
        intent.putExtra(ExamResultActivity.KEY_ANSWER_CARD, Gson().toJson(answerQuestionRecordMap.values))
        startActivity(intent)
        finish()
    }

    /**
     * Same value as code. generateRecord and the note page read it.
     */
    val chapterCode: String
        get() = code

    val questionMode: Int
        get() = currentQuestionMode
    /**
     * Record for currentIndex, or null when no record exists for that position.
     */
    val currentAnswerQuestionRecord: AnswerQuestionRecordBean?
        get() = answerQuestionRecordMap[currentIndex]

    /**
     * Both buttons only close the dialog.
     */
    private fun showExitDialog() {
        val dialog = AlertDialog.Builder(this)
            .setMessage("是否需要退出本次练习")
            .setNegativeButton(
                "否"
            ) { dialog12: DialogInterface, which: Int -> dialog12.dismiss() }
            .setPositiveButton(
                "是"
            ) { dialog1: DialogInterface, which: Int -> dialog1.dismiss() }.create()
        dialog.show()
    }

    /**
     * 获取做题用时
     * @return 总时长，单位：s
     */
    private fun getTotalTime(): Int {
        var totalTime = 0
        val time = binding.tvAnswerTime.text.toString()
        if (time.length == 7) { // 时：分：秒
            val dateTimeArray = time.split(":").toTypedArray()
            totalTime =
                3600 * dateTimeArray[0].toInt() + 60 * dateTimeArray[1].toInt() + dateTimeArray[2].toInt()
        } else if (time.length == 5) { // 分：秒
            val dateTimeArray =
                time.split(":").toTypedArray()
            totalTime = 60 * dateTimeArray[0].toInt() + dateTimeArray[1].toInt()
        }
        return totalTime
    }

    // 获取目标章节对象
    private fun getChapterList(itemCode: String?, opt: String?) {
        ListBeanDatabaseDao.getInstance().getChapterListByCode(database, itemCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { beanList: List<ListBean> ->
                if (beanList.size > 0) {
                    val parentId = beanList[0].parentId
                    if (TextUtils.equals(optType, "collect")) {
                        TextUtils.equals(opt, "add")
                    }
                    getChapterList(parentId, opt)
                }
            })
    }

}
