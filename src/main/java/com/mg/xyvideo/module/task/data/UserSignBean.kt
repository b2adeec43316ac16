package com.mg.xyvideo.module.task.data

class UserSignBean
