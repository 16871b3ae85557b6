package app.background

import android.graphics.Bitmap
import app.barcode.BarcodeDetector
import app.bitmaps.BitmapUtils
import app.memorycache.BitmapCacheListener
import cache.bitmap.BitmapPool
import cache.bitmap.BitmapValue
import coil.memory.MemoryCache
import app.buffer.BufferConfig
import app.buffer.BufferFlushTask
import app.buffer.BufferState
import app.dive.util.DispatchRunnable
import app.interceptor.InterceptorCallback
import app.interceptor.OperationResult
import app.interceptor.OperationState
import app.logging.LogConfigurator
import app.proxy.AppUtils
import app.store.ValueProvider
import app.tasks.ApiResponse
import app.tasks.BodyConverter
import app.tasks.Call2
import app.tasks.CallAdapter
import app.tasks.Callback2
import app.tasks.CompletableAdapter
import app.tasks.HttpCall
import com.apollographql.apollo.exception.ApolloException
import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.MessageLite
import com.google.protobuf.Parser
import coroutines.CancellableContinuation
import java.lang.reflect.Type
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.Executor
import okhttp3.ResponseBody
import retrofit2.HttpException

/**
 * Members of ResponseDispatcher that are copies of library internals: Retrofit's CompletableFuture
 * call adapter (adapt, responseType, and kind 8 of onResponse and onFailure), Retrofit's
 * continuation-resuming call callback (the other kinds of onResponse and onFailure), Retrofit's
 * protobuf body converter (convert) and the Apollo 2 runtime's cache interceptor callback
 * (onApolloError, onFetch, onOperationResponse, onCompleted). No file of the app creates
 * ResponseDispatcher with a target of these types (BufferState, Parser, Type, CompletableAdapter or
 * CancellableContinuation) or hands it on as one of these interfaces, and the libraries keep these
 * internals private, so this file stays out of the build. They were moved out of
 * ResponseDispatcher.kt unchanged.
 * Also here: coil's empty strong memory cache (kind 3: onTrimMemory, put and get over a weak
 * bitmap pool), created only by app/imagecache/CacheFactory.kt, which stays out as coil's memory
 * cache set-up; and a constructor over a barcode detector (kind 15) that no file calls.
 */
internal class ResponseDispatcherLibraryCopies(@JvmField val kind: Int, @JvmField var target: Any?) : BodyConverter, CallAdapter, Callback2, InterceptorCallback, BitmapCacheListener {

    /**
     * Returns the future at once; it completes when the enqueued call finishes.
     */
    override fun adapt(call: Call2): Any {
        val httpCall = call as HttpCall
        val future = CompletableAdapter<Any?>(httpCall)
        httpCall.enqueue(DeviceSyncHandler(future, 7))
        return future
    }

    /**
     * The body is closed even when parsing fails; a parse error is rethrown unchecked.
     */
    override fun convert(o: Any): Any {
        val body = o as ResponseBody
        val parser = target as Parser<*>
        try {
            return parser.parseFrom(body.byteStream()) as MessageLite
        } catch (e: InvalidProtocolBufferException) {
            throw RuntimeException(e)
        } finally {
            body.close()
        }
    }

    /**
     * Queues a flush of the buffered operation before forwarding the error to the wrapped
     * callback.
     */
    override fun onApolloError(e: ApolloException) {
        val state = target as BufferState
        val config = state.config as BufferConfig
        val flushTask = BufferFlushTask(config, state.request as OperationState, 1)
        (config.executor as Executor).execute(flushTask)
        (state.callback as InterceptorCallback).onApolloError(e)
    }

    override fun onCompleted() {}

    /**
     * Kind 8 fails the future; every other kind resumes the continuation with a failure result.
     */
    override fun onFailure(call: Call2, t: Throwable) {
        when (kind) {
            8 -> {
                val future = target as CompletableAdapter<*>
                future.completeExceptionally(t)
            }
            else -> {
                val failure = AppUtils.failure(t)
                val continuation = target as CancellableContinuation<Any?>
                continuation.resumeWith(failure)
            }
        }
    }

    /**
     * Kind 8 completes the future with the body only for a successful raw response, otherwise with
     * an HttpException. Other kinds resume with the response whatever its status.
     */
    override fun onResponse(call: Call2, response: ApiResponse) {
        when (kind) {
            8 -> {
                val successful = response.raw.isSuccessful
                val future = target as CompletableAdapter<Any?>
                if (successful) {
                    future.complete(response.body)
                } else {
                    future.completeExceptionally(HttpException(response))
                }
            }
            else -> {
                val continuation = target as CancellableContinuation<Any?>
                continuation.resumeWith(response)
            }
        }
    }

    override fun responseType(): Type = target as Type

    /**
     * Source type is forwarded unchanged to the wrapped callback.
     */
    override fun onFetch(sourceType: Int) {
        val state = target as BufferState
        (state.callback as InterceptorCallback).onFetch(sourceType)
    }

    /**
     * Returns without notifying the callback once the config is disposed. Otherwise the changed
     * cache keys are dispatched before the callback sees the response, and onCompleted comes last.
     * A failed rollback is logged and counts as no keys, so the dispatch still runs. Any other
     * failure queues a flush task and rethrows, and the callback is never told.
     */
    /**
     * The two Int arguments are ignored; kind is always 15.
     */
    constructor(detector: BarcodeDetector, ignored: Int, ignoredFlags: Int) : this(15, detector)

    override fun onTrimMemory(level: Int) {}

    /**
     * The bitmap's allocation byte count is passed to the pool as the entry size.
     */
    override fun put(key: MemoryCache.Key, bitmap: Bitmap, map: Map<*, *>) {
        val size = BitmapUtils.getAllocationByteCount(bitmap)
        (target as BitmapPool).put(key, bitmap, map, size)
    }

    /**
     * Always a miss; this listener keeps no entries.
     */
    override fun get(key: MemoryCache.Key): BitmapValue? = null

    override fun onOperationResponse(response: OperationResult) {
        val state = target as BufferState
        if ((state.config as BufferConfig).disposed) {
            return
        }
        val currentState = target as BufferState
        val config = currentState.config as BufferConfig
        val request = currentState.request as OperationState
        val executor = config.executor as Executor
        try {
            val keys = config.optimisticCacheKeys(response, request)
            val rolledBackKeys: Set<*> = try {
                val rollback = (config.store as ValueProvider).rollback(request.requestId)
                rollback.execute() as Set<*>
            } catch (e: Exception) {
                val args = arrayOf<Any?>(request.operation)
                LogConfigurator.log("failed to rollback operation optimistic updates, for: %s", *args)
                Collections.emptySet<Any>()
            }
            val changedKeys = HashSet<Any?>()
            changedKeys.addAll(rolledBackKeys)
            changedKeys.addAll(keys)
            val dispatch = DispatchRunnable(5, config, false, changedKeys)
            executor.execute(dispatch)
        } catch (e: Exception) {
            executor.execute(BufferFlushTask(config, request, 1))
            throw e
        }
        val callbackState = target as BufferState
        val callback = callbackState.callback as InterceptorCallback
        callback.onOperationResponse(response)
        val completedState = target as BufferState
        val completedCallback = completedState.callback as InterceptorCallback
        completedCallback.onCompleted()
    }
}
