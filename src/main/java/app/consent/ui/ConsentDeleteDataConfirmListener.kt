package app.consent.ui

import androidx.lifecycle.viewModelScope
import app.ui.helper.DiveUtils
import com.garmin.android.apps.dive.R
import com.garmin.android.consent.network.GdprRevokeException406
import com.garmin.android.consent.ui.ConsentDeleteDataConfirmFragment
import com.garmin.android.consent.ui.view.ConsentScreenView
import consent.repository.ConsentTypeId
import consentstate.PasswordNotConfirmed
import kotlinx.coroutines.launch

/**
 * Handles the consent actions (mode 0) or the consent view states (any other mode)
 * of the [ConsentDeleteDataConfirmFragment].
 */
class ConsentDeleteDataConfirmListener(
    private val fragment: ConsentDeleteDataConfirmFragment,
    private val screenView: ConsentScreenView,
    private val mode: Int
) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                // The consent screen clears the action to null before this screen observes it;
                // null is only logged.
                val action = result as ConsentAction?
                debugLog(TAG, "consentAction = $action")
                if (action is ConsentActionClicked && action.consentViewAction == ActionType.CONFIRM_DELETE_DATA) {
                    val confirmationInputText = screenView.confirmationInputView.editText?.text?.toString()
                    val consentTextDto = fragment.consentTextDto

                    // A null or empty input only shows the inline error and sends no deletion
                    // request.
                    if (confirmationInputText == null || confirmationInputText.isEmpty()) {
                        // Set the error inline within the confirmation input here when it is empty.
                        screenView.setConfirmationError(fragment.getString(R.string.consent_delete_data_confirmation_empty_input_error))
                    } else if (consentTextDto != null) {
                        val model = fragment.viewModel
                        val consentTypeId = ConsentTypeId.DI_CONNECT_UPLOAD
                        debugLog("ConsentFeatureViewModel", "confirmDataDeletion($consentTypeId)")
                        // Set before the coroutine starts, so the loading state shows while the
                        // deletion request runs.
                        model.textData.value = ConsentLoadingState
                        // Tied to the view model's scope, so the request is cancelled when the
                        // view model is cleared rather than with this fragment.
                        model.viewModelScope.launch {
                            ConsentUploadContinuation(consentTextDto, model, confirmationInputText).invoke()
                        }
                    }
                }
            }
            else -> {
                val state = result as ConsentViewState
                debugLog(TAG, "consentViewState = $state")
                // A password that is not confirmed here is treated as a wrong confirmation input.
                if (state is PasswordNotConfirmed) {
                    // Set the error inline within the confirmation input here when it is wrong.
                    screenView.setConfirmationError(fragment.getString(R.string.consent_delete_data_confirmation_input_error))
                } else if (state is ConsentError) {
                    val errorType = state.consentErrorType
                    // Only a 406 revoke failure clears the typed input; other errors leave it as
                    // entered.
                    if (errorType is ConsentUpdateError && errorType.exception is GdprRevokeException406) {
                        screenView.confirmationInputView.editText?.text = null
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "ConsentDeleteDataConfirmFragment"

        // Logs the message under the consent library logger, prefixed with the tag, unless either is blank.
        private fun debugLog(tag: String, message: String?) {
            if (!tag.isBlank() && message != null && !message.isBlank()) {
                DiveUtils.getRollingFileLogger("GConsentLib").debug("$tag - $message")
            }
        }
    }
}
