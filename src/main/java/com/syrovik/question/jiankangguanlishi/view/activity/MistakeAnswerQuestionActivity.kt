/*
 * Replays a user's previously wrong questions for one chapter code, lets the user answer them
 * again, and records each new answer. Loading is a chain of background queries: initData starts
 * generateQuestionIds, then processQuestionIds, queryErrorRecordByIds, getMkQuestionByCode and
 * setFragments, which fills questionArray and answerQuestionRecordMap before setQuestionResult
 * draws the first question. Both collections are indexed by the same position, and
 * currentItemIndex selects the question that rendering, answering, notes and collection all act
 * on. Answers are graded in the tap or confirm handlers, written back into the in-memory record
 * and stored as ErrorRecord rows; submitting sends the serialized answer card to
 * ExamResultActivity.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.annotation.SuppressLint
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import com.google.gson.Gson
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.ErrorRecord
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records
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
import java.util.ArrayList
import java.util.Date

/**
 * 一些页面方法调用正确答案/错误答案/纠错/收藏/笔记
 */
open class MistakeAnswerQuestionActivity : BaseActivity<ActivityAnswerQuestionBinding>() {

    /**
     * Values of Question.questionType. 2 and 3 are handled identically as multi-choice everywhere
     * below; any value other than 1, 2 or 3 is drawn as a subjective question with a view-answer
     * button.
     */
    private val TYPE_QUESTION_SINGLE = 1//单选题/判断题
    private val TYPE_QUESTION_UNDEFINED_2 = 2//多选题/不定项选择题
    private val TYPE_QUESTION_UNDEFINED_3 = 3//多选题/不定项选择题

    /**
     * Set to true the first time setFragments fills questionArray; the background callbacks check
     * it so a later emission from the record query cannot rebuild the list under the user.
     */
    private var refreshFlag = false
    private var alreadyNum = 0
    /**
     * Id of the question on screen, set by setQuestionResult and also by collectionQuestion;
     * generateRecord copies it before leaving the main thread.
     */
    private var questionId: Int = 0
    private var currentQuestionType = TYPE_QUESTION_SINGLE
    private var answer = ""
    /**
     * True when the source type extra is 1 or 2; it is only handed on to the answer card dialog.
     */
    private var answerResolveFlag = false
    /**
     * When not empty it replaces the history answer that setQuestionResult would otherwise use for
     * colouring.
     */
    private var singleUserAnswer = ""
    /**
     * Decoded explanation of the current question, or the placeholder text when the stored value
     * is null or empty.
     */
    private var resolve = ""
    private var itemCode = ""
    private var parentIdAll = ""
    private var optType = ""
    private var mkQuestionId: Long = 0
    /**
     * Comma-joined ids of the records whose isRight is 0, as built by processQuestionIds.
     */
    private var mkQuestionIdQids: String = ""
    private var recordQuestionIds: String = ""
    /**
     * Questions in the order queryQuestionByIds returns them; a position here is the key of the
     * matching entry in answerQuestionRecordMap.
     */
    private var questionArray: List<Question> = ArrayList()
    /**
     * Keyed by position in questionArray. The linked map keeps insertion order, so values()
     * serializes in question order for the answer card dialog and the result page.
     */
    private var answerQuestionRecordMap = linkedMapOf<Int, AnswerQuestionRecordBean>()
    /**
     * Stays in 0 until questionArray.size - 1 through the swipe handlers, skipNextQuestionPage and
     * the card dialog's switch listener.
     */
    private var currentItemIndex: Int = 0//当前题的下标
    private var currentQuestionMode = MODE_PRACTISE_STUDY
    private var completeNum = 0
    /**
     * Elapsed milliseconds captured when the timer is paused; the chronometer base is rebuilt from
     * it so the shown time continues rather than restarting.
     */
    private var recordingTime: Long = 0
    private lateinit var title: String
    /**
     * When equal to "single", showAnswerCardDialog also passes the "questionId" extra to the card
     * dialog.
     */
    private var single = ""//来源于哪里
    /**
     * Copied from the current record's isAnswer. When true, options are disabled and the
     * multi-choice confirm button advances instead of grading.
     */
    private var isAnswerResolve: Boolean = false
    /**
     * Reset to null for each question and filled only if a note row is found; NotesActivity
     * receives it to tell editing from creating.
     */
    private var noteId: String? = null
    private lateinit var loadDialog: Dialog
    private var database: SQLiteDatabase? = null
    /**
     * Size of the loaded list; setSingleChoice compares it with the current position to detect the
     * last question.
     */
    private var totalCount: Int = 0
    private lateinit var code: String
    private lateinit var parentChapterCode: String
    /**
     * -1 when the extra is missing. Values -1 and 3 keep the answer area hidden for unanswered
     * questions and hide which option is correct.
     */
    private var sourceType: Int = 0
    private var recordLength: Int = 0
    private var count: Int = 0
    private var questionRelation: List<ListQuestionRelation>? = null

