package com.garmin.android.apps.dive.ui.more.settings.profile.data

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.garmin.android.apps.dive.network.gc.api.AccountProcessServiceApi
import com.garmin.android.apps.dive.network.gc.api.GcUserProfileApi
import com.garmin.consent.models.ConsentState
import com.garmin.consent.networking.dtos.GDPRConsentContentDto
import common.auth.AuthManager
import app.dive.util3.ServerResponse as Resource
import common.data.UserSession
import consent.ConsentRepository
import consent.model.ConsentType
import consent.model.DeletionType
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

    class ConsentViewModelFactory(
        private val consentType: ConsentType,
        private val isDeletionEnabled: Boolean,
        private val isPasswordRequired: Boolean,
        private val flowType: ConsentActivity.AlternatePageState?
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            // The requested modelClass is ignored, so asking this factory for any other ViewModel
            // type fails only where the result is used.
            @Suppress("UNCHECKED_CAST")
            return ConsentViewModel(consentType, isDeletionEnabled, isPasswordRequired, flowType) as T
        }
    }

    val consentDataLiveData = MutableLiveData<Resource<ConsentData?>>()
    val deletionStateLiveData = MutableLiveData<Resource<GDPRConsentContentDto?>>()
    val passwordCheckLiveData = MutableLiveData<Resource<Boolean?>>()

    var email: String? = null
    var consentAccepted: Boolean? = null

    suspend fun checkPassword(password: String): String {
        val oAuth2ITData = AuthManager.currentCredentials().oAuth2ITData
        // Throws when there is no access token; callers must catch it.
        val token = oAuth2ITData?.accessToken ?: throw Exception("Access token is null")
        val username = UserSession.currentUser().userName
        return AccountProcessServiceApi.checkPasswordForToken(password, username, token).await()
    }

    /**
     * An unknown consent state (null) never allows deletion; only an explicit decline does.
     */
    fun isDeletionAllowed() = isDeletionEnabled && consentAccepted == false

    fun loadDeletionState(deletionType: DeletionType) {
        viewModelScope.launch(Dispatchers.Default) {
            coroutineScope {
                try {
                    // The e-mail address is only needed when confirming a deletion
                    val emailRequestDto = if (flowType is ConsentActivity.AlternatePageState.DeletionConfirmation) {
                        GcUserProfileApi.getUserEmail()
                    } else {
                        null
                    }
                    val content = ConsentRepository.getConsentContent(deletionType.key)
                    // The e-mail request is awaited only after the consent content has been
                    // fetched, and a missing address throws, so the error resource is posted
                    // instead of the content.
                    emailRequestDto?.also {
                        email = emailRequestDto.await()?.emailAddress
                            ?: throw Exception("Could not get email address")
                    }

                    // postValue is needed because this runs on the Default dispatcher, off the
                    // main thread.
                    deletionStateLiveData.postValue(Resource(content, null))
                } catch (e: Exception) {
                    Log.e(ConsentViewModel::class.java.simpleName, "Failed to load deletion state", e)
                    // Observers get a generic error; the original cause is only logged.
                    deletionStateLiveData.postValue(Resource(null, Exception("Failed to load deletion state")))
                }
            }
        }
    }
}
