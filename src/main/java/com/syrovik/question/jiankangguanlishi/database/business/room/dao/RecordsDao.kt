/*
 * Stores answer records in records through Room, where isRight marks whether an answer was
 * correct. Error lists keep only isRight = 0 rows. Other reads return all of a user's rows by code
 * prefix or question ids, and deletes work by entity, question, code or the whole table.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Records
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface RecordsDao{

    @Insert
    fun generateQuestionRecord(records: Records) : Completable

    @Query("select * from records where questionId = :questionId and userId = :userId order by id desc")
    fun getQuestionByUserIdAndQuestionId(userId: String, questionId : String) : Single<Records>

    @Query("select * from records where userId = :userId and code like :itemCode || '%' and isRight = 0 order by id desc")
    fun getErrorQuestionList(userId: String, itemCode: String) : Flowable<List<Records>>

    /**
     * Unlike the ByCode queries in the other DAOs, this is also a prefix match, so it returns the
     * same rows as getErrorQuestionList for the same code.
     */
    @Query("select * from records where userId = :userId and code like :code || '%' and isRight = 0 order by id desc")
    fun getErrorQuestionListByCode(userId: String, code: String) : Flowable<List<Records>>

    @Query("select * from records where userId = :userId and questionId in (:questionIds)")
    fun getQuestionListByQuestionIds(userId: String, questionIds: List<String>) : Flowable<List<Records>>

    /**
     * Includes both correct and wrong answers, grouped by code in insertion order.
     */
    @Query("select * from records where userId = :userId and code like :itemCode || '%' order by code,id")
    fun getQuestionListByItemCode(userId: String, itemCode: String) : Flowable<List<Records>>

    @Delete
    fun removeRecord(record: Records) : Completable

    @Query("delete from records where userId = :userId and questionId = :questionId")
    fun removeRecordByUserIdAndQuestionId(userId: String, questionId: String)

    @Query("delete from records")
    fun removeAllRecord()

    /**
     * Exact code match, unlike the prefix-based error lists above.
     */
    @Query("delete from records where userId = :userId and code = :code")
    fun removeRecordByCode(userId: String, code: String)

}
