/*
 * Holds the latest popularity consent result in a StateFlow starting at null, exposed as LiveData
 * for the activity's observer.
 */
package com.garmin.android.apps.dive.ui.more.settings.profile.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class PopularityDivingConsentViewModel : ViewModel() {
    val consentState = MutableStateFlow<PopularityOptInOutResult?>(null)
    val consentLiveData = consentState.asLiveData()
}
