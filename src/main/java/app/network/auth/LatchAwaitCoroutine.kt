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
    coroutineScope {
        storeResultCoroutine(
            ref,
            block
        )
    }
    // This runs only after the scope and its children finish, so waiters released by the latch see
    // ref already set.
    latch.countDown()
}
