/*
 * Runs a withdrawal screen where the user picks an amount from a three-column grid and one of two
 * payout layouts, then sends the request through WithDrawViewModel. onCreate builds the views,
 * registers observers and only then starts the loads. Balance, prompt text and amount options
 * arrive through userDrawBean, which payout layouts are visible comes from withdrawType, and
 * failures come back through errMessage as coded dialogs. A notice marquee from MarqueeViewModel
 * flips only while the screen is started. payType is shared state: each withdraw click sets it,
 * and both the bind dialog and the retry after bindSuccess read it.
 */
package com.mg.xyvideo.module.task.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.erongdu.wireless.tools.utils.TextUtil
import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.ActivityWithDrawBinding
import com.mg.xyvideo.module.task.data.AdDialogBean
import com.mg.xyvideo.module.task.view.adapter.WithDrawAdapter
import com.mg.xyvideo.module.task.view.dialog.AdDialog
import com.mg.xyvideo.module.task.view.dialog.BindWechatDialog
import com.mg.xyvideo.module.task.viewmodel.MarqueeViewModel
import com.mg.xyvideo.module.task.viewmodel.WithDrawViewModel
import com.mg.xyvideo.point.WithDrawBuilder
import com.mg.xyvideo.utils.BtnClickUtil
import com.mg.xyvideo.utils.DeviceUtil
import com.mg.xyvideo.utils.dpToPx
import com.mg.xyvideo.utils.umeng.UmengPointClick

