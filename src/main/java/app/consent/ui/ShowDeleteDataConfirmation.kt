package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO

/**
 * Consent view state to display the delete data confirmation.
 */
data class ShowDeleteDataConfirmation(
    val confirmDeleteDataTextDTO: ConsentTextDTO,
    val consentOptOutTextDTO: ConsentTextDTO,
    val userEmailAddress: String
) : ConsentViewState()
