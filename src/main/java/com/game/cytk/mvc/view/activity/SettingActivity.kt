/*
 * Hosts a SettingFragment in fragment_container and turns on the no-network display; when the base
 * class triggers a network refresh, the activity passes it on to the fragment's refreshData.
 */
package com.game.cytk.mvc.view.activity

import com.game.cytk.R
import com.game.cytk.base.mvp.MVActivityImpl
import com.game.cytk.databinding.ActivityMyBinding
import com.game.cytk.mvc.view.fragment.SettingFragment

class SettingActivity : MVActivityImpl<ActivityMyBinding>() {

    var settingFragment: SettingFragment? = null

    override fun onRefreshNetwork() {
        super.onRefreshNetwork()
        // The ?. skips this call if the refresh arrives before initView has created the fragment.
        settingFragment?.refreshData()
    }

    override fun isShowNoNetWork(): Boolean {
        return true
    }

    override fun initView() {
        super.initView()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // 添加 SettingFragment 到页面
        settingFragment = SettingFragment.newInstance()
        transaction.add(R.id.fragment_container, settingFragment!!)
        transaction.commit()
    }

}
