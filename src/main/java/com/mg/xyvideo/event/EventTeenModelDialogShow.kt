package com.mg.xyvideo.event

/** The teens-mode dialog is shown ([show]) or not. */
class EventTeenModelDialogShow(val show: Boolean)
