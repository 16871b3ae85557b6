package app.profilesync

import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse

class SocialProfileLoadRunner {
    suspend fun run(): SocialProfileResponse {
        // Each call loads through a new SocialProfileLoader.
        return kotlinx.coroutines.coroutineScope { SocialProfileLoader().load() }
    }
}
