/*
 * Gives RefreshAllCoroutine.run a child scope and suspends until both of its fetches end.
 */
package app.devicesync2

import kotlinx.coroutines.coroutineScope

class RefreshTrigger {
    suspend fun trigger() {
        coroutineScope {
            with(RefreshAllCoroutine()) {
                this@coroutineScope.run()
            }
        }
    }
}
