/*
 * Turns each SiteTag into a localized label: the when picks one string resource per constant, and
 * the given Context resolves it in that Context's configured locale.
 */
@file:JvmName("SiteTagExtensionsKt")

package com.garmin.android.apps.dive.network.gcs.dto.explore

import android.content.Context

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.type.SiteTag

fun SiteTag.getDisplayString(context: Context): String = context.getString(
    when (this) {
        SiteTag.BLUE_HOLE -> R.string.site_tag_blue_hole
        SiteTag.BOAT -> R.string.site_tag_boat
        // Several tags reuse common_tag_* resources that experience levels also use, so CAVE here
        // reads the same as ExperienceLevel.CAVE.
        SiteTag.CAVE -> R.string.common_tag_cave
        SiteTag.DRIFT -> R.string.common_tag_drift
        SiteTag.DROP_OFF -> R.string.site_tag_drop_off
        SiteTag.LAKE -> R.string.site_tag_lake
        SiteTag.MARINE_PROTECTED -> R.string.site_tag_marine_protected
        SiteTag.MINE -> R.string.common_tag_mine
        SiteTag.OCEAN -> R.string.site_tag_ocean
        SiteTag.OTHER -> R.string.report_element_view_kt_string_0abf
        SiteTag.QUARRY -> R.string.site_tag_quarry
        SiteTag.REEF -> R.string.site_tag_reef
        SiteTag.SHORE_DIVE -> R.string.site_tag_shore_dive
        SiteTag.TECHNICAL -> R.string.common_tag_technical
        SiteTag.WALL -> R.string.common_tag_wall
        SiteTag.WRECK -> R.string.common_tag_wreck
        // The unknown tag uses value_missing, while the unknown experience level uses
        // unknown_name_p12.
        SiteTag.`$UNKNOWN` -> R.string.value_missing
    }
)
