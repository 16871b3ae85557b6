package utils

import android.app.Activity
import android.app.AlertDialog
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Density
import app.rensalia.MessageListener
import graphics.Color2
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.ui.common.compose.components.DiveSearchBarContent
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.device.realtime.DataType
import com.garmin.device.realtime.RealTimeDataManager
import com.garmin.gfdi.core.ProtocolTimeoutException
import app.util6.isFlagSet
import app.util2.DateUtil
import app.explore.model.PelsaLin2
import com.garmin.android.gfdi.framework.EncryptionUtil
import java.text.ParseException
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.plus
import kotlinx.coroutines.delay
import kotlinx.coroutines.guava.await
import app.dive.helpers.DiveAppHelpers
import app.remoteconfig.parseLegalDocument
import com.garmin.android.lib.legal.LegalDocumentEnum
import app.ui.helper.DiveUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import app.dive.permissions.PermissionHost
import app.dive.util3.SsoUtil

object AppUtils {
    @JvmField
    var sharedIntBuffer: IntArray? = null

    @JvmField
    var debugEnabled = false

    /** Set while a date picker is shown; read and written only while holding AppUtils' class lock. */
    @JvmField
    var isDatePickerShowing = false

    fun joinDashed(name: String, message: String): String {
        return name + " - " + message
    }

    fun nullToEmpty(value: String?): String {
        return value ?: ""
    }

    /**
     * Launches the Legal Gateway for the given document ID (the code that parseLegalDocument gives).
     */
    fun openLegalGateway(activity: Activity, documentId: Int) {
        DiveAppHelpers.startLegalGateway(
            activity,
            0,
            LegalDocumentEnum.entries.first { parseLegalDocument(it.name) == documentId },
            isFlagSet(SsoUtil.getServiceConfig())
        )
    }

    fun <E> persistentListOf(vararg elements: E): PersistentList<E> {
        return kotlinx.collections.immutable.persistentListOf<E>().addAll(elements.asList())
    }

    /**
     * A composable helper that returns a [State] holding the current time,
     * refreshed once a minute.
     */
    @Composable
    fun rememberCurrentTime(): State<CompDateTime> {
        val interval = 1.toDuration(DurationUnit.MINUTES)
        // The first value is read at composition, and later ones come a full minute apart from
        // when the coroutine starts, not on minute boundaries.
        return produceState(CompDateTime(DateTime.now()), interval) {
            // Refreshes the value once per interval
            while (true) {
                delay(interval)
                value = CompDateTime(DateTime.now())
            }
        }
    }

    /**
     * Request the Bluetooth permissions.
     */
    fun requestBluetoothPermissions(
        context: PermissionHost,
        requestCode: Int?,
        rationale: String?,
        positiveButtonText: String?
    ) {
        // The rationale dialog appears only when hasPermission is true for either permission and
        // both texts are non-empty. Otherwise both permissions are requested directly.
        if ((context.hasPermission("android.permission.BLUETOOTH_SCAN")
                    || context.hasPermission("android.permission.BLUETOOTH_CONNECT"))
            && !rationale.isNullOrEmpty() && !positiveButtonText.isNullOrEmpty()
        ) {
            AlertDialog.Builder(context.getContext2())
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButtonText) { _, _ ->
                    context.requestPermissions(requestCode, "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
                }
                .show()
        } else {
            context.requestPermissions(requestCode, "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT")
        }
    }

    /**
     * Base64 encode a byte array
     *
     * @param content  - the byte array to encode
     *
     * @return a string representing a byte array
     */
    fun encodeBase64(content: ByteArray?): String? {
        return try {
            // Null and empty input both give null, and any exception during encoding also becomes
            // null.
            if (content == null || content.isEmpty()) return null
            // DEFAULT flags wrap long output into lines and end the string with a newline.
            String(Base64.encode(content, Base64.DEFAULT))
        } catch (_: Exception) {
            null
        }
    }

    fun toIntClamped(value: Long): Int {
        // Out-of-range values saturate, e.g. 3_000_000_000 gives Int.MAX_VALUE.
        return if (value > Int.MAX_VALUE) Int.MAX_VALUE else {
            if (value < Int.MIN_VALUE) Int.MIN_VALUE else value.toInt()
        }
    }

    /**
     * Computes a 16-byte temporary key from a numeric [passkey] and hands it to [callback].
     */
    fun computeTemporaryKey2(passkey: String, callback: MessageListener) {
        val calculated = if (!TextUtils.isEmpty(passkey)) {
            try {
                var array = EncryptionUtil.intArrayToByteArray(intArrayOf(passkey.toInt()))
                // Output shorter than 16 bytes is zero-padded at the end to 16 bytes, and longer
                // output is passed on unchanged.
                if (array.size < 16) {
                    val tmp = ByteArray(16)
                    System.arraycopy(array, 0, tmp, 0, array.size)
                    array = tmp
                }
                array
            } catch (e: NumberFormatException) {
                null
            }
        } else {
            null
        }
        callback.onBytesReceived(calculated!!)
    }

    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Rethrows [failure] if it is an unrecoverable virtual machine, thread death or linkage error.
     *
     * @param failure Exception to be checked for whether it's worth rethrowing
     */
    fun rethrowIfFatal(failure: Throwable?) {
        if (failure is VirtualMachineError ||
            failure is ThreadDeath ||
            failure is LinkageError) {
            throw failure as Throwable
        }
    }

