/*
 * Declares a generic class over T with no members at all.
 */
package com.mg.xyvideo.model

class DataWithPageNo<T>
