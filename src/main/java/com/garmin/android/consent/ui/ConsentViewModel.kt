package com.garmin.android.consent.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import app.consent2.ConsentAppDelegate
import app.orientation.SelectorFunction

import com.garmin.android.consent.data.ConsentStatus
import com.garmin.android.consent.data.api.model.ConsentTextDTO

import consent.repository.ConsentTextRepository
import consent.repository.ConsentTypeId
import consent.repository.ConsentTypeId.DI_CONNECT_UPLOAD
import consent.repository.ConsentUserOption
import consent.repository.ConsentUserOption.OPT_OUT
import consent.repository.CoroutinesDispatcherProvider
import consent.repository.ErrorResult
import consent.repository.Success
import consent.repository.fetchConsentTextForLocale
import consent.repository.checkPasswordWrapper
import consent.repository.fetchConsentTexts
import consent.repository.fetchConsentStatus
import consent.repository.updateConsentForFeature
import consent.repository.RevokeConsentTextWrapper
import com.garmin.android.apps.dive.ui.logs.edit.poolApnea.SwitchLambda

import app.consent.ui.ActionType
import app.consent.ui.ConsentAction
import app.consent.ui.ConsentActionClicked
import app.consent.ui.ConsentError
import app.consent.ui.TermsAndPolicyClicked
import consentstate.ConsentLoadedState
import app.consent.ui.ConsentLoadingState
import app.consent.ui.ConsentFetchError
import app.consent.ui.ConsentUpdateError
import app.consent.ui.ConsentRevokeConfirmation
import app.consent.ui.ConsentViewState
import app.consent.ui.ConsentDeviceSyncContinuation
import app.consent.ui.ConsentDeletionTextContinuation
import app.consent.ui.ShowDeleteDataConfirmation
import app.consent.ui.DeviceUploadConsentUpdateError
import app.consent.ui.DeviceUploadConsentUpdateSuccess
import app.consent.ui.DeviceUploadScreenType
import app.consent.ui.FetchUploadConsentCoroutine
import app.consent.ui.UpdateDeviceUploadConsentCoroutine
import app.consent.ui.PasswordConfirmationError
import app.consent.ui.PasswordConfirmationSuccess
import consentstate.PasswordNotConfirmed
import app.consent.ui.ShowDeleteNotConfirmed
import app.consent.ui.ShowConsent

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.slf4j.LoggerFactory

import java.util.Locale

private const val TAG = "ConsentFeatureViewModel"

/**
 * Writes [message] to the consent library's debug log, skipping blank messages.
 */
private fun logDebug(message: String?) {
    // Logs nothing when the tag is blank or the message is null or blank.
    if (!TAG.isBlank() && message != null && !message.isBlank()) {
        LoggerFactory.getLogger("GConsentLib").debug("$TAG - $message")
    }
}

/**
 * Holds the consent screen state for one activity. Both device upload fragments get this same
 * instance through activityViewModels.
 */
