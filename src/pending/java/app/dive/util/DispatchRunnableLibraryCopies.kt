package app.dive.util

import android.os.StrictMode
import android.util.Log
import app.async.CoroutineExceptions
import app.async.PendingContinuation
import app.async.TaskDispatcher
import app.cache.CacheChangeNotifier
import app.changes.CacheChangeListener
import app.cleanup.CleanupReference
import app.support2.TaggedHolder
import app.concurrent.FutureUtils
import app.context.EmptyContext
import app.coroutine.CoroutineLauncher
import app.dispatch.DispatchSupport
import app.dispatch.LimitedTaskDispatcher
import app.events.EventDispatcher
import app.executor.WorkerThreadFactory
import app.firstframe.FirstDrawListener
import app.graphics.HardwareState
import app.logging.LogConfigurator
import app.models.ModelLoader
import app.serial.SerialRunner
import app.suspending.SuspendTask
import app.threads.MainThread
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.mlkit_common.zzrr
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.common.MlKitException
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.resume

/**
 * The branches of DispatchRunnable that R8 merged into it from library code (a coroutine
 * dispatcher's continuation and worker loops, an image loader's engine jobs, an event bus poster,
 * a futures bridge, an on-device model's tasks) and the constructor that only the event-bus role
 * uses. No file of the tree builds these kinds (kind 5 only from another library copy). Moved here
 * unchanged; this file stays out of the build.
 */
internal class DispatchRunnableLibraryCopies : Runnable {
    constructor(dispatcher: EventDispatcher) {
        kind = 13
        target = dispatcher
        payload = TaggedHolder(13)
    }

