/*
 * Holds the current calibration step and the latest error as StateFlows, each also exposed as
 * LiveData for lifecycle-aware observers. The activity and its step fragments share one
 * activity-scoped instance.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import kotlinx.coroutines.flow.MutableStateFlow

class TsbCalibrationViewModel : ViewModel() {

    /**
     * Starts at Intro. StateFlow ignores a value equal to the current one, so setting the same
     * step again does not re-emit.
     */
    val stepFlow = MutableStateFlow(TsbCalibrationStep.Intro)
    val stepLiveData = stepFlow.asLiveData()
    val errorFlow = MutableStateFlow<Throwable?>(null)
    val errorLiveData = errorFlow.asLiveData()

    fun setStep(step: TsbCalibrationStep) {
        stepFlow.value = step
        // Entering Failure clears the error. The error observers ignore null, so they do not act
        // on the same throwable again.
        if (step == TsbCalibrationStep.Failure) {
            errorFlow.value = null
        }
    }

    enum class TsbCalibrationStep {
        Intro,
        CalibrateAtSite,
        ReadyToStart,
        Calibration,
        Success,
        Failure,
    }
}
