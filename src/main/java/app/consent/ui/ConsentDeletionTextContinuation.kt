/*
 * Loads the data-deletion confirmation text in the default locale. On success it fetches the
 * user's email on the IO dispatcher and posts both texts and the email to textData. A failed fetch
 * posts a ConsentError with a retry callable instead.
 */
package app.consent.ui

import com.garmin.android.apps.dive.ui.profile.devices.SwitchCallable
import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel
import consent.repository.ErrorResult
import consent.repository.Success
import consent.repository.fetchConsentTextForLocale
import java.util.Locale

class ConsentDeletionTextContinuation(
    val viewModel: ConsentViewModel,
    val consentText: ConsentTextDTO,
) {
    suspend operator fun invoke() {
        val liveData = viewModel.textData
        val repository = viewModel.consentRepository
        val locale = Locale.getDefault()
        when (val confirmResult = repository.fetchConsentTextForLocale("DI_CONNECT_DATA_DELETION_CONFIRMATION", locale)) {
            is Success -> {
                // The email lookup starts only after the confirmation text has arrived, so a
                // failed text fetch never reaches the app delegate.
                val email = kotlinx.coroutines.withContext(viewModel.dispatcherProvider.io) { ConsentFetchContinuation2(viewModel)() }
                liveData.value = ShowDeleteDataConfirmation(confirmResult.data as ConsentTextDTO, consentText, email)
            }
            is ErrorResult -> liveData.value = ConsentError(
                ConsentFetchError(null, confirmResult.exception),
                SwitchCallable(14, viewModel, consentText),
            )
        }
    }
}
