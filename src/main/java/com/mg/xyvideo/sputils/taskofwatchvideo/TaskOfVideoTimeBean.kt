/*
 * Daily watch record, stored as JSON: reward index and accumulated milliseconds.
 */
package com.mg.xyvideo.sputils.taskofwatchvideo

class TaskOfVideoTimeBean {
    var currentVideoIndex = 0
    var currentVideoWatchedTime = 0
    var currentDate = ""

}
