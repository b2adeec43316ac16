package com.mg.xyvideo.utils

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mg.xyvideo.R
import com.mg.xyvideo.adviewmodel.DrawAdViewModel
import com.mg.xyvideo.databinding.DialogExitBinding
import com.mg.xyvideo.module.common.data.ADRec25

/**
 * The back key on the main screen.
 */
object MainExitUtil {
    private const val DOUBLE_BACK_MS = 2000L
    private var lastBackTime = 0L
    private var exitAds: List<ADRec25> = emptyList()

    /** The exit dialog's ads, as the main screen prefetched them. */
    @JvmStatic
    fun setExitAdList(ads: List<ADRec25>?) {
        exitAds = ads.orEmpty()
    }

    /**
     * A full-screen home video keeps the key to leave its full screen; on another tab the home
     * tab is selected; on the home tab an exit dialog with the exit ad asks first, or, with no
     * exit ad, a second back within 2 s closes the app.
     */
    @JvmStatic
    fun handleBackPressed(activity: Activity, selectedItemId: Int, homeFullScreen: Boolean) {
        if (homeFullScreen) return
        val navigation = activity.findViewById<BottomNavigationView>(R.id.main_navigation)
        if (selectedItemId != R.id.tab_home && navigation.menu.findItem(R.id.tab_home) != null) {
            navigation.selectedItemId = R.id.tab_home
            return
        }
        if (exitAds.isNotEmpty()) {
            val binding = DialogExitBinding.inflate(LayoutInflater.from(activity))
            AlertDialog.Builder(activity)
                .setTitle(R.string.exit_title)
                .setView(binding.root)
                .setPositiveButton(R.string.exit_confirm) { _, _ -> activity.finish() }
                .setNegativeButton(R.string.exit_cancel, null)
                .show()
            DrawAdViewModel().showExitAd(activity, binding, exitAds, 0)
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastBackTime < DOUBLE_BACK_MS) {
            activity.finish()
        } else {
            lastBackTime = now
            Toast.makeText(activity, R.string.back_again, Toast.LENGTH_SHORT).show()
        }
    }
}
