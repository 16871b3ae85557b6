package app.config

import okhttp3.OkHttpClient

/**
 * Network configuration needed for connectivity to endpoints.
 */
data class NetworkConfiguration (
    /**
     * Standard HTTP client for most requests.
     */
    val httpClient: OkHttpClient,

    /**
     * The base URL of the server.
     */
    val baseURL: String = "",

    /**
     * The base URL for static content served by the server.
     */
    val staticURL: String = ""

) {

}
