/*
 * Maps one row of the Room table keMu, which KeMuDao filters by appCode; every column except id is
 * a nullable String, parentId included, while id is a generated Long.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "keMu")
data class KeMu(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    /**
     * code
     */
    val typeCode: String?,
    /**
     * 专业名称
     */
    val typeDesc: String?,
    /**
     * 父id
     */
    val parentId: String?,
    /**
     * 应用的code
     */
    val appCode: String?
)
