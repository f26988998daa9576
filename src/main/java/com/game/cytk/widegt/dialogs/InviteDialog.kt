/*
 * Shows an invite dialog that lists share targets in a horizontal row; tapping one fetches share
 * config from a presenter, then shares a web link, copies it, or opens a QR code screen. Each
 * constructor stores the activity, one presenter and the QR flag, and sets type to pick that
 * presenter. initView stores the binding, fills the list through addItem, wires the cancel button
 * and loads an ad into adLayout, and dismiss destroys that ad. On a tap, the presenter's success
 * callback builds the link from the config's shareUrl plus HZParameter.token and acts on the
 * tapped item's icon resource.
 */
package com.game.cytk.widegt.dialogs

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.adapter.InviteAdapter
import com.game.cytk.databinding.DialogInviteBinding
import com.game.cytk.mvc.presenter.HomePresenterNew
import com.game.cytk.mvc.presenter.MyPresenter
import com.game.cytk.mvc.presenter.SharedPresenter
import com.game.cytk.mvc.presenter.TaskPresenter
import com.game.cytk.mvc.view.activity.InviteQrcodeActivity
import com.game.cytk.net.bean.InviteBean
import com.game.cytk.net.bean.ShareConfigBean
import com.game.cytk.share.ShareUtils
import com.game.cytk.model.SummaryRecord
import com.game.app.utils.SafeClickListener
import com.game.app.utils.QuickManager
import com.game.app.utils.ResUtils
import com.hz.lib.xutil.toast.ToastUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yw.core.api.HZParameter

/**
 * AbstractDialog gets the activity as its context; the layout arrives as DialogInviteBinding in
 * initView.
 */
class InviteDialog : AbstractDialog<DialogInviteBinding> {

    /**
     * Set in addItem and built on the same lists instance, so adapter positions match lists
     * indexes.
     */
    private var adapter: InviteAdapter? = null
    /**
     * When true, addItem inserts a QR code item before the copy item, giving four items instead of
     * three.
     */
    private var showQrcode = false

    // Selects the presenter that loads the share config: 1 my, 2 shared, 3 home, 4 task
    private var type = 0

    private var myPresenter: MyPresenter? = null
    /**
     * Each presenter is set by at most one constructor, and a tap acts only when type matches and
     * that presenter is non-null.
     */
    private var taskPresenter: TaskPresenter? = null

    private var homePresenterNew: HomePresenterNew? = null
    private var sPresenter: SharedPresenter? = null
    /**
     * Assigned in every constructor, so it is ready before initView; it hosts the share call and
     * starts the QR code activity.
     */
    private lateinit var activity: Activity
    /**
     * Null until initView runs; dismiss checks it before destroying the ad.
     */
    private var dialogBinding: DialogInviteBinding? = null

    /**
     * Reset to an empty bean on each tap, then replaced by the fetched config when the request
     * succeeds.
     */
    private var shareConfig: ShareConfigBean? = null
    /**
     * Item order here decides what each click position means, because the click handler reads
     * lists[position].iconRes.
     */
    private val lists: MutableList<InviteBean> = ArrayList()

    /**
     * Sets type 3, so taps load config from the home presenter; if that presenter is null, taps do
     * nothing.
     */
    constructor(context: Activity, presenterNew: HomePresenterNew?, showQrcode: Boolean) : super(context) {
        this.activity = context
        this.homePresenterNew = presenterNew
        this.showQrcode = showQrcode
        this.type = 3
    }

    /**
     * Sets type 2, so taps load config from the shared presenter.
     */
    constructor(
        context: Activity,
        presenter: SharedPresenter?,
        showQrcode: Boolean
    ) : super(context) {
        this.activity = context
        this.sPresenter = presenter
        this.showQrcode = showQrcode
        this.type = 2
    }

    /**
     * Sets type 4, so taps load config from the task presenter.
     */
    constructor(
        context: Activity,
        taskPresenter: TaskPresenter?,
        showQrcode: Boolean
    ) : super(context) {
        this.activity = context
        this.taskPresenter = taskPresenter
        this.showQrcode = showQrcode
        this.type = 4
    }

    /**
     * Shows the preloaded native express ad inside layout with an empty shown callback; dismiss
     * later destroys the ad on this same layout.
     */
    private fun loadAd(layout: FrameLayout) {
        NativeExpressPrelaodAd.instance.showAd(layout, object : NativeExpressPrelaodAd.OnAdShown {
            override fun onShown() {}
        })
    }