    override fun run() {
        when (kind) {
            4 -> {
                CoroutineLauncher.intercept(payload as SuspendTask).resumeWith(Result.failure(target as Throwable))
            }

            5 -> {
                val notifier = target as CacheChangeNotifier
                try {
                    (notifier.listener as CacheChangeListener).onCacheChanged(payload as HashSet<*>)
                } catch (th: Exception) {
                    LogConfigurator.log("Failed to publish cache changes")
                }
            }

            6 -> {
                (target as PendingContinuation<*>).resumeOn(payload as TaskDispatcher)
            }

            7 -> {
                val future: Future<*> = payload as BleResult
                val cancelled = future.isCancelled
                @Suppress("UNCHECKED_CAST")
                val continuation = target as PendingContinuation<Any?>
                if (cancelled) {
                    continuation.cancel(null)
                } else {
                    try {
                        continuation.resume(FutureUtils.getUninterruptibly(future))
                    } catch (e2: ExecutionException) {
                        // Throws NullPointerException if the ExecutionException has no cause.
                        continuation.resumeWith(Result.failure(e2.cause!!))
                    }
                }
            }

            8 -> {
                try {
                    // Tasks run back to back on this worker. i is never reset, so after 16 tasks
                    // every later task checks whether to yield.
                    var i = 0
                    while (true) {
                        try {
                            (payload as Runnable).run()
                        } catch (th3: Throwable) {
                            CoroutineExceptions.handle(EmptyContext.INSTANCE, th3)
                        }
                        // No further task means the worker ends here.
                        val next = (target as LimitedTaskDispatcher).nextTaskOrRelease() ?: return
                        payload = next
                        // after a batch of tasks, re-dispatch so other work gets a turn
                        if (++i >= 16) {
                            val limited = target as LimitedTaskDispatcher
                            if (DispatchSupport.isDispatchNeeded(limited.dispatcher, limited)) {
                                DispatchSupport.dispatch(limited.dispatcher, limited, this)
                                return
                            }
                        }
                    }
                } catch (th: Throwable) {
                    // Task exceptions are handled inside the loop, so this catches only dispatcher
                    // failures. The running-worker count is lowered under the lock before
                    // rethrowing.
                    val limited = target as LimitedTaskDispatcher
                    synchronized(limited.workerLock) {
                        LimitedTaskDispatcher.RUNNING_WORKERS.decrementAndGet(limited)
                    }
                    throw th
                }
            }

            9 -> {
                val factory = target as WorkerThreadFactory
                if (factory.preventNetworkOperations) {
                    // Any network access on this thread kills the process.
                    StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build())
                }
                try {
                    (payload as Runnable).run()
                } catch (th4: Throwable) {
                    // Task failures are swallowed. They are logged only when ERROR level (6) is
                    // loggable for the tag.
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th4)
                    }
                }
            }

            10 -> {
                val hardwareState = HardwareState.getInstance()
                MainThread.assertMainThread()
                hardwareState.hardwareAllowed.set(true)
                (target as FirstDrawListener).state.drawn = true
                (target as FirstDrawListener).view.viewTreeObserver.removeOnDrawListener(payload as FirstDrawListener)
                (target as FirstDrawListener).state.callbacks.clear()
            }

            12 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = payload as PendingContinuation<Any?>
                try {
                    continuation.resume((target as FutureResult).get())
                } catch (th5: Throwable) {
                    // Unwraps the cause when present. Cancellation cancels the continuation
                    // instead of failing it.
                    val cause = th5.cause ?: th5
                    if (th5 is CancellationException) {
                        continuation.cancel(cause)
                    } else {
                        continuation.resumeWith(Result.failure(cause))
                    }
                }
            }

            13 -> {
                val holder = payload as TaggedHolder
                val event = holder.poll()
                if (event == null) {
                    // Each run must match exactly one queued event.
                    throw IllegalStateException("No pending post available")
                }
                (target as EventDispatcher).deliver(event)
            }

            14 -> {
                val queue = payload as ReferenceQueue<*>
                // queue.remove() blocks until a reference is enqueued. Interrupts are ignored, so
                // this runs until the set is empty.
                while (!(target as Set<*>).isEmpty()) {
                    try {
                        val reference = queue.remove() as CleanupReference
                        // Only references still in the set are cleared, so each one is handled
                        // once.
                        if (!reference.references.remove(reference)) {
                            continue
                        }
                        reference.clear()
                    } catch (unused: InterruptedException) {
                        // keep draining while references remain
                    }
                }
            }

            15 -> {
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = target as TaskCompletionSource<Any?>
                val result: Any?
                try {
                    result = (payload as Callable<*>).call()
                } catch (e3: MlKitException) {
                    taskCompletionSource.setException(e3)
                    return
                } catch (e4: Exception) {
                    taskCompletionSource.setException(MlKitException("Internal error has occurred when executing ML Kit tasks", 13, e4))
                    return
                }
                taskCompletionSource.setResult(result)
            }

            16 -> {
                val loader = payload as ModelLoader
                val decrementAndGet = (loader.activeTasks as AtomicInteger).decrementAndGet()
                // The task count must never go negative. The loader is released when it reaches
                // zero.
                Preconditions.checkState(decrementAndGet >= 0)
                if (decrementAndGet == 0) {
                    loader.release()
                    (loader.loaded as AtomicBoolean).set(false)
                }
                zzrr.zza()
                @Suppress("UNCHECKED_CAST")
                (target as TaskCompletionSource<Any?>).setResult(null)
            }

            else -> {
                val wrapper = payload as SerialRunner
                @Suppress("UNCHECKED_CAST")
                val runningThread = wrapper.runningThread as AtomicReference<Thread?>
                // Fails if another thread is already running this wrapper's task.
                Preconditions.checkState(
                    runningThread.getAndSet(Thread.currentThread()) == null
                )
                val runnable = target as Runnable
                try {
                    runnable.run()
                } catch (th: Throwable) {
                    // The running thread is cleared and the next task scheduled even on failure. A
                    // second failure is attached as suppressed, so the original is rethrown.
                    try {
                        runningThread.set(null)
                        wrapper.scheduleNext()
                    } catch (th2: Throwable) {
                        th.addSuppressed(th2)
                    }
                    throw th
                }
                runningThread.set(null)
                wrapper.scheduleNext()
            }
        }
    }
}
