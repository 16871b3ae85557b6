/*
 * Groups small stateless helpers for Compose code, path drawing, Parcel writes and null checks.
 * Several methods open or close Compose replace groups on the Composer they receive, so callers
 * must balance each startReplaceGroup with an endReplaceGroup in the right order. The path helpers
 * add move, line and curve commands to a PathBuilder. Some start a fresh builder and others extend
 * one the caller passes in, and some return the builder's full node list. The rest map small
 * integer codes to settings file names or JSON token names, write tagged fields to a Parcel, and
 * trigger null-check failures when a flag is zero.
 */
package app.util8

import android.os.Parcel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.res.stringResource
import app.dive.util3.AppLogger
import app.proxy.AppUtils
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.internal.Intrinsics

object ComposeHelpers {
    /**
     * Codes 1 to 3 give false and 4 or 5 give true. Any other code, including 0, throws
     * NullPointerException rather than returning a default.
     */
    fun isEditableSection(value: Int): Boolean {
        return when (value) {
            1, 2, 3 -> false
            4, 5 -> true
            else -> throw NullPointerException()
        }
    }

    /**
     * Maps each code from 1 to 16 to a JSON file name. A code outside that range throws
     * NullPointerException instead of falling back to a default name.
     */
    fun getSettingsFileName(value: Int): String {
        return when (value) {
            1 -> "activitiesSettingsUI.json"
            2 -> "activityOptionsSettingsUI.json"
            3 -> "activityTrackingSettingsUI.json"
            4 -> "appearanceSettingsUI.json"
            5 -> "customStrideSettingsUI.json"
            6 -> "deviceSettingsUI.json"
            7 -> "deviceUserSettingsUI.json"
            8 -> "appearanceSettingsUI.json"
            9 -> "generalSettingsUI.json"
            10 -> "walkCustomStrideSettingsUI.json"
            11 -> "goalDailyStepsSettingsUI.json"
            12 -> "goalFloorsClimbedSettingsUI.json"
            13 -> "goalWeeklyIntensityMinutesSettingsUI.json"
            14 -> "searchIndex.json"
            15 -> "soundsAndAlertsSettingsUI.json"
            16 -> "userSettingsUI.json"
            else -> throw NullPointerException()
        }
    }

    /**
     * toInt truncates a Double toward zero, so 2.9 gives 2. The method then checks modifier
     * against null, reporting s as the parameter name, and opens a replace group keyed key. That
     * group is still open on return, so the caller must close it with endReplaceGroup.
     */
    fun readIntStateWithGroup(number: Number, modifier: Modifier?, s: String, composer: Composer, key: Int): Int {
        val intValue = number.toInt()
        Intrinsics.checkNotNullParameter(modifier, s)
        composer.startReplaceGroup(key)
        return intValue
    }

