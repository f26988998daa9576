/*
 * Builds the settings screen: a menu list whose entries, grid shape and spacing depend on the app
 * channel, links to the agreement and privacy pages, a back button, and music and sound switches
 * saved to SPUtilsApp. initView calls addListItem first, so the adapter and layout manager exist
 * before any item decoration is added. onResume and refreshData both reload the user info and then
 * show the preloaded native ad. The user-info success callback posts a MineInfoEvent, fills the
 * avatar, name and id views, and caches the avatar and name in QuickManager. List clicks are
 * dispatched by each item's text, so the labels in addListItem and onItemClick must match exactly.
 */
package com.game.cytk.mvc.view.fragment

import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dallanor.common.exception.getLastClickTime
import com.dallanor.common.exception.setLastClickTime
import com.dallanor.common.utils.EventBusUtils
import com.dallanor.common.widegt.NoPaddingTextView
import com.game.app.utils.AppConfig
import com.game.app.utils.AppQueryUtils
import com.game.app.utils.CompanyUtils
import com.game.app.utils.GlideUtils
import com.game.app.utils.IntentUtils
import com.game.app.utils.QuickManager
import com.game.cytk.utils.SPUtilsApp
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.adapter.MyListAdapter
import com.game.cytk.base.mvp.MVPFragmentImp
import com.game.cytk.databinding.FragmentMyBinding
import com.game.cytk.ebus.MineInfoEvent
import com.game.cytk.mvc.presenter.MyPresenter
import com.game.cytk.mvc.view.activity.HomeActivity
import com.game.cytk.net.bean.MyListBean
import com.game.cytk.widegt.dialogs.ConfigInfoDialog

/**
 * 设置
 */
class SettingFragment: MVPFragmentImp<FragmentMyBinding, MyPresenter>() {
    /**
     * Stays null until addListItem builds it from itemList.
     */
    private var myListAdapter: MyListAdapter? = null
    /**
     * Works with tempTime only inside onTitleClick, counting taps that each come within 1000 ms of
     * the previous one.
     */
    private var clickCount = 0 //点击次数
    /**
     * Order matches adapter positions, and onItemClick indexes this list with the clicked
     * position.
     */
    private val itemList = mutableListOf<MyListBean>()
    private var tempTime: Long = 1

    companion object {
        fun newInstance() = SettingFragment()
    }

