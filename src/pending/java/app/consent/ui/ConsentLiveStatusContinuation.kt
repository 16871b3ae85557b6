/*
 * Fetches consent text for one consent type in the default locale and posts it, with the required
 * flag, as a ConsentOptionViewState.
 */
package app.consent.ui

import theme.ThemeActionRunner
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ConsentTypeId
import consent.repository.ErrorResult
import consent.repository.Success
import java.util.Locale

class ConsentLiveStatusContinuation(
    val viewModel: ConsentViewModel,
    val consentType: ConsentTypeId,
    val isConsentRequired: Boolean,
) {
    suspend operator fun invoke() {
        val liveData = viewModel.textData
        val repository = viewModel.consentRepository
        val locale = Locale.getDefault()
        // On failure the error names the consent type, and the retry runner is built from the same
        // view model, type and flag.
        liveData.value = when (val result = repository.fetchConsentTextForLocale(consentType.value, locale)) {
            is Success -> ConsentOptionViewState(isConsentRequired, result.data)
            is ErrorResult -> ConsentError(
                ConsentFetchError(consentType, result.exception),
                ThemeActionRunner(viewModel, consentType, isConsentRequired, 4),
            )
        }
    }
}
