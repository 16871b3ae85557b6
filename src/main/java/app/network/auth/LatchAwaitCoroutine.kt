package app.network.auth

import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.coroutineScope

/**
 * Runs [block] in its own scope, stores its result in [ref] and then releases [latch].
 */
suspend fun latchAwaitCoroutine(
    latch: CountDownLatch,
    ref: Ref.ObjectRef<Any?>,
    block: suspend () -> Any?
) {
    try {
        coroutineScope {
            storeResultCoroutine(
                ref,
                block
            )
        }
    } finally {
        // This runs only after the scope and its children finish or fail, so waiters released by the latch
        // see ref already set whenever the block completed.
        latch.countDown()
    }
}
