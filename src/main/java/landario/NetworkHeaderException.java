/*
 * Failure for bad header fields in the network response, keeping a message and cause and reporting
 * INVALID_HTTP_HEADER_FIELDS_IN_NETWORK_RESPONSE.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

public final class NetworkHeaderException extends HttpRequestException {
    public NetworkHeaderException(String message, Exception exc) {
        super(message, exc);
    }

    @Override
    public final GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus() {
        return GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus.INVALID_HTTP_HEADER_FIELDS_IN_NETWORK_RESPONSE;
    }
}
