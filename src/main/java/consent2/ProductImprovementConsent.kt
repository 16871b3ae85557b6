/*
 * Decides whether product-improvement data use is granted and whether the user must be asked for
 * it, from the profile country, the stored consent statuses and a first-check timestamp kept in
 * shared preferences.
 */
package consent2

import android.content.Context
import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.DiveApp
import consent.repository.ConsentSourceType
import consent.repository.ConsentTypeId
import java.util.Locale
import org.joda.time.DateTime

private const val TIMESTAMP_KEY = "ProductImprovementTimestampKey"

object ProductImprovementConsent : ConsentFlags() {
    private val optOutCountries = listOf(
        Locale.CHINA.country,
        Locale.US.country,
        Locale.JAPAN.country
    )

    override fun isGranted(): Boolean {
        val country = SsoUtil.getUserProfileCountry()
        val consent = ConsentRepository.consentPrefs.getConsentStatus(
            ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE
        )

        // The first check stores a timestamp; one week after it the notice period is over.
        val prefs = DiveApp.appContext.getSharedPreferences(TIMESTAMP_KEY, Context.MODE_PRIVATE)
        val storedTimestamp = prefs.getString(TIMESTAMP_KEY, null)
        val noticePeriodElapsed = if (storedTimestamp != null) {
            DateTime.parse(storedTimestamp).plusWeeks(1) < DateTime.now()
        } else {
            // Calling isGranted therefore writes the timestamp on its first run, and that run
            // always reports the notice period as not elapsed.
            prefs.edit().putString(TIMESTAMP_KEY, DateTime.now().toString()).apply()
            false
        }

        // Listed countries, matched case-insensitively, are granted only with no stored consent or
        // after the notice week; for example, a stored consent and a timestamp three days old
        // gives false. All other countries are always granted.
        return if (optOutCountries.any { it.equals(other = country, ignoreCase = true) }) {
            consent == null || noticePeriodElapsed
        } else {
            true
        }
    }

    override fun isRequired(): Boolean {
        val country = SsoUtil.getUserProfileCountry()
        // Without a stored product-improvement consent nothing is required.
        val consent = ConsentRepository.consentPrefs.getConsentStatus(
            ConsentTypeId.DI_CONNECT_PRODUCT_IMPROVEMENT_DATA_USAGE
        ) ?: return false

        if (optOutCountries.any { it.equals(other = country, ignoreCase = true) }) {
            return false
        } else if (consent.sourceType == ConsentSourceType.CUSTOMER) {
            return false
        } else {
            // Required only when the default-sourced consent is opted out while upload consent is
            // opted in; a missing upload consent returns false.
            val isDefaultOptOut = !consent.isUserOptIn
                    && consent.sourceType == ConsentSourceType.DEFAULT
            val uploadConsent = ConsentRepository.consentPrefs.getConsentStatus(ConsentTypeId.DI_CONNECT_UPLOAD)
                ?: return false
            return isDefaultOptOut && uploadConsent.isUserOptIn
        }
    }
}
