/*
 * Shows a modal dialog with a title, a tips message and up to two buttons. The constructor dims
 * the background, blocks dismissal by touch or back key, and sets the layout. onCreate binds the
 * views, fills in the text, hides any button whose label is empty and wires up the clicks. Clicks
 * only forward to the optional listener, so closing the dialog is left to the caller.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.example.hz_ad_common.R

class TipsDialog(
    context: Context,
    private val title: String,
    private val tips: String,
    private val leftText: String,
    private val rightText: String
) : Dialog(context, R.style.dialog_style) {

    private var tvTitle: TextView? = null
    private var tvTips: TextView? = null
    private var btnLeft: TextView? = null
    private var btnRight: TextView? = null

    private var clickListener: ClickListener? = null

    init {
        val window = window!!
        window.setDimAmount(0.7f)
        //点击外部不消失
        setCanceledOnTouchOutside(false)
        //不可点击取消
        setCancelable(false)

        // Returning true for the back key consumes it, so back never reaches the dialog's own
        // handling.
        setOnKeyListener { di: DialogInterface, i: Int, key: KeyEvent ->
            return@setOnKeyListener key.keyCode == KeyEvent.KEYCODE_BACK
        }
        setContentView(R.layout.dialog_tips)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // The non-null assertions require that onCreate has already bound the buttons.
        btnLeft!!.setOnClickListener { view: View -> onLeftClick(view) }
        btnRight!!.setOnClickListener { view: View -> onRightClick(view) }
    }

    private fun onLeftClick(view: View) {
        clickListener?.clickLeft()
    }

    /**
     * The listener is read at click time, so it can be set before or after show; null silences
     * both buttons.
     */
    fun setClickListener(listener: ClickListener?) {
        this.clickListener = listener
    }

    private fun onRightClick(view: View) {
        clickListener?.clickRight()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tvTitle = findViewById(R.id.tv_title)
        tvTips = findViewById(R.id.tv_tips)
        btnLeft = findViewById(R.id.btn_left)
        btnRight = findViewById(R.id.btn_right)
        tvTitle?.text = title
        tvTips?.text = tips
        // For example, "" hides the left button, while "Cancel" shows it with that label.
        if (TextUtils.isEmpty(leftText)) {
            btnLeft?.visibility = View.GONE
        } else {
            btnLeft?.visibility = View.VISIBLE
            btnLeft?.text = leftText
        }
        if (TextUtils.isEmpty(rightText)) {
            btnRight?.visibility = View.GONE
        } else {
            btnRight?.visibility = View.VISIBLE
            btnRight?.text = rightText
        }
        initListener()
    }

    interface ClickListener {
        fun clickRight()
        fun clickLeft()
    }
}
