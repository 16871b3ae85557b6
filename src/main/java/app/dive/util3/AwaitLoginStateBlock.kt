package app.dive.util3

import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import kotlinx.coroutines.CoroutineScope

/**
 * The block of SsoUtil.awaitLoginState: the signed-in account's OAuth1 connect data, which the
 * HTTP clients sign their requests with; null when nobody is signed in or the account has none.
 */
class AwaitLoginStateBlock : suspend (CoroutineScope) -> OAuth1ConnectData? {
    override suspend fun invoke(scope: CoroutineScope): OAuth1ConnectData? =
        AuthenticationHelper.getActiveAccount()?.credentials?.oAuth1ConnectData
}
