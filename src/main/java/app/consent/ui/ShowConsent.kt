package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO

/**
 * Consent view state for a [ConsentTextDTO] to be displayed.
 */
data class ShowConsent(
    val showRequireConsent: Boolean,
    val consentTextDTO: ConsentTextDTO
) : ConsentViewState()
