/*
 * Builds and reads a fixed nine-byte message with id 5008 that carries a two-byte file index at
 * offset 4 and one flag byte at offset 6. The main constructor sizes the frame and fills both
 * fields through the setters, and the second constructor passes an existing message to the base
 * class. The offsets derive as 4, 4 + 2 = 6 and 6 + 1 = 7, leaving two bytes of the nine after the
 * payload.
 */
package com.garmin.android.gfdi.filetransfer;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

public class SetFileFlagsMessage extends MessageBase {

    // ==========================================
    // Constants
    // ==========================================

    /**
     * Length of the message.
     */
    public static final int     sMESSAGE_LENGTH         = 9;

    /** Offset to the file index. */
    public static final int     sFILE_INDEX_OFFSET      = 4;

    /** Offset to the general file flags. */
    public static final int     sGENERAL_FILE_FLAGS_OFFSET = sFILE_INDEX_OFFSET + 2;

    /** Position immediately after the payload. */
    public static final int     sPAYLOAD_END            = sGENERAL_FILE_FLAGS_OFFSET + 1;

    /** Message identifier. */
    public static final int MESSAGE_ID  = 5008;

    // ==========================================
    // Constructors
    // ==========================================

    public SetFileFlagsMessage(int file_index, byte flags){
        super(sMESSAGE_LENGTH);

        // Setup the message identifier
        setMessageId( SetFileFlagsMessage.MESSAGE_ID );

        setFileIndex(file_index);
        setFlags(flags);
    }

    @SuppressWarnings("unused")
    public SetFileFlagsMessage( final MessageBase messageBase )
    {
        super( messageBase );
    }

    public int getFileIndex() {
        return getTwoByteValue(sFILE_INDEX_OFFSET);
    }

    public byte getFlags() {
        return frame[sGENERAL_FILE_FLAGS_OFFSET];
    }

    public void setFileIndex(int file_index) {
        // Writes to offsets 4 and 5, directly before the flag byte at offset 6.
        setTwoByteValue(sFILE_INDEX_OFFSET, file_index);
    }

    public void setFlags(byte flags) {
        frame[sGENERAL_FILE_FLAGS_OFFSET] = flags;
    }


    @Override
    public String toString() {
        // Formats with the default locale, so the digits may vary by device settings.
        return String.format(
                Locale.getDefault(),
                "[set file flags] msg id: %1$d, length: %2$d, file index: %3$d, flags: %4$d, crc: %5$d",
                this.getMessageId(),
                this.getMessageLength(),
                this.getFileIndex(),
                this.getFlags(),
                this.getCrc());
    }
}