    fun toPelsaLinSummary(pelsaLin: PelsaLin2): PelsaLinSummary = pelsalin.toPelsaLinSummary(pelsaLin)

    /**
     * Returns this as an [ImmutableList], copying it only when needed.
     */
    fun <T> Iterable<T>.toImmutableList(): ImmutableList<T> =
        this as? ImmutableList<T>
            ?: this as? PersistentList<T>
            ?: (this as? PersistentList.Builder<T>)?.build()
            ?: (kotlinx.collections.immutable.persistentListOf<T>() + this)

    fun <T> ArrayList<T>.toUnmodifiableList(): List<T> {
        // Lists of two or more elements are copied first, so later changes to this ArrayList do
        // not show in the result.
        return when (size) {
            0 -> emptyList()
            1 -> {
                @Suppress("UNCHECKED_CAST")
                java.util.Collections.singletonList(get(0)) as List<T>
            }
            else -> java.util.Collections.unmodifiableList(ArrayList(this))
        }
    }

    /**
     * Return an immutable representation of this map, potentially more efficiently than using
     * [toMap].
     */
    fun <K, V> LinkedHashMap<K, V>.toImmutableMap(): ImmutableMap<K, V> =
        this as? ImmutableMap<K, V>
            ?: (this as? PersistentMap.Builder<K, V>)?.build()
            ?: persistentMapOf<K, V>().putAll(this)

    fun <K, V> Map<K, V>.toUnmodifiableMap(): Map<K, V> {
        // Two or more entries are copied into a LinkedHashMap, keeping iteration order and
        // isolating the result from later changes.
        return when (size) {
            0 -> emptyMap()
            1 -> {
                val entry = entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(this))
        }
    }

