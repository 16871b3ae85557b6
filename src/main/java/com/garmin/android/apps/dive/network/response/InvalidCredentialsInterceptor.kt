/*
 * Watches every response for codes 401, 403 or 412. On a match it starts a background check of the
 * stored OAuth1 credentials, and if they are invalid it signs the user out and sends an analytics
 * event. The response is always returned unchanged, without waiting for the check. mAuthLock
 * guards mAuthTask, so concurrent matching responses start at most one check while an earlier one
 * is still active.
 */
package com.garmin.android.apps.dive.network.response

import analytics.AnalyticEvent
import analytics.AnalyticsParameter
import app.dive.util3.AppLogger
import app.dive.util3.CoroutineScopeFactory
import app.util3.AuthenticationHelper
import com.bumptech.glide.CommonHelpers
import com.garmin.android.apps.dive.util.analytics.AnalyticsManager.Destination
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object InvalidCredentialsInterceptor : Interceptor {
    private val invalidCredentialsCodes = listOf(401, 403, 412)

    private var mAuthTask: Job? = null
    /**
     * SupervisorJob keeps the scope usable after a failed check, so later matches can still launch
     * new ones.
     */
    private val mWorkerScope = CoroutineScopeFactory.create(kotlinx.coroutines.SupervisorJob())
    private val mAuthLock = ReentrantLock()
    private const val mTag = "InvalidCredentialsInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        if (invalidCredentialsCodes.contains(response.code)) {
            // invalid credential detected, block out concurrent calls to perform additional check
            mAuthLock.withLock {
                // store the auth check task and only allow 1 at a time.
                if (mAuthTask?.isActive != true) {
                    // launch returns at once; the check runs on mWorkerScope while this thread
                    // returns the response.
                    mAuthTask = mWorkerScope.launch {
                        coroutineScope {
                            try {
                                if (!AuthenticationHelper.isOAuth1ConnectCredentialValid()) {
                                    AppLogger.warn2(mTag, "Invalid credentials detected, signing out", null)
                                    // The analytics event below carries the request path with
                                    // digits removed, e.g. /dives/123/details becomes
                                    // /dives//details.
                                    AuthenticationHelper.signOut()

                                    // log there's invalid credentials detected
                                    CommonHelpers.logAnalyticsEvent(
                                        AnalyticEvent(
                                            "InvalidCredentialsIntercepted",
                                            listOf(
                                                AnalyticsParameter("Path", request.url.encodedPath.filter { !it.isDigit() })
                                            )
                                        ),
                                        Destination.Firebase
                                    )
                                }
                            } catch (t: Exception) {
                                // A failed check only logs a warning; no sign-out happens.
                                AppLogger.warn2(mTag, "Unable to check if creds are valid: ${t.message}", null)
                            }
                        }
                    }
                }
            }
        }

        return response
    }
}
