package com.garmin.android.apps.dive.ui.common

import android.content.res.ColorStateList
import android.view.View

/**
 * Configuration for a button in the [ButtonDialog]
 */
data class ButtonConfig(
    val title: String,
    val colors: ColorStateList,
    val dismissOnClick: Boolean,
    val onClick: ((View) -> Unit)?
)
