package app.gdpr

import consent.repository.ConsentTypeId

/**
 * Pairs a consent type with whether consent for it is currently granted. The sheets that take no
 * consent type (null) leave isConsentGranted at its default.
 */
interface GdprConsentSource {
    val consentType: ConsentTypeId?

    val isConsentGranted: Boolean
        get() = false
}
