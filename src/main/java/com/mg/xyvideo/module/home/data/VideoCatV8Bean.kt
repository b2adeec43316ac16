package com.mg.xyvideo.module.home.data

class VideoCatV8Bean