    /**
     * Shares only if title, iconPath, desc and shareUrl are all non-empty; if any one is empty it
     * returns without sharing or telling the user. The values go into SummaryRecord as the code
     * maps them: title to url, iconPath to code, desc to author, shareUrl to title.
     */
    private fun setShare(
        media: SHARE_MEDIA,
        title: String,
        iconPath: String,
        desc: String,
        shareUrl: String
    ) {
        val weituoModel = SummaryRecord()
        if (!TextUtils.isEmpty(title)) {
            weituoModel.url = title
            if (!TextUtils.isEmpty(iconPath)) {
                weituoModel.code = iconPath
                if (!TextUtils.isEmpty(desc)) {
                    weituoModel.author = desc
                    if (!TextUtils.isEmpty(shareUrl)) {
                        weituoModel.title = shareUrl
                        val type = if (media == null) SHARE_MEDIA.WEIXIN else media
                        // Hands the filled record and the chosen platform to ShareUtils.shareWeb
                        // with a listener for start, result, error and cancel.
                        ShareUtils.shareWeb(
                            activity,
                            media,
                            weituoModel,
                            object : UMShareListener {
                                override fun onStart(share_media: SHARE_MEDIA) {
                                    val message = "onStart ===>$share_media"
                                }

                                override fun onResult(share_media: SHARE_MEDIA) {
                                    val message = "onResult ===>$share_media"
                                }

                                override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
                                    val message = "onError ===>" + share_media + ", error:" + throwable.message
                                }

                                override fun onCancel(share_media: SHARE_MEDIA) {
                                    val message = "onCancel ===>$share_media"
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Copies desc and webUrl joined by one space, or webUrl alone when desc is empty; for example,
     * desc "Join me" and webUrl "U" give "Join me U".
     */
    private fun setCopyShareData(desc: String, webUrl: String) {
        try {
            // A null system service becomes an exception, so the catch below handles it like any
            // other failure.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE)
                ?: throw NullPointerException("null cannot be cast to non-null type android.content.ClipboardManager")
            val myClip = ClipData.newPlainText(
                "text",
                if (!TextUtils.isEmpty(desc)) "$desc $webUrl" else webUrl
            )
            (clipboard as ClipboardManager).setPrimaryClip(myClip)
            // The toast appears only after setPrimaryClip returns; any exception skips it and is
            // swallowed, so a failed copy gives the user no message.
            ToastUtils.showToast("复制成功，快去分享给好友吧", 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Builds the item list, sets up a horizontal RecyclerView and installs the click handler that
     * drives every share action.
     */
    private fun addItem(rvList: RecyclerView) {
        var bean = InviteBean()
        bean.iconRes = R.mipmap.icon_invite_wx
        bean.name = ResUtils.string(R.string.dialog_invite_item_one_text)
        lists.add(bean)
        bean = InviteBean()
        bean.iconRes = R.mipmap.icon_invite_friend
        bean.name = ResUtils.string(R.string.dialog_invite_item_two_text)
        lists.add(bean)
        // Inserted before the copy item so copy stays last: with showQrcode the positions are 0
        // wx, 1 friend, 2 qrcode, 3 copy; without it copy is at 2.
        if (showQrcode) {
            bean = InviteBean()
            bean.iconRes = R.mipmap.icon_invite_qrcode
            bean.name = ResUtils.string(R.string.dialog_invite_item_qrcode_text)
            lists.add(bean)
        }
        bean = InviteBean()
        bean.iconRes = R.mipmap.icon_invite_copy
        bean.name = ResUtils.string(R.string.dialog_invite_item_last_text)
        lists.add(bean)
        val manager = LinearLayoutManager(context)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        rvList.layoutManager = manager
        adapter = InviteAdapter(lists)
        rvList.adapter = adapter
        // Each tap sends a fresh getShareMsg request and caches nothing between taps; position is
        // captured here and read only when the response arrives.
        adapter!!.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            shareConfig = ShareConfigBean()
            // Each branch needs both the matching type and a non-null presenter; if none match,
            // the tap does nothing.
            if (myPresenter != null && type == 1) {
                // The first lambda receives the ShareConfigBean on success; the trailing lambda
                // runs on failure and shows a short retry toast.
                myPresenter!!.getShareMsg({ data ->
                    shareConfig = data
                    // With an empty shareUrl the callback stops, and no share, copy or toast
                    // follows.
                    if (TextUtils.isEmpty(data.shareUrl)) {
                        return@getShareMsg
                    }
                    // Appends the token as a tkn parameter; for shareUrl "S?id=1" and token "abc"
                    // the link becomes "S?id=1&tkn=abc".
                    val webUrls = """${data.shareUrl}&tkn=${HZParameter.token}"""
                    val webUrl = webUrls
                    val message = "invoke: $webUrls"
                    // Acts on the icon resource rather than the raw position, so the same case
                    // works whether or not the QR item shifts the copy item.
                    when (lists[position].iconRes) {
                        // Share cases leave the dialog open; only the copy and QR code cases
                        // dismiss it.
                        R.mipmap.icon_invite_wx -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_friend -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_qq -> {
                            setShare(
                                SHARE_MEDIA.QQ,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_space -> {
                            setShare(
                                SHARE_MEDIA.QZONE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        // Copies desc plus the link, then closes the dialog, which also destroys
                        // the ad.
                        R.mipmap.icon_invite_copy -> {
                            setCopyShareData(data.desc, webUrl)
                            dismiss()
                        }
                        // Copies the bare link, without desc, through QuickManager, then opens
                        // InviteQrcodeActivity and closes the dialog.
                        R.mipmap.icon_invite_qrcode -> {
                            QuickManager.copyText(webUrl)
                            activity.startActivity(Intent(activity, InviteQrcodeActivity::class.java))
                            dismiss()
                        }
                        else -> {}
                    }
                }) { ToastUtils.showToast("分享失败，请稍后重试", 0) }
            } else if (type == 2 && sPresenter != null) {
                // Same flow as the type 1 branch, with the config coming from the shared
                // presenter.
                sPresenter!!.getShareMsg({ data ->
                    shareConfig = data
                    if (TextUtils.isEmpty(data.shareUrl)) {
                        return@getShareMsg
                    }
                    val webUrls = """${data.shareUrl}&tkn=${HZParameter.token}"""
                    val webUrl = webUrls
                    val message = "invoke: $webUrls"
                    when (lists[position].iconRes) {
                        R.mipmap.icon_invite_wx -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_friend -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_qq -> {
                            setShare(
                                SHARE_MEDIA.QQ,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_space -> {
                            setShare(
                                SHARE_MEDIA.QZONE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_copy -> {
                            setCopyShareData(data.desc, webUrl)
                            dismiss()
                        }
                        R.mipmap.icon_invite_qrcode -> {
                            QuickManager.copyText(webUrl)
                            activity.startActivity(Intent(activity, InviteQrcodeActivity::class.java))
                            dismiss()
                        }
                        else -> {}
                    }
                }) { ToastUtils.showToast("分享失败，请稍后重试", 0) }
            } else if (type == 3 && homePresenterNew != null) {
                // Same flow as the other branches, with the config coming from the home presenter.
                homePresenterNew!!.getShareMsg({ data ->
                    shareConfig = data
                    if (TextUtils.isEmpty(data.shareUrl)) {
                        return@getShareMsg
                    }
                    val webUrls = """${data.shareUrl}&tkn=${HZParameter.token}"""
                    val webUrl = webUrls
                    val message = "invoke: $webUrls"
                    when (lists[position].iconRes) {
                        R.mipmap.icon_invite_wx -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_friend -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_qq -> {
                            setShare(
                                SHARE_MEDIA.QQ,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_space -> {
                            setShare(
                                SHARE_MEDIA.QZONE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_copy -> {
                            setCopyShareData(data.desc, webUrl)
                            dismiss()
                        }
                        R.mipmap.icon_invite_qrcode -> {
                            QuickManager.copyText(webUrl)
                            activity.startActivity(Intent(activity, InviteQrcodeActivity::class.java))
                            dismiss()
                        }
                        else -> {}
                    }
                }) { ToastUtils.showToast("分享失败，请稍后重试", 0) }
            } else if (type == 4 && taskPresenter != null) {
                // Same flow as the other branches, with the config coming from the task presenter.
                taskPresenter!!.getShareMsg({ data ->
                    shareConfig = data
                    if (TextUtils.isEmpty(data.shareUrl)) {
                        return@getShareMsg
                    }
                    val webUrls = """${data.shareUrl}&tkn=${HZParameter.token}"""
                    val webUrl = webUrls
                    val message = "invoke: $webUrls"
                    when (lists[position].iconRes) {
                        R.mipmap.icon_invite_wx -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_friend -> {
                            setShare(
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_qq -> {
                            setShare(
                                SHARE_MEDIA.QQ,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_space -> {
                            setShare(
                                SHARE_MEDIA.QZONE,
                                data.title,
                                data.iconPath,
                                data.desc,
                                webUrl
                            )
                        }
                        R.mipmap.icon_invite_copy -> {
                            setCopyShareData(data.desc, webUrl)
                            dismiss()
                        }
                        R.mipmap.icon_invite_qrcode -> {
                            QuickManager.copyText(webUrl)
                            activity.startActivity(Intent(activity, InviteQrcodeActivity::class.java))
                            dismiss()
                        }
                        else -> {}
                    }
                }) { ToastUtils.showToast("分享失败，请稍后重试", 0) }
            }
        })
    }

    /**
     * Calls super.dismiss first, then destroys the ad only if initView has stored the binding; a
     * dismiss before initView skips the ad cleanup.
     */
    override fun dismiss() {
        super.dismiss()
        if (dialogBinding != null) {
            NativeExpressPrelaodAd.instance.destroy(dialogBinding!!.adLayout)
        }

    }

    override fun initView(binding: DialogInviteBinding) {
        // Stored before anything else so that dismiss, which the cancel button and the copy and QR
        // code items call, can reach adLayout.
        this.dialogBinding = binding
        val mBinding = binding
        val rvList = mBinding.rvList
        // Fills lists and attaches the adapter and click handler; it appends to lists, so the item
        // count depends on it running once per dialog.
        addItem(rvList)
        // The click goes to onSingleClick, which closes the dialog through the overridden dismiss
        // so the ad is destroyed too.
        mBinding.btnCancel.setOnClickListener(object : SafeClickListener() {
            override fun onSingleClick(v: View) {
                this@InviteDialog.dismiss()
            }
        })
        // The ad loads last, after the list and cancel button are set up.
        loadAd(binding.adLayout)
    }

}
