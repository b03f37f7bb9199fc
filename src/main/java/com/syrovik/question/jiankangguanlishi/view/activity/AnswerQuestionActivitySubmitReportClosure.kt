package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.utils.toast

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class AnswerQuestionActivitySubmitReportClosure : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}

    override fun onComplete() {

    }

    override fun onError(e: Throwable) {
        e.message?.let { toast(it) }
    }

}
