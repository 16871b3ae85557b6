/*
 * Collects helpers for a dive app: binding a remote configuration store, finding error codes and
 * URLs in exception chains, parsing and diffing JSON, encoding and decoding variable-length
 * integers, rounding, index checks, file deletion, reflection lookups and a few Compose pieces.
 * Subclasses supply schemaVersion and createStore, and bindStore combines them with the
 * process-wide ConfigHolder, so each call swaps the live store behind one long-lived observer.
 * Everything else sits in the companion object as @JvmStatic functions that Java callers reach
 * directly. The varint reader, writer and byte counter share one format: seven data bits per byte,
 * lowest group first, with the high bit set on every byte but the last.
 */
package app.support

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.gear.edit.AttributeTypeChips
import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.network.gcs.dto.activity.ConnectPrivacy
import com.garmin.android.apps.dive.network.gcs.dto.activity.DiveDetail
import com.garmin.android.apps.dive.network.gcs.dto.activity.Gas
import com.garmin.android.apps.dive.network.gcs.dto.gear.Gear
import com.garmin.android.apps.dive.network.gcs.dto.gear.field.PickableValue
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertDialog
import com.garmin.androiddynamicsettings.app.util.GSONDeserializer
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.Strictness
import com.google.gson.ToNumberPolicy
import com.google.gson.internal.Streams
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import app.remoteconfig.ConfigHolder
import app.remoteconfig.ConfigObserver
import app.remoteconfig.DelegatingConfiguration
import app.remoteconfig.RemoteConfiguration
import app.database3.DiveCacheDao as DiveDao
import dynsettings.SettingsLog
import dive.records.CachedDiveRecord
import app.common.provider.IntegerProvider
import okio.Path as FilePath
import okio.FileSystem as FileStore
import com.google.common.util.concurrent.internal.InternalFutureFailureAccess as FailureAccess
import com.google.common.util.concurrent.internal.InternalFutures
import web.UrlSource
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.runBlocking
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import reflection.ThrowableMethods
import sdk.SdkVersion
import com.google.common.base.Supplier as ValueSupplier
import com.google.common.base.Suppliers
import theme2.GdsColors
import theme2.ThemeTextStyles
import java.io.FileNotFoundException
import java.io.IOException
import java.io.PrintWriter
import java.io.StringReader
import java.io.StringWriter
import java.util.Objects
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1

/**
 * Subclasses decide which store and schema version get bound; the base class owns the wiring into
 * ConfigHolder.
 */
abstract class SharedHelpers {
    /**
     * Written into ConfigHolder.INSTANCE.version on every bindStore call.
     */
    abstract val schemaVersion: Int

    /**
     * Called once per bindStore call on both paths, so each bind installs a freshly created store.
     */
    abstract fun createStore(): RemoteConfiguration

    /**
     * This method binds to a remote config store. It does not create one but needs a factory to
     * provide one.
     */
    fun bindStore() {
        // ConfigHolder.INSTANCE is shared by the whole process, so what this method installs
        // replaces whatever an earlier call installed.
        val holder = ConfigHolder.INSTANCE
        holder.version = schemaVersion
        val source = holder.source
        // First bind: nothing is installed yet, so a DelegatingConfiguration and its
        // ConfigObserver are created and the store is placed behind them.
        if (source == null) {
            val store = createStore()
            val delegatingConfig = DelegatingConfiguration()
            val observer = ConfigObserver(delegatingConfig)
            // The observer is stored on the delegating configuration so that later calls, taking
            // the else branch, can fetch it back from source.observer.
            delegatingConfig.observer = observer
            delegatingConfig.delegate?.deleteObserver(observer)
            delegatingConfig.delegate = store
            store.addObserver(observer)
            holder.source = delegatingConfig
        } else {
            // Later binds keep the existing DelegatingConfiguration and observer and only replace
            // the store underneath them.
            val store = createStore()
            val observer = source.observer
            // The observer is detached from the old store before the swap, so only the new store
            // keeps notifying it.
            source.delegate?.deleteObserver(observer)
            source.delegate = store
            store.addObserver(observer)
        }
        // holder.source is non-null on both paths because the first branch assigns it, so the !!
        // cannot fail; every bind, rebinds included, ends with a refresh.
        holder.source!!.refresh()
    }

