/*
 * Inflates dialog_permission and wires its allow and refuse buttons. Each button closes the dialog
 * first and then calls the matching listener method, so whatever the listener opens comes after
 * the dialog is gone.
 */
package com.mg.xyvideo.views.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.mg.xyvideo.R

/**
 * Explains the overlay permission and lets the user allow it (go to settings) or refuse.
 */
class PermissionDialog : DialogFragment() {
    /**
     * Held only in a field, not in the arguments. A dialog rebuilt by the fragment manager has no
     * listener, and taps then only close it.
     */
    private var listener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onAllow()
        fun onRefuse()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        view.findViewById<View>(R.id.tv_allow).setOnClickListener {
            // The state-loss variant lets a tap close the dialog even after the host has saved its
            // state.
            dismissAllowingStateLoss()
            listener?.onAllow()
        }
        view.findViewById<View>(R.id.tv_refuse).setOnClickListener {
            dismissAllowingStateLoss()
            listener?.onRefuse()
        }
        return view
    }

    companion object {
        fun newInstance(): PermissionDialog = PermissionDialog()
    }
}
