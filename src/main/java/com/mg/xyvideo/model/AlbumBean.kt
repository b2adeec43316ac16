package com.mg.xyvideo.model

class AlbumBean
