package com.garmin.android.apps.dive.ui.divelogs

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.dive.util3.ServerResponse

class EditPrivacyViewModel : ViewModel() {

    var privacyTypeKey: EditPrivacyFragment.PrivacyTypeKey? = null

    /**
     * The state of the save (PrivacySaveCoroutine). Starts at null so the fragment's collector
     * stays silent until a level is chosen. It is exposed read-only as privacyState.
     */
    val privacyFlow =
        MutableStateFlow<ServerResponse<*>?>(null)
    val privacyState: StateFlow<ServerResponse<*>?> = privacyFlow
}
