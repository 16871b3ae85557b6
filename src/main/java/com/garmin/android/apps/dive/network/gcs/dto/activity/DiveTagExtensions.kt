/*
 * Turns each DiveTag constant into its display label by reading one string resource per tag
 * through the given Context. The when has no else, so the compiler requires a branch for every
 * constant, and adding a DiveTag value breaks the build until it gets a label here.
 */
package com.garmin.android.apps.dive.network.gcs.dto.activity

import android.content.Context
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.DiveTag

/**
 * The label is read through the Context on each call, so the result follows that Context's current
 * resources and locale.
 */
fun DiveTag.getName(context: Context): String = when (this) {
    DiveTag.CAVE -> context.getString(R.string.common_tag_cave)
    DiveTag.COLD_WATER -> context.getString(R.string.common_tag_coldwater)
    DiveTag.COMMERCIAL -> context.getString(R.string.common_tag_commercial)
    DiveTag.DEEP -> context.getString(R.string.common_tag_deep)
    DiveTag.DRIFT -> context.getString(R.string.common_tag_drift)
    DiveTag.FREE_DIVING -> context.getString(R.string.common_tag_freediving)
    DiveTag.ICE -> context.getString(R.string.common_tag_ice)
    DiveTag.MINE -> context.getString(R.string.common_tag_mine)
    DiveTag.NIGHT -> context.getString(R.string.common_tag_night)
    DiveTag.POOL -> context.getString(R.string.common_tag_pool)
    DiveTag.REBREATHER -> context.getString(R.string.common_tag_rebreather)
    DiveTag.RECREATIONAL -> context.getString(R.string.common_tag_recreational)
    DiveTag.RIVER_STREAM -> context.getString(R.string.common_tag_riverstream)
    DiveTag.SCIENTIFIC -> context.getString(R.string.common_tag_scientific)
    DiveTag.SEARCH_AND_RESCUE -> context.getString(R.string.common_tag_searchandrescue)
    DiveTag.SIDEMOUNT -> context.getString(R.string.common_tag_sidemount)
    DiveTag.SPEARFISHING -> context.getString(R.string.common_tag_spearfishing)
    DiveTag.TECHNICAL -> context.getString(R.string.common_tag_technical)
    DiveTag.TRAINING_CERTIFICATION -> context.getString(R.string.common_tag_trainingcertificate)
    DiveTag.WALL -> context.getString(R.string.common_tag_wall)
    DiveTag.WARM_WATER -> context.getString(R.string.common_tag_warmwater)
    DiveTag.WRECK -> context.getString(R.string.common_tag_wreck)
    // The `$UNKNOWN` constant gets its own label, so every constant yields a string and none
    // throws.
    DiveTag.`$UNKNOWN` -> context.getString(R.string.common_tag_unknown)
}
