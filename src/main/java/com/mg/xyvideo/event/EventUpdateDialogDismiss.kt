package com.mg.xyvideo.event

/** The update check is over: [showing] while its dialog is up. */
class EventUpdateDialogDismiss(val showing: Boolean)
