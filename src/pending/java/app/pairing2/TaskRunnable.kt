package app.pairing2

import android.app.job.JobParameters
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
import androidx.recyclerview.widget.RecyclerView
import app.chips.CapturedStarType
import app.click.PaginatedImageGridHelper
import app.controlsmenu.ui.ControlsMenuAdapter
import app.controlsmenu.ui.ControlsMenuTouchCallback
import app.controlsmenu.ui.ItemViewHolder
import app.devicesettings.SyncMenuView
import app.devicesync.DeviceSyncItem
import app.dive.util3.ServerResponse
import app.galmerel.DiveGdiProxy
import com.garmin.android.apps.dive.ui.BaseActivity
import com.garmin.android.apps.dive.ui.common.LoggedErrorException
import com.garmin.android.apps.dive.ui.common.recyclerview.SmoothAnimationRecyclerViewLayout
import com.garmin.android.apps.dive.ui.profile.certifications.AllDiverCertificationsActivity
import com.garmin.device.datatypes.DeviceProfile
import com.garmin.device.pairing.initializer.PairingInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import Ig.DeviceBackUpClickHandler
import Qg.BannerClickListener
import Qg.ComposableSingletons
import kotlin.Pair
import kotlin.Unit
import java.util.concurrent.CountDownLatch

/**
 * One Runnable for many deferred calls. taskType picks the branch, and both targets must have the
 * types that branch casts them to, or run throws ClassCastException. Any taskType outside 0 to 28,
 * negative ones included, falls to the PlayerView branch.
 */
class TaskRunnable(private val taskType: Int, private val mainTarget: Any?, private val auxTarget: Any?) : Runnable {
    override fun run() {
        val auxTarget = this.auxTarget
        val mainTarget = this.mainTarget
        when (taskType) {
            0 -> {
                val pair = mainTarget as Pair<*, *>
                // The pair cast above is outside both try blocks, so its failure propagates. The
                // outer catch only covers the DeviceProfile cast and reading the pair.
                try {
                    val second = pair.second
                    val capabilitiesJSON = auxTarget as DeviceProfile
                    val first = pair.first
                    try {
                        // A non-null second selects the pair overload with a rebuilt pair. With a
                        // null second, first is passed alone and must be a ByteArray.
                        if (second != null) {
                            PairingInitializer.getDatabaseDelegate().updateGarminDeviceXML(capabilitiesJSON, Pair(first, pair.second))
                            return
                        }
                        PairingInitializer.getDatabaseDelegate().updateGarminDeviceXML(capabilitiesJSON, first as ByteArray)
                        return
                    } catch (e: Exception) {
                        // Update failures are logged under the scheduler's logger and not
                        // rethrown.
                        DeviceXmlReadScheduler.log.error("updateGarminDeviceXML failed", e)
                        return
                    }
                } catch (e2: Exception) {
                    DeviceXmlReadScheduler.log.error("updateGarminDeviceXML failed", e2)
                    return
                }
            }
            1 -> {
                (mainTarget as JobInfoSchedulerService).jobFinished(auxTarget as JobParameters, false)
                return
            }
            2 -> {
                // With no item animator attached, nothing is run.
                val itemAnimator: RecyclerView.ItemAnimator? = (mainTarget as RecyclerView).itemAnimator
                if (itemAnimator != null) {
                    itemAnimator.isRunning(CapturedStarType(auxTarget as SmoothAnimationRecyclerViewLayout?))
                    return
                }
                return
            }
            3 -> {
                val mImageAdapter = (mainTarget as PaginatedImageGridHelper).mAdapter
                mImageAdapter.submitList(auxTarget as ArrayList<Nothing>)
                return
            }
            4 -> {
                (mainTarget as Hg.n_2).F(auxTarget as DeviceBackUpClickHandler)
                return
            }
            5 -> {
                val serverResponse = auxTarget as ServerResponse<*>?
                val isLoading = serverResponse != null && !serverResponse.isComplete && serverResponse.error == null
                val allDiverCertificationsActivity = mainTarget as AllDiverCertificationsActivity
                allDiverCertificationsActivity.showProgress(isLoading)
                // The flag is set before the banner is shown, so each response object shows its
                // error banner at most once.
                if (serverResponse == null || serverResponse.error == null || serverResponse.hasDisplayedError) {
                    return
                }
                serverResponse.hasDisplayedError = true
                BaseActivity.showBottomBanner(allDiverCertificationsActivity, LoggedErrorException(allDiverCertificationsActivity, null))
                return
            }
            6 -> {
                val deviceSyncItem = mainTarget as DeviceSyncItem
                val handshakeCompleted = DiveGdiProxy.isDeviceHandshakeCompleted(deviceSyncItem.device.macAddress)
                val syncMenuView = auxTarget as SyncMenuView
                // The sync menu stays hidden until the handshake completes, and the animation
                // starts only while a sync is running.
                if (!handshakeCompleted) {
                    syncMenuView.updateVisibility(false)
                    return
                }
                syncMenuView.updateVisibility(true)
                if (deviceSyncItem.isSyncing) {
                    syncMenuView.log.track("syncStarted")
                    syncMenuView.startSyncAnimation()
                    return
                }
                return
            }
            7 -> {
                (mainTarget as ComposableSingletons).onEvent(auxTarget as BannerClickListener, Unit)
                return
            }
            8 -> {
                val controlsMenuAdapter = (mainTarget as ControlsMenuTouchCallback).helperAdapter as ControlsMenuAdapter
                (auxTarget as ItemViewHolder).itemLayout.alpha = 1.0f
                if (!controlsMenuAdapter.dropRejected) {
                    val dragToPosition = controlsMenuAdapter.dragToPosition
                    val controlsMenuViewModel = controlsMenuAdapter.viewModel
                    // A drop at or after insertIndex rebuilds the list through updateControls; an
                    // earlier drop only moves the control. If the list value is null, nothing
                    // changes.
                    if (dragToPosition >= controlsMenuViewModel.insertIndex) {
                        val mutableLiveData = controlsMenuViewModel.controlsList
                        val value = mutableLiveData.value
                        if (value != null) {
                            mutableLiveData.value = controlsMenuViewModel.updateControls(value)
                            controlsMenuViewModel.displayList.value = controlsMenuViewModel.buildDisplayList()
                        }
                    } else {
                        controlsMenuViewModel.moveControl(controlsMenuAdapter.dragFromPosition, dragToPosition)
                    }
                }
                // Both positions reset on every drop, rejected or not, so the next drag starts
                // from 0.
                controlsMenuAdapter.dragFromPosition = 0
                controlsMenuAdapter.dragToPosition = 0
                return
            }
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