class ConsentViewModel(
    internal val consentRepository: ConsentTextRepository,
    internal val consentAppDelegate: ConsentAppDelegate,
    internal val dispatcherProvider: CoroutinesDispatcherProvider
) : ViewModel() {

    /**
     * In-memory cache of each consent type's last loaded status. Only fetchConsentText and
     * fetchConsentWithText add entries; updateUserOption only edits entries that already exist.
     */
    internal val consentStatuses = mutableMapOf<ConsentTypeId, ConsentStatus>()

    val _textData = MutableLiveData<ConsentViewState>()
    /**
     * The mutable instance itself: the consent fragments post states to it too.
     */
    val textData: MutableLiveData<ConsentViewState>
        get() = _textData

    val _dialogData = MutableLiveData<ConsentAction?>()
    /**
     * The mutable instance itself: the consent screens post the clicked actions to it, and clear
     * it before they observe it.
     */
    val dialogData: MutableLiveData<ConsentAction?>
        get() = _dialogData

    /** [textData] as the parent screen observes it: loading, showing or failed (a ConsentEvent). */
    val textState: LiveData<Any?> = textData.map(SelectorFunction(19))

    /** [dialogData] as parent actions, each wrapped in a ConsentParentActionEvent to consume once. */
    val dialogState: LiveData<Any?> = dialogData.map(SelectorFunction(20))

    /**
     * Posts a click on [action] of the consent text [consentTextDTO]. With no consent text loaded
     * the click is ignored, because the action can't be reported without its text.
     */
    fun onConsentAction(action: ActionType, consentTextDTO: ConsentTextDTO?) {
        consentTextDTO?.let { _dialogData.value = ConsentActionClicked(action, it) }
    }

    /** Posts a click on the link [text] that opens [url]. */
    fun onConsentLinkClick(text: String, url: String) {
        _dialogData.value = TermsAndPolicyClicked(text, url)
    }

    private val _consentTypeData = MutableLiveData<DeviceUploadScreenType?>()
    /**
     * This exposes the mutable instance itself, so callers can write to it.
     * DeviceUploadConsentFragment sets it in onStart.
     */
    val consentTypeData: MutableLiveData<DeviceUploadScreenType?>
        get() = _consentTypeData


    /**
     * Loads the text of [consentTypeId] again and shows it with [fromDesignatedScreenVersion] as
     * its requires-consent flag (true for the opt-in screen, false for the opt-out one), the job
     * of fetchConsentText2.
     */
    fun fetchConsentText(consentTypeId: ConsentTypeId, fromDesignatedScreenVersion: Boolean) =
        fetchConsentText2(consentTypeId, fromDesignatedScreenVersion)

    /**
     * Fetches the most up to date text for the supplied [consentTypeId].  If successful, the loaded
     * [ConsentStatus] is stored and the state transitions to [ConsentLoadedState].
     *
     * @param consentTypeId
     *           the [ConsentTypeId] for which the text will be loaded for display.
     */
    fun fetchConsentWithText(consentTypeId: ConsentTypeId) {
        logDebug("fetchConsentWithText($consentTypeId)")
        _textData.value = ConsentLoadingState

        viewModelScope.launch {
            when (val statusLoadResult = consentRepository.fetchConsentStatus(consentTypeId)) {
                is Success -> {
                    consentStatuses[consentTypeId] = statusLoadResult.data as ConsentStatus
                    _textData.value = ConsentLoadedState(statusLoadResult.data)
                }
                is ErrorResult -> {
                    _textData.value = ConsentError(
                        consentErrorType = ConsentFetchError(consentTypeId, statusLoadResult.exception),
                        retry = { fetchConsentWithText(consentTypeId) }
                    )
                }
            }
        }
    }

    /**
     * Fetches the text of [consentTypeId] for the default locale and shows it with
     * [requiresConsent], for a type whose status is already known.
     */
    fun fetchConsentText2(consentTypeId: ConsentTypeId, requiresConsent: Boolean) {
        logDebug("fetchConsentText2($consentTypeId)")
        _textData.value = ConsentLoadingState
        viewModelScope.launch {
            when (val result = consentRepository.fetchConsentTextForLocale(consentTypeId.name, Locale.getDefault())) {
                is Success -> _textData.value = ShowConsent(requiresConsent, result.data as ConsentTextDTO)
                is ErrorResult -> _textData.value = ConsentError(
                    consentErrorType = ConsentFetchError(consentTypeId, result.exception),
                    retry = { fetchConsentText2(consentTypeId, requiresConsent) }
                )
            }
        }
    }

    /**
     * Fetches the most up-to-date text to display to the user when they confirm deleting their data, and the
     * account's e-mail address, and shows them as the delete-data confirmation ([ShowDeleteDataConfirmation]),
     * the job of [ConsentDeletionTextContinuation].
     */
    fun fetchDeleteDataConfirmationText(consentTextDTO: ConsentTextDTO) {
        logDebug("fetchDeleteDataConfirmationScreenText()")

        _textData.value = ConsentLoadingState

        viewModelScope.launch { ConsentDeletionTextContinuation(this@ConsentViewModel, consentTextDTO)() }
    }

    /**
     * Fetches the text to be used as the screen content for the 'Delete Data' flow
     *
     * If once the text is successfully loaded, the [_textData] will transition to [ShowDeleteNotConfirmed]
     */
    fun fetchDeleteDataText() {
        logDebug("fetchDeleteDataScreenText()")
        _textData.value = ConsentLoadingState
        viewModelScope.launch {
            // Assigned only after the suspend call returns, so the loading state stays until the
            // load ends.
            _textData.value = callDeleteDataScreenText()
        }
    }

    /**
     * Loads the 'Delete Data' screen text for the default locale and maps the result to a view state.
     */
    private suspend fun callDeleteDataScreenText(): ConsentViewState {
        logDebug("callDeleteDataScreenText()")
        return when (val textLoadResult = consentRepository.fetchConsentTextForLocale(
            ConsentTypeId.DI_CONNECT_DATA_DELETION.name,
            Locale.getDefault()
        )) {
            is Success ->
                ShowDeleteNotConfirmed(textLoadResult.data as ConsentTextDTO)
            else ->
                ConsentError(
                    consentErrorType = ConsentFetchError(
                        null,
                        (textLoadResult as ErrorResult).exception
                    ),
                    retry = { fetchDeleteDataText() }
                )
        }
    }

    /**
     * Attempts to verify that the [password] entered by the user is correct.  If the backend accepts it,
     * [PasswordConfirmationSuccess] is returned; if it answers "false", [PasswordNotConfirmed].  If the
     * confirmation request fails, a [ConsentError] is returned.
     *
     * @param password
     *           the password the user entered.
     */
    private suspend fun checkPassword(password: String): ConsentViewState {
        logDebug("checkPassword()")
        return when (val passwordResult = consentRepository.checkPasswordWrapper(password)) {
            is Success -> {
                val body = passwordResult.data as String
                logDebug(body)
                // Only the literal "false", in any letter case, counts as not confirmed. Any other
                // body, even an empty one, is passed to PasswordConfirmationSuccess. For example,
                // "FALSE" gives PasswordNotConfirmed, while "" gives
                // PasswordConfirmationSuccess("").
                if (body.equals("false", ignoreCase = true)) {
                    PasswordNotConfirmed
                } else {
                    PasswordConfirmationSuccess(body)
                }
            }
            else -> ConsentError(
                consentErrorType = PasswordConfirmationError((passwordResult as ErrorResult).exception),
                retry = { viewModelScope.launch { _textData.value = checkPassword(password) } }
            )
        }
    }

    /**
     * Attempts to revoke the user's consent to use a particular data type.  If the revocation request succeeds,
     * the in-memory user option is set to [OPT_OUT].  If the revocation request fails, the [_textData] state
     * is set to [ConsentError].
     *
     * @param consentTextDTO
     *           the [ConsentTextDTO] to use for the opt-out call to the backend
     *
     * @param password
     *           the password sent along with the opt-out call
     */
    private fun revokeConsent(
        consentTextDTO: ConsentTextDTO,
        password: String
    ) {
        logDebug("revokeConsent($DI_CONNECT_UPLOAD , $OPT_OUT , $consentTextDTO)")
        _textData.value = ConsentLoadingState
        viewModelScope.launch {
            when (val revocationResult =
                withContext(
                    dispatcherProvider.io
                ) {
                    // Always sends OPT_OUT for DI_CONNECT_UPLOAD, whatever type the DTO describes.
                    RevokeConsentTextWrapper(consentRepository, consentTextDTO, password)(this)
                }) {
                is Success -> {
                    updateUserOption(
                        DI_CONNECT_UPLOAD,
                        OPT_OUT
                    )
                }
                is ErrorResult -> {
                    _textData.value = ConsentError(
                        consentErrorType = ConsentUpdateError(
                            ConsentTypeId.DI_CONNECT_UPLOAD,
                            revocationResult.exception
                        ),
                        retry = { revokeConsent(consentTextDTO, password) }
                    )
                }
            }
        }
    }

    /**
     * Updates the in-memory [ConsentStatus] for the give consent id to manually
     * set the supplied status after an update has been made with the backend.
     *
     * @param consentTypeId
     *           the consent type to update
     *
     * @param status
     *           the status to apply to the in-memory consent
     */
    private fun updateUserOption(consentTypeId: ConsentTypeId, status: ConsentUserOption) {

        // Does nothing when no status is cached for this type. ConsentStatus.copy replaces only
        // userOption.
        consentStatuses[consentTypeId]?.let {
            consentStatuses[consentTypeId] =
                consentStatuses[consentTypeId]!!.copy(userOption = status)
        }
    }

    /**
     * Sends the state of the device upload consent switch to the backend and returns
     * [DeviceUploadConsentUpdateSuccess] when it succeeds, or a [ConsentError] otherwise.
     *
     * @param deviceUploadEnabled
     *           the enabled boolean on the button that will be sent to backend for consent
     *
     */
    suspend fun updateDeviceUpload(deviceUploadEnabled: Boolean): ConsentViewState {
        logDebug("updateDeviceUpload(enabled[$deviceUploadEnabled])")
        // Only whether the call succeeds matters here; the returned data is not used.
        return when (val resultText = consentRepository.fetchConsentTexts(deviceUploadEnabled, false)) {
            is Success -> {
                DeviceUploadConsentUpdateSuccess(deviceUploadEnabled)
            }
            else -> ConsentError(
                consentErrorType = DeviceUploadConsentUpdateError((resultText as ErrorResult).exception),
                retry = { viewModelScope.launch { _textData.value = updateDeviceUpload(deviceUploadEnabled) } }
            )
        }
    }

    /**
     * Posts a [ConsentRevokeConfirmation] to [_dialogData] so the user can confirm the opt-out
     */
    fun confirmOptOut(consentTypeId: ConsentTypeId, hasDI: Boolean, consentTextDTO: ConsentTextDTO) {
        logDebug("confirmOptOut($consentTypeId , $consentTextDTO)")
        // The dialog answers true to opt out (SwitchLambda kind 8 then updates the consent to
        // OPT_OUT); false changes nothing.
        _dialogData.value = ConsentRevokeConfirmation(consentTypeId, hasDI, SwitchLambda(this, consentTypeId, consentTextDTO, 8))
    }

    /**
     * Attempts to update the consent of the given type with the supplied user option. If the request fails,
     * [_textData] is set to a [ConsentError] so the error can be delivered to the appropriate UI component.
     *
     * @param consentTextDTO
     *          the [ConsentTextDTO] sent with the update request so the backend can update the appropriate consent.
     *
     * @param deviceUploadEnabled
     *             the enabled boolean on the button that will be sent to backend for consent
     */
    fun updateConsent(consentTypeId: ConsentTypeId, consentUserOption: ConsentUserOption, consentTextDTO: ConsentTextDTO, deviceUploadEnabled: Boolean?) {
        logDebug("updateConsent($consentTypeId , $consentUserOption , $consentTextDTO , deviceUploadEnabled[$deviceUploadEnabled])")
        _textData.value = ConsentLoadingState

        // The update, the device upload that follows it and the ConsentUpdateSuccess the screens wait for.
        viewModelScope.launch {
            UpdateDeviceUploadConsentCoroutine(this@ConsentViewModel, consentTypeId, consentUserOption, consentTextDTO, deviceUploadEnabled)()
        }
    }

    /**
     * Attempts to get the state of the Device Upload Consent Switch from the backend and shows it
     * (ShowDeviceUploadConsent), or a retryable DeviceUploadConsentFetchError
     *
     */
    fun fetchDeviceUploadConsent() {
        logDebug("fetchDeviceUploadConsent()")
        viewModelScope.launch {
            ConsentDeviceSyncContinuation(this@ConsentViewModel)()
        }
    }

    /**
     * Attempts to set the Device Upload Consent Switch
     * Updates the consent per the stored user option
     *
     * @param deviceUploadEnabled - indicated whether Device Upload option is enabled or not
     *
     */
    fun updateDeviceUploadConsent(deviceUploadEnabled: Boolean) {

        // The cached option of DI_CONNECT_UPLOAD; null until it has been loaded, and then
        // FetchUploadConsentCoroutine fetches it first.
        val dataStorageUserOption = consentStatuses[DI_CONNECT_UPLOAD]?.userOption

        logDebug("updateDeviceUploadConsent(enabled[$deviceUploadEnabled] , dataStorageUserOption[$dataStorageUserOption)]")

        viewModelScope.launch {
            FetchUploadConsentCoroutine(this@ConsentViewModel, deviceUploadEnabled, dataStorageUserOption)()
        }
    }

    /** The password check, for the suspend blocks outside this class that continue the delete-data flow. */
    internal suspend fun checkPassword2(password: String): ConsentViewState = checkPassword(password)

    /** The revocation with a confirmed password token, for the same blocks. */
    internal fun revokeConsent2(consentTextDTO: ConsentTextDTO, password: String) =
        revokeConsent(consentTextDTO, password)

    /** The delete-data screen text load, for the same blocks. */
    suspend fun callDeleteDataScreenText2(): ConsentViewState = callDeleteDataScreenText()

    companion object {
        /** Sets the cached option of [consentTypeId] on [model], for the coroutines that finish its updates. */
        internal fun updateUserOption(model: ConsentViewModel, consentTypeId: ConsentTypeId, status: ConsentUserOption) =
            model.updateUserOption(consentTypeId, status)
    }
}
