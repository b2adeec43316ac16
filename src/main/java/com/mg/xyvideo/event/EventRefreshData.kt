package com.mg.xyvideo.event

/** The user has changed (login or logout): data of the main screen is reloaded. */
class EventRefreshData
