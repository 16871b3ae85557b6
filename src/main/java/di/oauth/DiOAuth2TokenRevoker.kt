/*
 * Schedules background revocation of a refresh token, an access token or both. It builds a form
 * body of token fields, packs the URL, user agents, basic auth header and body into WorkManager
 * input data, and hands a one-time worker request to a DispatchRunnable on the main thread.
 */
package di.oauth

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.camera.core.impl.OutlinedHashHelpers
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.auth3.AuthEndpoints
import app.dispatch.DispatchRunnable
import app.onboarding3.Utils2
import com.garmin.android.library.mobileauth.http.di.DIRevokeOAuth2TokensWorker
import java.net.URLEncoder
import java.util.concurrent.TimeUnit
import app.auth4.LiveDataObserver

abstract class DiOAuth2TokenRevoker {
    companion object {
        @JvmStatic
        fun enqueueRevokeWork(context: Context,
                              basePath: String,
                              shortUserAgent: String,
                              userAgent: String,
                              endpoints: AuthEndpoints,
                              refreshToken: String?,
                              accessToken: String?
        ) {
            var body: String? = null
            // A present refresh token starts the body; the access token then either starts it or
            // is passed with a "&token=" separator after the refresh field.
            if (!refreshToken.isNullOrBlank()) {
                val encodedRefreshToken = URLEncoder.encode(refreshToken, "UTF-8")
                body = Utils2.appendString("token=", encodedRefreshToken)
            }

            if (!accessToken.isNullOrBlank()) {
                val encodedAccessToken = URLEncoder.encode(accessToken, "UTF-8")
                if (body == null) {
                    body = Utils2.appendString("token=", encodedAccessToken)
                } else {
                    body = OutlinedHashHelpers.n(body, "&token=", encodedAccessToken)
                }
            }

            // body stays null only when both tokens are null or blank, for example refreshToken ""
            // with accessToken null, and then nothing is scheduled.
            if (body != null) {
                val params = ArrayList<Pair<String, Any?>>()
                val url = Utils2.appendString(basePath, "/di-oauth2-service/token/revoke")
                params.add(Pair("URL", url))
                params.add(Pair("SHORT_USER_AGENT", shortUserAgent))
                params.add(Pair("USER_AGENT", userAgent))
                val basicAuthHeader = LiveDataObserver.toBasicAuthHeader(endpoints)
                params.add(Pair("BASIC_AUTH_HEADER_VAL", basicAuthHeader))
                params.add(Pair("POST_BODY", body))
                params.trimToSize()

                // The worker runs only with a network connection, and its retries back off
                // exponentially starting from five minutes.
                val costructor = OneTimeWorkRequest.Builder(DIRevokeOAuth2TokensWorker::class.java)
                    .setConstraints(
                        Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
                    )
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 5L, TimeUnit.MINUTES)
                val iparames = Data.Builder()
                for (param in params) {
                    // Each pair becomes one input key of the worker's Data.
                    iparames.put(param.first, param.second)
                }
                val request = costructor.setInputData(iparames.build()).build()

                // The built request and both tokens go to a DispatchRunnable posted to the main
                // looper rather than being enqueued here.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(context, refreshToken, accessToken, request, 9))
            }
        }
    }

}
