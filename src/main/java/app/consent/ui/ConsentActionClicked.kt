/*
 * Event that carries the chosen action type and the consent text it applies to.
 */
package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO

data class ConsentActionClicked(
    val consentViewAction: ActionType,
    val consentTextDTO: ConsentTextDTO
) : ConsentAction()
