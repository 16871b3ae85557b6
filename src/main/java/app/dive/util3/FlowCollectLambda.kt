/*
 * Runs the stored block in a new coroutine scope and returns once its children finish.
 */
package app.dive.util3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

class FlowCollectLambda(private val upstream: suspend CoroutineScope.() -> Unit) {
    suspend fun run() = coroutineScope(upstream)
}
