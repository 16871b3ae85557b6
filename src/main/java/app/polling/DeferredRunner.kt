package app.polling

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.yield

internal class DeferredRunner(private val holder: InFlightHolder, private val block: suspend () -> Any?) {

    suspend fun run(scope: CoroutineScope): Any? {
        // LAZY start means the block runs only if this deferred wins the in-flight slot.
        val deferred = scope.async(start = CoroutineStart.LAZY) { block() }
        // Clears the slot only while it still holds this deferred.
        deferred.invokeOnCompletion { holder.inFlight.compareAndSet(deferred, null) }
        // Only one run is in flight at a time; later callers join the running one.
        while (!holder.inFlight.compareAndSet(null, deferred)) {
            holder.inFlight.get()?.run {
                // The losing deferred never started, so cancelling it runs nothing.
                deferred.cancel()
                return await()
            } ?: yield()
        }
        return deferred.await()
    }
}
