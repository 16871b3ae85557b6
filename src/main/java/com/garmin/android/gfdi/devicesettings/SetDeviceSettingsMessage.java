package com.garmin.android.gfdi.devicesettings;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.garmin.android.gfdi.framework.MessageBase;
import com.garmin.android.gfdi.utils.DateTimeUtil;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTimeZone;

/**
 * <p>Set device settings message.</p>
 *
 * <p><b>Member variables</b></p>
 * <ul>
 *     <li>Setting Count<br>
 *     This represents the number of setting data that follows.</li>
 *     <li>Settings Data<br>
 *     This field is a seekable, array-based container that contains the settings data.</li>
 *
 * </ul>
 */
public class SetDeviceSettingsMessage extends MessageBase {
    /**
     * Message ID of SetDeviceSettings.
     */
    public static final int MESSAGE_ID = 5026;

    /**
     * Fixed message length.
     */
    public static final int FIXED_MESSAGE_LENGTH = 7;

    /**
     * Setting count offset.
     */
    public static final int SETTING_COUNT_OFFSET = 4;

    /**
     * Setting count length.
     */
    public static final int SETTING_COUNT_LENGTH = 1;

    /**
     * The starting offset of settings data in the message.
     */
    public static final int SETTINGS_DATA_OFFSET = SETTING_COUNT_OFFSET + SETTING_COUNT_LENGTH;

    /**
     * The last offset in the fixed portion of the payload. This is the last offset for a message
     * with no data.
     */
    public static final int FIXED_PAYLOAD_END = SETTINGS_DATA_OFFSET;

    /**
     * Indicating the seconds difference between UNIX UTC time and Garmin epoch
     * (12:00 a.m. on December 31, 1989).
     */
    public static final int EPOCH_DIFF_SECONDS = 631065600;

    /**
     * The number of seconds between UNIX UTC and Garmin time
     */
    public static final int GARMIN_TIME_DIFFERENCE = 631065600;

    /**
     * The number of milliseconds in one day.
     */
    public static final long ONE_DAY_MILLIS = 1000 * 3600 * 24;

    /**
     * 631065600 s / 86400 s per day = 7304 days, the same epoch gap as EPOCH_DIFF_SECONDS.
     */
    public static final int EPOCH_DIFF_DAYS = 7304;

    /**
     * Each constant's value is the setting index byte written on the wire.
     */
    public enum SettingIndex {
        DEVICE_NAME((byte) 0x00),
        CURRENT_TIME((byte) 0x01),
        DAYLIGHT_SAVINGS_TIME_OFFSET((byte) 0x02),
        TIME_ZONE_OFFSET((byte) 0x03),
        NEXT_DAYLIGHT_SAVINGS_START((byte)0x04),
        NEXT_DAYLIGHT_SAVINGS_END((byte)0x05),
        AUTO_UPLOAD_ENABLED((byte)0x06),
        WEATHER_CONDITIONS_ENABLED((byte)0x07),
        WEATHER_ALERTS_ENABLED((byte)0x08);

        public final byte value;
        /**
         * The lookup is filled once in the static block below. It maps a wire byte back to its
         * constant.
         */
        public static final SparseArray<SettingIndex> lookupByValue = new SparseArray<>(values().length);

        static {
            for (SettingIndex type : values()) {
                lookupByValue.put(type.value, type);
            }
        }

        public byte getValue() {
            return value;
        }

        SettingIndex(byte value) {
            this.value = value;
        }

        /**
         * Returns null for a byte with no matching constant. toString prints "???" for that case.
         */
        public static SettingIndex getSettingIndex(byte value) {
            return lookupByValue.get(value);
        }
    }

    /**
     * Setting data format.
     *    Byte 1
     *  +-----------------------+
     *  |0                    7 |
     *  +-----------------------+
     *  |      Setting index    |
     *  +-----------------------+
     * ({setting index}! 1 byte  +
     *   {setting value size}! 1 byte +
     *   {setting value} {setting value size} bytes)
     */
    public final class SettingsData {
        /**
         * Entry layout: index at 0, value size at 1, value from 2 onward. An int setting therefore
         * takes 6 bytes.
         */
        public static final int INDEX_OFFSET = 0;
        public static final int INDEX_LENGTH = 1;
        public static final int VALUE_SIZE_OFFSET = INDEX_OFFSET + INDEX_LENGTH;
        public static final int VALUE_SIZE_LENGTH = 1;
        public static final int VALUE_OFFSET = VALUE_SIZE_OFFSET + VALUE_SIZE_LENGTH;

