/*
 * Groups the three optional token objects an account may hold; AccountState.toJson writes each
 * non-null one through its serialize method.
 */
package app.auth3

import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData
import com.garmin.android.library.mobileauth.model.OAuth2ITData

data class Credentials(
    var oAuth1ConnectData: OAuth1ConnectData? = null,
    var oAuth2ITData: OAuth2ITData? = null,
    var oAuth2DIData: OAuth2DIData? = null
)
