package app.rensalia.request

import kotlinx.coroutines.CancellableContinuation

internal class ResumeCallback(
    private val continuation: CancellableContinuation<Any?>,
) : Function1<Result<Any>, Boolean> {
    override fun invoke(p1: Result<Any>): Boolean {
        // Returns whether the continuation was still active before this resume.
        val active = continuation.isActive
        continuation.resumeWith(p1)
        return active
    }
}
