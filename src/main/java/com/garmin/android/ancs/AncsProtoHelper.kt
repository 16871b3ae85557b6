/*
 * Static helpers, callable from Java, for several jobs: looking up protobuf message and enum
 * descriptors by index, sizing and writing repeated and enum fields with CodedOutputStream, and
 * small logging, formatting, Parcel, map and Compose utilities. The sizing helpers add an
 * element's encoded size to a running total. The write helpers write the element, then add a size
 * the caller supplies, so both kinds return the advanced total. The object holds no fields, so no
 * call depends on an earlier one.
 */
package com.garmin.android.ancs

import android.content.Context
import android.os.Parcel
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.Composable
import com.garmin.android.apps.dive.ui.common.compose.components.StyledAlertButton
import com.garmin.proto.generated.GDICore
import com.garmin.proto.generated.GDIDezlProto
import com.garmin.proto.generated.GDIDog
import com.garmin.proto.generated.GDIExploreSyncProto
import com.garmin.proto.generated.GDIFileAccess
import com.garmin.proto.generated.GDIHSAData
import com.garmin.proto.generated.GDIInReachMessaging
import com.garmin.proto.generated.GDIInReachTracking
import com.garmin.proto.generated.GDIInReachWeather
import com.garmin.proto.generated.GDIInternationalGolf
import com.garmin.proto.generated.GDILaunchMonitorProto
import com.garmin.proto.generated.GDILiveSessionProto
import com.google.protobuf.CodedOutputStream
import com.google.protobuf.ByteString
import com.google.protobuf.Internal
import com.google.protobuf.LazyStringArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import debug.DebugLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.jvm.functions.Function0
import java.io.IOException
import kotlin.jvm.internal.Intrinsics
import org.slf4j.Logger as Logger2
import app.dive.util3.ServerResponse
import kotlinx.coroutines.CoroutineScope
object AncsProtoHelper {
    /**
     * The copy of a one-value state: [value] where bit 2 of [mask] is clear, else the flow's
     * current value (the other two slots are unused).
     */
    @JvmStatic
    fun <T> copyStateValue(first: Any?, second: Any?, value: T, mask: Int, flow: kotlinx.coroutines.flow.MutableStateFlow<T>): T =
        if (mask and 4 == 0) value else flow.value

    /**
     * Returns the idx-th top-level message descriptor of that proto file; an idx outside the list
     * throws IndexOutOfBoundsException.
     */
    @JvmStatic
    fun getInReachMessagingMessageType(idx: Int): Any = GDIInReachMessaging.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getInReachTrackingMessageType(idx: Int): Any = GDIInReachTracking.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getInReachWeatherMessageType(idx: Int): Any = GDIInReachWeather.getDescriptor().messageTypes[idx]
    /**
     * Adds the varint size of an enum value without its tag, so size 10 with value 1 gives 11,
     * while negative values take 10 bytes; a null value throws at !!.
     */
    @JvmStatic
    fun sizeOfEnumField(size: Int, value: Int?): Int = size + CodedOutputStream.computeEnumSizeNoTag(value!!)
    /**
     * Adds the unsigned varint size of the idx-th int without its tag; 300 needs 2 bytes, so a
     * size of 5 becomes 7.
     */
    @JvmStatic
    fun sizeOfUInt32Element(obj: Internal.IntList, idx: Int, size: Int): Int = size + CodedOutputStream.computeUInt32SizeNoTag(obj.getInt(idx))
    /**
     * Writes the element with its tag for field number num, then returns size plus elementSize;
     * the total trusts elementSize and does not measure what was written.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeUInt32Element(obj: Internal.IntList, idx: Int, out: CodedOutputStream, num: Int, size: Int, elementSize: Int): Int {
        out.writeUInt32(num, obj.getInt(idx))
        return size + elementSize
    }

    /**
     * getRaw yields either a decoded String or a still-encoded ByteString. Strings are sized by
     * their UTF-8 length and bytes by their length, each plus a length prefix, so "hi" adds 3; any
     * other raw type fails the cast.
     */
    @JvmStatic
    fun sizeOfStringElement(obj: LazyStringArrayList, idx: Int, size: Int): Int {
        val raw = obj.getRaw(idx)
        return size + if (raw is String) CodedOutputStream.computeStringSizeNoTag(raw) else CodedOutputStream.computeBytesSizeNoTag(raw as ByteString)
    }
    /**
     * Uses the same String/ByteString split as sizeOfStringElement, so a raw ByteString is written
     * as bytes without being decoded first.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeStringElement(obj: LazyStringArrayList, idx: Int, out: CodedOutputStream, num: Int, size: Int, elementSize: Int): Int {
        val raw = obj.getRaw(idx)
        if (raw is String) out.writeString(num, raw) else out.writeBytes(num, raw as ByteString)
        return size + elementSize
    }

    /**
     * Same contract as writeUInt32Element for one enum value; a null value throws at !! before
     * anything is written.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun writeEnumField(value: Int?, out: CodedOutputStream, num: Int, size: Int, fieldSize: Int): Int {
        out.writeEnum(num, value!!)
        return size + fieldSize
    }

    /**
     * CoroutineContext.plus lets the right side win, so any name already in context is replaced by
     * name.
     */
    @JvmStatic
    fun createCoroutineScope(name: String, context: CoroutineContext): CoroutineScope {
        return kotlinx.coroutines.CoroutineScope(context.plus(CoroutineName(name)))
    }

