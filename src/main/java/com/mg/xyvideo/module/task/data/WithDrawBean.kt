package com.mg.xyvideo.module.task.data

/** The withdrawal page: balance and total withdrawn in yuan, the notes and the amounts offered. */
class WithDrawBean(
    val ableWithdry: Double = 0.0,
    val accryWithdry: Double = 0.0,
    val warmPrompt: String = "",
    val amountList: List<AmountBean>? = null
)

class AmountBean(val amount: Double = 0.0)
