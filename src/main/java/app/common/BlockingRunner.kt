package app.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/** Runs a suspending step to its end on the calling thread, in a scope's context. */
object BlockingRunner {
    /** The step's result, which is a String or null. */
    @JvmStatic
    fun call(scope: CoroutineScope, block: suspend () -> Any?): String? =
        runBlocking(scope.coroutineContext) { block() as String? }
}
