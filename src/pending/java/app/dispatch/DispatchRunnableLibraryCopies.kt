package app.dispatch

import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId
import backend.CctBackendConfig
import transport.AllDiverCertificationsUpdateScope
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

/**
 * Tasks 0 to 5 and 7 of DispatchRunnable, moved here unchanged: library code copied inline.
 * Task 0 is datatransport's DefaultScheduler persist step (its minified members c, d, e, f, g and
 * SQLiteEventStore.i); tasks 1 to 5 and 7 call CameraX's ImageCapture.e, DefaultSurfaceProcessor.d
 * and DualSurfaceProcessor.h, media3's DefaultAudioSink.c, WorkManager's Schedulers.b and
 * crashlytics' UserMetadata.c, those libraries' internal members. Task 6 (an app helper) stayed in
 * DispatchRunnable. No file builds a DispatchRunnable of these tasks (the only one built is task 9).
 * This file stays out of the build.
 */
class DispatchRunnableLibraryCopies(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskId: Int,
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                // Decorates the event with its backend and persists it
                val transportContext = firstArg as TransportContext
                val priority = transportContext.a
                val callback = secondArg as AllDiverCertificationsUpdateScope
                val eventInternal = thirdArg as EventInternal
                val logger = DefaultScheduler.f

                val scheduler = owner as DefaultScheduler
                try {
                    val transportBackend = scheduler.c[priority]
                    // An unregistered backend is reported to the callback as
                    // IllegalArgumentException, and nothing is persisted for the event.
                    if (transportBackend == null) {
                        val error = "Transport backend '${priority}' is not registered"
                        logger.warning(error)
                        callback.onSchedule(IllegalArgumentException(error))
                    } else {
                        val encodedEvent = (transportBackend as CctBackendConfig).decorate(eventInternal)
                        (scheduler.e as SQLiteEventStore).i {
                            scheduler.g.i(transportContext, encodedEvent)
                            scheduler.d.b(transportContext, 1)
                            null
                        }
                        // Success is signalled with null, and only after decoration and the store
                        // block have both returned without throwing.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event ${e.message}")
                    callback.onSchedule(e)
                }
            }

            // Cases 1 to 7 forward owner and the three arguments unchanged to a static helper, in
            // that helper's parameter order.
            1 -> {
                val imageCapture = owner as androidx.camera.core.ImageCapture
                ImageCapture.e(
                    imageCapture,
                    firstArg as androidx.camera.core.ImageCapture.OutputFileOptions,
                    secondArg as java.util.concurrent.Executor,
                    thirdArg as androidx.camera.core.ImageCapture.OnImageSavedCallback,
                )
            }

            2 -> {
                val processor = owner as androidx.camera.core.processing.DefaultSurfaceProcessor
                DefaultSurfaceProcessor.d(
                    processor,
                    firstArg as androidx.camera.core.DynamicRange,
                    secondArg as Map<*, *>,
                    thirdArg as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<*>,
                )
            }

            3 -> {
                val processor = owner as androidx.camera.core.processing.concurrent.DualSurfaceProcessor
                DualSurfaceProcessor.h(
                    processor,
                    firstArg as androidx.camera.core.DynamicRange,
                    secondArg as Map<*, *>,
                    thirdArg as androidx.concurrent.futures.CallbackToFutureAdapter.Completer<*>,
                )
            }

            4 -> {
                val audioTrack = owner as android.media.AudioTrack
                DefaultAudioSink.c(
                    audioTrack,
                    firstArg as AudioSink.Listener,
                    secondArg as android.os.Handler,
                    thirdArg as AudioSink.AudioTrackConfig,
                )
            }

            5 -> {
                val context = owner as List<*>
                val generationalId = firstArg as WorkGenerationalId
                val configuration = secondArg as Configuration
                val workDatabase = thirdArg as WorkDatabase
                androidx.work.impl.Schedulers.b(
                    context,
                    generationalId,
                    configuration,
                    workDatabase,
                )
            }
            7 -> {
                val userMetadata = owner as UserMetadata
                val userId = firstArg as String
                val metadata = secondArg as Map<*, *>
                val keysFile = thirdArg as List<*>
                UserMetadata.c(userMetadata, userId, metadata, keysFile)
            }
        }
    }
}
