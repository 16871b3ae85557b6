/*
 * Checks whether the stored OAuth1 Connect credential is still valid and, if it is not, logs a
 * warning, signs the user out and records an analytics event sent to Firebase. Any exception is
 * logged and not rethrown.
 */
package app.click

import analytics.AnalyticEvent
import app.dive.util3.AppLogger
import app.util8.ComposeHelpers
import app.util3.AuthenticationHelper
import com.garmin.android.apps.dive.ui.profile.EditProfileViewModel
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager

suspend fun checkCredentialsCoroutine(this_: EditProfileViewModel) {
    try {
        if (!AuthenticationHelper.isOAuth1ConnectCredentialValid()) {
            AppLogger.warn2("EditProfileViewModel", "Invalid credentials detected, signing out", null)
            AuthenticationHelper.signOut()
            // The event is recorded only after signOut returns, so if signOut throws, the catch
            // logs the error and no event is sent.
            com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                AnalyticEvent("InvalidCredentialsIntercepted", emptyList()),
                AnalyticsManager.Destination.Firebase
            )
        }
    } catch (e: Exception) {
        ComposeHelpers.logError("Unable to check if creds are valid: ", e.message, "EditProfileViewModel", null)
    }
}
