package com.garmin.android.apps.dive.ui.more.developer

import android.view.View
import background.BackgroundScopes
import background.BackgroundTasks
import background.BackgroundWorker
import app.dive.util3.AppLogger
import helpers.ServiceLocator
import app.dive.util3.TsbLocationTracker
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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

/**
 * One listener per debug row. Any id not matched below disables upload for all offline dives.
 */
internal class DeveloperDebugClickListener(private val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> PreferencesUtil.putLongPreference(
                "hasSeenMaintenanceStatusForDate",
                0L,
                true
            )
            1 -> {
                SoftwareUpdateUtil.setBannerDisplayDate(null)
            }
            2 -> {
                // Replace the shared scope and every worker's scope, cancelling the old ones
                BackgroundScopes.lock.withLock {
                    // The new scope is installed before the old one is cancelled, so the shared
                    // field never holds a cancelled scope.
                    val oldScope = BackgroundScopes.scope
                    BackgroundScopes.scope = ServiceLocator.newScope(SupervisorJob())
                    oldScope.cancel()
                    val workers = BackgroundScopes.workers
                    for (worker in workers.values) {
                        val oldWorkerScope = worker.scope
                        // Each worker follows the same order: assign the fresh scope, then cancel
                        // the old one. SupervisorJob keeps one failing child from cancelling its
                        // siblings.
                        worker.scope = CoroutineScope(SupervisorJob() + BackgroundWorker.dispatcher)
                        oldWorkerScope.cancel()
                    }
                    // The worker map is cleared only after every worker scope has been swapped.
                    // BackgroundTasks.reset also runs while the lock is still held.
                    workers.clear()
                    BackgroundTasks.reset()
                }
            }
            3 -> {
                ReadinessSync.scope.launch {
                    ReadinessTableClearer().run()
                }
            }
            4 -> {
                AppLogger.error("ErrorLoggingAlertActivity", "This is a test", null)
            }
            5 -> {
                // Nothing here catches this exception, so it propagates out of the click handler.
                throw RuntimeException("Test Crash")
            }
            6 -> {
                TsbMessageSync.scope.launch {
                    TsbMessageSync.refreshMessages()
                }
            }
            7 -> {
                TsbSessionMonitor.resetSessionStart = true
            }
            8 -> {
                // Clearing the instance locks on the class object, so it is serialized with any
                // code that synchronizes on the same monitor.
                synchronized(TsbLocationTracker::class.java) {
                    TsbLocationTracker.instance = null
                }
            }
            9 -> {
                // Sets a low level of 25 and stamps it with the current time.
                ServiceLocator.tsbLocationTracker().batteryLevel = 25
                ServiceLocator.tsbLocationTracker().batteryLevelUpdatedAt = DateTime.now()
            }
            10 -> {
                // Sets a full level of 100 and stamps it with the current time.
                ServiceLocator.tsbLocationTracker().batteryLevel = 100
                ServiceLocator.tsbLocationTracker().batteryLevelUpdatedAt = DateTime.now()
            }
            11 -> {
                try {
                    // runBlocking holds the clicking thread until the store call finishes.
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
                try {
                    // runBlocking holds the clicking thread until the store call finishes.
                    // Failures are logged below and not rethrown.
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
