package app.database.queries

import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveActivity
import com.garmin.android.apps.dive.network.gcs.dto.activity.FeedDive
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment

/**
 * Sets the privacy of one cached dive. With [variant] 0 the cache holds [DiveActivity] entries and a new map is
 * returned (or null when the dive is not cached); otherwise it holds [FeedDive] entries, which are replaced in place,
 * and whether the dive was found is returned.
 */
class PrivacyUpdate(
    val diveId: Long,
    val privacyType: EditPrivacyFragment.PrivacyTypeKey,
    val variant: Int,
): (Map<Long, Any>) -> Any? {
    override fun invoke(cache: Map<Long, Any>): Any? {
        when (variant) {
            0 -> {
                // A dive that is not cached gives null, which leaves the cache state unchanged.
                val existing = cache[diveId] as DiveActivity? ?: return null
                val updatedPrivacy = existing.copy(connectPrivacy = ConnectPrivacy(privacyType))
                // plus builds a new map and never changes the given one.
                return cache.plus(diveId to updatedPrivacy)
            }
            else -> {
                val existing = cache[diveId] as FeedDive? ?: return false
                // Writes into the given map itself, so the caller must pass a mutable map.
                @Suppress("UNCHECKED_CAST")
                (cache as MutableMap<Long, Any>)[diveId] =
                    existing.copy(connectPrivacy = ConnectPrivacy(privacyType).toFeedPrivacy())
                return true
            }
        }
    }
}
