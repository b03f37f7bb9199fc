/*
 * Room DAO for the keMu table; its one query returns a list holding at most one KeMu with the
 * given appCode, empty when none match.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.syrovik.question.jiankangguanlishi.database.question.room.entity.KeMu

@Dao
interface KeMuDao {

    /**
     * 根据appCode 查找科目的第一个分类。
     */
    @Query("SELECT * FROM keMu where appCode = :appCode LIMIT 1")
    fun getFirstCategoryKeMuByAppCode(appCode: String): List<KeMu>
}
