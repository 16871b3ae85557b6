/*
 * Records the timing of one OkHttp call by routing every callback it overrides through logEvent.
 * logEvent always stamps the time of the latest event. When debug is set, it also sends one line
 * per event to the logger and appends a short line to a running log. When the call ends or fails,
 * logElapsed prints the time from startTime to the last event with the URL and the accumulated
 * log.
 */
package net.lorrivex

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

class TimingEventListener(
        private val callId: Long,
        private val url: HttpUrl,
        private val startTime: Long,
        private val debug: Boolean,
        private val logger: (String) -> Unit
) : EventListener() {

    /**
     * Grows by one line per event for the life of the call and is read only by logElapsed.
     */
    private val log = StringBuilder()
    /**
     * Updated on each event even when debug is off, although only the debug output reads it.
     */
    private var lastEventTime = startTime

    private fun logEvent(event: String, detail: String) {
        lastEventTime = System.currentTimeMillis()
        val time = lastEventTime
        if (debug) {
            val elapsed = time - startTime
            // Example: callId 7, 42 ms after start, event dnsStart with detail example.org gives
            // "#7 [  42 ms] dnsStart: example.org"; an empty detail drops the colon part.
            val msg = String.format(
                    Locale.ENGLISH,
                    "#$callId [%4d ms] %s",
                    elapsed,
                    if (detail.isNotEmpty()) "$event: $detail" else event
            )
            logger(msg)
            // The running log keeps only the event name, with elapsed time padded to five
            // characters, e.g. a new line then "   42 ms - dnsStart".
            val logMsg = String.format(Locale.ENGLISH, "\n%5d ms - $event", elapsed)
            log.append(logMsg)
        }
    }

    private fun logElapsed() {
        if (debug) {
            logger("#$callId elapsed time: ${lastEventTime - startTime} ms - $url $log")
        }
    }

    override fun cacheConditionalHit(call: Call, cachedResponse: Response) =
            logEvent("cacheConditionalHit", "$cachedResponse")

    override fun cacheHit(call: Call, response: Response) =
            logEvent("cacheHit", "$response")

    override fun cacheMiss(call: Call) =
            logEvent("cacheMiss", "")

    /**
     * callEnd and callFailed are the only callbacks that print the summary, and each records its
     * own event first so the total includes it.
     */
    override fun callEnd(call: Call) {
        logEvent("callEnd", "")
        logElapsed()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        logEvent("callFailed", "$ioe")
        logElapsed()
    }

    override fun callStart(call: Call) =
            logEvent("callStart", "${call.request()}")

    override fun canceled(call: Call) =
            logEvent("canceled", "")

    /**
     * A null protocol prints as the text null in the detail.
     */
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) =
            logEvent("connectEnd", "$protocol")

    override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException) =
            logEvent("connectFailed", "$protocol $ioe")

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) =
            logEvent("connectStart", "$inetSocketAddress $proxy")

    override fun connectionAcquired(call: Call, connection: Connection) =
            logEvent("connectionAcquired", "$connection")

    override fun connectionReleased(call: Call, connection: Connection) =
            logEvent("connectionReleased", "")

    /**
     * Resolved addresses are turned into host strings and joined with the default comma separator.
     */
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) =
            logEvent("dnsEnd", "$domainName -> ${inetAddressList.joinToString(transform = AddressFunction.hostAddressMapper)}")

    override fun dnsStart(call: Call, domainName: String) =
            logEvent("dnsStart", domainName)

    override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) =
            logEvent("proxySelectEnd", "$proxies")

    override fun proxySelectStart(call: Call, url: HttpUrl) =
            logEvent("proxySelectStart", "$url")

    override fun requestBodyEnd(call: Call, byteCount: Long) =
            logEvent("requestBodyEnd", "byteCount=$byteCount")

    override fun requestBodyStart(call: Call) =
            logEvent("requestBodyStart", "")

    override fun requestFailed(call: Call, ioe: IOException) =
            logEvent("requestFailed", "$ioe")

    override fun requestHeadersEnd(call: Call, request: Request) =
            logEvent("requestHeadersEnd", "")

    override fun requestHeadersStart(call: Call) =
            logEvent("requestHeadersStart", "")

    override fun responseBodyEnd(call: Call, byteCount: Long) =
            logEvent("responseBodyEnd", "byteCount=$byteCount")

    override fun responseBodyStart(call: Call) =
            logEvent("responseBodyStart", "")

    override fun responseFailed(call: Call, ioe: IOException) =
            logEvent("responseFailed", "$ioe")

    override fun responseHeadersEnd(call: Call, response: Response) =
            logEvent("responseHeadersEnd", "$response")

    override fun responseHeadersStart(call: Call) =
            logEvent("responseHeadersStart", "")

    override fun satisfactionFailure(call: Call, response: Response) =
            logEvent("satisfactionFailure", "$response")

    override fun secureConnectEnd(call: Call, handshake: Handshake?) =
            logEvent("secureConnectEnd", "$handshake")

    override fun secureConnectStart(call: Call) =
            logEvent("secureConnectStart", "")
}
