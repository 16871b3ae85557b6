/*
 * Serves two separate roles through shared untyped fields: one constructor sets it up to parse
 * MultiLink info pages into a growing MultiLinkInfo, the other to POST a URL-encoded form to the
 * auth service and read the reply. What urlPath, parameters, counter and connection hold depends
 * on which constructor ran. execute needs the auth constructor and parsePage needs the page
 * constructor, because their casts throw ClassCastException otherwise. For pages, parsePage swaps
 * connection for a new MultiLinkInfo copy per accepted page and returns the property it filled.
 * For auth, a subclass supplies getBody, and request or execute opens the connection, writes the
 * body and parses the response.
 */
package app.dispatch3

import app.auth3.AuthEndpoints
import app.auth3.Environment2
import app.auth3.OAuth2DIDataWithMFA
import app.util5.GeneralUtils
import com.google.common.util.concurrent.ListenableFuture
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.auth4.LiveDataObserver
import app.auth4.JsonParser
import app.util3.AuthenticationHelper
import app.util3.Utils2
import app.util4.BytesReader
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import net.jalvovia.HttpUtils
import java.io.Serializable
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/** Base for parsing MultiLink info pages and for form POST requests to the auth service */
abstract class InfoPageRequest {
    /**
     * Relative path String appended to the auth base URL, or an AtomicBoolean when built for page
     * loading.
     */
    @JvmField
    val urlPath: Serializable
    /**
     * The Environment2 that selects the auth base URL, or the mutable set of pages still to read.
     */
    @JvmField
    val parameters: Any
    /**
     * AuthEndpoints turned into the Basic Authorization header, or an AtomicInteger when built for
     * page loading.
     */
    @JvmField
    val counter: Any
    /**
     * Holds the open HttpURLConnection during execute, or the MultiLinkInfo that parsePage
     * replaces with a fresh copy on each accepted page.
     */
    @JvmField
    var connection: Any? = null
    @JvmField
    val logger: Logger

    /** Prepares to read the given info pages */
    constructor(connectionId: String, pagesToRead: List<MultiLinkProperty>) {
        logger = LoggerFactory.getLogger(MultiLinkLog.formatTag(null, "MultiLinkInfo", connectionId))
        // The page loader removes each page from this set once it is parsed.
        parameters = pagesToRead.toMutableSet()
        urlPath = AtomicBoolean()
        counter = AtomicInteger()
        // Starts with only the connection id; every other field stays null until a page supplies
        // it.
        connection = MultiLinkInfo(connectionId, null, null, null, null, null)
    }

    constructor(tag: String, urlPath: String, environment: Environment2, authEndpoints: AuthEndpoints) {
        this.parameters = environment
        this.urlPath = urlPath
        this.counter = authEndpoints
        this.logger = Utils2.createLogger(tag)
    }

    /** The form body; only the auth requests send one. */
    @Throws(UnsupportedEncodingException::class)
    open fun getBody(): ByteArray = throw UnsupportedOperationException("no body: ${javaClass.simpleName}")

    /** Reads the pages; only the info page loaders do. */
    open fun startAsync(): ListenableFuture<*> = throw UnsupportedOperationException("no pages: ${javaClass.simpleName}")

    /**
     * Casts the parsed token response, so it fails if the parser returns any other type.
     */
    open fun request(): OAuth2DIDataWithMFA {
        return (execute(false) as OAuth2DIDataWithMFA)
    }

    /**
     * Performs one POST. With raw true it returns whatever HttpUtils.readStream yields; with raw
     * false it returns that text parsed as a token response. Any status other than 200 throws an
     * Exception whose message is the code and URL, e.g. "401: <url>". The finally block
     * disconnects the connection on both the success and the failure path.
     */
    open fun execute(raw: Boolean): Any {
        try {
            val url = URL(GeneralUtils.getAuthBaseUrl(parameters as Environment2) + (urlPath as String))
            logger.debug(url.toString())
            val httpURLConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            connection = httpURLConnection
            httpURLConnection.requestMethod = "POST"
            httpURLConnection.connectTimeout = 10000
            httpURLConnection.readTimeout = 10000
            httpURLConnection.useCaches = false
            httpURLConnection.doOutput = true
            httpURLConnection.setRequestProperty("User-Agent", AuthenticationHelper.userAgent)
            httpURLConnection.setRequestProperty("X-Garmin-User-Agent", AuthenticationHelper.clientUserAgent())
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            httpURLConnection.setRequestProperty("Cache-Control", "no-cache")
            httpURLConnection.setRequestProperty("Connection", "keep-alive")
            httpURLConnection.setRequestProperty("Authorization", LiveDataObserver.toBasicAuthHeader(counter as AuthEndpoints))
            // The body is built before Content-Length is set so the header matches its exact byte
            // count; the base getBody throws, so only subclasses that override it can execute.
            val body = getBody()
            httpURLConnection.setRequestProperty("Content-Length", body.size.toString())
            // use closes the output stream after the write, so the whole body is sent before the
            // response code is read.
            httpURLConnection.outputStream.use { outputStream ->
                outputStream.write(body)
            }
            // Only the value returned by HttpUtils.checkRateLimit decides whether the reply counts
            // as success.
            val responseCode = HttpUtils.checkRateLimit(httpURLConnection)
            if (responseCode == 200) {
                logger.debug("200: $url")
                return httpURLConnection.inputStream.use { inputStream ->
                    val parse: Any
                    if (!raw)
                        parse = JsonParser.parseTokenResponse(HttpUtils.readStream(inputStream))
                    else
                        parse = HttpUtils.readStream(inputStream)
                    parse
                }
            }
            val sb = StringBuilder()
            sb.append(responseCode)
            sb.append(": ")
            sb.append(url)
            throw Exception(sb.toString())
        } finally {
            (connection as HttpURLConnection?)?.disconnect()
        }
    }

