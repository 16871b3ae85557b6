package app.consent.ui

import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda
import consent.repository.ConsentTypeId

/**
 * The confirmation action when a user revokes some consent.
 */
data class ConsentRevokeConfirmation(
    val consentTypeId: ConsentTypeId,
    val isOptOut: Boolean,
    val revokeConsentConfirmation: SwitchLambda
) : ConsentAction()
