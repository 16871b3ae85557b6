package app.profilesync

import com.garmin.android.apps.dive.network.gc.dto.SocialProfileResponse
import coroutines.CoroutineLauncher

class SocialProfileLoadRunner {
    suspend fun run(): SocialProfileResponse {
        // Each call loads through a new SocialProfileLoader.
        return CoroutineLauncher.runSuspend { SocialProfileLoader().load() }
    }
}
