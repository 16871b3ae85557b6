/*
 * Revokes OAuth2 tokens from a WorkManager background job. doWork reads the URL, the form-encoded
 * body and the header values from the worker's input data, POSTs the body once, and maps the HTTP
 * status to a result. A 2xx status succeeds, a 4xx fails for good, any other status is retried,
 * and any thrown exception fails without retry. readErrorStream only supplies server error text
 * for the log lines.
 */
package com.garmin.android.library.mobileauth.http.di

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.net.HttpURLConnection
import java.net.URL

/**
 * This class is responsible for sending an HTTP request to revoke OAuth2 tokens in a background thread.
 */

private const val TAG = "MA#"+"DIRevokeOAuth2TokensWorker"

class DIRevokeOAuth2TokensWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        var urlConn: HttpURLConnection? = null
        return try {
            // A missing URL or POST_BODY input makes !! throw, which the catch turns into a
            // failure that is not retried.
            val fullTokenPath = inputData.getString("URL")!!
            val url: URL = URL(fullTokenPath)
            urlConn = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConn.doInput = true //- Read from the connection.  Default - true
            urlConn.doOutput = true //- Write to the connection.  Default - false.
            urlConn.connectTimeout = 30000
            urlConn.readTimeout = 30000
            urlConn.useCaches = false
            urlConn.allowUserInteraction = false
            urlConn.requestMethod = "POST"
            urlConn.setRequestProperty("Connection", "Keep-Alive")
            urlConn.setRequestProperty("Cache-Control", "No-Cache")

            urlConn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            urlConn.setRequestProperty("Authorization", inputData.getString("BASIC_AUTH_HEADER_VAL"))
            urlConn.setRequestProperty("User-Agent", inputData.getString("SHORT_USER_AGENT"))
            urlConn.setRequestProperty("X-Garmin-User-Agent", inputData.getString("USER_AGENT"))

            val postContent = inputData.getString("POST_BODY")!!
            val postBodyBytes = postContent.toByteArray()
            // Content-Length comes from the encoded byte count, so it matches what is written
            // below. Every header must be set before the output stream is opened.
            urlConn.setRequestProperty("Content-Length", postBodyBytes.size.toString())
            urlConn.outputStream.use {
                it.write(postBodyBytes)
            }

            // Reading responseCode after the body is written completes the exchange. For example,
            // 204 succeeds, 401 fails for good, and 503 or any 3xx is retried.
            when (urlConn.responseCode) {
                in 200..299 -> {
                    Log.d(TAG, "$TAG: success, server response [${urlConn.responseCode}]")
                    Result.success()
                }
                in 400..499 -> {
                    Log.w(TAG, "$TAG: failure, server response [${urlConn.responseCode}], will not retry\n${readErrorStream(urlConn)}")
                    Result.failure()
                }
                else -> {
                    Log.w(TAG, "$TAG: failure, server response [${urlConn.responseCode}], will retry\n${readErrorStream(urlConn)}")
                    Result.retry()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "$TAG: unexpected exception, will not retry\n${e.localizedMessage ?: ""}", e)
            Result.failure()
        } finally {
            // This runs on every path, exceptions included, so the connection is released whether
            // or not a response arrived.
            urlConn?.disconnect()
        }
    }

    companion object {
        /**
         * errorStream is null when there is no error body, and then an empty string is returned.
         */
        fun readErrorStream(connection: HttpURLConnection): String {
            return connection.errorStream?.bufferedReader().use {
                it?.readText() ?: ""
            }
        }
    }
}
