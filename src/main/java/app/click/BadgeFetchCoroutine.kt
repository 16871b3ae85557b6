/*
 * Refreshes the earned badges through the badge repository as a suspend step run in a coroutine
 * scope. Any exception from the refresh is written to the log and swallowed. The profile view
 * model is released afterwards in every case.
 */
package app.click

import app.badges.BadgeRepository
import app.dive.util3.AppLogger
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class BadgeFetchCoroutine(
    val model: ProfileViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            try {
                BadgeRepository.refreshEarnedBadges()
            } catch (e: Exception) {
                AppLogger.warn2(
                    "ProfileViewModel",
                    "Failed to get badges: $e",
                    null
                )
            }
        } finally {
            // Sits in finally so the release runs after a successful refresh, a logged failure, or
            // an error that escapes the catch.
            model.release()
        }
    }
}
