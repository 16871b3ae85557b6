/*
 * Fixes the method to GET with no body and an empty content type, so no Content-Type header is
 * sent and no body enters the OAuth1 signature. The secondary constructor is for OAuth1-only calls
 * and passes null OAuth2 data.
 */
package app.auth.request

import app.auth3.Environment2
import app.auth3.OAuth1ConnectConsumer
import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import com.garmin.android.library.mobileauth.model.OAuth2DIData

abstract class SimpleGetRequest(
    uri: String,
    environment: Environment2,
    oAuth1Data: OAuth1ConnectData?,
    consumerCredentials: OAuth1ConnectConsumer?,
    oAuth2Data: OAuth2DIData?
) : BaseRequest(
    HttpMethod.GET,
    uri,
    environment,
    oAuth1Data,
    consumerCredentials,
    oAuth2Data
) {
    constructor(
        oAuth: OAuth1ConnectData?,
        uri: String,
        environment: Environment2,
        consumer: OAuth1ConnectConsumer?
    ) : this(uri, environment, oAuth, consumer, null)

    final override fun contentType(): String = ""

    final override fun buildBody(): String? = null
}
