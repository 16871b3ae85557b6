@file:JvmName("d")

package com.bumptech.glide

import matchers.CombinedMatcher
import matchers.ExactNameMatcher
import matchers.NameMatcher
import matchers.NotMatcher
import matchers.PrefixMatcher

import agents.Agent
import agents.AgentMode

import futures.AsyncTransformFuture
import futures.BaseFuture
import futures.CallbackListener
import futures.CatchingFuture
import app.dive.util.DirectExecutor
import futures.FutureCallback
import futures.FutureFunction
import futures.ImmediateFuture
import futures.ListenableFuture
import futures.SettableFuture
import futures.TimeoutFuture
import futures.TransformFuture

import streams.StreamHandle

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat

import com.airbnb.lottie.k

import com.garmin.android.apps.dive.R
import com.garmin.android.apps.dive.ui.common.TextLayoutParams
import com.garmin.android.apps.dive.ui.common.itemlist.SimpleListSelectSheetFragment
import com.garmin.android.apps.dive.ui.explore.reviews.ReportedReviewHelpActivity
import com.garmin.android.apps.dive.ui.profile.devices.onboarding.OnboardingFeature
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import com.garmin.android.apps.dive.util.analytics.NorveFenAnalytics.Action
import com.garmin.device.filetransfer.core.util.UrlSourceException
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceActivity
import com.garmin.welnonix.app.presentationlayer.SettingsDeviceFragment
import com.garmin.welnonix.app.viewmodel.SettingsViewModel
import com.garmin.ui.ExpandableTextView

import builtins.ArraySerializer
import builtins.CollectionSerializer
import builtins.KeyValueSerializer
import builtins.NullableSerializer

import scopes.ChainedScope
import scopes.Scope
import scopes.Scopes

import java.math.RoundingMode
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.pow

import kotlinx.datetime.internal.format.parser.ParseException

import parsing.KeyframesParser
import parsing.ValueParsers

import org.joda.time.DateTime
import org.joda.time.Minutes

import typemapping.TypeKey
import typemapping.TypeResolver

import mapped.MappedClass
import mapped.MappedClasses

import parser.Copyable
import parser.ErrorPositionComparator
import parser.ParseError
import parser.ParserState
import parser.ParserStructure
import parser.TrailingInputMessage

import formatters.ErrorMessageFormatter

import logging.SettingsLog
import messages.MessageUtils
import integration.IntegrationRegistry

import actions.SettingActionHandler
import views.SettingItemView

import dialogs.DialogBuilders
import permissions.AndroidPermission

import visitors.NameCollector
import app.xmlname.QualifiedName

import kotlin.reflect.jvm.internal.impl.name.FqName
import classes.ClassReference
import app.serialization.Serializer

import functions.AsyncFunction
import timeouts.TimeoutTask
import support.Helpers
import common.CommonUtils

import analytics.AnalyticsEvent
import analytics.AnalyticsParam

import transfer.DownloadMetadata

import animatable.AnimatableNumberValue
import animatable.AnimatableValue
import json.JsonReader
import json.JsonStreamReader
import utils.DisplayUtils
import parsers.IndexedValueParser
import keyframes.Keyframe
import gradients.GradientColor

import lists.CompactList
import buffers.Buffer

import icons.arrowLeft
import icons.cachedArrowRight

import mathutil.MathHelpers

fun <V : Any?> failedFuture(throwable: Exception): SettableFuture<V> {
    val kotlinInterop = SettableFuture<V>()
    kotlinInterop.setException(throwable)
    return kotlinInterop
}

fun <T : Any> immediateValue(any: T?): ImmediateFuture<T> {
    if (any == null) {
        // Null values share the single NULL instance. The cast is unchecked, but that instance
        // holds no value of any type.
        @Suppress("UNCHECKED_CAST")
        return ImmediateFuture.NULL as ImmediateFuture<T>
    }
    return ImmediateFuture<T>(any)
}

fun isAndroidRuntime(): Boolean {
    return try {
        // initialize = false loads the class without running its static initializer. A null loader
        // means the bootstrap loader, so only a platform copy of the class counts, not one
        // packaged with the app.
        Class.forName("android.app.Application", false, null)
        true
    } catch (e: Exception) {
        false
    }
}

fun isNetworkConnected(context: Context): Boolean {
    val system = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkActive = system.activeNetwork
    if (networkActive == null) {
        return false
    }

    val networkCapabilities = system.getNetworkCapabilities(networkActive)

    // Only cellular, Wi-Fi and VPN transports count. A network that is up only over Ethernet or
    // Bluetooth reports false.
    return networkCapabilities != null && (
        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        )
}

/**
 * Depth-first backtracking parse. Each state holds a parser structure, the output built so far and
 * an input position. The first branch that consumes the whole input wins. A ParseException is
 * thrown only once every pending branch has failed, and it lists the errors from all of them.
 */
