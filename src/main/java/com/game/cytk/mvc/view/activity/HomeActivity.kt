package com.game.cytk.mvc.view.activity

import androidx.fragment.app.Fragment
import com.dallanor.common.bean.eventbus.EventBusMessage
import com.game.cytk.R
import com.game.cytk.ad.NativeExpressPrelaodAd
import com.game.cytk.adapter.ViewpagerAdapter
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.appaction.InnerAdTimerManager
import com.game.cytk.base.BaseActivity
import com.game.cytk.databinding.ActivityMainBinding
import com.game.cytk.ebus.BackMainMessage
import com.game.cytk.mvc.view.fragment.HomeFragment
import com.game.cytk.mvc.view.fragment.SettingFragment
import com.game.cytk.mvc.view.fragment.TaskFragment
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.utils.DomainManager
import com.game.cytk.utils.SPUtilsApp as SPUtils

/**
 * 首页: the bottom tabs (home, task, me) over a pager that only pages through the tabs.
 */
class HomeActivity : BaseActivity<ActivityMainBinding>() {
    private val fragments = ArrayList<Fragment>()

    override fun registerEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        isRecruitVisible = SPUtils.getInt(WHITE_FLAG, 0) == 1
        fragments.add(HomeFragment.newInstance())
        fragments.add(TaskFragment.newInstance())
        fragments.add(SettingFragment.newInstance())
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        binding.mainFooter.addItems(R.array.home_tab_names, R.array.home_tab_icons, R.array.home_tab_icons_checked)
        binding.mainFooter.setOnItemChangedListener { index -> binding.viewPager.currentItem = index }
        binding.mainFooter.setCheckedIndex(TAB_HOME)

        // Started here only: nothing else in the app starts them.
        AppConfigHolder.instance.init()
        DomainManager.instance.init()
        NativeExpressPrelaodAd.instance.onCreate(this)
        InnerAdTimerManager.instance.startInnerTimer(this)
    }

    /** Shows the tab at [index] (0 home, 1 task, 2 me). */
    fun switchTab(index: Int) {
        binding.mainFooter.setCheckedIndex(index)
    }

    override fun <T : EventBusMessage<*>> onMessage(t: T) {
        if (t is BackMainMessage) {
            switchTab(t.message)
        }
    }

    override fun onDestroy() {
        InnerAdTimerManager.instance.cancelInTimer()
        super.onDestroy()
    }

    companion object {
        const val TAB_HOME = 0
        const val TAB_TASK = 1
        const val TAB_ME = 2
        private const val WHITE_FLAG = "whiteFlag"

        /** The last home detail read by the home or task tab; its enable and maxGold drive the reward texts. */
        @JvmStatic
        var detailBean: HomeDetailBean? = null

        /** True when the signed-in account is on the white list; the me tab then offers recruiting. */
        @JvmStatic
        var isRecruitVisible: Boolean = false

        /** Keeps the white-list flag the sign-in returns, for this and later launches. */
        @JvmStatic
        fun saveWhiteFlag(whiteFlag: Int) {
            SPUtils.putInt(WHITE_FLAG, whiteFlag)
            isRecruitVisible = whiteFlag == 1
        }
    }
}
