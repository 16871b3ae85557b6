/*
 * Turns cached analytic events into one protobuf request and posts it synchronously. The HTTP code
 * then decides whether the cached files are removed. countEvents builds the per-type tally that
 * the warning logs show.
 */
package com.garmin.net.omtanalytics.impl.upload

import analytics3.GenericAnalyticEventRequest
import android.util.Base64
import analytics.cache.CachedEvent
import com.bumptech.glide.CommonHelpers
import com.google.protobuf.ByteString

internal fun AnalyticsApiClient.uploadBatch(events: List<CachedEvent>): Boolean {
    val batch = GenericAnalyticEventRequest(events.map { it.event })
    val requestBuilder = GenericAnalyticEventsRequest.newBuilder()
    for (event in batch.events) {
        requestBuilder.addEvents(
            GenericAnalyticEvent.newBuilder()
                .setEventType(event.eventType)
                .setTime(
                    DateTime2.newBuilder()
                        .setUnit(TimeSpanScale.MILLISECONDS)
                        .setValue(event.timestamp)
                        .build()
                )
                .setPayload(ByteString.copyFrom(Base64.decode(event.payload, Base64.DEFAULT)))
                .build()
        )
    }
    val eventsRequest = requestBuilder.build()

    // execute blocks the calling thread until the response arrives, which is why the worker calls
    // this from its own background work.
    val response = api.reportEvents(eventsRequest).run { execute() }

    // Codes below 400, and 400 itself, delete the batch's files and return true, so a rejected
    // batch is not resent. Any other code keeps the files and returns false, so the caller stops.
    return when (val code = response.raw().code) {
        in 0..399 -> {
            CommonHelpers.deleteFiles(events)
            true
        }
        400 -> {
            Uploader.logger.warn("response code $code due to client side error [${events.countEvents()}]")
            CommonHelpers.deleteFiles(events)
            true
        }
        else -> {
            Uploader.logger.warn("response code $code due to server side error [${events.countEvents()}]")
            false
        }
    }
}

/**
 * For event types a, a, b this yields "{a=2, b=1}". Insertion order is kept because mutableMapOf
 * creates a LinkedHashMap.
 */
internal fun List<CachedEvent>.countEvents() = this
    .map { it.event }
    .fold(mutableMapOf<String, Int>()) { acc, event ->
        acc[event.eventType] = if (acc.containsKey(event.eventType)) acc[event.eventType]!! + 1 else 1
        acc
    }
    .toString()
