/*
 * Shows a QR code image loaded from a URL and lets the user save it and then open WeChat's
 * scanner. The save button notifies the listener with onOk, then checks the permissions returned
 * by PermissionUtils.getPermissions through XXPermissions. The image view is captured to a file
 * only once those permissions are granted. If the user denies them permanently, a
 * PermissionFailDialog offers the system permission page. The close icon dismisses the dialog and
 * reports onCancel.
 */
package com.game.cytk.widegt.dialogs

import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dallanor.common.widegt.NoPaddingTextView
import com.game.cytk.R
import com.game.cytk.dialog.AdDialog
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.app.utils.GlideUtils
import com.game.app.utils.ImageUtils
import com.game.app.utils.PermissionUtils
import com.game.app.utils.SafeClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.hz.lib.xutil.toast.ToastUtils
import java.util.ArrayList

/**
 * 微信客服
 */
class WXCustomerDialog(
    context: AppCompatActivity,
    private val type: Int,
    private val url: String,
    private val listener: DialogOkOrNotListener?
) : AdDialog(context, 0L) {

    /**
     * Keeps the constructor's activity as an AppCompatActivity, which PermissionFailDialog and
     * XXPermissions.startPermissionActivity are given.
     */
    private val activity: AppCompatActivity
    private var mIconClose: ImageView? = null
    private var mIvQrcode: ImageView? = null
    private var mTvDesc: NoPaddingTextView? = null
    private var mBtnSave: TextView? = null

    private var mPermissionRefuseDialog: PermissionFailDialog? = null
    private var denyPermissions: List<String> = ArrayList()

    init {
        activity = context
        // Outside touches and the back key cannot close the dialog, so it closes only through the
        // close icon or the dismiss calls in code.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    override val layoutId: Int
        get() {
            return R.layout.dialog_wx_customer
        }

    override fun initView() {
        mIconClose = findViewById(R.id.icon_close)
        mIvQrcode = findViewById(R.id.iv_qrcode)
        mTvDesc = findViewById(R.id.tv_desc)
        mBtnSave = findViewById(R.id.btn_save)
        // With an empty url no image is loaded, so a later save captures whatever the view
        // currently shows.
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.with(context, url, mIvQrcode)
        }
        // Only type 0 keeps the dialog open; any other type dismisses it from inside initView.
        if (type == 0) {
            mTvDesc!!.setText("保存图片后，打开微信扫一扫即可加入")
        } else {
            dismiss()
        }
    }

    override fun initListener() {
        mIconClose!!.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
                if (listener != null) {
                    listener.onCancel()
                }
            }
        })

        mBtnSave!!.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                // onOk fires before the permission check, so the listener is told even when
                // permission is refused or saving fails.
                if (listener != null) {
                    listener.onOk()
                }
                checkPermission()
            }
        })
    }

    /**
     * 请求存储权限
     */
    private fun checkPermission() {
        val permissions: Array<String> = PermissionUtils.getPermissions(
            context
        )
        val hasPermission: Boolean = XXPermissions.isGranted(context, *permissions)
        // When every permission is already granted, no request is made and the image is saved at
        // once.
        if (!hasPermission) {
            //没有权限
            XXPermissions.with(context)
                .permission(*permissions)
                .request(object : OnPermissionCallback {
                    // A plain denial (never false) does nothing, so the user can tap save again to
                    // be asked again.
                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        //权限被拒绝
                        if (never) {
                            //拒绝 并勾选不再提示
                            denyPermissions = permissions
                            // A new failure dialog is created on each permanent denial, and the
                            // field keeps the latest one so its callbacks dismiss the right
                            // instance.
                            mPermissionRefuseDialog = PermissionFailDialog(activity,
                                object : PermissionFailDialog.PermissionListener {
                                    override fun onCancel() {
                                        mPermissionRefuseDialog!!.dismissDialog()
                                    }

                                    override fun onConfirm() {
                                        XXPermissions.startPermissionActivity(activity, permissions,
                                            object : OnPermissionPageCallback {
                                                override fun onGranted() {
                                                    mPermissionRefuseDialog!!.dismissDialog()
                                                }

                                                // If the user returns from settings without
                                                // granting, the failure dialog stays open.
                                                override fun onDenied() {
                                                }
                                            })
                                    }
                                })
                            mPermissionRefuseDialog!!.showDialog()
                        }
                    }

                    // The image is saved whatever the value of all is, so a partial grant also
                    // triggers the save.
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        //授权
                        saveImageFile()
                    }
                })
        } else {
            //已经授权
            saveImageFile()
        }
    }

    /**
     * 保存图片
     */
    private fun saveImageFile() {
        // The drawing cache makes buildDrawingCache produce a bitmap of the view as currently
        // rendered, so the saved file is the displayed image at the view's size.
        if (!mIvQrcode!!.isDrawingCacheEnabled) {
            mIvQrcode!!.isDrawingCacheEnabled = true
        }
        mIvQrcode!!.buildDrawingCache()
        val path: String? = ImageUtils.saveBitmap(context, mIvQrcode!!.drawingCache)
        // A null or empty path from saveBitmap counts as failure, and in that case WeChat is not
        // opened.
        if (!TextUtils.isEmpty(path)) {
            ToastUtils.showToastFiltered("图片保存成功!")
            toWeChatScanDirect()
        } else {
            ToastUtils.showToastFiltered("图片保存失败!!!")
        }
    }

    /**
     * 前往微信扫一扫
     */
    fun toWeChatScanDirect() {
        try {
            val intent = Intent()
            // The explicit component targets WeChat's launcher activity, and the extra asks it to
            // open the scanner. FLAG_ACTIVITY_NEW_TASK lets the dialog's context start it.
            intent.component = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK
                    or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.action = Intent.ACTION_VIEW
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception, for example when WeChat is not installed, is shown as a toast saying
            // the photo was saved and that the user should open the scanner by hand.
            ToastUtils.showToastFiltered("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。")
            val text = "" + e
            e.printStackTrace()
        }
    }
}
