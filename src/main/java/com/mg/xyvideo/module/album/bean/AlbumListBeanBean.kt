package com.mg.xyvideo.module.album.bean

import com.mg.xyvideo.model.AlbumDataBean

/** One page of an album: its episodes and ad entries in order. */
class AlbumListBeanBean {
    var searchData: List<AlbumDataBean> = emptyList()
}
