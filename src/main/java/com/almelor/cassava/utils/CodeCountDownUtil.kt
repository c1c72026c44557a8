package com.almelor.cassava.utils

import android.os.CountDownTimer

/**
 * One shared countdown (verification-code resend, stamina). It outlives the screen that
 * started it, so a screen can resume it with getCountTimeMills().
 */
object CodeCountDownUtil {

    interface OnCountDownListener {
        /** Remaining whole seconds, once a second. */
        fun onTick(time: Long)
        fun onFinish()
    }

    private var timer: CountDownTimer? = null
    private var countTimeMills = 0L
    private var counting = false

    fun start(millis: Long, l: OnCountDownListener) {
        timer?.cancel()
        countTimeMills = millis
        counting = true
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countTimeMills = millisUntilFinished
                l.onTick((millisUntilFinished + 999) / 1000)
            }

            override fun onFinish() {
                countTimeMills = 0
                counting = false
                l.onFinish()
            }
        }.start()
    }

    /** Stops the ticks; the remaining time is kept. */
    fun cancel() {
        timer?.cancel()
        timer = null
        counting = false
    }

    /** Stops the ticks and forgets the remaining time. */
    fun reset() {
        cancel()
        countTimeMills = 0
    }

    fun isCounting(): Boolean = counting

    /** Remaining milliseconds. */
    fun getCountTimeMills(): Long = countTimeMills
}