    @JvmStatic
    fun createResultWrapper(result: Any?, cause: Throwable?, success: Boolean, debugMode: Int, progress: MutableStateFlow<*>): ServerResponse<*> {
        val response = ServerResponse(result, cause, success)
        return response
    }
    @JvmStatic
    fun getCoreMessageType(idx: Int): Any = GDICore.getDescriptor().messageTypes[idx]

    /**
     * Each check throws with a message naming its expression text when its value is null; value is
     * only checked and plays no part in the returned string.
     */
    @JvmStatic
    fun getStringResource(value: String?, expression: String, context: Context, id: Int, resultExpression: String): String {
        Intrinsics.checkNotNullExpressionValue(value, expression)
        val string = context.getString(id)
        Intrinsics.checkNotNullExpressionValue(string, resultExpression)
        return string
    }
    /**
     * key1 is stored before key2, so when the two keys are equal the map ends up holding v2.
     */
    @JvmStatic
    fun putTwoEntries(key1: Int, map: HashMap<Int?, String?>, v1: String?, key2: Int, v2: String?) {
        map.put(key1, v1)
        map.put(key2, v2)
    }
    /**
     * Writes the int and then the float, and a reader must read them back in that order; a null
     * float throws at !! after the int has already been written.
     */
    @JvmStatic
    fun writeFloatValue(out: Parcel, int: Int, float: Float?) {
        out.writeInt(int)
        out.writeFloat(float!!)
    }
    @JvmStatic
    fun throwIfNotNull(value: Any?) {
        if (value != null) {
            throw ClassCastException()
        }
    }
    /**
     * Joins the parts with no separator, and a null part shows as the text null.
     */
    @JvmStatic
    fun logDebugMessage(prefix: String, deviceAddress: String?, value: String?) {
        DebugLog.log("$prefix$deviceAddress$value")
    }
    /**
     * Same plain concatenation as logDebugMessage, logged at error level.
     */
    @JvmStatic
    fun logFailure(prefix: String, message: String?, logger: Logger2) {
        logger.error("$prefix$message")
    }
    /**
     * Same concatenation, logged at warning level.
     */
    @JvmStatic
    fun logWarningMessage(prefix: String, deviceAddress: String?, logger: Logger2) {
        logger.warn("$prefix$deviceAddress")
    }
    /**
     * Null values append as the text null; for example 1.5, "km", 2.0, "mi" gives "1.5km2.0mi".
     */
    @JvmStatic
    fun appendFloatPair(builder: StringBuilder, value1: Float?, label1: String?, value2: Float?, label2: String?) {
        builder.append(value1).append(label1).append(value2).append(label2)
    }

    // Closes the current replace group, emits the alert button and reports whether tracing is on.
    @JvmStatic
    fun composeWithTrace(composer: Composer, text: String, onAlert: Function0<Unit?>?, targetComposer: Composer, changed: Int): Boolean {
        // The replace group is ended on composer before anything is emitted, and the button is
        // then emitted through targetComposer.
        composer.endReplaceGroup()
        // A composable lambda runs as a Function2 of the composer and the changed flags.
        val button: @Composable () -> Unit = { StyledAlertButton(text) { onAlert?.invoke() } }
        @Suppress("UNCHECKED_CAST")
        (button as Function2<Composer, Int, Unit>).invoke(targetComposer, changed)
        // Reports the trace state after the button has been emitted, not before.
        return isTraceInProgress()
    }
    @JvmStatic
    fun getDezlMessageType(idx: Int): Any = GDIDezlProto.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getInternationalGolfMessageType(idx: Int): Any = GDIInternationalGolf.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getLaunchMonitorMessageType(idx: Int): Any = GDILaunchMonitorProto.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getLiveSessionMessageType(idx: Int): Any = GDILiveSessionProto.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getDogMessageType(idx: Int): Any = GDIDog.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getExploreSyncMessageType(idx: Int): Any = GDIExploreSyncProto.getDescriptor().messageTypes[idx]
    /**
     * Reads enum descriptors instead of message descriptors, so idx counts the file's top-level
     * enums.
     */
    @JvmStatic
    fun getExploreSyncEnumType(idx: Int): Any = GDIExploreSyncProto.getDescriptor().enumTypes[idx]
    @JvmStatic
    fun getFileAccessMessageType(idx: Int): Any = GDIFileAccess.getDescriptor().messageTypes[idx]
    @JvmStatic
    fun getHsaDataMessageType(idx: Int): Any = GDIHSAData.getDescriptor().messageTypes[idx]
}
