package app.consent.ui

import app.dive.util2.DiveUtilsKt

data class ConsentError2(
    val consentErrorType:DiveUtilsKt,
    val retry:Function0<Any?>?):ConsentEvent(){
    /**
     * Printed as ConsentError; retry may be null and prints as null.
     */
    override fun toString():String{
        return "ConsentError(consentErrorType=$consentErrorType, retry=$retry)"
    }
}
