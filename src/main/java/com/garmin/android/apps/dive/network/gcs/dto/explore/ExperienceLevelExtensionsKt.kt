@file:JvmName("ExperienceLevelExtensionsKt")

package com.garmin.android.apps.dive.network.gcs.dto.explore

import android.content.Context

import com.garmin.android.apps.dive.type.ExperienceLevel

/**
 * The when is exhaustive, so a new constant won't compile until it has a string id.
 */
fun ExperienceLevel.getDisplayString(context: Context): String = context.getString(
    when (this) {
        ExperienceLevel.ADV_DIVER -> 2131951738
        ExperienceLevel.CAVE -> 2131952026
        ExperienceLevel.OPEN_WATER -> 2131954360
        ExperienceLevel.TECH_DIVER -> 2131955393
        ExperienceLevel.`$UNKNOWN` -> 2131955643
    }
)
