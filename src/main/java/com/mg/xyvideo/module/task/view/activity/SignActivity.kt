/*
 * Runs the daily sign-in screen: a seven-column grid of days, a sign button, a reminder switch and
 * a gold button that plays a rewarded video. onCreate binds the layout and gets SignViewModel and
 * VideoAdViewModel, initViews wires every listener and LiveData observer, and loadData then
 * requests the sign data and the push-task info. Replies come back through the observers, which
 * refresh the grid and button and open reward dialogs. A watched rewarded video reports back
 * through playAdVideo, where signPlanId and signDay, set just before the video was loaded, decide
 * between a doubled sign and a make-up sign.
 */
package com.mg.xyvideo.module.task.view.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.mg.global.ADName
import com.mg.global.SharedBaseInfo
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ActivitySignBinding
import com.mg.xyvideo.module.task.data.AdDialogBean
import com.mg.xyvideo.module.task.data.AdVideoBean
import com.mg.xyvideo.module.task.data.SignBean
import com.mg.xyvideo.module.task.data.SignGoldLogVoBean
import com.mg.xyvideo.module.task.data.SignPushTaskBean
import com.mg.xyvideo.module.task.data.SignPushTaskInfo
import com.mg.xyvideo.module.task.view.adapter.DaySignAdapter
import com.mg.xyvideo.module.task.view.dialog.AdDialog
import com.mg.xyvideo.module.task.viewmodel.SignViewModel
import com.mg.xyvideo.module.task.viewmodel.VideoAdViewModel
import com.mg.xyvideo.point.SignClickBuilder
import com.mg.xyvideo.sputils.taskofwatchvideo.TaskWatchVideoSpDB
import com.mg.xyvideo.utils.AndroidUtils
import com.mg.xyvideo.utils.BtnClickUtil
import com.mg.xyvideo.utils.umeng.UmengPointClick
import com.mg.xyvideo.views.SwitchButton
import com.mg.xyvideo.views.player.JiliadView
import com.mg.xyvideo.views.player.OnAdPlayComplainListener
import loan.util.StatusBarUtil

class SignActivity : BaseActivity() {

    lateinit var binding: ActivitySignBinding
    lateinit var viewModel: SignViewModel
    lateinit var videoAdViewModel: VideoAdViewModel
    /**
     * Set in onResume and onPause, then passed together to stayPoint with "21" to report the time
     * spent on the screen.
     */
    private var resumeTime = 0L
    private var pauseTime = 0L
    var jiliadView: JiliadView? = null
    /**
     * Read from the boolean extra "data", false when it is absent; only when true can a normal
     * sign offer the double-gold video.
     */
    var isDataFromIntent = false
    /**
     * Stays 0 until the push-task observer fills it, and saveSignPushTaskCnt sends whatever value
     * it holds at that moment.
     */
    var signPushTaskId = 0L

    //签到推送任务
    var signPushTask: SignPushTaskBean? = null

