package com.garmin.android.apps.dive.ui.common

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Sheet visibility starts false, is set true once the dialog is shown and false on dismiss.
 */
class ComposeSheetHostViewModel : ViewModel() {
    val visibleState = mutableStateOf(false)
}
