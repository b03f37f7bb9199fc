/*
 * Stores and queries error_record rows through Room. Lookups go by user plus question, by a list
 * of question ids, or by code (exact or prefix); inserts and deletes are Completable.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.ErrorRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface ErrorRecordDao{

    /**
     * Uses Room's default conflict strategy, so a primary-key clash fails the Completable.
     */
    @Insert
    fun generateQuestionRecord(errorRecord: ErrorRecord) : Completable

    @Query("select * from error_record where questionId = :questionId and userId = :userId order by id desc")
    fun getQuestionByUserIdAndQuestionId(userId: String, questionId : String) : Single<ErrorRecord>

    /**
     * Room expands the list into one bind argument per id; an empty list matches nothing.
     */
    @Query("select * from error_record where userId = :userId and questionId in (:questionIds)")
    fun getErrorRecordByQuestionIds(userId: String, questionIds: List<String>) : Flowable<List<ErrorRecord>>

    @Query("select * from error_record where userId = :userId and code like :itemCode || '%' order by id desc")
    fun getErrorQuestionList(userId: String, itemCode: String) : Flowable<List<ErrorRecord>>

    @Query("select * from error_record where userId = :userId and code = :code order by id desc")
    fun getErrorQuestionListByCode(userId: String, code: String) : Flowable<List<ErrorRecord>>

    /**
     * Not filtered by user, so it returns every user's records.
     */
    @Query("select * from error_record order by id desc")
    fun getAllErrorQuestionList() : Flowable<List<ErrorRecord>>

    /**
     * Ordered by code only, so rows sharing a code have no fixed relative order.
     */
    @Query("select * from error_record where userId = :userId and code like :itemCode || '%' order by code")
    fun getQuestionListByItemCode(userId: String, itemCode: String) : Flowable<List<ErrorRecord>>

    @Delete
    fun removeRecord(errorRecord: ErrorRecord) : Completable

    /**
     * Blocking and unfiltered: it wipes the table for all users.
     */
    @Query("delete from error_record")
    fun removeAllRecord()

    @Query("delete from error_record where userId = :userId and code = :code")
    fun removeRecordByCode(userId: String, code: String)

}
