package app.factory

import com.google.common.util.concurrent.ListenableFuture
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurfaces
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessorNode
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.SilentAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import app.tasks.GuardedTask
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore

/**
 * Kinds 9 and 18 to 28 and the else branch of TaskRunnable, moved here unchanged. Kind 9 copies
 * datatransport's WorkInitializer runnable (the initializer's d and the store's i are that
 * library's minified members). Kinds 18 to 26 copy CameraX's own deferred runnables
 * (Camera2CameraControl, CameraStateRegistry's listener calls, DeferrableSurfaces, Futures,
 * DualSurfaceProcessor(Node), ProcessCameraProvider and SilentAudioStream call those libraries'
 * internal minified members). Kinds 27, 28 and else copy
 * Compose UI's own deferred runnables (the ripple host view's reset, the content-capture manager's
 * event send and the text input service's command pass are those libraries' internal members).
 * No file builds a TaskRunnable of kind 9 or of kind 18 or above. This file stays out of the
 * build.
 */
class TaskRunnableLibraryCopies(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            9 -> {
                val initializer = target as WorkInitializer
                (initializer.d as SQLiteEventStore).i(GuardedTask(initializer, 8))
            }
            18 -> Camera2CameraControl.d(target as Camera2CameraControl)
            19 -> (target as CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            20 -> (target as CameraStateRegistry.OnConfigureAvailableListener).onConfigureAvailable()
            21 -> DeferrableSurfaces.b(target as ListenableFuture)
            22 -> Futures.g(target as CallbackToFutureAdapter.Completer<*>)
            23 -> DualSurfaceProcessor.d(target as DualSurfaceProcessor)
            24 -> DualSurfaceProcessorNode.a(target as DualSurfaceProcessorNode)
            25 -> ProcessCameraProvider.b(target as ProcessCameraProvider)
            26 -> SilentAudioStream.a(target as AudioStream.AudioStreamCallback)
            27 -> RippleHostView.a(target as RippleHostView)
            28 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            else -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
        }
    }
}
