package app.tasks

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.camera.core.ImageProcessor
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.InternalImageProcessor
import androidx.camera.core.processing.SurfaceEdge
import androidx.camera.core.processing.SurfaceProcessorNode
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.camera.video.internal.audio.AudioSource
import androidx.camera.video.internal.audio.AudioStream
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import app.apollo.HttpCallbackDispatcher
import app.buffer.BufferedCall
import app.devicesync.DeviceSyncHandler2
import app.dive.util.BleResult
import app.dive.util.Counter
import app.dive.util.ResultTransform
import app.fetch.SettingsFetchListener
import app.interceptor.CallRequest
import app.interceptor.ResponseCallback
import app.list.ListController
import app.list.RefreshableViewHolder
import app.dispatch3.MultiLinkListener
import app.dispatch3.MultiLinkService
import app.remoteconfig.RemoteConfiguration
import com.apollographql.apollo.api.Query
import app.settings8.DeviceSettingsDataLoader
import app.settings8.SettingsCache
import app.settings8.SettingsFetchCallback
import app.settings8.SettingsSaveCallback
import app.dsl.transform.DataTransformFactory
import app.dsl.transform.GoalsTransform
import app.dsl.transform.StepsTransform
import app.transfer.TransferListener
import com.apollographql.apollo.exception.ApolloNetworkException
import com.garmin.android.gncs.GNCSListenerServiceInitUpdateCallback
import com.garmin.android.gncs.settings.SmartNotificationsConfig
import com.garmin.androiddynamicsettings.networklayer.util.DynamicSettingsException
import com.google.android.gms.common.util.BiConsumer
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.perf.transport.TransportManager
import com.google.firebase.perf.v1.ApplicationProcessState
import com.google.firebase.perf.v1.GaugeMetric
import com.google.firebase.perf.v1.NetworkRequestMetric
import com.google.firebase.perf.v1.TraceMetric
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonPlacement
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * Branches of DispatchRunnable that are copies of library internals: Retrofit's executor callback
 * delivery (kinds 0 and 1), the Apollo server interceptor's http call (kind 2), CameraX's surface and
 * image processors and audio source (kinds 4 to 9), media3's future helpers, event dispatchers and
 * preload manager (kinds 10 to 14), WorkManager's processor and launcher (kinds 15 and 16),
 * Crashlytics (kind 18), Firebase Performance's session and transport managers (kinds 19 to 22),
 * Remote Config's parameter handler (kind 23) and the balloon library (kinds 24 and 25). No file of
 * the app creates DispatchRunnable with these kinds, and the libraries keep these internals private,
 * so this file stays out of the build. They were moved out of DispatchRunnable.kt unchanged.
 */