fun parseInput(rule: ParserStructure, str: String, seed: Copyable): Copyable {
    val errors = mutableListOf<ParseError>()
    val stack = ArrayDeque<ParserState>()
    stack.add(ParserState(seed, rule, 0))

    while (true) {
        val next: ParserState? = if (stack.isEmpty()) null else stack.removeAt(stack.lastIndex)
        if (next == null) {
            if (errors.size > 1) {
                // Errors are reported in ErrorPositionComparator order rather than in the order
                // the branches failed.
                errors.sortWith(ErrorPositionComparator())
            }

            val message = if (errors.size == 1) {
                "Position ${errors[0].position}: ${errors[0].message()}"
            } else {
                // Size hint only, about 33 characters per error.
                buildString(errors.size * 33) {
                    errors.joinTo(
                        this,
                        ", ",
                        "Errors: ",
                        transform = ErrorMessageFormatter(2)
                    )
                }
            }
            throw ParseException(message)
        }

        // Each branch works on its own copy of the output, so a failed alternative leaves no
        // partial fields in the state its siblings start from.
        val builder = next.output.copy() as Copyable
        val functor = next.structure
        val pCount = functor.operations.size

        var pos: Any = next.position
        for (i in 0 until pCount) {
            // consume returns either the new position as an Int or a ParseError. On the first
            // error the rest of this branch is dropped.
            pos = functor.operations[i].consume(builder, str, pos as Int)

            if (pos is ParseError) {
                errors.add(pos)
                break
            }
            check(pos is Int) { "Unexpected parse result: $pos" }
        }
        if (pos !is Int) continue

        val successCount = functor.followedBy.size
        if (successCount == 0) {
            // A branch with no continuations succeeds only if it ends exactly at the end of the
            // input. Stopping earlier records a trailing-input error at that position.
            if (pos == str.length) {
                return builder
            }
            errors.add(ParseError(pos, TrailingInputMessage.INSTANCE))
        } else {
            // Pushed in reverse so that the first entry of followedBy is popped, and tried, first.
            for (i in successCount - 1 downTo 0) {
                stack.add(ParserState(builder, functor.followedBy[i], pos))
            }
        }
    }
}

fun collapseWhitespace(input: String): String {
    // Each whitespace character together with the spaces after it becomes one space, so "a   b"
    // becomes "a b".
    return Pattern.compile("\\s *").matcher(input).replaceAll(" ")
}

fun navigateToComposition(
    targetId: Int,
    fragment: SettingsDeviceFragment,
    isResume: Boolean
) {
    SettingsLog.logger.debug("navigateToComposition: Section $targetId")
    val activity = fragment.activity
    // Only a SettingsDeviceActivity can start the next composition screen. Any other host shows
    // the generic error message.
    if (activity is SettingsDeviceActivity) {
        activity.startSettingsActivity(
            targetCompositionId = targetId,
            parentCompositionId = activity.compositionId.value.toInt(),
            shouldResumePreInstalledWidget = isResume
        )
    } else {
        MessageUtils.showMessage(
            fragment.requireActivity(),
            fragment.getString(R.string.utils_something_went_wrong_message_lbl)
        )
    }
}

fun navigateToExternal(
    fragment: SettingsDeviceFragment,
    externalPage: String,
    metadata: Map<String, Any>
) {
    SettingsLog.logger.debug("navigateToExternal: External $externalPage")
    val page = metadata["title"] as? Map<*, *>
    val title = page?.get("text").toString()
    val intent = IntegrationRegistry.callbacks().createExternalIntent(fragment.requireContext(), externalPage)
    // A null intent means the integration did not handle the page, and nothing more is shown here.
    if (intent == null) {
        SettingsLog.logger.debug("Did not get the intent from the consuming App. Consuming App might have shown a relevant error message")
        return
    }

    val activity = fragment.activity
    if (activity != null) {
        activity.startActivity(intent)
    } else {
        MessageUtils.showMessage(
            fragment.requireActivity(),
            fragment.getString(R.string.utils_something_went_wrong_message_lbl)
        )
    }
}

/**
 * Union over all agents of the names whose mode is PREFERRED. Duplicates across agents collapse in
 * the set.
 */
fun collectPreferredNames(vararg agents: Agent): HashSet<String> {
    val result = HashSet<String>()
    for (agent in agents) {
        val filtered = agent.modes().filterValues {
            it == AgentMode.PREFERRED
        }
        val names = filtered.keys.toList()
        result.addAll(names)
    }
    return result
}

/**
 * Channels are averaged with each color's alpha as its weight, and the alpha is the sum capped at
 * 255. Alpha 100 with red 200, blended with alpha 50 with red 50, gives red (20000 + 2500) / 150 =
 * 150 and alpha 150.
 */
fun blendColors(color1: Int, color2: Int): Int {
    val alpha1 = Color.alpha(color1)
    val alpha2 = Color.alpha(color2)
    val totalAlpha = alpha1 + alpha2
    val finalAlpha = if (255 > totalAlpha) totalAlpha else 255

    val r1 = Color.red(color1)
    val g1 = Color.green(color1)
    val b1 = Color.blue(color1)
    val r2 = Color.red(color2)
    val g2 = Color.green(color2)
    val b2 = Color.blue(color2)

    // 先用 alpha 加权每个通道，再除以总 alpha
    val cR = (r1 * alpha1 + r2 * alpha2) / totalAlpha
    val cG = (g1 * alpha1 + g2 * alpha2) / totalAlpha
    val cB = (b1 * alpha1 + b2 * alpha2) / totalAlpha

    // 重新拼回 #AARRGGBB 颜色
    return Color.argb(finalAlpha, cR, cG, cB)
}