    @JvmStatic
    @Composable
    fun DiveSearchBar(filterText: MutableState<String>) {
        val kc = LocalSoftwareKeyboardController.current
        val fm = LocalFocusManager.current

        // Density is kept but fontScale is pinned to 1, so the system font size does not enlarge
        // the search bar text.
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = LocalDensity.current.density,
                fontScale = 1f
            )
        ) {
            DiveSearchBarContent(filterText, kc, fm)()
        }
    }

    @JvmStatic
    fun toHexString(value: ByteArray?): String {
        // Example: byteArrayOf(10, -1) gives "[ 0A FF ]", and null or empty gives "[None]".
        if (value != null && value.isNotEmpty()) {
            val sb = StringBuffer("[ ")
            value.forEach { byte ->
                sb.append(String.format("%02X", byte))
                sb.append(" ")
            }
            sb.append("]")
            return sb.toString()
        } else {
            return "[None]"
        }
    }

    /**
     * Suspends until the future completes and returns its value, rethrowing the cause of a failure.
     */
    suspend fun <T> com.google.common.util.concurrent.ListenableFuture<T>.awaitFuture(): T {
        try {
            // A finished future is read without suspending, and its ExecutionException is
            // unwrapped so callers see the original cause.
            if (isDone) {
                return getUninterruptibly(this)
            }
        } catch (e: ExecutionException) {
            throw e.cause!!
        }

        return await()
    }

    fun toIntExact(value: Long): Int {
        val result = value.toInt()
        // Unlike toIntClamped, an out-of-range value throws IllegalArgumentException, e.g. "Out of
        // range: 3000000000".
        require(result.toLong() == value) { lenientFormat("Out of range: %s", value) }
        return result
    }

    /**
     * Register a list of [DataType]s to be handled by the [RealTimeDataManager].
     *
     * @param realTimeDataTypes the [DataType]s to be handled.
     */
    fun registerRealTimeDataTypes(realTimeDataTypes: Collection<DataType>) {
        require(realTimeDataTypes.isNotEmpty()) { "realTimeDataTypes is empty." }
        synchronized(RealTimeDataManager.EMPTY_BYTES) {
                // Every previously registered listener set is dropped before the new types get
                // fresh empty sets. The same lock guards getRealTimeManager.
                RealTimeDataManager.realTimeDataListeners.clear()
            realTimeDataTypes.forEach { dataType ->
                RealTimeDataManager.realTimeDataListeners[dataType] = CopyOnWriteArraySet<Any>()
            }
        }
    }

    /**
     * @param loggerName The tag or logger hierarchy name
     * @param message The log content
     */
    @JvmStatic
    fun logDebug(loggerName: String, message: String?) {
        // A blank tag or a null or blank message is dropped silently. Output reads "tag -
        // message".
        if (loggerName.isNotBlank() && message != null && message.isNotBlank()) {
            DiveUtils.getRollingFileLogger("GConsentLib").debug(joinDashed(loggerName, message))
        }
    }

    @JvmStatic
    fun logError(message: String?) {
        val name = "ITTokenAuthenticator"
        if (name.isNotBlank() && message != null && message.isNotBlank()) {
            DiveUtils.getRollingFileLogger("GConsentLib").error(joinDashed(name, message))
        }
    }

    fun formatIsoDateTime(parameter: DateTime?, timeZone: DateTimeZone?): String? {
        var result: String? = null
        try {
            if (parameter != null) {
                // The pattern carries no offset, so timeZone alone decides the printed wall time.
                // 12:00 UTC with a +02:00 zone prints "…T14:00:00.000".
                // A null timeZone prints parameter in its own zone.
                result = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS")
                    .withZone(timeZone).print(parameter)
            }
        } catch (e: IllegalArgumentException) {
            DateUtil.logger.logbackError("Illegal Input [" + parameter + "] " + e.localizedMessage)
        }
        return result
    }

    fun parseDateTime(dataValueString: String): DateTime? {
        // Empty input returns null without parsing, and a ParseException also gives null.
        return if (dataValueString.isNotEmpty()) {
            try {
                DateTime(DateUtil.isoDateFormat.parse(dataValueString))
            } catch (e: ParseException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Retrieve the [RealTimeDataManager].
     *
     * @return RealTimeDataManager
     */
    @JvmStatic
    fun getRealTimeManager(): RealTimeDataManager {
        synchronized(RealTimeDataManager.EMPTY_BYTES) {
                return RealTimeDataManager
        }
    }

    /**
     * Returns a copy of the [points] array, or null if [points] is null.
     */
    fun copyPoints(points: Array<Color2>?): Array<Color2>? {
        if (points == null) {
            return null
        } else {
            val pointsCopy = Array<Color2?>(points.size) { null }
            for (i in 0..points.size - 1) {
                val p = points[i]
                // Each point is rebuilt as a new Color2 instead of sharing the source's instances.
                pointsCopy[i] = Color2(
                    (p.red * 1.0).toInt(),
                    (p.green * 1.0).toInt(),
                    (p.blue * 1.0).toInt(),
                    p.alpha
                )
            }
            @Suppress("UNCHECKED_CAST")
            return pointsCopy as Array<Color2>
        }


    }

    /**
     * Gets the result of the given [Future], retrying when interrupted and restoring the
     * interrupt flag afterwards.
     */
    fun <V> getUninterruptibly(future: Future<V>): V {
        var interrupted = false
        try {
            while (true) {
                try {
                    return future.get()
                } catch (e: InterruptedException) {
                    // An interrupt is recorded and the wait retried, so this returns only once
                    // get() yields a result or throws something else.
                    interrupted = true
                }
            }
        } finally {
            // The flag is restored on every exit, including when get() throws ExecutionException
            // or CancellationException, so callers still see the interrupt.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * IS THE EXCEPTION PASSED IN OR ANY OF IT'S CAUSES PROTOCOL TIMEOUT EXCEPTION
     *
     * @param exception catastrophic event
     *
     * @return true if exception was caused by protocol timeout
     */
    fun isProtocolTimeout(exception: Exception?): Boolean {
        if (exception == null) return false
        if (exception is ProtocolTimeoutException || exception.cause is ProtocolTimeoutException) {
            return true
        }
        // Causes are followed only while they are Exceptions, so an Error cause ends the search
        // with false.
        val cause = exception.cause as? Exception
        return if (cause != null) isProtocolTimeout(cause) else false
    }

    fun lenientFormat(template: String, vararg args: Any?): String {
        val nonNullArgs = arrayOfNulls<Any>(args.size)
        for (i in args.indices) {
            val arg = args[i]
            // A null argument prints as "null". An argument whose toString throws is shown by
            // class name and identity hash instead of failing the call.
            nonNullArgs[i] = try {
                arg?.toString() ?: "null"
            } catch (e: Exception) {
                val objectToString = (arg!!.javaClass.name + '@'
                        + Integer.toHexString(System.identityHashCode(arg)))
                Logger.getLogger("kc.c")
                    .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                "<$objectToString threw ${e.javaClass.name}>"
            }
        }

        // start substituting the arguments into the '%s' placeholders
        val builder = StringBuilder(template.length + 16 * nonNullArgs.size)
        var templateStart = 0
        var i = 0
        while (i < nonNullArgs.size) {
            val placeholderStart = template.indexOf("%s", templateStart)
            // Only "%s" is recognised, and placeholders left after the arguments run out stay in
            // the output literally.
            if (placeholderStart == -1) {
                break
            }
            builder.append(template, templateStart, placeholderStart)
            builder.append(nonNullArgs[i++])
            templateStart = placeholderStart + 2
        }
        builder.append(template, templateStart, template.length)

        // if we run out of placeholders, append the extra args in square braces
        if (i < nonNullArgs.size) {
            builder.append(" [")
            builder.append(nonNullArgs[i++])
            while (i < nonNullArgs.size) {
                builder.append(", ")
                builder.append(nonNullArgs[i++])
            }
            builder.append(']')
        }
        return builder.toString()
    }
}
