package app.consent2

import android.content.Context
import android.net.Uri
import consent.repository.ConsentTypeId

/**
 * What the consent library asks of the host app. The app implements it (ConsentSettings); the
 * opt-in/opt-out hooks are called around each consent update and do nothing unless overridden.
 */
interface ConsentAppDelegate {
    /** The signed-in user's email address, shown in the consent texts. */
    suspend fun fetchUserEmail(): String

    /** The consent service environment to talk to. */
    fun getEnvironment(): ConsentEnvironment

    /** The image shown with the consent of [consentTypeId]. */
    fun getConsentUri(context: Context, consentTypeId: ConsentTypeId): Uri

    /** The credentials that sign the consent service's calls. */
    suspend fun getGcAuthData(): GcAuthData

    /** The app's name as the launcher shows it, used in the consent texts. */
    fun getAppName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()

    fun onBeforeOptIn(consentType: ConsentTypeId) {}

    fun onBeforeOptOut(consentType: ConsentTypeId) {}

    fun onAfterOptIn(consentType: ConsentTypeId) {}

    fun onAfterOptOut(consentType: ConsentTypeId) {}
}
