package com.garmin.android.apps.dive.network

import org.joda.time.DateTime

/**
 * In memory cached data item with expiration date.
 *
 * @param T Any self defined data to cache.
 */
internal data class CachedData<out T>(
    val data: T,
    val expirationDate: DateTime = DateTime().plusHours(mDefaultCacheDurationHours)
) {
    /**
     * Valid only while the expiration is strictly in the future, so expiring exactly now counts as
     * stale.
     */
    fun isValid(): Boolean {
        return expirationDate > DateTime.now()
    }

    companion object {
        private const val mDefaultCacheDurationHours = 24
    }
}
