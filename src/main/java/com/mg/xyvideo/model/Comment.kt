package com.mg.xyvideo.model

class Comment
