/*
 * Builds one of three teens-mode dialogs from the type argument set by force. The type picks the
 * text from teens_dialog_texts, the confirm label, whether the cancel button shows, and whether
 * back can close the dialog. Confirm always opens TeensModelSwitchActivity, but only type 1 also
 * closes. Building a type 1 view records in MyApplication that the offer was shown.
 */
package com.mg.xyvideo.views.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.R
import com.mg.xyvideo.module.teens.TeensModelSwitchActivity
import loan.dialog.CommonDialog

/**
 * The teens-mode dialogs: 1 offers the mode (once a run, may be closed), 2 is the night rest time
 * and 3 the end of the day's allowance; 2 and 3 stay until the mode is switched off.
 */
class TeensModelAlertDialog : CommonDialog() {

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    /**
     * Read from the arguments on each use; requireArguments throws if the dialog was not made
     * through force.
     */
    private val type: Int
        get() = requireArguments().getInt(ARG_TYPE)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.dialog)
        // Types 2 and 3 ignore back.
        isCancelable = type == 1
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_alert, container, false)
        val texts = resources.getStringArray(R.array.teens_dialog_texts)
        view.findViewById<TextView>(R.id.tv_dialog_title).setText(R.string.teens_mode)
        // Type 1 reads index 0; a type outside 1 to the array size would throw here.
        view.findViewById<TextView>(R.id.tv_dialog_content).text = texts[type - 1]
        view.findViewById<TextView>(R.id.btn_dialog_confirm).apply {
            setText(if (type == 1) R.string.teens_enter else R.string.teens_exit)
            setOnClickListener {
                startActivity(Intent(requireContext(), TeensModelSwitchActivity::class.java))
                // Types 2 and 3 stay open behind the switch screen, so returning without turning
                // the mode off shows them again.
                if (type == 1) dismissAllowingStateLoss()
            }
        }
        view.findViewById<TextView>(R.id.tv_dialog_cancel).apply {
            visibility = if (type == 1) View.VISIBLE else View.GONE
            setText(R.string.i_know)
            setOnClickListener { dismissAllowingStateLoss() }
        }
        // Set when the view is built, whether or not the user then taps anything.
        if (type == 1) MyApplication.getInstance().setTeensModeShown(true)
        return view
    }

    companion object {
        private const val ARG_TYPE = "type"

        @JvmStatic
        fun force(type: Int) = TeensModelAlertDialog().apply { arguments = Bundle().apply { putInt(ARG_TYPE, type) } }
    }
}
