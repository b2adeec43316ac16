package com.mg.xyvideo.module.wifi.data

class NotifiVideoBean
