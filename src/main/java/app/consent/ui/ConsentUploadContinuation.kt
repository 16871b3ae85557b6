/*
 * Checks the password with the access token. On success it revokes the given consent using the
 * returned token; otherwise it posts the check's result as UI state.
 */
package app.consent.ui

import com.garmin.android.consent.data.api.model.ConsentTextDTO
import com.garmin.android.consent.ui.ConsentViewModel

class ConsentUploadContinuation(
    val consentText: ConsentTextDTO,
    val viewModel: ConsentViewModel,
    val accessToken: String,
) {
    suspend fun invoke() {
        val result = viewModel.checkPassword2(accessToken)
        when (result) {
            is PasswordConfirmationSuccess -> viewModel.revokeConsent2(consentText, result.token)
            else -> viewModel.textData.value = result
        }
    }
}
