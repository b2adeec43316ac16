/*
 * Declares an empty class with no fields and no members.
 */
package com.mg.xyvideo.module.upload

class VideoAdCheckBean
