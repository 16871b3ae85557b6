/*
 * Decides whether a request can be answered from a cached entry, must be sent with validators, or
 * must go out unchanged. The init block extracts Date, Expires, Last-Modified, ETag and Age from
 * the cached headers once. compute then runs a series of early cache-miss checks and estimates the
 * entry's current age and freshness lifetime from those values and the Clock. It returns a
 * RequestContext pairing the request to send (null when the entry is fresh enough to use as is)
 * with the entry (null on a miss).
 */
package app.http

import app.util.Clock
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Request

class CacheStrategy(
        /** The request that may be answered from the cache. */
        val request: Request,
        /** The cached entry for this request, or null if there is none. */
        val cacheResponse: CacheEntry?
) {
    private var servedDate: Date? = null
    private var servedDateString: String? = null
    private var lastModified: Date? = null
    private var lastModifiedString: String? = null
    private var expires: Date? = null
    private var sentRequestMillis: Long = 0L
    private var receivedResponseMillis: Long = 0L
    private var etag: String? = null
    /**
     * -1 means no usable Age header.
     */
    private var ageSeconds = -1

    init {
        if (cacheResponse != null) {
            this.sentRequestMillis = cacheResponse.sentRequestAtMillis
            this.receivedResponseMillis = cacheResponse.receivedResponseAtMillis

            val headers = cacheResponse.headers
            for (i in 0 until headers.size) {
                val fieldName = headers.name(i)
                val value = headers.value(i)
                when {
                    fieldName.equals("Date", ignoreCase = true) -> {
                        servedDate = headers.getDate("Date")
                        servedDateString = headers.value(i)
                    }
                    fieldName.equals("Expires", ignoreCase = true) -> {
                        expires = headers.getDate("Expires")
                    }
                    fieldName.equals("Last-Modified", ignoreCase = true) -> {
                        lastModified = headers.getDate("Last-Modified")
                        lastModifiedString = headers.value(i)
                    }
                    fieldName.equals("ETag", ignoreCase = true) -> {
                        etag = headers.value(i)
                    }
                    fieldName.equals("Age", ignoreCase = true) -> {
                        // Example: Age 120 gives 120, Age -5 gives 0, Age 3000000000 gives
                        // Int.MAX_VALUE, and a non-numeric value gives -1.
                        ageSeconds = value.toLongOrNull()?.let {
                            if (it > Integer.MAX_VALUE) Integer.MAX_VALUE
                            else if (it < 0) 0
                            else it.toInt()
                        } ?: -1
                    }
                }
            }
        }
    }

    fun compute(): RequestContext {
        // With no entry, the request goes out unchanged.
        if (cacheResponse == null) {
            return RequestContext(request, null)
        }

        // If the certificate isn't cached, cache miss.
        if (request.isHttps && !cacheResponse.hasHandshake!!) {
            return RequestContext(request, null)
        }

        // If the response shouldn't be stored, cache miss.
        if (cacheResponse.cacheControl.noStore) {
            return RequestContext(request, null)
        }

        val requestCaching = request.cacheControl

        // If the request wants to not use cache, cache miss.
        if (request.cacheControl.noStore || requestCaching.noCache) {
            return RequestContext(request, null)
        }

        // If this response's Vary header prevents reuse, cache miss.
        if (cacheResponse.headers["Vary"] == "*") {
            return RequestContext(request, null)
        }

        // If the request already carries its own conditions, cache miss.
        if (request.header("If-Modified-Since") != null || request.header("If-None-Match") != null) {
            return RequestContext(request, null)
        }

        // Compute the age of the cached response.
        val apparentReceivedAge: Long = if (servedDate != null) {
            // This is how old the response already was on arrival, judged by the server's Date; a
            // negative difference is clamped to 0.
            Math.max(0, receivedResponseMillis - servedDate!!.time)
        } else {
            0
        }
        val receivedAge: Long = if (ageSeconds != -1) {
            // The Age header, in seconds, can only raise this estimate, never lower it.
            Math.max(apparentReceivedAge, TimeUnit.SECONDS.toMillis(ageSeconds.toLong()))
        } else {
            apparentReceivedAge
        }
        val responseDuration = receivedResponseMillis - sentRequestMillis
        val residentDuration = Clock.provider() - receivedResponseMillis
        // Example: sent at 10:00:01, Date 10:00:00, received at 10:00:02, no Age, and now
        // 10:05:02. That gives receivedAge 2000, responseDuration 1000 and residentDuration
        // 300000, so ageMillis is 303000.
        val ageMillis = receivedAge + responseDuration + residentDuration

        // Compute how long the cached response stays fresh.
        val cacheControlHeader = cacheResponse.cacheControl
        // The lifetime comes from the first available of: the response max-age, Expires minus the
        // served time, or a tenth of the time since Last-Modified when the URL has no query.
        // Otherwise it is 0.
        var freshMillis: Long = if (cacheControlHeader.maxAgeSeconds != -1) {
            TimeUnit.SECONDS.toMillis(cacheControlHeader.maxAgeSeconds.toLong())
        } else if (expires != null) {
            val servedMillis = if (servedDate != null) servedDate!!.time else receivedResponseMillis
            val delta = expires!!.time - servedMillis
            if (delta > 0) delta else 0
        } else if (lastModified != null && request.url.query == null) {
            val servedMillis = if (servedDate != null) servedDate!!.time else sentRequestMillis
            val delta = servedMillis - lastModified!!.time
            // Example: served 10 days after its Last-Modified date, the entry stays fresh for 1
            // day.
            if (delta > 0) (delta / 10) else 0
        } else {
            0
        }

        val maxAgeSeconds = request.cacheControl.maxAgeSeconds
        if (maxAgeSeconds != -1) {
            val requestMaxAgeMillis = TimeUnit.SECONDS.toMillis(maxAgeSeconds.toLong())
            // A request max-age can only shorten the lifetime, never extend it.
            freshMillis = kotlin.math.min(freshMillis, requestMaxAgeMillis)
        }

        val cachedMinFreshMillis = if (requestCaching.minFreshSeconds != -1) {
            TimeUnit.SECONDS.toMillis(requestCaching.minFreshSeconds.toLong())
        } else {
            0
        }

        // Must revalidate or not
        var maxStaleMillis: Long = 0L
        // A must-revalidate response ignores the request's max-stale.
        if (!cacheControlHeader.mustRevalidate && requestCaching.maxStaleSeconds != -1) {
            maxStaleMillis = TimeUnit.SECONDS.toMillis(requestCaching.maxStaleSeconds.toLong())
        }

        // Example: with response max-age 600 (600000 ms), ageMillis 303000 and no min-fresh or
        // max-stale, 303000 < 600000, so the entry is used without a request. A response no-cache
        // skips this branch even when fresh. Validators are then tried in the order ETag,
        // Last-Modified, Date.
        return if (!cacheControlHeader.noCache && ageMillis + cachedMinFreshMillis < freshMillis + maxStaleMillis) {
            RequestContext(null, cacheResponse)
        } else if (etag != null) {
            val conditionalRequest = request.newBuilder()
                    .addHeader("If-None-Match", etag!!)
                    .build()
            return RequestContext(conditionalRequest, cacheResponse)
        } else if (lastModified != null) {
            val conditionalRequest = request.newBuilder()
                    .addHeader("If-Modified-Since", lastModifiedString!!)
                    .build()
            return RequestContext(conditionalRequest, cacheResponse)
        } else if (servedDate != null) {
            // Without ETag or Last-Modified, the cached Date string is sent as If-Modified-Since.
            val conditionalRequest = request.newBuilder()
                    .addHeader("If-Modified-Since", servedDateString!!)
                    .build()
            return RequestContext(conditionalRequest, cacheResponse)
        } else {
            // No conditions to add
            return RequestContext(request, null)
        }
    }

}
