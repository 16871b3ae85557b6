package app.dive.util3

import com.garmin.android.library.mobileauth.model.OAuth1ConnectData

/**
 * Helper used to fetch the sign-in state
 */
object SuspendFetch {
    suspend fun fetch(): OAuth1ConnectData? {
        // Forwards to SsoUtil's awaited login state without handling errors.
        return SsoUtil.awaitLoginState()
    }
}
