/*
 * Asks TsbApi for the calibration status of the activity's tsb and sets the fragment's view model
 * to Success when the status reads "success" in any letter case, otherwise to Failure. If the
 * request throws, the error is logged and a step is set on the activity's view model. A
 * WrongTsbException also starts a connection to that tsb. In every case the compose content is
 * hidden at the end.
 */
package com.garmin.android.apps.dive.ui.tsb.calibration

import com.garmin.android.apps.dive.network.tsb.api.TsbApi
import com.garmin.android.apps.dive.network.tsb.api.WrongTsbException
import app.dive.util3.AppLogger
import connection.startConnection

suspend fun checkTsbCalibrationStatus(
    activity: TsbCalibrationActivity,
    fragment: TsbCalibrationFragment,
) {
    var err: Exception? = null
    try {
        val resp = TsbApi.getCalibrationStatus(activity.tsb)
        // A null status makes the comparison not true, so a missing status counts as Failure.
        if (resp.status?.equals(other = "success", ignoreCase = true) == true) {
            fragment.viewModel.setStep(TsbCalibrationViewModel.TsbCalibrationStep.Success)
        } else {
            fragment.viewModel.setStep(TsbCalibrationViewModel.TsbCalibrationStep.Failure)
        }
    } catch (e: Exception) {
        err = e
    }

    if (err != null) {
        AppLogger.warn2("TsbCalibrationFragment", "Failed to get calibration status", err)
        // Skipped when the fragment has no activity, so a detached fragment gets neither a step
        // change nor a connection attempt.
        fragment.activity?.let {
            (fragment.activity as TsbCalibrationActivity).viewModel.setStep(
                if (TsbCalibrationStatusFragment.Status.Failure == TsbCalibrationStatusFragment.Status.Success)
                    TsbCalibrationViewModel.TsbCalibrationStep.Success
                else
                    TsbCalibrationViewModel.TsbCalibrationStep.Failure
            )

            // A WrongTsbException also asks the user to connect to the activity's tsb.
            if (err is WrongTsbException) {
                startConnection(
                    fragment.requireActivity(),
                    (fragment.activity as TsbCalibrationActivity).tsb
                )
            }
        }
    }

    // Reached after success, failure and caught errors alike, so the compose content is hidden
    // whatever the outcome.
    activity.setComposeVisible(false)
}