    /**
     * Returns a fresh builder whose current point is (x, y), ready for the caller to add more
     * commands.
     */
    fun createMovePath(x: Float, y: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(x, y)
        }
    }

    /**
     * lineToRelative offsets from the current point, so the line ends at (x + dx, y + dy). For
     * example, start (2, 3) with offset (4, -1) ends at (6, 2).
     */
    fun createMoveLinePath(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(x, y)
            lineToRelative(dx, dy)
        }
    }

    /**
     * Closes the group the caller has open, opens a new one keyed key, and reads the value
     * remembered at the current slot. The new group stays open for the caller to end. When nothing
     * is stored yet, Compose returns its Composer.Empty sentinel, so the caller must test for it
     * before using the result.
     */
    fun rememberCachedValue(composer: Composer, key: Int): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    @Composable
    fun getStringResourceWithGroup(composer: Composer, key: Int, resId: Int): String {
        // The group is started and ended around the lookup, so no group is left open when the
        // method returns.
        composer.startReplaceGroup(key)
        val s = stringResource(resId)
        composer.endReplaceGroup()
        return s
    }

    /**
     * Adds two relative lines, then close() joins the last point back to the subpath start. From
     * (0, 0), offsets (10, 0) and (0, 10) trace (10, 0), then (10, 10), then back to (0, 0). The
     * returned list holds every node in builder, including any added before this call.
     */
    fun buildRelativeTriangleNodes(
        builder: PathBuilder,
        x1: Float, y1: Float,
        x2: Float, y2: Float
    ): List<PathNode> {
        builder.lineToRelative(x1, y1)
        builder.lineToRelative(x2, y2)
        builder.close()
        return builder.nodes
    }

    fun createUnmodifiableMap(
        capacity: Int,
        key1: String,
        value1: String,
        key2: String,
        value2: String
    ): Map<String, String> {
        // The LinkedHashMap keeps insertion order, key1 then key2. If the two keys are equal, the
        // second put replaces the first value and the map holds one entry. capacity only sets the
        // initial size of the backing map. The result is a read-only view: any attempt to change
        // it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(
            LinkedHashMap<String, String>(capacity).apply {
                put(key1, value1)
                put(key2, value2)
            }
        )
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    fun throwNothingValue(result: Any?): RuntimeException {
        // AppUtils.throwIfFailed runs on result first. The exception is then returned rather than
        // thrown, so the caller must throw it.
        AppUtils.throwIfFailed(result)
        return KotlinNothingValueException()
    }

    /**
     * Starts and at once ends a replace group keyed key, leaving no group open. The exception is
     * returned unthrown so the caller can throw it.
     */
    fun noWhenBranchMatched(composer: Composer, key: Int): NoWhenBranchMatchedException {
        composer.startReplaceGroup(key)
        composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    // Throws a NullPointerException naming s when value is zero
    fun requireNonNullParam(
        value: Int,
        s: String
    ) {
        // Any non-zero value, negative ones included, returns without effect.
        if (value == 0) {
            Intrinsics.checkNotNullParameter(null, s)
        }
    }

    /**
     * Writes the field id, then the flag as an int: 1 for true, 0 for false. A reader must take
     * the two ints in that same order.
     */
    fun writeBooleanField(parcel: Parcel, field: Int, b: Boolean) {
        parcel.writeInt(field)
        parcel.writeInt(if (b) 1 else 0)
    }

    /**
     * Writes a four-byte field id, then the eight-byte long. A reader must read an int and then a
     * long to stay aligned.
     */
    fun writeLongField(parcel: Parcel, field: Int, value: Long) {
        parcel.writeInt(field)
        parcel.writeLong(value)
    }

    /**
     * Draws an absolute line to (x, y), then a vertical line of length dy, then closes back to the
     * subpath start. For (5, 0) and dy 4, the points are (5, 0), then (5, 4), then the start.
     */
    fun buildVerticalLinePath(builder: PathBuilder, x: Float, y: Float, dy: Float) {
        builder.lineTo(x, y)
        builder.verticalLineToRelative(dy)
        builder.close()
    }

    /**
     * Starts a new subpath at (x, y) and draws an open L shape: across by dx, then vertically by
     * dy. Nothing is closed, so the caller can keep adding to it.
     */
    fun buildHorizontalVerticalPath(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
        builder.moveTo(x, y)
        builder.horizontalLineToRelative(dx)
        builder.verticalLineToRelative(dy)
    }

    @JvmStatic
    fun logError(
        prefix: String,
        message: String?,
        tag: String?,
        throwable: Throwable?
    ) {
        // Both values go through Kotlin string conversion. A null tag becomes the text "null", and
        // a null message is appended after prefix as "null". The entry is logged at warn level.
        AppLogger.warn(tag.toString(), prefix + message, throwable)
    }

    /**
     * Unlike createMoveLinePath, the end point (x2, y2) here is absolute, not an offset from (x1,
     * y1).
     */
    fun createLinePath(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilder {
        return PathBuilder().apply {
            moveTo(x1, y1)
            lineTo(x2, y2)
        }
    }

    /**
     * Works like buildRelativeTriangleNodes, but both points are absolute. close() joins (x2, y2)
     * back to the subpath start, and the returned list includes all earlier nodes.
     */
    fun buildAbsoluteTriangleNodes(
        builder: PathBuilder,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float
    ): List<PathNode> {
        builder.lineTo(x1, y1)
        builder.lineTo(x2, y2)
        builder.close()
        return builder.nodes
    }

    fun checkNotNullValue(
        value: Int,
        s: String
    ) {
        // A non-zero value returns at once. For zero, the intrinsic receives null and throws
        // NullPointerException, with a message naming s as the expression that was null.
        if (value == 0) {
            Intrinsics.checkNotNullExpressionValue(null, s)
        }
    }

    /**
     * Adds a smooth cubic segment. Its first control point mirrors the previous curve's second
     * control point. (x1, y1) is the second control point and (x2, y2) the end point, both
     * relative to the current point. The subpath is then closed.
     */
    fun buildReflectiveCurveNodes(
        builder: PathBuilder,
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float
    ): List<PathNode> {
        builder.reflectiveCurveToRelative(x1, y1, x2, y2)
        builder.close()
        return builder.nodes
    }

    fun requireNonNullArgument(
        value: Int,
        s: String
    ) {
        // As with the other zero checks, a non-zero value returns at once. Zero makes the
        // parameter intrinsic fail, with s as the parameter name.
        if (value == 0) {
            Intrinsics.checkParameterIsNotNull(null, s)
        }
    }

    /**
     * Codes 1 to 10 map to token names. Any other code returns the four-letter text "null", not a
     * Kotlin null, so the result can be printed as is.
     */
    fun getJsonTokenName(token: Int): String {
        return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
        }
    }
}
