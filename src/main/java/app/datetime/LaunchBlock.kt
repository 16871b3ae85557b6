/*
 * Runs a suspending block under a supervisor scope, returning after its children finish.
 */
package app.datetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope

suspend fun CoroutineScope.launchBlock(block: suspend CoroutineScope.() -> Unit) {
    supervisorScope { block() }
}
