// Stand-in for the wittyneko base library's date helpers.
package com.wittyneko.base.utils

/** True when at least [days] whole days have passed since [time] (ms). */
fun isOverDays(time: Long, days: Int): Boolean =
    System.currentTimeMillis() - time >= days * 24L * 60 * 60 * 1000
