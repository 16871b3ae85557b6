package com.garmin.android.apps.dive.network.gcs.dto.explore

import com.garmin.android.apps.dive.type.ExperienceLevel

/**
 * This extension defines the valid experience levels, leaving out the unknown value.
 */
object ExperienceLevelExtensions {
    /**
     * Keeps the enum's declaration order and never includes `$UNKNOWN`.
     */
    fun validValues(): List<ExperienceLevel> = ExperienceLevel.values().filterNot { it == ExperienceLevel.`$UNKNOWN` }
}
