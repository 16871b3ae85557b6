/*
 * Starts watching the player profile query and keeps the watcher on the view model. Each response
 * goes to a callback of kind 1, so it updates state without releasing the model.
 */
package app.click

import app.adapters.PlayerProfileQuery
import com.garmin.android.apps.dive.network.graphql.ApolloService
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel
import kotlinx.coroutines.CoroutineScope

class ProfileWatchCoroutine(
    val model: ProfileViewModel,
    val query: PlayerProfileQuery
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Kind 1 keeps repeated watcher responses from calling release.
        val callback = ProfileQueryCallback(model, 1)
        // the second parameter keeps its default value
        model.profileWatcher = ApolloService.watchQuery(query, onResponse = callback)
    }
}
