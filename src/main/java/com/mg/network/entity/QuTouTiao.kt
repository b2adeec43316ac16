package com.mg.network.entity

/** An upload's answer; [code] 200 when the server accepted it. */
class QuTouTiao(val code: Int = 0)
