package com.mg.xyvideo.module.search

class HotWatchWordInfoList
