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
                val tsbData = activity.getViewModel().value.tsbData
                TsbNavigator.useMainActivity = true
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
                    TsbNavigator.quitTwiceCheck = false
                }
                activity.finish()
                val value = activity.getViewModel().value
                value.responseState.value = TSBIntroViewModel.ResponseState.ShowPageContents
            }
        }
    }
}
