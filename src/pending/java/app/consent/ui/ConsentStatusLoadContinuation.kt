/*
 * Loads one consent type's status and text and publishes the combined view state. The status fetch
 * runs in the repository's IO context, and its DTO fields are then mapped to enums. Only after
 * that is the localized text fetched. Each failure point posts a ConsentError to textData with a
 * ConsentSubmitAction carrying a different index (2, 0 or 1) and returns early. The built status
 * is cached in consentStatuses only when the text also loads.
 */
package app.consent.ui

import app.dive.helpers.DiveAppHelpers
import app.dive.helpers.DiveHelpers
import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentDTO
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentEnforcementState
import consent.repository.ConsentStatusHolder
import consent.repository.ConsentTypeId
import consent.repository.ConsentUtils
import consent.repository.ErrorResult
import consent.repository.FetchConsentWrapper
import consent.repository.Success
import java.util.Date
import java.util.Locale

class ConsentStatusLoadContinuation(
    val viewModel: ConsentViewModel,
    val consentType: ConsentTypeId,
) {
    suspend operator fun invoke() {
        val repository = viewModel.consentRepository
        // FetchConsentWrapper is the block run in the repository's IO context; withContext then
        // resumes the rest on the caller's dispatcher.
        val consentResult = kotlinx.coroutines.withContext(repository.config.io, FetchConsentWrapper(consentType, repository, null))
        if (consentResult !is Success<*>) {
            consentResult as ErrorResult
            viewModel.textData.value = ConsentError(
                ConsentFetchError(consentType, consentResult.exception),
                ConsentSubmitAction(viewModel, consentType, 2),
            )
            return
        }

        val dto = consentResult.data as ConsentDTO
        val userOptionValue = DiveHelpers.findByLabel(dto.userOption)
        val sourceType = DiveAppHelpers.findEntryByValue(dto.sourceType)
        // Unknown enforcement or delete states fall back to defaults, so only userOption and
        // sourceType can make the conversion fail.
        val enforcementState = DiveHelpers.findBySuffix(dto.consentEnforcementState)
            ?: ConsentEnforcementState.NONE
        val deleteStatus = DiveAppHelpers.findUnitByValue(dto.deleteStatus)
            ?: ConsentStatusHolder.NOT_APPLICABLE

        // userOption is checked first, so a DTO with both fields unknown reports only the
        // userOption error.
        val statusAndError: Pair<ConsentStatus?, Exception?> = when {
            userOptionValue == null -> Pair(null, Exception("Unknown userOption value in the ConsentDTO"))
            sourceType == null -> Pair(null, Exception("Unknown sourceType value in the ConsentDTO"))
            else -> Pair(
                ConsentStatus(
                    consentType,
                    userOptionValue,
                    sourceType,
                    enforcementState,
                    deleteStatus,
                    Date(),
                ),
                null,
            )
        }

        val consentStatus = statusAndError.first
        val error = statusAndError.second
        val liveData = viewModel.textData
        // Either half of the pair signals failure; the built-in message covers a missing status
        // that came with no error.
        if (consentStatus == null || error != null) {
            liveData.value = ConsentError(
                ConsentFetchError(consentType, error ?: Exception("Convert consentStatus failed")),
                ConsentSubmitAction(viewModel, consentType, 0),
            )
            return
        }

        val repository2 = viewModel.consentRepository
        val locale = Locale.getDefault()
        when (val textResult = repository2.fetchConsentTextForLocale(consentType.value, locale)) {
            is Success -> {
                // Because the status is cached only after the text succeeds, a text failure leaves
                // any earlier cached status for this type in place.
                viewModel.consentStatuses[consentType] = consentStatus
                liveData.value = ConsentOptionViewState(
                    ConsentUtils.isConsentRequired(consentStatus),
                    textResult.data,
                )
            }
            is ErrorResult -> liveData.value = ConsentError(
                ConsentFetchError(consentType, textResult.exception),
                ConsentSubmitAction(viewModel, consentType, 1),
            )
        }
    }
}
