package com.mg.xyvideo.module.share.dataModel

class ShareInfo
