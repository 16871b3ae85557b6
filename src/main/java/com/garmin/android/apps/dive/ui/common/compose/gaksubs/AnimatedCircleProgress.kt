package com.garmin.android.apps.dive.ui.common.compose.gaksubs

/**
 * Two endpoint states, START and END, of the gauge's progress transition.
 */
internal enum class AnimatedCircleProgress {
    START, END
}
