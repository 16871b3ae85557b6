package app.jaldaren.oauth2

import com.garmin.proto.generated.GDIConnectIQHTTPProto
import logging.Logger2
import logging.LoggerFactory

data class ConnectIQOAuthResponse(
    val status: GDIConnectIQHTTPProto.ConnectIQOAuthCompleteRequest.ResponseStatus,
    val httpStatus: Int,
    val resultDataMap: HashMap<String, String>?
) {

    companion object {
        /**
         * Shared logger through which both fetchers report connection and disconnect failures.
         */
        val LOG: Logger2 = LoggerFactory.getLogger("ConnectIQOAuthResponse")

    }
}
