/*
 * Maps HTTP Content-Type strings to a small set of body formats, each carrying a numeric code and
 * its proto ResponseType.
 */
package landario;

import com.garmin.proto.generated.GDIConnectIQHTTPProto;

public enum ContentType {
    PLAIN_TEXT(2, "text/plain", GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.PLAIN_TEXT),
    URL_ENCODED(0, "application/x-www-form-urlencoded", GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.URL_ENCODED),
    JSON(1, "application/json", GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType.JSON),
    /**
     * fromMimeType skips its empty MIME type, so it returns UNDEFINED only when that is the
     * default passed in; its proto type is null.
     */
    UNDEFINED(-1, "", null);

    public final int code;
    public final String mimeType;
    public final GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType protoType;

    ContentType(int code, String mimeType, GDIConnectIQHTTPProto.ConnectIQHTTPRequest.ResponseType protoType) {
        this.code = code;
        this.mimeType = mimeType;
        this.protoType = protoType;
    }

    /**
     * Matches by substring in declaration order, so "application/json; charset=utf-8" yields JSON;
     * null or unmatched input yields defaultType.
     */
    public static ContentType fromMimeType(String contentType, ContentType defaultType) {
        if (contentType == null) return defaultType;

        for (ContentType type : ContentType.values()) {
            if (!type.mimeType.isEmpty() && contentType.contains(type.mimeType))
                return type;
        }

        return defaultType;
    }
}
