/*
 * Bridges an Apollo callback into a suspended coroutine. A failure resumes it with the exception
 * and a response resumes it with the response. The shared resumed flag lets whichever callback
 * arrives first win and drops any later one.
 */
package app.network.callback

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Response

class ApolloResponseCallback(@JvmField val continuation: kotlinx.coroutines.CancellableContinuation<Any>) :
    ApolloCall.Callback<Any>() {
    // Makes sure the continuation is resumed only once
    @JvmField
    val resumed = AtomicBoolean(false)
    override fun onFailure(e: ApolloException) {
        if (!resumed.getAndSet(true)) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(response: Response<Any>) {
        if (!resumed.getAndSet(true)) {
            continuation.resume(response)
        }
    }
}
