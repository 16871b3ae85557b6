package com.garmin.android.apps.dive.ui.divelogs

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class EditPrivacyViewModel : ViewModel() {

    var privacyTypeKey: EditPrivacyFragment.PrivacyTypeKey? = null

    /**
     * Starts at null so the fragment's collector stays silent until a level is chosen. It is
     * exposed read-only as privacyState.
     */
    val privacyFlow =
        MutableStateFlow<EditPrivacyFragment.PrivacyTypeKey?>(null)
    val privacyState: StateFlow<EditPrivacyFragment.PrivacyTypeKey?> = privacyFlow
}
