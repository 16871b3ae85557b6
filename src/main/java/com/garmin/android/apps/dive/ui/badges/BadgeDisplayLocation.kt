/*
 * Maps where a badge is shown to the icon size used there.
 */
package com.garmin.android.apps.dive.ui.badges

import badge.ui.BadgeViewData

enum class BadgeDisplayLocation {
    ProfileCard,
    Grid;

    fun getIconSize() = when(this) {
        ProfileCard -> BadgeViewData.SMALL_SIZE
        Grid -> BadgeViewData.LARGE_SIZE
    }
}