    /**
     * Extra keys shared with launchers and the result page, plus the study-mode values stored in
     * currentQuestionMode.
     */
    companion object {
        const val KEY_QUESTION_IS_RIGHT = "isRight"
        const val KEY_CURRENT_INDEX_ID = "currentIndexId"
        const val KEY_PARENT_CHAPTER_CODE = "parentChapterCode"
        const val KEY_TYPE_QUESTION_RECORD_MODE = "questionRecordMode"//答题模式
        const val KEY_SOURCE_TYPE = "sourceType"//来源类型
        const val KEY_QUESTION_SINGLE = "questionSingle"
        const val MODE_PRACTISE_STUDY = 1
        const val MODE_PRACTISE_MISTAKE = 5//错题
        const val MODE_PRACTISE_EVERYDAY = 6//每日一练
        const val KEY_MK_QUESTION_ID = "mkQuestionId"//做题记录id
        const val KEY_QUESTION_ID = "questionId"//题id
        const val KEY_PRACTISE_ALREADY_COUNT = "alreadyCount"//已做题量

        /**
         * Builds the launch intent with the exact keys initData reads. initData asserts non-null
         * on topicCode, parentIdAll, questionSingle and recordQuestionIds, so any other launcher
         * must supply all four. This helper sends no recordLength, currentIndexId or questionId,
         * so those read as 0.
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
            val intent = Intent(c, MistakeAnswerQuestionActivity::class.java).apply {
                putExtra("topicCode", chapterCode)
                putExtra("questionTotalCount", questionTotalCount)
                putExtra("questionRecordMode", questionRecordMode)
                putExtra("topicTitle", title)
                putExtra("parentChapterCode", parentChapterCode)
                putExtra("sourceType", sourceType)
                putExtra("mkQuestionId", mkQuestionId)
                putExtra("questionSingle", single)
                putExtra("parentIdAll", parentIdAll)
                putExtra("userAnswer", userAnswer)
                putExtra("recordQuestionIds", recordQids)
            }
            c.startActivity(intent)
        }
    }

    override fun setLayoutViewBinding(): ActivityAnswerQuestionBinding {
        return ActivityAnswerQuestionBinding.inflate(layoutInflater)
    }

    /**
     * Order matters here: the loading dialog is shown first and is dismissed later by
     * getQuestionNoteInfo or by getMkQuestionByCode when no relations are found. The extras are
     * read before generateQuestionIds starts, because the background chain uses code, parentIdAll
     * and database.
     */
    override fun initData() {
        loadDialog = LoadDataDialog.createLoadingDialog(this@MistakeAnswerQuestionActivity, "数据加载中……")
        loadDialog.show()
        // The !! assertions make a launch without these string extras fail right here.
        single = intent.getStringExtra(KEY_QUESTION_SINGLE)!!
        recordQuestionIds = intent.getStringExtra("recordQuestionIds")!!
        recordLength = intent.getIntExtra("recordLength", 0)
        completeNum = intent.getIntExtra(KEY_CURRENT_INDEX_ID, 0)
        database = DatabaseUtils.getInstance().getDatabase(this@MistakeAnswerQuestionActivity)
        sourceType = intent.getIntExtra(KEY_SOURCE_TYPE, -1)
        currentItemIndex = 0
        // Resets the stored execTime preference to "0" each time the page opens.
        PreferenceUtils.getInstance().execTime = "0"
        code = intent.getStringExtra("topicCode")!!
        parentIdAll = intent.getStringExtra("parentIdAll")!!
        mkQuestionId = intent.getLongExtra(KEY_MK_QUESTION_ID, 0)
        count = intent.getIntExtra("questionTotalCount", 0)
        currentQuestionMode = intent.getIntExtra(KEY_TYPE_QUESTION_RECORD_MODE, MODE_PRACTISE_STUDY)
        // Reads the source type again rather than using the sourceType field, with the same -1
        // default.
        answerResolveFlag = intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 1 || intent.getIntExtra(KEY_SOURCE_TYPE, -1) == 2
        title = intent.getStringExtra("topicTitle") ?: ""
        parentChapterCode = intent.getStringExtra("parentChapterCode") ?: ""
        initTitleBar(title, true, true)

        // refreshFlag is still false on a fresh start, so the asynchronous load always begins
        // here; the rest of initData runs without waiting for it.
        if (!refreshFlag) {
            generateQuestionIds()
        }

        // Setting base to now minus recordingTime makes the chronometer show recordingTime as its
        // elapsed value; recordingTime is 0 here, so it starts at 0:00.
        binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
        binding.tvAnswerTime.format = "%s"
        binding.tvAnswerTime.start()
        binding.tvAnswerCollection.setOnClickListener(this@MistakeAnswerQuestionActivity)
        binding.tvAnswerCard.setOnClickListener(this@MistakeAnswerQuestionActivity)
        binding.tvAnswerTime.setOnClickListener(this@MistakeAnswerQuestionActivity)
        binding.tvAnswerSetting.setOnClickListener(this@MistakeAnswerQuestionActivity)
        binding.tvQuestionAnswerAddNote.setOnClickListener(this@MistakeAnswerQuestionActivity)
        binding.tvQuestionAnswerFeedback.setOnClickListener(this@MistakeAnswerQuestionActivity)
        binding.btnMultipleChooseSure.setOnClickListener(this@MistakeAnswerQuestionActivity)
        binding.viewAnswerBtn.setOnClickListener(this@MistakeAnswerQuestionActivity)
        // A left swipe advances and a right swipe goes back, both clamped to the list bounds.
        // Example with 5 questions at index 4: a left swipe makes the index 5, it is clamped back
        // to 4, the answer card opens and question 4 is drawn again. A right swipe from 0 stays at
        // 0.
        binding.questionScroll.setOnSwipeListener(object : CustomNestedScrollView.OnSwipeListener {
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

            override fun onSwipeRight() {
                currentItemIndex -= 1
                if (currentItemIndex <= 0) {
                    currentItemIndex = 0
                }
                setQuestionResult(questionArray[currentItemIndex])
            }

        })
    }

    /**
     * Routes every click registered in initData; the cases that read questionArray need the list
     * to be loaded.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.tvAnswerCard -> {
                showAnswerCardDialog()
            }
            // Toggles collection. If getCollection emits a row, that row is removed; if the query
            // ends in an error that carries a message, the question is treated as not yet
            // collected and added.
            R.id.tvAnswerCollection -> {
                optType = "collect"
                BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getCollectionDao()
                    .getCollection(questionArray[getCurrentIndex()].id.toString(), PreferenceUtils.getInstance().userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { collection -> doRemoveCollection(collection) }, { e ->
                            if (e.message != null) {
                                doCollection()
                            }
                        })
            }
            R.id.tvAnswerTime -> {
                showTimerPauseDialog()
            }
            R.id.tvAnswerSetting -> {
                showAnswerSetting()
            }
            // The same button both grades and advances. When the question is already answered it
            // moves on: a VIP at the last position goes to the result page, and everyone else goes
            // through skipNextQuestionPage, which opens the answer card at the end.
            R.id.btnMultipleChooseSure -> {
                if (!isAnswerResolve) {
                    binding.clQuestionResolveLayout.visibility = View.VISIBLE
                    binding.btnMultipleChooseSure.visibility = View.GONE
                } else {
                    if (PreferenceUtils.getInstance().isVip) {
                        if (questionArray.size == getCurrentIndex() + 1) {
                            skipToExamResultPage()
                        } else {
                            skipNextQuestionPage()
                        }
                    } else {
                        skipNextQuestionPage()
                    }
                    return
                }
                // An option is selected when its title view carries the tag "1", which
                // setUndefinedChoice sets. The builder ends with a trailing comma, for example
                // "A,C,".
                val answerBuilder = StringBuilder()
                for (index in 0 until binding.llQuestionOptions.childCount) {
                    val tvOptionTitle = binding.llQuestionOptions.getChildAt(index).findViewById<TextView>(R.id.tvItemOptionTitle)
                    val itemTitle = tvOptionTitle.text.toString()
                    if (TextUtils.equals("1", AndroidUtils.getViewStringTag(tvOptionTitle))) {
                        answerBuilder.append(itemTitle).append(",")
                    }
                }
                if ("" == answerBuilder.toString()) {
                    toast("请至少选择一项")
                    return
                }
                // Each option is coloured against the right answer string: contained in it is
                // right, selected but not contained is wrong, anything else is normal. The tests
                // are substring contains on the strings, not comparisons of the split items.
                for (index in 0 until binding.llQuestionOptions.childCount) {
                    val tvOptionTitle = binding.llQuestionOptions.getChildAt(index).findViewById<TextView>(R.id.tvItemOptionTitle)
                    val itemTitle = tvOptionTitle.text.toString()
                    if (answer.contains(itemTitle)) {
                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                    } else if (answerBuilder.contains(itemTitle) && !answer.contains(itemTitle)) {
                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)
                    } else {
                        tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                    }
                }
                // Drops the trailing comma so the split gives exact option titles.
                val postValue = answerBuilder.substring(0, answerBuilder.length - 1)
                val userAnswerSplit = postValue.split(",")//用户的多个选项
                val rightAnswerSplit = answer.split(",")//正确答案的多个选项
                var pass = false
                // A pass needs the same number of options and every chosen option present in the
                // right answer. Example with right answer "A,C": choosing A and C gives ["A","C"],
                // both are found, so it passes; choosing only A fails the size test; choosing A
                // and B fails because B is never matched.
                if (userAnswerSplit.size == rightAnswerSplit.size) {
                    var matched = false
                    for (userAnswer in userAnswerSplit) {
                        var correctCount = 0
                        for (rightAnswer in rightAnswerSplit) {
                            if (userAnswer == rightAnswer) {
                                correctCount++
                            }
                        }
                        if (correctCount == 0) {
                            matched = false
                            break
                        }
                        matched = true
                    }
                    pass = matched
                }
                //过程化数据以及答题记录
                updatePractiseHistoryQuestionRecord(pass, answerBuilder.toString())
                generateRecord(answerBuilder.toString(), pass)
                //答案区
                binding.tvQuestionRightAnswerText.text = HtmlUtils.convertHtmlText("正确答案 ", answer, "#FF018786")
                binding.tvQuestionUserAnswerText.text = HtmlUtils.convertHtmlText("您的答案", answerBuilder.toString(), "#FE3E4F")
                binding.tvQuestionAnswerResolveContent.text = HtmlUtils.convertHtml(resolve, this, binding.tvQuestionAnswerResolveContent)
            }
            // A subjective question cannot be graded, so it is stored as answered wrong with an
            // empty answer, and both answer lines show a placeholder. Because the stored answer is
            // empty, skipToExamResultPage counts it as not done.
            R.id.viewAnswerBtn -> {
                //主观题
                updatePractiseHistoryQuestionRecord(false, "")
                generateRecord("", false)
                binding.viewAnswerBtn.visibility = View.GONE
                binding.clQuestionResolveLayout.visibility = View.VISIBLE
                //答案区
                binding.tvQuestionRightAnswerText.text = HtmlUtils.convertHtmlText("正确答案 ", "无", "#FF018786")
                binding.tvQuestionUserAnswerText.text = HtmlUtils.convertHtmlText("您的答案", "无", "#FE3E4F")
                binding.tvQuestionAnswerResolveContent.text = HtmlUtils.convertHtml(resolve, this, binding.tvQuestionAnswerResolveContent)
            }
            R.id.tvQuestionAnswerFeedback -> {
                skipToFeedbackPage()
            }
            R.id.tvQuestionAnswerAddNote -> {
                skipToAddNotePage()
            }
        }
    }

    /**
     * Sends the chapter code back so the calling page can refresh that chapter before this page
     * closes.
     */
    override fun onBack() {
        super.onBack()
        val intent = Intent()
        intent.putExtra("topicCode", code)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Formats the current time as year-month-day using the device's default time zone.
     */
    private fun getSystemDate(): String {
        val format = SimpleDateFormat("yyyy-MM-dd")
        return format.format(Date(System.currentTimeMillis()))
    }

    private fun skipToFeedbackPage() {
        startActivity(Intent(this@MistakeAnswerQuestionActivity, AnswerResolveFeedBackActivity::class.java))
    }

    /**
     * Passes the current question id, the loaded note id (null when there is none) and the note
     * text on screen; the edited text comes back through startAddNoteLauncher.
     */
    private fun skipToAddNotePage() {
        val intent = Intent(this@MistakeAnswerQuestionActivity, NotesActivity::class.java)
        intent.putExtra("questionId", questionArray[currentItemIndex].id)
        intent.putExtra("chapterCode", getChapterCode())
        intent.putExtra("questionNoteId", noteId)
        intent.putExtra("parentIdAll", getParentIdAll())
        intent.putExtra("questionNote", binding.tvQuestionAnswerNoteContent.text.toString())
        startAddNoteLauncher.launch(intent)
    }

    /**
     * 启动页面后的回调
     */
    private val startAddNoteLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                if (result.data != null) {
                    val questionNote = result.data!!.getStringExtra("questionNote")
                    if (questionNote != null) {
                        binding.tvQuestionAnswerNoteContent.text = questionNote
                    }
                }
            }
        }

