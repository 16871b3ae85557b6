/*
 * Handles a broadcast for DiveShareStatsActivity. It unregisters itself and deletes the temp image
 * named by the activity's "image" extra. When the current apnea dive state has a dive type, it
 * logs a SharePhotoSuccess analytics event to Firebase. In every case, it finishes the activity
 * with RESULT_OK.
 */
package com.garmin.android.apps.dive.ui.logs.details

import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.IntentCompat
import app.dive.util3.AppLogger
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsViewModel.OverlayType
import com.garmin.android.apps.dive.ui.logs.details.DiveShareStatsViewModel.SelectableColors
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal class SharePhotoReceiver(
    private val activity: DiveShareStatsActivity,
) : BroadcastReceiver() {

    /**
     * unregisterSelf unregisters only while this is true, so whatever registers the receiver must
     * set it.
     */
    val registered = AtomicBoolean(false)


    fun unregisterSelf(context: Context) {
        // compareAndSet lets only one caller see true, so the receiver is unregistered at most
        // once, even when calls repeat or race.
        if (registered.compareAndSet(true, false)) {
            context.unregisterReceiver(this)
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Unregistering first stops this instance from handling a second broadcast.
        unregisterSelf(activity)
        val appName = DiveShareHelper.getChosenAppName(
            activity,
            "dive log photo",
            intent
        )

        // The path comes from the activity's own launching intent, not from the received
        // broadcast. A missing extra, or a Uri with no path, skips the deletion.
        val path = IntentCompat.getParcelableExtra(activity.intent, "image", Uri::class.java)?.path
        if (path != null) {
            try {
                File(path).delete()
            } catch (fileException: Exception) {
                AppLogger.warn2("DiveShareStatsActivity", "Failed to delete temp crop file.", null)
            }
        }

        // Maps the stored color resource back to its enum. When nothing matches, the Color
        // parameter is left out.
        val selectedColorEnum = SelectableColors.values().firstOrNull { it.colorRes == activity.mViewModel.selectedColor }
        val viewModel = activity.mViewModel

        val diveDetail = viewModel.currentApneaDiveState.value
        if (diveDetail != null) {
            val diveType = diveDetail.diveType
            // Without a dive detail or a dive type, no event is logged, but the activity still
            // finishes below.
            if (diveType != null) {
                val overlay = viewModel.overlay

                // Parameters are added in this order: Color (when known), DiveType, SharingTarget,
                // OverlayType. For example, Red with the Stats overlay gives Color=red, then the
                // dive type's raw value, the chosen app name, and OverlayType=stats.
                val params = buildList {
                    if (selectedColorEnum != null) {
                        val colorValue = when (selectedColorEnum) {
                            SelectableColors.White -> "white"
                            SelectableColors.Black -> "black"
                            SelectableColors.Red -> "red"
                            SelectableColors.Orange -> "orange"
                            SelectableColors.Yellow -> "yellow"
                            SelectableColors.Green -> "green"
                            SelectableColors.Blue -> "blue"
                            SelectableColors.Lime -> "lime"
                            SelectableColors.Teal -> "teal"
                            SelectableColors.Violet -> "violet"
                            SelectableColors.Purple -> "purple"
                        }
                        add(AnalyticsParameter("Color", colorValue))
                    }

                    add(AnalyticsParameter("DiveType", diveType.rawValue))
                    add(AnalyticsParameter("SharingTarget", appName))

                    val overlayString = when (overlay) {
                        OverlayType.Stats -> "stats"
                        OverlayType.StatsType -> "statsType"
                        OverlayType.StatsNameDate -> "statsNameDate"
                        OverlayType.StatsNameDateDevice -> "statsNameDateDevice"
                        OverlayType.Empty -> "empty"
                    }
                    add(AnalyticsParameter("OverlayType", overlayString))
                }

                val analyticsEvent = AnalyticEvent(
                    "SharePhotoSuccess",
                    params
                )
                CommonHelpers.logAnalyticsEvent(
                    analyticsEvent,
                    AnalyticsManager.Destination.Firebase
                )
            }
        }

        // Runs for every broadcast, whether or not an analytics event was sent.
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
