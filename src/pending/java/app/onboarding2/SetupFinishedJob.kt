/*
 * Suspends in a new coroutine scope whose block is ActivityAction(2).
 */
package app.onboarding2

import kotlinx.coroutines.coroutineScope

class SetupFinishedJob() {
    suspend fun run() {
        coroutineScope(ActivityAction(2))
    }
}
