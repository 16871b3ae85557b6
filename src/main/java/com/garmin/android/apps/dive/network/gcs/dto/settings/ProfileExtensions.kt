/*
 * Builds a DivePlayerProfile from a PlayerProfileFragment's favorite location and tags.
 */
package com.garmin.android.apps.dive.network.gcs.dto.settings

import app.dive.helpers.PlayerProfileFragment
import com.garmin.android.apps.dive.type.DiveTag

@Suppress("UNCHECKED_CAST")
fun PlayerProfileFragment.toDivePlayerProfile(): DivePlayerProfile {
    return DivePlayerProfile(this.favoriteLocation, this.tags as List<DiveTag>?)
}
