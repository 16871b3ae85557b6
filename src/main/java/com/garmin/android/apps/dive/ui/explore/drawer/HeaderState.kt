/*
 * Two states a header can be in: expanded or collapsed.
 */
package com.garmin.android.apps.dive.ui.explore.drawer

enum class HeaderState {
    Expanded,
    Collapsed,
}
