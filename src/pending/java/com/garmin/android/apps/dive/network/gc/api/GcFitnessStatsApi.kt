/*
 * Fetches daily bottom-time totals for diving activities from the connect cloud fitness stats
 * service. The companion's public suspend function builds the query values and passes them, with
 * two excluded apnea subtypes, to an Api instance that getService builds through
 * RetrofitServiceFactory from the app environment's cloud URL and an OAuth1 HTTP client. It must
 * run in a coroutine whose context holds the entry getService looks up, or it throws
 * IllegalStateException.
 */
package com.garmin.android.apps.dive.network.gc.api

import bs.m1_2

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable

import com.garmin.android.apps.dive.network.HTTPClientManager
import com.garmin.android.apps.dive.network.RetrofitServiceFactory
import com.garmin.android.apps.dive.network.gc.dto.DiveWithBottomTime

import config.Initializer

import ct.f_2
import ct.t_2
import ct.u_2

import formatting.DateFormats

import kotlin.coroutines.coroutineContext

import kp.e

import mr.h0_2

import org.joda.time.DateTime

import yr.c_2

internal class GcFitnessStatsApi private constructor() {
    internal interface Api {
        @f_2(mGetAllBottomTimes)
        fun getAllBottomTimesAsync(@u_2(encoded = true) filters: Map<String, String>,
                                   @t_2("excludedActivitySubType", encoded = true) excludedActivitySubTypes: List<String>,): h0_2<List<DiveWithBottomTime>>
    }

    companion object {
        /**
         * Kept const because it feeds the annotation on Api, whose arguments must be compile-time
         * constants; getService also receives it as the client's URL path.
         */
        private const val mGetAllBottomTimes = "fitnessstats-service/activity/all"

        // Builds the Api service, bound to the job of the calling coroutine.
        private suspend fun <Request, Response> getService(
            urlPath: String,
            requestSerializer: c_2<Request>,
            responseSerializer: c_2<Response>,
        ): Api {
            // The same URL serves as the HTTP client's base and the Retrofit service's base.
            val connectCloudUrl = Initializer.getAppEnv().connectCloudUrl
            return RetrofitServiceFactory.getService(
                HTTPClientManager.createHttpClientBuilder(
                    connectCloudUrl,
                    urlPath,
                    HTTPClientManager.AuthType.Oauth1,
                ),
                Api::class.java,
                connectCloudUrl,
                RetrofitServiceFactory.ContentType.JSON,
                requestSerializer,
                responseSerializer,
                job = coroutineContext[e.q_3]
                    ?: throw IllegalStateException("CoroutineContext does not have a job.")
            )
        }

        suspend fun getAllBottomTimesAsync(): h0_2<List<DiveWithBottomTime>> {
            val paramsMap = mutableMapOf<String, String>()

            val startDate = "2010-01-01"
            // The end date drops the time of day, so a call at 15:42 sends today at 00:00,
            // formatted by DateFormats.dateFormat.
            val now = DateTime.now()
            val endDate = DateFormats.dateFormat.format(
                DateTime(now.year, now.monthOfYear, now.dayOfMonth, 0, 0).toDate()
            )
            paramsMap["startDate"] = startDate
            paramsMap["endDate"] = endDate
            paramsMap["metric"] = "bottomTime"
            paramsMap["activityType"] = "diving"
            paramsMap["groupByParentActivityType"] = "true"
            paramsMap["aggregation"] = "daily"

            // The response is read as a nullable list of DiveWithBottomTime; apnea_diving and
            // apnea_hunting go as excludedActivitySubType values.
            return (getService(mGetAllBottomTimes,
                m1_2.b,
                ListSerializer(DiveWithBottomTime.serializer()).nullable)
                ).getAllBottomTimesAsync(paramsMap, listOf("apnea_diving", "apnea_hunting"))
        }
    }

}