fun JsonReader.createFillContent(lottieDrawable: k): AnimatableValue {
    return AnimatableValue(KeyframesParser.parse(this, lottieDrawable, 1.0f, ValueParsers.FILL_PARSER, false), 0)
}

fun JsonStreamReader.createOpacityContent(
    lottieDrawable: k,
    isLayerAnimation: Boolean
): AnimatableNumberValue {
    val floatKeyframes = KeyframesParser.parse(
        this,
        lottieDrawable,
        if (isLayerAnimation) DisplayUtils.dpScale() else 1f,
        ValueParsers.OPACITY_PARSER,
        false
    )
    return AnimatableNumberValue(floatKeyframes, 6)
}

fun JsonReader.mergeShapePaths(
    lottieDrawable: k,
    mergePathsMode: Int
): AnimatableValue {
    val mergeMode = IndexedValueParser(4)
    mergeMode.pointCount = mergePathsMode

    val list = KeyframesParser.parse(
        this,
        lottieDrawable,
        1f,
        mergeMode,
        false
    )

    // The parsed list is replaced entry by entry, so it must be mutable.
    for (i in 0 until list.size) {
        val keyframe = list[i] as Keyframe<*>
        val start = keyframe.startValue as GradientColor?
        val end = keyframe.endValue as GradientColor?
        if (start == null || end == null) continue

        // Keyframes whose ends already have the same number of stops are left as they are, and so
        // are those with a missing end.
        if (start.positions.size != end.positions.size) {
            // Merge the positions of both ends so that they share the same stops.
            val allPoints = FloatArray(start.positions.size + end.positions.size)
            System.arraycopy(start.positions, 0, allPoints, 0, start.positions.size)
            System.arraycopy(end.positions, 0, allPoints, start.positions.size, end.positions.size)
            Arrays.sort(allPoints)

            // Sorted duplicates are compacted in place. For start stops [0, 0.5, 1] and end stops
            // [0, 1], the merged array [0, 0, 0.5, 1, 1] becomes [0, 0.5, 1].
            var uniquePoints = 0
            // NaN never equals a float, so the first point is always kept.
            var last = Float.NaN
            for (j in allPoints.indices) {
                val point = allPoints[j]
                if (point == last) {
                    continue
                }
                allPoints[uniquePoints++] = point
                last = allPoints[j]
            }
            val duplicatePoints = Arrays.copyOfRange(allPoints, 0, uniquePoints)
            val newStart = start.copyWithPositions(duplicatePoints)
            val newEnd = end.copyWithPositions(duplicatePoints)
            list[i] = Keyframe(newStart, newEnd)
        }
    }

    return AnimatableValue(list, 1)
}

fun JsonStreamReader.createGradientContent(lottieDrawable: k): AnimatableValue {
    return AnimatableValue(KeyframesParser.parse(this, lottieDrawable, 1f, ValueParsers.GRADIENT_PARSER, false), 2)
}

fun JsonReader.createGradientStrokeContent(lottieDrawable: k): AnimatableValue {
    val floatKeyframes = KeyframesParser.parse(
        this,
        lottieDrawable,
        DisplayUtils.dpScale(),
        ValueParsers.GRADIENT_STROKE_PARSER,
        true
    )
    return AnimatableValue(floatKeyframes, 3)
}

/**
 * use closes the handle once the whole source is read, and also when reading throws. The entire
 * stream is held in memory.
 */
suspend fun StreamHandle.collectSuspending(): Buffer = use {
    val buffer = Buffer()
    source.readInto(buffer)
    buffer
}

fun trackOnboardingFinished(deviceName: String, startTime: DateTime) {
    // minutesBetween truncates to whole minutes, so durations under a minute report 0 hours and 90
    // minutes report 1.5.
    val minutes = Minutes.minutesBetween(startTime, DateTime.now()).minutes
    val hours = minutes.toDouble() / 60

    c_2.logAnalyticsEvent(
        AnalyticsEvent(
            0L,
            12,
            "NorveFenFinished",
            listOf(
                AnalyticsParam("DeviceProductNumber", deviceName),
                AnalyticsParam("norveFenDuration", hours),
            )
        ),
        Destination.Firebase
    )
}

fun trackOnboardingAction(action: Action, eventName: String) {
    val actionName = when (action) {
        Action.TookAction -> "TookAction"
        Action.DayLater -> "DayLater"
        Action.WeekLater -> "WeekLater"
        Action.Rejected -> "Rejected"
    }
    c_2.logAnalyticsEvent(
        AnalyticsEvent(
            0L,
            12,
            eventName,
            listOf(AnalyticsParam("NorveFenAlertAction", actionName)),
        ),
        Destination.Firebase
    )
}

