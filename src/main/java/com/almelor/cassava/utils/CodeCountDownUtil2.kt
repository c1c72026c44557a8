/*
 * Runs one countdown at a time in ticks of a second; starting again cancels the previous timer, so
 * only the newest listener is called.
 */
package com.almelor.cassava.utils

import android.os.CountDownTimer

/**
 * A second shared countdown, for short waits, ticking remaining seconds.
 */
object CodeCountDownUtil2 {

    interface OnCountDownListener {
        fun onTick(seconds: Long)
        fun onFinish()
    }

    private var timer: CountDownTimer? = null

    fun start(millis: Long, l: OnCountDownListener) {
        timer?.cancel()
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4001 ms left reports 5.
                l.onTick((millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                l.onFinish()
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }
}
