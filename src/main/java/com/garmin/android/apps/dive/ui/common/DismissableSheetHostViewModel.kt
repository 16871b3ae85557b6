package com.garmin.android.apps.dive.ui.common

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/**
 * Kept in a ViewModel so the hidden state outlives dialog recreation. Composables reading value
 * recompose when it changes.
 */
class DismissableSheetHostViewModel : ViewModel() {

    /**
     * A simple boolean to denote the state of the sheet. Shown vs. hidden.
     */
    val isSheetHidden = mutableStateOf(false)
}
