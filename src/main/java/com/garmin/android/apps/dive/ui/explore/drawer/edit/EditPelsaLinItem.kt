/*
 * Enumerates fixed edit rows for diffing: two items match only when they are the same constant,
 * and contents always compare equal.
 */
package com.garmin.android.apps.dive.ui.explore.drawer.edit

import com.garmin.android.apps.dive.ui.common.recyclerview.IDiffItem

enum class EditPelsaLinItem : IDiffItem {
    Name,
    Type,
    ExperienceLevel,
    AlternateNames,
    Location;

    override fun isItemTheSameAs(item: Any): Boolean {
        return item is EditPelsaLinItem && item == this
    }

    override fun areContentsTheSame(item: Any): Boolean {
        return true
    }
}