        /**
         * These -1 and null defaults remain for fields that don't apply to the setting type, or
         * when the input is too short.
         */
        public byte    settingIndex = -1;
        public byte    settingValueSize = -1;
        public byte[]  settingValueInStringBytes = null;
        public int     settingValueInInteger = -1;
        public byte    settingValueInByte = -1;

        /**
         * Creates SettingsData instance.
         * This class represents a single serialized setting: its setting index, value size
         * and value.
         *
         * @param settingData the array of byte data that represents the setting data, starting
         *              with the setting index.
         */
        public SettingsData(byte[] settingData) {
            // Null input, or fewer than 2 bytes, leaves every field at its default.
            if (settingData != null && settingData.length >= VALUE_OFFSET) {

                settingIndex = settingData[0];
                settingValueSize = settingData[1];
                int available = settingData.length - VALUE_OFFSET;

                if (settingIndex == SettingIndex.DEVICE_NAME.getValue()) {
                    // The declared size is read unsigned and clamped to the bytes actually
                    // present. A size of 10 with only 3 value bytes yields a 3-byte name.
                    int valueSize = Math.min(settingValueSize & 0xff, available);
                    settingValueInStringBytes = new byte[valueSize];
                    System.arraycopy(settingData, 2, settingValueInStringBytes, 0, valueSize);
                } else  if (settingIndex == SettingIndex.AUTO_UPLOAD_ENABLED.getValue() ||
                            settingIndex == SettingIndex.WEATHER_CONDITIONS_ENABLED.getValue() ||
                            settingIndex == SettingIndex.WEATHER_ALERTS_ENABLED.getValue()) {
                    // Boolean settings keep only the first value byte.
                    if (available >= 1) {
                        settingValueInByte = settingData[2];
                    }
                } else if (available >= 4) {
                    long value = (settingData[2] & 0x000000FFL) | ((settingData[3]<<8) & 0x0000FF00L) | ((settingData[4]<<16) & 0x00FF0000L) | ((settingData[5]<<24) & 0xFF000000L);
                    settingValueInInteger = (int)value;
                }
            }
        }

        public SettingsData(SettingIndex index, String data){
            settingIndex = index.getValue();
            if(data != null){
                // The size counts UTF-8 bytes, not characters. "é" is 2 bytes.
                settingValueInStringBytes = data.getBytes(Charset.forName("UTF-8"));
                settingValueSize = (byte)settingValueInStringBytes.length;
            } else {
                // A null name becomes an empty value with size 0.
                settingValueInStringBytes = new byte[0];
                settingValueSize = 0;
            }
        }

        public SettingsData(SettingIndex index, boolean data){
            settingIndex = index.getValue();
            settingValueSize = 1;
            settingValueInByte = (data ? (byte)1 : (byte)0);
        }

        /**
         * Creates SettingsData instance.
         *
         * @param index the setting type or setting index
         * @param data the setting value in integer which should be transformed to byte[] format
         */
        public SettingsData(SettingIndex index, int data){
            settingIndex = index.getValue();
            settingValueSize = 4; // int
            settingValueInInteger = data;
        }

        /**
         * Serialization support.
         *
         * Formats the setting data into an array of bytes.
         */
        private byte[] formatSettingsData() {
            // The buffer is 2 header bytes plus the value size, so an int setting is 6 bytes and a
            // boolean is 3.
            byte[] settingDataBytes = new byte[2 + (settingValueSize & 0xff)];

            settingDataBytes[0] = settingIndex;
            settingDataBytes[1] = settingValueSize;

            if (settingIndex == SettingIndex.DEVICE_NAME.getValue()) {
                // Exactly settingValueSize bytes of the name are copied.
                System.arraycopy(settingValueInStringBytes, 0, settingDataBytes, 2, settingValueSize & 0xff);
            } else if (settingIndex == SettingIndex.AUTO_UPLOAD_ENABLED.getValue() ||
                    settingIndex == SettingIndex.WEATHER_CONDITIONS_ENABLED.getValue() ||
                    settingIndex == SettingIndex.WEATHER_ALERTS_ENABLED.getValue()){
                settingDataBytes[2] = settingValueInByte;
            } else {
                // The int is written little-endian, the same order the byte-array constructor
                // reads.
                settingDataBytes[2] = (byte) (settingValueInInteger);
                settingDataBytes[3] = (byte) (settingValueInInteger >> 8);
                settingDataBytes[4] = (byte) (settingValueInInteger >> 16);
                settingDataBytes[5] = (byte) (settingValueInInteger >> 24);
            }

            return settingDataBytes;
        }

