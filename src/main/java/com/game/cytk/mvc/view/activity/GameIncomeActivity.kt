/*
 * Hosts a two-page ViewPager and keeps a pair of text tabs in step with it. initView builds the
 * pages first, then wires the back button. The position field holds the current index. Tab clicks
 * and the pager's page-selected callback both write it, and each write is followed by updateTab,
 * which restyles both tabs and moves the pager to that index. Page 0 holds an IncomeFragment and
 * is tied to tvCash and lineCash. Page 1 holds a GameCashFragment and is tied to tvIncome and
 * lineIncome.
 */
package com.game.cytk.mvc.view.activity

import android.graphics.Typeface
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.game.cytk.R
import com.game.cytk.adapter.ViewpagerAdapter
import com.game.cytk.base.mvp.MVActivityImpl
import com.game.cytk.databinding.ActivityIncomeBinding
import com.game.cytk.mvc.view.fragment.GameCashFragment
import com.game.cytk.mvc.view.fragment.IncomeFragment
import com.game.app.utils.SingleClickListener

class GameIncomeActivity : MVActivityImpl<ActivityIncomeBinding>() {
    /**
     * The order pages are added here fixes which index each tab maps to.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    private var adapter: ViewpagerAdapter? = null
    /**
     * Current page index, 0 or 1; it starts at 0, so the first updateTab call styles tvCash as
     * selected.
     */
    private var position: Int = 0

    override fun isShowNoNetWork(): Boolean {
        return true
    }

    override fun onRefreshNetwork() {
        super.onRefreshNetwork()
    }

    /**
     * The API level M requirement follows from Context.getColor(int), which updateTab calls.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView() {
        super.initView()
        initViewpager()
        initListener()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun initViewpager() {
        fragments.add(IncomeFragment.newInstance())
        fragments.add(GameCashFragment.newInstance())
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        binding.viewpager.adapter = adapter
        // Styles the tabs for the starting index before any page change is reported.
        updateTab(position)

        binding.tvCash.setOnClickListener {
            position = 0
            updateTab(position)
            binding.viewpager.setCurrentItem(position, true)
        }
        binding.tvIncome.setOnClickListener {
            position = 1
            updateTab(position)
            binding.viewpager.setCurrentItem(position, true)
        }
        // Swipes change the page without a tab click, so this listener keeps the tab styling in
        // step with them.
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onPageSelected(position: Int) {
                // Qualified so the field is written, since the parameter of the same name shadows
                // it.
                this@GameIncomeActivity.position = position
                updateTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateTab(position: Int) {
        // Indices other than 0 and 1 change nothing; for example, updateTab(2) leaves both tabs as
        // they were.
        when (position) {
            0 -> {
                // Also moves the pager, so every caller that restyles the tabs sets the page too,
                // with a smooth scroll.
                binding.viewpager.setCurrentItem(position, true)
                binding.tvCash.setTextColor(getColor(R.color.viewpager_select_color))
                // The selected tab gets both fake-bold paint and a bold typeface, and the other
                // tab gets both reset, so only one tab looks selected.
                binding.tvCash.paint.setFakeBoldText(true)
                binding.tvCash.setTypeface(null, Typeface.BOLD)
                binding.lineCash.visibility = View.VISIBLE
                binding.tvIncome.setTextColor(getColor(R.color.viewpager_unselect_color))
                binding.tvIncome.paint.setFakeBoldText(false)
                binding.tvIncome.setTypeface(null, Typeface.NORMAL)
                binding.lineIncome.visibility = View.GONE
            }
            1 -> {
                binding.viewpager.setCurrentItem(position, true)
                binding.tvCash.setTextColor(getColor(R.color.viewpager_unselect_color))
                binding.tvCash.paint.setFakeBoldText(false)
                binding.tvCash.setTypeface(null, Typeface.NORMAL)
                binding.lineCash.visibility = View.GONE
                binding.tvIncome.setTextColor(getColor(R.color.viewpager_select_color))
                binding.tvIncome.paint.setFakeBoldText(true)
                binding.tvIncome.setTypeface(null, Typeface.BOLD)
                binding.lineIncome.visibility = View.VISIBLE
            }
            else -> {
            }
        }


    }

    private fun initListener() {
        // The back button's handler runs through SingleClickListener's onSingleClick rather than a
        // plain click callback.
        binding.backButton.setOnClickListener(object: SingleClickListener() {
            override fun onSingleClick(v: View) {
                onBackPressed()
            }
        })
    }
}
