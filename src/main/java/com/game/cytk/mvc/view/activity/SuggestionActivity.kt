/*
 * A feedback screen where the user types a message and an optional contact, then submits both
 * through the presenter and gets a confirmation dialog. A per-day counter in the default prefs
 * store limits submissions: the counter is incremented on each submit, and once it reaches three,
 * the submit button is disabled. The limit is rechecked on every resume and after every submit. A
 * touch outside the focused text field hides the keyboard. A native ad is shown in the ad layout
 * on each resume and destroyed with the screen.
 */
package com.game.cytk.mvc.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.IBinder
import android.text.InputFilter
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.dallanor.common.utils.DateUtils
import com.dallanor.common.utils.EventBusUtils
import com.velraria.core.utils.PrefsStore
import com.evtavio.widget.edittext.emoji.EmojiDisableEditText
import com.game.cytk.R
import com.game.app.utils.SafeClickListener
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.base.mvp.MVPActivityImpl
import com.game.cytk.databinding.ActivitySuggestionBinding
import com.game.cytk.ebus.BackMainMessage
import com.game.cytk.mvc.presenter.SuggestionPresenter
import com.game.cytk.filter.EmojiInputFilter
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.cytk.widegt.dialogs.SuggestionDialog
import com.hz.lib.xutil.toast.ToastUtils

/**
 * 意见反馈
 */
class SuggestionActivity : MVPActivityImpl<ActivitySuggestionBinding, SuggestionPresenter>() {
    companion object{
        /**
         * Key prefix for the counter; today's formatted date is appended, so each new date reads a
         * fresh key whose value starts at 0.
         */
        var TODAY_SUGGESTION_COUNT = "todaySuggestionCount"
    }
    private fun setBtnCancel() {
        val count = PrefsStore.getDefaultInstance().getInt(TODAY_SUGGESTION_COUNT + DateUtils.formatNow(), 0)
        // Example: the third submission stores 3, so the button is disabled and both of its fill
        // colors switch to the cancel color.
        if (count >= 3) {
            binding.btnSubmit.isEnabled = false
            binding.btnSubmit.setFillColor(getColor(R.color.suggestion_submit_btn_cancel_color))
            binding.btnSubmit.setFillSelectColor(getColor(R.color.suggestion_submit_btn_cancel_color))
        }
    }

    override fun onRefreshNetwork() {
        super.onRefreshNetwork()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            // If nothing has focus, a fresh View is used; it is not a text field, so the check
            // returns false and the keyboard stays.
            val v = currentFocus ?: View(this)
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun isShouldHideKeyboard(v: View?, event: MotionEvent?): Boolean {
        if (v != null && event != null && (v is EditText || v is EmojiDisableEditText)) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            val right = left + v.width
            // Compares the touch against the field's window bounds, with edges counted as outside.
            // Example: a field at left 20 and width 300 keeps the keyboard for x=100 but hides it
            // for x=350.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        return false
    }

    override fun initView() {
        super.initView()
        setStatusBarStyle(true, true, Color.parseColor("#00000000"))
        // Replaces any filters set in the layout, leaving only the emoji filter on the message
        // field.
        binding.etText.filters = arrayOf<InputFilter>(EmojiInputFilter())
        initListener()
    }

    private fun loadAd() {
        NativeExpressPrelaodAd.instance.showAd(binding.adLayout, object : NativeExpressPrelaodAd.OnAdShown {
            override fun onShown() {
            }
        })
    }

    private fun initListener() {
        binding.iconBack.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
        binding.iconList.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(view: View?) {
                startActivity(Intent(this@SuggestionActivity, FeedbackListActivity::class.java))
            }
        })
        binding.btnSubmit.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                // Messages shorter than 10 characters are rejected before the counter changes.
                if (binding.etText.text?.length!! < 10) {
                    ToastUtils.showToastFiltered("意见反馈的内容至少要 10 个字哦~")
                    return
                }
                // The counter is incremented before the request is sent, so failed submissions
                // also count toward the daily limit.
                PrefsStore.getDefaultInstance().putInt(TODAY_SUGGESTION_COUNT + DateUtils.formatNow(), PrefsStore.getDefaultInstance().getInt(TODAY_SUGGESTION_COUNT + DateUtils.formatNow(), 0) + 1)
                setBtnCancel()
                // Cleared for each submission so that exactly one of the two callbacks below can
                // show the dialog.
                hasShowDialog = false
                val params = mutableMapOf<String, String>()
                params["content"] = binding.etText.text.toString()
                params["contact"] = binding.etNumber.text.toString()

                // The success and failure callbacks do the same work. The flag lets only the first
                // one to run clear both fields and open the dialog.
                mPresenter!!.submitSuggestion(params, {
                    if (hasShowDialog) {
                        return@submitSuggestion
                    }
                    hasShowDialog = true
                    binding.etText.setText(null)
                    binding.etNumber.setText(null)
                    setDialog()
                }, {
                    if (hasShowDialog) {
                        return@submitSuggestion
                    }
                    hasShowDialog = true
                    binding.etText.setText(null)
                    binding.etNumber.setText(null)
                    setDialog()
                })
            }
        })
    }

    var hasShowDialog = false

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(token: IBinder) {
        // Both fields lose focus, whichever one held it.
        binding.etText.clearFocus()
        binding.etNumber.clearFocus()
        if (token != null) {
            val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }
    override fun isFullScreen(): Boolean {
        return true
    }
    override fun isShowNoNetWork(): Boolean {
        return false
    }

    private fun setDialog() {
        val dialog = SuggestionDialog(this@SuggestionActivity, object : DialogOkOrNotListener {
            override fun onOk() {
                // Confirming posts a message for the main screen, then closes this one. Cancelling
                // does nothing and leaves the screen open.
                EventBusUtils.post(BackMainMessage(1))
                finish()
            }

            override fun onCancel() {

            }

        })
        dialog.show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad that was bound to this layout in loadAd.
        NativeExpressPrelaodAd.instance.destroy(binding.adLayout)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the ad is requested again each time.
        loadAd()
        setBtnCancel()
    }
}
