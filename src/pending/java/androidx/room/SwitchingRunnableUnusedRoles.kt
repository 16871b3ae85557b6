// Kinds of androidx.room.SwitchingRunnable that no file in the build creates (the ones built are 16, 17 and 23),
// with the two constructors nobody calls, moved here unchanged: kinds 0 to 4 call room, window
// and work internals, the rest need classes no file holds. This file stays out of the build.
package androidx.room

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.garmin.android.apps.dive.network.tsb.dto.TSBMessageDestination
import com.garmin.android.apps.dive.network.tsb.dto.TsbMessagePacket
import com.garmin.android.apps.dive.ui.common.ButtonDialog
import com.garmin.android.apps.dive.ui.logs.chart.FullScreenDiveChartActivity
import com.garmin.android.apps.dive.ui.profile.devices.DeviceActivity
import com.garmin.android.apps.dive.ui.tsb.radar.TsbLocationFragment
import com.garmin.android.gncs.SmartNotificationsModule
import com.garmin.android.library.mobileauth.ui.AbstractBaseActivity
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import com.garmin.android.library.mobileauth.ui.TermsOfUseFrag
import com.google.android.gms.maps.CameraUpdate
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.google.firebase.perf.config.DeviceCacheManager
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.TraceMetric
import com.google.protobuf.LegacyUnredactedTextFormat
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.compose.BalloonKt
import app.dive.util3.TsbLocationTracker
import app.geo.LocationClient
import app.googlemap.GoogleMapAdapter
import app.util3.AuthenticationHelper
import app.util3.AccountType
import app.auth3.AccountState
import app.bluetooth.ActionResult
import dialog.DialogFactory
import app.auth.ui.AuthDismissListener
import parsing.ParsedPayload
import databinding.FragmentTsbLocationBinding

/** Runnable that performs one of several deferred actions, chosen by [kind]. */
class SwitchingRunnableUnusedRoles : Runnable {

    /**
     * Selects the branch in run(). Each kind casts target and payload to fixed types, so a
     * mismatched pair throws ClassCastException when run, not when built.
     */
    val kind: Int
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(target: Fragment, payload: () -> Unit) {
        // No branch matches 25, so run() reaches the else branch, which expects exactly this
        // Fragment and action pair.
        this.kind = 25
        this.target = target
        this.payload = payload
    }

