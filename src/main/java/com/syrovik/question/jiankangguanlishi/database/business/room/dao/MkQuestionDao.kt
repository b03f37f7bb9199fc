/*
 * Tracks mk_question practice sessions through Room. Each session is flagged by isSubmit, 0 while
 * open and 1 once submitted, and carries a running alreadyNum count. Reads filter by user and a
 * code prefix, except the history list, which uses a prefix of parentIdAll. The update calls
 * change single fields by row id.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.MkQuestion
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

@Dao
interface MkQuestionDao {

    @Insert
    fun generateQuestionRecord(mkQuestion: MkQuestion) : Completable

    @Query("select * from mk_question where isSubmit = 0 and userId = :userId and code like :itemCode || '%' order by id desc")
    fun getUncompletedPractiseHistory(userId: String, itemCode: String) : Flowable<List<MkQuestion>>

    /**
     * Only sets the flag; it does not check that the row was still open.
     */
    @Query("update mk_question set isSubmit = 1 where id = :id")
    fun updateUncompletedPractiseHistory(id: Long) : Completable

    /**
     * The increment happens inside SQL, so the caller needs no prior read of the current value.
     */
    @Query("update mk_question set alreadyNum = alreadyNum + 1 where id = :id")
    fun updatePractiseHistoryAlreadyNum(id: Long) : Completable

    @Query("update mk_question set serialNumber = :serialNumber where id = :id")
    fun updateMkQuestionSerialNumber(id: Long, serialNumber: Int) : Completable

    @Query("select * from mk_question where userId = :userId and code like :itemCode || '%' order by id desc")
    fun getMkQuestionListByItemCode(userId: String, itemCode: String) : Flowable<List<MkQuestion>>

    @Delete
    fun removeMkQuestionRecord(mkQuestion: MkQuestion) : Completable

    /**
     * Flowable of one row: if no row matches, Room emits nothing rather than an error.
     */
    @Query("select * from mk_question where id = :id")
    fun getMkQuestion(id: Long) : Flowable<MkQuestion>

    /**
     * practiseType is compared to isSubmit, so 0 lists open sessions and 1 lists submitted ones;
     * sessions with alreadyNum 0 are left out.
     */
    @Query("select * from mk_question where userId = :userId and alreadyNum != 0 and isSubmit = :practiseType and parentIdAll like :itemCode || '%' order by id desc")
    fun getPractiseHistoryList(userId: String, practiseType: Int, itemCode: String) : Flowable<List<MkQuestion>>

    /**
     * Same selection and order as getMkQuestionListByItemCode.
     */
    @Query("select * from mk_question where userId = :userId and code like :itemCode || '%' order by id desc")
    fun getQuestionListByItemCode(userId: String, itemCode: String) : Flowable<List<MkQuestion>>

    @Query("delete from mk_question where userId = :userId and code = :code")
    fun removeMkQuestionByCode(userId: String, code: String) : Completable

    @Query("delete from mk_question")
    fun removeAllMkQuestion() : Completable
}
