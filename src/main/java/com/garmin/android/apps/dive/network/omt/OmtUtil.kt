/*
 * Uploads diagnostic logs under a reference code and suspends until the background upload
 * finishes. sendReport checks connectivity and writes a diagnostics file. It then enqueues a
 * WorkManager job over the cache logs directory and watches that job's state, returning or
 * throwing according to the outcome.
 */
package com.garmin.android.apps.dive.network.omt

import android.content.Context
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.network.NetworkMonitor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext
import app.remoteconfig.ConstantMappers
import app.platform.DirectoryWorkEnqueuer
import app.platform.SortPriority
import app.dive.util3.DiagnosticsHtmlWriter
import app.devicesync2.AnalyticsClientProvider
import java.io.File

object OmtUtil {
    private const val mTag = "OmtUtil"

    /**
     * Suspends until the upload worker succeeds, fails or is cancelled; any failure is logged and
     * rethrown to the caller.
     */
    suspend fun sendReport(
        context: Context,
        referenceCode: String
    ) {
        // coroutineScope does not return until its children end, so the state collector launched
        // below must stop on its own once the outcome is known.
        coroutineScope {
            try {
                // Reads the current connectivity value once; the throw below lands in the catch,
                // so it is logged and rethrown like any other failure.
                val online = NetworkMonitor.isConnected.value

                if (!online) {
                    throw Exception("No network connection")
                }

                DiagnosticsHtmlWriter.write(context)

                val uploadSession = AnalyticsClientProvider(context)

                // Resolves to cacheDir/logs/, and the enqueuer is given a newest-modified-first
                // sort priority for its files.
                val diagnosticsDir =
                    File(
                        context.cacheDir.toString() + File.separator +
                            "logs" + File.separator
                    )

                val workInfoId =
                    withContext(Dispatchers.IO) {
                        DirectoryWorkEnqueuer(
                            uploadSession,
                            referenceCode,
                            diagnosticsDir,
                            SortPriority.NEWEST_MODIFIED_TIMESTAMP_FIRST
                        ).enqueue()
                    }

                // Bridges the work state flow to a single suspend point: SUCCEEDED completes it,
                // while FAILED or CANCELLED completes it with an exception that await then throws.
                val uploadComplete = CompletableDeferred<Unit>()

                // distinctUntilChanged drops repeated identical WorkInfo emissions; a null info or
                // an ENQUEUED, RUNNING or BLOCKED state falls to the empty branch, and waiting
                // continues.
                WorkManager.getInstance(context)
                    .getWorkInfoByIdFlow(workInfoId)
                    .distinctUntilChanged()
                    .onEach { info ->
                        when (info?.state) {
                            WorkInfo.State.SUCCEEDED -> uploadComplete.complete(Unit)

                            WorkInfo.State.FAILED ->
                                uploadComplete.completeExceptionally(Exception("OMT upload worker failed"))

                            WorkInfo.State.CANCELLED ->
                                uploadComplete.completeExceptionally(Exception("OMT upload worker cancelled"))

                            else -> {}
                        }
                    }
                    // Stop observing once the upload outcome is known.
                    .takeWhile { !uploadComplete.isCompleted }
                    .launchIn(this)

                uploadComplete.await()
            } catch (exception: Exception) {
                // Every failure, including the network check and cancellation exceptions, is
                // logged here and then rethrown unchanged.
                ConstantMappers.logError("Failed to send OMT log: ", exception, mTag, null)
                throw exception
            }
        }
    }
}
