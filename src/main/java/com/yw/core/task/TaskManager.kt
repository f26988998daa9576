/*
 * Routes Runnables either to the Android main thread or to background executors. A Handler on the
 * main looper runs immediate, delayed and cancellable UI work. A cached pool runs work
 * concurrently in no fixed order. Four separate single-thread executors each run their own tasks
 * one at a time, in the order they were submitted. One shared instance is held in the companion
 * object.
 */
package com.yw.core.task

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class TaskManager {

    /**
     * Creates threads on demand and reuses idle ones, so submitted tasks may overlap and finish in
     * any order.
     */
    private val mNormalPool: ExecutorService = Executors.newCachedThreadPool()

    /**
     * Each single executor has its own FIFO queue, so ordering holds only among tasks sent to the
     * same executor.
     */
    private val mBizSinglePool: ExecutorService = Executors.newSingleThreadExecutor()

    private val mGameSinglePool: ExecutorService = Executors.newSingleThreadExecutor()

    private val mSinglePool: ExecutorService = Executors.newSingleThreadExecutor()

    private val mProductSinglePool: ExecutorService = Executors.newSingleThreadExecutor()

    private val mHandler = Handler(Looper.getMainLooper())

    // 在主线程中执行UI操作
    fun runOnMainThread(worker: Runnable) {
        // 判断当前Looper是不是在主线程
        val isOnMainThread = Looper.getMainLooper() == Looper.myLooper()
        if (isOnMainThread) {
            // 当前的线程就是主线程
            worker.run()
        } else {
            // 当前的looper不是主线程,用handler把这个任务投递到主线程Looper中去执行
            mHandler.post(worker)
        }
    }

    fun runOnMainThreadDelayed(worker: Runnable?, delayMillis: Long) {
        // A null worker throws NullPointerException here, before anything is posted.
        mHandler.postDelayed(worker!!, delayMillis)
    }

    fun removeMainThreadRunnable(runnable: Runnable?) {
        // Removes only pending posts of this same Runnable instance; a run already started is not
        // stopped.
        mHandler.removeCallbacks(runnable!!)
    }

    // 在线程池中执行耗时操作 大容量线程池由于存在复用，里面的任务是随机执行的 不按投递顺序
    fun runOnThreadPool(worker: Runnable?) {
        mNormalPool.execute(worker)
    }

    fun executeSingleTask(worker: Runnable?) {
        mSinglePool.execute(worker)
    }

    fun executeBizSingleTask(worker: Runnable?) {
        mBizSinglePool.execute(worker)
    }

    fun executeProductSingleTask(worker: Runnable?) {
        mProductSinglePool.execute(worker)
    }

    fun executeGameSingleTask(worker: Runnable?) {
        mGameSinglePool.execute(worker)
    }

    companion object {
        @JvmStatic
        @get:JvmName("instance")
        var instance = TaskManager()

        // Java-style accessors that callers use for the same singleton
        @JvmStatic
        fun getInstance(): TaskManager = instance

        @JvmStatic
        fun getCompanion(): TaskManager = instance
    }
}
