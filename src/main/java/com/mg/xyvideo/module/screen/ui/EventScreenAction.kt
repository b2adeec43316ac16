package com.mg.xyvideo.module.screen.ui

/** The screen went off: [lockScreenType] is the ad position of the lock-screen page to show. */
class EventScreenAction(val lockScreenType: String?)
