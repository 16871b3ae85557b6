/*
 * Creates an OAuth1 HTTP client builder, passing null for both other arguments.
 */
package app.pairing

import com.garmin.android.apps.dive.network.HTTPClientManager

internal class DefaultHttpClientTask {
    suspend fun run() =
        HTTPClientManager.createHttpClientBuilder(null, null, HTTPClientManager.AuthType.Oauth1)
}
