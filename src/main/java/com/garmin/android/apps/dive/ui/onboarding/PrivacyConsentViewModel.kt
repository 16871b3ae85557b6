/*
 * Holds the untyped consent-submit result as LiveData that outlives activity recreation.
 */
package com.garmin.android.apps.dive.ui.onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PrivacyConsentViewModel: ViewModel() {

    val consentResult = MutableLiveData<Any>()

}
