package com.mg.xyvideo.model

/** One page of the album list. */
class AlbumBean {
    var searchData: List<Album> = emptyList()

    /** An album: its id and title, and whether its episodes after the first are locked. */
    class Album {
        var id = ""
        var title = ""
        var isNeedLock = false
    }
}
