package auth

import android.util.Base64
import oauth.OAuth1Credential
import java.net.HttpURLConnection
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs the request with OAuth 1.0 (HMAC-SHA1, RFC 5849) for [credential] and adds the
 * "Authorization: OAuth ..." header. The query parameters of the URL, and those of a
 * form-encoded [formBody], are part of the signature, so the URL and request method must be final
 * before this is called.
 */
fun HttpURLConnection.addOAuthHeaderForCredential(credential: OAuth1Credential, formBody: String? = null) {
    val oauthParams = linkedMapOf(
        "oauth_consumer_key" to credential.consumerKey,
        "oauth_nonce" to SecureRandom().nextLong().toULong().toString(),
        "oauth_signature_method" to "HMAC-SHA1",
        "oauth_timestamp" to (System.currentTimeMillis() / 1000).toString(),
        "oauth_token" to credential.userToken,
        "oauth_version" to "1.0",
    )
    val params = ArrayList<Pair<String, String>>()
    for (encoded in listOfNotNull(url.query, formBody)) {
        encoded.split('&').filter { it.isNotEmpty() }.forEach { part ->
            val eq = part.indexOf('=')
            val name = if (eq < 0) part else part.substring(0, eq)
            val value = if (eq < 0) "" else part.substring(eq + 1)
            params.add(URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8"))
        }
    }
    oauthParams.forEach { (name, value) -> params.add(name to value) }
    val normalized = params
        .map { percentEncode(it.first) to percentEncode(it.second) }
        .sortedWith(compareBy({ it.first }, { it.second }))
        .joinToString("&") { "${it.first}=${it.second}" }
    val port = if (url.port == -1 || url.port == url.defaultPort) "" else ":${url.port}"
    val baseUri = "${url.protocol.lowercase()}://${url.host.lowercase()}$port${url.path.ifEmpty { "/" }}"
    val baseString = "${requestMethod.uppercase()}&${percentEncode(baseUri)}&${percentEncode(normalized)}"
    val key = "${percentEncode(credential.consumerSecret)}&${percentEncode(credential.userSecret)}"
    val mac = Mac.getInstance("HmacSHA1")
    mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
    val signature = Base64.encodeToString(mac.doFinal(baseString.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    oauthParams["oauth_signature"] = signature
    val header = "OAuth " + oauthParams.entries.joinToString(",") { "${it.key}=\"${percentEncode(it.value)}\"" }
    addRequestProperty("Authorization", header)
}

private fun percentEncode(value: String): String =
    URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
