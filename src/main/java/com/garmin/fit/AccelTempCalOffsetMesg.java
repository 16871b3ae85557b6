/*
 * Defines the "accel_temp_cal_offset" message layout, number 251, as one shared Mesg whose four
 * fields are registered once, when the class is initialized; the two constructors only pass an
 * existing Mesg to the Mesg superclass.
 */
package com.garmin.fit;

public final class AccelTempCalOffsetMesg extends Mesg {

    public static final Mesg accelTempCalOffset = new Mesg("accel_temp_cal_offset", 251);

    static {
        accelTempCalOffset.addField(new Field("offset", 0, 131, 1.0, 0.0, "", false, Profile.Type.SINT16));
        accelTempCalOffset.addField(new Field("bin_filled", 1, 2, 1.0, 0.0, "", false, Profile.Type.TEMP_CAL_BIN_STATUS));
        accelTempCalOffset.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, Profile.Type.CHECKSUM));
        accelTempCalOffset.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, Profile.Type.BYTE));
    }

    public AccelTempCalOffsetMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public AccelTempCalOffsetMesg(Mesg mesg, int i) {
        super(mesg);
    }
}
