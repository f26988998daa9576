/*
 * Shows a two-page ViewPager, with an IncomeFragment on page 0 and a GameCashFragment on page 1,
 * which the user switches by swiping or by tapping one of two header texts. The position field
 * holds the current page, and every path that changes it calls updateTab, which restyles both
 * headers and shows only the selected header's underline view. initView must run initViewpager
 * first, because that is where the adapter and all tap and swipe listeners are attached.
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
import com.game.app.utils.SafeClickListener

class GameIncomeActivity : MVActivityImpl<ActivityIncomeBinding>() {
    private val fragments: MutableList<Fragment> = ArrayList()
    private var adapter: ViewpagerAdapter? = null
    /**
     * Index of the selected page, 0 or 1; it starts at 0, so the first page is highlighted when
     * the screen opens.
     */
    private var position: Int = 0

    override fun isShowNoNetWork(): Boolean {
        return true
    }

    override fun onRefreshNetwork() {
        super.onRefreshNetwork()
    }

    /**
     * Needs API 23 because updateTab uses Context.getColor(int), which was added in that level.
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
        // The order of these adds fixes the page indices that the cases in updateTab rely on.
        fragments.add(IncomeFragment.newInstance())
        fragments.add(GameCashFragment.newInstance())
        adapter = ViewpagerAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        updateTab(position)

        // Tapping cashText selects page 0; updateTab already calls setCurrentItem, so the call
        // after it repeats that move.
        binding.cashText.setOnClickListener {
            position = 0
            updateTab(position)
            binding.viewPager.setCurrentItem(position, true)
        }
        binding.incomeText.setOnClickListener {
            position = 1
            updateTab(position)
            binding.viewPager.setCurrentItem(position, true)
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun onPageSelected(position: Int) {
                // The qualified this is needed because the parameter shadows the field; it keeps
                // the field in step after a swipe.
                this@GameIncomeActivity.position = position
                updateTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    @RequiresApi(Build.VERSION_CODES.M)
    private fun updateTab(position: Int) {
        // Any index other than 0 or 1 leaves both headers as they were.
        when (position) {
            0 -> {
                binding.viewPager.setCurrentItem(position, true)
                binding.cashText.setTextColor(getColor(R.color.viewpager_select_color))
                // Bold is applied both through the paint and through the typeface, and the other
                // branch undoes both.
                binding.cashText.paint.setFakeBoldText(true)
                binding.cashText.setTypeface(null, Typeface.BOLD)
                binding.splitCash.visibility = View.VISIBLE
                binding.incomeText.setTextColor(getColor(R.color.viewpager_unselect_color))
                binding.incomeText.paint.setFakeBoldText(false)
                binding.incomeText.setTypeface(null, Typeface.NORMAL)
                binding.splitIncome.visibility = View.GONE
            }
            1 -> {
                binding.viewPager.setCurrentItem(position, true)
                binding.cashText.setTextColor(getColor(R.color.viewpager_unselect_color))
                binding.cashText.paint.setFakeBoldText(false)
                binding.cashText.setTypeface(null, Typeface.NORMAL)
                binding.splitCash.visibility = View.GONE
                binding.incomeText.setTextColor(getColor(R.color.viewpager_select_color))
                binding.incomeText.paint.setFakeBoldText(true)
                binding.incomeText.setTypeface(null, Typeface.BOLD)
                binding.splitIncome.visibility = View.VISIBLE
            }
            else -> {
            }
        }


    }

    private fun initListener() {
        binding.iconBack.setOnClickListener(object: SafeClickListener() {
            override fun onSingleClick(v: View) {
                // The back icon takes the same path as the system back button.
                onBackPressed()
            }
        })
    }
}
