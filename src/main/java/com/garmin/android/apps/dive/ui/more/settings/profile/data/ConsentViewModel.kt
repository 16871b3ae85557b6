/*
 * Holds the state of a consent screen: it loads a consent's text and the user's current choice,
 * changes that choice, checks a password and loads deletion text. Each outcome is posted as a
 * Resource of data and error to one of three LiveData fields. The suspend methods run in the
 * caller's coroutine, while loadDeletionState launches its own. consentAccepted is set by a load
 * or a change and gates isDeletionAllowed. passwordChallengeToken is set by verifyPassword and
 * passed to every consent change; it stays null until a check sets it.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gc.api.AccountProcessServiceApi
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.consent.models.ConsentState
import com.garmin.consent.models.ConsentUserOption
import com.garmin.consent.networking.dtos.GDPRConsentContentDto
import app.dive.util3.ServerResponse as Resource
import app.dive.util3.SsoUtil
import app.util3.AuthenticationHelper
import com.garmin.consent.networking.dtos.GCMConsentTypeDto as ConsentType
import com.garmin.consent.networking.dtos.DeletionTypeDto as DeletionType
import consent.ConsentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class ConsentViewModel(
    val consentType: ConsentType,
    val isDeletionEnabled: Boolean,
    val isPasswordRequired: Boolean,
    val flowType: ConsentActivity.AlternatePageState?
) : ViewModel() {
    data class ConsentData(
        val content: GDPRConsentContentDto,
        val consentState: ConsentState
    )

    /**
     * Ignores modelClass and always builds a ConsentViewModel, so the unchecked cast holds only
     * when this class is requested.
     */
    class ConsentViewModelFactory(
        private val consentType: ConsentType,
        private val isDeletionEnabled: Boolean,
        private val isPasswordRequired: Boolean,
        private val flowType: ConsentActivity.AlternatePageState?
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ConsentViewModel(consentType, isDeletionEnabled, isPasswordRequired, flowType) as T
        }
    }

    /**
     * Every write in this class uses postValue, so background coroutines can update these fields
     * and observers see only the latest value.
     */
    val consentDataLiveData = MutableLiveData<Resource<ConsentData?>>()
    val deletionStateLiveData = MutableLiveData<Resource<GDPRConsentContentDto?>>()
    val passwordCheckLiveData = MutableLiveData<Resource<Boolean?>>()

    /**
     * Set only by loadDeletionState in the deletion confirmation flow; otherwise it stays null.
     */
    var email: String? = null
    /**
     * True after an OptIn, false after an OptOut, and null for any other option or before a load.
     */
    var consentAccepted: Boolean? = null

    /** The token of the last password check that passed; a revoke sends it. */
    var passwordChallengeToken: String? = null

    /**
     * Throws when no access token or active account is found, so callers must catch. The service's
     * returned token is the result, and verifyPassword treats null as a failed check.
     */
    suspend fun checkPassword(password: String): String? {
        val oAuth2ITData = SsoUtil.fetchOAuth2ITData()
        val token = oAuth2ITData?.accessToken ?: throw Exception("Access token is null")
        val garminGuid = AuthenticationHelper.getActiveAccount()?.customerGUID ?: throw Exception("No active account")
        return AccountProcessServiceApi.checkPasswordForToken(password, garminGuid, token).await()
    }

    /**
     * Checks [password] and posts whether it passed to passwordCheckLiveData; a failed request
     * posts false with its error.
     */
    suspend fun verifyPassword(password: String) {
        try {
            val challengeToken = checkPassword(password)
            // Stored even when null, so a failed check clears the token left by an earlier pass.
            passwordChallengeToken = challengeToken
            // For example, a returned token posts true and a null token posts false, both with no
            // error.
            passwordCheckLiveData.postValue(Resource(challengeToken != null, null))
        } catch (e: Exception) {
            Log.e(ConsentViewModel::class.java.simpleName, "Failed to check password", e)
            passwordCheckLiveData.postValue(Resource(false, e))
        }
    }

    /**
     * Loads the user's state for consentType and the consent's text, and posts both to
     * consentDataLiveData, or the error when either request fails.
     */
    suspend fun fetchConsentState() {
        try {
            val consentState = ConsentRepository.getConsentState(consentType)
            // A null content is turned into an error, so observers never receive a state without
            // its text.
            val content = ConsentRepository.getConsentContent(consentType.consentTypeId)
                ?: throw Exception("No consent content for ${consentType.consentTypeId}")
            consentAccepted = when (consentState.userOption) {
                ConsentUserOption.OptIn -> true
                ConsentUserOption.OptOut -> false
                else -> null
            }
            consentDataLiveData.postValue(Resource(ConsentData(content, consentState), null))
        } catch (e: Exception) {
            Log.e(ConsentViewModel::class.java.simpleName, "Failed to load consent state", e)
            // The cause is only logged; observers get a generic exception.
            consentDataLiveData.postValue(Resource(null, Exception("Failed to load consent state")))
        }
    }

    /**
     * Revokes consentType ([userRevoked] true) or grants it, for the text version of [content],
     * and posts the new state with that content to consentDataLiveData, or the error. A revoke
     * sends the token of the last password check and [confirmed] as the client indicator.
     * [email] and [forceShowEmail] are not sent: the service takes no address.
     */
    suspend fun sendRevokeConsent(
        userRevoked: Boolean,
        content: GDPRConsentContentDto,
        email: String?,
        forceShowEmail: Boolean,
        confirmed: Boolean?
    ) {
        try {
            // Passes the last posted state as the prior choice; it is null when nothing was loaded
            // or the last post was an error.
            val previous = consentDataLiveData.value?.data?.consentState
            val consentState = ConsentRepository.changeConsent(
                consentType,
                !userRevoked,
                content,
                passwordChallengeToken,
                confirmed == true,
                previous
            )
            // Set only after changeConsent returns, so a failed change keeps the earlier value.
            consentAccepted = !userRevoked
            consentDataLiveData.postValue(Resource(ConsentData(content, consentState), null))
        } catch (e: Exception) {
            Log.e(ConsentViewModel::class.java.simpleName, "Failed to change consent", e)
            consentDataLiveData.postValue(Resource(null, Exception("Failed to change consent")))
        }
    }

    /**
     * A null consentAccepted (not loaded, or neither opt-in nor opt-out) counts as not allowed.
     */
    fun isDeletionAllowed() = isDeletionEnabled && consentAccepted == false

    fun loadDeletionState(deletionType: DeletionType) {
        // The work runs on the Default dispatcher in viewModelScope, so it is cancelled when the
        // ViewModel is cleared. Results arrive only through deletionStateLiveData.
        viewModelScope.launch(Dispatchers.Default) {
            coroutineScope {
                try {
                    // The e-mail address is only needed when confirming a deletion
                    val emailRequestDto = if (flowType is ConsentActivity.AlternatePageState.DeletionConfirmation) {
                        GcUserProfileApi.getUserEmail()
                    } else {
                        null
                    }
                    // Unlike fetchConsentState, a null content is posted as data here, not as an
                    // error.
                    val content = ConsentRepository.getConsentContent(deletionType.deletionTypeId)
                    emailRequestDto?.also {
                        // A missing address fails the whole load, so no content is posted even
                        // when it was fetched.
                        email = emailRequestDto.await()?.emailAddress
                            ?: throw Exception("Could not get email address")
                    }

                    deletionStateLiveData.postValue(Resource(content, null))
                } catch (e: Exception) {
                    Log.e(ConsentViewModel::class.java.simpleName, "Failed to load deletion state", e)
                    deletionStateLiveData.postValue(Resource(null, Exception("Failed to load deletion state")))
                }
            }
        }
    }
}
