package com.mg.xyvideo.views.dialog.editDialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * A dialog that shows its data-binding layout on a see-through window. Subclasses give the layout
 * and fill it in initView/initViews/initData; onViewShownLoadAd runs once it is on screen.
 */
abstract class BaseDialog<B : ViewDataBinding> : DialogFragment() {
    lateinit var binding: B
    val dataBinding: B
        get() = binding
    lateinit var mActivity: Activity
    lateinit var mContext: Context
    private var outCancel = true

    abstract fun getLayoutId(): Int

    open fun initView() {}

    open fun initViews() {}

    open fun initData() {}

    open fun onViewShownLoadAd() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initData()
        view.post { if (isAdded) onViewShownLoadAd() }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.setCanceledOnTouchOutside(outCancel)
    }

    /** Whether back and a tap outside close the dialog. */
    fun setDialogCancelable(cancelable: Boolean) {
        isCancelable = cancelable
        outCancel = cancelable
    }

    /** Whether a tap outside closes the dialog. */
    fun setOutCancel(cancel: Boolean) {
        outCancel = cancel
    }

    /** Shows the dialog; under a stopped page it is added now and shows when the page starts again. */
    fun show(manager: FragmentManager) {
        if (manager.isStateSaved) manager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
        else show(manager, javaClass.simpleName)
    }

    fun showDialog(manager: FragmentManager) = show(manager)

    fun dismissDialog() {
        if (isAdded) dismissAllowingStateLoss()
    }
}
