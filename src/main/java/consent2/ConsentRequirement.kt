/*
 * Decides for one consent type, from the user's profile country and the locally saved consent
 * status, whether consent handling applies. Only China and Korea can give true, and in isGranted
 * the China rule also applies when isFlagSet accepts the service config. Every other country gives
 * false. Subclasses supply the ConsentTypeId, and ConsentFlags declares both checks.
 */
package consent2

import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import app.preferences.PreferencesUtil
import app.util6.isFlagSet
import consent.repository.ConsentEnforcementState
import consent.repository.ConsentSourceType
import consent.repository.ConsentTypeId
import java.util.Locale

abstract class ConsentRequirement(val consentTypeId: ConsentTypeId) : ConsentFlags() {

    override fun isGranted(): Boolean {
        val country = SsoUtil.getUserProfileCountry()
        val status = ConsentRepository.consentPrefs.getConsentStatus(consentTypeId)
        return when {
            country.equals(Locale.CHINA.country, ignoreCase = true) ||
                    isFlagSet(SsoUtil.getServiceConfig()) -> {
                // With no saved status this returns true. A status that is not opted in, with an
                // enforcement state other than NONE, also returns true.
                status == null ||
                        (!status.isUserOptIn && status.enforcementState != ConsentEnforcementState.NONE)
            }

            country.equals(Locale.KOREA.country, ignoreCase = true) -> {
                // Korea accepts only an opt-in whose source is CUSTOMER, so any other source or a
                // missing status returns true.
                status == null ||
                        !(status.sourceType == ConsentSourceType.CUSTOMER && status.isUserOptIn)
            }

            else -> false
        }
    }

    override fun isRequired(): Boolean {
        val country = SsoUtil.getUserProfileCountry()
        // Unlike isGranted, a missing status gives false here.
        val status = ConsentRepository.consentPrefs.getConsentStatus(consentTypeId) ?: return false
        val needsOnboarding = PreferencesUtil.getBooleanPreference("needsOnboarding", true) == true
        // An EXPIRED source counts only while needsOnboarding, which defaults to true, is set.
        return (needsOnboarding || status.sourceType != ConsentSourceType.EXPIRED) && (
                if (country.equals(Locale.CHINA.country, ignoreCase = true)) {
                    !status.isUserOptIn && status.enforcementState != ConsentEnforcementState.NONE
                } else if (country.equals(Locale.KOREA.country, ignoreCase = true)) {
                    !(status.sourceType == ConsentSourceType.CUSTOMER && status.isUserOptIn)
                } else {
                    false
                })
    }
}
