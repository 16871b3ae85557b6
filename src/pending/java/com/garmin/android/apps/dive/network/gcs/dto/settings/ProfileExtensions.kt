package com.garmin.android.apps.dive.network.gcs.dto.settings

import app.dive.helpers.PlayerProfileFragment

/**
 * Only favoriteLocation and tags are passed, positionally in that order.
 */
fun PlayerProfileFragment.toDivePlayerProfile(): DivePlayerProfile {
    return DivePlayerProfile(this.favoriteLocation, this.tags)
}
