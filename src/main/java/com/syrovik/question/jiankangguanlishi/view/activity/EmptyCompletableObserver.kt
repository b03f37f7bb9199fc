/*
 * A CompletableObserver that does nothing on subscribe, completion or error, so the Disposable is
 * not kept and errors are dropped.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class EmptyCompletableObserver : CompletableObserver {
    override fun onSubscribe(d: Disposable) {}
    override fun onComplete() {}
    override fun onError(e: Throwable) {}
}
