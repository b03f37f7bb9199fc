/*
 * Maps one row of the Room table Question; all properties have defaults, so a no-argument
 * constructor exists, and id 0 lets Room generate the key on insert.
 */
package com.syrovik.question.jiankangguanlishi.database.question.room.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "Question")
data class Question(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    /**
     * 题目类型
     */
    var questionType: Int = 0,
    /**
     * 题目
     */
    var question: String = "",
    /**
     * 答案
     */
    var answer: String = "",
    /**
     * 解析
     */
    var resolve: String? = "",
    var typeCode: String? = "",
    /**
     * 选择题选项答案
     */
    var answerJson: String? = ""
){
    /**
     * Replaces the data class toString: question and answer are wrapped in single quotes, while
     * the nullable resolve, typeCode and answerJson print bare, so a null one shows as null.
     */
    override fun toString(): String {
        return "Question(id=$id, questionType=$questionType, question='$question', answer='$answer', resolve=$resolve, typeCode=$typeCode, answerJson=$answerJson)"
    }
}
