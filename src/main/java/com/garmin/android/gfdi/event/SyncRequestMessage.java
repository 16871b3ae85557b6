package com.garmin.android.gfdi.event;

import android.text.TextUtils;
import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DumpByteUtil;

import java.util.Locale;

/**
 * The sync request message P5037.  The download file types are encoded as a bitmask; each bit
 * represents a unique filetype.
 * <p>
 * Message Data Table
 * <table border=1>
 * <thead><th>byte offset</th><th>name</th><th>byte len</th><th>format</th><th>details</th></thead>
 * <tbody>
 * <tr><td> 4 </td><td> option  </td><td> 1      </td><td> Uint8</td><td> MANUAL: 0, INVISIBLE: 1, VISIBLE_AS_NEEDED: 2</td></tr>
 * <tr><td>   5 </td><td> download filetype length </td><td> 1      </td><td>  Uint8</td><td>number of download filetype bytes</td></tr>
 * <tr><td> 6 </td><td> download filetypes </td><td>n</td><td> bitmask </td><td>one bit per filetype</td></tr>
 * </tbody>
 * </table>
 */
public class SyncRequestMessage extends MessageBase {
    /**
     * The option is at offset 4 and the count at 5, and the download file types start at 6, one
     * byte each. The message length is the fixed 8 plus the download file type bytes.
     */
    public static final int FIXED_MESSAGE_LENGTH = 8;
    public static final int FIXED_PAYLOAD_END = 6;
    public static final int OPTION_LENGTH = 1;
    public static final int DOWNLOAD_FILE_TYPES_LENGTH = 1;
    public static final int MESSAGE_ID = 5037;
    public static final int OPTION_OFFSET = 4;
    public static final int DOWNLOAD_FILE_TYPES_LENGTH_OFFSET = 5;
    public static final int DOWNLOAD_FILE_TYPES_OFFSET = 6;

    /**
     * Deserialization constructor.
     *
     * @param message
     */
    public SyncRequestMessage(MessageBase message) {
        super(message);
    }

    /**
     * Get the option from the frame.
     *
     * @return the option from the frame
     */
    public Option getOption() {
        // For a byte value that has no Option, the lookup returns null, and so does this method.
        // The frame byte is widened with its sign, so negative values never match.
        try {
            return Option.getOption(frame[OPTION_OFFSET]);
        } catch (Exception ignore) {
        }

        return null;
    }

    /**
     * Set the option to encode the frame.
     *
     * @param OPTION the option to encode into the frame
     */
    public void setOption(byte OPTION) {
        frame[OPTION_OFFSET] = OPTION;
    }

    /**
     * Set the option to encode the frame.
     *
     * @param option the option to encode into the frame
     */
    public void setOption(Option option) {
        // A null option leaves the frame byte untouched. On any exception while encoding, MANUAL
        // (0) is written instead.
        if (null != option) {
            try {
                setOption(option.getValue());
            } catch (Exception ignore) {
                // Use the default behavior of MANUAL.
                setOption(Option.MANUAL.getValue());
            }
        }
    }

    /**
     * Get the file types array.
     *
     * @return the file types array
     */
    public byte[] getDownloadFileTypes() {
        final int downloadFileTypesLength = getDownloadFileTypesLength();
        final byte[] downloadFileTypes = new byte[downloadFileTypesLength];
        int index;

        for (index = 0; index < downloadFileTypesLength; index++) {
            // The stride is DOWNLOAD_FILE_TYPES_LENGTH (1), so entries come from consecutive bytes
            // starting at offset 6.
            downloadFileTypes[index] = frame[DOWNLOAD_FILE_TYPES_OFFSET + (index * DOWNLOAD_FILE_TYPES_LENGTH)];
        }

        return downloadFileTypes;
    }

    /**
     * Get the length of the file types array.
     *
     * @return the length of the file types array
     */
    public int getDownloadFileTypesLength() {
        return frame[DOWNLOAD_FILE_TYPES_LENGTH_OFFSET];
    }

    /**
     * Set the file types array.
     *
     * @param downloadFileTypes file types to set the frame buffer with
     */
    public void setDownloadFileTypes(byte[] downloadFileTypes) {
        // With a null array nothing is written and the message length is left unchanged.
        if (null == downloadFileTypes) {
            return;
        }

        for (int i = 0; i < downloadFileTypes.length; i++) {
            frame[DOWNLOAD_FILE_TYPES_OFFSET + (i * DOWNLOAD_FILE_TYPES_LENGTH)] = downloadFileTypes[i];
        }

        // The message length is the fixed 8 plus the number of type bytes written.
        setMessageLength(FIXED_MESSAGE_LENGTH + (downloadFileTypes.length * DOWNLOAD_FILE_TYPES_LENGTH));
    }

    /**
     * Set the length of the file types array.
     *
     * @param DOWNLOAD_FILE_TYPES_LENGTH the length of the file types array.
     */
    public void setDownloadFileTypesLength(byte DOWNLOAD_FILE_TYPES_LENGTH) {
        // The count occupies a single byte. It is set separately from the type bytes, so callers
        // must keep the two consistent.
        frame[DOWNLOAD_FILE_TYPES_LENGTH_OFFSET] = DOWNLOAD_FILE_TYPES_LENGTH;
    }

    /**
     * Get the download file types as a single bit mask.
     *
     * @return the download file types bit mask
     */
    public long getDownloadBitMask() {
        // The byte order matches QueuedDownloadRequestMessage: the last byte gives the highest
        // bits. For example {0x02, 0x01} gives 258. An empty array gives 0, as do more bits than a
        // signed long holds, because the parse throws and the exception is swallowed.
        byte[] downloadFileTypes = getDownloadFileTypes();

        StringBuilder sb = new StringBuilder();
        for (int i = downloadFileTypes.length - 1; i >= 0; i--) {
            byte fileType = downloadFileTypes[i];

            sb.append(String.format("%8s", Integer.toBinaryString(fileType & 0xFF)).replace(' ', '0'));
        }

        long result = 0;

        try {
            String binaryString = sb.toString();

            if (!TextUtils.isEmpty(binaryString)) {
                result = Long.parseLong(binaryString, 2);
            }
        } catch (NumberFormatException ignore) {
        }

        return result;
    }

    @Override
    public String toString() {
        final Option option = getOption();
        String fileTypes = DumpByteUtil.arrayToHexString(getDownloadFileTypes());

        final String s = "[sync request] msg id: %1$d, length: %2$d, option: %3$d (%4$s), download file types length: %5$d, download file types: %6$s, download bit mask: %7$d, crc: 0x%8$04x";
        // The raw option byte is printed next to the name, so an unknown value shows as its number
        // followed by "null".
        return String.format(Locale.getDefault(), s, getMessageId(), getMessageLength(), frame[OPTION_OFFSET], option, getDownloadFileTypesLength(), fileTypes, getDownloadBitMask(), getCrc());
    }

    public enum Option {
        MANUAL(0x00),
        INVISIBLE(0x01),
        VISIBLE_AS_NEEDED(0x02);

        /**
         * The table is keyed by wire value, so getOption returns null for any unmapped value
         * instead of throwing.
         */
        public final static SparseArray<Option> lookupByValue = new SparseArray<>(Option.values().length);

        static {
            for (Option option : Option.values()) {
                lookupByValue.put(option.value, option);
            }
        }

        public final int value;

        Option(int value) {
            this.value = value;
        }

        public static Option getOption(int value) {
            return lookupByValue.get(value);
        }

        public byte getValue() {
            return (byte) value;
        }
    }
}
