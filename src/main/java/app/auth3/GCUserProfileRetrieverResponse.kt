/*
 * Pairs a URL with a raw, unparsed JSON string.
 */
package app.auth3

import java.net.URL

data class GCUserProfileRetrieverResponse(val url: URL, val jsonStr: String)
