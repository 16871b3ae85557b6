/*
 * Holds the user's earned badges and the latest badge privacy choice as observable state flows.
 * refreshEarnedBadges replaces the whole list from the badge API. markBadgeEarned flips one
 * entry's viewed flag in place. A shared lock serializes these two writers so an edit cannot
 * overwrite a concurrent refresh. updatePrivacy sends the change to the profile API and then
 * publishes the key.
 */
package app.badges

import app.dive.util3.CoroutineScopeFactory
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.network.gc.api.GcBadgeApi
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.android.apps.dive.network.gc.dto.DetailedBadgeDTO
import com.garmin.android.apps.dive.ui.divelogs.EditPrivacyFragment
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object BadgeRepository {
    /**
     * A null value means no list has been loaded yet.
     */
    val earnedBadges: MutableStateFlow<List<DetailedBadgeDTO>?> = MutableStateFlow(null)

    val badgePrivacyUpdate: MutableStateFlow<EditPrivacyFragment.PrivacyTypeKey?> = MutableStateFlow(null)

    /**
     * Guards read-modify-write on earnedBadges.
     */
    val lock = ReentrantLock()

    val scope = CoroutineScopeFactory.create(SupervisorJob())

    @JvmStatic
    fun markBadgeEarned(badgeId: Int) {
        lock.withLock {

            // Does nothing until a list has been loaded.
            val oldValue = earnedBadges.value ?: return

            val index = oldValue.indexOfFirst {
                it.badgeId == badgeId
            }
            // An unknown badgeId leaves the list unchanged.
            if (index < 0) return

            val updated = earnedBadges.value?.toMutableList()
            updated?.set(
                index,
                updated[index].copy(
                    badgeIsViewed = true
                )
            )
            earnedBadges.value = updated
        }
    }

    suspend fun refreshEarnedBadges() {
        // The suspending network call runs before taking the lock, so the lock is never held
        // across a suspension.
        val result = GcBadgeApi.getEarnedBadges()

        lock.withLock {
            earnedBadges.value = result
        }
    }

    suspend fun updatePrivacy(privacyTypeKey: EditPrivacyFragment.PrivacyTypeKey) {

        val account = AuthenticationHelper.getActiveAccount()
        // Throws when there is no active account or the account has no display name.
        val displayName = account?.connectData?.userDisplayNameID
            ?: throw Exception("Missing display name")

        GcUserProfileApi.putBadgePrivacy(privacyTypeKey, displayName)
        // Reached only if the PUT returns without throwing, so observers see the key only after it
        // has been sent.
        badgePrivacyUpdate.value = privacyTypeKey
    }
}
