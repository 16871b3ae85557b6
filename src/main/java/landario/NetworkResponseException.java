/*
 * Failure in the network response body, reported as INVALID_HTTP_BODY_IN_NETWORK_RESPONSE.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

public final class NetworkResponseException extends HttpRequestException {
    /**
     * Only this constructor records errorCode; the message-and-cause constructor leaves it at 0.
     */
    public NetworkResponseException(Exception exc, int errorCode) {
        super(exc);
        this.errorCode = errorCode;
    }

    public NetworkResponseException(String str, Exception exc) {
        super(str, exc);
    }

    @Override
    public final GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus() {
        return GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus.INVALID_HTTP_BODY_IN_NETWORK_RESPONSE;
    }
}
