package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO

/**
 * Consent view state when the delete data was not confirmed.
 */
data class ShowDeleteNotConfirmed(
    val consentTextDTO: ConsentTextDTO
) : ConsentViewState()
