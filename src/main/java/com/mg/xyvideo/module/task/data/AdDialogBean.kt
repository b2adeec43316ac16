package com.mg.xyvideo.module.task.data

/** What the reward dialog shows: its type (1 gold, 2 login, 3 message), title, button, amount text and gold. */
data class AdDialogBean(
    val dialog_type: Int,
    val titleName: String,
    val btnName: String = "",
    val coinName: String = "",
    val gold: Int = 0
)
