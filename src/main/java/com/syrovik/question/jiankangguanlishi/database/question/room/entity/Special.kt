/*
 * Room row of the "special" table, holding a type's id, code, name and subject count.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "special")
data class Special(@PrimaryKey(autoGenerate = true)
                   var id:Long = 0,
                   var typeId: String = "",
                   var typeCode: String = "",
                   var typeName: String = "",
                   var subjectNum: Int = 0)
