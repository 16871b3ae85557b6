/*
 * Runs setUserRole inside a supervisorScope and returns when it finishes.
 */
package app.adapters

suspend fun userRoleSync() {
    kotlinx.coroutines.supervisorScope { setUserRole() }
}
