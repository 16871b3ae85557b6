/*
 * Creates an OAuth1 HTTP client builder for the given url, second argument null.
 */
package app.pairing

import com.garmin.android.apps.dive.network.HTTPClientManager

internal class HttpClientBuilderTask(
    private val url: String,
) {
    suspend fun run() =
        HTTPClientManager.createHttpClientBuilder(url, null, HTTPClientManager.AuthType.Oauth1)
}
