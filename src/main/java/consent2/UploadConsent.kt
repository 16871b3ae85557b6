/*
 * Upload consent is always reported granted; isRequired checks the profile country and the stored
 * upload consent.
 */
package consent2

import app.consent2.ConsentRepository
import app.dive.util3.SsoUtil
import consent.repository.ConsentSourceType
import consent.repository.ConsentTypeId
import java.util.Locale

object UploadConsent : ConsentFlags() {
    override fun isGranted(): Boolean = true

    override fun isRequired(): Boolean {
        val country = SsoUtil.getUserProfileCountry()
        val consent = ConsentRepository.consentPrefs.getConsentStatus(ConsentTypeId.DI_CONNECT_UPLOAD) ?: return false
        // Because && binds tighter than ||, any stored consent that is not opted in is required,
        // whatever the country.
        return country.equals(Locale.CHINA.country, true)
                && consent.sourceType == ConsentSourceType.DEFAULT
                || !consent.isUserOptIn
    }
}
