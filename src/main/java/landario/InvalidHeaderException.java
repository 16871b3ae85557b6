/*
 * Failure for bad header fields in the request, reported as INVALID_HTTP_HEADER_FIELDS_IN_REQUEST,
 * with a message and an optional wrapped cause.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

public final class InvalidHeaderException extends HttpRequestException {
    public InvalidHeaderException(String str) {
        super(str);
    }

    public InvalidHeaderException(String errorMessage, Exception cause) {
        super(errorMessage, cause);
    }

    @Override
    public final GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus() {
        return GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus.INVALID_HTTP_HEADER_FIELDS_IN_REQUEST;
    }
}
