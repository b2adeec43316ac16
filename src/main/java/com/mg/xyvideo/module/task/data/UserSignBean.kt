package com.mg.xyvideo.module.task.data

/** A sign-in answer: type 10 carries the gold log, other types only its message. */
class UserSignBean(val type: Int = 0, val signGoldLogVo: SignGoldLogVoBean = SignGoldLogVoBean())

class SignGoldLogVoBean(
    val day: Int = 0,
    val gold: Int = 0,
    val isSupply: Int = 0,
    val isDouble: Int = 0,
    val signType: Int = 0,
    val signPlanId: String = "",
    val message: String = ""
)
