/*
 * Runs one of several developer debug actions when a view is clicked, with the action chosen by
 * the actionId given at construction. Some actions write preferences or shared singleton state
 * directly on the click thread. Others launch work on a scope owned by another object and return
 * at once. Actions 11 and else block the click thread with runBlocking and log any exception
 * instead of letting it escape. Id 2 has no branch of its own, so it falls into else together with
 * every other unlisted id.
 */
package com.garmin.android.apps.dive.ui.more.developer

import android.view.View
import app.dive.util3.AppLogger
import helpers.ServiceLocator
import app.dive.util3.TsbLocationTracker
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.util8.ComposeHelpers
import app.dive.sync.OfflineFenveTixManager
import org.joda.time.DateTime
import app.preferences.PreferencesUtil
import app.readiness.ReadinessSync
import app.readiness.ReadinessTableClearer
import app.dive.adapter.SoftwareUpdateUtil
import tsb.TsbSessionMonitor
import app.tsb.messaging.TsbMessageSync

internal class DeveloperDebugClickListener(private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            // Writes 0L under the key "hasSeenMaintenanceStatusForDate", replacing any value
            // stored before.
            0 -> PreferencesUtil.putLongPreference(
                "hasSeenMaintenanceStatusForDate",
                0L,
                true
            )
            1 -> {
                SoftwareUpdateUtil.setBannerDisplayDate(null)
            }
            3 -> {
                // launch returns immediately, so the table clearing runs on ReadinessSync.scope
                // after onClick ends, and any failure is not caught here.
                ReadinessSync.scope.launch {
                    ReadinessTableClearer().run()
                }
            }
            4 -> {
                AppLogger.error("ErrorLoggingAlertActivity", "This is a test", null)
            }
            5 -> {
                // Nothing catches this exception, so it leaves onClick and ends the app on this
                // click.
                throw RuntimeException("Test Crash")
            }
            6 -> {
                // Like action 3, the refresh runs on TsbMessageSync's own scope and is not
                // awaited.
                TsbMessageSync.scope.launch {
                    TsbMessageSync.refreshMessages()
                }
            }
            7 -> {
                // Only sets the flag; any effect comes from wherever TsbSessionMonitor reads it.
                TsbSessionMonitor.resetSessionStart = true
            }
            8 -> {
                // Locks on the TsbLocationTracker class object, so clearing the instance cannot
                // overlap other code that synchronizes on that same monitor.
                synchronized(TsbLocationTracker::class.java) {
                    TsbLocationTracker.instance = null
                }
            }
            9 -> {
                // Sets a level of 25 with the current time as its update time; action 10 does the
                // same with 100. The two fields are written as separate calls, not as one step.
                ServiceLocator.tsbLocationTracker().batteryLevel = 25
                ServiceLocator.tsbLocationTracker().batteryLevelUpdatedAt = DateTime.now()
            }
            10 -> {
                ServiceLocator.tsbLocationTracker().batteryLevel = 100
                ServiceLocator.tsbLocationTracker().batteryLevelUpdatedAt = DateTime.now()
            }
            11 -> {
                try {
                    // runBlocking holds the click thread until the suspend call finishes; catching
                    // Exception keeps a failure from crashing the app.
                    runBlocking {
                        OfflineFenveTixManager.setAllFailureCountsToDisplayErrors()
                    }
                } catch (e: Exception) {
                    ComposeHelpers.logError(
                        "Failed to set all offline dive failure counts to display errors: ",
                        e.localizedMessage,
                        "OfflineDiveDevActivity",
                        null
                    )
                }
            }
            else -> {
                // Reached by id 2 and by any id outside 0 to 11.
                try {
                    runBlocking {
                        OfflineFenveTixManager.disableUploadForAll()
                    }
                } catch (e: Exception) {
                    ComposeHelpers.logError(
                        "Failed to set all offline dives to disable upload: ",
                        e.localizedMessage,
                        "OfflineDiveDevActivity",
                        null
                    )
                }
            }
        }
    }
}
