package com.garmin.device.pairing.impl.retrofit

import kotlinx.coroutines.Job
import app.pairing2.CancellableOperation
import retrofit2.Call
import kotlin.jvm.internal.Ref

/**
 * CancellableOperation implementation for removing or unregistering a device.
 * Wraps Job and Retrofit calls.
 *
 * @constructor Constructor
 * @param calls List of Retrofit Call objects
 * @param job Job object
 * @param isInProgress Boolean flag for if the task is in progress
 */
internal class RemoveDeviceOperation(
    private val calls: List<Call<*>>,
    private val job: Job,
    private val isInProgress: Ref.BooleanRef
) : CancellableOperation {

    /**
     * Cancels every call and the job, then clears the shared flag so isTaskInProgress returns
     * false afterwards.
     */
    override fun cancel() {
        // Cancel Retrofit calls
        for (call in calls) {
            call.cancel()
        }

        // Cancel Job
        job.cancel()

        isInProgress.element = false
    }

    /**
     * The flag is a shared reference, so code holding it may also change the value.
     */
    fun isTaskInProgress(): Boolean {
        return isInProgress.element
    }
}