fun Long.saturatingMultiply(other: Long): Long {
    // see checkedMultiply for explanation
    val leadingZeros = this.countLeadingZeroBits() +
        this.inv().countLeadingZeroBits() +
        other.countLeadingZeroBits() +
        other.inv().countLeadingZeroBits()
    if (leadingZeros > Long.SIZE_BITS + 1) {
        return this * other
    }

    // When the signs differ, the xor's sign bit shifted down is 1 and MAX_VALUE + 1 wraps to
    // MIN_VALUE; otherwise the limit stays MAX_VALUE. So MAX_VALUE.saturatingMultiply(2) is
    // MAX_VALUE and (-MAX_VALUE).saturatingMultiply(2) is MIN_VALUE.
    val limit = Long.MAX_VALUE + ((this xor other) ushr (Long.SIZE_BITS - 1))
    // Fewer than 64 leading sign bits always overflows. A negative value times MIN_VALUE is
    // flagged here because -1 * MIN_VALUE wraps to MIN_VALUE and MIN_VALUE / -1 wraps back to
    // MIN_VALUE, so the division test below would miss it.
    var overflow = (leadingZeros < Long.SIZE_BITS) or (other == Long.MIN_VALUE && this < 0)
    // With 64 or 65 leading sign bits the product may or may not fit, and dividing back detects
    // the wrap. The this != 0 test keeps the division from throwing.
    overflow = overflow or (this != 0L && this * other / this != other)
    return if (overflow) limit else this * other
}

fun bindClickListener(
    shopOgm: SettingActionHandler,
    fragment: SettingsDeviceFragment,
    settingsViewModel: SettingsViewModel,
    metadata: Map<String, Any>?,
    item: SettingItemView
) {
    item.setOnClickListener {
        // delegate is read on each click, not at bind time, so a delegate replaced later is the
        // one that handles the click.
        shopOgm.delegate.onClick(
            fragment,
            settingsViewModel,
            metadata,
            item
        )
    }
}

fun showPermissionDialog(context: Context) {
    DialogBuilders.createBuilder(context)
        .setTitle(2131952530)
        .setMessage(2131952510)
        .setCancelable(true)
        .setNegativeButton(2131953454) { _: DialogInterface?, which: Int -> }
        .setPositiveButton(2131955055) { _: DialogInterface?, which: Int ->
            val intent = Intent()
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            // The package: URI opens the overlay permission screen for this app rather than the
            // list of all apps.
            intent.setData(Uri.parse("package:" + context.packageName))
            context.startActivity(intent)
        }.show()
}

/**
 * Returns the names that at least one agent marks SILENT and no agent marks with any other mode.
 */
fun collectSilentOnlyNames(vararg agents: Agent): HashSet<String> {
    val result = HashSet<String>()
    for (agent in agents) {
        val names = agent.modes().filterValues {
            it == AgentMode.SILENT
        }.keys.toList()
        result.addAll(names)
    }
    // Removal runs as a second pass over all agents. Folding it into the first loop would let a
    // later agent re-add a name that an earlier agent had already marked non-silent.
    for (agent in agents) {
        val names = agent.modes().filterValues {
            it != AgentMode.SILENT
        }.keys.toList()
        result.removeAll(names.toSet())
    }
    return result
}

fun NameMatcher.simplifyMatcher(): NameMatcher {
    val extractor = NameCollector()

    // Grab the set of prefixes and namespaces in the matcher.
    accept(extractor)
    val namespaces = extractor.names
    val prefixes: MutableSet<String> = HashSet<String>()

    // Remove unnecessary matches: ones that are equivalent to either partial wildcards or full
    // wildcards.
    var it = namespaces.iterator()
    while (it.hasNext()) {
        val namespace = it.next()
        if (namespace.name !== "\u0000") {
            if (matches(namespace.prefix, namespace.name) == matches(namespace.prefix, "\u0000")) {
                // Remove unnecessary matches of the form {foo}.
                it.remove()
                continue
            }
        } else if (namespace.prefix !== "\u0000" &&
            (matches(namespace.prefix, namespace.name) == matches("\u0000", "\u0000"))
        ) {
            // Remove unnecessary matches of the form {foo:*} given that {*:*} is set.
            it.remove()
            continue
        }
        if (namespace.prefix !== "\u0000") {
            prefixes.add(namespace.prefix)
        }
    }

    // Drop the {*:*} entry when the matcher does not match everything.
    if (!matches("\u0000", "\u0000")) {
        namespaces.remove(QualifiedName("\u0000", "\u0000"))
    }

    // Build and format nodes for each prefix we have a full matcher for.
    var node: NameMatcher? = null
    for (prefix in prefixes) {
        // Concat all specific elements covered by this matcher.
        var wholePrefix: NameMatcher? = null
        for (namespace in namespaces) {
            if (namespace.prefix == prefix) {
                if (namespace.name === "\u0000") continue
                wholePrefix =
                    if (wholePrefix == null) {
                        ExactNameMatcher(namespace.prefix, namespace.name)
                    } else {
                        CombinedMatcher(wholePrefix, ExactNameMatcher(namespace.prefix, namespace.name), 0)
                    }
            }
        }

        // If that prefix is covered by {prefix:*}, include it into the list of prefixes.
        val prefixMatcher = QualifiedName(prefix, "\u0000")
        if (namespaces.contains(prefixMatcher)) {
            wholePrefix =
                if (wholePrefix == null) {
                    PrefixMatcher(prefix)
                } else {
                    CombinedMatcher(PrefixMatcher(prefix), wholePrefix, 1)
                }
        }

        if (wholePrefix != null) {
            // Add partial wildcard node for the prefix.
            node = if (node == null) wholePrefix else CombinedMatcher(node, wholePrefix, 0)
        }
    }

    if (matches("\u0000", "\u0000")) {
        // Matched with {*:*}. Check if we shouldn't negate it.
        if (node == null) {
            node = NameMatcher.ALL // <{*:*}>
        } else {
            node = NotMatcher(node) // <!{*:*}>
        }
    }

    if (node == null) {
        // Not a single match?? Return <!{*:*}> to match nothing.
        node = NameMatcher.NONE
    }

    return node
}

