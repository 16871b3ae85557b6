/*
 * Turns a one-argument callback into completion of a CompletableDeferred, chosen by kind. Kind 0
 * completes the deferred with a MapDelegate. Any other kind reads a profile query result and
 * completes it with the current max dive number.
 */
package app.dive.lambdas

import app.adapters.PlayerProfileData3
import app.geo.MapDelegate
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import kotlinx.coroutines.CompletableDeferred

class ProfileCallback(
    private val callback: CompletableDeferred<*>,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(result: Any?) {
        when (kind) {
            0 -> {
                result as MapDelegate
                with(callback as CompletableDeferred<MapDelegate>) {
                    complete(result)
                }
            }
            else -> {
                val apolloResult = result as WrappedApolloResult<*>
                val data = apolloResult.data as PlayerProfileData3?
                val deferred = callback as CompletableDeferred<Long>
                if (data != null) {
                    val profile = data.playerProfile.fragments.playerProfileFragment
                    // A profile with no stats or no dive number completes with 0.
                    deferred.complete(profile.stats?.currentMaxDiveNumber ?: 0L)
                }
                // When data and an exception are both present, the value completes first and this
                // call has no effect. With neither present, the deferred stays incomplete.
                apolloResult.exception?.let { deferred.completeExceptionally(it) }
            }
        }
    }
}
