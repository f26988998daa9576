/*
 * Shows a daily task list and a list of partner apps, and runs reward and full-screen ad videos
 * from task buttons and three box views. Task progress comes from counters kept in SpUtils and
 * DailyPrefs. initTaskList builds seven rows, updateTaskStatus re-syncs them whenever the fragment
 * becomes visible, and each ad-close callback updates its row and may start a per-row cooldown.
 * Cooldowns are CountDownHelper instances kept in mTaskMaps by row title, so updateCooldownViews
 * can redraw them after a rebind and onDestroyView can cancel them. Cooldown and stop intervals
 * are read from dynamic config strings that hold either one number or a comma-separated range.
 */
package com.game.cytk.mvc.view.fragment

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallanor.common.utils.FileUtils
import com.dallanor.common.utils.JsonUtils
import com.dallanor.common.utils.MainThreadUtils
import com.dallanor.common.utils.CountDownHelper
import com.hz.lib.xutil.data.SpUtils
import com.dallanor.common.widegt.ToastUtils
import com.game.cytk.R
import com.game.cytk.adapter.TaskAdapter
import com.game.cytk.adapter.TaskAppAdapter
import com.game.cytk.appaction.AppConfigHolder
import com.game.cytk.base.BaseActivity
import com.game.cytk.base.mvp.MVPFragmentImp
import com.game.cytk.databinding.FragmentTaskBinding
import com.game.cytk.mvc.contract.TaskContract
import com.game.cytk.mvc.presenter.TaskPresenter
import com.game.cytk.mvc.view.activity.HomeActivity
import com.game.cytk.net.bean.HomeDetailBean
import com.game.cytk.net.bean.HomeRewardBean
import com.game.cytk.net.bean.TaskAppBean
import com.game.cytk.net.bean.TaskBean
import com.game.app.utils.AppConfig
import com.game.app.utils.NetworkUtils
import com.game.app.utils.QuickManager
import com.game.cytk.widegt.DragTouchHelper
import com.game.cytk.widegt.WindowUtils
import com.game.cytk.widegt.dialogs.AppDownloadDialog
import com.game.cytk.widegt.dialogs.AppRewardDialog
import com.game.cytk.widegt.dialogs.NoNetworkDialog
import com.hz.lib.xutil.data.DailyPrefs
import com.synolia.sdk.bean.YWAdInfo
import sj.mblog.Logger
import java.util.Random

class TaskFragment : MVPFragmentImp<FragmentTaskBinding, TaskPresenter>(), TaskContract.View {
    /**
     * A single 8-second helper that startCountDown reuses. It is cancelled when the ad loads, is
     * shown, or fails with WATCH_VIDEO_LOAD_FAIL, and its callbacks do nothing.
     */
    private var countDownHelper: CountDownHelper? = null
    private lateinit var adapter: TaskAdapter
    private lateinit var appAdapter: TaskAppAdapter
    /**
     * Rows built by initTaskList in a fixed order, with type codes 1 to 7. Adapter positions index
     * straight into this list, so click handlers and countdowns use the same position for both.
     */
    private val list: MutableList<TaskBean> = ArrayList()
    private val appList: MutableList<TaskAppBean.ListDTO> = ArrayList()
    private var downloadDialog: AppDownloadDialog? = null
    /**
     * Running per-row cooldowns keyed by task title. An entry is added in startItemCountDown and
     * removed in its onComplete, and two rows with the same title would share one key.
     */
    private val mTaskMaps = HashMap<String, CountDownHelper>()

    /**
     * Reset to 0 at the start of each watch call, raised by logTaskEvent to the largest value it
     * reads, and sent to homeReward when the video closes.
     */
    private var rewardVerifyCount = 0
    /**
     * Set to false by updateBoxStatus while the type-2 row cools down. Only the rlBox listener
     * checks it; iconBox and btnBox ignore it.
     */
    var isClickable = true

    /**
     * On becoming visible, the enable flag is taken from HomeActivity.detailBean (1 if absent)
     * before the rows are re-synced. The list is built only when it is empty, so on the first show
     * updateTaskStatus walks an empty list and initTaskList then fills it.
     */
    override fun onChangeVisible(newState: Boolean) {
        super.onChangeVisible(newState)
        if (newState) {
            isRewardEnable = HomeActivity.detailBean?.enable ?: 1
            refreshAppList()
            adapter.notifyDataSetChanged()
            updateTaskStatus()
            if (list.isEmpty()) {
                initTaskList()
            }
        }
    }

    /**
     * Hides the loading view and shows the gold dialog only when bean is non-null. It then
     * re-syncs every row, because a claim for types 3 to 7 is reflected only through
     * updateTaskStatus; their watchVideo callbacks are empty.
     */
    override fun rewardSuccess(bean: HomeRewardBean?) {
        if (act is BaseActivity<*>) {
            (act as BaseActivity<*>).hideLoading()
        }
        Logger.d(
            "dbmian rewardSuccess",
            JsonUtils.toJson(
                bean
            )
        )

        if (bean != null) {
            AppRewardDialog(act, bean.gold, RewardSuccessDialogListener()).show()
        }
        getData()
        updateTaskStatus()
    }

    /**
     * Hides the loading view and shows the server message. Row state is left unchanged.
     */
    override fun rewardFail(msg: String?) {
        if (act is BaseActivity<*>) {
            (act as BaseActivity<*>).hideLoading()
        }
        ToastUtils.showToast(msg)
        getData()
    }

    /**
     * Stores the enable flag only for a non-null bean, but assigns detailBean even when it is
     * null. With a null bean, onChangeVisible later falls back to 1.
     */
    override fun detailSuccess(bean: HomeDetailBean?) {
        Logger.d("dbmian detailSuccess", JsonUtils.toJson(bean))
        if (bean != null) {
            isRewardEnable = bean.enable
        }
        HomeActivity.detailBean = bean

    }

