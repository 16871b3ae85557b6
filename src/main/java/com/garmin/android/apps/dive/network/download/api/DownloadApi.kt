/*
 * Downloads a file from a full URL as a streamed Retrofit response. downloadFile gets a download
 * service from RetrofitServiceFactory for that URL and optional progress listener, then calls the
 * single GET on Api and returns its Deferred for the caller to await.
 */
package com.garmin.android.apps.dive.network.download.api

import retrofit2.Response
import kotlinx.coroutines.Deferred
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.request.ProgressResponseBody
import okhttp3.ResponseBody

/**
 * Network calls to download files.
 */
class DownloadApi {
    companion object {
        suspend fun downloadFile(
            fileUrl: String,
            listener: ProgressResponseBody.Listener? = null
        ): Deferred<Response<ResponseBody>> {
            val service = getService(
                fileUrl,
                listener
            )
            return service.downloadFile(fileUrl)
        }

        private suspend fun getService(
            fileUrl: String,
            listener: ProgressResponseBody.Listener?
        ): Api {
            // Download service bound to the current job, reporting progress to the listener if given
            return RetrofitServiceFactory.getAsyncDownloadService(fileUrl, listener)
        }
    }

    interface Api {
        @Streaming
        @GET
        fun downloadFile(@Url fileUrl: String): Deferred<Response<ResponseBody>>
    }
}
