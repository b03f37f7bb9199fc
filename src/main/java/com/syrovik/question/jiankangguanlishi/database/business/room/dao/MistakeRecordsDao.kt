/*
 * Stores and queries mistake_records through Room, with the same shape as the other per-question
 * record DAOs. It supports lookups by user and question, by id lists and by exact or prefix code,
 * plus deletes.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MistakeRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface MistakeRecordsDao {

    @Insert
    fun generateQuestionRecord(mistakeRecord: MistakeRecord) : Completable

    /**
     * Newest id wins when a question has several rows for the user; an empty result makes the
     * Single fail.
     */
    @Query("select * from mistake_records where questionId = :questionId and userId = :userId order by id desc")
    fun getQuestionByUserIdAndQuestionId(userId: String, questionId : String) : Single<MistakeRecord>

    /**
     * Prefix match via LIKE: code 02 also returns rows coded 0201.
     */
    @Query("select * from mistake_records where userId = :userId and code like :itemCode || '%' order by id desc")
    fun getErrorQuestionList(userId: String, itemCode: String) : Flowable<List<MistakeRecord>>

    @Query("select * from mistake_records where userId = :userId and code = :code order by id desc")
    fun getErrorQuestionListByCode(userId: String, code: String) : Flowable<List<MistakeRecord>>

    @Query("select * from mistake_records where userId = :userId and questionId in (:questionIds)")
    fun getQuestionListByQuestionIds(userId: String, questionIds: List<String>) : Flowable<List<MistakeRecord>>

    /**
     * Ordered by code then id, so rows come grouped by code in insertion order.
     */
    @Query("select * from mistake_records where userId = :userId and code like :itemCode || '%' order by code,id")
    fun getQuestionListByItemCode(userId: String, itemCode: String) : Flowable<List<MistakeRecord>>

    /**
     * Room deletes by the entity's primary key; other fields are ignored.
     */
    @Delete
    fun removeRecord(mistakeRecord: MistakeRecord) : Completable

    /**
     * Like the other deletes without a return type, this runs synchronously on the caller's
     * thread.
     */
    @Query("delete from mistake_records where userId = :userId and questionId = :questionId")
    fun removeRecordByUserIdAndQuestionId(userId: String, questionId: String)

    @Query("delete from mistake_records")
    fun removeAllRecord()

    @Query("delete from mistake_records where userId = :userId and code = :code")
    fun removeRecordByCode(userId: String, code: String)
}
