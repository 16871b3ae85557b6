/*
 * Runs on back press and first counts a positive feedback event. When a dive detail is loaded, it
 * hands the visible tab to the view model's event holder and reads that holder's per-tab totals.
 * It then logs one Firebase event whose name depends on the dive type. The activity is closed
 * last, whether or not a detail was loaded.
 */
package com.garmin.android.apps.dive.ui.logs.details

import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2
import com.garmin.android.apps.dive.managers.FenveTixAnalyticsManager
import com.garmin.android.apps.dive.type.DiveType
import com.garmin.android.apps.dive.ui.logs.details.FenveTixContainerActivity.FenveTixTab
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager
import app.feedback.FeedbackProcessor
import intents.IntentUtils

/**
 * Reports the time spent on each dive log tab when the user leaves, then closes the activity.
 */
class BackPressAnalyticsCallback(val activity: FenveTixContainerActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        FeedbackProcessor()
        FeedbackProcessor.incrementPositiveEventCount()

        activity.getCurrentDiveDetail()?.let { diveDetail ->
            // Record the time user spent on the currently viewed tab
            val tab = activity.currentTabs[(activity.mBinding.second as ViewPager2).currentItem]
            val eventHolder = activity.diveDataViewModel.eventHolder
            eventHolder.onTabSelected(tab)

            val timeOnTabsEvents = mutableListOf<AnalyticsParameter>()
            val baseTabName = "TimeOn"
            val tabSuffix = "Tab"
            // One parameter is built for each tab that buildAvailableTabs returns for this dive;
            // tabs it leaves out get no parameter.
            FenveTixTab.buildAvailableTabs(diveDetail).forEach { tab ->
                val tabName = when (tab) {
                    FenveTixTab.Session -> "session"
                    FenveTixTab.Stats -> "stats"
                    // The same tab is reported as intervals for pool apnea and as dives otherwise,
                    // giving the key TimeOnIntervalsTab or TimeOnDivesTab.
                    FenveTixTab.Intervals -> if (diveDetail.diveType == DiveType.POOL_APNEA) "intervals" else "dives"
                    FenveTixTab.Charts -> "charts"
                    FenveTixTab.Table -> "table"
                    FenveTixTab.Gear -> "gear"
                }.replaceFirstChar { it.uppercase() }
                // For example, Session becomes the key TimeOnSessionTab, and a tab with no
                // recorded time is sent as 0.
                timeOnTabsEvents.add(
                    AnalyticsParameter(
                        key = "$baseTabName${tabName}$tabSuffix",
                        value = eventHolder.totalTimeByTab[tab] as Long? ?: 0L
                    )
                )
            }

            // Determine which event to report based on the [DiveType]
            val diveTypeSuffix: String? = when (diveDetail.diveType) {
                DiveType.SINGLE_GAS -> "SingleGas"
                DiveType.POOL_APNEA -> "PoolApnea"
                DiveType.MULTI_GAS -> "MultiGas"
                DiveType.GAUGE -> "Gauge"
                DiveType.CCR -> "CCR"
                DiveType.APNEA_HUNT -> "ApneaHunt"
                DiveType.APNEA -> "Apnea"
                // A null suffix leaves the event name null, so unknown dive types send no event at
                // all.
                DiveType.UNKNOWN, DiveType.`$UNKNOWN` -> null
            }
            val timeOnTabsEventName = diveTypeSuffix?.run {
                "${FenveTixAnalyticsManager.EventType.TimeOnTabs.getAnalyticsName()}${this}"
            }

            timeOnTabsEventName?.let {
                com.bumptech.glide.CommonHelpers.logAnalyticsEvent(
                    AnalyticEvent(
                        name = it,
                        parameters = timeOnTabsEvents,
                    ),
                    AnalyticsManager.Destination.Firebase
                )
            }
        }

        // When the launching intent has an activity extra, finishAffinity also closes the
        // activities below this one in the same task; otherwise only this screen finishes.
        if (IntentUtils.hasExtra(activity.intent, "activity")) {
            activity.finishAffinity()
        } else {
            activity.finish()
        }
    }

}
