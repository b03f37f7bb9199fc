/*
 * Writes the outcome of adding a practice record to the log, including the error message when it
 * fails.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.utils.LogUtils

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class RecordAddedLogObserver : CompletableObserver {
    /**
     * The Disposable is not stored, so this observer cannot cancel the work.
     */
    override fun onSubscribe(d: Disposable) {}
    override fun onComplete() {
        LogUtils.logInfo("做题记录添加成功")
    }

    override fun onError(e: Throwable) {
        LogUtils.logInfo("做题记录添加失败：" + e.message)
    }
}
