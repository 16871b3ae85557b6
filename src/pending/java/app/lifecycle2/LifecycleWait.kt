package app.lifecycle2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import kotlinx.coroutines.suspendCancellableCoroutine
import observers.StartObserver

// Suspends until the lifecycle has reached at least STARTED.
suspend fun awaitStarted(lifecycle: Lifecycle) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return

    // Held outside the coroutine so the finally block removes the observer after resume,
    // cancellation or an exception alike.
    var observer: LifecycleObserver? = null
    try {
        suspendCancellableCoroutine { cont ->
            val startObserver = StartObserver(cont, 1)
            observer = startObserver
            lifecycle.addObserver(startObserver)
        }
    } finally {
        observer?.let { lifecycle.removeObserver(it) }
    }
}
