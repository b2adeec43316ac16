/*
 * Empty type serving as the data type of the report callbacks.
 */
package com.mg.xyvideo.utils.statistics

class BuryingPointRec
