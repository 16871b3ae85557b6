package utils

import Tg.p_2
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import graphics.Color2
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieTask
import e0.r_2
import gfdi.CommandStruct
import nfc.OperationResult
import gfdi.ResponseMessage
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel
import org.joda.time.LocalDate

/**
 * Members of AppUtils that R8 merged into it from library code (Lottie composition loading,
 * an IntArray view copy, a date conversion, channel creation, a Guava future to Deferred bridge,
 * a palette lookup, a GFDI response check). Their types are minified library classes or classes
 * that are nowhere in the tree, and no file that compiles calls them (isSuccessResponse is
 * called only from app/handler/MultiRoleHandlerLibraryCopies.kt). They stay out of the build.
 */
internal object AppUtilsLibraryCopies {
    fun fetchLottieComposition(context: Context, spec: r_2, cacheKey: String?): LottieTask<LottieComposition> {
        // The sentinel is not used as a cache key; LottieCompositionFactory.l derives one from the
        // resource id and context.
        return if (cacheKey == "__LottieInternalDefaultCacheKey__") {
            val resId = spec.a
            LottieCompositionFactory.fromRawRes(context, resId, LottieCompositionFactory.l(resId, context))
        } else {
            LottieCompositionFactory.fromRawRes(context, spec.a, cacheKey)
        }
    }

    @Composable
    fun rememberLottieComposition(spec: r_2): e0.q_2 {
        val onRetry = e0.y_2(3, null)
        val context = LocalContext.current
        val state = remember(spec) { mutableStateOf(e0.q_2()) }

        // Starts the load task once per spec and cache key
        remember(spec, "__LottieInternalDefaultCacheKey__") {
            fetchLottieComposition(context, spec, "__LottieInternalDefaultCacheKey__")
        }

        LaunchedEffect(
            spec,
            "__LottieInternalDefaultCacheKey__",
            e0.z_2(onRetry, context, spec, null, "fonts/", ".ttf", "__LottieInternalDefaultCacheKey__", state, null)
        )
        return state.value
    }

    fun toIntArray(collection: Collection<Int>): IntArray {
        if (collection is Rc.c_2) {
            // Rc.c_2 values, such as those from asIntList, copy indices g until h of f directly.
            // Other collections are snapshotted and unboxed.
            return Arrays.copyOfRange(collection.f, collection.g, collection.h)
        }
        val snapshot: Array<Any?> = collection.toTypedArray<Any?>()
        return IntArray(snapshot.size) { (snapshot[it] as Number).toInt() }
    }

    fun p_2.toJodaLocalDate(): LocalDate {
        val date = f
        // ordinal is zero-based, while LocalDate takes a 1-based month as its second argument.
        return LocalDate(date.year, a().ordinal + 1, date.dayOfMonth)
    }

    fun <T> createChannel(
        capacity: Int = Channel.RENDEZVOUS,
        onBufferOverflow: Jg.a_2 = Jg.a_2.SUSPEND
    ): Jg.l<T> =
        when (capacity) {
            Channel.RENDEZVOUS ->
                if (onBufferOverflow == Jg.a_2.SUSPEND)
                    // With a policy other than SUSPEND, RENDEZVOUS and BUFFERED are both built as
                    // Jg.v_2 with capacity 1.
                    Jg.l(0, null)
                else
                    Jg.v_2(1, onBufferOverflow, null)
            Channel.BUFFERED ->
                if (onBufferOverflow == Jg.a_2.SUSPEND)
                    Jg.l(Jg.o_2.b_2, null)
                else
                    Jg.v_2(1, onBufferOverflow, null)
            // UNLIMITED ignores onBufferOverflow.
            Channel.UNLIMITED -> Jg.l(Channel.UNLIMITED, null)
            // CONFLATED is accepted only with SUSPEND and becomes capacity 1 with DROP_OLDEST. Any
            // other policy throws IllegalArgumentException.
            Channel.CONFLATED ->
                if (onBufferOverflow == Jg.a_2.SUSPEND)
                    Jg.v_2(1, Jg.a_2.DROP_OLDEST, null)
                else
                    throw IllegalArgumentException("CONFLATED capacity cannot be used with non-default onBufferOverflow")
            else ->
                if (onBufferOverflow == Jg.a_2.SUSPEND)
                    Jg.l(capacity, null)
                else
                    Jg.v_2(capacity, onBufferOverflow, null)
        }

    fun toDeferred(future: com.google.common.util.concurrent.ListenableFuture<*>): Deferred<Any?> {
        // When future is a Tc.a_2 and kf.b.T returns a failure, the deferred fails with it at once
        // and the future is never read.
        if (future is Tc.a_2) {
            val failure = kf.b.T(future)
            if (failure != null) {
                val deferred = CompletableDeferred<Any?>()
                deferred.completeExceptionally(failure)
                return deferred
            }
        }

        return if (future.isDone) {
            try {
                CompletableDeferred(getUninterruptibly(future))
            } catch (e: CancellationException) {
                val cancelled = CompletableDeferred<Any?>()
                cancelled.cancel(e)
                cancelled
            } catch (e: ExecutionException) {
                val failed = CompletableDeferred<Any?>()
                failed.completeExceptionally(e.cause!!)
                failed
            }
        } else {
            val deferred = CompletableDeferred<Any?>()
            future.addListener(Sc.E_2(0, future, L2.I_2(deferred, 26)), com.google.common.util.concurrent.MoreExecutors.directExecutor())
            deferred.invokeOnCompletion(Mg.c_2(future, 0))
            Mg.d(deferred)
        }
    }

    /**
     * Finds the non-transparent entry whose color is closest to [color] and returns its value.
     *
     * If no entry is closer, the first entry's value is returned.
     */
    fun findBestCandidateIndex(color: Color2, mapping: Array<Xf.g>, numBits: Int): Int {
        // The first entry is the starting candidate even when transparent. A later entry wins only
        // when strictly closer, so ties keep the earlier one. An empty mapping throws
        // ArrayIndexOutOfBoundsException.
        var bestIndex = 0
        var bestDistance = (mapping[0].d as Color2)
        for (i in mapping.indices) {
            val d = (mapping[i].d as Color2)
            if (!d.hasTransparency(numBits)) {
                val distance = d.distanceSquared(color)
                if (distance < bestDistance.distanceSquared(color)) {
                    bestDistance = d
                    bestIndex = i
                }
            }
        }
        // The winning entry's b value is returned, not its position in mapping.
        return mapping[bestIndex].b
    }

    fun isSuccessResponse(resp: ResponseMessage, cmdStruct: CommandStruct): Boolean {
        val payload = resp.payload
        return when {
            // Fewer than two bytes cannot hold both the echoed command id and the status.
            payload == null || payload.size < 2 -> OperationResult.FAILED
            (payload[0].toInt() and 0xff) != cmdStruct.messageId -> OperationResult.FAILED
            payload[1].toInt() == OperationResult.SUCCESS.code -> OperationResult.SUCCESS
            // BUSY is told apart from FAILED, but it still makes the method return false.
            payload[1].toInt() == OperationResult.BUSY.code -> OperationResult.BUSY
            else -> OperationResult.FAILED
        } == OperationResult.SUCCESS
    }
}
