/*
 * Handles one GraphQL profile response. The first profile fragment is published to the view
 * model's state, and the name and large image value are cached on SsoUtil. For kind 0 the view
 * model is then released.
 */
package app.click

import app.adapters.PlayerProfileData3
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.network.graphql.WrappedApolloResult
import com.garmin.android.apps.dive.ui.profile.ProfileViewModel

class ProfileQueryCallback(
    val model: ProfileViewModel,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        // The cast throws if the response is not a wrapped result; null data is skipped.
        val result = response as WrappedApolloResult<*>
        val data = result.data as PlayerProfileData3?
        if (data != null) {
            val profile = data.playerProfile.fragments.playerProfileFragment
            model.profileState.value = profile
            val name = profile.profileName
            // Each cached field is written only when present, so a null does not wipe an earlier
            // value.
            if (name != null) {
                SsoUtil.cachedDisplayName = name
            }
            val img = profile.profileImgLarge
            if (img != null) {
                SsoUtil.cachedCountry = img
            }
        }

        // The watcher path builds this callback with kind 1, so only kind 0 releases the model
        // after handling a response.
        if (kind == 0) {
            model.release()
        }
    }
}
