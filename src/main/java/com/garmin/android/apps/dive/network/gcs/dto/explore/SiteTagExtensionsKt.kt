@file:JvmName("SiteTagExtensionsKt")

package com.garmin.android.apps.dive.network.gcs.dto.explore

import android.content.Context

import com.garmin.android.apps.dive.type.SiteTag

/**
 * Exhaustive when: every new SiteTag constant must be given a string id here.
 */
fun SiteTag.getDisplayString(context: Context): String = context.getString(
    when (this) {
        SiteTag.BLUE_HOLE -> 2131951928
        SiteTag.BOAT -> 2131951941
        // CAVE and TECHNICAL share their string ids with ExperienceLevel CAVE and TECH_DIVER, so
        // editing those strings changes both labels.
        SiteTag.CAVE -> 2131952026
        SiteTag.DRIFT -> 2131952704
        SiteTag.DROP_OFF -> 2131952706
        SiteTag.LAKE -> 2131953420
        SiteTag.MARINE_PROTECTED -> 2131953879
        SiteTag.MINE -> 2131953989
        SiteTag.OCEAN -> 2131954315
        SiteTag.OTHER -> 2131954367
        SiteTag.QUARRY -> 2131954662
        SiteTag.REEF -> 2131954732
        SiteTag.SHORE_DIVE -> 2131955089
        SiteTag.TECHNICAL -> 2131955393
        SiteTag.WALL -> 2131955764
        SiteTag.WRECK -> 2131955891
        SiteTag.`$UNKNOWN` -> 2131954265
    }
)
