/*
 * Collects ReadinessSync.readinessState into an ActionCollector bound to the profile binding. The
 * block suspends for as long as that collection runs.
 */
package app.click

import app.binding.ProfileFragmentBinding
import app.diagnostic.support.ActionCollector
import app.readiness.ReadinessSync
import kotlinx.coroutines.CoroutineScope

class ProfileObserverContinuation(private val binding: ProfileFragmentBinding) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val topUpsell = ReadinessSync.readinessState
        val observer = ActionCollector(binding, 5)
        topUpsell.collect(observer)
    }
}
