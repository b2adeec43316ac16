package com.mg.xyvideo.module.main.data

class MainTabRec
