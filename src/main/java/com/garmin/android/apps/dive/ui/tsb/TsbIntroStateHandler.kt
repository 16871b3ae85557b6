/*
 * Applies each intro ResponseState to the activity. The two display states only switch the compose
 * view on or off. FinishActivity marks the intro as shown and starts either the calibration
 * screen, when tsbData needs a calibration update, or the main screen. It then finishes the intro
 * activity and puts the state back to ShowPageContents.
 */
package com.garmin.android.apps.dive.ui.tsb

import tsb.calibration.TsbCalibrationIntents
import app.tsb.TsbNavigator

class TsbIntroStateHandler(private val activity: TsbIntroActivity) :
    suspend (TSBIntroViewModel.ResponseState) -> Unit {
    override suspend fun invoke(responseState: TSBIntroViewModel.ResponseState) {
        when (responseState) {
            TSBIntroViewModel.ResponseState.ShowLoading -> {
                activity.setComposeVisible(true)
            }

            TSBIntroViewModel.ResponseState.ShowPageContents -> {
                activity.setComposeVisible(false)
            }

            TSBIntroViewModel.ResponseState.FinishActivity -> {
                val tsbData = activity.viewModel.tsbData
                TsbNavigator.introShown = true
                if (tsbData.needsCalibrationUpdate()) {
                    val isDeepLink =
                        activity.intent.getBooleanExtra("IsDeepLinkKey", false)
                    val intent =
                        TsbCalibrationIntents.createIntent(
                            activity,
                            tsbData,
                            isDeepLink,
                        )
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(TsbNavigator.createTsbIntent(activity, tsbData, false))
                    // launchSuppressed is cleared only on the main-screen path and stays as it was
                    // when calibration is launched.
                    TsbNavigator.launchSuppressed = false
                }
                activity.finish()
                val value = activity.viewModel
                value.responseState.value = TSBIntroViewModel.ResponseState.ShowPageContents
            }
        }
    }
}
