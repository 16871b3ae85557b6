/*
 * Three progress outcomes: Saved, InProgress or Failed.
 */
package com.garmin.android.apps.dive.ui.common

enum class ProgressState {
    Saved,
    InProgress,
    Failed
}
