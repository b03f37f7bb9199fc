/*
 * Lets the user write a new note for a question or edit an existing one, and hands the result back
 * to the screen that opened it. initData reads the intent extras: passed-in note text fills the
 * editor, and a note id decides whether saving updates or inserts. Both saves run on the IO
 * scheduler through the notes DAO, with callbacks on the main thread. On success the activity
 * returns RESULT_OK carrying the content and an "add" or "update" type, then finishes. On failure
 * it only shows the error message.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.syrovik.question.jiankangguanlishi.R
import com.syrovik.question.jiankangguanlishi.database.business.room.BusinessDatabase
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note
import com.syrovik.question.jiankangguanlishi.databinding.ActivityAddNotesBinding
import com.syrovik.question.jiankangguanlishi.utils.PreferenceUtils
import com.syrovik.question.jiankangguanlishi.utils.TimeUtils
import com.syrovik.question.jiankangguanlishi.utils.toast
import com.syrovik.question.jiankangguanlishi.view.base.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class NotesActivity : BaseActivity<ActivityAddNotesBinding>() {

    /**
     * Set in initData from KEY_QUESTION_NOTE_ID. A non-empty value makes submitNotes update that
     * note instead of inserting a new one.
     */
    private var noteId: String? = null

    override fun setLayoutViewBinding(): ActivityAddNotesBinding {
        return ActivityAddNotesBinding.inflate(layoutInflater)
    }

    override fun initData() {
        val inputText = intent.getStringExtra(KEY_QUESTION_NOTE)
        // A missing or empty note text gives the add title; any other text gives the edit title.
        initTitleBar(if (TextUtils.isEmpty(inputText)) "添加笔记" else "修改笔记", true, false)
        if (inputText != null) {
            binding.etAddNotesContent.setText(inputText)
            // Puts the cursor after the prefilled text. For example, 12 characters put the cursor
            // at index 12.
            binding.etAddNotesContent.setSelection(inputText.length)
        }
        noteId = intent.getStringExtra(KEY_QUESTION_NOTE_ID)
        binding.btnAddNotesSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.btnAddNotesSubmit) {
            submitNotes()
        }
    }

    private fun submitNotes() {
        val content = binding.etAddNotesContent.text.toString()
        // Only zero-length text is rejected here, so whitespace-only content is still saved.
        if (TextUtils.isEmpty(content)) {
            toast("请输入笔记内容")
            return
        }
        // The mode comes from the note id alone, not from whether note text was passed.
        if (!TextUtils.isEmpty(noteId)) {
            updateQuestionNote(content)
        } else {
            addQuestionNote(content)
        }
    }

    private fun updateQuestionNote(content: String) {
        // Callbacks run on the main thread, so the toast, setResult and finish happen on the UI
        // thread.
        BusinessDatabase.getInstance(this).notesDao.updateNote(noteId!!, content).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    
                }

                override fun onComplete() {
                    toast("保存成功")
                    val intent = Intent()
                    intent.putExtra(KEY_TYPE_QUESTION_NOTE, "update")
                    // putExtra returns the same intent, so this one result carries both the
                    // "update" type and the new content.
                    setResult(Activity.RESULT_OK, intent.putExtra(KEY_QUESTION_NOTE, content))
                    finish()
                }

                override fun onError(e: Throwable) {
                    e.message?.let {
                        toast(it)
                    }
                }
            })
    }

    private fun addQuestionNote(content: String) {
        val notes = Note()
        // A missing question id is stored as 0.
        notes.questionId = intent.getLongExtra(KEY_QUESTION_ID, 0)
        notes.code = intent.getStringExtra(KEY_CHAPTER_CODE)
        val userId = PreferenceUtils.getInstance().userId
        notes.userId = userId.toLong()
        notes.content = content
        // The add time is stored as a date string formatted from the current milliseconds.
        notes.rawAddTime = TimeUtils.millisecondConvertFullDate(System.currentTimeMillis())
        // This extra is read with a literal key that is not among the companion constants.
        notes.parentIdAll = intent.getStringExtra("parentIdAll")

        BusinessDatabase.getInstance(this).notesDao.addNote(notes).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    
                }

                override fun onComplete() {
                    toast("添加成功")
                    val intent = Intent()
                    intent.putExtra(KEY_QUESTION_NOTE, content)
                    // Callers tell an insert from an update by this type extra.
                    intent.putExtra(KEY_TYPE_QUESTION_NOTE, "add")
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                // The activity stays open after an error, so the user can submit again. Nothing is
                // shown when the error has no message.
                override fun onError(e: Throwable) {
                    e.message?.let {
                        toast(it)
                    }
                }
            })
    }

    override fun onBack() {
        super.onBack()
        finish()
    }

    /**
     * Extra keys shared between this screen and the screens that start it or read its result.
     */
    companion object {
        const val KEY_QUESTION_ID = "questionId"
        const val KEY_CHAPTER_CODE = "chapterCode"
        const val KEY_QUESTION_NOTE_ID = "questionNoteId"
        const val KEY_QUESTION_NOTE = "questionNote"
        const val KEY_TYPE_QUESTION_NOTE = "typeQuestionNote"
    }
}
