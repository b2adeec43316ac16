package com.mg.xyvideo.event

/** The home page has switched between its dark and light theme. */
class EventOpenDark
