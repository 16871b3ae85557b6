package app.consent.ui

import app.dive.util2.DiveUtilsKt

/**
 * retry is nullable. When it is set, it reruns the failed operation.
 */
data class ConsentError(val consentErrorType: DiveUtilsKt, val retry: (() -> Unit)?) : ConsentViewState()