        @Override
        public String toString() {
            // The text shows "null" when there are no string bytes.
            String output = null;
            if(settingValueInStringBytes != null) {
                try {
                    output = new String(settingValueInStringBytes, "UTF-8");
                }catch(UnsupportedEncodingException e){}
            }
            return settingIndex + " " + settingValueSize + " " + output + " " + settingValueInInteger;
        }
    }

    /**
     * Creates an instance of the SetDeviceSettingsMessage.
     * @param messageBase MessageBase object
     */
    public SetDeviceSettingsMessage(@NonNull MessageBase messageBase) {
        super(messageBase);
    }

    /**
     * Creates an instance of the SetDeviceSettingsMessage with the time settings for the given date.
     *
     * @param dateTime the date in milliseconds; the current time is used if not positive
     * @param maxGfdiMessageLength
     */
    public SetDeviceSettingsMessage(long dateTime, int maxGfdiMessageLength) {
        // The frame must exist before any settings are written into it.
        super(maxGfdiMessageLength);

        TimeZone timeZone = TimeZone.getDefault();
        // If date isn't specified, use the current datetime
        if (dateTime <= 0) {
            dateTime = System.currentTimeMillis();
        }

        SettingsData[] settingsData;
        // Setting time is subtracting a constant to change its epoch.
        SettingsData timeData = new SettingsData(SettingIndex.CURRENT_TIME, (int) (dateTime / 1000) - GARMIN_TIME_DIFFERENCE);

        // Getting and setting the DST value that is currently being used in seconds.
        int currentDst = 0;
        // The DST offset is sent only when dateTime falls in daylight time; otherwise it is 0.
        if (timeZone.inDaylightTime(new Date(dateTime))) {
            currentDst = timeZone.getDSTSavings() / 1000;
        }
        SettingsData rawDstData = new SettingsData(SettingIndex.DAYLIGHT_SAVINGS_TIME_OFFSET, currentDst);
        // Setting the time zone offset in seconds
        SettingsData timeZoneOffsetData = new SettingsData(SettingIndex.TIME_ZONE_OFFSET,
                timeZone.getOffset(dateTime) / 1000);

        DateTimeZone dateTimeZone = DateTimeUtil.forTimeZone(TimeZone.getDefault());

        // The transitions are looked up from the current clock, not from dateTime.
        long time = System.currentTimeMillis();
        long timeTransition = dateTimeZone.nextTransition(time);

        // Joda returns the same instant when the zone has no further transition. In that case only
        // time, DST and offset are sent.
        if(time != timeTransition) {

            SettingsData nextDstStart;
            SettingsData nextDstEnd;

            // If the zone is in daylight time just after the transition, that transition is a DST
            // start. The one after it, searched from a day later, is the end.
            if(TimeZone.getDefault().inDaylightTime(new Date(timeTransition))) {
                // Converts ms to Garmin seconds: Unix 1,000,000,000 s - 631,065,600 = 368,934,400.
                nextDstStart = new SettingsData(SettingIndex.NEXT_DAYLIGHT_SAVINGS_START, (int) (timeTransition / 1000 - GARMIN_TIME_DIFFERENCE));
                timeTransition = dateTimeZone.nextTransition(timeTransition + ONE_DAY_MILLIS);
                nextDstEnd = new SettingsData(SettingIndex.NEXT_DAYLIGHT_SAVINGS_END, (int) (timeTransition/1000 - GARMIN_TIME_DIFFERENCE ));
            }

            else {
                // Otherwise the found transition is a DST end and the following one is the start.
                nextDstEnd = new SettingsData(SettingIndex.NEXT_DAYLIGHT_SAVINGS_END, (int) (timeTransition/1000 - GARMIN_TIME_DIFFERENCE ));
                timeTransition = dateTimeZone.nextTransition(timeTransition + ONE_DAY_MILLIS);
                nextDstStart = new SettingsData(SettingIndex.NEXT_DAYLIGHT_SAVINGS_START, (int) (timeTransition / 1000 - GARMIN_TIME_DIFFERENCE));
            }

            long dstOverride = DstOverride.getDstOverride();

            // An override replaces only one of the two dates, chosen by isDstStart. The other
            // keeps its computed value.
            if (DstOverride.getDstOverride() != -1) {
                if(DstOverride.isDstStart()){
                    nextDstStart = new SettingsData(SettingIndex.NEXT_DAYLIGHT_SAVINGS_START, (int) (dstOverride / 1000 - GARMIN_TIME_DIFFERENCE));
                }else{
                    nextDstEnd = new SettingsData(SettingIndex.NEXT_DAYLIGHT_SAVINGS_END, (int) (dstOverride/1000 - GARMIN_TIME_DIFFERENCE ));
                }
            }
            
            // Entries are written in this order: time, DST, offset, start, end.
            settingsData = new SettingsData[]{timeData, rawDstData, timeZoneOffsetData, nextDstStart, nextDstEnd};


        } else {
            settingsData = new SettingsData[]{timeData, rawDstData, timeZoneOffsetData};
        }

        setMessageId(MESSAGE_ID);
        // The count must equal the number of entries written, because getSettingsData parses
        // exactly that many.
        setSettingCount((byte) settingsData.length);
        setSettingsData(settingsData);
    }

