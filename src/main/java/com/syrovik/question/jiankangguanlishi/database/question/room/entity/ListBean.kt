/*
 * Maps one row of the Room table list. Every property is a var with a default, so Kotlin provides
 * a no-argument constructor, and the default id of 0 lets Room's autoGenerate assign the key on
 * insert. flag and the four count fields are Int columns that start at 0.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "list")
data class ListBean(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    /**
     * code
     */
    var code: String = "",
    /**
     * 类型code
     */
    var typeCode: String = "",
    /**
     * 知识技能
     */
    var title: String = "",
    /**
     * 父id
     */
    var parentId: String = "",
    /**
     * 科目
     */
    var typeId: String= "",
    /**
     * 判断是科目还是知识点
     */
    var flag: Int = 0,
    /**
     * 单个科目下的题目总数
     */
    var subjectNum: Int = 0,
    /**
     * 收藏题目总数
     */
    var collectNum: Int = 0,
    /**
     * 错误题目总数
     */
    var errorNum: Int = 0,
    var noteNum: Int = 0
)
