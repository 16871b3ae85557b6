/*
 * Runs as a WorkManager job that POSTs a form-encoded body to a URL read from the input data, with
 * bearer, user-agent and client-id headers also read from input, and maps the HTTP status to a
 * work result. A 2xx status succeeds, a 4xx status fails with no retry, and any other status asks
 * WorkManager to retry. Any exception, including one from a missing URL or body, ends in failure.
 * The connection is disconnected in the finally block on every path.
 */
package com.garmin.android.library.mobileauth.http.it

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import java.net.HttpURLConnection
import java.net.URL

class ITRevokeTokensWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        var connection: HttpURLConnection? = null
        try {
            val urlString = inputData.getString("URL")!!
            // The token kind only appears in log messages: a URL containing "revokerefreshtoken"
            // is logged as a refresh token, any other URL as an access token.
            val tokenType = if (urlString.contains("revokerefreshtoken")) "refresh" else "access"

            val url = URL(urlString)
            connection = (url.openConnection() as HttpURLConnection).apply {
                doInput = true
                doOutput = true
                connectTimeout = 30000
                readTimeout = 30000
                useCaches = false
                allowUserInteraction = false
                requestMethod = "POST"
                setRequestProperty("Connection", "Keep-Alive")
                setRequestProperty("Cache-Control", "No-Cache")
                setRequestProperty(
                    "Authorization",
                    "Bearer ${inputData.getString("ACCESS_TOKEN")}"
                )
                setRequestProperty(
                    "User-Agent",
                    inputData.getString("USER_AGENT")
                )
                setRequestProperty(
                    "x-garmin-client-id",
                    inputData.getString("IT_CLIENT_ID")
                )
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")

                val content =
                    inputData.getString("POST_BODY")!!.toByteArray()
                // The length is the body's byte count in the default charset, so a 10-character
                // ASCII body gives 10. All headers must be set before the output stream is opened,
                // because headers can't change once writing starts.
                setRequestProperty("Content-Length", "${content.size}")
                // use closes the stream after the write, so the body is complete before
                // responseCode is read.
                outputStream.use {
                    it.write(content)
                }
            }

            // Reading responseCode sends the request if it hasn't gone yet and can block up to the
            // 30-second read timeout.
            val responseCode = connection.responseCode
            return when {
                responseCode in 200..299 -> {
                    Log.d(
                        "MA#ITRevokeTokensWorker",
                        "successfully revoked $tokenType token, server response [${connection.responseCode}]"
                    )
                    Result.success(workDataOf())
                }

                // Client errors are treated as permanent, so the work fails instead of retrying.
                responseCode in 400..499 -> {
                    Log.w(
                        "MA#ITRevokeTokensWorker",
                        "failed to revoke $tokenType token, server response [${connection.responseCode}], " +
                                "will not retry"
                    )
                    Result.failure(workDataOf())
                }

                else -> {
                    Log.w(
                        "MA#ITRevokeTokensWorker",
                        "failed to revoke $tokenType token, server response [${connection.responseCode}], " +
                                "will retry"
                    )
                    // This branch takes 1xx, 3xx and 5xx statuses, plus -1 when the response is
                    // not valid HTTP.
                    Result.retry()
                }
            }
        } catch (ex: Exception) {
            Log.e(
                "MA#ITRevokeTokensWorker",
                "unexpected exception, will not retry\n${ex.localizedMessage}",
                ex
            )
        } finally {
            connection?.disconnect()
        }
        // This line runs only after an exception, since every branch of the when returns.
        return Result.failure(workDataOf())
    }

}
