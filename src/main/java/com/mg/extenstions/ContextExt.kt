package com.mg.extenstions

import android.app.Activity
import android.content.Context

/** The activity as a Context. */
val Activity.context: Context
    get() = this