    /**
     * Byte 0 selects the page type and the rest is its payload; data under 2 bytes is rejected.
     * Returns the property the page filled, or null when nothing was recorded.
     */
    open fun parsePage(data: ByteArray): MultiLinkProperty? {
        if (data.size < 2) {
            logger.warn("Info page data too short " + data.size)
            return null
        }
        // data[0] is a signed byte, so a first byte of 0xFF reads as -1 here.
        val pageType = data[0].toInt()
        if (pageType == 0) {
            val serviceIds = ArrayList<Int>()
            var byteIndex = 0
            // Each set bit of the bitmap marks a supported service ID
            for (pageByte in data.slice(1 until data.size)) {
                // Bit b of payload byte i gives ID i*8+b, e.g. payload bytes 0x05, 0x01 yield IDs
                // 0, 2 and 8. The mask tests only the low 8 bits, so sign extension of a negative
                // byte does not add IDs.
                for (bit in 0..7) {
                    val mask = 1 shl bit
                    if ((mask and pageByte.toInt()) == mask)
                        serviceIds.add(byteIndex * 8 + bit)
                }
                byteIndex++
            }
            this.connection = (connection as MultiLinkInfo).copy(supportedServiceIds = serviceIds)
            return MultiLinkProperty.SUPPORTED_PROTOCOLS
        } else if (pageType == 1) {
            this.connection = (connection as MultiLinkInfo).copy(advertisingServiceData = data.copyOfRange(1, data.size))
            return MultiLinkProperty.ADVERTISING_DATA
        } else if (pageType == 2) {
            // Byte 1 is always read. Bytes 2 and 3 are used only when the page has at least 4
            // bytes; otherwise both numbers become 0, so a 3-byte page ignores byte 2. Note that
            // byte 3 is passed before byte 2.
            val castPage = BytesReader.readByte(1, data)
            val multiLinkVersion = if (data.size < 4) {
                MultiLinkVersion(0, 0, castPage)
            } else {
                MultiLinkVersion(BytesReader.readByte(3, data), BytesReader.readByte(2, data), castPage)
            }
            this.connection = (connection as MultiLinkInfo).copy(multiLinkVersion = multiLinkVersion)
            return MultiLinkProperty.MULTI_LINK_VERSION
        } else if (pageType == 3) {
            // Under 3 bytes there is no product info and null is returned. From 3 to 8 bytes only
            // the product number from bytes 1-2 is read. From 9 bytes on, bytes 3-4 and a 32-bit
            // value from bytes 5-8 are read as well.
            val productInfo: ProductInfo? = if (data.size < 3) {
                null
            } else {
                val productNumber = BytesReader.readShort(1, data)
                if (data.size < 9) {
                    ProductInfo(productNumber, null, null)
                } else {
                    val firmwareVersion = BytesReader.readShort(3, data)
                    ProductInfo(productNumber, firmwareVersion, BytesReader.readUInt32(5, data))
                }
            }
            if (productInfo != null) {
                this.connection = (connection as MultiLinkInfo).copy(productInfo = productInfo)
                return MultiLinkProperty.PRODUCT_NUMBER
            }
            return null
        } else if (pageType == 4) {
            this.connection = (connection as MultiLinkInfo).copy(identityAddress = data.copyOfRange(1, data.size))
            return MultiLinkProperty.IDENTITY_ADDRESS
        } else if (pageType == -1) {
            // Byte 1 is a property code, guaranteed present by the size check; the matching
            // property is returned without touching connection, or null if no code matches.
            for (mlraVar in MultiLinkProperty.values()) {
                if (mlraVar.code == data[1]) {
                    return mlraVar
                }
            }
            return null
        }
        logger.warn("Unknown page $pageType")
        return null
    }

    companion object {
        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun urlEncode(value: String): String {
            // Form-encodes with UTF-8, so a space becomes "+" and non-ASCII characters become %XX
            // sequences.
            return URLEncoder.encode(value, "UTF-8")!!
        }
    }
}