class WithDrawActivity : BaseActivity() {
    lateinit var binding: ActivityWithDrawBinding
    lateinit var withDrawViewModel: WithDrawViewModel
    lateinit var withDrawAdapter: WithDrawAdapter
    lateinit var marqueeViewModel: MarqueeViewModel
    /**
     * Stays 0 until the first withdraw click that has a payout layout selected; showAdDialog and
     * the bindSuccess retry use whatever value the last click left here.
     */
    private var payType = 0//提现方式 1微信2 支付宝
    private var ableWithdrawMoney = 0.00

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_with_draw)
        marqueeViewModel = ViewModelProviders.of(this).get(MarqueeViewModel::class.java)
        withDrawViewModel = ViewModelProviders.of(this).get(WithDrawViewModel::class.java)
        // initView must run first because the observers registered next write into
        // withDrawAdapter, a lateinit that initView creates.
        initView()
        observeLiveData()
        initData()
    }


    private fun initView() {
        binding.titleBar.bindActivity(this)
        val recyclerView = binding.rvAmount
        // Three amount options per row.
        recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 3)
        withDrawAdapter = WithDrawAdapter()
        recyclerView.adapter = withDrawAdapter
        withDrawAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The adapter holds the selection, and the withdraw button reads it back through
                // getSelectPosition.
                withDrawAdapter.selectItem(position)
            }
        }

        // The two layouts act as a radio pair. Each click shows its own check mark, hides the
        // other one and sets isSelected on both, so only one stays selected.
        binding.layoutZfb.setOnClickListener {
            binding.ivCheck.visibility= View.VISIBLE
            binding.layoutZfb.isSelected=true
            binding.ivCheckWx.visibility= View.GONE
            binding.layoutWx.isSelected=false
        }

        binding.layoutWx.setOnClickListener {
            binding.ivCheck.visibility= View.GONE
            binding.layoutZfb.isSelected=false
            binding.ivCheckWx.visibility= View.VISIBLE
            binding.layoutWx.isSelected=true
        }
        // Preselects the WeChat layout (payType 1 per the field comment) so a method is chosen as
        // soon as the screen opens.
        binding.layoutWx.performClick()

        binding.btnClose.setOnClickListener {
            // Uses the same 3 that initData passes to getRollList.
            marqueeViewModel.saveCloseTime(3)
            binding.tvMarquee.stopFlipping()
            binding.layoutNotify.visibility = View.GONE
        }
        //提现
        binding.btnWithdraw.setOnClickListener {
            // Repeated fast taps are dropped before any event is reported.
            if (BtnClickUtil.isFastClick(it))return@setOnClickListener
            UmengPointClick.clickEvent("33")
            if (binding.ivCheck.visibility!=View.VISIBLE && binding.ivCheckWx.visibility!= View.VISIBLE){
                Toast.makeText(this@WithDrawActivity,"请选择提现方式",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val list= withDrawAdapter.data
            if (list.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // Bounds check on the selection. With 6 amounts, positions 0 to 5 pass, while -1
            // (nothing chosen) or a position past a shorter list goes to the amount toast.
            if (withDrawAdapter.getSelectPosition() >=0&& withDrawAdapter.getSelectPosition()<list.size){
                val item= withDrawAdapter.getItem(withDrawAdapter.getSelectPosition())
                item?.let {
                    // The click handlers leave only one layout selected, so one click sends one
                    // request and one report. payType is set before the call so a following error
                    // dialog sees it.
                    if (binding.layoutZfb.isSelected){
                        payType=2
                        withDrawViewModel.withdryApply(this, it.amount,payType)
                        WithDrawBuilder().setSource(0).setMoney(it.amount.toString()).setType("2").report()
                    }
                    if (binding.layoutWx.isSelected){
                        payType=1
                        withDrawViewModel.withdryApply(this, it.amount,payType)
                        WithDrawBuilder().setSource(0).setMoney(it.amount.toString()).setType("1").report()
                    }
                }
            }else{
                Toast.makeText(this@WithDrawActivity,"请选择提现金额",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
        }

    }

    private fun showAdDialog(code: Int, message: String) {
        // Any code outside 4001 to 4007 returns silently with no dialog.
        if (code!=4002&&code!=4001&&code!=4003&&code!=4004&&code!=4005&&code!=4006&&code!=4007){
            return
        }
        if (code==4001){
            // 4001 opens the bind dialog for the method just tried. A successful bind comes back
            // through bindSuccess, which resends the request.
            BindWechatDialog().setPayType(payType).showDialog(supportFragmentManager)
            return
        }
        val dialog = AdDialog()
        // Every AdDialog closes on click. Only 4007 also finishes the screen.
        dialog.updateClickListener(View.OnClickListener {
            dialog.dismissDialog()
            if (code==4007){
                finish()
            }
        })
        // 4007 is also the only code that gets a button label. The other codes show just the
        // server message.
        if (code==4007){
            dialog.setAdDialogBean(AdDialogBean(3, "" + message,"去赚金币"))
        }else{
            dialog.setAdDialogBean(AdDialogBean(3, "" + message,""))
        }
        dialog.showDialog(supportFragmentManager)
    }

    override fun onStop() {
        super.onStop()
        // Flipping stops while the screen is hidden. onStart restarts it only if messages were
        // loaded and the notice bar was not closed with btnClose.
        binding.tvMarquee.stopFlipping()
    }
    override fun onStart() {
        super.onStart()
        val resList = binding.tvMarquee.messages
        if (!resList.isNullOrEmpty()){
            if (binding.layoutNotify.visibility==View.VISIBLE){
                binding.tvMarquee.startFlipping()
            }
        }
    }


    private fun observeLiveData() {
        marqueeViewModel.marqueeList.observe(this, Observer {
            // A null or empty list leaves the notice bar as the layout defines it.
            if (!it.isNullOrEmpty()){
                binding.layoutNotify.visibility=View.VISIBLE
                // The width handed to setData is the screen width minus 100dp.
                val resList =marqueeViewModel.setData(it,DeviceUtil.getScreenWidth(this)-dpToPx(100))
                binding.tvMarquee.startWithList(resList)
            }
        })
        withDrawViewModel.userDrawBean.observe(this, Observer {

            ableWithdrawMoney = it.ableWithdry
            showMoney(binding.tvMoney,it.ableWithdry)
            showMoney(binding.tvTotalMoney,it.accryWithdry)

            var text=it.warmPrompt
            if (!TextUtil.isEmpty(text)){
                // Turns literal backslash-n sequences from the prompt text into real line breaks
                // so a multi-line prompt renders.
                text=text.replace("\\n","\n")
                com.blankj.utilcode.util.LogUtils.e(text)
                binding. tvPromptMessage.text=text
                binding.tvPrompt.visibility=View.VISIBLE
            }else{
                binding.tvPrompt.visibility=View.GONE
                binding. tvPromptMessage.text=""
            }

            // An empty or null amount list keeps the options already shown.
            if (!it.amountList.isNullOrEmpty()) {
                // Selects the first amount only when nothing is selected yet, so a later refresh
                // keeps the user's choice. The bounds check on the button guards a kept position
                // against a shorter new list.
                if (withDrawAdapter.getSelectPosition()==-1){
                    withDrawAdapter.setSelectPosition(0)
                }
                withDrawAdapter.setNewData(it.amountList)
            }
        })
        withDrawViewModel.errMessage.observe(this, Observer {
            showAdDialog(it.code,it.displayMessage)
        })
    }

    private fun initData() {
        // Shows 0.00 placeholders until userDrawBean delivers the real figures.
        showMoney(binding.tvMoney,0.00)
        showMoney(binding.tvTotalMoney,0.00)
        marqueeViewModel.getRollList(this,3)
        withDrawViewModel.getUserTaskInfo(this)
        withDrawViewModel.getWithdrawTypeInfo(this)
        // A flag of 1 shows the layout. Any other value hides it.
        withDrawViewModel.withdrawType.observe(this, Observer {
            if (it.aliFlag==1){
                binding.layoutZfb.visibility=View.VISIBLE
            }else{
                binding.layoutZfb.visibility=View.GONE
            }

            if (it.wechatFlag==1){
                binding.layoutWx.visibility=View.VISIBLE
            }else{
                binding.layoutWx.visibility=View.GONE
            }
        })
        withDrawViewModel.bindSuccess.observe(this, Observer {
            // After a bind succeeds, resend the withdrawal with the method just bound and the
            // amount still selected. Nothing is sent if no AmountBean is selected.
            val item= withDrawAdapter.getItem(withDrawAdapter.getSelectPosition())
            if (it&&item!=null){
                withDrawViewModel.withdryApply(this, item.amount,payType)
            }
        })


    }

    private fun showMoney(view: TextView, money: Double) {
        // Builds "¥" at 16dp followed by the formatted amount.
        SpanUtils.with(view)
                .append("¥")
                .setFontSize(16, true)
                .append(TextUtil.formatMoney(money))
                .create()
    }

    private fun showDefaultAdDialog() {
        AdDialog().showDialog(supportFragmentManager)
    }

    private var resumeTime :Long =0L
    private var pauseTime : Long = 0L
    override fun onResume() {
        super.onResume()
        // Reset on every resume, so each visible span is timed separately.
        resumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        pauseTime = System.currentTimeMillis()
        // Reports each visible span with stay point "24" when the screen pauses.
        UmengPointClick.stayPoint(resumeTime, pauseTime, "24")
    }

}
