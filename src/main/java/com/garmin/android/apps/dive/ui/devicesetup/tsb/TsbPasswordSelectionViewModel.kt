package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.lifecycle.ViewModel
import app.dive.util3.ServerResponse
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * As a ViewModel, it keeps the selection across configuration changes such as rotation.
 */
class TsbPasswordSelectionViewModel : ViewModel() {
    // Null until a selection has been made; then the result of setting the default pin
    val selectionState = MutableStateFlow<ServerResponse<*>?>(null)
}
