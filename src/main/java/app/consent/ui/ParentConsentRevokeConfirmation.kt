package app.consent.ui

import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda
import consent.repository.ConsentTypeId

data class ParentConsentRevokeConfirmation(
    val consentTypeId:ConsentTypeId,
    val isOptOut:Boolean,
    val revokeConsentConfirmation:SwitchLambda
):ConsentParentAction(){
    /**
     * Prints the name without its Parent prefix, so log lines read ConsentRevokeConfirmation.
     */
    override fun toString():String{
        return "ConsentRevokeConfirmation(consentTypeId=$consentTypeId, isOptOut=$isOptOut, revokeConsentConfirmation=$revokeConsentConfirmation)"
    }
}
