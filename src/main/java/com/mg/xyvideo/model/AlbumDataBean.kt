/*
 * Holds one album list entry, which is either an advert code list or a video, and reports which
 * kind it is as a multi-type list item type.
 */
package com.mg.xyvideo.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mg.xyvideo.module.common.data.ADRec25

class AlbumDataBean(
    val advertCodeVos: List<ADRec25>,
    val type: String = "video",
    val video: AlibumListBean
) : MultiItemEntity {
    /**
     * An entry whose type is "adv" gives 1; any other value, including the default "video", gives
     * 2.
     */
    override fun getItemType(): Int {
        return if (type == "adv") {
            1
        } else {
            2
        }
    }
}
