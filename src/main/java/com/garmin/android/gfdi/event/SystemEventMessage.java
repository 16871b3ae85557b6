package com.garmin.android.gfdi.event;

import android.util.SparseArray;

import com.garmin.android.gfdi.framework.MessageBase;

import java.nio.charset.Charset;
import java.util.Locale;

/**
 * The system event message P5030.
 * <p/>
 * Message Data Table
 * <table border=1>
 * <thead><th>byte offset</th><th>name</th><th>byte len</th><th>format</th><th>details</th></thead>
 * <tbody>
 * <tr><td>   4 </td><td> system event type  </td><td> 1     </td><td> Uint8 </td><td> see SystemEventType  </td></tr>
 * <tr><td>   5 </td><td> event data size </td><td>  1    </td><td> Uint8  </td><td> size of the event data</td></tr>
 * <tr><td> 6 </td><td> event data   </td><td> n      </td><td> Utf8 string</td><td>  </td></tr>
 * </tbody>
 * </table>
 * <p/>
 * Without event data the event data size is 1.
 */
public class SystemEventMessage extends MessageBase {
    public static final int MESSAGE_ID = 5030;
    public static final int sFIXED_PAYLOAD_END = 6;
    public static final int sFIXED_MESSAGE_LENGTH = 8;
    public static final int sSYSTEM_EVENT_TYPE_LENGTH = 1;
    public static final int sSYSTEM_EVENT_TYPE_OFFSET = 4;
    public static final int sEVENT_DATA_SIZE_LENGTH = 1;
    public static final int sEVENT_DATA_SIZE_OFFSET = 5;
    public static final int sEVENT_DATA_OFFSET = 6;

    /**
     * Deserialization constructor.
     *
     * @param message
     */
    public SystemEventMessage(MessageBase message) {
        super(message);
    }

    /**
     * Serialization constructor.
     *
     * @param type
     */
    public SystemEventMessage(SystemEventType type) {
        // The buffer holds the fixed 8 bytes plus one event data byte, matching the size of 1 used
        // when there is no data.
        super(SystemEventMessage.sFIXED_MESSAGE_LENGTH + SystemEventMessage.sEVENT_DATA_SIZE_LENGTH);

        setMessageId(MESSAGE_ID);
        setSystemEventType(type);
        setEventDataAndEventSize(null);
    }

    /**
     * Serialization constructor.
     *
     * @param type
     * @param eventData
     */
    public SystemEventMessage(SystemEventType type, String eventData, int frameLength) {
        // frameLength must be at least 8 plus the UTF-8 byte length of eventData, or copying the
        // data throws IndexOutOfBoundsException.
        super(frameLength);

        setMessageId(MESSAGE_ID);
        setSystemEventType(type);
        setEventDataAndEventSize(eventData);
    }

    /**
     * Get the system event type from the buffer.
     *
     * @return the system event type from the buffer.
     */
    public byte getSystemEventType() {
        return frame[sSYSTEM_EVENT_TYPE_OFFSET];
    }

    /**
     * Encodes the buffer with system event type.
     */
    public void setSystemEventType(byte systemEventType) {
        frame[sSYSTEM_EVENT_TYPE_OFFSET] = systemEventType;
    }

    public void setSystemEventType(SystemEventType systemEventType) {
        setSystemEventType(systemEventType.getValue());
    }

    /**
     * Get the event data size from the buffer.
     *
     * @return event data size as a byte from the buffer.
     */
    public byte getEventDataSize() {
        return frame[sEVENT_DATA_SIZE_OFFSET];
    }

    /**
     * Get the event data from the buffer.
     *
     * @return event data as a byte.
     */
    public byte getEventData() {
        // Only the first byte of the event data is returned, not the whole string.
        return frame[sEVENT_DATA_OFFSET];
    }

    /**
     * Encodes the buffer with event data and event size.
     */
    public void setEventDataAndEventSize(String toStore) {
        // Null data is reported as size 1, as the message table requires, but no data byte is
        // written.
        int size = 1;

        if (null != toStore) {
            byte[] bytesToStore = toStore.getBytes(Charset.forName("UTF-8"));

            // The size counts UTF-8 bytes, not characters: "é" takes 2. An empty string gives size
            // 0 and length 8, unlike null, which gives 1 and 9.
            size = bytesToStore.length;
            System.arraycopy(bytesToStore, 0, frame, sEVENT_DATA_OFFSET, size);
        }

        // The size is stored in one byte, so only its low eight bits are kept.
        frame[sEVENT_DATA_SIZE_OFFSET] = (byte) size;

        // For example, "abc" has size 3, so the message length is 11.
        setMessageLength(sFIXED_MESSAGE_LENGTH + size);
    }

    @Override
    public String toString() {
        // An event type byte that has no enum constant is shown as "???".
        SystemEventType type = SystemEventType.getSystemEventType(getSystemEventType());
        String systemEventName;

        if (null != type) {
            systemEventName = type.name();
        } else {
            systemEventName = "???";
        }

        final String s = "[system event] msg id: %1$d, length: %2$d, event type: %3$d (%4$s), event data size: %5$d, event data: %6$d, crc: 0x%7$04x";
        // The event data appears as the number of its first byte only.
        return String.format(Locale.ENGLISH, s, getMessageId(), getMessageLength(), getSystemEventType(), systemEventName, getEventDataSize(), getEventData(), getCrc());
    }

    /**
     * System event type enum values
     */
    public enum SystemEventType {
        SYNC_COMPLETE(0),
        SYNC_FAIL(1),
        FACTORY_RESET(2),
        PAIR_START(3),
        PAIR_COMPLETE(4),
        PAIR_FAIL(5),
        HOST_DID_ENTER_FOREGROUND(6),
        HOST_DID_ENTER_BACKGROUND(7),
        SYNC_READY(8),
        NEW_DOWNLOAD_AVAILABLE(9),
        DEVICE_SOFTWARE_UPDATE(10),
        DEVICE_DISCONNECT(11),
        TUTORIAL_COMPLETE(12),
        SETUP_WIZARD_START(13),
        SETUP_WIZARD_COMPLETE(14),
        SETUP_WIZARD_SKIPPED(15),
        TIME_UPDATED(16),
        ;

        /**
         * The table is keyed by wire value, so a lookup of an undefined type returns null instead
         * of throwing.
         */
        public final static SparseArray<SystemEventType> lookupByValue = new SparseArray<>(SystemEventType.values().length);

        static {
            for (SystemEventType type : SystemEventType.values()) {
                lookupByValue.put(type.value, type);
            }
        }

        public final byte value;

        SystemEventType(int value) {
            // Values are stored as bytes, so each must stay within 0..127 to keep its sign and
            // match the widened lookup key.
            this.value = (byte) value;
        }

        public static SystemEventType getSystemEventType(byte value) {
            return lookupByValue.get(value);
        }

        public byte getValue() {
            return value;
        }
    }
}
