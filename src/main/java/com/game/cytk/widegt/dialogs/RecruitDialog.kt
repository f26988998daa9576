/*
 * Shows a non-cancelable dialog with a QR image loaded from assets and two buttons. Close reports
 * onCancel and dismisses. Save reports onOk, makes sure the needed permissions are granted, saves
 * a snapshot of the image view to a file, and on success launches an external app's scanner
 * activity. A permanent permission denial opens a PermissionFailDialog that can send the user to
 * the system permission page. The binding field is set in initView, and the save path reads it
 * later.
 */
package com.game.cytk.widegt.dialogs

import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.game.cytk.databinding.DialogRecruitBinding
import com.game.cytk.listener.DialogOkOrNotListener
import com.game.app.utils.GlideUtils
import com.game.app.utils.ImageUtils
import com.game.app.utils.PermissionUtils
import com.game.app.utils.SafeClickListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.OnPermissionPageCallback
import com.hjq.permissions.XXPermissions
import com.hz.lib.xutil.toast.ToastUtils

/**
 * qrCode is passed to GlideUtils.withAssets as an asset path, and an empty value leaves the image
 * view unloaded.
 */
class RecruitDialog constructor(
    context: AppCompatActivity,
    private val qrCode: String,
    private val listener: DialogOkOrNotListener?,
) : AbstractDialog<DialogRecruitBinding>(context) {
    /**
     * The activity is kept under its own type so it can be handed to PermissionFailDialog and
     * XXPermissions.startPermissionActivity.
     */
    private val hostActivity = context
    private var mPermissionRefuseDialog: PermissionFailDialog? = null
    /**
     * Holds the permission list from the most recent permanent denial.
     */
    private var denyPermissions: List<String> = ArrayList()

    override fun initView(binding: DialogRecruitBinding) {
        // Together these calls mean back presses and outside touches leave the dialog open, so
        // only the close button ends it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // Stored so saveImageFile can reach the image view later, and while it is null the save
        // shows the failure toast.
        this.binding = binding
        if (qrCode.isNotEmpty()) {
            GlideUtils.withAssets(hostActivity, qrCode, binding.ivQrcode)
        }
        binding.iconClose.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(view: View) {
                listener?.onCancel()
                dismiss()
            }
        })
        binding.btnSave.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(view: View) {
                // onOk fires before the permission check, so the listener is told even when
                // permission is refused or saving fails.
                listener?.onOk()
                checkPermission()
            }
        })
    }


    private fun saveImageFile() {
        this.binding?.let {
            // The cache is enabled and then built so drawingCache returns a bitmap of what the
            // view shows right now.
            if (!it.ivQrcode.isDrawingCacheEnabled) {
                it.ivQrcode.isDrawingCacheEnabled = true
            }
            it.ivQrcode.buildDrawingCache()
            val file = ImageUtils.saveBitmap(context, it.ivQrcode.drawingCache)
            // saveBitmap's result counts as failure when null or empty, and only a success goes on
            // to launch the scanner.
            if (!TextUtils.isEmpty(file)) {
                ToastUtils.showToastFiltered("图片保存成功!")
                // 保存成功
                toWeChatScanDirect()
            } else {
                ToastUtils.showToastFiltered("图片保存失败!!!")
            }
        } ?: run {
            ToastUtils.showToastFiltered("图片保存失败!!!")
        }
    }

    private fun checkPermission() {
        val permissions = PermissionUtils.getPermissions(context)
        // When everything is already granted, no request is made and the image is saved at once.
        if (XXPermissions.isGranted(context, *permissions)) {
            saveImageFile()
            return
        }

        XXPermissions.with(context)
            .permission(*permissions)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    saveImageFile()
                }

                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean
                ) {
                    // Only a permanent denial is handled here, and an ordinary denial shows
                    // nothing.
                    if (never) {
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        denyPermissions = permissions
                        mPermissionRefuseDialog =
                            PermissionFailDialog(
                                hostActivity,
                                object :
                                    PermissionFailDialog.PermissionListener {
                                    override fun onCancel() {
                                        mPermissionRefuseDialog!!.dismissDialog()
                                    }

                                    override fun onConfirm() {
                                        // Returning from the settings page with access granted
                                        // only closes the fail dialog and does not retry the save,
                                        // so the user must tap save again.
                                        XXPermissions.startPermissionActivity(
                                            hostActivity,
                                            permissions,
                                            object :
                                                OnPermissionPageCallback {
                                                override fun onGranted() {
                                                    // 这里不需要判断是否有权限就弹框，setting页面授权后会来到这里
                                                    mPermissionRefuseDialog!!.dismissDialog()
                                                }

                                                override fun onDenied() {
                                                }
                                            },
                                        )
                                    }
                                },
                            )
                        mPermissionRefuseDialog!!.showDialog()
                    }
                }

            })
    }


    // 直接打开微信扫一扫
    fun toWeChatScanDirect() {
        try {
            // The explicit component and boolean extra target one specific activity in an external
            // app instead of letting the system choose.
            val intent = Intent()
            intent.setComponent(
                ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI"
                )
            )
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true)
            intent.setFlags(335544320)
            intent.setAction("android.intent.action.VIEW")
            context.startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showToastFiltered("照片保存成功!\n调取微信失败，请手动打开微信扫一扫。")
            e.printStackTrace()
        }
    }

}
