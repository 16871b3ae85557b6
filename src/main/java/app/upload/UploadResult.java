/*
 * Result of a single file upload call, carrying the caller's file tag and two byte codes; the
 * superclass is built with the name "UploadResult" and the value 30.
 */
package app.upload;

import app.sync.ServerCallResult;

public final class UploadResult extends ServerCallResult {
    public final String fileTag;
    public final byte primaryCode;
    public final byte secondaryCode;

    public UploadResult(String fileTag, byte primaryCode, byte secondaryCode) {
        super("UploadResult", 30L);
        this.fileTag = fileTag;
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
    }
}
