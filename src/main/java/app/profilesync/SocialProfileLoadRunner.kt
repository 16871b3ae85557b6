/*
 * Makes the social profile load usable as a suspend block over a coroutine scope. The scope passed
 * in is unused, since run opens its own.
 */
package app.profilesync

import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse

class SocialProfileLoadRunner : suspend (kotlinx.coroutines.CoroutineScope) -> SocialProfileResponse {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): SocialProfileResponse = run()

    suspend fun run(): SocialProfileResponse {
        return kotlinx.coroutines.coroutineScope { SocialProfileLoader().load() }
    }
}
