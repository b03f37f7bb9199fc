/*
 * Reads and writes collect_record rows keyed by user, question and a hierarchical code through
 * Room, using RxJava types for most calls. Code filters are either exact or a LIKE prefix match,
 * and Flowable results re-emit whenever the table changes.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.CollectRecord
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface CollectRecordsDao{

    @Insert
    fun generateQuestionRecord(collectRecord: CollectRecord): Completable

    /**
     * Rows sort newest id first, so with duplicates the Single yields the latest; with no row Room
     * signals EmptyResultSetException.
     */
    @Query("select * from collect_record where questionId = :questionId and userId = :userId order by id desc")
    fun getQuestionByUserIdAndQuestionId(userId: String, questionId : String) : Single<CollectRecord>

    /**
     * Prefix match: itemCode 01 covers codes 01 and 0102 but not 1001, and any % or _ inside
     * itemCode acts as a wildcard.
     */
    @Query("select * from collect_record where userId = :userId and code like :itemCode || '%' order by id desc")
    fun getErrorQuestionList(userId: String, itemCode: String) : Flowable<List<CollectRecord>>

    @Query("select * from collect_record where userId = :userId and code = :code order by id desc")
    fun getErrorQuestionListByCode(userId: String, code: String) : Flowable<List<CollectRecord>>

    @Query("select * from collect_record where userId = :userId and questionId in (:questionIds)")
    fun getQuestionListByQuestionIds(userId: String, questionIds: List<String>) : Flowable<List<CollectRecord>>

    /**
     * Sorted by code, then by insertion id, so rows come grouped per code.
     */
    @Query("select * from collect_record where userId = :userId and code like :itemCode || '%' order by code,id")
    fun getQuestionListByItemCode(userId: String, itemCode: String) : Flowable<List<CollectRecord>>

    @Delete
    fun removeRecord(record: CollectRecord) : Completable

    /**
     * Blocking call with no Rx wrapper; Room rejects it on the main thread unless the database
     * allows main-thread queries.
     */
    @Query("delete from collect_record where userId = :userId and questionId = :questionId")
    fun removeRecordByUserIdAndQuestionId(userId: String, questionId: String)

    @Query("delete from collect_record")
    fun removeAllRecord()

    @Query("delete from collect_record where userId = :userId and code = :code")
    fun removeRecordByCode(userId: String, code: String)

}
