/*
 * Adds, removes and lists question_collect entries per user and question through Room, with writes
 * as Completable and list reads as Flowable.
 */
package com.syrovik.question.jiankangguanlishi.database.business.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.business.room.entity.Collect
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

@Dao
interface CollectionDao{

    @Insert
    fun addCollection(record: Collect) : Completable

    @Delete
    fun removeCollection(record: Collect) : Completable

    /**
     * Takes questionId first, unlike the userId-first lookups in the other DAOs; with no row Room
     * makes the Single fail.
     */
    @Query("select * from question_collect where userId = :userId and questionId = :questionId")
    fun getCollection(questionId : String, userId: String) : Single<Collect>

    /**
     * Despite the parameter name, this is an exact code match; the prefix variant is
     * getCollectionListByCode.
     */
    @Query("select * from question_collect where userId = :userId and code = :itemCode")
    fun getCollectionList(userId: String, itemCode: String) : Flowable<List<Collect>>

    @Query("select * from question_collect where userId = :userId and code like :code || '%'")
    fun getCollectionListByCode(userId: String, code: String) : Flowable<List<Collect>>

}
