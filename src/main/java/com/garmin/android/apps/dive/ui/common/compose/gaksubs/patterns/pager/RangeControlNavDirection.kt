/*
 * The two directions a range control can step in: backward or forward.
 */
package com.garmin.android.apps.dive.ui.common.compose.gaksubs.patterns.pager

enum class RangeControlNavDirection {
    Backward,
    Forward
}
