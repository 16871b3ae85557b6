@file:JvmName("CommonFunctions")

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
import android.os.Build
import com.airbnb.lottie.k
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
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min
import kotlinx.datetime.internal.format.parser.ParseException
import parsing.KeyframesParser
import parsing.ValueParsers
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
import visitors.NameCollector
import app.xmlname.QualifiedName
import kotlin.reflect.jvm.internal.impl.name.FqName
import classes.ClassReference
import app.serialization.Serializer
import functions.AsyncFunction
import timeouts.TimeoutTask
import support.Helpers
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

/**
 * Top-level functions of CommonFunctions.kt (a file the minified build merged many statics into) that are copies of library
 * internals: future combinators, checked and saturating long math, an animation loader's shape and gradient parsers,
 * kotlin-reflect's name mapping, serializer factories and a date parser. No file of the app calls them, and the
 * libraries keep these internals private, so this file stays out of the build (tools/stay-out.txt).
 */
internal object CommonFunctionsLibraryCopies {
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

fun ListenableFuture.addCallbackOn(
    callback: FutureCallback,
    executor: Executor?
) {
    addListener(CallbackListener(0, this, callback), executor)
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

fun equal(a: Any?, b: Any?): Boolean {
    // Checking identity first covers two nulls and the same instance. A null a with a non-null b
    // gives false.
    return a === b || (a != null && a.equals(b))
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

fun Serializer<*>.asNullable(): Serializer<*> {
    // Only serializers that are not already nullable are wrapped, so calling this twice does not
    // nest wrappers.
    return if (!descriptor.isNullable)
        NullableSerializer(this)
    else
        this
}
}
