package com.mg.xyvideo.module.home.data

/**
 * A home pop-up for one user type ("10" visitors, "20" logged-in users, "30" everyone): its image
 * and where a tap leads (empty: the task centre).
 */
class HomeDialogBean(val userType: String = "", val imgUrl: String = "", val jumpUrl: String = "")
