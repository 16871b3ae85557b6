@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package utils

import Rf.G_2
import Tg.p_2
import Yg.m
import Yg.s_2
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Density
import auth.TemporaryKeyCallback
import graphics.Color2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import com.garmin.android.apps.dive.network.gcs.dto.activity.PelsaLinSummary
import com.garmin.android.apps.dive.ui.common.compose.components.DiveSearchBarContent
import com.garmin.android.apps.dive.ui.common.compose.data.CompDateTime
import com.garmin.device.realtime.DataType
import com.garmin.device.realtime.RealTimeDataManager
import com.garmin.gfdi.core.ProtocolTimeoutException
import config.isFlagSet
import app.util2.DateUtil
import pelsalin.PelsaLin
import e0.r_2
import gfdi.CommandStruct
import nfc.OperationResult
import gfdi.ResponseMessage
import helpers.Helpers
import java.math.BigDecimal
import java.text.ParseException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.min
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.plus
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import legal.LegalGatewayLauncher
import logging.DiveUtils
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import app.dive.permissions.PermissionHost
import app.util4.Y_2
import app.dive.util3.SsoUtil

/**
 * Members of AppUtils that R8 merged into it from other classes of the app and its libraries
 * (Lottie loading, number-range building, parsing, channel and coroutine helpers, reflection
 * lookups). No file calls them through AppUtils. They wait here, out of AppUtils, until the
 * classes they came from are written.
 */
