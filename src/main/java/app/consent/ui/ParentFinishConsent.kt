/*
 * A parent action that carries the outcome of a consent flow: the consent type, the user's chosen
 * option and the device-upload result. Its toString omits the Parent prefix.
 */
package app.consent.ui

import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption

data class ParentFinishConsent(
    val consentTypeId:ConsentTypeId,
    val userOption:ConsentUserOption,
    val deviceUploadResult:DeviceUploadResult
):ConsentParentAction(){
    /**
     * Logs under the name FinishConsent, without the Parent prefix.
     */
    override fun toString():String{
        return "FinishConsent(consentTypeId=$consentTypeId, userOption=$userOption, deviceUploadResult=$deviceUploadResult)"
    }
}
