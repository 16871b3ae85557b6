package profile

import app.adapters.PlayerProfileQuery
import app.dive.util3.SsoUtil
import com.garmin.android.apps.dive.network.graphql.ApolloService

/**
 * The signed-in diver's profile as last cached by the GraphQL client (the PlayerProfile query for
 * the active account).
 */
object UserProfileStore {

    /** The cached profile's image; null when the profile has none. */
    class UserProfile(val imageUrl: String?)

    /** Null when no profile for this account is cached yet. */
    fun currentProfile(): UserProfile? {
        val data = ApolloService.apolloStore.read(PlayerProfileQuery(SsoUtil.getAccountId())).execute()
        val fragment = data?.playerProfile?.fragments?.playerProfileFragment ?: return null
        return UserProfile(fragment.profileImgMedium)
    }
}
