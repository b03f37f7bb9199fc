/*
 * Gives RxJava Completable chains an observer that ignores subscription and completion and shows
 * any error's message as a toast.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import com.syrovik.question.jiankangguanlishi.utils.toast
import io.reactivex.rxjava3.core.CompletableObserver
import io.reactivex.rxjava3.disposables.Disposable

class ToastErrorObserver : CompletableObserver {
    //将观察者和被观察者之间建立起联系，可以获取到上游和下游的状态
    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {
        // An error without a message shows nothing.
        e.message?.let { toast(it) }
    }

    override fun onComplete() {
        //完成执行

    }

}
