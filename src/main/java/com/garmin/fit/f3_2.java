/*
 * Defines the glucose_tod_alert message, global number 130, as the static template e, built once
 * when the class loads. It holds a time-of-day alert time, rising and falling alert settings, and
 * low and high thresholds in mg/dL, followed by checksum and pad entries. The constructors wrap an
 * existing Mesg.
 */
package com.garmin.fit;

public final class f3_2 extends Mesg {
    public static final Mesg e;

    static {
        e = new Mesg("glucose_tod_alert", 130);
        Profile.Type uint16Type;
        Profile.Type byteType;
        e.addField(new Field("alert_time", 0, 134, 1.0, 0.0, "s", false, Profile.Type.TIME_INTO_DAY));
        e.addField(new Field("rising_alert", 1, 0, 1.0, 0.0, "", false, Profile.Type.GLUCOSE_RISING_ALERT));
        e.addField(new Field("falling_alert", 2, 0, 1.0, 0.0, "", false, Profile.Type.GLUCOSE_FALLING_ALERT));
        Profile.Type uint16Alias = (uint16Type = Profile.Type.UINT16);
        e.addField(new Field("low_alert_level", 3, 132, 1.0, 0.0, "mg/dL", false, uint16Type));
        // uint16Alias equals uint16Type, so both thresholds use UINT16 with scale 1.0, and a raw
        // 70 reads as 70 mg/dL.
        e.addField(new Field("high_alert_level", 4, 132, 1.0, 0.0, "mg/dL", false, uint16Alias));
        e.addField(new Field(
            "checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        e.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, byteType = Profile.Type.BYTE));
    }

    public f3_2(Mesg mesg) {
        super(mesg);
    }

    public f3_2(Mesg mesg, int i) {
        super(mesg);
    }
}
