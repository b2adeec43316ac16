package com.mg.xyvideo.module.teens

class SwitchStatusBean
