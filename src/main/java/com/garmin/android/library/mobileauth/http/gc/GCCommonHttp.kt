/*
 * Sends an OAuth 1.0 signed GET to a path on the environment's Connect API host and passes the
 * result to a subclass. execute builds the URL from hostConnectAPI plus uri and wraps the
 * connection for Firebase performance monitoring. It then sets the user agent and timeouts and
 * calls sendSignedRequest, which signs with HMAC-SHA1 and returns the status code. onResponse runs
 * while the connection is still open, so a subclass reads the body there through getInputStream.
 * execute disconnects afterwards in its finally block.
 */
package com.garmin.android.library.mobileauth.http.gc

import com.garmin.android.library.mobileauth.model.OAuth1ConnectData
import app.util3.AuthenticationHelper
import com.garmin.android.library.mobileauth.model.MobileAuthEnvironment
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.Random
import oauth.signpost.OAuth
import oauth.signpost.basic.HttpURLConnectionRequestAdapter
import oauth.signpost.http.HttpParameters
import oauth.signpost.signature.HmacSha1MessageSigner

/**
 * Common http methods
 */
abstract class GCCommonHttp(val httpRequestMethod: Companion.RequestMethod,
                            val uri: String,
                            val environment: MobileAuthEnvironment,
                            val oAuth1ConnectData: OAuth1ConnectData,
                            val consumerKey: String,
                            val consumerSec: String) {

    companion object {
        enum class RequestMethod {
            GET
        }
    }

    /**
     * Set by execute and read by getInputStream; null until execute has run.
     */
    var connection: HttpURLConnection? = null

    fun execute() {
        try {
            val url = URL(environment.hostConnectAPI + uri)
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection

            connection?.let {
                it.addRequestProperty("User-Agent", AuthenticationHelper.userAgent)
                // Both values are milliseconds, so connecting and reading each time out after ten
                // seconds.
                it.connectTimeout = 10000
                it.readTimeout = 10000
                it.doInput = true

                when (httpRequestMethod) {
                    GCCommonHttp.Companion.RequestMethod.GET -> {
                        val responseCode = sendSignedRequest(it)
                        onResponse(url, responseCode)
                    }
                }
            }
        } finally {
            // Runs even when signing, connecting or onResponse throws; the exception still reaches
            // the caller.
            connection?.disconnect()
        }
    }

    fun getInputStream(): InputStream? {
        return connection?.inputStream
    }

    fun sendSignedRequest(connection: HttpURLConnection): Int {
        connection.requestMethod = "GET"

        val generalOAuth = oAuth1ConnectData
        val oauth_token = generalOAuth.userToken
        val oauth_token_secret = generalOAuth.userSecret
        val occipital = HmacSha1MessageSigner()

        // OAuth wants whole seconds, e.g. 1700000000123 ms becomes "1700000000".
        val oauth_timestamp = (System.currentTimeMillis() / 1000).toString()
        val oauth_nonce = Random().nextLong().toString()

        occipital.setTokenSecret(oauth_token_secret)
        occipital.setConsumerSecret(consumerSec)

        // The signed params are the query parameters of the url and the OAuth parameters.
        val signedParams = HttpParameters()
        var curUrl = connection.url.toString()
        val qmIdx = curUrl.indexOf('?')

        // Only the text after the first '?' is decoded, e.g. "a=1&b=2", so query parameters are
        // part of the signature.
        if (qmIdx >= 0) {
            curUrl = curUrl.substring(qmIdx + 1)
            val queryParams = OAuth.decodeForm(curUrl)
            signedParams.putAll(queryParams, true)
        }

        // Timestamp and nonce here must be the same values sent in the header below, or the
        // signature will not match.
        signedParams.put("oauth_consumer_key", consumerKey, true)
        signedParams.put("oauth_signature_method", "HMAC-SHA1", true)
        signedParams.put("oauth_timestamp", oauth_timestamp, true)
        signedParams.put("oauth_nonce", oauth_nonce, true)
        signedParams.put("oauth_version", "1.0", true)
        signedParams.put("oauth_token", oauth_token, true)

        val request = HttpURLConnectionRequestAdapter(connection)
        // Despite the variable name, sign returns the Base64 HMAC-SHA1 signature, keyed by the
        // consumer and token secrets set above.
        val signatureBase = occipital.sign(request, signedParams)
        // Base64 can contain '+', '/' and '=', which must be percent-encoded inside the header.
        val oauth_signature = URLEncoder.encode(signatureBase, "UTF-8")

        val authHeaderToken = "oauth_token=\"" + oauth_token + "\","
        val authHeaderConsumerKey = "oauth_consumer_key=\"" + consumerKey + "\","
        val authHeaderTimestamp = "oauth_timestamp=\"" + oauth_timestamp + "\","
        val authHeaderNonce = "oauth_nonce=\"" + oauth_nonce + "\","
        val authHeaderSignature = "oauth_signature=\"" + oauth_signature + "\""

        val authHeader = "OAuth " + authHeaderToken +
                authHeaderConsumerKey + "oauth_version=\"1.0\"," +
                "oauth_signature_method=\"HMAC-SHA1\"," +
                authHeaderTimestamp + authHeaderNonce + authHeaderSignature

        connection.addRequestProperty("Authorization", authHeader)
        connection.connect()
        // Reading responseCode waits for the response; the body stays unread for onResponse.
        return connection.responseCode
    }

    abstract fun onResponse(url: URL, responseCode: Int)
}
