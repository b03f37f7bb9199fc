/*
 * Supplies an RxJava error consumer that silently swallows every Throwable.
 */
package com.syrovik.question.jiankangguanlishi.view.activity

import io.reactivex.rxjava3.functions.Consumer

internal object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
