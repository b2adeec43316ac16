package com.mg.xyvideo.views.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** Asks to grant a permission in the system settings: confirm or cancel. */
class PermissionDialog : DialogFragment() {
    interface OnItemClickListener {
        fun onConfirm()
        fun onCancel()
    }

    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("开启权限")
            .setMessage("请开启“显示在其他应用上层”权限，才能在锁屏时观看视频领金币")
            .setPositiveButton("去开启") { _, _ -> listener?.onConfirm() }
            .setNegativeButton("取消") { _, _ -> listener?.onCancel() }
            .create()

    companion object {
        @JvmStatic
        fun newInstance() = PermissionDialog()
    }
}
