/*
 * Holds the outcome of a file delete request, sent under message id 5006, as one of four response
 * codes, each kept as a single byte.
 */
package com.garmin.android.gfdi.filetransfer;

import androidx.annotation.NonNull;

public class DeleteFileResponseMessage {

    public static final int MESSAGE_ID = 5006;

    public enum Response {
        Ok(0),
        FileDoesNotExist(1),
        FileCannotBeDeleted(2),
        NotReady(3);

        private byte value;

        Response(int i) {
            // The cast keeps only the low eight bits, and all four codes (0 to 3) fit unchanged.
            this.value = (byte) i;
        }

        public byte getValue() {
            return this.value;
        }
    }

    private final Response mResponse;

    public DeleteFileResponseMessage(@NonNull Response response) {
        this.mResponse = response;
    }

    public Response getResponse() {
        return this.mResponse;
    }
}
