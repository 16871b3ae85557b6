/*
 * Sets up the "imu_sample_data" message, number 448, holding two timestamps and raw accel, gyro
 * and mag values in "lsb", plus checksum and pad; a static block fills the shared Mesg once and
 * the constructors pass a Mesg to the superclass.
 */
package com.garmin.fit;

public final class ImuSampleDataMesg extends Mesg {

    public static final Mesg imuSampleData = new Mesg("imu_sample_data", 448);

    static {
        Profile.Type type;
        Profile.Type type1 = type = Profile.Type.UINT32;
        // A scale of 32768.0 turns ticks into seconds: a raw 65536 reads as 2 s.
        imuSampleData.addField(new Field("timestamp_32k", 0, 134, 32768.0, 0.0, "s", false, type));
        imuSampleData.addField(new Field("timestamp_ms", 1, 134, 1.0, 0.0, "", false, type1));
        Profile.Type type2;
        Profile.Type type3 = type2 = Profile.Type.SINT16;
        imuSampleData.addField(new Field("accel", 2, 131, 1.0, 0.0, "lsb", false, type2));
        imuSampleData.addField(new Field("gyro", 3, 131, 1.0, 0.0, "lsb", false, type3));
        imuSampleData.addField(new Field("mag", 4, 131, 1.0, 0.0, "lsb", false, type3));
        Profile.Type type4 = Profile.Type.CHECKSUM;
        imuSampleData.addField(new Field("checksum", 252, 2, 1.0, 0.0, "", false, type4));
        Profile.Type type5 = Profile.Type.BYTE;
        imuSampleData.addField(new Field("pad", 251, 13, 1.0, 0.0, "", false, type5));
    }

    public ImuSampleDataMesg(Mesg mesg) {
        super(mesg);
    }

    // The int argument is not used.
    public ImuSampleDataMesg(Mesg mesg, int i) {
        super(mesg);
    }
}
