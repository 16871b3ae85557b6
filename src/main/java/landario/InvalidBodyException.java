/*
 * Failure for a request body that cannot be used, reported as the proto status
 * INVALID_HTTP_BODY_IN_REQUEST; it can wrap a cause or carry only a message.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

public final class InvalidBodyException extends HttpRequestException {
    public InvalidBodyException(Exception exc) {
        super(exc);
    }

    public InvalidBodyException(String errorMessage) {
        super(errorMessage);
    }

    @Override
    public final GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus() {
        return GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus.INVALID_HTTP_BODY_IN_REQUEST;
    }
}
