package com.mg.xyvideo.module.album.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.mg.xyvideo.R

/**
 * Asks before a locked album episode opens: lookResult() turns true when the user unlocks it to
 * watch, false when the dialog is cancelled.
 */
class NotifyDialog : DialogFragment() {
    private val result = MutableLiveData<Boolean>()
    private var type = TYPE_UNLOCK

    companion object {
        /** Watch the episode after unlocking it. */
        const val TYPE_UNLOCK = 1
    }

    /** The way this dialog lets an episode be watched. */
    fun lookType(): Int = type

    fun lookTo(type: Int) {
        this.type = type
    }

    fun lookResult(): LiveData<Boolean> = result

    fun showDialog(manager: FragmentManager) = show(manager, "NotifyDialog")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_notify, container, false).apply {
            findViewById<TextView>(R.id.tv_ok).setOnClickListener {
                result.value = true
                dismiss()
            }
            findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                result.value = false
                dismiss()
            }
        }
}
