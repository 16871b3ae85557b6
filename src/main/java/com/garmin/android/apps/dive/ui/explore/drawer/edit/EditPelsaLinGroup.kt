/*
 * Row groups of the PelsaLin edit list; ordinals follow declaration order.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.edit

enum class EditPelsaLinGroup {
    Name,
    AlternateNames,
    Location,
    Type,
    ExperienceLevel,
    Placeholder
}
