package com.garmin.android.apps.dive.ui.common.compose.components

/**
 * How an item is drawn when it is in a selected state.
 */
enum class SelectedAppearance {
    Standard,

    Disabled,

    Transparent,
}
