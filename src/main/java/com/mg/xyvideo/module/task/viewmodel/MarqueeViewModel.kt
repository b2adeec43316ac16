package com.mg.xyvideo.module.task.viewmodel

import android.text.TextPaint
import android.text.TextUtils
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.mg.arch.addDisposable
import com.mg.xyvideo.MyApplication
import com.mg.xyvideo.module.task.data.MarqueeBean
import com.mg.xyvideo.network.api.CommonService
import com.mg.xyvideo.sputils.JBDSharePreferenceUtil
import com.torsavio.netservice.network.response.JBDResponseTransformer
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The notice marquee of a screen (type 1 task centre, 3 withdrawal): its notices, unless the user
 * closed it today.
 */
class MarqueeViewModel : TaskBaseViewModel() {
    val marqueeList = MutableLiveData<List<MarqueeBean>>()

    private fun today() = SimpleDateFormat("yyMMdd").format(Date())

    fun getRollList(owner: LifecycleOwner, type: Int) {
        val closedOn by JBDSharePreferenceUtil("MARQUEE_CLOSE_DAY_$type", "")
        if (closedOn == today()) return
        addDisposable(retrofit.create(CommonService::class.java).getRollList(type)
            .compose(JBDResponseTransformer.handleResult())
            .subscribe({ marqueeList.value = it }, { }), owner)
    }

    fun saveCloseTime(type: Int) {
        var closedOn by JBDSharePreferenceUtil("MARQUEE_CLOSE_DAY_$type", "")
        closedOn = today()
    }

    /** One line per notice, cut to the given width in pixels (the whole line when the width is not known yet). */
    fun setData(list: List<MarqueeBean>, textWidth: Int): List<CharSequence> {
        val paint = TextPaint()
        paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, MyApplication.getInstance().resources.displayMetrics)
        return list.map {
            val line = "${it.userName} ${it.content}"
            if (textWidth > 0) TextUtils.ellipsize(line, paint, textWidth.toFloat(), TextUtils.TruncateAt.END) else line
        }
    }
}
