/*
 * Drops clicks that arrive within 600 ms of the last accepted one and forwards the rest to
 * onNoFastClick.
 */
package com.syrovik.question.jiankangguanlishi.common.utils

import android.view.View

abstract class NoFastClickListener : View.OnClickListener{

    private var lastClickTime = 0L

    private val minFastClickTime = 600L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()

        // Measured from the last accepted click: after a click at t, a click at t+300 is dropped
        // and one at t+650 passes.
        if(currentTime - lastClickTime >= minFastClickTime) {
            lastClickTime = currentTime
            onNoFastClick(v)
        }
    }

    abstract fun onNoFastClick(v: View)
}
