/*
 * Holds the completion screen's state as flows: whether location is being evaluated, the last
 * setup error, a started flag and an optional job. state pairs the first two, so a collector first
 * receives (false, null).
 */
package com.garmin.android.apps.dive.ui.devicesetup.tsb

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class TsbSetupCompleteViewModel : ViewModel() {

    val evaluatingLocation = MutableStateFlow(false)

    val evaluationError = MutableStateFlow<TsbSetupError?>(null)

    var job: Job? = null

    /** Set once the screen has started its work. */
    val hasStarted = MutableStateFlow(false)

    val state =
        combine(
            evaluatingLocation,
            evaluationError
        ) { evaluatingLocation: Boolean, error: TsbSetupError? ->
            evaluatingLocation to error
        }
}