fun SettingsDeviceActivity.startSettingsActivity(
    targetCompositionId: Int,
    parentCompositionId: Int,
    shouldResumePreInstalledWidget: Boolean
) {
    val intent = Intent(this, SettingsDeviceActivity::class.java)
    intent.putExtra("RealTimeSettingInitializer_Composition_Id", targetCompositionId)
    intent.putExtra("PARENT_COMPOSITION_ID_KEY", parentCompositionId)
    intent.putExtra(
        "IS_COMPOSITION_BAKED_TO_APP",
        shouldResumePreInstalledWidget
    )
    // The result comes back to onActivityResult with request code 100.
    startActivityForResult(intent, 100)
}

/**
 * Strips the prefix plus its dot, so "a.b.c" minus "a.b" is "c". A name equal to the prefix
 * becomes ROOT, a root prefix changes nothing, and a name outside the prefix comes back as it is.
 */
fun FqName.removeFqNamePrefix(prefix: FqName): FqName {
    if (this != prefix && !prefix.unsafe.isRoot()) {
        val name = this.unsafe.fqName
        val prefixName = prefix.unsafe.fqName
        // The dot check rejects names that only share leading characters: "a.bc" is not under
        // "a.b".
        if (!name.startsWith(prefixName) || name[prefixName.length] != '.') {
            return this
        }
    }
    return if (prefix.unsafe.isRoot()) {
        this
    } else if (this == prefix) {
        FqName.ROOT
    } else {
        FqName(this.unsafe.fqName.substring(prefix.unsafe.fqName.length + 1))
    }
}

fun TypeKey.mapKotlinClass(): MappedClass {
    val javaClass =
        MappedClasses.BY_KEY.get(this)

    // The fixed table wins, and TypeResolver is consulted only for keys it lacks.
    if (javaClass != null) {
        return javaClass
    }

    return TypeResolver.resolve(this)
}

fun createSealedSerializer(
    kClass: ClassReference<Any>,
    elementSerializer: Serializer<*>
): ArraySerializer {
    return ArraySerializer(kClass, elementSerializer)
}

fun transformAsync(
    inputFuture: ListenableFuture,
    asyncFunction: AsyncFunction,
    executor: Executor?
): AsyncTransformFuture {
    val output = AsyncTransformFuture(
        inputFuture,
        asyncFunction
    )
    inputFuture.addListener(output, Helpers.rejectionPropagatingExecutor(executor, output))
    return output
}

/**
 * The sRGB transfer function: a linear segment up to 0.04045 and a 2.4 power curve above it. Input
 * is expected in 0..1, and 0.5 maps to about 0.214.
 */
fun srgbToLinear(c: Float): Float {
    return if (c <= 0.04045f) c / 12.92f else ((c + 0.055f) / 1.055f).toDouble().pow(2.4f.toDouble()).toFloat()
}

fun catchingAsync(
    inputFuture: ListenableFuture,
    function: FutureFunction,
    executor: Executor?
): TransformFuture {
    // A null executor fails here with NullPointerException, before any listener is registered on
    // the input.
    Objects.requireNonNull(executor)
    val output = TransformFuture(
        inputFuture,
        function
    )
    inputFuture.addListener(output, Helpers.rejectionPropagatingExecutor(executor, output))
    return output
}

fun Serializer<*>.createListSerializer(): CollectionSerializer<Any> {
    return CollectionSerializer(this, 0)
}

fun BaseFuture.withTimeout(
    timeout: Long,
    unit: TimeUnit?,
    scheduledExecutor: ScheduledExecutorService
): ListenableFuture {
    // Create a future, schedule a timeout on that future, and return that future.
    if (isDone()) {
        // An input that is already done needs no timeout.
        return this
    }
    val output = TimeoutFuture()
    output.delegate = (this)

    // Schedule a timeout.
    val timeoutFuture = TimeoutTask()
    // Payload, delegate and timer are all set before the listener is added. With a direct executor
    // the task may run at once if the input has completed since the isDone check.
    timeoutFuture.payload = output
    output.timer = (scheduledExecutor.schedule(timeoutFuture, timeout, unit))

    // The same task also runs once the input completes.
    addListener(timeoutFuture, DirectExecutor.INSTANCE)
    return output
}

fun Serializer<*>.createMapSerializer(
    valueSerializer: Serializer<*>
): KeyValueSerializer {
    return KeyValueSerializer(this, valueSerializer, 1)
}

