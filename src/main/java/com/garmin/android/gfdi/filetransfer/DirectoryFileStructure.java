/*
 * Builds and parses a directory listing as a byte image: a 16-byte header followed by 16-byte file
 * information records, one per file. The capacity constructor writes a default header so
 * addActivityFileData can append records, while the size constructor starts empty so writeData can
 * copy in a received directory byte for byte. mDataEnd is the shared write cursor and valid-length
 * marker: every append moves it forward, getFileReadyMessages derives the record count from it,
 * and writeToOutputStream emits exactly that many bytes. getFileReadyMessages turns each selected
 * record into a FileReadyMessage by copying its 16 bytes into the message payload.
 */
package com.garmin.android.gfdi.filetransfer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class DirectoryFileStructure {
    public static final int DIRECTORY_FILE_INDEX = 0;
    public byte[] mBuffer = new byte[1024 * 16];
    /**
     * Number of valid bytes in mBuffer and the position where the next record or writeData chunk
     * lands; each constructor resets it, to 16 after the header or to 0.
     */
    public int mDataEnd = -1;

    /**
     * Byte positions in the header: version, structure length and time format take one byte each,
     * bytes 3 to 7 are reserved, and two four-byte times sit at 8 and 12, for 16 bytes in all.
     */
    public class HeaderOffsets {
        public static final int START = 0;

        public static final int VERSION = START + 0;
        public static final int STRUCTURE_LENGTH = START + 1;
        public static final int TIME_FORMAT = START + 2;
        public static final int RESERVED = START + 3;
        public static final int CURRENT_SYSTEM_TIME = START + 8;
        public static final int LAST_MODIFIED_DATE_TIME = START + 12;

        public static final int SIZE = 16;
        public static final int END = START + SIZE;
    }

    /**
     * Offsets of the first record's fields counted from the buffer start, so they begin at 16; the
     * methods below rebase them by the header size to reach any record. Layout: index (2 bytes),
     * data type, sub type, file number (2 bytes), type-specific flags, general flags, size (4
     * bytes), date (4 bytes).
     */
    public class FileInformationOffsets {
        public static final int START = HeaderOffsets.END;
        public static final int INDEX = START + 0;
        public static final int FILE_DATA_TYPE = START + 2;
        public static final int FILE_SUB_TYPE = FILE_DATA_TYPE + 1;
        public static final int FILE_NUMBER = FILE_SUB_TYPE + 1;
        public static final int FILE_DATA_TYPE_SPECIFIC_FLAGS = FILE_NUMBER + 2;
        public static final int GENERAL_FILE_FLAGS = FILE_DATA_TYPE_SPECIFIC_FLAGS + 1;
        public static final int FILE_SIZE = GENERAL_FILE_FLAGS + 1;
        public static final int DATE = FILE_SIZE + 4;

        public static final int SIZE = 16;
        public static final int END = START + SIZE;
    }

    /**
     * Bit masks within a record's general file flags byte, combined with setFlag and tested with
     * isArchiveBitSet and isReadBitSet.
     */
    public class FileFlags {
        public static final byte READ = (byte) 0x80; // Read support: 0 = No, 1 = Yes
        public static final byte RESERVED_0 = (byte) 0x01;
        public static final byte RESERVED_1 = (byte) 0x02;
        public static final byte CRYPTO = (byte) 0x04;
        public static final byte APPEND = (byte) 0x08;
        public static final byte ARCHIVE = (byte) 0x10; // Safe to erase: 0 = No, 1 = Yes
        public static final byte ERASE = (byte) 0x20;
        public static final byte WRITE = (byte) 0x40;
    }

    // allocate enough space for a file information record for each file to add;
    // the second argument is ignored
    public DirectoryFileStructure(int capacity, int unused) {
        // One 16-byte header plus 16 bytes per record; capacity 3 gives 16 + 48 = 64 bytes, and a
        // fourth addActivityFileData call would throw ArrayIndexOutOfBoundsException.
        mBuffer = new byte[HeaderOffsets.SIZE + (capacity * FileInformationOffsets.SIZE)];

        // set default values
        mBuffer[HeaderOffsets.VERSION] = 1;
        mBuffer[HeaderOffsets.STRUCTURE_LENGTH] = HeaderOffsets.SIZE;
        mBuffer[HeaderOffsets.TIME_FORMAT] = 0x02;

        // The header counts as data, so the first record is written right after it.
        mDataEnd = HeaderOffsets.END;
    }

    // allocate a fixed amount of space
    public DirectoryFileStructure(int size) {
        // getFileReadyMessages reads records from byte 16 on, so data copied in with writeData
        // must start with its own 16-byte header.
        mBuffer = new byte[size];
        mDataEnd = 0;
    }

    public void addActivityFileData(int fileNumber, long fileSize, boolean isSafeToErase,
            boolean isReadable) {
        // Subtracting the header size cancels the 16 built into the FileInformationOffsets
        // constants, so each field lands at mDataEnd plus its offset within the record; with
        // mDataEnd at 32 the index goes to bytes 32 and 33.
        int fileInformationStart = mDataEnd - HeaderOffsets.SIZE;
        byte flags = 0;

        // The conditional yields 0 when an option is off, and OR-ing 0 leaves the flags unchanged;
        // with both options on the byte becomes 0x10 | 0x80 = 0x90.
        flags = setFlag(flags, isSafeToErase ? FileFlags.ARCHIVE : 0);
        flags = setFlag(flags, isReadable ? FileFlags.READ : 0);

        // The file number goes into the two-byte index field, low byte first: 0x0123 is stored as
        // 0x23 then 0x01, and bits above 16 are dropped.
        mBuffer[fileInformationStart + FileInformationOffsets.INDEX] = (byte) fileNumber;
        mBuffer[fileInformationStart + FileInformationOffsets.INDEX + 1] = (byte) (fileNumber >> 8);

        mBuffer[fileInformationStart + FileInformationOffsets.FILE_DATA_TYPE] = FileDataType.FIT;
        // FIT activity sub type
        mBuffer[fileInformationStart + FileInformationOffsets.FILE_SUB_TYPE] = 4;
        mBuffer[fileInformationStart + FileInformationOffsets.GENERAL_FILE_FLAGS] = flags;
        // Only the low 32 bits of fileSize are stored, little-endian over four bytes.
        mBuffer[fileInformationStart + FileInformationOffsets.FILE_SIZE] = (byte) fileSize;
        mBuffer[fileInformationStart + FileInformationOffsets.FILE_SIZE + 1] = (byte) (fileSize >> 8);
        mBuffer[fileInformationStart + FileInformationOffsets.FILE_SIZE + 2] = (byte) (fileSize >> 16);
        mBuffer[fileInformationStart + FileInformationOffsets.FILE_SIZE + 3] = (byte) (fileSize >> 24);

        // Header and record are both 16 bytes, so this moves the cursor exactly one record
        // forward.
        mDataEnd += HeaderOffsets.SIZE;
    }

    public FileReadyMessage[] getFileReadyMessages(List<Byte> subTypes) {
        // The header is subtracted before dividing, and integer division drops a partial trailing
        // record: 56 valid bytes give (56 - 16) / 16 = 2 records. Any mDataEnd below 32 gives zero
        // or less and returns null, not an empty array.
        final int fileInfoQuantity = (mDataEnd - HeaderOffsets.SIZE) / FileInformationOffsets.SIZE;
        if (fileInfoQuantity <= 0) {
            return null;
        }
        List<FileReadyMessage> messages = new LinkedList<>();

        for (int x = 0; x < fileInfoQuantity; x++) {
            // Record x starts at 16 + 16x; subtracting the header size from the absolute field
            // constants turns them into in-record offsets, so the sub type is read at offset + 3
            // and the general flags at offset + 7.
            final int offset = FileInformationOffsets.START + (x * FileInformationOffsets.SIZE);
            final byte subType = mBuffer[offset + FileInformationOffsets.FILE_SUB_TYPE
                    - HeaderOffsets.SIZE];
            final byte flags = mBuffer[offset + FileInformationOffsets.GENERAL_FILE_FLAGS
                    - HeaderOffsets.SIZE];

            // A null or empty filter selects every record whatever its flags; otherwise a record
            // needs a listed sub type, the archive bit clear and the read bit set. contains
            // matches because subType is boxed to Byte, the list's element type.
            if ((subTypes == null || subTypes.size() <= 0)
                    || (subTypes.contains(subType)
                        && !isArchiveBitSet(flags)
                        && isReadBitSet(flags))) {

                // The 16 record bytes become the message payload from frame byte 4 on, which
                // matches its field order, and the trigger byte after them is then marked
                // automatic.
                FileReadyMessage message = new FileReadyMessage(mBuffer, offset, FileInformationOffsets.SIZE);
                message.setTriggerMethod(FileReadyMessage.TriggerMethod.AUTOMATIC);
                messages.add(message);
            }
        }
        // An empty selection returns null, the same as an empty directory, so callers must test
        // for null rather than for a zero-length array.
        if (messages.size() > 0) {
            FileReadyMessage[] ret
                    = new FileReadyMessage[messages.size()];
            ret = messages.toArray(ret);
            return ret;
        }
        return null;
    }

    public static boolean isArchiveBitSet(byte flags) {
        return (flags & FileFlags.ARCHIVE) != 0;
    }

    public static boolean isReadBitSet(byte flags) {
        return (flags & FileFlags.READ) != 0;
    }

    public static byte setFlag(byte flags, byte flag) {
        // Only adds the mask bits; nothing is cleared, and a mask of 0 returns flags unchanged.
        return (byte) (flags | flag);
    }

    public void writeData(byte[] data) {
        if (data != null) {
            // Appends at the cursor; a chunk too large for the buffer throws
            // IndexOutOfBoundsException before mDataEnd moves, and null data is ignored.
            System.arraycopy(data, 0, mBuffer, mDataEnd, data.length);
            mDataEnd += data.length;
        }
    }

    public void writeToOutputStream(FileOutputStream fos) throws IOException {
        // Writes only the valid bytes, header included, not the unused tail of the buffer.
        fos.write(mBuffer, 0, mDataEnd);
    }
}
