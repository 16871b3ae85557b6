/*
 * Holds an OAuth completion result: protocol status, HTTP status and an optional map of copied
 * fields, plus the logger the fetchers share.
 */
package app.jaldaren.oauth2

import com.garmin.proto.generated.GDIConnectIQHTTPProto
import org.slf4j.Logger
import org.slf4j.LoggerFactory

data class ConnectIQOAuthResponse(
    val status: GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus,
    val httpStatus: Int,
    val resultDataMap: HashMap<String, String>?
) {

    companion object {
        val LOG: Logger = LoggerFactory.getLogger("ConnectIQOAuthResponse")

    }
}
