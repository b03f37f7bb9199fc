/*
 * Maps study mode 3 onto 2 and passes every other current mode through unchanged.
 */
package com.syrovik.question.jiankangguanlishi.utils

/**
 * 当前模式为3时返回2，否则返回当前模式
 */
fun generateStudyMode(): Int {
    return if (ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE == 3) {
        2
    } else {
        ConstantUtils.DEFAULT_QUESTION_TYPE_CURRENT_MODE
    }
}
