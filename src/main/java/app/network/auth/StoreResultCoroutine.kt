package app.network.auth

import kotlin.jvm.internal.Ref

/**
 * Runs [block] and stores its result in [ref]; a failure leaves [ref] unchanged.
 */
suspend fun storeResultCoroutine(
    ref: Ref.ObjectRef<Any?>,
    block: suspend () -> Any?
) {
    ref.element = try {
        block()
    } catch (e: Throwable) {
        // Returning here skips the assignment, so ref keeps its previous value.
        return
    }
}
