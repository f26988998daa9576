/*
 * Wraps an Android CountDownTimer so callers can start, pause, resume and cancel a countdown and
 * register tick and finish callbacks by chaining. Each tick updates the remaining time, which a
 * later resume restarts from.
 */
package com.game.app.utils

import android.os.CountDownTimer

/**
 * 倒计时工具类
 */
class CountDownUtil {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Remaining milliseconds: set on start, updated on each tick, and zeroed on finish, cancel or
     * destroy.
     */
    private var leftTime: Long = 0
    private var countInterval: Long = 0
    private var onTick: ((Long)->Unit)? = null
    fun startCountDown(downTime: Long,countDownInterval: Long=1000):CountDownUtil {
        leftTime = downTime
        countInterval = countDownInterval
        // Cancels any running timer first so two countdowns never fire callbacks together.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(downTime, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                leftTime = millisUntilFinished
                this@CountDownUtil.onTick?.invoke(millisUntilFinished)
            }

            override fun onFinish() {
                leftTime = 0
                this@CountDownUtil.onFinish?.invoke()
            }
        }
        countDownTimer?.start()
       return this
    }

    fun onDestroy(){
        countDownTimer?.cancel()
        leftTime = 0
        onTick = null
        onFinish = null
        countDownTimer = null
    }
    private var onFinish: (()->Unit)? = null
    fun onFinish(onFinish:(()->Unit)):CountDownUtil{
        this.onFinish = onFinish
        return this
    }

    fun cancelCountDown(){
        countDownTimer?.cancel()
        leftTime = 0
        countDownTimer = null
    }

    fun onTick(onTick:((Long)->Unit)):CountDownUtil{
        this.onTick = onTick
        return this
    }

    fun hadSetCallback(): Boolean {
        return  onTick!=null && onFinish!=null
    }

    fun resumeCountDown(resumeTime: Long=0) {
        // Works only after a pause, since cancel and destroy clear the timer. For example, a 10000
        // ms countdown paused after the 6000 tick restarts at 6000.
        if(countDownTimer != null && leftTime>0){
            if(resumeTime>0){
                leftTime = resumeTime
            }
            startCountDown(leftTime,countInterval)
        }
    }

    /**
     * Keeps the timer reference and leftTime, which resume needs.
     */
    fun pauseCountDown() {
        countDownTimer?.cancel()
    }
}
