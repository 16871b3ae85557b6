package com.garmin.android.apps.dive.ui.common

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Sheet visibility starts false and is set true only once the dialog is shown.
 */
class ComposeSheetHostViewModel : ViewModel() {
    val visibleState = mutableStateOf(false)
}
