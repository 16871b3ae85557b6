/*
 * Sealed, serializable contract: each task's work runs in the suspending doTask.
 */
package com.garmin.android.apps.dive.managers.retry

import kotlinx.serialization.Serializable

@Serializable
sealed interface IRetryableTask {
    suspend fun doTask() :Unit
}
