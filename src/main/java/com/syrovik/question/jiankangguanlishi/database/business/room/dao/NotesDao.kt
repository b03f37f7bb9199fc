/*
 * Adds, deletes, edits and lists questions_notes entries, one note text per user and question,
 * through Room.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Note
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

@Dao
interface NotesDao{

    @Insert
    fun addNote(note: Note) : Completable

    @Delete
    fun removeNote(note: Note) : Completable

    /**
     * Takes questionId first; Room's Flowable of a single row emits nothing while no note exists
     * and re-emits on table changes.
     */
    @Query("select * from questions_notes where userId = :userId and questionId = :questionId")
    fun getNotes(questionId : String, userId: String) : Flowable<Note>

    @Query("select * from questions_notes where userId = :userId and code = :itemCode")
    fun getNotesList(userId: String, itemCode: String) : Flowable<List<Note>>

    @Query("select * from questions_notes where userId = :userId and code like :code || '%'")
    fun getNotesListByCode(userId: String, code: String) : Flowable<List<Note>>

    /**
     * Only the content column changes, matched by row id.
     */
    @Query("update questions_notes set content = :content where id = :noteId")
    fun updateNote(noteId: String, content: String) : Completable

}
