package app.pairing2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.net.Uri
import android.view.View
import androidx.browser.trusted.TrustedWebActivityServiceConnectionPool
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.impl.utils.Threads
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.BufferProvider
import androidx.camera.video.internal.audio.AudioSource
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import java.util.concurrent.CountDownLatch

/**
 * Task types 9 to 28 and the else branch of TaskRunnable, moved here unchanged: library code
 * copied inline (androidx.browser, CameraX, constraintlayout, core, media3 and media3-ui classes'
 * own minified static members). No file builds a TaskRunnable of task type 9 or above (the ones
 * built are 0, 3, 5, 6 and 8). This file stays out of the build.
 */
class TaskRunnableLibraryCopies(private val taskType: Int, private val mainTarget: Any?, private val auxTarget: Any?) : Runnable {
    override fun run() {
        val auxTarget = this.auxTarget
        val mainTarget = this.mainTarget
        when (taskType) {
            9 -> {
                // From here on, each branch only passes both targets to a static helper of the
                // cast class and adds no logic of its own.
                TrustedWebActivityServiceConnectionPool.a(mainTarget as TrustedWebActivityServiceConnectionPool, auxTarget as Uri)
                return
            }
            10 -> {
                val latch = auxTarget as CountDownLatch
                Threads.a(mainTarget as Runnable, latch)
                return
            }
            11 -> {
                DualSurfaceProcessor.g(mainTarget as DualSurfaceProcessor, auxTarget as SurfaceRequest)
                return
            }
            12 -> {
                DualSurfaceProcessor.f(mainTarget as DualSurfaceProcessor, auxTarget as SurfaceOutput)
                return
            }
            13 -> {
                AudioSource.d(mainTarget as AudioSource, auxTarget as BufferProvider<*>)
                return
            }
            14 -> {
                AudioSource.c(mainTarget as AudioSource.AudioSourceCallback, auxTarget as Throwable)
                return
            }
            15 -> {
                AudioSource.f(mainTarget as AudioSource, auxTarget as CallbackToFutureAdapter.Completer<*>)
                return
            }
            16 -> {
                AudioSource.i(mainTarget as AudioSource, auxTarget as AudioSource.AudioSourceCallback)
                return
            }
            17 -> {
                ViewTransition.a(mainTarget as ViewTransition, auxTarget as Array<View>)
                return
            }
            18 -> {
                ResourcesCompat.FontCallback.a(mainTarget as ResourcesCompat.FontCallback, auxTarget as Typeface)
                return
            }
            19 -> {
                SimpleBasePlayer.p(mainTarget as SimpleBasePlayer, auxTarget as com.google.common.util.concurrent.ListenableFuture)
                return
            }
            20 -> {
                val conditionVariable = auxTarget as ConditionVariable
                AudioManagerCompat.a(mainTarget as Context, conditionVariable)
                return
            }
            21 -> {
                MediaMetricsListener.d(mainTarget as MediaMetricsListener, auxTarget as TrackChangeEvent)
                return
            }
            22 -> {
                MediaMetricsListener.c(mainTarget as MediaMetricsListener, auxTarget as NetworkEvent)
                return
            }
            23 -> {
                MediaMetricsListener.a(mainTarget as MediaMetricsListener, auxTarget as PlaybackErrorEvent)
                return
            }
            24 -> {
                MediaMetricsListener.b(mainTarget as MediaMetricsListener, auxTarget as PlaybackMetrics)
                return
            }
            25 -> {
                MediaMetricsListener.e(mainTarget as MediaMetricsListener, auxTarget as PlaybackStateEvent)
                return
            }
            26 -> {
                AudioRendererEventListener.EventDispatcher.l(mainTarget as AudioRendererEventListener.EventDispatcher, auxTarget as String)
                return
            }
            27 -> {
                DefaultAudioSink.a(mainTarget as AudioSink.Listener, auxTarget as AudioSink.AudioTrackConfig)
                return
            }
            28 -> {
                SphericalGLSurfaceView.b(mainTarget as SphericalGLSurfaceView, auxTarget as SurfaceTexture)
                return
            }
            else -> {
                // Reached for taskType 29 and for every value no branch above matches.
                PlayerView.a(mainTarget as PlayerView, auxTarget as Bitmap)
                return
            }
        }
    }
}