    /**
     * Clears the note first so the previous question's text never shows while the query runs. The
     * filter compares with the question on screen when the result arrives, so a late result for a
     * question already left is dropped.
     */
    private fun getQuestionNoteInfo() {
        binding.tvQuestionAnswerNoteContent.setText("")
        BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getNotesDao()
            .getNotes(questionArray[currentItemIndex].id.toString(), PreferenceUtils.getInstance().userId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.questionId == questionArray[currentItemIndex].id } // 翻题后，上一题的笔记不再改动本题
            .subscribe({ result ->
                noteId = result.id.toString()
                binding.tvQuestionAnswerNoteContent.text = result.content
            }, IgnoreErrorConsumer)
        // Dismisses the loading dialog right away, without waiting for the note query; the first
        // render is what closes the dialog opened in initData.
        loadDialog.dismiss()
    }

    /**
     * Starts as not collected and switches to collected only if a row is emitted; errors are
     * ignored, so a missing row leaves the uncollected style.
     */
    private fun getCollectionInfo() {
        setParentCollectionStyle(false)
        BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getCollectionDao()
            .getCollection(questionArray[currentItemIndex].id.toString(), PreferenceUtils.getInstance().userId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ collection ->
                setParentCollectionStyle(true)
            }, IgnoreErrorConsumer)
    }

    private fun setParentCollectionStyle(isCollection: Boolean) {
        setCollectionStyle(isCollection)
    }

    /**
     * Runs on the io scheduler with no observeOn, so processQuestionIds and the queries after it
     * continue on that background thread.
     */
    private fun generateQuestionIds() {
        BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getRecordsDao()
            .getErrorQuestionList(PreferenceUtils.getInstance().userId, code).subscribeOn(Schedulers.io()).subscribe({ records ->
                if (!refreshFlag) {
                    processQuestionIds(records)
                }
            }, IgnoreErrorConsumer)
    }

    /**
     * Every record id goes into the query list, but only records with isRight == 0 go into the
     * comma-joined string. Example: q7 wrong, q9 right, q12 wrong gives the list [7, 9, 12] and
     * the string "7,12".
     */
    private fun processQuestionIds(recordList: List<Records>) {
        alreadyNum = recordList.size
        val queryIdStr = ArrayList<String>()
        var submitQuestionIds = ""
        for (item in recordList) {
            queryIdStr.add(item.questionId.toString())
            //需要提交qustionid
            if (item.isRight == 0) {
                submitQuestionIds += "${item.questionId},"
            }
        }
        // The trailing comma is removed only when at least one wrong record exists; otherwise the
        // string stays empty.
        if (submitQuestionIds.isNotEmpty()) {
            submitQuestionIds = submitQuestionIds.substring(0, submitQuestionIds.length - 1)
        }
        mkQuestionIdQids = submitQuestionIds
        queryErrorRecordByIds(submitQuestionIds, queryIdStr)
    }

    /**
     * Loads error records for all the ids, but passes only the wrong-only string to
     * getMkQuestionByCode, so the question list covers just the questions answered wrong.
     */
    private fun queryErrorRecordByIds(submitQuestionIds: String, errorNewList: List<String>) {
        BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getErrorRecordDao()
            .getErrorRecordByQuestionIds(PreferenceUtils.getInstance().userId, errorNewList).subscribeOn(Schedulers.io())
            .subscribe({ result ->
                if (!refreshFlag) {
                    getMkQuestionByCode(submitQuestionIds, result)
                }
            }, IgnoreErrorConsumer)
    }

    /**
     * Observable.just runs the relation query immediately on the calling thread, before the
     * transformer adds any scheduling; only delivery of the result goes through
     * schedulersTransform.
     */
    private fun getMkQuestionByCode(collectQuestionIds: String, recordList: List<ErrorRecord?>) {
        Observable.just(
            ListBeanDatabaseDao.getInstance().queryQuestionRelationByIds(
                database, code, collectQuestionIds
            )
        ).compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<List<ListQuestionRelation>?>() {
            override fun onSuccess(data: List<ListQuestionRelation>?) {
                data?.let {
                    // With relations found, setFragments loads the questions; with an empty list
                    // nothing will render, so the loading dialog is closed here instead.
                    if (data.isNotEmpty()) {
                        questionRelation = data
                        setFragments(data, recordList, recordList.size - 1)
                    } else loadDialog.dismiss()
                }
            }

            override fun onFail(e: HandleHttpException.ResponseException) {
            }
        }))
    }

    /**
     * After removing, the button style is reset, and when a practice-history id exists the chapter
     * chain is walked from parentChapterCode.
     */
    private fun doRemoveCollection(collection: Collect) {
        BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getCollectionDao()
            .removeCollection(collection).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                }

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
     * Linear search of the record map by question id; returns an empty string when no record
     * matches.
     */
    fun getUserAnswerByHistoryRecord(questionId: Int): String {
        for (history in answerQuestionRecordMap) {
            if (history.value.questionId == questionId) {
                return history.value.userAnswer
            }
        }
        return ""
    }

    /**
     * Also overwrites the questionId field as a side effect. Returns null for id 0, so the caller
     * skips the insert.
     */
    fun collectionQuestion(qusId: Int, chapter_code: String, parentId_all: String): Collect? {
        questionId = qusId
        if (qusId == 0) {
            return null
        }
        val collect = Collect()
        collect.questionId = questionId.toLong()
        collect.userId = PreferenceUtils.getInstance().userId.toLong()
        collect.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
        collect.parentIdAll = parentId_all
        collect.code = chapter_code
        return collect
    }

    /**
     * Recurses upward: each found chapter's parentId becomes the next code, and the walk stops
     * when a query returns no rows.
     */
    private fun getChapterList(itemCode: String, opt: String) {
        ListBeanDatabaseDao.getInstance().getChapterListByCode(database, itemCode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe { chapters ->
                if (chapters.size > 0) {
                    val chapter = chapters[0]
                    val parentIdAll = chapter.parentId
                    if (optType == "collect") {
                        if (opt == "add") {
                        }
                    }
                    getChapterList(parentIdAll, opt)
                }
            }
    }

    /**
     * The question id comes from the record map at the current position; the !! needs an entry
     * there, which setFragments creates when records were loaded.
     */
    private fun doCollection() {
        val chapterCollection = collectionQuestion(
            answerQuestionRecordMap[getCurrentIndex()]?.questionId!!, code, parentIdAll
        )
        if (chapterCollection != null) {
            BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getCollectionDao()
                .addCollection(chapterCollection).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : CompletableObserver {
                    override fun onSubscribe(d: Disposable) {
                    }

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
     * The text and the top drawable always change together, so both reflect the same state.
     */
    @SuppressLint("RestrictedApi")
    open fun setCollectionStyle(isCollection: Boolean) {
        binding.tvAnswerCollection.text = if (isCollection) {
            "已收藏"
        } else {
            "收藏"
        }
        binding.tvAnswerCollection.setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (isCollection) {
            R.mipmap.collection_selected
        } else {
            R.mipmap.collection
        }, 0, 0)
    }

    /**
     * Confirm switches the bars to blue and the text to gray; cancel switches the bars to dark and
     * the text to white.
     */
    private fun showAnswerSetting() {
        val listener: ACommonConfirmMode = object : ACommonConfirmMode() {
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
        }
        ModeSettingDialog.create(this@MistakeAnswerQuestionActivity).setListener(listener).show()
    }

    /**
     * Recolours every text view of the question, including the title and content of every option
     * row currently in the options layout; options added later by setQuestionResult keep their
     * layout colours.
     */
    private fun setBackColor(color: Int) {
        val tvQuestionAnswerTitle = binding.tvQuestionAnswerTitle.findViewById<TextView>(R.id.tvQuestionAnswerTitle)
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
        val questionOptionView = binding.questionBody.findViewById<LinearLayout>(R.id.llQuestionOptions)
        for (index in 0 until questionOptionView.childCount) {
            questionOptionView.getChildAt(index).findViewById<TextView>(R.id.tvItemOptionTitle)
                .setTextColor(color)
            questionOptionView.getChildAt(index).findViewById<TextView>(R.id.tvItemOptionContent)
                .setTextColor(color)
        }
        tvQuestionAnswerTitle.setTextColor(color)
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

    /**
     * Stopping the chronometer and storing now minus base saves the elapsed time; resuming sets
     * base to now minus that value. Example: base 1000 and now 61000 save 60000; resuming at now
     * 100000 sets base 40000, so the display continues from 1:00.
     */
    private fun showTimerPauseDialog() {
        binding.tvAnswerTime.stop()
        recordingTime = (SystemClock.elapsedRealtime() - binding.tvAnswerTime.base)
        val timerPauseDialog = AlertDialog.Builder(this@MistakeAnswerQuestionActivity).setTitle("休息一下").setMessage("已用时：" + binding.tvAnswerTime.text).setNegativeButton("继续") { dialog, _ ->
            dialog.dismiss()
            binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
            binding.tvAnswerTime.start()
        }.setOnCancelListener {
            // 返回键关闭时同样继续计时
            binding.tvAnswerTime.base = SystemClock.elapsedRealtime() - recordingTime
            binding.tvAnswerTime.start()
        }.create()
        timerPauseDialog.show()
        timerPauseDialog.setCanceledOnTouchOutside(false)
        timerPauseDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ResourceUtils.getColor(R.color.black))
    }

    /**
     * The two branches differ only in that "single" also passes the questionId extra. Choosing a
     * position jumps to that question and restarts the timer. Confirm opens the result flow, and
     * cancel deletes this chapter's error records and closes with a done count of 0. The timer
     * stays stopped while the card is open.
     */
    private fun showAnswerCardDialog() {
        if (single != "single") {
            val cardDialog = MistakeAnswerQuestionCardDialog.create(this@MistakeAnswerQuestionActivity)
            cardDialog.setSwitchQuestionListener { position ->
                currentItemIndex = position
                setQuestionResult(questionArray[position])
                cardDialog.dismiss()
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
            }).setAnswerResolveFlag(answerResolveFlag).setData(Gson().toJson(answerQuestionRecordMap.values)).show()
            binding.tvAnswerTime.stop()
        } else {
            val cardDialog = MistakeAnswerQuestionCardDialog.create(this@MistakeAnswerQuestionActivity)
            cardDialog.setSwitchQuestionListener { position ->
                currentItemIndex = position
                setQuestionResult(questionArray[position])
                cardDialog.dismiss()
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
            }).setAnswerResolveFlag(answerResolveFlag).setQuestionId(intent.getLongExtra("questionId", 0)).setData(Gson().toJson(answerQuestionRecordMap.values)).show()
            binding.tvAnswerTime.stop()
        }
    }

    /**
     * Runs the delete on a new thread; the result is not observed, so the page closes without
     * waiting for it.
     */
    private fun removeRecord() {
        Thread {
            BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getErrorRecordDao()
                .removeRecordByCode(PreferenceUtils.getInstance().userId, code)
        }.start()
    }

    /**
     * Draws the question at currentItemIndex and resets per-question state. The !! lookup needs a
     * record entry at that position, which setFragments creates for every question when the record
     * list is not null.
     */
    private fun setQuestionResult(data: Question?) {
        data?.run {
            noteId = null
            val isAnswerLocal: Boolean = answerQuestionRecordMap[currentItemIndex]!!.isAnswer
            isAnswerResolve = isAnswerLocal
            currentQuestionType = this.questionType
            this@MistakeAnswerQuestionActivity.questionId = this.id.toInt()
            val questionTypeMessage = when (currentQuestionType) {
                TYPE_QUESTION_SINGLE -> "单选题/判断题"
                TYPE_QUESTION_UNDEFINED_2, TYPE_QUESTION_UNDEFINED_3-> "多选题/不定项选择题"
                else -> "问答题"
            }
            // Multi-choice and single questions hide the view-answer button, while other types
            // hide the confirm button and show view-answer.
            if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2) {
                binding.viewAnswerBtn.visibility = View.GONE
            } else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_3) {
                binding.viewAnswerBtn.visibility = View.GONE
            } else if (currentQuestionType == TYPE_QUESTION_SINGLE) {
                binding.viewAnswerBtn.visibility = View.GONE
            } else {
                binding.btnMultipleChooseSure.visibility = View.GONE
                binding.viewAnswerBtn.visibility = View.VISIBLE
            }
            // An unanswered question starts with the confirm button and the answer area hidden;
            // setUndefinedChoice shows the confirm button once something is selected.
            if (!isAnswerResolve) {
                binding.btnMultipleChooseSure.visibility = View.GONE
                binding.clQuestionResolveLayout.visibility = View.GONE
            }
            //数据加载
            binding.tvQuestionType.text = questionTypeMessage
            binding.tvQuestionTotalCount.text = "/" + questionArray.size
            binding.tvQuestionCurrentIndex.text = (currentItemIndex + 1).toString()
            // The right answer is used as stored, while the explanation, the stem and the options
            // JSON all go through AESUtils.decode before use.
            this@MistakeAnswerQuestionActivity.answer = this.answer
            this@MistakeAnswerQuestionActivity.resolve = this.resolve ?: ""
            this@MistakeAnswerQuestionActivity.resolve = if ("" == this@MistakeAnswerQuestionActivity.resolve) "暂无解析"
            else AESUtils.decode(this@MistakeAnswerQuestionActivity.resolve)
            val question = AESUtils.decode(this.question)
            binding.tvQuestionStem.text = HtmlUtils.convertHtml(question, this@MistakeAnswerQuestionActivity, binding.tvQuestionStem)
            val type = QuestionOptionListType().type
            val answerJson = AESUtils.decode(this.answerJson)
            // QuestionOptionListType supplies the generic list type Gson needs to build a List of
            // QuestionOptionBean.
            val questionOptionBeanList = Gson().fromJson<List<QuestionOptionBean>>(answerJson, type)
            binding.llQuestionOptions.removeAllViews()
            // The answer comes from the history record of this question id; a non-empty
            // singleUserAnswer takes precedence.
            var userAnswer = getUserAnswerByHistoryRecord(this.id.toInt())
            if (singleUserAnswer != "") {
                userAnswer = singleUserAnswer
            }
            questionOptionBeanList?.run {
                // Options are drawn only when there are at least two; a list with zero or one
                // option leaves the options layout empty.
                if (size > 1) {
                    for (p in questionOptionBeanList.indices) {
                        val questionOptionBean = questionOptionBeanList[p]
                        val optionView: View = layoutInflater.inflate(R.layout.item_question_options, binding.llQuestionOptions, false)
                        val tvOptionTitle: TextView = optionView.findViewById(R.id.tvItemOptionTitle)
                        val tvOptionContent: TextView = optionView.findViewById(R.id.tvItemOptionContent)
                        tvOptionTitle.text = questionOptionBean.itemDesc
                        questionOptionBean.answer?.run {
                            tvOptionContent.text = HtmlUtils.convertHtml(this, this@MistakeAnswerQuestionActivity, tvOptionContent)
                        }
                        // Each option the user picked is marked right if the answer string
                        // contains it and wrong otherwise; then any option the answer contains is
                        // marked right whether picked or not. Example with answer "A,C" and user
                        // "A,B": A right, B wrong, C right, and D keeps the layout's default
                        // background.
                        if (data.questionType == TYPE_QUESTION_UNDEFINED_2 || data.questionType == TYPE_QUESTION_UNDEFINED_3) {
                            val userAnswerSplit = userAnswer.split(",")
                            if (userAnswer != "") {
                                for (user in userAnswerSplit) {
                                    if (TextUtils.equals(user, questionOptionBean?.itemDesc)) {
                                        if (data.answer.contains(user)) {
                                            tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                                            break
                                        } else {
                                            tvOptionTitle.setBackgroundResource(R.mipmap.question_options_error_dx)
                                            break
                                        }
                                    }
                                }
                                if (data.answer.contains(questionOptionBean!!.itemDesc)) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right_dx)
                                }
                            } else {
                                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                            }
                        } else if (data.questionType == TYPE_QUESTION_SINGLE) {
                            if (questionOptionBean.selected || (TextUtils.equals(questionOptionBean?.itemDesc, userAnswer) && TextUtils.equals(data.answer, userAnswer))) {
                                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right)
                            } else {
                                if (TextUtils.equals(questionOptionBean?.itemDesc, userAnswer) && !TextUtils.equals(data.answer, userAnswer)) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_error)
                                } else if (TextUtils.equals(questionOptionBean?.itemDesc, data.answer) && "" != userAnswer) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right)
                                } else if (TextUtils.equals(questionOptionBean?.itemDesc, data.answer) && (sourceType == -1 || sourceType == 3)) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal)
                                } else if (TextUtils.equals(questionOptionBean?.itemDesc, data.answer)) {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_right)
                                } else {
                                    tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal)
                                }
                            }
                        }
                        // Answered questions disable their options. The listener acts only on
                        // ACTION_DOWN and returns false so the touch still reaches the view.
                        optionView.isEnabled = !isAnswerResolve
                        optionView.setOnTouchListener { v, event ->
                            if (event.action == MotionEvent.ACTION_DOWN) {
                                // Positions 0 to 8, the first nine questions, can be answered by
                                // anyone; later positions need VIP, otherwise the purchase or
                                // login dialog opens.
                                if (currentItemIndex < 9 || PreferenceUtils.getInstance().isVip) {
                                    if (currentQuestionType == TYPE_QUESTION_SINGLE) {
                                        setSingleChoice(questionOptionBean, tvOptionTitle, TextUtils.equals(questionOptionBean?.itemDesc, data.answer), data, userAnswer)
                                    } else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_2) {
                                        setUndefinedChoice(questionOptionBean, tvOptionTitle)
                                    } else if (currentQuestionType == TYPE_QUESTION_UNDEFINED_3) {
                                        setUndefinedChoice(questionOptionBean, tvOptionTitle)
                                    }
                                } else {
                                    showBuyVipDialog()
                                }
                            }
                            false
                        }
                        binding.llQuestionOptions.addView(optionView)
                    }
                }
            }
            // For source -1 or 3 with no answer the answer area stays hidden, and only notes and
            // collection are loaded before returning.
            if (TextUtils.isEmpty(userAnswer) && (sourceType == -1 || sourceType == 3)) {
                getQuestionNoteInfo()
                getCollectionInfo()
                return
            }
            // From here the question has an answer or comes from another source, so the answer
            // area is shown and the action button for its type is hidden.
            binding.clQuestionResolveLayout.visibility = View.VISIBLE
            if (this.questionType == TYPE_QUESTION_UNDEFINED_2 || this.questionType == TYPE_QUESTION_UNDEFINED_3) {
                binding.btnMultipleChooseSure.visibility = View.GONE
            } else {
                binding.viewAnswerBtn.visibility = View.GONE
            }
            binding.tvQuestionRightAnswerText.text = HtmlUtils.convertHtmlText("正确答案 ", this@MistakeAnswerQuestionActivity.answer, "#FF018786")
            // An empty answer is shown as a "not answered" placeholder instead of a blank line.
            userAnswer = if (userAnswer == "") {
                "未作答"
            } else {
                userAnswer
            }
            binding.tvQuestionUserAnswerText.text = HtmlUtils.convertHtmlText("你的答案 ", userAnswer, "#FF0000")
            binding.tvQuestionAnswerResolveContent.text = HtmlUtils.convertHtml(this@MistakeAnswerQuestionActivity.resolve, this@MistakeAnswerQuestionActivity, binding.tvQuestionAnswerResolveContent)
        }
        // Also runs when data is null, and both calls read questionArray at currentItemIndex.
        getQuestionNoteInfo()
        getCollectionInfo()
    }

    /**
     * A logged-in user is offered the member center. Otherwise a login flow marker is stored in
     * preferences and the login page is offered.
     */
    private fun showBuyVipDialog() {
        if (LoginSingleton.getInstance().isLogin) {
            AlertDialog.Builder(this@MistakeAnswerQuestionActivity).setTitle("您尚未开通题库，加入VIP进行授权").setMessage("购买后有效期内可以无限制使用APP的所有功能，独享APP里所有的题目和内容").setPositiveButton("立即购买") { dialog, _ ->
                startActivity(Intent(this, MemberCenterActivity::class.java))
                dialog.dismiss()
            }.setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.create().show()
        } else {
            PreferenceUtils.getInstance().setLoginFlow("questionLogin")
            AlertDialog.Builder(this@MistakeAnswerQuestionActivity).setTitle("您未登录，前往【登录】页面进行登录").setMessage("").setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton("登录/注册") { _, _ ->
                startActivity(Intent(this, LoginActivity::class.java))
            }.create().show()
        }
    }

    /**
     * userAnswer was captured when the question was drawn, so a question answered before this
     * render returns at once. Otherwise the tap is recorded, the option is marked selected, and
     * the answer area is filled with the answer colour green for right and red for wrong.
     */
    private fun setSingleChoice(option: QuestionOptionBean?, tvOptionTitle: TextView, isRight: Boolean, data: Question, userAnswer: String) {
        if (!TextUtils.isEmpty(userAnswer)) {
            return
        }
        updatePractiseHistoryQuestionRecord(isRight, tvOptionTitle.text.toString())
        generateRecord(tvOptionTitle.text.toString(), isRight)
        option?.selected = true
        //答案区
        binding.tvQuestionUserAnswerText.text =
            HtmlUtils.convertHtmlText("您的答案 ", option?.itemDesc, if (isRight) "#52b370" else "#FE3E4F")
        binding.tvQuestionRightAnswerText.text = HtmlUtils.convertHtmlText("正确答案 ", data.answer, "#FF018786")
        val resolve = data.resolve
        val resolveText = if ("" == resolve || null == resolve) "暂无解析" else AESUtils.decode(resolve)
        binding.tvQuestionAnswerResolveContent.text =
            HtmlUtils.convertHtml(resolveText, this, binding.tvQuestionAnswerResolveContent)
        tvOptionTitle.setBackgroundResource(if (isRight) R.mipmap.question_options_right else R.mipmap.question_options_error)
        // On a wrong pick every option is recoloured: the correct one right, the picked one wrong,
        // the rest normal.
        if (!isRight) {
            for (index in 0 until binding.llQuestionOptions.childCount) {
                val checkOption = binding.llQuestionOptions.getChildAt(index).findViewById<TextView>(R.id.tvItemOptionTitle)
                val checkOptionTitle = checkOption.text.toString()
                if (TextUtils.equals(checkOptionTitle, data.answer)) {
                    checkOption.setBackgroundResource(R.mipmap.question_options_right)
                } else if (!TextUtils.equals(option!!.itemDesc, data.answer) && TextUtils.equals(checkOptionTitle, option.itemDesc)) {
                    checkOption.setBackgroundResource(R.mipmap.question_options_error)
                } else {
                    checkOption.setBackgroundResource(R.mipmap.question_options_normal)
                }
            }
        }
        // Disabling every option row after a pick keeps a single choice per render.
        for (v in 0 until binding.llQuestionOptions.childCount) {
            binding.llQuestionOptions.getChildAt(v).isEnabled = false
        }
        // In mode 1 the explanation stays visible; in any other mode the page moves on by itself,
        // and a VIP at the last position goes to the result page.
        if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 1) {
            binding.clQuestionResolveLayout.visibility = View.VISIBLE
        } else {
            binding.clQuestionResolveLayout.visibility = View.GONE
            if (PreferenceUtils.getInstance().isVip) {
                if (totalCount == getCurrentIndex() + 1) {
                    skipToExamResultPage()
                } else {
                    skipNextQuestionPage()
                }
            } else {
                skipNextQuestionPage()
            }
        }
    }

    /**
     * Toggles the tap state only while the question is unanswered: tag "1" means selected and "0"
     * or none means not, with matching backgrounds. The selection is then rebuilt from every
     * option's tag.
     */
    private fun setUndefinedChoice(option: QuestionOptionBean, tvOptionTitle: TextView) {
        val tag = AndroidUtils.getViewStringTag(tvOptionTitle)
        if (!answerQuestionRecordMap[currentItemIndex]!!.isAnswer) {
            if (TextUtils.equals(tag, "1")) {
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_normal_dx)
                tvOptionTitle.tag = "0"
            } else {
                tvOptionTitle.setBackgroundResource(R.mipmap.question_options_selected_dx)
                tvOptionTitle.tag = "1"
            }
        }
        val answerBuilder = StringBuilder()
        for (v in 0 until binding.llQuestionOptions.childCount) {
            val viewOption = binding.llQuestionOptions.getChildAt(v).findViewById<TextView>(R.id.tvItemOptionTitle)
            val itemTitle = viewOption.text.toString()
            if (TextUtils.equals("1", AndroidUtils.getViewStringTag(viewOption))) {
                answerBuilder.append(itemTitle).append(",")
            }
        }
        // The confirm button is shown only when something is selected and the question is still
        // unanswered, and it is hidden when nothing is selected.
        if ("" == answerBuilder.toString()) {
            binding.btnMultipleChooseSure.visibility = View.GONE
        } else {
            if (!answerQuestionRecordMap[currentItemIndex]!!.isAnswer) {
                binding.btnMultipleChooseSure.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Turns the relation rows into a comma-joined id list, loads those questions, and on the first
     * delivery builds a record per position. Example: questions [q7, q12] with one record for q12,
     * wrong, answer "B" give 0 → unanswered q7 and 1 → answered, not right, "B".
     */
    private fun setFragments(data: List<ListQuestionRelation?>?, recordList: List<ErrorRecord?>?, currentIdx: Int) {
        var answerCardFlag = false
        answerQuestionRecordMap = linkedMapOf()
        questionArray = ArrayList()
        val questionIds = StringBuilder()
        if (data != null) {
            for (i in data.indices) {
                questionIds.append(data[i]?.questionId)
                if (i < data.size - 1) {
                    questionIds.append(",")
                }
            }
        }
        // As in getMkQuestionByCode, the question query runs when Observable.just is built, on
        // whichever thread calls setFragments.
        Observable.just(QuestionDatabaseDao.getInstance().queryQuestionByIds(database, questionIds.toString())).compose(CommonNetworkRequestUtils.getInstance().schedulersTransform(object : BaseObserver<List<Question>?>() {
            override fun onSuccess(list: List<Question>?) {
                list?.let {
                    if (!refreshFlag) {
                        refreshFlag = true
                        questionArray = list
                        totalCount = list.size
                        questionArray?.run {
                            for (subIndex in questionArray.indices) {
                                answerCardFlag = false
                                val question = questionArray[subIndex]
                                if (recordList != null) {
                                    for (record in recordList) {
                                        // The first record whose questionId equals the question id
                                        // wins. isRight == 1 becomes the right flag, the record
                                        // counts as answered, and its userAnswer and parentIdAll
                                        // are asserted non-null.
                                        if (record?.questionId != null && record.questionId == question.id) {
                                            answerCardFlag = true
                                            answerQuestionRecordMap[subIndex] =
                                                AnswerQuestionRecordBean(
                                                    record.isRight == 1, true, record.userAnswer!!,
                                                    questionArray[subIndex].id.toInt(), record.parentIdAll!!
                                                )
                                            break
                                        }
                                    }
                                    // Questions without a matching record get an empty record
                                    // holding only the question id, so every position has a map
                                    // entry.
                                    if (!answerCardFlag) {
                                        answerQuestionRecordMap[subIndex] =
                                            AnswerQuestionRecordBean(questionId = questionArray[subIndex].id.toInt())
                                    }
                                }
                            }
                        }
                        // Draws the question at currentItemIndex, which initData set to 0.
                        if (questionArray.size > 0) {
                            setQuestionResult(questionArray[currentItemIndex])
                        }
                    }
                }
            }

            override fun onFail(e: HandleHttpException.ResponseException) {
            }
        }))
    }

    /**
     * 更新过程化数据
     */
    private fun updatePractiseHistoryQuestionRecord(answerRight: Boolean, userAnswer: String) {
        // 当前题目的答题记录，翻题之前取出
        val answerQuestionRecord = getCurrentAnswerQuestionRecord()
        Thread {
            answerQuestionRecord?.run {
                isAnswer = true
                isRight = answerRight
                this.userAnswer = userAnswer
                this.parentIdAll = this@MistakeAnswerQuestionActivity.getParentIdAll()
            }
            // Also updates the practice history identified by mkQuestionId; errors go to
            // ToastErrorObserver.
            BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getMkQuestionDao()
                .updatePractiseHistoryAlreadyNum(mkQuestionId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ToastErrorObserver())
        }.start()
    }

    /**
     * 生成答题记录
     */
    private fun generateRecord(answer: String, answerRight: Boolean) {
        // 当前题目的id，翻题之前取出
        val questionId = questionId
        Thread {
            val record = ErrorRecord()
            record.userId = PreferenceUtils.getInstance().userId.toLong()
            record.questionId = questionId.toLong()
            record.parentIdAll = parentIdAll
            record.isRight = if (answerRight) 1 else 0
            record.userAnswer = answer
            record.code = getChapterCode()
            BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity).getErrorRecordDao()
                .generateQuestionRecord(record).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecordAddedLogObserver())
        }.start()
    }

    /**
     * Accessors for page state used by the open members and by anything holding this activity.
     */
    open fun getDatabase(): SQLiteDatabase? {
        return database
    }

    fun getParentIdAll(): String {
        return parentIdAll
    }

    fun getMkQuestionId(): Long {
        return mkQuestionId
    }

    open fun getQuestionSingle(): String {
        return single
    }

    open fun getCurrentIndex(): Int {
        return currentItemIndex
    }

    /**
     * Pre-increment moves to the next position and draws it; at the last position the answer card
     * opens instead.
     */
    open fun skipNextQuestionPage() {
        if (currentItemIndex + 1 < questionArray.size) setQuestionResult(questionArray[++currentItemIndex]) else showAnswerCardDialog()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            super.onKeyDown(keyCode, event)
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Guest users get only a login prompt and nothing is submitted. Logged-in users are asked to
     * confirm when fewer questions have a non-empty answer than exist. Example: 10 questions with
     * 8 answered shows the confirm dialog, while 10 of 10 submits at once.
     */
    open fun skipToExamResultPage() {
        if (!PreferenceUtils.getInstance().isLogin) {
            AlertDialog.Builder(this@MistakeAnswerQuestionActivity)
                .setTitle("您当前为游客登录")
                .setMessage("为保证您的权益，方便您购买课程进行同步，建议您进行登录/注册")
                .setPositiveButton("登录/注册") { dialog, which ->
                    LoginActivity.skipToLoginActivityPage(this@MistakeAnswerQuestionActivity)
                    dialog.dismiss()
                }
                .setNegativeButton("取消") { dialog, which ->
                    dialog.dismiss()
                }
                .create().show()
            return
        }
        var alreadyAN: Int = 0
        for (item in answerQuestionRecordMap) {
            if (!TextUtils.isEmpty(item.value.userAnswer)) {
                alreadyAN++
            }
        }
        if (alreadyAN < questionArray.size) {
            AlertDialog.Builder(this)
                .setMessage("您还有题目未做完，确定交卷吗")
                .setPositiveButton("确定") { dialogInterface, i ->
                    submitReport()
                }
                .setNegativeButton("取消") { dialogInterface, i ->
                    dialogInterface.dismiss()
                }.create().show()
            return
        }
        submitReport()
    }

    /**
     * Starts the history update and opens the result page without waiting for it, passing the
     * answer card JSON built from answerQuestionRecordMap, then closes this page.
     */
    public fun submitReport() {
        BusinessDatabase.getInstance(this@MistakeAnswerQuestionActivity)
            .getMkQuestionDao().updateUncompletedPractiseHistory(mkQuestionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ToastErrorObserver())
        startActivity(
            Intent(this@MistakeAnswerQuestionActivity, ExamResultActivity::class.java)
                .apply {
                    putExtra("chapterCode", code)
                    putExtra("studyMode", currentQuestionMode)
                    putExtra("mkQuestionId", mkQuestionId)
                    putExtra("topicTitle", title)
                    putExtra(KEY_PARENT_CHAPTER_CODE, parentChapterCode)
                    putExtra(ExamResultActivity.KEY_ANSWER_CARD, Gson().toJson(answerQuestionRecordMap.values))
                })
        finish()
    }

    fun getChapterCode(): String {
        return code
    }

    fun getQuestionMode(): Int {
        return currentQuestionMode
    }

    /**
     * Returns null when no record exists at the current position, for example before loading ends.
     */
    fun getCurrentAnswerQuestionRecord(): AnswerQuestionRecordBean? {
        return answerQuestionRecordMap[getCurrentIndex()]
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this).setMessage("是否需要退出本次练习")
            .setNegativeButton("否") { dialogInterface, i ->
                dialogInterface.dismiss()
            }
            .setPositiveButton("是") { dialogInterface, i ->
                dialogInterface.dismiss()
            }.create().show()
    }

    /**
     * Converts the chronometer text to seconds by its length: 7 characters is H:MM:SS and 5 is
     * MM:SS; any other length gives 0. Example: "1:02:03" gives 3723 and "12:34" gives 754.
     */
    private fun getTotalTime(): Int {
        val text = binding.tvAnswerTime.text.toString()
        return if (text.length == 7) {
            val times = text.split(":")
            times[0].toInt() * 3600 + times[1].toInt() * 60 + times[2].toInt()
        } else if (text.length == 5) {
            val times = text.split(":")
            times[0].toInt() * 60 + times[1].toInt()
        } else {
            0
        }
    }

}
