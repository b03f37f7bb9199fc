/*
 * Counts down once per second on a Handler, reporting each remaining value and then finishing.
 * start posts the first tick at once, and cancel stops further ticks by clearing the flag and
 * removing pending posts.
 */
package com.syrovik.question.jiankangguanlishi.common.utils

import android.os.Handler

class CustomTimer(time: Int, callback:ICustomTimerCallback) : Runnable{

    private var totalTime : Int = time

    private var countDownTime : Int = time

    private var listener : ICustomTimerCallback = callback

    /**
     * Bound to the looper of the thread that constructs the timer, so callbacks run on that
     * thread.
     */
    private var handler : Handler = Handler()

    private var isRun : Boolean = false

    override fun run() {
        if(isRun) {
            listener.onTicker(countDownTime)
            if(countDownTime == 0) {
                listener.onFinish()
            } else {
                // For time 3 it reports 3, 2, 1 and 0, then calls onFinish about three seconds
                // after start.
                countDownTime = --totalTime
                handler.postDelayed(this, 1000)
            }
        }
    }

    fun start() {
        isRun = true
        handler.post(this)
    }

    fun cancel() {
        isRun = false
        handler.removeCallbacks(this)
    }

    abstract class ICustomTimerCallback{

        open fun onTicker(currentTime : Int) {}

        abstract fun onFinish()
    }
}
