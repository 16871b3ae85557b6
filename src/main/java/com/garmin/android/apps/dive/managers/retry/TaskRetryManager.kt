/*
 * Keeps a queue of retryable tasks stored as JSON in preferences and runs them in background
 * coroutines. enqueue appends a request to the stored list and then calls retryRequests.
 * retryRequests loads the list, clears the stored copy and launches each task. A failed task has
 * its failure count raised and is written back while that count is at most three. Unless the
 * failure was a NetworkNotAvailableException, a timer calls retryRequests again after ten seconds.
 * One ReentrantLock guards every read-modify-write of the stored list.
 */
package com.garmin.android.apps.dive.managers.retry

import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import kotlinx.serialization.json.Json
import app.preferences.PreferencesUtil
import com.garmin.android.apps.dive.network.response.NetworkNotAvailableException
import kotlinx.coroutines.launch
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import weather.api.logFormatted
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object TaskRetryManager {

    private const val REQUEST_LIST_KEY = "RequestListKey"

    private val lock = ReentrantLock()
    /**
     * A SupervisorJob keeps one task's failure from cancelling the scope and its other launched
     * tasks.
     */
    private val scope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    private val json = Json { }

    /**
     * Enqueues a task.
     */
    fun enqueue(task: IRetryableTask) {
        lock.withLock {
            val request = RetryableRequest(task)
            addRequest(request)
            // The lock is reentrant, so retryRequests can take it again while enqueue still holds
            // it.
            retryRequests()
        }
    }

    /**
     * Rewrites the whole stored list. Every shown caller holds the lock, since two unguarded calls
     * could each load the same list and one added request would be lost.
     */
    private fun addRequest(request: RetryableRequest) {
        val requests = loadRequests().toMutableList()
        requests.add(request)

        val requestListData = json.encodeToString(ListSerializer(RetryableRequest.serializer()), requests)
        PreferencesUtil.putStringPreference(REQUEST_LIST_KEY, requestListData, true)
    }

    /**
     * Returns an empty list when nothing is stored, the stored value decodes to null, or decoding
     * throws. A decode failure is only logged.
     */
    fun loadRequests(): List<RetryableRequest> {
        var retryableRequests: List<RetryableRequest>? = null
        val requestListData = PreferencesUtil.getStringPreference(REQUEST_LIST_KEY, true)
        if (requestListData != null) {
            try {
                retryableRequests = json.decodeFromString(
                    ListSerializer(RetryableRequest.serializer()).nullable,
                    requestListData
                )
            } catch (e: Exception) {
                logFormatted("Decode failed. ", e.message, "Serialization")
            }
        }
        return retryableRequests ?: emptyList()
    }

    /**
     * The count is raised before the check, so failures 1 to 3 re-queue the request and the fourth
     * drops it: at most four attempts in all.
     */
    private val MAX_RETRIES = 3

    fun retryRequests() {
        lock.withLock {
            val requests = loadRequests()
            AppLogger.info("TaskRetryManager", "Retrying " + requests.size + " task(s)")

            // Stored list is cleared; requests that fail again are re-added
            PreferencesUtil.putStringPreference(
                REQUEST_LIST_KEY,
                json.encodeToString(ListSerializer(RetryableRequest.serializer()), emptyList<RetryableRequest>()),
                true
            )

            for (request in requests) {
                // Tasks run after this loop, often once the lock is released, so the re-queue step
                // below takes the lock again.
                scope.launch {
                    kotlinx.coroutines.supervisorScope {
                        try {
                            AppLogger.info("TaskRetryManager", "Retrying task")
                            request.task.doTask()
                        } catch (e: Exception) {
                            request.numFailures++
                            if (request.numFailures <= MAX_RETRIES) {
                                AppLogger.error("RetryableTaskHandler", "Failed retryable task, will retry", e)
                                lock.withLock {
                                    AppLogger.info("TaskRetryManager", "Task failed, scheduling again")
                                    addRequest(request)
                                    // Requests that failed for lack of network get no timer; they
                                    // run again only on the next enqueue or retryRequests call.
                                    if (e is NetworkNotAvailableException) {
                                        AppLogger.info("TaskRetryManager", "Task failed due to no network availability")
                                    } else {
                                        // Each such failure creates its own daemon timer,
                                        // cancelled after its single run.
                                        object : Timer("RetryRequests", true) {
                                            fun go() {
                                                val timer = this
                                                schedule(
                                                    object : TimerTask() {
                                                        override fun run() {
                                                            retryRequests()
                                                            timer.cancel()
                                                        }
                                                    },
                                                    10000
                                                ) // Retry in 10 seconds
                                            }
                                        }.go()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Serializable
    data class RetryableRequest(val task: IRetryableTask, var numFailures: Int = 0)
}
