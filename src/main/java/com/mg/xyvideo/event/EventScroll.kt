/*
 * Declares a bodyless class whose instances carry nothing but their type.
 */
package com.mg.xyvideo.event

class EventScroll
