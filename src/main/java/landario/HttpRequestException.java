/*
 * Base for request failures; each subclass names the proto ResponseStatus to report.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

 public abstract class HttpRequestException extends Exception {
    /**
     * Stays 0 unless set; NetworkResponseException's (Exception, int) constructor fills it.
     */
    public int errorCode = 0;

    public HttpRequestException(String message, Exception cause) {
        super(message, cause);
    }

    public HttpRequestException(String message) {
        super(message);
    }

    public HttpRequestException(Exception cause) {
        super(cause);
    }

    public abstract GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus();

}
