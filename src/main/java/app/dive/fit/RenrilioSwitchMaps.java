/*
 * Builds two ordinal-indexed tables, one for message direction and one for message data type. Each
 * is filled at class initialization and then published to its static field. Each array takes its
 * length from the runtime enum's values(), so an ordinal never falls outside it. Each entry is
 * guarded separately, so one missing constant leaves the others set.
 */
package app.dive.fit;

import com.garmin.fit.RenrilioMessageDataType;
import com.garmin.fit.RenrilioMsgDirection;

/**
 * Ordinal-to-case tables for the renrilio direction and data type enums. Any constant that is
 * unlisted or absent at runtime reads 0.
 */
public abstract class RenrilioSwitchMaps {
    /**
     * Maps a direction ordinal to a case: RECEIVED 1, SENT 2, INVALID 3.
     */
    public static final int[] $SwitchMap$com$garmin$fit$RenrilioMsgDirection;
    /**
     * Maps a data type ordinal to a case from 1 to 15, in listing order from DEVICE_ID to INVALID.
     * Its INVALID reads 15, which is unrelated to the direction table's INVALID at 3.
     */
    public static final int[] $SwitchMap$com$garmin$fit$RenrilioMessageDataType;

    static {
        int[] directions = new int[RenrilioMsgDirection.values().length];
        try {
            directions[RenrilioMsgDirection.RECEIVED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            directions[RenrilioMsgDirection.SENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            directions[RenrilioMsgDirection.INVALID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$fit$RenrilioMsgDirection = directions;
        // Each case number is the position of its try block below; for example, TETHER is the
        // ninth block and reads 9.
        int[] dataTypes = new int[RenrilioMessageDataType.values().length];
        try {
            dataTypes[RenrilioMessageDataType.DEVICE_ID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.DEVICE_ID_LEGACY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.TIME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.WARNING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.LOCATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.STATUS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.TASK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.TARGET.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.TETHER.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.SIGNAL.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.TEMPERATURE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.CONDITION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.NO_DATA.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.RAW_PACKED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            dataTypes[RenrilioMessageDataType.INVALID.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$garmin$fit$RenrilioMessageDataType = dataTypes;
    }
}
