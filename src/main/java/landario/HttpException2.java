package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

 /**
  * Base for HTTP failures; each subclass fixes the ResponseStatus reported for it.
  */
 public abstract class HttpException2 extends Exception {
    /**
     * Stays 0 unless set; NetworkResponseException sets it from its constructor.
     */
    public int errorCode = 0;

    public HttpException2(String message, Exception cause) {
        super(message, cause);
    }

    public HttpException2(String message) {
        super(message);
    }

    public HttpException2(Exception cause) {
        super(cause);
    }

    public abstract GDIConnectIQHTTPProto.ConnectIQHTTPResponse.ResponseStatus getResponseStatus();

}
