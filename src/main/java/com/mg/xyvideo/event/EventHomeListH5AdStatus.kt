package com.mg.xyvideo.event

/** The home list shows ([isShow]) or closes its H5 ad page. */
class EventHomeListH5AdStatus(val isShow: Boolean)