    companion object {

        @JvmField
        var verboseLogging = false

        @JvmField
        var featureEnabled = false

        @JvmField
        var strictModeEnabled = false

        /**
         * Returns the class's primary constructor, or null when it has none.
         */
        @JvmStatic
        fun findFirstFunction(klass: KClass<*>): KFunction<*>? {
            return klass.primaryConstructor
        }

        /**
         * Folds the upper 32 bits into the lower ones with XOR and keeps the low 32 bits, the same
         * formula as java.lang.Long.hashCode; for example 0x1_0000_0001 gives 1 xor 1, which is 0.
         */
        @JvmStatic
        fun hashLong(l: Long): Int {
            return (l xor (l ushr 32)).toInt()
        }

        /**
         * Looks for an IntegerProvider with a non-null value: first the exception itself, then its
         * direct cause, then recursively down the cause chain. The search returns null at the end
         * of the chain or at the first cause that is not an Exception, such as an Error.
         */
        @JvmStatic
        fun findErrorCode(e: Exception): Int? {
            val errExc = e as? IntegerProvider
            if (errExc?.value() != null) {
                return errExc.value()!!
            }
            val causeErr = e.cause as? IntegerProvider
            if (causeErr?.value() != null) {
                return causeErr.value()
            }
            val causeExc = e.cause as? Exception
            if (causeExc != null) {
                return findErrorCode(causeExc)
            }
            return null
        }

        /**
         * Same search as findErrorCode but for a UrlSource whose getUrl() is non-null, so the
         * nearest URL in the cause chain wins.
         */
        @JvmStatic
        fun findErrorUrl(e: Exception): String? {
            val errExc = e as? UrlSource
            if (errExc?.getUrl() != null) {
                return errExc.getUrl()
            }
            val causeErr = e.cause as? UrlSource
            if (causeErr?.getUrl() != null) {
                return causeErr.getUrl()
            }
            val causeExc = e.cause as? Exception
            if (causeExc != null) {
                return findErrorUrl(causeExc)
            }
            return null
        }

        /**
         * Keeps at most the first 1500 characters: a 2000-character message is cut to 1500, and
         * shorter ones come back unchanged.
         */
        @JvmStatic
        fun truncateMessage(message: String): String {
            val maxLength = 1500
            return if (message.length > maxLength) message.substring(0, maxLength) else message
        }

        /**
         * Wraps the supplier with Guava's Suppliers.memoize, so the delegate runs on the first
         * get() and later calls return the cached value.
         */
        @JvmStatic
        fun <T> memoize(supplier: ValueSupplier<T>): ValueSupplier<T> {
            return Suppliers.memoize(supplier)
        }

        /**
         * Appends the raw number in parentheses, e.g. 5000 gives "Acknowledgement (5000)" and an
         * unlisted 1234 gives "Unknown Message (1234)".
         */
        @JvmStatic
        fun describeMessageType(type: Int): String {
            return describeMessageTypeInternal(type) + " (" + type + ")"
        }

        /**
         * Fixed lookup from message type code to display name; any code not listed falls through
         * to "Unknown Message".
         */
        private fun describeMessageTypeInternal(type: Int): String {
            when (type) {
                5000 -> return "Acknowledgement"
                5052 -> return "Current Time"
                5054 -> return "Compressed File Data"
                5011 -> return "FIT Definition"
                5012 -> return "FIT Data"
                5019 -> return "Ephemeris Data Request"
                5020 -> return "Ephemeris Data"
                5002 -> return "Download File"
                5003 -> return "Upload File"
                5004 -> return "File Data"
                5005 -> return "Create File"
                5006 -> return "Delete File"
                5007 -> return "Directory Filter"
                5008 -> return "Set File Flags"
                5009 -> return "File Ready"
                5014 -> return "Weather Request"
                5015 -> return "Weather Alert"
                5016 -> return "LT Tracking Request"
                5022 -> return "Cancel File Transfer"
                5023 -> return "Battery Status"
                5024 -> return "Device Information"
                5025 -> return "LT Stop Tracking"
                5026 -> return "Set Device Settings"
                5027 -> return "Queued Download"
                5028 -> return "Ephemeris EPO Request"
                5029 -> return "Ephemeris EPO Data"
                5030 -> return "System Event"
                5031 -> return "Supported File Types"
                5033 -> return "GNCS Notification Source"
                5034 -> return "GNCS Control Point"
                5035 -> return "GNCS Data Source"
                5036 -> return "GNCS Notification Service Subscription"
                5037 -> return "Sync Request"
                5039 -> return "Find My Phone"
                5040 -> return "Cancel Find My Phone"
                5041 -> return "Music Control"
                5042 -> return "Music Control Capabilities"
                5043 -> return "Protobuf Request"
                5044 -> return "Protobuf Response"
                5045 -> return "Cancel Protobuf"
                5046 -> return "LT Auto Start Tracking"
                5047 -> return "LT Auto Start Cancel"
                5048 -> return "LT Auto Start Failure"
                5049 -> return "Music Entity Update"
                5050 -> return "Configuration"
                5101 -> return "Auth Negotiation Begin"
                5102 -> return "LTK Reconnect"
                5103 -> return "STK Begin Generation"
                5104 -> return "Confirm Number"
                5105 -> return "STK Rand Number"
                5106 -> return "STK Generation Status"
                5107 -> return "LTK Key Distribution"
                5108 -> return "Session Key SKD Distribution"
                5109 -> return "Session Key Verification"
                5110 -> return "Passkey Redisplay"
                5111 -> return "Secure Session"
                5112 -> return "Out-of-Band Passkey Data"
            }
            return "Unknown Message"
        }

        /**
         * Reads one JSON value of any kind into a Gson tree. A LEGACY_STRICT reader is switched to
         * LENIENT only for the parse, and the finally block restores the caller's strictness even
         * when parsing throws.
         */
        @JvmStatic
        fun readJsonElement(reader: JsonReader): JsonElement {
            val strictness = reader.strictness
            if (strictness == Strictness.LEGACY_STRICT) {
                reader.strictness = Strictness.LENIENT
            }
            try {
                return Streams.parse(reader)
            } catch (e: StackOverflowError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } catch (e: OutOfMemoryError) {
                throw JsonParseException("Failed parsing JSON source: $reader to Json", e)
            } finally {
                reader.strictness = strictness
            }
        }

        /**
         * Parses a whole string into a Gson tree and rejects text that follows the first value.
         */
        @JvmStatic
        fun parseJsonString(json: String): JsonElement {
            val stringReader = StringReader(json)
            try {
                val reader = JsonReader(stringReader)
                val element = readJsonElement(reader)
                // A JsonNull result skips the end check; otherwise trailing input such as the
                // second value in "1 2" ends in a JsonSyntaxException instead of being silently
                // dropped.
                if (element !is JsonNull && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                }
                return element
            } catch (e: MalformedJsonException) {
                throw JsonSyntaxException(e)
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            } catch (e: IOException) {
                throw JsonIOException(e)
            }
        }

        /**
         * Decodes one varint starting at startIndex. Example: bytes 0x96 0x01 give 0x16 from the
         * first byte, then the final byte 0x01 shifted by 7 adds 128, for a result of 150.
         */
        @JvmStatic
        fun readVarInt(startIndex: Int, bytes: ByteArray): Int {
            var index = startIndex
            var result = 0
            var shift = 0
            // Starts with the continuation bit set, so a startIndex at or past the array end is
            // reported as truncated rather than decoding to 0.
            var byte = 0x80.toByte()
            while (index < bytes.size) {
                byte = bytes[index]
                if ((byte.toInt() and 0x80) == 0) break
                result = result or ((byte.toInt() and 0x7F) shl shift)
                shift += 7
                // The sixth continuation byte pushes shift to 42 and is rejected as too long.
                if (shift > 35) {
                    throw IllegalArgumentException(
                        "Variable length quantity is too long"
                    )
                }
                index++
            }
            // Reached when the array ended while the last byte read still had its continuation bit
            // set.
            if ((byte.toInt() and 0x80) != 0) {
                throw IllegalArgumentException("Variable length quantity is truncated")
            }
            // The final byte has its high bit clear, so it is shifted in without masking.
            return result or (byte.toInt() shl shift)
        }

        /**
         * Clears the half-open range from fromIndex up to but not including toIndex; an empty or
         * reversed range changes nothing, and indexes outside the array throw.
         */
        @JvmStatic
        fun fillNulls(fromIndex: Int, toIndex: Int, arr: Array<Any?>) {
            for (i in fromIndex..<toIndex) {
                arr[i] = null
            }
        }

        /**
         * Math.round rounds half up, so 2.5 gives 3 and -2.5 gives -2. NaN throws, and values
         * beyond the Int range clamp: 3.0e9 gives Int.MAX_VALUE.
         */
        @JvmStatic
        fun roundToInt(l: Double): Int {
            if (java.lang.Double.isNaN(l)) throw IllegalArgumentException("Cannot round NaN value.")
            else if (l > 2147483647L.toDouble()) return Int.Companion.MAX_VALUE
            else if (l < (-2147483648L).toDouble()) return Int.Companion.MIN_VALUE
            return Math.round(l).toInt()
        }

        /**
         * Math.round on a Float already returns an Int and saturates at the Int limits, so only
         * NaN needs a separate check.
         */
        @JvmStatic
        fun roundFloatToInt(l: Float): Int {
            if (java.lang.Float.isNaN(l)) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(l)
        }

        /**
         * Like roundToInt but to Long, where Math.round itself saturates at the Long limits.
         */
        @JvmStatic
        fun roundToLong(l: Double): Long {
            if (java.lang.Double.isNaN(l)) throw IllegalArgumentException("Cannot round NaN value.")
            return Math.round(l)
        }

        /**
         * Returns the text printStackTrace produces, causes included; the flush pushes any
         * buffered text into the StringWriter before it is read.
         */
        @JvmStatic
        fun describeFailure(e: Throwable): String {
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            return sw.toString()
        }

        @JvmStatic
        fun tryGetFailure(future: FailureAccess): Throwable? {
            // A future that failed gives its exception without blocking; any other gives null.
            return InternalFutures.tryInternalFastPathGetFailure(future)
        }

        /**
         * Hands an element to a channel from non-suspending code: trySend succeeds at once when
         * the channel can take it, and otherwise the calling thread blocks inside runBlocking
         * until send completes.
         */
        @JvmStatic
        fun <E> offerValue(channel: SendChannel<E>, element: E) {
            val result = channel.trySend(element)
            if (result.isFailure) {
                // The channel did not accept the element right away, so wait until it does.
                runBlocking(EmptyCoroutineContext) {
                    // runCatching swallows the exception send throws when the channel is or
                    // becomes closed, so the element is dropped without an error.
                    runCatching { channel.send(element) }
                }
            }
        }

        /**
         * Edits a copy of the dive's gas list and assigns the copy back, so the stored list is
         * replaced by a new list even when nothing changed.
         */
        @JvmStatic
        fun setGasAt(detail: DiveDetail, index: Int, gas: Gas?) {
            val gases: MutableList<Gas> = detail.equipment.gases.toMutableList()
            // A null gas means removal; an index outside the list leaves it as it was.
            if (gas == null) {
                if (index >= 0 && index < gases.size) {
                    gases.removeAt(index)
                }
            } else {
                if (index >= 0 && index < gases.size) {
                    // An equal gas is left in place, so set only runs for a real change.
                    if (gases.get(index) != gas) {
                        gases.set(index, gas)
                    }
                } else {
                    // Any out-of-range index, negative included, appends at the end: with two
                    // gases, index 5 puts the new gas at position 2.
                    gases.add(gas)
                }
            }
            detail.equipment.gases = gases
        }

        /**
         * Suspends while the DAO writes the new privacy value for the dive with this id.
         */
        @JvmStatic
        suspend fun updatePrivacySetting(dao: DiveDao, diveId: Long, privacy: ConnectPrivacy) {
            dao.updatePrivacy(diveId, privacy)
        }

        /**
         * Writes value in the format readVarInt reads, so 150 becomes 0x96 0x01. Because ushr
         * shifts in zeros, a negative value is treated as its unsigned 32-bit pattern and takes
         * five bytes; the ten-byte buffer is trimmed to the bytes used.
         */
        @JvmStatic
        fun encodeVarInt(value: Int): ByteArray {
            val buffer = ByteArray(10)
            var index = 0
            var remaining = value
            while ((remaining and 0x7F.inv()) != 0) {
                buffer[index] = ((remaining and 0x7F) or 0x80).toByte()
                remaining = remaining ushr 7
                index++
            }
            buffer[index] = (remaining and 0x7F).toByte()
            return buffer.copyOf(newSize = index + 1)
        }

        /**
         * Maps 0 through 14 to the next number and 16 to 17; every other code, 15 included, maps
         * to 0.
         */
        @JvmStatic
        fun shiftCodeByOne(code: Int): Int {
            return when (code) {
                in 0..14 -> code + 1
                16 -> 17
                else -> 0
            }
        }

        /**
         * Provides the dark or light color set to content through ThemeTextStyles.LocalGdsColors.
         */
        @Composable
        @JvmStatic
        fun applyThemeColors(
            darkTheme: Boolean,
            darkColors: GdsColors,
            lightColors: GdsColors,
            content: @Composable () -> Unit
        ) {
            val colors = if (darkTheme) darkColors else lightColors
            // remember has no key, so this copy is made only on first composition and the same
            // instance is provided from then on; later palette switches reach it only through the
            // assignments below.
            val themeColors = remember { GdsColors.`copy$default`(colors, 0L, 0L, 0L, 0L, 0L, 0x220040C) }
            // Each of color1 through color53 is copied on every recomposition, so the provided
            // object keeps its identity while its values follow the selected palette.
            themeColors.color1.value = colors.color1.value
            themeColors.color2.value = colors.color2.value
            themeColors.color3.value = colors.color3.value
            themeColors.color4.value = colors.color4.value
            themeColors.color5.value = colors.color5.value
            themeColors.color6.value = colors.color6.value
            themeColors.color7.value = colors.color7.value
            themeColors.color8.value = colors.color8.value
            themeColors.color9.value = colors.color9.value
            themeColors.color10.value = colors.color10.value
            themeColors.color11.value = colors.color11.value
            themeColors.color12.value = colors.color12.value
            themeColors.color13.value = colors.color13.value
            themeColors.color14.value = colors.color14.value
            themeColors.color15.value = colors.color15.value
            themeColors.color16.value = colors.color16.value
            themeColors.color17.value = colors.color17.value
            themeColors.color18.value = colors.color18.value
            themeColors.color19.value = colors.color19.value
            themeColors.color20.value = colors.color20.value
            themeColors.color21.value = colors.color21.value
            themeColors.color22.value = colors.color22.value
            themeColors.color23.value = colors.color23.value
            themeColors.color24.value = colors.color24.value
            themeColors.color25.value = colors.color25.value
            themeColors.color26.value = colors.color26.value
            themeColors.color27.value = colors.color27.value
            themeColors.color28.value = colors.color28.value
            themeColors.color29.value = colors.color29.value
            themeColors.color32.value = colors.color32.value
            themeColors.color33.value = colors.color33.value
            themeColors.color34.value = colors.color34.value
            themeColors.color30.value = colors.color30.value
            themeColors.color31.value = colors.color31.value
            themeColors.color35.value = colors.color35.value
            themeColors.color36.value = colors.color36.value
            themeColors.color37.value = colors.color37.value
            themeColors.color38.value = colors.color38.value
            themeColors.color39.value = colors.color39.value
            themeColors.color40.value = colors.color40.value
            themeColors.color41.value = colors.color41.value
            themeColors.color42.value = colors.color42.value
            themeColors.color43.value = colors.color43.value
            themeColors.color44.value = colors.color44.value
            themeColors.color45.value = colors.color45.value
            themeColors.color46.value = colors.color46.value
            themeColors.color47.value = colors.color47.value
            themeColors.color48.value = colors.color48.value
            themeColors.color49.value = colors.color49.value
            themeColors.color52.value = colors.color52.value
            themeColors.color53.value = colors.color53.value
            themeColors.color51.value = colors.color51.value
            themeColors.color50.value = colors.color50.value
            CompositionLocalProvider(ThemeTextStyles.LocalGdsColors provides themeColors) {
                content()
            }
        }

        /**
         * Composes nothing while show is false; otherwise shows a dialog with the generic error
         * title and message.
         */
        @Composable
        @JvmStatic
        fun showGenericErrorDialog(show: MutableState<Boolean>) {
            if (!show.value) {
                return
            }
            val title = stringResource(R.string.generic_error_title)
            val message = stringResource(R.string.generic_error_message)
            // Keyed on the state object, so the lambda is rebuilt only when a different
            // MutableState is passed. Dismissing and pressing OK both set show to false, which
            // removes the dialog on the next recomposition.
            val onDismiss = remember(show) { { show.value = false } }
            StyledAlertDialog(onDismiss, title, message, {
                TextButton(onClick = { show.value = false }) {
                    Text(stringResource(android.R.string.ok))
                }
            })
        }

        /**
         * Passes gear.field only when it is a PickableValue; any other field becomes null.
         */
        @JvmStatic
        fun toAttributeTypeChips(gear: Gear): AttributeTypeChips {
            return AttributeTypeChips(gear.type, gear.field as? PickableValue)
        }

        /**
         * True when b has exactly length elements and each equals the array element at the same
         * offset from fromIndex: a = [x, 1, 2], fromIndex 1, length 2 and b = [1, 2] give true.
         * The array must hold at least fromIndex + length elements.
         */
        @JvmStatic
        fun rangeEquals(a: Array<Any?>, fromIndex: Int, length: Int, b: List<*>): Boolean {
            if (length != b.size) {
                return false
            }
            for (idx in 0 until length) {
                if (a[fromIndex + idx] != b.get(idx)) {
                    return false
                }
            }
            return true
        }

        /**
         * Formats len elements starting at off; an element identical to col prints as "(this
         * Collection)" so a collection that holds itself does not recurse. Example: [1, col, null]
         * gives "[1, (this Collection), null]".
         */
        @JvmStatic
        fun arrayToString(arr: Array<Any?>, off: Int, len: Int, col: Any?): String {
            // Capacity assumes about three characters per element plus the brackets; the builder
            // grows if it needs more.
            val sb = StringBuilder(2 + len * 3)
            sb.append('[')
            for (j in 0..<len) {
                if (j > 0) sb.append(", ")
                val element = arr[off + j]
                if (element === col) sb.append("(this Collection)")
                else sb.append(element)
            }
            sb.append(']')
            return sb.toString()
        }

        /**
         * Records exception as suppressed by e, ignoring the case where both are the same object.
         */
        @JvmStatic
        fun addSuppressedCompat(e: Throwable, exception: Throwable) {
            if (e !== exception) {
                val version = SdkVersion.value
                // Below SDK 19 the call goes through ThrowableMethods.addSuppressed, and nothing
                // happens if that is null; an unknown version or 19 and above use the direct
                // method.
                if (version != null && version < 19) {
                    ThrowableMethods.addSuppressed?.invoke(e, exception)
                } else {
                    e.addSuppressed(exception)
                }
            }
        }

        /**
         * Inverse hyperbolic sine, using series expansions near zero and logarithms for large values.
         */
        @JvmStatic
        fun asinh(x: Double): Double {
            // The branch is picked by comparing x with the MathConstants bounds; NaN fails every
            // comparison and is returned unchanged.
            var result = x
            val taylorNBound = MathConstants.TAYLOR_N_BOUND
            if (result >= taylorNBound) {
                // For large x, sqrt(x*x + 1) is close to x + 1/(2x), so ln(x + sqrt(x*x + 1))
                // becomes ln(2x + 1/(2x)), and for still larger x, ln(x) + ln 2, which avoids
                // squaring x.
                if (result > MathConstants.UPPER_TAYLOR_N1_BOUND) {
                    if (result > MathConstants.UPPER_TAYLOR_2_BOUND) {
                        result = Math.log(result) + MathConstants.LN2
                    } else {
                        val doubled = result * 2
                        result = Math.log(1 / doubled + doubled)
                    }
                } else {
                    // Between these bounds the exact form ln(x + sqrt(x*x + 1)) is used.
                    result = Math.log(Math.sqrt(result * result + 1) + result)
                }
            } else if (result <= -taylorNBound) {
                // asinh is odd, so large negative inputs reuse the positive branches.
                result = -asinh(-result)
            } else if (Math.abs(result) >= MathConstants.TAYLOR_2_BOUND) {
                // Near zero asinh(x) is x - x³/6 + ..., so inputs in this band use the first two
                // terms and smaller magnitudes are returned as x.
                result -= result * result * result / 6
            }
            return result
        }

        /**
         * Compares two JSON object strings key by key and returns only the changes, or null when
         * there are none.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun diffJsonObjects(o1: String, o2: String): HashMap<String, Any?>? {
            // Create a map to store the differences
            val diffs: HashMap<String, Any?> = HashMap()
            try {
                val j1_ = JSONObject(o1)
                val j2_ = JSONObject(o2)
                // Iterate through the keys in the new settings
                val keys = j2_.keys()
                var k1_: Any? = null
                var k2_: Any? = null
                // Only keys of the new object are visited, so a key that exists only in o1 never
                // shows up in the result.
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Get the values for the key from both JSON objects
                    k1_ = if (j1_.has(key)) j1_.get(key) else null
                    k2_ = j2_.get(key)
                    // Handle cases where the values are objects (nested JSON objects)
                    if (k1_ is JSONObject && k2_ is JSONObject) {
                        // Recursively calculate the diff for nested objects
                        val oDiff = diffJsonObjects(k1_.toString(1), (k2_ as JSONObject).toString(1))
                        // Nested objects are re-serialized with toString(1) and parsed again by
                        // the recursive call; their diff is stored as a map only when it found
                        // changes.
                        if (oDiff != null) {
                            diffs[key] = oDiff
                        }
                    } else if (k1_ is JSONArray) {
                        // Compare JSON arrays
                        val array1 = k1_
                        // When the old value is an array but the new one is not, the key is
                        // skipped entirely.
                        val array2: JSONArray = k2_ as? JSONArray ?: continue
                        val strArray1 = ArrayList<String?>()
                        for (i in 0..<array1.length()) {
                            // Array elements are compared by their string form.
                            val item = array1.get(i) as Any?
                            val processedItem: String = item.toString()
                            strArray1.add(processedItem)
                        }
                        val strArray2 = ArrayList<String?>()
                        for (i in 0..<array2.length()) {
                            val item = array2.get(i) as Any?
                            val processedItem = item.toString()
                            strArray2.add(processedItem)
                        }
                        // Arrays count as different only when their lengths differ or some old
                        // element is missing from the new array; order is ignored, so [1, 2]
                        // against [2, 1] adds nothing. A change stores the whole new array.
                        if (strArray1.size != strArray2.size ||
                            HashSet(strArray1).apply { removeAll(strArray2) }.isNotEmpty()
                        ) {
                            diffs[key] = array2
                        }
                    } else if (k1_ != k2_) {
                        // Every other pair is compared with equals, including a new array or
                        // object replacing a plain value; a change is stored as the new value's
                        // string.
                        SettingsLog.instance.debug("DIFFERENT values for key=[$key]: $k1_ != $k2_")
                        // JSONObject.NULL in the new object is stored as a Kotlin null.
                        if (k2_ !== JSONObject.NULL) {
                            diffs[key] = k2_.toString()
                        } else {
                            diffs[key] = null
                        }
                    }
                }
            } catch (e: JSONException) {
                // The original exception goes only to the log; callers get a new JSONException
                // with a fixed message.
                SettingsLog.instance.error("calculateSettingsDiff got Exception: ", e)
                throw JSONException("Unknown error")
            }
            // An empty diff becomes null, so the nested case can leave unchanged objects out of
            // the parent map.
            if (diffs.isEmpty()) {
                return null
            }
            return diffs
        }

        /**
         * Accepts 0 until size, the indexes of existing elements: size 3 accepts 0 to 2.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Accepts 0 through size inclusive, because a position may equal size.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order: fromIndex -1 with toIndex -2 gives
         * IndexOutOfBoundsException, while 3 and 2 with size 5 give IllegalArgumentException.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /**
         * Clears the DAO before inserting the list. The cast is unchecked, so the list must
         * contain only CachedDiveRecord elements.
         */
        @JvmStatic
        suspend fun updateSettingsList(dao: DiveDao, list: ArrayList<*>) {
            dao.clear()
            @Suppress("UNCHECKED_CAST")
            dao.insertAll(list as List<CachedDiveRecord>)
        }

        /**
         * Deletes everything inside f depth first and leaves f itself in place; a missing f
         * returns quietly.
         */
        @JvmStatic
        fun deleteRecursively(f: FilePath, fs: FileStore) {
            var exception: IOException? = null
            val files: List<FilePath>
            try {
                files = fs.list(f)
            } catch (e: FileNotFoundException) {
                return
            }
            for (child in files) {
                try {
                    // Subdirectories are emptied before fs.delete removes them.
                    if (fs.metadata(child).isDirectory) {
                        deleteRecursively(child, fs)
                    }
                    fs.delete(child)
                } catch (e: IOException) {
                    if (exception == null) {
                        exception = e
                    }
                }
            }

            if (exception != null) {
                throw exception
            }
        }

        /**
         * Appends n + delta with a leading zero below 10, or "00" for null: 4 with delta 1 gives
         * "05", and 11 with delta 1 gives "12". Results of three or more digits are appended in
         * full.
         */
        @JvmStatic
        fun appendTwoDigits(n: Int?, delta: Int, dst: StringBuffer) {
            if (n == null) {
                dst.append("00")
            } else {
                val d = n + delta
                if (d < 10) dst.append('0')
                dst.append(d)
            }
        }

        /**
         * Passes varargLinkId to NameResolverUtilKt.getClassId unchanged as the index.
         */
        @JvmStatic
        fun getClassId(proto: NameResolver, varargLinkId: Int): ClassId {
            val index = varargLinkId
            return NameResolverUtilKt.getClassId(proto, index)
        }

        /**
         * Returns the class's companion object, or null when it has none.
         */
        @JvmStatic
        fun findFirstNonLocalClass(klass: KClass<*>): KClass<*>? {
            return klass.companionObject
        }

        /**
         * KClass.members also holds properties and inherited members; only the functions are kept,
         * in the order members lists them.
         */
        @JvmStatic
        fun getFunctionMembers(klass: KClass<*>): ArrayList<KFunction<*>> {
            val functions = ArrayList<KFunction<*>>()
            for (member in klass.members) {
                if (member is KFunction<*>) {
                    functions.add(member)
                }
            }
            return functions
        }

        /**
         * Builds a new Gson on each call with GSONDeserializer.TYPE_ADAPTER_FACTORY and
         * LONG_OR_DOUBLE, so untyped integral numbers become Long and the rest Double. The input's
         * toString() is parsed as a list of string-keyed maps. IllegalStateException or
         * JsonParseException, which also covers JsonSyntaxException, is logged and gives an empty
         * list.
         */
        @JvmStatic
        fun parseJsonList(json: Any): List<Any?> {
            try {
                val builder = GsonBuilder()
                val factory = GSONDeserializer.TYPE_ADAPTER_FACTORY
                Objects.requireNonNull(factory)
                builder.registerTypeAdapterFactory(factory)
                val numberPolicy = ToNumberPolicy.LONG_OR_DOUBLE
                Objects.requireNonNull(numberPolicy)
                builder.setObjectToNumberStrategy(numberPolicy)
                val gson = builder.create()
                val typeList = object : TypeToken<List<HashMap<String, Any>>>() {}.type
                val ret: List<Any?> = gson.fromJson(json.toString(), typeList)
                return ret
            } catch (ise: IllegalStateException) {
                SettingsLog.instance.error("Could not parse the JSON $json", null)
                return emptyList()
            } catch (jpe: JsonParseException) {
                SettingsLog.instance.error("Could not parse the JSON $json", null)
                return emptyList()
            }
        }

        /**
         * Copies memberProperties, inherited ones included, into a new ArrayList.
         */
        @JvmStatic
        fun getMemberProperties(klass: KClass<*>): ArrayList<KProperty1<*, *>> {
            return ArrayList<KProperty1<*, *>>(klass.memberProperties)
        }

        /**
         * Passes varargLinkId to NameResolverUtilKt.getName unchanged as the index.
         */
        @JvmStatic
        fun getNameAt(proto: NameResolver, varargLinkId: Int): Name {
            return NameResolverUtilKt.getName(proto, varargLinkId)
        }

        /**
         * Counts the bytes of one varint from startIndex, final byte included, so 0x96 0x01 gives
         * 2. A run that reaches the array end counts the remaining bytes, and a startIndex at or
         * past the end gives 0.
         */
        @JvmStatic
        fun countVarIntBytes(startIndex: Int, bytes: ByteArray): Int {
            var index = startIndex
            var count = 0
            while (index < bytes.size) {
                count++
                if ((bytes[index].toInt() and 0x80) == 0) break
                index++
            }
            return count
        }

        /**
         * Same Gson setup and error handling as parseJsonList, but parses one object into a map
         * and returns an empty HashMap on failure.
         */
        @JvmStatic
        fun jsonToMap(json: Any): HashMap<String, Any?> {
            val map: HashMap<String, Any?> = try {
                val builder = GsonBuilder()
                val factory = GSONDeserializer.TYPE_ADAPTER_FACTORY
                Objects.requireNonNull(factory)
                builder.registerTypeAdapterFactory(factory)
                val numberPolicy = ToNumberPolicy.LONG_OR_DOUBLE
                Objects.requireNonNull(numberPolicy)
                builder.setObjectToNumberStrategy(numberPolicy)
                val gson = builder.create()
                val typeMap = object : TypeToken<HashMap<String, Any>>() {}.type
                gson.fromJson(json.toString(), typeMap)
            } catch (ise: IllegalStateException) {
                SettingsLog.instance.error("Could not parse the JSON $json", null)
                HashMap()
            } catch (jpe: JsonParseException) {
                SettingsLog.instance.error("Could not parse the JSON $json", null)
                HashMap()
            }
            return map
        }

        /**
         * Builds an org.json JSONObject from the map and returns its compact JSON text.
         */
        @JvmStatic
        fun mapToJsonString(map: Map<String?, Any?>): String {
            val jsonObject = JSONObject(map)
            return jsonObject.toString()
        }
    }
}
