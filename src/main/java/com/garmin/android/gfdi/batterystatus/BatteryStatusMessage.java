package com.garmin.android.gfdi.batterystatus;

import com.garmin.android.gfdi.framework.MessageBase;

import java.util.Locale;

/**
 * Battery status message carrying a descriptive bit field, the battery capacity and
 * the remaining operating time. Offers accessors to avoid error-prone offset and
 * structure complications.
 */
public class BatteryStatusMessage extends MessageBase {

    public final static int  MESSAGE_ID                          = 5023;

    /**
     * Attributes: Message structure details.
     */
    public static final int    sDESCRIPTIVE_BIT_FIELD_OFFSET            = 4;
    public static final int    sFRACTIONAL_BATTERY_VOLTAGE_OFFSET       = sDESCRIPTIVE_BIT_FIELD_OFFSET + 1;
    public static final int    sBATTERY_CAPACITY_OFFSET               = sFRACTIONAL_BATTERY_VOLTAGE_OFFSET + 1;
    public static final int    sREMAINING_OPERATING_TIME_OFFSET            = sBATTERY_CAPACITY_OFFSET + 1;
    /**
     * Offsets run 4, 5, 6 and then three bytes from 7, so the payload ends at 10; MESSAGE_LENGTH
     * 12 leaves two more bytes.
     */
    public static final int    sPAYLOAD_END                            = sREMAINING_OPERATING_TIME_OFFSET + 3;
    public static final int     MESSAGE_LENGTH                          = 12;

    /**
     * These are -1; the frame gets 0xFF for the bit field and 0xFFFFFF for the operating time.
     */
    public static final int sDEFAULT_DESCRIPTIVE_BIT_FIELD              = 0xffffffff;
    public static final int sDEFAULT_REMAINING_OPERATING_TIME           = 0xffffffff;

    public static final int BATTERY_STATUS_MASK                 = 0x70;
    public static final int BATTERY_STATUS_GOOD                 = 0x20;
    public static final int BATTERY_STATUS_LOW                  = 0x40;
    public static final int BATTERY_STATUS_OK                   = 0x30;
    public static final int BATTERY_STATUS_CRITICAL             = 0x50;


    /**
     * Constructor: Deserialize MessageBase to this derived class.
     * @param   frame   Frame to wrap.
     */
    public BatteryStatusMessage(MessageBase frame) {
        super(frame);
    }

    public BatteryStatusMessage(int batteryCapacity) {
        super(MESSAGE_LENGTH);
        setMessageLength(MESSAGE_LENGTH);
        setMessageId(MESSAGE_ID);
        setDescriptiveBitField(sDEFAULT_DESCRIPTIVE_BIT_FIELD);
        setBatteryCapacity(batteryCapacity);
        setRemainingOperatingTime(sDEFAULT_REMAINING_OPERATING_TIME);
    }

    /**
     * Getters, setters
     */

    public int getDescriptiveBitField() {
        // Sign-extended, so the default 0xFF reads as -1, unlike getBatteryCapacity which masks to
        // 0..255.
        return (int) frame[sDESCRIPTIVE_BIT_FIELD_OFFSET];
    }

    public void setDescriptiveBitField(int field) {
        frame[sDESCRIPTIVE_BIT_FIELD_OFFSET] = (byte) field;
    }

    public int getBatteryCapacity() {
        return frame[sBATTERY_CAPACITY_OFFSET] & 0xFF;
    }

    public void setBatteryCapacity(int capacity) {
        // Only the low 8 bits are kept; a capacity of 300 is stored as 44.
        frame[sBATTERY_CAPACITY_OFFSET] = (byte) capacity;
    }

    public void setRemainingOperatingTime(int operatingTime) {
        // Written little-endian across the three bytes from offset 7 up to sPAYLOAD_END.
        setThreeByteValue(sREMAINING_OPERATING_TIME_OFFSET, operatingTime);
    }


    public boolean isBatteryStatusGood() {
        int descriptiveBitField = (byte) getDescriptiveBitField();
        int batteryCondition = (byte) (descriptiveBitField & BATTERY_STATUS_MASK);
        // After this mask the value is 0x20 or 0, so the result is just whether bit 0x20 is set:
        // 0x20, 0x30 and 0xFF give true, while 0x40 and 0x50 give false.
        batteryCondition = (byte) (batteryCondition & 0x20);
        return batteryCondition == BATTERY_STATUS_OK || batteryCondition == BATTERY_STATUS_GOOD;
    }

    public boolean isBatteryStatusLow() {
        return !isBatteryStatusGood();
    }

    /**
     * toString() for debugging use, and nothing more.
     * @return  String representation of the object.
     */
    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "[battery status] msg id: %1$d, length: %2$d, capacity: %3$d, crc: 0x%4$04x",
                getMessageId(),
                getMessageLength(),
                getBatteryCapacity(),
                getCrc()
        );
    }

}
