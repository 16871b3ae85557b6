package com.garmin.android.apps.dive.network.gcs.dto.explore

import com.garmin.android.apps.dive.type.SiteTag

/**
 * This extension defines the valid site tags/attributes, leaving out the unknown value.
 */
object SiteTagExtensions {
    /**
     * Keeps the enum's declaration order and never includes `$UNKNOWN`.
     */
    fun validValues(): List<SiteTag> = SiteTag.values().filterNot { it == SiteTag.`$UNKNOWN` }
}
