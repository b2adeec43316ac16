/*
 * Declares an empty type with no fields or methods of its own.
 */
package com.mg.xyvideo.module.mine.data

class VideoList
