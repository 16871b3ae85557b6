/*
 * Packs many unrelated no-argument callbacks into one class. The kind value picks a branch in
 * invoke, and target holds whatever object that branch casts it to. Several kinds nest instances,
 * so that an outer one invokes an inner one to obtain a ViewModelStoreOwner, and kind 5 builds a
 * kind-4 instance around its handler. The constructor checks nothing, so target must already have
 * the type its kind expects, or invoke fails with a ClassCastException.
 */
package app.explore.report

import app.analytics.accessibility.AccessibilityAnalyticsReporter
import app.dispatch3.MultiLinkInfo
import app.dispatch3.ServiceId
import app.fenvetix.edit.FragmentGetter
import app.filetransfer3.OperationResult
import app.network.auth.HttpClientFactory
import app.polling.PollingController
import app.transfer3.ActiveTransfer2
import app.transfer3.TransferListener
import app.util3.AuthenticationHelper
import app.auth3.Environment2
import animation.period.ServiceHandler
import gfdi.connection.DeviceInfo2
import mobileauth.dialog.DismissHandler
import androidx.lifecycle.ViewModelStoreOwner
import com.garmin.android.apps.dive.ui.common.DismissableSheetHostFragment
import com.garmin.android.apps.dive.ui.devicesetup.deviceMigration.DeviceBackUpFragment
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportImageFragment
import com.garmin.android.apps.dive.ui.explore.drawer.report.ReportReviewFragment
import com.garmin.android.apps.dive.ui.explore.reviews.EditReviewBottomSheetFragment
import com.garmin.android.apps.dive.ui.tsb.messaging.TsbMessagingWizardFlowFragment
import com.garmin.android.library.mobileauth.ui.MobileAuthAbstractWebFrag
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.math.min

// Shared no-argument lambda; kind selects what it does with target.
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : kotlin.jvm.functions.Function0<Any?> {
    /**
     * Kinds 15 and 16, and any number not listed, fall through to the else branch, which requires
     * target to be a function.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> target as ReportImageFragment
        // This is a chained lookup: the inner DispatchLambda, for example a kind-0 one wrapping a
        // ReportImageFragment, returns that fragment, and this branch exposes it as a
        // ViewModelStoreOwner. Kinds 3, 7, 10, 12 and 14 work the same way.
        1 -> (target as DispatchLambda)() as ViewModelStoreOwner
        2 -> target as ReportReviewFragment
        3 -> (target as DispatchLambda)() as ViewModelStoreOwner
        4 -> {
            // Tells the callback that the transfer has started.
            val handler = target as ServiceHandler
            // If helper is null, nothing is called and the branch still returns Unit. Otherwise
            // helper receives STARTED and a null second argument.
            @Suppress("UNCHECKED_CAST")
            (handler.helper as Function2<OperationResult, Any?, Any?>?)?.invoke(OperationResult.STARTED, null)
            Unit
        }
        5 -> {
            // Reports transfer progress; the start is announced only once.
            val transfer = target as ActiveTransfer2
            val handler = transfer.resultNotifier
            val item = transfer.item
            val listener = handler.context as TransferListener

            // Progress is reported only while the listener has an active transfer; otherwise this
            // branch does nothing.
            if (listener.getActiveTransfer() != null) {
                val source = item.dataSourceSize
                // A non-positive source size is replaced by 100000 as the total, and current is
                // clamped to that total: a source size of 0 with 250000 written reports 100000 of
                // 100000.
                val total = if (source > 0) source else 100000L
                val current = min(item.dataSinkSize, total)

                val state = handler.state as AtomicBoolean
                // With compareAndSet, only the first call that finds state false passes a kind-4
                // lambda for this handler to onTransferFailed. Every later call skips it, even one
                // made from another thread.
                if (state.compareAndSet(false, true)) {
                    listener.onTransferFailed(item, DispatchLambda(handler, 4))
                }

                (handler.context as TransferListener).onTransferProgress(item, current, total)
            }
            Unit
        }
        6 -> target as EditReviewBottomSheetFragment
        7 -> (target as DispatchLambda)() as ViewModelStoreOwner
        8 -> {
            // Configured version code if set, else the installed package's version code.
            val factory = target as HttpClientFactory
            // A positive maxRetries is returned as text, so 3 gives "3". Zero or a negative value
            // falls back to the longVersionCode of the installed package.
            if (factory.maxRetries > 0) {
                factory.maxRetries.toString()
            } else {
                val appContext = factory.context.applicationContext
                val versionCode = appContext.packageManager
                    .getPackageInfo(appContext.packageName, 0).longVersionCode
                versionCode.toString()
            }
        }
        9 -> target as TsbMessagingWizardFlowFragment
        10 -> (target as DispatchLambda)() as ViewModelStoreOwner
        11 -> target as DismissableSheetHostFragment
        12 -> (target as DispatchLambda)() as ViewModelStoreOwner
        13 -> target as DeviceBackUpFragment
        14 -> (target as DispatchLambda)() as ViewModelStoreOwner
        // Returns the value for the current thread, or null if that thread has none and the
        // ThreadLocal has no initial value.
        17 -> (target as ThreadLocal<*>).get()
        // This is true for every OperationResult other than SUCCESS, STARTED included.
        18 -> (target as OperationResult) != OperationResult.SUCCESS
        19 -> FirebaseAnalytics.getInstance((target as AccessibilityAnalyticsReporter).context.applicationContext)
        20 -> {
            // Maps the supported service ids onto their ServiceId values.
            val info = target as MultiLinkInfo
            val ids = info.supportedServiceIds
            // Null ids give an empty list. Otherwise the result follows the declaration order of
            // ServiceId, not the order of ids. It lists each ServiceId at most once and drops
            // codes that match no ServiceId.
            if (ids != null) {
                buildList {
                    ServiceId.values().forEach { svc ->
                        if (ids.contains(svc.code)) {
                            add(svc)
                        }
                    }
                }
            } else {
                emptyList<ServiceId>()
            }
        }
        21 -> {
            // Picks the API host for the user's preferred environment.
            when (AuthenticationHelper.getPreferredUserEnvironment()) {
                // TEST and STAGE share one host, both China environments share another, and any
                // other environment gets the default host.
                Environment2.TEST, Environment2.STAGE -> "https://api.test.service.example"
                Environment2.CHINA, Environment2.CHINA_TEST -> "https://api.cn.service.example"
                else -> "https://api.service.example"
            }
        }
        22 -> (target as DeviceInfo2).unitId
        23 -> (target as FragmentGetter)() as ViewModelStoreOwner
        24 -> (target as FragmentGetter)() as ViewModelStoreOwner
        // A Kotlin continuation may be resumed only once, so an instance of this kind must be
        // invoked at most once per continuation.
        25 -> {
            // Resumes the waiting coroutine.
            @Suppress("UNCHECKED_CAST")
            (target as Continuation<Unit>).resumeWith(Result.success(Unit))
            Unit
        }
        // The logger name includes the controller's hashCode, so controllers with different hash
        // codes log under different names.
        26 -> org.slf4j.LoggerFactory.getLogger("ScheduledSingleRunner@${(target as PollingController).hashCode()}")
        27 -> {
            val fragment = target as MobileAuthAbstractWebFrag
            // Each call builds and returns a new DismissHandler of kind 2 without invoking it.
            DismissHandler(fragment, 2)
        }
        else -> (target as () -> Any?).invoke()
    }
}