    override fun detailFail(msg: String?) {
        ToastUtils.showToast(msg)
    }

    companion object {
        var currentCoolTime: Long = 0

        fun newInstance(): TaskFragment {
            return TaskFragment()
        }
    }

    /**
     * A value of 1 lets task types 1 and 3 to 7 start a video; any other value shows the
     * daily-limit toast instead. Type 2 and the box views do not check it.
     */
    private var isRewardEnable = 1

    override fun initView() {
        super.initView()
        // Seeds the stop-interval counter only when it is absent (-1), so recreating the view does
        // not restart a countdown already in progress. startItemCountDown decrements this counter
        // on each cooldown.
        if (DailyPrefs.getInt(
                "reward_video_stop_interval_num",
                -1
            ) == -1
        ) {
            DailyPrefs.putInt(
                "reward_video_stop_interval_num",
                getRewardStopInterval()
            )
        }
        viewBinding.rvTask.setItemViewCacheSize(10)
        adapter = TaskAdapter(list)
        viewBinding.rvTask.setLayoutManager(LinearLayoutManager(context))
        viewBinding.rvTask.setAdapter(adapter)

        adapter.addChildClickViewIds(R.id.btn)
        // Dispatches on the row's type code. Clicks on any view other than R.id.btn are ignored.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn) {
                when (list.get(position).type) {
                    1 -> {
                        // 看广告赚金币
                        if (isRewardEnable != 1) {
                            ToastUtils.showToast("今日观看视频已达上限，请明日再来")
                            return@setOnItemChildClickListener
                        }

                        // After the video closes, the row re-reads today_reward_video_num and is
                        // marked 1 once it reaches maxProgress. For example, with max 40 and a
                        // counter of 40 the status becomes 1 and no cooldown starts.
                        watchVideo("") {
                            list[position].currentProgress = SpUtils.getInt("today_reward_video_num", 0)
                            list[position].status =
                                if (list[position].currentProgress >= list[position].maxProgress) 1 else 0
                            adapter.notifyItemChanged(position)

                            // The 150 ms delay lets notifyItemChanged rebind the row first;
                            // otherwise the rebind would overwrite the countdown text that
                            // startItemCountDown writes into the button. Status is re-checked
                            // inside the delayed block.
                            MainThreadUtils.runOnMainThreadDelayed({
                                if (list[position].status == 0) {
                                    startItemCountDown(position)
                                }
                            }, 150)
                        }
                    }

                    2 -> {
                        // Box row: progress is counted in onFullVideoTaskClose whether or not a
                        // reward is granted.
                        watchFullVideo("") { onFullVideoTaskClose(position) }
                    }

                    3 -> {
                        // 飞翔红包5个
                        if (isRewardEnable != 1) {
                            ToastUtils.showToast("今日观看视频已达上限，请明日再来")
                            return@setOnItemChildClickListener
                        }
                        // For types 3 to 7, status 0 sends the user to tab 0 to make progress.
                        // Status 3 with its flag unset plays a video and passes the flag name as
                        // the homeReward name. Any other status does nothing.
                        if (list[position].status == 0) {
                            goToHomeTab()
                        } else if (list[position].status == 3) {
                            if (!SpUtils.getBoolean(
                                    "TODAY_move_red_bag_count_5",
                                    false
                                )
                            ) {
                                watchVideo("", "TODAY_move_red_bag_count_5") {

                                }
                            }
                        }
                    }

                    4 -> {
                        // 飞翔红包10个
                        if (isRewardEnable != 1) {
                            ToastUtils.showToast("今日观看视频已达上限，请明日再来")
                            return@setOnItemChildClickListener
                        }
                        if (list[position].status == 0) {
                            goToHomeTab()
                        } else if (list[position].status == 3) {
                            if (!SpUtils.getBoolean(
                                    "TODAY_move_red_bag_count_10",
                                    false
                                )
                            ) {
                                watchVideo("", "TODAY_move_red_bag_count_10") {

                                }

                            }
                        }
                    }

                    5 -> {
                        // 每日答题3题
                        if (isRewardEnable != 1) {
                            ToastUtils.showToast("今日观看视频已达上限，请明日再来")
                            return@setOnItemChildClickListener
                        }
                        if (list[position].status == 0) {
                            goToHomeTab()
                        } else if (list[position].status == 3) {
                            if (!SpUtils.getBoolean(
                                    "today_answer_count_3",
                                    false
                                )
                            ) {
                                watchVideo("", "today_answer_count_3") {

                                }
                            }
                        }
                    }

                    6 -> {
                        // 每日答题6题
                        if (isRewardEnable != 1) {
                            ToastUtils.showToast("今日观看视频已达上限，请明日再来")
                            return@setOnItemChildClickListener
                        }
                        if (list[position].status == 0) {
                            goToHomeTab()
                        } else if (list[position].status == 3) {
                            if (!SpUtils.getBoolean(
                                    "today_answer_count_6",
                                    false
                                )
                            ) {
                                watchVideo("", "today_answer_count_6") {

                                }
                            }
                        }
                    }

                    7 -> {
                        // 每日答题10题
                        if (isRewardEnable != 1) {
                            ToastUtils.showToast("今日观看视频已达上限，请明日再来")
                            return@setOnItemChildClickListener
                        }
                        if (list[position].status == 0) {
                            goToHomeTab()
                        } else if (list[position].status == 3) {
                            if (!SpUtils.getBoolean(
                                    "today_answer_count_10",
                                    false
                                )
                            ) {
                                watchVideo("", "today_answer_count_10") {

                                }
                            }
                        }
                    }
                }
                val updateList = "updateList: " + list.get(position).toString()
            }
        }

        initListener()

        // The partner-app list sits in rlApp, which refreshAppList shows or hides.
        appAdapter = TaskAppAdapter(appList)
        viewBinding.rvApp.setLayoutManager(LinearLayoutManager(act))
        viewBinding.rvApp.setAdapter(appAdapter)
        appAdapter.addChildClickViewIds(R.id.btn_app)
        appAdapter.setOnItemChildClickListener { adapter, view, position ->
            //点击按钮后，判断按钮的状态
            if (view.id == R.id.btn_app) {
                // Status 0 opens the download dialog and status 1 claims a reward. Other values do
                // nothing.
                val status = appList[position].status
                if (status == 0) {
                    // 下载
                    downloadDialog = AppDownloadDialog(act, appList[position])
                    downloadDialog?.show()
                } else if (status == 1) {
                    // 领取
                    if (act is BaseActivity<*>) {
                        (act as BaseActivity<*>).showLoading("获取奖励中...", 300)
                    }

                    // Both outcomes hide the loading view, refresh the app list and call getData.
                    // Only success shows the dialog, using it.rewardGold.
                    mPresenter?.getAppTaskReward(appList[position].activeRecordId,
                        {
                            refreshAppList()
                            if (act is BaseActivity<*>) {
                                (act as BaseActivity<*>).hideLoading()
                            }
                            AppRewardDialog(act, it.rewardGold, RewardSuccessDialogListener()).show()
                            getData()
                        },
                        {
                            if (act is BaseActivity<*>) {
                                (act as BaseActivity<*>).hideLoading()
                            }
                            refreshAppList()
                            ToastUtils.showToast(it)
                            getData()
                        })
                }
            }
        }


    }

    /**
     * 开宝箱的点击
     *
     */
    fun initListener() {
        // Each of the three box views has its own listener with its own lastClickTime. Clicks less
        // than 800 ms after the last accepted one on the same view are dropped; a click on another
        // view is not.
        viewBinding.iconBox.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime >= 800) {
                    lastClickTime = now
                    // 观看开宝箱广告
                    watchFullVideo("") { onFullVideoTaskClose(list.indexOfFirst { it.type == 2 }) }
                }
            }
        })

        viewBinding.rlBox.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime >= 800) {
                    lastClickTime = now
                    // Only this view is blocked while the box cooldown runs.
                    if (isClickable) {
                        // 观看开宝箱广告
                        watchFullVideo("") { onFullVideoTaskClose(list.indexOfFirst { it.type == 2 }) }
                    }
                }
            }
        })

        viewBinding.btnBox.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime >= 800) {
                    lastClickTime = now
                    // 观看开宝箱广告
                    watchFullVideo("") { onFullVideoTaskClose(list.indexOfFirst { it.type == 2 }) }
                }
            }
        })
    }

    // Counts a closed box video on the type-2 row at position (none if it is negative), whether
    // or not a reward was granted.
    private fun onFullVideoTaskClose(position: Int) {
        // The counter is incremented before the position check, so a close is counted even when no
        // type-2 row is found (indexOfFirst returns -1).
        SpUtils.putInt("today_full_video_num", SpUtils.getInt("today_full_video_num", 0) + 1)
        if (position < 0) return
        // Example: with maxProgress 10 and a stored count of 9, the count becomes 10, the status
        // becomes 1, the floating box is hidden, and no cooldown starts.
        list[position].currentProgress = SpUtils.getInt("today_full_video_num", 0)
        list[position].status =
            if (list[position].currentProgress >= list[position].maxProgress) 1 else 0
        adapter.notifyItemChanged(position)
        if (list[position].status == 1) {
            viewBinding.rlBox.setVisibility(View.INVISIBLE)
        }
        // Status is re-read after the delay, so a row that reached its maximum does not start a
        // cooldown.
        MainThreadUtils.runOnMainThreadDelayed({
            if (list[position].status == 0) {
                startItemCountDown(position)
            }
        }, 150)
    }

    // 启动8秒倒计时，广告加载、展示或加载失败时取消
    private fun startCountDown(isTopClick: Boolean) {
        // Any earlier 8-second run is cancelled before the helper is restarted, so only one run is
        // active at a time.
        if (countDownHelper != null) {
            countDownHelper!!.cancel()
        } else {
            countDownHelper = CountDownHelper.create()
        }
        countDownHelper!!.startCountDown(8000, object : CountDownHelper.CountDownCallback {
            override fun onTick(l: Long) {
            }

            override fun onComplete() {
            }
        })
    }

    /**
     * The full-screen counterpart of watchVideo. It always sends an empty name to homeReward.
     */
    private fun watchFullVideo(taskActionName: String = "", onAdClose: () -> Unit = {}) {
        var taskActionName = taskActionName
        if (taskActionName == "") {
            taskActionName = "每日任务"
        }
        // Cleared before logTaskEvent runs, so the value sent to homeReward reflects only reads
        // made during this video.
        rewardVerifyCount = 0;

        // 调用前三方SDK广告前，都需要先判断当前网络是否可用
        if (!NetworkUtils.isNetworkConnected(act)) {
            // Without a network the method returns before any ad call, so onAdClose never runs and
            // no progress is counted. Retry only dismisses the dialog.
            val noNetworkDialog = NoNetworkDialog(act)
            noNetworkDialog.setOnRetry { noNetworkDialog.dismiss() }
            noNetworkDialog.show()
            return
        }

        // Runs before the ad is requested, so a value read now can already raise
        // rewardVerifyCount.
        logTaskEvent("watchVideo")
        context?.let { FileUtils.clearCache(it) }

        startCountDown(false)

        QuickManager.showFullVideo(act, taskActionName, object : QuickManager.RewardVideoListener {
            override fun onVideoClose(rewardVerify: Int) {
                // The reward request goes out only when the SDK's value reaches the configured
                // threshold, which defaults to 1. For example, rewardVerify 0 against the default
                // gets the "no reward" toast and no request.
                val rewardVerifyCurrent = AppConfigHolder.instance.dynamicConfig?.appIn?.videoRewardVerify ?: 1
                Logger.d("rewardVerify   回调值：" + rewardVerify + "   后台设置值：" + rewardVerifyCurrent)
                if (mPresenter != null && rewardVerify >= rewardVerifyCurrent) {
                    mPresenter!!.homeReward(
                        QuickManager.ecpm,
                        QuickManager.uuid,
                        taskActionName,
                        rewardVerifyCount,
                        QuickManager.networkType,
                        ""
                    )
                    if (act is BaseActivity<*>) {
                        (act as BaseActivity<*>).showLoading("获取奖励中...", 300)
                    }
                } else {
                    ToastUtils.showToast("暂无奖励。")
                }
                logTaskEvent("onVideoClose")
                // Each closed video increases the shared HomeFragment counter. When a positive
                // limit is reached, an interstitial is shown 1 s later and the counter is reset.
                // For example, with limit 3 and count 2, the new count 3 schedules it. A limit of
                // 0 disables this.
                val count = HomeFragment.getCount() + 1
                HomeFragment.setCount(count).also {
                    if (HomeFragment.getLimit() > 0 && HomeFragment.getCount() >= HomeFragment.getLimit()) {
                        MainThreadUtils.runOnMainThreadDelayed({ onRewardVideoAfter() }, 1000)
                    }
                }
                WindowUtils.hideAdTips()
                // Called after every close, rewarded or not, so task progress advances
                // independently of the reward result.
                onAdClose.invoke()
            }

            override fun onFail(modOpt: String, msg: String) {
                // Only this failure code cancels the 8-second helper; other failures let it run
                // out.
                if ("WATCH_VIDEO_LOAD_FAIL" == modOpt) {
                    countDownHelper?.cancel()
                }
                logTaskEvent("onFail")
            }

            override fun onSuccess(modOpt: String) {
                logTaskEvent("onRewardVideo")
            }

            override fun onRewardVideoShown(hzAdInfo: YWAdInfo) {
                logTaskEvent("onRewardVideoShown")
                countDownHelper?.cancel()
                WindowUtils.showAdTips()
            }

            override fun onRewardVideoLoad() {
                logTaskEvent("onRewardVideoLoad")
                countDownHelper?.cancel()
            }

            override fun onVideoPlayComplete() {
                logTaskEvent("onVideoPlayComplete")
            }
        })
    }

    /**
     * Builds the seven rows in order: types 1 and 2, then red-bag types 3 and 4, then answer types
     * 5, 6 and 7. The box row must stay at index 1 because the visibility check below reads
     * list[1].
     */
    private fun initTaskList() {
        list.clear()

        // 看广告赚金币
        list.add(TaskBean().apply {
            title = "看广告赚金币"
            // The "max +N" label is filled only when detailBean reports a positive maxGold;
            // otherwise it is empty.
            maxGold = if ((HomeActivity.detailBean?.maxGold ?: 0) > 0)
                "最高+${HomeActivity.detailBean?.maxGold?.toString() ?: "null"}"
            else ""
            desc = "看福利视频，奖励免费领！"
            // The daily limit comes from dynamic config and defaults to 40 reward videos.
            maxProgress =
                AppConfigHolder.instance.dynamicConfig?.appIn?.taskDayMax?.rewardTaskMaxLimit ?: 40
            currentProgress = SpUtils.getInt("today_reward_video_num", 0)
            type = 1
            status = if (currentProgress >= maxProgress) 1 else 0
        })


        list.add(TaskBean().apply {
            title = "开宝箱赚金币"
            maxGold = if ((HomeActivity.detailBean?.maxGold ?: 0) > 0)
                "最高+${HomeActivity.detailBean?.maxGold?.toString() ?: "null"}"
            else ""
            desc = "看福利视频，宝箱免费开！"
            // Defaults to 10 full-screen videos.
            maxProgress =
                AppConfigHolder.instance.dynamicConfig?.appIn?.taskDayMax?.fullTaskMaxLimit ?: 10
            currentProgress = SpUtils.getInt("today_full_video_num", 0)
            type = 2
            status = if (currentProgress >= maxProgress) 1 else 0
        })

        // Hides the floating box once today's box quota is used. Otherwise it shows the box and
        // makes it draggable.
        if (list[1].currentProgress >= list[1].maxProgress) {
            viewBinding.rlBox.visibility = View.INVISIBLE
        } else {
            viewBinding.rlBox.visibility = View.VISIBLE
            DragTouchHelper.enableDrag(viewBinding.rlBox)
        }

        list.add(TaskBean().apply {
            title = "领取飞翔红包5次"
            maxGold = if ((HomeActivity.detailBean?.maxGold ?: 0) > 0)
                "最高+${HomeActivity.detailBean?.maxGold?.toString() ?: "null"}"
            else ""
            desc = "领取猜成语页面的飞翔红包奖励5次"
            maxProgress = 5
            // Progress is clamped to maxProgress; a stored count of 7 against a maximum of 5 shows
            // 5.
            currentProgress = if (SpUtils.getInt("today_move_red_bag_num", 0) > maxProgress)
                maxProgress else SpUtils.getInt("today_move_red_bag_num", 0)
            type = 3
            // The status is 1 once the claim flag is set. Without the flag it is 3 when progress
            // has reached the maximum, otherwise 0. For example, a count of 5 with the flag unset
            // gives 3.
            status =
                if (!SpUtils.getBoolean("TODAY_move_red_bag_count_5", false)) if (currentProgress >= maxProgress) 3 else 0 else 1
        })

        list.add(TaskBean().apply {
            title = "领取飞翔红包10次"
            maxGold = if ((HomeActivity.detailBean?.maxGold ?: 0) > 0)
                "最高+${HomeActivity.detailBean?.maxGold?.toString() ?: "null"}"
            else ""
            desc = "领取猜成语页面的飞翔红包奖励10次"
            maxProgress = 10
            currentProgress = if (SpUtils.getInt("today_move_red_bag_num", 0) > maxProgress)
                maxProgress else SpUtils.getInt("today_move_red_bag_num", 0)
            type = 4
            status =
                if (!SpUtils.getBoolean("TODAY_move_red_bag_count_10", false)) if (currentProgress >= maxProgress) 3 else 0 else 1
        })



        list.add(TaskBean().apply {
            title = "今日答对3题"
            maxGold = if ((HomeActivity.detailBean?.maxGold ?: 0) > 0)
                "最高+${HomeActivity.detailBean?.maxGold?.toString() ?: "null"}"
            else ""
            desc = "今日累计答对题目3次"
            maxProgress = 3
            currentProgress = if (SpUtils.getInt("today_answer_num", 0) > maxProgress)
                maxProgress else SpUtils.getInt("today_answer_num", 0)
            type = 5
            status =
                if (!SpUtils.getBoolean("today_answer_count_3", false)) if (currentProgress >= maxProgress) 3 else 0 else 1
        })
        list.add(TaskBean().apply {
            title = "今日答对6题"
            maxGold = if ((HomeActivity.detailBean?.maxGold ?: 0) > 0)
                "最高+${HomeActivity.detailBean?.maxGold?.toString() ?: "null"}"
            else ""
            desc = "今日累计答对题目6次"
            maxProgress = 6
            currentProgress = if (SpUtils.getInt("today_answer_num", 0) > maxProgress)
                maxProgress else SpUtils.getInt("today_answer_num", 0)
            type = 6
            status =
                if (!SpUtils.getBoolean("today_answer_count_6", false)) if (currentProgress >= maxProgress) 3 else 0 else 1
        })

        list.add(TaskBean().apply {
            title = "今日答对10题"
            maxGold = if ((HomeActivity.detailBean?.maxGold ?: 0) > 0)
                "最高+${HomeActivity.detailBean?.maxGold?.toString() ?: "null"}"
            else ""
            desc = "今日累计答对题目10次"
            maxProgress = 10
            currentProgress = if (SpUtils.getInt("today_answer_num", 0) > maxProgress)
                maxProgress else SpUtils.getInt("today_answer_num", 0)
            type = 7
            status =
                if (!SpUtils.getBoolean("today_answer_count_10", false)) if (currentProgress >= maxProgress) 3 else 0 else 1
        })


        adapter.notifyDataSetChanged()
    }

    /**
     * 根据任务状态 更新UI
     */
    private fun updateTaskStatus() {


        // Re-syncs rows from the stored counters. Types 1 and 3 to 7 are handled here; type 2 is
        // updated only in onFullVideoTaskClose. A row is touched only when the stored count is not
        // below its shown progress and its status is not 1. A cooling row (2) can be reset here,
        // and updateCooldownViews then sets it back.
        for (taskBean in list) {
            when (taskBean.type) {
                1 -> {
                    // Type 1 becomes 1 at its maximum and has no claim flag. For example, a
                    // counter of 45 with a maximum of 40 shows 40 and sets status 1.
                    if (taskBean.currentProgress <= SpUtils.getInt("today_reward_video_num", 0) && taskBean.currentProgress <= taskBean.maxProgress && taskBean.status != 1) {
                        taskBean.currentProgress = if (SpUtils.getInt(
                                "today_reward_video_num",
                                0
                            ) > taskBean.maxProgress
                        ) taskBean.maxProgress else SpUtils.getInt("today_reward_video_num", 0)
                        taskBean.status = if (taskBean.currentProgress >= taskBean.maxProgress) 1 else 0
                        adapter.notifyItemChanged(adapter.getItemPosition(taskBean))
                    }
                }

                3 -> {
                    // Both red-bag rows read the same counter and differ only in maximum and claim
                    // flag.
                    if (taskBean.currentProgress <= SpUtils.getInt("today_move_red_bag_num", 0) && taskBean.currentProgress <= taskBean.maxProgress && taskBean.status != 1) {
                        taskBean.currentProgress = if (SpUtils.getInt(
                                "today_move_red_bag_num",
                                0
                            ) > taskBean.maxProgress
                        ) taskBean.maxProgress else SpUtils.getInt("today_move_red_bag_num", 0)
                        taskBean.status =
                            if (!SpUtils.getBoolean("TODAY_move_red_bag_count_5", false)) if (taskBean.currentProgress >= taskBean.maxProgress) 3 else 0 else 1
                        adapter.notifyItemChanged(adapter.getItemPosition(taskBean))
                    }
                }

                4 -> {
                    if (taskBean.currentProgress <= SpUtils.getInt("today_move_red_bag_num", 0) && taskBean.currentProgress <= taskBean.maxProgress && taskBean.status != 1) {
                        taskBean.currentProgress = if (SpUtils.getInt(
                                "today_move_red_bag_num",
                                0
                            ) > taskBean.maxProgress
                        ) taskBean.maxProgress else SpUtils.getInt("today_move_red_bag_num", 0)
                        taskBean.status =
                            if (!SpUtils.getBoolean("TODAY_move_red_bag_count_10", false)) if (taskBean.currentProgress >= taskBean.maxProgress) 3 else 0 else 1
                        adapter.notifyItemChanged(adapter.getItemPosition(taskBean))
                    }
                }

                5 -> {
                    // Rows 5, 6 and 7 share today_answer_num and differ in maximum and claim flag.
                    if (taskBean.currentProgress <= SpUtils.getInt("today_answer_num", 0) && taskBean.currentProgress <= taskBean.maxProgress && taskBean.status != 1) {
                        taskBean.currentProgress = if (SpUtils.getInt(
                                "today_answer_num",
                                0
                            ) > taskBean.maxProgress
                        ) taskBean.maxProgress else SpUtils.getInt("today_answer_num", 0)
                        taskBean.status =
                            if (!SpUtils.getBoolean("today_answer_count_3", false)) if (taskBean.currentProgress >= taskBean.maxProgress) 3 else 0 else 1
                        adapter.notifyItemChanged(adapter.getItemPosition(taskBean))
                    }
                }

                6 -> {
                    if (taskBean.currentProgress <= SpUtils.getInt("today_answer_num", 0) && taskBean.currentProgress <= taskBean.maxProgress && taskBean.status != 1) {
                        taskBean.currentProgress = if (SpUtils.getInt(
                                "today_answer_num",
                                0
                            ) > taskBean.maxProgress
                        ) taskBean.maxProgress else SpUtils.getInt("today_answer_num", 0)
                        taskBean.status =
                            if (!SpUtils.getBoolean("today_answer_count_6", false)) if (taskBean.currentProgress >= taskBean.maxProgress) 3 else 0 else 1
                        adapter.notifyItemChanged(adapter.getItemPosition(taskBean))
                    }
                }

                7 -> {
                    if (taskBean.currentProgress <= SpUtils.getInt("today_answer_num", 0) && taskBean.currentProgress <= taskBean.maxProgress && taskBean.status != 1) {
                        taskBean.currentProgress = if (SpUtils.getInt(
                                "today_answer_num",
                                0
                            ) > taskBean.maxProgress
                        ) taskBean.maxProgress else SpUtils.getInt("today_answer_num", 0)
                        taskBean.status =
                            if (!SpUtils.getBoolean("today_answer_count_10", false)) if (taskBean.currentProgress >= taskBean.maxProgress) 3 else 0 else 1
                        adapter.notifyItemChanged(adapter.getItemPosition(taskBean))
                    }
                }
            }
        }

        // Delayed by 100 ms so the rebinds queued above finish before the cooldown rows are
        // redrawn over them.
        MainThreadUtils.runOnMainThreadDelayed({ updateCooldownViews() }, 100)

    }

    /**
     * Plays a reward video. When it closes, homeReward gets name, which for types 3 to 7 is the
     * SpUtils claim flag of the row. The flow is otherwise the same as watchFullVideo.
     */
    private fun watchVideo(taskActionName: String = "", name: String = "", onAdClose: () -> Unit = {}) {
        var taskActionName = taskActionName
        if (taskActionName == "") {
            taskActionName = "每日任务"
        }
        rewardVerifyCount = 0;

        // 调用前三方SDK广告前，都需要先判断当前网络是否可用
        if (!NetworkUtils.isNetworkConnected(act)) {
            val noNetworkDialog = NoNetworkDialog(act)
            noNetworkDialog.setOnRetry { noNetworkDialog.dismiss() }
            noNetworkDialog.show()
            return
        }
        logTaskEvent("watchVideo")
        context?.let { FileUtils.clearCache(it) }

        startCountDown(false)

        QuickManager.showRewardVideo(act, taskActionName, object : QuickManager.RewardVideoListener {
            override fun onVideoClose(rewardVerify: Int) {
                val rewardVerifyCurrent = AppConfigHolder.instance.dynamicConfig?.appIn?.videoRewardVerify ?: 1
                Logger.d("rewardVerify   回调值：" + rewardVerify + "   后台设置值：" + rewardVerifyCurrent)
                if (mPresenter != null && rewardVerify >= rewardVerifyCurrent) {
                    mPresenter!!.homeReward(
                        QuickManager.ecpm,
                        QuickManager.uuid,
                        taskActionName,
                        rewardVerifyCount,
                        QuickManager.networkType,
                        name
                    )
                    if (act is BaseActivity<*>) {
                        (act as BaseActivity<*>).showLoading("获取奖励中...", 300)
                    }
                } else {
                    ToastUtils.showToast("暂无奖励。")
                }
                logTaskEvent("onVideoClose")
                val count = HomeFragment.getCount() + 1
                HomeFragment.setCount(count).also {
                    if (HomeFragment.getLimit() > 0 && HomeFragment.getCount() >= HomeFragment.getLimit()) {
                        MainThreadUtils.runOnMainThreadDelayed({ onRewardVideoAfter() }, 1000)
                    }
                }
                WindowUtils.hideAdTips()
                onAdClose.invoke()
            }

            override fun onFail(modOpt: String, msg: String) {
                if ("WATCH_VIDEO_LOAD_FAIL" == modOpt) {
                    countDownHelper?.cancel()
                }
                logTaskEvent("onFail")
            }

            override fun onSuccess(modOpt: String) {
                logTaskEvent("onRewardVideo")
            }

            override fun onRewardVideoShown(hzAdInfo: YWAdInfo) {
                logTaskEvent("onRewardVideoShown")
                countDownHelper?.cancel()
                WindowUtils.showAdTips()
            }

            override fun onRewardVideoLoad() {
                logTaskEvent("onRewardVideoLoad")
                countDownHelper?.cancel()
            }

            override fun onVideoPlayComplete() {
                logTaskEvent("onVideoPlayComplete")
            }
        })
    }

    /**
     * Shows the configured interstitial (an empty id if none is set), then zeroes the shared video
     * counter and calls HomeFragment.reset.
     */
    private fun onRewardVideoAfter() {
        QuickManager.showInterstitial(act, AppConfig.getConfig().ad?.reward_video_after ?: "", null)
        HomeFragment.setCount(0).also {
            HomeFragment.reset()
        }
    }

    /**
     * 开始倒计时 并更新UI
     *
     */
    private fun startItemCountDown(curPosition: Int) {
        // Each cooldown decrements the stop counter. When it reaches 0 or below, the base interval
        // is multiplied by a freshly drawn stop interval and the counter is reseeded with that
        // same value. For example, counter 1 becomes 0; a base of 15000 ms and a draw of 5 give
        // 75000 ms, and the counter becomes 5.
        DailyPrefs.putInt(
            "reward_video_stop_interval_num",
            DailyPrefs.getInt("reward_video_stop_interval_num", 5) - 1
        )
        // Stored in QuickManager, so the latest interval is shared beyond this fragment.
        QuickManager.intervalTime = getRewardCountdownMillis()
        if (DailyPrefs.getInt("reward_video_stop_interval_num", 5) <= 0) {
            val rewardStopInterval = getRewardStopInterval()
            QuickManager.intervalTime = QuickManager.intervalTime * rewardStopInterval
            DailyPrefs.putInt("reward_video_stop_interval_num", rewardStopInterval)
        }
        Logger.d("QuickManager.intervalTime" + QuickManager.intervalTime)


        val countDownHelperItem = CountDownHelper.create()

        // If the row is off screen, no countdown starts and nothing is added to mTaskMaps,
        // although the stop counter was already decremented above.
        val targetView =
            (viewBinding.rvTask.layoutManager as LinearLayoutManager).findViewByPosition(curPosition)
        if (targetView != null) {
            val tvStatus: TextView = targetView.findViewById(R.id.btn)


            // Whole seconds, truncated: 15000 ms shows "15s" and 1999 ms shows "1s".
            tvStatus.setText((QuickManager.intervalTime / 1000).toString() + "s")
            tvStatus.setBackgroundResource(R.drawable.btn_task_cool)
            tvStatus.setTextColor(act.getColor(R.color.btn_task_reward_cool_color))
            tvStatus.setEnabled(false)

            if (list[curPosition].type == 2) {
                // 进行中 显示倒计时
                updateBoxStatus(true, QuickManager.intervalTime)
            }

            // Each tick looks the view up again because the row may have been recycled or scrolled
            // away; missing views are skipped.
            countDownHelperItem!!.startCountDown(
                QuickManager.intervalTime,
                object : CountDownHelper.CountDownCallback {
                    override fun onTick(l: Long) {
                        val targetView =
                            (viewBinding.rvTask.layoutManager as LinearLayoutManager).findViewByPosition(curPosition)
                        if (targetView != null) {
                            val tvStatus: TextView? = targetView.findViewById(R.id.btn)
                            if (tvStatus != null) {
                                tvStatus.setText((l / 1000).toString() + "s")
                            }
                        }


                        if (list[curPosition].type == 2) {
                            // 进行中 显示倒计时
                            updateBoxStatus(true, l)
                        }
                    }

                    // Ends the cooldown: the map entry is dropped, the row returns to status 0 and
                    // can be clicked again, and for the box row both box buttons are restored.
                    override fun onComplete() {
                        mTaskMaps.remove(list[curPosition].title)
                        list[curPosition].status = 0
                        adapter.notifyItemChanged(curPosition)

                        if (list[curPosition].type == 2) {
                            updateBoxStatus(false, 0)
                        }
                    }
                })
            // Stored by title so updateCooldownViews can redraw the row after a rebind and
            // onDestroyView can cancel it.
            mTaskMaps[list[curPosition].title] = countDownHelperItem
        }
    }

    /**
     * 更新开宝箱两个按钮的状态
     *
     */
    private fun updateBoxStatus(isTopClick: Boolean, time: Long) {
        // True shows the remaining seconds in tvBoxCool and blocks rlBox clicks. False shows
        // btnBox again and re-enables rlBox.
        if (isTopClick) {
            viewBinding.btnBox.setVisibility(View.INVISIBLE)
            viewBinding.tvBoxCool.setVisibility(View.VISIBLE)
            isClickable = false
            viewBinding.tvBoxCool.text = (time / 1000).toString() + "s"
        } else {
            viewBinding.btnBox.setVisibility(View.VISIBLE)
            viewBinding.tvBoxCool.setVisibility(View.INVISIBLE)
            isClickable = true
        }
    }

    fun refreshData() {
        getData()
    }

    private fun getData() {
    }

    /**
     * Assumes the host activity is HomeActivity; any other host makes the cast throw.
     */
    private fun goToHomeTab() {
        (act as HomeActivity).switchTab(0)
    }

    /**
     * Reads HomeFragment value "b". For each map key other than "0", it loads a class by its fixed
     * name and reads int field j from the entry through reflection. The largest value read is kept
     * in rewardVerifyCount. A failed reflection gives 0 for that entry, and the outer catch drops
     * all other errors silently.
     */
    private fun logTaskEvent(callFrom: String) {
        try {
            val value = HomeFragment.getValue("b") ?: return
            Logger.d(value.toString())
            if (value is HashMap<*, *>) {
                for (key_outer in value.keys) {
                    if (("0" != key_outer.toString())) { //跳过0
                        var k = value[key_outer]
                        var v: Int = 0
                        try {
                            val cls = Class.forName("bykvm_19do.bykvm_19do.bykvm_for12.bykvm_19do.bykvm_19do.bykvm_int108.bykvm_for12.f")
                            val field = cls.getDeclaredField("j")
                            field.setAccessible(true) // 抑制 Java 的访问控制
                            v = field.getInt(k)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        if (v > rewardVerifyCount) rewardVerifyCount = v
                        val key_log = "$callFrom  key=$key_outer vlaue=$v"
                        println(key_log)
                    }
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Redraws every running cooldown from its helper's remaining time and marks the row 2. If
     * several rows share a title, the last match wins. Rows that are off screen get the status but
     * no text.
     */
    private fun updateCooldownViews() {

        for ((title, countDownHelper) in mTaskMaps) {
            var position = -1
            for (taskBean in list) {
                if (taskBean.title == title) {
                    position = list.indexOf(taskBean)
                }
            }

            if (position >= 0) {
                list[position].status = 2
                val targetView = (viewBinding.rvTask.layoutManager as LinearLayoutManager).findViewByPosition(position)
                if (targetView != null) {
                    val tvStatus: TextView = targetView.findViewById(R.id.btn)
                    tvStatus.text = (countDownHelper.remaining / 1000).toString() + "s"
                    tvStatus.setBackgroundResource(R.drawable.btn_task_cool)
                    tvStatus.setTextColor(act.getColor(R.color.btn_task_reward_cool_color))
                    tvStatus.isEnabled = false
                    if (list[position].type == 2) {
                        // 进行中 显示倒计时
                        updateBoxStatus(true, countDownHelper.remaining)
                    }
                }
            }
        }
    }

    // 从动态配置获取中冷却间隔数
    private fun getRewardStopInterval(): Int {
        // Parses rewardVideoStopIntervalNum. An empty value gives 5, "a,b" (ASCII or full-width
        // comma) gives a random integer between a and b inclusive, and one number is used as is.
        // For example, "3,7" gives 3 to 7. A non-numeric part throws NumberFormatException out of
        // this method.
        var rewardStopIntervalNum = AppConfigHolder.instance.dynamicConfig?.appIn?.rewardVideoStopIntervalNum ?: ""
        var msg = "中冷却间隔数动态配置: " + rewardStopIntervalNum
        var temp: Int? = null
        var secondNumTemp = "";
        var firstNumTemp = "";
        var su = 5
        if (TextUtils.isEmpty(rewardStopIntervalNum)) {
            temp = 5
            return temp
        } else if (rewardStopIntervalNum.contains(",") || rewardStopIntervalNum.contains("，")) {
            // When both comma kinds are present, the ASCII comma is used.
            secondNumTemp = if (rewardStopIntervalNum.contains(",")) {
                rewardStopIntervalNum.substring(0, rewardStopIntervalNum.indexOf(","))
            } else {
                rewardStopIntervalNum.substring(0, rewardStopIntervalNum.indexOf("，"))
            }
            firstNumTemp = if (rewardStopIntervalNum.contains(",")) {
                rewardStopIntervalNum.substring(rewardStopIntervalNum.indexOf(",") + 1)
            } else {
                rewardStopIntervalNum.substring(rewardStopIntervalNum.indexOf("，") + 1)
            }
            // An empty side, as in "3," or ",7", falls back to the default 5.
            if (TextUtils.isEmpty(secondNumTemp) || TextUtils.isEmpty(firstNumTemp)) {
                return su
            }
            val secondNum = secondNumTemp.toInt()
            val firstNum = firstNumTemp.toInt()
            su = if (firstNum > secondNum) {//获取间隔时长
                // nextInt(n) returns 0 to n-1, so adding 1 to the span makes the upper bound
                // reachable: "3,7" draws 0 to 4 and returns 3 to 7.
                val i = Random().nextInt(firstNum - secondNum + 1)
                secondNum + i
            } else if (firstNum < secondNum) {//获取间隔时长
                val i = Random().nextInt(secondNum - firstNum + 1)
                firstNum + i
            } else {
                // Equal ends skip the random draw.
                return secondNum;
            }
        } else {
            su = rewardStopIntervalNum.toInt()
        }
        return su
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Cancels every row countdown before the binding is released, so their callbacks stop before
     * the views go away.
     */
    override fun onDestroyView() {
        for (helper in mTaskMaps.values) {
            helper.cancel()
        }
        mTaskMaps.clear()
        super.onDestroyView()
    }

    /**
     * Same format as getRewardStopInterval, but the result is in seconds converted to
     * milliseconds, with a default of 15000. For example, "10,20" gives 10000 to 20000 in whole
     * seconds, and "30" gives 30000.
     */
    private fun getRewardCountdownMillis(): Long {
        val rewardVideoCountdown: String =
            AppConfigHolder.instance.dynamicConfig?.appIn?.rewardVideoCountdown ?: ""
        var millis: Long = 15 * 1000
        if (TextUtils.isEmpty(rewardVideoCountdown)) {
            return millis;
        }
        var divide = ""
        if (rewardVideoCountdown.contains(",") || rewardVideoCountdown.contains("，")) {
            divide = if (rewardVideoCountdown.contains(",")) {
                ","
            } else {
                "，"
            }
            val secondNumTemp = rewardVideoCountdown.substring(0, rewardVideoCountdown.indexOf(divide))
            val firstNumTemp = rewardVideoCountdown.substring(rewardVideoCountdown.indexOf(divide) + 1)
            if (TextUtils.isEmpty(secondNumTemp) || TextUtils.isEmpty(firstNumTemp)) {
                return millis
            }
            var secondNum = secondNumTemp.toInt()
            var firstNum = firstNumTemp.toInt()
            if (firstNum > secondNum) {//获取间隔时长
                val i = Random().nextInt(firstNum - secondNum + 1)
                secondNum += i
            } else if (firstNum < secondNum) {//获取间隔时长
                val i = Random().nextInt(secondNum - firstNum + 1)
                // Reversed ends such as "20,10" draw from the same inclusive range.
                secondNum = firstNum + i
            } else {
                return (secondNum * 1000).toLong();
            }

            millis = (secondNum * 1000).toLong()
        } else {
            millis = (rewardVideoCountdown.toInt() * 1000).toLong()
        }

        return millis
    }

    override fun onStart() {
        super.onStart()
        // Refreshes the app list 3 s after start, on top of the refresh in onChangeVisible.
        MainThreadUtils.runOnMainThreadDelayed({ refreshAppList() }, 3000)
    }

    private fun refreshAppList() {
        // A non-empty result replaces appList and shows the section. An empty result or an error
        // hides it, and on an empty result the old items stay in appList.
        mPresenter?.getAppList({
            if (it.list.size > 0) {
                viewBinding.rlApp.visibility = View.VISIBLE
                appList.clear()
                appList.addAll(it.list)
                appAdapter.notifyDataSetChanged()
            } else {
                viewBinding.rlApp.visibility = View.GONE
            }
        }, {
            viewBinding.rlApp.visibility = View.GONE
        })
    }

}
