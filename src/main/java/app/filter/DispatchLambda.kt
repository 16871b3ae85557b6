/*
 * Serves many unrelated callbacks from one function class: the kind fixed at construction selects
 * a branch, which casts the captured object and the argument to that branch's types and then
 * either returns a value or performs a side effect and returns Unit. The casts are only checked
 * when invoked, so a kind paired with the wrong target or argument fails with a ClassCastException
 * at call time, not at construction.
 */
package app.filter

import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.InspectorInfo
import app.ble.discovery.DiscoveredDeviceInfo
import com.garmin.device.discovery.filter.rules.FilterMatch
import app.cache2.RecordQuery
import app.filetransfer.TransferHelper
import app.filetransfer3.BatchProgress
import app.filetransfer3.BatchTransfer
import app.support.SharedHelpers
import app.settings4.SettingsCoordinator
import com.garmin.android.apps.dive.ui.common.compose.components.TabPosition
import com.garmin.android.apps.dive.ui.common.compose.lists.FadingEdgeElement
import com.garmin.androiddynamicsettings.app.features.wifi.presenter.AddEditNetworkActivity
import com.garmin.androiddynamicsettings.app.presentationlayer.SettingsBaseActivity
import com.garmin.device.filetransfer.core.background.AlleBexWorker
import messages.Message2
import rules.ExcludedAddressRule
import storage.database.SqlPreparedStatement
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * One function object whose behavior is picked by kind; target is the captured value and p1 the
 * argument. The kinds that no file creates (4, 5, 7, 13 and the former catch-all) stand in
 * DispatchLambdaUnusedRoles.
 */
class DispatchLambda(
    private val target: Any?,
    private val kind: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val device = p1 as DiscoveredDeviceInfo
                val accepted = (target as BasicAcceptRule).shouldAccept(device) as Boolean
                if (accepted) FilterMatch.ACCEPT else FilterMatch.NOT_MATCH
            }
            // An exact match of the MAC address in the excluded set gives REJECT and anything else
            // NOT_MATCH, so this kind never accepts.
            1 -> {
                val device = p1 as DiscoveredDeviceInfo
                if ((target as ExcludedAddressRule).excludedAddresses.contains(device.macAddress)) FilterMatch.REJECT
                else FilterMatch.NOT_MATCH
            }
            // The argument is the preferences file name, opened in private mode; a null context
            // yields null instead of preferences.
            2 -> (target as Context?)?.getSharedPreferences(p1 as String, Context.MODE_PRIVATE)
            // Stores the layout's position in root coordinates in the state, so anything reading
            // that state sees the latest offset.
            3 -> {
                (target as MutableState<Offset>).value = (p1 as LayoutCoordinates).positionInRoot()
                Unit
            }
            8 -> (target as TransferHelper).getManager(p1 as String)
            // Resumes the suspended caller with the finished batch as its result.
            9 -> (target as Continuation<BatchTransfer>).resume(p1 as BatchTransfer)
            // Keeps regular files not named like the target; for example, a directory or a file
            // with the same name as the target gives false.
            10 -> {
                val file = p1 as File
                file.isFile && file.name != (target as File).name
            }
            // Posts only while the worker shows progress; the percent is rounded to an int, a null
            // notification or a missing NotificationManager skips posting, and the fixed id makes
            // each update replace the previous notification.
            11 -> {
                val progress = p1 as BatchProgress
                val worker = target as AlleBexWorker
                if (worker.showProgress) {
                    val percent = SharedHelpers.roundFloatToInt(progress.progressPercent)
                    val notification = worker.buildNotification(progress.device, percent)
                    if (notification != null) {
                        val nm = worker.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                        nm?.notify(7000, notification)
                    }
                }
                Unit
            }
            // Runs the back action only for a true argument; false does nothing.
            12 -> {
                if (p1 as Boolean) (target as AddEditNetworkActivity).onBackConfirmed()
                Unit
            }
            // Logs the error's cause through the activity logger and returns Unit, so nothing is
            // rethrown.
            14 -> {
                val t = p1 as Throwable
                (target as SettingsBaseActivity).logger.error(
                    "Handled exception: RxJavaPlugin error!, this can be misinterpreted for a crash. There should be some other logs if you see a crash. This error is handled, so should not crash on this. ",
                    t.cause
                )
                Unit
            }
            // A true argument closes settings with false and null; false does nothing.
            15 -> {
                if (p1 as Boolean) (target as SettingsCoordinator).closeSettings(false, null)
                Unit
            }
            16 -> {
                // the element is looked up only; the lambda yields null
                (target as List<*>)[(p1 as Number).toInt()]
                null
            }
            // True when the message's id is in the set.
            17 -> (target as HashSet<Any?>).contains((p1 as Message2).messageId)
            // Appends the captured bytes to the stream passed in.
            18 -> {
                (p1 as ByteArrayOutputStream).write((target as ByteArray)); Unit
            }
            // Reports the modifier's name and its tab position to the Compose inspector.
            19 -> {
                (p1 as InspectorInfo).apply {
                    name = "tabIndicatorOffset"
                    value = target as TabPosition
                }
                Unit
            }
            // Returns the captured value whatever the argument.
            20 -> target as Int?
            21 -> {
                // disconnect the connection held in the ref
                try {
                    (target as Ref.ObjectRef<*>).element?.let { it as HttpURLConnection }?.disconnect()
                } catch (e: Exception) {
                    // A null connection is skipped, while a wrong type or a failing disconnect is
                    // logged under this tag instead of thrown.
                    Log.e("networking-core", "URL.cancellableGet", e)
                }
                Unit
            }
            // Exposes the fading edge's color as the value and its scroll state, color and length
            // as named properties.
            22 -> {
                (p1 as InspectorInfo).apply {
                    name = "fadingEdge"
                    value = (target as FadingEdgeElement).color
                    properties["scrollState"] = target.scrollState
                    properties["color"] = target.color
                    properties["length"] = target.length
                }
                Unit
            }
            // Binds the query's single argument, which must be a String, as the first parameter.
            23 -> {
                (p1 as SqlPreparedStatement).bindString(1, (target as RecordQuery).argument as String)
                Unit
            }
            // Binds the elements in order to indexes starting at 1, so [a, b] binds a to 1 and b
            // to 2; every element must be a String.
            24 -> {
                (p1 as SqlPreparedStatement).apply {
                    ((target as RecordQuery).argument as Collection<*>).forEachIndexed { i, value -> bindString(i + 1, value as String) }
                }
                Unit
            }
            // Binds the captured string itself as the first parameter.
            25 -> {
                (p1 as SqlPreparedStatement).bindString(1, target as String)
                Unit
            }
            else -> throw IllegalArgumentException("kind")
        }
    }
}
