package com.mg.xyvideo.module.home.data;

import java.io.Serializable;
import java.util.List;

/**
 * A video collection's list as a feed row carries it: the collection's videos.
 */
public class GatherBean implements Serializable {
    private List<VideoBean> searchData;

    public List<VideoBean> getSearchData() {
        return searchData;
    }
}
