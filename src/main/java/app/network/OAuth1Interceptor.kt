package app.network

import android.util.Base64
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import java.net.URLEncoder
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs each request with OAuth 1.0a (HMAC-SHA1, RFC 5849): the query parameters, the fields of a
 * form body and the oauth_* values form the signature base, and the result goes into the
 * Authorization header.
 */
class OAuth1Interceptor(
    private val userToken: String,
    private val userSecret: String,
    private val consumerKey: String,
    private val consumerSecret: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val oauthParams = sortedMapOf(
            "oauth_consumer_key" to consumerKey,
            "oauth_nonce" to nonce(),
            "oauth_signature_method" to "HMAC-SHA1",
            "oauth_timestamp" to (System.currentTimeMillis() / 1000L).toString(),
            "oauth_token" to userToken,
            "oauth_version" to "1.0",
        )

        val params = ArrayList<Pair<String, String>>()
        oauthParams.forEach { (key, value) -> params.add(encode(key) to encode(value)) }
        val url = request.url
        for (i in 0 until url.querySize) {
            params.add(encode(url.queryParameterName(i)) to encode(url.queryParameterValue(i) ?: ""))
        }
        val body = request.body
        if (body is FormBody) {
            for (i in 0 until body.size) {
                params.add(encode(body.name(i)) to encode(body.value(i)))
            }
        }
        params.sortWith(compareBy<Pair<String, String>> { it.first }.thenBy { it.second })
        val normalized = params.joinToString("&") { "${it.first}=${it.second}" }

        val baseUrl = url.newBuilder().query(null).fragment(null).build().toString()
        val baseString = request.method.uppercase() + "&" + encode(baseUrl) + "&" + encode(normalized)
        val key = encode(consumerSecret) + "&" + encode(userSecret)
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), "HmacSHA1"))
        val signature = Base64.encodeToString(mac.doFinal(baseString.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        oauthParams["oauth_signature"] = signature

        val header = "OAuth " + oauthParams.entries.joinToString(", ") { "${encode(it.key)}=\"${encode(it.value)}\"" }
        return chain.proceed(request.newBuilder().header("Authorization", header).build())
    }

    private fun nonce(): String {
        val bytes = ByteArray(16)
        random.nextBytes(bytes)
        return bytes.joinToString("") { "%02x".format(it) }
    }

    private companion object {
        val random = SecureRandom()

        // Percent-encoding as RFC 3986 gives it: only unreserved characters stay as they are.
        fun encode(value: String): String =
            URLEncoder.encode(value, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
    }
}
