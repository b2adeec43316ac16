package com.mg.xyvideo.module.home.data

class VideoListBean
