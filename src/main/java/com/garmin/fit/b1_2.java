/*
 * Fills two int tables, indexed by the ordinal of Decode.STATE and Decode.RETURN constants, that
 * map each listed constant to a fixed number starting at 1. Code switching on these enums can then
 * look up a stable case number by ordinal. Both tables are filled once in the static initializer,
 * the STATE entries first and then RETURN.
 */
package com.garmin.fit;

// Ordinal lookup tables for switches over decoder states and return codes.
public abstract class b1_2 {
    /**
     * Sized to the number of STATE constants at load time, and any slot not assigned below stays
     * 0. For example, the slot at RECORD.ordinal() holds 2 wherever RECORD sits in the enum.
     */
    public static final int[] $SwitchMap$com$garmin$fit$Decode$STATE = new int[Decode.STATE.values().length];
    /**
     * A blank final, so the static block must assign it exactly once, which it does after all
     * STATE entries are set.
     */
    public static final int[] $SwitchMap$com$garmin$fit$Decode$RETURN;

    static {
        // Each assignment sits in its own try. If a named constant is absent from the Decode enum
        // at run time, the NoSuchFieldError is swallowed, that slot stays 0, and the remaining
        // entries are still filled.
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.FILE_HDR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.RECORD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.RESERVED1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.ARCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.MESG_NUM_0.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.MESG_NUM_1.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.NUM_FIELDS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.FIELD_NUM.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.FIELD_SIZE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.FIELD_TYPE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.NUM_DEV_FIELDS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.DEV_FIELD_NUM.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.DEV_FIELD_SIZE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.DEV_FIELD_DEV_ID.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.FIELD_DATA.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$STATE[Decode.STATE.DEV_FIELD_DATA.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // Sized by RETURN's constant count; the four entries below give CONTINUE 1, MESG 2,
        // MESG_DEF 3 and END_OF_FILE 4.
        $SwitchMap$com$garmin$fit$Decode$RETURN = new int[Decode.RETURN.values().length];
        try {
            $SwitchMap$com$garmin$fit$Decode$RETURN[Decode.RETURN.CONTINUE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$RETURN[Decode.RETURN.MESG.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$RETURN[Decode.RETURN.MESG_DEF.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$garmin$fit$Decode$RETURN[Decode.RETURN.END_OF_FILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
