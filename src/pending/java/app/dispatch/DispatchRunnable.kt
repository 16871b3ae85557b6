package app.dispatch

import android.content.Context
import android.os.Handler

import androidx.camera.core.ImageCapture
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkGenerationalId

import app.dispatch2.MultiRoleHandler
import app.settings4.SaveCallback
import app.settings8.SettingsCache
import util.getParentDataLoaderType
import functions.Action
import mobileauth.dialog.DismissHandler
import dialogs.DialogFactory
import backend.CctBackendConfig
import transport.AllDiverCertificationsUpdateScope
import model.LoaderData

import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.music.scheduleMediaSessionCheck
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

import java.util.concurrent.atomic.AtomicReference

/**
 * Runs one of several deferred tasks; [taskId] selects the task and the
 * other properties hold its arguments.
 */
class DispatchRunnable(
    val owner: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val taskId: Int,
) : Runnable {

    // Convenience constructor for the AbstractBaseActivity dialog task
    constructor(
        activity: AbstractBaseActivity,
        title: String?,
        message: String?,
        onDismiss: Action<*>,
    ) : this(activity, title, message, onDismiss, 10)

    /**
     * Each branch casts owner and the three arguments to the types its task expects, so pairing a
     * taskId with arguments of other types throws ClassCastException here, not at construction.
     */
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

            6 -> {
                val manager = owner as AtomicReference<*>
                val context = firstArg as Context
                val handler = secondArg as Handler
                val onRetry = thirdArg as Action<*>
                scheduleMediaSessionCheck(manager, context, handler, onRetry)
            }

            7 -> {
                val userMetadata = owner as UserMetadata
                val userId = firstArg as String
                val metadata = secondArg as Map<*, *>
                val keysFile = thirdArg as List<*>
                UserMetadata.c(userMetadata, userId, metadata, keysFile)
            }

            8 -> {
                val loaderId = owner as String
                val multiRoleHandler = firstArg as MultiRoleHandler
                val callback = secondArg as SaveCallback
                val result = thirdArg as LoaderData

                val parentType = getParentDataLoaderType(loaderId)
                // The pending value is stored only when the loader has a parent type, but
                // onSuccess is called either way.
                if (parentType != null) {
                    SettingsCache.pending.put(parentType, multiRoleHandler.value as String?)
                }
                callback.onSuccess(result)
            }

            9 -> {
                val context = owner as Context
                val pkgName = firstArg as String?
                val fingerprint = secondArg as String?
                val request = thirdArg as OneTimeWorkRequest

                val workManager = WorkManager.getInstance(context.applicationContext)
                // Null is treated as empty, so a missing value fails the blank check and the next
                // candidate is tried.
                val pkg = pkgName ?: ""
                val fp = fingerprint ?: ""

                // The unique work name takes the first 10 characters of the first non-blank value
                val workName = when {
                    // The package name wins over the fingerprint when both are non-blank. The
                    // chosen value needs at least 10 characters for subSequence(0, 10). For
                    // example, "com.example.app" gives the suffix "com.exampl".
                    !pkg.isNullOrBlank() -> "MA#DIRevokeOAuth2TokensWorker_${pkg.subSequence(0, 10)}"
                    !fp.isNullOrBlank() -> "MA#DIRevokeOAuth2TokensWorker_${fp.subSequence(0, 10)}"
                    else -> "MA#DIRevokeOAuth2TokensWorker_"
                }
                // With REPLACE, unfinished work already queued under the same name is cancelled
                // and this request takes its place. Requests whose first 10 characters match
                // therefore replace one another.
                workManager.beginUniqueWork(workName, androidx.work.ExistingWorkPolicy.REPLACE, request).enqueue()
            }

            else -> {
                // Any taskId not matched above falls through to the dialog task, not only 10. The
                // new dialog is assigned over whatever the activity held before.
                val activity = owner as AbstractBaseActivity
                val flag = AbstractBaseActivity.NO_FLAGS
                activity.dialog = DialogFactory.createDialog(
                    activity,
                    firstArg as String?,
                    secondArg as String?,
                    DismissHandler(thirdArg as Action<*>),
                )
            }
        }
    }
}
