/*
 * Holds the current consent check state as a StateFlow that starts at null and is exposed as
 * LiveData; updateConsentState replaces it, and requiresConsent is stored as passed.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.garmin.android.apps.dive.util.consent.ConsentCheckState
import consent2.ConsentSettings
import kotlinx.coroutines.flow.MutableStateFlow

class UploadConsentViewModel(
    consentDelegate: ConsentSettings,
    val requiresConsent: Boolean
) : ViewModel() {
    val consentState = MutableStateFlow<ConsentCheckState?>(null)

    val consentLiveData = consentState.asLiveData()

    fun updateConsentState(consentCheckState: ConsentCheckState) {
        consentState.value = consentCheckState
    }
}
