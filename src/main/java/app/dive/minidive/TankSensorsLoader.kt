/*
 * Loads tank sensors data at most once per holder. A stored successful response in holder.sixth is
 * returned as is, and a still-active fetch in holder.seventh is awaited instead of starting
 * another. Every outcome, success or failure, is stored back in sixth. Errors are caught, logged
 * and returned inside the response rather than thrown.
 */
package app.dive.minidive

import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import app.dive.util3.ServerResponse
import app.dive.util3.TankSensorsData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.devicesetup.pairing.ViewBindingHolder
import app.util8.ComposeHelpers

class TankSensorsLoader(private val holder: ViewBindingHolder, private val detail: DiveDetail) {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(coroutineScope: CoroutineScope): ServerResponse<TankSensorsData> {
        val current = holder.sixth as ServerResponse<TankSensorsData>?
        if (current != null && current.result != null) {
            return current
        }

        // Reuse a running fetch, otherwise start a new one
        var job = holder.seventh as Deferred<*>?
        if (job == null || !job.isActive) {
            job = coroutineScope.async { TankSensorsFetch(detail).fetch() }
            // Storing the job lets an overlapping call reuse it instead of fetching twice.
            holder.seventh = job
        }

        val result = try {
            ServerResponse(result = job.await() as TankSensorsData?)
        } catch (e: Exception) {
            ServerResponse<TankSensorsData>(error = e)
        }

        // A stored error has a null result, so the next call fails the check above and fetches
        // again.
        holder.sixth = result
        result.error?.let { error ->
            ComposeHelpers.logError(
                "Error getting tank sensors data: ",
                error.message,
                "DiveDetailLoader",
                null
            )
        }

        return result
    }
}
