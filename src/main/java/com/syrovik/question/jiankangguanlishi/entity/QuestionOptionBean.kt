/*
 * One option of a question, whose selected flag starts false and can be changed.
 */
package com.syrovik.question.jiankangguanlishi.entity

data class QuestionOptionBean(var answer: String, var id: Int, var itemDesc: String,
                              var questionId: Int, var selected: Boolean = false) {
}
