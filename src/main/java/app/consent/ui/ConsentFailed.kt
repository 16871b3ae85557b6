/*
 * Carries a consent error type and an optional retry function, and toString prints it under the
 * name ConsentError.
 */
package app.consent.ui

import errors.ConsentErrorType

data class ConsentFailed(
    val consentErrorType:ConsentErrorType,
    val retry:Function0<Any?>?):ConsentEvent(){
    override fun toString():String{
        return "ConsentError(consentErrorType=$consentErrorType, retry=$retry)"
    }
}
