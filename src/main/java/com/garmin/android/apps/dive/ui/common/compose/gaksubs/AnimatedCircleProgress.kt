package com.garmin.android.apps.dive.ui.common.compose.gaksubs

/**
 * Two endpoint states, START and END. Private, so only this file can refer to them.
 */
private enum class AnimatedCircleProgress {
    START, END
}
