/*
 * Records one answer to a question: the user's answer and flags for whether it was answered and
 * correct.
 */
package com.syrovik.question.jiankangguanlishi.entity

data class AnswerQuestionRecordBean(var isRight: Boolean = false, var isAnswer: Boolean = false,
                                    var userAnswer: String = "",
                                    var questionId: Int, var parentIdAll: String = ""
)
