/*
 * Message-only failure for a network response over the allowed size, reported as
 * NETWORK_RESPONSE_TOO_LARGE.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

public final class ResponseTooLargeException extends HttpRequestException {
    public ResponseTooLargeException(String str) {
        super(str);
    }

    @Override
    public final GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus() {
        return GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus.NETWORK_RESPONSE_TOO_LARGE;
    }
}
