/*
 * Maps one row of the Room table listquestionrelation, holding an Int questionId, a typeCode and a
 * specialQuestionId, which is the only column that may be null.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "listquestionrelation")
data class ListQuestionRelation(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var questionId: Int = 0, var specialQuestionId: String? = "", var typeCode: String = ""
)