    private lateinit var daySignAdapter: DaySignAdapter
    /**
     * signDay is also sent in the sign-button click report, and with signPlanId it carries the
     * pending request into the playAdVideo observer.
     */
    var signDay = 0
    //双倍签到用到
    var signPlanId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sign)
        viewModel = ViewModelProviders.of(this).get(SignViewModel::class.java)
        videoAdViewModel = ViewModelProviders.of(this).get(VideoAdViewModel::class.java)
        isDataFromIntent = intent.getBooleanExtra("data",false)
        initViews()
        loadData()
    }

    override fun isSupportDoubleClick(): Boolean = false

    override fun onResume() {
        super.onResume()
        // Read again on every resume, so the switch shows the stored reminder setting whenever the
        // screen comes back.
        binding.sbSign.setSwitch(AndroidUtils.isSignRemindOpen(this))
        resumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
        UmengPointClick.stayPoint(resumeTime, pauseTime, "21")
    }

    private fun initViews() {
        // The gold button and the reminder switch are always shown one at a time; the push-task
        // observer and the gold-button click flip them the same way.
        if (SharedBaseInfo.instance.firstSign) {
            binding.ivSignGetGold.visibility = View.VISIBLE
            binding.sbSign.visibility = View.GONE
        } else {
            binding.ivSignGetGold.visibility = View.GONE
            binding.sbSign.visibility = View.VISIBLE
        }
        binding.sbSign.setmOnCheckedChangeListener(object :
            SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                // isChecked is not used; the change is left to AndroidUtils, which receives only
                // the activity.
                AndroidUtils.changeSignRemind(
                    this@SignActivity
                )
            }
        })
        jiliadView = JiliadView(this)
        binding.ivSignGetGold.setOnClickListener {
            //有广告时才播放激励视频
            if (SharedBaseInfo.instance.homeVideoAdInfo != null && !SharedBaseInfo.instance.homeVideoAdInfo.isEmpty()) {
                // The first-sign flag is cleared only when an ad exists, so with no ad the gold
                // button stays and a toast is shown.
                SharedBaseInfo.instance.setFirstSign(false)
                binding.ivSignGetGold.visibility = View.GONE
                binding.sbSign.visibility = View.VISIBLE
                jiliadView!!.showAd()
            } else {
                ToastUtils.showShort("暂无视频")
            }
        }
        // Whether the video ends or is cancelled, the push-task dialog opens with the current
        // signPushTask, which is still null if the push-task info has not arrived.
        jiliadView!!.setOnAdPlayComplainListener(object : OnAdPlayComplainListener {
            override fun onAdPlayComplain() {
                showPushTaskDialog(signPushTask)
            }

            override fun onAdPlayComplainCancel() {
                showPushTaskDialog(signPushTask)
            }
        })

        // Top padding equals the status bar height, so the title sits below it.
        binding.layoutTitle.setPadding(0, StatusBarUtil.getStatusBarHeight(), 0, 0)
        binding.ivBack.setOnClickListener {
            finish()
        }

        val rvSign = binding.rvSign
        rvSign.layoutManager = GridLayoutManager(rvSign.context, 7)

        daySignAdapter = DaySignAdapter()
        rvSign.adapter = daySignAdapter

        binding.btnSign.setOnClickListener {
            // The click is reported before the fast-click check, so quick repeated taps are each
            // reported but only the first one signs.
            SignClickBuilder().withType(signDay).report()
            if (BtnClickUtil.isFastClick(it)) {
                return@setOnClickListener
            }
            // 0 requests a normal sign; the make-up path passes 1 together with the chosen day.
            viewModel.userSign(this,0)
        }

        viewModel.signData.observe(this, Observer<SignBean> {
            daySignAdapter.setNewData(it.list)
            // isSign 0 leaves the button active; any other value disables it as already signed.
            if (it.isSign == 0) {
                binding.btnSign.text = "立即签到"
                binding.btnSign.isEnabled = true
            } else {
                binding.btnSign.text = "今天已签到"
                binding.btnSign.isEnabled = false
            }
        })
        viewModel.signGoldBean.observe(this, Observer<SignGoldLogVoBean> {
            // isSupply 0 with the activity opened with data true and isDouble 0 offers doubling;
            // isSupply 1 with signType 1 shows a plain dialog; any other pair, such as isSupply 1
            // with signType 2, shows nothing.
            if (it.isSupply == 0){//非补签
                showAdDialog(
                    it,
                    isDataFromIntent && it.isDouble==0
                )
            } else if (it.signType == 1){//补签
                showAdDialog(it, false)
            }
        })

        viewModel.signPushTaskInfo.observe(
            this,
            Observer<SignPushTaskInfo> {
            // Only the first entry of taskList is used; an empty list leaves no task. Its taskId
            // is kept for the later saveSignPushTaskCnt call.
            if (it.taskList.isEmpty()) return@Observer
            signPushTask = it.taskList[0]
            signPushTaskId = it.taskList[0].taskId
            // taskStatus 0 swaps the gold button for the switch; any other status shows the gold
            // button again.
            if (it.taskList[0].taskStatus == 0) {
                binding.ivSignGetGold.visibility = View.GONE
                binding.sbSign.visibility = View.VISIBLE
                binding.sbSign.setSwitch(AndroidUtils.isSignRemindOpen(this))
            } else {
                binding.ivSignGetGold.visibility = View.VISIBLE
                binding.sbSign.visibility = View.GONE
            }
        })


        daySignAdapter.setOnItemChildClickListener { _, view, position ->
            if (BtnClickUtil.isFastClick(view)) {
                return@setOnItemChildClickListener

            }
            when (view.id) {
                R.id.iv_sign -> {
                    val bean = daySignAdapter.getItem(position)
                    bean ?: return@setOnItemChildClickListener

                    // signState 2 is a make-up day and 3 is today; other states do nothing.
                    // supplyState 0 means no make-up signs are left, so only a toast is shown.
                    when (bean.signState) {
                        2 -> {
                            if (bean.supplyState == 0) {
                                val toast = Toast.makeText(this, "7天内只能补签3次哦", Toast.LENGTH_SHORT)
                                toast.show()
                            } else {
                                signDay = bean.day
                                // Clearing signPlanId makes the playAdVideo observer take the
                                // make-up branch instead of doubleSign.
                                signPlanId = ""
                                videoAdViewModel.loadIncentiveVideo(
                                    this,
                                    ADName.supplySignVideoAd
                                )
                            }
                        }
                        3 -> {
                            viewModel.userSign(this,0)
                        }
                    }
                }
                else -> {
                }
            }
        }

        //激励视频播放回调
        videoAdViewModel.playAdVideo.observe(
            this,
            Observer<AdVideoBean> {
            // A video that was not fully watched triggers no sign request.
            if (!it.isLookVideo) {
                return@Observer
            } else {
                // Example: showAdDialog stored signPlanId "p", so a watched video calls doubleSign
                // with "p"; after a grid tap it is empty and userSign(1, signDay) runs.
                if (!TextUtils.isEmpty(signPlanId)) {
                    viewModel.doubleSign(this,signPlanId)
                }else{
                    viewModel.userSign(this,1,signDay)
                }
            }
        })

    }

    /**
     * The dialog's button always dismisses it, but loads the double-gold video only when canDouble
     * is true; a bean with gold 20 shows "+20".
     */
    private fun showAdDialog(bean: SignGoldLogVoBean, canDouble: Boolean) {
        val dialog = AdDialog()
        dialog.updateClickListener(View.OnClickListener {
            if (canDouble) {
                // Day and plan id are stored before loading the video, because the playAdVideo
                // observer reads them once the video ends.
                signDay = bean.day
                signPlanId = bean.signPlanId
                videoAdViewModel.loadIncentiveVideo(this, ADName.doubleGoldVideoAd)
            }
            dialog.dismiss()
        })
        if (canDouble) {
            dialog.setAdDialogBean(AdDialogBean(
                1, "恭喜您获得金币",
                "看视频翻倍赚金币", "+"+bean.gold, bean.gold
            ))
        } else {
            dialog.setAdDialogBean(AdDialogBean(
                1, "恭喜您获得金币",
                "立即收下", "+"+bean.gold, bean.gold
            ))
        }
        dialog.show(supportFragmentManager)
    }

    /**
     * The button is reset to active until signData arrives and sets its real state.
     */
    private fun loadData() {
        viewModel.getUserTaskInfo(this)
        viewModel.getSignPushTaskInfo(this)
        binding.btnSign.text = "立即签到"
        binding.btnSign.isEnabled = true
    }

    /**
     * The button reloads TaskWatchVideoSpDB, dismisses the dialog, saves the task count and claims
     * the gold; when the task's doubleGold is 1, it first loads the double-gold video with the
     * task attached.
     */
    private fun showPushTaskDialog(task: SignPushTaskBean?) {
        val dialog = AdDialog()
        dialog.updateClickListener(View.OnClickListener {
            if (task != null && task.doubleGold == 1) {
                videoAdViewModel.loadIncentiveVideo(
                    this@SignActivity,
                    ADName.doubleGoldVideoAd,task
                )
            }
            TaskWatchVideoSpDB.instance.loadTaskInfo()
            dialog.dismiss()
            //签到埋点
            viewModel.saveSignPushTaskCnt(this,signPushTaskId)
            task?.let { viewModel.userGetGold(it,this,"") }
        })
        dialog.setAdDialogListener(object :AdDialog.IAdDialog{
            override fun onActionClick() {
            }

            // Closing the dialog records the task count and claims the gold, the same as the main
            // button; with no task loaded there is no gold to claim.
            override fun onCloseClick() {
                TaskWatchVideoSpDB.instance.loadTaskInfo()
                //签到埋点
                viewModel.saveSignPushTaskCnt(this@SignActivity,signPushTaskId)
                task?.let { viewModel.userGetGold(it,this@SignActivity,"") }
            }
        })
        // Only doubleGold 1 offers doubling; with no task the amount argument falls back to 0.
        if (task != null && task.doubleGold == 1) {
            dialog.setAdDialogBean(AdDialogBean(
                1, "恭喜您获得金币",
                "看视频翻倍赚金币", "+"+task.goldMin, task.goldMin
            ))
        } else {
            dialog.setAdDialogBean(AdDialogBean(
                1, "恭喜您获得金币",
                "立即收下", "+"+task?.goldMin, task?.goldMin?:0
            ))
        }
        dialog.show(supportFragmentManager)

    }

}