internal class DispatchRunnableLibraryCopies(
    val owner: Any?,
    val value: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val call = (owner as DeviceSyncHandler2).handler as ApiService
                val callback = value as Callback2
                // Cancellation is checked at delivery time, so a call cancelled after its response
                // arrived reports an IOException instead of the response.
                if (call.delegate.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, extra as ApiResponse)
                }
            }
            1 -> (value as Callback2).onFailure(
                (owner as DeviceSyncHandler2).handler as ApiService,
                extra as Throwable
            )
            2 -> {
                val request = value as CallRequest
                val callback = extra as ResponseCallback
                val apollo = owner as BufferedCall
                // A request cancelled before its call is built returns here without invoking any
                // callback method.
                if (apollo.isCancelled) {
                    return
                }
                // Reported before the call is built, so the callback sees the attempt even when
                // preparation fails below.
                callback.onAttempt(2)
                val httpCall: Call = try {
                    // The cached query path is used only when caching is requested and the
                    // operation is a GraphQlQuery. Every other operation goes through createCall.
                    if (request.useCache && request.operation is Query) {
                        apollo.createQueryCall(
                            request.operation,
                            request.cacheHeaders,
                            request.requestHeaders,
                            request.sendDocument,
                            request.autoPersist
                        )
                    } else {
                        apollo.createCall(
                            request.operation,
                            request.cacheHeaders,
                            request.requestHeaders,
                            request.sendDocument,
                            request.autoPersist
                        )
                    }
                } catch (httpIOE: IOException) {
                    // A preparation failure is wrapped with the operation name and returns before
                    // httpCallRef is touched, so any earlier in-flight call keeps running.
                    val errorMessage = "Failed to prepare http call for operation '" +
                        request.operation.name().name() + "'"
                    apollo.logger.logWarning(errorMessage)
                    callback.onError(ApolloNetworkException(errorMessage, httpIOE))
                    return
                }

                // Replace the previous in-flight call, cancelling it
                val prevCall = apollo.httpCallRef.getAndSet(httpCall)
                // prevCall is null when no call was stored before this one.
                prevCall?.cancel()

                // Both flags are read again after the swap. A cancel that lands between the
                // earlier check and the swap would otherwise still enqueue the call.
                if (!httpCall.isCanceled() && !apollo.isCancelled) {
                    FirebasePerfOkHttpClient.enqueue(httpCall, HttpCallbackDispatcher(apollo, httpCall, request, callback, 6))
                } else {
                    // compareAndSet clears the slot only while it still holds this call, so a
                    // newer call stored in the meantime is kept.
                    apollo.httpCallRef.compareAndSet(httpCall, null)
                }
            }
            // Kinds 4 to 25 forward owner, value and extra unchanged, in that order, to a static
            // helper. Each helper's parameter types fix which argument goes in which field.
            4 -> {
                val task = this.extra as Runnable
                DefaultSurfaceProcessor.m(this.owner as DefaultSurfaceProcessor?, this.value as Runnable, task)
            }
            5 -> {
                val completer = this.extra as CallbackToFutureAdapter.Completer<*>
                InternalImageProcessor.b(this.owner as InternalImageProcessor?, this.value as ImageProcessor.Request, completer)
            }
            6 -> {
                val entry = this.extra as Map.Entry<*, *>
                SurfaceProcessorNode.a(this.owner as SurfaceProcessorNode?, this.value as SurfaceEdge, entry)
            }
            7 -> {
                val task = this.extra as Runnable
                DualSurfaceProcessor.a(owner as DualSurfaceProcessor?, value as Runnable, task)
            }
            8 -> {
                val sourceCallback = this.extra as AudioSource.AudioSourceCallback
                AudioSource.b(this.owner as AudioSource?, this.value as Executor, sourceCallback)
            }
            9 -> {
                val executor = this.extra as Executor
                BufferedAudioStream.e(this.owner as BufferedAudioStream?, this.value as AudioStream.AudioStreamCallback, executor)
            }
            10 -> {
                val transform = this.extra as ResultTransform
                Util.c(owner as BleResult?, value as Counter, transform)
            }
            11 -> {
                Util.a(owner as Counter?, value as Runnable, this.extra)
            }
            12 -> {
                val evaluation = this.extra as DecoderReuseEvaluation
                AudioRendererEventListener.EventDispatcher.h(this.owner as AudioRendererEventListener.EventDispatcher, this.value as Format, evaluation)
            }
            13 -> {
                val error = this.extra as Exception
                DrmSessionEventListener.EventDispatcher.e(this.owner as DrmSessionEventListener.EventDispatcher?, this.value as DrmSessionEventListener, error)
            }
            14 -> {
                val mediaSource = this.extra as MediaSource
                BasePreloadManager.c(this.owner as BasePreloadManager<*, *>, this.value as PreloadException, mediaSource)
            }
            15 -> {
                val workerWrapper = this.extra as WorkerWrapper
                Processor.c(this.owner as Processor?, this.value as BleResult, workerWrapper)
            }
            16 -> {
                val runtimeExtras = extra as WorkerParameters.RuntimeExtras
                WorkLauncherImpl.a(this.owner as WorkLauncherImpl, this.value as StartStopToken, runtimeExtras)
            }
            18 -> {
                val keys = this.extra as Map<String, String>?
                CrashlyticsCore.i(owner as CrashlyticsCore?, value as Throwable, keys)
            }
            19 -> {
                val session = this.extra as PerfSession
                SessionManager.a(this.owner as SessionManager, this.value as Context, session)
            }
            20 -> {
                val appState = this.extra as ApplicationProcessState
                TransportManager.f(this.owner as TransportManager, this.value as GaugeMetric, appState)
            }
            21 -> {
                val appState = this.extra as ApplicationProcessState
                TransportManager.c(this.owner as TransportManager, this.value as TraceMetric, appState)
            }
            22 -> {
                val appState = this.extra as ApplicationProcessState
                TransportManager.d(this.owner as TransportManager, this.value as NetworkRequestMetric, appState)
            }
            23 -> {
                val container = this.extra as ConfigContainer
                ConfigGetParameterHandler.a(owner as BiConsumer<*, *>, value as String, container)
            }
            24 -> {
                val imageView = this.extra as ImageView
                Balloon.e(this.owner as Balloon?, this.value as View, imageView)
            }
            25 -> {
                val placement = this.extra as BalloonPlacement
                Balloon.c(this.owner as Balloon?, this.value as View, placement)
            }
            else -> throw IllegalArgumentException("DispatchRunnableLibraryCopies kind $kind")
        }
    }
}
