package com.mg.global

/**
 * App-wide settings kept in preferences.
 */
class SharedBaseInfo private constructor() {

    companion object {
        @JvmField
        val instance = SharedBaseInfo()

        @JvmStatic
        fun getInstance() = instance
    }
}
