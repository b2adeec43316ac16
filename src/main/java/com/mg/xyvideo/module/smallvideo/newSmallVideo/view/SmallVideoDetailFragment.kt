package com.mg.xyvideo.module.smallvideo.newSmallVideo.view

import com.mg.xyvideo.module.smallvideo.FragSmallVideo

/**
 * The small-video tab's page for the A/B group that gets it: the same small-video list.
 */
class SmallVideoDetailFragment : FragSmallVideo()
