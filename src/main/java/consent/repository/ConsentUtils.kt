/*
 * Decides whether a consent status still needs user action. A status the user has not opted into
 * always needs it. Otherwise it needs action only for the connect consent types below, from the
 * default source, for a user whose profile country is China.
 */
package consent.repository

import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.DiveApp
import com.garmin.android.consent.data.ConsentStatus
import app.util6.TypeUtils
import java.util.Locale

/**
 * The consent types that isConsentRequired can report as required for an opted-in user.
 */
@JvmField
val connectTypes = arrayOf(
    ConsentTypeId.DI_CONNECT_UPLOAD,
    ConsentTypeId.DI_CONNECT_INSIGHTS,
    ConsentTypeId.DI_CONNECT_LIVETRACK,
    ConsentTypeId.DI_CONNECT_ADAPTIVE_TRAINING_PLAN
)

fun ConsentStatus.isConsentRequired(): Boolean {

    if (!isUserOptIn) return true

    val country = Locale.CHINA.country
    // The consent app delegate has to be initialized before the user country is resolved
    ConsentRepository.consentAppDelegate
    // If SSO has no profile country, the country of the locale TypeUtils resolves from the app
    // context is used instead.
    val userCountryProfile = SsoUtil.getUserProfileCountry() ?: TypeUtils.resolveChineseLocale(DiveApp.getAppContext()).country
    // The country match ignores case, so "cn" also matches.
    if (!country.equals(userCountryProfile, true)) return false

    if (!connectTypes.contains(consentTypeId)) return false
    if (!isUserOptIn) return false
    if (sourceType != ConsentSourceType.DEFAULT) return false

    return true
}
