/*
 * Connects a callback-style Apollo result to a suspended coroutine. Each call resumes
 * continuation, either failing it with the result's exception or completing it with Unit.
 */
package app.explore.report

import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import kotlin.coroutines.Continuation

// Every kind resumes the continuation the same way.
class ApolloResumeCallback(
    val continuation: Continuation<Unit>,
    val kind: Int,
) : (WrappedApolloResult<*>) -> Unit {
    override fun invoke(result: WrappedApolloResult<*>): Unit {
        val error = result.exception
        // Only the exception decides the outcome, and any data in the result is not passed on.
        if (error != null) {
            continuation.resumeWith(Result.failure(error))
        } else {
            continuation.resumeWith(Result.success(Unit))
        }
    }
}