internal object AppUtilsMergedHelpers {
    fun buildNumberRange(
        optionMin: Int?,
        optionMax: Int?,
        listMin: Int?,
        setter: Wg.q_2,
        templateId: String,
        allowZero: Boolean
    ): m {
        // With allowZero both bounds move up by one, and buildNumberSegment subtracts the same
        // offset, so s_2 still gets the caller's bounds. With optionMin null and allowZero true,
        // the minimum becomes 2 and s_2 receives 1.
        val absoluteGlobalMin = (optionMin ?: 1) + (if (allowZero) 1 else 0)
        val absoluteGlobalMax = optionMax?.let { it + (if (allowZero) 1 else 0) } ?: Int.MAX_VALUE
        val renderUntil = listMin ?: 0
        // Single-value segments go only up to the smaller of the maximum and listMin. A null
        // listMin gives 0, so the whole range becomes one segment.
        val integerRangeTo = min(absoluteGlobalMax, renderUntil)

        if (absoluteGlobalMin >= integerRangeTo) {
            return buildNumberSegment(allowZero, setter, templateId, absoluteGlobalMin, absoluteGlobalMax)
        } else {
            var literals: m = buildNumberSegment(allowZero, setter, templateId, absoluteGlobalMin, absoluteGlobalMin)
            // Example: with min 1, max 10 and listMin 3, segments are built for 1, 2 and 3. Each
            // later one is combined with the earlier result behind a one-space literal.
            for (i in absoluteGlobalMin + 1..integerRangeTo) {
                val digit = buildNumberSegment(allowZero, setter, templateId, i, i)
                val dash = Yg.o_2(" ")
                val dashDigit = Helpers.concat(listOf(m(listOf(dash), emptyList()), literals))
                literals = m(emptyList(), listOf(digit, dashDigit))
            }
            // When listMin exceeds the maximum, one space is added per missing value. Max 2 with
            // listMin 5 gives three spaces.
            if (renderUntil > absoluteGlobalMax) {
                val dash = Yg.o_2(" ".repeat(renderUntil - absoluteGlobalMax))
                literals = Helpers.concat(listOf(m(listOf(dash), emptyList()), literals))
            } else if (renderUntil != absoluteGlobalMax) {
                literals = m(emptyList(), listOf(buildNumberSegment(allowZero, setter, templateId, renderUntil + 1, absoluteGlobalMax), literals))
            }
            return literals
        }
    }
    fun buildNumberSegment(
        allowZero: Boolean,
        setter: Wg.q_2,
        exampleId: String,
        a: Int,
        b: Int
    ): m {
        val rangeOffset = if (allowZero) 1 else 0
        // The upper bound handed to s_2 must be at least 1. A smaller b throws
        // IllegalStateException.
        check(b >= rangeOffset + 1)

        return m(buildList {
            if (allowZero) {
                add(Yg.o_2("-"))
            }
            add(Yg.g(listOf(s_2(a - rangeOffset, b - rangeOffset, setter, exampleId, allowZero))))
        }, emptyList())
    }
    /**
     * Parses a base-10 int made of ASCII digits with an optional leading minus sign,
     * or returns null if it is malformed or out of range.
     */
    fun parseIntOrNull(value: String): Int? {
        if (value.isEmpty()) return null
        val negative = value[0] == '-'
        var index = if (negative) 1 else 0
        if (index == value.length) return null
        var ch = value[index++]
        // Characters at or above U+0080 skip the Rc.d.a lookup and count as -1, and any looked-up
        // value outside 0..9 rejects the whole string.
        var digit = if (ch < '\u0080') Rc.d.a[ch.code].toInt() else -1
        if (digit < 0 || digit >= 10) return null
        // Accumulates negatively so that Long.MIN_VALUE can be represented
        var accum = -digit.toLong()
        // Once accum is below this cap (-922337203685477580), one more multiply by 10 would pass
        // Long.MIN_VALUE, so the loop rejects the input before multiplying.
        val cap = Long.MIN_VALUE / 10
        while (index < value.length) {
            ch = value[index++]
            digit = if (ch < '\u0080') Rc.d.a[ch.code].toInt() else -1
            if (digit < 0 || digit >= 10 || accum < cap) return null
            accum *= 10
            // Comparing against digit + Long.MIN_VALUE checks the coming subtraction without
            // letting it overflow.
            if (accum < digit + Long.MIN_VALUE) return null
            accum -= digit
        }
        val longValue = if (negative) {
            accum
        } else {
            // A positive input that reached Long.MIN_VALUE, such as "9223372036854775808", has no
            // positive Long and is rejected.
            if (accum == Long.MIN_VALUE) return null
            -accum
        }
        // The round-trip keeps only Int values, so "-2147483648" returns Int.MIN_VALUE while
        // "2147483648" returns null.
        return if (longValue == longValue.toInt().toLong()) longValue.toInt() else null
    }
    suspend fun awaitLottieFont(
        context: Context,
        spec: r_2,
        imageAssetsFolder: String?,
        fontAssetsFolder: String?,
        fontFileExtension: String?,
        cacheKey: String?
    ): LottieComposition {
        val task = AppUtils.fetchLottieComposition(context, spec, cacheKey)
        val composition = suspendCancellableCoroutine<LottieComposition> { cont ->
            task.b(e0.u_2(cont, 0))
            task.a(e0.u_2(cont, 1))
        }

        // Each IO step runs only when its collection on the composition is non-empty.
        if (!composition.d.isEmpty()) {
            withContext(Dispatchers.IO, e0.w_2(composition, context, imageAssetsFolder, null))
        }
        if (!composition.f.isEmpty()) {
            withContext(Dispatchers.IO, e0.v_2(composition, context, fontAssetsFolder, fontFileExtension, null))
        }
        return composition
    }
    fun asIntList(vararg backingArray: Int): List<Int> =
        if (backingArray.isEmpty()) {
            Collections.emptyList()
        } else {
            Rc.c_2(backingArray, 0, backingArray.size)
        }
    fun collectLeaves(out: Ue.c_2<Any?>, mask: Wg.k) {
        when (mask) {
            is Wg.c_2 -> out.add(mask.a)
            is Wg.f_2 -> for (child in mask.a) collectLeaves(out, child)
            is Wg.h -> { /* contributes nothing */ }
            is Wg.r_2 -> collectLeaves(out, mask.a)
            is Wg.b -> {
                collectLeaves(out, mask.a)
                for (tag in mask.b) collectLeaves(out, tag)
            }
            is Wg.o_2 -> collectLeaves(out, mask.b)
        }
    }
    @Suppress("UNCHECKED_CAST")
    fun toJsonElement(value: Any): q0.i {
        return when (value) {
            is Map<*, *> -> q0.e(value as Map<String, Any>)
            is List<*> -> q0.d(value as List<Any>)
            is Boolean -> q0.c_2(value)
            is BigDecimal -> q0.g(value)
            is Number -> q0.g(value)
            else -> q0.h(value.toString())
        }
    }
    fun fetchCollection(scope: gg.p_2, kindFilter: gg.f_2 = gg.f_2.m): Collection<*> {
        return scope.f(kindFilter, gg.k.g)
    }
    fun findPropertySignature(
        proto: G_2,
        nameResolver: Tf.f_2,
        typeTable: C3.N_2,
        field: Boolean = false,
        synthetic: Boolean = false,
        useTypeTable: Boolean = true
    ): Pf.o_2? {
        val propertySignature = Sc.y_2.r(proto, Uf.k.d) as Uf.e? ?: return null
        // A field lookup takes precedence over the synthetic-method path.
        if (field) {
            val fieldSignature = Vf.h.b(proto, nameResolver, typeTable, useTypeTable) ?: return null
            return qh.b.t(fieldSignature)
        }
        // The synthetic method's name and descriptor are joined only when bit 2 of g_2 is set.
        return if (synthetic && propertySignature.g_2 and 2 == 2) {
            val syntheticMethod = propertySignature.i
            val name = nameResolver.getString(syntheticMethod.h)
            val desc = nameResolver.getString(syntheticMethod.i)
            Pf.o_2(name.plus(desc))
        } else {
            null
        }

    }
    fun getValueParameters(function: pf.g): ArrayList<Any?> =
        function.parameters.filterTo(ArrayList<Any?>()) { p -> (p as Y_2).h == pf.n_2.VALUE }
}
