/*
 * View state that reports a stored consent choice and what happened to device upload alongside it.
 */
package app.consent.ui

import consent.repository.ConsentTypeId
import consent.repository.ConsentUserOption

data class ConsentUpdateSuccess(
    val consentTypeId: ConsentTypeId,
    val userOption: ConsentUserOption,
    val deviceUploadResult: DeviceUploadResult
) : ConsentViewState()
