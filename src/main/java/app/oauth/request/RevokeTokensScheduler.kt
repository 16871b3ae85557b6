/*
 * Queues revocation of an OAuth access token and its refresh token as two WorkManager one-time
 * jobs for ITRevokeTokensWorker. Each job gets its own endpoint URL and URL-encoded form body.
 * Both also carry the access token, user agent and client id as input data. The finished requests
 * are handed, refresh-token job first, to a DispatchRunnable posted on the main looper, so this
 * method only builds and posts them.
 */
package app.oauth.request

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.dispatch3.DispatchRunnable
import com.garmin.android.library.mobileauth.http.it.ITRevokeTokensWorker
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

internal object RevokeTokensScheduler {

    fun revokeTokens(context: Context, endpoint: String, userAgent: String, clientId: String?, accessToken: String, refreshToken: String) {
        val revokeAccessTokenParams = ArrayList<Pair<String, String?>>()
        val urlAccess = "$endpoint/api/oauth/revoke"
        // URLEncoder form-encodes the token, so "a b/c" becomes "a+b%2Fc".
        val postBodyAccess = "access_token=${URLEncoder.encode(accessToken, "UTF-8")}"
        revokeAccessTokenParams.add(Pair("URL", urlAccess))
        revokeAccessTokenParams.add(Pair("ACCESS_TOKEN", accessToken))
        revokeAccessTokenParams.add(Pair("USER_AGENT", userAgent))
        revokeAccessTokenParams.add(Pair("IT_CLIENT_ID", clientId))
        revokeAccessTokenParams.add(Pair("POST_BODY", postBodyAccess))
        revokeAccessTokenParams.trimToSize()
        // The job waits for a connected network and, when retried, backs off exponentially
        // starting from 30000 ms.
        val revokeAccessTokenWorker = OneTimeWorkRequest.Builder(ITRevokeTokensWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
            .setInputData(
                Data.Builder().run {
                    // clientId may be null; Data.Builder.put accepts a null value for its key.
                    revokeAccessTokenParams.forEach { p -> put(p.first, p.second) }
                    build()
                }
            )
            .build()

        val revokeRefreshTokenParams = ArrayList<Pair<String, String?>>()
        val urlRefresh = "$endpoint/api/oauth/revokerefreshtoken"
        val postBodyRefresh = "refresh_token=${URLEncoder.encode(refreshToken, "UTF-8")}"
        revokeRefreshTokenParams.add(Pair("URL", urlRefresh))
        // The refresh-token job still carries the access token, not the refresh token, under
        // ACCESS_TOKEN.
        revokeRefreshTokenParams.add(Pair("ACCESS_TOKEN", accessToken))
        revokeRefreshTokenParams.add(Pair("USER_AGENT", userAgent))
        revokeRefreshTokenParams.add(Pair("IT_CLIENT_ID", clientId))
        revokeRefreshTokenParams.add(Pair("POST_BODY", postBodyRefresh))
        revokeRefreshTokenParams.trimToSize()
        val revokeRefreshTokenWorker = OneTimeWorkRequest.Builder(ITRevokeTokensWorker::class.java)
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            )
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30000, TimeUnit.MILLISECONDS)
            .setInputData(
                Data.Builder().run {
                    revokeRefreshTokenParams.forEach { p -> put(p.first, p.second) }
                    build()
                }
            )
            .build()

        Handler(Looper.getMainLooper()).post(DispatchRunnable(context, revokeRefreshTokenWorker, revokeAccessTokenWorker, 3))
    }
}
