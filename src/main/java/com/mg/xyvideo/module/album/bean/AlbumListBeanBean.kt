package com.mg.xyvideo.module.album.bean

class AlbumListBeanBean
