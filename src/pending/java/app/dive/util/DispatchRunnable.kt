package app.dive.util

import android.content.Intent
import android.os.StrictMode
import android.util.Log
import android.view.View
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
import app.pairing2.DeviceXmlReadListener
import app.pairing2.DeviceXmlReadScheduler
import app.dive.lambdas.AppBroadcastReceiver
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
import app.sync.DeviceSyncStrategy
import app.sync.FullSyncStrategy
import app.threads.MainThread
import com.garmin.device.pairing.initializer.PairingInitializer
import reorderable.ReorderableListAdapter
import com.google.android.gms.common.internal.Preconditions
import com.google.common.base.MoreObjects
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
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
 * One Runnable type for many tasks. kind selects the branch, and the roles of payload and target
 * differ per kind. A mismatched type fails the cast with ClassCastException.
 */
class DispatchRunnable : Runnable {
    val kind: Int
    var payload: Any?
    val target: Any?

    constructor(kind: Int, payload: Any?, target: Any?) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * flag is ignored; argument order is the only difference from the first constructor.
     */
    constructor(kind: Int, target: Any?, flag: Boolean, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(dispatcher: EventDispatcher) {
        kind = 13
        target = dispatcher
        payload = TaggedHolder(13)
    }

    override fun run() {
        when (kind) {
            0 -> {
                // A settled future's value or failure goes to the callback.
                @Suppress("UNCHECKED_CAST")
                val callback = target as FutureCallback<Any?>
                val resolved: Any?
                try {
                    resolved = Futures.getDone(payload as Future<Any?>)
                } catch (e: ExecutionException) {
                    // The ExecutionException wrapper is dropped, so the callback receives the
                    // underlying cause.
                    callback.onFailure(e.cause)
                    return
                } catch (t: Throwable) {
                    callback.onFailure(t)
                    return
                }
                callback.onSuccess(resolved)
            }

            1 -> {
                val receiver = target as AppBroadcastReceiver
                val intent = payload as Intent
                (receiver.target as FullSyncStrategy).handleIntent(intent)
            }

            2 -> {
                val intent = target as Intent
                (payload as DeviceSyncStrategy).handleIntent(intent)
            }

            3 -> {
                val adapter = PairingInitializer.getAdapter()
                // Skipped while the user is pairing or when the device XML cannot be retrieved.
                // Both cases end at the warning below.
                if (!PairingInitializer.getDataCallback().isUserInPairingFlow) {
                    val mac = payload as String
                    if (adapter.canRetrieveGarminDeviceXml(mac)) {
                        val profile = adapter.getDeviceProfile(mac)
                        // The BLE link of a dual connection is skipped, per the log message.
                        if (profile != null && profile.isDualBluetoothConnection && profile.connectionType == 1) {
                            DeviceXmlReadScheduler.log.debug("Skipping retrieveGarminDeviceXml for BLE link (${profile.macAddress}) of dual pairing ${profile.deviceName}")
                            return
                        }
                        DeviceXmlReadScheduler.log.info("retrieveGarminDeviceXml")
                        adapter.retrieveGarminDeviceXml(mac, DeviceXmlReadListener(target as DeviceXmlReadScheduler, profile))
                        return
                    }
                }
                DeviceXmlReadScheduler.log.warn("User is pairing a device or sync is in progress. Skipped.")
            }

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

            11 -> {
                val iArr = IntArray(2)
                (payload as View).getLocationOnScreen(iArr)
                val i2 = iArr[1]
                val scroller = target as ReorderableListAdapter
                val height = scroller.scrollView?.height ?: 0
                // Screen y within 200 px of the top scrolls up 30 px. Within 200 px of the scroll
                // view's height scrolls down. This reposts itself every 50 ms until it is removed
                // from the handler.
                if (i2 < 200) {
                    scroller.scrollView?.smoothScrollBy(0, -30)
                } else if (i2 > height - 200) {
                    scroller.scrollView?.smoothScrollBy(0, 30)
                }
                scroller.handler.postDelayed(this, 50L)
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

    override fun toString(): String {
        when (kind) {
            0 -> {
                // For kind 0 the description includes the callback.
                return MoreObjects.toStringHelper(this).addValue(target).toString()
            }
            else -> return super.toString()
        }
    }
}
