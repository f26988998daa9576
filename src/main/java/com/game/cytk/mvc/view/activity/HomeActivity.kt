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
import com.game.cytk.ebus.BackEvent
import com.game.cytk.ebus.BackMainMessage
import com.game.cytk.mvc.view.fragment.CPLNumFragment
import com.game.cytk.mvc.view.fragment.HomeFragment
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.utils.DomainManager
import com.game.cytk.utils.SPUtilsApp
import com.yw.core.api.HZParameter

/**
 * 首页: the bottom tabs (home, task, me) over a pager that only pages through the tabs.
 */
class HomeActivity : BaseActivity<ActivityMainBinding>() {
    private val fragments = ArrayList<Fragment>()

    /** The tab (TAB_HOME, TAB_TASK, TAB_ME) on each page. */
    private val tabs = ArrayList<Int>()

    override fun registerEventBus(): Boolean = true

    override fun initView() {
        super.initView()
        isRecruitVisible = SPUtilsApp.getInt(WHITE_FLAG, 0) == 1
        val names = resources.getStringArray(R.array.home_tab_names)
        // The task and me tabs are named, like the screens the home opens, by class name: a tab
        // whose fragment is not in the app is left out.
        TAB_FRAGMENTS.forEachIndexed { index, className ->
            val fragment = if (index == TAB_HOME) HomeFragment.newInstance() else try {
                supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
            } catch (e: Exception) {
                null
            }
            if (fragment != null) {
                fragments.add(fragment)
                tabs.add(index)
                binding.mainFooter.addItem(R.drawable.home_tab_icon, R.drawable.home_tab_icon_checked, names[index])
            }
        }
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        binding.mainFooter.setOnItemChangedListener { index -> binding.viewPager.currentItem = index }
        switchTab(TAB_HOME)

        // Started here only: nothing else in the app starts them.
        AppConfigHolder.instance.init()
        DomainManager.instance.init()
        NativeExpressPrelaodAd.instance.onCreate(this)
        InnerAdTimerManager.instance.startInnerTimer(this)
        // A CPL channel package opens on the CPL counter, over the tabs, until its back button.
        if (!HZParameter.cplMark.isNullOrEmpty()) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, CPLNumFragment.newInstance(), CPL_TAG).commit()
        }
    }

    /** Shows the tab [index] (0 home, 1 task, 2 me); a tab that is not in the app is ignored. */
    fun switchTab(index: Int) {
        val page = tabs.indexOf(index)
        if (page >= 0) binding.mainFooter.setCheckedIndex(page)
    }

    override fun <T : EventBusMessage<*>> onMessage(t: T) {
        if (t is BackMainMessage) {
            switchTab(t.message)
        }
        if (t is BackEvent) {
            supportFragmentManager.findFragmentByTag(CPL_TAG)?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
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
        private const val CPL_TAG = "cpl"
        private val TAB_FRAGMENTS = arrayOf(
            "com.game.cytk.mvc.view.fragment.HomeFragment",
            "com.game.cytk.mvc.view.fragment.TaskFragment",
            "com.game.cytk.mvc.view.fragment.SettingFragment"
        )

        /** The last home detail read by the home or task tab; its enable and maxGold drive the reward texts. */
        @JvmStatic
        var detailBean: HomeDetailBean? = null

        /** True when the signed-in account is on the white list; the me tab then offers recruiting. */
        @JvmStatic
        var isRecruitVisible: Boolean = false

        /** Keeps the white-list flag the sign-in returns, for this and later launches. */
        @JvmStatic
        fun saveWhiteFlag(whiteFlag: Int) {
            SPUtilsApp.putInt(WHITE_FLAG, whiteFlag)
            isRecruitVisible = whiteFlag == 1
        }
    }
}
