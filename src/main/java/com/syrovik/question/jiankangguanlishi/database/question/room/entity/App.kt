/*
 * Maps one row of the Room table app; SQLite assigns the Long id on insert because autoGenerate is
 * set, and both text columns may be null.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app")
data class App(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    /**
     * 应用的code
     */
    val appCode: String?,

    /**
     * 更新时间
     */
    val updateTime: String?
)
