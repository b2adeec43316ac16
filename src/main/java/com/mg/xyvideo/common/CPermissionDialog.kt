/*
 * The dialog fills the shared alert layout with string resources, and only its two buttons close
 * it by touch. The confirm handler reads needCallSettingPage and listener when it is clicked, so
 * both setters work until the tap.
 */
package com.mg.xyvideo.common

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mg.xyvideo.R
import loan.dialog.CommonDialog

/**
 * Tells what the phone, storage and location permissions are for before they are asked. Confirm
 * goes to the listener, or to the app's settings page when needCallSettingPage is set.
 */
class CPermissionDialog : CommonDialog() {
    private var needCallSettingPage = false
    /**
     * These fields belong to this instance alone, so a dialog the system rebuilds from saved state
     * has no listener and needCallSettingPage is false.
     */
    private var listener: OnSimpleListener? = null

    fun setNeedCallSettingPage(need: Boolean) {
        needCallSettingPage = need
    }

    fun setOnSimpleListener(listener: OnSimpleListener) {
        this.listener = listener
    }

    /**
     * A touch outside the window leaves the dialog open.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireActivity(), R.style.dialog).apply { setCanceledOnTouchOutside(false) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_alert, container, false)
        view.findViewById<TextView>(R.id.tv_dialog_title).setText(R.string.permission_title)
        view.findViewById<TextView>(R.id.tv_dialog_content).setText(R.string.permission_content)
        view.findViewById<TextView>(R.id.btn_dialog_confirm).apply {
            setText(R.string.permission_confirm)
            setOnClickListener {
                // Dismissing without state loss means a click after the host saved its state does
                // not throw.
                dismissAllowingStateLoss()
                if (needCallSettingPage) {
                    // This opens the app's own settings page through its package URI, and the
                    // listener is not called on this path.
                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + requireContext().packageName)))
                } else {
                    listener?.onConfirm()
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_dialog_cancel).apply {
            setText(R.string.cancel)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        return view
    }
}
