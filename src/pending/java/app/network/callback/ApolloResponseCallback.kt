package app.network.callback

import com.apollographql.apollo.exception.ApolloException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import p0.a_2
import app.response.y_2

class ApolloResponseCallback(@JvmField val continuation: kotlinx.coroutines.CancellableContinuation<Any>) :
    a_2<Any>() {
    // Makes sure the continuation is resumed only once
    @JvmField
    val resumed = AtomicBoolean(false)
    override fun onFailure(e: ApolloException) {
        // Whichever of onFailure and onResponse runs first resumes the continuation; any later
        // call is dropped, because a second resume would throw.
        if (!resumed.getAndSet(true)) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(response: y_2<Any>) {
        if (!resumed.getAndSet(true)) {
            continuation.resume(response)
        }
    }
}
