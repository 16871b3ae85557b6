/*
 * Wraps an IOException from a timed-out request and reports NETWORK_REQUEST_TIMED_OUT; its message
 * is taken from that cause.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

import java.io.IOException;

public final class RequestTimeoutException extends HttpRequestException {
    public RequestTimeoutException(IOException exception) {
        super(exception);
    }

    @Override
    public final GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus() {
        return GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus.NETWORK_REQUEST_TIMED_OUT;
    }
}
