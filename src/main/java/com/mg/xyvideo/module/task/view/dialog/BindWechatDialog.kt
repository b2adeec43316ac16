/*
 * Shows a prompt that asks the user to bind a payment account before withdrawing. bindType picks
 * the icon, text and button background once in initView. The bind button starts the WeChat or
 * Alipay flow on the dialog's own WithDrawViewModel. Its bindSuccess result is passed to the
 * hosting activity's WithDrawViewModel, and then the dialog closes. setPayType must therefore be
 * called before the views are set up.
 */
package com.mg.xyvideo.module.task.view.dialog

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.mg.xyvideo.R
import com.mg.xyvideo.common.ui.BaseActivity
import com.mg.xyvideo.databinding.DialogBindWxBinding
import com.mg.xyvideo.module.task.viewmodel.WithDrawViewModel
import com.mg.xyvideo.views.dialog.editDialog.BaseDialog

class BindWechatDialog: BaseDialog<DialogBindWxBinding>() {
    lateinit var withDrawViewModel: WithDrawViewModel
    // 1 WeChat, 2 Alipay
    var bindType = 1

    /**
     * Returns this so the call can be chained while building the dialog; both branches in initView
     * treat any value other than 1 as Alipay.
     */
    fun setPayType(type: Int): BindWechatDialog {
        bindType = type
        return this
    }


    override fun getLayoutId(): Int {
        // The dialog is made non-cancelable here, so the close icon and a bind result are the only
        // shown paths that dismiss it.
        setDialogCancelable(false)
        return R.layout.dialog_bind_wx
    }

    override fun initView() {
        // This model is scoped to the dialog, so it is separate from the activity's instance;
        // results are forwarded explicitly below.
        withDrawViewModel = ViewModelProviders.of(this).get(WithDrawViewModel :: class.java)

        // Any emission closes the dialog, whether the value is true or false, and goes on to the
        // activity's WithDrawViewModel, whose observer applies the withdrawal again.
        withDrawViewModel.bindSuccess.observe(this, Observer<Boolean> {
            ViewModelProviders.of(requireActivity()).get(WithDrawViewModel :: class.java).bindSuccess.value = it
            dismissDialog()
        })

        binding.btnBind.setOnClickListener {
            // Value 1 starts WeChat authorization, and every other value goes to userAuth, the
            // Alipay path.
            if (bindType == 1){
                withDrawViewModel.authorizateWechat((mActivity as BaseActivity))
            }else{
                withDrawViewModel.userAuth((mActivity as BaseActivity))
            }
        }

        binding.ivClose.setOnClickListener {
            dismissDialog()
        }

        if (bindType == 1){
            binding.ivIcon.setImageResource(R.mipmap.ic_bind_wx)
            binding.tvContent.text = "需要绑定微信才可进行提现哦~"
            binding.btnBind.setBackgroundResource(R.drawable.btn_bind)
        }else{
            binding.ivIcon.setImageResource(R.mipmap.ic_bind_alipay)

            binding.tvContent.text = "需要绑定支付宝才可进行提现哦~"
            binding.btnBind.setBackgroundResource(R.drawable.btn_bind_alipay)
        }

    }

    override fun initData() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