/**
 * Inverse of srgbToLinear. The 0.0031308 threshold is 0.04045 / 12.92, where the two segments
 * meet, and 0.214 maps back to about 0.5.
 */
fun linearToSrgb(c: Float): Float {
    return if (c <= 0.0031308f) c * 12.92f else (1.055f * c.toDouble()
        .pow((1f / 2.4f).toDouble()) - 0.055f).toFloat()
}

fun ListenableFuture.addCallbackOn(
    callback: FutureCallback,
    executor: Executor?
) {
    addListener(CallbackListener(0, this, callback), executor)
}

fun createSelectSheet(context: Context, items: List<Parcelable>, metadata: Bundle?): SimpleListSelectSheetFragment {
    val title = context.getString(R.string.device_settings_select_default)

    val builder = SimpleListSelectSheetFragment()
    val newArgs = Bundle()
    newArgs.putString("mTitleKey", title)
    // The bundle takes an ArrayList, so the list is copied into one.
    newArgs.putParcelableArrayList("mItemsKey", ArrayList(items))
    newArgs.putSerializable("mConsentType", null)
    newArgs.putBoolean("mGdprDeleteBlockedKey", true)
    if (metadata != null) {
        newArgs.putBundle("mArgsKey", metadata)
    }
    builder.arguments = newArgs
    return builder
}

@Composable
fun backArrowIcon(): ImageVector {
    // The back arrow points toward the start edge: left in LTR, right in RTL.
    return when (LocalLayoutDirection.current) {
        LayoutDirection.Ltr -> arrowLeft
        // The right arrow is built once and cached.
        LayoutDirection.Rtl -> cachedArrowRight ?: ImageVector.Builder(
            name = "ArrowRight",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(ComposeColor(0xFF000000)),
                fillAlpha = 1f,
                stroke = null,
                strokeAlpha = 1f,
                strokeLineWidth = 0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 4f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(12f, 21f)
                lineTo(21f, 12.0001f)
                lineTo(12f, 3f)
                lineTo(10.5858f, 4.4142f)
                lineTo(17.1715f, 11f)
                lineTo(3f, 11f)
                lineTo(3f, 13f)
                lineTo(17.1716f, 13f)
                lineTo(10.5858f, 19.5858f)
                lineTo(12f, 21f)
                close()
            }
        }.build().also { cachedArrowRight = it }
    }
}

fun BaseFuture.catchingWithType(
    exceptionType: Class<Throwable>,
    fallback: FutureFunction,
    executor: Executor?
): CatchingFuture {
    val output = CatchingFuture(
        this,
        exceptionType,
        fallback
    )
    addListener(output, Helpers.rejectionPropagatingExecutor(executor, output))
    return output
}

fun Long.checkedAdd(other: Long): Long {
    val result = this + other
    // Overflow needs both operands to share a sign and the result to have the other sign. The
    // check passes if the operands' signs differ or the result keeps the sign of this. MAX_VALUE +
    // 1 gives MIN_VALUE and fails.
    Helpers.checkNoOverflow(
        ((this xor other) < 0L) or ((this xor result) >= 0L),
        "checkedAdd",
        this,
        other
    )
    return result
}

fun Long.checkedMultiply(other: Long): Long {
    // The sum of the leading sign bits of both operands decides the overflow risk:
    // more than 65 means the product always fits, fewer than 64 means it never does.
    val leadingZeros =
        this.countLeadingZeroBits() +
            this.inv().countLeadingZeroBits() +
            other.countLeadingZeroBits() +
            other.inv().countLeadingZeroBits()
    if (leadingZeros > Long.SIZE_BITS + 1) {
        return this * other
    }
    Helpers.checkNoOverflow(leadingZeros >= Long.SIZE_BITS, "checkedMultiply", this, other)

    // a negative value times MIN_VALUE overflows
    Helpers.checkNoOverflow((this >= 0L) or (other != Long.MIN_VALUE), "checkedMultiply", this, other)
    val result = this * other
    // The division round trip catches the remaining overflows, and the zero test comes first so it
    // never divides by zero. The MIN_VALUE check above must stay before this one, since -1 *
    // MIN_VALUE passes the round trip.
    Helpers.checkNoOverflow(this == 0L || result / this == other, "checkedMultiply", this, other)
    return result
}

fun Long.checkedSubtract(other: Long): Long {
    val result = this - other
    // Subtraction can only overflow when the operands' signs differ, and then the result must keep
    // the sign of this. MIN_VALUE - 1 gives MAX_VALUE and fails.
    Helpers.checkNoOverflow(
        ((this xor other) >= 0L) or ((this xor result) >= 0L),
        "checkedSubtract",
        this,
        other
    )
    return result
}

/**
 * Drops EMPTY scopes and flattens ChainedScope inputs by one level. If no scopes are left the
 * result is EMPTY, and if one is left it is that scope itself, so debugName is used only when a
 * new chain is built.
 */
