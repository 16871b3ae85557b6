/*
 * Suspends until the deferred completes and returns its value, or rethrows its failure.
 */
package app.rensalia.request

import kotlinx.coroutines.Deferred

internal class ConnectWaiter(
    private val deferred: Deferred<*>,
) {
    suspend operator fun invoke(): Any? = deferred.await()
}
