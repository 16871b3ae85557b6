/*
 * Turns a one-argument callback into resumption of a suspended coroutine: mode 0 passes on a
 * WrappedApolloResult, and any other mode resumes with Unit.
 */
package app.devicesync2

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ApolloResultCallback(
    val continuation: CancellableContinuation<Any?>,
    val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val wrappedResult = value as WrappedApolloResult<*>
                // Skipping when inactive ignores any later answer after the first resume or a
                // cancel.
                if (continuation.isActive) {
                    continuation.resume(wrappedResult)
                }
            }
            else -> {
                // Called with a Throwable; resumes with Unit whatever the cause.
                continuation.resume(Unit)
            }
        }
    }
}