    constructor(target: AbstractBaseActivity, payload: () -> Unit) {
        // Matches branch 21: the action runs only when the activity has no dialog.
        this.kind = 21
        this.target = target
        this.payload = payload
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.kind) {
            0 -> {
                TransactionExecutor.a(this.target as Runnable, this.payload as TransactionExecutor)
            }
            1 -> {
                ExtensionEmbeddingBackend.SplitListenerWrapper.a(
                    this.target as ExtensionEmbeddingBackend.SplitListenerWrapper,
                    this.payload as ArrayList<*>
                )
            }
            2 -> {
                SidecarWindowBackend.WindowLayoutChangeCallbackWrapper.a(
                    this.target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper,
                    this.payload as WindowLayoutInfo
                )
            }
            3 -> {
                TimeLimiter.a(this.target as TimeLimiter, this.payload as StartStopToken)
            }
            4 -> {
                ConstraintTracker.a(this.target as List<*>, this.payload as ConstraintTracker)
            }
            5 -> {
                val activity = this.payload as FullScreenDiveChartActivity
                val balloon = this.target as Balloon
                val anchor = activity.diveChartView
                // Integer division truncates toward zero: a 600 by 900 chart gives offsets of -100
                // and -300, left of and above centre.
                val xOffset = -activity.diveChartView.width / 6
                val yOffset = -activity.diveChartView.height / 3
                balloon.showAtCenter(anchor, xOffset, yOffset)
            }
            6 -> {
                val activity = this.target as DeviceActivity
                ButtonDialog(activity).apply {
                    this.messageText = this@SwitchingRunnableUnusedRoles.payload as String
                    setFirstButtonDefault(activity.getString(2131952095))
                }.show()
            }
            7 -> {
                SmartNotificationsModule.notifyListenerConnected(
                    this.target as SmartNotificationsModule,
                    this.payload as List<*>
                )
            }
            8 -> {
                UserMetadata.b(this.target as UserMetadata, this.payload as List<*>)
            }
            9 -> {
                DeviceCacheManager.a(this.target as DeviceCacheManager, this.payload as Context)
            }
            10 -> {
                AppStartTrace.a(
                    this.target as AppStartTrace,
                    this.payload as TraceMetric.Builder
                )
            }
            11 -> {
                LegacyUnredactedTextFormat.a(this.target as Array<String>, this.payload)
            }
            12 -> {
                val composeView = this.payload as ComposeView
                BalloonKt.h(this.target as (ComposeView) -> Unit, composeView)
            }
            13 -> {
                val bundle = this.target as Bundle?
                val selectedDiverId = if (bundle != null) {
                    // Reads differently on API 33 and above. Below that the untyped
                    // getSerializable is used, and a value that is not a Long becomes null.
                    if (Build.VERSION.SDK_INT >= 33) {
                        androidx.core.text.util.TypedExtraGetters.B(bundle) as Long?
                    } else {
                        bundle.getSerializable("SelectedDiverKey") as? Long
                    }
                } else {
                    null
                }
                // A null bundle, or a missing or non-Long id, leaves the radar selection
                // unchanged.
                if (selectedDiverId != null) {
                    ((this.payload as TsbLocationFragment).getBinding(null) as FragmentTsbLocationBinding)
                        .radarView.setSelectedDiverId(selectedDiverId)
                }
            }
            14 -> {
                FragmentStrictMode.b(
                    this.target as FragmentStrictMode.Policy,
                    this.payload as Violation
                )
            }
            15 -> {
                FragmentStrictMode.a(this.target as String, this.payload as Violation)
            }
            18 -> {
                val adapter = this.target as GoogleMapAdapter
                // A context that is not itself an Activity skips the camera move, as does a
                // finishing activity.
                val activity = adapter.mapView.context as? Activity
                activity?.let {
                    if (!it.isFinishing()) {
                        adapter.moveCamera(this.payload as CameraUpdate)
                    }
                }
            }
            19 -> {
                val credential = this.target as AccountState
                val userSignInType = this.payload as AccountType
                // Every registered listener gets the same credential and sign-in type, in
                // iteration order.
                AuthenticationHelper.eventListeners.forEach { callback ->
                    callback.onCredentialsReceived(credential, userSignInType)
                }
            }
            20 -> {
                WorkManager.getInstance(
                    (this.target as AuthenticationActivity).applicationContext
                ).beginUniqueWork(
                    "SaveUserTimezoneWorker",
                    ExistingWorkPolicy.REPLACE,
                    this.payload as OneTimeWorkRequest
                ).enqueue()
            }
            21 -> {
                val activity = this.target as AbstractBaseActivity
                val action = this.payload as () -> Unit
                // While a dialog is set the action is dropped, not queued or retried.
                if (activity.dialog == null) {
                    action()
                }
            }
            22 -> {
                val activity = this.target as AuthenticationActivity
                // The old dialog is dismissed before the field is overwritten, so two error
                // dialogs are never stacked and the field points at the one on screen.
                activity.dismissErrorDialog()
                val title = activity.getString(2131954026)
                // A throwable with a null message gives an empty message, never the text "null".
                val message = (this.payload as Throwable).message ?: ""
                activity.errorDialog = DialogFactory.createErrorDialog(
                    activity,
                    title,
                    message,
                    AuthDismissListener(activity, 1)
                )
            }
            24 -> {
                val result = this.target as ParsedPayload
                result.handleResult(this.payload as ActionResult)
            }
            else -> {
                val fragment = this.target as Fragment
                val action = this.payload as () -> Unit
                // The runnable may run after the fragment detaches. The action then does nothing
                // rather than touching a fragment with no host.
                if (fragment.isAdded) {
                    action()
                }
            }
        }
    }
}