fun Iterable<Scope>.createCompositeTracker(debugName: String): Scope {
    val tracker = CompactList<Scope>()
    for (tracking in this) {
        if (tracking === Scopes.EMPTY) {
            continue
        }
        if (tracking is ChainedScope) {
            tracker.addAll(tracking.scopes)
        } else {
            tracker.add(tracking)
        }
    }
    return when (tracker.size) {
        0 -> Scopes.EMPTY
        1 -> tracker[0]
        else -> {
            val trackers = tracker.toTypedArray()
            ChainedScope(debugName, *trackers)
        }
    }
}

fun createCircleBitmap(bgColor: Int?, size: Int, strokeColor: Int?, strokeWidth: Int): Bitmap {
    // 创建一个空的 ARGB_8888 位图
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val radius = size / 2f
    val paint = Paint()

    // 1. 填充圆形背景
    if (bgColor != null) {
        paint.color = bgColor
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.alpha = 255
        canvas.drawCircle(radius, radius, radius, paint)
    }
    // 2. 绘制圆环边框
    paint.color = strokeColor!!
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth.toFloat()
    // The stroke is centered on the circle's path, so shrinking the radius by half the width keeps
    // it inside the bitmap. Size 100 with width 10 draws at radius 45, covering 40 to 50.
    canvas.drawCircle(radius, radius, radius - strokeWidth / 2f, paint)
    return bitmap
}

fun divide(dividend: Long, divisor: Long, mode: RoundingMode): Long {
    // A zero divisor throws ArithmeticException here. Long division truncates toward zero, and the
    // remainder carries the sign of the dividend.
    val quotient = dividend / divisor
    val remainder = dividend - divisor * quotient
    if (remainder == 0L) {
        return quotient
    }

    // +1 when the exact result is positive, -1 when it is negative
    val signum = ((dividend xor divisor) shr 63).toInt() or 1
    val increment = when (mode) {
        RoundingMode.UNNECESSARY -> {
            // The remainder is nonzero by this point, so the check is always passed false.
            Helpers.checkRoundingUnnecessary(remainder == 0L)
            false
        }
        RoundingMode.DOWN -> false
        // For divide(-7, 2, FLOOR): quotient -3, remainder -1, signum -1, so the result moves down
        // to -4.
        RoundingMode.FLOOR -> signum < 0
        RoundingMode.UP -> true
        RoundingMode.CEILING -> signum > 0
        RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
            val absRemainder = abs(remainder)
            // Compares the remainder with half the divisor without halving it, so odd divisors
            // lose no precision. The result is negative below half, zero at exactly half and
            // positive above. For divide(7, 2, HALF_EVEN): quotient 3, remainder 1, comparison 1 -
            // 1 = 0, a tie with an odd quotient, so the result is 4.
            val cmpRemHalfDivisor = absRemainder - (abs(divisor) - absRemainder)
            if (cmpRemHalfDivisor == 0L) {
                mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
            } else {
                cmpRemHalfDivisor > 0L
            }
        }
        else -> throw AssertionError()
    }
    return if (increment) quotient + signum else quotient
}

fun createBorderedBitmap(bitmap: Bitmap, size: Int, borderColor: Int?, borderWidth: Int): Bitmap {
    val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(output)
    val radius = size / 2f
    val paint = Paint()

    paint.color = borderColor!!
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = borderWidth.toFloat()
    // The ring is drawn first and the source on top, so the source covers the ring where they
    // overlap. As in createCircleBitmap, the radius is inset by half the stroke width.
    canvas.drawCircle(radius, radius, radius - borderWidth / 2f, paint)
    // Center the source bitmap inside the ring.
    canvas.drawBitmap(
        bitmap,
        (canvas.width - bitmap.width) / 2f,
        (canvas.height - bitmap.height) / 2f,
        null
    )
    return output
}

fun equal(a: Any?, b: Any?): Boolean {
    // Checking identity first covers two nulls and the same instance. A null a with a non-null b
    // gives false.
    return a === b || (a != null && a.equals(b))
}

fun interpolateColor(fraction: Float, startValue: Int, endValue: Int): Int {
    // Equal colors and fractions outside (0, 1) return an endpoint unchanged. The ends never go
    // through the rounding below, and there is no extrapolation.
    if (startValue == endValue) {
        return startValue
    }
    if (fraction <= 0f) {
        return startValue
    }
    if (fraction >= 1f) {
        return endValue
    }

    // Interpolate the channels in linear color space.
    val startA = (startValue shr 24 and 0xff) / 255f
    val startR = srgbToLinear((startValue shr 16 and 0xff) / 255f)
    val startG = srgbToLinear((startValue shr 8 and 0xff) / 255f)
    val startB = srgbToLinear((startValue and 0xff) / 255f)
    val endR = srgbToLinear((endValue shr 16 and 0xff) / 255f)
    val endG = srgbToLinear((endValue shr 8 and 0xff) / 255f)
    val endB = srgbToLinear((endValue and 0xff) / 255f)

    // Alpha is interpolated directly, without the sRGB conversion used for the color channels.
    val a = MathHelpers.interpolate((endValue shr 24 and 0xff) / 255f, startA, fraction, startA)
    val r = MathHelpers.interpolate(endR, startR, fraction, startR)
    val g = MathHelpers.interpolate(endG, startG, fraction, startG)
    val b = MathHelpers.interpolate(endB, startB, fraction, startB)

    // Going through linear space makes midpoints lighter than a plain sRGB blend. Black to white
    // at 0.5 gives linear 0.5, which maps back to about 0.735, or 188 out of 255, instead of 128.
    val red = linearToSrgb(r) * 255f
    val green = linearToSrgb(g) * 255f
    val blue = linearToSrgb(b) * 255f

    return (Math.round(a * 255f) shl 24) or
        (Math.round(red) shl 16) or
        (Math.round(green) shl 8) or
        Math.round(blue)
}

