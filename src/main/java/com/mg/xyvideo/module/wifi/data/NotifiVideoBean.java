package com.mg.xyvideo.module.wifi.data;

import com.mg.xyvideo.module.home.data.VideoBean;

/**
 * A video's detail as the detail requests of a push answer it.
 */
public class NotifiVideoBean extends VideoBean {

    /** The detail as the video the detail pages play. */
    public VideoBean updateVideoBean(NotifiVideoBean bean) {
        return bean;
    }
}