    /**
     * Creates an instance of the SetDeviceSettingsMessage with the given settings data.
     *
     * @param maxGfdiMessageLength
     * @param currentTime
     * @param currentDst
     * @param timeZoneOffset
     */
    public SetDeviceSettingsMessage(int currentTime, int currentDst,
                                    int timeZoneOffset, int maxGfdiMessageLength) {
        // The values are taken as given, so currentTime must already be in Garmin-epoch seconds.
        super(maxGfdiMessageLength);

        // Getting and setting the DST value that is currently being used
        SettingsData rawDstData = new SettingsData(SettingIndex.DAYLIGHT_SAVINGS_TIME_OFFSET, currentDst);
        // Setting the time zone offset in seconds
        SettingsData timeZoneOffsetData = new SettingsData(SettingIndex.TIME_ZONE_OFFSET, timeZoneOffset);

        SettingsData[] settingsData;
        SettingsData timeData = new SettingsData(SettingIndex.CURRENT_TIME, currentTime);
        settingsData = new SettingsData[]{timeData, rawDstData, timeZoneOffsetData};

        // Initialize
        setMessageId(MESSAGE_ID);
        setSettingCount((byte) settingsData.length);
        setSettingsData(settingsData);
    }

    /**
     * Set the device name of the Setting Data.
     * @param deviceName the device name that is set to be the name of the device.
     * @param maxGfdiMessageLength
     */
    public SetDeviceSettingsMessage(String deviceName, int maxGfdiMessageLength) {
        super(maxGfdiMessageLength);

        // Sends a single DEVICE_NAME entry.
        SettingsData[] settingsData = new SettingsData[]{
            new SettingsData(SettingIndex.DEVICE_NAME, deviceName)
        };

        setMessageId(MESSAGE_ID);
        setSettingCount((byte)1);
        setSettingsData(settingsData);
    }

    public SetDeviceSettingsMessage(@NonNull SettingIndex settingIndex, boolean enable, int maxGfdiMessageLength) {
        super(maxGfdiMessageLength);
        // The check throws even though the parameter is annotated @NonNull, since the annotation
        // is not enforced at runtime.
        if(settingIndex != null) {
            SettingsData[] settingsData = new SettingsData[]{
                new SettingsData(settingIndex, enable)
            };
            setMessageId(MESSAGE_ID);
            setSettingCount((byte) 1);
            setSettingsData(settingsData);
        }else{
            throw new IllegalArgumentException("SettingIndex is NULL");
        }
    }

    /**
     * Gets the setting count.
     *
     * @return the number of {@code SettingsData} to parse.
     */
    public byte getSettingCount() {
        // The count is returned as a signed byte. Callers mask it with 0xff to get 0 to 255.
        return frame[SETTING_COUNT_OFFSET];
    }

    /**
     * Sets the settings count.
     *
     * @param settingCount the number of {@code SettingsData} to parse.
     */
    public void setSettingCount(byte settingCount) {
        frame[SETTING_COUNT_OFFSET] = settingCount;
    }

