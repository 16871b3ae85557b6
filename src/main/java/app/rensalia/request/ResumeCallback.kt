/*
 * Resumes a continuation with a result and returns whether it was still active just before, so a
 * cancelled or already resumed waiter yields false.
 */
package app.rensalia.request

import kotlinx.coroutines.CancellableContinuation

internal class ResumeCallback(
    private val continuation: CancellableContinuation<Any?>,
) : Function1<Result<Any>, Boolean> {
    override fun invoke(result: Result<Any>): Boolean {
        val active = continuation.isActive
        continuation.resumeWith(result)
        return active
    }
}
