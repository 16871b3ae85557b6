/*
 * Maps each ExperienceLevel to a localized label: the when picks one string resource per constant,
 * and the given Context resolves it.
 */
@file:JvmName("ExperienceLevelExtensionsKt")

package com.garmin.android.apps.dive.network.gcs.dto.explore

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.ExperienceLevel

fun ExperienceLevel.getDisplayString(context: Context): String = context.getString(
    when (this) {
        ExperienceLevel.ADV_DIVER -> R.string.experience_level_advanced_diver
        ExperienceLevel.CAVE -> R.string.common_tag_cave
        ExperienceLevel.OPEN_WATER -> R.string.experience_level_open_water
        ExperienceLevel.TECH_DIVER -> R.string.common_tag_technical
        // The unknown level still gets a label here, though ExperienceLevelExtensions.validValues
        // leaves it out.
        ExperienceLevel.`$UNKNOWN` -> R.string.unknown_name_p12
    }
)
