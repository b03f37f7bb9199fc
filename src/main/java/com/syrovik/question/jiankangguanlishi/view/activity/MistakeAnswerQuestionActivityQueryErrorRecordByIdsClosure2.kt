package com.syrovik.question.jiankangguanlishi.view.activity

import io.reactivex.rxjava3.functions.Consumer

object MistakeAnswerQuestionActivityQueryErrorRecordByIdsClosure2:Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
