/*
 * Failure for an unusable request URL; it always carries the same fixed message and maps to the
 * UNKNOWN status.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

public final class InvalidUrlException extends HttpRequestException {
    public InvalidUrlException() {
        super("Invalid URL from request");
    }

    @Override
    public final GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus() {
        return GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus.UNKNOWN;
    }
}
