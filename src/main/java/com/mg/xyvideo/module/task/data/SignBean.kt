package com.mg.xyvideo.module.task.data

/** The sign-in calendar: today's day of the plan, whether it is signed (0 = not yet), and the days. */
class SignBean(val signDay: Int = 0, val isSign: Int = 0, val list: List<SignDataBean> = emptyList())

/** One day of the plan: signState 1 signed, 2 missed, 3 today, 4 to come; supplyState 0 = no make-up left. */
class SignDataBean(val day: Int = 0, val gold: Int = 0, val signState: Int = 0, val supplyState: Int = 0)