fun createTextLayoutParams(view: ExpandableTextView): TextLayoutParams? {
    // A view that has not been laid out yet has no layout, and null is returned.
    val layout = view.layout ?: return null

    val params = TextLayoutParams()
    params.lineSpacingMultiplier = 1.0f
    params.includeFontPadding = true
    params.paint = layout.paint
    params.alignment = layout.alignment
    // Width of the text area only, without the compound drawables and padding on either side.
    params.width = view.width - view.compoundPaddingLeft - view.compoundPaddingRight
    params.lineSpacingExtra = view.lineSpacingExtra
    params.lineSpacingMultiplier = view.lineSpacingMultiplier
    params.includeFontPadding = view.includeFontPadding
    params.breakStrategy = view.breakStrategy
    params.hyphenationFrequency = view.hyphenationFrequency
    params.justificationMode = view.justificationMode
    params.useFallbackLineSpacing = view.isFallbackLineSpacing
    // TextView.getTextDirectionHeuristic exists only from API 29.
    if (Build.VERSION.SDK_INT >= 29) {
        params.textDirectionHeuristic = view.textDirectionHeuristic
    }
    return params
}

fun gcd(a: Long, b: Long): Long {
    Helpers.checkNonNegative(a, "a")
    Helpers.checkNonNegative(b, "b")
    // gcd(0, b) is b, so gcd(0, 0) is 0.
    if (a == 0L) {
        return b
    }
    if (b == 0L) {
        return a
    }

    // Binary GCD: strip the common factors of two, then subtract until both values match.
    val aTwos = a.countTrailingZeroBits()
    var x = a shr aTwos
    val bTwos = b.countTrailingZeroBits()
    var y = b shr bTwos
    while (x != y) {
        val delta = x - y
        // Branch-free step: minDeltaOrZero is delta when delta is negative and 0 otherwise, so x
        // becomes |x - y| and y becomes min(x, y). For gcd(12, 18): x = 3, y = 9. One step gives y
        // = 3 and x = 6, which stripping twos turns into 3. The result is 3 shl 1 = 6.
        val minDeltaOrZero = delta and (delta shr 63)
        x = delta - minDeltaOrZero - minDeltaOrZero
        y += minDeltaOrZero
        // The difference of two odd numbers is even. Stripping its trailing zeros keeps x odd,
        // which the loop relies on.
        x = x shr x.countTrailingZeroBits()
    }
    return x shl min(aTwos, bTwos)
}

fun onboardingActionEventName(feature: OnboardingFeature): String {
    val suffix = when (feature) {
        OnboardingFeature.InitialSetup -> "Initialsetup"
        OnboardingFeature.DiveGear -> "Addgear"
        OnboardingFeature.InstallGCM -> "Installgcm"
        OnboardingFeature.InstallCIQ -> "Installciq"
        OnboardingFeature.Wifi -> "Wifi"
    }
    // InstallGCM gives "NorveFenActionInstallgcm". The suffix casing is part of the event
    // name.
    return "NorveFenAction$suffix"
}

fun getDone(future: Future<*>): Any? {
    // Checking isDone first means getUninterruptibly never blocks here. An unfinished future is a
    // caller error.
    if (!future.isDone) {
        throw IllegalStateException(CommonUtils.lenientFormat("Future was expected to be done: %s", future))
    }
    return CommonUtils.getUninterruptibly(future)
}

fun createReviewHelpIntent(context: Context, isForPhotos: Boolean): Intent {
    val intent = Intent(context, ReportedReviewHelpActivity::class.java)
    intent.putExtra("IsForPhotos", isForPhotos)
    return intent
}

fun Serializer<*>.asNullable(): Serializer<*> {
    // Only serializers that are not already nullable are wrapped, so calling this twice does not
    // nest wrappers.
    return if (!descriptor.isNullable)
        NullableSerializer(this)
    else
        this
}

fun sizeMismatchException(
    totalDownloadedBytes: Long,
    metadata: DownloadMetadata,
    url: String
): UrlSourceException {
    return UrlSourceException(
        IllegalStateException(
            "mismatch between expected size " + metadata.expectedSize + " and downloaded size " + totalDownloadedBytes
        ), "Failed SW doDownload mismatch between expected size", url, 4
    )
}

fun Context?.hasPermissions(
    vararg androidPermissions: AndroidPermission
): Boolean {
    // A null context counts as not granted, and an empty argument list returns true.
    if (this == null) {
        return false
    }
    for (androidPermission in androidPermissions) {
        if (this.let {
                ContextCompat.checkSelfPermission(
                    it,
                    Manifest.permission.CAMERA
                )
            } != PackageManager.PERMISSION_GRANTED
        )
            return false
    }
    return true
}
