/*
 * View state for a consent failure; retry, when present, reruns the failed consent operation.
 */
package app.consent.ui

import errors.ConsentErrorType

data class ConsentError(val consentErrorType: ConsentErrorType, val retry: (() -> Unit)?) : ConsentViewState()
