package app.polling

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Deferred

/** The one run in flight for a [DeferredRunner]; null while none runs. */
internal class InFlightHolder {
    val inFlight: AtomicReference<Deferred<Any?>?> = AtomicReference(null)
}
