// A stand-in for the handler of a device app's HTTP, web page, OAuth and image requests: those request messages carry no fields in the schema written from this tree (the device's own wire format is not rebuilt), so no URL, header or body can be read, and no request is made or answered.
package landario

import android.content.Context
import app.dispatch2.MultiRoleHandler
import com.garmin.proto.generated.GDIConnectIQHTTPProto.ConnectIQHTTPService
import coroutine.LazyHolder

class HttpProtoRequestHandler(
    context: Context,
    private val unitId: Long,
    private val connectionId: String,
    private val connectedIqRequest: ConnectIQHTTPService,
    storage: LazyHolder,
    private val dataProvider: MultiRoleHandler
) {
    /** The application context, so the handler holds no shorter-lived one. */
    @JvmField
    val appContext: Context = context.applicationContext

    /** Holds the HTTP client for the requests. */
    @JvmField
    val httpClientHolder: LazyHolder = storage

    /** Logs the kind of request received; nothing is sent to the device (see the top of this file). */
    fun handleRequest() {
        val kind = when {
            connectedIqRequest.hasJaldaRenHttpRequest() -> "HTTP request"
            connectedIqRequest.hasOpenWebpageNotification() -> "open web page notification"
            connectedIqRequest.hasJaldaRenOauthRequest() -> "OAuth request"
            connectedIqRequest.hasJaldaRenImageRequest() -> "image request"
            else -> "request"
        }
        dataProvider.logger.warn("CIQReq#HttpProtoRequestHandler[$connectionId/$unitId] $kind not handled: its message fields are not available")
    }
}
