/*
 * Builds and enqueues a one-time WorkManager job that runs SaveUserTimezoneWorker with the host,
 * both user-agent strings and the access token as its input data. The token is checked before any
 * request is built, so a null or blank token throws and nothing is scheduled. The job waits for a
 * connected network, retries with exponential backoff starting at 30 seconds, and is enqueued from
 * the main looper.
 */
package app.auth.request

import android.os.Handler
import android.os.Looper
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.garmin.android.library.mobileauth.http.gc.SaveUserTimezoneWorker
import com.garmin.android.library.mobileauth.ui.AuthenticationActivity
import java.util.concurrent.TimeUnit

object TimezoneSyncScheduler {
    @Throws(NullPointerException::class)
    fun scheduleTimezoneSync(
        activity: AuthenticationActivity,
        host: String?,
        userAgent: String,
        xGarminUserAgent: String,
        token: String?
    ) {
        val data = mutableListOf<Pair<String, String?>>()
        data.add(Pair("GC_HOST_NAME", host))
        data.add(Pair("USER_AGENT", userAgent))
        data.add(Pair("X_GARMIN_USER_AGENT", xGarminUserAgent))
        // A blank token is rejected like null, and @Throws lets Java callers see the
        // NullPointerException.
        if (token == null || token.isBlank()) {
            throw NullPointerException()
        }
        data.add(Pair("OAUTH2_DI_ACCESS_TOK", token))

        val workRequestBuilder = OneTimeWorkRequest.Builder(SaveUserTimezoneWorker::class.java)
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // The setters return the same builder, so workRequestBuilder already carries the
        // constraints and backoff when setInputData is called later.
        workRequestBuilder
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30_000, TimeUnit.MILLISECONDS)

        val dataBuilder = Data.Builder()

        data.forEach {
            // A null host is passed through as the GC_HOST_NAME value rather than skipped.
            dataBuilder.put(it.first, it.second)
        }
        val saveUserTimezoneRequest = workRequestBuilder.setInputData(dataBuilder.build()).build()

        // Enqueue the request from the main thread
        Handler(Looper.getMainLooper()).post {
            WorkManager.getInstance(activity).enqueue(saveUserTimezoneRequest)
        }

    }
}
