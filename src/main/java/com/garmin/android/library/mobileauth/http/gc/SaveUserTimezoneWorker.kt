/*
 * Saves the device's default time zone ID to a user profile endpoint from a WorkManager background
 * job. doWork builds the URL from GC_HOST_NAME and sends the ID as a plain-text POST body with a
 * PUT override header. It authenticates with an OAuth2 bearer token when one is given, and
 * otherwise with an OAuth1 credential built from four input values. Exactly 200 succeeds, a 4xx
 * fails for good, every other status is retried, and any exception fails without retry.
 */
package com.garmin.android.library.mobileauth.http.gc

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import auth.addOAuthHeaderForCredential
import oauth.OAuth1Credential
import java.net.HttpURLConnection
import java.net.URL
import java.util.TimeZone

/**
 * This class is responsible for sending an HTTP request to a GC endpoint in a background thread.
 */
class SaveUserTimezoneWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    override fun doWork(): Result {
        var urlConn: HttpURLConnection? = null
        return try {
            val rawTimeZoneID = TimeZone.getDefault().id
            // These bytes are both the body and the source of Content-length. For example,
            // America/Chicago gives 15 bytes.
            val timeZoneID = rawTimeZoneID.toByteArray()

            // If this input is absent, the concatenation yields a path that starts with null. URL
            // rejects that path, and the worker fails without retry.
            val baseUrl = inputData.getString("GC_HOST_NAME")

            val fullTimeZonePath = baseUrl + "/userprofile-service/userprofile/timezone/"

            val url = URL(fullTimeZonePath)
            urlConn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConn.doInput = true
            urlConn.doOutput = true
            urlConn.connectTimeout = 30000
            urlConn.readTimeout = 30000
            urlConn.useCaches = false
            urlConn.allowUserInteraction = false
            urlConn.requestMethod = "POST"
            urlConn.setRequestProperty("User-Agent", inputData.getString("USER_AGENT"))
            urlConn.setRequestProperty("X-Garmin-User-Agent", inputData.getString("X_GARMIN_USER_AGENT"))
            // The request goes out as a POST, while this header asks the server to handle it as a
            // PUT.
            urlConn.setRequestProperty("x-http-method-override", "PUT")
            urlConn.setRequestProperty("Accept", "*/*")
            urlConn.setRequestProperty("Content-Type", "text/plain")
            urlConn.setRequestProperty("Content-length", timeZoneID.size.toString())

            val oauth2AccessTok = inputData.getString("OAUTH2_DI_ACCESS_TOK")
            // OAuth2 takes precedence. Only when it is missing are all four OAuth1 inputs
            // required, and a missing one makes !! throw, which ends in a failure that is not
            // retried.
            if (null == oauth2AccessTok) {
                val oauth1UserTok = inputData.getString("OAUTH1_USER_TOK")!!
                val oauth1UserSec = inputData.getString("OAUTH1_USER_SEC")!!
                val oauth1AppKey = inputData.getString("OAUTH1_APP_KEY")!!
                val oauth1AppSec = inputData.getString("OAUTH1_APP_SEC")!!
                urlConn.addOAuthHeaderForCredential(OAuth1Credential(oauth1UserTok, oauth1UserSec, oauth1AppKey, oauth1AppSec))
            } else {
                urlConn.setRequestProperty("Authorization", "Bearer " + oauth2AccessTok)
            }
            // Every header, including authorization, has to be set before the output stream is
            // fetched.
            val outputStream = urlConn.outputStream
            outputStream.write(timeZoneID)
            outputStream.close()

            when (urlConn.responseCode) {
                // Only 200 itself counts as success. A 201, a 204 or any 3xx falls to the else
                // branch and is retried.
                200 -> {
                    Log.d(this::class.java.simpleName, "successfully saved timeZoneID [$rawTimeZoneID], server response [${urlConn.responseCode}]")
                    Result.success()
                }
                in 400..499 -> {
                    Log.e(this::class.java.simpleName, "failed to save timeZoneID [$rawTimeZoneID], server response [${urlConn.responseCode}], will not retry")
                    Result.failure()
                }
                else -> {
                    Log.w(this::class.java.simpleName, "failed to save timeZoneID [$rawTimeZoneID], server response [${urlConn.responseCode}], will retry")
                    Result.retry()
                }
            }
        } catch (e: Exception) {
            Log.e(this::class.java.simpleName, "will not retry\n${e.localizedMessage}", e)
            Result.failure()
        } finally {
            // This always runs, so the connection is released after success, failure and
            // exceptions alike.
            urlConn?.disconnect()
        }
    }
}
