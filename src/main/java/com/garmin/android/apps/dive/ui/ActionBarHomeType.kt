/*
 * Selects the toolbar home icon: none, a back icon or a close icon.
 */
package com.garmin.android.apps.dive.ui

enum class ActionBarHomeType {
    None,
    Back,
    Close
}
