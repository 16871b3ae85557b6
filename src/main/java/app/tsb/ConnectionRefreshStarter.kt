/*
 * Runs refreshConnectionJob in a new coroutine scope and suspends until it finishes.
 */
package app.tsb

import kotlinx.coroutines.coroutineScope

suspend fun startConnectionRefresh() {
    coroutineScope { refreshConnectionJob() }
}
