/*
 * Builds a fixed eight-byte delete request whose only payload field, the two-byte file id, sits at
 * offset 4.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

public class DeleteFileMessage extends MessageBase {

    public static final int MESSAGE_ID = 0x138E;

    public static final int ID_LENGTH = 2;

    public static final int MESSAGE_LENGTH = 8;

    public DeleteFileMessage(short fid) {
        super(MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setTwoByteValue(4, fid);
    }
}