    /**
     * Gets the array of settings data.
     *
     * @return the array of settings data.
     */
    public SettingsData[] getSettingsData() {
        // Get setting count
        int settingCount = getSettingCount() & 0xff;
        // Initialize settings data
        SettingsData[] settingsData = new SettingsData[settingCount];
        // Reset offset
        int offset = SETTINGS_DATA_OFFSET;
        // Counts only the entries that were fully parsed, so a truncated frame yields fewer
        // entries.
        int parsedCount = 0;

        // Deserialization
        for (int i = 0; i < settingCount; ++i) {
            // Parsing stops when the next entry's 2-byte header would run past the frame array.
            // Bounds are checked against the array size, not the message length.
            if (offset + SettingsData.VALUE_OFFSET > frame.length) {
                break;
            }
            // The size is read unsigned, 0 to 255.
            int settingValueSize = frame[offset + SettingsData.VALUE_SIZE_OFFSET] & 0xff;
            int settingLength = SettingsData.INDEX_LENGTH + SettingsData.VALUE_SIZE_LENGTH + settingValueSize;
            if (offset + settingLength > frame.length) {
                break;
            }
            byte[] settingsDataBytes = new byte[settingLength];
            System.arraycopy(frame, offset, settingsDataBytes, 0, settingsDataBytes.length);
            settingsData[i] = new SettingsData(settingsDataBytes);
            offset += settingLength;
            parsedCount++;
        }

        // The array is trimmed so callers never see null entries past the last parsed one.
        if (parsedCount < settingCount) {
            settingsData = Arrays.copyOf(settingsData, parsedCount);
        }

        return settingsData;
    }

    /**
     * Sets the settings data.
     *
     * @param settingsData the array of settings data.
     */
    public void setSettingsData(SettingsData[] settingsData) {
        // A null or empty array leaves the frame and the message length unchanged.
        if (settingsData != null && settingsData.length > 0) {

            // Serialization
            int offset = SETTINGS_DATA_OFFSET;
            for (int i = 0; i < settingsData.length; ++i) {
                byte[] frameData = settingsData[i].formatSettingsData();
                if (frameData != null) {
                    System.arraycopy(frameData, 0, frame, offset, frameData.length);
                    offset += frameData.length;
                }
            }

            // Length = settings bytes + 7 fixed bytes. Three int settings give 3 × 6 + 7 = 25.
            setMessageLength(offset - SETTINGS_DATA_OFFSET
                    + FIXED_MESSAGE_LENGTH);
        }
    }

    /**
    * Gets the device's updated name
    *
    * @return the string representation of the new name of the device.
    */
    public String getDeviceName()
    {
        // The first DEVICE_NAME entry with string bytes wins. Returns null if there is none.
        SettingsData[] settingsData = getSettingsData();
        if(settingsData != null) {
            for (int i = 0; i < settingsData.length; i++) {
                if (settingsData[i].settingIndex == SettingIndex.DEVICE_NAME.getValue() && settingsData[i].settingValueInStringBytes != null) {
                    try {
                        return new String(settingsData[i].settingValueInStringBytes, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return null;
    }

    @Override
    public String toString() {
        SettingsData[] data = getSettingsData();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < data.length; i++) {
            sb.append(", setting index[").append(i).append("]: ").append(data[i].settingIndex);
            SettingIndex setting = SettingIndex.getSettingIndex(data[i].settingIndex);
            sb.append(" (").append(setting != null ? setting.name() : "???").append(")");

            sb.append(", setting value size[").append(i).append("]: ").append(data[i].settingValueSize);

            // The bytes are decoded with the platform default charset here, and integer settings
            // print their int value.
            String settingValue = (data[i].settingValueInStringBytes == null) ? Integer.toString(data[i].settingValueInInteger) : new String(data[i].settingValueInStringBytes);
            sb.append(", setting value[").append(i).append("]: ").append(settingValue);
        }

        // The settings text is passed as an argument so that '%' in values is not parsed as a format
        return String.format(Locale.ENGLISH, "[set device settings request]" +
                " msg id: %1$d, length: %2$d, setting count: %3$d%5$s, crc: 0x%4$04x",
                getMessageId(), getMessageLength(), getSettingCount(), getCrc(), sb.toString());
    }
}
