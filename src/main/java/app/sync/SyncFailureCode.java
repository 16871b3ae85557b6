/*
 * Lists the failure reasons a sync can end with, each with a numeric code and a fixed message that
 * result bundles and logs report. DEFAULT uses −1 and shares its message with code 100, while the
 * other constants run from 100 to 127.
 */
package app.sync;

public enum SyncFailureCode {
    DEFAULT(-1, "server end points are not available"),
    SERVER_ENDPOINTS_NOT_FOUND(100, "server end points are not available"),
    INVALID_SERVER_ENDPOINT(101, "Invalid server endpoint"),
    SERVER_PROCESS_TOO_LONG(102, " Server process is too long"),
    SERVER_PROCESS_TIMEOUT(103, "Server process timed out"),
    NO_RESPONSE_ON_UPLOAD_CONFIG(104, "No response on upload config"),
    OMT_EXCEPTION_MESSAGE(105, "OMT exception"),
    EMPTY_SERVER_ENDPOINTS_DEFINITION(106, "Empty server endpoint definition"),
    TEMP_FILE_READ_FAILED(107, "Temp file read failed"),
    DOWNLOAD_QUEUE_BROWSE_FAILED(108, "Download queue browse failed"),
    DEVICE_MESSAGE_DOWNLOAD_FAILED(109, "Device message download failed"),
    INVALID_MESSAGE_DOWNLOAD_RESPONSE(110, "Invalid message download response"),
    FIT_FILE_CONTENT_NOT_FOUND(111, "Fit file content not found"),
    INVALID_SOFTWARE_UPDATE_FILE_URL(112, "Invalid software updare file url"),
    SOFTWARE_UPDATE_FILE_DOWNLOAD_FAILED(113, "Software update file download failed"),
    CONTENT_DOES_NOT_EXIST(114, "Content does not exist"),
    TEMP_FILE_WRITE_FAILED(115, "Temp file write failed"),
    INVALID_USER_CREDENTIAL(116, "Invalid user credential"),
    SERVER_FAILURE_RESPONSE_RECEIVED(117, "Server failure response received"),
    UNEXPECTED_SERVER_RESPONSE(118, "Unexpected server response"),
    EMPTY_SERVER_RESPONSE(119, "Empty server response"),
    JSON_EXCEPTION(120, "JSON exception"),
    NO_NETWORK_CONNECTIVITY(121, "No network connectivity"),
    REMOTE_DEVICE_EXCEPTION(122, "Remote device exception"),
    INTERNAL_EXCEPTION(123, "Internal exception"),
    SYNC_CANCELLED(124, "Sync cancelled"),
    SYNC_NOT_ENABLED(125, "Sync not enabled"),
    SYNC_STATUS_CHECK_FAILED(126, "Sync Status API check failed"),
    SOFTWARE_UPDATE_FILE_DOWNLOAD_CANCELLED(127, "Software update file download cancelled");

    /**
     * code and message are fixed per constant, and DeviceUploadSession puts them into result
     * bundles. detail is mutable on a shared enum constant, so a value set on one constant is seen
     * by every user of that constant. The constructor starts it at null.
     */
    public final int code;
    public final String message;
    public String detail;

    private SyncFailureCode(int code, String message) {
        this.code = code;
        this.message = message;
        this.detail = null;
    }

}
