/*
 * Shows a non-cancelable dialog that announces a gold reward and offers to continue by watching an
 * ad. initView binds the views, writes the amount and calls watchVideoTime. That reads the last
 * reward-video time from SpUtils and, while the QuickManager.intervalTime cooldown is still
 * running, disables the main button and counts down on it. When the cooldown ends, or if none
 * remains, setStatus picks which controls to show from the value set through setEnable. A tap on
 * the main button goes to the WatchAdCallback, and either close view stops the timer and
 * dismisses.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.dallanor.common.utils.CountDownHelper
import com.dallanor.common.widegt.NoPaddingTextView
import com.game.app.utils.ResUtils
import com.game.cytk.R
import com.game.cytk.dialog.AdDialog
import com.game.app.utils.QuickManager
import com.game.cytk.widegt.MultipleTextView
import com.hz.lib.xutil.data.SpUtils
import kotlin.math.abs

class RewardDialog(context: Activity, private val gold: Int) :
    AdDialog(context) {

    private var mTextGold: MultipleTextView? = null
    private var mBtnClose: TextView? = null
    private var ivClose: TextView? = null
    private var ivClose2: TextView? = null
    private var hintNptv: NoPaddingTextView? = null
    private var rxTimerUtils: CountDownHelper? = null
    private var mCallback: WatchAdCallback? = null
    /**
     * A nonzero value shows the continue button. It is read only when setStatus runs, so setEnable
     * must be called before then to take effect.
     */
    private var enable = 0

    init {
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override val layoutId: Int
        get() = R.layout.dialog_reward

    override fun initListener() {
        // The action depends on the button's current label. With the continue label and no
        // callback set, a tap does nothing.
        mBtnClose!!.setOnClickListener { v: View? ->
            val text = mBtnClose!!.text.toString()
            if (text == ResUtils.string(R.string.dialog_reward_btn_continue_text)) {
                if (mCallback != null) {
                    mCallback!!.watchAd()
                    dismiss()
                }
            } else if (mBtnClose!!.text.toString() == ResUtils.string(R.string.dialog_reward_btn_over_text)) {
                dismiss()
            }
        }
        // Cancelling the timer stops later onTick calls from writing to the button after the
        // dialog is gone.
        ivClose!!.setOnClickListener { v: View? -> rxTimerUtils?.cancel(); dismiss() }
        ivClose2!!.setOnClickListener { v: View? -> rxTimerUtils?.cancel(); dismiss() }
    }

    override fun initView() {
        mTextGold = findViewById<MultipleTextView>(R.id.text_gold)
        mBtnClose = findViewById<TextView>(R.id.btn_close)
        ivClose = findViewById<TextView>(R.id.iv_close)
        ivClose2 = findViewById<TextView>(R.id.iv_close_2)
        hintNptv = findViewById<NoPaddingTextView>(R.id.hint_nptv)
        mTextGold!!.setContentText("+$gold")
        watchVideoTime()
    }

    fun setEnable(enable: Int) {
        this.enable = enable
    }

    private fun watchVideoTime() {
        val last = SpUtils.getLong("loop_watch_reward_time_singleproduct", 0L)
        // A negative result means the cooldown since the last reward video is still running
        val result = System.currentTimeMillis() - last - QuickManager.intervalTime

        // For example, with a 30000 ms interval and a last view 10000 ms ago, result is -20000, so
        // the countdown runs for 20000 ms. With no stored time, the default 0 makes result
        // positive and skips the countdown.
        if (result < 0) {
            mBtnClose!!.isEnabled = false
            val Cold = abs(result)
            // Cancelling first keeps a reused helper from running two countdowns at once.
            if (rxTimerUtils != null) {
                rxTimerUtils!!.cancel()
            }
            if (rxTimerUtils == null) {
                rxTimerUtils = CountDownHelper.create()
            }
            rxTimerUtils!!.startCountDown(
                Cold, object : CountDownHelper.CountDownCallback {
                    override fun onTick(millisUntilFinished: Long) {
                        // Seconds are truncated, so the label can read 0 during the final second.
                        mBtnClose!!.setText((millisUntilFinished / 1000).toString() + ResUtils.string(R.string.dialog_reward_btn_cold_text))
                        textDraw(false)
                    }

                    override fun onComplete() {
                        setStatus(enable != 0)
                        mBtnClose!!.isEnabled = true
                    }
                }
            )
        } else {
            setStatus(enable != 0)
        }
    }

    private fun textDraw(isRight: Boolean) {
    }

    /**
     * Always replaces the countdown text with the continue label. True shows the button and the
     * first close view, while false shows only the second close view and the hint.
     */
    private fun setStatus(enable: Boolean) {
        mBtnClose!!.text = ResUtils.string(R.string.dialog_reward_btn_continue_text)
        if (enable) {
            ivClose2!!.visibility = View.GONE
            hintNptv?.visibility = View.GONE
            mBtnClose?.visibility = View.VISIBLE
            ivClose?.visibility = View.VISIBLE
        } else {
            ivClose2!!.visibility = View.VISIBLE
            hintNptv?.visibility = View.VISIBLE
            mBtnClose?.visibility = View.GONE
            ivClose?.visibility = View.GONE
        }
    }

    fun setCallback(callback: WatchAdCallback?) {
        mCallback = callback
    }

    interface WatchAdCallback {
        fun watchAd()
    }
}