    override fun initView() {
        super.initView()
        addListItem()
        // The underline is applied only when this channel check returns false.
        if (!AppQueryUtils.isDefaultChannel(act, 4)) {
            if (viewBinding.userAgreementTv is TextView) { // 添加下划线
                // Assigning flags replaces every paint flag, anti-aliasing included, which is why
                // the next line turns anti-aliasing back on.
                viewBinding.userAgreementTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                viewBinding.userAgreementTv.paint.isAntiAlias = true
            }
            if (viewBinding.privacyPolicyTv is TextView) { // 添加下划线
                viewBinding.privacyPolicyTv.paint.flags = Paint.UNDERLINE_TEXT_FLAG
                viewBinding.privacyPolicyTv.paint.isAntiAlias = true
            }
        }
        viewBinding.userAgreementTv.setOnClickListener {
            val tempTime: Long = System.currentTimeMillis()
            // Ignores a tap within 800 ms of the last one recorded on this view, which blocks
            // double opens. Checkable views bypass the delay.
            if (tempTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(tempTime)
                it as NoPaddingTextView
                // The page URL is the configured H5 domain plus a fixed path, with the app name
                // passed as a query parameter.
                IntentUtils.toWebVewPager(act, "用户协议", AppConfig.config.baseDTO.admin_domain_h5+ "/yw/appServiceProtocol.html?name=${getString(R.string.app_name)}")
            }
        }
        viewBinding.privacyPolicyTv.setOnClickListener {
            val tempTime: Long = System.currentTimeMillis()
            if (tempTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(tempTime)
                it as NoPaddingTextView
                IntentUtils.toWebVewPager(act, "隐私政策", AppConfig.config.baseDTO.admin_domain_h5 + "/yw/appPrivacyPolicy.html?company=${CompanyUtils.companyName}")
            }
        }

        viewBinding.iconBack.setOnClickListener {
            val tempTime: Long = System.currentTimeMillis()
            if (tempTime - it.getLastClickTime() > 800 || it is Checkable) {
                it.setLastClickTime(tempTime)
                it as ImageView
                // Closes the host activity, not only this fragment.
                act.finish()
            }
        }
        //显示音效
        viewBinding.musicCheck.isChecked = SPUtilsApp.getBoolean("game_music", true)
        // The listener is attached after the saved state is restored, so setting isChecked above
        // does not write the value back.
        viewBinding.musicCheck.setOnCheckedChangeListener{button, isChecked ->
            saveMusicSetting(button, isChecked)
        }
        viewBinding.soundCheck.isChecked = SPUtilsApp.getBoolean("game_sound", true)
        viewBinding.soundCheck.setOnCheckedChangeListener { button, isChecked ->
            saveSoundSetting(button, isChecked)
        }

        var metaDataString = AppQueryUtils.getMetaDataString(context, "CHANNEL_VALUE")
        // The "default_2" channel uses the 2-column grid from addListItem. Every item after the
        // first row gets a dp_10 top gap. For example, position 1 gives 1/2 = 0 and no gap, while
        // position 2 gives 2/2 = 1 and a gap.
        if (metaDataString.equals("default_2")) {
            viewBinding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View,
                    parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    val position = parent.getChildAdapterPosition(view)
                    if (position / 2 > 0) {
                        outRect.top = resources.getDimensionPixelSize(R.dimen.dp_10) //为view设置顶部间距
                    }
                }
            })
        } else {
            // This spacing matches the 3-column grid. Positions 0 to 2 give 0 and no gap, and
            // position 3 onward gets dp_6 on top.
            if (AppQueryUtils.isDefaultChannel(act, 5)) {
                viewBinding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View,
                        parent: RecyclerView, state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        val position = parent.getChildAdapterPosition(view)
                        if (position / 3 > 0) {
                            outRect.top = resources.getDimensionPixelSize(R.dimen.dp_6) //为view设置顶部间距
                        }
                    }
                })
            }
        }
    }

    /**
     * Does the same reload as onResume, for callers outside the lifecycle.
     */
    fun refreshData() {
        refreshUserInfo()
        loadAd()
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases whatever ad view was placed in adLayout.
        NativeExpressPrelaodAd.instance.destroy(viewBinding.adLayout)
    }

    override fun onResume() {
        super.onResume()
        refreshUserInfo()
        loadAd()
    }

    private fun loadAd() {
        // The shown callback is empty, so nothing else happens once the ad appears.
        NativeExpressPrelaodAd.instance.showAd(viewBinding.adLayout, object : NativeExpressPrelaodAd.OnAdShown{
            override fun onShown() {
            }
        })

    }

    /**
     * Opens ConfigInfoDialog after rapid repeated taps. tempTime starts at 1, so the first tap
     * falls into the reset branch. Each later tap within 1000 ms adds one, so the seventh count
     * arrives on the eighth tap. A slower tap resets the count to 0.
     */
    private fun onTitleClick(v: View) {
        val currentTimeMillis = System.currentTimeMillis()
        if ( currentTimeMillis - tempTime < 1000 || tempTime == 0L) {
            clickCount++ //该点击击次数++

            if (clickCount >= 7) { //点击次数达到阈值时
                context?.let { ConfigInfoDialog(it).show() }
                tempTime = 0
                clickCount = 0
            }
        } else {
            clickCount = 0
            tempTime = 0
        }
        // Always records this tap's time, even right after a reset, so the next tap is measured
        // from it.
        tempTime = System.currentTimeMillis()
    }

    /**
     * 刷新用户信息
     */
    private fun refreshUserInfo() {
        // The first lambda handles a successful fetch and the second handles a failure.
        mPresenter?.getUserInfo({
            EventBusUtils.post(MineInfoEvent(it))
            //刷新头像
            if (!TextUtils.isEmpty(it.avatar)) {
                GlideUtils.with(act, it!!.avatar, viewBinding!!.iconUser, -1, R.mipmap.ic_setting_avatar)
            } else {
                viewBinding!!.iconUser.setImageResource(R.mipmap.ic_setting_avatar)
            }

            //昵称设置前端最长显示10个字符串；不足，正常显示；超过，截取10个字符串+...拼接显示
            var finalUserNickName = it.userName;
            // length counts UTF-16 units. A 12-character name becomes its first 10 characters plus
            // "...", 13 in all.
            if (finalUserNickName.length > 10) {
                finalUserNickName = finalUserNickName.substring(0, 10) + "...";
            }
            viewBinding.tvUserName.text = finalUserNickName
            viewBinding.tvUserId.text = it.userId

            //emit in cache for any to display
            QuickManager.saveAvatar(it.avatar)
            QuickManager.saveUserName(it.userName)
        },{
            // On failure the default avatar is shown and the name and id are cleared, so stale
            // values from an earlier load are removed.
            viewBinding!!.iconUser.setImageResource(R.mipmap.ic_setting_avatar)
            viewBinding!!.tvUserName.text = ""
            viewBinding!!.tvUserId.text = ""
        })

    }

    private fun saveSoundSetting(button: CompoundButton, checked: Boolean) {
        // Uses the same key that initView reads, where a missing value defaults to checked. The
        // button argument is not used.
        SPUtilsApp.putBoolean("game_sound", checked);
    }

    private fun saveMusicSetting(button: CompoundButton, checked: Boolean) {
        // Uses the "game_music" key read in initView, with the same default of true.
        SPUtilsApp.putBoolean("game_music", checked);
    }

    private fun addListItem() {
        // When this flag is set, the recruit entry comes first and shifts every later position by
        // one.
        if (HomeActivity.isRecruitVisible) {
            // 团长招募
            val recruit = MyListBean().apply {
                iconRes = R.mipmap.icon_my_recruit
                text = "团长招募"
            }
            itemList.add(recruit)
        }
        // 常见问题
        itemList.add(MyListBean().apply {
            iconRes = R.mipmap.icon_my_problem
            text = "常见问题"
        })
        // 意见反馈
        itemList.add(MyListBean().apply {
            iconRes = R.mipmap.icon_my_suggestion
            text = "意见反馈"
        })
        // 联系客服
        itemList.add(MyListBean().apply {
            iconRes = R.mipmap.icon_my_customer
            text = "联系客服"
        })
        // Built only after all entries are added, so the adapter starts with the full list.
        myListAdapter = MyListAdapter(itemList)
        viewBinding.rvList.adapter = myListAdapter
        // 问题 建议 客服
        if (AppQueryUtils.isDefaultChannel(act, 5)) {
            viewBinding.rvList.layoutManager = GridLayoutManager(context, 3)
        } else if ("default_2".equals(AppQueryUtils.getMetaDataString(context, "CHANNEL_VALUE"))) {
            viewBinding.rvList.layoutManager = GridLayoutManager(context, 2)
        } else {
            viewBinding.rvList.layoutManager = LinearLayoutManager(context)
        }
        // Forwards to onItemClick, which resolves the item by its position in itemList.
        myListAdapter!!.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Matches on the display label. Any text not listed below does nothing.
        when (itemList[i].text) {
            "团长招募" -> {
                // Starts the activity by its class-name string, so renaming that class would not
                // be caught when compiling.
                startActivity(Intent().setClassName(act, "com.game.cytk.mvc.view.activity.GameRecruitActivity"))
            }
            "常见问题" -> {
                // The FAQ opens as a web page built from the same H5 domain as the agreement
                // links.
                IntentUtils.toWebVewPager(act, getString(R.string.my_problem_text), AppConfig.config.baseDTO.admin_domain_h5 + "/yw/faq.html")

            }
            "意见反馈" -> {
                startActivity(Intent().setClassName(act, "com.game.cytk.mvc.view.activity.SuggestionActivity"));

            }
            "联系客服" -> {
                startActivity(Intent().setClassName(act, "com.game.cytk.mvc.view.activity.CustomerActivity"))

            }
        }
    }


}
